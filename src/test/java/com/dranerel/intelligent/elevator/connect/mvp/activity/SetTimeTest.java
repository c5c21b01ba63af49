/*
 * Drives the clock-setting screen against a controller whose clock starts 3723 seconds (1 h 2 min
 * 3 s) behind the phone. It then follows the save flow through a folder picker and a document-save
 * screen. The test checks three things: the controller log holds a read, a write and a re-read in
 * that order; the saved text file has its database row; and the file holds the difference.
 * Device.stop in the teardown pairs with the Device.start at the top of the test.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import standin.controller.Controller;

@RunWith(RobolectricTestRunner.class)
public class SetTimeTest {
    @After
    public void tearDown() throws InterruptedException {
        Device.stop();
    }

    @Test
    public void setWritesThePhoneTimeAndSavesTheDifferenceFileInTheChosenFolder() throws Exception {
        Controller controller = Device.start();
        controller.state.setClock(System.currentTimeMillis() - 3723_000); // 1 h 2 min 3 s behind
        SetTimeActivity screen = Device.open("设置时钟", SetTimeActivity.class);
        // 3723 s is 1 h 2 min 3 s, so the first difference shown starts with "+ 0d 1h 2m". The
        // seconds are left out of the check because one more may tick by before the read.
        Device.await(() -> Device.text(screen, R.id.tv_difference).startsWith("+ 0d 1h 2m"));

        screen.findViewById(R.id.but).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button writes the phone time, the re-read difference must fall to 0
        // to 2 seconds, which leaves room for the time the write and the re-read take.
        Device.await(() -> Device.text(screen, R.id.tv_difference).matches("\\+ 0d 0h 0m [0-2]s "));
        assertEquals(Arrays.asList("readClock", "writeClock", "readClock"), Device.logged("readClock", "writeClock"));

        LocalPathActivity folders = Device.next(screen, LocalPathActivity.class);
        // Picks the folder row whose file_name shows 读取Flash by tapping its ll view. The saved
        // file row below is then expected to carry parent id "2".
        Device.tap(folders.findViewById(R.id.rv_lujing), R.id.file_name, "读取Flash", R.id.ll);
        folders.findViewById(R.id.tv_queren).performClick();
        SaveDocumentActivity save = Device.next(folders, SaveDocumentActivity.class);
        ((EditText) save.findViewById(R.id.EditText_SearchFor)).setText("时钟差值");
        save.findViewById(R.id.Button_Confimr).performClick();
        LocalFolderBean file = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.fileType.eq("txt")).querySingle();
        assertEquals("2", file.getPfileId());
        assertEquals("时钟差值", file.getFileName());
        assertTrue(file.getPage().endsWith("/时钟差值.txt"));
        // The file holds the difference in seconds from before the write: 3723, or 3724 if a
        // second passed between setting the controller clock and its first read.
        assertTrue(new String(Files.readAllBytes(Paths.get(file.getPage())), StandardCharsets.UTF_8).matches("\\+372[34]"));
        Device.await(folders::isFinishing);
    }
}
