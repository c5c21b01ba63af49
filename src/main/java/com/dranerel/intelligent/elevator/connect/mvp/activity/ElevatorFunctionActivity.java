/*
 * Screen for choosing a contract elevator number, typed into the search box or read from a QR
 * scan, and then asking the presenter to check access for it. It runs in two modes picked by the
 * "type" extra: "type" is standalone, and any other value runs as one step of a task whose
 * procedure tree is read from a text file on storage. A number matching either pattern is looked
 * up over HTTP and shown in a panel; confirming that panel requests related numbers, which come
 * back through onEvent2 and may open a wheel picker. The action button stays disabled until that
 * lookup has finished, and the floating menu moves between task steps through openStep.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.minedex.art.mvp.BaseActivity;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.itheima.wheelpicker.WheelPicker;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lorsalix.apollo.core.annotations.Receive;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ReWuBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.RemakingHistoryBean;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.ElevatorFunctionPresenter;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.GsonUtil;
import com.dranerel.intelligent.elevator.connect.util.HideKeyBoard;
import com.dranerel.intelligent.elevator.connect.util.SPutil;
import com.dranerel.intelligent.elevator.connect.util.Singleton;
import com.dranerel.intelligent.elevator.connect.util.SingletonRenWu;
import com.dranerel.intelligent.elevator.connect.util.StringUtil;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.yzq.zxinglibrary.android.CaptureActivity;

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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.utils.ArtUtils;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Also listens for the keyboard's editor action, so pressing Done on the search box runs the same
 * pattern check and lookup as the debounced text watcher.
 */
public class ElevatorFunctionActivity extends BaseActivity<ElevatorFunctionPresenter> implements TextView.OnEditorActionListener {
    @BindView(R.id.mIvBack)
    ImageView mIvBack;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mLl)
    LinearLayout mLl;
    @BindView(R.id.mFab1)
    FloatingActionButton mFab1;
    @BindView(R.id.mFab2)
    FloatingActionButton mFab2;
    @BindView(R.id.mFab3)
    FloatingActionButton mFab3;
    @BindView(R.id.mFab4)
    FloatingActionButton mFab4;
    @BindView(R.id.mFabMenu)
    FloatingActionsMenu mFabMenu;
    @BindView(R.id.mImgSaoyisao)
    ImageView mImgSaoyisao;
    @BindView(R.id.mBut)
    Button mBut;
    @BindView(R.id.mEtSearchFor)
    EditText mEtSearchFor;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.mLll)
    LinearLayout mLll;

    @BindView(R.id.mRvProcedures)
    RecyclerView mRvProcedures;
    private LinearLayout ll_dialog;
    private TextView view1, view2, view3, view4;
    /**
     * Example: "12ABC34-DEF-5" matches, since \w also accepts digits and underscore; lower case
     * matches too, and the number is upper-cased later.
     */
    String pattern = "\\d{2}\\w{3}\\d{2}-\\w{3}-\\d{1,2}"; //2位数字+3个字符+2位数字+-+3个字符+-+1-2位数字
    /**
     * Example: "12ABC-3456-7" matches. Every check in this class accepts a number that matches
     * either pattern.
     */
    String pattern2 = "\\d{2}\\w{3}-\\d{4}-\\d{1,2}"; //2位数字+3个字符+-+4位数字+-+1-2位数字

    /**
     * The current contract elevator number: sent to the presenter, stored through setSP, and
     * written into every log record.
     */
    private String smecno;
    private Button but_qr, but_qx;
    /**
     * Parallel lists rebuilt by onEvent2, one entry per related record: the number and the remark
     * that belongs at the same index.
     */
    List<String> strings = new ArrayList<>();
    List<String> remarks = new ArrayList<>();
    private int REQUEST_CODE_SCAN = 111;
    /**
     * eleContractNotype holds the source label, "扫一扫" or "输入", or empty after a clear. time is the
     * page-open timestamp, from which each log measures elapsed time.
     */
    private String eleContractNotype, time;
    private String type;
    private String ZipName;
    /**
     * Every procedure node of the task, parsed from the file. Parent and child steps are found by
     * matching parentCode against nodeCode.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> quanBuList = new ArrayList<>();
    /**
     * Target step handed to the next screen by openStep; cleared before each navigation search.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList_xia = new ArrayList<>();
    /**
     * The current step received from the launching screen; only element 0 is read.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList = new ArrayList<>();
    /**
     * Set only in task mode; while true, lookup results never open the panel.
     */
    private boolean inTaskMode = false;//是否处于任务流程中


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_elevatorfunction;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A number stored earlier through setSP in the panel's confirm handler; it refills the
        // search box at the end of this method.
        String sp = getSP(ElevatorFunctionActivity.this);
        type = getIntent().getStringExtra("type");
        taskProcedureList = (List<ReWuBean.DataBean.TaskProcedureListBean>) getIntent().getSerializableExtra("taskProcedureList_xia");
        // The action button starts disabled and grey; onEvent2 or the picker enables it once the
        // related-number step has finished.
        mBut.setEnabled(false);
        mBut.setBackgroundResource(R.drawable.btn_hui);
        mEtSearchFor.setOnEditorActionListener(this);
        mEtSearchFor.setTransformationMethod(new HideKeyBoard.UpperCaseTransformationMethod());
        // Start time for the interface timing in every log record written by this screen.
        time = TimeUtil.Time();
        ll_dialog = findViewById(R.id.ll_Dialog);
        view1 = findViewById(R.id.tv1);
        view2 = findViewById(R.id.tv2);
        view3 = findViewById(R.id.tv3);
        view4 = findViewById(R.id.tv4);
        but_qx = findViewById(R.id.but_qx);
        but_qr = findViewById(R.id.but_qr);
        delete.setVisibility(View.GONE);
        // Standalone mode just wires the events. Every other type value is treated as task mode.
        if (type.equals("type")) {
            initCustomEvent();
            mTitle.setText("电梯功能");
            mFabMenu.setVisibility(View.GONE);
        } else {
            inTaskMode = true;
            //拿到任务数据集合
            SingletonRenWu.getInstance().get("list");
            //从SD卡读取数据集合
            StringBuffer buffer = new StringBuffer();
            // The zip name is remembered in preferences. The task file sits at
            // <LuJing>/<ZipName>/<ZipName>.txt and is read one char at a time into the buffer.
            ZipName = SPutil.getString(ElevatorFunctionActivity.this, "ZipName", ZipName);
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
            // If reading failed the buffer is partial or empty; quanBuList is filled only when the
            // parsed bean is non-null.
            ReWuBean.DataBean dataBean = GsonUtil.GsonToBean(buffer.toString(), ReWuBean.DataBean.class);
            if (dataBean != null) {
                quanBuList.addAll(dataBean.getTaskProcedureList());
            }

            // In task mode the title shows the step name, and the task number, node sequence and
            // task name are kept for the log in onEvent2.
            mTitle.setText(taskProcedureList.get(0).getStepName());
            Singleton mSingleton = Singleton.getInstance();
            taskNumber = taskProcedureList.get(0).getTaskNumber();
            stepCode = taskProcedureList.get(0).getNodeSeq();
            stepName = mSingleton.get("taskName").toString();
            // initCustomEvent runs before any setText below, and its watcher skips only the first
            // emission. Text set here therefore still reaches the debounced watcher and can start
            // a lookup.
            initCustomEvent();
            mFabMenu.setVisibility(View.VISIBLE);
            // The step's dataJSON option decides the prefill. "TaskConditionBag" puts its
            // eleContractNo into the box; "APPCondition" leaves the box empty.
            JSONObject jsonObject = JSONObject.parseObject(taskProcedureList.get(0).getDataJSON());
            if (jsonObject.get("option") != null) {
                switch (jsonObject.get("option") + "") {
                    case "APPCondition":
                        break;
                    case "TaskConditionBag":
                        Log.d("initData电梯功能页面: ", jsonObject.get("option") + "");
                        mEtSearchFor.setText(jsonObject.get("eleContractNo") + "");
                        mEtSearchFor.setSelection(jsonObject.get("eleContractNo").toString().length());
                        break;
                }
            }
        }
        // Setting the saved number also passes through the text watcher, so a matching value is
        // looked up after the debounce delay.
        if (!sp.equals("")) {
            mEtSearchFor.setText(sp);
            delete.setVisibility(View.VISIBLE);
        }
    }


    private void initCustomView() {
    }

    @Override
    public ElevatorFunctionPresenter obtainPresenter() {
        return new ElevatorFunctionPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. Standalone mode closes at once, READ_ELE_FUNC_LIST asks first
        // through creatDialog, and any other type ignores the key.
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


    /**
     * Fills the lookup panel's four rows and shows it. The button listeners are replaced on each
     * call, so confirm always acts on the smecno current at the moment of the click.
     */
    protected void EleContractNoDialog(String tv1, String tv2, String tv3, String tv4) {
        ll_dialog.setVisibility(View.VISIBLE);
        view1.setText(tv1);
        view2.setText(tv2);
        view3.setText(tv3);
        view4.setText(tv4);
        but_qr.setOnClickListener(v -> {
            ll_dialog.setVisibility(View.GONE);
            // Confirm asks the presenter for related records, which arrive in onEvent2, and stores
            // the number so that the next initData prefills it.
            mPresenter.getRemakingHistory(smecno);
            setSP(ElevatorFunctionActivity.this,smecno);
        });

        but_qx.setOnClickListener(v -> { // 取消按钮
            ll_dialog.setVisibility(View.GONE);
        });
    }

    /**
     * Looks up the contract elevator number with a GET to url plus the upper-cased number.
     * Failures are ignored, so nothing is shown on a network error. A non-200 code shows nothing
     * either, and a missing "data" object shows the placeholder texts. The panel is never shown
     * while inTaskMode is true.
     */
    private void EleContractNo(String url, String EleContractNo) {
        // A new client is built for every lookup. The request runs on OkHttp's background thread,
        // and the callback below fires there as well.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url + EleContractNo.toUpperCase()).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.code() != 200) {
                    response.close();
                    return;
                }
                JSONObject jsonObject = JSONObject.parseObject(response.body().string());
                // "data" is read back as a string and parsed on its own, so a missing or null data
                // field gives jsonObjects == null and the placeholder branch.
                JSONObject jsonObjects = JSONObject.parseObject(jsonObject.getString("data"));
                Log.d("onResponse: ", jsonObject.getString("data") + "");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Views may only be touched on the main thread, so the panel update is
                        // posted to the main looper's Handler.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (response.code() == 200) {
                                    if (jsonObjects != null) {
                                        if (!inTaskMode) {
                                            EleContractNoDialog(jsonObjects.getString("branchOrgName"), jsonObjects.getString("projectName"), jsonObjects.getString("contractNo"), jsonObjects.getString("activeStatusCode"));
                                        }
                                    } else {
                                        if (!inTaskMode) {
                                            EleContractNoDialog("暂无数据", "暂无数据", "暂无数据", "暂无数据");
                                        }
                                    }
                                }
                            }
                        });
                    }
                }).start();
            }
        });
    }

    /**
     * 调用相机扫描，回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; the request code is not checked.
        if (resultCode == RESULT_OK) {
            String scanResult = data.getExtras().getString("codedContent");
            if (!scanResult.equals("")) {
                // Two formats are accepted: a bare number, or text containing ':' whose second
                // ':'-separated part is the number. Example: "X:12ABC-3456-7" gives
                // "12ABC-3456-7".
                if (!scanResult.contains(":")) {
                    delete.setVisibility(View.VISIBLE);
                    if (scanResult.matches(pattern) || scanResult.matches(pattern2)) {
                        smecno = scanResult;
                        // Putting the number in the box also triggers the text watcher, which runs
                        // the lookup after the debounce delay.
                        mEtSearchFor.setText(scanResult);
                        mEtSearchFor.setSelection(scanResult.length());
                        eleContractNotype = "扫一扫";
                    } else {
                        ToastUtils.showToast("请扫描正确的二维码");
                    }
                } else {
                    List<String> strings = StringUtil.parseStringToList1(scanResult, ":");
                    if (strings.size() > 1 && (strings.get(1).matches(pattern) || strings.get(1).matches(pattern2))) {
                        smecno = strings.get(1);
                        mEtSearchFor.setText(strings.get(1));
                        mEtSearchFor.setSelection(strings.get(1).length());
                        eleContractNotype = "扫一扫";
                    } else {
                        ToastUtils.showToast("请扫描正确的二维码");
                    }
                }
            }
        }
    }

    private void initCustomEvent() {
        // Clearing the box also resets the number and its source. The resulting empty text makes
        // the watcher hide the panel and this delete icon.
        delete.setOnClickListener(v -> {
            mEtSearchFor.setText("");
            eleContractNotype = "";
            smecno = "";
        });
        // skip(1) drops the value textChanges emits on subscribe, and debounce waits until typing
        // pauses before checking. onNext runs on the main thread, and AutoDispose ends the stream
        // with the lifecycle.
        RxTextView.textChanges(mEtSearchFor).skip(1)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME.intValue(), TimeUnit.MILLISECONDS)
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        return charSequence.toString().trim().length() >= 0;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<CharSequence>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        String trim = charSequence.toString().trim();
                        // An empty box hides the panel. A non-matching value hides it and disables
                        // the button, so a half-typed number can never be submitted.
                        if (trim.equals("")) {
                            ll_dialog.setVisibility(View.GONE);
                            delete.setVisibility(View.GONE);
                        } else {
                            delete.setVisibility(View.VISIBLE);
                            if (trim.matches(pattern) || trim.matches(pattern2)) {
                                // A matching value is stored upper-cased. The lookup is then sent
                                // for the box text, which EleContractNo upper-cases itself.
                                smecno = trim.toUpperCase();
                                mEtSearchFor.setSelection(trim.length());
                                eleContractNotype = "输入";
                                EleContractNo(HttpApi.server("https://api.elevator.example/msis/mnt/mnt-filter-api/ele/eleContractNo/"), mEtSearchFor.getText().toString());
                            } else {
                                ll_dialog.setVisibility(View.GONE);
                                mBut.setEnabled(false);
                                mBut.setBackgroundResource(R.drawable.btn_hui);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // The top-left back arrow follows the same split as the hardware key, except that every
        // non-standalone type gets the confirm dialog.
        mIvBack.setOnClickListener((view) -> {
            if (type.equals("type")) {
                finish();
            } else {
                creatDialog(getString(R.string.renwu_fanhui));
            }
        });
        // Clicks are debounced to block double submits. In READ_ELE_FUNC_LIST mode the screen
        // finishes before the presenter call, and in every mode the call checks the logged-in
        // user's id against smecno.
        RxView.clicks(mBut).debounce(SystemConstant.RxConstant.DEBOUNCE_TIME.intValue(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(o -> {
                    if (type.equals("READ_ELE_FUNC_LIST")) {
                        finish();
                    }
                    mPresenter.Elevator(UserStorage.getInstance().getUser().getManagerInfo().getUserId(), smecno);
                });
        RxView.clicks(mImgSaoyisao).debounce(SystemConstant.RxConstant.DEBOUNCE_TIME.intValue(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(o -> {
                    Intent intent = new Intent(this, CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                });
        // mLl works as a backdrop shown while the menu is open; tapping it collapses the menu.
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
        // Ending the task goes through the same confirm dialog, whose positive button finishes
        // this screen.
        mFab1.setOnClickListener(view -> {
            creatDialog(getString(R.string.renwu_jieshu));
        });
        mFab2.setOnClickListener(view -> {
            TaskDescribe = Singleton.getInstance().get("TaskDescribe");
            startActivity(new Intent(this, MissionDetailsActivity.class));
            mFabMenu.collapse();
        });
        // Previous step: node sequence "1" is the first step, so a toast is shown. Otherwise the
        // node whose nodeCode equals the current parentCode is opened going "shang".
        mFab3.setOnClickListener(view -> {
            if (taskProcedureList.get(0).getNodeSeq().equals("1")) {
                ToastUtils.showToast(getString(R.string.diyibu));
            } else {
                taskProcedureList_xia.clear();
                for (int i = 0; i < quanBuList.size(); i++) {
                    if (taskProcedureList.get(0).getParentCode().equals(quanBuList.get(i).getNodeCode())) {
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(), "shang");
                    }
                }
            }
            mFabMenu.collapse();
        });
        // Next step: every node whose parentCode equals the current nodeCode is opened going
        // "xia". A child without a step code shows the no-next-step dialog and ends the handler at
        // once.
        mFab4.setOnClickListener(view -> {
            taskProcedureList_xia.clear();
            for (int i = 0; i < quanBuList.size(); i++) {
                if (taskProcedureList.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode())) {
                    Log.d("initCustomEvent: ", quanBuList.get(i).getStepCode() + " 00");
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
            Log.d("initCustomEvent: ", taskProcedureList_xia + " 00");
            // No matching child means there is no next step, so the same dialog is shown.
            if (taskProcedureList_xia.size() <= 0 || taskProcedureList_xia == null) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
            mFabMenu.collapse();
        });
        mLl.setOnClickListener(view -> {
            mFabMenu.collapse();
        });
    }

    /**
     * taskNumber, stepName and stepCode are set only in task mode, so standalone logs written by
     * onEvent2 carry nulls for them.
     */
    private String TaskDescribe, taskNumber, stepName, stepCode;

    /**
     * Writes an access-check log record whose response type is "电梯功能" followed by the received
     * text; unlike QUANXIAN it does not navigate.
     */
    @Receive("QUANXIAN1")
    public void QUANXIAN1(String s) {
        //服务端返回时间
        int InterfaceTime = 0;
        try {
            // Elapsed time from page open to now in the units TimeUtil.dateToStamp returns; the
            // comment on setInterfaceTime says milliseconds. Example: open at 10:00:00 and event
            // at 10:00:03 gives 3000. It stays 0 if parsing fails.
            InterfaceTime = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
        addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());// 用户代码 登录用户Id
        addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());// 用户名称 登录用户name
        addOperationLogBean.setLogName("权限验证");// 日志名称
        addOperationLogBean.setFunctionId("authorityCheck");// 动作功能编号
        addOperationLogBean.setEleContractNo(smecno);// 合同梯号
        addOperationLogBean.setContractGetway(eleContractNotype);// 合同梯号来源
        addOperationLogBean.setCreateTime(time);// 创建时间
        addOperationLogBean.setInterfaceTime(InterfaceTime + "");// 接口返回时间(毫秒)
        addOperationLogBean.setResponseType("电梯功能" + s);// 服务端回应类型
        addOperationLogBean.save();
    }

    /**
     * On a successful access check, logs "成功" and opens the sweep list with the number, its
     * source, the mode, the whole node list and the current step.
     */
    @Receive("QUANXIAN")
    public void QUANXIAN() {
        int InterfaceTime = 0;
        try {
            InterfaceTime = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
        addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());// 用户代码 登录用户Id
        addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());// 用户名称 登录用户name
        addOperationLogBean.setLogName("权限验证");// 日志名称
        addOperationLogBean.setFunctionId("authorityCheck");// 动作功能编号
        addOperationLogBean.setEleContractNo(smecno);// 合同梯号
        addOperationLogBean.setContractGetway(eleContractNotype);// 合同梯号来源
        addOperationLogBean.setCreateTime(time);// 创建时间
        addOperationLogBean.setInterfaceTime(InterfaceTime + "");// 接口返回时间(毫秒)
        addOperationLogBean.setResponseType("成功");// 服务端回应类型
        addOperationLogBean.save();
        startActivity(new Intent(this, ElevatorFunctionSweepListActivity.class).putExtra("smecno", smecno).putExtra("type", type).putExtra("eleContractNotype", eleContractNotype).putExtra("quanBuList", (Serializable) quanBuList).putExtra("taskProcedureList", (Serializable) taskProcedureList));
    }

    /**
     * Accepts a number sent from elsewhere and treats it as scanned. The setText still runs the
     * watcher's pattern check and lookup.
     */
    @Receive("DTHETONGHAO")
    public void onEvent(String msg) {
        smecno = msg;
        mEtSearchFor.setText(msg);
        mEtSearchFor.setSelection(msg.length());
        eleContractNotype = "扫一扫";
    }

    /**
     * The parameter shadows the type field. Only the exact text "finish" closes the screen.
     */
    @Receive("diandigongeng")
    public void diandigongeng(String type) {
        if (type.equals("finish"))
            finish();
    }

    /**
     * Maps a step code to its screen, passing type = stepCode, step = direction ("shang" or "xia")
     * and the target list, then finishes this screen. An unknown code does nothing.
     */
    private void openStep(String stepCode, String direction) {
        switch (stepCode) {
            case "DESCRIBE_PROCEDURE"://连接蓝牙
                startActivity(new Intent(this, BluetoothConnectionActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "ADJUST_FLOOR_DATA"://楼层预设表号
                startActivity(new Intent(this, FloorPresetTableActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "IMPORT_FLOOR_EXCEL"://楼层预设表导入
                startActivity(new Intent(this, FloorPresetTableActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "EXPORT_FLOOR_EXCEL"://楼层预设表导出
                startActivity(new Intent(this, FloorPresetTableActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            // HIGH_JUDGE is never opened itself. Going up it swaps the target for its parent and
            // recurses, skipping any chain of such nodes; going down it only shows a toast.
            case "HIGH_JUDGE"://高级判据
                switch (direction) {
                    case "shang"://向上一步
                        if (taskProcedureList_xia.get(0).getNodeSeq().equals("1")) {
                            ToastUtils.showToast(getString(R.string.diyibu));
                        } else {
                            for (int i = 0; i < quanBuList.size(); i++) {
                                if (taskProcedureList_xia.get(0).getParentCode().equals(quanBuList.get(i).getNodeCode())) {
                                    taskProcedureList_xia.clear();
                                    taskProcedureList_xia.add(quanBuList.get(i));
                                    openStep(quanBuList.get(i).getStepCode(), "shang");
                                    break;
                                }
                            }
                        }
                        break;
                    case "xia"://向下一步
                        ToastUtils.showToast(getString(R.string.meishuju));
                        break;
                }
                break;
            // This screen's own step: the target's dataJSON option reopens this activity for
            // "APPCondition" or opens the sweep list for "TaskConditionBag". Any other option does
            // nothing.
            case "READ_ELE_FUNC_LIST"://功能列表
                JSONObject jsonObject = JSONObject.parseObject(taskProcedureList_xia.get(0).getDataJSON());
                if (jsonObject.get("option") != null) {
                    switch (jsonObject.get("option") + "") {
                        case "APPCondition":
                            startActivity(new Intent(this, ElevatorFunctionActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                            finish();
                            break;
                        case "TaskConditionBag":
                            startActivity(new Intent(this, ElevatorFunctionSweepListActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                            finish();
                            break;
                    }
                }
                break;
            case "READ_RUN_DURATION"://读取运行时间
                startActivity(new Intent(this, RunningstatisticsActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "EMPTY_RUN_DURATION"://清空运行时间
                startActivity(new Intent(this, RunningstatisticsActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_RUN_DURATION"://写运行时间
                startActivity(new Intent(this, RunningstatisticsActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_FAULT_CODE"://故障代码
                startActivity(new Intent(this, ErrorCodeActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "FEEDBACK_PICS"://远程反馈
                startActivity(new Intent(this, Feedback1Activity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "USER_FEEDBACK"://反馈用户
                startActivity(new Intent(this, FeedbackActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "SETUP_CLOCK"://系统时间
                startActivity(new Intent(this, SetTimeActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_MEMORY"://写存储器
                startActivity(new Intent(this, WriteMemoryActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_MEMORY"://读存储器
                startActivity(new Intent(this, ReadMemoryActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_PARAM"://写系统参数
                startActivity(new Intent(this, WriteParamsActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_PARAM"://读系统参数
                startActivity(new Intent(this, WriteParamsActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_APPLICATION_INFO"://程序信息
                startActivity(new Intent(this, ProgramInformationActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_ELE200_STATUS"://ele200状态
                startActivity(new Intent(this, ELE200StatusActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_FLASH"://写flash
                startActivity(new Intent(this, ReadWriteFlashActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_FLASH"://读flash
                startActivity(new Intent(this, ReadWriteFlashActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "JUDGE_BRANCH"://普通判据
                startActivity(new Intent(this, OrdinaryJudgmentActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_PLATE_CODE"://写板码
                startActivity(new Intent(this, PlateVerificationActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "FAULT_RECORD"://故障记录
                startActivity(new Intent(this, FaultRecordActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "APPLICATION_PROCEDURE"://应用程序
                startActivity(new Intent(this, ApplicationProceduresActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
        }
    }

    /**
     * Shared yes/no prompt. Confirm finishes the screen, while cancel only collapses the floating
     * menu; both close the dialog.
     */
    protected void creatDialog(String s) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setMessage(s);
        b.setTitle(getString(R.string.prompt));
        b.setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
            //点击确定关闭页面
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
     * Handles related records for the confirmed number. They are sorted, logged with the task
     * fields, and either offered in the picker or, when there are none, the action button is
     * enabled directly.
     */
    @Receive("DTREMAKINGHISTORY")
    public void onEvent2(List<RemakingHistoryBean> remakingHistoryBeans) {
        // Descending string order on gztno, so "9" sorts before "10" because the comparison is by
        // characters and not by number.
        Collections.sort(remakingHistoryBeans, new Comparator<RemakingHistoryBean>() {
            @Override
            public int compare(RemakingHistoryBean o1, RemakingHistoryBean o2) {
                return o2.getGztno().compareTo(o1.getGztno());
            }
        });
        // Both lists are cleared on each result, so the picker only ever shows the latest
        // response.
        strings.clear();
        remarks.clear();
        int InterfaceTime = 0;
        try {
            InterfaceTime = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        /***
         * 添加日志记录到数据库，内容为页面初始化的时间（date转换成时间戳），和得到的响应信息
         */
        AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
        addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());// 用户代码 登录用户Id
        addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());// 用户名称 登录用户name
        addOperationLogBean.setLogName("查询关联合同号");// 日志名称
        addOperationLogBean.setFunctionId("queryRelateEle");// 动作功能编号
        addOperationLogBean.setEleContractNo(smecno);// 合同梯号
        addOperationLogBean.setContractGetway(eleContractNotype);// 合同梯号来源
        addOperationLogBean.setCreateTime(time);// 创建时间
        addOperationLogBean.setInterfaceTime(InterfaceTime + "");// 接口返回时间(毫秒)
        addOperationLogBean.setResponseType(remakingHistoryBeans.toString() + "");// 服务端回应类型
        addOperationLogBean.setTaskNo(taskNumber);// 任务编号
        addOperationLogBean.setTaskStepNo(stepCode);// 任务步骤编号
        addOperationLogBean.setTaskName(stepName );// 任务名称
        addOperationLogBean.save();
        // An empty list skips the picker, and the current smecno stays as the number to submit.
        if (remakingHistoryBeans.size() > 0) {
            for (int i = 0; i < remakingHistoryBeans.size(); i++) {
                strings.add(remakingHistoryBeans.get(i).getGztno());
                remarks.add(remakingHistoryBeans.get(i).getRemark());
            }
            showNumberPicker(strings, remarks);
        } else {
            mBut.setEnabled(true);
            mBut.setBackgroundResource(R.drawable.btn);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is checked, but returning true consumes every editor action so the
        // keyboard is not handled further.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (v.getText().toString().matches(pattern) || v.getText().toString().matches(pattern2)) {
                // Same pattern test as the watcher, upper-cased; the keyboard is hidden and the
                // lookup sent at once, without a debounce delay.
                smecno = v.getText().toString().toUpperCase();
                mEtSearchFor.setSelection(v.getText().toString().length());
                HideKeyBoard.hideKeyBoard(ElevatorFunctionActivity.this);
                eleContractNotype = "输入";
                EleContractNo(HttpApi.server("https://api.elevator.example/msis/mnt/mnt-filter-api/ele/eleContractNo/"), mEtSearchFor.getText().toString());
            } else {
                ll_dialog.setVisibility(View.GONE);
                ToastUtils.showToast("请输入正确的合同号梯号");
            }
        }
        return true;
    }

    /**
     * Held in a field so that applyPickedNumber can read the data of the dialog currently shown.
     */
    private WheelPicker wheelpicker;

    /**
     * Builds a bottom sheet with a wheel of related numbers and the remark for the selected one.
     * The cancel and confirm buttons both leave the action button enabled.
     */
    private void showNumberPicker(List<String> strings, List<String> remarks) {
        Dialog dialog = new Dialog(ElevatorFunctionActivity.this, R.style.dialog);
        View inflate = LayoutInflater.from(ElevatorFunctionActivity.this).inflate(R.layout.huadong_dialog, null);
        dialog.setContentView(inflate);                    //加载dialog布局，而非设置view
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The later setCancelable(false) wins, so back presses and outside touches do not close
        // the dialog; only the two text buttons do.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();                //得到dialog的窗体
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        wheelpicker = inflate.findViewById(R.id.wheelpicker);
        wheelpicker.setData(strings);
        wheelpicker.setCyclic(false);
        // Reset for each new dialog so that it lines up with the wheel, which starts at item 0;
        // the first remark is shown to match.
        pickedIndex = 0;
        TextView tv_quxiao = inflate.findViewById(R.id.tv_quxiao);
        TextView tv_queren = inflate.findViewById(R.id.tv_queren);
        LinearLayout ll_modify_content = inflate.findViewById(R.id.ll_modify_content);
        TextView tv_modify_content = inflate.findViewById(R.id.tv_modify_content);
        if (remarks != null && remarks.size() > 0) {
            tv_modify_content.setText(remarks.get(0));
        } else {
            ll_modify_content.setVisibility(View.GONE);
        }
        wheelpicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                // pickedIndex changes only on a scroll, so confirming without scrolling uses
                // 0, the value set when the dialog is built.
                pickedIndex = position;
                // A remark is shown only when one exists at that index, so a shorter remarks list
                // keeps the last text shown.
                if (remarks != null && remarks.size() > position) {
                    tv_modify_content.setText(remarks.get(position));
                }
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });

        // Cancel keeps the number already in the box and just lets the user submit it.
        tv_quxiao.setOnClickListener(v -> {
            mBut.setEnabled(true);
            mBut.setBackgroundResource(R.drawable.btn);
            dialog.dismiss();
        });
        tv_queren.setOnClickListener(v -> {
            wheelpicker.setSelectedItemPosition(pickedIndex);
            applyPickedNumber();
            dialog.dismiss();
        });

        // The width, height and gravity changes apply only once the params are set back on the
        // window, just before showing.
        window.setAttributes(params);
        dialog.dismiss();
        dialog.show();

    }

    /**
     * Index of the wheel item last reported by onWheelSelected; read by applyPickedNumber.
     */
    private int pickedIndex;

    /**
     * Makes the picked number current and enables submit. The setText passes through the text
     * watcher, so a matching number starts another lookup after the debounce delay.
     */
    private void applyPickedNumber() {
        smecno = wheelpicker.getData().get(pickedIndex) + "";
        mEtSearchFor.setText(wheelpicker.getData().get(pickedIndex) + "");
        mEtSearchFor.setSelection(smecno.length());
        mBut.setEnabled(true);
        mBut.setBackgroundResource(R.drawable.btn);
    }
}
