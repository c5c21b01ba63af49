/*
 * Lets a user collect up to eight elevator contract numbers, by typing or by scanning a QR code,
 * and then request verification codes for them. A number that matches one of two patterns is
 * looked up over HTTP and shown in an inline confirm panel. Confirming asks the presenter for
 * related numbers, and the chosen number is saved as a pending OriginalContractNumberBean row.
 * Named events, received by the @Receive methods and sent with Apollo.emit, tie the steps
 * together; "ListHETONGHAO" reloads the pending list from the database after every change. After
 * the apply button, the "QUANXIAN" handler requests one plate code per pending row, and each
 * "PLATECODE" reply is stored as a PrintingBoardBean, removed from the pending table and logged as
 * an AddOperationLogBean.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.itheima.wheelpicker.WheelPicker;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lorsalix.apollo.core.Apollo;
import com.lorsalix.apollo.core.annotations.Receive;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.CodeAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.CodeBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.OriginalContractNumberBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.OriginalContractNumberBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.PrintingBoardBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.PrintingBoardBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.RemakingHistoryBean;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.CodePresenter;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.HideKeyBoard;
import com.dranerel.intelligent.elevator.connect.util.SPutil;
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
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.utils.ArtUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 输入合同号
 */
public class CodeActivity extends BaseActivity<CodePresenter> implements TextView.OnEditorActionListener {
    /**
     * ButterKnife-bound views: mEtSearchFor holds the number being entered, mBut starts the code
     * request, mRvProcedures lists the pending numbers and delete clears the field.
     */
    @BindView(R.id.mIvBack)
    ImageView mIvBack;
    @BindView(R.id.mTitle1)
    TextView mTitle1;
    @BindView(R.id.mImgAdd1)
    ImageView mImgAdd1;
    @BindView(R.id.mEtSearchFor)
    EditText mEtSearchFor;
    @BindView(R.id.mBut)
    Button mBut;
    @BindView(R.id.mRvProcedures)
    RecyclerView mRvProcedures;
    @BindView(R.id.mImgSaoyisao)
    ImageView mImgSaoyisao;
    @BindView(R.id.mTianjia)
    ImageView mTianjia;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.tv_shuoming)
    TextView tv_shuoming;


    /**
     * Adapter for mRvProcedures; Listsmecno hands it the list field and re-attaches it after every
     * reload.
     */
    private CodeAdapter codeAdapter;
    /**
     * Whole-string pattern for the first number form: two digits, three word characters, two
     * digits, a dash, three word characters, a dash and one or two digits, e.g. "07XYZ12-AB3-10".
     * Because \w also takes lowercase letters, digits and underscore, the lower-case
     * "07xyz12-ab3-10" matches too.
     */
    String pattern = "\\d{2}\\w{3}\\d{2}-\\w{3}-\\d{1,2}";
    /**
     * Second form: two digits, three word characters, a dash, four digits, a dash and one or two
     * digits, e.g. "07XYZ-1234-5". Each input path accepts a number when either pattern matches.
     */
    String pattern2 = "\\d{2}\\w{3}-\\d{4}-\\d{1,2}";
    /**
     * Snapshot of every pending OriginalContractNumberBean row, replaced on each "ListHETONGHAO"
     * event; QUANXIAN walks it to request one plate code per row.
     */
    private List<OriginalContractNumberBean> smecnoList = new ArrayList<>();
    private List<OriginalContractNumberBean> smecnoList1 = new ArrayList<>();
    /**
     * Backing list shared with codeAdapter; Listsmecno clears and refills this same instance
     * rather than replacing it.
     */
    private List<OriginalContractNumberBean> list = new ArrayList<>();
    /**
     * Wheel position chosen in the related-number picker; reset to 0 each time the picker opens
     * and read by applyPickedNumber.
     */
    private int pickedIndex = 0;
    private WheelPicker wheelpicker;
    private String smecno1 = "";
    /**
     * Inline confirm panel inside the activity layout, not a Dialog; view1 to view4 show the
     * looked-up details and but_qr or but_qx confirm or dismiss it.
     */
    private LinearLayout ll_dialog;
    private TextView view1;
    private TextView view2;
    private TextView view3;
    private TextView view4;
    private Button but_qx;
    private Button but_qr;
    /**
     * Request code passed when the scanner is started; onActivityResult itself checks only the
     * result code.
     */
    private int REQUEST_CODE_SCAN = 111;
    /**
     * Start time of the current lookup from TimeUtil.Time(); the permission and related-number log
     * entries measure their interface time from it.
     */
    private String time;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_code;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The contract number passed in the intent is shown first; a non-empty value from getSP
        // below replaces it.
        smecno1 = getIntent().getStringExtra("smecno");
        mEtSearchFor.setText(smecno1);
        delete.setVisibility(View.GONE);
        // The apply button starts grey and disabled; onEvent enables it only once at least one
        // pending number is stored.
        mBut.setBackgroundResource(R.drawable.btn_hui);
        mEtSearchFor.setOnEditorActionListener(this);
        mEtSearchFor.setTransformationMethod(new HideKeyBoard.UpperCaseTransformationMethod());
        mRvProcedures.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        codeAdapter = new CodeAdapter(this);
        /**
         * 弹出窗布局文件
         */
        ll_dialog = findViewById(R.id.ll_Dialog);
        view1 = findViewById(R.id.tv1);
        view2 = findViewById(R.id.tv2);
        view3 = findViewById(R.id.tv3);
        view4 = findViewById(R.id.tv4);
        but_qx = findViewById(R.id.but_qx);
        but_qr = findViewById(R.id.but_qr);
        // The text stream is subscribed here, after the intent's text is set; its skip(1) drops
        // that initial value, so only a later setText, such as the saved value below, can start a
        // lookup.
        initCustomEvent();
        initCustomView();
        mBut.setEnabled(false);
        // Reads the stored software number, falling back to the field's current value.
        softwareNo = SPutil.getString(this, "softwareNo", softwareNo);
        // Restores the number saved by setSP when a lookup was last confirmed.
        String sp = getSP(this);
        if (!sp.equals("")) {
            mEtSearchFor.setText(sp);
            delete.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Fills and shows the inline panel with the four looked-up values. The click listeners are set
     * again on every call, replacing earlier ones. Confirming uses the field smecno, not the
     * contractNo argument: it hides the panel, asks the presenter for related numbers, answered by
     * the "ETCodeScanREMAKINGHISTORY" handler, and saves smecno through setSP.
     */
    protected void EleContractNoDialog(String branchOrgName, String projectName, String contractNo, String activeStatusCode) {
        ll_dialog.setVisibility(View.VISIBLE);
        view1.setText(branchOrgName);
        view2.setText(projectName);
        view3.setText(contractNo);
        view4.setText(activeStatusCode);
        but_qr.setOnClickListener(v -> {
            ll_dialog.setVisibility(View.GONE);
            mPresenter.getRemakingHistory(smecno);
            setSP(this, smecno);

        });

        but_qx.setOnClickListener(v -> ll_dialog.setVisibility(View.GONE));
    }


    /**
     * Looks up a contract number by appending it, upper-cased, to url, so "07xyz12-ab3-10" is sent
     * as url + "07XYZ12-AB3-10". The call is asynchronous and its only visible outcome is the
     * confirm panel; a failed call or a non-200 reply shows nothing.
     */
    private void EleContractNo(String url, String EleContractNo) {

        // A new OkHttpClient is built for each lookup.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url + EleContractNo.toUpperCase())
                .build();
        Call call = okHttpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Non-200 replies are closed and dropped, so the panel stays as it was.
                if (response.code() != 200) {
                    response.close();
                    return;
                }
                // string() reads the whole body and closes it, so the body is read once; the
                // "data" field is then parsed again as its own JSON object.
                JSONObject jsonObject = JSONObject.parseObject(response.body().string());
                final JSONObject jsonObjects = JSONObject.parseObject(jsonObject.getString("data"));
                Log.d("onResponse: ", jsonObject.getString("data") + "");

                // onResponse runs on an OkHttp worker thread, so the panel update is posted to the
                // main looper, where views may be touched.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (response.code() == 200) {
                                    if (jsonObjects != null) {
                                        EleContractNoDialog(jsonObjects.getString("branchOrgName"), jsonObjects.getString("projectName"), jsonObjects.getString("contractNo"), jsonObjects.getString("activeStatusCode"));
                                    } else {
                                        // A reply without data still opens the panel with every
                                        // field set to the no-data text, so the number can be
                                        // confirmed anyway.
                                        EleContractNoDialog("暂无数据", "暂无数据", "暂无数据", "暂无数据");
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
    public CodePresenter obtainPresenter() {
        // Builds the presenter from the app component obtained through ArtUtils.
        return new CodePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    //设置合同号
    @Receive("ListHETONGHAO")
    public void onEvent() {
        // Handler for "ListHETONGHAO", emitted after every change to the pending table. It reloads
        // all rows, redraws the list and enables the apply button only when at least one row
        // exists. When the table is empty it also hides the loading indicator, which ends the wait
        // started by the apply button once every plate code has come back and removed its row.
        tv_shuoming.setVisibility(View.GONE);
        smecnoList = SQLite.select().from(OriginalContractNumberBean.class).queryList();
        Listsmecno(smecnoList);
        if (smecnoList.size() > 0) {
            tv_shuoming.setVisibility(View.GONE);
            mBut.setEnabled(true);
            mBut.setBackgroundResource(R.drawable.btn);
        } else {
            tv_shuoming.setVisibility(View.VISIBLE);
            hideLoading();
            mBut.setEnabled(false);
            mBut.setBackgroundResource(R.drawable.btn_hui);
        }

    }


    /**
     * Contract number in progress, shared by the confirm panel, the apply button, the log entries
     * and the pending rows saved later; upper-cased when typed.
     */
    private String smecno;
    /**
     * Time the last plate-code request was sent; onEventPLATECODE measures interface time from it.
     */
    private String PLATECODEtime;
    /**
     * How the number was obtained, saved with each pending row and log entry; set to "输入" when
     * typed and cleared by the delete button.
     */
    private String smecnotype;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked; the scanner is the only activity started for a result
        // here, and it returns the scanned text in the "codedContent" extra.
        if (resultCode == RESULT_OK) {
            String content = data.getExtras().getString("codedContent");
            if (!content.equals("")) {
                delete.setVisibility(View.VISIBLE);
                // Text without a colon must match as a whole. Otherwise it is split on ":" and the
                // piece at index 1 is tested. For example, "X:12ABC34-DEF-5" tests
                // "12ABC34-DEF-5". Text with no piece after the colon is refused the same way.
                if (!content.contains(":")) {
                    if (content.matches(pattern) || content.matches(pattern2)) {
                        smecno = content;
                        // The scan path leaves smecnotype unchanged, so the value from the
                        // previous entry is kept.
                        time = TimeUtil.Time();
                        mEtSearchFor.setText(content);
                        EleContractNo(HttpApi.server("https://api.elevator-service.example/msis/mnt/mnt-filter-api/ele/eleContractNo/"), content);
                    } else {
                        ll_dialog.setVisibility(View.GONE);
                        ToastUtils.showToast("请扫描正确的二维码");
                    }
                } else {
                    List<String> list = StringUtil.parseStringToList1(content, ":");
                    if (list.size() > 1 && (list.get(1).matches(pattern) || list.get(1).matches(pattern2))) {
                        smecno = list.get(1);
                        mEtSearchFor.setText(smecno);
                        EleContractNo(HttpApi.server("https://api.elevator-service.example/msis/mnt/mnt-filter-api/ele/eleContractNo/"), smecno);
                        time = TimeUtil.Time();
                    } else {
                        ll_dialog.setVisibility(View.GONE);
                        ToastUtils.showToast("请扫描正确的二维码");
                    }
                }

            }
        }

    }

    /**
     * Counts plate codes received since the apply button was last pressed; it is only written to
     * the debug log.
     */
    int loadingSize = 0;

    //预加载板号
    @Receive("PLATECODE")
    public void onEventPLATECODE(CodeBean plateCode) {
        // Handler for "PLATECODE", one event per requested contract. Deleting the number's pending
        // row first makes the list shrink with each reply; when the last row goes, onEvent hides
        // the loading indicator.
        tv_shuoming.setVisibility(View.GONE);
        //按电梯合同号删除OriginalContractNumberBean表中的数据
        SQLite.delete().from(OriginalContractNumberBean.class)
                .where(OriginalContractNumberBean_Table.eleContractNo.eq(plateCode.getEleContractNo())).execute();
        //保存到本地数据库，但是要保存之前先查询数据库，若存在电梯合同号，则删除，通过电梯合同号
        PrintingBoardBean printingBoardBean = SQLite.select().from(PrintingBoardBean.class).where(PrintingBoardBean_Table.smecnoEleno.eq(plateCode.getEleContractNo())).querySingle();
        // Any earlier board for the same elevator contract number is removed, so the new code
        // replaces it.
        if (printingBoardBean != null) {
            SQLite.delete().from(PrintingBoardBean.class).where(PrintingBoardBean_Table.smecnoEleno.eq(plateCode.getEleContractNo())).execute();
        }
        PrintingBoardBean board = new PrintingBoardBean();
        // Concatenating with "" stores each field as text; a null value is stored as the text
        // "null".
        board.setCode("" + plateCode.getCode());
        board.setUser("" + UserStorage.getInstance().getUser().getManagerInfo().getUserId());
        board.setSmecnoEleno("" + plateCode.getEleContractNo());
        board.setOriginalSmecnoEleno("" + plateCode.getElenoInitNo());
        board.save();

        // Interface time is the difference of the two stamps from TimeUtil.dateToStamp, cast to
        // int; it stays 0 if either time string cannot be parsed.
        int InterfaceTime = 0;
        try {
            InterfaceTime = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(PLATECODEtime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
        addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());
        addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());
        addOperationLogBean.setLogName("申请验证码");
        // The log uses the field smecno, the last number entered, not the contract carried by
        // plateCode.
        addOperationLogBean.setEleContractNo(smecno);
        addOperationLogBean.setFunctionId("applyId");
        addOperationLogBean.setContractGetway(smecnotype);
        addOperationLogBean.setCreateTime(PLATECODEtime);
        addOperationLogBean.setInterfaceTime(InterfaceTime + "");
        addOperationLogBean.setResponseType(plateCode.getCode().toString() + "");
        addOperationLogBean.save();

        loadingSize++;

        Log.d("onEventPLATECODE: ", loadingSize + "    " + smecnoList.size());
        // Triggers onEvent to reload the now shorter pending list.
        Apollo.emit("ListHETONGHAO");
    }

    /**
     * Wires every user input. Each stream is debounced by SystemConstant's time, observed on the
     * main thread because debounce emits on a background scheduler, and bound to the lifecycle by
     * AutoDispose so it stops with the activity.
     */
    @SuppressLint("CheckResult")
    private void initCustomEvent() {
        /**
         * 清空输入框
         */
        delete.setOnClickListener(v -> {
            // Clearing the field also feeds the text stream below, which then emits
            // "ListHETONGHAO" and hides the panel and this button.
            mEtSearchFor.setText("");
            smecnotype = "";
            smecno = "";
        });
        // skip(1) drops the value emitted at subscription; later edits are debounced, so a lookup
        // starts only after typing pauses.
        RxTextView.textChanges(mEtSearchFor)
                .skip(1)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME.intValue(), TimeUnit.MILLISECONDS)
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(@NonNull CharSequence charSequence) throws Exception {
                        return charSequence.toString().trim().length() >= 0;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribeWith(new Observer<CharSequence>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CharSequence searchContent) {
                        String s = searchContent.toString().trim();
                        if (s.equals("")) {
                            // Empty text refreshes the list and hides the panel; this also runs
                            // after a number is saved and the field is cleared.
                            Apollo.emit("ListHETONGHAO");
                            ll_dialog.setVisibility(View.GONE);
                            delete.setVisibility(View.GONE);
                        } else {
                            delete.setVisibility(View.VISIBLE);
                            //查询数据库的数据个数
                            List<OriginalContractNumberBean> contractNumberBean = SQLite.select().from(OriginalContractNumberBean.class).queryList();
                            // At most eight pending numbers: with eight rows stored, the check 8 <
                            // 8 fails and only a toast is shown.
                            if (contractNumberBean.size() < 8) {
                                if ((s.matches(pattern) || s.matches(pattern2))) {
                                    smecno = s.toUpperCase();
                                    smecnotype = "输入";
                                    tv_shuoming.setVisibility(View.GONE);
                                    time = TimeUtil.Time();
                                    mEtSearchFor.setSelection(s.length());
                                    // The lookup uses the raw field text, which EleContractNo
                                    // upper-cases itself.
                                    EleContractNo(HttpApi.server("https://api.elevator-service.example/msis/mnt/mnt-filter-api/ele/eleContractNo/"), mEtSearchFor.getText().toString());
                                } else {
                                    // A partial or wrong number hides any open panel without a
                                    // message, so half-typed text gives no error.
                                    ll_dialog.setVisibility(View.GONE);
                                    tv_shuoming.setVisibility(View.GONE);
                                }
                            } else {
                                tv_shuoming.setVisibility(View.GONE);
                                ll_dialog.setVisibility(View.GONE);
                                ToastUtils.showToast("最多同时申请8个验证码");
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

        // The back button closes the screen; onDestroy then clears the pending table.
        RxView.clicks(mIvBack).debounce(SystemConstant.RxConstant.DEBOUNCE_TIME.intValue(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(unit -> {
                    finish();
                });

        RxView.clicks(mBut).debounce(SystemConstant.RxConstant.DEBOUNCE_TIME.intValue(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(unit -> {
                    // Starts the request flow; the loading indicator stays until QUANXIAN1 hides
                    // it or onEvent finds the pending table empty.
                    showLoading();
                    loadingSize = 0;
                    // The presenter's Elevator call gets the user id and smecno; the QUANXIAN and
                    // QUANXIAN1 handlers below go on to plate codes or hide the loading indicator.
                    mPresenter.Elevator(UserStorage.getInstance().getUser().getManagerInfo().getUserId(), smecno);
                });

        RxView.clicks(mImgSaoyisao).debounce(SystemConstant.RxConstant.DEBOUNCE_TIME.intValue(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(unit -> {
                    //查询数据库的数据个数
                    List<OriginalContractNumberBean> contractNumberBean = SQLite.select().from(OriginalContractNumberBean.class).queryList();
                    // The scanner opens only while fewer than eight numbers are pending, the same
                    // limit as typing.
                    if (contractNumberBean.size() < 8) {
                        Intent intent = new Intent(CodeActivity.this, CaptureActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    } else {
                        ToastUtils.showToast("最多同时申请8个验证码");
                    }
                });

        RxView.clicks(mTianjia).debounce(SystemConstant.RxConstant.DEBOUNCE_TIME.intValue(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(unit -> {
                    // Opens PrintingBoardActivity; nothing is passed to it.
                    startActivity(new Intent(this, PrintingBoardActivity.class));
                });
    }

    /**
     * Handler for "QUANXIAN1": ends the loading started by the apply button and saves a
     * permission-check log whose response text is "申请验证码" followed by the received name; no plate
     * codes are requested on this path.
     */
    @Receive("QUANXIAN1")
    public void QUANXIAN1(String name) {
        hideLoading();
        //添加日志记录
        int InterfaceTime = 0;
        try {
            // Measured from time, so the interval spans everything since the number was entered or
            // scanned.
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
        addOperationLogBean.setInterfaceTime(InterfaceTime + "");
        addOperationLogBean.setResponseType("申请验证码" + name);
        addOperationLogBean.save();
    }

    /**
     * Handler for "QUANXIAN": logs a successful permission check, then requests one plate code per
     * pending row, passing the row's contract number and its original number.
     */
    @Receive("QUANXIAN")
    public void QUANXIAN() {
        //添加日志记录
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
        addOperationLogBean.setInterfaceTime(InterfaceTime + "");
        addOperationLogBean.setResponseType("成功");
        addOperationLogBean.save();

        // Each reply arrives as a "PLATECODE" event. PLATECODEtime is overwritten after every
        // call, so with three rows it ends as the time of the third request, and every reply is
        // timed from that.
        for (int i = 0; i < smecnoList.size(); i++) {
            mPresenter.getPrintingPlateCode(smecnoList.get(i).getEleContractNo(), smecnoList.get(i).getOriginaleleContractNo());
            PLATECODEtime = TimeUtil.Time();

        }
    }

    /**
     * Sets the fixed title and icons of this screen.
     */
    private void initCustomView() {
        mTitle1.setText("申请验证码");
        mImgAdd1.setVisibility(View.GONE);
        mTianjia.setImageResource(R.mipmap.bendiyanzhengma);
    }

    //刷新合同号列表，点击条目时从数据库删除该合同号
    private void Listsmecno(List<OriginalContractNumberBean> list) {
        // Copies rows into the shared list and re-attaches the adapter so it redraws. A row click
        // reads the clicked view's tag as the row id, deletes that row and reloads the list
        // through "ListHETONGHAO".
        tv_shuoming.setVisibility(View.GONE);
        if (this.list != null) {
            this.list.clear();
        }
        this.list.addAll(list);
        codeAdapter.setSmecnoList(this.list);
        mRvProcedures.setAdapter(codeAdapter);
        codeAdapter.onSetOnclick(v -> {
            // The adapter must store the row id as a Long tag for this cast to work.
            long id = (long) v.getTag();
            SQLite.delete().from(OriginalContractNumberBean.class).where(OriginalContractNumberBean_Table.id.eq(id)).execute();
            Apollo.emit("ListHETONGHAO");
        });
    }

    /**
     * Reused buffers for the picker: related numbers and their remarks, kept at matching indexes.
     */
    List<String> strings = new ArrayList<>();
    List<String> remarks = new ArrayList<>();

    //关联合同号查询结果
    @Receive("ETCodeScanREMAKINGHISTORY")
    public void onEvent2(List<RemakingHistoryBean> list) {
        // Handler for the related-number reply. Sorting by gztno in descending order, e.g. "B2"
        // before "A1", puts the highest number first, so it becomes the wheel's default item 0.
        Collections.sort(list, new Comparator<RemakingHistoryBean>() {
            @Override
            public int compare(RemakingHistoryBean o1, RemakingHistoryBean o2) {
                return o2.getGztno().compareTo(o1.getGztno());
            }
        });
        // Both buffers are cleared first, so a new reply never mixes with the previous one.
        strings.clear();
        remarks.clear();
        tv_shuoming.setVisibility(View.GONE);
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                strings.add(list.get(i).getGztno());
                remarks.add(list.get(i).getRemark());
            }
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
            addOperationLogBean.setFunctionId("QueryContractNo");
            addOperationLogBean.setEleContractNo(smecno);
            addOperationLogBean.setContractGetway(smecnotype);
            addOperationLogBean.setCreateTime(time);
            addOperationLogBean.setFunctionId("queryRelateEle");
            addOperationLogBean.setInterfaceTime(InterfaceTime + "");
            addOperationLogBean.setResponseType(list.toString() + "");
            addOperationLogBean.save();
            // The picker now decides what is saved: the chosen related number or, on cancel,
            // smecno itself.
            showNumberPicker(strings, remarks);

        } else {
            // With no related numbers, smecno is saved directly as a pending row with an empty
            // original number and type "Input".
            OriginalContractNumberBean originalContractNumberBean = new OriginalContractNumberBean();
            originalContractNumberBean.setEleContractNo(smecno);
            originalContractNumberBean.setOriginaleleContractNo("");
            originalContractNumberBean.setType("Input");
            originalContractNumberBean.setSmecnotype(smecnotype);
            originalContractNumberBean.save();
            // Clearing the field readies it for the next number; the text stream also reacts to
            // the change.
            mEtSearchFor.setText("");
            Apollo.emit("ListHETONGHAO");
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Handles the keyboard Done key. With fewer than eight pending numbers and text matching a
        // pattern, it stores the number, the type "输入" and the start time, moves the cursor to the
        // end and hides the keyboard; no lookup is started from here. Other actions are ignored.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            //查询数据库的数据个数
            List<OriginalContractNumberBean> contractNumberBean = SQLite.select().from(OriginalContractNumberBean.class).queryList();
            if (contractNumberBean.size() < 8) {
                if ((v.getText().toString().matches(pattern) || v.getText().toString().matches(pattern2))) {
                    smecno = v.getText().toString().toUpperCase();
                    smecnotype = "输入";
                    tv_shuoming.setVisibility(View.GONE);
                    time = TimeUtil.Time();
                    Log.d("onEditorAction: ", smecno + "");
                    mEtSearchFor.setSelection(v.getText().toString().length());
                    HideKeyBoard.hideKeyBoard(this);
                } else {
                    ToastUtils.showToast("请输入正确的合同号梯号");
                }
            } else {
                ToastUtils.showToast("最多同时申请8个验证码");
            }
        }
        // Returning true consumes every editor action, so the default handling of Done does not
        // also run.
        return true;
    }

    /**
     * Software number read from SPutil in initData.
     */
    private String softwareNo = "";

    /**
     * Shows a bottom dialog with a wheel of related numbers and a remark line. Cancel saves smecno
     * itself as a pending row with an empty original number; confirm saves the picked related
     * number through applyPickedNumber. Either way the field is cleared and the list is reloaded.
     */
    private void showNumberPicker(List<String> lists, List<String> remarks) {
        pickedIndex = 0;
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.huadong_dialog, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // setCancelable(false) comes last, so neither back nor a touch outside closes the dialog;
        // only the two buttons do.
        dialog.setCancelable(false);
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // Full width, content height, anchored at the bottom; these take effect through
        // setAttributes before show.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        wheelpicker = (WheelPicker) view.findViewById(R.id.wheelpicker);
        // 给 wheelpicker 填充数据
        wheelpicker.setData(lists);
        // Non-cyclic, so the wheel stops at the first and last number.
        wheelpicker.setCyclic(false);

        TextView tv_quxiao = view.findViewById(R.id.tv_quxiao);
        TextView tv_queren = view.findViewById(R.id.tv_queren);
        LinearLayout ll_modify_content = view.findViewById(R.id.ll_modify_content);
        TextView tv_modify_content = view.findViewById(R.id.tv_modify_content);
        // The first remark is shown at once to match item 0, because pickedIndex was just
        // reset to 0. With no remarks, the remark row is hidden.
        if (remarks != null && remarks.size() > 0) {
            tv_modify_content.setText(remarks.get(0));
        } else {
            ll_modify_content.setVisibility(View.GONE);
        }
        wheelpicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {
                Log.d("onWheelScrolled000: ", i + "");
            }

            @Override
            public void onWheelSelected(int i) {
                pickedIndex = i;
                // The size check keeps the remark index within range.
                if (remarks != null && remarks.size() > i) {
                    tv_modify_content.setText(remarks.get(i));
                }
            }

            @Override
            public void onWheelScrollStateChanged(int i) {
                Log.d("onWheelScrolled222: ", i + "");
            }
        });
        tv_quxiao.setOnClickListener(v -> {
            OriginalContractNumberBean originalContractNumberBean = new OriginalContractNumberBean();
            originalContractNumberBean.setEleContractNo(smecno);
            originalContractNumberBean.setOriginaleleContractNo("");
            originalContractNumberBean.setType("Input");
            originalContractNumberBean.setSmecnotype(smecnotype);
            originalContractNumberBean.save();
            Apollo.emit("ListHETONGHAO");
            mEtSearchFor.setText("");
            dialog.dismiss();
        });
        tv_queren.setOnClickListener(v -> {
            // Confirm re-applies the picked position and then saves it; pickedIndex is still 0 if
            // the wheel never moved, which is the first, highest number.
            wheelpicker.setSelectedItemPosition(pickedIndex);
            applyPickedNumber();
            dialog.dismiss();
        });
        mWindow.setAttributes(params);
        dialog.dismiss();
        dialog.show();
    }

    /**
     * Saves a pending row whose contract number is the picked related number and whose original
     * number is smecno. For example, picking "07XYZ-1234-5" for the entered "07XYZ12-AB3-10"
     * stores those two values in that order. It reads wheelpicker, so it works only after
     * showNumberPicker has set it up.
     */
    private void applyPickedNumber() {

        Log.d("randomlySetGIndex: ", smecno + "");
        OriginalContractNumberBean originalContractNumberBean = new OriginalContractNumberBean();
        // smecno 为原合同号，选中的关联合同号作为电梯合同号保存
        originalContractNumberBean.setEleContractNo(wheelpicker.getData().get(pickedIndex) + "");
        originalContractNumberBean.setOriginaleleContractNo(smecno);
        originalContractNumberBean.setType("Input");
        originalContractNumberBean.setSmecnotype(smecnotype);
        originalContractNumberBean.save();
        mEtSearchFor.setText("");
        Apollo.emit("ListHETONGHAO");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every pending row is deleted when the screen is destroyed, so pending numbers do not
        // carry over to the next visit; saved boards and logs remain.
        SQLite.delete().from(OriginalContractNumberBean.class).execute();
        smecnoList.clear();
        smecnoList1.clear();
        list.clear();
    }
}
