/*
 * Runs the user-feedback step of a task workflow. initData reads the task definition from a UTF-8
 * text file and parses it into the full step list. It then takes the current step from the intent
 * and wires the listeners. The user types a suggestion, which is saved as an operation log record,
 * and can move to the previous or next step. Previous means the node whose nodeCode equals the
 * current parentCode, next means a node whose parentCode equals the current nodeCode. openStep
 * maps the chosen step's stepCode to an activity, hands it the step and direction, and finishes
 * this screen.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.minedex.art.mvp.BaseActivity;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.qiangxi.RatingBarView;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ReWuBean;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.GsonUtil;
import com.dranerel.intelligent.elevator.connect.util.SPutil;
import com.dranerel.intelligent.elevator.connect.util.Singleton;
import com.dranerel.intelligent.elevator.connect.util.SingletonRenWu;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;

public class FeedbackActivity extends BaseActivity {

    /**
     * Every one of these views is dereferenced in initData, initCustomView or initCustomEvent, so
     * all must be assigned before initData runs.
     */
    ImageView mIvBack;
    TextView mTitle;
    TextView mEt;
    EditText mSearch_input;
    LinearLayout mLl;
    Button mBut;
    RatingBarView mStarView;
    LinearLayout mLl1;
    FloatingActionButton mFab1;
    FloatingActionButton mFab2;
    FloatingActionButton mFab3;
    FloatingActionButton mFab4;
    FloatingActionsMenu mFabMenu;

    /**
     * Every step of the task as read from the definition file; it serves as the lookup table for
     * previous and next navigation.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> quanBuList = new ArrayList<>();
    /**
     * Names both the folder and the .txt file of the task definition under HttpApi.LuJing.
     */
    private String ZipName;
    private String TaskDescribe;
    /**
     * Holds the single step chosen by navigation; it is passed as the "taskProcedureList_xia"
     * extra to the next activity.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList_xia = new ArrayList<>();
    /**
     * Replaced in initData by the intent's list; element 0 is the current step and is read
     * throughout.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList = new ArrayList<>();
    /**
     * Intent extra: "type" makes back simply finish, while other values ask for confirmation
     * first.
     */
    private String type;
    /**
     * Starts at 5 and is overwritten with the position of the last clicked star.
     */
    private int ratingScore = 5;
    private TextWatcher textWatcher;
    /**
     * Parsed from the current step's DataJSON; its "isScoring" key decides both the star row's
     * visibility and, on submit, whether a record is saved.
     */
    private JSONObject jsonObject;
    /**
     * taskNumber, stepCode and stepName are copied into every saved log record.
     */
    private String taskNumber;
    private String stepCode;
    private String stepName;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        SingletonRenWu.getInstance().get("list");
        StringBuffer buffer = new StringBuffer();
        // The field is still null here, so a missing "ZipName" preference yields null and a path
        // containing "null".
        ZipName = SPutil.getString(this, "ZipName", ZipName);


        // Path is LuJing/ZipName/ZipName.txt. It is read one char at a time; on an IOException the
        // trace is printed and the buffer keeps whatever was read, leaving the parse below to
        // decide.
        try (FileInputStream fis = new FileInputStream(HttpApi.LuJing + "/" + ZipName + "/" + ZipName + ".txt");
             InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
             Reader in = new BufferedReader(isr)) {
            int ch;
            while ((ch = in.read()) > -1) {
                buffer.append((char) ch);
            }
            in.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A null parse result closes the activity before any view or intent data is touched.
        ReWuBean.DataBean data = GsonUtil.GsonToBean(buffer.toString(), ReWuBean.DataBean.class);
        if (data == null) {
            finish();
            return;
        }
        // getTaskProcedureList must return a list here; addAll throws on null.
        quanBuList.addAll(data.getTaskProcedureList());

        type = getIntent().getStringExtra("type");
        // No "taskProcedureList_xia" extra leaves this null, and an empty list makes get(0) below
        // throw.
        taskProcedureList = (List<ReWuBean.DataBean.TaskProcedureListBean>) getIntent().getSerializableExtra("taskProcedureList_xia");
        // The overlay stays hidden until the floating menu expands.
        mLl.setVisibility(View.GONE);
        // Listeners are registered before jsonObject and the task fields are set, which works
        // because they only read them later, on user clicks.
        initCustomView();
        initCustomEvent();
        // "haveStarFeedback" shows the star row and "onlyFeedback" hides it. Any other value
        // leaves title and row as the layout defines them, and a missing key makes toString throw.
        jsonObject = JSONObject.parseObject(taskProcedureList.get(0).getDataJSON());
        if (jsonObject.get("isScoring").toString().equals("haveStarFeedback")) {
            mTitle.setText(taskProcedureList.get(0).getStepName());
            mLl1.setVisibility(View.VISIBLE);
        } else if (jsonObject.get("isScoring").toString().equals("onlyFeedback")) {
            mTitle.setText(taskProcedureList.get(0).getStepName());
            mLl1.setVisibility(View.GONE);
        }
        Singleton mSingleton = Singleton.getInstance();
        taskNumber = taskProcedureList.get(0).getTaskNumber();
        stepCode = taskProcedureList.get(0).getNodeSeq();
        // Holds the singleton's "taskName" entry, not the step's own name; toString throws if that
        // entry was never stored.
        stepName = mSingleton.get("taskName").toString();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here: with type "type" it finishes, with "USER_FEEDBACK" it
        // asks, and with any other value it does nothing; a null type throws.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type.equals("type")) {
                finish();
            } else if (type.equals("USER_FEEDBACK")) {
                creatDialog(getString(R.string.renwu_fanhui));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    private void initCustomEvent() {
        mIvBack.setOnClickListener(v -> {
            // Unlike the back key, the back icon asks for confirmation for every type other than
            // "type".
            if (type.equals("type")) {
                finish();
            } else {
                creatDialog(getString(R.string.renwu_fanhui));
            }
        });
        mBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a completely empty field is rejected; whitespace-only text passes.
                if (mSearch_input.getText().toString().equals("")) {
                    ToastUtils.showToast("请输入建议!");
                } else {
                    // Both branches build the same record with the typed text as ResponseType and
                    // call save(). An isScoring value matching neither branch saves nothing and
                    // shows no toast.
                    if (jsonObject.get("isScoring").toString().equals("haveStarFeedback")) {
                        AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
                        addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());
                        addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());
                        addOperationLogBean.setLogName("反馈建议");
                        addOperationLogBean.setFunctionId("feedBack");
                        addOperationLogBean.setCreateTime(TimeUtil.Time());
                        addOperationLogBean.setResponseType(mSearch_input.getText().toString());
                        addOperationLogBean.setTaskNo(taskNumber);
                        addOperationLogBean.setTaskStepNo(stepCode);
                        addOperationLogBean.setTaskName(stepName);
                        addOperationLogBean.save();
                        ToastUtils.showToast("提交成功，请点击下一步");
                    } else if (jsonObject.get("isScoring").toString().equals("onlyFeedback")) {
                        AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
                        addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());
                        addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());
                        addOperationLogBean.setLogName("反馈建议");
                        addOperationLogBean.setCreateTime(TimeUtil.Time());
                        addOperationLogBean.setFunctionId("feedBack");
                        addOperationLogBean.setResponseType(mSearch_input.getText().toString());
                        addOperationLogBean.setTaskNo(taskNumber);
                        addOperationLogBean.setTaskStepNo(stepCode);
                        addOperationLogBean.setTaskName(stepName);
                        addOperationLogBean.save();
                        ToastUtils.showToast("提交成功，请点击下一步");
                    }

                }

            }
        });
        // sequence is the text object handed to beforeTextChanged; afterTextChanged reads its
        // length for the "n/400" counter.
        textWatcher = new TextWatcher() {
            private CharSequence sequence;
            private int start;
            private int end;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                sequence = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                start = mSearch_input.getSelectionStart();
                end = mSearch_input.getSelectionEnd();
                mEt.setText(sequence.length() + "/" + "400");
                Log.d("afterTextChanged: ", sequence.length() + "");
                // Once the length reaches 400, the range from one before the selection start to
                // the selection end is deleted. For example, 400 chars with the cursor at 400
                // gives delete(399, 400) and leaves 399. setText then fires this watcher again
                // with the shorter text.
                if (sequence.length() >= 400) {
                    ToastUtils.showToast("字数限制400字");
                    s.delete(start - 1, end);
                    int tempSelection = start;
                    mSearch_input.setText(s);
                    mSearch_input.setSelection(tempSelection);
                }
            }
        };
        mSearch_input.addTextChangedListener(textWatcher);
        // The overlay mLl is shown only while the menu is expanded; tapping it collapses the menu.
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
        mFab1.setOnClickListener(v -> {

            // Asks before ending the task; confirming finishes this activity.
            creatDialog(getString(R.string.renwu_jieshu));

        });
        mFab2.setOnClickListener(v -> {
            TaskDescribe = Singleton.getInstance().get("TaskDescribe");
            // Opens the details screen without finishing this one, so returning lands back here.
            startActivity(new Intent(this, MissionDetailsActivity.class));
            mFabMenu.collapse();
        });
        mFab3.setOnClickListener(v -> {
            // nodeSeq "1" marks the first step, which has no previous step.
            if (taskProcedureList.get(0).getNodeSeq().equals("1")) {
                ToastUtils.showToast(getString(R.string.diyibu));
            } else {
                for (int i = 0; i < quanBuList.size(); i++) {
                    // The previous step is the node whose nodeCode equals this step's parentCode.
                    // It replaces the list's contents and is opened in the "shang" direction.
                    if (taskProcedureList.get(0).getParentCode().equals(quanBuList.get(i).getNodeCode())) {
                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(), "shang");
                    }
                }
            }
            // Runs whether or not a step was opened.
            mFabMenu.collapse();
        });
        mFab4.setOnClickListener(v -> {
            // Stops the fallback "no next step" dialog below from showing a second time when a
            // child with a null stepCode already showed it.
            boolean endShown = false;
            for (int i = 0; i < quanBuList.size(); i++) {
                // Each node listed as a child of the current step is handled in turn. A null
                // stepCode marks the end and shows the dialog. Otherwise the child is stored, but
                // navigation happens only if a suggestion was typed.
                if (taskProcedureList.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode())) {
                    Log.d("initCustomEvent: ", quanBuList.get(i).getStepCode() + " 00");
                    if (quanBuList.get(i).getStepCode() == null) {
                        //启动提示
                        creatDialog(getString(R.string.renwu_meixiayibu));
                        endShown = true;
                    } else {
                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(i));
                        if (mSearch_input.getText().toString().equals("")) {
                            ToastUtils.showToast("请输入建议!");
                        } else {
                            openStep(quanBuList.get(i).getStepCode(), "xia");
                        }

                    }
                }
            }
            //没有下一步
            if (!endShown && (taskProcedureList_xia.size() <= 0 || taskProcedureList_xia == null)) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
            mFabMenu.collapse();
        });

        mLl.setOnClickListener(v -> {
            mFabMenu.collapse();
        });

    }

    /**
     * 根据步骤码来跳转界面
     */
    private void openStep(String stepCode, String direction) {
        // stepCode must not be null, since switching on a null String throws NullPointerException;
        // unlisted codes do nothing and this screen stays.
        switch (stepCode) {
            case "READ_ELE_FUNC_LIST"://读取电梯功能参数
                // Each branch passes the code as "type", the direction as "step" and the chosen
                // step list, then finishes. Several codes share one target activity, which can
                // tell them apart by "type".
                startActivity(new Intent(this, ElevatorFunctionActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "SETUP_CLOCK"://设置电梯时钟
                startActivity(new Intent(this, SetTimeActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_FAULT_CODE":// 读取故障代码
                startActivity(new Intent(this, ErrorCodeActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_RUN_DURATION"://读取有载运行总时间
                startActivity(new Intent(this, RunningstatisticsActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "EMPTY_RUN_DURATION"://读取空载运行总时间
                startActivity(new Intent(this, RunningstatisticsActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_RUN_DURATION"://写有载运行总时间
                startActivity(new Intent(this, RunningstatisticsActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_PLATE_CODE"://写ELE200控制板识别码
                startActivity(new Intent(this, PlateVerificationActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_ELE200_STATUS"://读取ELE200当前状态
                startActivity(new Intent(this, ELE200StatusActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "FEEDBACK_PICS"://反馈图片
                startActivity(new Intent(this, Feedback1Activity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "FAULT_RECORD"://故障记录
                startActivity(new Intent(this, FaultRecordActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "USER_FEEDBACK"://用户反馈建议
                // Reopens this activity with type "USER_FEEDBACK", so its back key will ask for
                // confirmation.
                startActivity(new Intent(this, FeedbackActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_PARAM"://写入参数
            case "READ_PARAM"://读取参数
                startActivity(new Intent(this, WriteParamsActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_FLASH"://读取flash内容
            case "WRITE_FLASH"://写入flash
                startActivity(new Intent(this, ReadWriteFlashActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "JUDGE_BRANCH"://普通判断分支
                startActivity(new Intent(this, OrdinaryJudgmentActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            // Opens no screen of its own. Going back, it climbs to the judge node's parent and
            // recurses, so a chain of judge nodes is skipped, and return stops after the first
            // parent found. Going forward, nothing happens.
            case "HIGH_JUDGE"://高级判断分支，只处理上一步
                switch (direction) {
                    case "shang":
                        if (taskProcedureList_xia.get(0).getNodeSeq().equals("1")) {
                            ToastUtils.showToast(getString(R.string.diyibu));
                        } else {
                            for (int i = 0; i < quanBuList.size(); i++) {
                                if (taskProcedureList_xia.get(0).getParentCode().equals(quanBuList.get(i).getNodeCode())) {
                                    taskProcedureList_xia.clear();
                                    taskProcedureList_xia.add(quanBuList.get(i));
                                    openStep(quanBuList.get(i).getStepCode(), "shang");
                                    return;
                                }
                            }
                        }
                        break;
                    case "xia":

                        break;
                }

                break;
            case "READ_MEMORY"://读取通用存储
                startActivity(new Intent(this, ReadMemoryActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_MEMORY"://写入通用存储
                startActivity(new Intent(this, WriteMemoryActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "EXPORT_FLOOR_EXCEL"://导出Excel
                startActivity(new Intent(this, FloorPresetTableActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "ADJUST_FLOOR_DATA"://调整楼层数据
                startActivity(new Intent(this, FloorPresetTableActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "IMPORT_FLOOR_EXCEL"://导入Excel楼层数据
                startActivity(new Intent(this, FloorPresetTableActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "APPLICATION_PROCEDURE"://立即申请程序
                startActivity(new Intent(this, ApplicationProceduresActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_APPLICATION_INFO"://读取程序信息和APP信息
                startActivity(new Intent(this, ProgramInformationActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "DESCRIBE_PROCEDURE"://蓝牙连接检测
                startActivity(new Intent(this, BluetoothConnectionActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
        }
    }

    private void initCustomView() {

        mStarView.setClickable(true);
        // The star view's click position becomes ratingScore.
        mStarView.setOnRatingBarClickListener(new RatingBarView.RatingBarViewClickListener() {
            @Override
            public void onRatingBarClick(LinearLayout ratingBarView, View view, int position) {
                ratingScore = position;
                Log.e("tag", position + "");
            }
        });
    }

    /**
     * Shared by the leave, end-task and no-next-step prompts. Confirming any of them finishes the
     * activity, while cancelling only collapses the menu.
     */
    protected void creatDialog(String s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(FeedbackActivity.this);
        builder.setMessage(s);
        builder.setTitle(getString(R.string.prompt));
        builder.setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
            finish();
            mFabMenu.collapse();
            dialog.dismiss();
        });
        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
            mFabMenu.collapse();
            dialog.dismiss();
        });
        builder.create().show();
    }


    @Override
    public IPresenter obtainPresenter() {
        // No presenter is used for this screen.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // taskProcedureList is null when the intent carried no list, hence the checks.
        if (quanBuList != null) {
            quanBuList.clear();
        }
        if (taskProcedureList_xia != null) {
            taskProcedureList_xia.clear();
        }
        if (taskProcedureList != null) {
            taskProcedureList.clear();
        }
    }
}
