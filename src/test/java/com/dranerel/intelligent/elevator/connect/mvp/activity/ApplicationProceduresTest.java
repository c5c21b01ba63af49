/*
 * Drives the program-application screen, opened from the home screen after a login against the
 * MtsServer. The screen looks up a typed or scanned contract number, the related-number dialog is
 * answered, and a module's first program is ticked and submitted. The first test follows the
 * submit into the file screen and checks the transfer row, the folder tree in the DBFlow database
 * and the file written under HttpApi.LuJing. The second checks the messages for a malformed scan,
 * for an elevator with no programs and for one outside the user's authority, and checks that no
 * transfer is recorded then.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.TestServer;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TransmissionBean;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ApplicationProceduresTest {
    /** Types the contract number and confirms the elevator shown for it. */
    private static void confirm(ApplicationProceduresActivity screen, String contractNo) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.et_search_for)).setText(contractNo);
        // Waits until the lookup has opened the confirm panel for this number. Case is ignored, so
        // a typed 23sha01-jhl-1 matches a shown 23SHA01-JHL-1.
        TestServer.await(() -> screen.findViewById(R.id.ll_Dialog).isShown()
                && contractNo.equalsIgnoreCase(((TextView) screen.findViewById(R.id.tv3)).getText().toString()));
        // Confirming before the panel shows this number would confirm an empty or earlier
        // elevator.
        screen.findViewById(R.id.but_qr).performClick();
    }

    /** Ticks the first program of the first module. */
    private static void tick(RecyclerView modules) throws InterruptedException {
        // The module list fills asynchronously, so the adapter, its count and the laid-out
        // children are all awaited; getChildAt(0) is null before layout.
        TestServer.await(() -> modules.getAdapter() != null && modules.getAdapter().getItemCount() > 0 && modules.getChildCount() > 0);
        // Each module row holds its own nested list of programs.
        RecyclerView programs = modules.getChildAt(0).findViewById(R.id.itme_rv);
        TestServer.await(() -> programs.getChildCount() > 0);
        // Clicking the tick image selects the program for the submit.
        programs.getChildAt(0).findViewById(R.id.img_sys).performClick();
    }

    @Test
    public void programsOfAPickedRelatedNumberAreDownloadedIntoItsFolder() throws Exception {
        // Puts the server back at its seed and drops the cached UserStorage, so the login below
        // starts from known data.
        TestServer.fresh();
        HomeActivity home = TestServer.home("u2001", "Repair#01");
        ActivityController<ApplicationProceduresActivity> controller = TestServer.open(home, R.id.tv_application_procedures, ApplicationProceduresActivity.class);
        ApplicationProceduresActivity screen = controller.get();

        confirm(screen, "23sha01-jhl-1");
        assertEquals("静安花园住宅", ((TextView) screen.findViewById(R.id.tv2)).getText().toString());
        // The lookup also opens a dialog offering a related number. Confirming it moves the
        // request to that number, which is why the folder checked below is 21SHA07-GZM-2 and not
        // the typed number.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog related = ShadowDialog.getLatestDialog();
        assertEquals("2021年改造前的合同号梯号", ((TextView) related.findViewById(R.id.tv_modify_content)).getText().toString());
        related.findViewById(R.id.tv_queren).performClick();
        RecyclerView modules = screen.findViewById(R.id.rv_procedures);
        tick(modules);
        assertEquals("主控制板", ((TextView) modules.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
        // Submitting finishes this screen and starts the file screen. The controller is then taken
        // through the rest of its lifecycle, as the system would do.
        screen.findViewById(R.id.but).performClick();
        TestServer.await(screen::isFinishing);
        controller.pause().stop().destroy();

        // The file screen opens with the transfer tab checked.
        FileActivity files = Robolectric.buildActivity(FileActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertTrue(((RadioButton) files.findViewById(R.id.btn_chuanshu)).isChecked());
        TransmissionBean[] transfer = new TransmissionBean[1];
        // Re-reads the single transfer row on each round until its download status is success, and
        // keeps it for the file-name check.
        TestServer.await(() -> "success".equals((transfer[0] = SQLite.select().from(TransmissionBean.class).querySingle()).getDownloadStatus()));
        assertEquals("MCB_V1.96.hex", transfer[0].getFileName());
        // The program is filed in a folder named after the related number. Its pfileId is 1, the
        // root row checked next, and the program row's pfileId holds this folder's id as text.
        LocalFolderBean folder = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.fileName.eq("21SHA07-GZM-2")).querySingle();
        assertEquals("1", folder.getPfileId());
        assertEquals("申请程序", SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.id.eq(1L)).querySingle().getFileName());
        LocalFolderBean program = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq(String.valueOf(folder.getId()))).querySingle();
        assertEquals("MCB_V1.96.hex", program.getFileName());
        // The bytes on disk must be exactly what the server served for this program and number.
        assertEquals("; MCB_V1.96.hex 21SHA07-GZM-2\n:00000001FF\n", new String(Files.readAllBytes(new File(HttpApi.LuJing, "MCB_V1.96.hex").toPath()), "UTF-8"));
    }

    @Test
    public void noProgramsOrNoAuthorityShowTheMessage() throws Exception {
        TestServer.fresh();
        HomeActivity home = TestServer.home("u2001", "Repair#01");
        ApplicationProceduresActivity screen = TestServer.open(home, R.id.tv_application_procedures, ApplicationProceduresActivity.class).get();
        TestServer.scanned(screen, "ELE:"); // nothing after the colon
        // A malformed scan is rejected with a toast before any lookup reaches the server.
        assertEquals("请扫描正确的二维码", ShadowToast.getTextOfLatestToast());

        // This elevator has no programs: the toast appears and the submit button stays disabled.
        confirm(screen, "22GZH03-KLM-4");
        TestServer.await(() -> "没有可申请的程序".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.findViewById(R.id.but).isEnabled());

        confirm(screen, "19BJS-0032-2"); // the elevator of another branch
        tick(screen.findViewById(R.id.rv_procedures));
        // The program list fills for this elevator, but the server refuses the submit.
        screen.findViewById(R.id.but).performClick();
        TestServer.await(() -> "您没有该电梯的权限".equals(ShadowToast.getTextOfLatestToast()));
        // Gives late work on other threads time to run. After that the screen must still be open
        // and no transfer row may exist.
        TestServer.settle();
        assertFalse(screen.isFinishing());
        assertEquals(0, SQLite.select().from(TransmissionBean.class).queryList().size());
    }
}
