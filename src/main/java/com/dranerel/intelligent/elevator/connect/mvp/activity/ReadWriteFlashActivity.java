/*
 * Reads a controller's flash over Bluetooth into a local text file, or writes a chosen file to it.
 * It runs either as a standalone tool (type "type") or as one step of a downloaded task
 * (READ_FLASH or WRITE_FLASH). The user gives a contract number matching pattern or pattern2 and
 * picks a P1 model, baud rate and module, and initCustomView enables the button once the mode's
 * fields are filled. The button sends "p1,baud,module,path," through JniBluetoothManager, and
 * @Receive handlers show progress in the shared dialog, log the result and, for reads, add folder
 * records. In task mode the floating buttons and openStep move between steps of quanBuList, and
 * hidden steps run alone and advance through autoNext.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.minedex.art.ble.JniBluetoothManager;
import com.minedex.art.mvp.BaseActivity;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.itheima.wheelpicker.WheelPicker;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lorsalix.apollo.core.annotations.Receive;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.bean.EleConnectStatus;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ProgramInformationBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ReWuBean;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.GsonUtil;
import com.dranerel.intelligent.elevator.connect.util.HideKeyBoard;
import com.dranerel.intelligent.elevator.connect.util.MD5Util;
import com.dranerel.intelligent.elevator.connect.util.SPutil;
import com.dranerel.intelligent.elevator.connect.util.SaveDeviceMessageInfo;
import com.dranerel.intelligent.elevator.connect.util.Singleton;
import com.dranerel.intelligent.elevator.connect.util.SingletonRenWu;
import com.dranerel.intelligent.elevator.connect.util.StringUtil;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import me.jessyan.art.mvp.IPresenter;

/**
 * Implements OnEditorActionListener so the keyboard's Done action on the number field reaches
 * onEditorAction, which validates the number and hides the keyboard; initType registers this
 * listener in every mode it sets up.
 */
public class ReadWriteFlashActivity extends BaseActivity implements TextView.OnEditorActionListener {


    /*
     * @description : 读写Flash界面
     * */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.et_search_for)
    EditText mEtSearchFor;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.img_saoyisao)
    ImageView mImgSaoyisao;
    @BindView(R.id.tv_p1)
    TextView mTvp1;
    @BindView(R.id.tv_btl)
    TextView mTvbtl;
    @BindView(R.id.tv_xie)
    TextView mTvxie;
    @BindView(R.id.tv_mokuai)
    TextView mTvmokuai;
    @BindView(R.id.tv_duqu)
    TextView mTvDuqu;
    @BindView(R.id.tv_lujing)
    TextView mTvlujing;


    @BindView(R.id.switch_btn)
    Switch mSwitchBtn;

    /**
     * The rows act as click targets wired in initCustomEvent: mLl1 opens the P1 model wheel, mLl2
     * toggles read and write mode, mLl3 opens the baud wheel and mLl4 the module picker. mLl5,
     * mLl6 and mLl7 are shown or hidden as the mode and save location change, and mLl8 is shown
     * only for the KCD-116X models in initModule.
     */
    @BindView(R.id.ll1)
    LinearLayout mLl1;
    @BindView(R.id.ll2)
    LinearLayout mLl2;
    @BindView(R.id.ll3)
    LinearLayout mLl3;
    @BindView(R.id.ll4)
    LinearLayout mLl4;
    @BindView(R.id.ll5)
    LinearLayout mLl5;
    @BindView(R.id.ll6)
    LinearLayout mLl6;
    @BindView(R.id.ll7)
    LinearLayout mLl7;
    @BindView(R.id.ll8)
    LinearLayout mLl8;
    /**
     * The single action button. It is enabled and given the normal background only by
     * initCustomView, and its click listener sends either request code 1001 (read) or 1003
     * (write), depending on readMode.
     */
    @BindView(R.id.but)
    Button mBut;


    /*-- -- * *- -- -- -- -- -- -- -- --- -- --- -

            fab  相关
--- - -- -- -- -- -- -- -- -- -- -- -- -- -- -- -- --- -- -- -- --- ---*/
    @BindView(R.id.ll)
    LinearLayout mLl;

    /**
     * mFab1 asks to end the task, mFab2 opens the task details, mFab3 goes to the previous step
     * and mFab4 to the next; all four are wired in initCustomEvent and only make sense when
     * quanBuList holds the task's steps.
     */
    @BindView(R.id.fab_1)
    FloatingActionButton mFab1;
    @BindView(R.id.fab_2)
    FloatingActionButton mFab2;
    @BindView(R.id.fab_3)
    FloatingActionButton mFab3;
    @BindView(R.id.fab_4)
    FloatingActionButton mFab4;
    @BindView(R.id.fab_menu)
    FloatingActionsMenu mFabMenu;




    /**
     * The instance that most recently reached onStart.
     */
    private static ReadWriteFlashActivity sLastStarted;

    @Override
    protected void onStart() {
        super.onStart();
        // Set to "1" while this screen is visible. onDestroy of the last started instance sets it
        // back to "0".
        sLastStarted = this;
        SPutil.setString(ReadWriteFlashActivity.this, "types", "1");
    }

    // true 为读取模式，false 为写入模式
    private boolean readMode;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_readwriteflash;
    }

    /**
     * Shared progress dialog for the request in flight. A new one is created for each manual
     * request and by initAutoOperation; showProgressDialog replaces its content on every progress
     * event, and both result handlers dismiss it, so it has to be set before any Bluetooth event
     * for this screen arrives.
     */
    private Dialog dialog;
    /**
     * Shared by setP1 and setBtv: each opening of either wheel dialog overwrites it, and the
     * confirm handler of that dialog reads the selected entry back from it.
     */
    private WheelPicker wheelpicker;
    /**
     * Folder id received through Flash_Name. It is the parent for reads saved with saveLocation 1.
     */
    private String id;
    /**
     * Current contract number. It is set by typing (after the text watcher validates it), by the
     * Done action, by a scan or by the FlashSweep event, and is set to "" when typed input fails
     * both patterns. It is written into the operation logs and used as the folder name in
     * duQuNeiCunTxT.
     */
    private String smecno;
    com.dranerel.intelligent.elevator.connect.util.Callback callBack;
    /**
     * Base name, without ".txt", of the local file for a read, or the module text for a write. A
     * manual read uses "<number>-<module>" or, with saveLocation 1, the path text;
     * bluetoothWriteCode rebuilds the local path from it when the result arrives, so it must not
     * change while a request is running.
     */
    private String readPath;
    /**
     * Set only in the WRITE_FLASH branch with option TaskConditionBag, from the step's file URL;
     * its name forms the "ZipName/<name>" write path sent by the button and by autoWriteOperation.
     */
    private File file;
    /**
     * Name of the file last chosen through the FLASH_XIE event.
     */
    private String fileName;
    private String ZipName;

    /**
     * How the number was obtained, "输入" for typed or "扫一扫" for scanned; the result handlers log it
     * as the contract gateway.
     */
    private String smecnotype;
    /**
     * Request string kept for the operation log. Reads append the 32-character MD5 returned by
     * MD5Util for the local target path; writes keep only the request fields.
     */
    private String reqLog;
    /**
     * Time text from TimeUtil.Time, stamped when a request is sent. The result handlers subtract
     * its stamp from the current one to get the logged interface time, and keep 0 if parsing
     * fails.
     */
    private String requestStartTime;
    /**
     * Raw response text for the log; for reads the MD5 of the local file path is appended after a
     * comma.
     */
    private String respLog;
    /**
     * Outcome of the last write ("writeSuccess", "writeFail", "setSuccess" or "md5Fail"), compared
     * by HIGH_JUDGE conditions on "writeFlash".
     */
    private String writeFlash;
    /**
     * Outcome of the last read ("readSuccess", "readFail" or "setFail"), compared by HIGH_JUDGE
     * conditions on "readState".
     */
    private String readState;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The HUD is built before initType because the hidden-task branches call
        // progressHUD.dismiss while initType runs.
        progressHUD = KProgressHUD.create(this)
                .setLabel("loading...")
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(SystemConstant.ProgressHUD.ANIMATION_SPEED)
                .setDimAmount(SystemConstant.ProgressHUD.DIM_AMOUNT);
        taskProcedureList.clear();
        // "type" is the standalone tool, while "READ_FLASH" and "WRITE_FLASH" come from a task
        // step. The value also decides what the back key and back icon do, and the WRITE_FLASH
        // branch with option APPCondition changes it to "type".
        type = getIntent().getStringExtra("type");
        // The steps passed by the previous screen; index 0 is this step. getSerializableExtra
        // gives null when the extra is absent, which is why onDestroy checks the list for null.
        taskProcedureList = (List<ReWuBean.DataBean.TaskProcedureListBean>) getIntent().getSerializableExtra("taskProcedureList_xia");
        mLl.setVisibility(View.GONE);
        // Read before initType so that the number saved by setSP on an earlier visit can be put
        // back after setup.
        String savedContractNo = getSP(ReadWriteFlashActivity.this);
        delete.setVisibility(View.GONE);

        // Fetched before initType because both task branches read "taskName" from this singleton
        // for the operation log.
        mSingleton = Singleton.getInstance();

        initType(type);

        showTipDialog();
        // 存有上次输入的合同号梯号时回填
        if (!savedContractNo.equals("")) {
            // initType has already subscribed the text watcher, which skips only the initial
            // emission, so this setText passes the restored number through onNext after the
            // debounce, where it is validated, uppercased and saved again.
            mEtSearchFor.setText(savedContractNo);
            delete.setVisibility(View.VISIBLE);
        }
    }

    private Singleton mSingleton;


    /**
     * 根据节点执行以下操作
     *
     * @param type
     */
    private void initType(String type) {
        // Clears the field together with the number and its source; the text watcher then hides
        // the delete icon when it sees the empty text.
        delete.setOnClickListener(view -> {
            mEtSearchFor.setText("");
            smecnotype = "";
            smecno = "";
        });

        // skip(1) drops the emission of the field's current text at subscription, and debounce
        // waits until typing pauses for DEBOUNCE_TIME ms. The filter lets every string through,
        // since a trimmed length is never below 0, so empty text is handled in onNext. observeOn
        // moves onNext to the main thread because it changes views.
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
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        String s = charSequence.toString().trim();
                        if (s.equals("")) {
                            delete.setVisibility(View.GONE);
                        } else {
                            delete.setVisibility(View.VISIBLE);
                            // Lower-case input still matches because \w accepts it, and it is
                            // uppercased before use: "12abc34-def-5" matches pattern and becomes
                            // "12ABC34-DEF-5". Valid numbers are saved with setSP for the next
                            // visit, and the button state is checked again.
                            if (s.matches(pattern) || s.matches(pattern2)) {
                                smecno = s.toUpperCase();
                                Log.d("onEditorAction: ", "" + smecno);
                                smecnotype = "输入";
                                mEtSearchFor.setSelection(s.length());
                                setSP(ReadWriteFlashActivity.this, smecno);
                                initCustomView();
                            } else {
                                // Invalid text stays in the field but clears smecno, so the logs
                                // and folder records do not take a half-typed number.
                                smecno = "";
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


        // "shang" when this step was reached through the previous-step button, "xia" when reached
        // through the next-step button; hidden steps use it to choose which way to move.
        String step = getIntent().getStringExtra("step");
        switch (type) {
            // Standalone read: the model and baud lists are filled, the task menu is hidden, and
            // the button starts disabled until initCustomView finds every field filled.
            case "type":
                readMode = true;
                mFabMenu.setVisibility(View.GONE);
                stringList.clear();
                btlList.clear();
                stringList.add("P203778B000GXX");
                stringList.add("P203778B000GXXX");
                stringList.add("ZKCD-10XX");
                stringList.add("KCD-116X-VFGLC");
                stringList.add("KCD-116X-VFGLC-II");
                stringList.add("J631704B000");
                stringList.add("J631728B000");
                btlList.add("115200");
                btlList.add("38400");
                btlList.add("9600");
                mEtSearchFor.setOnEditorActionListener(this);
                mEtSearchFor.setTransformationMethod(new HideKeyBoard.UpperCaseTransformationMethod());
                mBut.setEnabled(false);
                mBut.setBackgroundResource(R.drawable.btn_hui);
                mTitle.setText("读取Flash");
                initCustomView();
                initCustomEvent();
                break;
            case "READ_FLASH":
                SingletonRenWu.getInstance().get("list");
                StringBuffer sb = new StringBuffer();
                ZipName = SPutil.getString(ReadWriteFlashActivity.this, "ZipName", ZipName);
                Log.d("onBindViewHolder: ", HttpApi.LuJing + "/" + ZipName + "/" + ZipName + ".txt");
                Reader in = null;   //读字节每次回返回一个字节的ASCII码，读字符每次回返回一个字面的整型数据
                try {
                    // The task definition is read char by char as UTF-8 into sb. If the file is
                    // missing, the exception is printed and sb stays empty, and the parse result
                    // decides whether the screen stays open.
                    FileInputStream fileInputStream = new FileInputStream(HttpApi.LuJing + "/" + ZipName + "/" + ZipName + ".txt");
                    InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, "UTF-8");
                    in = new BufferedReader(inputStreamReader);
                    int ch;
                    while ((ch = in.read()) > -1) {
                        sb.append((char) ch);
                    }
                    in.close();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ReWuBean.DataBean dataBean = GsonUtil.GsonToBean(sb.toString(), ReWuBean.DataBean.class);
                // Without the task's step list the previous and next buttons cannot work, so the
                // screen closes.
                if (dataBean == null) {
                    ToastUtils.showToast("任务文件读取失败");
                    finish();
                    return;
                }
                // quanBuList holds every step of the task. mFab3, mFab4 and HIGH_JUDGE link steps
                // through it by matching nodeCode against parentCode.
                quanBuList.addAll(dataBean.getTaskProcedureList());
                readMode = true;
                JSONObject jsonObject = JSONObject.parseObject(taskProcedureList.get(0).getDataJSON());
                // With hideTask "hideYes" the step runs without user input. Coming back from a
                // later step ("shang") it skips straight to the previous one, and otherwise it
                // starts the read at once.
                if (jsonObject.get("hideTask") != null && jsonObject.get("hideTask").toString().equals("hideYes")) {
                    if (step.equals("shang")) {
                        // auto is set and initCustomEvent runs first so that mFab3 has its
                        // listener before callOnClick; the return skips the rest of the setup
                        // because mFab3 opens another step and finishes this one.
                        auto = true;
                        progressHUD.dismiss();
                        initCustomEvent();
                        mFab3.callOnClick();
                        return;
                    }

                    autoReadOperation(jsonObject);
                } else {
                    // A visible step shows the configured P1 model, baud rate and module; the rows
                    // are disabled below, so only these values are sent.
                    mTvp1.setText("" + jsonObject.get("p1Type"));
                    mTvbtl.setText("" + jsonObject.get("baudRate"));
                    List<String> moduleList = (List) jsonObject.get("module");//模块
                    String module = "";
                    if (moduleList != null) {
                        // Both branches assign, so the loop keeps the last list entry: ["CC-全部",
                        // "CC-程序"] gives "CC-程序", while a null or empty list leaves "".
                        for (int i = 0; i < moduleList.size(); i++) {
                            if (i == 0) {
                                module = moduleList.get(i);
                            } else {
                                module = moduleList.get(i);
                            }
                        }
                    }
                    mTvmokuai.setText(module);
                }
                // Task number, node sequence and task name are kept for the operation logs written
                // by the result handlers.
                taskNumber = taskProcedureList.get(0).getTaskNumber();
                stepCode = taskProcedureList.get(0).getNodeSeq();
                stepName = mSingleton.get("taskName").toString();
                mTvDuqu.setText("读取");
                // The configured values are locked: model, mode, baud and module rows, file and
                // path fields, and the save switch are disabled.
                mSwitchBtn.setEnabled(false);
                mLl1.setEnabled(false);
                mLl2.setEnabled(false);
                mLl3.setEnabled(false);
                mLl4.setEnabled(false);
                mTvxie.setEnabled(false);
                mTvlujing.setEnabled(false);
                mSwitchBtn.setEnabled(false);
                // Clears the number field here; initData later restores the saved number into it.
                mEtSearchFor.setText("");
                mFabMenu.setVisibility(View.VISIBLE);
                mEtSearchFor.setOnEditorActionListener(this);
                mEtSearchFor.setTransformationMethod(new HideKeyBoard.UpperCaseTransformationMethod());
                mBut.setEnabled(false);
                mBut.setText("读取");
                mBut.setBackgroundResource(R.drawable.btn_hui);
                mTitle.setText("读取Flash");
                initCustomView();
                initCustomEvent();
                break;
            // Same loading of the task file as READ_FLASH, but this step writes, and the step name
            // becomes the title.
            case "WRITE_FLASH":
                SingletonRenWu.getInstance().get("list");
                StringBuffer stringBuffer = new StringBuffer();
                ZipName = SPutil.getString(ReadWriteFlashActivity.this, "ZipName", ZipName);
                Reader ins = null;   //读字节每次回返回一个字节的ASCII码，读字符每次回返回一个字面的整型数据
                try {
                    FileInputStream fis = new FileInputStream(HttpApi.LuJing + "/" + ZipName + "/" + ZipName + ".txt");
                    InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                    ins = new BufferedReader(isr);
                    int ch;
                    while ((ch = ins.read()) > -1) {
                        stringBuffer.append((char) ch);
                    }
                    ins.close();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                taskNumber = taskProcedureList.get(0).getTaskNumber();
                stepCode = taskProcedureList.get(0).getNodeSeq();
                stepName = mSingleton.get("taskName").toString();
                mTitle.setText(taskProcedureList.get(0).getStepName());
                ReWuBean.DataBean dataBeans = GsonUtil.GsonToBean(stringBuffer.toString(), ReWuBean.DataBean.class);
                if (dataBeans == null) {
                    ToastUtils.showToast("任务文件读取失败");
                    finish();
                    return;
                }
                quanBuList.addAll(dataBeans.getTaskProcedureList());
                readMode = false;
                ZipName = SPutil.getString(ReadWriteFlashActivity.this, "ZipName", ZipName);
                JSONObject jsonObjectxieru = JSONObject.parseObject(taskProcedureList.get(0).getDataJSON());
                // "APPCondition" lets the user choose model, baud, module and file as in the
                // standalone tool, but in write mode. "TaskConditionBag" takes all of them, and
                // the file, from the step. With no option nothing beyond the title is set up.
                if (jsonObjectxieru.get("option") != null) {
                    String option = jsonObjectxieru.get("option").toString();
                    switch (option) {
                        case "APPCondition":
                            stringList.clear();
                            btlList.clear();
                            stringList.add("P203778B000GXX");
                            stringList.add("P203778B000GXXX");
                            stringList.add("ZKCD-10XX");
                            stringList.add("KCD-116X-VFGLC");
                            stringList.add("KCD-116X-VFGLC-II");
                            stringList.add("J631704B000");
                            stringList.add("J631728B000");
                            btlList.add("115200");
                            btlList.add("38400");
                            btlList.add("9600");
                            mEtSearchFor.setOnEditorActionListener(this);
                            mEtSearchFor.setTransformationMethod(new HideKeyBoard.UpperCaseTransformationMethod());
                            mBut.setEnabled(false);
                            mBut.setBackgroundResource(R.drawable.btn_hui);
                            mLl2.setEnabled(false);
                            mTvDuqu.setText("写入");
                            mBut.setText("写入");
                            mLl5.setVisibility(View.GONE);
                            mLl6.setVisibility(View.GONE);
                            mLl7.setVisibility(View.VISIBLE);
                            // Switching type to "type" makes back finish without a prompt and
                            // makes the button's write branch send the mTvxie file name, since
                            // file is only set for TaskConditionBag.
                            this.type = "type";
                            initCustomView();
                            initCustomEvent();
                            break;
                        case "TaskConditionBag":
                            // The step's file URL gives the file whose name is sent as
                            // "ZipName/<name>".
                            String fileURL = taskProcedureList.get(0).getFileURL().toString();
                            file = new File(fileURL);

                            // Same hidden-step handling as READ_FLASH, but it starts an automatic
                            // write.
                            if (jsonObjectxieru.get("hideTask") != null && jsonObjectxieru.get("hideTask").toString().equals("hideYes")) {
                                if (step.equals("shang")) {
                                    auto = true;
                                    progressHUD.dismiss();
                                    initCustomEvent();
                                    mFab3.callOnClick();
                                    return;
                                }

                                autoWriteOperation(jsonObjectxieru);
                            } else {
                                mTvp1.setText("" + jsonObjectxieru.get("p1Type"));
                                mTvbtl.setText("" + jsonObjectxieru.get("baudRate"));
                                List<String> list = (List) jsonObjectxieru.get("module");//模块
                                String mokuai = "";
                                if (list != null) {
                                    for (int i = 0; i < list.size(); i++) {
                                        if (i == 0) {
                                            mokuai = list.get(i);
                                        } else {
                                            mokuai = list.get(i);
                                        }
                                    }
                                }
                                Log.d("initType: ", file.getName());
                                // The configured file name fills mTvxie, which initCustomView
                                // needs to be non-empty before it enables the write button.
                                mTvxie.setText("" + jsonObjectxieru.get("saveFile"));
                                mTvmokuai.setText(mokuai);
                            }
                            mTvDuqu.setText("写入");
                            mSwitchBtn.setEnabled(false);
                            mLl1.setEnabled(false);
                            mLl2.setEnabled(false);
                            mLl3.setEnabled(false);
                            mLl4.setEnabled(false);
                            mTvxie.setEnabled(false);
                            mTvlujing.setEnabled(false);
                            mSwitchBtn.setEnabled(false);
                            mLl5.setVisibility(View.GONE);
                            mLl6.setVisibility(View.GONE);
                            mLl7.setVisibility(View.VISIBLE);
                            mEtSearchFor.setText("");
                            mFabMenu.setVisibility(View.VISIBLE);
                            mEtSearchFor.setOnEditorActionListener(this);
                            mEtSearchFor.setTransformationMethod(new HideKeyBoard.UpperCaseTransformationMethod());
                            mBut.setEnabled(false);
                            mBut.setText("写入");
                            mBut.setBackgroundResource(R.drawable.btn_hui);
                            initCustomView();
                            initCustomEvent();
                            break;
                    }
                }

                break;
        }

    }

    /**
     * Prepares an automatic run: auto makes the result handlers call autoNext. The delayed
     * runnable calls autoNext after 120000 ms (two minutes) even if no result arrives, and
     * onDestroy removes it.
     */
    private void initAutoOperation() {
        auto = true;
        showLoading();

        mHandler = new Handler();
        autoNextTimeout = new Runnable() {
            public void run() {
                autoNext();
            }
        };
        mHandler.postDelayed(autoNextTimeout, 120000);

        // The automatic read builds its file name from the field text, so the saved number is put
        // back here before autoReadOperation reads it.
        String savedContractNo = getSP(ReadWriteFlashActivity.this);
        if (!savedContractNo.equals("")) {
            mEtSearchFor.setText(savedContractNo);
            delete.setVisibility(View.VISIBLE);
        }
        // The result and progress handlers call showProgressDialog and dialog.dismiss on this field, so
        // it has to exist before a request is sent.
        dialog = new Dialog(ReadWriteFlashActivity.this, R.style.dialog1);
        dialog.show();
    }

    /**
     * Builds the same request as a manual read with saveLocation 0. Example: model "ZKCD-10XX",
     * baud "115200", module "CC-全部", number "12ABC34-DEF-5" give
     * "ZKCD-10XX,115200,CC-全部,12ABC34-DEF-5-CC-全部.txt,". The module is the last entry of the
     * step's module list, as in initType.
     */
    private void autoReadOperation(JSONObject jsonObjectxieru) {
        initAutoOperation();
        List<String> list = (List) jsonObjectxieru.get("module");//模块
        String mokuai = "";
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    mokuai = list.get(i);
                } else {
                    mokuai = list.get(i);
                }
            }
        }

        readPath = mEtSearchFor.getText().toString() + "-" + mokuai;
        String p1Data = "" + jsonObjectxieru.get("p1Type");
        String btlData = "" + jsonObjectxieru.get("baudRate");
        String mlData = readPath + ".txt";
        String datas = p1Data + "," + btlData + "," + mokuai + "," + mlData + ",";
        reqLog = datas + MD5Util.md5Decode32(HttpApi.LuJing + "/" + readPath + ".txt");
        JniBluetoothManager.getInstance().getData(1001, datas, datas.getBytes());
        Log.d("initCustomEvent111: ", datas);
    }

    /**
     * Starts a write from the step's configuration without user input. Example: module "CC-程序",
     * ZipName "pkg" and file "/a/b/app.bin" send "<p1>,<baud>,CC-程序,pkg/app.bin,". It needs file,
     * so it is only reached from the TaskConditionBag branch.
     */
    private void autoWriteOperation(JSONObject jsonObjectxieru) {
        initAutoOperation();

        List<String> list = (List) jsonObjectxieru.get("module");//模块
        String mokuai = "";
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    mokuai = list.get(i);
                } else {
                    mokuai = list.get(i);
                }
            }
        }

        readPath = mokuai;
        String p1Data = "" + jsonObjectxieru.get("p1Type");
        String btlData = "" + jsonObjectxieru.get("baudRate");
        String mlData = ZipName + "/" + file.getName();

        String datas =
                p1Data + "," + btlData + "," + mokuai + "," + mlData + ",";
        reqLog = datas;
        Log.d("initCustomEvent0000 ", datas);
        // Request code 1003 is the one the manual write button sends. requestStartTime is stamped
        // after sending and is used as the start of the logged interface time.
        JniBluetoothManager.getInstance().getData(1003, datas, datas.getBytes());
        requestStartTime = TimeUtil.Time();
    }

    /**
     * The two accepted number forms, for example "12ABC34-DEF-5" for pattern and "12ABC-1234-5"
     * for pattern2; the last part has one or two digits, and \w also accepts lower case and
     * underscores.
     */
    String pattern = "\\d{2}\\w{3}\\d{2}-\\w{3}-\\d{1,2}";
    String pattern2 = "\\d{2}\\w{3}-\\d{4}-\\d{1,2}";

    /**
     * Created only by initAutoOperation, so it stays null in manual use; onDestroy checks it
     * before removing the timeout.
     */
    private Handler mHandler;
    private Runnable autoNextTimeout;

    /**
     * 将读取内容写入txt文件并保存文件记录
     *
     * @param
     */
    private void duQuNeiCunTxT(String info) {

        List<Integer> RepeatNo = new ArrayList<>();
        RepeatNo.clear();
        boolean saved = SaveDeviceMessageInfo.writeTxtToFile(info, HttpApi.LuJing + "/", readPath + ".txt");

        if (saved) {
            if (saveLocation == 0) {
                String path = HttpApi.LuJing + "/" + readPath + ".txt";
                List<LocalFolderBean> beanList = SQLite
                        .select()
                        .from(LocalFolderBean.class)
                        .where(LocalFolderBean_Table.fileName.eq(smecno))
                        .and(LocalFolderBean_Table.pfileId.eq("2"))
                        .queryList();

                if (beanList.size() == 0) {
                    LocalFolderBean bean = new LocalFolderBean();
                    bean.setFileName(smecno);
                    bean.setFileType("pkg");
                    bean.setPfileId("2");
                    bean.setCreationDate(TimeUtil.Time());
                    bean.save();
                }
                // Looks up the folder by name only, so it finds the record created just above when
                // none existed; its id becomes the parent id of the file record.
                LocalFolderBean bean1 = SQLite
                        .select()
                        .from(LocalFolderBean.class)
                        .where(LocalFolderBean_Table.fileName.eq(smecno))
                        .querySingle();


                SQLite
                        .select()
                        .from(LocalFolderBean.class)
                        .where(LocalFolderBean_Table.fileName.eq(readPath))
                        .queryList();

                LocalFolderBean fileRecord = new LocalFolderBean();

                RepeatNo.clear();
                if (beanList.size() > 0) {
                    for (int x = 0; x < beanList.size(); x++) {
                        int m = beanList.get(x).getRepeatNo();
                        RepeatNo.add(m);
                    }

                    Integer maxRepeatNo = RepeatNo.get(0);

                    for (int k = 0; k < RepeatNo.size(); k++) {
                        if (RepeatNo.get(k) > maxRepeatNo) {
                            maxRepeatNo = RepeatNo.get(k);
                        }
                    }

                    // Example: repeatNo values 0 and 2 give 3 for the new record.
                    maxRepeatNo++;
                    fileRecord.setFileName(readPath);
                    fileRecord.setFileType(type);
                    fileRecord.setPage(path);
                    fileRecord.setRepeatNo(maxRepeatNo);
                    fileRecord.setUser(UserStorage.getInstance().getUser().getManagerInfo().getUserId() + "");
                    fileRecord.setPfileId(String.valueOf(bean1.getId()));
                    fileRecord.setPageSize("0.00");
                    fileRecord.setCreationDate(TimeUtil.Time());
                    fileRecord.save();
                } else if (beanList.size() == 0) {
                    fileRecord.setFileName(readPath);
                    fileRecord.setFileType(type);
                    fileRecord.setPage(path);
                    fileRecord.setUser(UserStorage.getInstance().getUser().getManagerInfo().getUserId() + "");
                    fileRecord.setRepeatNo(0);
                    fileRecord.setPfileId(String.valueOf(bean1.getId()));
                    fileRecord.setPageSize("0.00");
                    fileRecord.setCreationDate(TimeUtil.Time());
                    fileRecord.save();
                }
            }
            ToastUtils.showToast("保存成功");
        }
    }

    public void showTipDialog() {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(ReadWriteFlashActivity.this);
        normalDialog.setMessage("请确保P1板处于读写flash状态");
        normalDialog.setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
        });
        normalDialog.show();
    }


    /**
     * Each progress event inflates a fresh layout into the shared dialog, so the bar, label and
     * cancel listener are rebuilt every time. daima is a percentage: 45 sets the bar to 45 and
     * shows "45%". type picks the cancel request, 1004 with "NULL" for reads ("1") and 1005 for
     * writes ("2"), after which the dialog closes.
     */
    public void showProgressDialog(int daima, String tltie, String type) {
        View mRootView = LayoutInflater.from(ReadWriteFlashActivity.this).inflate(R.layout.flash_dialog, null);
        dialog.setContentView(mRootView);
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        TextView guzhangdaima = mRootView.findViewById(R.id.guzhangdaima);
        TextView quxiao = mRootView.findViewById(R.id.quxiao);
        TextView tv_tltie = mRootView.findViewById(R.id.tv_tltie);
        tv_tltie.setText(tltie);
        ProgressBar progressBar = mRootView.findViewById(R.id.progress_bar_h);
        progressBar.setProgress(daima);
        guzhangdaima.setText(daima + "%");

        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        quxiao.setOnClickListener(view -> {
            if (type.equals("1")) {
                JniBluetoothManager.getInstance().getData(1004, "NULL", "".getBytes());
            } else if (type.equals("2")) {
                JniBluetoothManager.getInstance().getData(1005, "NULL", "".getBytes());
            }

            dialog.dismiss();
        });
    }


    /**
     * P1 model names and baud rates shown in the wheel dialogs; filled by the standalone and
     * APPCondition setups and left empty in steps with fixed values.
     */
    private List<String> stringList = new ArrayList<>();
    private List<String> btlList = new ArrayList<>();

    /**
     * 读取flash进度
     *
     * @param date
     */
    @Receive("Bluetooth_DuFlashJinDu")
    public void Bluetooth_DuFlashJinDu(String date) {

        // The payload is the percentage as decimal text; Integer.parseInt throws
        // NumberFormatException on anything else.
        showProgressDialog(Integer.parseInt(date), "读取Flash的进度: ", "1");
    }

    /**
     * 写入flash进度
     *
     * @param date
     */
    @Receive("Bluetooth_XieFlashJinDu")
    public void Bluetooth_XieFlashJinDu(String date) {

        showProgressDialog(Integer.parseInt(date), "写入Flash的进度: ", "2");
    }

    /**
     * 写入flash返回状态
     *
     * @param data
     */
    @Receive("Bluetooth_XieFlash")
    public void Bluetooth_XieFlash(String data) {
        // The first comma-separated field is the status: "F2" success, "F1" failure, "F0"
        // baud-rate failure and "F3" MD5 mismatch. Each sets writeFlash for HIGH_JUDGE and shows a
        // dialog, and only success writes an operation log.
        respLog = data;
        List<String> str = StringUtil.parseStringToList(data, ",");

        if (str.get(0).equals("F2")) {
            writeFlash = "writeSuccess";

            Dialog("写入成功,如果无需再进行写Flash操作，请退出写Flash模式，并用APP重新连接P1板。" +
                    "否则可能会触发写Flash异常");

            int InterfaceTime = 0;

            try {
                InterfaceTime = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(requestStartTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            AddOperationLogBean log = new AddOperationLogBean();
            log.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());
            log.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());
            log.setLogName("写Flash");
            log.setBluetoothMac(EleConnectStatus.getInstance().getBleDevice().getMac());
            log.setEleContractNo(smecno);
            log.setFunctionId("writeFlash");
            log.setContractGetway(smecnotype);
            log.setCreateTime("" + TimeUtil.Time());
            log.setInterfaceTime("" + InterfaceTime);
            log.setTaskNo(taskNumber);
            log.setTaskStepNo(stepCode);
            log.setTaskName(stepName);
            log.setRequestType(reqLog);
            log.setResponseType(respLog);
            log.save();
        } else if (str.get(0).equals("F1")) {
            writeFlash = "writeFail";
            Dialog("写入失败");
        } else if (str.get(0).equals("F0")) {
            writeFlash = "setSuccess";
            Dialog("设置波特率失败");
        } else if (str.get(0).equals("F3")) {
            writeFlash = "md5Fail";
            Dialog("MD5码不匹配");
        }
        // The progress dialog closes whatever the status, including an unknown code; in automatic
        // mode the screen then moves to the next step.
        dialog.dismiss();

        if(auto) {
            autoNext();
        }
    }


    /**
     * 收到蓝牙返回的值
     *
     * @param data
     */
    @Receive("Bluetooth_DuFlash")
    public void bluetoothWriteCode(String data) {
        // Read result. The second field of an "F2" response is the file size in bytes: 1572864 /
        // (1024 × 1024) = 1.5, stored as "1.50". On success the operation is logged, a "pkg"
        // folder named after the field text is made under pfileId "2" for the current user if
        // missing, and a file record is added below.
        dialog.dismiss();

        String respPath = HttpApi.LuJing + "/" + readPath + ".txt";
        respLog = data + "," + MD5Util.md5Decode32(respPath);

        List<String> str = StringUtil.parseStringToList(data, ",");
        if (str.get(0).equals("F2")) {
            //读取成功。
            //初始化 保留两位小数
            DecimalFormat df = new DecimalFormat("0.00");
            int size = Integer.parseInt(str.get(1));//文件大小
            double sizeMb = size / (1024.0 * 1024.0);

            String fileSize = df.format(sizeMb);


            int InterfaceTime = 0;

            try {
                InterfaceTime = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(requestStartTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            AddOperationLogBean log = new AddOperationLogBean();
            log.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());
            log.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());
            log.setLogName("读Flash");
            log.setBluetoothMac(EleConnectStatus.getInstance().getBleDevice().getMac());
            log.setEleContractNo(smecno);
            log.setFunctionId("readFlash");
            log.setContractGetway(smecnotype);
            log.setCreateTime("" + TimeUtil.Time());
            log.setInterfaceTime("" + InterfaceTime);
            log.setTaskNo(taskNumber);
            log.setTaskStepNo(stepCode);
            log.setTaskName(stepName);
            log.setRequestType(reqLog);
            log.setResponseType(respLog);
            log.save();

            Dialog("读取成功");
            readState = "readSuccess";
            // Folder lookup is by field text, parent "2" and user id, so each user gets their own
            // folder per number; bean1 re-reads it so a just-saved folder has its id.
            List<LocalFolderBean> folderBeans = new ArrayList<>();

            folderBeans = SQLite
                    .select()
                    .from(LocalFolderBean.class)
                    .where(LocalFolderBean_Table.fileName.eq(mEtSearchFor.getText().toString()))
                    .and(LocalFolderBean_Table.pfileId.eq("2"))
                    .and(LocalFolderBean_Table.user.eq(UserStorage.getInstance().getUser().getManagerInfo().getUserId()))
                    .queryList();
            LocalFolderBean bean = new LocalFolderBean();

            if (folderBeans.size() == 0) {
                bean.setFileName(mEtSearchFor.getText().toString());
                bean.setFileType("pkg");
                bean.setUser(UserStorage.getInstance().getUser().getManagerInfo().getUserId() + "");
                bean.setPfileId("2");
                bean.setCreationDate(TimeUtil.Time());
                bean.save();
            }

            LocalFolderBean bean1 = SQLite
                    .select()
                    .from(LocalFolderBean.class)
                    .where(LocalFolderBean_Table.fileName.eq(mEtSearchFor.getText().toString()))
                    .and(LocalFolderBean_Table.pfileId.eq("2"))
                    .and(LocalFolderBean_Table.user.eq(UserStorage.getInstance().getUser().getManagerInfo().getUserId()))
                    .querySingle();

            RepeatNo.clear();
            // With saveLocation 0 the record goes under the number's own folder. With saveLocation 1 it goes under
            // the folder id received through Flash_Name.
            if (saveLocation == 0) {
                String path = HttpApi.LuJing + "/" + readPath + ".txt";
                List<LocalFolderBean> folderBeans2 = SQLite
                        .select()
                        .from(LocalFolderBean.class)
                        .where(LocalFolderBean_Table.fileName.eq(readPath))
                        .and(LocalFolderBean_Table.pfileId.eq(String.valueOf(bean1.getId())))
                        .and(LocalFolderBean_Table.user.eq(UserStorage.getInstance().getUser().getManagerInfo().getUserId()))
                        .queryList();

                LocalFolderBean fileRecord = new LocalFolderBean();
                RepeatNo.clear();
                // repeatNo counts reads with the same name in the same folder for this user: none
                // gives 0, existing values 0 and 1 give 2.
                if (folderBeans2.size() > 0) {
                    for (int x = 0; x < folderBeans2.size(); x++) {
                        int m = folderBeans2.get(x).getRepeatNo();
                        RepeatNo.add(m);
                    }

                    Integer maxRepeatNo = RepeatNo.get(0);

                    for (int k = 0; k < RepeatNo.size(); k++) {
                        if (RepeatNo.get(k) > maxRepeatNo) {
                            maxRepeatNo = RepeatNo.get(k);
                        }
                    }
                    maxRepeatNo++;

                    fileRecord.setFileName(readPath);
                    fileRecord.setFileType("txt");
                    fileRecord.setPage(path);
                    fileRecord.setUser(UserStorage.getInstance().getUser().getManagerInfo().getUserId() + "");
                    fileRecord.setRepeatNo(maxRepeatNo);
                    fileRecord.setPfileId(String.valueOf(bean1.getId()));
                    fileRecord.setPageSize(fileSize);
                    fileRecord.setCreationDate(TimeUtil.Time());
                    fileRecord.save();
                } else if (folderBeans2.size() == 0) {
                    fileRecord.setFileName(readPath);
                    fileRecord.setFileType("txt");
                    fileRecord.setUser(UserStorage.getInstance().getUser().getManagerInfo().getUserId() + "");
                    fileRecord.setPage(path);
                    fileRecord.setRepeatNo(0);
                    fileRecord.setPfileId(String.valueOf(bean1.getId()));
                    fileRecord.setPageSize(fileSize);
                    fileRecord.setCreationDate(TimeUtil.Time());
                    fileRecord.save();
                }

            } else {
                String path = HttpApi.LuJing + "/" + readPath + ".txt";
                RepeatNo.clear();

                // Same repeatNo rule as above, but the parent is the id received through
                // Flash_Name instead of the number's folder.
                List<LocalFolderBean> matchingRecords = SQLite
                        .select()
                        .from(LocalFolderBean.class)
                        .where(LocalFolderBean_Table.fileName.eq(readPath))
                        .and(LocalFolderBean_Table.pfileId.eq(id))
                        .and(LocalFolderBean_Table.user.eq(UserStorage.getInstance().getUser().getManagerInfo().getUserId()))
                        .queryList();
                if (matchingRecords.size() > 0) {
                    for (int x = 0; x < matchingRecords.size(); x++) {
                        int m = matchingRecords.get(x).getRepeatNo();
                        RepeatNo.add(m);
                    }

                    Integer maxRepeatNo = RepeatNo.get(0);

                    for (int k = 0; k < RepeatNo.size(); k++) {
                        if (RepeatNo.get(k) > maxRepeatNo) {
                            maxRepeatNo = RepeatNo.get(k);
                        }
                    }
                    maxRepeatNo++;
                    LocalFolderBean fileRecord = new LocalFolderBean();
                    fileRecord.setFileName(readPath);
                    fileRecord.setFileType("txt");
                    fileRecord.setPage(path);
                    fileRecord.setRepeatNo(maxRepeatNo);
                    fileRecord.setUser(UserStorage.getInstance().getUser().getManagerInfo().getUserId() + "");
                    fileRecord.setPfileId(id);
                    fileRecord.setPageSize(fileSize);
                    fileRecord.setCreationDate(TimeUtil.Time());
                    fileRecord.save();
                } else if (matchingRecords.size() == 0) {
                    LocalFolderBean fileRecord = new LocalFolderBean();
                    fileRecord.setFileName(readPath);
                    fileRecord.setFileType("txt");
                    fileRecord.setPage(path);
                    fileRecord.setUser(UserStorage.getInstance().getUser().getManagerInfo().getUserId() + "");
                    fileRecord.setRepeatNo(0);
                    fileRecord.setPfileId(id);
                    fileRecord.setPageSize(fileSize);
                    fileRecord.setCreationDate(TimeUtil.Time());
                    fileRecord.save();
                }
            }
        } else if (str.get(0).equals("F1")) {
            // Failure statuses only set readState and show a dialog; no file record or log is
            // written.
            readState = "readFail";
            Dialog("读取失败");
        } else if (str.get(0).equals("F0")) {
            readState = "setFail";
            Dialog("设置波特率失败");
        }

        // In automatic mode the screen moves on whatever the read status.
        if(auto) {
            autoNext();
        }
    }

    /**
     * Moves on by pressing the next-step button, so the usual next-step logic in mFab4 chooses
     * where to go.
     */
    private void autoNext() {
        hideLoading();
        mFab4.callOnClick();
    }

    /**
     * Modal message box that can only be closed with its confirm button; it does not close the
     * screen.
     */
    public void Dialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ReadWriteFlashActivity.this);
        builder.setMessage(message);

        builder.setCancelable(false);
        builder.setTitle(getString(R.string.prompt));

        builder.setPositiveButton(getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });

        builder.create().show();
    }


    /**
     * Data for the three-level module picker: level 1 holds units, level 2 the entries under each
     * unit, and level 3 the entries under each (unit, entry) pair by index. initModule appends to
     * these lists, so they must be cleared before rebuilding, as mLl4 does.
     */
    private List<String> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();
    private List<List<List<String>>> options3Items = new ArrayList<>();
    private ArrayList<String> options2Items_01;
    private ArrayList<String> options3Items_01_01;
    private ArrayList<String> options3Items_02_02;
    private ArrayList<String> options2Items_02;
    private ArrayList<String> options3Items_01_02;
    private ArrayList<String> options3Items_01_03;
    private ArrayList<List<String>> options3Items_01;
    private ArrayList<List<String>> options3Items_02;
    private ArrayList<String> options3Items_03_03;
    private ArrayList<List<String>> options3Items_03;


    /**
     * Fills the picker lists for one P1 model. For the first three models, unit CC has 全部, 程序 and
     * 参数, where only 程序 has third-level entries, and unit DR has 驱动. The other models have only
     * CC, and J631704B000 has no third level, so its modules are "CC-全部", "CC-程序" or "CC-参数". An
     * unlisted model adds nothing.
     */
    private void initModule(String dianpai) {
        switch (dianpai) {
            case "P203778B000GXX":
            case "P203778B000GXXX":
            case "ZKCD-10XX":
                mLl8.setVisibility(View.GONE);
                options1Items.add("CC");
                options1Items.add("DR");

                options2Items_01 = new ArrayList<>();
                options2Items_01.add("全部");
                options2Items_01.add("程序");
                options2Items_01.add("参数");

                options2Items_02 = new ArrayList<>();

                options2Items_02.add("驱动");

                options2Items.add(options2Items_01);
                options2Items.add(options2Items_02);

                options3Items_01 = new ArrayList<>();

                options3Items_01_01 = new ArrayList<>();
                options3Items_01_02 = new ArrayList<>();
                options3Items_01_03 = new ArrayList<>();
                options3Items_01_02.add("全部");
                options3Items_01_02.add("控制");
                options3Items_01_02.add("维保");
                options3Items_01_02.add("系统");
                options3Items_01_02.add("管理");
                options3Items_01.add(options3Items_01_01);
                options3Items_01.add(options3Items_01_02);
                options3Items_01.add(options3Items_01_03);

                options3Items_02 = new ArrayList<>();
                options3Items_02_02 = new ArrayList<>();
                options3Items_02.add(options3Items_02_02);
                options3Items_02.add(new ArrayList<>());
                options3Items.add(options3Items_01);
                options3Items.add(options3Items_02);
                break;

            // These two models also show mLl8 and add 驱动 and 群管理 to the third level under 程序.
            case "KCD-116X-VFGLC":
            case "KCD-116X-VFGLC-II":
                mLl8.setVisibility(View.VISIBLE);
                options1Items.add("CC");

                options2Items_01 = new ArrayList<>();
                options2Items_01.add("全部");
                options2Items_01.add("程序");
                options2Items_01.add("参数");

                options2Items_02 = new ArrayList<>();

                options2Items.add(options2Items_01);
                options2Items.add(options2Items_02);

                options3Items_01 = new ArrayList<>();

                options3Items_01_01 = new ArrayList<>();
                options3Items_01_02 = new ArrayList<>();
                options3Items_01_03 = new ArrayList<>();
                options3Items_01_02.add("全部");
                options3Items_01_02.add("驱动");
                options3Items_01_02.add("控制");
                options3Items_01_02.add("维保");
                options3Items_01_02.add("系统");
                options3Items_01_02.add("管理");
                options3Items_01_02.add("群管理");
                options3Items_01.add(options3Items_01_01);
                options3Items_01.add(options3Items_01_02);
                options3Items_01.add(options3Items_01_03);

                options3Items_02 = new ArrayList<>();
                options3Items_02_02 = new ArrayList<>();
                options3Items_02.add(options3Items_02_02);

                options3Items.add(options3Items_01);
                options3Items.add(options3Items_02);
                break;
            case "J631704B000":
                mLl8.setVisibility(View.GONE);
                options1Items.add("CC");

                options2Items_01 = new ArrayList<>();
                options2Items_01.add("全部");
                options2Items_01.add("程序");
                options2Items_01.add("参数");

                options2Items_02 = new ArrayList<>();

                options2Items.add(options2Items_01);
                options2Items.add(options2Items_02);

                options3Items_01 = new ArrayList<>();

                options3Items_01_01 = new ArrayList<>();
                options3Items_01_02 = new ArrayList<>();
                options3Items_01_03 = new ArrayList<>();
                options3Items_01.add(options3Items_01_01);
                options3Items_01.add(options3Items_01_02);
                options3Items_01.add(options3Items_01_03);

                options3Items_02 = new ArrayList<>();
                options3Items_02_02 = new ArrayList<>();
                options3Items_02.add(options3Items_02_02);

                options3Items.add(options3Items_01);
                options3Items.add(options3Items_02);
                break;
            case "J631728B000":
                mLl8.setVisibility(View.GONE);
                options1Items.add("CC");

                options2Items_01 = new ArrayList<>();
                options2Items_01.add("全部");
                options2Items_01.add("程序");
                options2Items_01.add("参数");

                options2Items_02 = new ArrayList<>();

                options2Items.add(options2Items_01);
                options2Items.add(options2Items_02);

                options3Items_01 = new ArrayList<>();

                options3Items_01_01 = new ArrayList<>();
                options3Items_01_02 = new ArrayList<>();
                options3Items_01_03 = new ArrayList<>();
                options3Items_01_02.add("全部");
                options3Items_01_02.add("驱动");
                options3Items_01_02.add("控制");
                options3Items_01_02.add("维保");
                options3Items_01_02.add("系统");
                options3Items_01_02.add("通讯");
                options3Items_01.add(options3Items_01_01);
                options3Items_01.add(options3Items_01_02);
                options3Items_01.add(options3Items_01_03);

                options3Items_02 = new ArrayList<>();
                options3Items_02_02 = new ArrayList<>();
                options3Items_02.add(options3Items_02_02);

                options3Items.add(options3Items_01);
                options3Items.add(options3Items_02);
                break;
        }
    }


    /**
     * Only IME_ACTION_DONE is handled, but the method returns true for every action, so no other
     * editor action goes on to default handling. A valid number is uppercased, saved and checked
     * as in the text watcher; an invalid one shows a toast and clears smecno.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (v.getText().toString().matches(pattern) || v.getText().toString().matches(pattern2)) {
                smecno = v.getText().toString().toUpperCase();
                Log.d("onEditorAction: ", "" + smecno);

                smecnotype = "输入";
                mEtSearchFor.setSelection(v.getText().toString().length());
                // 隐藏键盘
                HideKeyBoard.hideKeyBoard(ReadWriteFlashActivity.this);
                setSP(ReadWriteFlashActivity.this, smecno);
                initCustomView();
            } else {
                ToastUtils.showToast("请输入正确的合同号梯号");
                smecno = "";
            }
        }
        return true;
    }


    /**
     * Every RESULT_OK result is read as a scan, whatever its request code. Content without ":"
     * must match a pattern itself; with ":" the second part is used, so "X:12ABC34-DEF-5" gives
     * "12ABC34-DEF-5". Scanned numbers are not uppercased or saved with setSP here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码/条码回传
        if (resultCode == RESULT_OK) {
            String content = data.getExtras().getString("codedContent");
            if (!content.equals("")) {
                if (!content.contains(":")) {
                    if (content.matches(pattern) || content.matches(pattern2)) {
                        smecnotype = "扫一扫";
                        smecno = content;
                        mEtSearchFor.setText(content);
                        mEtSearchFor.setSelection(content.length());
                        initCustomView();
                    } else {
                        ToastUtils.showToast("请扫描正确的二维码");
                    }
                } else {
                    List<String> values = StringUtil.parseStringToList1(content, ":");
                    if (values.size() > 1 && (values.get(1).matches(pattern) || values.get(1).matches(pattern2))) {
                        smecnotype = "扫一扫";
                        smecno = values.get(1);
                        mEtSearchFor.setText(values.get(1));
                        mEtSearchFor.setSelection(values.get(1).length());
                        initCustomView();
                    } else {
                        ToastUtils.showToast("请扫描正确的二维码");
                    }
                }

            }

        }
    }


    @Receive("FlashSweep")
    public void onEvent(String smecno) {
        // The number is taken as delivered; setText also feeds the text watcher, which validates
        // it after the debounce and may then clear smecno.
        this.smecno = smecno;
        mEtSearchFor.setText(smecno);
        mEtSearchFor.setSelection(smecno.length());
        initCustomView();
    }

    @Receive("BaoCun_DuFlash")
    public void onBaoCun_DuFlash(String date) {
        // Only logged; the save result of a read is handled in bluetoothWriteCode.
        Log.d("onBaoCun_DuFlash: ", date);
    }

    /**
     * The payload is "name,id". The name is shown as the save path and names the file of reads
     * saved with saveLocation 1, and the id becomes their parent folder.
     */
    @Receive("Flash_Name")
    public void onEvent1(String nameAndId) {
        // Throws IndexOutOfBoundsException if the payload has no comma-separated second part.
        List<String> values = StringUtil.parseStringToList(nameAndId, ",");
        id = values.get(1);
        mTvlujing.setText(values.get(0));
        initCustomView();

    }


    // 根据已填写的内容更新按钮的可用状态
    private void initCustomView() {
        if (mEtSearchFor.getText().toString() != null) {
            if (!mTvp1.getText().toString().equals("")) {
                if (!mTvbtl.getText().toString().equals("")) {
                    if (!mTvmokuai.getText().toString().equals("")) {
                        if (readMode) {
                            //读取
                            if (saveLocation == 1) {
                                if (!mTvlujing.getText().toString().equals("")) {
                                    mBut.setEnabled(true);
                                    mBut.setBackgroundResource(R.drawable.btn);
                                } else {
                                    mBut.setEnabled(false);
                                    mBut.setBackgroundResource(R.drawable.btn_hui);
                                }
                            } else {
                                mBut.setEnabled(true);
                                mBut.setBackgroundResource(R.drawable.btn);
                            }

                        } else {
                            if (!mTvxie.getText().toString().equals("") && mTvxie.getText().toString() != null) {
                                mBut.setEnabled(true);
                                mBut.setBackgroundResource(R.drawable.btn);
                            } else {
                                mBut.setEnabled(false);
                                mBut.setBackgroundResource(R.drawable.btn_hui);
                            }
                        }

                    } else {
                        mBut.setEnabled(false);
                        mBut.setBackgroundResource(R.drawable.btn_hui);
                    }
                } else {
                    mBut.setEnabled(false);
                    mBut.setBackgroundResource(R.drawable.btn_hui);
                }
            } else {
                mBut.setEnabled(false);
                mBut.setBackgroundResource(R.drawable.btn_hui);
            }

        } else {
            mBut.setEnabled(false);
            mBut.setBackgroundResource(R.drawable.btn_hui);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the standalone tool at once, while in a task step it asks first because
        // leaving ends the step; the key is consumed in every case.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type.equals("type")) {
                finish();
            } else if (type.equals("READ_FLASH")) {
                creatDialog(getString(R.string.renwu_fanhui));
            } else if (type.equals("WRITE_FLASH")) {
                creatDialog(getString(R.string.renwu_fanhui));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Wheel positions reported by onWheelSelected; setP1 and setBtv reset them to 0 when they
     * open.
     */
    private int selectedP1Index;
    private int selectedBaudIndex;

    /**
     * Wires every click target. Each setup path calls it once, and the hidden "shang" path must
     * call it before pressing mFab3.
     */
    private void initCustomEvent() {
        mIvBack.setOnClickListener(view -> {
            if (type.equals("type")) {
                finish();
            } else if (type.equals("READ_FLASH")) {
                creatDialog(getString(R.string.renwu_fanhui));
            } else if (type.equals("WRITE_FLASH")) {
                creatDialog(getString(R.string.renwu_fanhui));
            }
        });
        // A new dialog is made for each request so that showProgressDialog and the result handlers have
        // one to fill and close.
        mBut.setOnClickListener(view -> {
            if (readMode) {
                dialog = new Dialog(ReadWriteFlashActivity.this, R.style.dialog1);
                dialog.show();
                // The read file is named "<number>-<module>.txt", or with saveLocation 1 after the name
                // chosen with the folder, and the same name is used for the saved record.
                readPath = saveLocation == 1 ? mTvlujing.getText().toString() : mEtSearchFor.getText().toString() + "-" + mTvmokuai.getText().toString();
                String p1Data = mTvp1.getText().toString();
                String btlData = mTvbtl.getText().toString();
                String moData = mTvmokuai.getText().toString();
                String mlData = readPath + ".txt";
                String datas = p1Data + "," + btlData + "," + moData + "," + mlData + ",";
                reqLog = datas + MD5Util.md5Decode32(HttpApi.LuJing + "/" + readPath + ".txt");
                // The start time is stamped before sending so that a quick reply still finds it
                // set.
                requestStartTime = TimeUtil.Time();
                JniBluetoothManager.getInstance().getData(1001, datas, datas.getBytes());
                Log.d("initCustomEvent111: ", datas);
            } else {
                dialog = new Dialog(ReadWriteFlashActivity.this, R.style.dialog1);
                dialog.show();
                // For writes readPath holds the module text; neither result handler for writes
                // uses it as a file path.
                readPath = mTvmokuai.getText().toString();
                String p1Data = mTvp1.getText().toString();
                String btlData = mTvbtl.getText().toString();
                String moData = mTvmokuai.getText().toString();

                // Standalone and APPCondition writes send the name chosen in mTvxie, while
                // TaskConditionBag writes send the package file as "ZipName/<name>".
                if (type.equals("type")) {
                    String datas = p1Data + "," + btlData + "," + moData + "," + mTvxie.getText().toString() + ",";
                    reqLog = datas;
                    requestStartTime = TimeUtil.Time();
                    JniBluetoothManager.getInstance().getData(1003, datas, datas.getBytes());

                    Log.d("initCustomEvent0000 ", datas);
                } else if (type.equals("WRITE_FLASH")) {
                    String mlData = ZipName + "/" + file.getName();
                    String datas =
                            p1Data + "," + btlData + "," + moData + "," + mlData + ",";
                    reqLog = datas;
                    Log.d("initCustomEvent0000 ", datas);
                    requestStartTime = TimeUtil.Time();
                    JniBluetoothManager.getInstance().getData(1003, datas, datas.getBytes());
                }
            }
        });


        mImgSaoyisao.setOnClickListener(view -> {
            // 打开扫描界面扫描条形码或二维码
            Intent openCameraIntent = new Intent(ReadWriteFlashActivity.this, CaptureActivity.class);
            startActivityForResult(openCameraIntent, REQUEST_CODE_SCAN);
        });

        // Checked means saveLocation 0, where the read is filed under the number's own folder. Unchecked
        // means saveLocation 1, where the user must pick a folder and the button waits for it.
        mSwitchBtn.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                saveLocation = 0;
                mLl6.setVisibility(View.GONE);
                initCustomView();
            } else {
                saveLocation = 1;
                mLl6.setVisibility(View.VISIBLE);
                initCustomView();
            }
        });

        // Switches between read and write mode. Going back to read forces the switch on, so its
        // listener resets saveLocation to 0 and hides the path row.
        mLl2.setOnClickListener(view -> {
            if (readMode) {
                readMode = false;
                mTvDuqu.setText("写入");
                mBut.setText("写入");
                mLl5.setVisibility(View.GONE);
                mLl6.setVisibility(View.GONE);
                mLl7.setVisibility(View.VISIBLE);
                initCustomView();
            } else {
                mSwitchBtn.setChecked(true);
                readMode = true;
                mTvDuqu.setText("读取");
                mBut.setText("读取");
                mLl5.setVisibility(View.VISIBLE);
                mLl6.setVisibility(View.GONE);
                mLl7.setVisibility(View.GONE);
                initCustomView();
            }
        });

        mLl6.setOnClickListener(view -> {

        });
        // The model wheel opens only after a valid number, so reads are always tied to a number
        // that passed pattern or pattern2.
        mLl1.setOnClickListener(view -> {
            if (!mEtSearchFor.getText().toString().equals("")) {

                if (mEtSearchFor.getText().toString().matches(pattern) || mEtSearchFor.getText().toString().matches(pattern2)) {
                    setP1(stringList);
                } else {
                    ToastUtils.showToast("请输入正确的合同号梯号");
                }
            } else {
                ToastUtils.showToast("请输入合同号梯号");
            }

        });
        mLl3.setOnClickListener(view -> setBtv(btlList));

        // smecno is "" rather than null after invalid input, so this check passes for any number
        // state once the screen is set up; openFolderPicker itself opens the picker only when
        // location is 1.
        mTvlujing.setOnClickListener(view -> {
            if (smecno != null) {

                openFolderPicker(saveLocation);
            } else {
                ToastUtils.showToast("请输入合同号梯号");
            }
        });

        // The chosen file comes back through the FLASH_XIE event, which fills mTvxie.
        mTvxie.setOnClickListener(view -> startActivity(new Intent(ReadWriteFlashActivity.this, FlashWriteActivity.class).putExtra("type", "flash")));

        mLl4.setOnClickListener(view -> {
            if (!mTvp1.getText().toString().equals("")) {
                // The sub-lists are created by initModule, which setP1's confirm runs before it
                // fills mTvp1. They are cleared here so that the picker shows only the current
                // model's entries.
                options1Items.clear();
                options2Items_01.clear();
                options2Items_02.clear();
                options2Items.clear();
                options3Items_01.clear();
                options3Items_01_01.clear();
                options3Items_02.clear();
                options3Items_02_02.clear();
                options3Items.clear();
                initModule(mTvp1.getText().toString());
                modulePicker();
                pickerBuilder.show();
            } else {
                ToastUtils.showToast("请先选择P1板型号");
            }

        });


        // mLl is a backdrop shown while the menu is open; tapping it collapses the menu.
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

        // Confirming the dialog finishes the screen and ends the task flow.
        mFab1.setOnClickListener(view -> creatDialog(getString(R.string.renwu_jieshu)));

        mFab2.setOnClickListener(view -> {
            TaskDescribe = Singleton.getInstance().get("TaskDescribe");
            startActivity(new Intent(ReadWriteFlashActivity.this, MissionDetailsActivity.class));
            mFabMenu.collapse();
        });

        // A step with nodeSeq "1" has no previous step. Otherwise the step whose nodeCode equals
        // this step's parentCode is opened with direction "shang"; openStep finishes this screen.
        mFab3.setOnClickListener(view -> {
            if (taskProcedureList.get(0).getNodeSeq().equals("1")) {
                ToastUtils.showToast(getString(R.string.diyibu));
            } else {
                for (int x = 0; x < quanBuList.size(); x++) {
                    if (taskProcedureList.get(0).getParentCode().equals(quanBuList.get(x).getNodeCode())) {
                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(x));
                        openStep(quanBuList.get(x).getStepCode(), "shang");
                    }
                }
            }

            mFabMenu.collapse();
        });

        // Opens each child step (parentCode equal to this nodeCode) with direction "xia". A child
        // without a stepCode, or no child at all, shows the no-next-step dialog, whose confirm
        // closes the screen.
        mFab4.setOnClickListener(view -> {
            taskProcedureList_xia.clear();
            for (int i = 0; i < quanBuList.size(); i++) {
                if (taskProcedureList.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode())) {
                    if (quanBuList.get(i).getStepCode() != null) {
                        Log.d("initCustomEvent0: ", "" + quanBuList.get(i).getStepCode());
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(), "xia");
                    } else {
                        creatDialog(getString(R.string.renwu_meixiayibu));
                        mFabMenu.collapse();
                        return;
                    }

                }
            }

            if (taskProcedureList_xia.size() <= 0 || taskProcedureList_xia == null) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }

            mFabMenu.collapse();
        });


        mLl.setOnClickListener(v -> {
            mFabMenu.collapse();
        });
    }

    /**
     * 高级判断    判断下一步，根据逻辑词连接的键判断进入哪个方向的下一步
     */

    private void HIGH_JUDGE() {
        // Evaluates the HIGH_JUDGE step in taskProcedureList_xia. Each condition adds "T" or "F"
        // plus its logic word when that is not empty; the list is split at "or", a group counts as
        // true when it holds no "F", and any true group picks the child with judgeValue "true",
        // otherwise the one with "false". Example: [T, and, F, or, T] gives groups [T, and, F] and
        // [T], so the "true" child is opened.
        List<String> listString = new ArrayList<>();
        ProgramInformationBean bean = GsonUtil.GsonToBean(taskProcedureList_xia.get(0).getDataJSON().toString(), ProgramInformationBean.class);

        for (int i = 0; i < bean.getHIGH_JUDGE().size(); i++) {
            String judgeInfo = bean.getHIGH_JUDGE().get(i).getJudgeInfo();
            String judgeOption = bean.getHIGH_JUDGE().get(i).getJudgeOption();
            String judgeValue = bean.getHIGH_JUDGE().get(i).getJudgeValue();
            switch (judgeInfo) {
                case "readState":

                    switch (judgeOption) {
                        case "=":
                            if (judgeValue.equals(readState)) {
                                listString.add("T");
                            } else {
                                listString.add("F");
                            }

                            if (!bean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                listString.add(bean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                    }
                    break;
                case "writeFlash":
                    switch (judgeOption) {
                        case "=":
                            if (judgeValue.equals(writeFlash)) {
                                listString.add("T");
                            } else {
                                listString.add("F");
                            }

                            if (!bean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                listString.add(bean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                    }
                    break;
                case "fileNo":
                    switch (judgeOption) {
                        case "=":
                            if (judgeValue.equals("123")) {
                                listString.add("T");
                            } else {
                                listString.add("F");
                            }

                            if (!bean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                listString.add(bean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                    }
                    break;

            }
        }
        List<Object> listS = new ArrayList<>();
        List<String> strS_New = new ArrayList<>();
        for (int i = 0; i < listString.size(); i++) {
//            值是"or" ----切割
            if (listString.get(i).equals("or")) {
                listS.add(strS_New);
                strS_New = new ArrayList<>();
            } else {
                strS_New.add(listString.get(i));
            }
        }
        listS.add(strS_New);
        List<String> booString = new ArrayList<>();
        for (int i = 0; i < listS.size(); i++) {
            Log.d("HIGH_JUDGE: ", "" + listS.get(i));
            List<String> strThis = (List<String>) listS.get(i);
            Log.d("HIGH_JUDGE123: ", "" + strThis);
//没有F   就代表是通过
            if (isHave(strThis, "F")) {
                booString.add("F");
            } else {
                booString.add("T");
            }
        }
        Log.d("HIGH_JUDGEwhether: ", "" + booString);
        if (isHave(booString, "T")) {
            for (int q = 0; q < quanBuList.size(); q++) {
                // The first matching child is opened and the method returns; a child without a
                // stepCode shows the no-next-step dialog.
                if (taskProcedureList_xia.get(0).getNodeCode().equals(quanBuList.get(q).getParentCode()) && quanBuList.get(q).getJudgeValue().equals("true")) {
                    if (quanBuList.get(q).getStepCode() != null) {
                        Log.d("getNodeCode: ", "" + taskProcedureList_xia.get(0).getNodeCode());
                        Log.d("getParentCode: ", "" + quanBuList.get(q).getParentCode());
                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(q));

                        openStep(quanBuList.get(q).getStepCode(), "xia");
                        Log.d("getStepCode: ", "" + quanBuList.get(q).getStepCode());
                    } else {
                        creatDialog(getString(R.string.renwu_meixiayibu));
                        return;
                    }
                    return;
                }
            }
            if (taskProcedureList_xia.size() <= 0 || taskProcedureList_xia == null) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
        } else {
            for (int q = 0; q < quanBuList.size(); q++) {
                if (taskProcedureList_xia.get(0).getNodeCode().equals(quanBuList.get(q).getParentCode()) && quanBuList.get(q).getJudgeValue().equals("false")) {
                    if (quanBuList.get(q).getStepCode() != null) {
                        Log.d("getNodeCode: ", "" + taskProcedureList_xia.get(0).getNodeCode());
                        Log.d("getParentCode: ", "" + quanBuList.get(q).getParentCode());
                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(q));

                        openStep(quanBuList.get(q).getStepCode(), "xia");
                        Log.d("getStepCode: ", "" + quanBuList.get(q).getStepCode());
                    } else {
                        creatDialog(getString(R.string.renwu_meixiayibu));
                        return;
                    }
                    return;
                }
            }

            // When no "false" child exists, the task-end dialog is shown.
            if (taskProcedureList_xia.size() <= 0 || taskProcedureList_xia == null) {
                creatDialog(getString(R.string.renwu_jieshu));
            }
        }
    }

    /**
     * Matches by substring, not equality: indexOf finds "F" inside any entry containing it.
     */
    public static boolean isHave(List<String> str_list, String str_need) {
        for (int m = 0; m < str_list.size(); m++) {
            if (str_list.get(m).indexOf(str_need) != -1) {
                return true;
            }
        }
        return false;
    }


    /**
     * 跳转界面
     */
    private void openStep(String NodeCode, String direction) {
        // Maps a step code to its screen and passes the code as "type", the direction as "step"
        // and taskProcedureList_xia as the new current step, then finishes this screen. HIGH_JUDGE
        // has no screen: going back it moves on to its parent, going forward it is evaluated here.
        // Unknown codes do nothing.
        switch (NodeCode) {
            case "READ_APPLICATION_INFO": //读取应用信息
                startActivity(new Intent(this, ProgramInformationActivity.class).putExtra("type", NodeCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;

            case "READ_FAULT_CODE": //读取故障代码
                startActivity(new Intent(this, ErrorCodeActivity.class).putExtra("type", NodeCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;

            case "WRITE_MEMORY": //写入内存
                startActivity(new Intent(this, WriteMemoryActivity.class).putExtra("type", NodeCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;

            // Reopens this activity for the next flash step. If the new instance reaches onStart
            // before this one is destroyed, sLastStarted already points to it, and this instance's
            // onDestroy leaves "types" at "1".
            case "READ_FLASH": //读取flash
                startActivity(new Intent(this, ReadWriteFlashActivity.class).putExtra("type", NodeCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;

            case "WRITE_FLASH": //写Flash
                startActivity(new Intent(this, ReadWriteFlashActivity.class).putExtra("type", NodeCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_PARAM": //读取参数
            case "WRITE_PARAM": //写入参数
                startActivity(new Intent(this, WriteParamsActivity.class).putExtra("type", NodeCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;

            case "HIGH_JUDGE": //高级判断
                if (direction.equals("shang")) {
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

                } else if (direction.equals("xia")) {
                    HIGH_JUDGE();
                }
                // The toast also shows after HIGH_JUDGE opened another step, and after a "shang"
                // move from a first step.
                ToastUtils.showToast("高级判断");
                break;

            case "ADJUST_FLOOR_DATA":// 调整层站数据
                startActivity(new Intent(this, FloorPresetTableActivity.class).putExtra("type", NodeCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;

            case "IMPORT_FLOOR_EXCEL"://导入层站数据
            case "EXPORT_FLOOR_EXCEL": //导出层站数据文件(excel)
                startActivity(new Intent(this, FloorPresetTableActivity.class).putExtra("type", NodeCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;

            case "FEEDBACK_PICS": // 反馈图片
                startActivity(new Intent(this, Feedback1Activity.class).putExtra("type", NodeCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;

            case "WRITE_RUN_DURATION": //写入运行时长
            case "EMPTY_RUN_DURATION": //清空运行时长
                startActivity(new Intent(this, RunningstatisticsActivity.class).putExtra("type", NodeCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;

            case "READ_RUN_DURATION": //读取运行时长
                startActivity(new Intent(this, RunningstatisticsActivity.class).putExtra("type", NodeCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;

            case "WRITE_PLATE_CODE": //写入P1板码
                startActivity(new Intent(this, PlateVerificationActivity.class).putExtra("type", NodeCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;

            case "USER_FEEDBACK":
                startActivity(new Intent(this, FeedbackActivity.class).putExtra("type", NodeCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;

            case "READ_ELE_FUNC_LIST": // 读取电梯功能列表
                // The step's option chooses between the user-driven list screen and the
                // task-driven one; any other option stays on this screen.
                JSONObject jsonObject = JSONObject.parseObject(taskProcedureList_xia.get(0).getDataJSON());
                if (jsonObject.get("option") != null) {
                    String option = "" + jsonObject.get("option");
                    switch (option) {
                        case "APPCondition":
                            startActivity(new Intent(this, ElevatorFunctionActivity.class).putExtra("type", NodeCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                            finish();
                            break;
                        case "TaskConditionBag":
                            startActivity(new Intent(this, ElevatorFunctionSweepListActivity.class).putExtra("type", NodeCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                            finish();
                            break;
                    }
                }
                break;


            case "SETUP_CLOCK": //设置时钟
                startActivity(new Intent(this, SetTimeActivity.class).putExtra("type", NodeCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;

            case "DESCRIBE_PROCEDURE": //连接蓝牙
                startActivity(new Intent(this, BluetoothConnectionActivity.class).putExtra("type", NodeCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;

            case "JUDGE_BRANCH": //普通判断
                startActivity(new Intent(this, OrdinaryJudgmentActivity.class).putExtra("type", NodeCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;

            case "APPLICATION_PROCEDURE"://录入 应用程序流程
                startActivity(new Intent(this, ApplicationProceduresActivity.class).putExtra("type", NodeCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;

            case "READ_MEMORY"://读取内存
                startActivity(new Intent(this, ReadMemoryActivity.class).putExtra("type", NodeCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;

            case "FAULT_RECORD": //故障记录
                startActivity(new Intent(this, FaultRecordActivity.class).putExtra("type", NodeCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;

            case "READ_ELE200_STATUS": // 读取EL200 状态
                startActivity(new Intent(this, ELE200StatusActivity.class).putExtra("type", NodeCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
        }
    }

    @Receive("FLASH_XIE")
    public void onEvent1(List<LocalFolderBean> beans) {

        // Only the first bean is used; a non-empty file type is appended, so "app" with type "bin"
        // shows "app.bin".
        fileName = beans.get(0).getFileName();
        if (beans.get(0).getFileType().equals("") || beans.get(0).getFileType() == null) {
            mTvxie.setText(beans.get(0).getFileName());
            initCustomView();
        } else {
            mTvxie.setText(beans.get(0).getFileName() + "." + beans.get(0).getFileType());
            initCustomView();
        }
    }

    /**
     * Ensures a folder record named after the number exists under pfileId "2", then opens the
     * folder picker inside it. The breadcrumb ids are 0, 2 and that record's id, with the names
     * 读写Flash and the number. Only location 1 opens the picker.
     */
    public void openFolderPicker(int location) {
        List<LocalFolderBean> beanList = SQLite
                .select()
                .from(LocalFolderBean.class)
                .where(LocalFolderBean_Table.fileName.eq(mEtSearchFor.getText().toString()))
                .and(LocalFolderBean_Table.pfileId.eq("2"))
                .queryList();

        if (beanList.size() == 0) {
            LocalFolderBean bean = new LocalFolderBean();
            bean.setFileName(mEtSearchFor.getText().toString());
            bean.setFileType("pkg");
            bean.setUser(UserStorage.getInstance().getUser().getManagerInfo().getUserId() + "");
            bean.setPfileId("2");
            bean.setCreationDate(TimeUtil.Time());
            bean.save();
        }


        // This lookup matches by name only, across parents and users, and takes a single record.
        LocalFolderBean folderRecord = SQLite
                .select()
                .from(LocalFolderBean.class)
                .where(LocalFolderBean_Table.fileName.eq(mEtSearchFor.getText().toString()))
                .querySingle();

        // A local id, separate from the id field set by Flash_Name; it is the third breadcrumb id.
        long id = folderRecord.getId();


        if (location == 1) {
            List<String> listid = new ArrayList<>();
            List<String> listname = new ArrayList<>();
            listid.add("0");
            listid.add("2");
            listid.add(id + "");
            listname.add("读写Flash");
            listname.add(mEtSearchFor.getText().toString());
            // The "mokuai" extra carries the current path text, or "<number>-<module>" when no
            // path is chosen yet.
            if (!mTvlujing.getText().toString().equals("")) {
                startActivity(new Intent(ReadWriteFlashActivity.this, FlashFilePathActivity.class)
                        .putStringArrayListExtra("idList", (ArrayList<String>) listid)
                        .putStringArrayListExtra("nameList", (ArrayList<String>) listname)
                        .putExtra("mokuai", mTvlujing.getText().toString()));
            } else {
                startActivity(new Intent(ReadWriteFlashActivity.this, FlashFilePathActivity.class)
                        .putStringArrayListExtra("idList", (ArrayList<String>) listid)
                        .putStringArrayListExtra("nameList", (ArrayList<String>) listname)
                        .putExtra("mokuai", mEtSearchFor.getText().toString() + "-" + mTvmokuai.getText().toString()));
            }
        }
    }


    /**
     * selectedP1Index is reset because onWheelSelected fires only on scrolling, so confirming without scrolling
     * takes the first model.
     */
    private void setP1(List<String> stringArrayList) {
        selectedP1Index = 0;
        Dialog dialog = new Dialog(ReadWriteFlashActivity.this, R.style.dialog);
        View inflate = LayoutInflater.from(ReadWriteFlashActivity.this).inflate(R.layout.huadong_dialog, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        wheelpicker = inflate.findViewById(R.id.wheelpicker);
        wheelpicker.setData(stringArrayList);
        wheelpicker.setCyclic(false);

        TextView tv_quxiao = inflate.findViewById(R.id.tv_quxiao);
        TextView tv_queren = inflate.findViewById(R.id.tv_queren);
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        tv_title.setText("选择P1板型号");
        wheelpicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() { // 添加滚轮变化监听器
            @Override
            public void onWheelScrolled(int offset) {
                Log.d("onWheelScrolled000: ", "" + offset);
            }

            @Override
            public void onWheelSelected(int position) {
                selectedP1Index = position;
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
                Log.d("onWheelScrolled222: ", "" + state);
            }
        });

        tv_quxiao.setOnClickListener(view -> dialog.dismiss());

        tv_queren.setOnClickListener(v -> {
            mTvmokuai.setText("");
            // The module is cleared because module options depend on the model. initModule
            // appends, so choosing a model twice adds its entries again until mLl4 clears the
            // lists before opening the picker.
            String stringP1 = "" + wheelpicker.getData().get(selectedP1Index);
            Log.d("initCustomView: ", mTvmokuai.getText().toString());
            initModule(stringP1);

            mTvp1.setText(stringP1);
            initCustomView();
            dialog.dismiss();
        });
        dialogWindow.setAttributes(params);
        dialog.dismiss();
        dialog.show();
    }

    /**
     * selectedBaudIndex is reset for the same reason as selectedP1Index: confirming without scrolling takes the first baud
     * rate.
     */
    private void setBtv(List<String> btlList) {
        selectedBaudIndex = 0;
        Dialog dialog = new Dialog(ReadWriteFlashActivity.this, R.style.dialog);
        View inflate = LayoutInflater.from(ReadWriteFlashActivity.this).inflate(R.layout.huadong_dialog, null);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        wheelpicker = inflate.findViewById(R.id.wheelpicker);
        wheelpicker.setData(btlList);
        wheelpicker.setCyclic(false);

        TextView tv_quxiao = inflate.findViewById(R.id.tv_quxiao);
        TextView tv_queren = inflate.findViewById(R.id.tv_queren);
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        tv_title.setText("选择传输波特率");
        wheelpicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() { // 添加滚轮变化监听器
            @Override
            public void onWheelScrolled(int offset) {
                Log.d("onWheelScrolled000: ", "" + offset);
            }

            @Override
            public void onWheelSelected(int position) {

                selectedBaudIndex = position;
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
                Log.d("onWheelScrolled222: ", "" + state);
            }
        });

        tv_quxiao.setOnClickListener(view -> dialog.dismiss());

        tv_queren.setOnClickListener(v -> {
            // Confirming without scrolling takes the first rate; onWheelSelected only fires after
            // the wheel is scrolled.
            mTvbtl.setText("" + wheelpicker.getData().get(selectedBaudIndex));
            initCustomView();
            dialog.dismiss();
        });
        dialogWindow.setAttributes(params);
        dialog.dismiss();
        dialog.show();
    }

    private OptionsPickerView pickerBuilder;

    /**
     * Rebuilt on each opening from the current option lists. The callback joins the three levels
     * with "-", or only two when the chosen third-level list is empty: J631728B000 with CC, 程序 and
     * 通讯 gives "CC-程序-通讯", and CC with 全部 gives "CC-全部". The last setPicker call, with all three
     * levels, is the one in effect.
     */
    private void modulePicker() {

        pickerBuilder = new OptionsPickerBuilder(ReadWriteFlashActivity.this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            if (options1Items.size() > 0) {
                if (options1Items != null) {
                    String tx = options1Items.get(options1);
                    if (options2Items.size() > 0) {
                        if (options2Items != null) {
                            String tx1 = options2Items.get(options1).get(options2);
                            if (options3Items.get(options1).get(options2).size() > 0) {
                                String tx2 = options3Items.get(options1).get(options2).get(options3);
                                mTvmokuai.setText(tx + "-" + tx1 + "-" + tx2);
                                initCustomView();
                            } else {
                                mTvmokuai.setText(tx + "-" + tx1);
                                initCustomView();
                            }
                        }
                    }
                }
            }
        }).setTitleText("模块选择").setContentTextSize(16)
                .setDividerColor(Color.LTGRAY).setSelectOptions(0, 0, 0).setBgColor(Color.WHITE).setTitleBgColor(Color.WHITE).setTitleColor(Color.LTGRAY).setCancelColor(getResources().getColor(R.color.color_light_blue))
                .setSubmitColor(getResources().getColor(R.color.color_light_blue)).setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setOutSideColor(Color.TRANSPARENT)//设置外部遮罩颜色
                .setOptionsSelectChangeListener((options1, options2, options3) -> {
                    String tx = "options1: " + options1 + "\noptions2: " + options2 + "\noptions3: " + options3;

                }).build();
        pickerBuilder.setPicker(options1Items);//一级选择器
        pickerBuilder.setPicker(options1Items, options2Items);//二级选择器
        pickerBuilder.setPicker(options1Items, options2Items, options3Items);//三级选择器  //本布局共用一个pickerBuilder
    }


    /**
     * 0 files reads under the number's own folder and 1 under the folder picked through
     * Flash_Name; it starts at 0 and is changed only by the switch listener.
     */
    private int saveLocation;
    /**
     * The step or steps being moved to; it is passed to the next screen as its current step and
     * read by HIGH_JUDGE.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList_xia = new ArrayList<>();
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList = new ArrayList<>();
    /**
     * Every step of the loaded task, filled from the task file in the task branches and empty in
     * the standalone tool.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> quanBuList = new ArrayList<>();
    private String type = "";

    private String TaskDescribe;
    /**
     * Scratch list for repeatNo values; it is cleared before each use in bluetoothWriteCode.
     */
    private List<Integer> RepeatNo = new ArrayList<>();

    private String stepCode;
    private String taskNumber;

    private String stepName;
    /**
     * Passed to the scanner; onActivityResult accepts any RESULT_OK result without comparing it.
     */
    private int REQUEST_CODE_SCAN = 111;


    /**
     * Confirm closes the screen and cancel only closes the dialog. It is used for back in task
     * mode, ending the task and the no-next-step case.
     */
    private void creatDialog(String msg) {
        AlertDialog.Builder b = new AlertDialog.Builder(ReadWriteFlashActivity.this);
        b.setMessage(msg);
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


    @Override
    public IPresenter obtainPresenter() {
        // No presenter is used; this screen handles its requests and events itself.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the most recently started instance resets "types", so a replaced instance being
        // destroyed later does not clear the flag of the one on screen.
        if (sLastStarted == this) {
            sLastStarted = null;
            SPutil.setString(ReadWriteFlashActivity.this, "types", "0");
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
        // Removing the timeout keeps autoNext from pressing a button on a destroyed screen.
        if (mHandler != null) {
            mHandler.removeCallbacks(autoNextTimeout);
        }
    }


    /**
     * True while a hidden step runs by itself; both result handlers then call autoNext after
     * showing their dialog.
     */
    private boolean auto;
}
