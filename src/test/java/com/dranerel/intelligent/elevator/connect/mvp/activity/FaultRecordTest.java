/*
 * Tests the fault-record screen reached from Home. open logs in and waits until Home has stored
 * the CPU code and listed the 故障记录 tile. It then taps the tile and builds the started screen once
 * the maintenance tab has two rows. The local await idles the main looper in 100 ms steps for up
 * to 20 seconds, and laidOut gives a list a 1000 by 30000 layout so every adapter position has a
 * view holder. The tests cover the tabs and their rows, detail dialogs and countermeasures, saving
 * the CSV into a chosen folder, narrowing by CPU, spinner and search, limits by account, and a
 * record kind whose read fails.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.clj.fastble.BleManager;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.TestServer;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.ControlHistory2Fragment;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.FaultAlertRecordFragment;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.FaultMaintainRecordFragment;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.FaultManageRecordFragment;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.FaultRecordFragment;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.ManagementRealTime2_Fragment;
import com.dranerel.intelligent.elevator.connect.util.SPutil;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.controller.Controller;
import standin.controller.ControllerStandIn;

/** Fault records (tile 故障记录) read from the controller stand-in, their details and countermeasures, and the CSV. */
@RunWith(RobolectricTestRunner.class)
public class FaultRecordTest {
    /**
     * The controller started in setUp; tests change its state before open so that the reads see
     * the changes.
     */
    private Controller controller;

    @Before
    public void setUp() {
        BleManager.getInstance().cancelScan(); // a scan an earlier test left running
        controller = ControllerStandIn.start();
    }

    @After
    public void tearDown() {
        BleManager.getInstance().cancelScan();
        ControllerStandIn.stop();
        // Runs whatever is still queued on the main looper after stopping, so it does not run
        // inside the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper and its clock until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each step, so a condition that already holds returns
        // without idling; each miss advances the looper by 100 ms and then sleeps 20 ms of real
        // time so work on other threads can move on.
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20)) {
            // Fails once 20 seconds of wall-clock time have passed.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Logs in, lets Home connect the controller, taps the tile 故障记录 and waits for the last kind of records. */
    private static FaultRecordActivity open(String account, String password) throws Exception {
        TestServer.fresh();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestServer.logIn(account, password)).setup().get();
        // Waits for both the stored cpuCode and the tile in bluetoothList, since the tile's
        // position is taken from that list.
        await(() -> !SPutil.getString(home, "cpuCode", "").isEmpty() && home.bluetoothList.contains("故障记录"));
        // item lays the list out first, so the tile has a view holder even beyond the first
        // screenful.
        item(home.bluetooth_rv, home.bluetoothList.indexOf("故障记录")).performClick();
        FaultRecordActivity screen = Robolectric.buildActivity(FaultRecordActivity.class, started(FaultRecordActivity.class)).setup().get();
        // Two rows in the maintenance tab is taken as the sign that the last kind of records has
        // been read.
        await(() -> rows(screen, FaultMaintainRecordFragment.class, R.id.tv_maincode_itemfaultmaintain).size() == 2);
        return screen;
    }

    /** The next screen of that class the app starts (the app's other starts, e.g. Bluetooth on, passed over). */
    private static Intent started(Class<?> screen) throws InterruptedException {
        // Takes started intents until one names the wanted class; the one-element array carries it
        // out of the lambda.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(screen.getName()));
        return next[0];
    }

    /** The list laid out tall enough for all its rows. */
    private static RecyclerView laidOut(RecyclerView list) {
        // EXACTLY specs force a size of 1000 by 30000 pixels, so rows are laid out over the whole
        // height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 30000);
        return list;
    }

    private static View item(View list, int position) {
        // findViewHolderForAdapterPosition returns null for a position with no bound row, and this
        // line would then throw.
        return laidOut((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the view id in the rows of the list, in the adapter's order. */
    private static List<String> texts(View list, int id) {
        RecyclerView rows = laidOut((RecyclerView) list);
        List<String> texts = new ArrayList<>();
        // A list with no adapter gives an empty result instead of failing.
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) item(rows, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static View list(FaultRecordActivity screen, Class<? extends Fragment> page) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                // The management record page keeps its list under rv; every other page uses mRv.
                return fragment.getView().findViewById(page == FaultManageRecordFragment.class ? R.id.rv : R.id.mRv);
            }
        }
        throw new AssertionError(page.getSimpleName());
    }

    private static List<String> rows(FaultRecordActivity screen, Class<? extends Fragment> page, int id) {
        return texts(list(screen, page), id);
    }

    /**
     * Function ids of every operation-log row in the local database, used to check whether the
     * read was logged.
     */
    private static List<String> functionIds() {
        List<String> ids = new ArrayList<>();
        SQLite.select().from(AddOperationLogBean.class).queryList().forEach(row -> ids.add(row.getFunctionId()));
        return ids;
    }

    @Test
    public void theFourKindsOfRecordsAreReadAndShownInTheirTabs() throws Exception {
        FaultRecordActivity screen = open("10000001", "Tech#2024");

        // Six tabs with no spinner choice; the ELE200 choice later cuts this to three.
        assertEquals(6, ((XTabLayout) screen.findViewById(R.id.xtab)).getTabCount());
        // Diagnosis codes show as 0x-prefixed hex, in the order read, with their names from the
        // table on the next assertion.
        assertEquals(asList("0x01", "0x0D", "0x02"), rows(screen, FaultRecordFragment.class, R.id.tv_code_controlfaultrecord));
        assertEquals(asList("安全回路断开", "平层感应器异常", "门锁回路断开"),
                rows(screen, FaultRecordFragment.class, R.id.tv_checkcontent_controlfaultrecord));
        assertEquals(asList("E01", "E01", "E02"), rows(screen, FaultAlertRecordFragment.class, R.id.tv_code_itemfaultalert));
        assertEquals(asList("E01", "E02"), rows(screen, ControlHistory2Fragment.class, R.id.guzhangdaima));
        assertEquals(asList("E13", "E02"), rows(screen, FaultManageRecordFragment.class, R.id.tv_code_itemfaultmanage));
        assertEquals(asList("平层感应器异常", "门锁回路断开"), rows(screen, ManagementRealTime2_Fragment.class, R.id.guzhangmingcheng));
        assertEquals(asList("0x0D", "0x01"), rows(screen, FaultMaintainRecordFragment.class, R.id.tv_maincode_itemfaultmaintain));
        assertTrue(functionIds().contains("readFaultRecord"));
    }

    @Test
    public void aTappedRecordShowsItsDetailAndMoreFetchesItsCountermeasures() throws Exception {
        FaultRecordActivity screen = open("10000001", "Tech#2024");

        // Row 1 is the 0x0D record, so its dialog names that fault.
        item(list(screen, FaultRecordFragment.class), 1).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("平层感应器异常", ((TextView) detail.findViewById(R.id.tv_checkcontent_dialogcontrolfault)).getText().toString());
        detail.findViewById(R.id.chakangengduo).performClick(); // by the fault code's id
        await(() -> detail.findViewById(R.id.rv).getVisibility() == View.VISIBLE);
        // Each countermeasure entry nests its own list, and tv5 of that list's rows carries the
        // text.
        assertEquals(asList("开门区信号与轿厢位置不符，平层感应器或隔磁板可能移位。"), texts(item(detail.findViewById(R.id.rv), 0).findViewById(R.id.rv), R.id.tv5));

        item(list(screen, FaultMaintainRecordFragment.class), 1).performClick();
        Dialog maintenance = ShadowDialog.getLatestDialog();
        maintenance.findViewById(R.id.chakangengduo).performClick(); // by the diagnosis main code 0x01
        await(() -> maintenance.findViewById(R.id.rv).getVisibility() == View.VISIBLE);
        assertEquals(asList("安全回路中有开关断开（急停、限速器、缓冲器、底坑开关等），控制器切断运行。"),
                texts(item(maintenance.findViewById(R.id.rv), 0).findViewById(R.id.rv), R.id.tv5));
    }

    @Test
    public void theRecordsAreSavedAsCsvInAChosenFolder() throws Exception {
        FaultRecordActivity screen = open("10000001", "Tech#2024");
        // A folder row for this user is saved first; its id becomes the parent id the saved CSV
        // must carry.
        LocalFolderBean folder = new LocalFolderBean();
        folder.setFileName("年检");
        folder.setFileType("pkg");
        folder.setPfileId("0");
        folder.setUser("10000001");
        folder.save();

        screen.findViewById(R.id.tianjia).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_xie).performClick();
        LocalPathActivity path = Robolectric.buildActivity(LocalPathActivity.class, started(LocalPathActivity.class)).setup().get();
        item(path.findViewById(R.id.rv_lujing), 2).findViewById(R.id.ll).performClick(); // after Home's 申请程序 and 读取Flash
        path.findViewById(R.id.tv_queren).performClick();
        StatisticalSDataSavingActivity save = Robolectric.buildActivity(StatisticalSDataSavingActivity.class,
                started(StatisticalSDataSavingActivity.class)).setup().get();
        ((EditText) save.findViewById(R.id.EditText_SearchFor)).setText("故障记录0507");
        save.findViewById(R.id.Button_Confimr).performClick();

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The file is written under HttpApi.LuJing with the typed name plus .csv.
        List<String> csv = Files.readAllLines(new File(HttpApi.LuJing, "故障记录0507.csv").toPath());
        // Each section starts with a quoted title line. Its rows quote the name, then give the
        // code, the time and a last field, which is empty for 0x01.
        assertEquals(asList("\"控制诊断履历\"", "\"安全回路断开\",0x01,2024-05-06 08:15:02,", "\"平层感应器异常\",0x0D,2024-05-06 09:40:11,楼层"), csv.subList(0, 3));
        // The later section titles sit at indexes 4, 8 and 11, so each section before them takes a
        // fixed number of lines.
        assertEquals(asList("\"控制故障履历\"", "\"管理诊断履历\"", "\"故障诊断履历\""), asList(csv.get(4), csv.get(8), csv.get(11)));
        // service direction UP and start condition OK, each once
        assertEquals("0,0,0,CLOSE,0,0,E13,1,CLOSE,2024-05-06 09:40:11,0,2,UP,RUN,3,ZONE,45,100,AUTO,3,5,OK", csv.get(9));
        // Only the start of the diagnosis line is fixed; the rest is not checked.
        assertTrue(csv.get(12).startsWith("V2,2024-05-06 09:40:11,0x0D,0x0D,0,0x01,35,"));
        LocalFolderBean file = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.fileName.eq("故障记录0507")).querySingle();
        // The CSV's parent id is the chosen folder's id as a string, and its type is csv.
        assertEquals(folder.getId() + "", file.getPfileId());
        assertEquals("csv", file.getFileType());
    }

    @Test
    public void onlyCodesOfTheControllersCpuShowAndTheFiltersNarrowThem() throws Exception {
        controller.state.records.get(1).add("2024-05-08 10:00:00,15"); // E21 of CPU C3 and a code of no table
        controller.state.records.get(1).add("2024-05-08 10:05:00,7F");
        // Record list 2 also gets an E21 entry; none of the added entries shows in the rows
        // checked next.
        controller.state.records.get(2).add("2024-05-08 10:00:00,1,E21");
        FaultRecordActivity screen = open("10000001", "Tech#2024");
        assertEquals(asList("0x01", "0x0D", "0x02"), rows(screen, FaultRecordFragment.class, R.id.tv_code_controlfaultrecord));
        assertEquals(asList("E01", "E01", "E02"), rows(screen, FaultAlertRecordFragment.class, R.id.tv_code_itemfaultalert));
        assertEquals(asList("E01", "E02"), rows(screen, ControlHistory2Fragment.class, R.id.guzhangdaima));

        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(1); // ELE200 faults: the control pages, ELE200 codes
        // The ELE200 choice leaves three tabs and drops 0x0D from the diagnosis list.
        await(() -> ((XTabLayout) screen.findViewById(R.id.xtab)).getTabCount() == 3
                && rows(screen, FaultRecordFragment.class, R.id.tv_code_controlfaultrecord).equals(asList("0x01", "0x02")));

        ((EditText) screen.findViewById(R.id.et_search_for)).setText("02");
        // The search 02 narrows the diagnosis and alert tabs together.
        await(() -> rows(screen, FaultRecordFragment.class, R.id.tv_code_controlfaultrecord).equals(asList("0x02")));
        assertEquals(asList("E02"), rows(screen, FaultAlertRecordFragment.class, R.id.tv_code_itemfaultalert));
        // Position 0 is the first row of the filtered list, so the dialog shows the 0x02 record,
        // not the first record read.
        item(list(screen, FaultRecordFragment.class), 0).performClick(); // the record the filter shows
        assertEquals("门锁回路断开", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_checkcontent_dialogcontrolfault)).getText().toString());
    }

    @Test
    public void otherRolesGetCountermeasuresOnlyForTheNewestRecords() throws Exception {
        // For the u2001 account the more button depends on whether a record is the newest of its
        // tab.
        FaultRecordActivity screen = open("u2001", "Repair#01");

        item(list(screen, FaultMaintainRecordFragment.class), 0).performClick(); // not the newest
        // On an older record the button is GONE, not merely disabled.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.chakangengduo).getVisibility());

        item(list(screen, FaultAlertRecordFragment.class), 2).performClick(); // E02, the newest
        Dialog detail = ShadowDialog.getLatestDialog();
        View more = detail.findViewById(R.id.chakangengduo);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        await(() -> detail.findViewById(R.id.rv).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRefusedKindIsReportedWhileTheOthersShowAndNoReadIsLogged() throws Exception {
        // Without entry 3 of records that read fails: the read-failure toast shows and the
        // management tab stays empty.
        controller.state.records.remove(3);
        FaultRecordActivity screen = open("10000001", "Tech#2024");

        assertTrue(ShadowToast.showedToast(screen.getString(R.string.lanya_readFail)));
        assertTrue(rows(screen, FaultManageRecordFragment.class, R.id.tv_code_itemfaultmanage).isEmpty());
        assertEquals(asList("E01", "E01", "E02"), rows(screen, FaultAlertRecordFragment.class, R.id.tv_code_itemfaultalert));
        // One failed kind keeps readFaultRecord out of the log, although the other kinds were
        // read.
        assertFalse(functionIds().contains("readFaultRecord"));
    }
}
