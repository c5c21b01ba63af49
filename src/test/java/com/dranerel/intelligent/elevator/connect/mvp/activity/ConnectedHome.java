package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.controller.Controller;
import standin.controller.ControllerStandIn;

/** Test support for the device jobs: the user logged in, Home connected to a fresh controller, a tile tapped. */
final class ConnectedHome {
    static Controller controller;

    private ConnectedHome() {
    }

    /** Runs the main looper (its clock too, for Home's delayed scan) until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static HomeActivity start(String account, String password) throws Exception {
        TestServer.fresh();
        BleManager.getInstance().cancelScan(); // a scan an earlier test left running
        controller = ControllerStandIn.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestServer.logIn(account, password)).setup().get();
        TextView status = home.findViewById(R.id.tv_status);
        await(() -> home.getString(R.string.tv_status6).contentEquals(status.getText()) && !home.bluetoothList.isEmpty());
        return home;
    }

    /** Taps the tile and opens the screen it starts. */
    static <T extends Activity> T open(HomeActivity home, String tile, Class<T> screen) throws InterruptedException {
        RecyclerView tiles = home.findViewById(R.id.bluetooth_rv);
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 2000);
        tiles.getChildAt(home.bluetoothList.indexOf(tile)).performClick();
        return next(home, screen).get();
    }

    /** Waits for the app to start a screen of that class and opens it (other starts, e.g. Bluetooth requests, are passed over). */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) throws InterruptedException {
        Intent[] intent = new Intent[1];
        TestServer.await(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null && intent[0].getComponent() != null
                && screen.getName().equals(intent[0].getComponent().getClassName()));
        return Robolectric.buildActivity(screen, intent[0]).setup();
    }

    /** Takes the controller out of reach again (after each test). */
    static void stop() throws InterruptedException {
        BleManager.getInstance().cancelScan();
        ControllerStandIn.stop();
        TestServer.settle();
    }
}
