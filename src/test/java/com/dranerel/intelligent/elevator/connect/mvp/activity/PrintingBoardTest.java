/*
 * Exercises the stored-code board opened from plate verification, using codes saved through
 * PlateVerificationTest.store. The test checks that the board lists only the logged-in user's
 * codes, and that deleting a row removes it at once. Picking a row closes the board and fills the
 * plate screen. Clearing then empties the list but leaves another user's row in the database.
 * setUp empties the PrintingBoardBean table and starts ControllerStandIn; tearDown stops scanning
 * and the controller, then lets TestServer settle.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.TestServer;
import com.dranerel.intelligent.elevator.connect.mvp.bean.PrintingBoardBean;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.controller.ControllerStandIn;

/** Stored codes (PrintingBoardActivity, opened from plate verification): list, delete, clear, pick. */
@RunWith(RobolectricTestRunner.class)
public class PrintingBoardTest {
    @Before
    public void setUp() throws Exception {
        TestServer.fresh();
        // Rows left by earlier tests would show up in the list and break the row count checked
        // after clearing.
        SQLite.delete().from(PrintingBoardBean.class).execute();
        BleManager.getInstance().cancelScan();
        ControllerStandIn.start();
    }

    @After
    public void tearDown() throws InterruptedException {
        BleManager.getInstance().cancelScan();
        ControllerStandIn.stop();
        TestServer.settle();
    }

    /**
     * Taps the add button, then waits until the plate screen has recorded the board's intent. It
     * builds the board from that exact intent so any extras reach it. getNextStartedActivity
     * consumes the intent, so the second call in the test gets the new one.
     */
    private static PrintingBoardActivity openBoard(PlateVerificationActivity plate) throws InterruptedException {
        plate.findViewById(R.id.tianjia).performClick();
        TestServer.await(() -> shadowOf(plate).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(PrintingBoardActivity.class, shadowOf(plate).getNextStartedActivity()).setup().get();
    }

    private static List<TextView> rows(PrintingBoardActivity board) {
        RecyclerView list = board.findViewById(R.id.rv);
        // Measures and lays out the list in a 1000 by 1000 box so the adapter's rows are attached
        // as children before they are counted.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        List<TextView> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only each row's name view is kept; callers reach a row's other views, such as
            // tv_delete, through its parent.
            names.add(list.getChildAt(i).findViewById(R.id.tv_codeName));
        }
        return names;
    }

    private static List<String> texts(List<TextView> rows) {
        List<String> texts = new ArrayList<>();
        rows.forEach(row -> texts.add(row.getText().toString()));
        return texts;
    }

    @Test
    public void listedCodesAreDeletedClearedOrPickedForVerification() throws Exception {
        PlateVerificationTest.store("23SHA01-JHL-1", "", "7F3A91C2E05B", "10000001");
        PlateVerificationTest.store("21SHA07-GZM-2", "23SHA01-JHL-1", "3D8E0A6F21C4", "10000001");
        PlateVerificationTest.store("19BJS-0032-2", "", "0C95F2B7D4E1", "u2001"); // another user's code
        PlateVerificationActivity plate = PlateVerificationTest.openPlateVerification();

        PrintingBoardActivity board = openBoard(plate);
        // The u2001 code is absent. The second code is shown with its parent code, the second
        // store argument, in parentheses.
        assertEquals(Arrays.asList("23SHA01-JHL-1", "21SHA07-GZM-2 (23SHA01-JHL-1)"), texts(rows(board)));
        ((View) rows(board).get(0).getParent()).findViewById(R.id.tv_delete).performClick();
        assertEquals(Arrays.asList("21SHA07-GZM-2 (23SHA01-JHL-1)"), texts(rows(board)));
        // Picking the remaining row finishes the board. It hands that row's stored code, the third
        // store argument, back to tv_code on the plate screen, which then enables its button.
        rows(board).get(0).performClick();
        assertTrue(board.isFinishing());
        TestServer.await(() -> "3D8E0A6F21C4".contentEquals(((TextView) plate.findViewById(R.id.tv_code)).getText()));
        assertTrue(plate.findViewById(R.id.but).isEnabled());

        board = openBoard(plate);
        board.findViewById(R.id.tv_titlebar_right).performClick(); // 清空
        // Clearing is checked by waiting on the table rather than once, and exactly one row, owned
        // by u2001, must be left.
        TestServer.await(() -> SQLite.select().from(PrintingBoardBean.class).queryList().size() == 1);
        assertEquals("u2001", SQLite.select().from(PrintingBoardBean.class).queryList().get(0).getUser()); // another user's code stays
        assertTrue(rows(board).isEmpty());
        assertEquals(View.VISIBLE, board.findViewById(R.id.tv_nofile).getVisibility());
    }
}
