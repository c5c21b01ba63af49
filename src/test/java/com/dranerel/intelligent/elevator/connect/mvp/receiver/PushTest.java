/*
 * Robolectric tests of how CustomJPushReceiver handles an opened notification. open broadcasts the
 * opened action with a JSON extras string and returns the intent of the next activity the app
 * starts. Each test resets the test server and logs in first. The tests cover routing by the
 * "path" field, the forced update prompt and its version check, and a disable notification that
 * sends the next start to login.
 */
package com.dranerel.intelligent.elevator.connect.mvp.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.dranerel.intelligent.elevator.connect.TestServer;
import com.dranerel.intelligent.elevator.connect.mvp.activity.HomeActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.LoginActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.SettingActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.TaskListActivity;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.service.JPushMessageReceiver;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /** The user opens a push notification with these extras; returns the intent of the screen the app opens. */
    private static Intent open(String extras) {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing first ensures the returned intent comes from this broadcast only.
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED).setClass(app, CustomJPushReceiver.class)
                .putExtra(JPushMessageReceiver.EXTRA_TITLE, "联梯").putExtra(JPushMessageReceiver.EXTRA_EXTRAS, extras));
        // Idling runs the receiver before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void notificationOpensTheScreenItNamesOrHome() throws Exception {
        TestServer.fresh();
        TestServer.logIn("10000001", "Tech#2024");
        assertEquals(TaskListActivity.class.getName(), open("{\"path\":\"TaskListActivity\"}").getComponent().getClassName());
        // A path naming no activity falls back to HomeActivity, as an empty path does on the next
        // line.
        assertEquals(HomeActivity.class.getName(), open("{\"path\":\"NoSuchActivity\"}").getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), open("{\"path\":\"\"}").getComponent().getClassName());
    }

    @Test
    public void updateNotificationOpensTheUpdatePromptUnlessInstalled() throws Exception {
        TestServer.fresh();
        TestServer.logIn("10000001", "Tech#2024");
        String update = "{\"path\":\"SettingActivity\",\"forceUpdate\":\"1\",\"appVersion\":\"%s\",\"downloadUrl\":\"http://127.0.0.1/app.apk\"}";
        // With appVersion 1.2.0 the notification opens SettingActivity carrying the update extras.
        Intent setting = open(String.format(update, "1.2.0"));
        assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());
        // Starting SettingActivity with that intent shows the update prompt.
        Robolectric.buildActivity(SettingActivity.class, setting).setup();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // forceUpdate "1" makes the prompt non-cancelable.
        assertFalse(shadowOf(prompt).isCancelable());

        // The same extras with appVersion 1.1.2 open HomeActivity instead of the prompt.
        assertEquals(HomeActivity.class.getName(), open(String.format(update, "1.1.2")).getComponent().getClassName());
    }

    @Test
    public void disableNotificationSendsTheNextStartToLogin() throws Exception {
        TestServer.fresh();
        TestServer.logIn("10000001", "Tech#2024");
        // disable "1" opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), open("{\"path\":\"LoginActivity\",\"disable\":\"1\"}").getComponent().getClassName());

        // After the disable, a later start of HomeActivity finishes itself. The next asserts check
        // that it starts LoginActivity and clears the stored manager info.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, open("{\"path\":\"\"}")).setup().get();
        TestServer.await(home::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, UserStorage.getInstance().getUser().getManagerInfo());
    }
}
