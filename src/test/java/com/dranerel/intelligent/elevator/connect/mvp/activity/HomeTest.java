/*
 * Starts the home screen from a logged-in intent against a fresh MtsServer and checks what an
 * online start pulls down: a required app update, fault codes, the white list, authorities and
 * task package counts. startOnline waits for the toast that both syncs succeeded, so every test
 * goes on only after the syncs. Other tests move the main looper's clock on by five minutes to run
 * the operation-log upload. They also check that a revoked token, or a login stored under an older
 * date, sends the user back to LoginActivity with the stored user cleared.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.dranerel.intelligent.elevator.connect.TestServer;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskPackageBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.WhiteListBean;
import com.dranerel.intelligent.elevator.connect.storage.UserAuthority;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.MtsServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static HomeActivity startOnline(String account, String password) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestServer.logIn(account, password)).setup().get();
        // The toast joins both sync results with a newline, so it matches only once both the fault
        // codes and the white list are synced.
        TestServer.await(() -> "故障代码表同步成功\n白名单同步成功".equals(ShadowToast.getTextOfLatestToast()));
        return home;
    }

    /**
     * Stores a task package record as if its zip were already on the phone, with the zip name also
     * used as the file name.
     */
    private static void downloaded(String taskNumber, String zipName) {
        TaskPackageBean task = new TaskPackageBean();
        task.setTaskNumber(taskNumber);
        task.setZipName(zipName);
        task.setFileName(zipName);
        task.setDeadline("2030-06-30 18:00:00");
        task.save();
    }

    @Test
    public void onlineStartTakesUpdateFaultCodesWhiteListAuthoritiesAndTasks() throws Exception {
        MtsServer server = TestServer.fresh();
        JsonObject version = server.state().getAsJsonObject("appVersion");
        // Version 1.2.0 with isUpdate 1 makes the start open SettingActivity with a prompt that
        // cannot be cancelled.
        version.addProperty("versionId", "1.2.0");
        version.addProperty("isUpdate", "1");
        FaultCodeBean stale = new FaultCodeBean();
        // A fault code with id 99 that the server does not list. After the sync only ids 1 to 5
        // remain, so the local table is replaced, not merged.
        stale.id = 99L;
        stale.save();
        downloaded("RW2024001", "RW2024001_1"); // an older release than the server's newest
        downloaded("RW2024007", "RW2024007_1");

        HomeActivity home = startOnline("u2001", "Repair#01");

        List<Long> ids = new ArrayList<>();
        SQLite.select().from(FaultCodeBean.class).queryList().forEach(code -> ids.add(code.id));
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L, 5L), ids);
        List<String> macs = new ArrayList<>();
        SQLite.select().from(WhiteListBean.class).queryList().forEach(device -> macs.add(device.getMacAddress()));
        assertEquals(Arrays.asList("A4:C1:38:5E:10:01", "A4:C1:38:5E:10:02"), macs);
        // The tile list and the count in tv fill after the syncs, so both are awaited. The count
        // reads 1 for the two packages stored above.
        TestServer.await(() -> !home.bluetoothList.isEmpty() && "1".contentEquals(home.tv.getText()));
        List<String> granted = new ArrayList<>();
        for (UserAuthority.JurisdictionInfo info : UserStorage.getInstance().getUserAuth()) {
            granted.add(info.getJurisdictionCode());
        }
        // The authorities come back in the server's order.
        assertEquals(Arrays.asList("READ_AND_WRITE_FLASH", "SET_THE_CLOCK", "ERROR_CODE", "FLOOR_PRESET_TABLE", "FAULT_RECORD"), granted);
        // the floor preset table is granted but not offered to the REPAIR role
        assertEquals(Arrays.asList("读写Flash", "设置时钟", "故障代码", "故障记录"), home.bluetoothList);
        assertTrue(home.tv.isShown());

        // The update check started SettingActivity with the new version and a download URL built
        // on the server's base address.
        Intent update = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), update.getComponent().getClassName());
        assertEquals("1.2.0", update.getStringExtra("appVersion"));
        assertEquals(server.base() + "/files/app/smec-connect-1.1.2.apk", update.getStringExtra("downloadUrl"));
        // Building the settings screen from that intent shows the update prompt, which must be
        // showing and not cancelable.
        Robolectric.buildActivity(SettingActivity.class, update).setup();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertFalse(shadowOf(prompt).isCancelable());
    }

    @Test
    public void operationLogIsUploadedEveryFiveMinutes() throws Exception {
        MtsServer server = TestServer.fresh();
        startOnline("10000001", "Tech#2024");
        for (int upload = 1; upload <= 2; upload++) {
            // Moving the clock on five minutes fires the upload. The local log table empties once
            // the upload is answered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
            TestServer.await(() -> SQLite.select().from(AddOperationLogBean.class).queryList().isEmpty());
            List<String> functions = new ArrayList<>();
            for (JsonElement row : server.state().getAsJsonArray("operationLog")) {
                functions.add(row.getAsJsonObject().get("functionId").getAsString());
            }
            // The server keeps every uploaded row. The first upload carries login, updateDict and
            // an uploadLog row, and the second adds one more uploadLog.
            assertEquals(upload == 1 ? Arrays.asList("login", "updateDict", "uploadLog") : Arrays.asList("login", "updateDict", "uploadLog", "uploadLog"), functions);
        }
    }

    @Test
    public void rejectedTokenOrLoginOfAnotherDayGoesBackToLogin() throws Exception {
        MtsServer server = TestServer.fresh();
        HomeActivity home = startOnline("10000001", "Tech#2024");
        server.reset(); // every token revoked: the next call, the operation-log upload, is answered 44003
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // The rejected call finishes home, opens LoginActivity and clears the stored manager info.
        TestServer.await(home::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(UserStorage.getInstance().getUser().getManagerInfo());

        Intent intent = TestServer.logIn("10000001", "Tech#2024");
        // A stored login date of 2024-01-01 is not today's, so home finishes during setup and
        // returns to login.
        UserStorage.getInstance().stTime("2024-01-01");
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(UserStorage.getInstance().getUser().getManagerInfo());
    }
}
