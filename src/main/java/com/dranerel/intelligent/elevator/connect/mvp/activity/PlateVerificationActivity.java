/*
 * Finds the stored verification code for a contract and elevator number, sends it to the connected
 * device over Bluetooth and logs the attempt. When opened as a task step, it also moves through
 * the task's step graph. A number reaches the search field by typing, a scan, a PLATESWEEP event
 * or the step's data; the debounced text listener or the Done key checks it against two patterns
 * and calls lookUpBoardCode. The enabled button starts initBleData, and the answer in
 * bluetoothWriteCode sets readStatus and writeCode. The floating menu then picks a neighbouring
 * step from quanBuList, evaluating HIGH_JUDGE conditions against readStatus, and openStep launches
 * that step's screen.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.minedex.art.ble.JniBluetoothManager;
import com.minedex.art.mvp.BaseActivity;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.itheima.wheelpicker.WheelPicker;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lorsalix.apollo.core.annotations.Receive;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.bean.EleConnectStatus;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.PrintingBoardBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.PrintingBoardBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ProgramInformationBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ReWuBean;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.PlateVerificationPresenter;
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

/**
 * The "type" extra selects the mode: "type" is a standalone lookup with the task menu hidden, and
 * "WRITE_PLATE_CODE" is a task step that needs the step list extra and the task file. The
 * OnEditorActionListener part handles the keyboard Done action of the search field.
 */
public class PlateVerificationActivity extends BaseActivity<PlateVerificationPresenter> implements TextView.OnEditorActionListener {

    @BindView(R.id.img_add1)
    ImageView mImgAdd1;
    @BindView(R.id.img_saoyisao)
    ImageView mImgSaoyisao;
    @BindView(R.id.tv_shenqing)
    TextView mTvShenqing;
    @BindView(R.id.queding)
    Button mBut;
    @BindView(R.id.tv_quxiao)
    TextView mTvQuxiao;
    @BindView(R.id.tv_queren)
    TextView mTvQuanxuan;
    @BindView(R.id.tv_noqueren)
    TextView mTvNoquanxuan;
    /**
     * A number is accepted when it matches either pattern. This one needs two digits, three word
     * characters, two digits, a dash, three word characters, a dash and one or two digits, as in
     * 12ABC34-DEF-5. Since \w also matches digits and underscore, 12A1B34-X_Y-10 passes too.
     */
    String pattern = "\\d{2}\\w{3}\\d{2}-\\w{3}-\\d{1,2}";
    /**
     * The second accepted form is two digits, three word characters, a dash, four digits, a dash
     * and one or two digits, for example 12ABC-3456-7. String.matches requires the whole text to
     * fit, so a trailing space or extra character is rejected.
     */
    String pattern2 = "\\d{2}\\w{3}-\\d{4}-\\d{1,2}";
    @BindView(R.id.title_bar_left)
    ImageView mBack;
    @BindView(R.id.qianghua)
    EditText mEtSearchFor;
    @BindView(R.id.tianjia)
    ImageView mTianjia;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.fab_1)
    FloatingActionButton mFab1;
    @BindView(R.id.fab_2)
    FloatingActionButton mFab2;
    @BindView(R.id.fab_3)
    FloatingActionButton mFab3;
    @BindView(R.id.fab_4)
    FloatingActionButton mFab4;
    @BindView(R.id.multiple_actions)
    FloatingActionsMenu mFabMenu;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll_codeno)
    LinearLayout mLlCodeNO;
    @BindView(R.id.ll_etno)
    LinearLayout mLl;
    @BindView(R.id.tv1)
    TextView mTitle1;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_etno)
    TextView mTvEtNO;
    @BindView(R.id.ll)
    LinearLayout mLll;

    private String code = "";
    private String type = "";

    private WheelPicker wheelpicker;
    private int pickedIndex = 0;

    /**
     * Candidate numbers for the wheel picker. lookUpBoardCode fills this list, and the text
     * listener and the Done action clear it before a new lookup.
     */
    List<String> strings = new ArrayList<>();
    private String smecno;
    private String smecnotype;
    // Text set by code that has already shown its own result; the text listener passes over it once.
    private String skipLookupFor;
    /**
     * Every node of the task, read from the task text file in initData. The previous and next step
     * buttons and HIGH_JUDGE search it by nodeCode and parentCode to find neighbours.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> quanBuList = new ArrayList<>();
    /**
     * The current step, taken from the intent extra "taskProcedureList_xia". Only element 0 is
     * read, so in task mode the list must hold at least one node.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList = new ArrayList<>();
    /**
     * The outgoing list that openStep passes as the "taskProcedureList_xia" extra to the next
     * screen. Callers clear it and add the target node before calling openStep, and HIGH_JUDGE
     * reads the judge node from element 0.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList_xia = new ArrayList<>();
    private Singleton mSingleton;
    /**
     * Raw result string of the last Bluetooth write. While it is empty, the next step button and
     * the "xia" direction of a HIGH_JUDGE step refuse to continue.
     */
    private String writeCode = "";
    private String cpuCode;
    private String ZipName;
    /**
     * Status name set by bluetoothWriteCode from the write result, such as writeSuccess or
     * writeFail. HIGH_JUDGE compares each condition's judgeValue with it. It stays empty until a
     * result in the range "0" to "4" arrives.
     */
    private String readStatus = "";
    private String TaskDescribe;
    private String xieruTime;
    private String taskNumber;
    private String stepCode;
    /**
     * Request code passed to startActivityForResult for the scanner screen.
     */
    private int REQUEST_CODE_SCAN = 111;
    private String softwareNo = "";
    private String stepName;
    private boolean isSatisfy;
    /**
     * Supplies the content layout id to BaseActivity.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_plate_verification;
    }

    /**
     * Runs once at start-up. It loads stored values, sets the idle state (code hidden, button
     * disabled and grey), wires listeners and then applies the mode from the "type" extra.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mSingleton = Singleton.getInstance();
        softwareNo = SPutil.getString(PlateVerificationActivity.this, "softwareNo", softwareNo);
        // A non-empty value from getSP is put back into the search field at the end of this
        // method, after the mode-specific setup.
        String sp = getSP(PlateVerificationActivity.this);
        delete.setVisibility(View.GONE);
        // getStringExtra returns null when the extra is absent, and the equals calls on type below
        // would then throw, so every launch must supply it.
        type = getIntent().getStringExtra("type");
        taskProcedureList = (List<ReWuBean.DataBean.TaskProcedureListBean>) getIntent().getSerializableExtra("taskProcedureList_xia");
        mLlCodeNO.setVisibility(View.GONE);
        mTvEtNO.setVisibility(View.VISIBLE);
        cpuCode = SPutil.getString(PlateVerificationActivity.this, "cpuCode", cpuCode);
        mTvCode.setVisibility(View.GONE);
        mBut.setEnabled(false);
        mBut.setBackgroundResource(R.drawable.btn_hui);
        // The Done listener and the upper-case transformation are attached here;
        // bluetoothWriteCode attaches them again after a successful write.
        mEtSearchFor.setOnEditorActionListener(this);
        mEtSearchFor.setTransformationMethod(new HideKeyBoard.UpperCaseTransformationMethod());
        // initCustomEvent must run before any setText in this method, because the text
        // subscription it creates drops only the value present at subscribe time.
        initCustomEvent();
        initCustomView();
        Log.d("initData: ", type);
        if (type.equals("type")) {
            mTitle1.setText(R.string.home_Plate_verification);
            mFabMenu.setVisibility(View.GONE);
        } else if (type.equals("WRITE_PLATE_CODE")) {
            SingletonRenWu.getInstance().get("list");

            StringBuffer buffer = new StringBuffer();
            ZipName = SPutil.getString(PlateVerificationActivity.this, "ZipName", ZipName);
            FileInputStream fis = null;
            try {
                // The file path is built from HttpApi.LuJing and the stored ZipName, as folder
                // ZipName holding ZipName.txt. It is read one character at a time as UTF-8. An
                // IOException is only printed, which leaves the buffer empty or partly filled.
                fis = new FileInputStream(HttpApi.LuJing + "/" + ZipName + "/" + ZipName + ".txt");
                InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                Reader in = new BufferedReader(isr);
                int i;
                while ((i = in.read()) > -1) {
                    buffer.append((char) i);
                }
                in.close();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // When parsing yields null, quanBuList stays empty, and the step buttons then find no
            // neighbours.
            ReWuBean.DataBean dataBean = GsonUtil.GsonToBean(buffer.toString(), ReWuBean.DataBean.class);
            if (dataBean != null) {
                quanBuList.addAll(dataBean.getTaskProcedureList());
            }
            // Element 0 of the step list provides the title, the task number and nodeSeq, which
            // the log and the previous step button use later.
            mTitle1.setText(taskProcedureList.get(0).getStepName());
            taskNumber = taskProcedureList.get(0).getTaskNumber();
            stepCode = taskProcedureList.get(0).getNodeSeq();
            stepName = mSingleton.get("taskName").toString();
            mFabMenu.setVisibility(View.VISIBLE);
            Log.d("initData: ", taskProcedureList.get(0).toString());
            // The step's dataJSON must parse into an object, because get("option") is called on
            // the result. Only the option TaskConditionBag changes the screen here; other options
            // leave the idle state.
            JSONObject jsonObject = JSONObject.parseObject(taskProcedureList.get(0).getDataJSON());
            if (jsonObject.get("option") != null) {
                switch ("" + jsonObject.get("option")) {
                    case "TaskConditionBag":
                        Log.d("initData印板验证: ", "" + jsonObject.get("option"));
                        // The contract number is stored in skipLookupFor before setText, so the
                        // text listener records it without running lookUpBoardCode. That lookup
                        // would replace the code already taken from the step's getYbyzm.
                        skipLookupFor = "" + jsonObject.get("eleContractNo");
                        smecnotype = "输入";
                        mEtSearchFor.setText("" + jsonObject.get("eleContractNo"));
                        mTvCode.setVisibility(View.VISIBLE);
                        // The code to write comes from the step itself, so the button is enabled
                        // at once without a database lookup.
                        mTvCode.setText(taskProcedureList.get(0).getYbyzm());
                        mEtSearchFor.setSelection(jsonObject.get("eleContractNo").toString().length());
                        mBut.setEnabled(true);
                        mBut.setBackgroundResource(R.drawable.btn);
                        mTvEtNO.setVisibility(View.GONE);
                        break;
                }
            }
        }
        // The text returned by getSP goes back into the field and reaches the debounced listener,
        // which validates it and looks it up.
        if (!sp.equals("")) {
            mEtSearchFor.setText(sp);
            delete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keyboard Done on the search field. It validates and looks up at once instead of waiting for
     * the debounce, and it returns true for every action so the editor does no default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            strings.clear();
            if (!v.getText().toString().equals("")) {
                // The typed text must fully match one of the two patterns. For example
                // "12ABC-3456-7" passes, while "12ABC-345-7" only shows the toast and leaves the
                // current display as it is.
                if (v.getText().toString().matches(pattern) || v.getText().toString().matches(pattern2)) {
                    // The number is stored upper-cased, tagged with the typed-entry source 输入 for
                    // the log, saved through setSP and then looked up.
                    smecno = v.getText().toString().toUpperCase();
                    mEtSearchFor.setSelection(v.getText().toString().length());
                    smecnotype = "输入";
                    HideKeyBoard.hideKeyBoard(PlateVerificationActivity.this);
                    setSP(PlateVerificationActivity.this, smecno);
                    lookUpBoardCode();
                } else {
                    ToastUtils.showToast("请输入正确的合同号梯号");
                }
            } else {
                ToastUtils.showToast("请输入正确的合同号梯号");
                mTvCode.setVisibility(View.GONE);
                mLlCodeNO.setVisibility(View.GONE);
                mTvEtNO.setVisibility(View.VISIBLE);
            }
        }
        return true;
    }

    /**
     * Handler for the YANZHENGMA event carrying a board record. It shows the record's number and
     * code and enables the write button directly. skipLookupFor is not set, so the new text also
     * reaches the debounced listener later.
     */
    @Receive("YANZHENGMA")
    public void YANZHENGMA(PrintingBoardBean board) {
        mEtSearchFor.setText(board.getSmecnoEleno());
        mTvCode.setVisibility(View.VISIBLE);
        mTvCode.setText(board.getCode());
        mLlCodeNO.setVisibility(View.GONE);
        mTvEtNO.setVisibility(View.GONE);
        mBut.setEnabled(true);
        mBut.setBackgroundResource(R.drawable.btn);
    }

    /**
     * Starts the write. It shows the loading overlay, records the start time in xieruTime for the
     * log, and sends request 1051 with the displayed code as both text and bytes (default
     * charset). The answer comes back through bluetoothWriteCode.
     */
    private void initBleData() {
        showLoading();
        xieruTime = TimeUtil.Time();
        JniBluetoothManager.getInstance().getData(1051, mTvCode.getText().toString(), mTvCode.getText().toString().getBytes());
    }

    /**
     * Receives the device's answer to the write as a string. The loading overlay is hidden and the
     * raw answer kept in writeCode before anything else, so the step buttons see a result even
     * when it is not one of the five handled codes.
     */
    @Receive("Bluetooth_WriteCode")
    public void bluetoothWriteCode(String date) {
        hideLoading();
        writeCode = date;
        // Elapsed interface time is the difference of the two TimeUtil.dateToStamp values for now
        // and xieruTime. It stays 0 when either string cannot be parsed.
        int elapsed = 0;
        try {
            elapsed = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(xieruTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //写入日志
        AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
        addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());
        addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());
        addOperationLogBean.setLogName("印板验证");
        addOperationLogBean.setEleContractNo(smecno);
        addOperationLogBean.setContractGetway(smecnotype);
        addOperationLogBean.setFunctionId("validateId");
        addOperationLogBean.setRequestType(mTvCode.getText().toString());
        addOperationLogBean.setResponseType("成功");
        // getBleDevice() must be non-null here, so this answer is expected only while a device is
        // connected.
        addOperationLogBean.setBluetoothMac(EleConnectStatus.getInstance().getBleDevice().getMac());
        addOperationLogBean.setCreateTime(xieruTime);
        addOperationLogBean.setInterfaceTime(elapsed + "");
        addOperationLogBean.setCpuCode(cpuCode);
        addOperationLogBean.setSoftwareNo(softwareNo);
        addOperationLogBean.setTaskNo(taskNumber);
        addOperationLogBean.setTaskStepNo(stepCode);
        addOperationLogBean.setTaskName(stepName);
        // save() writes the row to the local DBFlow database. Nothing is uploaded in this method.
        addOperationLogBean.save();

        Log.d("setTime: ", date);
        // Each known answer shows a dialog and sets the readStatus name that HIGH_JUDGE compares
        // against. An answer outside "0" to "4" shows nothing and keeps the previous readStatus.
        switch (date) {
            // On success the field is cleared and the screen returns to the idle state with the
            // button disabled, so the same code cannot be sent again without a new lookup.
            // Clearing the field also reaches the text listener, which hides the delete icon.
            case "0":
                Dialog("写入成功");
                mEtSearchFor.setText("");
                mLlCodeNO.setVisibility(View.GONE);
                mTvEtNO.setVisibility(View.VISIBLE);
                mTvCode.setVisibility(View.GONE);
                mBut.setEnabled(false);
                mBut.setBackgroundResource(R.drawable.btn_hui);
                mEtSearchFor.setOnEditorActionListener(this);
                mEtSearchFor.setTransformationMethod(new HideKeyBoard.UpperCaseTransformationMethod());
                readStatus = "writeSuccess";
                break;
            case "1":
                Dialog("写入印板验证请求失败");
                readStatus = "writeRequestFail";
                break;
            case "2":
                Dialog("写入失败");
                readStatus = "writeFail";
                break;
            case "3":
                Dialog("查询写入印板验证码状态失败");
                readStatus = "queryWriteCodeFail";
                break;
            case "4":
                Dialog("终止查询写入印板验证码状态");
                readStatus = "stopWriteStatus";
                break;
        }
    }

    /**
     * Message box with one confirm button that only closes it. Because it is not cancelable, the
     * user must press confirm.
     */
    public void Dialog(String s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(s);
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.prompt));
        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Back key handling. Standalone mode closes the screen, and task mode asks for confirmation
     * through creatDialog. The key is consumed for every type, so a type other than these two
     * makes back do nothing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type.equals("type")) {
                finish();
            } else if (type.equals("WRITE_PLATE_CODE")) {
                creatDialog(getString(R.string.renwu_fanhui));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Wires every click and text source of the screen. It must run before any text is set, because
     * the text subscription drops only the value present when it subscribes.
     */
    private void initCustomEvent() {
        // Delete clears the source tag and the number as well as the field. The empty text then
        // reaches the listener, which hides the code and disables the button.
        delete.setOnClickListener(view -> {
            mEtSearchFor.setText("");
            smecnotype = "";
            smecno = "";
        });

        // textChanges emits the current text on subscribe, and skip(1) drops that first value.
        // This is subscribed before initData sets any text, so every later setText in this class
        // also reaches onNext after the debounce and reruns the lookup, except a text set from a
        // scan or from the step, which is passed over once.
        RxTextView.textChanges(mEtSearchFor)
                .skip(1)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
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
                        // The trimmed text is used for validation and storage, but the skip check
                        // below compares the untrimmed text with skipLookupFor.
                        String trim = charSequence.toString().trim();
                        String skip = skipLookupFor;
                        skipLookupFor = null;
                        // skipLookupFor is read and cleared before the comparison, so it
                        // suppresses at most one emission. If the next debounced text differs from
                        // it, the normal lookup runs and the marker is gone.
                        if (charSequence.toString().equals(skip)) {
                            delete.setVisibility(View.VISIBLE);
                            smecno = trim.toUpperCase();
                            setSP(PlateVerificationActivity.this, smecno);
                            return;
                        }
                        // strings is shared with lookUpBoardCode and the picker, so it is
                        // emptied before each new lookup.
                        strings.clear();
                        // Non-empty text that fits a pattern is looked up, with the source tag set
                        // to typed entry. Text that does not fit hides the code and the no-code
                        // panel and disables the write button, so a partly typed number cannot be
                        // written.
                        if (!trim.equals("")) {
                            delete.setVisibility(View.VISIBLE);
                            if (trim.matches(pattern) || trim.matches(pattern2)) {
                                smecno = trim.toUpperCase();
                                mEtSearchFor.setSelection(trim.length());
                                smecnotype = "输入";
                                setSP(PlateVerificationActivity.this, smecno);
                                lookUpBoardCode();

                            } else {
                                mTvCode.setVisibility(View.GONE);
                                mLlCodeNO.setVisibility(View.GONE);
                                mTvEtNO.setVisibility(View.VISIBLE);
                                mBut.setEnabled(false);
                                mBut.setBackgroundResource(R.drawable.btn_hui);
                            }
                        } else {
                            delete.setVisibility(View.GONE);
                            mTvCode.setVisibility(View.GONE);
                            mLlCodeNO.setVisibility(View.GONE);
                            mTvEtNO.setVisibility(View.VISIBLE);
                            mBut.setEnabled(false);
                            mBut.setBackgroundResource(R.drawable.btn_hui);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


        // The title bar back button. While the loading overlay is up it sends request 1052 with
        // the text NULL and dismisses the overlay. In standalone mode that is all it does;
        // otherwise it exits. In task mode the leave confirmation follows in both cases.
        mBack.setOnClickListener(view -> {
            if (type.equals("type")) {
                if (progressHUD.isShowing()) {
                    JniBluetoothManager.getInstance().getData(1052, "NULL", "NULL".getBytes());
                    progressHUD.dismiss();
                } else {
                    finish();
                }
            } else {
                if (progressHUD.isShowing()) {
                    JniBluetoothManager.getInstance().getData(1052, "NULL", "NULL".getBytes());
                    progressHUD.dismiss();
                }
                creatDialog(getString(R.string.renwu_fanhui));
            }
        });
        // Opens PrintingBoardActivity. Clicks are debounced, and the subscription is disposed with
        // the activity's lifecycle.
        RxView.clicks(mTianjia)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(o -> {
                    startActivity(new Intent(PlateVerificationActivity.this, PrintingBoardActivity.class));
                });
        // Opens the scanner for a result. The answer is handled in onActivityResult under the
        // codedContent extra.
        mImgSaoyisao.setOnClickListener(view -> {
            Intent intent = new Intent(PlateVerificationActivity.this, CaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        });
        // Passes the current smecno, which may be null or empty, to CodeActivity.
        mTvShenqing.setOnClickListener(view -> {
            startActivity(new Intent(PlateVerificationActivity.this, CodeActivity.class).putExtra("smecno", smecno));
        });
        // The write starts only when a code is displayed; an empty code only shows a toast.
        mBut.setOnClickListener(view -> {
            if (!mTvCode.getText().toString().equals("")) {
                initBleData();
            } else {
                ToastUtils.showToast("验证码为空");
            }
        });

        // The overlay mLl is visible exactly while the floating menu is expanded, and a tap on it
        // collapses the menu.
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
        // Ends the task after confirmation; creatDialog finishes the activity on confirm.
        mFab1.setOnClickListener(view -> {
            creatDialog(getString(R.string.renwu_jieshu));

        });
        mFab2.setOnClickListener(view -> {
            startActivity(new Intent(PlateVerificationActivity.this, MissionDetailsActivity.class));
            mFabMenu.collapse();
        });
        // Previous step: the parent node of the current step replaces the contents of
        // taskProcedureList_xia and is opened with direction "shang". A nodeSeq of "1" marks the first step, which has no
        // parent.
        mFab3.setOnClickListener(v -> {
            // A nodeSeq of "1" blocks going back. Otherwise every node in quanBuList whose
            // nodeCode equals the current parentCode is put alone into taskProcedureList_xia and
            // opened in the "shang" direction.
            if (taskProcedureList.get(0).getNodeSeq().equals("1")) {
                ToastUtils.showToast(getString(R.string.diyibu));
            } else {
                for (int i = 0; i < quanBuList.size(); i++) {
                    if (taskProcedureList.get(0).getParentCode().equals(quanBuList.get(i).getNodeCode())) {
                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(), "shang");
                    }
                }
            }
            mFabMenu.collapse();
        });
        // Next step. It is allowed only after some write answer has arrived (writeCode non-empty),
        // whatever that answer was.
        mFab4.setOnClickListener(v -> {
            if (!writeCode.equals("")) {
                taskProcedureList_xia.clear();
                // Children are the nodes whose parentCode equals the current nodeCode. Each child
                // with a stepCode is appended and opened, and a child without a stepCode stops
                // with the no-next-step dialog.
                for (int i = 0; i < quanBuList.size(); i++) {
                    if (taskProcedureList.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode())) {
                        Log.d("initCustomEvent: ", quanBuList.get(i) + "");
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
                // No child found leaves the list empty, so the user gets the no-next-step dialog.
                if (taskProcedureList_xia.size() > 0 && taskProcedureList_xia != null) {

                } else {
                    creatDialog(getString(R.string.renwu_meixiayibu));
                }
                mFabMenu.collapse();
            } else {
                ToastUtils.showToast(getString(R.string.meishuju));
            }
        });
        mLl.setOnClickListener(view -> {
            mFabMenu.collapse();
        });
    }

    /**
     * If the loading overlay is up, sends request 1052 with NULL and dismisses it; otherwise
     * finish is called.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (progressHUD.isShowing()) {
            JniBluetoothManager.getInstance().getData(1052, "NULL", "NULL".getBytes());
            progressHUD.dismiss();
        } else {
            finish();
        }
    }

    /**
     * Evaluates the HIGH_JUDGE conditions of the judge node against readStatus and opens its
     * "true" or "false" child. Each condition becomes a T or F token, followed by its logic word
     * when present. Tokens are split into groups at "or", a group counts as true only without any
     * F, and the whole test is true when any group is true.
     */
    private void HIGH_JUDGE() {
        List<String> strings = new ArrayList<>();
        // Only the first entry of taskProcedureList_xia is read. It must be the HIGH_JUDGE node
        // that openStep has just appended.
        ProgramInformationBean programInformationBean = GsonUtil.GsonToBean(taskProcedureList_xia.get(0).getDataJSON().toString(), ProgramInformationBean.class);
        // Each condition's truth is judgeValue equal to readStatus, inverted when isSatisfy is
        // false. For example, with readStatus writeSuccess, judgeValue writeSuccess and isSatisfy
        // false, the token is F.
        for (int i = 0; i < programInformationBean.getHIGH_JUDGE().size(); i++) {
            isSatisfy = programInformationBean.getHIGH_JUDGE().get(i).isIsSatisfy();
            String judgeInfo = programInformationBean.getHIGH_JUDGE().get(i).getJudgeInfo();
            String judgeOption = programInformationBean.getHIGH_JUDGE().get(i).getJudgeOption();
            String judgeValue = programInformationBean.getHIGH_JUDGE().get(i).getJudgeValue();
            // The five handled judgeInfo names all run the same comparison. A condition with any
            // other judgeInfo adds neither its token nor its logic word.
            switch (judgeInfo) {
                case "writeSuccess":
                    if (isSatisfy == false) {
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
                    // getLogic must be non-null. A non-empty logic word is added as a token, and
                    // only the exact word "or" splits groups below.
                    if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                        strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                    }
                    break;
                case "writeRequestFail":
                    if (isSatisfy == false) {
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
                    if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                        strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                    }
                    break;
                case "writeFail":
                    if (isSatisfy == false) {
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
                    if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                        strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                    }
                    break;
                case "queryWriteCodeFail":
                    if (isSatisfy == false) {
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
                    if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                        strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                    }
                    break;
                case "stopWriteStatus":
                    if (isSatisfy == false) {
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
                    if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                        strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                    }
                    break;
            }
        }

        // Groups the tokens at each "or". For example, [T, and, F, or, T] becomes [[T, and, F],
        // [T]].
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
        // The last group is added after the loop, so tokens with no "or" form a single group, and
        // a trailing "or" leaves an empty last group.
        listS.add(strS_New);
        List<String> whether = new ArrayList<>();
        for (int i = 0; i < listS.size(); i++) {
            Log.d("HIGH_JUDGE: ", listS.get(i) + "");
            List<String> group = (List<String>) listS.get(i);
            Log.d("HIGH_JUDGE123: ", group + "");
            // A group is F when any token contains the letter F. An empty group counts as T. In
            // the example, [T, and, F] gives F and [T] gives T, so whether is [F, T].
            if (isHave(group, "F")) {
                whether.add("F");
            } else {
                whether.add("T");
            }
        }
        Log.d("HIGH_JUDGEwhether: " ,whether+"");
        boolean b = false;
        // Any T in whether selects the child with judgeValue "true", and otherwise the child with
        // judgeValue "false". A child whose parentCode matches but whose judgeValue differs is
        // skipped. getJudgeValue must be non-null on every node whose parentCode matches.
        if (isHave(whether, "T")) {
            for (int i = 0; i < quanBuList.size(); i++) {
                // The first matching child wins. The method returns after opening it, or after the
                // no-next-step dialog when its stepCode is null.
                if (taskProcedureList_xia.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode()) && quanBuList.get(i).getJudgeValue().equals("true")) {
                    if (quanBuList.get(i).getStepCode() != null) {
                        Log.d("getNodeCode: ", taskProcedureList_xia.get(0).getNodeCode() + "");
                        Log.d("getParentCode: ", quanBuList.get(i).getParentCode() + "");
                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(), "xia");
                        Log.d("getStepCode: ", quanBuList.get(i).getStepCode() + "");
                    } else {
                        creatDialog(getString(R.string.renwu_meixiayibu));
                    }
                    // The return keeps the fallback dialog below from also opening after a child
                    // has been handled.
                    return;
                }
            }
            if (b == false) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
            if (taskProcedureList_xia.size() > 0 && taskProcedureList_xia != null) {

            } else {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
        } else {
            // All groups false: look for the child marked "false" in the same way.
            for (int i = 0; i < quanBuList.size(); i++) {
                if (taskProcedureList_xia.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode()) && quanBuList.get(i).getJudgeValue().equals("false")) {
                    if (quanBuList.get(i).getStepCode() != null) {
                        Log.d("getNodeCode: ", taskProcedureList_xia.get(0).getNodeCode() + "");
                        Log.d("getParentCode: ", quanBuList.get(i).getParentCode() + "");
                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(), "xia");
                        Log.d("getStepCode: ", quanBuList.get(i).getStepCode() + "");
                    } else {
                        creatDialog(getString(R.string.renwu_meixiayibu));
                    }
                    return;
                }
            }
            if (b == false) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
            if (taskProcedureList_xia.size() > 0 && taskProcedureList_xia != null) {

            } else {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
        }
    }

    /**
     * Returns true when any element contains str as a substring, not only when an element equals
     * it. For example, isHave([T, F], "F") is true and isHave([], "T") is false.
     */
    public static boolean isHave(List<String> strs, String str) {

        for (int i = 0; i < strs.size(); i++) {

            if (strs.get(i).indexOf(str) != -1) {

                return true;

            }

        }

        return false;

    }

    /**
     * Handles the scanner result. The requestCode is not inspected, and data with its extras must
     * be present whenever the result is RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            String scanResult = data.getExtras().getString("codedContent");
            if (!scanResult.equals("")) {
                // A result without a colon must itself match a pattern. It is used as is, without
                // upper-casing, and tagged with the scan source 扫一扫.
                if (!scanResult.contains(":")) {
                    if (scanResult.matches(pattern) || scanResult.matches(pattern2)) {
                        smecno = scanResult;
                        smecnotype = "扫一扫";
                        // skipLookupFor makes the text listener pass over this text once, because
                        // lookUpBoardCode is called directly below.
                        skipLookupFor = scanResult;
                        mEtSearchFor.setText(scanResult);
                        mEtSearchFor.setSelection(scanResult.length());
                        lookUpBoardCode();

                    } else {
                        ToastUtils.showToast("请扫描正确的二维码");
                    }
                } else {
                    // A result containing a colon is split by StringUtil.parseStringToList1, and
                    // the second element must match a pattern. A result whose list has fewer than
                    // two elements is rejected with the toast.
                    List<String> strings = StringUtil.parseStringToList1(scanResult, ":");
                    if (strings.size() > 1 && (strings.get(1).matches(pattern) || strings.get(1).matches(pattern2))) {
                        smecno = strings.get(1);
                        smecnotype = "扫一扫";
                        skipLookupFor = strings.get(1);
                        mEtSearchFor.setText(strings.get(1));
                        mEtSearchFor.setSelection(strings.get(1).length());
                        lookUpBoardCode();
                    } else {
                        ToastUtils.showToast("请扫描正确的二维码");
                    }
                }
            }
        }
    }


    /**
     * Handler for the PLATESWEEP event. It takes the text as a scanned number and looks it up at
     * once. skipLookupFor is not set, so the debounced listener looks the same text up a second
     * time.
     */
    @Receive("PLATESWEEP")
    public void onEvent(String text) {
        smecno = text;
        smecnotype = "扫一扫";
        mEtSearchFor.setText(text);
        mEtSearchFor.setSelection(text.length());
        lookUpBoardCode();
    }

    /**
     * Resolves smecno against the local board table. Related numbers for the current user, where
     * originalSmecnoEleno equals smecno, take priority and open the picker. Otherwise a row whose
     * smecnoEleno equals smecno shows its code and enables writing. With neither, the no-code
     * panel appears and writing stays disabled.
     */
    public void lookUpBoardCode() {
        strings.clear();
        // This exact-match query does not filter by user, unlike the related-number query below
        // and the cancel button of the picker.
        PrintingBoardBean exist = SQLite.select().from(PrintingBoardBean.class).where(PrintingBoardBean_Table.smecnoEleno.eq(smecno)).querySingle();
        List<PrintingBoardBean> list = SQLite.select().from(PrintingBoardBean.class).where(PrintingBoardBean_Table.originalSmecnoEleno.eq(smecno), PrintingBoardBean_Table.user.eq(UserStorage.getInstance().getUser().getManagerInfo().getUserId())).queryList();
        // When related numbers exist, the exact row is not shown here, even if it exists; the
        // picker's cancel button can still fall back to it.
        if (list != null && list.size() > 0) {
            for (PrintingBoardBean printingBoardBean : list) {
                strings.add(printingBoardBean.getSmecnoEleno());
            }
            showNumberPicker(strings);
        } else if (exist != null) {
            mTvCode.setVisibility(View.VISIBLE);
            mTvCode.setText(exist.getCode());
            mLlCodeNO.setVisibility(View.GONE);
            mTvEtNO.setVisibility(View.GONE);
            mBut.setEnabled(true);
            mBut.setBackgroundResource(R.drawable.btn);
        } else {
            mTvCode.setVisibility(View.GONE);
            mLlCodeNO.setVisibility(View.VISIBLE);
            mTvEtNO.setVisibility(View.GONE);
            mBut.setEnabled(false);
            mBut.setBackgroundResource(R.drawable.btn_hui);
        }
    }

    /**
     * Hides the first add icon and gives the other add icon the local-code image.
     */
    private void initCustomView() {
        mImgAdd1.setVisibility(View.GONE);
        mTianjia.setImageResource(R.mipmap.bendiyanzhengma);
    }

    /**
     * Builds the presenter from the application component.
     */
    @Override
    public PlateVerificationPresenter obtainPresenter() {
        return new PlateVerificationPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Opens the screen for a step code, passing the code as "type", the direction ("shang" back,
     * "xia" forward) as "step", and taskProcedureList_xia, then finishes this screen. A code
     * outside these cases starts nothing and keeps this screen open.
     */
    private void openStep(String code, String direction) {
        switch (code) {
            //反馈图片
            case "FEEDBACK_PICS":
                startActivity(new Intent(this, Feedback1Activity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //故障记录
            case "FAULT_RECORD":
                startActivity(new Intent(this, FaultRecordActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //写入易失数据
            case "WRITE_MEMORY":
                startActivity(new Intent(this, WriteMemoryActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_PARAM":
            case "READ_PARAM":
                startActivity(new Intent(this, WriteParamsActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //读取固件
            case "READ_FLASH":
                startActivity(new Intent(this, ReadWriteFlashActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_FLASH":
                startActivity(new Intent(this, ReadWriteFlashActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //普通判断
            case "JUDGE_BRANCH":
                startActivity(new Intent(this, OrdinaryJudgmentActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //描述操作
            case "DESCRIBE_PROCEDURE":
                startActivity(new Intent(this, BluetoothConnectionActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //程序信息
            case "READ_APPLICATION_INFO":
                startActivity(new Intent(this, ProgramInformationActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //高级判断
            case "HIGH_JUDGE":
                // A HIGH_JUDGE node has no screen of its own. Going back walks on to its parent
                // node, and going forward evaluates its conditions here.
                switch (direction) {
                    case "shang":
                        // Going back from the first step only shows a toast. Otherwise the parent
                        // node replaces the list, and openStep is called on it recursively, so a
                        // chain of judge nodes is skipped until a node with a screen is reached.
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
                        // Evaluating needs a write answer first. Without one, the list is cleared
                        // and only a toast is shown.
                        if (!writeCode.equals("")) {
                            HIGH_JUDGE();
                        } else {
                            taskProcedureList_xia.clear();
                            ToastUtils.showToast(getString(R.string.meishuju));
                        }
                        break;
                }
                break;
            case "USER_FEEDBACK":
                //用户反馈
                startActivity(new Intent(this, FeedbackActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_RUN_DURATION":
                //读取运行时间
                startActivity(new Intent(this, RunningstatisticsActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_PLATE_CODE":
                //写入印板验证码
                startActivity(new Intent(this, PlateVerificationActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            // The element-function step chooses its screen by the "option" in the node's dataJSON.
            // An option other than APPCondition or TaskConditionBag opens nothing.
            case "READ_ELE_FUNC_LIST":
                // 电梯功能清单
                JSONObject jsonObject = JSONObject.parseObject(taskProcedureList_xia.get(0).getDataJSON());
                if (jsonObject.get("option") != null) {
                    switch ("" + jsonObject.get("option")) {
                        case "APPCondition":
                            startActivity(new Intent(this, ElevatorFunctionActivity.class)
                                    .putExtra("type", code)
                                    .putExtra("step", direction)
                                    .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                            finish();
                            break;
                        case "TaskConditionBag":
                            startActivity(new Intent(this, ElevatorFunctionSweepListActivity.class)
                                    .putExtra("type", code)
                                    .putExtra("step", direction)
                                    .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                            finish();
                            break;
                    }
                }

                break;
            case "SETUP_CLOCK":
                startActivity(new Intent(this, SetTimeActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                //设置时钟
                break;
            case "READ_FAULT_CODE":
                //读取故障代码
                startActivity(new Intent(this, ErrorCodeActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "EMPTY_RUN_DURATION":
                //清空运行时间
                startActivity(new Intent(PlateVerificationActivity.this, RunningstatisticsActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_RUN_DURATION":
                //写入运行时间
                startActivity(new Intent(PlateVerificationActivity.this, RunningstatisticsActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_ELE200_STATUS":
                startActivity(new Intent(PlateVerificationActivity.this, ELE200StatusActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "ADJUST_FLOOR_DATA":
                //手动调节楼层预置表
                startActivity(new Intent(PlateVerificationActivity.this, FloorPresetTableActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "EXPORT_FLOOR_EXCEL":
                //导出楼层预置表
                startActivity(new Intent(PlateVerificationActivity.this, FloorPresetTableActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "IMPORT_FLOOR_EXCEL":
                //导入楼层预置表
                startActivity(new Intent(PlateVerificationActivity.this, FloorPresetTableActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_MEMORY":
                //读取易失数据
                startActivity(new Intent(PlateVerificationActivity.this, ReadMemoryActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "APPLICATION_PROCEDURE":
                //应用程序操作
                startActivity(new Intent(PlateVerificationActivity.this, ApplicationProceduresActivity.class)
                        .putExtra("type", code)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;

        }
    }

    /**
     * Bottom sheet with a wheel of the candidate numbers from lookUpBoardCode. Confirm applies
     * the wheel position; cancel falls back to an exact record.
     */
    private void showNumberPicker(List<String> strings) {
        // Built on every call, so each lookup with related numbers creates a new dialog, and a new
        // listener, over the same wheelpicker field.
        Dialog dialog = new Dialog(this, R.style.dialog);
        // 通过LayoutInflater来加载一个xml的布局文件作为一个View对象
        View view = LayoutInflater.from(this).inflate(R.layout.huadong_dialog, null);
        // 设置我们自己定义的布局文件作为弹出框的Content
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true); // 设置窗口外可点击取消
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //设置window属性
        WindowManager.LayoutParams lp = window.getAttributes();
        // FILL_PARENT has the same value as MATCH_PARENT, so with bottom gravity the sheet spans
        // the window width at the bottom of the screen.
        lp.width = WindowManager.LayoutParams.FILL_PARENT;   // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.BOTTOM;

        wheelpicker = (WheelPicker) view.findViewById(R.id.wheelpicker);
        wheelpicker.setData(strings);
        // The index starts at 0 for each new list, so confirming without scrolling applies the
        // first number.
        pickedIndex = 0;
        wheelpicker.setCyclic(false);

        wheelpicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                // pickedIndex is reset to 0 when the picker opens and is updated here as
                // the wheel moves.
                pickedIndex = position;

            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });

        TextView tv_quanxuan = (TextView) view.findViewById(R.id.tv_queren);
        TextView tv_quxiao = (TextView) view.findViewById(R.id.tv_quxiao);

        // Cancel falls back to a row matching smecno exactly for the current user. If none exists,
        // the display stays as it was before the picker opened.
        tv_quxiao.setOnClickListener((View v) -> {
            PrintingBoardBean exist = SQLite.select().from(PrintingBoardBean.class).where(PrintingBoardBean_Table.smecnoEleno.eq(smecno), PrintingBoardBean_Table.user.eq(UserStorage.getInstance().getUser().getManagerInfo().getUserId())).querySingle();
            if (exist != null) {
                mTvCode.setVisibility(View.VISIBLE);
                mLlCodeNO.setVisibility(View.GONE);
                mTvEtNO.setVisibility(View.GONE);
                mTvCode.setText(exist.getCode());
                mBut.setEnabled(true);
                mBut.setBackgroundResource(R.drawable.btn);
            }
            dialog.dismiss();
        });
        // Confirm moves the wheel to pickedIndex and then applies that entry through
        // applyPickedNumber.
        tv_quanxuan.setOnClickListener((View v) -> {
            wheelpicker.setSelectedItemPosition(pickedIndex);
            applyPickedNumber();
            dialog.dismiss();
        });
        window.setAttributes(lp);
        dialog.dismiss();
        dialog.show();
    }

    /**
     * Makes the picked number the current one. smecnotype keeps its previous value, and the new
     * text also reaches the debounced listener later.
     */
    private void applyPickedNumber() {
        smecno = wheelpicker.getData().get(pickedIndex) + "";
        mEtSearchFor.setText(wheelpicker.getData().get(pickedIndex) + "");
        mEtSearchFor.setSelection(smecno.length());
        // Any row with the picked number shows the code of the row returned by querySingle and
        // enables writing. With no row, the hint row is shown and writing is disabled.
        List<PrintingBoardBean> exist = SQLite.select().from(PrintingBoardBean.class).where(PrintingBoardBean_Table.smecnoEleno.eq(smecno)).queryList();
        if (exist.size() > 0) {
            mTvCode.setVisibility(View.VISIBLE);
            PrintingBoardBean printingBoardBean = SQLite.select().from(PrintingBoardBean.class).where(PrintingBoardBean_Table.smecnoEleno.eq(smecno)).querySingle();
            mTvCode.setText(printingBoardBean.getCode());
            mLlCodeNO.setVisibility(View.GONE);
            mTvEtNO.setVisibility(View.GONE);
            mBut.setEnabled(true);
            mBut.setBackgroundResource(R.drawable.btn);
        } else {
            mTvCode.setVisibility(View.GONE);
            mLlCodeNO.setVisibility(View.GONE);
            mTvEtNO.setVisibility(View.VISIBLE);
            mBut.setEnabled(false);
            mBut.setBackgroundResource(R.drawable.btn_hui);
        }
    }

    /**
     * Confirmation box. Confirm finishes this activity, and cancel only collapses the floating
     * menu.
     */
    protected void creatDialog(String string) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PlateVerificationActivity.this);
        builder.setMessage(string);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields of this class to views in the content layout.
        ButterKnife.bind(this);
    }
}
