/*
 * Opens the plate verification screen the way a user does: it logs in, waits for the home screen
 * to connect ControllerStandIn and taps the tile, then types or scans a contract number. Codes
 * come from PrintingBoardBean rows each test stores, and results are read from the controller's
 * state.plateCode, the showing alert and the operation log. setUp clears both tables and any
 * leftover BLE scan before starting the controller. tearDown stops the scan and the controller and
 * lets pending work settle, so rows and connections do not carry between tests.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.TestServer;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.PrintingBoardBean;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.controller.Controller;
import standin.controller.ControllerStandIn;

/** Plate verification (tile 印版验证): the stored code of a contract is written to the controller (1051, 1052). */
@RunWith(RobolectricTestRunner.class)
public class PlateVerificationTest {
    private Controller controller;

    @Before
    public void setUp() throws Exception {
        TestServer.fresh();
        // Both tables are cleared so lookups and the single validateId log below see only this
        // test's rows.
        SQLite.delete().from(PrintingBoardBean.class).execute();
        SQLite.delete().from(AddOperationLogBean.class).execute();
        BleManager.getInstance().cancelScan(); // a scan an earlier test left running
        controller = ControllerStandIn.start();
    }

    @After
    public void tearDown() throws InterruptedException {
        BleManager.getInstance().cancelScan();
        ControllerStandIn.stop();
        TestServer.settle();
    }

    /**
     * original links a row to a related number: typing that number offers this row's code, as the
     * second test shows.
     */
    static void store(String contractNo, String original, String code, String user) {
        PrintingBoardBean row = new PrintingBoardBean();
        row.setSmecnoEleno(contractNo);
        row.setOriginalSmecnoEleno(original);
        row.setCode(code);
        row.setUser(user);
        row.save();
    }

    /** Runs the looper's clock on until the condition holds. */
    static void run(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for at most 20 seconds of wall time. Each round also moves the looper
        // clock on 200 ms so delayed messages run, and the assertion fails the test once the
        // deadline passes.
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** Logs in as 10000001, lets Home connect the controller and taps the tile 印版验证. */
    static PlateVerificationActivity openPlateVerification() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestServer.logIn("10000001", "Tech#2024")).setup().get();
        TextView status = home.findViewById(R.id.tv_status);
        // Waits both for the connected status text and for the tile to be listed before looking
        // for it.
        run(() -> home.getString(R.string.tv_status6).contentEquals(status.getText()) && home.bluetoothList.contains("印版验证"));
        RecyclerView tiles = home.findViewById(R.id.bluetooth_rv);
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 1000);
        // Clearing earlier starts makes the next started activity the one the tile opens.
        shadowOf(home).clearNextStartedActivities();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            // Each tile whose label matches is clicked.
            if ("印版验证".contentEquals(((TextView) tiles.getChildAt(i).findViewById(R.id.tv)).getText())) {
                tiles.getChildAt(i).performClick();
            }
        }
        // The screen is built from the intent home produced, so it gets the extras a real tap
        // gives.
        return Robolectric.buildActivity(PlateVerificationActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** The message of the alert showing ("" if none). */
    static String latestMessage() {
        // Returns the first AlertDialog still showing. Dismissed dialogs are skipped, so an
        // earlier result cannot match.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
            }
        }
        return "";
    }

    private static TextView code(PlateVerificationActivity plate) {
        return plate.findViewById(R.id.tv_code);
    }

    /** Types the number and waits for the screen to look it up among the stored codes. */
    private static void type(PlateVerificationActivity plate, String contractNo, int shown) throws InterruptedException {
        ((EditText) plate.findViewById(R.id.et_search_for)).setText(contractNo);
        // The lookup finishes after the text changes, so the wait is for the view marking its
        // outcome: tv_code when a code is found, ll_codeNO when none is.
        TestServer.await(() -> plate.findViewById(shown).getVisibility() == View.VISIBLE);
    }

    @Test
    public void storedCodeIsWrittenToTheController() throws Exception {
        store("23SHA01-JHL-1", "", "7F3A91C2E05B", "10000001");
        PlateVerificationActivity plate = openPlateVerification();

        type(plate, "23SHA01-JHL-1", R.id.tv_code);
        assertEquals("7F3A91C2E05B", code(plate).getText().toString());
        plate.findViewById(R.id.but).performClick();
        run(() -> "写入成功".equals(latestMessage()));
        assertEquals("7F3A91C2E05B", controller.state.plateCode);
        // The write adds a validateId log with the controller's MAC and the written code as its
        // request.
        AddOperationLogBean log = SQLite.select().from(AddOperationLogBean.class)
                .where(AddOperationLogBean_Table.functionId.eq("validateId")).querySingle();
        assertEquals(ControllerStandIn.MAC, log.getBluetoothMac());
        assertEquals("7F3A91C2E05B", log.getRequestType());
    }

    @Test
    public void numberWithoutCodeShowsTheMessageAndAnOriginalNumberOffersItsRelatedCodes() throws Exception {
        // The only row belongs to 21SHA07-GZM-2, with 23SHA01-JHL-1 as its original, so nothing is
        // stored under 23SHA01-JHL-1 itself.
        store("21SHA07-GZM-2", "23SHA01-JHL-1", "3D8E0A6F21C4", "10000001");
        PlateVerificationActivity plate = openPlateVerification();
        TestServer.scanned(plate, "ELE:"); // nothing after the colon
        assertEquals("请扫描正确的二维码", ShadowToast.getTextOfLatestToast());

        type(plate, "22GZH03-KLM-4", R.id.ll_codeNO); // 本地没有该梯的印板验证码，去申请
        // With no code the write button stays disabled, and the apply link opens CodeActivity.
        assertFalse(plate.findViewById(R.id.but).isEnabled());
        plate.findViewById(R.id.tv_shenqing).performClick();
        assertEquals(CodeActivity.class.getName(), shadowOf(plate).getNextStartedActivity().getComponent().getClassName());

        ((EditText) plate.findViewById(R.id.et_search_for)).setText("23SHA01-JHL-1"); // the code is stored for its related number
        // Typing the related number shows a wheel picker of its codes. Confirming takes the
        // selected one, here the only one.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.wheelpicker) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_queren).performClick();
        TestServer.settle();
        assertEquals("3D8E0A6F21C4", code(plate).getText().toString());
        assertTrue(plate.findViewById(R.id.but).isEnabled());
    }

    @Test
    public void backDuringTheWriteAbortsIt() throws Exception {
        store("23SHA01-JHL-1", "", "7F3A91C2E05B", "10000001");
        PlateVerificationActivity plate = openPlateVerification();
        type(plate, "23SHA01-JHL-1", R.id.tv_code);

        plate.findViewById(R.id.but).performClick();
        // One second in, the write has started but not finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the controller is writing
        plate.findViewById(R.id.back).performClick();
        // Back during the write shows the abort message instead of leaving the screen.
        run(() -> "终止查询写入印板验证码状态".equals(latestMessage()));
        // Five more seconds give an unstopped write time to finish. The controller's code must
        // stay empty and the screen stay open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("", controller.state.plateCode);
        assertFalse(plate.isFinishing());
    }
}
