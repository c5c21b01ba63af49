/*
 * Drives the read-memory screen against the controller's memory map, keyed by padded
 * "segment:offset". openTheTile opens the tile before each test. enter fills the segment and the
 * first offset, fill expands the offsets to 16 consecutive ones, and cells reads either column of
 * the grid. The tests cover the continuous read with base switching, saving the address list to a
 * text file and loading it back through the file picker, and the refusal of empty or non-hex
 * addresses.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.TestServer;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.controller.Controller;

/** Read memory (读取内存): the grid of 16 offsets of a segment, read once and then every second until stopped. */
@RunWith(RobolectricTestRunner.class)
public class ReadMemoryTest {
    private Controller controller;
    private ReadMemoryActivity screen;
    /**
     * The 16-cell RecyclerView, each cell holding an offset field et1 and a value view tv1.
     */
    private RecyclerView grid;
    /**
     * The start/stop button, whose text switches between 开始读取 and 停止读取.
     */
    private TextView start;

    @Before
    public void openTheTile() throws Exception {
        controller = Device.start();
        screen = Device.open("读取内存", ReadMemoryActivity.class);
        grid = screen.findViewById(R.id.rv);
        start = screen.findViewById(R.id.but);
    }

    @After
    public void tearDown() throws InterruptedException {
        Device.stop();
    }

    /**
     * The segment goes through Device.type, while the offset is set straight into the first cell.
     * The wait ends when ll_lianxu becomes enabled, which is how the test knows the screen
     * accepted both.
     */
    private void enter(String segment, String firstOffset) throws InterruptedException {
        Device.type(screen.findViewById(R.id.et_search_for), segment);
        ((EditText) grid.getChildAt(0).findViewById(R.id.et1)).setText(firstOffset);
        Device.await(() -> screen.findViewById(R.id.ll_lianxu).isEnabled());
    }

    /** The offsets (R.id.et1) or values (R.id.tv1) of the 16 cells. */
    private List<String> cells(int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            texts.add(((TextView) grid.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** 一键连续: 16 consecutive offsets from the first; the new grid is laid out at the next frame. */
    private void fill() {
        screen.findViewById(R.id.ll_lianxu).performClick();
        // Advances the main looper by 100 ms so the rebuilt grid is laid out before cells reads
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Opens the tianjia popup, then clicks the item with the given id inside the content view of
     * the most recent PopupWindow.
     */
    private void menu(int item) {
        screen.findViewById(R.id.tianjia).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
    }

    @Test
    public void readsSixteenConsecutiveOffsetsInEachBaseEverySecondUntilStopped() throws Exception {
        // Keys are four hex digits each, so entering "100" and "fe" addresses 0100:00FE and
        // 0100:00FF.
        controller.state.memory.put("0100:00FE", 0x12);
        controller.state.memory.put("0100:00FF", 0xAB);
        enter("100", "fe");
        fill();
        start.performClick();
        Device.await(() -> cells(R.id.tv1).toString().startsWith("[12, AB, 00"));
        List<String> offsets = cells(R.id.et1);
        // Starting at fe, the 16 offsets are fe, ff, 100, … up to fe + 15 = 10d, each shown as
        // four lowercase digits: cell 2 is 0100 and cell 15 is 010d. Memory holds nothing at 0100
        // to 010d, so those cells read 00.
        assertEquals(Arrays.asList(16, "00fe", "0100", "010d"), Arrays.asList(offsets.size(), offsets.get(0), offsets.get(2), offsets.get(15)));
        assertEquals("停止读取", start.getText().toString());
        // One readMemory entry is present after the first values arrive, and the count is still 1
        // at the end, after several periodic reads.
        assertEquals(1, Device.log("readMemory").size());
        assertTrue(Device.log("readMemory").get(0).endsWith("[12, AB, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00]"));

        // Changing memory while reading runs shows that a later periodic read picks up 0x13
        // without another tap.
        controller.state.memory.put("0100:00FE", 0x13); // read again within the second
        Device.await(() -> cells(R.id.tv1).toString().startsWith("[13, AB"));
        TextView base = screen.findViewById(R.id.tv_jinzhi);
        // Each tap on tv_jinzhi changes the base. Hex 13 and AB become decimal 19 and 171, then
        // binary 10011 and 10101011. Zero cells read 00 in hex but 0 in the other two bases.
        base.performClick();
        Device.await(() -> cells(R.id.tv1).toString().startsWith("[19, 171, 0"));
        base.performClick();
        Device.await(() -> cells(R.id.tv1).toString().startsWith("[10011, 10101011, 0"));

        start.performClick();
        assertEquals("开始读取", start.getText().toString());
        base.performClick(); // back to 16; asks for a read as well, but the continuous read has ended
        // Three seconds of looper time is long enough for several one-second reads, yet the values
        // stay empty after the stop and the offsets stay unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestServer.settle();
        assertEquals("", String.join("", cells(R.id.tv1)));
        assertEquals(offsets, cells(R.id.et1));
        assertEquals(1, Device.log("readMemory").size());
    }

    @Test
    public void addressListIsSavedToALocalTextFileAndLoadedBack() throws Exception {
        // Offset "10" gives a different list from the first test, so the reload can be told apart.
        enter("100", "10");
        fill();
        List<String> offsets = cells(R.id.et1);
        menu(R.id.tv_baocun);
        LocalPathActivity folder = Device.next(screen, LocalPathActivity.class);
        folder.findViewById(R.id.tv_queren).performClick(); // the top folder
        StatisticalSDataSavingActivity name = Device.next(folder, StatisticalSDataSavingActivity.class);
        ((EditText) name.findViewById(R.id.EditText_SearchFor)).setText("seg100");
        name.findViewById(R.id.Button_Confimr).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        LocalFolderBean saved = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.fileName.eq("seg100")).querySingle();
        // The file holds the padded segment followed by the 16 offsets, all comma separated, at
        // the path stored in the row's page.
        assertEquals("0100," + String.join(",", offsets), new String(Files.readAllBytes(new File(saved.getPage()).toPath())));

        // The grid and the segment are emptied so that loading the file must refill both.
        screen.findViewById(R.id.ll_qingkong).performClick(); // 清空
        ((EditText) screen.findViewById(R.id.et_search_for)).setText("");
        menu(R.id.tv_xie);
        ActivityController<FlashWriteActivity> files = Device.started(screen, FlashWriteActivity.class);
        RecyclerView list = files.get().findViewById(R.id.rv_lujing);
        // Ticks the img_sty of the row named seg100.txt; the file name gets the .txt suffix on
        // saving.
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("seg100.txt".contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.file_name)).getText())) {
                list.getChildAt(i).findViewById(R.id.img_sty).performClick();
            }
        }
        files.get().findViewById(R.id.tv_queren).performClick();
        files.pause().stop().destroy(); // the picker hands on the file as it goes
        Device.await(() -> "0100".contentEquals(((TextView) screen.findViewById(R.id.et_search_for)).getText()));
        assertEquals(offsets, cells(R.id.et1));
        Device.await(start::isEnabled);
        start.performClick();
        // After loading, the start button enables and the read runs; the unset memory reads as 00.
        Device.await(() -> cells(R.id.tv1).toString().startsWith("[00, 00"));
    }

    @Test
    public void emptySegmentOrOffsetAndAnAddressTheControllerRefusesAreNotRead() throws Exception {
        // Intents that Home started would otherwise make the assertNull below fail.
        shadowOf(screen).clearNextStartedActivities(); // what Home started
        assertFalse(start.isEnabled());
        menu(R.id.tv_baocun);
        // Saving with no segment shows 段地址为空, and with a segment but no offset shows 偏移地址为空; in
        // neither case is a folder screen started.
        assertEquals("段地址为空", ShadowToast.getTextOfLatestToast());
        Device.type(screen.findViewById(R.id.et_search_for), "100");
        menu(R.id.tv_baocun);
        assertEquals("偏移地址为空", ShadowToast.getTextOfLatestToast());
        assertFalse(start.isEnabled());
        assertNull(shadowOf(screen).getNextStartedActivity()); // no folder to save in is offered

        // Both fields are filled, so the fill button enables, but "zz" is not a hex offset.
        enter("100", "zz"); // not hex: the controller refuses the read
        start.performClick();
        Device.await(() -> screen.getString(R.string.lanya_readFail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", String.join("", cells(R.id.tv1)));
        // A refused read leaves the values empty and adds no readMemory entry.
        assertTrue(Device.log("readMemory").isEmpty());
    }
}
