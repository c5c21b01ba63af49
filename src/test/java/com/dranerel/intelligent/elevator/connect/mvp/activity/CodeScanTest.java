/*
 * Checks continuous scanning opened by a push. With the code screen from CodeTest open, a push
 * naming CodeScanActivity makes the receiver start that screen, and two QR images supplied in turn
 * are each decoded and counted. The first scan offers a related number, which is cancelled.
 * Confirming finishes the scanner and leaves two numbers queued on the code screen.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.TestServer;
import com.dranerel.intelligent.elevator.connect.mvp.bean.OriginalContractNumberBean;
import com.dranerel.intelligent.elevator.connect.mvp.receiver.CustomJPushReceiver;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.jpush.android.service.JPushMessageReceiver;

/** Continuous scanning (CodeScanActivity, opened by a push): each decoded contract number is queued. */
@RunWith(RobolectricTestRunner.class)
public class CodeScanTest {
    @Before
    public void setUp() throws Exception {
        TestServer.fresh();
        // Deletes contract-number rows left by an earlier test, so the queued count starts from
        // nothing.
        SQLite.delete().from(OriginalContractNumberBean.class).execute();
    }

    private static String text(CodeScanActivity scan, int id) {
        return ((TextView) scan.findViewById(id)).getText().toString();
    }

    @Test
    public void pushOpensTheScannerAndEachDecodedNumberIsQueued() throws Exception {
        CodeActivity code = CodeTest.openCodes("10000001", "Tech#2024");
        // the push names the screen; handed to the receiver with the code screen as context, since from the receiver's
        // own context the receiver's start lacks FLAG_ACTIVITY_NEW_TASK and Android refuses it
        new CustomJPushReceiver().onReceive(code, new Intent(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushMessageReceiver.EXTRA_EXTRAS, "{\"path\":\"CodeScanActivity\"}"));
        // The first QR image is put in place before the scanner screen is built from the intent
        // the receiver started.
        CodeTest.qrImage(code, "1.png", "23SHA01-JHL-1");
        CodeScanActivity scan = Robolectric.buildActivity(CodeScanActivity.class, shadowOf(code).getNextStartedActivity()).setup().get();

        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog related = ShadowDialog.getLatestDialog(); // 21SHA07-GZM-2 offered; cancel keeps the scanned number
        related.findViewById(R.id.tv_quxiao).performClick();
        // Cancelling keeps the scanned number, so the count reads 1.
        assertEquals("已扫描 1 台电梯", text(scan, R.id.tv_codesize));
        CodeTest.qrImage(code, "2.png", "22GZH03-KLM-4");
        // Unlike TestServer.await, each round also moves the looper clock forward by 500 ms, so
        // delayed main-thread tasks come due.
        for (long end = System.currentTimeMillis() + 10000; !text(scan, R.id.tv_codesize).contains("2"); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // The field shows the latest decoded number with its result.
        assertEquals("22GZH03-KLM-4,扫描成功", text(scan, R.id.tv_code));

        scan.findViewById(R.id.tv_titlebar_right).performClick(); // 确认
        // The confirm finishes the scanner at once, but the code screen's queue fills later, so it
        // is awaited.
        assertTrue(scan.isFinishing());
        TestServer.await(() -> CodeTest.queued(code) == 2);
    }
}
