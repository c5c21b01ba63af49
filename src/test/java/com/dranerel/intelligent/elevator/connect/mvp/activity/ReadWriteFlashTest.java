/*
 * Tests the flash read/write screen. openFlash logs in as u2001, opens the tile, dismisses the
 * first dialog, and confirms the contract number, P1 model, baud rate and module. The tests then
 * read flash into a chosen file, write a hex image from the 读取Flash folder and read it back,
 * cancel a running read and a running write, and check two refusals. result and progress get the
 * outcome and the progress from the shown dialogs. File contents are compared with the
 * controller's flashFiles entry "CC-全部", and AddOperationLogBean rows count successful jobs.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static com.dranerel.intelligent.elevator.connect.TestServer.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.TestServer;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean_Table;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.controller.Controller;
import standin.controller.ControllerStandIn;

@RunWith(RobolectricTestRunner.class)
public class ReadWriteFlashTest {
    @After
    public void tearDown() throws InterruptedException {
        Device.stop();
    }

    /**
     * The contract number typed in openFlash, which also names the default file NUMBER-CC-全部.txt
     * and the folder created for it.
     */
    private static final String NUMBER = "12ABC34-DEF-1";

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The message of the result dialog shown last, or "". */
    private static String result() {
        // Searches newest first and takes only a support AlertDialog that is still showing. It
        // returns "" when there is none, which the cancel tests rely on.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof android.support.v7.app.AlertDialog && shown.get(i).isShowing()) {
                return ((TextView) shown.get(i).findViewById(android.R.id.message)).getText().toString();
            }
        }
        return "";
    }

    /** The view of the job's progress dialog (the last dialog other than a message), or null before the first progress. */
    private static View progress() {
        // The first non-AlertDialog found from the end is used. The parent of its percentage view
        // is returned so that tv_tltie and quxiao can be found beside it, or null if that dialog
        // has no guzhangdaima.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (!(shown.get(i) instanceof android.support.v7.app.AlertDialog)) {
                View percent = shown.get(i).findViewById(R.id.guzhangdaima);
                return percent == null ? null : (View) percent.getParent();
            }
        }
        return null;
    }

    private static int logs(String name) {
        // Counts operation log rows with the given logName.
        return SQLite.select().from(AddOperationLogBean.class).where(AddOperationLogBean_Table.logName.eq(name)).queryList().size();
    }

    /** Runs the main looper one task at a time, so the screen can act between two blocks of a transfer. */
    private static void step(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Gives up with "timed out" after 20 seconds. It sleeps 5 ms when the looper is idle so
        // work from other threads can post, and otherwise runs exactly one task, so the caller
        // sees an in-between state such as the first progress value.
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();
            }
        }
    }

    /** Home connected, the flash tile tapped, contract number typed, P1 model, baud rate and module chosen. */
    private static ReadWriteFlashActivity openFlash() throws Exception {
        Device.start();
        HomeActivity home = Device.home("u2001", "Repair#01");
        // Removes the default read file so the exists checks and the byte comparisons below see
        // only this test's output.
        new File(HttpApi.LuJing, NUMBER + "-CC-全部.txt").delete(); // read by an earlier test
        ReadWriteFlashActivity flash = Device.open(home, "读写Flash", ReadWriteFlashActivity.class);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditText number = flash.findViewById(R.id.et_search_for);
        number.setText(NUMBER);
        // IME_ACTION_DONE commits the typed number as the keyboard's done key would.
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // ll1 and ll3 each open a dialog confirmed through tv_queren, and ll4 opens a framework
        // AlertDialog confirmed by its positive button. The values confirmed are checked just
        // below.
        flash.findViewById(R.id.ll1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_queren).performClick();
        flash.findViewById(R.id.ll3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_queren).performClick();
        flash.findViewById(R.id.ll4).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the pending main-looper work so the chosen values reach tv_p1, tv_btl and
        // tv_mokuai.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("P203778B000GXX 115200 CC-全部", text(flash.getWindow().getDecorView(), R.id.tv_p1) + " "
                + text(flash.getWindow().getDecorView(), R.id.tv_btl) + " " + text(flash.getWindow().getDecorView(), R.id.tv_mokuai));
        return flash;
    }

    private static View row(RecyclerView list, String name) {
        list.measure(0, 0);
        // Lays the list out in a 1000 by 2000 box so its rows are attached; throws when no row has
        // the given name.
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.file_name).equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** Write mode with the file chosen in the local folder 读取Flash. */
    private static void chooseFile(ReadWriteFlashActivity flash, String name) throws InterruptedException {
        // ll2 switches to write mode, and tv_xie opens the file chooser.
        flash.findViewById(R.id.ll2).performClick();
        flash.findViewById(R.id.tv_xie).performClick();
        ActivityController<FlashWriteActivity> pick = Device.started(flash, FlashWriteActivity.class);
        // The 读取Flash folder is opened by its ll first, then the file is ticked by its img_sty
        // inside that folder.
        row(pick.get().findViewById(R.id.rv_lujing), "读取Flash").findViewById(R.id.ll).performClick();
        row(pick.get().findViewById(R.id.rv_lujing), name).findViewById(R.id.img_sty).performClick();
        pick.get().findViewById(R.id.tv_queren).performClick();
        // The chooser is taken all the way to destroyed before waiting for tv_xie on the flash
        // screen to show the chosen name.
        pick.pause().stop().destroy();
        await(() -> name.equals(text(flash.getWindow().getDecorView(), R.id.tv_xie)));
    }

    @Test
    public void flashIsReadWithProgressIntoAFileOfAChosenFolder() throws Exception {
        ReadWriteFlashActivity flash = openFlash();
        Controller controller = ControllerStandIn.get();
        ((Switch) flash.findViewById(R.id.switch_btn)).setChecked(false);
        flash.findViewById(R.id.tv_lujing).performClick();
        FlashFilePathActivity folder = Device.next(flash, FlashFilePathActivity.class);
        assertEquals("本地文件夹/读写Flash/" + NUMBER, text(folder.getWindow().getDecorView(), R.id.tv_lujing));
        folder.findViewById(R.id.tv_queren).performClick();
        SaveDocumentActivity save = Device.next(folder, SaveDocumentActivity.class);
        EditText name = save.findViewById(R.id.EditText_SearchFor);
        // The save screen proposes NUMBER-CC-全部 as the name; the test replaces it, and tv_lujing
        // then shows the new name.
        assertEquals(NUMBER + "-CC-全部", name.getText().toString());
        name.setText("P1-backup");
        save.findViewById(R.id.Button_Confimr).performClick();
        await(() -> "P1-backup".equals(text(flash.getWindow().getDecorView(), R.id.tv_lujing)));

        flash.findViewById(R.id.but).performClick();
        await(() -> "读取成功".equals(result()));
        assertEquals("100%", text(progress(), R.id.guzhangdaima));
        File file = new File(HttpApi.LuJing, "P1-backup.txt");
        // The saved file holds exactly the controller's CC-全部 bytes.
        assertArrayEquals(controller.state.flashFiles.get("CC-全部"), Files.readAllBytes(file.toPath()));
        // listed for this user in 读取Flash / <contract number>
        String user = UserStorage.getInstance().getUser().getManagerInfo().getUserId();
        // One folder row named after the contract number exists, with pfileId 2 and this user. The
        // file row points at that folder's id and stores the full path and the type txt.
        List<LocalFolderBean> folders = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.fileName.eq(NUMBER)).queryList();
        assertEquals(1, folders.size());
        assertEquals("2 " + user, folders.get(0).getPfileId() + " " + folders.get(0).getUser());
        LocalFolderBean listed = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.fileName.eq("P1-backup")).querySingle();
        assertEquals(folders.get(0).getId() + " " + user + " " + file.getPath() + " txt",
                listed.getPfileId() + " " + listed.getUser() + " " + listed.getPage() + " " + listed.getFileType());
        // One successful read gives one 读Flash log.
        assertEquals(1, logs("读Flash"));
    }

    @Test
    public void defaultFileIsWrittenKeptAndReadBack() throws Exception {
        ReadWriteFlashActivity flash = openFlash();
        Controller controller = ControllerStandIn.get();
        chooseFile(flash, "SFWH01.hex");
        flash.findViewById(R.id.but).performClick();
        await(() -> result().startsWith("写入成功"));
        // The progress dialog's title shows that a write ran, not a read.
        assertEquals("写入Flash的进度: ", text(progress(), R.id.tv_tltie));
        byte[] hex = Files.readAllBytes(new File(HttpApi.LuJing, "SFWH01.hex").toPath());
        // The written image reaches the controller byte for byte under CC-全部.
        assertArrayEquals(hex, controller.state.flashFiles.get("CC-全部"));
        assertEquals(1, logs("写Flash"));

        flash.findViewById(R.id.ll2).performClick(); // back to reading, saved by contract number
        flash.findViewById(R.id.but).performClick();
        await(() -> "读取成功".equals(result()));
        // Reading back uses the default name NUMBER-CC-全部.txt and gives the same bytes as the hex
        // file.
        assertArrayEquals(hex, Files.readAllBytes(new File(HttpApi.LuJing, NUMBER + "-CC-全部.txt").toPath()));
    }

    @Test
    public void cancelStopsARunningReadAndWrite() throws Exception {
        ReadWriteFlashActivity flash = openFlash();
        Controller controller = ControllerStandIn.get();
        byte[] before = controller.state.flashFiles.get("CC-全部");
        flash.findViewById(R.id.but).performClick();
        // step stops at the first progress dialog, so the percentages checked are the first ones
        // shown for a read and for a write.
        step(() -> progress() != null);
        assertEquals("读取Flash的进度: 60%", text(progress(), R.id.tv_tltie) + text(progress(), R.id.guzhangdaima));
        // Cancelling leaves no result dialog and no file, leaves the controller's flash unchanged,
        // and adds no log.
        progress().findViewById(R.id.quxiao).performClick();
        TestServer.settle();
        assertEquals("", result());
        assertFalse(new File(HttpApi.LuJing, NUMBER + "-CC-全部.txt").exists());

        chooseFile(flash, "SFWH01.hex");
        flash.findViewById(R.id.but).performClick();
        step(() -> progress() != null);
        assertEquals("写入Flash的进度: 11%", text(progress(), R.id.tv_tltie) + text(progress(), R.id.guzhangdaima));
        progress().findViewById(R.id.quxiao).performClick();
        TestServer.settle();
        assertEquals("", result());
        assertArrayEquals(before, controller.state.flashFiles.get("CC-全部"));
        assertEquals(0, logs("读Flash") + logs("写Flash"));
    }

    @Test
    public void readOfAModuleWithoutFileAndWriteOfABrokenImageAreRefused() throws Exception {
        ReadWriteFlashActivity flash = openFlash();
        // "ELE:" has nothing after the colon and is refused with a toast before any flash work
        // starts.
        TestServer.scanned(flash, "ELE:"); // nothing after the colon
        assertEquals("请扫描正确的二维码", ShadowToast.getTextOfLatestToast());
        Controller controller = ControllerStandIn.get();
        // With flashFiles empty the module has no file to read, so the read fails and writes no
        // local file.
        controller.state.flashFiles.clear();
        flash.findViewById(R.id.but).performClick();
        await(() -> "读取失败".equals(result()));
        assertFalse(new File(HttpApi.LuJing, NUMBER + "-CC-全部.txt").exists());

        // one record of the file changed on the phone: its checksum no longer fits
        File hex = new File(HttpApi.LuJing, "SFWH01.hex");
        String image = new String(Files.readAllBytes(hex.toPath()), StandardCharsets.US_ASCII);
        // The file is overwritten on disk, so chooseFile picks the changed copy; replace alters
        // every occurrence of ":10000000", not only the first.
        Files.write(hex.toPath(), image.replace(":10000000", ":10000100").getBytes(StandardCharsets.US_ASCII));
        chooseFile(flash, "SFWH01.hex");
        flash.findViewById(R.id.but).performClick();
        await(() -> "写入失败".equals(result()));
        // The refused write leaves the controller with no flash files and adds no log.
        assertTrue(controller.state.flashFiles.isEmpty());
        assertEquals(0, logs("读Flash") + logs("写Flash"));
    }
}
