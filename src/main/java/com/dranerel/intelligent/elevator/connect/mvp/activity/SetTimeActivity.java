/*
 * Shows the phone clock beside the controller clock read over Bluetooth, with the gap between
 * them, and lets the user write the phone time to the controller. initData sends the request with
 * code 1101 and shows a progress HUD. The reply arrives in bluetoothSetTime, which draws the gap,
 * starts a one-second ticker and saves a log record. The button path goes through
 * showNormalDialog, which sends code 1102; its reply in Bluetooth_XieTime triggers a fresh read
 * after 500 ms. In task mode, initBleData loads every task node from a text file into quanBuList;
 * the FAB menu, openStep and HIGH_JUDGE then walk parent/child links to hand a one-node list to
 * the next step's screen.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ProgramInformationBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ReWuBean;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.GsonUtil;
import com.dranerel.intelligent.elevator.connect.util.SPutil;
import com.dranerel.intelligent.elevator.connect.util.Singleton;
import com.dranerel.intelligent.elevator.connect.util.SingletonRenWu;
import com.dranerel.intelligent.elevator.connect.util.StringUtil;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import me.jessyan.art.mvp.IPresenter;

public class SetTimeActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.title)
    TextView mTitle;

    /**
     * The floating menu is shown only in task mode. Its buttons open an end-of-task confirmation,
     * the task details, the parent step and the child step.
     */
    @BindView(R.id.fab_menu)
    FloatingActionsMenu mFabMenu;
    @BindView(R.id.fab1)
    FloatingActionButton mFab1;
    @BindView(R.id.fab2)
    FloatingActionButton mFab2;
    @BindView(R.id.fab3)
    FloatingActionButton mFab3;
    @BindView(R.id.fab4)
    FloatingActionButton mFab4;
    @BindView(R.id.but)
    Button mBut;
    /**
     * mTvSystem shows the ticking phone time, mTvP1 the ticking controller time, and mTvDifference
     * the signed gap computed once per successful read.
     */
    @BindView(R.id.tv_system)
    TextView mTvSystem;
    @BindView(R.id.tv_p1)
    TextView mTvP1;
    @BindView(R.id.tv_difference)
    TextView mTvDifference;
    @BindView(R.id.ll)
    LinearLayout mLl;


    /**
     * Phone time in epoch milliseconds, parsed in showClockDifference and then advanced by 1000 on
     * every tick; it stays 0L until a read succeeds.
     */
    private long time = 0L;
    /**
     * The ticker's Handler and Runnable are created per successful read. They are removed by both
     * write-dialog buttons and by onDestroy.
     */
    private Handler mHandler;
    private Runnable mRunnable;

    private String TaskDescribe;
    private String ZipName;
    private KProgressHUD progressHUD;

    /**
     * The last read reply split on commas: element 0 is "0" on success and element 1 is the
     * controller time. It starts empty, and forward navigation only checks that it is non-empty.
     */
    private List<String> strings = new ArrayList<>();

    /**
     * Controller time in epoch milliseconds, parsed from reply element 1 and ticked alongside time
     * so that both displayed clocks keep the same gap.
     */
    private long p1time;
    /**
     * Launch extra: the literal "type" means manual entry. Any other value means task mode, and
     * openStep passes the step code here.
     */
    private String type;
    /**
     * Every node of the task, parsed from the task file. A node's children are the nodes whose
     * parentCode equals its nodeCode.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> quanBuList = new ArrayList<>();
    /**
     * Node list from the launching intent; element 0 is the current step and supplies the title,
     * task number and nodeSeq.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList = new ArrayList<>();
    /**
     * Target list for navigation: it is cleared and refilled before openStep, which serializes it
     * into the next screen's intent. HIGH_JUDGE reads the conditions of its element 0.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList_xia = new ArrayList<>();
    /**
     * Stays "" until a write reply arrives, then becomes "writeSuccess" or "writeFail". HIGH_JUDGE
     * compares each writeClock condition's judgeValue against this text.
     */
    private String writeClock ="";//写入时钟是否成功
    /**
     * Set right before the 1102 request. The write reply uses it as the log's request type and
     * create time, and as the start of its elapsed time.
     */
    private String xieruTime;//写入时钟的时候的时间
    /**
     * Kept non-negative, with the sign shown only in the text. Divided by 1000, it becomes the
     * "miaoshu" extra for LocalPathActivity.
     */
    private long difference;//两个时间相差毫秒数
    /**
     * taskNumber, stepCode and stepName are filled only in task mode, so the log records of a
     * manual session carry null for them.
     */
    private String taskNumber;
    private String stepCode;
    private String stepName;
    /**
     * Reset before each read request, so the read log can measure the time from request to reply.
     */
    private String createTime ="";//开始读取时钟的时间
    /**
     * cpuCode and softwareNo come from SPutil preferences, with "" as the default, and are copied
     * into every log record.
     */
    private String cpuCode="";
    private String softwareNo="";
    /**
     * Overwritten for each HIGH_JUDGE condition in turn; it holds only the value of the last
     * condition looked at.
     */
    private boolean isSatisfy;
    private Boolean auto = false;


    /**
     * Layout id handed to BaseActivity, which inflates it before initData runs.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_settime;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The HUD is shown here and again before each re-read; bluetoothSetTime dismisses it, as
        // does the empty-task exit in initBleData.
        progressHUD=KProgressHUD.create(SetTimeActivity.this).setLabel("loading...")
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(SystemConstant.ProgressHUD.ANIMATION_SPEED)
                .setDimAmount(SystemConstant.ProgressHUD.DIM_AMOUNT);
        type=getIntent().getStringExtra("type");
        // The current field value is passed as the default, so a missing preference leaves "".
        softwareNo= SPutil.getString(this,"softwareNo",softwareNo);
        cpuCode=SPutil.getString(this,"cpuCode",cpuCode);
        taskProcedureList = (List<ReWuBean.DataBean.TaskProcedureListBean>)getIntent().getSerializableExtra("taskProcedureList_xia");
        mLl.setVisibility(View.GONE);
        // The timestamp is taken just before the request so that the read log's elapsed time
        // covers the whole round trip.
        createTime = TimeUtil.Time();//记录系统的时间
        JniBluetoothManager.getInstance().getData(1101, "NULL", "NULL".getBytes());
        progressHUD.show();
        // Runs after the request is sent, so the reply can arrive while the task file is still
        // being read. The reply handler relies only on fields set in the lines above and on the
        // task fields, which may still be null at that moment.
        initBleData();//判断自主模式还是任务模式

    }

    private void initBleData() {
        // A literal "type" extra means manual mode: listeners are wired, the title is fixed and
        // the FAB menu is hidden, so no navigation is offered.
        if(type.equals("type")){//手动点击进入的
            initCustomEvent();
            mTitle.setText(R.string.settime);
            mFabMenu.setVisibility(View.GONE);
        }else {//任务拉下来的

            // The task file path is HttpApi.LuJing/ZipName/ZipName.txt, with ZipName taken from
            // preferences.
            ZipName=SPutil.getString(this, "ZipName", ZipName);

            SingletonRenWu.getInstance().get("list");

            // The file is read one character at a time through a UTF-8 reader. If opening or
            // reading fails, the stack trace is printed and the buffer keeps whatever was read
            // before the failure.
            StringBuffer buffer = new StringBuffer();
            try {
                FileInputStream fis = new FileInputStream(HttpApi.LuJing+"/" + ZipName + "/" + ZipName + ".txt");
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

            ReWuBean.DataBean dataBean = GsonUtil.GsonToBean(buffer.toString(), ReWuBean.DataBean.class);
            // With no parsed data, the HUD is closed, a toast is shown and the screen finishes;
            // the return keeps the code from touching the empty lists below.
            if (dataBean == null) {
                progressHUD.dismiss();
                ToastUtils.showToast(getString(R.string.meishuju));
                finish();
                return;
            }
            // Fills the node pool that HIGH_JUDGE, fab3, fab4 and openStep search by parent/child
            // codes.
            quanBuList.addAll(dataBean.getTaskProcedureList());

            mTitle.setText(taskProcedureList.get(0).getStepName());
            taskNumber = taskProcedureList.get(0).getTaskNumber();
            // The log's stepCode is the node's nodeSeq, which differs from the step code that
            // openStep switches on.
            stepCode = taskProcedureList.get(0).getNodeSeq();
            stepName = Singleton.getInstance().get("taskName").toString();

            // The same listeners are used in both modes; only the FAB menu's visibility differs.
            initCustomEvent();
            mFabMenu.setVisibility(View.VISIBLE);

        }

        }

    @Receive("Bluetooth_XieTime")
    public void Bluetooth_XieTime(String date) {
        // A reply of "0" means the write succeeded; any other value is treated as a failure.
        if(date.equals("0")){
            ToastUtils.showToast("设置时钟成功");
            writeClock ="writeSuccess";
            //发送读取时钟
            progressHUD.show();
            // The controller clock is re-read 500 ms after a successful write. createTime is reset
            // inside the delayed block so the read log times the new request. AutoDispose ties the
            // subscription to this activity's lifecycle, so the re-read is dropped if that scope
            // ends during the delay.
            Observable.just("")
                    .delay(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(s -> {
                        createTime = TimeUtil.Time();
                        JniBluetoothManager.getInstance().getData(1101, "NULL", "NULL".getBytes());

                    });

            // Milliseconds between the two TimeUtil stamps, so the resolution is whatever
            // TimeUtil.Time() records. It stays 0 if either stamp fails to parse.
            int InterfaceTime = 0;
            try {
                InterfaceTime = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(xieruTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }



            // Write log record: xieruTime fills both the request type and the create time. The MAC
            // is read from EleConnectStatus's current device, so a device must be present there.
            AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
            addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());
            addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());
            addOperationLogBean.setLogName("写入时钟");
            addOperationLogBean.setFunctionId("writeClock");
            addOperationLogBean.setRequestType(xieruTime);
            addOperationLogBean.setBluetoothMac( EleConnectStatus.getInstance().getBleDevice().getMac());
            addOperationLogBean.setCreateTime(xieruTime);
            addOperationLogBean.setInterfaceTime(InterfaceTime+"");
            addOperationLogBean.setCpuCode(cpuCode);
            addOperationLogBean.setSoftwareNo(softwareNo);
            addOperationLogBean.setTaskNo(taskNumber);
            addOperationLogBean.setTaskStepNo(stepCode);
            addOperationLogBean.setTaskName(stepName);
            addOperationLogBean.save();



        }else {
            // On failure there is no re-read, no log record and no HUD change; only writeClock and
            // a toast report it.
            writeClock ="writeFail";
            ToastUtils.showToast("设置时钟失败");
        }
    }

    @Receive("Bluetooth_SetTime")
    public void bluetoothSetTime(String date) {
        // The HUD is dismissed before parsing, so it closes on failed replies as well.
        progressHUD.dismiss();
        // strings is replaced whether or not the reply reports success. For example, a reply
        // "0,<time>" becomes ["0", "<time>"].
        strings = StringUtil.parseStringToList(date, ",");
        Log.d("bluetoothSetTime: ",date+"  00");
        if(strings.get(0).equals("0")){
            // Draws the gap and creates a new ticker from the two parsed stamps.
            showClockDifference(strings.get(1));


            int InterfaceTime = 0;
            try {
                // InterfaceTime here spans from createTime, set just before each read
                // request, to this reply, in milliseconds.
                InterfaceTime = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(createTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }



            // Read log record: the controller time string is the response type, and createTime
            // marks when the request went out.
            AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
            addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());
            addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());
            addOperationLogBean.setFunctionId("readClock");
            addOperationLogBean.setLogName("读取时钟");
            addOperationLogBean.setResponseType(strings.get(1));
            addOperationLogBean.setCreateTime(createTime);
            addOperationLogBean.setInterfaceTime(InterfaceTime+"");
            addOperationLogBean.setBluetoothMac( EleConnectStatus.getInstance().getBleDevice().getMac());
            addOperationLogBean.setCpuCode(cpuCode);
            addOperationLogBean.setSoftwareNo(softwareNo);
            addOperationLogBean.setTaskNo(taskNumber);
            addOperationLogBean.setTaskStepNo(stepCode);
            addOperationLogBean.setTaskName(stepName);
            addOperationLogBean.save();


        }else {
            // A failed read shows a toast only: no gap, no ticker and no log record.
            ToastUtils.showToast(getString(R.string.lanya_readFail));
        }

    }

    /**
     * 判断下一步是否可以点击
     */
    private void HIGH_JUDGE() {

        // Turns the HIGH_JUDGE conditions of the target node into T/F tokens interleaved with
        // their logic tokens, splits them at "or" into groups, and fails a group that contains
        // "F". At least one passing group selects the child whose judgeValue is "true"; otherwise
        // the child with "false" is chosen. Example: tokens [T, and, F, or, T] give groups [T,
        // and, F] and [T], then whether = [F, T], so the "true" child is taken.
        List<String> strings = new ArrayList<>();
        // Reads the conditions from element 0's dataJSON, so the target list must hold the judge
        // node when this is called.
        ProgramInformationBean programInformationBean = GsonUtil.GsonToBean(taskProcedureList_xia.get(0).getDataJSON().toString(), ProgramInformationBean.class);
        for (int i = 0; i < programInformationBean.getHIGH_JUDGE().size(); i++) {
            isSatisfy = programInformationBean.getHIGH_JUDGE().get(i).isIsSatisfy();
            String judgeInfo = programInformationBean.getHIGH_JUDGE().get(i).getJudgeInfo();
            programInformationBean.getHIGH_JUDGE().get(i).getJudgeOption();
            String judgeValue = programInformationBean.getHIGH_JUDGE().get(i).getJudgeValue();
            // Only writeClock conditions add tokens. Any other judgeInfo is skipped along with its
            // logic token.
            switch (judgeInfo){
                case "writeClock":
                    // isSatisfy selects the polarity. When it is true, a match with writeClock
                    // gives "T"; when it is false, a match gives "F". For example, judgeValue
                    // "writeSuccess", writeClock "writeFail" and isSatisfy false give "T".
                    if (!isSatisfy){//满足不属实为false
                        if (judgeValue.equals( writeClock)){
                            strings.add("F");
                        }else {
                            strings.add("T");
                        }
                    }else {

                        if (judgeValue.equals( writeClock)){
                            strings.add("T");
                        }else {
                            strings.add("F");
                        }

                    }
                    // A non-empty logic token is appended after its value, so the list alternates
                    // value and logic.
                    if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")){
                        strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                    }
                    break;

                default:
                    break;
            }


        }

        List<Object> listS = new ArrayList<>();
        List<String> strS_New = new ArrayList<>();

        // Each "or" closes the current group and starts a new one; other logic tokens stay inside
        // the group.
        for (int i = 0; i < strings.size(); i++) {
            if (strings.get(i).equals("or")){
                listS.add(strS_New);
                strS_New = new ArrayList<>();
            }else {
                strS_New.add(strings.get(i));
            }
        }
        // The last group is added after the loop. With no writeClock conditions, this leaves one
        // empty group, which counts as "T" and takes the passing branch.
        listS.add(strS_New);

        List<String> whether=new ArrayList<>();
        for (int i = 0; i < listS.size(); i++) {
            Log.d("HIGH_JUDGE: ",listS.get(i)+"");
            List<String> group = (List<String>) listS.get(i);
            Log.d("HIGH_JUDGE123: ",group+"");
            if (isHave(group,"F")){
                whether.add("F");
            }else {
                whether.add("T");
            }

        }
        Log.d("HIGH_JUDGEwhether: ",whether+"");
        boolean found =false;

        // Passing branch: the first child of the judge node with judgeValue "true" replaces the
        // target list and is opened going forward. If that child has no stepCode, the no-next-step
        // dialog is shown instead.
        if (isHave(whether,"T")){//下一步可以进行
            for (int i = 0; i < quanBuList.size(); i++) {

                if (taskProcedureList_xia.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode())) {

                    if (quanBuList.get(i).getJudgeValue().equals("true")){
                        if (quanBuList.get(i).getStepCode() != null) {

                            Log.d("getNodeCode: ",""+taskProcedureList_xia.get(0).getNodeCode());
                            Log.d("getParentCode: ",""+quanBuList.get(i).getParentCode());
                            taskProcedureList_xia.clear();
                            taskProcedureList_xia.add(quanBuList.get(i));

                            openStep(quanBuList.get(i).getStepCode(), "xia");
                            Log.d("getStepCode: ",""+quanBuList.get(i).getStepCode());
                            return;
                        } else {
                            creatDialog(getString(R.string.renwu_meixiayibu));
                            return;
                        }
                    }
                    }


            }

            // Reached only when no child matched, because every match returns. The no-next-step
            // dialog is then shown.
            if (!found) {
                //说明条件都不满足设置时间的条件
                creatDialog(getString(R.string.renwu_meixiayibu));
            }

            if (taskProcedureList_xia.size() <= 0 || taskProcedureList_xia == null) {

                creatDialog(getString(R.string.renwu_jieshu));

            }

        }else {//跳步

            // Failing branch: the same search as above, but it looks for the child whose
            // judgeValue is "false".
            for (int i = 0; i < quanBuList.size(); i++) {

                if (taskProcedureList_xia.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode())) {

                    if (quanBuList.get(i).getJudgeValue().equals("false")){
                        if (quanBuList.get(i).getStepCode() != null) {

                            Log.d("getNodeCode: ",""+taskProcedureList_xia.get(0).getNodeCode());
                            Log.d("getParentCode: ",""+quanBuList.get(i).getParentCode());
                            taskProcedureList_xia.clear();
                            taskProcedureList_xia.add(quanBuList.get(i));
                            openStep(quanBuList.get(i).getStepCode(), "xia");

                            Log.d("getStepCode: ",""+quanBuList.get(i).getStepCode());
                            return;
                        } else {
                            creatDialog(getString(R.string.renwu_meixiayibu));
                            return;
                        }
                    }
                }


            }

            if (!found) {
                //说明条件都不满足设置时间的条件
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
            if (taskProcedureList_xia.size() <= 0 || taskProcedureList_xia == null) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
        }


    }

    /**
     * This is a substring test, not an equality test: it returns true when any element contains s.
     * For example, isHave(["T", "and"], "F") is false, and an empty list gives false.
     */
    public static boolean isHave(List<String> strs,String s){
        for (int i = 0; i < strs.size(); i++) {
            if(strs.get(i).indexOf(s) != -1) return true;
        }
        return false;
    }


    /**
     * No presenter is returned; the reading, writing and navigation all live in this activity.
     */
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Only the back key is handled: in task mode it asks for confirmation before leaving,
        // while manual mode closes at once. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(type.equals("type")) {
                finish();
            }else{

                //弹出确定返回首页dialog
                creatDialog(getString(R.string.renwu_fanhui));
            }
            return true;
        }


        return super.onKeyDown(keyCode, event);
    }

    /**
     * Wires the click and menu listeners. It is called once from initBleData in either mode.
     */
    private void initCustomEvent() {




        // The back icon mirrors the back key: manual mode closes at once, while task mode asks
        // first through creatDialog.
        mIvBack.setOnClickListener((View view) -> {

            if(type.equals("type")) {
                finish();
            }else {
                //弹出确定返回首页dialog
                creatDialog(getString(R.string.renwu_fanhui));
            }

        });

        // Both buttons of the dialog opened here write the phone clock; only the positive one also
        // opens the file-saving screen.
        mBut.setOnClickListener((View v) -> {
            //保存时间差值
            showNormalDialog();
        });

        // mLl is visible only while the menu is expanded.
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


        // Confirming this dialog finishes the screen through creatDialog's positive button.
        mFab1.setOnClickListener((View v) -> {

            creatDialog(getString(R.string.renwu_jieshu));

        });

        // The details screen opens on top of this one; this activity is not finished.
        mFab2.setOnClickListener((View v) -> {

            TaskDescribe = Singleton.getInstance().get("TaskDescribe");
            startActivity(new Intent(SetTimeActivity.this, MissionDetailsActivity.class));

            mFabMenu.collapse();

        });


        mFab3.setOnClickListener((View v) -> {


           // A nodeSeq of "1" stops backward navigation with the diyibu toast.
           if (taskProcedureList.get(0).getNodeSeq().equals("1")) {
                ToastUtils.showToast(getString(R.string.diyibu));
            } else {

                for (int i = 0; i < quanBuList.size(); i++) {
                    // The parent is found by matching the current parentCode against nodeCode and
                    // replaces the contents of taskProcedureList_xia before navigating with "shang".
                    if (taskProcedureList.get(0).getParentCode().equals(quanBuList.get(i).getNodeCode())) {
                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(), "shang");
                    }
                }

            }
            // The menu collapses after either outcome.
            mFabMenu.collapse();



        });


        mFab4.setOnClickListener((View v) -> {

            // Forward navigation needs at least one read reply first. Without one, the target list
            // is cleared and the meishuju toast is shown.
            if (strings.size() > 0) {
                taskProcedureList_xia.clear();
                for (int i = 0; i < quanBuList.size(); i++) {

                    // Each child of the current node that has a stepCode is added and opened; the
                    // first child without a stepCode stops the loop with the no-next-step dialog.
                    if (taskProcedureList.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode())) {
                        Log.d("initCustomEvent: ",""+String.valueOf(quanBuList.get(i)));
                        if (quanBuList.get(i).getStepCode() != null) {
                            taskProcedureList_xia.add(quanBuList.get(i));
                            openStep(quanBuList.get(i).getStepCode(), "xia");

                        } else {
                            creatDialog(getString(R.string.renwu_meixiayibu));
                            mFabMenu.collapse();
                            return;
                        }

                    }

                }
                // An empty target list after the loop means the current node has no children, so
                // the no-next-step dialog is shown.
                if (taskProcedureList_xia.size() <= 0 || taskProcedureList_xia == null) {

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
     * The direction parameter is "shang" or "xia". Each target
     * screen receives the step code as "type", the direction as "step" and the one-node list. This
     * activity then finishes, so only the current step's screen stays open.
     */
    private void openStep(String stepCode, String direction) {

        // Maps a step code to the screen class to launch. Several codes share one class, such as
        // the three run-duration codes, the two flash codes, the two param codes and the three
        // floor codes. An unknown code falls to default: nothing is launched and this activity
        // stays open.
        switch (stepCode) {
            // Relaunches this same activity. The new instance gets a step code as "type" rather
            // than "type", so it starts in task mode.
            case "SETUP_CLOCK"://设置时钟
                startActivity(new Intent(SetTimeActivity.this, SetTimeActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;

            case "READ_FAULT_CODE"://读取故障码
                startActivity(new Intent(SetTimeActivity.this, ErrorCodeActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();

                break;

            case "READ_ELE_FUNC_LIST"://读取电梯型谱参数


                // The screen is chosen by the "option" key of the node's dataJSON. Only
                // APPCondition and TaskConditionBag launch anything; a missing or other option
                // leaves this activity open.
                JSONObject jsonObject = JSONObject.parseObject(taskProcedureList_xia.get(0).getDataJSON());
                if (jsonObject.get("option")!=null){
                    String option = jsonObject.get("option")+"";
                    switch (option){
                        case "APPCondition"://设置电梯函参数
                            startActivity(new Intent(SetTimeActivity.this, ElevatorFunctionActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                            finish();
                            break;
                        case "TaskConditionBag"://查看电梯函参数
                            startActivity(new Intent(SetTimeActivity.this, ElevatorFunctionSweepListActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                            finish();
                            break;
                    }

                }

                break;


            case "WRITE_PLATE_CODE":

                startActivity(new Intent(SetTimeActivity.this, PlateVerificationActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;

            case "READ_ELE200_STATUS":

                startActivity(new Intent(SetTimeActivity.this, ELE200StatusActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;
            case "EMPTY_RUN_DURATION":

                startActivity(new Intent(SetTimeActivity.this, RunningstatisticsActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;
            case "WRITE_RUN_DURATION":

                startActivity(new Intent(SetTimeActivity.this, RunningstatisticsActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;
            case "WRITE_MEMORY":

                startActivity(new Intent(SetTimeActivity.this, WriteMemoryActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;

            case "FAULT_RECORD":

                startActivity(new Intent(SetTimeActivity.this, FaultRecordActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;
            case "READ_FLASH":

                startActivity(new Intent(SetTimeActivity.this, ReadWriteFlashActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;

            case "WRITE_FLASH":

                startActivity(new Intent(SetTimeActivity.this, ReadWriteFlashActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;
            case "READ_RUN_DURATION":

                startActivity(new Intent(SetTimeActivity.this, RunningstatisticsActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;

            case "READ_APPLICATION_INFO":

                startActivity(new Intent(SetTimeActivity.this, ProgramInformationActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;
            case "DESCRIBE_PROCEDURE":

                startActivity(new Intent(SetTimeActivity.this, BluetoothConnectionActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;
            case "APPLICATION_PROCEDURE":

                startActivity(new Intent(SetTimeActivity.this, ApplicationProceduresActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;

            case "JUDGE_BRANCH":

                startActivity(new Intent(SetTimeActivity.this, OrdinaryJudgmentActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;

            // A judge node has no screen of its own and is resolved here. Going backward, it is
            // replaced by its parent and openStep recurses, so a chain of judge nodes is skipped.
            // Going forward, HIGH_JUDGE evaluates the node the caller just placed in the target
            // list.
            case "HIGH_JUDGE":
                switch (direction) {


                    case "shang":
                        // A judge node whose nodeSeq is "1" stops backward travel with a toast,
                        // and this screen stays open.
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

                        // Forward evaluation needs a read reply first; otherwise the target list
                        // is cleared and a toast is shown.
                        if (strings.size() > 0) {
                            HIGH_JUDGE();//判断下一步是否可以点击
                        } else {
                            taskProcedureList_xia.clear();
                            ToastUtils.showToast(getString(R.string.meishuju));


                        }
                        break;


                }
                break;
            case "USER_FEEDBACK":
                startActivity(new Intent(SetTimeActivity.this, FeedbackActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;

            case "READ_PARAM":
            case "WRITE_PARAM":
                startActivity(new Intent(SetTimeActivity.this, WriteParamsActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;

            case "FEEDBACK_PICS":
                startActivity(new Intent(SetTimeActivity.this, Feedback1Activity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;

            case "EXPORT_FLOOR_EXCEL":

                startActivity(new Intent(SetTimeActivity.this, FloorPresetTableActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;

            case "ADJUST_FLOOR_DATA":
                startActivity(new Intent(SetTimeActivity.this, FloorPresetTableActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;
            case "IMPORT_FLOOR_EXCEL":

                startActivity(new Intent(SetTimeActivity.this, FloorPresetTableActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;

            case "READ_MEMORY":

                startActivity(new Intent(SetTimeActivity.this, ReadMemoryActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;

            default:
                break;
        }

    }

    /**
     *
     * 是否保存时间差值文件
     *
     */

    private void showNormalDialog() {

        // Both buttons stop the ticker, so the displayed clocks freeze at the moment of writing.
        // Both then record xieruTime and send code 1102 with the payload
        // "<TimeUtil.Time()>,<weekday digit>".
        final AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setMessage("是否保存时间差值文件?");
        normalDialog.setPositiveButton("确定",
                (dialog, which) -> {

                    if (mHandler != null) {
                        mHandler.removeCallbacks(mRunnable);
                    }
                    xieruTime = TimeUtil.Time();
                    JniBluetoothManager.getInstance().getData(1102, TimeUtil.Time() + "," + getWeek(), "NULL".getBytes());
                    // The gap is passed in whole seconds, rounded down: 125400 ms becomes "125".
                    // The displayed gap text is passed as the file name.
                    startActivity(new Intent(SetTimeActivity.this, LocalPathActivity.class).putExtra("miaoshu", (difference / 1000) + "").putExtra("fileName", mTvDifference.getText().toString()).putExtra("name", "shizhong"));


                    dialog.dismiss();
                });
        normalDialog.setNegativeButton("取消",
                (dialog, which) -> {
                    if (mHandler != null) {
                        mHandler.removeCallbacks(mRunnable);
                    }
                    xieruTime = TimeUtil.Time();
                    JniBluetoothManager.getInstance().getData(1102, TimeUtil.Time() + "," + getWeek(), "NULL".getBytes());
                    dialog.dismiss();
                });
        // 显示
        normalDialog.show();

    }

    /**
     * Shared prompt for the exit, end-of-task and no-next-step messages. Confirming finishes this
     * activity, while cancelling only collapses the FAB menu.
     */
    protected void creatDialog(String s) {

        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setMessage(s);
        b.setTitle(getString(R.string.prompt));
        b.setPositiveButton(getString(R.string.confirm), (DialogInterface dialog, int which) -> {
            finish();
            mFabMenu.collapse();
            dialog.dismiss();
        });
        b.setNegativeButton(getString(R.string.cancel), (DialogInterface dialog, int which) -> {
            mFabMenu.collapse();
            dialog.dismiss();
        });
        b.create().show();
    }

    /**
     * Converts Calendar's DAY_OF_WEEK, where Sunday is 1 and Saturday is 7, into Monday = "1"
     * through Sunday = "7". For example, Sunday (1) gives "7" and Wednesday (4) gives "3". It uses
     * the device's default time zone.
     */
    private String getWeek() {
        String week = "";
        Date today = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(today);
        int weekday = c.get(Calendar.DAY_OF_WEEK);
        if (weekday == 1) {
            week = "7";
        } else if (weekday == 2) {
            week = "1";
        } else if (weekday == 3) {
            week = "2";
        } else if (weekday == 4) {
            week = "3";
        } else if (weekday == 5) {
            week = "4";
        } else if (weekday == 6) {
            week = "5";
        } else if (weekday == 7) {
            week = "6";
        }
        return week;

    }

    /**
     *
     * 根据蓝牙读取的时钟显示与系统时间的差值
     *
     * @param controllerTime
     */
    private void showClockDifference(String controllerTime) {
      //获取系统当前时间

        try {
            // If either stamp fails to parse, the previous values stay (0L before the first
            // success), and the gap is computed from those.
            time = TimeUtil.dateToStamp(TimeUtil.Time());
            p1time = TimeUtil.dateToStamp(controllerTime);//另一时间
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Log.d("initCustomView1: ", time + "  " + p1time);

        // The sign is "+" when the controller clock is behind or equal to the phone and "-" when
        // it is ahead.
        if(p1time<=time){
            difference  = time-p1time;
            Log.d("initCustomView2: ", difference/1000 + "");

            // Gaps under 300 seconds get the back_bar color, and larger ones the
            // monthForm_item_number color. The text is d/h/m/s: 3725000 ms gives "+ 0d 1h 2m 5s".
            if(Integer.parseInt(difference/1000+"")<300){
                mTvDifference.setText("+ " + difference / 1000 / 60 / 60 / 24 + "d " + difference / 1000 / 60 / 60 % 24  + "h " + difference / 1000 / 60 % 60  + "m "  + difference / 1000 % 60 + "s " );
                mTvDifference.setTextColor(getResources().getColor(R.color.back_bar));
            }else {
                mTvDifference.setTextColor(getResources().getColor(R.color.monthForm_item_number));
                mTvDifference.setText("+ " + difference / 1000 / 60 / 60 / 24 + "d " + difference / 1000 / 60 / 60 % 24  + "h " + difference / 1000 / 60 % 60  + "m "  + difference / 1000 % 60 + "s " );
            }

        }else if(p1time>time){
            difference  = p1time-time;
            Log.d("initCustomView3: ", difference/1000 + "");

            if(Integer.parseInt(difference/1000+"")<300){
                mTvDifference.setText("- " + difference / 1000 / 60 / 60 / 24 + "d " + difference / 1000 / 60 / 60 % 24  + "h " + difference / 1000 / 60 % 60  + "m "  + difference / 1000 % 60 + "s " );
                mTvDifference.setTextColor(getResources().getColor(R.color.back_bar));
            }else {
                mTvDifference.setTextColor(getResources().getColor(R.color.monthForm_item_number));
                mTvDifference.setText("- " + difference / 1000 / 60 / 60 / 24 + "d " + difference / 1000 / 60 / 60 % 24  + "h " + difference / 1000 / 60 % 60  + "m "  + difference / 1000 % 60 + "s " );
            }

        }



        // Both stamps advance by 1000 ms per tick, so the two clocks move together while the gap
        // text stays as computed. The first tick runs after 1 ms, and the null checks keep ticks
        // from touching unbound views.
        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                time += 1000;
                p1time+=1000;
                String date1 = TimeUtil.stampToDate(time);
                String P1_date1 = TimeUtil.stampToDate(p1time);
                if (mTvSystem != null) {
                    mTvSystem.setText(date1);
                }
                if (mTvP1 != null) {
                    mTvP1.setText(P1_date1);
                }
                mHandler.postDelayed(this, 1000);
            }
        };
        mHandler.postDelayed(mRunnable, 1);

    }

    @Override
    protected void onDestroy() {
        // Removing the callbacks stops the runnable from reposting itself after the activity is
        // gone.
        super.onDestroy();
        //停止handler的刷新
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }
}
