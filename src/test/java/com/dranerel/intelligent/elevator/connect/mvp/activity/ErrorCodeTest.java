/*
 * Tests the fault-code screen against a started controller. Three pages (control real-time,
 * control history and management real-time) list codes from a single logged read, narrowed by the
 * connected CPU's table, a search text and a spinner. A tapped row opens a detail dialog. Its more
 * button either fetches countermeasures, whose attachments open through a file provider, or
 * reports that there are none. The save helper walks the menu, the folder chooser and the saving
 * screen, then reads back the CSV recorded in the database.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.ControlHistoryFragment;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.ControlRealTimeFragment;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.ManagementRealTime_Fragment;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.controller.Controller;

@RunWith(RobolectricTestRunner.class)
public class ErrorCodeTest {
    @After
    public void tearDown() throws InterruptedException {
        Device.stop();
    }

    /**
     * Returns the mRv list of the first attached fragment of that class, and fails with the class
     * name when the screen holds no such page.
     */
    private static RecyclerView page(ErrorCodeActivity screen, Class<? extends Fragment> page) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.mRv);
            }
        }
        throw new AssertionError(page.getSimpleName());
    }

    private static List<String> codes(ErrorCodeActivity screen, Class<? extends Fragment> page) {
        return Device.rows(page(screen, page), R.id.guzhangdaima);
    }

    /** Saves the lists through the screen's menu, the folder chooser and the saving screen; returns the file's lines. */
    private static List<String> save(ErrorCodeActivity screen, String name) throws Exception {
        Device.menu(screen.findViewById(R.id.tianjia), R.id.tv_xie);
        LocalPathActivity folders = Device.next(screen, LocalPathActivity.class);
        folders.findViewById(R.id.tv_queren).performClick();
        StatisticalSDataSavingActivity save = Device.next(folders, StatisticalSDataSavingActivity.class);
        ((EditText) save.findViewById(R.id.EditText_SearchFor)).setText(name);
        save.findViewById(R.id.Button_Confimr).performClick();
        // The saved file is found through its LocalFolderBean row by name; getPage holds the path
        // the lines are read from.
        LocalFolderBean csv = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.fileName.eq(name)).querySingle();
        return Files.readAllLines(Paths.get(csv.getPage()), StandardCharsets.UTF_8);
    }

    @Test
    public void faultListsAreMatchedFilteredDetailedWithCountermeasuresAndSaved() throws Exception {
        Controller controller = Device.start();
        controller.state.controlFaults.add("E21"); // a code of the table, but of another CPU (C3)
        ErrorCodeActivity screen = Device.open("故障代码", ErrorCodeActivity.class);
        Device.await(() -> !codes(screen, ManagementRealTime_Fragment.class).isEmpty());
        // E21 does not show: its table entry belongs to another CPU, so only E01 and E13 stay on
        // the control real-time page.
        assertEquals(Arrays.asList("E01", "E13"), codes(screen, ControlRealTimeFragment.class));
        assertEquals(Arrays.asList("E02", "E01", "E13"), codes(screen, ControlHistoryFragment.class));
        assertEquals(Collections.singletonList("E02"), codes(screen, ManagementRealTime_Fragment.class));
        // A single readFaultCode entry in the log shows that all three pages come from one read.
        assertEquals(Collections.singletonList("readFaultCode"), Device.logged("readFaultCode"));

        ((EditText) screen.findViewById(R.id.et_search_for)).setText("13");
        Device.await(() -> codes(screen, ControlRealTimeFragment.class).equals(Collections.singletonList("E13")));
        Device.tap(page(screen, ControlRealTimeFragment.class), R.id.guzhangdaima, "E13", 0);
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("平层感应器异常", ((TextView) detail.findViewById(R.id.guzhangmingcheng)).getText().toString());
        detail.findViewById(R.id.chakangengduo).performClick();
        RecyclerView countermeasures = detail.findViewById(R.id.rv);
        Device.await(() -> countermeasures.getVisibility() == View.VISIBLE);
        // The dialog's list is measured and laid out by hand at 1000 by 4000, so its first child
        // and the nested sheet list exist to be read.
        countermeasures.measure(0, 0);
        countermeasures.layout(0, 0, 1000, 4000);
        RecyclerView sheets = countermeasures.getChildAt(0).findViewById(R.id.rv);
        // Each expected row joins the tv5 and tv6 texts of a sheet row with a bar.
        assertEquals(Collections.singletonList("开门区信号与轿厢位置不符，平层感应器或隔磁板可能移位。|检查平层感应器安装与隔磁板插入深度，必要时重新进行井道自学习。"),
                Device.rows(sheets, R.id.tv5, R.id.tv6));
        sheets.getChildAt(0).findViewById(R.id.tv_more_at_attachments).performClick();
        Device.tap(sheets.getChildAt(0).findViewById(R.id.rv_attachments), R.id.tv_one_attachment, "平层感应器调整.txt", R.id.tv_one_attachment);
        Intent[] viewer = new Intent[1];
        // Takes started intents until one is ACTION_VIEW, since other starts may come first; the
        // one-element array lets the lambda hand out the intent it found.
        Device.await(() -> (viewer[0] = shadowOf(screen).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(viewer[0].getAction()));
        // The attachment opens through the app's file provider as a content URI.
        assertEquals("content://com.dranerel.intelligent.elevator.connect.fileprovider/files/E13-leveling.txt", viewer[0].getData().toString());
        detail.dismiss();

        ((EditText) screen.findViewById(R.id.et_search_for)).setText("");
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(1); // ELE200 faults
        // With the ELE200 choice the control pages drop E13 and keep E01 and E02.
        Device.await(() -> codes(screen, ControlRealTimeFragment.class).equals(Collections.singletonList("E01")));
        assertEquals(Arrays.asList("E02", "E01"), codes(screen, ControlHistoryFragment.class));

        // The lines are a header with the first cell quoted, the control real-time rows, the
        // control history rows and the management row, then an empty line. E13 is still there
        // although the ELE200 choice is active, so the save writes the lists as read, not as the
        // spinner narrows them.
        assertEquals(Arrays.asList("\"控制实时\",控制历史,管理实时", "E01,安全回路断开,,1,控制", "E13,平层感应器异常,楼层,2,控制",
                "E02,门锁回路断开,,1,控制", "E01,安全回路断开,,1,控制", "E13,平层感应器异常,楼层,2,控制", "E02,门锁回路断开,,1,控制", ""),
                save(screen, "故障代码"));
    }

    @Test
    public void onlyCodesOfTheConnectedCpuShowAFaultWithoutCountermeasuresSaysSoAndASecondSaveRepeatsNothing() throws Exception {
        Controller controller = Device.start();
        // With the CPU set to C3, only E35 remains on the control real-time page; the other codes
        // in controlFaults are dropped.
        controller.state.cpuCode = "C3";
        controller.state.controlFaults.add(0, "E35");
        ErrorCodeActivity screen = Device.open("故障代码", ErrorCodeActivity.class);
        Device.await(() -> !codes(screen, ControlRealTimeFragment.class).isEmpty());
        assertEquals(Collections.singletonList("E35"), codes(screen, ControlRealTimeFragment.class));

        Device.tap(page(screen, ControlRealTimeFragment.class), R.id.guzhangdaima, "E35", 0);
        Dialog detail = ShadowDialog.getLatestDialog();
        View more = detail.findViewById(R.id.chakangengduo);
        more.performClick();
        // The more button turns GONE when no countermeasures come back, so waiting for that marks
        // the end of the fetch before the toast is read.
        Device.await(() -> more.getVisibility() == View.GONE);
        assertEquals("暂无该故障的排故对策", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.findViewById(R.id.rv).getVisibility());
        detail.dismiss();

        List<String> first = save(screen, "第一次");
        assertEquals(Arrays.asList("\"控制实时\",控制历史,管理实时", "E35,抱闸检测异常,,1,驱动", ""), first);
        // A second save into a new file writes the same lines, with nothing from the first save
        // repeated.
        assertEquals(first, save(screen, "第二次"));
    }
}
