package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.TestServer;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import standin.controller.Controller;
import standin.controller.ControllerStandIn;

/** Test support for the device screens: the server and controller stand-ins, Home connected, its tiles, the screens. */
final class Device {
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    private Device() {
    }

    /** The server stand-in at its seed and a fresh controller in reach. */
    static Controller start() throws Exception {
        BleManager.getInstance().cancelScan(); // a scan an earlier test left running
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.fresh();
        // the app keeps its files folder (HttpApi.LuJing) from its first start in the JVM; so does the phone's storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Paths.get(HttpApi.LuJing).getParent().getParent().getParent());
        return ControllerStandIn.start();
    }

    /** Closes the screens opened here (Home lets the controller go) and takes the controller away. */
    static void stop() throws InterruptedException {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) {
                opened.get(i).pause().stop().destroy();
            }
        }
        opened.clear();
        BleManager.getInstance().cancelScan();
        ControllerStandIn.stop();
        TestServer.settle();
    }

    /** Runs the main looper, its clock going on about as fast as real time, until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Logs in and waits until Home shows the tiles of the connected controller (start() first). */
    static HomeActivity home(String account, String password) throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, TestServer.logIn(account, password)).setup();
        opened.add(home);
        await(() -> ControllerStandIn.get().isConnected() && home.get().getString(R.string.tv_status6).equals(text(home.get(), R.id.tv_status))
                && !home.get().bluetoothList.isEmpty());
        return home.get();
    }

    /** Logs in as the technician (every function), lets Home connect the controller and taps the tile. */
    static <T extends Activity> T open(String tile, Class<T> screen) throws Exception {
        return open(home("10000001", "Tech#2024"), tile, screen);
    }

    /** Taps Home's tile and starts the screen it opens. */
    static <T extends Activity> T open(HomeActivity home, String tile, Class<T> screen) throws InterruptedException {
        tap(home.findViewById(R.id.bluetooth_rv), R.id.tv, tile, 0);
        return next(home, screen);
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        return started(from, screen).get();
    }

    /** Waits for the activity to start a screen of that class (others it starts are passed over) and starts it. */
    static <T extends Activity> ActivityController<T> started(Activity from, Class<T> screen) throws InterruptedException {
        Intent[] started = new Intent[1];
        await(() -> {
            for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                    started[0] = intent;
                    return true;
                }
            }
            return false;
        });
        ActivityController<T> controller = Robolectric.buildActivity(screen, started[0]).setup();
        opened.add(controller);
        return controller;
    }

    /** Taps the view that opens a popup menu, then the menu's item. */
    static void menu(View opener, int item) {
        opener.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
    }

    /** Clicks, in the list's row whose view textId shows the text, the view clickId (0: the row). */
    static void tap(RecyclerView list, int textId, String text, int clickId) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.contentEquals(((TextView) row.findViewById(textId)).getText())) {
                (clickId == 0 ? row : row.findViewById(clickId)).performClick();
                return;
            }
        }
        fail(text + " not listed");
    }

    /** Types into the field and presses the keyboard's "done". */
    static void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** The rows of the list, each the texts of its views with these ids joined by "|". */
    static List<String> rows(RecyclerView list, int... ids) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (int id : ids) {
                row.append(row.length() == 0 ? "" : "|").append(((TextView) list.getChildAt(i).findViewById(id)).getText());
            }
            rows.add(row.toString());
        }
        return rows;
    }

    static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        assertNotNull(view);
        return view.getText().toString();
    }

    /** The function ids of the operation-log rows saved so far that are among the given ones, in order. */
    static List<String> logged(String... functions) {
        return logRows(functions).map(AddOperationLogBean::getFunctionId).collect(Collectors.toList());
    }

    /** The operation-log rows of a function: "<log name> <request> <response>". */
    static List<String> log(String function) {
        return logRows(function).map(row -> row.getLogName() + " " + row.getRequestType() + " " + row.getResponseType())
                .collect(Collectors.toList());
    }

    private static Stream<AddOperationLogBean> logRows(String... functions) {
        return SQLite.select().from(AddOperationLogBean.class).queryList().stream()
                .filter(row -> Arrays.asList(functions).contains(row.getFunctionId()));
    }
}
