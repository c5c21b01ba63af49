/*
 * Checks the program information screen, opened through Device, once its readProgramInfo request
 * has been logged. In the first test, the CC list must show three modules and the program serial
 * number taken from the controller state, and the DR list one module. In the second test, another
 * controller is added after Home has connected, and the test checks that it is never connected.
 * tearDown removes that peripheral before stopping Device.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.clj.fastble.BleManager;
import com.dranerel.intelligent.elevator.connect.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import standin.controller.Controller;

@RunWith(RobolectricTestRunner.class)
public class ProgramInformationTest {
    /**
     * A second controller with its own name and address, given to BleManager only in the second
     * test.
     */
    private final Controller other = new Controller("MTS-10002", "A4:C1:38:5E:10:02");

    @After
    public void tearDown() throws InterruptedException {
        BleManager.getInstance().removePeripheral(other);
        Device.stop();
    }

    @Test
    public void showsTheSerialNumberAndTheCcAndDrModules() throws Exception {
        // The serial is put in the controller state before the screen opens, so the first read
        // already returns it.
        Device.start().state.programSerial = "LSH2024-0815";
        ProgramInformationActivity screen = Device.open("程序信息", ProgramInformationActivity.class);
        Device.await(() -> !Device.logged("readProgramInfo").isEmpty());

        // Each expected entry is the text of tv_funcCode, tv_banben and tv_xinxi of one row, in
        // that order.
        assertEquals(Arrays.asList("参数|名称版本: V1.02|编译时间: 2024-03-01 10:20:00",
                        "控制|名称版本: V3.10|编译时间: 2024-03-01 10:21:00", "管理|名称版本: V2.05|编译时间: 2024-02-18 09:00:00"),
                Device.rows(screen.findViewById(R.id.CCrv), R.id.tv_funcCode, R.id.tv_banben, R.id.tv_xinxi));
        assertEquals("软件流水号:LSH2024-0815", Device.rows(screen.findViewById(R.id.CCrv), R.id.tv_liushuihao).get(0));
        assertEquals(Collections.singletonList("驱动|名称版本: V1.30|编译时间: 2023-12-05 16:40:00"),
                Device.rows(screen.findViewById(R.id.DRrv), R.id.tv_funcCode, R.id.tv_banben, R.id.tv_xinxi));
    }

    @Test
    public void aControllerComingIntoReachAfterTheConnectionLeavesTheConnectedOneInUse() throws Exception {
        Device.start();
        HomeActivity home = Device.home("10000001", "Tech#2024");
        BleManager.getInstance().addPeripheral(other); // on the white list; Home's scan still runs and reports it
        Device.open(home, "程序信息", ProgramInformationActivity.class);
        Device.await(() -> !Device.logged("readProgramInfo").isEmpty());
        // The screen's read is made while other is in reach, yet other stays unconnected: the read
        // went to the controller Home had connected.
        assertFalse(other.isConnected());
    }
}
