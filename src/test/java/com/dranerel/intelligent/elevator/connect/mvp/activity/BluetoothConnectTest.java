/*
 * Tests the home screen's offline Bluetooth path against controller peripherals registered with
 * BleManager. setUp stores a user with five permission codes and today's date, clears the white
 * list, and starts one controller plus a second under another MAC. tearDown stops scanning,
 * removes both and drains the main looper. Each test fills the white list and builds HomeActivity,
 * then waits for the connected status and a non-empty tile list. It then checks the handshake's
 * results, a device picked by hand in settings, or the loss and automatic return of the
 * controller.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.bean.EleConnectStatus;
import com.dranerel.intelligent.elevator.connect.mvp.bean.UserBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.WhiteListBean;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.SPutil;
import com.google.gson.Gson;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.function.BooleanSupplier;

import standin.controller.Controller;
import standin.controller.ControllerStandIn;

/** Home started offline (no "type" extra) connects to the stored white list through native-lib and the controller. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothConnectTest {
    /**
     * The second controller's address; it advertises in every test but is connected only when
     * chosen.
     */
    private static final String OTHER_MAC = "A4:C1:38:5E:10:02";
    private Controller controller;
    private Controller other;

    @Before
    public void setUp() {
        // The user's permission codes bound which home tiles can appear; the connected CPU then
        // narrows them.
        UserStorage.getInstance().storageUser(new Gson().fromJson("{role:'TECH',managerInfo:{userId:'u0001',userName:'Li'},"
                + "jurisdictionInfo:[{jurisdictionCode:'PLATE_VERIFICATION'},{jurisdictionCode:'SET_THE_CLOCK'},"
                + "{jurisdictionCode:'ELE200_STATUS'},{jurisdictionCode:'FLOOR_PRESET_TABLE'},{jurisdictionCode:'READ_MEMORY'}]}",
                UserBean.class));
        UserStorage.getInstance().stTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        // Each test writes its own white list; rows left by an earlier test would let home connect
        // to a controller the test did not list.
        SQLite.delete().from(WhiteListBean.class).execute();
        BleManager.getInstance().cancelScan(); // a scan an earlier test left running
        controller = ControllerStandIn.start();
        other = new Controller("MTS-10002", OTHER_MAC);
        BleManager.getInstance().addPeripheral(other);
    }

    @After
    public void tearDown() throws InterruptedException {
        BleManager.getInstance().cancelScan();
        BleManager.getInstance().removePeripheral(other);
        // Stops the controller, then lets the main looper run the disconnect callbacks before the
        // next test.
        ControllerStandIn.stop();
        idle();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // A 20 s limit. Each round sleeps 20 ms and then idles the main looper, so Bluetooth
        // callbacks posted from other threads get run.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            idle();
        }
    }

    private static void whiteList(String mac, String name) {
        WhiteListBean row = new WhiteListBean();
        row.setMacAddress(mac);
        row.setBluetoothName(name);
        row.save();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private HomeActivity connectedHome() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The connection counts as done only when the status text equals tv_status6 and the tile
        // list has been filled.
        await(() -> home.getString(R.string.tv_status6).equals(text(home, R.id.tv_status)) && !home.bluetoothList.isEmpty());
        return home;
    }

    @Test
    public void homeConnectsTheWhiteListedControllerAndShowsTheTilesItsCpuAllows() throws InterruptedException {
        whiteList(ControllerStandIn.MAC, "MTS-10101"); // the adapter still has its old name MTS-10001
        controller.state.cpuCode = "70"; // no plate verification, ELE200 status or floor table
        controller.state.serial = "B=9600,S=1,P=2"; // the second parameter set of the handshake

        HomeActivity home = connectedHome();
        // The handshake results go to preferences. The CPU code 70 set on the controller is stored
        // as 112, the decimal value of hexadecimal 70.
        assertEquals("112", SPutil.getString(home, "cpuCode", ""));
        assertEquals("SW0001", SPutil.getString(home, "softwareNo", ""));
        assertEquals("0", SPutil.getString(home, "eleTypeFlag", ""));
        assertEquals(Arrays.asList("设置时钟", "读取内存"), home.bluetoothList);
        // Baud 9600 is taken from the B= field of the serial string given to the controller.
        assertEquals("9600", EleConnectStatus.getInstance().getP1Device().getBaud());
        // Connecting renames the controller to its white-listed name.
        assertEquals("MTS-10101", controller.getName());
        assertFalse(other.isConnected()); // advertising, but not on the white list
    }

    @Test
    public void settingsShowTheConnectionAndConnectADeviceChosenByHandWhichIsNotReconnected() throws InterruptedException {
        whiteList(ControllerStandIn.MAC, ControllerStandIn.NAME);
        whiteList(OTHER_MAC, "MTS-10002");
        HomeActivity home = connectedHome();

        home.findViewById(R.id.ll_bluetoothsettings).performClick();
        Activity settings = Robolectric.buildActivity(BluetoothSettingsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // With no serial string set on the controller, settings show its name with 115200, N and
        // 1.
        assertEquals(Arrays.asList("MTS-10001", "115200", "N", "1"), Arrays.asList(text(settings, R.id.blue_device_text),
                text(settings, R.id.baud_text), text(settings, R.id.parity_text), text(settings, R.id.stop_bit_text)));
        idle();
        settings.findViewById(R.id.ll_fault_code_table).performClick();
        Activity devices = Robolectric.buildActivity(BluetoothDeviceActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView list = devices.findViewById(R.id.rv);
        // Measuring and laying out the list by hand creates its row views; without a layout pass
        // getChildCount stays 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getChildCount());
        assertEquals("MTS-10002", ((TextView) list.getChildAt(1).findViewById(R.id.bluetooth_name)).getText().toString());

        // Picking the second device connects it and drops the first controller; the connect status
        // then reads BIND_BAUD.
        list.getChildAt(1).performClick();
        await(() -> other.isConnected() && "BIND_BAUD".equals(EleConnectStatus.getInstance().getConnectStatus()));
        assertFalse(controller.isConnected());
        await(() -> home.getString(R.string.tv_status6).equals(text(home, R.id.tv_status)));

        // A device chosen by hand is not reconnected after it drops: the status shows the
        // manual-connection text and no device stays connected.
        BleManager.getInstance().peripheralDisconnect(other);
        await(() -> text(home, R.id.tv_status).startsWith("手动介入蓝牙连接"));
        idle();
        assertTrue(BleManager.getInstance().getAllConnectedDevice().isEmpty());
    }

    @Test
    public void homeShowsALostControllerAndReconnectsOnItsOwn() throws InterruptedException {
        whiteList(ControllerStandIn.MAC, ControllerStandIn.NAME);
        HomeActivity home = connectedHome();

        ControllerStandIn.stop(); // the controller goes out of reach
        // tv_status3 is the status shown once the link is lost, and the tiles clear with it.
        await(() -> home.getString(R.string.tv_status3).equals(text(home, R.id.tv_status)));
        assertTrue(home.bluetoothList.isEmpty());

        // The restarted controller is found and connected again without any tap.
        Controller back = ControllerStandIn.start();
        await(() -> back.isConnected() && home.getString(R.string.tv_status6).equals(text(home, R.id.tv_status)));
    }
}
