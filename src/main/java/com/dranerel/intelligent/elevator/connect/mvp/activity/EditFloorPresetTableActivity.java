/*
 * Shows the floor preset table as editable rows and writes it to the connected controller over
 * Bluetooth. The answer comes back on an Apollo event, and a successful write saves an operation
 * log and closes the screen. When the screen is opened inside a task, a floating menu can end the
 * task, show its details, or move to the previous or next step. Moving between steps walks the
 * flat task tree in quanBuList by node and parent codes. openStep then starts the screen that
 * matches the chosen node's step code, passing that node in taskProcedureList_xia. A HIGH_JUDGE
 * node gets no screen: its conditions are checked here against readStatus, which the write answer
 * sets, and the result picks the true or false child.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.lorsalix.apollo.core.Apollo;
import com.lorsalix.apollo.core.annotations.Receive;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.bean.EleConnectStatus;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.EditFloorPresetTableAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ProgramInformationBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ReWuBean;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.GsonUtil;
import com.dranerel.intelligent.elevator.connect.util.SPutil;
import com.dranerel.intelligent.elevator.connect.util.Singleton;
import com.dranerel.intelligent.elevator.connect.util.StringUtil;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import me.jessyan.art.mvp.IPresenter;

public class EditFloorPresetTableActivity extends BaseActivity  {
    /**
     * Flat payload for the write, rebuilt on each write with three entries per table row. Its
     * toString form is also saved as the log's request type.
     */
    List<String> XieRuList =new ArrayList<>();
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_titlebar_right)
    TextView mTvTitlebarRight;
    @BindView(R.id.fab_menu)
    FloatingActionsMenu mFabMenu;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.fab_1)
    FloatingActionButton mFab1;
    @BindView(R.id.fab_2)
    FloatingActionButton mFab2;
    @BindView(R.id.fab_3)
    FloatingActionButton mFab3;
    @BindView(R.id.fab_4)
    FloatingActionButton mFab4;
    @BindView(R.id.rv)
    RecyclerView mRv;
    private EditFloorPresetTableAdapter editFloorPresetTableAdapter;
    /**
     * Holds one entry per table row, so its size sets how many rows are written. An empty list
     * also makes a next-step HIGH_JUDGE show a no-data toast instead of being evaluated.
     */
    private List<String> stringTongBuCeng;
    private List<String> stringLouCengWeiZhi;
    private List<String> stringKaiMenWeiZhi;
    private List<String> stringXieRuKaiMenWeiZhi =new ArrayList<>();
    /**
     * Holds the single node handed to the next screen. Callers clear it and add the target node
     * before calling openStep, and openStep and HIGH_JUDGE read that node from index 0.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList_xia = new ArrayList<>();
    /**
     * The current step as passed in by the caller. Only index 0 is read, for its task number, node
     * sequence, node code and parent code.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList = new ArrayList<>();
    /**
     * Every node of the task, searched linearly by node code and parent code to find parents and
     * children.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> quanBuList = new ArrayList<>();
    /**
     * Intent extra that controls navigation. The value "type" means the screen was opened outside
     * a task; the back handlers also check "ADJUST_FLOOR_DATA", "EXPORT_FLOOR_EXCEL" and
     * "IMPORT_FLOOR_EXCEL". equals is called on it directly, so the intent must carry it.
     */
    private String type = "";
    private String cpuCode;
    private String smecno = ""; //合同号
    private String smecnotype = "";//合同类型
    private String taskNumber;
    private String stepCode;
    private String stepName;
    private String softwareNo ="";
    /**
     * Set when the write button is pressed. It is the log's create time and the start point of the
     * measured interface time.
     */
    private String xierutime;
    /**
     * Stays empty until a write answer arrives, then becomes "writeSuccess" or "writeFail".
     * HIGH_JUDGE compares judge values against this field.
     */
    private String readStatus ="";
    /**
     * Set for each judge entry in turn: true makes the entry an equality test and false makes it
     * an inequality test.
     */
    private boolean isSatisfy;
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_editfloorpresettable;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The stored value is read with the field's current value as the default, so a missing
        // cpuCode stays null and a missing softwareNo stays empty. Both are only used in the
        // operation log.
        cpuCode = SPutil.getString(EditFloorPresetTableActivity.this, "cpuCode", cpuCode);
        softwareNo = SPutil.getString(EditFloorPresetTableActivity.this, "softwareNo", softwareNo);
        type = getIntent().getStringExtra("type");
        smecno = getIntent().getStringExtra("smecno");
        smecnotype = getIntent().getStringExtra("smecnotype");

        // Unchecked casts of the serializable extras; the caller must put lists of
        // TaskProcedureListBean under these keys.
        quanBuList = (List<ReWuBean.DataBean.TaskProcedureListBean>) getIntent().getSerializableExtra("quanBuList");
        taskProcedureList = (List<ReWuBean.DataBean.TaskProcedureListBean>) getIntent().getSerializableExtra("taskProcedureList");
        stringTongBuCeng = getIntent().getStringArrayListExtra("StringTongBuCeng");
        stringLouCengWeiZhi = getIntent().getStringArrayListExtra("stringLouCengWeiZhi");
        stringKaiMenWeiZhi = getIntent().getStringArrayListExtra("stringKaiMenWeiZhi");
        // The adapter gets all three row lists before initCustomEvent runs, because the write
        // button later reads the edited floor positions back from this adapter.
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        editFloorPresetTableAdapter = new EditFloorPresetTableAdapter(EditFloorPresetTableActivity.this);
        editFloorPresetTableAdapter.setmTongBuCengList(stringTongBuCeng);
        editFloorPresetTableAdapter.setmLouCenWeiZhiList(stringLouCengWeiZhi);
        editFloorPresetTableAdapter.setmKaiMenList(stringKaiMenWeiZhi);
        mRv.setAdapter(editFloorPresetTableAdapter);
        initCustomView();
        initCustomEvent();
        //如果是点击任务进来的隐藏的FloatingActionsMenu
        if (type.equals("type")){
           mFabMenu.setVisibility(View.GONE);
        }else {
            //获取任务编号，任务名称，任务步骤Code
            Singleton mSingleton = Singleton.getInstance();
            taskNumber = taskProcedureList.get(0).getTaskNumber();
            stepCode = taskProcedureList.get(0).getNodeSeq();
            stepName = mSingleton.get("taskName").toString();
        mFabMenu.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Apollo delivers the controller's answer to the write sent from the title bar. Only "0"
     * counts as success; any other value is treated as a failure.
     */
    @Receive("Bluetooth_XieRuReadTableAns")
    public void Bluetooth_XieRuReadTableAns(String date) {
        //date 0-成功
        if (date.equals("0")) {
            // readStatus is set first, so a HIGH_JUDGE evaluated on a later screen sees the
            // outcome of this write.
            readStatus ="writeSuccess";
            ToastUtils.showToast("写入成功");
            Apollo.emit("loucengyuzhibiaoChengGong");
            //保存日志
            int InterfaceTime = 0;
            try {
                // The interface time is the difference of the two timestamps from
                // TimeUtil.dateToStamp, cast to int. For example, stamps of 5000 and 3500 give
                // "1500". If xierutime cannot be parsed, the value stays 0.
                InterfaceTime = (int) (TimeUtil.dateToStamp(TimeUtil.Time())-TimeUtil.dateToStamp(xierutime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            AddOperationLogBean addOperationLogBean =new AddOperationLogBean();
            addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());
            addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());
            addOperationLogBean.setLogName("写入楼层预置表");
            addOperationLogBean.setFunctionId("writeRunStats");
            // Concatenation gives the list's toString form; for two rows that is "[1, 10, 0, 2,
            // 20, 0]".
            addOperationLogBean.setRequestType(XieRuList+"");
            // Needs a connected BLE device in EleConnectStatus, otherwise getBleDevice() has
            // nothing to return a MAC from.
            addOperationLogBean.setBluetoothMac(EleConnectStatus.getInstance().getBleDevice().getMac());
            addOperationLogBean.setCreateTime(xierutime);
            addOperationLogBean.setInterfaceTime(InterfaceTime+"");
            addOperationLogBean.setCpuCode(cpuCode);
            addOperationLogBean.setSoftwareNo(softwareNo);
            addOperationLogBean.setEleContractNo(smecno);
            addOperationLogBean.setContractGetway(smecnotype);
            addOperationLogBean.setTaskNo(taskNumber);
            addOperationLogBean.setTaskStepNo(stepCode);
            addOperationLogBean.setTaskName(stepName);
            addOperationLogBean.save();
            // Success hides the loading view and closes the screen. Failure only hides it, so the
            // user can edit the rows and press write again.
            hideLoading();
            finish();
        } else {
            ToastUtils.showToast("写入失败");
            readStatus ="writeFail";
            hideLoading();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed. Opened outside a task it closes at once; the three task
        // types ask for confirmation first; any other type value leaves the key with no action.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type.equals("type")) {
                finish();
            } else if (type.equals("ADJUST_FLOOR_DATA")) {
                jieShuDialog(getString(R.string.renwu_fanhui));
            } else if (type.equals("EXPORT_FLOOR_EXCEL")) {
                jieShuDialog(getString(R.string.renwu_fanhui));
            } else if (type.equals("IMPORT_FLOOR_EXCEL")) {
                jieShuDialog(getString(R.string.renwu_fanhui));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private void initCustomEvent() {
        // Unlike the back key, the back icon asks for confirmation for every type except "type".
        mIvBack.setOnClickListener(v -> {
            if (type.equals("type")){
                finish();
            }else {
                jieShuDialog(getString(R.string.renwu_fanhui));
            }
        });
        // Stamps the start time, builds the payload from the table and sends it; the result
        // arrives later in Bluetooth_XieRuReadTableAns.
        mTvTitlebarRight.setOnClickListener(v -> {
            //获取写入时间
            xierutime =TimeUtil.Time();
            //写入
            editFloorPresetTableAdapter.getstringKaiMenWeiZhi();
            List<String> getlouceng =editFloorPresetTableAdapter.getlouceng();
            XieRuList.clear();
            // Each row adds its sync-floor value, the floor position edited in the adapter, and a
            // fixed "0". For rows "1" and "2" with positions "10" and "20", the list becomes [1,
            // 10, 0, 2, 20, 0]. getlouceng must return at least as many entries as
            // stringTongBuCeng has.
            for (int e = 0;e<stringTongBuCeng.size();e++){
                XieRuList.add(stringTongBuCeng.get(e));
                XieRuList.add(getlouceng.get(e));
                XieRuList.add("0");
            }
            String  s = StringUtil.listToString(XieRuList,",");
            Log.d("initCustomEvent: ",""+s);
            // The comma-joined string and its bytes, encoded with the platform default charset,
            // are sent under command code 1402. The loading view stays up until the answer event
            // hides it.
            JniBluetoothManager.getInstance().getData(1402, s, s.getBytes());
            showLoading();
        });
        //FloatingActionsMenu展开时显示LinearLayout，收起时隐藏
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
        mFab1.setOnClickListener(v -> {
            jieShuDialog(getString(R.string.renwu_jieshu));
        });
        //任务详情
        mFab2.setOnClickListener(v -> {
            // Collapses the menu after starting the details screen, so the menu is closed when the
            // user returns.
            startActivity(new Intent(EditFloorPresetTableActivity.this,MissionDetailsActivity.class));
            mFabMenu.collapse();
        });
        //上一布
        mFab3.setOnClickListener(v -> {
            // A node sequence of "1" marks the first step, which has no previous step to open.
            if (taskProcedureList.get(0).getNodeSeq().equals("1"))
            {
                ToastUtils.showToast(getString(R.string.diyibu));
            }
            else
            {
                // Moves to the parent node of the current step. taskProcedureList_xia is cleared
                // and then holds only the parent before being handed on.
                for (int i = 0; i < quanBuList.size(); i++) {
                    // If no node's code matches the current parent code, nothing opens and the
                    // menu just collapses. The loop does not stop on a match.
                    if (taskProcedureList.get(0).getParentCode().equals(quanBuList.get(i).getNodeCode())) {
                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(),"shang");
                    }
                }

            }
            mFabMenu.collapse();
        });
        //下一布
        mFab4.setOnClickListener(v -> {
            // Takes the first child of the current node that has a step code, and returns right
            // away. A child without a step code met first shows the end dialog and also returns.
            taskProcedureList_xia.clear();
            for (int i = 0; i < quanBuList.size(); i++) {
                if (taskProcedureList.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode()) ) {
                    if (quanBuList.get(i).getStepCode() !=null){
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(),"xia");
                        mFabMenu.collapse();
                        return;
                    }
                    else
                    {
                        jieShuDialog(getString(R.string.renwu_meixiayibu));
                        mFabMenu.collapse();
                        return;
                    }
                }
            }
            // Reached only when no node lists the current node as its parent, so the list is still
            // empty and the end dialog is shown.
            if (taskProcedureList_xia.size() <= 0 || taskProcedureList_xia == null) {
                jieShuDialog(getString(R.string.renwu_meixiayibu));
            }
            mFabMenu.collapse();
        });
    }
    /**
     * Opens the screen for the given step code and closes this one. The direction is
     * "shang" for previous or "xia" for next, and is passed on as the "step" extra. Unknown codes
     * do nothing and leave this screen open.
     */
    private void openStep(String code,String direction) {

        // Switching on a String throws NullPointerException when code is null, so the step code
        // passed in must be set.
        switch (code) {

            // These first four cases pass only taskProcedureList_xia and emit no event. Most later
            // cases also pass quanBuList as "taskProcedureList" and emit "loucengyuzhibiao" with
            // "finish" before closing.
            case "FAULT_RECORD":
                //故障录入
                startActivity(new Intent(this, FaultRecordActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_MEMORY":
                //写入永久记忆
                startActivity(new Intent(this, WriteMemoryActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;

            case "READ_PARAM":
            case "WRITE_PARAM":
                //读取/写入参数表
                startActivity(new Intent(this, WriteParamsActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;

            case "READ_FLASH":
                //读取FLASH
                startActivity(new Intent(this, ReadWriteFlashActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList", (Serializable) quanBuList)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                // The event is emitted before finish, so any listeners get it while this screen is
                // still alive.
                Apollo.emit("loucengyuzhibiao","finish");
                finish();
                break;
            case "WRITE_FLASH":
                //写入FLASH
                startActivity(new Intent(this, ReadWriteFlashActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList", (Serializable) quanBuList)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("loucengyuzhibiao","finish");
                finish();
                break;
            case "JUDGE_BRANCH":
                //普通判断
                startActivity(new Intent(this, OrdinaryJudgmentActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList", (Serializable) quanBuList)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("loucengyuzhibiao","finish");
                finish();
                break;

            case "FEEDBACK_PICS":
                //反馈图片
                startActivity(new Intent(this, Feedback1Activity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                        .putExtra("taskProcedureList", (Serializable) quanBuList));
                Apollo.emit("loucengyuzhibiao","finish");
                finish();
                break;
            case "DESCRIBE_PROCEDURE":
                //描述步骤
                startActivity(new Intent(this, BluetoothConnectionActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                        .putExtra("taskProcedureList", (Serializable) quanBuList));
                Apollo.emit("loucengyuzhibiao","finish");
                finish();
                break;

            case "READ_APPLICATION_INFO":
                //软件信息

                startActivity(new Intent(this, ProgramInformationActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                        .putExtra("taskProcedureList", (Serializable) quanBuList));
                Apollo.emit("loucengyuzhibiao","finish");
                finish();
                break;

            // HIGH_JUDGE opens no screen of its own. Going back climbs to its parent, and going
            // forward evaluates its conditions to choose a child.
            case "HIGH_JUDGE":
                //高级判断
                switch (direction){
                       case "shang":
                       // At this point taskProcedureList_xia holds the HIGH_JUDGE node itself,
                       // because the caller put it there before calling openStep.
                       if (taskProcedureList_xia.get(0).getNodeSeq().equals("1") )
                           {
                               ToastUtils.showToast(getString(R.string.diyibu));
                           }
                           else
                           {
                               for (int i = 0; i < quanBuList.size(); i++) {
                               if (taskProcedureList_xia.get(0).getParentCode().equals(quanBuList.get(i).getNodeCode())) {
                               taskProcedureList_xia.clear();
                               taskProcedureList_xia.add(quanBuList.get(i));
                               // This recursive call may meet another HIGH_JUDGE parent and climb
                               // again, until it reaches a step with a screen or the first step.
                               openStep(quanBuList.get(i).getStepCode(),"shang");
                               return;
                               }
                               }
                           }
                           break;
                        case "xia":
                          // The conditions are only evaluated when the table has rows. Otherwise
                          // the handed-over node is dropped and a no-data toast shows, leaving
                          // this screen open.
                          if (stringTongBuCeng.size()>0)
                         {
                             HIGH_JUDGE();
                         }
                        else {
                            taskProcedureList_xia.clear();
                            ToastUtils.showToast(getString(R.string.meishuju));
                            }
                           
                          break;
                }
                break;
            
            case  "USER_FEEDBACK":
                //用户反馈
                startActivity(new Intent(this, FeedbackActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                        .putExtra("taskProcedureList", (Serializable) quanBuList));
                Apollo.emit("loucengyuzhibiao","finish");
                finish();
                break;
            case "READ_RUN_DURATION":
                //读取运行时间统计
                startActivity(new Intent(this, RunningstatisticsActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                        .putExtra("taskProcedureList", (Serializable) quanBuList));
                Apollo.emit("loucengyuzhibiao","finish");
                finish();
                break;
            case "WRITE_PLATE_CODE":
                //写入钣金编号
                startActivity(new Intent(this, PlateVerificationActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                        .putExtra("taskProcedureList", (Serializable) quanBuList));
                Apollo.emit("loucengyuzhibiao","finish");
                finish();
                break;
            case "READ_ELE_FUNC_LIST":
                // The node's dataJSON must contain "option" to choose between the two function
                // screens. A missing or other option does nothing and leaves this screen open.
                JSONObject jsonObject =JSONObject.parseObject(taskProcedureList_xia.get(0).getDataJSON());
                if (jsonObject.get("option") != null)
                {
                   // Concatenating with an empty string turns the parsed value into a String, so
                   // the switch can match it against the two options.
                   switch (jsonObject.get("option")+""){
                       case "APPCondition":
                           startActivity(new Intent(this, ElevatorFunctionActivity.class)
                                   .putExtra("type", code)
                                   .putExtra("step", direction)
                                   .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                                   .putExtra("taskProcedureList", (Serializable) quanBuList));
                           Apollo.emit("loucengyuzhibiao","finish");
                           finish();
                           break;
                       case "TaskConditionBag":
                           startActivity(new Intent(this, ElevatorFunctionSweepListActivity.class)
                                   .putExtra("type", code)
                                   .putExtra("step", direction)
                                   .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                                   .putExtra("taskProcedureList", (Serializable) quanBuList));
                           Apollo.emit("loucengyuzhibiao","finish");
                           finish();
                           break;
                   }
                }
                break;
            case "SETUP_CLOCK":
                //设置时钟
                startActivity(new Intent(this, SetTimeActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                        .putExtra("taskProcedureList", (Serializable) quanBuList));
                Apollo.emit("loucengyuzhibiao","finish");
                finish();
                break;
            case "READ_FAULT_CODE":
                //故障代码
                startActivity(new Intent(this, ErrorCodeActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                        .putExtra("taskProcedureList", (Serializable) quanBuList));
                Apollo.emit("loucengyuzhibiao","finish");
                finish();
                break;
            case "EMPTY_RUN_DURATION":
                //清空运行时间统计
                startActivity(new Intent(this, RunningstatisticsActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                        .putExtra("taskProcedureList", (Serializable) quanBuList));
                Apollo.emit("loucengyuzhibiao","finish");
                finish();
                break;
            case "WRITE_RUN_DURATION":
                //写入运行时间统计
                startActivity(new Intent(this, RunningstatisticsActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                        .putExtra("taskProcedureList", (Serializable) quanBuList));
                Apollo.emit("loucengyuzhibiao","finish");
                finish();
                break;
            case "READ_ELE200_STATUS":
                //读取ELE200状态
                startActivity(new Intent(this, ELE200StatusActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                        .putExtra("taskProcedureList", (Serializable) quanBuList));
                Apollo.emit("loucengyuzhibiao","finish");
                finish();
                break;
            // This case and the two below all open FloorPresetTableActivity with the same extras;
            // only the "type" value differs.
            case "ADJUST_FLOOR_DATA":
                startActivity(new Intent(this, FloorPresetTableActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                        .putExtra("taskProcedureList", (Serializable) quanBuList));
                Apollo.emit("loucengyuzhibiao","finish");
                finish();
                break;

            // No break here, so EXPORT_FLOOR_EXCEL falls through and shares the IMPORT_FLOOR_EXCEL
            // branch.
            case "EXPORT_FLOOR_EXCEL":
                //导出
            case "IMPORT_FLOOR_EXCEL":
                //导入
                startActivity(new Intent(this, FloorPresetTableActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                        .putExtra("taskProcedureList", (Serializable) quanBuList));
                Apollo.emit("loucengyuzhibiao","finish");
                finish();
                break;

            case "READ_MEMORY":
                //读取永久记忆
                startActivity(new Intent(this, ReadMemoryActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                        .putExtra("taskProcedureList", (Serializable) quanBuList));
                Apollo.emit("loucengyuzhibiao","finish");
                finish();
                break;
            case "APPLICATION_PROCEDURE":
                //申请步骤
                startActivity(new Intent(this, ApplicationProceduresActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                        .putExtra("taskProcedureList", (Serializable) quanBuList));
                Apollo.emit("loucengyuzhibiao","finish");
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * Turns each judge entry into a "T" or "F" token followed by its logic word, then splits the
     * tokens at "or". A group is true when none of its tokens contains "F", and the whole
     * condition is true when any group is true. For example, ["T","and","F","or","T"] splits into
     * [T,and,F] and [T], which gives [F,T], and the true child is taken.
     */
    private void HIGH_JUDGE() {
        List<String> strings =new ArrayList<>();
        String dataJSON = taskProcedureList_xia.get(0).getDataJSON();
        // dataJSON must be non-null, since toString is called on it before Gson parses it into the
        // judge list.
        ProgramInformationBean  programInformationBean = GsonUtil.GsonToBean(dataJSON.toString(), ProgramInformationBean.class);
        for (int i =0;i<programInformationBean.getHIGH_JUDGE().size();i++){
            String judgeInfo = programInformationBean.getHIGH_JUDGE().get(i).getJudgeInfo();
            isSatisfy = programInformationBean.getHIGH_JUDGE().get(i).isIsSatisfy();
            programInformationBean.getHIGH_JUDGE().get(i).getJudgeOption();
            String judgeValue = programInformationBean.getHIGH_JUDGE().get(i).getJudgeValue();
            // A judgeInfo other than the two handled values adds no token. A null judgeInfo would
            // throw, because the switch is on a String.
            switch (judgeInfo){
                 case "readStatus":
                     if (!isSatisfy)
                     {
                         //不等于
                         if (judgeValue.equals(readStatus)){
                             strings.add("F");
                         }else {
                             strings.add("T");
                         }
                     }else {
                         //等于
                         if (judgeValue.equals(readStatus)){
                             strings.add("T");
                         }else {
                             strings.add("F");
                         }
                     }
                    // getLogic must be non-null. An empty logic adds nothing, as it does for the
                    // last entry, which has no following connective.
                    if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")){
                        strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                    }
                 break;
                 // This branch also compares the judge value with readStatus, the only status
                 // field the write answer sets.
                 case "writeStatus":
                     if (!isSatisfy)
                     {
                         //不等于
                         if (judgeValue.equals(readStatus)){
                             strings.add("F");
                         }else {
                             strings.add("T");
                         }
                     }else {
                         //等于
                         if (judgeValue.equals(readStatus)){
                             strings.add("T");
                         }else {
                             strings.add("F");
                         }
                     }
                     if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")){
                         strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                     }
                      break;
            }
        }
        String str;                 //每次被重置
        List<Object> listS = new ArrayList<>();
        List<String> strS_New = new ArrayList<>();
        for(int i = 0; i < strings.size(); i++) {
            str = strings.get(i);
            if (str.equals("or"))     //如果出现or，则分为两部分
            {
                listS.add(strS_New);      //把当前一串放在list里面
                strS_New = new ArrayList<>();
            } else {
                strS_New.add(str);
            }
        }
        // Adds the last group. A trailing "or", or an empty token list, leaves an empty group, and
        // it counts as true because it holds no "F".
        listS.add(strS_New);
        List<String>whether = new ArrayList<>();
        List<String> group;
        for (int i =0; i<listS.size(); i++)
        {
            Log.d("HIGH_JUDGE: ",""+listS.get(i));
             group  = (List<String>) listS.get(i);
            Log.d("HIGH_JUDGE123: ",""+group);
            // Logic words such as "and" stay inside the group; only tokens containing a capital
            // "F" make the group false.
            if (isHave( group,"F"))
            {
                whether.add("F");
            }
            else
            {
                whether.add("T");
            }
        }
        Log.d("HIGH_JUDGEwhether: ",""+whether);
        boolean found = false;
        if (isHave(whether,"T"))
        {
            for (int i =0;i<quanBuList.size();i++){
                // Looks for the child of the judge node whose judgeValue is "true". getJudgeValue
                // is only called on children, because && short-circuits for other nodes.
                if (taskProcedureList_xia.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode())&& quanBuList.get(i).getJudgeValue().equals("true")) {
                    if (quanBuList.get(i).getStepCode() !=null){
                        Log.d("getNodeCode: ",""+taskProcedureList_xia.get(0).getNodeCode());
                        Log.d("getParentCode: ",""+quanBuList.get(i).getParentCode());
                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(),"xia");
                        Log.d("getStepCode: ",""+quanBuList.get(i).getStepCode());
                        return;
                    }
                    else
                    {
                        // A matching child without a step code ends the task flow instead of
                        // opening a screen.
                        jieShuDialog(getString(R.string.renwu_meixiayibu));
                        return;
                    }
                }
            }
            // found is never set to true, so reaching this point always shows the end dialog.
            if (found == false){
                jieShuDialog(getString(R.string.renwu_meixiayibu));
            }
            if (taskProcedureList_xia.size() <= 0 || taskProcedureList_xia == null) {
                jieShuDialog(getString(R.string.renwu_meixiayibu));
            }
        }
        else
        {
            for (int i =0;i<quanBuList.size();i++){
                // Same search as the true branch, but for the child whose judgeValue is "false".
                if (taskProcedureList_xia.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode())&& quanBuList.get(i).getJudgeValue().equals("false")) {
                    if (quanBuList.get(i).getStepCode() !=null){
                        Log.d("getNodeCode: ",""+taskProcedureList_xia.get(0).getNodeCode());
                        Log.d("getParentCode: ",""+quanBuList.get(i).getParentCode());
                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(),"xia");
                        Log.d("getStepCode: ",""+quanBuList.get(i).getStepCode());
                        return;
                    }
                    else
                    {
                        jieShuDialog(getString(R.string.renwu_meixiayibu));
                        return;
                    }
                }
            }
            if (found == false){
                jieShuDialog(getString(R.string.renwu_meixiayibu));
            }
            if (taskProcedureList_xia.size() <= 0 || taskProcedureList_xia == null) {
                jieShuDialog(getString(R.string.renwu_meixiayibu));
            }
        }
    }
    // 辅助方法，遍历list,判断是否有元素包含某字符串
    public static boolean isHave(List<String> strs, String s) {
        for (int i = 0; i < strs.size(); i++) {
            if (strs.get(i).indexOf(s) != -1)
                return true;
        }
        return false;
    }
    private void initCustomView() {
        mTitle.setText(R.string.floorpresettable);
        mTvTitlebarRight.setVisibility(View.VISIBLE);
        // This right-hand title action is the write button wired in initCustomEvent.
        mTvTitlebarRight.setText("写入");
    }
    /**
     * 点击完成结束所有
     */
    protected void jieShuDialog(String s) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setMessage(s);
        b.setTitle(getString(R.string.prompt));
        // Confirm closes the screen, and cancel only collapses the menu. finish() just schedules
        // the close, so collapsing the menu afterwards still runs on live views.
        b.setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
            finish();
            mFabMenu.collapse();
            dialog.dismiss();
        });
        b.setNegativeButton(getString(R.string.cancel), (dialog1, which) -> {
            mFabMenu.collapse();
            dialog1.dismiss();
        });
        b.create().show();
    }
    @Override
    public IPresenter obtainPresenter() {
        // No presenter is used: this screen talks to Bluetooth, Apollo and the adapter directly.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the adapter and empties the node lists so they hold no task nodes once the screen
        // is gone.
        if (editFloorPresetTableAdapter != null) {
            editFloorPresetTableAdapter = null;
        }
        if (taskProcedureList_xia != null) {
            taskProcedureList_xia.clear();
        }
        if (quanBuList != null) {
            quanBuList.clear();
        }
    }
}
