/*
 * Starts the controller with ELE200 mode byte 252, opens the ELE200 status screen by its title and
 * checks that the status line names the matching sub-mode.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static org.junit.Assert.assertEquals;

import com.dranerel.intelligent.elevator.connect.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Ele200StatusTest {
    @After
    public void tearDown() throws InterruptedException {
        Device.stop();
    }

    @Test
    public void showsTheModeOfTheControllersModeByte() throws Exception {
        Device.start().state.ele200Mode = 252;
        ELE200StatusActivity screen = Device.open("ELE200状态", ELE200StatusActivity.class);
        // The text is read only once a readEle200Status entry is in the log, so the screen has
        // already had its answer.
        Device.await(() -> !Device.logged("readEle200Status").isEmpty());
        assertEquals("UCMP测试子模式", Device.text(screen, R.id.tv_status));
    }
}
