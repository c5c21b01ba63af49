/*
 * Tests the feedback screens: Feedback1Activity opened from Settings or as a picture step of a
 * task, and FeedbackActivity as a rating step. photos writes small images into the DCIM Camera
 * folder with falling modification times. pick drives the picture selector and hands its result
 * back to the screen. runTask writes a two-step task file and starts the first step from the task
 * details. Sent feedback is checked in the server's stored state, and rating steps in the
 * operation-log table.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.TestServer;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskPackageBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.qiangxi.RatingBarView;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import standin.server.MtsServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /** Pictures in the phone's camera folder as a camera leaves them, the first one the newest. */
    private static List<File> photos(String... names) throws Exception {
        // Each picture is 2 + i pixels wide, so the files differ in content.
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();
        List<File> photos = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            File photo = new File(camera, names[i]);
            // The image format follows the name's extension, png or jpg.
            ImageIO.write(new BufferedImage(2 + i, 2, BufferedImage.TYPE_INT_RGB), names[i].endsWith(".png") ? "png" : "jpg", photo);
            // Times start a minute ahead and fall by one second per index, so the first name is
            // the newest.
            photo.setLastModified(System.currentTimeMillis() + 60000 - i * 1000);
            photos.add(photo);
        }
        return photos;
    }

    /** Settings → 意见反馈, as the user opens it. */
    private static Feedback1Activity open() throws Exception {
        // Settings is built without an intent; the intent its feedback row starts is then used to
        // build the feedback screen.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.ll_feedback).performClick();
        Intent[] next = new Intent[1];
        TestServer.await(() -> (next[0] = shadowOf(setting).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(Feedback1Activity.class, next[0]).setup().get();
    }

    private static void tapCell(Feedback1Activity feedback, int position, int view) {
        // Idling before the lookup lets the cell for the position be bound, and idling after runs
        // what the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = feedback.findViewById(R.id.recycle_view_att_feedback);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the add cell, chooses the album, ticks the pictures at these places of the picker and confirms. */
    private static void pick(Feedback1Activity feedback, int... positions) throws Exception {
        // The last adapter position is the add cell.
        tapCell(feedback, feedback.<RecyclerView>findViewById(R.id.recycle_view_att_feedback).getAdapter().getItemCount() - 1, R.id.iv_img);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album).performClick();
        ShadowActivity.IntentForResult request = shadowOf(feedback).getNextStartedActivityForResult();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, request.intent).setup().get();
        // The picker's views are reached by position under the content root: child 1 is the image
        // grid, and child 1 of child 0 is the confirm button.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView images = (GridView) root.getChildAt(1);
        TestServer.await(() -> images.getCount() >= positions.length);
        for (int position : positions) {
            // Clicks with no view, passing the position as both position and id.
            images.performItemClick(null, position, position);
        }
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        // The picker's result code and intent go to the feedback screen as the answer to the
        // original request.
        shadowOf(feedback).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textAndPicturesFromThePhoneAreSentAndStored() throws Exception {
        MtsServer server = TestServer.fresh();
        TestServer.logIn("10000001", "Tech#2024");
        List<File> photos = photos("IMG_1.png", "IMG_2.jpg", "IMG_3.png");
        Feedback1Activity feedback = open();
        ((EditText) feedback.findViewById(R.id.et_att_feedback)).setText("门机异响");

        pick(feedback, 0, 1, 2);
        // The count text is the app's feedback_img_count string formatted with 3.
        assertEquals(feedback.getString(R.string.feedback_img_count, 3), feedback.<TextView>findViewById(R.id.count_img_att_feedback).getText().toString());
        // Deleting cell 1 removes IMG_2.jpg and leaves the two png pictures.
        tapCell(feedback, 1, R.id.iv_del);
        feedback.findViewById(R.id.tv_titlebar_right).performClick();
        // The screen finishing marks a successful send.
        TestServer.await(feedback::isFinishing);

        JsonObject stored = server.state().getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("10000001", stored.get("jobNo").getAsString());
        assertEquals("门机异响", stored.get("content").getAsString());
        JsonArray pictures = stored.getAsJsonArray("pictures");
        assertEquals(2, pictures.size());
        for (int i = 0; i < 2; i++) {
            JsonObject picture = pictures.get(i).getAsJsonObject();
            // Each stored name is its uuid plus .png.
            assertEquals(picture.get("uuid").getAsString() + ".png", picture.get("fileName").getAsString());
            // Stored pictures 0 and 1 match photos 0 and 2 byte for byte, so the files are sent as
            // read.
            assertArrayEquals(Files.readAllBytes(photos.get(2 * i).toPath()), Base64.getDecoder().decode(picture.get("data").getAsString()));
        }
    }

    @Test
    public void missingTextOrPictureOrAFailedUploadKeepsTheScreen() throws Exception {
        MtsServer server = TestServer.fresh();
        TestServer.logIn("10000001", "Tech#2024");
        List<File> photos = photos("IMG_1.jpg");
        Feedback1Activity feedback = open();
        // Empty text is checked before the picture: the first send warns about the text and the
        // second about the missing picture.
        feedback.findViewById(R.id.tv_titlebar_right).performClick();
        assertEquals("请输入反馈建议", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_att_feedback)).setText("门机异响");
        feedback.findViewById(R.id.tv_titlebar_right).performClick();
        assertEquals("请选择一张照片", ShadowToast.getTextOfLatestToast());

        pick(feedback, 0);
        photos.get(0).delete(); // gone before it could be sent
        feedback.findViewById(R.id.tv_titlebar_right).performClick();
        // Once the latest dialog closes, the screen must still be open and the server must hold no
        // feedback.
        TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(feedback.isFinishing());
        assertEquals(0, server.state().getAsJsonArray("feedback").size());
    }

    /** A downloaded task of two steps, the first one given, run from its details as the user does. */
    private static <T extends Activity> T runTask(Class<T> screen, String first, String isScoring) throws Exception {
        // Template of one step: node code, parent code, sequence, step code and step name, with
        // isScoring inside an escaped JSON string in dataJSON.
        String step = "{\"taskNumber\":\"RW2024007\",\"nodeCode\":\"%s\",\"parentCode\":\"%s\",\"nodeSeq\":\"%s\","
                + "\"stepCode\":\"%s\",\"stepName\":\"%s\",\"dataJSON\":\"{\\\"isScoring\\\":\\\"" + isScoring + "\\\"}\"}";
        // The task file goes into a folder named after the zip under HttpApi.LuJing and takes the
        // same base name.
        File folder = new File(HttpApi.LuJing, "RW2024007_1");
        folder.mkdirs();
        Files.write(new File(folder, "RW2024007_1.txt").toPath(), ("{\"taskName\":\"年检前故障记录采集\",\"taskDescribe\":\"<p>x</p>\","
                + "\"taskProcedureList\":[" + String.format(step, "N1", "N0", "1", first, "现场反馈")
                + "," + String.format(step, "N2", "N1", "2", "READ_FAULT_CODE", "读取故障代码") + "]}").getBytes(StandardCharsets.UTF_8));
        TaskPackageBean task = new TaskPackageBean();
        task.setZipName("RW2024007_1");
        task.setFileName("RW2024007_1");
        task.setTaskNumber("RW2024007");
        task.setTaskName("年检前故障记录采集");
        task.setDeadline("2030-12-31 18:00:00");
        TaskDetailsActivity details = Robolectric.buildActivity(TaskDetailsActivity.class,
                new Intent().putExtra("xiazai", "3").putExtra("taskPackageBean", task)).setup().get();
        // Clears the starts made while the details were built, so the next started intent is the
        // one the img click makes.
        shadowOf(details).clearNextStartedActivities();
        details.findViewById(R.id.img).performClick();
        return Robolectric.buildActivity(screen, shadowOf(details).getNextStartedActivity()).setup().get();
    }

    @Test
    public void pictureStepOfATaskSendsTheSameWay() throws Exception {
        MtsServer server = TestServer.fresh();
        TestServer.logIn("10000001", "Tech#2024");
        photos("IMG_1.jpg");
        Feedback1Activity feedback = runTask(Feedback1Activity.class, "FEEDBACK_PICS", "");
        // The title comes from the step name 现场反馈.
        assertEquals("现场反馈", feedback.<TextView>findViewById(R.id.title).getText().toString());
        ((EditText) feedback.findViewById(R.id.et_att_feedback)).setText("门机异响");
        pick(feedback, 0);
        feedback.findViewById(R.id.tv_titlebar_right).performClick();
        TestServer.await(feedback::isFinishing);
        // One picture is stored, as on the Settings path.
        assertEquals(1, server.state().getAsJsonArray("feedback").get(0).getAsJsonObject().getAsJsonArray("pictures").size());
    }

    @Test
    public void ratingStepLogsTheSuggestion() throws Exception {
        TestServer.fresh();
        TestServer.logIn("10000001", "Tech#2024");
        FeedbackActivity rating = runTask(FeedbackActivity.class, "USER_FEEDBACK", "haveStarFeedback");
        // haveStarFeedback shows the star row ll1; onlyFeedback in the next test hides it.
        assertEquals(View.VISIBLE, rating.findViewById(R.id.ll1).getVisibility());
        // Taps the third star.
        rating.<RatingBarView>findViewById(R.id.starView).getChildAt(2).performClick();
        // Clears the log table so the single row read below is the one the submit wrote.
        SQLite.delete(AddOperationLogBean.class).execute();
        ((EditText) rating.findViewById(R.id.search_input)).setText("按钮不灵敏");
        rating.findViewById(R.id.but).performClick();
        assertEquals("提交成功，请点击下一步", ShadowToast.getTextOfLatestToast());
        AddOperationLogBean log = SQLite.select().from(AddOperationLogBean.class).querySingle();
        // The log row holds the function id, the suggestion, the task number, the step sequence
        // and the task name.
        assertEquals(Arrays.asList("feedBack", "按钮不灵敏", "RW2024007", "1", "年检前故障记录采集"),
                Arrays.asList(log.getFunctionId(), log.getResponseType(), log.getTaskNo(), log.getTaskStepNo(), log.getTaskName()));

        // fab_4 moves on to the next step, READ_FAULT_CODE, which opens the fault-code screen.
        rating.findViewById(R.id.fab_4).performClick();
        assertEquals(ErrorCodeActivity.class.getName(), shadowOf(rating).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ratingStepWithoutStarsNeedsASuggestion() throws Exception {
        TestServer.fresh();
        TestServer.logIn("10000001", "Tech#2024");
        FeedbackActivity rating = runTask(FeedbackActivity.class, "USER_FEEDBACK", "onlyFeedback");
        assertEquals(View.GONE, rating.findViewById(R.id.ll1).getVisibility());
        SQLite.delete(AddOperationLogBean.class).execute();
        // Without stars, a suggestion is needed both to submit and to go on; with none given,
        // nothing starts and no log row is written.
        rating.findViewById(R.id.but).performClick();
        assertEquals("请输入建议!", ShadowToast.getTextOfLatestToast());
        rating.findViewById(R.id.fab_4).performClick();
        assertEquals("请输入建议!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(rating).getNextStartedActivity());
        assertEquals(0, SQLite.select().from(AddOperationLogBean.class).queryList().size());
    }
}
