/*
 * Runs the elevator shielding list of a REPAIR user against a fresh MtsServer. The list is
 * filtered through the search form and refreshed by a pull, and then a temporary shield is opened
 * and closed on one row. Rows are bound straight through the adapter instead of being laid out, so
 * every row can be read and its buttons clicked. The server's state is read back to check the new
 * shield's end time and platform.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.TestServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.MtsServer;

@RunWith(RobolectricTestRunner.class)
public class PoliceBlockTest {
    /** Row i as the list's adapter binds it (the screen shows only the first rows). */
    static View row(Activity screen, int i) {
        RecyclerView list = screen.findViewById(R.id.rv);
        // Binding a fresh holder for position i gives the row's views without layout, and clicks
        // on them reach the listeners the adapter set when binding.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** Each row's texts of the views, joined by a space; empty while the list is refilled on the network thread. */
    static List<String> rows(Activity screen, int... views) {
        RecyclerView list = screen.findViewById(R.id.rv);
        List<String> rows = new ArrayList<>();
        try {
            // The adapter and its count are read each round because the network thread can swap
            // the data mid-loop.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                List<CharSequence> texts = new ArrayList<>();
                for (int view : views) {
                    texts.add(((TextView) row(screen, i).findViewById(view)).getText());
                }
                rows.add(String.join(" ", texts));
            }
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            // A row bound while the list is being replaced can throw. The partial result is
            // dropped so the caller's await polls again.
            rows.clear();
        }
        return rows;
    }

    private static void rows(PoliceBlockActivity screen, List<String> expected) throws InterruptedException {
        TestServer.await(() -> rows(screen, R.id.eleContractNo, R.id.maskedStateMeaning).equals(expected));
    }

    private static void tapRow(PoliceBlockActivity screen, int row, int button, String message) throws InterruptedException {
        ShadowToast.reset();
        row(screen, row).findViewById(button).performClick();
        TestServer.await(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void listIsSearchedAndRefreshedAndATemporaryShieldOpenedAndClosed() throws Exception {
        MtsServer server = TestServer.fresh();
        HomeActivity home = TestServer.home("u2001", "Repair#01");
        PoliceBlockActivity screen = TestServer.open(home, R.id.policeBlock, PoliceBlockActivity.class).get();
        List<String> all = Arrays.asList("23SHA01-JHL-1 正常", "21SHA07-GZM-2 正常", "22GZH03-KLM-4 屏蔽");
        rows(screen, all); // the elevators of the user, not the one of another branch

        screen.findViewById(R.id.senior).performClick();
        // The form is started for a result, so its result intent is handed back to the list by
        // hand after the search tap.
        Intent search = shadowOf(screen).getNextStartedActivityForResult().intent;
        SearchListActivity form = Robolectric.buildActivity(SearchListActivity.class, search).setup().get();
        ((EditText) form.findViewById(R.id.customerName)).setText("静安");
        form.findViewById(R.id.search).performClick();
        shadowOf(screen).receiveResult(search, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        rows(screen, Arrays.asList("23SHA01-JHL-1 正常", "21SHA07-GZM-2 正常"));
        SwipeRefreshLayout pulled = screen.findViewById(R.id.swipeRefreshLayout); // as when pulled down
        pulled.setRefreshing(true);
        // setRefreshing(true) does not call the refresh listener, so onRefresh is called through
        // the private mListener field, as a pull would.
        Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refresh.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(pulled)).onRefresh();
        rows(screen, all);
        // The indicator turns off once the reload is done.
        TestServer.await(() -> !pulled.isRefreshing());

        row(screen, 0).findViewById(R.id.onOpen).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The time just before confirming is the baseline for checking the end time.
        LocalDateTime opened = LocalDateTime.now();
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_queren).performClick(); // the first duration, 2 hours
        TestServer.await(() -> "开启成功".equals(ShadowToast.getTextOfLatestToast()));
        rows(screen, Arrays.asList("23SHA01-JHL-1 屏蔽", "21SHA07-GZM-2 正常", "22GZH03-KLM-4 屏蔽"));
        // Index 1 is the shield just added after the one the server already held.
        JsonObject shield = server.state().getAsJsonArray("shields").get(1).getAsJsonObject();
        LocalDateTime end = LocalDateTime.parse(shield.get("endTime").getAsString(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        // Two hours is 120 minutes. A tolerance of one minute covers the time between this
        // baseline and the server's timestamp.
        assertEquals(120, Duration.between(opened, end).toMinutes(), 1);
        assertEquals("联梯APP", shield.get("platformMeaning").getAsString());

        // Row 2's shield comes from another platform, and closing it here is refused. Row 0's new
        // shield closes, and the list returns to its first state.
        tapRow(screen, 2, R.id.onOff, "该屏蔽由维保平台设置，不能在此关闭");
        tapRow(screen, 0, R.id.onOff, "关闭成功");
        rows(screen, all);
    }
}
