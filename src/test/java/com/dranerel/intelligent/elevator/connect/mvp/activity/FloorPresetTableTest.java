/*
 * Drives the floor preset table screens under Robolectric against the controller returned by
 * Device.start. The flow enters a contract number, reads the table, edits one position, exports
 * the table to a CSV file and writes a changed CSV back. Helpers lay out RecyclerViews so their
 * rows exist, tap items in the table screen's popup menu and read operation-log rows from the
 * DBFlow database. Assertions can therefore compare three things: what the screen shows, what the
 * controller holds in state.floors and what was logged. Each test starts the device itself, and
 * tearDown stops it after every test.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static com.dranerel.intelligent.elevator.connect.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.TestServer;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.controller.Controller;

@RunWith(RobolectricTestRunner.class)
public class FloorPresetTableTest {
    @After
    public void tearDown() throws InterruptedException {
        // Pairs with the Device.start each test makes, and runs whether the test passed or failed.
        Device.stop();
    }

    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Robolectric lays out no views on its own. Measuring and laying out within 1000 by 2000
        // pixels makes the RecyclerView create its rows, so getChildCount and getChildAt see them,
        // but only as many as fit in that height.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** "floor position" per row as shown. */
    private static List<String> rows(Activity activity) {
        RecyclerView list = laidOut(activity, R.id.rv);
        List<String> rows = new ArrayList<>();
        // Each entry is the floor and then its position, for example "2 3500". Only children that
        // were laid out are read.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_louceng)).getText() + " " + ((TextView) row.findViewById(R.id.tv_loucengweizhi)).getText());
        }
        return rows;
    }

    private static void menu(ReadFloorPresetTableActivity table, int item) {
        table.findViewById(R.id.tianjia).performClick();
        // The menu is a PopupWindow, not a view of the activity, so it is fetched as the
        // application's latest popup. This relies on the tianjia click having just opened it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(item).performClick();
    }

    /** The request of each operation-log row of that name. */
    private static List<String> logs(String name) {
        List<String> requests = new ArrayList<>();
        // Rows are matched on logName only. The callers assert on getRequestType, which holds the
        // written values.
        SQLite.select().from(AddOperationLogBean.class).where(AddOperationLogBean_Table.logName.eq(name)).queryList()
                .forEach(row -> requests.add(row.getRequestType()));
        return requests;
    }

    private static List<String> table(Controller controller) {
        List<String> rows = new ArrayList<>();
        // Each controller row prints like [2, 4000, 0]: the floor, the position in decimal, and a
        // third value that the CSV import sets from its third column.
        controller.state.floors.forEach(row -> rows.add(Arrays.toString(row)));
        return rows;
    }

    /** Types the contract number and taps Done; true if the screen takes it (its button enabled). */
    private static boolean number(FloorPresetTableActivity entry, String number) {
        EditText field = entry.findViewById(R.id.et_search_for);
        field.setText(number);
        // The screen checks the number on the Done action, not while typing, so the button's
        // enabled state is read only after onEditorAction.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        return entry.findViewById(R.id.but).isEnabled();
    }

    private static ReadFloorPresetTableActivity openTable(FloorPresetTableActivity entry) throws InterruptedException {
        // The click starts the table screen, and Device.next returns the
        // ReadFloorPresetTableActivity that the click started.
        entry.findViewById(R.id.but).performClick();
        return Device.next(entry, ReadFloorPresetTableActivity.class);
    }

    /** Writes the CSV file floors.csv of the local folder 申请程序 to the controller. */
    private static void importCsv(ReadFloorPresetTableActivity table) throws InterruptedException {
        // Both picks take row 0: first the folder, whose click refills the list, then the first
        // file in it. The CSV must therefore be the first file listed.
        menu(table, R.id.tv_xie);
        ActivityController<FlashWriteActivity> pick = Device.started(table, FlashWriteActivity.class);
        laidOut(pick.get(), R.id.rv_lujing).getChildAt(0).findViewById(R.id.ll).performClick(); // 申请程序
        laidOut(pick.get(), R.id.rv_lujing).getChildAt(0).findViewById(R.id.img_sty).performClick(); // floors.csv
        pick.get().findViewById(R.id.tv_queren).performClick();
        // The picker is torn down through its ActivityController, so each import leaves no picker
        // screen behind.
        pick.pause().stop().destroy();
    }

    @Test
    public void tableIsReadEditedExportedAndImported() throws Exception {
        // The returned controller's state is read directly by the assertions below.
        Controller controller = Device.start();
        FloorPresetTableActivity entry = Device.open("楼层预置表", FloorPresetTableActivity.class);
        // This number passes; the second test shows which other forms are refused.
        assertTrue(number(entry, "12ABC34-DEF-1"));
        ReadFloorPresetTableActivity table = openTable(entry);
        // The read fills four rows, and await polls until they appear: 500, then 3500, 6500 and
        // 9500, each 3000 apart.
        await(() -> rows(table).equals(Arrays.asList("1 500", "2 3500", "3 6500", "4 9500")));
        // One read adds exactly one read log.
        assertEquals(1, logs("读取楼层预置表").size());

        // edit: the second floor moves to 4000, written and read back
        menu(table, R.id.tv_qingkong);
        // tv_qingkong opens the edit screen for the table.
        ActivityController<EditFloorPresetTableActivity> edit = Device.started(table, EditFloorPresetTableActivity.class);
        RecyclerView positions = laidOut(edit.get(), R.id.rv);
        EditText second = positions.getChildAt(1).findViewById(R.id.et_search_for);
        second.setText("4O00"); // a letter O for a zero: refused, the position stays
        assertEquals("请输入正确的楼层位置", ShadowToast.getTextOfLatestToast());
        second.setText("4000");
        // The title bar's right button writes the edited table. The await then needs both the edit
        // screen finishing and the table screen rereading row 2.
        edit.get().findViewById(R.id.tv_titlebar_right).performClick();
        await(() -> edit.get().isFinishing() && rows(table).get(1).equals("2 4000"));
        edit.pause().stop().destroy();
        // Only the second position changed, and every third value stays 0.
        assertEquals(Arrays.asList("[1, 500, 0]", "[2, 4000, 0]", "[3, 6500, 0]", "[4, 9500, 0]"), table(controller));

        // export to a chosen folder as CSV
        menu(table, R.id.tv_baocun);
        // tv_baocun leads to the folder chooser, and from there to the screen where the export
        // file is named.
        LocalPathActivity folders = Device.next(table, LocalPathActivity.class);
        laidOut(folders, R.id.rv_lujing).getChildAt(0).findViewById(R.id.ll).performClick(); // 申请程序
        folders.findViewById(R.id.tv_queren).performClick();
        StatisticalSDataSavingActivity save = Device.next(folders, StatisticalSDataSavingActivity.class);
        ((EditText) save.findViewById(R.id.EditText_SearchFor)).setText("floors");
        save.findViewById(R.id.Button_Confimr).performClick();
        // The export lands in HttpApi.LuJing under the typed name plus .csv.
        File csv = new File(HttpApi.LuJing, "floors.csv");
        // Positions are exported as upper-case hex: 500 is 1F4, 4000 is FA0, 6500 is 1964 and 9500
        // is 251C. Each line ends in CRLF, and one empty line closes the file.
        assertEquals("tongbuceng,loucengweizhi,kaimenweizhi\r\n1,1F4,0\r\n2,FA0,0\r\n3,1964,0\r\n4,251C,0\r\n\r\n",
                new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8));

        // import: the CSV, changed on the phone, is written to the controller
        Files.write(csv.toPath(), "tongbuceng,loucengweizhi,kaimenweizhi\r\n1,1F4,1\r\n2,FA0,2\r\n".getBytes(StandardCharsets.UTF_8));
        // The overwritten file changes only the third values and drops rows 3 and 4, so a
        // successful write leaves a table of two rows.
        importCsv(table);
        // Both the success toast and the shortened controller table are awaited.
        await(() -> "写入成功".equals(ShadowToast.getTextOfLatestToast()) && table(controller).size() == 2);
        // 1F4 and FA0 arrive as 500 and 4000, and the third values 1 and 2 are kept as given.
        assertEquals(Arrays.asList("[1, 500, 1]", "[2, 4000, 2]"), table(controller));
        // The screen rereads the table after the write, so it shows two rows too.
        assertEquals(Arrays.asList("1 500", "2 4000"), rows(table));
        // Each write log holds the written rows flattened in order, three values per row. Both the
        // edit's write and the import's write are there, and the edit's write shows fa0 in lower
        // case.
        assertTrue(logs("写入楼层预置表").containsAll(Arrays.asList("[1, 1F4, 0, 2, fa0, 0, 3, 1964, 0, 4, 251C, 0]", "[1, 1F4, 1, 2, FA0, 2]")));
    }

    @Test
    public void malformedContractNumberAndBadCsvDataAreRefused() throws Exception {
        Controller controller = Device.start();
        FloorPresetTableActivity entry = Device.open("楼层预置表", FloorPresetTableActivity.class);
        // A final part of three digits is refused, and the button stays disabled.
        assertFalse(number(entry, "12ABC34-DEF-123"));
        assertEquals("请输入正确的合同号梯号", ShadowToast.getTextOfLatestToast());
        // 12ABC-345-6 is refused. 12ABC-3456-7 passes, as does 12ABC34-DEF-1 in the first test.
        assertFalse(number(entry, "12ABC-345-6"));
        assertTrue(number(entry, "12ABC-3456-7"));
        TestServer.scanned(entry, "ELE:"); // nothing after the colon
        assertEquals("请扫描正确的二维码", ShadowToast.getTextOfLatestToast());
        ReadFloorPresetTableActivity table = openTable(entry);
        await(() -> rows(table).size() == 4);
        // This snapshot is compared after the refused write to show that the controller kept its
        // table.
        List<String> before = table(controller);

        // a CSV kept in the local folder 申请程序
        File csv = new File(HttpApi.LuJing, "floors.csv");
        // The first test's export leaves a file the picker can find. This test never exports, so
        // it registers the CSV in LocalFolderBean by hand, with its path as page.
        LocalFolderBean file = new LocalFolderBean();
        file.setFileName("floors");
        file.setFileType("csv");
        file.setPfileId("1");
        file.setPage(csv.getPath());
        file.save();
        // the screen checks the first position only: not hex, nothing is sent
        Files.write(csv.toPath(), "tongbuceng,loucengweizhi,kaimenweizhi\r\n1,G00,1\r\n".getBytes(StandardCharsets.UTF_8));
        importCsv(table);
        await(() -> "文件数据有误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // no loading left over
        // the rest is checked by the controller, which keeps its table
        Files.write(csv.toPath(), "tongbuceng,loucengweizhi,kaimenweizhi\r\n1,1F4,1\r\nB1,3E8,1\r\n".getBytes(StandardCharsets.UTF_8));
        importCsv(table);
        await(() -> "写入失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed write changes nothing on the controller and adds no write log.
        assertEquals(before, table(controller));
        assertTrue(logs("写入楼层预置表").isEmpty());
    }
}
