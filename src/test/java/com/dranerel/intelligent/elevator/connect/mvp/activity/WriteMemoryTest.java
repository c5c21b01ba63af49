/*
 * Robolectric tests of the write-memory screen against a controller whose memory map the tests
 * seed and read back directly, keyed as "segment:offset" with four hex digits each. Each test
 * opens the screen in openTheTile and calls Device.stop in tearDown. The read and write helpers
 * fill the segment, offset and edit fields row by row through ROWS and then tap the screen's
 * button. current collects what each row shows. The first test covers a successful round trip and
 * the write log screen; the second covers a refused segment and where writing stops.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.controller.Controller;

/** Write memory (内存写入): rows of a segment read one by one, edited and written one after another. */
@RunWith(RobolectricTestRunner.class)
public class WriteMemoryTest {
    /**
     * Row layouts in screen order; the position of each offset or value passed to read and write
     * picks its row here, so more than three values would index past the array.
     */
    private static final int[] ROWS = {R.id.ll_item_1, R.id.ll_item_2, R.id.ll_item_3};
    private Controller controller;
    private WriteMemoryActivity screen;

    @Before
    public void openTheTile() throws Exception {
        // Kept so a test can seed controller.state.memory before a read and check it after a
        // write.
        controller = Device.start();
        screen = Device.open("内存写入", WriteMemoryActivity.class);
    }

    @After
    public void tearDown() throws InterruptedException {
        Device.stop();
    }

    /**
     * Looks inside the row's own layout first, because every row reuses the same ids for its
     * offset, edit and current fields.
     */
    private EditText field(int row, int id) {
        return screen.findViewById(ROWS[row]).findViewById(id);
    }

    /** The value each row shows as read from the controller. */
    private List<String> current() {
        List<String> values = new ArrayList<>();
        for (int row = 0; row < ROWS.length; row++) {
            // A row with no offset shows an empty string here, as the first test expects for the
            // third row.
            values.add(((TextView) screen.findViewById(ROWS[row]).findViewById(R.id.tv_current)).getText().toString());
        }
        return values;
    }

    /** Segment and offsets, then a tap on "read". */
    private void read(String segment, String... offsets) {
        // The segment is typed before the offsets and the read button is tapped only after all
        // fields are filled.
        Device.type(screen.findViewById(R.id.et_segment_address), segment);
        for (int row = 0; row < offsets.length; row++) {
            Device.type(field(row, R.id.et_offset), offsets[row]);
        }
        screen.findViewById(R.id.but_read).performClick();
    }

    /** Values, then a tap on "write" until the write button comes back at the end of the rows. */
    private void write(String... values) throws InterruptedException {
        for (int row = 0; row < values.length; row++) {
            Device.type(field(row, R.id.et_edit), values[row]);
        }
        screen.findViewById(R.id.but_write).performClick();
        // Writing goes row after row; the re-enabled write button is taken as the end of the run,
        // so the caller's asserts do not race the last row.
        Device.await(() -> screen.findViewById(R.id.but_write).isEnabled());
    }

    @Test
    public void rowsAreReadWrittenOneAfterAnotherReadBackAndListedInTheWriteLog() throws Exception {
        // Seeds two bytes that the read below types as "200" and "10"/"11"; the log entries show
        // these short inputs padded to four digits.
        controller.state.memory.put("0200:0010", 0x11);
        controller.state.memory.put("0200:0011", 0x22);
        read("200", "10", "11");
        // The wait has to finish before the edit so that each row's shown value exists as the
        // origin in the log. The contract number on the next line is set before writing, so each
        // log row carries it.
        Device.await(() -> current().equals(Arrays.asList("11", "22", "")));
        ((EditText) screen.findViewById(R.id.et_search_elecontact_att_writeparams)).setText("12ABC34-DEF-5");
        // "5" is sent as one byte, 0x05, and is shown and logged as "05".
        write("5", "A6");
        assertEquals(Arrays.asList(0x05, 0xA6), Arrays.asList(controller.state.memory.get("0200:0010"), controller.state.memory.get("0200:0011")));
        assertEquals("写入成功", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.but_read).performClick();
        Device.await(() -> current().equals(Arrays.asList("05", "A6", "")));
        // Each write is logged as segment,offset,value followed by a status, which is 0 here and 1
        // for the refused writes in the other test.
        assertEquals(Arrays.asList("内存写入 0200,0010,05 0", "内存写入 0200,0011,A6 0"), Device.log("writeParams"));
        // Read entries add the value after the status: two reads before the write and two from the
        // read-back, in that order.
        assertEquals(Arrays.asList("内存读取 0200,0010 0,11", "内存读取 0200,0011 0,22", "内存读取 0200,0010 0,05",
                "内存读取 0200,0011 0,A6"), Device.log("readParams"));

        screen.findViewById(R.id.tianjia).performClick(); // the write log
        WriteParamsLogActivity log = Device.next(screen, WriteParamsLogActivity.class);
        assertEquals("写内存记录", ((TextView) log.findViewById(R.id.title1)).getText().toString());
        RecyclerView rows = log.findViewById(R.id.operation_log);
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            listed.add(text(rows, i, R.id.tv_offset) + " " + text(rows, i, R.id.tv_origin) + "→" + text(rows, i, R.id.tv_edited)
                    + " " + text(rows, i, R.id.tv_ele_contact));
        }
        // Rows come newest first: offset 0011 is listed before 0010. Each row pairs the value read
        // before the edit with the written value, e.g. 22→A6.
        assertEquals(Arrays.asList("0011 22→A6 12ABC34-DEF-5", "0010 11→05 12ABC34-DEF-5"), listed);
    }

    private static String text(RecyclerView rows, int row, int id) {
        return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void refusedReadsAndWritesShowAsFailedAndWritingStopsAtTheFirstRowWithoutValue() throws Exception {
        // A scanned text with nothing after the colon is rejected with the toast below.
        TestServer.scanned(screen, "ELE:"); // nothing after the colon
        assertEquals("请扫描正确的二维码", ShadowToast.getTextOfLatestToast());
        // "20G" has a non-hex digit. The log shows it padded to "020G" with status 1 and no value.
        read("20G", "10", "11"); // a segment the controller cannot take
        // Both rows are still attempted, so the wait is for exactly two log entries.
        Device.await(() -> Device.log("readParams").size() == 2);
        assertEquals(Arrays.asList("内存读取 020G,0010 1", "内存读取 020G,0011 1"), Device.log("readParams"));
        // Failed reads leave every row's shown value empty.
        assertEquals(Arrays.asList("", "", ""), current());
        write("01", "02");
        // Both writes are still sent and each fails, so one failure toast comes after a log of two
        // status-1 entries.
        assertEquals("写入失败", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("内存写入 020G,0010,01 1", "内存写入 020G,0011,02 1"), Device.log("writeParams"));

        Device.type(screen.findViewById(R.id.et_segment_address), "0200");
        // The third row gets offset 12 so that it has both an offset and, below, a value.
        Device.type(field(2, R.id.et_offset), "12");
        field(1, R.id.et_edit).setText("");
        // Values go in as "03", "" and "04". The empty second value ends the run, so the third row
        // is never written even though it has both an offset and a value.
        write("03", "", "04");
        assertEquals(3, controller.state.memory.get("0200:0010").intValue());
        // Only one key in the map proves that neither 0011 nor 0012 was written.
        assertEquals(Arrays.asList("0200:0010"), new ArrayList<>(controller.state.memory.keySet()));
    }
}
