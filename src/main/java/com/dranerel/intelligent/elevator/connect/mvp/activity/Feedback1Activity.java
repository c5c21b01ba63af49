/*
 * Collects a text note and picked images and submits them through the presenter's FeedBack call,
 * closing the screen when the "FeedBack_SUCCESS" event arrives. When started with a "type" extra
 * other than the literal "type", it is also one step of a task procedure. It reads the task detail
 * JSON from a text file, keeps every procedure entry in quanBuList and takes the current step from
 * the "taskProcedureList_xia" extra. It then shows a floating menu whose previous and next buttons
 * match ParentCode against NodeCode in quanBuList. The matched entry goes into
 * taskProcedureList_xia and is handed to openStep, which starts the activity for its StepCode and
 * finishes this one. Image picking runs through a storage permission request, a bottom popup and
 * PictureSelector, and onActivityResult appends the picks to selectList, which the grid adapter
 * shares.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.minedex.art.mvp.BaseActivity;
import com.minedex.art.network.BaseReponse;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lorsalix.apollo.core.annotations.Receive;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.GridImageAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ReWuBean;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.LoginPresenter;
import com.dranerel.intelligent.elevator.connect.util.GsonUtil;
import com.dranerel.intelligent.elevator.connect.util.SPutil;
import com.dranerel.intelligent.elevator.connect.util.Singleton;
import com.dranerel.intelligent.elevator.connect.util.SingletonRenWu;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.jessyan.art.utils.ArtUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Feedback1Activity extends BaseActivity<LoginPresenter> {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_titlebar_right)
    TextView tvTitlebarRight;

    /**
     * The four menu buttons are bound to the mFab4_* ids: mFab1 asks to close the task, mFab2
     * opens the task description, mFab3 goes to the previous step and mFab4 to the next.
     */
    @BindView(R.id.mFab4_top)
    FloatingActionButton mFab1;
    @BindView(R.id.mFab4_sc)
    FloatingActionButton mFab2;
    @BindView(R.id.mFab4_cr)
    FloatingActionButton mFab3;
    @BindView(R.id.mFab4_cn)
    FloatingActionButton mFab4;

    /**
     * Overlay that is visible only while the floating menu is expanded; tapping it collapses the
     * menu.
     */
    @BindView(R.id.mLl)
    LinearLayout mLl;
    @BindView(R.id.mFabMenu)
    FloatingActionsMenu mFabMenu;
    @BindView(R.id.et_att_feedback)
    EditText etAttFeedback;
    @BindView(R.id.word_count)
    TextView wordCount;
    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.img_count)
    TextView imgCount;
    /**
     * Built in initCustomEvent over the same list object as selectList, so removals and appends on
     * selectList are what the grid shows.
     */
    private GridImageAdapter adapter;
    private PopupWindow pop;
    /**
     * Passed both to the adapter and to the gallery picker as its selection cap.
     */
    private int maxSelectNum = 9;
    /**
     * Shared with the adapter; the delete handler removes from it by position and onActivityResult
     * appends to it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * type comes from the intent and ZipName from preferences; stepCode, taskNumber and stepName
     * are filled only in step mode, and TaskDescribe only when mFab2 is tapped.
     */
    private String type, stepCode, stepName, taskNumber, TaskDescribe, ZipName;
    /**
     * Holds the URL-encoded name of the file most recently handled in the submit loop.
     */
    private String encode;
    /**
     * Parsed from the DataJSON of the current step, taskProcedureList index 0.
     */
    private JSONObject jsonObject;
    /**
     * Every procedure entry of the task, read from the task detail file; the search space for
     * previous and next steps.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> quanBuList = new ArrayList<>();
    /**
     * The entry chosen for navigation. It is cleared before each add, so it holds one entry when
     * passed as an extra to the next activity.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList_xia = new ArrayList<>(); //下一步 添加的
    /**
     * The list received from the previous step's intent; index 0 is treated as the current step.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_feedback1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        tvTitlebarRight.setVisibility(View.VISIBLE);
        tvTitlebarRight.setText("提交");
        // Both counters start at zero and are formatted through string resources that take the
        // count as an argument.
        wordCount.setText(getString(R.string.feedback_word_count, 0));
        imgCount.setText(getString(R.string.feedback_img_count, 0));

        type = getIntent().getStringExtra("type");
        // Step mode needs a non-null type that is not the literal "type"; otherwise the screen is
        // plain feedback with the menu hidden.
        if (type != null && !type.equals("type")) {
            Singleton mSingleton = Singleton.getInstance();
            SingletonRenWu.getInstance().get("list");

            StringBuffer buffer = new StringBuffer();
            // The file path is built as HttpApi.LuJing/ZipName/ZipName.txt from the saved ZipName
            // preference.
            ZipName = SPutil.getString(this, "ZipName", ZipName);
            Reader in = null;
            try {
                String encoding = "UTF-8";
                File file = new File(HttpApi.LuJing + "/" + ZipName + "/" + ZipName + ".txt");
                FileInputStream fis = new FileInputStream(file);
                InputStreamReader isr = new InputStreamReader(fis, encoding);
                in = new BufferedReader(isr);
                int ch;
                // Reads one decoded UTF-8 character at a time until read returns -1, appending
                // each to the buffer.
                while ((ch = in.read()) > -1) {
                    buffer.append((char) ch);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // in stays null when the file could not be opened; closing the BufferedReader also
                // closes the reader and stream it wraps.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Gson maps the whole file text onto a DataBean; a null result leaves quanBuList empty
            // and disables matching in the prev/next handlers.
            ReWuBean.DataBean RenWuXQBean = GsonUtil.GsonToBean(buffer.toString(), ReWuBean.DataBean.class); //任务详情
            if (RenWuXQBean != null) {
                quanBuList.addAll(RenWuXQBean.getTaskProcedureList());
            }

            // Replaces the empty default list; the extra must hold at least one entry because
            // index 0 is read below.
            taskProcedureList = (List<ReWuBean.DataBean.TaskProcedureListBean>) getIntent().getSerializableExtra("taskProcedureList_xia");
            // Hidden until the floating menu expands.
            mLl.setVisibility(View.GONE);
            initCustomView();
            initCustomEvent();
            // Title, task number, step code and step JSON all come from the first entry of the
            // received list.
            jsonObject = JSONObject.parseObject(taskProcedureList.get(0).getDataJSON());
            title.setText(taskProcedureList.get(0).getStepName());
            taskNumber = taskProcedureList.get(0).getTaskNumber();
            stepCode = taskProcedureList.get(0).getNodeSeq();
            // stepName is taken from the singleton's "taskName" value rather than from the step
            // entry.
            stepName = mSingleton.get("taskName").toString();
        } else {
            // Feedback-only mode hides the floating menu, so the step navigation buttons cannot be
            // reached.
            title.setText("反馈意见");
            mFabMenu.setVisibility(View.GONE);
        }

        initCustomView();
        initCustomEvent();


    }

    /**
     * Registers every click and text listener; it must run after the views are bound and after
     * selectList exists, since the adapter is built over it.
     */
    private void initCustomEvent() {

        ivBack.setOnClickListener((view) -> finish());

        // RxTextView emits the current text on subscribe and on each change; the count is the
        // EditText's character length.
        RxTextView.textChanges(etAttFeedback)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence ->
                        wordCount.setText(getString
                                (R.string.feedback_word_count, etAttFeedback.length())));

        //页面内容显示
        GridLayoutManager manager = new GridLayoutManager
                (this, 3, GridLayoutManager.VERTICAL, false);
        // Three images per row in a vertical grid.
        rv.setLayoutManager(manager);

        // onAddPicClickListener is a field initializer, so it already exists when the adapter is
        // built here.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        rv.setAdapter(adapter);
        //删除已选图片
        adapter.setOnClickListener((v) -> {
            // The adapter stores each cell's position in its view tag; -1 means no valid position
            // and is ignored.
            int position = (int) v.getTag();
            if (position != -1) {
                selectList.remove(position);
                adapter.notifyItemRemoved(position);
                // Rebinds the cells after the removed one so their tags match their new positions;
                // removing index 1 of 3 moves the old index 2 to 1.
                adapter.notifyItemRangeChanged(position, selectList.size());
                imgCount.setText(getString(R.string.feedback_img_count, selectList.size()));
                Log.i("delete position:", position + "--->remove after:" + selectList);
            }
        });
        //提交反馈,
        tvTitlebarRight.setOnClickListener( v -> {
            // Only an empty text blocks submission; text made only of spaces passes.
            if ("".equals(etAttFeedback.getText().toString())) {
                ToastUtils.showToast("请输入反馈建议");
                return;
            }
            // At least one image is required before submitting.
            if (selectList.size() == 0) {
                ToastUtils.showToast("请选择一张照片");
                return;
            }
            List<File> fileList = new ArrayList<>();
            List<MultipartBody.Part> uuids = new ArrayList<>();
            // For each picked image, builds a File, a multipart part named "files" and a "uuids"
            // part carrying a random UUID, both labelled with the encoded file name.
            for (int i = 0; i < selectList.size(); i++) {
                /**
                 * 上传图片
                 * **/
                File file = new File(String.valueOf(selectList.get(i).getPath()));
                Log.d("initCustomEvent: ", selectList.get(i).getPath());
                RequestBody requestFile = RequestBody.create(MediaType.parse("imge/jpg"), file);
                Log.d("initCustomEvent: ", requestFile + "");
                try {
                    // If encoding fails, encode keeps the name from the previous iteration.
                    encode = URLEncoder.encode(file.getName(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                MultipartBody.Part body = MultipartBody.Part.createFormData("files", encode, requestFile);
                fileList.add(file);
                RequestBody uuidBody = RequestBody.create(MediaType.parse("multipart/form-data"), UUID.randomUUID().toString());
                MultipartBody.Part uuidPart = MultipartBody.Part.createFormData("uuids", encode, uuidBody); //创建请求体
                uuids.add(uuidPart);
            }

            RequestBody textRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), etAttFeedback.getText().toString());
            Log.e(TAG, "initCustomEvent: feedback start");
            // The presenter receives the File list and the raw text. showLoading stays up until
            // FeedBack_SUCCESS or FeedBack_onError hides it.
            mPresenter.FeedBack(fileList, etAttFeedback.getText().toString());
            showLoading();
        });

        // Keeps the overlay in step with the menu: shown on expand, hidden on collapse.
        mFabMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                mLl.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMenuCollapsed() {
                mLl.setVisibility(View.GONE);
            }
        });

        // The confirm button of this dialog finishes the activity; cancel only collapses the menu.
        mFab1.setOnClickListener(v -> creatDialog(getString(R.string.renwu_jieshu)));   //关闭任务对话框

        mFab2.setOnClickListener(v -> {
            // Reads the task description from the singleton, then opens the details screen and
            // collapses the menu.
            TaskDescribe = Singleton.getInstance().get("TaskDescribe");
            startActivity(new Intent(this, MissionDetailsActivity.class));
            mFabMenu.collapse();
        });      //任务描述
        mFab3.setOnClickListener(v -> {
            // A NodeSeq of "1" marks the first step, which has no previous step, so only a toast
            // is shown.
            if (taskProcedureList.get(0).getNodeSeq().equals("1")) {
                ToastUtils.showToast(getString(R.string.diyibu));
            } else {
                for (int i = 0; i < quanBuList.size(); i++) {
                    // The previous step is the entry whose NodeCode equals the current entry's
                    // ParentCode.
                    if (taskProcedureList.get(0).getParentCode().equals(quanBuList.get(i).getNodeCode())) {
                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(i));
                        // openStep usually starts another activity and finishes this one, but the
                        // loop keeps scanning the rest of quanBuList.
                        openStep(quanBuList.get(i).getStepCode(), "shang");
                    }
                }
            }
            mFabMenu.collapse();

        });       //上一步
        mFab4.setOnClickListener(v -> {
            // Set when a child entry with no StepCode has already shown the end dialog, so the
            // check after the loop does not show it again.
            boolean endShown = false;
            for (int i = 0; i < quanBuList.size(); i++) {
                // Next steps are the entries whose ParentCode equals the current NodeCode. Each
                // match replaces the list's contents and is navigated to in turn.
                if (taskProcedureList.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode())) {
                    Log.d("initCustomEvent: ", quanBuList.get(i).getStepCode() + " 00");
                    // A child entry with a null StepCode is treated as the end of the procedure
                    // and shows the end dialog instead of navigating.
                    if (quanBuList.get(i).getStepCode() != null) {
                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(), "xia");
                    } else {
                        creatDialog(getString(R.string.renwu_meixiayibu));
                        endShown = true;
                    }
                }
            }
            // Reached with an empty taskProcedureList_xia when no entry names the current NodeCode
            // as its parent, which also means there is no next step.
            if (!endShown && (taskProcedureList_xia == null || !(taskProcedureList_xia.size() > 0))) { //没有下一步
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
            mFabMenu.collapse();
        });       //下一步
        // Tapping the dimmed overlay collapses the menu, which in turn hides the overlay.
        mLl.setOnClickListener(v -> mFabMenu.collapse());       //背景
    }

    /**
     * Shared confirmation dialog: confirm finishes the activity, cancel keeps it. Both buttons
     * collapse the menu and dismiss the dialog.
     */
    protected void creatDialog(String content) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setMessage(content);
        b.setTitle(getString(R.string.prompt));
        b.setPositiveButton(getString(R.string.confirm), (dialog, whichButton) -> {
            finish();
            mFabMenu.collapse();
            dialog.dismiss();
        });
        b.setNegativeButton(getString(R.string.cancel), (dialog, whichButton) -> {
            mFabMenu.collapse();
            dialog.dismiss();
        });

        b.create().show();
    }

    /**
     * On success the loading state is cleared and the screen closes; the response body is not
     * read.
     */
    @Receive("FeedBack_SUCCESS")
    public void AddOperationLog(BaseReponse baseReponse) {
        hideLoading();
        finish();

    }

    /**
     * On failure only the loading state is cleared, so the user can edit and submit again.
     */
    @Receive("FeedBack_onError")
    public void FeedBack_onError() {
        hideLoading();
    }

    private void initCustomView() {
    }

    /**
     * Called by the adapter's add cell; the picker popup appears only after storage write
     * permission is granted.
     */
    GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            //请求写存储权限
            RxPermissions rxPermission = new RxPermissions(Feedback1Activity.this);
            // requestEach emits one Permission per requested name; with a single name here, the
            // popup opens at most once per tap.
            rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            if (permission.granted) {
                                Feedback1Activity.this.showPop();
                            } else {
                                ToastUtils.showToast("拒绝");
                            }
                        }
                    });
        }
    };

    /**
     * Builds a new bottom PopupWindow on each call and dims the activity window to half opacity
     * while it shows.
     */
    private void showPop() {
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//要为popWindow设置一个背景才有效

        // Outside touch and focus let a tap outside or the back key dismiss the popup, which
        // triggers the dismiss listener below.
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity whenever the popup is dismissed, whichever way it
                // was closed.
                WindowManager.LayoutParams lp = Feedback1Activity.this.getWindow().getAttributes();
                lp.alpha = 1f;
                Feedback1Activity.this.getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.dialog);

        //设置popupWindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Album opens a multi-select gallery of images, at least 1 and at most
                // maxSelectNum, shown 4 per row. Camera takes one photo. Both return through
                // onActivityResult with CHOOSE_REQUEST.
                int id = view.getId();
                if (id == R.id.tv_album) {
                    //参数很多，根据需要添加
                    PictureSelector.create(Feedback1Activity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(maxSelectNum)
                            .minSelectNum(1)
                            .imageSpanCount(4)// 每行显示个数
                            .selectionMode(PictureConfig.MULTIPLE)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else if (id == R.id.tv_camera) {
                    PictureSelector.create(Feedback1Activity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                // Runs for all three buttons, so cancel simply closes the popup.
                Feedback1Activity.this.closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);
    }

    /**
     * Dismisses and drops the popup only if it is showing; a later showPop creates a new one.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picker request is handled; a cancelled pick leaves the
        // list unchanged.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {

            // 图片选择结果回调
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            Log.d("onActivityResult: ", selectList + "");
            imgCount.setText(getString(R.string.feedback_img_count, selectList.size()));
            // The adapter gets the same list object again and then redraws every cell.
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }

    }


    @Override
    public LoginPresenter obtainPresenter() {
        // The presenter is built from the app component obtained through the context.
        return new LoginPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Maps a step code to its screen. Each screen branch passes the code as "type", the direction
     * as "step" and taskProcedureList_xia as a Serializable extra, then finishes this activity. A
     * code with no case does nothing, so this screen stays open.
     */
    private void openStep(String type, String direction) {
        switch (type) {
            // Feedback steps reopen this same activity as a new instance for the target step.
            case "FEEDBACK_PICS": {   //反馈意见

                startActivity(new Intent(this, Feedback1Activity.class).putExtra("type", type).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            }

            case "FAULT_RECORD": {   //故障记录

                startActivity(new Intent(this, FaultRecordActivity.class).putExtra("type", type).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            }

            case "WRITE_MEMORY": {   //写入存储器内容

                startActivity(new Intent(this, WriteMemoryActivity.class).putExtra("type", type).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            }

            // Reading and writing parameters share one screen, which can tell them apart by the
            // "type" extra.
            case "READ_PARAM":
            case "WRITE_PARAM": {   //写参数

                startActivity(new Intent(this, WriteParamsActivity.class).putExtra("type", type).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            }

            // READ_FLASH and WRITE_FLASH both open ReadWriteFlashActivity with the same extras.
            case "READ_FLASH": {   //读取flash

                startActivity(new Intent(this, ReadWriteFlashActivity.class).putExtra("type", type).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            }

            case "WRITE_FLASH": {   //写入flash

                startActivity(new Intent(this, ReadWriteFlashActivity.class).putExtra("type", type).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            }

            case "JUDGE_BRANCH": {   //普通判断

                startActivity(new Intent(this, OrdinaryJudgmentActivity.class).putExtra("type", type).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            }

            case "DESCRIBE_PROCEDURE": {   //描述步骤

                startActivity(new Intent(this, BluetoothConnectionActivity.class).putExtra("type", type).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            }

            case "READ_APPLICATION_INFO": {   //读取程序信息

                startActivity(new Intent(this, ProgramInformationActivity.class).putExtra("type", type).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            }
            case "USER_FEEDBACK": {   //用户反馈

                startActivity(new Intent(this, FeedbackActivity.class).putExtra("type", type).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            }

            case "READ_RUN_DURATION": {   // 读取运行时间  运行统计

                startActivity(new Intent(this, RunningstatisticsActivity.class).putExtra("type", type).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            }

            case "WRITE_PLATE_CODE": {   //写盘码

                startActivity(new Intent(this, PlateVerificationActivity.class).putExtra("type", type).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            }

            case "READ_ELE_FUNC_LIST": {   // 读取梯功能列表

                startActivity(new Intent(this, ElevatorFunctionActivity.class).putExtra("type", type).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            }

            case "SETUP_CLOCK": {   // 梯内设置时钟

                startActivity(new Intent(this, SetTimeActivity.class).putExtra("type", type).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            }
            case "READ_FAULT_CODE": {   // 读取故障代码

                startActivity(new Intent(this, ErrorCodeActivity.class).putExtra("type", type).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            }

            // Writing and clearing run duration use the same screen as READ_RUN_DURATION.
            case "WRITE_RUN_DURATION":

            case "EMPTY_RUN_DURATION": {   // 写入/清空运行时间  运行统计

                startActivity(new Intent(this, RunningstatisticsActivity.class).putExtra("type", type).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            }

            case "READ_ELE200_STATUS": {   // 读取ELE200N状态

                startActivity(new Intent(this, ELE200StatusActivity.class).putExtra("type", type).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            }

            // All three floor codes open the floor preset table screen.
            case "ADJUST_FLOOR_DATA":
            case "EXPORT_FLOOR_EXCEL":
            case "IMPORT_FLOOR_EXCEL": {   // 调整楼层数据  楼层预置表

                startActivity(new Intent(this, FloorPresetTableActivity.class).putExtra("type", type).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            }

            case "READ_MEMORY": {   // 读取存储器内容

                startActivity(new Intent(this, ReadMemoryActivity.class).putExtra("type", type).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            }


            case "APPLICATION_PROCEDURE": {   // 应用程序界面

                startActivity(new Intent(this, ApplicationProceduresActivity.class).putExtra("type", type).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            }


            // HIGH_JUDGE opens no screen of its own. Moving "shang" onto it steps on to its parent
            // entry through a recursive openStep, so consecutive HIGH_JUDGE entries are passed
            // over too. Moving "xia" onto it does nothing, leaving this screen open.
            case "HIGH_JUDGE":
                switch (direction) {
                    case "shang":
                        // If the HIGH_JUDGE entry is the first step, there is no parent, so a
                        // toast is shown instead.
                        if (taskProcedureList_xia.get(0).getNodeSeq().equals("1")) {
                            ToastUtils.showToast(getString(R.string.diyibu));
                        } else {
                            for (int i = 0; i < quanBuList.size(); i++) {
                                if (taskProcedureList_xia.get(0).getParentCode().equals(quanBuList.get(i).getNodeCode())) {
                                    taskProcedureList_xia.clear();
                                    taskProcedureList_xia.add(quanBuList.get(i));
                                    openStep(quanBuList.get(i).getStepCode(), "shang");
                                    // Returning after the first matching parent stops the scan, so
                                    // only one screen is opened.
                                    return;
                                }
                            }

                        }
                    case "xia":


                        break;
                }
                break;
        }
    }

}
