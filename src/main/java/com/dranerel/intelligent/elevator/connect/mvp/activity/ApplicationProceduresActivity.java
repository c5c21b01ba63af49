/*
 * Lets the user choose a contract number, list the procedures that can be applied for it and
 * download the checked program files. A number comes from typing, a QR scan or the HETONGHAO
 * event. Once it matches pattern or pattern2, EleContractNo fills an inline panel, whose confirm
 * asks the presenter for remaking history; a wheel picker then leads to the procedure list,
 * flattened into checkList. The button starts the presenter's check. QUANXIAN then either
 * finishes, so that onDestroy hands the URLs to FileActivity, or downloads them here. In task
 * mode, floating buttons move between task steps read from a file.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lorsalix.apollo.core.Apollo;
import com.lorsalix.apollo.core.annotations.Receive;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.ApplicationProceduresAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ApplicableProcedureListBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ProgramFileURLListBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ReWuBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.RemakingHistoryBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TransmissionBean;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.ApplicationProceduresPresenter;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.DownloadUtil;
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

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import me.jessyan.art.utils.ArtUtils;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Implements OnEditorActionListener so that the IME Done key on the search box runs
 * onEditorAction. Behaviour splits on typeRenWu: "type" is the standalone apply screen, and any
 * other value runs as one step of a task.
 */
public class ApplicationProceduresActivity extends BaseActivity<ApplicationProceduresPresenter> implements TextView.OnEditorActionListener{

    @BindView(R.id.but)
    Button mBut;
    @BindView(R.id.et_searchFor)
    EditText mEtSearchFor;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.rv_procedures)
    RecyclerView mRvProcedures;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_titlebar_right)
    ImageView tv_titlebar_right;
    @BindView(R.id.taskdetails)
    FloatingActionButton mFab1;
    @BindView(R.id.missionList)
    FloatingActionButton mFab2;
    @BindView(R.id.up)
    FloatingActionButton mFab3;
    @BindView(R.id.down)
    FloatingActionButton mFab4;
    @BindView(R.id.fab_menu)
    FloatingActionsMenu mFabMenu;
    @BindView(R.id.img_saoyisao)
    ImageView mImgSaoyisao;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.tv_shuoming)
    TextView tv_shuoming;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    /**
     * Shows the procedure modules. initData, onEvent1 and the text watcher give it a new list, and
     * clear() empties it when the box is emptied or a new number is scanned.
     */
    private ApplicationProceduresAdapter applicationProceduresAdapter;
    /**
     * Parallel to remarks: onEvent2 fills entry i of both from the same history record, so
     * showNumberPicker can show the remark that belongs to the number under the wheel.
     */
    List<String> strings=new ArrayList<>();
    List<String> remarks=new ArrayList<>();
    private Singleton mSingleton;
    private Button but_qr;
    private Button but_qx;
    private String ZipName;
    private LinearLayout ll_dialog;
    /**
     * Passed to startActivityForResult for the scanner. onActivityResult checks only resultCode,
     * not this request code.
     */
    private int REQUEST_CODE_SCAN = 111;
    /**
     * Index of the wheel entry the user last stopped on. showNumberPicker resets it to 0,
     * onWheelSelected updates it, and applyPickedNumber reads it.
     */
    private int pickedIndex;
    private WheelPicker wheelpicker;
    private List<ApplicableProcedureListBean.ApplicationModularBean> baseReponse = new ArrayList<>();
    /**
     * Full-string match (String.matches): two digits, three word characters, two digits, a hyphen,
     * three word characters, a hyphen and one or two digits. For example "12ABC34-XYZ-5" passes,
     * while "12ABC34-XYZ-567" fails on the last group. \w also accepts lowercase letters, digits
     * and underscore.
     */
    String pattern = "\\d{2}\\w{3}\\d{2}-\\w{3}-\\d{1,2}";
    /**
     * Second accepted shape: two digits, three word characters, a hyphen, four digits, a hyphen
     * and one or two digits. For example "12ABC-3456-7" matches.
     */
    String pattern2 = "\\d{2}\\w{3}-\\d{4}-\\d{1,2}";
    /**
     * Every check item of every loaded module, flattened. QUANXIAN downloads only the items whose
     * getIs() is true, and mBut is enabled only when this list is non-empty after onEvent1.
     */
    private List<ApplicableProcedureListBean.ApplicationModularBean.CheckListBean> checkList = new ArrayList<>();
    private List<String> list = new ArrayList<>();
    /**
     * Built in QUANXIAN in step with listName, so index i of both lists describes the same check
     * item. download and the FileActivity hand-off in onDestroy both rely on that pairing.
     */
    List<String> listUrl = new ArrayList<>();
    List<String> listName = new ArrayList<>();
    /**
     * Written to every TransmissionBean and LocalFolderBean as the file type. It is not reassigned
     * anywhere in this class.
     */
    private String type="";
    /**
     * Database id of the contract's folder row, set in QUANXIAN. Downloads are saved under it as
     * their parent id, and onDestroy passes it on to FileActivity.
     */
    private long id;
    /**
     * Value of the "type" extra. "type" selects standalone mode, and "APPLICATION_PROCEDURE" is
     * what openStep sends when a task step reopens this screen. onKeyDown and the download
     * callbacks act only for these two values.
     */
    private String typeRenWu="";
    /**
     * Set to "1" only in QUANXIAN's standalone branch, just before finish(). onDestroy uses it to
     * decide whether to launch FileActivity with the collected URLs.
     */
    private String download="";
    /**
     * Steps chosen as the next target by the floating buttons, filled just before openStep and
     * handed to the next activity.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList_xia=new ArrayList<>();
    /**
     * Received from the intent; element 0 is the current step, whose title, task number, node
     * codes and DataJSON drive task mode.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList=new ArrayList<>();
    /**
     * Every step of the task, parsed from the task's text file in initData. mFab3 and mFab4 search
     * it by parent and node codes to find neighbouring steps.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> quanBuList=new ArrayList<>();
    private String smecno;
    private String smecnotype;
    /**
     * Timestamp string taken when a number is entered or scanned. onEvent2, QUANXIAN and QUANXIAN1
     * subtract it from the current time to log how long the round trip took.
     */
    private String time;
    private String downloadtime;
    private String taskNumber;
    private String stepCode;
    private String stepName;
    private String TaskDescribe;
    private TextView view1;
    private TextView view2;
    private TextView view3;
    private TextView view4;
    private String softwareNo="";
    private Boolean associat = true;
    /**
     * True only when typeRenWu is not "type". EleContractNo's callbacks read it and skip the info
     * panel while it is set.
     */
    private boolean inTaskMode=false;
    private String filename;
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout id returned to BaseActivity, which inflates it and binds the @BindView fields.
        return R.layout.activity_applicationprocedures;
    }
    @SuppressLint("NewApi")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mSingleton = Singleton.getInstance();
        delete.setVisibility(View.GONE);
        applicationProceduresAdapter = new ApplicationProceduresAdapter(this);
        typeRenWu=getIntent().getStringExtra("type");
        // getSP returns the number stored by setSP when the inline panel was last confirmed. A
        // non-empty value prefills the box and shows the delete icon.
        String s = getSP(this);
        if (!s.equals("")){
            mEtSearchFor.setText(s);
            delete.setVisibility(View.VISIBLE);
        }
        taskProcedureList= (List<ReWuBean.DataBean.TaskProcedureListBean>) getIntent().getSerializableExtra("taskProcedureList_xia");
        ll_dialog = (LinearLayout) this.findViewById(R.id.ll_Dialog);
        view1 = (TextView) this.findViewById(R.id.tv1);
        view2 = (TextView) this.findViewById(R.id.tv2);
        view3 = (TextView) this.findViewById(R.id.tv3);
        view4 = (TextView) this.findViewById(R.id.tv4);
        but_qx = (Button) this.findViewById(R.id.but_qx);
        but_qr = (Button) this.findViewById(R.id.but_qr);
        initCustomEvent();
        initCustomView();
        // The apply button stays grey and disabled until a procedure list with at least one check
        // item has loaded.
        mBut.setEnabled(false);
        tv_titlebar_right.setVisibility(View.VISIBLE);
        mBut.setBackgroundResource(R.drawable.btn_hui);
        /*文本框监听回车*/
        mEtSearchFor.setOnEditorActionListener(this);
        // A TransformationMethod changes only how the text is drawn, not what getText() returns.
        // That is why the lookups upper-case the number themselves.
        mEtSearchFor.setTransformationMethod(new HideKeyBoard.UpperCaseTransformationMethod());
        if (typeRenWu.equals("type")){
            mTitle.setText("申请程序");
            mFabMenu.setVisibility(View.GONE);
        }else {
            // From here on the screen runs a task step. Setting inTaskMode before the search box is
            // filled below matters: setText fires the TextWatcher, which starts a contract lookup,
            // and inTaskMode being true keeps that lookup's info dialog from appearing.
            inTaskMode=true;
            // The task file is read from HttpApi.LuJing/ZipName/ZipName.txt, using the folder name
            // saved in preferences under "ZipName".
            ZipName = SPutil.getString(this, "ZipName", ZipName);
            SingletonRenWu.getInstance().get("list");
            StringBuffer buffer = new StringBuffer();
                    // Reads the file one UTF-8 character at a time into buffer. On an IO error the
                    // exception is only printed, so whatever was read so far, possibly nothing,
                    // goes to the parser.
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
                    ReWuBean.DataBean dataBean=GsonUtil.GsonToBean(buffer.toString(),ReWuBean.DataBean.class);
                    // A null result, for example from an empty buffer, leaves quanBuList empty.
                    // The floating buttons then find no neighbouring step.
                    if (dataBean != null) {
                        quanBuList.addAll(dataBean.getTaskProcedureList());
                    }
            tv_shuoming.setVisibility(View.GONE);
            // Element 0 of the step list received from the intent is treated as the current step
            // for the title, task number and step sequence.
            mTitle.setText(taskProcedureList.get(0).getStepName());
            taskNumber=taskProcedureList.get(0).getTaskNumber();
            stepCode=taskProcedureList.get(0).getNodeSeq();
            stepName= mSingleton.get("taskName").toString();
            mFabMenu.setVisibility(View.VISIBLE);
            // The step's DataJSON decides how the screen starts. With option "TaskConditionBag",
            // the contract number and modules come from the task itself. With "APPCondition",
            // nothing is preloaded and the user supplies a number.
            JSONObject jsonObject = JSONObject.parseObject(taskProcedureList.get(0).getDataJSON());
            Log.d("initData: ",""+jsonObject);
            if (jsonObject.get("option") != null) {
                switch (""+jsonObject.get("option")){
                    case "TaskConditionBag":
                        smecno= jsonObject.get("eleContractNo").toString();
                        ApplicableProcedureListBean applicationModular = GsonUtil.GsonToBean(taskProcedureList.get(0).getDataJSON(), ApplicableProcedureListBean.class);
                        Log.d("initData申请程序页面: ", "" + applicationModular.getApplicationModular());
                        applicationProceduresAdapter.setBaseReponse(applicationModular.getApplicationModular());
                        mRvProcedures.setAdapter(applicationProceduresAdapter);
                        // setText fires the text watcher. If the number fails both patterns, the
                        // watcher clears checkList, installs an empty list and disables the
                        // button. The button is therefore re-enabled and checkList rebuilt only
                        // after this call.
                        mEtSearchFor.setText("" + jsonObject.get("eleContractNo"));
                        mEtSearchFor.setSelection(jsonObject.get("eleContractNo").toString().length());
                        mBut.setEnabled(true);
                        mBut.setBackgroundResource(R.drawable.btn);
                        checkList.clear();
                        // Flattens the check items of every module into checkList, so that
                        // QUANXIAN can build download URLs without walking the modules again.
                        for (int i=0;i<applicationModular.getApplicationModular().size();i++){
                            checkList.addAll(applicationModular.getApplicationModular().get(i).getCheckList());
                        }
                        break;
                    case "APPCondition":
                        break;
                }
            }
        }
        }
    /**
     * Shows the inline info panel (a layout inside the screen, not a Dialog) with four lines of
     * contract details. Listeners are set again on each call. Confirm reads the smecno field at
     * click time, asks the presenter for remaking history and stores the number with setSP.
     */
    protected void EleContractNoDialog(String tv1, String tv2, String tv3, String tv4) {
        ll_dialog.setVisibility(View.VISIBLE);
        view1.setText(tv1);
        view2.setText(tv2);
        view3.setText(tv3);
        view4.setText(tv4);
            but_qr.setOnClickListener(v -> {
                                         ll_dialog.setVisibility(View.GONE);
                                         mPresenter.getRemakingHistory(smecno);
                                         setSP(ApplicationProceduresActivity.this, smecno);
                                        }
            );
        but_qx.setOnClickListener(v -> {
            ll_dialog.setVisibility(View.GONE);
            }
        );
    }
    /**
     * Sends an asynchronous GET to url followed by the upper-cased number. A network failure shows
     * placeholder text. A non-200 reply closes the response and shows nothing. A 200 reply parses
     * its "data" object into the panel, or placeholders when that object is null. In task mode no
     * panel appears.
     */
    private void EleContractNo(String url,String EleContractNo) {
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder().url(url + EleContractNo.toUpperCase()).build();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @SuppressLint("NewApi")
                @Override
                public void onFailure(Call call, IOException e) {
                    // OkHttp runs callbacks off the main thread, so the panel update is posted to
                    // the main looper.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (inTaskMode==false) {
                            EleContractNoDialog("暂无数据", "暂无数据", "暂无数据", "暂无数据");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() != 200) {
                        response.close();
                        return;
                    }
                    // The body is read and parsed on the callback thread, and only the parsed
                    // objects are carried into the posted Runnable.
                    JSONObject jsonObject = JSONObject.parseObject(response.body().string());
                    JSONObject jsonObjects = JSONObject.parseObject(jsonObject.getString("data"));
                    Log.d("onResponse: ",""+jsonObject.getString("data"));
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Non-200 replies returned earlier, so this branch is reached
                                    // for every 200 reply. The null check on "data" then decides
                                    // between real fields and placeholders.
                                    if (response.code() == 200) {
                                        if (jsonObjects != null) {
                                            if (inTaskMode==false){
                                                EleContractNoDialog(jsonObjects.getString("branchOrgName"), jsonObjects.getString("projectName"), jsonObjects.getString("contractNo"), jsonObjects.getString("activeStatusCode"));
                                            }
                                        } else {
                                            if (inTaskMode==false) {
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

    @Override
    public ApplicationProceduresPresenter obtainPresenter() {
        return new ApplicationProceduresPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the Done action is handled, but true is returned for every action, so the
            // editor never falls back to its default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // On a valid number, the number is recorded as typed input with a fresh start time
                // and the contract lookup starts. Any other text hides the panel and shows a
                // toast.
                if (v.getText().toString().matches(pattern) || v.getText().toString().matches(pattern2)){
                    smecno= v.getText().toString().toUpperCase();
                    mEtSearchFor.setSelection(v.getText().toString().length());
                    HideKeyBoard.hideKeyBoard(this);
                    time = TimeUtil.Time();
                    smecnotype = "输入";
                    // associat is cleared whenever a valid number is entered or scanned. The
                    // delete button and an emptied box set it back to true.
                    associat=false;
                    tv_shuoming.setVisibility(View.GONE);
                    EleContractNo(HttpApi.server("https://api.maker.example/msis/mnt/mnt-filter-api/ele/eleContractNo/"),mEtSearchFor.getText().toString());
                }else {
                    ll_dialog.setVisibility(View.GONE);
                    ToastUtils.showToast("请输入正确的合同号梯号");
                }
            }
            return true;
    }

    /**
     * Builds a bottom-anchored, full-width dialog with a wheel of history numbers and the matching
     * remark. Cancel loads procedures for the current smecno. Confirm loads them for the picked
     * number through applyPickedNumber.
     */
    private void showNumberPicker(List<String> strings,List<String> remarks) {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        LayoutInflater inflaterDl = LayoutInflater.from(this);
        View layout = inflaterDl.inflate(R.layout.huadong_dialog, null);
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        // This later call overrides the setCancelable(true) above. Neither back nor an outside
        // touch dismisses the dialog, so only the two buttons close it.
        dialog.setCancelable(false);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //设置宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; //设置高度
        lp.gravity = Gravity.BOTTOM;
        wheelpicker = (WheelPicker) layout.findViewById(R.id.wheelpicker);
        wheelpicker.setData(strings);
        // Reset so that confirming without scrolling takes entry 0. After onEvent2's descending
        // sort, that is the highest number.
        pickedIndex = 0;
        wheelpicker.setCyclic(false);
        LinearLayout ll_modify_content = (LinearLayout) layout.findViewById(R.id.ll_modify_content);
        TextView tv_modify_content = (TextView) layout.findViewById(R.id.tv_modify_content);
        // With no remarks the remark row is hidden. Otherwise it starts on remarks[0], in line
        // with pickedIndex being 0.
        if (null != remarks && remarks.size() > 0) {
            tv_modify_content.setText(remarks.get(0));
        } else {
            ll_modify_content.setVisibility(View.GONE);
        }
        wheelpicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            public void onWheelScrolled(int offset) {
            }

            public void onWheelSelected(int position) {
                pickedIndex = position;
                // The size check keeps a remarks list shorter than strings from throwing when the
                // wheel stops past its end.
                if (null != remarks && remarks.size() > position) {
                    tv_modify_content.setText(remarks.get(position));
                }
            }

            public void onWheelScrollStateChanged(int state) {
            }
        });

        TextView tv_quxiao = (TextView) layout.findViewById(R.id.tv_quxiao);
        TextView tv_queren = (TextView) layout.findViewById(R.id.tv_queren);
        tv_quxiao.setOnClickListener(v -> { mPresenter.getApplicableProcedureList(smecno); dialog.dismiss(); });
        tv_queren.setOnClickListener(v -> {
            wheelpicker.setSelectedItemPosition(pickedIndex);
            applyPickedNumber();
            dialog.dismiss();
        });
        //将属性设置给窗体
        window.setAttributes(lp);
        dialog.dismiss();
        dialog.show();
    }
    /**
     * Replaces smecno with the picked entry and asks the presenter for that number's procedures.
     * Writing it into the box fires the text watcher, which starts a new contract lookup if the
     * entry matches either pattern.
     */
    private void applyPickedNumber() {
        smecno=""+wheelpicker.getData().get(pickedIndex);
        mPresenter.getApplicableProcedureList(""+wheelpicker.getData().get(pickedIndex));
        mEtSearchFor.setText(""+wheelpicker.getData().get(pickedIndex));
        mEtSearchFor.setSelection(smecno.length());
    }

    @SuppressLint("NewApi")
    private void initCustomView() {
        mRvProcedures.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
    }
    /**
     * Takes a number delivered by the HETONGHAO event as a scan. It stamps the start time, fills
     * the box (which runs the text watcher) and empties the current procedure list.
     */
    @SuppressLint("NewApi")
    @Receive("HETONGHAO")
    public void onEvent(String msg) {
           smecno=msg;
           smecnotype="扫一扫";
           tv_shuoming.setVisibility(View.GONE);
           time = TimeUtil.Time();
           mEtSearchFor.setText(msg);
           mEtSearchFor.setSelection(msg.length());
           applicationProceduresAdapter.clear();
        }
    /**
     * Handles the history list. It is sorted in descending order by getGztno, copied into the
     * parallel strings and remarks lists, logged as an operation, and shown in the picker. An
     * empty list skips the picker and loads procedures for smecno directly.
     */
    @Receive("REMAKINGHISTORY")
    public void onEvent2(List<RemakingHistoryBean> remakingHistoryBeans) {
        Collections.sort(remakingHistoryBeans, new Comparator<RemakingHistoryBean>() {
            @Override
            public int compare(RemakingHistoryBean o1, RemakingHistoryBean o2) {
                // Descending string comparison: o2 is compared to o1. Being lexical, "3" sorts
                // before "20", because '3' is greater than '2'.
                return o2.getGztno().compareTo(o1.getGztno());
            }
        });
           Log.d("onEvent2: ",""+remakingHistoryBeans);
           strings.clear();
           remarks.clear();
            tv_shuoming.setVisibility(View.GONE);
        if (remakingHistoryBeans.size() >0) {
            for (int i = 0; i < remakingHistoryBeans.size(); i++) {
                strings.add(remakingHistoryBeans.get(i).getGztno());
                remarks.add(remakingHistoryBeans.get(i).getRemark());
            }
                // Elapsed value is now minus the stamp in time, in whatever unit
                // TimeUtil.dateToStamp returns, cast to int. If either time fails to parse, 0 is
                // logged.
                int InterfaceTime = 0;
                try {
                    InterfaceTime = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(time));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
                addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());
                addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());
                addOperationLogBean.setLogName("查询关联合同号");
                addOperationLogBean.setEleContractNo(smecno);
                addOperationLogBean.setContractGetway(smecnotype);
                addOperationLogBean.setCreateTime(time);
                addOperationLogBean.setFunctionId("queryRelateEle");
                addOperationLogBean.setInterfaceTime(""+InterfaceTime);
                addOperationLogBean.setResponseType(""+remakingHistoryBeans.toString());
                addOperationLogBean.save();
                showNumberPicker(strings,remarks);

        } else {
            mPresenter.getApplicableProcedureList(smecno);
        }
    }
    @Receive("QUANXIAN1")
    public void QUANXIAN1(String s) {
        hideLoading();
        int InterfaceTime = 0;
        try {
            InterfaceTime = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
        addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());
        addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());
        addOperationLogBean.setLogName("权限验证");
        addOperationLogBean.setFunctionId("authorityCheck");
        addOperationLogBean.setEleContractNo(smecno);
        addOperationLogBean.setContractGetway(smecnotype);
        addOperationLogBean.setCreateTime(time);
        addOperationLogBean.setInterfaceTime(""+InterfaceTime);
        addOperationLogBean.setResponseType("申请程序"+s);
        addOperationLogBean.save();

    }
    @Receive("QUANXIAN")
    public void QUANXIAN() {
        showLoading();
        int InterfaceTime = 0;
        try {
            InterfaceTime = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
        addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());
        addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());
        addOperationLogBean.setLogName("权限验证");
        addOperationLogBean.setFunctionId("authorityCheck");
        addOperationLogBean.setEleContractNo(smecno);
        addOperationLogBean.setContractGetway(smecnotype);
        addOperationLogBean.setCreateTime(time);
        addOperationLogBean.setInterfaceTime(""+InterfaceTime);
        addOperationLogBean.setResponseType("成功");
        addOperationLogBean.save();
            listUrl.clear();
            listName.clear();
            // Only items with getIs() true are kept. Each value is URL-encoded as UTF-8, so a
            // value "a b" becomes "a+b". smecno is appended as given.
            for (int i=0;i<checkList.size();i++){
                if (checkList.get(i).getIs()){
                try {
                    String encode = URLEncoder.encode(checkList.get(i).getValue(), "UTF-8");
                    String url =HttpApi.server("https://care.maker.example/simp/mts/MTSService/module/getProgramFileURL?id=") + encode + "&eleContractNo=" +smecno;
                    Log.d("initCustomEvent: ",encode);
                    listUrl.add(url);
                    listName.add(checkList.get(i).getLabel());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    }

                }
        }

        // Folder rows are keyed by name = smecno, parent id "1" and the user id. One is created
        // only when none exists. The second query then reads back the row's id, which the
        // downloads use as their parent.
        List<LocalFolderBean> localFolderBeans = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.fileName.eq(smecno), LocalFolderBean_Table.pfileId.eq("1"),LocalFolderBean_Table.user.eq(""+UserStorage.getInstance().getUser().getManagerInfo().getUserId())).queryList();
        if (localFolderBeans.size() == 0) {
            LocalFolderBean folder = new LocalFolderBean();
            folder.setFileName(smecno);
            folder.setFileType("pkg");
            folder.setPfileId("1");
            folder.setUser(""+UserStorage.getInstance().getUser().getManagerInfo().getUserId());
            folder.setCreationDate(TimeUtil.Time());
            folder.save();
            }
        LocalFolderBean localFolderBean = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.fileName.eq(smecno), LocalFolderBean_Table.pfileId.eq("1"),LocalFolderBean_Table.user.eq(""+UserStorage.getInstance().getUser().getManagerInfo().getUserId())).querySingle();
            id = localFolderBean.getId();

        // Standalone mode marks download as "1" and finishes; onDestroy then passes listUrl and
        // listName to FileActivity. Task mode downloads right here and tells the user it runs in
        // the background.
        if (typeRenWu.equals("type")){
            download="1";
            finish();
        }else {
            download(listUrl,id,listName);
            ToastUtils.showToast("正在后台下载");
        }

    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. The scanned text arrives in the "codedContent" extra, and an
        // empty string is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            associat = false;
            String scanResult = data.getExtras().getString("codedContent");
            if (!scanResult.equals("")) {
                // Text without a colon must match a pattern as a whole. Text with a colon is split
                // on ':' and its element at index 1 must match. Anything else hides the panel and
                // shows a toast.
                if (!scanResult.contains(":")) {
                    if (scanResult.matches(pattern) || scanResult.matches(pattern2)){
                        delete.setVisibility(View.VISIBLE);
                        smecnotype = "扫一扫";
                        smecno = scanResult;
                        tv_shuoming.setVisibility(View.GONE);
                        time = TimeUtil.Time();
                        mEtSearchFor.setText(scanResult);
                        mEtSearchFor.setSelection(scanResult.length());
                        EleContractNo(HttpApi.server("https://api.maker.example/msis/mnt/mnt-filter-api/ele/eleContractNo/"),mEtSearchFor.getText().toString());

                    }else {
                        ll_dialog.setVisibility(View.GONE);
                        associat = true;
                        ToastUtils.showToast("请扫描正确的二维码");
                    }
                }else{
                    List<String> strings = StringUtil.parseStringToList1(scanResult, ":");
                    if (strings.size() > 1 && (strings.get(1).matches(pattern) || strings.get(1).matches(pattern2))){
                    smecnotype = "扫一扫";
                    smecno=strings.get(1);
                    tv_shuoming.setVisibility(View.GONE);
                    time = TimeUtil.Time();
                    mEtSearchFor.setText(strings.get(1));
                    mEtSearchFor.setSelection(strings.get(1).length());
                        applicationProceduresAdapter.clear();
                    EleContractNo(HttpApi.server("https://api.maker.example/msis/mnt/mnt-filter-api/ele/eleContractNo/"),mEtSearchFor.getText().toString());
                    }else {
                        ll_dialog.setVisibility(View.GONE);
                        associat = true;
                        ToastUtils.showToast("请扫描正确的二维码");
                    }
                }
            }
        }
    }
    @SuppressLint("NewApi")
    @Receive("PROCEDURELIST")
    public void onEvent1(List<ApplicableProcedureListBean.ApplicationModularBean> procedureListBeans) {
        Log.d("onEvent1: ",""+procedureListBeans);
        if (procedureListBeans.size()==0){
            baseReponse.clear();
            checkList.clear();
            ToastUtils.showToast("没有可申请的程序");
        }else {
            checkList.clear();
            // Plain assignment, so baseReponse and the adapter share this list object. The text
            // watcher's baseReponse.clear() therefore empties the list the adapter shows.
            baseReponse=procedureListBeans;
            tv_shuoming.setVisibility(View.GONE);
            applicationProceduresAdapter.setBaseReponse(procedureListBeans);
            mRvProcedures.setAdapter(applicationProceduresAdapter);
            for (int i=0;i<procedureListBeans.size();i++){
                checkList.addAll(procedureListBeans.get(i).getCheckList());
            }
            if (checkList.size()>0){
                mBut.setEnabled(true);
                mBut.setBackgroundResource(R.drawable.btn);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. Standalone mode finishes, task mode asks for confirmation
        // first, and any other type value does nothing.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            if (typeRenWu.equals("type")){
                finish();
            }else if (typeRenWu.equals("APPLICATION_PROCEDURE")){
                creatDialog(getString(R.string.renwu_fanhui));
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("CheckResult")
    private void initCustomEvent() {
        // Clearing the box fires the watcher's empty-text branch, which also hides the panel,
        // empties the list and disables the button.
        delete.setOnClickListener(v -> {
            associat = true;
            delete.setVisibility(View.GONE);
            tv_shuoming.setVisibility(View.VISIBLE);
            mEtSearchFor.setText("");
            smecnotype="";
            smecno="";
        });

        mEtSearchFor.addTextChangedListener(new TextWatcher() {
            @SuppressLint("NewApi")
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("NewApi")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("onTextChanged: ",""+s.toString());
                String text = s.toString();
                if (text.equals("")){
                    associat = true;
                    delete.setVisibility(View.GONE);
                    ll_dialog.setVisibility(View.GONE);
                    tv_shuoming.setVisibility(View.VISIBLE);
                    applicationProceduresAdapter.clear();
                    mBut.setEnabled(false);
                    mBut.setBackgroundResource(R.drawable.btn_hui);
                }else {
                delete.setVisibility(View.VISIBLE);
                    // A full match is recorded as typed input with a fresh start time, and the
                    // contract lookup starts. Each edit that yields a valid number sends another
                    // request.
                    if (text.matches(pattern) || text.matches(pattern2)){
                        smecno =text.toUpperCase();
                        mEtSearchFor.setSelection(text.length());
                        if (associat == true) {
                            associat = false;
                        }
                        time = TimeUtil.Time();
                        smecnotype = "输入";
                        tv_shuoming.setVisibility(View.GONE);
                        EleContractNo(HttpApi.server("https://api.maker.example/msis/mnt/mnt-filter-api/ele/eleContractNo/"), mEtSearchFor.getText().toString());
                    }else {
                   ll_dialog.setVisibility(View.GONE);
                   baseReponse.clear();
                   checkList.clear();
                   tv_shuoming.setVisibility(View.GONE);
                   applicationProceduresAdapter.setBaseReponse(baseReponse);
                   mRvProcedures.setAdapter(applicationProceduresAdapter);
                   mBut.setEnabled(false);
                   mBut.setBackgroundResource(R.drawable.btn_hui);
               }
               }

            }

            @SuppressLint("NewApi")
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mIvBack.setOnClickListener(v -> {
            if (typeRenWu.equals("type")){
                finish();
            }else {
                        creatDialog(getString(R.string.renwu_fanhui));
            }
                }
        );
        // Opens FileActivity with "xiazaianniu" as its type extra.
        tv_titlebar_right.setOnClickListener(v -> startActivity(new Intent(this,FileActivity.class).putExtra("type","xiazaianniu")));
        //悬浮按钮菜单监听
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
        //悬浮按钮监听
        mFab1.setOnClickListener(v -> creatDialog(getString(R.string.renwu_jieshu)));
        mFab2.setOnClickListener(v -> {
            TaskDescribe=mSingleton.get("TaskDescribe");
            startActivity(new Intent(ApplicationProceduresActivity.this,MissionDetailsActivity.class));
            mFabMenu.collapse();
        });
        // Moves one step back. Step sequence "1" has no predecessor and only shows a toast.
        // Otherwise each step in quanBuList whose node code equals the current step's parent code
        // is opened with direction "shang".
        mFab3.setOnClickListener(v -> {
            taskProcedureList_xia.clear();
            if (taskProcedureList.get(0).getNodeSeq().equals("1")){
                ToastUtils.showToast(getString(R.string.diyibu));
            }else {
                for (int i=0;i<quanBuList.size();i++){
                    if (taskProcedureList.get(0).getParentCode().equals(quanBuList.get(i).getNodeCode())){
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(),"shang");
                    }
                }
            }
            mFabMenu.collapse();
        });
        // Moves forward to the children of the current node, meaning the steps whose parent code
        // is this step's node code. A child without a step code means the task is complete, so the
        // end dialog appears and the loop stops. Finding no child at all leads to the same dialog.
        mFab4.setOnClickListener(v -> {
            taskProcedureList_xia.clear();
            for (int i=0;i<quanBuList.size();i++){
                if (taskProcedureList.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode())){
                    if (quanBuList.get(i).getStepCode()!=null){
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(),"xia");
                    }else {
                        creatDialog(getString(R.string.renwu_jieshu));
                        mFabMenu.collapse();
                        return;
                    }
                }
            }
            if (taskProcedureList_xia.size()<=0 || taskProcedureList_xia==null){
                creatDialog(getString(R.string.renwu_jieshu));
            }
            mFabMenu.collapse();
        });

        //扫一扫
        RxView.clicks(mImgSaoyisao).debounce(SystemConstant.RxConstant.DEBOUNCE_TIME.intValue(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))) // 绑定声明周期
                .subscribe(o -> {
            //Activity跳转Activity
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        });

        // Starts the presenter's check with the signed-in user id and the current smecno. In this
        // class, authorityCheck entries are logged by the QUANXIAN and QUANXIAN1 handlers.
        mBut.setOnClickListener(v -> mPresenter.Elevator(UserStorage.getInstance().getUser().getManagerInfo().getUserId(), smecno));

    }

    /**
     * For each URL, saves a TransmissionBean in "wait" state and starts a DownloadUtil download
     * with its own listener. The listener moves that bean to "download", "success" or "error". On
     * success it also records the file as a LocalFolderBean under parent id and logs the request.
     */
    public void download(List<String> url,long id,List<String> listNane ) {
        for (int i = 0; i < url.size(); i++) {
            downloadtime = TimeUtil.Time();
            // Each download keeps its own start stamp in startTime. downloadtime is overwritten on
            // the next pass of the loop, so the callbacks cannot use it.
            final String startTime = downloadtime;
            Log.d("downloadurl: ",url.get(i));
            TransmissionBean transmissionBean = new TransmissionBean();
            transmissionBean.setFileName(listNane.get(i));
            transmissionBean.setPage(url.get(i));
            transmissionBean.setTypes("xiazai");
            transmissionBean.setDownloadStatus("wait");
            transmissionBean.setFuID(""+id);
            transmissionBean.setChengXuFile(true);
            transmissionBean.setFiletype(type);
            transmissionBean.save();
            // Captures i in an effectively final local, so this item's listener reads its own name
            // and URL later.
            int index = i;
            DownloadUtil.get().download(url.get(i), HttpApi.LuJing, url.get(i), 1, new DownloadUtil.OnDownloadListener() {
                private String size1;
                // Stays empty until onDownloadFile supplies the real name. Until then, progress
                // and failure updates fall back to listNane at this index.
                private String fileName1 = "";

                @Override
                public void onDownloadSuccess(final File file, String fileName, String size) {
                    Log.d("onDownloadSuccess: ",""+fileName1);
                    if (typeRenWu.equals("type")) {
                        transmissionBean.setFileName(fileName1);
                        transmissionBean.setFileSize(size1);
                        transmissionBean.setFiletype(type);
                        transmissionBean.setDownloadStatus("success");
                        transmissionBean.save();
                        String path = HttpApi.LuJing + "/" + fileName1;
                        // Standalone branch: looks for a row with this file name, parent id and
                        // user. If one exists, every row of that name for the user is deleted
                        // before a new one is saved, so a re-download replaces the old entry.
                        List<LocalFolderBean> localFoldername = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.fileName.eq(fileName1), LocalFolderBean_Table.pfileId.eq(String.valueOf(id)),LocalFolderBean_Table.user.eq(""+UserStorage.getInstance().getUser().getManagerInfo().getUserId())).queryList();
                        LocalFolderBean localFolderBean = new LocalFolderBean();
                        if (localFoldername.size() <= 0) {
                            localFolderBean.setFileName(fileName1);
                            localFolderBean.setFileType(type);
                            localFolderBean.setPfileId(String.valueOf(id));
                            localFolderBean.setPage(path);
                            localFolderBean.setUser(""+UserStorage.getInstance().getUser().getManagerInfo().getUserId());
                            localFolderBean.setPageSize(size1);
                            localFolderBean.setCreationDate(TimeUtil.Time());
                            localFolderBean.save();
                            Apollo.emit("XIAZAI_SUCCESS");
                        } else {
                            SQLite.delete(LocalFolderBean.class).where(LocalFolderBean_Table.fileName.eq(fileName1),LocalFolderBean_Table.user.eq(""+UserStorage.getInstance().getUser().getManagerInfo().getUserId())).execute();
                            localFolderBean.setFileName(fileName1);
                            localFolderBean.setFileType(type);
                            localFolderBean.setPfileId(String.valueOf(id));
                            localFolderBean.setPage(path);
                            localFolderBean.setPageSize(size1);
                            localFolderBean.setUser(""+UserStorage.getInstance().getUser().getManagerInfo().getUserId());
                            localFolderBean.setCreationDate(TimeUtil.Time());
                            localFolderBean.save();
                            Apollo.emit("XIAZAI_SUCCESS");
                        }
                        // Elapsed value since this download's start stamp in startTime. If
                        // either time fails to parse, 0 is logged.
                        int InterfaceTime = 0;
                        try {
                            InterfaceTime = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(startTime));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
                        //申請程序
                        addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());
                        addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());
                        addOperationLogBean.setLogName("申请程序");
                        addOperationLogBean.setEleContractNo(smecno);
                        addOperationLogBean.setFunctionId("applyHex");
                        addOperationLogBean.setContractGetway(smecnotype);
                        addOperationLogBean.setCreateTime(startTime);
                        addOperationLogBean.setInterfaceTime("" + InterfaceTime);
                        addOperationLogBean.setResponseType("" + listNane.get(index));
                        addOperationLogBean.setRequestType("" + listNane.get(index));
                        addOperationLogBean.setTaskNo(taskNumber);
                        addOperationLogBean.setTaskStepNo(stepCode);
                        addOperationLogBean.setTaskName(stepName);
                        addOperationLogBean.save();
                    }else if (typeRenWu.equals("APPLICATION_PROCEDURE")){
                        transmissionBean.setFileName(fileName1);
                        transmissionBean.setFileSize(size1);
                        transmissionBean.setFiletype(type);
                        transmissionBean.setDownloadStatus("success");
                        transmissionBean.save();
                        String path = HttpApi.LuJing + "/" + fileName1;
                        // Task-mode branch: the lookup matches file name and user, while the
                        // delete also matches the parent id before the fresh row is saved.
                        List<LocalFolderBean> localFoldername = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.fileName.eq(fileName1),LocalFolderBean_Table.user.eq(UserStorage.getInstance().getUser().getManagerInfo().getUserId())).queryList();
                        LocalFolderBean localFolderBean = new LocalFolderBean();
                        if (localFoldername.size() <= 0) {
                            localFolderBean.setFileName(fileName1);
                            localFolderBean.setFileType(type);
                            localFolderBean.setPfileId(String.valueOf(id));
                            localFolderBean.setPage(path);
                            localFolderBean.setPageSize(size1);
                            localFolderBean.setUser(""+UserStorage.getInstance().getUser().getManagerInfo().getUserId());
                            localFolderBean.setCreationDate(TimeUtil.Time());
                            localFolderBean.save();
                            Apollo.emit("XIAZAI_SUCCESS");
                        } else {
                            SQLite.delete(LocalFolderBean.class).where(LocalFolderBean_Table.fileName.eq(fileName1), LocalFolderBean_Table.pfileId.eq(String.valueOf(id)), LocalFolderBean_Table.user.eq(""+UserStorage.getInstance().getUser().getManagerInfo().getUserId())).execute();
                            localFolderBean.setFileName(fileName1);
                            localFolderBean.setFileType(type);
                            localFolderBean.setPfileId(String.valueOf(id));
                            localFolderBean.setPage(path);
                            localFolderBean.setUser(""+UserStorage.getInstance().getUser().getManagerInfo().getUserId());
                            localFolderBean.setPageSize(size1);
                            localFolderBean.setCreationDate(TimeUtil.Time());
                            localFolderBean.save();
                            Apollo.emit("XIAZAI_SUCCESS");
                        }
                        int InterfaceTime = 0;
                        try {
                            InterfaceTime = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(startTime));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
                        //申請程序
                        addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());
                        addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());
                        addOperationLogBean.setLogName("申请程序");
                        addOperationLogBean.setEleContractNo(smecno);
                        addOperationLogBean.setFunctionId("applyHex");
                        addOperationLogBean.setContractGetway(smecnotype);
                        addOperationLogBean.setCreateTime(startTime);
                        addOperationLogBean.setInterfaceTime("" + InterfaceTime);
                        addOperationLogBean.setResponseType("" + listNane.get(index));
                        addOperationLogBean.setRequestType("" + listNane.get(index));
                        addOperationLogBean.setTaskNo(taskNumber);
                        addOperationLogBean.setTaskStepNo(stepCode);
                        addOperationLogBean.setTaskName(stepName);
                        addOperationLogBean.save();
                    }
                }

                @Override
                public void onDownloading(int progress, String fileName, String size) {
                    Log.d("onDownloading: ",progress+fileName+size);
                    if (typeRenWu.equals("type")) {
                        finish();
                        transmissionBean.setFiletype(type);
                        if (!fileName1.equals("")) {
                            transmissionBean.setFileName(fileName1);
                        } else {
                            transmissionBean.setFileName(listNane.get(index));
                        }
                        transmissionBean.setFileSize(size1);
                        transmissionBean.setPage(url.get(index));
                        transmissionBean.setDownloadStatus("download");
                        transmissionBean.setSchedule(progress);
                        transmissionBean.save();
                    }else if (typeRenWu.equals("APPLICATION_PROCEDURE")){
                        transmissionBean.setFiletype(type);
                        if (!fileName1.equals("")) {
                            transmissionBean.setFileName(fileName1);
                        } else {
                            transmissionBean.setFileName(listNane.get(index));
                        }
                        transmissionBean.setFileSize(size1);
                        transmissionBean.setPage(url.get(index));
                        transmissionBean.setDownloadStatus("download");
                        transmissionBean.setSchedule(progress);
                        transmissionBean.save();
                    }
                }

                @Override
                public void onDownloadFailed(Exception e, final String fileName, String size) {
                    Log.d("onDownloading: ",e.getMessage()+"%。。。。");
                    if (typeRenWu.equals("type")) {
                        finish();
                        if (!fileName1.equals("")) {
                            transmissionBean.setFileName(fileName1);
                        } else {
                            transmissionBean.setFileName(listNane.get(index));
                        }
                        transmissionBean.setFileSize(size1);
                        transmissionBean.setPage(url.get(index));
                        transmissionBean.setFiletype(type);
                        transmissionBean.setChengXuFile(true);
                        transmissionBean.setDownloadStatus("error");
                        transmissionBean.save();
                        Apollo.emit("XIAZAI_ERROR");
                    }else if (typeRenWu.equals("APPLICATION_PROCEDURE")){
                        if (!fileName1.equals("")) {
                            transmissionBean.setFileName(fileName1);
                        } else {
                            transmissionBean.setFileName(listNane.get(index));
                        }
                        transmissionBean.setFileSize(size1);
                        transmissionBean.setPage(url.get(index));
                        transmissionBean.setFiletype(type);
                        transmissionBean.setChengXuFile(true);
                        transmissionBean.setDownloadStatus("error");
                        transmissionBean.save();
                        Apollo.emit("XIAZAI_ERROR");
                    }
                }

                @Override
                public void onDownloadFile(String fileName, String size) {
                    // Stores the name and size reported for the file, which the progress, success
                    // and failure callbacks then write into the transmission record.
                    fileName1 = fileName;
                    size1 = size;
                }

            });
        }
        // Runs right after the loop has started every download, not when the downloads finish.
        hideLoading();
    }

    /**
     * Opens the activity for a step code. It passes the step code as "type", the direction
     * ("shang" or "xia") and the target step list, usually together with quanBuList, and then
     * finishes. An unknown code opens nothing and leaves this screen open.
     */
    private void openStep(String stepCode,String direction) {
        switch (stepCode) {
            case "USER_FEEDBACK":
                startActivity(new Intent(this, FeedbackActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia).putExtra("taskProcedureList", (Serializable) quanBuList));
                finish();
                break;
            case "READ_FAULT_CODE":
                startActivity(new Intent(this, ErrorCodeActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia).putExtra("taskProcedureList", (Serializable) quanBuList));
                finish();
                break;
            // HIGH_JUDGE has no screen of its own. Going forward does nothing. Going back looks
            // for the parent of the target step and recurses, so backward moves pass over
            // HIGH_JUDGE steps until another step is reached or step 1 shows the toast.
            case "HIGH_JUDGE":
                switch (direction) {
                    case "xia":
                        break;
                    case "shang":
                        if (taskProcedureList_xia.get(0).getNodeSeq().equals("1")) {
                            ToastUtils.showToast(getString(R.string.diyibu));
                        } else {
                            for (int i = 0; i < quanBuList.size(); i++) {
                                if (taskProcedureList_xia.get(0).getParentCode().equals(quanBuList.get(i).getNodeCode())) {
                                    taskProcedureList_xia.clear();
                                    taskProcedureList_xia.add(quanBuList.get(i));
                                    openStep(quanBuList.get(i).getStepCode(),"shang");
                                    return;
                                }
                            }
                        }
                        break;
                }
                break;
            case "JUDGE_BRANCH":
                startActivity(new Intent(this, OrdinaryJudgmentActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList", (Serializable) quanBuList).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_FLASH":
                startActivity(new Intent(this, ReadWriteFlashActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_FLASH":
                startActivity(new Intent(this, ReadWriteFlashActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList", (Serializable) quanBuList).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_MEMORY":
                startActivity(new Intent(this, ReadMemoryActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia).putExtra("taskProcedureList", (Serializable) quanBuList));
                finish();
                break;
            case "WRITE_MEMORY":
                startActivity(new Intent(this, WriteMemoryActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "DESCRIBE_PROCEDURE":
                startActivity(new Intent(this, BluetoothConnectionActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia).putExtra("taskProcedureList", (Serializable) quanBuList));
                finish();
                break;
            case "FAULT_RECORD":
                startActivity(new Intent(this, FaultRecordActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            // Another application step reopens this same class with type "APPLICATION_PROCEDURE",
            // so the new instance runs in task mode.
            case "APPLICATION_PROCEDURE":
                startActivity(new Intent(this, ApplicationProceduresActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia).putExtra("taskProcedureList", (Serializable) quanBuList));
                finish();
                break;
            case "FEEDBACK_PICS":
                startActivity(new Intent(this, Feedback1Activity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_PARAM":
            case "WRITE_PARAM":
                startActivity(new Intent(this, WriteParamsActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_APPLICATION_INFO":
                startActivity(new Intent(this, ProgramInformationActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia).putExtra("taskProcedureList", (Serializable) quanBuList));
                finish();
                break;
            case "SETUP_CLOCK":
                startActivity(new Intent(this, SetTimeActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia).putExtra("taskProcedureList", (Serializable) quanBuList));
                finish();
                break;
            case "WRITE_PLATE_CODE":
                startActivity(new Intent(this, PlateVerificationActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia).putExtra("taskProcedureList", (Serializable) quanBuList));
                finish();
                break;
            case "ADJUST_FLOOR_DATA":
            case "IMPORT_FLOOR_EXCEL":
            case "EXPORT_FLOOR_EXCEL":
                startActivity(new Intent(this, FloorPresetTableActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia).putExtra("taskProcedureList", (Serializable) quanBuList));
                finish();
                break;
            case "EMPTY_RUN_DURATION":
            case "WRITE_RUN_DURATION":
            case "READ_RUN_DURATION":
                startActivity(new Intent(this, RunningstatisticsActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia).putExtra("taskProcedureList", (Serializable) quanBuList));
                finish();
                break;
            case "READ_ELE_FUNC_LIST":
                // The next screen depends on the target step's DataJSON option: TaskConditionBag
                // and APPCondition lead to different activities. Any other option, or none, opens
                // nothing.
                JSONObject jsonObject = JSONObject.parseObject(taskProcedureList_xia.get(0).getDataJSON());
                if (jsonObject.get("option") != null) {
                    switch (""+jsonObject.get("option")){
                        case "TaskConditionBag":
                            startActivity(new Intent(this, ElevatorFunctionSweepListActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia).putExtra("taskProcedureList", (Serializable) quanBuList));
                            finish();
                            break;
                        case "APPCondition":
                            startActivity(new Intent(this, ElevatorFunctionActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia).putExtra("taskProcedureList", (Serializable) quanBuList));
                            finish();
                            break;
                    }
                }
                break;
            case "READ_ELE200_STATUS":
                startActivity(new Intent(this, ELE200StatusActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia).putExtra("taskProcedureList", (Serializable) quanBuList));
                finish();
                break;
        }
    }

    @SuppressLint("NewApi")
    @Receive("PROGRAMFILEURLLIST")
    public void onEvent(List<ProgramFileURLListBean> programFileURLListBeans) {
        Log.d("onEvent: ",""+programFileURLListBeans);
        list.clear();
        List<LocalFolderBean> localFolderBeans = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.fileName.eq(smecno), LocalFolderBean_Table.pfileId.eq("1")).queryList();
        if (localFolderBeans.size() == 0) {
            LocalFolderBean folder = new LocalFolderBean();
            folder.setFileName(smecno);
            folder.setFileType("pkg");
            folder.setUser(""+UserStorage.getInstance().getUser().getManagerInfo().getUserId());
            folder.setPfileId("1");
            folder.setCreationDate(TimeUtil.Time());
            folder.save();
        }
        LocalFolderBean localFolderBean = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.fileName.eq(smecno)).querySingle();
        localFolderBean.getId();
        for (int i=0;i<programFileURLListBeans.size();i++){
                 listUrl.add(programFileURLListBeans.get(i).getFuncUrl());
            }
        }
    @Receive("XIAZAI_SUCCESS")
    public void onEventSUCCESS() {
        ToastUtils.showToast("下载成功");
    }
    @Receive("XIAZAI_ERROR")
    public void onEventERROR() {
        ToastUtils.showToast("下载失败");
    }
    /**
     * Confirm dialog shared by back navigation and task end. Confirm finishes the screen, and both
     * buttons collapse the floating menu.
     */
    protected void creatDialog(String s) {
        // 創建一個builder對象
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setMessage(s); //設置主题内容
        b.setTitle(getString(R.string.prompt)); //設置標題

        b.setPositiveButton(getString(R.string.confirm),
                (dialog, which) -> {
                    finish();
                    mFabMenu.collapse();
                    dialog.dismiss();
                });
        b.setNegativeButton(getString(R.string.cancel),
                (dialog, which) -> {
                    mFabMenu.collapse();
                    dialog.dismiss();
                });
        b.create().show(); //創建並且show对话框
    }


    @Override
    protected void onDestroy() {
        // When QUANXIAN's standalone branch set download to "1", closing this screen launches
        // FileActivity in "chuanshu" mode. It carries the paired URL and name lists, the folder id
        // and the contract number with its source label.
        super.onDestroy();
        hideLoading();
        if (applicationProceduresAdapter!=null){
            applicationProceduresAdapter=null;
        }
        if (download.equals("1")){
            startActivity(new Intent(this,FileActivity.class).putExtra("type","chuanshu").putStringArrayListExtra("listUrl",(ArrayList<String>) listUrl).putExtra("id",""+id).putExtra("smecno",""+smecno).putExtra("smecnotype",""+smecnotype).putStringArrayListExtra("listName",(ArrayList<String>) listName));
        }
    }
}
