/*
 * Robolectric tests of the parameter screen, whose byte, word and double-word tabs are fragments
 * that tab() finds by the "type" argument. The controller's parameter map holds one byte per
 * address, so a word spans two addresses and a double word four, high byte first. scan writes a QR
 * image into the scanner's folder, taps the scan icon and passes the scanner's result back to the
 * screen. The tests cover a read, write and read-back on the word tab together with the log and a
 * scanned contract number, then undo and one-click fill, offset alignment per tab, and which
 * scanned texts are taken as a contract number.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.WriteParamsFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import standin.controller.Controller;

/** Read and write parameters (参数写入): the byte, word and double-word tabs, the contract number and the log. */
@RunWith(RobolectricTestRunner.class)
public class WriteParamsTest {
    /**
     * Each tab page has two rows.
     */
    private static final int[] ROWS = {R.id.ll_item_1, R.id.ll_item_2};
    private Controller controller;
    private WriteParamsActivity screen;

    @Before
    public void openTheTile() throws Exception {
        controller = Device.start();
        screen = Device.open("参数写入", WriteParamsActivity.class);
    }

    @After
    public void tearDown() throws InterruptedException {
        Device.stop();
    }

    /** Taps the tab (0 字节, 1 字, 2 双字) and returns its page. */
    private View tab(int position) {
        ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.xtab_att_writeparams)).getChildAt(0)).getChildAt(position).performClick();
        // Idling the main looper lets the tab switch and its fragment attach before the fragment
        // list is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            // The tab's type is 2 shifted left by its position: tab 0 gives 2, tab 1 gives 4 and
            // tab 2 gives 8.
            if (page.getArguments() != null && page.getArguments().getInt("type") == 2 << position) {
                return page.getView();
            }
        }
        // Fails the test when no attached fragment has the matching type.
        throw new AssertionError("no page " + position);
    }

    private static EditText field(View page, int row, int id) {
        return page.findViewById(ROWS[row]).findViewById(id);
    }

    private static List<String> current(View page) {
        List<String> values = new ArrayList<>();
        for (int row : ROWS) {
            values.add(((TextView) page.findViewById(row).findViewById(R.id.tv_current)).getText().toString());
        }
        return values;
    }

    /** Puts a QR code of the text in the folder the scanner reads and taps the scan icon. */
    private void scan(String text) throws Exception {
        // The folder comes from the screen's context, the same getExternalFilesDir("scan") path
        // named in the scanner's doc comment.
        File dir = screen.getExternalFilesDir("scan");
        // Emptying the folder leaves code.png as the only image, so no code from an earlier scan
        // can be picked instead.
        for (File old : dir.listFiles()) {
            old.delete();
        }
        // Encodes the text into a 200 by 200 module matrix, which is copied pixel by pixel below.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Set modules become black and unset ones white.
                image.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        ImageIO.write(image, "png", new File(dir, "code.png"));
        screen.findViewById(R.id.img_saoyisao_att_writeparams).performClick();
        ActivityController<CaptureActivity> scanner = Device.started(screen, CaptureActivity.class);
        // Hands the scanner's result code and intent back to the screen as its activity result,
        // the step the screen uses to fill in the contract number.
        shadowOf(screen).receiveResult(scanner.getIntent(), shadowOf(scanner.get()).getResultCode(), shadowOf(scanner.get()).getResultIntent());
    }

    private String contract() {
        return ((TextView) screen.findViewById(R.id.et_search_elecontact_att_writeparams)).getText().toString();
    }

    @Test
    public void wordsAreReadWrittenRowByRowReadBackAndLoggedWithTheScannedContractNumber() throws Exception {
        // Word 0x20 spans addresses 0x20 and 0x21, so these two bytes read back as "1234". Offset
        // 22 is left unseeded and reads as "0000".
        controller.state.parameters.put(0x20, 0x12);
        controller.state.parameters.put(0x21, 0x34);
        // The "SN:" prefix is dropped and only the number is kept.
        scan("SN:12ABC34-DEF-5");
        assertEquals("12ABC34-DEF-5", contract());
        View words = tab(1);
        Device.type(field(words, 0, R.id.et_offset), "20");
        Device.type(field(words, 1, R.id.et_offset), "22");
        screen.findViewById(R.id.but_read).performClick();
        Device.await(() -> "全部读取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("1234", "0000"), current(words));

        Device.type(field(words, 0, R.id.et_edit), "BEEF");
        // "7" is padded to the word width, so 0x00 and 0x07 go to addresses 0x22 and 0x23.
        Device.type(field(words, 1, R.id.et_edit), "7");
        screen.findViewById(R.id.but_write).performClick();
        Device.await(() -> screen.findViewById(R.id.but_write).isEnabled());
        // BEEF splits high byte first: 0xBE goes to 0x20 and 0xEF to 0x21.
        assertEquals(Arrays.asList(0xBE, 0xEF, 0x00, 0x07), Arrays.asList(controller.state.parameters.get(0x20),
                controller.state.parameters.get(0x21), controller.state.parameters.get(0x22), controller.state.parameters.get(0x23)));
        screen.findViewById(R.id.but_read).performClick();
        Device.await(() -> current(words).equals(Arrays.asList("BEEF", "0007")));
        // The middle field is the tab position, 1 for words here and 2 for the double-word read in
        // the alignment test.
        assertEquals(Arrays.asList("写入参数 0020,1,BEEF 0", "写入参数 0022,1,0007 0"), Device.log("writeParams"));
        // Two reads before the write and two from the read-back.
        assertEquals(4, Device.log("readParams").size());

        screen.findViewById(R.id.tianjia).performClick(); // the parameter log
        WriteParamsLogActivity log = Device.next(screen, WriteParamsLogActivity.class);
        assertEquals("写参数记录", ((TextView) log.findViewById(R.id.title1)).getText().toString());
        RecyclerView rows = log.findViewById(R.id.operation_log);
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            listed.add(((TextView) row.findViewById(R.id.tv_offset)).getText() + " " + ((TextView) row.findViewById(R.id.tv_origin)).getText()
                    + "→" + ((TextView) row.findViewById(R.id.tv_edited)).getText() + " " + ((TextView) row.findViewById(R.id.tv_ele_contact)).getText());
        }
        // Newest first, each row pairing the word read before the edit with the written word and
        // the scanned contract number.
        assertEquals(Arrays.asList("0022 0000→0007 12ABC34-DEF-5", "0020 1234→BEEF 12ABC34-DEF-5"), listed);
    }

    @Test
    public void undoTakesBackTheLastOffsetAndOneClickFillsTheRest() throws Exception {
        View words = tab(1);
        Device.type(field(words, 0, R.id.et_offset), "20");
        Device.type(field(words, 1, R.id.et_offset), "22");
        // Undo clears only the offset typed last. The one typed first stays, padded to "0020".
        screen.findViewById(R.id.ll_shezhi).performClick(); // 撤销上一步
        assertEquals("0020", field(words, 0, R.id.et_offset).getText().toString());
        assertEquals("", field(words, 1, R.id.et_offset).getText().toString());
        // Filling steps on from the first offset by the tab width: 0x20 plus 2 gives 0022 on the
        // word tab.
        screen.findViewById(R.id.ll_lianxu).performClick(); // 一键填充
        assertEquals("0022", field(words, 1, R.id.et_offset).getText().toString());
    }

    @Test
    public void offsetsMustFitTheTabWidthAndAScanOnlyTakesAContractNumber() throws Exception {
        View words = tab(1);
        // 0x23 is odd, so the word tab rejects it with a toast and clears the field.
        Device.type(field(words, 0, R.id.et_offset), "23");
        assertEquals("需要整除2", ShadowToast.getTextOfLatestToast());
        assertEquals("", field(words, 0, R.id.et_offset).getText().toString());
        View doubleWords = tab(2);
        // 0x26 is 38, which is not a multiple of 4, so the double-word tab rejects it.
        Device.type(field(doubleWords, 0, R.id.et_offset), "26");
        assertEquals("需要整除4", ShadowToast.getTextOfLatestToast());
        // The double word at 0x28 spans 0x28 to 0x2B. The unseeded 0x29 and 0x2A read as 00, which
        // gives "01000004".
        controller.state.parameters.put(0x28, 0x01);
        controller.state.parameters.put(0x2B, 0x04);
        Device.type(field(doubleWords, 0, R.id.et_offset), "28");
        screen.findViewById(R.id.but_read).performClick();
        Device.await(() -> "01000004".equals(current(doubleWords).get(0)));
        assertEquals(Arrays.asList("读取参数 0028,2 0,01000004"), Device.log("readParams"));

        // Text without the "SN:" prefix and not in the number's older form is rejected.
        scan("ABC-123");
        assertEquals("请扫描正确的二维码", ShadowToast.getTextOfLatestToast());
        scan("SN:"); // nothing after the colon
        assertEquals("请扫描正确的二维码", ShadowToast.getTextOfLatestToast());
        // Neither rejected scan changes the contract number, which stays empty.
        assertEquals("", contract());
        scan("12ABC-1234-5"); // the older form of the number
        assertEquals("12ABC-1234-5", contract());
    }
}
