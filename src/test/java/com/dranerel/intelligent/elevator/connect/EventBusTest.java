/*
 * Robolectric tests of Apollo event delivery: a refused login sent to a live LoginActivity shows
 * the server's message as a toast, the same event after destroy shows nothing, and a
 * download-failure event reaches FileActivity.
 */
package com.dranerel.intelligent.elevator.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dranerel.intelligent.elevator.connect.mvp.activity.FileActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.LoginActivity;
import com.dranerel.intelligent.elevator.connect.mvp.bean.UserBean;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.google.gson.Gson;
import com.lorsalix.apollo.core.Apollo;
import com.minedex.art.network.BaseReponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {
    private static void deliver() throws InterruptedException {
        Thread.sleep(100); // delivery is observed on the main thread after a hop through the IO scheduler
        // Running the main looper then hands the posted events to their receivers and shows any
        // toast they raise.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenReceivesEventsOnlyWhileAlive() throws InterruptedException {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // Gson fills only code and message here; "500" is not the success code, so the screen
        // shows the message.
        BaseReponse<?> refused = new Gson().fromJson("{\"code\":\"500\",\"message\":\"密码错误\"}", BaseReponse.class);

        Apollo.emit("LOGIN_SUCCESS", refused);
        deliver();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        // After destroy the screen must no longer receive events; reset clears the earlier toast
        // so a null latest toast proves nothing new appeared.
        login.pause().stop().destroy();
        ShadowToast.reset();
        Apollo.emit("LOGIN_SUCCESS", refused);
        deliver();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fragmentOfAScreenReceivesEvents() throws InterruptedException {
        UserStorage.getInstance().storageUser(new Gson().fromJson(
                "{\"token\":\"t\",\"managerInfo\":{\"userId\":\"u1234\",\"userName\":\"张三\"}}", UserBean.class));
        Robolectric.buildActivity(FileActivity.class).setup();
        // Delivering and resetting here drops any toast from start-up, so the assertion below sees
        // only the download failure.
        deliver();
        ShadowToast.reset();

        Apollo.emit("XIAZAI_ERROR"); // the transfers page of the file screen reports a failed download
        deliver();
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }
}
