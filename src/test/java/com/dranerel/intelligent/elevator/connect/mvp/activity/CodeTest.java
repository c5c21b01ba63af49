package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.TestServer;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.OriginalContractNumberBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.PrintingBoardBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.PrintingBoardBean_Table;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** Request codes (Home → 代码): look-up, related numbers, queue, authority check, codes stored. */
@RunWith(RobolectricTestRunner.class)
public class CodeTest {
    @Before
    public void setUp() throws Exception {
        TestServer.fresh();
        // The checks count every row in these three tables, such as exactly two stored codes or
        // one log row, so rows left by an earlier test would break them.
        SQLite.delete().from(PrintingBoardBean.class).execute();
        SQLite.delete().from(OriginalContractNumberBean.class).execute();
        SQLite.delete().from(AddOperationLogBean.class).execute();
    }

    /** Home after the account's login, and the code screen opened from its "代码" button. */
    static CodeActivity openCodes(String account, String password) throws Exception {
        // Home is built from the intent TestServer.logIn returns, and setup() runs create, start
        // and resume, so its views exist before the tap.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestServer.logIn(account, password)).setup().get();
        // Drops activities Home started while it was being set up, so the next started activity
        // read below is the one the code button starts.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.tv_code).performClick();
        return Robolectric.buildActivity(CodeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** A PNG of the QR code of the text, alone in the folder the scanners read. */
    static File qrImage(Activity activity, String name, String text) throws Exception {
        // The matrix is encoded at 240×240 and copied one module per pixel: a set module at
        // (10,10) becomes an opaque black pixel there, and an unset one becomes opaque white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        // Empties the scan folder first, so a test that scans several contents in a row leaves
        // only the newest image for the scanner.
        for (File old : activity.getExternalFilesDir("scan").listFiles()) {
            old.delete();
        }
        File file = new File(activity.getExternalFilesDir("scan"), name);
        // try-with-resources closes the stream, so the PNG is complete on disk before the scanner
        // activity reads it; the quality argument does not affect PNG output.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Requires both a visible panel and this exact number in tv3, so a wait on it is not satisfied
     * by a panel that still shows an earlier number.
     */
    private static boolean panelShows(CodeActivity code, String contractNo) {
        return code.findViewById(R.id.ll_Dialog).getVisibility() == View.VISIBLE && contractNo.equals(text(code, R.id.tv3));
    }

    /** Types the number, waits for the info panel and confirms it. */
    private static void typeAndConfirm(CodeActivity code, String contractNo) throws InterruptedException {
        ((EditText) code.findViewById(R.id.et_search_for)).setText(contractNo);
        // Setting the text alone starts the screen's look-up after its typing pause; the confirm
        // is clicked only after the panel shows this number.
        TestServer.await(() -> panelShows(code, contractNo));
        code.findViewById(R.id.but_qr).performClick();
    }

    /**
     * An adapter that is not yet set counts as an empty queue, so the wait can run before the list
     * is first filled.
     */
    static int queued(CodeActivity code) {
        RecyclerView.Adapter<?> list = ((RecyclerView) code.findViewById(R.id.rv_procedures)).getAdapter();
        return list == null ? 0 : list.getItemCount();
    }

    /**
     * Returns null when no row has that number, so callers that call getCode on it fail at once
     * with an exception.
     */
    private static PrintingBoardBean stored(String contractNo) {
        return SQLite.select().from(PrintingBoardBean.class).where(PrintingBoardBean_Table.smecnoEleno.eq(contractNo)).querySingle();
    }

    /**
     * The typed number has a related number, and confirming the dialog queues that related number
     * in its place: only two code rows result, and the row for 21SHA07-GZM-2 records 23SHA01-JHL-1
     * as its original number.
     */
    @Test
    public void typedNumbersAndAPickedRelatedNumberAreQueuedAndGetTheirCodes() throws Exception {
        CodeActivity code = openCodes("10000001", "Tech#2024");

        typeAndConfirm(code, "23SHA01-JHL-1");
        assertEquals(Arrays.asList("上海分公司", "静安花园住宅", "在保"),
                Arrays.asList(text(code, R.id.tv1), text(code, R.id.tv2), text(code, R.id.tv4)));
        // The related-number dialog opens only after the look-up answer arrives, so the test polls
        // until it is showing.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog related = ShadowDialog.getLatestDialog();
        assertEquals("2021年改造前的合同号梯号", ((TextView) related.findViewById(R.id.tv_modify_content)).getText().toString());
        related.findViewById(R.id.tv_queren).performClick(); // the related number 21SHA07-GZM-2 is queued
        typeAndConfirm(code, "22GZH03-KLM-4"); // no related numbers: queued as typed
        // Waits for both queue entries and for the send button to be enabled, because a click on a
        // disabled button does nothing.
        TestServer.await(() -> queued(code) == 2 && code.findViewById(R.id.but).isEnabled());

        code.findViewById(R.id.but).performClick();
        TestServer.await(() -> queued(code) == 0 && SQLite.select().from(PrintingBoardBean.class).queryList().size() == 2);
        assertEquals("3D8E0A6F21C4", stored("21SHA07-GZM-2").getCode());
        assertEquals("23SHA01-JHL-1", stored("21SHA07-GZM-2").getOriginalSmecnoEleno());
        assertEquals("B61D47E93A08", stored("22GZH03-KLM-4").getCode());
        assertEquals("10000001", stored("22GZH03-KLM-4").getUser());
        assertTrue(SQLite.select().from(OriginalContractNumberBean.class).queryList().isEmpty());
        // One applyId log row is expected for each of the two numbers sent.
        assertEquals(2, SQLite.select().from(AddOperationLogBean.class).where(AddOperationLogBean_Table.functionId.eq("applyId")).queryList().size());
    }

    @Test
    public void unauthorisedContractGetsTheServersMessageAndNoCode() throws Exception {
        // The u2001 account is refused by the server for this elevator.
        CodeActivity code = openCodes("u2001", "Repair#01");
        typeAndConfirm(code, "19BJS-0032-2"); // 北京分公司's elevator, not authorised for u2001
        TestServer.await(() -> queued(code) == 1);
        code.findViewById(R.id.but).performClick();
        TestServer.await(() -> "您没有该电梯的权限".equals(ShadowToast.getTextOfLatestToast()));
        // Settles pending work before the negative checks, so a late write would still show up as
        // a stored code.
        TestServer.settle();
        assertTrue(SQLite.select().from(PrintingBoardBean.class).queryList().isEmpty());
        // A refused number stays in the queue rather than being dropped.
        assertEquals(1, queued(code));
        assertEquals("申请验证码您没有该电梯的权限", SQLite.select().from(AddOperationLogBean.class)
                .where(AddOperationLogBean_Table.functionId.eq("authorityCheck")).querySingle().getResponseType());
    }

    @Test
    public void scannedQrCodesAreLookedUpWithOrWithoutAPrefix() throws Exception {
        CodeActivity code = openCodes("10000001", "Tech#2024");
        // Four cases: a plain number, a prefixed number, a prefix followed by a non-number, and a
        // prefix with nothing after it. The ':' is replaced in the file name.
        for (String content : new String[]{"22GZH03-KLM-4", "ELE:19BJS-0032-2", "ELE:2024", "ELE:"}) {
            qrImage(code, content.replace(':', '_') + ".png", content);
            code.findViewById(R.id.img_saoyisao).performClick();
            TestServer.await(() -> shadowOf(code).peekNextStartedActivity() != null);
            Intent scan = shadowOf(code).getNextStartedActivity();
            // The scanner activity is built from the screen's own intent and decodes the image in
            // the scan folder; its result is handed back to the screen as if the scanner had
            // returned.
            CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
            shadowOf(code).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
            // indexOf returns -1 when there is no ':', so the substring starts at 0:
            // "22GZH03-KLM-4" stays whole, while "ELE:19BJS-0032-2" gives "19BJS-0032-2".
            String contractNo = content.substring(content.indexOf(':') + 1);
            if (content.endsWith("2024") || content.endsWith(":")) {
                assertEquals("请扫描正确的二维码", ShadowToast.getTextOfLatestToast());
            } else {
                TestServer.await(() -> panelShows(code, contractNo));
                Thread.sleep(800); // the field's own look-up after its typing pause
                TestServer.settle();
                // Checks again after the pause, so the field's own look-up must leave the scanned
                // number's panel in place.
                assertTrue(panelShows(code, contractNo));
            }
        }
    }

    @Test
    public void malformedOrNinthNumberIsRefusedBeforeAnyLookUp() throws Exception {
        CodeActivity code = openCodes("10000001", "Tech#2024");
        EditText number = code.findViewById(R.id.et_search_for);
        number.setText("19BJS-032-2"); // one digit short
        Thread.sleep(800); // longer than the typing pause the screen waits for
        TestServer.settle();
        assertEquals(View.GONE, code.findViewById(R.id.ll_Dialog).getVisibility()); // not looked up
        code.onEditorAction(number, EditorInfo.IME_ACTION_DONE, null);
        assertEquals("请输入正确的合同号梯号", ShadowToast.getTextOfLatestToast());

        for (int i = 0; i < 8; i++) {
            OriginalContractNumberBean row = new OriginalContractNumberBean();
            // i from 0 to 7 gives eight distinct well-formed numbers, "20ABC00-XYZ-1" to
            // "20ABC07-XYZ-1". They fill the related-number table up to the limit, so the next
            // valid number is the ninth.
            row.setEleContractNo("20ABC0" + i + "-XYZ-1");
            row.save();
        }
        number.setText("23SHA01-JHL-1");
        TestServer.await(() -> "最多同时申请8个验证码".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.settle();
        assertEquals(View.GONE, code.findViewById(R.id.ll_Dialog).getVisibility());
        code.findViewById(R.id.img_saoyisao).performClick();
        Thread.sleep(800); // longer than the pause a tap waits for
        TestServer.settle();
        // Null means the scan button started no scanner while the limit was reached.
        assertNull(shadowOf(code).getNextStartedActivity());
    }
}
