/*
 * Checks the temporary-shield list reached from the police-block screen. Two shields opened by the
 * user in the app are added to the server state, next to one from another platform that is already
 * in the seed. The list must show all three with the platform, a countdown of the time left, and a
 * close button counting only the app's shields. Select-all plus close removes just those two.
 * Returning to the police-block screen must then show both elevators as no longer shielded.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.TestServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import standin.server.MtsServer;

@RunWith(RobolectricTestRunner.class)
public class BlockingElevatorListTest {
    @Test
    public void blockedElevatorsShowTheTimeLeftAndTheSelectedAreClosedTogether() throws Exception {
        MtsServer server = TestServer.fresh();
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        for (String contractNo : new String[]{"23SHA01-JHL-1", "21SHA07-GZM-2"}) { // shields the user opened in the app
            JsonObject shield = new JsonObject();
            shield.addProperty("eleContractNo", contractNo);
            shield.addProperty("filterCode", "100701");
            shield.addProperty("startTime", LocalDateTime.now().format(format));
            shield.addProperty("endTime", LocalDateTime.now().plusHours(2).format(format));
            shield.addProperty("platformMeaning", "联梯APP");
            shield.addProperty("userCode", "u2001");
            // Each shield starts now and ends two hours later; the countdown check below depends
            // on that.
            server.state().getAsJsonArray("shields").add(shield);
        }
        HomeActivity home = TestServer.home("u2001", "Repair#01");
        PoliceBlockActivity police = TestServer.open(home, R.id.policeBlock, PoliceBlockActivity.class).get();
        // Three rows are shielded: the two added here plus the seed's shield on 22GZH03-KLM-4.
        TestServer.await(() -> PoliceBlockTest.rows(police, R.id.maskedStateMeaning).equals(Arrays.asList("屏蔽", "屏蔽", "屏蔽")));
        ActivityController<BlockingElevatorListActivity> controller = TestServer.open(police, R.id.right, BlockingElevatorListActivity.class);
        BlockingElevatorListActivity screen = controller.get();

        TestServer.await(() -> PoliceBlockTest.rows(screen, R.id.eleContractNo, R.id.platformMeaning).equals(
                Arrays.asList("22GZH03-KLM-4 维保平台", "23SHA01-JHL-1 联梯APP", "21SHA07-GZM-2 联梯APP")));
        // Row 1 is 23SHA01-JHL-1. Its countdown reads 01:59:xx, or 02:00:00 if it is read within
        // the first second.
        View opened = PoliceBlockTest.row(screen, 1);
        String left = ((TextView) opened.findViewById(R.id.countdown)).getText().toString();
        assertTrue(left, left.matches("01:59:\\d\\d|02:00:00"));
        screen.findViewById(R.id.selectAll).performClick();
        TextView close = screen.findViewById(R.id.closeScreen);
        assertEquals("关闭临时屏蔽(2)", close.getText().toString()); // the shield of another platform cannot be chosen
        close.performClick();
        // The close sends both selected shields to the server, which drops them from its state.
        // The reloaded list keeps only the other platform's row.
        TestServer.await(() -> PoliceBlockTest.rows(screen, R.id.eleContractNo).equals(Arrays.asList("22GZH03-KLM-4")));
        JsonArray shields = server.state().getAsJsonArray("shields");
        assertEquals(1, shields.size());

        controller.pause().stop(); // back on the elevator list, which reloads
        // The order follows the list: the first two elevators are normal again and the third stays
        // shielded.
        TestServer.await(() -> PoliceBlockTest.rows(police, R.id.maskedStateMeaning).equals(Arrays.asList("正常", "正常", "屏蔽")));
    }
}
