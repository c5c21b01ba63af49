package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.TestServer;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.controller.Controller;
import standin.controller.ControllerStandIn;

/** Test support for the device screens: Home after a login, connected to the controller stand-in; its tiles. */
final class ConnectedHome {
    static Controller controller;
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    private ConnectedHome() {
    }

    /**
     * Starts a fresh controller stand-in (ControllerStandIn.get()), logs in as the user with every function and waits
     * until Home shows the tiles of the connected controller.
     */
    static HomeActivity start() throws Exception {
        return start("10000001", "Tech#2024");
    }

    static HomeActivity start(String account, String password) throws Exception {
        BleManager.getInstance().cancelScan(); // a scan an earlier test left running
        shadowOf(Looper.getMainLooper()).idle();
        controller = ControllerStandIn.start();
        TestServer.fresh();
        HomeActivity home = build(HomeActivity.class, TestServer.logIn(account, password));
        TextView status = home.findViewById(R.id.tv_status);
        await(() -> controller.isConnected() && home.getString(R.string.tv_status6).contentEquals(status.getText())
                && !home.bluetoothList.isEmpty());
        return home;
    }

    /** Starts the screen; stop() closes it. */
    static <T extends Activity> T build(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Closes the screens (Home lets the controller go) and takes the controller away. */
    static void stop() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) {
                opened.get(i).pause().stop().destroy();
            }
        }
        opened.clear();
        BleManager.getInstance().cancelScan();
        ControllerStandIn.stop();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the tile and starts the screen it opens. */
    static <T extends Activity> T open(HomeActivity home, String tile, Class<T> screen) throws InterruptedException {
        RecyclerView tiles = home.findViewById(R.id.bluetooth_rv);
        tiles.scrollToPosition(home.bluetoothList.indexOf(tile));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (tile.contentEquals(((TextView) tiles.getChildAt(i).findViewById(R.id.tv)).getText())) {
                tiles.getChildAt(i).performClick();
            }
        }
        return build(screen, started(home, screen));
    }

    /** Waits for the app to start a screen of that class and opens it. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(screen, started(from, screen)).setup();
        opened.add(controller);
        return controller;
    }

    /** Waits for the intent the app starts the screen with (skipping others the app started before). */
    static Intent started(Activity from, Class<? extends Activity> screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null
                && next[0].getComponent().getClassName().equals(screen.getName()));
        return next[0];
    }

    /** Types into the field and presses the keyboard's "done". */
    static void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** The operation-log rows of a function: "<log name> <request> <response>". */
    static List<String> log(String functionId) {
        List<String> rows = new ArrayList<>();
        for (AddOperationLogBean row : SQLite.select().from(AddOperationLogBean.class).queryList()) {
            if (functionId.equals(row.getFunctionId())) {
                rows.add(row.getLogName() + " " + row.getRequestType() + " " + row.getResponseType());
            }
        }
        return rows;
    }

    /** Runs the main looper and its clock (100 ms a step) until the condition holds; replies come on other threads. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
