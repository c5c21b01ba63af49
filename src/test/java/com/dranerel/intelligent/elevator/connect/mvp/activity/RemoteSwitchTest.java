/*
 * Switches the alarm filter and the forty-eight-hour permission of one elevator held by MtsServer.
 * Each tap is checked twice: by the toast it shows and by the boolean it changes in that
 * elevator's JSON. tap resets the toasts before clicking, then waits for the expected text.
 * Switching to a state that is already in place gives a failure toast.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.TestServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.MtsServer;

@RunWith(RobolectricTestRunner.class)
public class RemoteSwitchTest {
    private static void tap(RemoteSwitchActivity screen, int button, String message) throws InterruptedException {
        // Without the reset, a wait for a message equal to the one before would pass at once.
        ShadowToast.reset();
        screen.findViewById(button).performClick();
        TestServer.await(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void alarmFilterAndFortyEightHourPermissionAreSwitched() throws Exception {
        MtsServer server = TestServer.fresh();
        // Element 2 of the server's elevators is 22GZH03-KLM-4. The asserts below read this same
        // JsonObject after each tap.
        JsonObject elevator = server.state().getAsJsonArray("elevators").get(2).getAsJsonObject();
        assertEquals("22GZH03-KLM-4", elevator.get("contractNo").getAsString());
        HomeActivity home = TestServer.home("u2001", "Repair#01");
        RemoteSwitchActivity screen = TestServer.open(home, R.id.remoteSwitch, RemoteSwitchActivity.class).get();
        // The action button stays disabled until an elevator has been chosen.
        assertFalse(screen.findViewById(R.id.but).isEnabled());
        TestServer.scanned(screen, "ELE:"); // nothing after the colon
        assertEquals("请扫描正确的二维码", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.mEtSearchFor)).setText("22GZH03-KLM-4");
        // Entering the contract number brings up ll_Dialog; confirming with but_qr then shows the
        // ll_LEHY panel with the switches.
        TestServer.await(() -> screen.findViewById(R.id.ll_Dialog).isShown());
        screen.findViewById(R.id.but_qr).performClick();
        assertTrue(screen.findViewById(R.id.ll_LEHY).isShown());

        tap(screen, R.id.but1, "开启失败"); // the filter is on already
        tap(screen, R.id.but, "关闭成功");
        assertFalse(elevator.get("alarmFilter").getAsBoolean());
        tap(screen, R.id.but1, "开启成功");
        assertTrue(elevator.get("alarmFilter").getAsBoolean());
        // but2 grants the permission and but3 removes it; the second but3 fails because the
        // permission is already off.
        tap(screen, R.id.but2, "开通成功");
        assertTrue(elevator.get("proPermission").getAsBoolean());
        tap(screen, R.id.but3, "关闭成功");
        assertFalse(elevator.get("proPermission").getAsBoolean());
        tap(screen, R.id.but3, "关闭失败");
    }
}
