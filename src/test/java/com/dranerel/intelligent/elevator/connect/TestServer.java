package com.dranerel.intelligent.elevator.connect;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dranerel.intelligent.elevator.connect.mvp.activity.HomeActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.LoginActivity;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import standin.server.MtsServer;

/**
 * Test support: the server stand-in on the port of mts.server (started once per JVM), back at its seed for each
 * test, and the login steps of a user.
 */
public final class TestServer {
    private TestServer() {
    }

    /** The stand-in at its seed; the permissions the app asks for granted, as the user does on the first start. */
    public static MtsServer fresh() throws Exception {
        MtsServer server = MtsServer.start();
        server.reset();
        // UserStorage keeps the preferences of the application it was made with; every test has a new application
        Field instance = UserStorage.class.getDeclaredField("userStorage");
        instance.setAccessible(true);
        instance.set(null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return server;
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Hands the screen a scanner's result with the text, as the scanner does when it decodes one. */
    public static void scanned(Activity screen, String text) throws Exception {
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(screen, 0, Activity.RESULT_OK, new Intent().putExtra("codedContent", text));
    }

    /** Lets work on other threads finish where nothing is expected to happen. */
    public static void settle() throws InterruptedException {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tapLogin(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_view_delete)).setText(account);
        ((EditText) login.findViewById(R.id.et_view_send)).setText(password);
        login.findViewById(R.id.login_btn_att_log).performClick();
    }

    /** Logs in on the login screen; returns the intent it opens the home screen with. */
    public static Intent logIn(String account, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(login).clearNextStartedActivities(); // the list is the application's: drop what other screens started
        tapLogin(login, account, password);
        Intent[] home = new Intent[1];
        await(() -> (home[0] = shadowOf(login).getNextStartedActivity()) != null);
        return home[0];
    }

    /** Logs in and opens the home screen as the login screen does; waits for its online start-up. */
    public static HomeActivity home(String account, String password) throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn(account, password)).setup().get();
        await(() -> "故障代码表同步成功\n白名单同步成功".equals(ShadowToast.getTextOfLatestToast()));
        return home;
    }

    /** Taps the view and starts the screen it opens, with the intent the app made. */
    public static <T extends Activity> ActivityController<T> open(Activity from, int view, Class<T> screen) {
        shadowOf(from).clearNextStartedActivities();
        from.findViewById(view).performClick();
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup();
    }
}
