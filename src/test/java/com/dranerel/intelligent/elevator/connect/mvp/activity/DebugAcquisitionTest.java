package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.TestServer;
import com.dranerel.intelligent.elevator.connect.mvp.bean.CountDebuggingEleBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.DebuggingListBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.DebuggingListBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalDebuggingBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalDebuggingBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.OriginalDataBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.StringJoiner;
import java.util.function.BooleanSupplier;

import standin.controller.Commissioning;
import standin.controller.Controller;
import standin.controller.ControllerStandIn;
import standin.server.MtsServer;

/** Elevators to commission (调试列表), the commissioning page (调试采集) and the upload of its results. */
@RunWith(RobolectricTestRunner.class)
public class DebugAcquisitionTest {
    /**
     * Two elevators of one contract; the server's list also holds a third, 23BJN-0207-1, so the
     * lists show three rows.
     */
    private static final String FIRST = "23SHA-0101-1";
    private static final String SECOND = "23SHA-0101-2";
    /**
     * Kept from fresh() so that, after an upload, item() and the primevalData checks can read the
     * state the server now holds.
     */
    private MtsServer server;
    /**
     * Its state holds the fault and history lists that the tests clear or fill, and that the
     * Commissioning calls act on.
     */
    private Controller controller;

    @Before
    public void setUp() throws Exception {
        server = TestServer.fresh();
        // Every test counts or reads rows of these tables, so each one starts empty; the
        // controller is started only after they are cleared.
        for (Class<?> table : Arrays.asList(LocalDebuggingBean.class, OriginalDataBean.class, DebuggingListBean.class,
                CountDebuggingEleBean.class)) {
            SQLite.delete().from(table).execute();
        }
        BleManager.getInstance().cancelScan(); // a scan an earlier test left running
        controller = ControllerStandIn.start();
    }

    @After
    public void tearDown() {
        BleManager.getInstance().cancelScan();
        ControllerStandIn.stop(); // also ends the page's reading
        // Runs main-looper work that was posted while stopping, so it finishes in this test rather
        // than at the start of the next one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); // the looper's clock keeps pace with real time
        }
    }

    private static HomeActivity home() throws Exception {
        return Robolectric.buildActivity(HomeActivity.class, TestServer.logIn("10000001", "Tech#2024")).setup().get();
    }

    /** The screen the activity started last. */
    private static Activity next(Activity from) throws Exception {
        // Consumes the recorded intent, so each call takes the next screen started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class to build is taken from the intent's component, so callers need not know which
        // screen a tap opens.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    private static Activity openList(HomeActivity home) throws Exception {
        home.findViewById(R.id.debuggingList).performClick();
        return next(home);
    }

    /** 调试列表 first (it brings the elevators and their items to the phone), then 调试采集 and the elevator. */
    private Activity openPage(String contractEleNo) throws Exception {
        HomeActivity home = home();
        Activity list = openList(home);
        // Waiting for all three rows before leaving ensures the list's answer is stored on the
        // phone, which is where 调试采集 reads the elevators from.
        await(() -> rows(list.findViewById(R.id.rv)).size() == 3);
        list.finish();
        // Home fills bluetoothList later than setup, so the tile is waited for rather than tapped
        // at once.
        await(() -> home.bluetoothList.contains("调试采集"));
        tap(home.findViewById(R.id.bluetooth_rv), "调试采集");
        Activity elevators = next(home);
        tap(elevators.findViewById(R.id.rv), contractEleNo);
        Activity page = next(elevators);
        page.findViewById(R.id.Upload).performClick(); // 开始调试 shows the buttons
        return page;
    }

    /** The text of each row a list shows. */
    private static List<String> rows(RecyclerView list) {
        // An exact 1000×20000 layout makes the RecyclerView bind a child for every item without a
        // window; rows that do not fit in that height would not be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i)));
        }
        return rows;
    }

    /**
     * Depth-first: a TextView gives its own text, and a ViewGroup joins its children's non-empty
     * texts with single spaces. A row holding "A", an empty view and "B" reads "A B"; a view that
     * is neither gives "".
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringJoiner texts = new StringJoiner(" ");
        // The instanceof test sits in the loop condition, so for a non-group the loop never runs
        // and the empty joiner gives "".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        return texts.toString();
    }

    private static void tap(RecyclerView list, String text) {
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            // Matches on a substring and clicks the first matching row, so "23SHA-0101-1" picks
            // that elevator's row and not the row of 23SHA-0101-2.
            if (rows.get(i).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // The message lists the rows that were read, to show what the list held when the text was
        // missing.
        throw new AssertionError(text + " not in " + rows);
    }

    private static LocalDebuggingBean result(String contractEleNo, String category) {
        // querySingle gives null when the page has stored no result for that elevator and
        // category.
        return SQLite.select().from(LocalDebuggingBean.class).where(LocalDebuggingBean_Table.contractEleNo.eq(contractEleNo),
                LocalDebuggingBean_Table.debugCategoryName.eq(category)).querySingle();
    }

    private static boolean stored(String contractEleNo, String category, String decideResult) {
        LocalDebuggingBean result = result(contractEleNo, category);
        return result != null && decideResult.equals(result.getDecideResult());
    }

    /** A result the page stored earlier and that is not uploaded yet. */
    private static void draft(String contractEleNo, String id, String category, String decideResult) {
        LocalDebuggingBean draft = new LocalDebuggingBean();
        draft.setContractEleNo(contractEleNo);
        draft.setId(id);
        draft.setDebugCategoryName(category);
        draft.setDecideResult(decideResult);
        // The flag is 1 for an OK result and 2 for any other result.
        draft.setFlag("OK".equals(decideResult) ? 1 : 2);
        draft.save();
    }

    private JsonObject item(String id) {
        // Searches every elevator's items in the server's current state and returns null when no
        // item has that id.
        for (JsonElement elevator : server.state().getAsJsonArray("debugging")) {
            for (JsonElement item : elevator.getAsJsonObject().getAsJsonArray("items")) {
                if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return item.getAsJsonObject();
                }
            }
        }
        return null;
    }

    @Test
    public void listsShowTheProgressOfEachElevatorAndSearch() throws Exception {
        draft(FIRST, "TS0101101", "时钟设定", "OK");
        // A result drafted on the phone that is also done on the server counts once: the two
        // drafts plus the server's work give 2/6.
        draft(FIRST, "TS0101106", "写层（CPS）", "OK"); // done on the server too: counted once
        HomeActivity home = home();
        Activity list = openList(home);
        RecyclerView rows = list.findViewById(R.id.rv);
        await(() -> rows(rows).equals(Arrays.asList("合同号-梯号:23SHA-0101-1 调试进度  2/6",
                "合同号-梯号:23SHA-0101-2 调试进度  0/2", "合同号-梯号:23BJN-0207-1 调试进度  1/1")));

        ((EditText) list.findViewById(R.id.et_search_for)).setText("sha-0101-2");
        await(() -> rows(rows).equals(Collections.singletonList("合同号-梯号:23SHA-0101-2 调试进度  0/2")));

        ((EditText) list.findViewById(R.id.et_search_for)).setText(""); // the phone keeps the elevators of the last answer
        await(() -> rows(rows).size() == 3);
        list.finish(); // 调试采集 searches them on the phone
        await(() -> home.bluetoothList.contains("调试采集"));
        tap(home.findViewById(R.id.bluetooth_rv), "调试采集");
        Activity elevators = next(home);
        RecyclerView stored = elevators.findViewById(R.id.rv);
        // The 调试采集 screen shows all three elevators at once, from the copy kept on the phone.
        assertEquals(3, rows(stored).size());
        ((EditText) elevators.findViewById(R.id.et_search_for)).setText("0101-2");
        await(() -> rows(stored).size() == 1 && rows(stored).get(0).contains(SECOND));
        ((EditText) elevators.findViewById(R.id.et_search_for)).setText("");
        await(() -> rows(stored).size() == 3);
    }

    @Test
    public void commissioningFollowsTheStaticBrakeTestAndMarksClockFaultAndParameterChecks() throws Exception {
        // Clears the controller's fault and history lists, so ECC is the only fault the page can
        // read.
        Arrays.asList(controller.state.controlFaults, controller.state.controlHistory, controller.state.managementFaults)
                .forEach(List::clear);
        controller.state.controlFaults.add("ECC"); // the manual pole position learning left its fault
        Activity page = openPage(FIRST);
        await(() -> stored(FIRST, "时钟设定", "OK")); // the page reads the controller's clock when it opens
        TextView faults = page.findViewById(R.id.tv_Fault);
        page.findViewById(R.id.tv_1).performClick();
        await(faults::isEnabled); // normal operation: waiting for a test

        Commissioning.staticBrake(controller.state, "175");
        await(() -> stored(FIRST, "静态制动力矩确认", "OK"));
        // The stored content records the measured torque of 175 and an OK verdict for it.
        assertEquals("{\"YX_JTZD\":\"OK\",\"ZD_DS_JT_XS\":175,\"ZD_DS_JT_JG\":\"OK\"}",
                result(FIRST, "静态制动力矩确认").getDebugContent());
        await(faults::isEnabled); // the controller is back in normal operation
        faults.performClick();
        await(() -> stored(FIRST, "手动磁极位置学习", "NG") && stored(FIRST, "写层（CPS）", "OK"));
        page.findViewById(R.id.tv_parametersToRead).performClick();
        await(() -> stored(FIRST, "调试参数设定值读取", "OK"));

        page.findViewById(R.id.rizhi).performClick();
        List<String> log = new ArrayList<>();
        // The timestamp "yyyy-MM-dd HH:mm:ss" is 19 characters, plus two spaces, so each line is
        // cut at 21.
        rows(page.findViewById(R.id.log_rv)).forEach(line -> log.add(line.substring(21))); // after "yyyy-MM-dd HH:mm:ss  "
        // The log shows the previous reading of 150 and the new reading of 175, and ends with the
        // fault read that includes ECC.
        assertEquals(Arrays.asList("等待调试", "即将开始双边静态力矩检测", "显示上一次力矩检测数值150", "正在慢车上行（电梯不动）",
                "显示本次力矩检测数值175", "成功且完成的标识位", "等待调试", "读取故障代码数据 0,1,ECC,0,0"), log);
    }

    @Test
    public void pauseResumeAndCacheKeepEveryBatchOfRawFrames() throws Exception {
        Activity page = openPage(FIRST);
        TextView start = page.findViewById(R.id.tv_1);
        TextView second = page.findViewById(R.id.tv_2);
        start.performClick();
        Commissioning.eld(controller.state);
        await(() -> stored(FIRST, "ELD功能", "OK"));
        second.performClick(); // pause: the frames so far are one batch
        // Advances only the looper clock by 200 ms, so the frame that was asked for before the
        // pause arrives and is discarded instead of joining a batch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the frame asked for before comes and is dropped
        TestServer.settle();
        // While paused, the second button shows 继续采集; after the stop it shows 数据缓存, which saves
        // the batches.
        assertEquals("继续\n采集", second.getText().toString());
        second.performClick(); // resume
        Commissioning.run(controller.state, Commissioning.IDLE, Commissioning.IDLE, Commissioning.IDLE);
        await(controller.state.debugRun::isEmpty);
        start.performClick(); // stop: the frames since resuming are another batch
        assertEquals("数据\n缓存", second.getText().toString());
        second.performClick();

        assertEquals("数据缓存成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        List<OriginalDataBean> batches = SQLite.select().from(OriginalDataBean.class).queryList();
        // Exactly two batches are stored: the frames before the pause and the frames after it. The
        // ELD frame is only in the first, and each batch has its own batch number.
        assertEquals(2, batches.size());
        String eld = "0,08,20,20,20,06,00,01,00,00";
        assertTrue(batches.get(0).getPrimevalData().contains(eld));
        assertTrue(batches.get(1).getPrimevalData().startsWith("0,08,20,20,20,2a,00,01,00,00"));
        assertFalse(batches.get(1).getPrimevalData().contains(eld));
        assertFalse(batches.get(0).getBatchNumber().equals(batches.get(1).getBatchNumber()));
    }

    @Test
    public void aTorqueNotAboveTheLimitIsNgAndResultsStayWithTheirElevator() throws Exception {
        draft(FIRST, "TS0101103", "静态制动力矩确认", "OK");
        // The new run replaces only SECOND's earlier OK result, while FIRST's result of the same
        // category stays OK.
        draft(SECOND, "TS0102103", "静态制动力矩确认", "OK"); // replaced by the new run
        Activity page = openPage(SECOND);
        page.findViewById(R.id.tv_1).performClick();
        Commissioning.staticBrake(controller.state, "160");
        // A torque of 160 is judged NG, unlike 175 in the earlier test, and both fields of the
        // stored content say NG.
        await(() -> stored(SECOND, "静态制动力矩确认", "NG"));
        assertEquals("{\"YX_JTZD\":\"NG\",\"ZD_DS_JT_XS\":160,\"ZD_DS_JT_JG\":\"NG\"}",
                result(SECOND, "静态制动力矩确认").getDebugContent());
        assertTrue(stored(FIRST, "静态制动力矩确认", "OK"));
    }

    @Test
    public void uploadSendsThePickedResultsAndTheRawFramesOfTheElevator() throws Exception {
        draft(FIRST, "TS0101101", "时钟设定", "OK");
        draft(FIRST, "TS0101103", "静态制动力矩确认", "NG");
        // Both elevators get frames with the same batch number, so the upload has to pick frames
        // by elevator and not by batch.
        for (String contractEleNo : Arrays.asList(FIRST, SECOND)) { // the other elevator's frames wait for its own upload
            OriginalDataBean frames = new OriginalDataBean();
            frames.setContractEleNo(contractEleNo);
            frames.setBatchNumber("202405061020000001");
            frames.setPrimevalData("0,08,20,20,20,2a,00,01,00,00");
            frames.save();
        }
        HomeActivity home = home();
        Activity list = openList(home);
        await(() -> rows(list.findViewById(R.id.rv)).size() == 3);
        tap(list.findViewById(R.id.rv), FIRST);
        Activity upload = next(list);
        upload.findViewById(R.id.Upload).performClick();
        Dialog pick = ShadowDialog.getLatestDialog();
        RecyclerView results = pick.findViewById(R.id.rv);
        // The pick dialog lists only this elevator's drafted results; tapping the brake result
        // leaves only the clock result picked.
        assertEquals(Arrays.asList("时钟设定", "静态制动力矩确认"), rows(results));
        tap(results, "静态制动力矩确认"); // not this one
        pick.findViewById(R.id.confirm).performClick();

        // After the upload, only the unpicked brake result and SECOND's frames stay on the phone;
        // uploaded rows are deleted.
        await(() -> SQLite.select().from(LocalDebuggingBean.class).queryList().size() == 1
                && SQLite.select().from(OriginalDataBean.class).queryList().size() == 1);
        assertEquals("静态制动力矩确认", SQLite.select().from(LocalDebuggingBean.class).querySingle().getDebugCategoryName());
        assertEquals(SECOND, SQLite.select().from(OriginalDataBean.class).querySingle().getContractEleNo());
        assertEquals("OK", item("TS0101101").get("decideResult").getAsString());
        // The server holds OK only for the uploaded clock item, and the unpicked brake item stays
        // empty.
        assertEquals("", item("TS0101103").get("decideResult").getAsString());
        assertEquals(1, server.state().getAsJsonArray("primevalData").size());
        assertEquals(FIRST, server.state().getAsJsonArray("primevalData").get(0).getAsJsonObject().get("contractEleNo").getAsString());

        upload.finish();
        Activity again = openList(home);
        // clock and floors done, brake drafted
        await(() -> rows(again.findViewById(R.id.rv)).contains("合同号-梯号:23SHA-0101-1 调试进度  3/6"));
        // The phone's copy of the list also takes the uploaded verdict for the clock item.
        assertEquals("OK", SQLite.select().from(DebuggingListBean.class).where(DebuggingListBean_Table.id.eq("TS0101101"))
                .querySingle().getDecideResult());
    }
}
