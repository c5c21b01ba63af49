/*
 * Reads the controller's program records over Bluetooth and lists them in two sections, CC and DR,
 * and can also act as one step of a task flow loaded from a task text file. initData sends the
 * read request and calls initBleData, which in task mode loads every task node into quanBuList and
 * notes the current node. The reply reaches Bluetooth_ChengXu, which fills replyFields, lanya, the
 * six record lists and an operation log entry. The floating buttons then walk the node tree
 * through parentCode and nodeCode links, and openStep moves to the chosen node's screen, passing
 * it as taskProcedureList_xia. HIGH_JUDGE nodes have no screen: HIGH_JUDGE tests their conditions
 * against replyFields and lanya and follows the child marked true or false, so moving forward
 * needs a reply to have been parsed first.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lorsalix.apollo.core.annotations.Receive;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.bean.EleConnectStatus;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.ProgamInfomationAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.ProgamInfomationItmeAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ProgramInformationBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ReWuBean;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.ProgramInformationPresenter;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.GsonUtil;
import com.dranerel.intelligent.elevator.connect.util.SPutil;
import com.dranerel.intelligent.elevator.connect.util.Singleton;
import com.dranerel.intelligent.elevator.connect.util.SingletonRenWu;
import com.dranerel.intelligent.elevator.connect.util.StringUtil;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;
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

import me.jessyan.art.utils.ArtUtils;

/**
 * The lifecycle callbacks, the Bluetooth event handler and the button listeners share all state
 * through the fields below, so the order in which they run decides what each one sees.
 */
public class ProgramInformationActivity extends BaseActivity<ProgramInformationPresenter> {
    /**
     * mCCRv lists kind "0" records through progamInfomationItmeAdapter, and mDRRv lists kind "1"
     * records through progamInfomationAdapter. Each gets its adapter only after a successful reply
     * that holds at least one record of that kind.
     */
    RecyclerView mCCRv;
    RecyclerView mDRRv;
    TextView mTitle;
    /**
     * The menu holds the step buttons wired in initCustomEvent: mFab1 ends the task, mFab2 opens
     * the task description, mFab3 goes to the previous node and mFab4 to the next one. It is shown
     * only in task mode.
     */
    FloatingActionsMenu mFabMenu;
    FloatingActionButton mFab4;
    FloatingActionButton mFab1;
    FloatingActionButton mFab2;
    FloatingActionButton mFab3;
    /**
     * mLl is visible only while the floating menu is expanded. It starts hidden in initData and is
     * toggled by the menu's update listener.
     */
    LinearLayout mLl;
    ImageView mIvBack;
    /**
     * Section headers for the two record lists. They stay hidden until a successful reply lists at
     * least one record of their kind, and are hidden again when a later reply has none.
     */
    TextView tv_cc;
    TextView tv_dr;
    /**
     * The three CC lists run in parallel: index k of CCName, CCTime and CCBanBen holds the name,
     * time and version field of the k-th record whose kind field is "0". The DR lists do the same
     * for kind "1". All six are cleared at the start of every reply, so they only ever describe
     * the latest one.
     */
    List<String> CCName = new ArrayList<>();
    List<String> CCTime = new ArrayList<>();
    List<String> CCBanBen = new ArrayList<>();
    List<String> DRName = new ArrayList<>();
    List<String> DRTime = new ArrayList<>();
    List<String> DRBanBen = new ArrayList<>();
    private ProgamInfomationAdapter progamInfomationAdapter;
    private ProgamInfomationItmeAdapter progamInfomationItmeAdapter;
    private KProgressHUD progressHUD;
    /**
     * quanBuList holds every node of the task, read from the task text file. The previous, next
     * and judge lookups search it by nodeCode and parentCode. It stays empty in standalone mode,
     * and also when the file cannot be read or parsed, so every lookup then finds nothing.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> quanBuList = new ArrayList<>();
    /**
     * taskProcedureList is the node this screen stands for, taken from the intent extra in
     * initData. Only index 0 is read. The empty list assigned here is replaced before anything
     * reads it.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList = new ArrayList<>();
    /**
     * taskProcedureList_xia is the node being moved to. openStep hands it to the next screen as
     * its intent extra, and HIGH_JUDGE reads index 0 as the judge node whose conditions it tests.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList_xia = new ArrayList<>();
    /**
     * type holds the intent's "type" extra. The value "type" means the screen was opened on its
     * own, with no task. Any other value is the step code that opened it as a task step.
     */
    private String type = "";
    private String ZipName;
    private String TaskDescribe;
    /**
     * isSatisfy is overwritten for each condition in HIGH_JUDGE. When true, the condition passes
     * if the compared values are equal. When false, it passes if they differ.
     */
    private boolean isSatisfy;
    /**
     * createTime is set once, when the screen opens. It becomes the log entry's creation time and
     * the start point of its elapsed time.
     */
    private String createTime = "";
    /**
     * The field stepCode holds the current node's NodeSeq, not its step code, and stepName holds
     * the task name taken from Singleton. Together with taskNumber they go into the log entry, and
     * all three stay null in standalone mode. openStep's parameter of the same name hides this
     * field inside that method.
     */
    private String stepCode, stepName, taskNumber;
    private String cpuCode = "";
    /**
     * lanya holds the outcome of the latest reply, "readSuccess" or "readFail", and readStatus
     * conditions compare against it. It reads "readSuccess" before any reply has arrived.
     */
    private String lanya = "readSuccess";
    /**
     * replyFields holds the comma-separated fields of the latest non-empty reply. After a
     * successful read, index 0 is the header field and the records follow from index 1 in groups
     * of four: kind, name, time, version. HIGH_JUDGE, recordTime, recordVersion and the next-step
     * checks all read this layout.
     */
    private List<String> replyFields = new ArrayList<>();
    /**
     * softwareNo and cpuCode are loaded from SPutil in initData and copied into every operation
     * log entry.
     */
    private String softwareNo = "";

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_programinformation;
    }

    /**
     * The HUD, the intent extras, both adapters and both layout managers are set up before the
     * read request goes out. The HUD is shown right after the request, and only Bluetooth_ChengXu
     * dismisses it, so the spinner stays up until a reply event arrives.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //进度条
        progressHUD = KProgressHUD.create(this).setLabel("loading...")
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(SystemConstant.ProgressHUD.ANIMATION_SPEED)
                .setDimAmount(SystemConstant.ProgressHUD.DIM_AMOUNT);

        // mLl starts hidden to match the menu, which starts collapsed.
        mLl.setVisibility(View.GONE);
        softwareNo = SPutil.getString(this, "softwareNo", softwareNo);
        cpuCode = SPutil.getString(this, "cpuCode", cpuCode);
        createTime = TimeUtil.Time();
        type = getIntent().getStringExtra("type");
        tv_cc.setVisibility(View.GONE);
        tv_dr.setVisibility(View.GONE);
        // This is an unchecked cast of the intent extra. Only task mode reads index 0 of it, and
        // in standalone mode the menu whose buttons use it is hidden.
        taskProcedureList = (List<ReWuBean.DataBean.TaskProcedureListBean>)
                getIntent().getSerializableExtra("taskProcedureList_xia");
        progamInfomationAdapter = new ProgamInfomationAdapter(this);
        progamInfomationItmeAdapter = new ProgamInfomationItmeAdapter(this);
        mCCRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mDRRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // This is the read request. Its answer is handled by Bluetooth_ChengXu, which parses the
        // fields and dismisses the spinner shown next.
        JniBluetoothManager.getInstance().getData(1151, "NULL", "NULL".getBytes());
        progressHUD.show();
        initBleData();
    }

    /**
     * Chooses the mode from type. Standalone mode only wires the back icon, sets the fixed title
     * and hides the step menu. Task mode first loads the node tree and the identifiers of the
     * current step, then wires the same listeners and shows the menu.
     */
    private void initBleData() {
        //从单例模式获取数据
        if (type.equals("type")) {
            initCustomEvent();
            mTitle.setText(R.string.programinformation);
            mFabMenu.setVisibility(View.GONE);
        } else {
            //读取Zip包内容
            SingletonRenWu.getInstance().get("list");
            // The task file sits at HttpApi.LuJing + "/" + ZipName + "/" + ZipName + ".txt". With
            // ZipName "T1", for example, that is the folder T1 holding T1.txt. It is read one
            // character at a time as UTF-8 into buffer. On an IOException the trace is printed and
            // buffer keeps whatever was read before, possibly nothing.
            StringBuffer buffer = new StringBuffer();
            ZipName = SPutil.getString(this, "ZipName", ZipName);
            Log.d("onBindViewHolder: ", HttpApi.LuJing + "/" + ZipName + "/" + ZipName + ".txt");
            try {
                FileInputStream fis = new FileInputStream(HttpApi.LuJing + "/" + ZipName + "/" + ZipName + ".txt");
                InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                Reader in = new BufferedReader(isr);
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
            //Zip包txt内容
            ReWuBean.DataBean dataBean1 = GsonUtil.GsonToBean(buffer.toString(), ReWuBean.DataBean.class);
            if (dataBean1 != null) {
                quanBuList.addAll(dataBean1.getTaskProcedureList());
            }
            // Index 0 of the intent list is the current node. Its task number and NodeSeq are kept
            // only for the operation log.
            taskNumber = taskProcedureList.get(0).getTaskNumber();
            stepCode = taskProcedureList.get(0).getNodeSeq();
            stepName = Singleton.getInstance().get("taskName").toString();
            initCustomEvent();
            mTitle.setText(taskProcedureList.get(0).getStepName());
            mFabMenu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ProgramInformationPresenter obtainPresenter() {
        return new ProgramInformationPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    private void initCustomView() {

    }

    /**
     * Handles the "Bluetooth_ChengXu" event carrying the reply text. A reply whose first field is
     * "0" is split into records, logged and shown. Any other reply shows the read-failed toast and
     * sets lanya to "readFail". A null or empty reply goes down the same paths using the fields
     * left by the previous reply, and fails if there are none.
     */
    @Receive("Bluetooth_ChengXu")
    public void Bluetooth_ChengXu(String date) {
        //处理蓝牙返回数据
        progressHUD.dismiss();
        Log.d("Bluetooth_ChengXu: ", date + "");
        // Clearing first makes each reply replace the listed records instead of adding to them.
        CCName.clear();
        CCTime.clear();
        CCBanBen.clear();
        DRName.clear();
        DRTime.clear();
        DRBanBen.clear();
        // parseStringToList only runs for a non-empty payload, so a null date never reaches it.
        if (date != null && !date.equals("")){
            replyFields = StringUtil.parseStringToList(date,",");
        }
        // After a non-empty payload is split on commas, element 0 is the read status, and "0"
        // means success. A null or empty payload leaves replyFields as it was after the previous
        // reply.
        if (replyFields.size() > 0 && replyFields.get(0).equals("0")) {
            lanya = "readSuccess";
            // Removing the status field moves the header field to index 0 and puts each record's
            // kind at index 1, 5, 9, and so on. The loop below, recordTime, recordVersion and the
            // contractNo condition in HIGH_JUDGE all depend on this layout.
            replyFields.remove(0);
            // Example: the reply "0,H,0,A,t1,v1,1,B,t2,v2" becomes [H,0,A,t1,v1,1,B,t2,v2] once
            // the status is removed. At i=1 the kind is "0", so A, t1 and v1 go to the CC lists.
            // At i=5 the kind is "1", so B, t2 and v2 go to the DR lists. At i=9 the loop stops at
            // the size of 9. Records of any other kind are skipped.
            for (int i = 1; i < replyFields.size(); i += 4) {
                if (replyFields.get(i).equals("0")) {
                    CCName.add(replyFields.get(i + 1));
                    CCTime.add(replyFields.get(i + 2));
                    CCBanBen.add(replyFields.get(i + 3));
                } else if (replyFields.get(i).equals("1")) {
                    DRName.add(replyFields.get(i + 1));
                    DRTime.add(replyFields.get(i + 2));
                    DRBanBen.add(replyFields.get(i + 3));
                }
            }
            // The elapsed time is the difference between the stamps of now and createTime, cast to
            // int. If either stamp cannot be parsed, the value stays 0.
            int InterfaceTime = 0;
            try {
                InterfaceTime = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(createTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The log entry is saved only on a successful read. ResponseType gets the string form
            // of the whole field list, header included, and the task fields are null in standalone
            // mode.
            AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
            addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());
            addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());
            addOperationLogBean.setLogName("程序信息");
            addOperationLogBean.setFunctionId("readProgramInfo");
            addOperationLogBean.setResponseType(replyFields + "");
            addOperationLogBean.setBluetoothMac(EleConnectStatus.getInstance().getBleDevice().getMac());
            addOperationLogBean.setCreateTime(createTime);
            addOperationLogBean.setInterfaceTime(InterfaceTime + "");
            addOperationLogBean.setCpuCode(cpuCode);
            addOperationLogBean.setSoftwareNo(softwareNo);
            addOperationLogBean.setTaskNo(taskNumber);
            addOperationLogBean.setTaskStepNo(stepCode);
            addOperationLogBean.setTaskName(stepName);
            addOperationLogBean.save();
            // The CC section appears only if at least one kind "0" record came back. The header
            // field at index 0 goes to the adapter along with the three parallel lists.
            if (CCName.size() > 0 && CCName != null) {
                tv_cc.setVisibility(View.VISIBLE);
                progamInfomationItmeAdapter.setCClsh(replyFields.get(0));
                progamInfomationItmeAdapter.setCCName(CCName);
                progamInfomationItmeAdapter.setCCTime(CCTime);
                progamInfomationItmeAdapter.setCCBanBen(CCBanBen);
                mCCRv.setAdapter(progamInfomationItmeAdapter);
            } else {
                tv_cc.setVisibility(View.GONE);
            }
            // This mirrors the CC section for kind "1" records, using the other adapter and list
            // view.
            if (DRName.size() > 0 && DRName != null) {
                tv_dr.setVisibility(View.VISIBLE);
                progamInfomationAdapter.setDRlsh(replyFields.get(0));
                progamInfomationAdapter.setDRName(DRName);
                progamInfomationAdapter.setDRTime(DRTime);
                progamInfomationAdapter.setDRBanBen(DRBanBen);
                mDRRv.setAdapter(progamInfomationAdapter);
            } else {
                tv_dr.setVisibility(View.GONE);
            }
        } else {
            // On a failed read nothing is listed, and replyFields keeps the whole reply, status
            // included.
            ToastUtils.showToast(getString(R.string.lanya_readFail));
            // lanya stays "readFail" until a later reply starts with "0". A readStatus condition
            // in HIGH_JUDGE can branch on it, and the next button still proceeds, because
            // replyFields now holds the failed reply.
            lanya = "readFail";
        }
    }
    /**
     * The hardware back key is always consumed. In standalone mode it closes the screen, for
     * "READ_APPLICATION_INFO" it asks for confirmation, and for any other type it does nothing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //实体返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type.equals("type")) {
                finish();
            } else if (type.equals("READ_APPLICATION_INFO")) {
                creatDialog(getString(R.string.renwu_fanhui));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 初始化点击事件
     */
    private void initCustomEvent() {
        //返回
        mIvBack.setOnClickListener(v -> {
            // The back icon asks for confirmation for every type other than "type". This covers
            // more cases than the hardware back key, which asks only for "READ_APPLICATION_INFO".
            if (type.equals("type")) {
                finish();
            } else {
                creatDialog(getString(R.string.renwu_fanhui));
            }
        });
        // Expanding the menu shows mLl and collapsing it hides it again. This includes the
        // collapse() calls made by the buttons and the dialog.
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
        //结束
        mFab1.setOnClickListener(v -> creatDialog(getString(R.string.renwu_jieshu)));
        //任务描述
        mFab2.setOnClickListener(v -> {
            // Opens the task description screen without finishing this one, so returning lands
            // back on this step.
            TaskDescribe = Singleton.getInstance().get("TaskDescribe");
            startActivity(new Intent(this, MissionDetailsActivity.class));
            mFabMenu.collapse();
        });
        //上一步
        mFab3.setOnClickListener(v -> {
            //第一步点击提示
            if (taskProcedureList.get(0).getNodeSeq().equals("1")) {
                ToastUtils.showToast(getString(R.string.diyibu));
            } else {
                // A node whose nodeCode equals the current node's parentCode is a parent. Each
                // parent found goes into taskProcedureList_xia and is opened with "shang". If that
                // parent is a HIGH_JUDGE node, openStep moves on to the judge's own parent,
                // because a judge has no screen to go back to.
                taskProcedureList_xia.clear();
                for (int i = 0; i < quanBuList.size(); i++) {
                    //nodeCode等于当前步骤parentCode的节点即为上一步
                    if (taskProcedureList.get(0).getParentCode().equals(quanBuList.get(i).getNodeCode())) {
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(), "shang");
                    }
                }
            }
            mFabMenu.collapse();
        });
        //下一步
        mFab4.setOnClickListener(v -> {
            // Moving on needs a parsed reply. replyFields stays empty until a non-empty payload has
            // been received.
            if (replyFields.size() > 0) {
                // Each node whose parentCode equals the current nodeCode is a child. For example,
                // if the current nodeCode is N2 and a node has parentCode N2 and stepCode
                // "READ_FAULT_CODE", that node becomes the target, ErrorCodeActivity opens and
                // this screen closes. If the child's stepCode is null, the task has ended: the
                // no-next-step dialog appears and the handler returns.
                taskProcedureList_xia.clear();
                for (int i = 0; i < quanBuList.size(); i++) {
                    //获取到父节点等于taskProcedureList的nodeCode，获取出所需的步骤
                    if (taskProcedureList.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode())) {
                        //子节点的stepCode是否为null,如果为null则为最后一步，如果不为null则为下一步
                        if (quanBuList.get(i).getStepCode() != null) {
                            taskProcedureList_xia.add(quanBuList.get(i));
                            Log.d("initCustomEvent: ", quanBuList.get(i) + "");
                            openStep(quanBuList.get(i).getStepCode(), "xia");
                        } else {
                            creatDialog(getString(R.string.renwu_meixiayibu));
                            mFabMenu.collapse();
                            return;
                        }
                    }
                }
                // No child of the current node was found in quanBuList, so the next button has
                // nowhere to go.
                if (taskProcedureList_xia.size() <= 0 || taskProcedureList_xia == null) {
                    creatDialog(getString(R.string.renwu_meixiayibu));
                }
            } else {
                // No reply has filled replyFields yet, so nothing is moved. The target list is
                // cleared and the no-data toast is shown.
                taskProcedureList_xia.clear();
                ToastUtils.showToast(getString(R.string.meishuju));
            }
            mFabMenu.collapse();
        });
    }

    /**
     * Tests the conditions of the judge node at index 0 of taskProcedureList_xia, then opens that
     * node's child whose judge value is "true" or "false" to match the result. Each condition adds
     * "T" or "F", plus its logic token if it has one. The tokens are split on "or", a group is
     * false if it holds any F, and the whole result is true if any group is true.
     */
    private void HIGH_JUDGE() {
        List<String> strings = new ArrayList<>();
        // The judge node's dataJSON holds its list of conditions. Each condition has a judgeInfo
        // field, an option, an expected value, an isSatisfy flag and a logic token.
        ProgramInformationBean programInformationBean = GsonUtil.GsonToBean(taskProcedureList_xia.get(0).getDataJSON().toString(), ProgramInformationBean.class);
        for (int i = 0; i < programInformationBean.getHIGH_JUDGE().size(); i++) {
            isSatisfy = programInformationBean.getHIGH_JUDGE().get(i).isIsSatisfy();
            String judgeInfo = programInformationBean.getHIGH_JUDGE().get(i).getJudgeInfo();
            String judgeOption = programInformationBean.getHIGH_JUDGE().get(i).getJudgeOption();
            String judgeValue = programInformationBean.getHIGH_JUDGE().get(i).getJudgeValue();
            // judgeInfo picks the value to compare with judgeValue. contractNo uses the header
            // field replyFields.get(0), the *-date keys use recordTime, the *-version keys use
            // recordVersion, and readStatus uses lanya. Only the option "=" is handled. Any other
            // option, or an unknown judgeInfo, adds nothing, not even the logic token.
            switch (judgeInfo) {
                //单子编号
                case "contractNo":
                    switch (judgeOption) {
                        case "=":
                            if (replyFields != null) {
                                // isSatisfy flips the outcome. With judgeValue "H" and a header
                                // field "H", a condition with isSatisfy true adds "T", while one
                                // with isSatisfy false adds "F".
                                if (isSatisfy) {
                                    // replyFields has lost its status element by now, so index 0 is
                                    // the header field, the same value handed to the adapters
                                    // through setCClsh and setDRlsh.
                                    if (judgeValue.equals(replyFields.get(0))) {
                                        strings.add("T");
                                    } else {
                                        strings.add("F");
                                    }
                                } else {
                                    if (judgeValue.equals(replyFields.get(0))) {
                                        strings.add("F");
                                    } else {
                                        strings.add("T");
                                    }
                                }
                                // The logic token follows its result, so the sequence reads like
                                // [T, and, F, or, T]. Only "or" tokens act as separators below.
                                if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                    strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                                }
                            }
                            break;
                    }
                    break;
                //CC控制功能
                case "cc-func-date":
                    switch (judgeOption) {
                        case "=":
                            if (isSatisfy) {
                                // The *-date judges compare against a record's time field through
                                // recordTime, while the *-version judges below use its version
                                // field through recordVersion. Kind "0" selects CC records and "1"
                                // selects DR records.
                                if (judgeValue.equals(recordTime("程序", "0"))) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            } else {
                                if (judgeValue.equals(recordTime("程序", "0"))) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                    }
                    break;
                //CC参数
                case "cc-para-date":
                    switch (judgeOption) {
                        case "=":
                            if (isSatisfy) {
                                if (judgeValue.equals(recordTime("参数", "0"))) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            } else {
                                if (judgeValue.equals(recordTime("参数", "0"))) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                    }
                    break;
                //CC系统
                case "cc-sys-date":
                    switch (judgeOption) {
                        case "=":
                            if (isSatisfy) {
                                if (judgeValue.equals(recordTime("系统", "0"))) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            } else {
                                if (judgeValue.equals(recordTime("系统", "0"))) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                    }
                    break;
                //CC管理
                case "cc-gl-date":
                    switch (judgeOption) {
                        case "=":
                            if (isSatisfy) {
                                if (judgeValue.equals(recordTime("管理", "0"))) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            } else {
                                if (judgeValue.equals(recordTime("管理", "0"))) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                    }
                    break;
                //CC控制
                case "cc-con-date":
                    switch (judgeOption) {
                        case "=":
                            if (isSatisfy) {
                                if (judgeValue.equals(recordTime("控制", "0"))) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            } else {
                                if (judgeValue.equals(recordTime("控制", "0"))) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                    }
                    break;
                //CC维保
                case "cc-wb-date":
                    switch (judgeOption) {
                        case "=":
                            if (isSatisfy) {
                                if (judgeValue.equals(recordTime("维保", "0"))) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            } else {
                                if (judgeValue.equals(recordTime("维保", "0"))) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                    }
                    break;
                //CC驱动
                case "cc-qd-date":
                    switch (judgeOption) {
                        case "=":
                            if (isSatisfy) {
                                if (judgeValue.equals(recordTime("驱动", "0"))) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            } else {
                                if (judgeValue.equals(recordTime("驱动", "0"))) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                    }
                    break;
                //CC群管理
                case "cc-ggl-date":
                    switch (judgeOption) {
                        case "=":
                            if (isSatisfy) {
                                if (judgeValue.equals(recordTime("群管理", "0"))) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            } else {
                                if (judgeValue.equals(recordTime("群管理", "0"))) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                    }
                    break;
                //CC通信
                case "cc-tx-date":
                    switch (judgeOption) {
                        case "=":
                            if (isSatisfy) {
                                if (judgeValue.equals(recordTime("通信", "0"))) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            } else {
                                if (judgeValue.equals(recordTime("通信", "0"))) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                    }
                    break;
                //DR驱动
                case "dr-qd-date":
                    // Unlike the cc-* keys, dr-* keys pass kind "1", so they look only at DR
                    // records.
                    switch (judgeOption) {
                        case "=":
                            if (isSatisfy) {
                                if (judgeValue.equals(recordTime("驱动", "1"))) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            } else {
                                if (judgeValue.equals(recordTime("驱动", "1"))) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                    }
                    break;
                // The version keys repeat the date cases with recordVersion, comparing against the
                // fourth field of the matching record instead of the third.
                case "cc-func-version":
                    switch (judgeOption) {
                        case "=":
                            if (isSatisfy) {
                                if (judgeValue.equals(recordVersion("程序", "0"))) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            } else {
                                if (judgeValue.equals(recordVersion("程序", "0"))) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                    }
                    break;
                case "cc-para-version":
                    switch (judgeOption) {
                        case "=":
                            if (isSatisfy) {
                                if (judgeValue.equals(recordVersion("参数", "0"))) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            } else {
                                if (judgeValue.equals(recordVersion("参数", "0"))) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                    }
                    break;
                case "cc-sys-version":
                    switch (judgeOption) {
                        case "=":
                            if (isSatisfy) {
                                if (judgeValue.equals(recordVersion("系统", "0"))) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            } else {
                                if (judgeValue.equals(recordVersion("系统", "0"))) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                    }
                    break;
                case "cc-gl-version":
                    switch (judgeOption) {
                        case "=":
                            if (isSatisfy) {
                                if (judgeValue.equals(recordVersion("管理", "0"))) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            } else {
                                if (judgeValue.equals(recordVersion("管理", "0"))) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                    }
                    break;
                case "cc-con-version":
                    switch (judgeOption) {
                        case "=":
                            if (isSatisfy) {
                                if (judgeValue.equals(recordVersion("控制", "0"))) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            } else {
                                if (judgeValue.equals(recordVersion("控制", "0"))) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                    }
                    break;
                case "cc-wb-version":
                    switch (judgeOption) {
                        case "=":
                            if (isSatisfy) {
                                if (judgeValue.equals(recordVersion("维保", "0"))) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            } else {
                                if (judgeValue.equals(recordVersion("维保", "0"))) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                    }
                    break;
                case "cc-qd-version":
                    switch (judgeOption) {
                        case "=":
                            if (isSatisfy) {
                                if (judgeValue.equals(recordVersion("驱动", "0"))) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            } else {
                                if (judgeValue.equals(recordVersion("驱动", "0"))) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                    }
                    break;
                case "cc-ggl-version":
                    switch (judgeOption) {
                        case "=":
                            if (isSatisfy) {
                                if (judgeValue.equals(recordVersion("群管理", "0"))) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            } else {
                                if (judgeValue.equals(recordVersion("群管理", "0"))) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                    }
                    break;
                case "cc-tx-version":
                    switch (judgeOption) {
                        case "=":
                            if (isSatisfy) {
                                if (judgeValue.equals(recordVersion("通讯", "0"))) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            } else {
                                if (judgeValue.equals(recordVersion("通讯", "0"))) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                    }
                    break;
                case "dr-qd-version":
                    switch (judgeOption) {
                        case "=":
                            if (isSatisfy) {
                                if (judgeValue.equals(recordVersion("驱动", "1"))) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            } else {
                                if (judgeValue.equals(recordVersion("驱动", "1"))) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                    }
                    break;
                //读取信息
                case "readStatus":
                    // Example: judgeValue "readFail" with isSatisfy true passes only when the
                    // latest reply failed.
                    switch (judgeOption) {
                        case "=":
                            if (isSatisfy) {
                                if (judgeValue.equals(lanya)) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            } else {
                                if (judgeValue.equals(lanya)) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                    }
                    break;
            }
        }
        // This splits the flat sequence into groups at each "or". For example, [T, and, F, or, T]
        // becomes [[T, and, F], [T]]. An empty sequence still yields one empty group.
        List<Object> listS = new ArrayList<>();
        List<String> strS_New = new ArrayList<>();
//        针对or进行分割
        for (int i = 0; i < strings.size(); i++) {
            if (strings.get(i).equals("or")) {
                listS.add(strS_New);
                strS_New = new ArrayList<>();
            } else {
                strS_New.add(strings.get(i));
            }
        }
        listS.add(strS_New);
        // A group becomes "F" if any of its items contains "F", so every result within a group
        // must be "T". Tokens other than "or", such as "and", only take part through that letter
        // check. For example, [[T, and, F], [T]] gives [F, T], and a single empty group gives [T].
        List<String> whether = new ArrayList<>();
//        循环出是否进行赋值T和F
        for (int i = 0; i < listS.size(); i++) {
            Log.d("HIGH_JUDGE: ", listS.get(i) + "");
            List<String> group = (List<String>) listS.get(i);
            Log.d("HIGH_JUDGE123: ", group + "");
            if (isHave(group, "F")) {
                whether.add("F");
            } else {
                whether.add("T");
            }
        }
        Log.d("HIGH_JUDGEwhether: ", whether + "");
        boolean found = false;
//        判断whether里面有T无T直接跳转
        if (isHave(whether, "T")) {
            // With at least one true group, the first child of the judge node (parentCode equal to
            // its nodeCode) whose judge value is "true" wins. If its stepCode is set, it replaces
            // the judge node in taskProcedureList_xia and openStep runs. A further HIGH_JUDGE
            // child is then tested right away against the same reply. If its stepCode is null, the
            // task ends with the no-next-step dialog.
            for (int i = 0; i < quanBuList.size(); i++) {
                //子节点为当前HIGH_JUDGE的值并且为true的测试
                if (taskProcedureList_xia.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode())) {
                    if (quanBuList.get(i).getJudgeValue().equals("true")) {
                        //子节点的stepCode是否为null,如果为null则为最后一步，如果不为null则为下一步
                        if (quanBuList.get(i).getStepCode() != null) {
                            Log.d("getNodeCode: ", taskProcedureList_xia.get(0).getNodeCode() + "");
                            Log.d("getParentCode: ", quanBuList.get(i).getParentCode() + "");
                            taskProcedureList_xia.clear();
                            taskProcedureList_xia.add(quanBuList.get(i));
                            openStep(quanBuList.get(i).getStepCode(), "xia");
                            Log.d("getStepCode: ", quanBuList.get(i).getStepCode() + "");
                            return;
                        } else {
                            creatDialog(getString(R.string.renwu_meixiayibu));
                            return;
                        }
                    }
                }
            }
            // found is never set to true in this method, so reaching here, with no matching child
            // found, always shows the no-next-step dialog.
            if (found != true) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
            if (taskProcedureList_xia.size() <= 0 || taskProcedureList_xia == null) {
                creatDialog(getString(R.string.renwu_jieshu));
            }
        } else {
            // Without a true group, the child whose judge value is "false" is chosen in the same
            // way.
            for (int i = 0; i < quanBuList.size(); i++) {
                //子节点为当前HIGH_JUDGE的值并且为false的测试
                if (taskProcedureList_xia.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode())) {
                    if (quanBuList.get(i).getJudgeValue().equals("false")) {
                        //子节点的stepCode是否为null,如果为null则为最后一步，如果不为null则为下一步
                        if (quanBuList.get(i).getStepCode() != null) {
                            Log.d("getNodeCode: ", taskProcedureList_xia.get(0).getNodeCode() + "");
                            Log.d("getParentCode: ", quanBuList.get(i).getParentCode() + "");
                            taskProcedureList_xia.clear();
                            taskProcedureList_xia.add(quanBuList.get(i));
                            openStep(quanBuList.get(i).getStepCode(), "xia");
                            Log.d("getStepCode: ", quanBuList.get(i).getStepCode() + "");
                            return;
                        } else {
                            creatDialog(getString(R.string.renwu_meixiayibu));
                            return;
                        }
                    }
                }
            }
            if (found != true) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
            if (taskProcedureList_xia.size() <= 0 || taskProcedureList_xia == null) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
        }
    }

    /**
     * Returns the time field (offset +2) of the first record whose kind equals type and whose
     * name equals v; otherwise it returns "". The scan covers every record of that kind. It
     * expects replyFields
     * in the post-status layout set by Bluetooth_ChengXu.
     */
    private String recordTime(String v, String type) {
        if (replyFields != null) {
            // Example: with replyFields [H,0,A,t1,v1,1,B,t2,v2], recordTime("B","1") skips the
            // kind "0" record at i=1 and returns t2 from the record at i=5. recordTime("C","1")
            // finds no match and returns "".
            for (int i = 1; i < replyFields.size(); i += 4) {
                if (replyFields.get(i).equals(type)) {
                    if (replyFields.get(i + 1).equals(v)) {
                        return replyFields.get(i + 2);
                    } else {
                        continue;
                    }
                } else if (replyFields.get(i).equals(type)) {
                    if (replyFields.get(i + 1).equals(v)) {
                        return replyFields.get(i + 2);
                    } else {
                        return "";
                    }
                }
            }
        }
        return "";
    }

    /**
     * Same lookup as recordTime, but returns the version field (offset +3).
     */
    private String recordVersion(String v, String type) {
        if (replyFields != null) {
            // With the same fields, recordVersion("A","0") returns v1.
            for (int i = 1; i < replyFields.size(); i += 4) {
                if (replyFields.get(i).equals(type)) {
                    if (replyFields.get(i + 1).equals(v)) {
                        return replyFields.get(i + 3);
                    } else {
                        continue;
                    }
                } else if (replyFields.get(i).equals(type)) {
                    if (replyFields.get(i + 1).equals(v)) {
                        return replyFields.get(i + 3);
                    } else {
                        return "";
                    }
                }
            }
        }
        return "";
    }

    /**
     * This matches substrings, not whole items: it is true if any item contains s. It is false for
     * an empty list. For example, isHave([T, and, F], "F") is true.
     */
    public static boolean isHave(List<String> strs, String s) {
        for (int i = 0; i < strs.size(); i++) {
            if (strs.get(i).indexOf(s) != -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Moves to the node in taskProcedureList_xia according to its stepCode. Screen steps start
     * their activity with three extras: type set to the step code, step set to the direction
     * ("shang" for back, "xia" for forward), and the node list. They then finish this screen. An
     * unknown stepCode does nothing, and this screen stays open.
     */
    private void openStep(String stepCode, String direction) {
        //根据不同的stepCode跳转到相对应的Activity
        switch (stepCode) {
            case "JUDGE_BRANCH":
                // finish() after startActivity closes this step's screen, so the task moves on
                // instead of stacking screens that back would return to.
                startActivity(new Intent(this, OrdinaryJudgmentActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //读取APP信息
            case "READ_APPLICATION_INFO":
                // A program-information step opens a fresh instance of this same screen with the
                // new node. That instance sends its own read request and keeps its own reply.
                startActivity(new Intent(ProgramInformationActivity.this,
                        ProgramInformationActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //蓝牙连接
            case "DESCRIBE_PROCEDURE":
                startActivity(new Intent(this, BluetoothConnectionActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //读取ELE200状态
            case "READ_ELE200_STATUS":
                startActivity(new Intent(this, ELE200StatusActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //读取电梯功能列表
            case "READ_ELE_FUNC_LIST":
                // The function-list step picks its screen from the "option" value in the node's
                // dataJSON. If the option is missing or is neither "APPCondition" nor
                // "TaskConditionBag", no screen opens and this one stays.
                JSONObject jsonObject = JSONObject.parseObject(taskProcedureList_xia.get(0).getDataJSON());
                if (jsonObject.get("option") != null) {
                    switch ("" + jsonObject.get("option")) {
                        case "APPCondition":
                            startActivity(new Intent(this, ElevatorFunctionActivity.class)
                                    .putExtra("type", stepCode)
                                    .putExtra("step", direction)
                                    .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                            finish();
                            break;
                        case "TaskConditionBag":
                            startActivity(new Intent(this, ElevatorFunctionSweepListActivity.class)
                                    .putExtra("type", stepCode)
                                    .putExtra("step", direction)
                                    .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                            finish();
                            break;
                    }
                }
                break;
            //用户反馈
            case "USER_FEEDBACK":
                startActivity(new Intent(this, FeedbackActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //反馈图片
            case "FEEDBACK_PICS":
                startActivity(new Intent(this, Feedback1Activity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //调整楼层数据
            case "ADJUST_FLOOR_DATA":
                startActivity(new Intent(this, FloorPresetTableActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //设置时钟
            case "SETUP_CLOCK":
                startActivity(new Intent(this, SetTimeActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;

            //导出楼层表
            case "EXPORT_FLOOR_EXCEL":
                // The export, import and adjust floor-table steps all open the same activity, and
                // it tells them apart by the type extra. The Flash, parameter and run-duration
                // pairs work the same way.
                startActivity(new Intent(this, FloorPresetTableActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //导入楼层表
            case "IMPORT_FLOOR_EXCEL":
                startActivity(new Intent(this, FloorPresetTableActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //读取故障代码
            case "READ_FAULT_CODE":
                startActivity(new Intent(this, ErrorCodeActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //故障记录
            case "FAULT_RECORD":
                startActivity(new Intent(this, FaultRecordActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //读取Flash
            case "READ_FLASH":
                startActivity(new Intent(this, ReadWriteFlashActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //写Flash
            case "WRITE_FLASH":
                startActivity(new Intent(this, ReadWriteFlashActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //读取内存
            case "READ_MEMORY":
                startActivity(new Intent(this, ReadMemoryActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //写内存
            case "WRITE_MEMORY":
                startActivity(new Intent(this, WriteMemoryActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //读取参数 写参数
            case "READ_PARAM":
            case "WRITE_PARAM":
                startActivity(new Intent(this, WriteParamsActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //写牌子码
            case "WRITE_PLATE_CODE":
                startActivity(new Intent(this, PlateVerificationActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //应用程序流程
            case "APPLICATION_PROCEDURE":
                startActivity(new Intent(this, ApplicationProceduresActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //读取、写入、清空运行时长
            case "READ_RUN_DURATION":
            case "WRITE_RUN_DURATION":
            case "EMPTY_RUN_DURATION":
                startActivity(new Intent(this, RunningstatisticsActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "HIGH_JUDGE":
                // A judge node has no screen. Going back moves to the judge's first parent found,
                // or shows the first-step toast if the judge is node "1". Going forward tests the
                // judge at once, but only if a reply has filled replyFields; otherwise the target
                // is cleared and the no-data toast is shown.
                switch (direction) {
                    case "shang":
                        if (taskProcedureList_xia.get(0).getNodeSeq().equals("1")) {
                            ToastUtils.showToast(getString(R.string.diyibu));
                        } else {
                            for (int i = 0; i < quanBuList.size(); i++) {
                                //nodeCode等于当前步骤parentCode的节点即为上一步
                                if (taskProcedureList_xia.get(0).getParentCode().equals(quanBuList.get(i).getNodeCode())) {
                                    taskProcedureList_xia.clear();
                                    taskProcedureList_xia.add(quanBuList.get(i));
                                    openStep(quanBuList.get(i).getStepCode(), "shang");
                                    break;
                                }
                            }
                        }
                        break;
                    case "xia":
                        if (replyFields.size() > 0) {
                            HIGH_JUDGE();
                        } else {
                            taskProcedureList_xia.clear();
                            ToastUtils.showToast(getString(R.string.meishuju));
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Every confirmation shown here, whether for back, ending the task or reaching the end, closes
     * this screen on confirm. Cancel only collapses the menu and leaves the step open.
     */
    protected void creatDialog(String s) {
        AlertDialog.Builder b = new AlertDialog.Builder(ProgramInformationActivity.this);
        b.setMessage(s);
        b.setTitle(getString(R.string.prompt));
        b.setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
            finish();
            mFabMenu.collapse();
            dialog.dismiss();
        });
        b.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
            mFabMenu.collapse();
            dialog.dismiss();
        });
        b.create().show();
    }

    /**
     * Drops the adapter references and empties the three node lists when the screen is destroyed.
     * Screens already started were given the list through their intent extras.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progamInfomationItmeAdapter != null) {
            progamInfomationItmeAdapter = null;
        }
        if (progamInfomationAdapter != null) {
            progamInfomationAdapter = null;
        }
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
