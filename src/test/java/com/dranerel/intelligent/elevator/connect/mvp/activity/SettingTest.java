/*
 * Exercises the settings screen against a test server: the update check with a newer version and
 * then a forced one, the fault-code table sync, clearing cached task packages, and logging out.
 * Dialogs are handled through latestAlert, which finds the newest alert still on screen, and
 * confirm, which presses that alert's positive button and then idles the main looper so the work
 * posted by the click has run before the next assertion. taskPackage seeds both the files on disk
 * and the TaskPackageBean row that cache clearing and the size display work from.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.TestServer;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ParamsBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskPackageBean;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import standin.server.MtsServer;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * Walks the shown dialogs from newest to oldest, because dismissed dialogs stay in the list.
     * It returns null when no alert is showing, and the tests use that null as the "not yet" state
     * in their await conditions.
     */
    private static AlertDialog latestAlert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) {
                return (AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    private static void confirm() {
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Without this idle, handlers that the button click posted to the main thread would not
        // yet have run when the caller asserts on their results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checksForUpdateAndUpdatesTheFaultCodeTable() throws Exception {
        MtsServer server = TestServer.fresh();
        TestServer.logIn("10000001", "Tech#2024");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();

        setting.findViewById(R.id.ll_update).performClick();
        TestServer.await(() -> setting.getString(R.string.already_last).equals(ShadowToast.getTextOfLatestToast()));
        // The first check, with the server's unchanged version, only toasts that the app is
        // already current. Raising the server's version id makes the second check offer an update.
        server.state().getAsJsonObject("appVersion").addProperty("versionId", "1.1.10"); // newer than 1.1.2
        setting.findViewById(R.id.ll_update).performClick();
        TestServer.await(() -> latestAlert() != null);
        // Without isUpdate set on the server's version, the update dialog can be cancelled.
        assertTrue(shadowOf(latestAlert()).isCancelable());

        latestAlert().dismiss();
        // Saves a row with id 99 that the server does not send. The sync must remove it, so the
        // table ends with exactly the server's 5 codes and no row 99.
        FaultCodeBean stale = new FaultCodeBean();
        stale.id = 99L;
        stale.save();
        setting.findViewById(R.id.ll_fault_code_table).performClick();
        TestServer.await(() -> "故障代码表同步成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, SQLite.select().from(FaultCodeBean.class).queryList().size());
        assertNull(SQLite.select().from(FaultCodeBean.class).where(FaultCodeBean_Table.id.eq(99L)).querySingle());
        // The sync also records an operation log entry named 更新故障代码表 with the function id
        // updateGzdm.
        assertEquals("updateGzdm", SQLite.select().from(AddOperationLogBean.class).where(AddOperationLogBean_Table.logName.eq("更新故障代码表")).querySingle().getFunctionId());
    }

    @Test
    public void aConfirmedUpdateIsQueuedAndAForcedOneClosesTheApp() throws Exception {
        MtsServer server = TestServer.fresh();
        JsonObject version = server.state().getAsJsonObject("appVersion");
        version.addProperty("versionId", "1.2.7");
        HomeActivity home = TestServer.home("10000001", "Tech#2024");
        SettingActivity setting = TestServer.open(home, R.id.Setting, SettingActivity.class).get();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) setting.getSystemService(Context.DOWNLOAD_SERVICE));

        setting.findViewById(R.id.ll_update).performClick();
        TestServer.await(() -> latestAlert() != null);
        confirm();
        // Confirming queues exactly one download request and leaves both screens open.
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        // The download URI comes from the server's file path, which names 1.1.2. The local file
        // name is built from the version id, 1.2.7, so the two names differ.
        assertEquals(server.base() + "/files/app/smec-connect-1.1.2.apk", request.getUri().toString());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "smec-connect1.2.7.apk").getPath(),
                request.getDestination().getPath());
        assertFalse(home.isFinishing() || setting.isFinishing());

        // With isUpdate "1", the confirmed update still queues a second download and then finishes
        // both the home and settings screens.
        version.addProperty("isUpdate", "1");
        setting.findViewById(R.id.ll_update).performClick();
        TestServer.await(() -> latestAlert() != null);
        confirm();
        assertEquals(2, downloads.getRequestCount());
        assertTrue(home.isFinishing() && setting.isFinishing());
    }

    /**
     * Creates the package folder with name.txt inside it and a sibling name.zip next to it, then
     * saves a TaskPackageBean pointing at the folder. The deadline decides whether cache clearing
     * removes the package, and the size feeds the total the screen shows.
     */
    private static File taskPackage(String name, String deadline, String size) throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        folder.mkdirs();
        new File(folder, name + ".txt").createNewFile();
        new File(folder.getPath() + ".zip").createNewFile();
        TaskPackageBean task = new TaskPackageBean();
        task.setZipName(name);
        task.setFilePath(folder.getPath());
        task.setDeadline(deadline);
        task.setFileSize(size);
        task.save();
        return folder;
    }

    @Test
    public void clearsExpiredCacheAndLogsOut() throws Exception {
        TestServer.fresh();
        TestServer.logIn("10000001", "Tech#2024");
        File expired = taskPackage("RW2020001_1", "2020-06-30 18:00:00", "1.5");
        File current = taskPackage("RW2024007_1", "2099-12-31 18:00:00", "2.0");
        new ParamsBean().save();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = setting.findViewById(R.id.tv_size);
        // Only the expired package's 1.5 counts toward the shown size. The 2.0 of the package with
        // the 2099 deadline is not included.
        assertEquals("1.5 MB", size.getText().toString());

        setting.findViewById(R.id.ll_clear_cache).performClick();
        TestServer.await(() -> latestAlert() != null);
        confirm();
        // Clearing deletes the expired package's folder, zip and row, and keeps the current
        // package. It also empties ParamsBean, and the shown size drops to 0.0 MB.
        assertEquals("0.0 MB", size.getText().toString());
        assertFalse(expired.exists() || new File(expired.getPath() + ".zip").exists());
        assertTrue(current.exists() && new File(current.getPath() + ".zip").exists());
        assertEquals(1, SQLite.select().from(TaskPackageBean.class).queryList().size());
        assertEquals(0, SQLite.select().from(ParamsBean.class).queryList().size());

        setting.findViewById(R.id.ll_drop_out).performClick();
        TestServer.await(() -> latestAlert() != null);
        confirm();
        // Logging out clears the stored manager info, starts the login screen and finishes the
        // settings screen.
        assertNull(UserStorage.getInstance().getUser().getManagerInfo());
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }
}
