/*
 * Runs the task flows end to end against a test server, and in one test also a controller started
 * through Device.start. The flows covered are listing and sorting the newest task releases,
 * downloading and collecting packages, and showing details either from the server or from a
 * downloaded package. They also cover stepping through a task's screens and listing downloaded
 * packages while the list request fails. The helpers find list rows by their shown name, wait
 * until a download adds one TaskPackageBean row and toasts success, and read back what a WebView
 * or a dialog displays. firstStep writes a package straight into HttpApi.LuJing so a step screen
 * opens without a download, and opens checks the intent a step screen started.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.TestServer;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ReWuBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskPackageBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskPackageBean_Table;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import standin.controller.Controller;
import standin.server.MtsServer;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    @After
    public void tearDown() throws InterruptedException {
        Device.stop();
    }

    /** Home's "任务列表" with the server's list shown. */
    private static TaskListActivity taskList(HomeActivity home, int rows) throws InterruptedException {
        // Waits until the adapter holds the expected row count, so callers read the server's full
        // list rather than an empty or partly loaded one.
        TaskListActivity list = TestServer.open(home, R.id.tv_tasklist, TaskListActivity.class).get();
        RecyclerView rv = list.findViewById(R.id.rv);
        TestServer.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
        return list;
    }

    private static List<String> names(TaskListActivity list) {
        return Device.rows(list.findViewById(R.id.rv), R.id.name);
    }

    /** The list's row whose name shows the text. */
    private static View row(TaskListActivity list, String name) {
        RecyclerView rv = list.findViewById(R.id.rv);
        // A RecyclerView in a Robolectric test has no size until it is measured and laid out, so
        // no rows would be bound as children to search. Laying it out in a 1000 by 4000 box binds
        // the rows first.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (name.contentEquals(((TextView) rv.getChildAt(i).findViewById(R.id.name)).getText())) {
                return rv.getChildAt(i);
            }
        }
        // Fails the test with the missing name instead of returning null, so callers can chain
        // findViewById without null checks.
        throw new AssertionError(name + " not listed");
    }

    private static void downloadFromList(TaskListActivity list, String name, int view) throws InterruptedException {
        // The row count taken before the click lets the wait tell this download apart from earlier
        // ones. A check on the toast alone could match the "下载成功" toast left over from a previous
        // download.
        int before = SQLite.select().from(TaskPackageBean.class).queryList().size();
        row(list, name).findViewById(view).performClick();
        TestServer.await(() -> SQLite.select().from(TaskPackageBean.class).queryList().size() == before + 1
                && "下载成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static TaskPackageBean recorded(String zipName) {
        return SQLite.select().from(TaskPackageBean.class).where(TaskPackageBean_Table.zipName.eq(zipName)).querySingle();
    }

    private static String web(WebView view) {
        // Returns the HTML last passed to loadDataWithBaseURL, which is how these screens'
        // descriptions are checked.
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    /** A downloaded package whose steps N1, N2 … follow one another with these codes; its details' "执行" opens N1. */
    private static <T extends Activity> T firstStep(Class<T> screen, String... codes) throws Exception {
        // Each step's parentCode is the previous step's nodeCode: N1's parent is N0 and N2's
        // parent is N1. So codes "A", "B" become step N1 with code A followed by step N2 with code
        // B.
        JsonArray steps = new JsonArray();
        for (int i = 0; i < codes.length; i++) {
            JsonObject step = new JsonObject();
            step.addProperty("taskNumber", "RW9000");
            step.addProperty("nodeCode", "N" + (i + 1));
            step.addProperty("parentCode", "N" + i);
            step.addProperty("nodeSeq", "" + (i + 1));
            step.addProperty("stepCode", codes[i]);
            step.addProperty("stepName", codes[i]);
            step.addProperty("judgeValue", "");
            // Every step gets the same dataJSON, so the screens differ only by their stepCode.
            step.addProperty("dataJSON", "{\"isScoring\":\"onlyFeedback\",\"option\":\"APPCondition\"}");
            steps.add(step);
        }
        JsonObject task = new JsonObject();
        task.addProperty("taskName", "步骤衔接");
        task.addProperty("taskDescribe", "<p>x</p>");
        task.add("taskProcedureList", steps);
        // Writes the package in the layout that the download test finds for RW2024003_1: a folder
        // named after the zip under HttpApi.LuJing, with the task JSON in a .txt file of the same
        // name.
        File folder = new File(HttpApi.LuJing, "RW9000_1");
        folder.mkdirs();
        Files.write(new File(folder, "RW9000_1.txt").toPath(), task.toString().getBytes(StandardCharsets.UTF_8));
        TaskPackageBean downloaded = new TaskPackageBean();
        downloaded.setZipName("RW9000_1");
        downloaded.setTaskNumber("RW9000");
        downloaded.setDeadline("2030-12-31 18:00:00");
        // The bean is never saved to the database. It reaches the details screen only through the
        // intent, together with xiazai "3".
        TaskDetailsActivity details = Robolectric.buildActivity(TaskDetailsActivity.class,
                new Intent().putExtra("xiazai", "3").putExtra("taskPackageBean", downloaded)).setup().get();
        details.findViewById(R.id.img).performClick();
        return Device.next(details, screen);
    }

    /** The screen started from the activity opens the step with these extras. */
    private static void opens(Activity from, Class<?> screen, String type, String step, String node) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Skips intents started earlier, such as the step screen itself, until it reaches one for
        // the expected screen.
        while (!intent.getComponent().getClassName().equals(screen.getName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        // Compares three values in one list: the type extra, the step direction ("xia" moving
        // forward and "shang" moving back in these tests), and the nodeCode of the first step
        // handed over.
        List<ReWuBean.DataBean.TaskProcedureListBean> steps = (List<ReWuBean.DataBean.TaskProcedureListBean>) intent.getSerializableExtra("taskProcedureList_xia");
        assertEquals(Arrays.asList(type, step, node), Arrays.asList(intent.getStringExtra("type"), intent.getStringExtra("step"), steps.get(0).getNodeCode()));
    }

    /** Downloads the newest release of 主板程序升级 and runs it from its details up to its judgment step. */
    private static OrdinaryJudgmentActivity judgment(TaskListActivity list) throws Exception {
        // The list offers release _2 of RW2024001 (the download test records RW2024001_2). Its
        // details' run button opens the description step, and fab_4 there moves on to the judgment
        // step.
        downloadFromList(list, "RW2024001 主板程序升级", R.id.img);
        row(list, "RW2024001 主板程序升级").performClick();
        TaskDetailsActivity details = Device.next(list, TaskDetailsActivity.class);
        details.findViewById(R.id.img).performClick();
        BluetoothConnectionActivity describe = Device.next(details, BluetoothConnectionActivity.class);
        describe.findViewById(R.id.fab_4).performClick();
        return Device.next(describe, OrdinaryJudgmentActivity.class);
    }

    @Test
    public void listShowsTheNewestReleasesInTheChosenOrderAndHomeCountsTheOnesNotDownloaded() throws Exception {
        TestServer.fresh();
        TaskPackageBean earlier = new TaskPackageBean(); // downloaded before
        earlier.setZipName("RW2024007_1");
        earlier.setFileName("RW2024007_1");
        earlier.setTaskNumber("RW2024007");
        earlier.setDeadline("2030-12-31 18:00:00");
        earlier.save();
        HomeActivity home = TestServer.home("10000001", "Tech#2024");
        // Home counts the listed releases not yet downloaded. Of the three, RW2024007_1 is already
        // stored, which leaves 2.
        TestServer.await(() -> "2".contentEquals(home.tv.getText()));
        TaskListActivity list = taskList(home, 3);
        // The default order, before any sort is chosen.
        assertEquals(Arrays.asList("RW2024003 楼层预置表导入", "RW2024007 年检前故障记录采集", "RW2024001 主板程序升级"), names(list));
        int toDownload = 0;
        for (String name : names(list)) {
            toDownload += row(list, name).findViewById(R.id.img).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        // The download icon is visible only on rows not yet downloaded.
        assertEquals(2, toDownload);
        // Rows show only the date part of the deadline.
        assertEquals("截止时间 2029-09-30", ((TextView) row(list, "RW2024003 楼层预置表导入").findViewById(R.id.time)).getText().toString());

        TaskListActivity shown = list;
        // Each entry holds a sort menu item followed by the task-number prefixes expected in the
        // first, second and third rows after choosing it.
        for (Object[] sort : new Object[][]{{R.id.name_asc, "RW2024007", "RW2024001", "RW2024003"},
                {R.id.name_desc, "RW2024001", "RW2024007", "RW2024003"}, {R.id.size_asc, "RW2024001", "RW2024003", "RW2024007"}}) {
            Device.menu(list.findViewById(R.id.shaixuan), (Integer) sort[0]);
            // The check runs inside the wait, so it passes only once the list has been re-sorted
            // and still holds all three rows.
            TestServer.await(() -> {
                List<String> names = names(shown);
                return names.size() == 3 && names.get(0).startsWith((String) sort[1]) && names.get(1).startsWith((String) sort[2]) && names.get(2).startsWith((String) sort[3]);
            });
        }
    }

    @Test
    public void downloadUnpacksThePackageIntoItsFolderAndACollectedTaskIsListedFromHome() throws Exception {
        TestServer.fresh();
        HomeActivity home = TestServer.home("10000001", "Tech#2024");
        TaskListActivity list = taskList(home, 3);
        downloadFromList(list, "RW2024003 楼层预置表导入", R.id.img);

        // A download unpacks into HttpApi.LuJing under the zip name. The folder holds the task
        // JSON as a .txt file and the files its steps name, here the floor preset table as a CSV.
        File folder = new File(HttpApi.LuJing, "RW2024003_1");
        ReWuBean.DataBean task = new Gson().fromJson(new String(Files.readAllBytes(new File(folder, "RW2024003_1.txt").toPath()),
                StandardCharsets.UTF_8), ReWuBean.DataBean.class);
        // Index 1 is the second step, N2, whose parent is N1.
        ReWuBean.DataBean.TaskProcedureListBean importing = task.getTaskProcedureList().get(1);
        assertEquals(Arrays.asList("RW2024003", "N2", "N1", "IMPORT_FLOOR_EXCEL", "{\"option\":\"TaskConditionBag\",\"floorPresetTable\":\"楼层预置表\"}"),
                Arrays.asList(importing.getTaskNumber(), importing.getNodeCode(), importing.getParentCode(), importing.getStepCode(), importing.getDataJSON()));
        assertEquals("tongbuceng,loucengweizhi,kaimenweizhi\r\n1,1F4,1\r\n2,FA0,1\r\n3,1964,3\r\n",
                new String(Files.readAllBytes(new File(folder, "楼层预置表.csv").toPath()), StandardCharsets.UTF_8));
        TaskPackageBean downloaded = recorded("RW2024003_1");
        // A plain download is stored with collection "1", and the list then hides the row's
        // download icon.
        assertEquals(Arrays.asList("RW2024003_1", "RW2024003", "楼层预置表导入", "2029-09-30 18:00:00", folder.getPath(), "1"),
                Arrays.asList(downloaded.getFileName(), downloaded.getTaskNumber(), downloaded.getTaskName(), downloaded.getDeadline(),
                        downloaded.getFilePath(), downloaded.getCollection()));
        assertEquals(View.GONE, row(list, "RW2024003 楼层预置表导入").findViewById(R.id.img).getVisibility());

        row(list, "RW2024003 楼层预置表导入").findViewById(R.id.shoucang).performClick();
        // In the stored rows, "0" marks a collected package and "1" one that is not. The
        // collection screen later lists exactly the two rows set to "0".
        assertEquals("0", recorded("RW2024003_1").getCollection());
        downloadFromList(list, "RW2024007 年检前故障记录采集", R.id.shoucang); // collecting a task not downloaded downloads it
        assertEquals("0", recorded("RW2024007_1").getCollection());
        ((EditText) list.findViewById(R.id.et_search_for)).setText("2024001"); // the row found is the one downloaded
        TestServer.await(() -> names(list).equals(Arrays.asList("RW2024001 主板程序升级")));
        downloadFromList(list, "RW2024001 主板程序升级", R.id.img);
        // A plain download leaves RW2024001_2 uncollected, so the collection screen lists only the
        // other two packages.
        assertEquals("1", recorded("RW2024001_2").getCollection());

        collectionTaskActivity collected = TestServer.open(home, R.id.collectionTask, collectionTaskActivity.class).get();
        assertEquals(Arrays.asList("RW2024003 楼层预置表导入", "RW2024007 年检前故障记录采集"), Device.rows(collected.findViewById(R.id.rv), R.id.name));
        ((EditText) collected.findViewById(R.id.et_searchFor)).setText("2024007");
        TestServer.await(() -> Device.rows(collected.findViewById(R.id.rv), R.id.name).equals(Arrays.asList("RW2024007 年检前故障记录采集")));
        ((EditText) collected.findViewById(R.id.et_searchFor)).setText("");
        // Clearing the filter brings back both collected rows.
        TestServer.await(() -> Device.rows(collected.findViewById(R.id.rv), R.id.name).size() == 2);
    }

    @Test
    public void detailsOfATaskNotDownloadedComeFromTheServerAndOfADownloadedOneFromItsPackage() throws Exception {
        MtsServer server = TestServer.fresh();
        HomeActivity home = TestServer.home("10000001", "Tech#2024");
        TaskListActivity list = taskList(home, 3);
        row(list, "RW2024001 主板程序升级").performClick();
        TaskDetailsActivity details = Device.next(list, TaskDetailsActivity.class);
        // The details fill in after the screen opens, so the test waits for a name before
        // comparing.
        TestServer.await(() -> !Device.text(details, R.id.tv_name).isEmpty());
        assertEquals("RW2024001 主板程序升级", Device.text(details, R.id.tv_name));
        // The task is not downloaded yet, so the deadline and description shown are the server's.
        assertEquals("截止时间 2024-04-15", Device.text(details, R.id.tv_time));
        assertTrue(web(details.findViewById(R.id.wv)).contains("<p>升级主板程序并核对参数（第二版）。</p>"));

        details.findViewById(R.id.img).performClick(); // downloads it from here
        TestServer.await(() -> recorded("RW2024001_2") != null && "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        // Rewriting the server's descriptions after the download means later screens can show the
        // old text only if they read it from the downloaded package.
        for (JsonElement task : server.state().getAsJsonArray("tasks")) {
            task.getAsJsonObject().addProperty("taskDescribe", "<p>服务器上已改写</p>");
        }
        TestServer.await(() -> row(list, "RW2024001 主板程序升级").findViewById(R.id.img).getVisibility() == View.GONE);
        row(list, "RW2024001 主板程序升级").findViewById(R.id.shoucang).performClick(); // collected after a download from the details
        assertEquals("0", recorded("RW2024001_2").getCollection());

        // Drops earlier started intents, so the details screen picked next is the one this click
        // starts.
        shadowOf(list).clearNextStartedActivities();
        row(list, "RW2024001 主板程序升级").performClick();
        TaskDetailsActivity downloaded = Device.next(list, TaskDetailsActivity.class);
        // The downloaded package's deadline, 2030-06-30, differs from the server's 2024-04-15
        // shown earlier, which shows these details come from the package.
        assertEquals("截止时间 2030-06-30", Device.text(downloaded, R.id.tv_time));
        assertTrue(web(downloaded.findViewById(R.id.wv)).contains("<p>升级主板程序并核对参数（第二版）。</p>"));
        downloaded.findViewById(R.id.img).performClick();
        BluetoothConnectionActivity first = Device.next(downloaded, BluetoothConnectionActivity.class);
        assertEquals("升级前检查", Device.text(first, R.id.title));
        assertTrue(web(first.findViewById(R.id.wed)).contains("<p>确认电梯已停止运行并切换到检修状态。</p>"));
    }

    @Test
    public void runningATaskOpensItsStepsInOrderSetsTheClockAndEndsAtTheLastStep() throws Exception {
        Controller controller = Device.start();
        // Puts the controller 3723 s (1 h 2 min 3 s) behind the phone so the clock step has a
        // difference to correct.
        controller.state.setClock(System.currentTimeMillis() - 3723_000);
        OrdinaryJudgmentActivity judge = judgment(taskList(Device.home("10000001", "Tech#2024"), 3));
        assertEquals("控制柜时钟是否需要校准", Device.text(judge, R.id.title));
        judge.findViewById(R.id.fab3).performClick(); // up: back to the description
        BluetoothConnectionActivity describe = Device.next(judge, BluetoothConnectionActivity.class);
        assertEquals("升级前检查", Device.text(describe, R.id.title));
        describe.findViewById(R.id.fab_2).performClick();
        MissionDetailsActivity mission = Device.next(describe, MissionDetailsActivity.class);
        assertTrue(web(mission.findViewById(R.id.wed)).contains("<p>升级主板程序并核对参数（第二版）。</p>"));
        describe.findViewById(R.id.fab_4).performClick();
        judge = Device.next(describe, OrdinaryJudgmentActivity.class);
        // Answering yes with bu_t leads on to the clock step.
        judge.findViewById(R.id.bu_t).performClick();

        SetTimeActivity clock = Device.next(judge, SetTimeActivity.class);
        assertEquals("校准控制柜时钟", Device.text(clock, R.id.title));
        Device.await(() -> Device.text(clock, R.id.tv_difference).startsWith("+ 0d 1h 2m"));
        // Emptying the log first leaves only this run's entries, so querySingle on writeClock
        // returns the write made here.
        SQLite.delete(AddOperationLogBean.class).execute();
        clock.findViewById(R.id.but).performClick();
        // The negative answer still writes the clock but does not save the difference to a file.
        answer(DialogInterface.BUTTON_NEGATIVE); // writes the clock without saving the difference
        Device.await(() -> Device.text(clock, R.id.tv_difference).matches("\\+ 0d 0h 0m [0-2]s "));
        // After the write, the controller clock must be within 3 seconds of the phone's.
        assertTrue(Math.abs(controller.state.clockMillis() - System.currentTimeMillis()) < 3000);
        AddOperationLogBean written = SQLite.select().from(AddOperationLogBean.class).where(AddOperationLogBean_Table.functionId.eq("writeClock")).querySingle();
        // The write's log entry carries the task number, step number "3" and the task name.
        assertEquals(Arrays.asList("RW2024001", "3", "主板程序升级"), Arrays.asList(written.getTaskNo(), written.getTaskStepNo(), written.getTaskName()));

        clock.findViewById(R.id.fab4).performClick();
        BluetoothConnectionActivity last = Device.next(clock, BluetoothConnectionActivity.class);
        assertEquals("升级完成", Device.text(last, R.id.title));
        last.findViewById(R.id.fab_4).performClick();
        // The last step has no next step, so fab_4 asks whether to end the task, and confirming
        // finishes the screen.
        assertEquals(last.getString(R.string.renwu_meixiayibu), dialogText());
        answer(DialogInterface.BUTTON_POSITIVE);
        TestServer.await(last::isFinishing);
    }

    @Test
    public void theNextOrPreviousStepOpensItsScreenWithItsCodeAndTheDirection() throws Exception {
        TestServer.fresh();
        TestServer.logIn("10000001", "Tech#2024");
        // Each row lists the first screen and its step code, then the screen expected for the next
        // step and that step's code. firstStep links the two codes as N1 followed by N2.
        Object[][] steps = {{FeedbackActivity.class, "USER_FEEDBACK", Feedback1Activity.class, "FEEDBACK_PICS"},
                {FeedbackActivity.class, "USER_FEEDBACK", FaultRecordActivity.class, "FAULT_RECORD"},
                {Feedback1Activity.class, "FEEDBACK_PICS", WriteParamsActivity.class, "READ_PARAM"},
                {ElevatorFunctionActivity.class, "READ_ELE_FUNC_LIST", FaultRecordActivity.class, "FAULT_RECORD"},
                {WriteMemoryActivity.class, "WRITE_MEMORY", WriteParamsActivity.class, "WRITE_PARAM"},
                {WriteParamsActivity.class, "WRITE_PARAM", Feedback1Activity.class, "FEEDBACK_PICS"}};
        for (Object[] step : steps) {
            Activity screen = firstStep((Class<? extends Activity>) step[0], (String) step[1], (String) step[3]);
            // Only the feedback screen gets text entered before fab_4 is pressed.
            if (screen instanceof FeedbackActivity) {
                ((EditText) screen.findViewById(R.id.search_input)).setText("按钮不灵敏");
            }
            screen.findViewById(R.id.fab_4).performClick();
            // fab_4 moves forward ("xia"), and the started screen receives step N2 with N2's code
            // as its type.
            opens(screen, (Class<?>) step[2], (String) step[3], "xia", "N2");
        }
        // From the description step, fab_4 opens the run statistics screen for READ_RUN_DURATION.
        BluetoothConnectionActivity describe = firstStep(BluetoothConnectionActivity.class, "DESCRIBE_PROCEDURE", "READ_RUN_DURATION");
        describe.findViewById(R.id.fab_4).performClick();
        RunningstatisticsActivity statistics = Device.next(describe, RunningstatisticsActivity.class);
        // fab_3 moves back ("shang") to the description step, N1.
        statistics.findViewById(R.id.fab_3).performClick();
        opens(statistics, BluetoothConnectionActivity.class, "DESCRIBE_PROCEDURE", "shang", "N1");
    }

    @Test
    public void theJudgmentOpensTheBranchOfTheAnswerAndOnlyAnAnswerMovesOn() throws Exception {
        TestServer.fresh();
        OrdinaryJudgmentActivity judge = judgment(taskList(TestServer.home("10000001", "Tech#2024"), 3));
        judge.findViewById(R.id.fab4).performClick();
        // Moving on without an answer is refused with a toast that names the choices.
        assertEquals("请选择是,否", ShadowToast.getTextOfLatestToast());
        judge.findViewById(R.id.fab1).performClick();
        // fab1 asks whether to end the task. Answering no keeps the judgment open, and no screen
        // is started.
        assertEquals(judge.getString(R.string.renwu_jieshu), dialogText());
        answer(DialogInterface.BUTTON_NEGATIVE);
        TestServer.settle();
        assertEquals(null, shadowOf(judge).getNextStartedActivity());
        judge.findViewById(R.id.bu_f).performClick();
        // Answering no with bu_f follows the other branch to node N4, whose code is
        // READ_FAULT_CODE, and finishes the judgment screen.
        opens(judge, ErrorCodeActivity.class, "READ_FAULT_CODE", "xia", "N4");
        assertTrue(judge.isFinishing());
    }

    @Test
    public void withoutTheServerTheDownloadedPackagesBeforeTheirDeadlineAreListed() throws Exception {
        MtsServer server = TestServer.fresh();
        HomeActivity home = TestServer.home("10000001", "Tech#2024");
        TaskListActivity list = taskList(home, 3);
        downloadFromList(list, "RW2024001 主板程序升级", R.id.img);
        downloadFromList(list, "RW2024007 年检前故障记录采集", R.id.shoucang);
        downloadFromList(list, "RW2024003 楼层预置表导入", R.id.img);
        // Moves RW2024003_1's deadline to one minute in the past, so only the other two packages
        // are still before their deadline.
        SQLite.update(TaskPackageBean.class).set(TaskPackageBean_Table.deadline.eq(TimeUtil.stampToDate(System.currentTimeMillis() - 60000)))
                .where(TaskPackageBean_Table.zipName.eq("RW2024003_1")).execute(); // passed a minute ago
        server.state().remove("tasks"); // the list cannot be answered (HTTP 500), as when the server is out of reach

        TaskListActivity offline = TestServer.open(home, R.id.tv_tasklist, TaskListActivity.class).get();
        // With the list request failing, the screen shows no rows at first and makes the zhankai
        // control visible. Clicking zhankai lists the downloaded packages that are still before
        // their deadline.
        TestServer.await(() -> offline.findViewById(R.id.zhankai).getVisibility() == View.VISIBLE);
        assertEquals(0, names(offline).size());
        offline.findViewById(R.id.zhankai).performClick();
        assertEquals(Arrays.asList("RW2024001 主板程序升级", "RW2024007 年检前故障记录采集"), names(offline));
        // The icons follow the collection flag: RW2024001_2 stayed uncollected after its plain
        // download, while RW2024007_1 was collected by being downloaded from its collect icon.
        assertEquals(R.mipmap.shoucanghui, shadowOf(((ImageView) row(offline, "RW2024001 主板程序升级").findViewById(R.id.shoucang)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.shoucang1, shadowOf(((ImageView) row(offline, "RW2024007 年检前故障记录采集").findViewById(R.id.shoucang)).getDrawable()).getCreatedFromResId());
        row(offline, "RW2024001 主板程序升级").performClick();
        TaskDetailsActivity details = Device.next(offline, TaskDetailsActivity.class);
        assertEquals("RW2024001 主板程序升级", Device.text(details, R.id.tv_name));
        details.findViewById(R.id.img).performClick();
        // The details and the first step still open from the package while the server cannot
        // answer.
        assertEquals("升级前检查", Device.text(Device.next(details, BluetoothConnectionActivity.class), R.id.title));
    }
}
