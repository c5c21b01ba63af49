/*
 * Drives the elevator-function flow in Robolectric for a user logged in through Home. A QR scan
 * with nothing after the colon is refused, and so is an elevator the user has no rights to, with
 * no screen started. A permitted contract number then opens the sweep list. The list part checks
 * the rows, the summary of optional and standard counts, both filter choices, a text search and
 * the detail dialog of a row. Two helpers read row codes once the list has settled and pick a
 * filter from the popup.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ElevatorFunctionTest {
    /** The function codes the list shows, once it has as many rows as expected. */
    private static List<String> codes(RecyclerView list, int rows) throws InterruptedException {
        // Waits until the list holds exactly rows children, so a list still filling or shrinking
        // after a filter is not read early.
        TestServer.await(() -> list.getChildCount() == rows);
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
            codes.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_funcCode)).getText().toString());
        }
        return codes;
    }

    /**
     * Clicks shaixuan to show the popup, then clicks the given choice inside it;
     * getLatestPopupWindow finds the popup only if that click showed one.
     */
    private static void filter(ElevatorFunctionSweepListActivity list, int choice) {
        list.findViewById(R.id.shaixuan).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(choice).performClick();
    }

    @Test
    public void functionsOfAConfirmedContractAreFilteredSearchedAndShown() throws Exception {
        TestServer.fresh();
        HomeActivity home = TestServer.home("u2001", "Repair#01");
        ElevatorFunctionActivity screen = TestServer.open(home, R.id.elevator_function, ElevatorFunctionActivity.class).get();
        View query = screen.findViewById(R.id.but);
        TestServer.scanned(screen, "ELE:"); // nothing after the colon
        assertEquals("请扫描正确的二维码", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_search_for)).setText("19BJS-0032-2");
        TestServer.await(() -> screen.findViewById(R.id.ll_Dialog).isShown());
        screen.findViewById(R.id.but_qr).performClick();
        TestServer.await(query::isEnabled); // no related numbers: the query is offered at once
        query.performClick();
        TestServer.await(() -> "您没有该电梯的权限".equals(ShadowToast.getTextOfLatestToast()));
        // settle lets pending work finish, so the check that no screen was started comes after the
        // refusal has run its course.
        TestServer.settle();
        assertNull(shadowOf(screen).getNextStartedActivity());

        ((EditText) screen.findViewById(R.id.et_search_for)).setText("23SHA01-JHL-1");
        TestServer.await(() -> "23SHA01-JHL-1".equals(((TextView) screen.findViewById(R.id.tv3)).getText().toString()));
        screen.findViewById(R.id.but_qr).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_quxiao).performClick(); // keeps the typed number
        query.performClick();
        TestServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The list screen is built from the intent the query started, so it gets the extras the
        // app passed.
        ElevatorFunctionSweepListActivity list = Robolectric.buildActivity(ElevatorFunctionSweepListActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv);

        assertEquals(Arrays.asList("F001", "F014", "F022", "F105", "F131"), codes(rows, 5));
        assertEquals("自选功能2个，标准功能3个", ((TextView) list.findViewById(R.id.tv)).getText().toString());
        // The standard filter keeps F001, F014 and F022 and the optional filter keeps F105 and
        // F131, so together the two filters cover all five rows.
        filter(list, R.id.time_biaozhun);
        assertEquals(Arrays.asList("F001", "F014", "F022"), codes(rows, 3));
        filter(list, R.id.name_zixuan);
        assertEquals(Arrays.asList("F105", "F131"), codes(rows, 2));
        ((EditText) list.findViewById(R.id.et_search_for)).setText("消防");
        // F022 is a standard code, so the search result is not limited to the optional filter
        // chosen just before.
        assertEquals(Arrays.asList("F022"), codes(rows, 1));
        // Tapping the only remaining row opens a dialog with that function's description.
        rows.getChildAt(0).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("消防开关动作后直驶消防层", ((TextView) detail.findViewById(R.id.funcDesc)).getText().toString());
    }
}
