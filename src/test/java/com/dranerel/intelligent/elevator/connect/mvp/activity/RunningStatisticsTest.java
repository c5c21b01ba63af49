/*
 * Tests the run statistics screen against the controller's statistics array. The first test reads
 * 15 counters on opening and saves them as a CSV through the folder and naming screens. It then
 * clears them on the controller and writes the CSV back, checking the shown values, the controller
 * array and the order of controller requests. The second test sets eleTypeFlag "2" and checks that
 * 12 counters appear in other views. It then writes two hand-made CSV files, one with the labels
 * of the other layout and one with a short block, and both are refused.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.controller.Controller;

@RunWith(RobolectricTestRunner.class)
public class RunningStatisticsTest {
    /**
     * Value views of the 15-counter layout, in the order of the statistics array.
     */
    private static final int[] VALUES = {R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7,
            R.id.tv_8, R.id.tv_9, R.id.tv_10, R.id.tv_11, R.id.tv_12, R.id.tv_13, R.id.tv_14, R.id.tv_15};

    /**
     * Value views of the type-two layout, matched in order to the first 12 counters.
     */
    private static final int[] TYPE_TWO = {R.id.tv_value_no1pulltimes, R.id.tv_value_no2pulltimes, R.id.tv_value_kppulltimes,
            R.id.tv_value_kvpulltimes, R.id.tv_value_kypulltimes, R.id.tv_value_kdpulltimes, R.id.tv_value_totaltime,
            R.id.tv_value_uptime, R.id.tv_value_downtime, R.id.tv_value_hightime, R.id.tv_value_lowtime, R.id.tv_value_stoptime};

    @After
    public void tearDown() throws InterruptedException {
        Device.stop();
    }

    private static List<String> shown(RunningstatisticsActivity screen, int... ids) {
        List<String> values = new ArrayList<>();
        for (int id : ids) {
            values.add(Device.text(screen, id));
        }
        return values;
    }

    private static List<String> decimal(long[] counters, int count) {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Counters as decimal strings, the form the screen shows.
            values.add(String.valueOf(counters[i]));
        }
        return values;
    }

    /** Picks the file in the root folder through the menu's "write" and the file chooser. */
    private static void write(RunningstatisticsActivity screen, String file) throws InterruptedException {
        // Opens tianjia's menu, picks tv_xie, ticks the named file in the chooser and confirms;
        // the chooser is then destroyed.
        Device.menu(screen.findViewById(R.id.tianjia), R.id.tv_xie);
        ActivityController<FlashWriteActivity> files = Device.started(screen, FlashWriteActivity.class);
        Device.tap(files.get().findViewById(R.id.rv_lujing), R.id.file_name, file, R.id.img_sty);
        files.get().findViewById(R.id.tv_queren).performClick();
        files.pause().stop().destroy();
    }

    /** A statistics file in the root folder: the labels shown by these views, each with count 0, and the block. */
    private static void file(RunningstatisticsActivity screen, String name, String block, int... labels) throws Exception {
        // A header line, then one line per label: the label text read from the screen, count 0,
        // and the block. Reading the labels from the screen makes the names match those the screen
        // expects.
        StringBuilder csv = new StringBuilder("tongjiName,tongjiCiShu,quanbu\n");
        for (int label : labels) {
            csv.append(Device.text(screen, label)).append(",0,").append(block).append('\n');
        }
        LocalFolderBean row = new LocalFolderBean();
        row.setFileName(name);
        row.setFileType("csv");
        // pfileId "0" puts the file in the top folder under HttpApi.LuJing; the file is written
        // before its row is saved.
        row.setPfileId("0");
        row.setPage(HttpApi.LuJing + "/" + name + ".csv");
        Files.write(Paths.get(row.getPage()), csv.toString().getBytes(StandardCharsets.UTF_8));
        row.save();
    }

    @Test
    public void countersAreShownSavedClearedAndWrittenBack() throws Exception {
        Controller controller = Device.start();
        // A copy is kept, because clearing and writing both change controller.state.statistics.
        long[] counters = controller.state.statistics.clone();
        RunningstatisticsActivity screen = Device.open("运行统计数据", RunningstatisticsActivity.class);
        Device.await(() -> "读取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(decimal(counters, 15), shown(screen, VALUES));

        Device.menu(screen.findViewById(R.id.tianjia), R.id.tv_baocun);
        LocalPathActivity folders = Device.next(screen, LocalPathActivity.class);
        folders.findViewById(R.id.tv_queren).performClick();
        StatisticalSDataSavingActivity save = Device.next(folders, StatisticalSDataSavingActivity.class);
        ((EditText) save.findViewById(R.id.EditText_SearchFor)).setText("运行统计");
        save.findViewById(R.id.Button_Confimr).performClick();
        // This is the only csv row, and it sits in the top folder that was confirmed.
        LocalFolderBean csv = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.fileType.eq("csv")).querySingle();
        assertEquals("0", csv.getPfileId());
        assertTrue(Files.readAllLines(Paths.get(csv.getPage()), StandardCharsets.UTF_8).get(1).startsWith("\"启动次数\",15230,00003B7E00000C30"));

        Device.menu(screen.findViewById(R.id.tianjia), R.id.tv_qingkong);
        // Clearing zeroes the counters on the controller, and the screen reads them again, so all
        // 15 show 0.
        Device.await(() -> "0".equals(Device.text(screen, R.id.tv_1)));
        assertEquals(decimal(new long[15], 15), shown(screen, VALUES));

        write(screen, "运行统计.csv");
        Device.await(() -> "15230".equals(Device.text(screen, R.id.tv_1)));
        assertEquals(decimal(counters, 15), shown(screen, VALUES));
        // Writing the saved file back restores the controller's array exactly.
        assertArrayEquals(counters, controller.state.statistics);
        // Each change is followed by a fresh read: read on open, clean, read, write, read.
        assertEquals(Arrays.asList("readRunStats", "cleanRunStats", "readRunStats", "writeRunStats", "readRunStats"),
                Device.logged("readRunStats", "cleanRunStats", "writeRunStats"));
    }

    @Test
    public void typeTwoShowsTwelveCountersAndRefusesAFileOfTheOtherLayoutOrWithABrokenBlock() throws Exception {
        Controller controller = Device.start();
        controller.state.eleTypeFlag = "2";
        long[] counters = controller.state.statistics.clone();
        RunningstatisticsActivity screen = Device.open("运行统计数据", RunningstatisticsActivity.class);
        Device.await(() -> "读取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(decimal(counters, 12), shown(screen, TYPE_TWO));
        // ll_notfor_zecmb is hidden in the type-two layout.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_notfor_zecmb).getVisibility());

        // A file labelled with the 15-counter layout's tv1 to tv15 is refused with 文件数据有误.
        file(screen, "其他机型", "00", R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8,
                R.id.tv9, R.id.tv10, R.id.tv11, R.id.tv12, R.id.tv13, R.id.tv14, R.id.tv15);
        write(screen, "其他机型.csv");
        Device.await(() -> "文件数据有误".equals(ShadowToast.getTextOfLatestToast()));
        // This file has the type-two labels and passes that check, but its "0000" block fails the
        // write, so 写入失败 is shown.
        file(screen, "截断", "0000", R.id.tv_label_no1pulltimes, R.id.tv_label_no2pulltimes, R.id.tv_label_kppulltimes,
                R.id.tv_label_kvpulltimes, R.id.tv_label_kypulltimes, R.id.tv_label_kdpulltimes, R.id.tv_label_totaltime,
                R.id.tv_label_uptime, R.id.tv_label_downtime, R.id.tv_label_hightime, R.id.tv_label_lowtime, R.id.tv_label_stoptime);
        write(screen, "截断.csv");
        Device.await(() -> "写入失败".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused file changes the controller's counters or the values shown.
        assertArrayEquals(counters, controller.state.statistics);
        assertEquals(decimal(counters, 12), shown(screen, TYPE_TWO));
    }
}
