/*
 * Shows one elevator's function list in a RecyclerView, in one of two modes chosen by the "type"
 * extra. When type is "type", the presenter is asked for the list and it is shown when onEvent
 * receives an ELEVATORFUNCTION event. In any other mode, the list comes from the current task
 * step's eleFunction JSON, and the task's full step list is read from a text file on disk. Both
 * load paths fill functionBeans, which the filter popup, the search box and HIGH_JUDGE then read.
 * The floating menu walks the task's step tree: quanBuList holds all steps, taskProcedureList the
 * step on screen, and taskProcedureList_xia the chosen target, whose stepCode openStep maps to the
 * next screen before this one finishes.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.minedex.art.mvp.BaseActivity;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lorsalix.apollo.core.Apollo;
import com.lorsalix.apollo.core.annotations.Receive;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.ElevatorFunctionSweepListAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ElevatorFunctionBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ProgramInformationBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ReWuBean;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.ElevatorFunctionListPresenter;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.GsonUtil;
import com.dranerel.intelligent.elevator.connect.util.SPutil;
import com.dranerel.intelligent.elevator.connect.util.Singleton;
import com.dranerel.intelligent.elevator.connect.util.SingletonRenWu;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import butterknife.BindView;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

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
import java.util.concurrent.TimeUnit;

import me.jessyan.art.utils.ArtUtils;

public class ElevatorFunctionSweepListActivity extends BaseActivity<ElevatorFunctionListPresenter> {
    /**
     * Master list of every loaded function; biaozhun, xuanpei and sousuo are views rebuilt from
     * it. Entries are only appended, never cleared, so each load adds to what is already here.
     */
    private List<ElevatorFunctionBean.FunctionListBean> functionBeans = new ArrayList<>();
    private ElevatorFunctionSweepListAdapter elevatorFunctionSweepListAdapter;
    /**
     * Rebuilt by elevatorFunction(0) from entries whose funcType is "0".
     */
    List<ElevatorFunctionBean.FunctionListBean> biaozhun = new ArrayList<>();
    /**
     * Rebuilt by elevatorFunction(1) from entries whose funcType is "1".
     */
    List<ElevatorFunctionBean.FunctionListBean> xuanpei = new ArrayList<>();
    /**
     * Rebuilt on every search change from entries whose code plus name contains the query.
     */
    List<ElevatorFunctionBean.FunctionListBean> sousuo = new ArrayList<>();
    private String eleContractNo;
    private TextView name_quanbu;
    private TextView name_zixuan;
    private TextView time_biaozhun;
    /**
     * Read from SharedPreferences key "ZipName"; it names both the folder under HttpApi.LuJing and
     * the .txt file inside it.
     */
    private String ZipName;
    /**
     * Every step of the task, parsed from the ZipName text file; the menu and HIGH_JUDGE find
     * parents and children by matching nodeCode against parentCode.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> quanBuList = new ArrayList<>();
    /**
     * Navigation target; element 0 is read by openStep and HIGH_JUDGE and is passed on as the
     * "taskProcedureList_xia" extra to the next screen.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList_xia = new ArrayList<>();
    /**
     * Replaced in initData by the "taskProcedureList_xia" extra; element 0 is the step this screen
     * shows. In "type" mode the floating menu that reads it is hidden.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList = new ArrayList<>();
    /**
     * taskNumber, stepCode and stepName are set only in task mode and copied into each operation
     * log record; in "type" mode they stay null.
     */
    private String taskNumber;
    private String stepCode;
    private String stepName;
    @BindView(R.id.shaixuan)
    ImageView mShaixuan;
    @BindView(R.id.et_search_for)
    EditText mEtSearchFor;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv)
    TextView mTv;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.fab1)
    FloatingActionButton mFab1;
    @BindView(R.id.fab2)
    FloatingActionButton mFab2;
    @BindView(R.id.fab3)
    FloatingActionButton mFab3;
    @BindView(R.id.fab4)
    FloatingActionButton mFab4;
    @BindView(R.id.fab_menu)
    FloatingActionsMenu mFabMenu;
    @BindView(R.id.ll)
    LinearLayout mLl;
    /**
     * "type" selects presenter mode; any other value is task mode. The caller must pass this
     * extra, because initData and the back handlers call equals on it.
     */
    private String type = "";
    private String eleContractNotype = "";
    /**
     * Timestamp string taken when initData starts; both logging paths subtract it from the current
     * time for InterfaceTime and also store it as the log's createTime.
     */
    private String time;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_elevatorfunctionsweeplist;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        eleContractNo = getIntent().getStringExtra("smecno");
        type = getIntent().getStringExtra("type");
        eleContractNotype = this.getIntent().getStringExtra("eleContractNotype");
        // Unchecked cast: the extra must be a serialized List of TaskProcedureListBean, as
        // openStep puts it.
        taskProcedureList = (List<ReWuBean.DataBean.TaskProcedureListBean>) getIntent().getSerializableExtra("taskProcedureList_xia");
        // Created before initCustomView runs, because that method attaches the row click listener
        // only when the adapter is non-null.
        elevatorFunctionSweepListAdapter = new ElevatorFunctionSweepListAdapter(ElevatorFunctionSweepListActivity.this);
        // Taken before any loading, so the InterfaceTime computed later covers the whole load.
        time = TimeUtil.Time();
        initCustomEvent();
        initCustomView();
        if (type.equals("type")) {
            // No adapter is set here; the list appears when onEvent handles an ELEVATORFUNCTION
            // event.
            mPresenter.getElevatorFunction(eleContractNo);
            mTitle.setText("电梯功能");
            // Hidden so the step buttons, which read taskProcedureList, are not reachable in this
            // mode.
            mFabMenu.setVisibility(View.GONE);
        } else {
            // ZipName is still null here, so null is the default when the key is missing.
            ZipName = SPutil.getString(ElevatorFunctionSweepListActivity.this, "ZipName", ZipName);
            SingletonRenWu.getInstance().get("list");
            StringBuffer buffer = new StringBuffer();
            InputStreamReader isr = null;
            try {
                // Opens LuJing/ZipName/ZipName.txt. If opening or reading throws, the stack trace
                // is printed and buffer keeps whatever was read before, possibly nothing.
                FileInputStream fis = new FileInputStream(HttpApi.LuJing + "/" + ZipName + "/" + ZipName + ".txt");
                isr = new InputStreamReader(fis, "UTF-8");
                Reader in = new BufferedReader(isr);
                int ch;
                // Reads one UTF-8 decoded char at a time until read returns -1 at end of stream.
                while ((ch = in.read()) > -1) {
                    buffer.append((char) ch);
                }
                in.close();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Parses the whole text as one DataBean; the null check below leaves quanBuList empty
            // when nothing parses.
            ReWuBean.DataBean dataBean = GsonUtil.GsonToBean(buffer.toString(), ReWuBean.DataBean.class);
            if (dataBean != null) {
                quanBuList.addAll(dataBean.getTaskProcedureList());
            }
            // Requires taskProcedureList to hold at least one step; element 0's eleFunction JSON
            // supplies the counts and the function list for this screen.
            ElevatorFunctionBean elevatorFunctionBean = GsonUtil.GsonToBean(taskProcedureList.get(0).getEleFunction(), ElevatorFunctionBean.class);
            mTitle.setText(taskProcedureList.get(0).getStepName());
            Singleton mSingleton = Singleton.getInstance();
            taskNumber = taskProcedureList.get(0).getTaskNumber();
            stepCode = taskProcedureList.get(0).getNodeSeq();
            // Requires the Singleton to hold a "taskName" entry, since toString is called on it
            // directly.
            stepName = mSingleton.get("taskName").toString();
            mFabMenu.setVisibility(View.VISIBLE);
            // With optionalNum 3 and standardNum 10 this shows the counts 3 and 10 in the summary
            // text.
            mTv.setText("自选功能" + elevatorFunctionBean.getOptionalNum() + "个，标准功能" + elevatorFunctionBean.getStandardNum() + "个");
            functionBeans.addAll(elevatorFunctionBean.getFunctionList());
            // Starts with the unfiltered list.
            elevatorFunction(2);
            int InterfaceTime = 0;
            try {
                // Difference of the two parsed stamps, cast to int; on a ParseException it stays
                // 0.
                InterfaceTime = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Builds the same log record as onEvent, here with the task's number, node sequence
            // and name filled in.
            AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
            addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());
            addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());
            addOperationLogBean.setLogName("电梯功能");
            addOperationLogBean.setFunctionId("queryFuncs");
            addOperationLogBean.setEleContractNo(eleContractNo);
            addOperationLogBean.setContractGetway(eleContractNotype);
            addOperationLogBean.setCreateTime(time);
            addOperationLogBean.setInterfaceTime(InterfaceTime + "");
            // Stores the function list's toString as the response text.
            addOperationLogBean.setResponseType(elevatorFunctionBean.getFunctionList() + "");
            addOperationLogBean.setTaskNo(taskNumber);
            addOperationLogBean.setTaskStepNo(stepCode);
            addOperationLogBean.setTaskName(stepName);
            addOperationLogBean.save();
        }
    }


    /**
     * Compared with judgeValue for "readStatus" conditions in HIGH_JUDGE; it starts as
     * "readSuccess" and onEvent sets the same value, so in this class it holds nothing else.
     */
    private String readStatus = "readSuccess";

    @Receive("ELEVATORFUNCTION")
    public void onEvent(ElevatorFunctionBean baseReponse) {
        Log.d("onEvent000: ", baseReponse + "");
        readStatus = "readSuccess";
        mTv.setText("自选功能" + baseReponse.getOptionalNum() + "个，标准功能" + baseReponse.getStandardNum() + "个");
        // Appends without clearing, so a repeated event adds the same entries again.
        functionBeans.addAll(baseReponse.getFunctionList());
        elevatorFunction(2);
        int InterfaceTime = 0;
        try {
            InterfaceTime = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
        addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());
        addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());
        addOperationLogBean.setLogName("电梯功能");
        addOperationLogBean.setFunctionId("queryFuncs");
        addOperationLogBean.setEleContractNo(eleContractNo);
        addOperationLogBean.setContractGetway(eleContractNotype);
        addOperationLogBean.setCreateTime(time);
        addOperationLogBean.setInterfaceTime(InterfaceTime + "");
        addOperationLogBean.setResponseType(baseReponse.getFunctionList() + "");
        addOperationLogBean.setTaskNo(taskNumber);
        addOperationLogBean.setTaskStepNo(stepCode);
        addOperationLogBean.setTaskName(stepName);
        addOperationLogBean.save();
    }

    /**
     * 0 shows funcType "0" entries, 1 shows funcType "1" entries, 2 shows the whole list; any
     * other value does nothing. Each case sets the adapter again so the RecyclerView rebinds to
     * the new list.
     */
    private void elevatorFunction(int filter) {
        Log.d("elevatorFunction: ", filter + "");
        switch (filter) {
            case 0:
                biaozhun.clear();
                for (int i2 = 0; i2 < functionBeans.size(); i2++) {
                    // Every entry needs a non-null funcType, since equals is called on it.
                    if (functionBeans.get(i2).getFuncType().equals("0")) {
                        biaozhun.add(functionBeans.get(i2));
                    }

                }
                Log.d("elevatorFunctionbiaozhun: ", biaozhun.size() + "");
                elevatorFunctionSweepListAdapter.setFunctionBeans(biaozhun);
                mRv.setAdapter(elevatorFunctionSweepListAdapter);
                break;
            case 1:
                xuanpei.clear();
                for (int i2 = 0; i2 < functionBeans.size(); i2++) {
                    if (functionBeans.get(i2).getFuncType().equals("1")) {
                        xuanpei.add(functionBeans.get(i2));
                    }
                }
                Log.d("elevatorFunctionxuanpei: ", xuanpei.size() + "");
                elevatorFunctionSweepListAdapter.setFunctionBeans(xuanpei);
                mRv.setAdapter(elevatorFunctionSweepListAdapter);

                break;
            case 2:
                // Hands over functionBeans itself rather than a filtered list.
                elevatorFunctionSweepListAdapter.setFunctionBeans(functionBeans);
                mRv.setAdapter(elevatorFunctionSweepListAdapter);
                Log.d("elevatorFunction: ", functionBeans.size() + "");

                break;
        }
    }

    @Override
    public ElevatorFunctionListPresenter obtainPresenter() {
        return new ElevatorFunctionListPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type.equals("type")) {
                finish();
            } else if (type.equals("READ_ELE_FUNC_LIST")) {
                creatDialog(getString(R.string.renwu_fanhui));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initCustomEvent() {

        // Unlike the Back key, the toolbar back icon asks for confirmation for every type except
        // "type".
        mIvBack.setOnClickListener(v -> {
            if (type.equals("type")) {
                finish();
            } else {
                creatDialog(getString(R.string.renwu_fanhui));
            }
        });
        // Opens the filter popup anchored below the filter icon.
        mShaixuan.setOnClickListener(v -> showPopupWindow(v));

        // RxTextView.textChanges emits the current text on subscribe, which skip(1) drops.
        // debounce runs on RxJava's computation scheduler, so observeOn brings results back to the
        // main thread before the adapter is touched.
        RxTextView.textChanges(mEtSearchFor)
                .skip(1)    //跳过初始化时的搜索
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)  //防抖
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        // A trimmed length is never negative, so every debounced change passes to
                        // onNext.
                        return charSequence.toString().trim().length() >= 0;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<CharSequence>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        // Rebuilt from scratch on each change, so results never pile up.
                        sousuo.clear();
                        String query = charSequence.toString().trim();
                        // An empty or blank query restores the full list instead of showing no
                        // matches.
                        if (!query.equals("")) {
                            Log.d("onNext11: ", query + "");
                            for (int q = 0; q < functionBeans.size(); q++) {
                                // Case-sensitive substring match on code and name joined together:
                                // code "F01" and name "Park" give "F01Park", so the query "1P"
                                // matches too.
                                String codeAndName = functionBeans.get(q).getFuncCode() + functionBeans.get(q).getFuncName();
                                if (codeAndName.indexOf(query) != -1) {
                                    sousuo.add(functionBeans.get(q));
                                }
                            }
                            elevatorFunctionSweepListAdapter.setFunctionBeans(sousuo);
                            mRv.setAdapter(elevatorFunctionSweepListAdapter);
                        } else {
                            elevatorFunction(2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        // mLl is shown only while the menu is open; a tap on it collapses the menu.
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
        //FloatingButton跳转
        mFab1.setOnClickListener(v -> {
            // Asks to end the task; confirming finishes this screen.
            creatDialog(getString(R.string.renwu_jieshu));
        });
        mFab2.setOnClickListener(v -> {
            // Opens the task details screen with no extras; this screen stays on the stack.
            startActivity(new Intent(this, MissionDetailsActivity.class));
            mFabMenu.collapse();
        });
        mFab3.setOnClickListener(v -> {

            // nodeSeq "1" marks the first step, so there is nothing above it. Otherwise every
            // quanBuList entry whose nodeCode equals the current parentCode is added and opened;
            // with no match, only the menu collapses.
            if (taskProcedureList.get(0).getNodeSeq().equals("1")) {
                ToastUtils.showToast(getString(R.string.diyibu));
            } else {
                taskProcedureList_xia.clear();
                for (int i = 0; i < quanBuList.size(); i++) {
                    if (taskProcedureList.get(0).getParentCode().equals(quanBuList.get(i).getNodeCode())) {
                        taskProcedureList_xia.add(quanBuList.get(i));
                        // openStep reads element 0 of taskProcedureList_xia, so the first matched
                        // parent decides the next screen.
                        openStep(quanBuList.get(i).getStepCode(), "shang");
                    }
                }
            }
            mFabMenu.collapse();
        });
        mFab4.setOnClickListener(v -> {

            // Finds children of the current step: entries whose parentCode equals its nodeCode.
            // For nodeCode "N3", a child with parentCode "N3" and stepCode "WRITE_PARAM" opens
            // WriteParamsActivity.
            taskProcedureList_xia.clear();
            if (quanBuList.size() > 0) {
                for (int i = 0; i < quanBuList.size(); i++) {
                    if (taskProcedureList.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode())) {
                        // A matching child with no stepCode ends the walk with the no-next-step
                        // dialog.
                        if (quanBuList.get(i).getStepCode() != null) {
                            Log.d("initCustomEvent: ", quanBuList.get(i) + "");
                            taskProcedureList_xia.add(quanBuList.get(i));
                            openStep(quanBuList.get(i).getStepCode(), "xia");
                        } else {

                            creatDialog(getString(R.string.renwu_meixiayibu));
                            mFabMenu.collapse();
                            return;
                        }
                    }
                }
            }
            // Reached with an empty target list when no child matched, so the no-next-step dialog
            // is shown.
            if (taskProcedureList_xia.size() <= 0 || taskProcedureList_xia == null) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }

            mFabMenu.collapse();

        });
        // Taps on the overlay collapse the open menu.
        mLl.setOnClickListener(v -> {
            mFabMenu.collapse();
        });
    }

    private void initCustomView() {
        // Rows are stacked vertically, top to bottom.
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (elevatorFunctionSweepListAdapter != null) {
            elevatorFunctionSweepListAdapter.setOnClickListener(v -> {

                // Expects the clicked view's tag to be the function's id as a String.
                String id = (String) v.getTag();
                for (int i = 0; i < functionBeans.size(); i++) {
                    // Each function whose id matches opens a detail dialog, so ids must be unique
                    // to get a single dialog.
                    if (functionBeans.get(i).getId().equals(id)) {
                        showDialog(functionBeans.get(i).getFuncCode(), functionBeans.get(i).getFuncName(), functionBeans.get(i).getFuncDesc());
                    }
                }

            });
        }
    }

    /**
     * Maps a stepCode to its screen and passes type=stepCode, step=direction and
     * taskProcedureList_xia. Some cases also emit "finish" on the "diandigongeng" tag before this
     * screen finishes. An unknown stepCode does nothing and this screen stays.
     */
    private void openStep(String stepCode, String direction) {
        switch (stepCode) {
            case "READ_ELE_FUNC_LIST":
                // The option field of element 0's dataJSON picks between this class
                // ("TaskConditionBag") and ElevatorFunctionActivity ("APPCondition"); a missing or
                // other option leaves this screen open.
                JSONObject jsonObject = JSONObject.parseObject(taskProcedureList_xia.get(0).getDataJSON());
                if (jsonObject.get("option") != null) {
                    String option = jsonObject.get("option") + "";
                    switch (option) {
                        case "TaskConditionBag":
                            //电梯功能
                            startActivity(new Intent(ElevatorFunctionSweepListActivity.this, ElevatorFunctionSweepListActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                            finish();
                            break;
                        case "APPCondition":
                            startActivity(new Intent(ElevatorFunctionSweepListActivity.this, ElevatorFunctionActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                            Apollo.emit("diandigongeng", "finish");
                            finish();
                            break;
                        default:
                            break;
                    }
                }
                break;
            case "DESCRIBE_PROCEDURE":
                startActivity(new Intent(ElevatorFunctionSweepListActivity.this, BluetoothConnectionActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("diandigongeng", "finish");
                finish();
                break;
            case "WRITE_PARAM":
            case "READ_PARAM":
                startActivity(new Intent(ElevatorFunctionSweepListActivity.this, WriteParamsActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "USER_FEEDBACK":
                startActivity(new Intent(ElevatorFunctionSweepListActivity.this, FeedbackActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("diandigongeng", "finish");
                finish();
                break;
            case "APPLICATION_PROCEDURE":
                //更改程序结束
                startActivity(new Intent(ElevatorFunctionSweepListActivity.this, ApplicationProceduresActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("diandigongeng", "finish");
                finish();
                break;
            case "READ_APPLICATION_INFO":
                //读取程序结束
                startActivity(new Intent(ElevatorFunctionSweepListActivity.this, ProgramInformationActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("diandigongeng", "finish");
                finish();
                break;
            case "FEEDBACK_PICS":
                //问题反馈
                startActivity(new Intent(ElevatorFunctionSweepListActivity.this, Feedback1Activity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_PLATE_CODE":
                //板码写入
                startActivity(new Intent(ElevatorFunctionSweepListActivity.this, PlateVerificationActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("diandigongeng", "finish");
                finish();
                break;
            case "READ_MEMORY":
                //读取内存
                startActivity(new Intent(ElevatorFunctionSweepListActivity.this, ReadMemoryActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("diandigongeng", "finish");
                finish();
                break;
            case "WRITE_MEMORY":
                //写入内存
                startActivity(new Intent(ElevatorFunctionSweepListActivity.this, WriteMemoryActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_FAULT_CODE":
                //读取故障码
                startActivity(new Intent(ElevatorFunctionSweepListActivity.this, ErrorCodeActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("diandigongeng", "finish");
                finish();
                break;
            case "FAULT_RECORD":
                //故障码记录
                startActivity(new Intent(ElevatorFunctionSweepListActivity.this, FaultRecordActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "JUDGE_BRANCH":
                //判断
                startActivity(new Intent(ElevatorFunctionSweepListActivity.this, OrdinaryJudgmentActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("diandigongeng", "finish");
                finish();
                break;
            case "HIGH_JUDGE":
                //高级判断
                switch (direction) {
                    case "shang":
                        // nodeSeq "1" means the condition node is the first step, so there is no
                        // parent to move to.
                        if (taskProcedureList_xia.get(0).getNodeSeq().equals("1")) {
                            ToastUtils.showToast(getString(R.string.diyibu));
                        } else {
                            for (int i = 0; i < quanBuList.size(); i++) {
                                if (taskProcedureList_xia.get(0).getParentCode().equals(quanBuList.get(i).getNodeCode())) {
                                    // The target list is reset to the parent alone before
                                    // recursing, and the method returns after the first parent
                                    // found.
                                    taskProcedureList_xia.clear();
                                    taskProcedureList_xia.add(quanBuList.get(i));
                                    openStep(quanBuList.get(i).getStepCode(), "shang");
                                    return;
                                }
                            }
                        }

                        break;
                    case "xia":
                        HIGH_JUDGE();

                        break;
                }
                break;
            case "WRITE_FLASH":
                //写入Flash
                startActivity(new Intent(ElevatorFunctionSweepListActivity.this, ReadWriteFlashActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("diandigongeng", "finish");
                finish();
                break;
            case "READ_ELE200_STATUS":
                startActivity(new Intent(ElevatorFunctionSweepListActivity.this, ELE200StatusActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("diandigongeng", "finish");
                finish();
                break;
            case "READ_FLASH":
                //读取Flash
                startActivity(new Intent(ElevatorFunctionSweepListActivity.this, ReadWriteFlashActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("diandigongeng", "finish");
                finish();
                break;
            // Three step codes share one screen, which tells them apart by the type extra.
            case "READ_RUN_DURATION":
            case "EMPTY_RUN_DURATION":
            case "WRITE_RUN_DURATION":
                //黑匣子记录
                startActivity(new Intent(ElevatorFunctionSweepListActivity.this, RunningstatisticsActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("diandigongeng", "finish");
                finish();
                break;
            case "SETUP_CLOCK":
                //时间设置
                startActivity(new Intent(ElevatorFunctionSweepListActivity.this, SetTimeActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("diandigongeng", "finish");
                finish();
                break;
            case "ADJUST_FLOOR_DATA":
            case "EXPORT_FLOOR_EXCEL":
            case "IMPORT_FLOOR_EXCEL":
                // Three floor step codes share one screen, told apart by the type extra.
                startActivity(new Intent(ElevatorFunctionSweepListActivity.this, FloorPresetTableActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("diandigongeng", "finish");
                finish();
                break;
        }
    }

    /**
     * Inflates a popup with three options, each applying one filter through elevatorFunction and
     * then dismissing: name_quanbu uses 2, name_zixuan 1 and time_biaozhun 0.
     */
    private void showPopupWindow(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.elevatorfuntionsewwp_shaixuan, null);
        // 设置按钮的点击事件
        PopupWindow popupWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        name_quanbu = (TextView) contentView.findViewById(R.id.name_quanbu);
        name_zixuan = (TextView) contentView.findViewById(R.id.name_zixuan);
        time_biaozhun = (TextView) contentView.findViewById(R.id.time_biaozhun);
        name_quanbu.setOnClickListener(v -> {
            elevatorFunction(2);
            popupWindow.dismiss();
        });
        name_zixuan.setOnClickListener(v -> {
            elevatorFunction(1);
            popupWindow.dismiss();
        });
        time_biaozhun.setOnClickListener(v -> {
            elevatorFunction(0);
            popupWindow.dismiss();
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // 如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框
        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.popuwindow));
        //设置好参数之后再show
        popupWindow.showAsDropDown(view);
    }

    /**
     * Shows one function's code, name and description in a centred dialog that closes on Back or
     * on a tap outside.
     */
    public void showDialog(String funcCode, String funcName, String funcDesc) {
        final Dialog dialog = new Dialog(ElevatorFunctionSweepListActivity.this, R.style.dialog);
        View mRootView = LayoutInflater.from(ElevatorFunctionSweepListActivity.this).inflate(R.layout.elevatorfunction_dialog, null);
        dialog.setContentView(mRootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        TextView tvFuncCode = (TextView) mRootView.findViewById(R.id.funcCode);
        TextView tvFuncName = (TextView) mRootView.findViewById(R.id.funcName);
        TextView tvFuncDesc = (TextView) mRootView.findViewById(R.id.funcDesc);

        tvFuncCode.setText(funcCode);
        tvFuncName.setText(funcName);
        tvFuncDesc.setText(funcDesc);

        // Centres the dialog window; the change takes effect through setAttributes.
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        dialog.dismiss();
        dialog.show();
    }


    /**
     * Set for each condition in the HIGH_JUDGE loop; after the loop it holds the last condition's
     * value.
     */
    private boolean isSatisfy;

    /**
     * 高级条件判断
     */
    private void HIGH_JUDGE() {
        List<String> strings = new ArrayList<>();
        // Element 0 must be the HIGH_JUDGE step, and its dataJSON must hold the HIGH_JUDGE
        // condition array.
        String dataJSON = taskProcedureList_xia.get(0).getDataJSON();
        ProgramInformationBean programInformationBean = GsonUtil.GsonToBean(dataJSON.toString(), ProgramInformationBean.class);
        for (int i = 0; i < programInformationBean.getHIGH_JUDGE().size(); i++) {
            isSatisfy = programInformationBean.getHIGH_JUDGE().get(i).isIsSatisfy();
            String judgeInfo = programInformationBean.getHIGH_JUDGE().get(i).getJudgeInfo();
            String judgeOption = programInformationBean.getHIGH_JUDGE().get(i).getJudgeOption();
            String judgeValue = programInformationBean.getHIGH_JUDGE().get(i).getJudgeValue();
            Log.d("judgeValue: ", judgeValue + "");
            // A judgeInfo other than "readStatus" or "eleFuncCode" adds no token and no logic
            // word.
            switch (judgeInfo) {
                case "readStatus":
                    // isSatisfy false inverts the test: a match yields "F" and a miss yields "T".
                    if (!isSatisfy) {
                        if (judgeValue.equals(readStatus)) {
                            strings.add("F");
                        } else {
                            strings.add("T");
                        }
                    } else {
                        if (judgeValue.equals(readStatus)) {
                            strings.add("T");
                        } else {
                            strings.add("F");
                        }
                    }
                    // An empty logic word adds nothing, so the last condition's result ends the
                    // token list.
                    if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                        strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                    }

                    break;
                case "eleFuncCode":
                    if (!isSatisfy) {
                        // With judgeValue "F12", any funcCode containing "F12", such as "F123",
                        // counts as present.
                        if (isHaves(functionBeans, judgeValue)) {
                            strings.add("F");
                        } else {
                            strings.add("T");
                        }
                    } else {
                        if (isHaves(functionBeans, judgeValue)) {
                            strings.add("T");
                        } else {
                            strings.add("F");
                        }
                    }
                    if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                        strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                    }
                    break;

            }

        }
        // Tokens [T, and, F, or, T] give groups [[T, and, F], [T]], then whether [F, T], so the
        // "true" branch is taken. Only "or" splits; any other logic word stays inside its group.
        List<Object> listS = new ArrayList<>();
        List<String> strS_New = new ArrayList<>();
        for (int i = 0; i < strings.size(); i++) {
            if (strings.get(i).equals("or")) {
                listS.add(strS_New);
                strS_New = new ArrayList<>();
            } else {
                strS_New.add(strings.get(i));
            }
        }
        // The last group is added after the loop; an empty token list still yields one empty
        // group, which counts as "T".
        listS.add(strS_New);
        List<String> whether = new ArrayList<>();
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
        // Any true group is enough, which gives "or" its meaning between the groups.
        if (isHave(whether, "T")) {
            for (int i = 0; i < quanBuList.size(); i++) {
                if (taskProcedureList_xia.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode())) {
                    // Each child of this node needs a non-null judgeValue, since equals is called
                    // on it.
                    if (quanBuList.get(i).getJudgeValue().equals("true")) {
                        if (quanBuList.get(i).getStepCode() != null) {
                            Log.d("getNodeCode: ", taskProcedureList_xia.get(0).getNodeCode() + "");
                            Log.d("getParentCode: ", quanBuList.get(i).getParentCode() + "");
                            // The list is reset to hold only the chosen step, because openStep
                            // and the next screen read element 0 as the current step.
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
            // Reached when no child of this node has judgeValue "true"; the no-next-step dialog is
            // shown.
            if (!found) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
            if (taskProcedureList_xia.size() <= 0 || taskProcedureList_xia == null) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
        } else {
            // Every group held an "F", so the child marked "false" is taken, by the same search as
            // above.
            for (int i = 0; i < quanBuList.size(); i++) {
                if (taskProcedureList_xia.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode())) {
                    if (quanBuList.get(i).getJudgeValue().equals("false")) {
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
            // Reached when no child of this node has judgeValue "false"; the no-next-step dialog
            // is shown.
            if (!found) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
            if (taskProcedureList_xia.size() <= 0 || taskProcedureList_xia == null) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
        }
    }

    /**
     * Substring test, not equality: true if s occurs anywhere in any funcCode. An empty list gives
     * false; each funcCode must be non-null.
     */
    public static boolean isHaves(List<ElevatorFunctionBean.FunctionListBean> strs, String s) {
        for (int i = 0; i < strs.size(); i++) {
            if (strs.get(i).getFuncCode().indexOf(s) != -1) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (elevatorFunctionSweepListAdapter != null) {
            elevatorFunctionSweepListAdapter = null;
        }
    }

    /**
     * Substring test: the token "T" matches any string that contains a capital T. An empty list
     * gives false.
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
     * Shared confirm dialog for leaving the task, ending it, or when there is no next step;
     * confirming finishes this screen, and cancelling only collapses the menu.
     */
    protected void creatDialog(String s) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setMessage(s);
        b.setTitle(getString(R.string.prompt));
        b.setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
            // finish only schedules the close, so the menu can still be collapsed afterwards.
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
}
