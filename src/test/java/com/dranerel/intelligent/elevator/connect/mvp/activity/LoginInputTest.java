/*
 * Taps the login button with malformed input and checks each toast, with no server started.
 * Accounts must be u plus four digits, f plus six digits or eight digits, so u12345 and 1234567
 * are refused. An empty account or password gets its own message from the string resources.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.dranerel.intelligent.elevator.connect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginInputTest {
    private LoginActivity activity;

    private String tapLogin(String account, String password) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_view_delete)).setText(account);
        ((EditText) activity.findViewById(R.id.et_view_send)).setText(password);
        activity.findViewById(R.id.login_btn_att_log).performClick();
        // Without this wait the idle below could run before the debounced click reaches the main
        // thread.
        Thread.sleep(100); // the click goes through a debounce on another thread
        // Idling the main looper runs the click's handling and shows its toast.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void inputErrorsAreShownAndNothingIsSent() throws InterruptedException {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertEquals(activity.getString(R.string.msg_pls_input_phone), tapLogin("", "secret"));
        assertEquals("用户名格式为\"小写u+4位数字\"或\"小写f+6位数字\"或\"8位数字", tapLogin("u12345", "secret"));
        assertEquals("用户名格式为\"小写u+4位数字\"或\"小写f+6位数字\"或\"8位数字", tapLogin("1234567", "secret"));
        assertEquals(activity.getString(R.string.msg_pls_input_pwd), tapLogin("u1234", ""));
        // no loading indicator: the presenter's login request was never started
        assertNull(ShadowDialog.getLatestDialog());
    }
}
