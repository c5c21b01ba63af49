/*
 * Robolectric tests that drive the file screen through its cloud disk, local folder and transfer
 * pages against a freshly seeded test server. Each test first sets the shared `server` and `files`
 * fields, usually through open(), which logs in, waits for Home's start-up syncs and builds the
 * file screen from the intent Home actually started. Sub-screens are built the same way by
 * screen(), which first pauses and stops the file screen; back() waits for the sub-screen to
 * finish itself and then resumes the file screen. Lists are read by laying out each RecyclerView
 * at a fixed large size so its rows are bound, and expect() keeps idling the main looper until the
 * shown names match. Where an existing comment says a transfer waits at the server, the tests hold
 * the server's monitor for that span.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.TestServer;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.ClouddiskFragment;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.FolderFragment;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.TransmissionFragment;
import com.google.gson.JsonElement;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import standin.server.MtsServer;

/** The file screen from Home → 文件: cloud disk, local folders and transfers, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FileTest {
    /**
     * Cloud disk root in the order the list shows it, two folders then two files; tests compare
     * against it after returning to the root.
     */
    private static final List<String> ROOT = asList("维保资料", "程序备份", "参数表.xlsx", "故障照片.jpg");
    /**
     * Set by open() or directly in a test; state() is read to check deletions, and its monitor is
     * held where transfers must stay pending.
     */
    private MtsServer server;
    /**
     * Controller of the file screen; screen() and back() pause, stop and restart it around each
     * sub-screen.
     */
    private ActivityController<FileActivity> files;

    /** Logged in, Home after its online start, then 文件. */
    private void open(String account, String password) throws Exception {
        // A fresh server before logging in, so each test starts from the same seeded data.
        server = TestServer.fresh();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestServer.logIn(account, password)).setup().get();
        // The latest toast must carry both sync messages joined by a newline, i.e. Home's online
        // start has finished before 文件 is tapped.
        TestServer.await(() -> "故障代码表同步成功\n白名单同步成功".equals(ShadowToast.getTextOfLatestToast()));
        home.findViewById(R.id.tv_file).performClick();
        // Building from the intent Home started keeps whatever extras Home put on it.
        files = Robolectric.buildActivity(FileActivity.class, started(FileActivity.class)).setup();
    }

    /** The intent a screen was started with (taps are debounced). */
    private static Intent started(Class<?> screen) throws InterruptedException {
        // A one-element array because the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        TestServer.await(() -> {
            // Each poll drains the whole started-activity queue and keeps the last intent whose
            // component matches; intents for other screens are dropped.
            for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = intent;
                }
            }
            // Returns false until a match has been seen, so await keeps polling while a debounced
            // tap has not yet started anything.
            return found[0] != null;
        });
        return found[0];
    }

    /** The screen the file screen just started, in front of it. */
    private <T extends Activity> ActivityController<T> screen(Class<T> screen) throws InterruptedException {
        // The file screen goes to the background before the new screen is set up, as it would when
        // covered; back() reverses this with restart().resume().
        files.pause().stop();
        return Robolectric.buildActivity(screen, started(screen)).setup();
    }

    /** Once the screen closes itself, back on the file screen. */
    private void back(ActivityController<?> screen) throws InterruptedException {
        // Sub-screens close themselves after a confirm, so the test waits for isFinishing instead
        // of finishing them.
        TestServer.await(() -> screen.get().isFinishing());
        screen.pause().stop().destroy();
        files.restart().resume();
    }

    /**
     * Returns the first attached fragment of the given type, or fails the test with the type's
     * simple name.
     */
    private Fragment fragment(Class<? extends Fragment> type) {
        for (Fragment fragment : files.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /**
     * The fragment's root view, used to find the page's own widgets.
     */
    private View page(Class<? extends Fragment> type) {
        return fragment(type).getView();
    }

    /** Taps a tab of the file screen and waits until its page shows. */
    private View tab(View button, Class<? extends Fragment> type) throws InterruptedException {
        // After the tap the page is polled until its fragment reports visible, then its view is
        // returned.
        button.performClick();
        TestServer.await(() -> fragment(type).isVisible());
        return page(type);
    }

    /**
     * Sorts in place and returns the same list, for comparisons where row order is not fixed.
     */
    private static List<String> sorted(List<String> names) {
        Collections.sort(names);
        return names;
    }

    /**
     * Measuring and laying out at exactly 1080 by 20000 pixels lets the RecyclerView bind child
     * rows without a real window; only rows that fit in that height become children.
     */
    private static RecyclerView laidOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return (RecyclerView) list;
    }

    /** The names a list shows, in order. */
    private static List<String> names(View list, int name) {
        // Reads the text of the given view id in each laid-out child, in layout order.
        RecyclerView rows = laidOut(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(name)).getText().toString());
        }
        return names;
    }

    /**
     * File names in most lists sit in R.id.file_name.
     */
    private static List<String> names(View list) {
        return names(list, R.id.file_name);
    }

    /**
     * Names shown on the cloud disk page.
     */
    private List<String> cloud() {
        return names(page(ClouddiskFragment.class).findViewById(R.id.rv_clouddisk));
    }

    /**
     * Names shown on the local folder page.
     */
    private List<String> local() {
        return names(page(FolderFragment.class).findViewById(R.id.rv_foioder));
    }

    /**
     * Transfer rows keep their name in R.id.tv_name instead of file_name.
     */
    private List<String> transfers() {
        return names(page(TransmissionFragment.class).findViewById(R.id.mRvfoioder), R.id.tv_name);
    }

    /** Taps a row (opens a folder) or, with R.id.img_sty, its select icon. */
    private static void tap(View list, int row, int view) {
        // Layout comes first because child rows exist only after it; row is an index among the
        // laid-out children.
        laidOut(list).getChildAt(row).findViewById(view).performClick();
    }

    /**
     * et_search_for is the search box on the pages and the name field on the add and rename
     * screens; both uses appear below.
     */
    private static void type(View screen, String text) {
        ((EditText) screen.findViewById(R.id.et_search_for)).setText(text);
    }

    /**
     * Clicks an item in the most recent popup window, the sort menu opened by the shaixuan button.
     */
    private static void popup(int item) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
    }

    /**
     * Presses the positive button of the latest dialog, the delete confirmation.
     */
    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Waits (the server answers and the screens poll) until the list shows what is expected. */
    private static void expect(List<String> expected, Supplier<List<String>> shown) throws InterruptedException {
        // Up to 10 seconds: each round advances the main looper by 100 ms of fake time, then
        // sleeps 20 ms of real time so server replies on other threads can post; if the list
        // already matches, the loop never runs.
        for (long end = System.currentTimeMillis() + 10000; !expected.equals(shown.get()) && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Checked once more so a timeout fails with both lists shown.
        assertEquals(expected, shown.get());
    }

    /** Waits until another thread posts work to the main looper (after an idle looper). */
    private static void posted() throws InterruptedException {
        // Spins while the main looper stays idle, sleeping 5 ms per round, and fails after 10
        // seconds; it returns as soon as work is queued, so the caller's next idle() runs it.
        for (long end = System.currentTimeMillis() + 10000; shadowOf(Looper.getMainLooper()).isIdle(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) {
                fail("nothing posted");
            }
        }
    }

    /**
     * Writes UTF-8 content under HttpApi.LuJing, creating parent directories first; an existing
     * file is overwritten.
     */
    private static File write(String name, String content) throws IOException {
        File file = new File(HttpApi.LuJing, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /** A local file as the device screens save them (e.g. a Flash read into 读取Flash). */
    private static LocalFolderBean localRow(String name, String type, String folder, String size) {
        // Saves a database row whose page path is LuJing/name.type and whose user is the account
        // the tests log in with; pfileId is the parent folder's id as a string ("0" shows at the
        // top level, "2" inside 读取Flash in these tests), and size may be null.
        LocalFolderBean row = new LocalFolderBean();
        row.setFileName(name);
        row.setFileType(type);
        row.setPfileId(folder);
        row.setPage(new File(HttpApi.LuJing, name + "." + type).getPath());
        row.setPageSize(size);
        row.setUser("u2001");
        row.setCreationDate("2024-06-01 10:00:00");
        row.save();
        return row;
    }

    /**
     * Lists the cloud root, opens a folder in place and on its own page, searches and applies
     * three sort orders.
     */
    @Test
    public void cloudDiskListsOpensSearchesAndSorts() throws Exception {
        open("u2001", "Repair#01");
        View cloud = page(ClouddiskFragment.class);
        View list = cloud.findViewById(R.id.rv_clouddisk);
        expect(ROOT, this::cloud);
        // Row 2 is 参数表.xlsx; its detail line joins size in M and time with ", ".
        assertEquals("0.10M, 2024-05-06 08:30:00", ((TextView) laidOut(list).getChildAt(2).findViewById(R.id.file_time)).getText().toString());

        // Tapping a row's ll opens the folder in the same page and puts its name in the title.
        tap(list, 0, R.id.ll);
        expect(asList("电梯维保手册.pdf", "年检清单.xlsx"), this::cloud);
        assertEquals("维保资料", ((TextView) cloud.findViewById(R.id.title1)).getText().toString());
        // 201 is the id of 维保资料 (it is among the ids gone after that folder is deleted below), so
        // the subpage shows the same two files.
        ActivityController<FileSubpageActivity> subpage = Robolectric.buildActivity(FileSubpageActivity.class, new Intent(files.get(),
                FileSubpageActivity.class).putExtra("PfileId", "201").putExtra("FileName", "维保资料")).setup(); // the folder on a page of its own
        expect(asList("电梯维保手册.pdf", "年检清单.xlsx"), () -> names(subpage.get().findViewById(R.id.rv_filesubpage)));
        subpage.pause().stop().destroy();
        // Back inside a folder returns to the root and restores the 个人云盘 title.
        cloud.findViewById(R.id.back).performClick();
        expect(ROOT, this::cloud);
        assertEquals("个人云盘", ((TextView) cloud.findViewById(R.id.title1)).getText().toString());

        // The search filters by substring; clearing it brings the full root back.
        type(cloud, "参数");
        expect(asList("参数表.xlsx"), this::cloud);
        type(cloud, "");
        expect(ROOT, this::cloud);

        // Each order is picked by reopening the filter popup; the expected orders follow the
        // server's seeded sizes and times.
        cloud.findViewById(R.id.shaixuan).performClick();
        popup(R.id.name_asc);
        expect(asList("参数表.xlsx", "故障照片.jpg", "程序备份", "维保资料"), this::cloud);
        cloud.findViewById(R.id.shaixuan).performClick();
        popup(R.id.size_desc);
        expect(asList("故障照片.jpg", "参数表.xlsx", "程序备份", "维保资料"), this::cloud);
        cloud.findViewById(R.id.shaixuan).performClick();
        popup(R.id.time_asc);
        expect(asList("故障照片.jpg", "维保资料", "程序备份", "参数表.xlsx"), this::cloud);

        cloud.findViewById(R.id.back).performClick(); // at the root back leaves the file screen
        TestServer.await(() -> files.get().isFinishing());
    }

    /**
     * Adds a cloud folder after an empty-name refusal, then renames a file.
     */
    @Test
    public void cloudDiskAddsAFolderAndRenames() throws Exception {
        open("u2001", "Repair#01");
        View cloud = page(ClouddiskFragment.class);
        expect(ROOT, this::cloud);

        cloud.findViewById(R.id.img_add1).performClick();
        ActivityController<AddFolderActivity> add = screen(AddFolderActivity.class);
        // An empty name only raises 请输入名称; settle lets pending work run before checking that the
        // screen stayed open.
        add.get().findViewById(R.id.btn_confirm).performClick();
        TestServer.await(() -> "请输入名称".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.settle();
        assertFalse(add.get().isFinishing());
        // The name field lives in the activity's window, so it is found from the decor view.
        type(add.get().getWindow().getDecorView(), "现场照片");
        add.get().findViewById(R.id.btn_confirm).performClick();
        back(add);
        // The new folder is listed after the existing folders and before the files.
        expect(asList("维保资料", "程序备份", "现场照片", "参数表.xlsx", "故障照片.jpg"), this::cloud);

        // Row 3 is 参数表.xlsx; selecting one row makes rename available.
        tap(cloud.findViewById(R.id.rv_clouddisk), 3, R.id.img_sty);
        cloud.findViewById(R.id.tv_rename).performClick();
        ActivityController<RenameActivity> rename = screen(RenameActivity.class);
        View renameScreen = rename.get().getWindow().getDecorView();
        // The rename field starts with the name without its extension, and the extension is kept
        // after renaming.
        assertEquals("参数表", ((EditText) renameScreen.findViewById(R.id.et_search_for)).getText().toString());
        type(renameScreen, "参数总表");
        renameScreen.findViewById(R.id.btn_confirm).performClick();
        back(rename);
        expect(asList("维保资料", "程序备份", "现场照片", "参数总表.xlsx", "故障照片.jpg"), this::cloud);
    }

    /**
     * Deletes a folder with a file in one confirmed step, then moves the remaining file into a
     * subfolder.
     */
    @Test
    public void cloudDiskDeletesAndMoves() throws Exception {
        open("u2001", "Repair#01");
        View cloud = page(ClouddiskFragment.class);
        View list = cloud.findViewById(R.id.rv_clouddisk);
        expect(ROOT, this::cloud);

        tap(list, 0, R.id.img_sty);
        tap(list, 3, R.id.img_sty);
        // In select mode the title counts the selected rows.
        assertEquals("已选择了2个文件", ((TextView) cloud.findViewById(R.id.title1)).getText().toString());
        cloud.findViewById(R.id.tv_delete).performClick();
        confirmDialog();
        expect(asList("程序备份", "参数表.xlsx"), this::cloud);
        for (JsonElement node : server.state().getAsJsonObject("cloud").getAsJsonArray("nodes")) {
            // the folder went with the files in it
            assertFalse(asList(201, 204, 205, 206).contains(node.getAsJsonObject().get("id").getAsInt()));
        }

        // After the delete, row 1 is 参数表.xlsx.
        tap(list, 1, R.id.img_sty);
        cloud.findViewById(R.id.tv_mobile).performClick();
        ActivityController<SelectPathActivity> move = screen(SelectPathActivity.class);
        View picker = move.get().findViewById(R.id.rv_lujing);
        expect(asList("程序备份", "参数表.xlsx"), () -> names(picker));
        // Entering 程序备份 in the picker shows its folder 主板; confirming moves the file there.
        tap(picker, 0, R.id.ll);
        expect(asList("主板"), () -> names(picker));
        move.get().findViewById(R.id.tv_queren).performClick();
        back(move);
        expect(asList("程序备份"), this::cloud);
        // The moved file now sits in 程序备份 beside 主板.
        tap(list, 0, R.id.ll);
        expect(asList("主板", "参数表.xlsx"), this::cloud);
    }

    /**
     * Refuses moving a folder into itself or below it, steps back in the picker, makes a folder
     * there and moves to the root.
     */
    @Test
    public void moveKeepsAFolderOutOfItselfAndTargetsTheFolderShown() throws Exception {
        open("u2001", "Repair#01");
        View cloud = page(ClouddiskFragment.class);
        expect(ROOT, this::cloud);
        // Row 1 is the folder 程序备份, the one being moved.
        tap(cloud.findViewById(R.id.rv_clouddisk), 1, R.id.img_sty);
        cloud.findViewById(R.id.tv_mobile).performClick();
        ActivityController<SelectPathActivity> move = screen(SelectPathActivity.class);
        View picker = move.get().findViewById(R.id.rv_lujing);
        // The picker lists the folder being moved as well.
        expect(asList("维保资料", "程序备份", "参数表.xlsx", "故障照片.jpg"), () -> names(picker));

        tap(picker, 1, R.id.ll); // into the folder being moved
        expect(asList("主板"), () -> names(picker));
        move.get().findViewById(R.id.tv_queren).performClick();
        TestServer.await(() -> "不能将文件夹移动到自身或其子文件夹中".equals(ShadowToast.getTextOfLatestToast()));
        // Resetting makes the next wait need a fresh toast rather than the one just seen.
        ShadowToast.reset();
        tap(picker, 0, R.id.ll); // and below it
        // 主板 holds nothing.
        expect(Collections.emptyList(), () -> names(picker));
        move.get().findViewById(R.id.tv_queren).performClick();
        TestServer.await(() -> "不能将文件夹移动到自身或其子文件夹中".equals(ShadowToast.getTextOfLatestToast()));
        // Both refusals leave the picker open.
        assertFalse(move.get().isFinishing());

        // Each tv_back tap steps up one level.
        move.get().findViewById(R.id.tv_back).performClick();
        expect(asList("主板"), () -> names(picker));
        move.get().findViewById(R.id.tv_back).performClick();
        expect(asList("维保资料", "程序备份", "参数表.xlsx", "故障照片.jpg"), () -> names(picker));
        move.get().findViewById(R.id.tv_newfile).performClick(); // a new folder where the picker is: the root
        // The add screen opens over the picker, not the file screen, so screen() is not used here;
        // the picker is paused by hand.
        move.pause().stop();
        ActivityController<AddFolderActivity> add = Robolectric.buildActivity(AddFolderActivity.class, started(AddFolderActivity.class)).setup();
        type(add.get().getWindow().getDecorView(), "维保资料");
        add.get().findViewById(R.id.btn_confirm).performClick();
        TestServer.await(() -> add.get().isFinishing());
        add.pause().stop().destroy();
        move.restart().resume();
        expect(asList("维保资料", "程序备份", "维保资料(1)", "参数表.xlsx", "故障照片.jpg"), () -> names(picker)); // the name was taken
        move.get().findViewById(R.id.tv_queren).performClick(); // the root, shown again after back
        back(move);
        expect(asList("维保资料", "程序备份", "维保资料(1)", "参数表.xlsx", "故障照片.jpg"), this::cloud);
    }

    /**
     * Downloads one file into a chosen local folder through the transfers page, then again into
     * the same folder.
     */
    @Test
    public void downloadGoesThroughTransfersIntoTheChosenLocalFolder() throws Exception {
        open("u2001", "Repair#01");
        View cloud = page(ClouddiskFragment.class);
        View list = cloud.findViewById(R.id.rv_clouddisk);
        expect(ROOT, this::cloud);
        tap(list, 1, R.id.img_sty); // a folder: only files are downloaded
        // Row 2 is 参数表.xlsx.
        tap(list, 2, R.id.img_sty);
        cloud.findViewById(R.id.tv_download).performClick();
        ActivityController<LocalPathActivity> path = screen(LocalPathActivity.class);
        View folders = path.get().findViewById(R.id.rv_lujing);
        expect(asList("申请程序", "读取Flash"), () -> names(folders));
        tap(folders, 0, R.id.ll);
        // Runs the folder tap's work before the confirm.
        shadowOf(Looper.getMainLooper()).idle();
        path.get().findViewById(R.id.tv_queren).performClick();
        posted();
        shadowOf(Looper.getMainLooper()).idle(); // the tap asks for the download addresses
        posted(); // answered
        synchronized (server) { // the file itself waits at the server while the transfers page lists it
            back(path);
            TestServer.settle();
            // After a download starts the file screen switches to its transfers tab.
            assertTrue(files.get().mBtnChuanshu.isChecked());
            expect(asList("参数表.xlsx"), this::transfers);
        }
        // tab returns the page once it is visible.
        View folder = tab(files.get().mBtnWenjianjia, FolderFragment.class);
        expect(asList("申请程序", "读取Flash"), this::local);
        tap(folder.findViewById(R.id.rv_foioder), 0, R.id.ll);
        expect(asList("参数表.xlsx"), this::local);
        // The whole file arrived: 104857 bytes, the same length the program download test checks.
        assertEquals(104857, new File(HttpApi.LuJing, "参数表.xlsx").length());
        // A finished download leaves the transfers list.
        expect(Collections.emptyList(), this::transfers);

        tab(files.get().mBtnYunpan, ClouddiskFragment.class);
        tap(list, 2, R.id.img_sty); // again into the same folder: the name is taken there
        cloud.findViewById(R.id.tv_download).performClick();
        path = screen(LocalPathActivity.class);
        View again = path.get().findViewById(R.id.rv_lujing);
        expect(asList("申请程序", "读取Flash"), () -> names(again));
        tap(again, 0, R.id.ll);
        path.get().findViewById(R.id.tv_queren).performClick();
        back(path);
        // The second copy gets (1) before its extension.
        expect(asList("参数表.xlsx", "参数表(1).xlsx"), this::local);
        assertEquals(104857, new File(HttpApi.LuJing, "参数表(1).xlsx").length());
    }

    /**
     * Uploads three local rows into a cloud folder; the one whose file is missing stays in
     * transfers until retried.
     */
    @Test
    public void uploadGoesThroughTransfersIntoTheCloudFolderAndAFailedOneIsRetried() throws Exception {
        open("u2001", "Repair#01");
        // Two rows get real files; 缺失.txt is deleted so its row points at nothing.
        write("FLASH_0001.txt", "0x0000: 12 34 56 78");
        write("记录 A.txt", "运行记录");
        File missing = new File(HttpApi.LuJing, "缺失.txt");
        missing.delete();
        localRow("FLASH_0001", "txt", "2", "0.00");
        localRow("记录 A", "txt", "2", "0.00");
        localRow("缺失", "txt", "2", "0.00");
        View cloud = page(ClouddiskFragment.class);
        expect(ROOT, this::cloud);
        // Into 维保资料, the upload target.
        tap(cloud.findViewById(R.id.rv_clouddisk), 0, R.id.ll);
        expect(asList("电梯维保手册.pdf", "年检清单.xlsx"), this::cloud);

        // tianjia opens the local picker for uploads.
        cloud.findViewById(R.id.tianjia).performClick();
        ActivityController<FileUploadActivity> upload = screen(FileUploadActivity.class);
        View local = upload.get().findViewById(R.id.rv_lujing);
        tap(local, 1, R.id.ll); // 读取Flash
        // SFWH01.hex is listed alongside the three saved rows.
        expect(asList("SFWH01.hex", "FLASH_0001.txt", "记录 A.txt", "缺失.txt"), () -> names(local));
        // Selects the three saved rows, leaving the hex file out.
        tap(local, 1, R.id.img_sty);
        tap(local, 2, R.id.img_sty);
        tap(local, 3, R.id.img_sty);
        upload.get().findViewById(R.id.tv_queren).performClick();
        synchronized (server) { // the uploads wait at the server while the transfers page lists them
            back(upload);
            TestServer.settle();
            expect(sorted(asList("FLASH_0001.txt", "记录 A.txt", "缺失.txt")), () -> sorted(transfers()));
        }
        expect(asList("缺失.txt"), this::transfers); // its file could not be read
        tab(files.get().mBtnYunpan, ClouddiskFragment.class);
        // Only the two readable files reach the cloud folder.
        expect(sorted(asList("电梯维保手册.pdf", "年检清单.xlsx", "FLASH_0001.txt", "记录 A.txt")), () -> sorted(cloud()));

        // With the file now present, the retry icon img on the remaining row uploads it and the
        // row leaves the list.
        write("缺失.txt", "补上的文件");
        tap(tab(files.get().mBtnChuanshu, TransmissionFragment.class).findViewById(R.id.mRvfoioder), 0, R.id.img);
        expect(Collections.emptyList(), this::transfers);
        expect(sorted(asList("电梯维保手册.pdf", "年检清单.xlsx", "FLASH_0001.txt", "记录 A.txt", "缺失.txt")), () -> sorted(cloud()));
    }

    /**
     * Browses, searches, adds, renames, moves and deletes local folders.
     */
    @Test
    public void localFoldersBrowseSearchAddRenameMoveAndDelete() throws Exception {
        open("u2001", "Repair#01");
        View folder = tab(files.get().mBtnWenjianjia, FolderFragment.class);
        View list = folder.findViewById(R.id.rv_foioder);
        expect(asList("申请程序", "读取Flash"), this::local);
        // Row 1 is 读取Flash, which holds SFWH01.hex.
        tap(list, 1, R.id.ll);
        expect(asList("SFWH01.hex"), this::local);
        folder.findViewById(R.id.iv_back).performClick();
        expect(asList("申请程序", "读取Flash"), this::local);

        folder.findViewById(R.id.img_add1).performClick();
        ActivityController<MobileLocalNewActivity> add = screen(MobileLocalNewActivity.class);
        type(add.get().getWindow().getDecorView(), "现场记录");
        add.get().findViewById(R.id.btn_confirm).performClick();
        back(add);
        expect(asList("申请程序", "读取Flash", "现场记录"), this::local);

        // The search ignores case: "flash" finds 读取Flash.
        type(folder, "flash");
        expect(asList("读取Flash"), this::local);
        type(folder, "");
        expect(asList("申请程序", "读取Flash", "现场记录"), this::local);

        // Row 2 is the new 现场记录.
        tap(list, 2, R.id.img_sty);
        folder.findViewById(R.id.tv_rename).performClick();
        ActivityController<LocalRileRenameActivity> rename = screen(LocalRileRenameActivity.class);
        type(rename.get().getWindow().getDecorView(), "现场照片");
        rename.get().findViewById(R.id.btn_confirm).performClick();
        back(rename);
        expect(asList("申请程序", "读取Flash", "现场照片"), this::local);

        // Moves 现场照片 into 申请程序, row 0 of the move picker.
        tap(list, 2, R.id.img_sty);
        folder.findViewById(R.id.tv_mobile).performClick();
        ActivityController<MobileLocalActivity> move = screen(MobileLocalActivity.class);
        tap(move.get().findViewById(R.id.rv_lujing), 0, R.id.ll);
        move.get().findViewById(R.id.tv_queren).performClick();
        back(move);
        expect(asList("申请程序", "读取Flash"), this::local);
        // 申请程序 now holds the moved folder.
        tap(list, 0, R.id.ll);
        expect(asList("现场照片"), this::local);

        tap(list, 0, R.id.img_sty);
        folder.findViewById(R.id.tv_delete).performClick();
        confirmDialog();
        expect(Collections.emptyList(), this::local);
        // An empty folder shows the tv_nofile hint.
        assertEquals(View.VISIBLE, folder.findViewById(R.id.tv_nofile).getVisibility());
    }

    /**
     * Sorts rows saved in the database by size and deletes all selected rows, keeping the two
     * built-in folders.
     */
    @Test
    public void localFoldersSortBySizeAndSelectAllDeletesOnlyTheUsersRows() throws Exception {
        open("u2001", "Repair#01");
        // Type pkg is listed as a folder, without an extension; its size is null.
        LocalFolderBean reports = localRow("报告", "pkg", "0", null);
        // 月报 goes inside 报告 by its generated id, so it is not listed at the top level.
        localRow("月报", "txt", reports.getId() + "", "0.50");
        localRow("年报", "txt", "0", "12.00");
        localRow("周报", "txt", "0", "3.20");
        files.pause().stop(); // saved while the file screen was in the background
        files.restart().resume();
        View folder = tab(files.get().mBtnWenjianjia, FolderFragment.class);
        expect(asList("申请程序", "读取Flash", "报告", "年报.txt", "周报.txt"), this::local);
        folder.findViewById(R.id.shaixuan).performClick();
        popup(R.id.size_desc);
        // Size descending puts 年报 (12.00) before 周报 (3.20), then the rows without sizes in their
        // former order.
        expect(asList("年报.txt", "周报.txt", "申请程序", "读取Flash", "报告"), this::local);

        // Selecting one row enters select mode, where tv_quanxuan selects all.
        tap(folder.findViewById(R.id.rv_foioder), 0, R.id.img_sty);
        folder.findViewById(R.id.tv_quanxuan).performClick();
        folder.findViewById(R.id.tv_delete).performClick();
        confirmDialog();
        expect(asList("申请程序", "读取Flash"), this::local);
        // 月报, inside the deleted 报告, is gone from the database as well.
        assertTrue(SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.fileName.eq("月报")).queryList().isEmpty());
    }

    /**
     * Opens the file screen as the program screen does and checks the saved row takes the server's
     * file name and size.
     */
    @Test
    public void programDownloadTakesTheNameAndSizeTheServerGives() throws Exception {
        // No Home screen here: the server is reset and the session logged in directly.
        server = TestServer.fresh();
        TestServer.logIn("u2001", "Repair#01");
        // as the program screen opens the file screen: the address stands for the name, the file says its own
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileActivity.class).putExtra("type", "chuanshu").putExtra("id", "1")
                .putStringArrayListExtra("listUrl", new ArrayList<>(asList(server.base() + "/files/cloud/c41d77e3-seed-203")))
                .putStringArrayListExtra("listName", new ArrayList<>(asList("主板程序")));
        // Extra type chuanshu with id 1 starts a download into local folder 1 as the screen opens.
        files = Robolectric.buildActivity(FileActivity.class, intent).setup();
        // The row appears only when the download completes, so the test waits for it.
        TestServer.await(() -> SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq("1")).querySingle() != null);
        LocalFolderBean saved = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq("1")).querySingle();
        // The name comes from the file, not from listName 主板程序.
        assertEquals("参数表.xlsx", saved.getFileName());
        assertEquals("0.10", saved.getPageSize());
        // The saved page path holds the whole file.
        assertEquals(104857, new File(saved.getPage()).length());
    }
}
