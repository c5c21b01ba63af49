/*
 * Requests a status reading from the connected device over Bluetooth when the screen opens, shows
 * the reply as a mode label and saves each successful reading as an operation log entry. Launched
 * with type "type" it is a standalone status screen. With any other type it is one step of a task:
 * the task's full step tree is loaded from a text file into quanBuList, and the current step comes
 * from the intent. The floating menu lets the user end the task, view task details, or move to the
 * previous or next step. Moves go through openStep, which picks the next screen by step code,
 * passes it the target step and finishes this one; HIGH_JUDGE steps are not screens and are
 * evaluated against the last reply instead.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.minedex.art.ble.JniBluetoothManager;
import com.minedex.art.mvp.BaseActivity;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.lorsalix.apollo.core.annotations.Receive;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.bean.EleConnectStatus;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ProgramInformationBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ReWuBean;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.ELE200StatusPresenter;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.GsonUtil;
import com.dranerel.intelligent.elevator.connect.util.SPutil;
import com.dranerel.intelligent.elevator.connect.util.Singleton;
import com.dranerel.intelligent.elevator.connect.util.SingletonRenWu;
import com.dranerel.intelligent.elevator.connect.util.StringUtil;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import me.jessyan.art.utils.ArtUtils;

public class ELE200StatusActivity extends BaseActivity<ELE200StatusPresenter> {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.fab1)
    com.getbase.floatingactionbutton.FloatingActionButton mFab1;
    @BindView(R.id.fab2)
    com.getbase.floatingactionbutton.FloatingActionButton mFab2;
    @BindView(R.id.fab3)
    com.getbase.floatingactionbutton.FloatingActionButton mFab3;
    @BindView(R.id.fab4)
    FloatingActionButton mFab4;
    @BindView(R.id.fabMenu)
    FloatingActionsMenu mFabMenu;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    /**
     * "type" selects the standalone status view; any other value, such as the step code passed by
     * openStep, selects task mode. initData reads it from the intent's "type" extra before
     * initBleData compares it.
     */
    private String type = "";
    private String TaskDescribe;
    private String ZipName;
    /**
     * Scratch value for the condition being checked in the HIGH_JUDGE loop; nothing outside that
     * loop reads it.
     */
    private boolean isSatisfy;
    /**
     * Holds the step being moved to. Its first element is what openStep and HIGH_JUDGE read and
     * what is passed to the next screen.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList_xia = new ArrayList<>();
    /**
     * Steps received in the intent's "taskProcedureList_xia" extra. Element 0 is the current step:
     * it supplies the title, task number and step code, and is the anchor for previous and next
     * lookups. Task mode assumes the list is not empty.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList = new ArrayList<>();
    /**
     * Every step of the task, parsed from the task's text file. Steps link through nodeCode and
     * parentCode, so a step's children are the entries whose parentCode equals its nodeCode.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> quanBuList = new ArrayList<>();
    /**
     * Outcome of the last Bluetooth reply, readSuccess or readFail, which HIGH_JUDGE conditions
     * with JudgeInfo readStatus compare against. It starts as readSuccess before any reply.
     */
    private String readStatus = "readSuccess";
    /**
     * Mode label from the last successful reply, which readMsg conditions in HIGH_JUDGE compare
     * against. It stays empty until a reply sets it, and a status outside 0 to 255 sets nothing.
     */
    private String readMsg = "";
    /**
     * Fields of the last reply, split on commas. It is empty until a reply arrives, and fab4 and
     * openStep check exactly that before allowing a forward move; a failed reply also fills it.
     */
    private List<String> eLE200 = new ArrayList<>();
    private String softwareNo = "";
    /**
     * Time stamp taken when the screen opens, used as the log entry's creation time and as the
     * start of its elapsed interface time.
     */
    private String createTime;
    private Integer status;
    private String cpuCode;
    private String taskNumber;
    private String stepName;
    private String stepCode;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_ele200status;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // softwareNo and cpuCode come from stored preferences and are only copied into each
        // operation log entry.
        softwareNo= SPutil.getString(this,"softwareNo",softwareNo);
        type = getIntent().getStringExtra("type");
        cpuCode = SPutil.getString(this,"cpuCode",cpuCode);
        // The previous screen passes its target step under this key, so the step it moved to
        // becomes this screen's current step.
        taskProcedureList= (List<ReWuBean.DataBean.TaskProcedureListBean>) getIntent().getSerializableExtra("taskProcedureList_xia");
        // Sends the read request. In this class results are handled only in bluetoothELE200, so
        // everything that depends on the reading waits for that event.
        JniBluetoothManager.getInstance().getData(0x0547, "NULL", "NULL".getBytes());
        // Taken after the request is sent, so the logged interface time covers the wait for the
        // reply.
        createTime = TimeUtil.Time();
        initBleData();
    }

    @Override
    public ELE200StatusPresenter obtainPresenter() {
        return new ELE200StatusPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    private void initBleData() {
        // type must be non-null here. The standalone case needs no step data, so the floating step
        // menu is hidden.
        if (type.equals("type")) {
            initCustomEvent();
            mTitle.setText(R.string.ele200status);
            mFabMenu.setVisibility(View.GONE);
        } else {
            // Task mode: the task's steps are read from ZipName/ZipName.txt under HttpApi.LuJing.
            ZipName= SPutil.getString(this,"ZipName",ZipName);
            SingletonRenWu.getInstance().get("list");//取出的任务
            StringBuffer buffer = new StringBuffer();
            // A read error is only printed. If parsing then yields null or no step list,
            // quanBuList stays empty and previous and next find no steps.
            try {
                //打开文件输入流
                FileInputStream fis = new FileInputStream(HttpApi.LuJing  + "/" + ZipName + "/" + ZipName+".txt");
                InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                Reader in = new BufferedReader(isr);
                int ch;
                // Reads one character at a time until read returns -1 at the end of the stream.
                while ((ch = in.read()) > -1) {
                    buffer.append((char) ch);
                }
                // Closing the reader also closes the wrapped streams; this line is skipped when a
                // read throws.
                in.close();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            ReWuBean.DataBean listBean = GsonUtil.GsonToBean(buffer.toString(), ReWuBean.DataBean.class);
            if (listBean != null && listBean.getTaskProcedureList() != null) {
                quanBuList.addAll(listBean.getTaskProcedureList());
            }
            // These lines need at least one step in taskProcedureList. The step's task number,
            // step code and name go into every log entry that bluetoothELE200 saves.
            mTitle.setText(taskProcedureList.get(0).getStepName());
            taskNumber = taskProcedureList.get(0).getTaskNumber();
            stepCode = taskProcedureList.get(0).getStepCode();
            stepName = taskProcedureList.get(0).getStepName();
            initCustomEvent();
            mFabMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles a Bluetooth_ELE200 event. A first field of "0" means success, and the second field
     * is then the status in hexadecimal. Anything else marks the read as failed and shows a toast.
     * Each success also saves an operation log entry.
     */
    @Receive("Bluetooth_ELE200")
    public void bluetoothELE200(String date) {
        eLE200 = StringUtil.parseStringToList(date, ",");
        Log.d("bluetoothELE200: ", "" + eLE200);
        if (eLE200.get(0).equals("0")) {
            readStatus = "readSuccess";
            // Parsed as base 16, so a reply of "0,FA" gives status 250 and the SETS upward test
            // label, and "0,03" gives 3, normal mode. A success reply therefore needs a second
            // field written in hexadecimal.
            status = Integer.parseInt(eLE200.get(1),16);
            Log.d("bluetoothELE200: ", ""+status);
            if (status == 0) {
                readMsg = "初始化模式";
                mTvStatus.setText("初始化模式");
            } else if (status == 1) {
                readMsg = "操作前模式";
                mTvStatus.setText("操作前模式");
            } else if (status == 2) {
                mTvStatus.setText("学习模式");
                readMsg = "学习模式";
            } else if (status == 3) {
                readMsg = "正常模式";
                mTvStatus.setText("正常模式");
            } else if (status > 3 && status < 250) {
                readMsg = "预留";
                mTvStatus.setText("预留");
            } else if (status == 250) {
                readMsg = "SETS上行测试子模式";
                mTvStatus.setText("SETS上行测试子模式");
            } else if (status == 251) {
                readMsg = "SETS下行测试子模式";
                mTvStatus.setText("SETS下行测试子模式");
            } else if (status == 252) {
                readMsg = "UCMP测试子模式";
                mTvStatus.setText("UCMP测试子模式");
            } else if (status == 253) {
                readMsg = "过速保存测试子模式";
                mTvStatus.setText("过速保存测试子模式");
            } else if (status == 254) {
                readMsg = "电梯安装子模式";
                mTvStatus.setText("电梯安装子模式");
            } else if (status == 255) {
                readMsg = "参数设置子模式";
                mTvStatus.setText("参数设置子模式");
            }
            // Elapsed time from opening the screen to this reply, taken as the difference of the
            // two TimeUtil stamps cast to int. It stays 0 if either time fails to parse.
            int InterfaceTime = 0;
            try {
                InterfaceTime = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(createTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Building the entry reads the logged-in user and the connected Bluetooth device,
            // whose MAC is recorded. In standalone mode the task number, step code and step name
            // are null.
            AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
            addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());
            addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());
            addOperationLogBean.setLogName("ELE200状态");
            addOperationLogBean.setFunctionId("readEle200Status");
            addOperationLogBean.setResponseType(readMsg);
            addOperationLogBean.setBluetoothMac(EleConnectStatus.getInstance().getBleDevice().getMac());
            addOperationLogBean.setCreateTime(createTime);
            addOperationLogBean.setInterfaceTime(""+InterfaceTime);
            addOperationLogBean.setCpuCode(cpuCode);
            addOperationLogBean.setSoftwareNo(softwareNo);
            addOperationLogBean.setTaskNo(taskNumber);
            addOperationLogBean.setTaskStepNo(stepCode);
            addOperationLogBean.setTaskName(stepName);
            addOperationLogBean.save();
        } else {
            // readMsg is not reset, so a readMsg condition still sees the label from the previous
            // successful reply.
            readStatus = "readFail";
            ToastUtils.showToast(getString(R.string.lanya_readFail));
        }
    }

    /**
     * The back key is always consumed. Standalone mode closes at once; task mode asks first, and
     * confirming finishes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type.equals("type")) {
                finish();
            } else {
                creatDialog(getString(R.string.renwu_fanhui));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initCustomView() {

    }

    /**
     * Wires the back icon and the floating menu. It runs in both modes, though the menu is hidden
     * in standalone mode.
     */
    private void initCustomEvent() {
        mIvBack.setOnClickListener(v -> {
            if (type.equals("type")) {
                finish();
            } else {
                creatDialog(getString(R.string.renwu_fanhui));
            }

        });
        // The overlay layout mLl is visible only while the menu is expanded.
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
        // End task: confirming the dialog finishes this screen, and the dialog does nothing else.
        mFab1.setOnClickListener(v -> {
            creatDialog(getString(R.string.renwu_jieshu));
        });
        mFab2.setOnClickListener(v -> {
            // TaskDescribe is read from the shared singleton, but the details screen is started
            // without it.
            TaskDescribe=Singleton.getInstance().get("TaskDescribe");
            startActivity(new Intent(this, MissionDetailsActivity.class));
            mFabMenu.collapse();
        });
        // Previous step: the parent is the step whose nodeCode equals the current step's
        // parentCode. A nodeSeq of "1" marks the first step, which has no previous step.
        mFab3.setOnClickListener(v -> {
            if (taskProcedureList.get(0).getNodeSeq().equals("1")) {
                ToastUtils.showToast(getString(R.string.diyibu));
            } else {
                taskProcedureList_xia.clear();
                for (int i = 0; i <quanBuList.size() ; i++) {
                    if (taskProcedureList.get(0).getParentCode().equals(quanBuList.get(i).getNodeCode())) {
                        taskProcedureList_xia.add(quanBuList.get(i));
                        // openStep usually starts the parent's screen and finishes this one. A
                        // HIGH_JUDGE parent is passed through, so the walk continues upward.
                        openStep(quanBuList.get(i).getStepCode(),"shang");
                    }
                }
            }
            mFabMenu.collapse();
        });
        // Next step: allowed only after a reply has filled eLE200. Each child of the current step,
        // found by parentCode, is added and opened in quanBuList order. A child without a step
        // code ends the tap with the no-next-step dialog.
        mFab4.setOnClickListener(v -> {
            if (eLE200.size() > 0) {
                taskProcedureList_xia.clear();
                for (int i = 0; i <quanBuList.size() ; i++) {
                    if (taskProcedureList.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode())) {
                        if (quanBuList.get(i).getStepCode() !=null) {
                            taskProcedureList_xia.add(quanBuList.get(i));
                            openStep(quanBuList.get(i).getStepCode(),"xia");
                        } else {
                            creatDialog(getString(R.string.renwu_meixiayibu));
                            mFabMenu.collapse();
                            return;
                        }
                    }
                }
                // The list is empty only when no child of the current step was found.
                if (taskProcedureList_xia.size() <=0 || taskProcedureList_xia== null) {
                    creatDialog(getString(R.string.renwu_meixiayibu));
                }
            } else {
                taskProcedureList_xia.clear();
                ToastUtils.showToast(getString(R.string.meishuju));
            }
            mFabMenu.collapse();
        });
    }

    /**
     * Shared confirmation dialog for ending the task, going back and the no-next-step case.
     * Confirm finishes this screen; cancel only collapses the menu and leaves the screen open.
     */
    protected void creatDialog(String s) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);//通过Context初始化，所以是this
        b.setMessage(s);
        b.setTitle(getString(R.string.prompt));// 设置标题
        b.setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
            finish();
            mFabMenu.collapse();
            dialog.dismiss();//关闭对话框
        });
        b.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
            mFabMenu.collapse();
            dialog.dismiss();
        });
        b.create().show();// 创建对话框
    }

    /**
     * Evaluates the conditions of the HIGH_JUDGE step held in element 0 of taskProcedureList_xia
     * and moves to its true or false branch. Each condition becomes a T or F token, followed by
     * its logic token when that is not empty. The tokens are then read as an OR of AND groups.
     */
    private void HIGH_JUDGE() {
        List<String> strs = new ArrayList<>();
        String dataJSON =taskProcedureList_xia.get(0).getDataJSON();
        ProgramInformationBean rowsBeans = GsonUtil.GsonToBean(dataJSON.toString(), ProgramInformationBean.class);
        // Conditions whose JudgeInfo is neither readStatus nor readMsg add no token, so they do
        // not affect the result.
        for (int i = 0; i < rowsBeans.getHIGH_JUDGE().size(); i++) {
            String JudgeInfo = rowsBeans.getHIGH_JUDGE().get(i).getJudgeInfo();//判断信息
            isSatisfy = rowsBeans.getHIGH_JUDGE().get(i).isIsSatisfy();//是否满足
            String JudgeOption = rowsBeans.getHIGH_JUDGE().get(i).getJudgeOption();//判断操作
            String JudgeValue = rowsBeans.getHIGH_JUDGE().get(i).getJudgeValue();//判断值
            switch (JudgeInfo) {
                case "readStatus":
                    // isSatisfy false inverts the test: the condition holds when the value differs
                    // from JudgeValue.
                    if (!isSatisfy) {
                        if (JudgeValue.equals(readStatus)) {
                            strs.add("F");
                        } else {
                            strs.add("T");
                        }
                    } else {
                        if (JudgeValue.equals(readStatus)) {
                            strs.add("T");
                        } else {
                            strs.add("F");
                        }
                    }
                    if (!rowsBeans.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                        strs.add(rowsBeans.getHIGH_JUDGE().get(i).getLogic());//逻辑运算符
                    }
                    break;
                case "readMsg":
                    // Same rule as for readStatus, tested against the mode label from the last
                    // successful reply.
                    if (!isSatisfy) {
                        if (JudgeValue.equals(readMsg)) {
                            strs.add("F");
                        } else {
                            strs.add("T");
                        }
                    } else {
                        if (JudgeValue.equals(readMsg)) {
                            strs.add("T");
                        } else {
                            strs.add("F");
                        }
                    }
                    if (!rowsBeans.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                        strs.add(rowsBeans.getHIGH_JUDGE().get(i).getLogic());//逻辑运算符
                    }
                    break;
            }
        }
        List<Object> listS = new ArrayList<>();
        List<String> strS_New = new ArrayList<>();
        // Splits the token list at each "or"; any other logic token stays inside its group.
        for (int i = 0; i < strs.size(); i++) {
            if (strs.get(i).equals("or")) {
                listS.add(strS_New);
                strS_New = new ArrayList<>();
            } else {
                strS_New.add(strs.get(i));
            }
        }
        listS.add(strS_New);
        List<String> whether = new ArrayList<>();
        // A group fails if any of its tokens contains F, so the T tokens in a group combine as
        // AND. Example: tokens T, and, F, or, T give groups [T, and, F] and [T], so whether
        // becomes F, T and the true branch is taken. A group with no conditions, such as when none
        // matched, counts as T.
        for (int i = 0; i < listS.size(); i++) {
            Log.d("HIGH_JUDGE: ", "" + listS.get(i));
            List<String> group = (List<String>) listS.get(i);
            Log.d("HIGH_JUDGE123: ", "" + group);
            if (isHave(group, "F")) {
                whether.add("F");
            } else {
                whether.add("T");
            }
        }
        Log.d("HIGH_JUDGEwhether: ", "" + whether);
        boolean found = false;
        // Any passing group selects children whose judgeValue is "true"; otherwise children with
        // "false" are used.
        if (isHave(whether, "T")) {
            for (int i = 0; i <quanBuList.size() ; i++) {
                // Only the first matching child is used. If it has a step code it becomes the
                // target and is opened; if not, the no-next-step dialog ends the method.
                if (taskProcedureList_xia.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode()) && quanBuList.get(i).getJudgeValue().equals("true")) {
                    //下一步存在
                    if (quanBuList.get(i).getStepCode() != null) {
                        Log.d("getNodeCode: ", ""+taskProcedureList_xia.get(0).getNodeCode());
                        Log.d("getParentCode: ", ""+quanBuList.get(i).getParentCode());
                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(),"xia");
                        Log.d("getStepCode: ", ""+quanBuList.get(i).getStepCode());
                        return;
                    } else {
                        creatDialog(getString(R.string.renwu_meixiayibu));
                        return;
                    }
                }
            }
            // Reached only when no child matched, since every match returns.
            if (!found) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
            if (taskProcedureList_xia.size() <=0 || taskProcedureList_xia== null) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
        } else {
            // In the false branch the first child marked "false" that has a stepCode ends the
            // method by navigating. It replaces taskProcedureList_xia with that child before
            // openStep runs.
            for (int i = 0; i <quanBuList.size() ; i++) {
                if (taskProcedureList_xia.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode()) && quanBuList.get(i).getJudgeValue().equals("false")) {
                    //下一步存在
                    if (quanBuList.get(i).getStepCode() != null) {
                        Log.d("getNodeCode: ", ""+taskProcedureList_xia.get(0).getNodeCode());
                        Log.d("getParentCode: ", ""+quanBuList.get(i).getParentCode());
                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(),"xia");
                        Log.d("getStepCode: ", ""+quanBuList.get(i).getStepCode());
                        found=true;
                        return;
                    } else {
                        creatDialog(getString(R.string.renwu_meixiayibu));
                    }
                }
            }
            // Reached only when no "false" child with a step code exists.
            if (!found) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
            if (taskProcedureList_xia.size() <=0 || taskProcedureList_xia== null) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
        }
    }
    //列表中是否有元素包含给定字符串
    public static boolean isHave(List<String> strs, String string) {
        // Matches by substring, not equality, so any element that contains the string counts. An
        // empty list gives false.
        for (int i = 0; i < strs.size(); i++) {
            if (strs.get(i).indexOf(string) != -1) {
                return true;
            }
        }
        return false;
    }
    /**
     * Opens the screen for stepCode, with direction "shang" for back or "xia" for forward. A
     * screen step starts its mapped activity with type set to the step code, step set to the
     * direction and the current taskProcedureList_xia, then finishes this one; the next screen
     * takes element 0 of that list as its current step. An unknown step code does nothing and
     * leaves this screen open.
     */
    private void openStep(String stepCode,String direction) {
        switch (stepCode) {
            case "HIGH_JUDGE":
                switch (direction) {
                    case "shang":
                        // Going back through a judge step: stop with a toast at the first step,
                        // otherwise replace the list with its parent and recurse. Chained judge
                        // steps are climbed this way until a screen step is reached.
                        if (taskProcedureList_xia.get(0).getNodeSeq().equals("1")) {
                            ToastUtils.showToast(getString(R.string.diyibu));
                        } else {
                            for (int i = 0; i <quanBuList.size() ; i++) {
                                if (taskProcedureList_xia.get(0).getParentCode().equals(quanBuList.get(i).getNodeCode())) {
                                    taskProcedureList_xia.clear();
                                    taskProcedureList_xia.add(quanBuList.get(i));
                                    openStep(quanBuList.get(i).getStepCode(),"shang");
                                    return;
                                }
                            }
                        }
                        break;
                    case "xia":
                        // Going forward evaluates the judge against this screen's last reply,
                        // which needs eLE200 to be filled.
                        if (eLE200.size() > 0) {
                            HIGH_JUDGE();
                        } else {
                            taskProcedureList_xia.clear();
                            ToastUtils.showToast(getString(R.string.meishuju));
                        }
                        break;
                }
                // This toast shows after either direction, even when a new screen has been
                // started.
                ToastUtils.showToast("高级判断");
                break;
            case "READ_ELE_FUNC_LIST":
                // The option in the step's data JSON selects which of two function-list screens
                // opens. A missing or unknown option opens nothing.
                JSONObject jsonObject = JSONObject.parseObject(taskProcedureList_xia.get(0).getDataJSON());
                if (jsonObject.get("option") != null) {
                    switch (jsonObject.get("option") + "") {
                        //APP条件
                        case "APPCondition":
                            startActivity(new Intent(this, ElevatorFunctionActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                            finish();
                            break;
                        //任务条件包
                        case "TaskConditionBag":
                            startActivity(new Intent(this, ElevatorFunctionSweepListActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                            finish();
                            break;
                    }
                }
                break;
            case "READ_APPLICATION_INFO":
                startActivity(new Intent(this, ProgramInformationActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_ELE200_STATUS":
                // Same class as this screen: the new instance receives the step and reads its own
                // status.
                startActivity(new Intent(this, ELE200StatusActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "JUDGE_BRANCH":
                startActivity(new Intent(this, OrdinaryJudgmentActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "USER_FEEDBACK":
                startActivity(new Intent(this, FeedbackActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "FEEDBACK_PICS":
                startActivity(new Intent(this, Feedback1Activity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            // Read and write parameter steps share one screen, which gets the exact code through
            // the type extra.
            case "READ_PARAM":
            case "WRITE_PARAM":
                startActivity(new Intent(this, WriteParamsActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_MEMORY":
                startActivity(new Intent(this, ReadMemoryActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_MEMORY":
                startActivity(new Intent(this, WriteMemoryActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_FAULT_CODE":
                startActivity(new Intent(this, ErrorCodeActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "FAULT_RECORD":
                startActivity(new Intent(this, FaultRecordActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            // Both flash codes open one screen and are told apart by the type extra.
            case "READ_FLASH":
            case "WRITE_FLASH":
                startActivity(new Intent(this, ReadWriteFlashActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_PLATE_CODE":
                startActivity(new Intent(this, PlateVerificationActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "SETUP_CLOCK":
                startActivity(new Intent(this, SetTimeActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "APPLICATION_PROCEDURE":
                startActivity(new Intent(this, ApplicationProceduresActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "DESCRIBE_PROCEDURE":
                startActivity(new Intent(this, BluetoothConnectionActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            // The three run-duration codes share one screen, distinguished by type.
            case "READ_RUN_DURATION":
            case "EMPTY_RUN_DURATION":
            case "WRITE_RUN_DURATION":
                startActivity(new Intent(this, RunningstatisticsActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            // The three floor-table codes share one screen, distinguished by type.
            case "EXPORT_FLOOR_EXCEL":
            case "IMPORT_FLOOR_EXCEL":
            case "ADJUST_FLOOR_DATA":
                startActivity(new Intent(this, FloorPresetTableActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
        }
    }
}
