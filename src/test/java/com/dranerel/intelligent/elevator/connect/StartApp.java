package com.dranerel.intelligent.elevator.connect;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.mvp.activity.LoginActivity;
import com.dranerel.intelligent.elevator.connect.mvp.receiver.CustomJPushReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.service.JPushMessageReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.server.MtsServer;

/**
 * The start command (see README): starts the server stand-in on the address of mts.server, opens the manifest's
 * launcher screen the way a user does, prints what it holds and saves a screenshot. With -Daccount= and -Dpassword=
 * it logs in on that screen and shows the screen the login opens (the home screen after its online start). With
 * -Dpush=<extras JSON> it then delivers a push notification the user opens and shows the screen the app opens for it.
 * Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h780dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        MtsServer.start();
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        standin.controller.ControllerStandIn.start(); // the elevator controller is in reach
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        if (System.getProperty("account") != null) {
            activity = logIn((LoginActivity) activity, System.getProperty("account"), System.getProperty("password", ""));
        }
        if (System.getProperty("push") != null) {
            // the user opens a push notification with these extras; the JPush stand-in hands it to the app's receiver
            app.sendBroadcast(new Intent(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED).setClass(app, CustomJPushReceiver.class)
                    .putExtra(JPushMessageReceiver.EXTRA_EXTRAS, System.getProperty("push")));
            activity = follow(activity);
        }

        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(root, "  ");

        File out = new File("target/start/screen.png");
        out.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    /** Types and taps as a user, then opens the screens the app starts (if any) and lets them load for 3 s. */
    private static Activity logIn(LoginActivity login, String account, String password) throws Exception {
        ((EditText) login.findViewById(R.id.et_view_delete)).setText(account);
        ((EditText) login.findViewById(R.id.et_view_send)).setText(password);
        login.findViewById(R.id.login_btn_att_log).performClick();
        return follow(login);
    }

    private static Activity follow(Activity shown) throws Exception {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(shown).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        return shown;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            System.out.println(indent + view.getClass().getSimpleName() + " " + name(view) + ": " + shown);
        } else if (view.getId() != View.NO_ID) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String name(View view) {
        try {
            return view.getId() == View.NO_ID ? "" : "#" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
