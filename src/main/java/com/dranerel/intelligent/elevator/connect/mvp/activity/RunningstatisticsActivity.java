/*
 * Shows the running statistics read from the connected elevator controller over Bluetooth. As one
 * step of a stored task, it can also clear those statistics or write a saved set back. On open,
 * initData fills nameList from the labels of the layout that eleTypeFlag selects and sends the
 * read request. In task mode it also loads the whole task from a text file into quanBuList.
 * Replies arrive through the @Receive handlers, which fill the value views, set readStatus and
 * save an AddOperationLogBean. A write runs through readCsv, which checks the file against
 * nameList, then writeRunStats, whose success reply triggers a fresh read. The floating menu moves
 * between task steps through openStep, and a HIGH_JUDGE step is decided in this class from the
 * last reply held in runnung.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean;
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

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import me.jessyan.art.mvp.IPresenter;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

/**
 * 运行统计
 */
public class RunningstatisticsActivity extends BaseActivity {
    /**
     * Back arrow. In task mode it opens a confirmation dialog instead of closing straight away;
     * with type "type" it finishes the screen directly.
     */
    @BindView(R.id.back)
    ImageView mBack;
    /**
     * Opens the popup menu from showPopupWindow; initCustomEvent sets its icon.
     */
    @BindView(R.id.tianjia)
    ImageView mTianjia;
    @BindView(R.id.title1)
    TextView mTitle1;
    /**
     * Hidden by initCustomEvent; nothing in this class makes it visible again.
     */
    @BindView(R.id.img_add1)
    ImageView mImgAdd1;
    /**
     * mTv1 to mTv15 are the fifteen labels of the layout used when eleTypeFlag is not "2".
     * initData copies their text into nameList in this order, and that order must match reply
     * indexes 1 to 15 and the value views mTv_1 to mTv_15.
     */
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.tv_3)
    TextView mTv3;
    @BindView(R.id.tv_4)
    TextView mTv4;
    @BindView(R.id.tv_5)
    TextView mTv5;
    @BindView(R.id.tv_6)
    TextView mTv6;
    @BindView(R.id.tv_7)
    TextView mTv7;
    @BindView(R.id.tv_8)
    TextView mTv8;
    @BindView(R.id.tv_9)
    TextView mTv9;
    @BindView(R.id.tv_10)
    TextView mTv10;
    @BindView(R.id.tv_11)
    TextView mTv11;
    @BindView(R.id.tv_12)
    TextView mTv12;
    @BindView(R.id.tv_13)
    TextView mTv13;
    @BindView(R.id.tv_14)
    TextView mTv14;
    @BindView(R.id.tv_15)
    TextView mTv15;
    /**
     * Label texts in screen order, filled once in initData. readCsv compares a file's tongjiName
     * column against this list, and the save action sends it to LocalPathActivity beside
     * frequencyList.
     */
    List<String> nameList = new ArrayList();
    /**
     * Value texts collected from the value views just before a save, cleared and refilled each
     * time. Index i lines up with nameList index i.
     */
    List<String> frequencyList = new ArrayList();
    /**
     * mTv_1 to mTv_15 show the decoded values for the fifteen-field layout. bluetoothRunnung
     * writes reply index n, parsed as hexadecimal, into mTv_n.
     */
    @BindView(R.id.tv_1_)
    TextView mTv_1;
    @BindView(R.id.tv_2_)
    TextView mTv_2;
    @BindView(R.id.tv_3_)
    TextView mTv_3;
    @BindView(R.id.tv_4_)
    TextView mTv_4;
    @BindView(R.id.tv_5_)
    TextView mTv_5;
    @BindView(R.id.tv_6_)
    TextView mTv_6;
    @BindView(R.id.tv_7_)
    TextView mTv_7;
    @BindView(R.id.tv_8_)
    TextView mTv_8;
    @BindView(R.id.tv_9_)
    TextView mTv_9;
    @BindView(R.id.tv_10_)
    TextView mTv_10;
    @BindView(R.id.tv_11_)
    TextView mTv_11;
    @BindView(R.id.tv_12_)
    TextView mTv_12;
    @BindView(R.id.tv_13_)
    TextView mTv_13;
    @BindView(R.id.tv_14_)
    TextView mTv_14;
    @BindView(R.id.tv_15_)
    TextView mTv_15;
    /**
     * Floating step menu. It is hidden with type "type" and shown in the three task modes;
     * expanding it shows the mLl overlay and collapsing it hides the overlay.
     */
    @BindView(R.id.float_menu)
    FloatingActionsMenu mFabMenu;
    /**
     * Asks whether to end the task; confirming finishes this screen.
     */
    @BindView(R.id.fab_1)
    FloatingActionButton mFab1;
    /**
     * Opens MissionDetailsActivity for the current task.
     */
    @BindView(R.id.fab_2)
    FloatingActionButton mFab2;
    /**
     * Moves back to the parent step of the current one.
     */
    @BindView(R.id.fab_3)
    FloatingActionButton mFab3;
    /**
     * Moves forward to the child step of the current one, but only after at least one statistics
     * reply has been parsed.
     */
    @BindView(R.id.fab_4)
    FloatingActionButton mFab4;
    /**
     * Overlay shown while the step menu is expanded; tapping it collapses the menu. initData
     * starts it as GONE so it is hidden before any expansion.
     */
    @BindView(R.id.ll)
    LinearLayout mLl;
    /**
     * Values of the tongjiName column from the last CSV read by readCsv, one entry per data row,
     * cleared at the start of each read.
     */
    List<String> tongjiName = new ArrayList();
    /**
     * Values of the tongjiCiShu column from the same rows as tongjiName. They are collected, but
     * readCsv's check and write use only names and quanbu.
     */
    List<String> tongjiCiShu = new ArrayList();
    /**
     * Shared key-value store. Only "taskName" and "TaskDescribe" are read from it here.
     */
    private Singleton mSingleton;
    /**
     * Spinner shown while a Bluetooth request or CSV read is in progress. It is created once in
     * initData, so every handler that shows or dismisses it depends on initData having run first.
     */
    private KProgressHUD progressHUD;
    /**
     * Mode from the launching intent: "type" for plain viewing, or one of READ_RUN_DURATION,
     * EMPTY_RUN_DURATION and WRITE_RUN_DURATION for a task step. Most branches in this class
     * switch on it.
     */
    private String type = "";
    /**
     * Every step of the loaded task, parsed from the task text file. Parent and child steps are
     * found in it by matching nodeCode against parentCode.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> quanBuList = new ArrayList<>();
    /**
     * Step list received from the launching intent. Index 0 is the step this screen is running,
     * and every task branch reads it without checking its size.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList = new ArrayList<>();
    /**
     * Step handed on to the next screen by openStep, always filled just before the call.
     * HIGH_JUDGE also reads its index 0 as the judge step being evaluated.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList_xia = new ArrayList<>();
    /**
     * The quanbu value from the last data row of the CSV that readCsv accepted; writeRunStats
     * sends it as the payload.
     */
    private String quanbu = "";
    /**
     * The last statistics reply split on commas. Index 0 is the status and indexes 1 onward are
     * hexadecimal values. It stays null until the first reply, and the forward-step checks treat
     * null as no data.
     */
    private List<String> runnung;
    /**
     * Task folder and file name stored in SharedPreferences under "ZipName". It is used to build
     * both the task text path and the CSV path.
     */
    private String ZipName;
    /**
     * Task number of the current step, copied into every operation log saved here.
     */
    private String taskNumber;
    /**
     * nodeSeq of the current step; "1" marks the first step, which cannot be stepped back from. It
     * is also logged as the task step number.
     */
    private String stepCode;
    /**
     * Task name taken from the shared singleton under "taskName" and logged with each operation.
     */
    private String stepName;
    /**
     * Last element of the most recent reply, kept as received and handed to LocalPathActivity as
     * "quanbu" when the user saves.
     */
    private String quanbuKuai;
    /**
     * Outcome of the latest Bluetooth action: readSuccess, readFail, writeSuccess, writeFail,
     * clearSuccess or clearFail. HIGH_JUDGE compares the readStatus, writeStatus and clearStatus
     * conditions against this one field.
     */
    private String readStatus = "";
    /**
     * cpuCode, softwareNo and eleTypeFlag are loaded from SharedPreferences in initData, each with
     * "" as its fallback. The first two are only logged; eleTypeFlag "2" switches to the
     * twelve-field layout.
     */
    private String cpuCode = "";
    private String softwareNo = "";
    private String eleTypeFlag = "";
    /**
     * Time the screen opened. The read log uses it as its creation time and as the start point of
     * the interface time, so every later read is measured from the open.
     */
    private String createTime = "";
    /**
     * Time clearRunStats sent its request, used by the clear reply for the log's creation time and
     * interface time.
     */
    private String qingkongtime;
    /**
     * Time writeRunStats sent its request, used the same way by the write reply.
     */
    private String xierutime;
    /**
     * Label and value pairs for the twelve-field layout (eleTypeFlag "2"). Labels go into nameList
     * in field order, and values come from reply indexes 1 to 12 in the same order.
     */
    @BindView(R.id.tv_14_1)
    TextView mTvLabelNo1PullTimes;
    @BindView(R.id.tv_15_1)
    TextView mTvValueNo1PullTimes;
    @BindView(R.id.tv_14_2)
    TextView mTvLabelNo2PullTimes;
    @BindView(R.id.tv_15_2)
    TextView mTvValueNo2PullTimes;
    @BindView(R.id.tv_14_3)
    TextView mTvLabelKpPullTimes;
    @BindView(R.id.tv_15_3)
    TextView mTvValueKpPullTimes;
    @BindView(R.id.tv_14_4)
    TextView mTvLabelKvPullTimes;
    @BindView(R.id.tv_15_4)
    TextView mTvValueKvPullTimes;
    @BindView(R.id.tv_14_5)
    TextView mTvLabelKyPullTimes;
    @BindView(R.id.tv_15_5)
    TextView mTvValueKyPullTimes;
    @BindView(R.id.tv_14_6)
    TextView mTvLabelKdPullTimes;
    @BindView(R.id.tv_15_6)
    TextView mTvValueKdPullTimes;
    @BindView(R.id.tv_14_7)
    TextView mTvLabelTotalTime;
    @BindView(R.id.tv_15_7)
    TextView mTvValueTotalTime;
    @BindView(R.id.tv_14_8)
    TextView mTvLabelUpTime;
    @BindView(R.id.tv_15_8)
    TextView mTvValueUpTime;
    @BindView(R.id.tv_14_9)
    TextView mTvLabelDownTime;
    @BindView(R.id.tv_15_9)
    TextView mTvValueDownTime;
    @BindView(R.id.tv_14_10)
    TextView mTvLabelHighTime;
    @BindView(R.id.tv_15_10)
    TextView mTvValueHighTime;
    @BindView(R.id.tv_14_11)
    TextView mTvLabelLowTime;
    @BindView(R.id.tv_15_11)
    TextView mTvValueLowTime;
    @BindView(R.id.tv_14_12)
    TextView mTvLabelStopTime;
    @BindView(R.id.tv_15_12)
    TextView mTvValueStopTime;
    /**
     * Container for the fifteen-field layout, shown when eleTypeFlag is anything other than "2".
     */
    @BindView(R.id.ll_not_for_zecmb)
    LinearLayout mLlNotForZecmb;
    /**
     * Container for the twelve-field layout, shown only when eleTypeFlag is "2".
     */
    @BindView(R.id.ll_forZecmb)
    LinearLayout mLlforZecmb;
    /**
     * Invert flag of the HIGH_JUDGE condition currently being checked. When it is false, that
     * condition's result is reversed.
     */
    private boolean isSatisfy;
    /**
     * Set from the shared singleton when the details button is pressed.
     */
    private String TaskDescribe;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_runningstatistics;
    }

    /**
     * Runs once at creation. It loads settings and labels, shows the layout, sends the first read,
     * and in task mode loads the task and prepares the step.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mSingleton = Singleton.getInstance();
        // The spinner is built here but not shown; readRunStats shows it a few lines below.
        progressHUD = KProgressHUD.create(this)
                .setLabel("loading...")
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(SystemConstant.ProgressHUD.ANIMATION_SPEED)
                .setDimAmount(SystemConstant.ProgressHUD.DIM_AMOUNT);
        // Mode string from the launching intent. Each later type.equals call depends on it being
        // present.
        type = getIntent().getStringExtra("type");
        mLl.setVisibility(View.GONE);
        // The current field value ("" at this point) is passed as the fallback, so a missing
        // preference leaves the empty string.
        eleTypeFlag = SPutil.getString(RunningstatisticsActivity.this, "eleTypeFlag", eleTypeFlag);
        softwareNo = SPutil.getString(RunningstatisticsActivity.this, "softwareNo", softwareNo);
        cpuCode = SPutil.getString(RunningstatisticsActivity.this, "cpuCode", cpuCode);
        // Captured before readRunStats sends its request, so the first read's interface time
        // starts here.
        createTime = TimeUtil.Time();
        // Fills nameList only when it is empty, so the labels are never appended twice.
        if (nameList.size() <= 0) {
            // The label set must match the layout initCustomView will show: fifteen labels
            // normally, twelve when eleTypeFlag is "2". Their order fixes the order a CSV's
            // tongjiName column must have.
            if (!eleTypeFlag.equals("2")) {
                nameList.add("" + mTv1.getText().toString().trim());
                nameList.add("" + mTv2.getText().toString().trim());
                nameList.add("" + mTv3.getText().toString().trim());
                nameList.add("" + mTv4.getText().toString().trim());
                nameList.add("" + mTv5.getText().toString().trim());
                nameList.add("" + mTv6.getText().toString().trim());
                nameList.add("" + mTv7.getText().toString().trim());
                nameList.add("" + mTv8.getText().toString().trim());
                nameList.add("" + mTv9.getText().toString().trim());
                nameList.add("" + mTv10.getText().toString().trim());
                nameList.add("" + mTv11.getText().toString().trim());
                nameList.add("" + mTv12.getText().toString().trim());
                nameList.add("" + mTv13.getText().toString().trim());
                nameList.add("" + mTv14.getText().toString().trim());
                nameList.add("" + mTv15.getText().toString().trim());
            } else {
                nameList.add("" + mTvLabelNo1PullTimes.getText().toString().trim());
                nameList.add("" + mTvLabelNo2PullTimes.getText().toString().trim());
                nameList.add("" + mTvLabelKpPullTimes.getText().toString().trim());
                nameList.add("" + mTvLabelKvPullTimes.getText().toString().trim());
                nameList.add("" + mTvLabelKyPullTimes.getText().toString().trim());
                nameList.add("" + mTvLabelKdPullTimes.getText().toString().trim());
                nameList.add("" + mTvLabelTotalTime.getText().toString().trim());
                nameList.add("" + mTvLabelUpTime.getText().toString().trim());
                nameList.add("" + mTvLabelDownTime.getText().toString().trim());
                nameList.add("" + mTvLabelHighTime.getText().toString().trim());
                nameList.add("" + mTvLabelLowTime.getText().toString().trim());
                nameList.add("" + mTvLabelStopTime.getText().toString().trim());
            }
        }
        // Unchecked cast of the serialized step list. Only its index 0 is used, and only in the
        // task branches below.
        taskProcedureList = (List<ReWuBean.DataBean.TaskProcedureListBean>) getIntent().getSerializableExtra("taskProcedureList_xia");
        // The order matters. initCustomView needs eleTypeFlag to pick the layout, and readRunStats
        // runs in every mode, so the statistics are requested before the task file is read.
        initCustomView();
        readRunStats();
        initCustomEvent();
        // Plain viewing mode: fixed title and no step menu, so there is no task navigation.
        if (type.equals("type")) {
            mTitle1.setText(R.string.runningstatistics);
            mFabMenu.setVisibility(View.GONE);
        } else {
            // The three task branches below run the same sequence and differ only in what
            // initBleData does for their type.
            if (type.equals("READ_RUN_DURATION")) {
                SingletonRenWu.getInstance().get("list");
                StringBuffer buffer = new StringBuffer();
                ZipName = SPutil.getString(RunningstatisticsActivity.this, "ZipName", ZipName);
                FileInputStream fis = null;
                try {
                    // Task file path: HttpApi.LuJing, then the ZipName folder, then ZipName with
                    // ".txt". For example, ZipName "A1" gives LuJing/A1/A1.txt.
                    fis = new FileInputStream(HttpApi.LuJing + "/" + ZipName + "/" + ZipName + ".txt");
                    InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                    Reader in = new BufferedReader(isr);
                    int ch;
                    // Reads one character at a time until read returns -1 at end of file. The
                    // whole file is collected before parsing.
                    while ((ch = in.read()) > -1) {
                        buffer.append((char) ch);
                    }
                    in.close();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Parses the whole file into a DataBean. A null result means the content could not
                // be used, and the screen closes.
                ReWuBean.DataBean dataBean = GsonUtil.GsonToBean(buffer.toString(), ReWuBean.DataBean.class);
                // On bad data, the spinner that readRunStats started is dismissed before finishing
                // so it does not stay up.
                if (dataBean == null) {
                    ToastUtils.showToast("文件数据有误");
                    progressHUD.dismiss();
                    finish();
                    return;
                }
                // The full step list is kept for parent and child lookups. Steps are added to the
                // existing list, which starts empty for each new screen.
                quanBuList.addAll(dataBean.getTaskProcedureList());
                // Log fields come from the current step (index 0) and the shared task name.
                taskNumber = taskProcedureList.get(0).getTaskNumber();
                stepCode = taskProcedureList.get(0).getNodeSeq();
                stepName = mSingleton.get("taskName").toString();
                mTitle1.setText(taskProcedureList.get(0).getStepName());
                mFabMenu.setVisibility(View.VISIBLE);
                // Runs the type-specific preparation once the task data is in place.
                initBleData();
            } else if (type.equals("EMPTY_RUN_DURATION")) {

                // Same load sequence as READ_RUN_DURATION; initBleData then asks the user to
                // confirm the clear.
                ZipName = SPutil.getString(RunningstatisticsActivity.this, "ZipName", ZipName);
                SingletonRenWu.getInstance().get("list");
                StringBuffer buffer = new StringBuffer();
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(HttpApi.LuJing + "/" + ZipName + "/" + ZipName + ".txt");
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
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                ReWuBean.DataBean dataBean = GsonUtil.GsonToBean(buffer.toString(), ReWuBean.DataBean.class);
                if (dataBean == null) {
                    ToastUtils.showToast("文件数据有误");
                    progressHUD.dismiss();
                    finish();
                    return;
                }
                quanBuList.addAll(dataBean.getTaskProcedureList());
                taskNumber = taskProcedureList.get(0).getTaskNumber();
                stepCode = taskProcedureList.get(0).getNodeSeq();
                stepName = mSingleton.get("taskName").toString();
                mTitle1.setText(taskProcedureList.get(0).getStepName());
                mFabMenu.setVisibility(View.VISIBLE);
                initBleData();
            } else if (type.equals("WRITE_RUN_DURATION")) {
                SingletonRenWu.getInstance().get("list");
                StringBuffer buffer = new StringBuffer();
                ZipName = SPutil.getString(RunningstatisticsActivity.this, "ZipName", ZipName);
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(HttpApi.LuJing + "/" + ZipName + "/" + ZipName + ".txt");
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
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                ReWuBean.DataBean dataBean = GsonUtil.GsonToBean(buffer.toString(), ReWuBean.DataBean.class);
                if (dataBean == null) {
                    ToastUtils.showToast("文件数据有误");
                    progressHUD.dismiss();
                    finish();
                    return;
                }
                quanBuList.addAll(dataBean.getTaskProcedureList());
                taskNumber = taskProcedureList.get(0).getTaskNumber();
                stepCode = taskProcedureList.get(0).getNodeSeq();
                stepName = mSingleton.get("taskName").toString();
                mTitle1.setText(taskProcedureList.get(0).getStepName());
                mFabMenu.setVisibility(View.VISIBLE);
                initBleData();
            }
        }
    }

    /**
     * Starts a statistics read. The reply is handled by bluetoothRunnung.
     */
    private void readRunStats() {
        // Sends "NULL" as both the text and the byte payload, then shows the HUD. Among the reply
        // handlers in this class, bluetoothRunnung dismisses it; the write and clear handlers do
        // so only on failure.
        JniBluetoothManager.getInstance().getData(1201, "NULL", "NULL".getBytes());
        progressHUD.show();
    }

    /**
     * Hides the add icon and shows the "more" icon that opens the popup menu.
     */
    private void initCustomEvent() {
        mImgAdd1.setVisibility(View.GONE);
        mTianjia.setImageResource(R.mipmap.gengduo);
    }

    /**
     * Handles the reply to writeRunStats. date is a bare status string, not a comma list.
     */
    @Receive("Bluetooth_XieRuRunnung")
    public void bluetoothXieRuRunnung(String date) {
        // "0" is the only success status. On success, the request sent at startup by
        // readRunStats() is sent again, and a log entry is saved.
        if (date.equals("0")) {
            // Recorded so a later HIGH_JUDGE writeStatus condition can compare against it.
            readStatus = "writeSuccess";
            JniBluetoothManager.getInstance().getData(1201, "NULL", "NULL".getBytes());
            int InterfaceTime = 0;
            try {
                // Measured from xierutime, which writeRunStats sets when the write is sent. On a
                // ParseException the value stays 0.
                InterfaceTime = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(xierutime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The log records who wrote, which block was written, when it was sent and how long
            // the reply took, plus the device and task identifiers.
            AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
            addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());//当前登录的工号
            addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());//当前登录的姓名
            addOperationLogBean.setLogName("写入运行统计数据");
            addOperationLogBean.setFunctionId("writeRunStats");
            // quanbu is the "quanbu" value from the last row of the CSV that readCsv accepted,
            // i.e. the block writeRunStats sent.
            addOperationLogBean.setRequestType(quanbu);
            addOperationLogBean.setResponseType("成功");
            // MAC of the currently connected device, read when the reply arrives.
            addOperationLogBean.setBluetoothMac(EleConnectStatus.getInstance().getBleDevice().getMac());
            addOperationLogBean.setCreateTime(xierutime);
            addOperationLogBean.setInterfaceTime("" + InterfaceTime);//接口执行时间
            addOperationLogBean.setCpuCode(cpuCode);
            addOperationLogBean.setSoftwareNo(softwareNo);
            addOperationLogBean.setTaskNo(taskNumber);
            addOperationLogBean.setTaskStepNo(stepCode);
            addOperationLogBean.setTaskName(stepName);
            // Saves the log entry through the bean's own save call.
            addOperationLogBean.save();
            ToastUtils.showToast("写入成功");
        } else {
            // On failure no new read is sent, so the spinner is dismissed here; on success
            // bluetoothRunnung dismisses it after the new read.
            readStatus = "writeFail";
            ToastUtils.showToast("写入失败");
            progressHUD.dismiss();
        }
    }

    /**
     * Handles a statistics reply. It decodes the comma-separated fields into the visible layout,
     * records readStatus and logs the read.
     */
    @Receive("Bluetooth_Runnung")
    public void bluetoothRunnung(String date) {
        // Shown again in case this reply follows a write or clear; both branches below dismiss it.
        progressHUD.show();
        // Splits on commas. For example, "0,1F,0A,..." gives ["0", "1F", "0A", ...].
        runnung = StringUtil.parseStringToList(date, ",");
        // The last field is kept raw in quanbuKuai and offered when the user saves.
        quanbuKuai = runnung.get(runnung.size() - 1);
        // A status of "0" at index 0 is the only success; any other status only updates readStatus
        // and shows a failure toast.
        if (runnung.get(0).equals("0")) {
            readStatus = "readSuccess";
            // Twelve-field layout: reply indexes 1 to 12 go to the values in label order. Each is
            // parsed in base 16, so "1F" shows as 31 and "0A" as 10.
            if (eleTypeFlag.equals("2")) {
                mTvValueNo1PullTimes.setText(Integer.parseInt(runnung.get(1), 16) + "");
                mTvValueNo2PullTimes.setText(Integer.parseInt(runnung.get(2), 16) + "");
                mTvValueKpPullTimes.setText(Integer.parseInt(runnung.get(3), 16) + "");
                mTvValueKvPullTimes.setText(Integer.parseInt(runnung.get(4), 16) + "");
                mTvValueKyPullTimes.setText(Integer.parseInt(runnung.get(5), 16) + "");
                mTvValueKdPullTimes.setText(Integer.parseInt(runnung.get(6), 16) + "");
                mTvValueTotalTime.setText(Integer.parseInt(runnung.get(7), 16) + "");
                mTvValueUpTime.setText(Integer.parseInt(runnung.get(8), 16) + "");
                mTvValueDownTime.setText(Integer.parseInt(runnung.get(9), 16) + "");
                mTvValueHighTime.setText(Integer.parseInt(runnung.get(10), 16) + "");
                mTvValueLowTime.setText(Integer.parseInt(runnung.get(11), 16) + "");
                mTvValueStopTime.setText(Integer.parseInt(runnung.get(12), 16) + "");
            } else {
                mTv_1.setText(Integer.parseInt(runnung.get(1), 16) + "");
                mTv_2.setText(Integer.parseInt(runnung.get(2), 16) + "");
                mTv_3.setText(Integer.parseInt(runnung.get(3), 16) + "");
                mTv_4.setText(Integer.parseInt(runnung.get(4), 16) + "");
                mTv_5.setText(Integer.parseInt(runnung.get(5), 16) + "");
                mTv_6.setText(Integer.parseInt(runnung.get(6), 16) + "");
                mTv_7.setText(Integer.parseInt(runnung.get(7), 16) + "");
                mTv_8.setText(Integer.parseInt(runnung.get(8), 16) + "");
                mTv_9.setText(Integer.parseInt(runnung.get(9), 16) + "");
                mTv_10.setText(Integer.parseInt(runnung.get(10), 16) + "");
                mTv_11.setText(Integer.parseInt(runnung.get(11), 16) + "");
                mTv_12.setText(Integer.parseInt(runnung.get(12), 16) + "");
                mTv_13.setText(Integer.parseInt(runnung.get(13), 16) + "");
                mTv_14.setText(Integer.parseInt(runnung.get(14), 16) + "");
                mTv_15.setText(Integer.parseInt(runnung.get(15), 16) + "");
            }
            // Difference between the current time and createTime as returned by
            // TimeUtil.dateToStamp, cast to int. It stays 0 if either time fails to parse.
            int InterfaceTime = 0;
            try {
                InterfaceTime = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(createTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // runnung1 is the same list object as runnung, so the removal below also shortens
            // runnung, which HIGH_JUDGE and the forward-step checks read later.
            List<String> runnung1 = runnung;
            // Drops index 13 in the twelve-field layout and index 16 otherwise. For a reply of 14
            // or 17 fields, that index is the last one, so the logged list holds the status and
            // values only.
            if (eleTypeFlag.equals("2")) {
                runnung1.remove(13);
            } else {
                runnung1.remove(16);
            }
            AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
            addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());//当前登录的工号
            addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());//当前登录的姓名
            addOperationLogBean.setLogName("读取运行统计数据");
            addOperationLogBean.setFunctionId("readRunStats");
            // Logged as the list's toString form, for example "[0, 1F, 0A]".
            addOperationLogBean.setResponseType("" + runnung1);
            addOperationLogBean.setBluetoothMac(EleConnectStatus.getInstance().getBleDevice().getMac());
            // The read log uses the screen-open time as its creation time.
            addOperationLogBean.setCreateTime(createTime);
            addOperationLogBean.setInterfaceTime("" + InterfaceTime);//接口执行时间
            addOperationLogBean.setCpuCode(cpuCode);
            addOperationLogBean.setSoftwareNo(softwareNo);
            addOperationLogBean.setTaskNo(taskNumber);
            addOperationLogBean.setTaskStepNo(stepCode);
            addOperationLogBean.setTaskName(stepName);
            addOperationLogBean.save();
            ToastUtils.showToast("读取成功");
            progressHUD.dismiss();
        } else {
            readStatus = "readFail";
            ToastUtils.showToast(getString(R.string.lanya_readFail));
            progressHUD.dismiss();
        }
    }

    /**
     * Prepares the step for its type. Viewing mode and READ_RUN_DURATION need nothing beyond the
     * read sent in initData.
     */
    private void initBleData() {
        if (type.equals("type")) {

        } else if (type.equals("READ_RUN_DURATION")) {

        } else if (type.equals("EMPTY_RUN_DURATION")) {
            // Asks first; the dialog's confirm button runs clearRunStats.
            creatDialog("请清空运行统计数据");
        } else if (type.equals("WRITE_RUN_DURATION")) {
            // The current step's dataJSON decides how the write source is chosen through its
            // "option" key. A missing option, or one not listed below, only shows the menu.
            JSONObject jsonObject = JSONObject.parseObject(taskProcedureList.get(0).getDataJSON());
            if (jsonObject.get("option") != null) {
                Log.d("initData: ", "" + jsonObject);
                switch (jsonObject.get("option") + "") {
                    // The user confirms and then picks the file in FlashWriteActivity.
                    case "APPCondition":
                        creatDialog("请写入运行统计数据");
                        break;
                    // The CSV is named by the step's saveFile under the task folder and is read
                    // straight away with no dialog. For example, ZipName "A1" and saveFile "stats"
                    // give LuJing/A1/stats.csv.
                    case "TaskConditionBag":
                        ZipName = SPutil.getString(RunningstatisticsActivity.this, "ZipName", ZipName);
                        jsonObject.get("saveFile").toString();
                        Log.d("initData请写入运行统计数据: ", "" + jsonObject.get("option"));
                        readCsv(HttpApi.LuJing + "/" + ZipName + "/" + jsonObject.get("saveFile") + ".csv");
                        break;
                }
            }
            // Shown here as well, because this branch runs after initData has already set the menu
            // visible.
            mFabMenu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here, and it is consumed so the superclass does not also
        // finish the screen. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Task mode asks before leaving, using the same dialog as the back arrow.
            if (type.equals("type")) {
                finish();
            } else {
                jieShuDialog(getString(R.string.renwu_fanhui));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Picks the layout for eleTypeFlag and wires every click and menu listener. initData must have
     * loaded eleTypeFlag before this runs.
     */
    private void initCustomView() {
        // Only one of the two containers is visible at a time, and it always matches the label set
        // initData put into nameList.
        if (eleTypeFlag.equals("2")) {
            mLlNotForZecmb.setVisibility(View.GONE);
            mLlforZecmb.setVisibility(View.VISIBLE);
        } else {
            mLlforZecmb.setVisibility(View.GONE);
            mLlNotForZecmb.setVisibility(View.VISIBLE);
        }
        // Same rule as the hardware back key in onKeyDown: finish directly in viewing mode,
        // otherwise ask first.
        mBack.setOnClickListener(v -> {
            if (type.equals("type")) {
                finish();
            } else {
                jieShuDialog(getString(R.string.renwu_fanhui));
            }
        });
        mTianjia.setOnClickListener(v -> {
            showPopupWindow(v);
        });
        // Shows the overlay while the menu is open, so a tap outside the buttons reaches mLl and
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
        mLl.setOnClickListener(v -> {
            mFabMenu.collapse();
        });
        mFab1.setOnClickListener(v -> {
            jieShuDialog(getString(R.string.renwu_jieshu));
        });
        mFab2.setOnClickListener(v -> {
            // Reads the description from the shared singleton before opening the details screen.
            TaskDescribe = Singleton.getInstance().get("TaskDescribe");
            startActivity(new Intent(RunningstatisticsActivity.this, MissionDetailsActivity.class));
            mFabMenu.collapse();
        });
        // Going back is blocked on the first step. Otherwise the parent of the current step, the
        // entry whose nodeCode equals its parentCode, replaces the list and is opened as "shang".
        mFab3.setOnClickListener(v -> {
            // nodeSeq "1" marks the first step, so a toast is shown instead of a move.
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
        // Forward step. A move needs a parsed reply (runnung not null) and a child step in
        // quanBuList whose parentCode equals the current nodeCode.
        mFab4.setOnClickListener(v -> {
            if (runnung != null) {
                taskProcedureList_xia.clear();
                for (int i = 0; i < quanBuList.size(); i++) {
                    // Each child of the current node is handed to openStep with direction "xia".
                    if (taskProcedureList.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode())) {
                        Log.d("initCustomEvent: ", "" + quanBuList.get(i));
                        // A child without a stepCode marks the end of the task, so the end dialog
                        // is shown and the handler returns after collapsing the menu.
                        if (quanBuList.get(i).getStepCode() != null) {
                            taskProcedureList_xia.add(quanBuList.get(i));
                            openStep(quanBuList.get(i).getStepCode(), "xia");
                        } else {
                            jieShuDialog(getString(R.string.renwu_meixiayibu));
                            mFabMenu.collapse();
                            return;
                        }
                    }
                }
                // An empty list here means no child matched, so the task has no next step and the
                // end dialog is shown.
                if (taskProcedureList_xia.size() > 0 && taskProcedureList_xia != null) {

                } else {
                    jieShuDialog(getString(R.string.renwu_meixiayibu));
                }
            } else {
                // No reply has been parsed yet, so moving forward is refused with a toast.
                taskProcedureList_xia.clear();
                ToastUtils.showToast(getString(R.string.meishuju));
            }
            mFabMenu.collapse();
        });
    }

    /**
     * 判断满不满足
     */
    private void HIGH_JUDGE() {
        // Evaluates the judge step in taskProcedureList_xia index 0 against the last reply and
        // then opens the matching branch. Each condition adds "T" or "F", followed by its logic
        // word when that word is not empty. The tokens are split into groups at "or". A group
        // counts as true when none of its tokens contains "F", and the branch is true when any
        // group is true.
        List<String> strings = new ArrayList<>();
        Log.d("HIGH_JUDGE: ", taskProcedureList_xia.get(0).getDataJSON());
        // The judge step's dataJSON is parsed into a ProgramInformationBean, whose HIGH_JUDGE list
        // holds the conditions in evaluation order.
        ProgramInformationBean programInformationBean = GsonUtil.GsonToBean(taskProcedureList_xia.get(0).getDataJSON().toString(), ProgramInformationBean.class);
        // Each condition names a field (judgeInfo), an operator (judgeOption), a value
        // (judgeValue), an invert flag (isSatisfy) and a joining word (logic).
        for (int i = 0; i < programInformationBean.getHIGH_JUDGE().size(); i++) {
            isSatisfy = programInformationBean.getHIGH_JUDGE().get(i).isIsSatisfy();
            String judgeInfo = programInformationBean.getHIGH_JUDGE().get(i).getJudgeInfo();
            String judgeOption = programInformationBean.getHIGH_JUDGE().get(i).getJudgeOption();
            String judgeValue = programInformationBean.getHIGH_JUDGE().get(i).getJudgeValue();
            String lanya_list;
            // judgeInfo picks the input: one of the three status names, which compare strings, or
            // a named reply field, which compares numbers. Any other name falls to default and
            // adds no token.
            switch (judgeInfo) {
                // Status conditions support only "=". Any other operator adds nothing, not even
                // the logic word.
                case "readStatus":
                    lanya_list = readStatus;
                    switch (judgeOption) {
                        case "=":
                            // With isSatisfy false the comparison is inverted. For example,
                            // judgeValue "readSuccess" while readStatus is "readSuccess" adds "F".
                            if (!isSatisfy) {
                                if (judgeValue.equals(lanya_list)) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (judgeValue.equals(lanya_list)) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            // The joining word goes right after this condition's result, so the
                            // token list alternates between results and words, for example T, and,
                            // F, or, T.
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                    }
                    break;
                // Compares against readStatus as well, because that one field also holds
                // writeSuccess or writeFail after a write.
                case "writeStatus":
                    lanya_list = readStatus;
                    switch (judgeOption) {
                        case "=":
                            if (!isSatisfy) {
                                if (judgeValue.equals(lanya_list)) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (judgeValue.equals(lanya_list)) {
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
                    break;
                // Likewise reads readStatus, which holds clearSuccess or clearFail after a clear.
                case "clearStatus":
                    lanya_list = readStatus;
                    switch (judgeOption) {
                        case "=":
                            if (!isSatisfy) {
                                if (judgeValue.equals(lanya_list)) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (judgeValue.equals(lanya_list)) {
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
                    break;
                // startNum uses reply index 1. Both sides are parsed in base 16 before comparing,
                // so "1F" in the reply against "20" in the condition compares 31 with 32.
                case "startNum":
                    lanya_list = runnung.get(1);
                    int lanya_list1 = Integer.valueOf(lanya_list, 16);
                    int judgeValue1 = Integer.valueOf(judgeValue, 16);
                    switch (judgeOption) {
                        // With isSatisfy true the raw result is used: 31 == 32 adds "F". With
                        // isSatisfy false it is inverted and adds "T".
                        case "=":
                            if (!isSatisfy) {
                                if (lanya_list1 == judgeValue1) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list1 == judgeValue1) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        // Same pattern for ">": 33 > 32 adds "T" when isSatisfy is true and "F"
                        // when it is false.
                        case ">":
                            if (!isSatisfy) {
                                if (lanya_list1 > judgeValue1) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list1 > judgeValue1) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        // "<", "<=" and ">=" follow the same pattern: compare, invert when
                        // isSatisfy is false, then add the logic word if there is one.
                        case "<":
                            if (!isSatisfy) {
                                if (lanya_list1 < judgeValue1) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list1 < judgeValue1) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case "<=":
                            if (!isSatisfy) {
                                if (lanya_list1 <= judgeValue1) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list1 <= judgeValue1) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case ">=":
                            if (!isSatisfy) {
                                if (lanya_list1 >= judgeValue1) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list1 >= judgeValue1) {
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
                    break;
                // runTime uses reply index 2, parsed in base 16 like the condition value.
                case "runTime":
                    lanya_list = runnung.get(2);
                    int lanya_list2 = Integer.valueOf(lanya_list, 16);
                    int judgeValue2 = Integer.valueOf(judgeValue, 16);
                    switch (judgeOption) {
                        case "=":
                            if (!isSatisfy) {
                                if (lanya_list2 == judgeValue2) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list2 == judgeValue2) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case ">":
                            if (!isSatisfy) {
                                if (lanya_list2 > judgeValue2) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list2 > judgeValue2) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case "<":
                            if (!isSatisfy) {
                                if (lanya_list2 < judgeValue2) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list2 < judgeValue2) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case "<=":
                            if (!isSatisfy) {
                                if (lanya_list2 <= judgeValue2) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list2 <= judgeValue2) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case ">=":
                            if (!isSatisfy) {
                                if (lanya_list2 >= judgeValue2) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list2 >= judgeValue2) {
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
                    break;
                // runLong uses reply index 3, parsed in base 16.
                case "runLong":
                    lanya_list = runnung.get(3);
                    int lanya_list3 = Integer.valueOf(lanya_list, 16);
                    int judgeValue3 = Integer.valueOf(judgeValue, 16);
                    switch (judgeOption) {
                        case "=":
                            if (!isSatisfy) {
                                if (lanya_list3 == judgeValue3) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list3 == judgeValue3) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case ">":
                            if (!isSatisfy) {
                                if (lanya_list3 > judgeValue3) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list3 > judgeValue3) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case "<":
                            if (!isSatisfy) {
                                if (lanya_list3 < judgeValue3) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list3 < judgeValue3) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case "<=":
                            if (!isSatisfy) {
                                if (lanya_list3 <= judgeValue3) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list3 <= judgeValue3) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case ">=":
                            if (!isSatisfy) {
                                if (lanya_list3 >= judgeValue3) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list3 >= judgeValue3) {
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
                    break;
                // upFloorNum uses reply index 4, parsed in base 16.
                case "upFloorNum":
                    lanya_list = runnung.get(4);
                    int lanya_list4 = Integer.valueOf(lanya_list, 16);
                    int judgeValue4 = Integer.valueOf(judgeValue, 16);
                    switch (judgeOption) {
                        case "=":
                            if (!isSatisfy) {
                                if (lanya_list4 == judgeValue4) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list4 == judgeValue4) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case ">":
                            if (!isSatisfy) {
                                if (lanya_list4 > judgeValue4) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list4 > judgeValue4) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case "<":
                            if (!isSatisfy) {
                                if (lanya_list4 < judgeValue4) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list4 < judgeValue4) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case "<=":
                            if (!isSatisfy) {
                                if (lanya_list4 <= judgeValue4) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list4 <= judgeValue4) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case ">=":
                            if (!isSatisfy) {
                                if (lanya_list4 >= judgeValue4) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list4 >= judgeValue4) {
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
                    break;
                // downFloorNum uses reply index 5, parsed in base 16.
                case "downFloorNum":
                    lanya_list = runnung.get(5);
                    int lanya_list5 = Integer.valueOf(lanya_list, 16);
                    int judgeValue5 = Integer.valueOf(judgeValue, 16);
                    switch (judgeOption) {
                        case "=":
                            if (!isSatisfy) {
                                if (lanya_list5 == judgeValue5) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list5 == judgeValue5) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case ">":
                            if (!isSatisfy) {
                                if (lanya_list5 > judgeValue5) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list5 > judgeValue5) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case "<":
                            if (!isSatisfy) {
                                if (lanya_list5 < judgeValue5) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list5 < judgeValue5) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case "<=":
                            if (!isSatisfy) {
                                if (lanya_list5 <= judgeValue5) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list5 <= judgeValue5) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case ">=":
                            if (!isSatisfy) {
                                if (lanya_list5 >= judgeValue5) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list5 >= judgeValue5) {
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
                    break;
                // lamPNum uses reply index 6, parsed in base 16.
                case "lamPNum":
                    lanya_list = runnung.get(6);
                    int lanya_list6 = Integer.valueOf(lanya_list, 16);
                    int judgeValue6 = Integer.valueOf(judgeValue, 16);
                    switch (judgeOption) {
                        case "=":
                            if (!isSatisfy) {
                                if (lanya_list6 == judgeValue6) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list6 == judgeValue6) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case ">":
                            if (!isSatisfy) {
                                if (lanya_list6 > judgeValue6) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list6 > judgeValue6) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case "<":
                            if (!isSatisfy) {
                                if (lanya_list6 < judgeValue6) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list6 < judgeValue6) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case "<=":
                            if (!isSatisfy) {
                                if (lanya_list6 <= judgeValue6) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list6 <= judgeValue6) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case ">=":
                            if (!isSatisfy) {
                                if (lanya_list6 >= judgeValue6) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list6 >= judgeValue6) {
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
                    break;
                // lampTime uses reply index 7, parsed in base 16.
                case "lampTime":
                    lanya_list = runnung.get(7);
                    int lanya_list7 = Integer.valueOf(lanya_list, 16);
                    int judgeValue7 = Integer.valueOf(judgeValue, 16);
                    switch (judgeOption) {
                        case "=":
                            if (!isSatisfy) {
                                if (lanya_list7 == judgeValue7) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list7 == judgeValue7) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case ">":
                            if (!isSatisfy) {
                                if (lanya_list7 > judgeValue7) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list7 > judgeValue7) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case "<":
                            if (!isSatisfy) {
                                if (lanya_list7 < judgeValue7) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list7 < judgeValue7) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case "<=":
                            if (!isSatisfy) {
                                if (lanya_list7 <= judgeValue7) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list7 <= judgeValue7) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case ">=":
                            if (!isSatisfy) {
                                if (lanya_list7 >= judgeValue7) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list7 >= judgeValue7) {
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
                    break;
                // standard uses reply index 8, parsed in base 16.
                case "standard":
                    lanya_list = runnung.get(8);
                    int lanya_list8 = Integer.valueOf(lanya_list, 16);
                    int judgeValue8 = Integer.valueOf(judgeValue, 16);
                    switch (judgeOption) {
                        case "=":
                            if (!isSatisfy) {
                                if (lanya_list8 == judgeValue8) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list8 == judgeValue8) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case ">":
                            if (!isSatisfy) {
                                if (lanya_list8 > judgeValue8) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list8 > judgeValue8) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case "<":
                            if (!isSatisfy) {
                                if (lanya_list8 < judgeValue8) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list8 < judgeValue8) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case "<=":
                            if (!isSatisfy) {
                                if (lanya_list8 <= judgeValue8) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list8 <= judgeValue8) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case ">=":
                            if (!isSatisfy) {
                                if (lanya_list8 >= judgeValue8) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list8 >= judgeValue8) {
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
                    break;
                // standardNum uses reply index 9, parsed in base 16.
                case "standardNum":
                    lanya_list = runnung.get(9);
                    int lanya_list9 = Integer.valueOf(lanya_list, 16);
                    int judgeValue9 = Integer.valueOf(judgeValue, 16);
                    switch (judgeOption) {
                        case "=":
                            if (!isSatisfy) {
                                if (lanya_list9 == judgeValue9) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list9 == judgeValue9) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case ">":
                            if (!isSatisfy) {
                                if (lanya_list9 > judgeValue9) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list9 > judgeValue9) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case "<":
                            if (!isSatisfy) {
                                if (lanya_list9 < judgeValue9) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list9 < judgeValue9) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case "<=":
                            if (!isSatisfy) {
                                if (lanya_list9 <= judgeValue9) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list9 <= judgeValue9) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case ">=":
                            if (!isSatisfy) {
                                if (lanya_list9 >= judgeValue9) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list9 >= judgeValue9) {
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
                    break;
                // normal uses reply index 10, parsed in base 16.
                case "normal":
                    lanya_list = runnung.get(10);
                    int lanya_list10 = Integer.valueOf(lanya_list, 16);
                    int judgeValue10 = Integer.valueOf(judgeValue, 16);
                    switch (judgeOption) {
                        case "=":
                            if (!isSatisfy) {
                                if (lanya_list10 == judgeValue10) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list10 == judgeValue10) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case ">":
                            if (!isSatisfy) {
                                if (lanya_list10 > judgeValue10) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list10 > judgeValue10) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case "<":
                            if (!isSatisfy) {
                                if (lanya_list10 < judgeValue10) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list10 < judgeValue10) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case "<=":
                            if (!isSatisfy) {
                                if (lanya_list10 <= judgeValue10) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list10 <= judgeValue10) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case ">=":
                            if (!isSatisfy) {
                                if (lanya_list10 >= judgeValue10) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list10 >= judgeValue10) {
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
                    break;
                // normalNum uses reply index 11, parsed in base 16.
                case "normalNum":
                    lanya_list = runnung.get(11);
                    int lanya_list11 = Integer.valueOf(lanya_list, 16);
                    int judgeValue11 = Integer.valueOf(judgeValue, 16);
                    switch (judgeOption) {
                        case "=":
                            if (!isSatisfy) {
                                if (lanya_list11 == judgeValue11) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list11 == judgeValue11) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case ">":
                            if (!isSatisfy) {
                                if (lanya_list11 > judgeValue11) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list11 > judgeValue11) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case "<":
                            if (!isSatisfy) {
                                if (lanya_list11 < judgeValue11) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list11 < judgeValue11) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case "<=":
                            if (!isSatisfy) {
                                if (lanya_list11 <= judgeValue11) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list11 <= judgeValue11) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case ">=":
                            if (!isSatisfy) {
                                if (lanya_list11 >= judgeValue11) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list11 >= judgeValue11) {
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
                    break;
                // steelNum uses reply index 12, parsed in base 16.
                case "steelNum":
                    lanya_list = runnung.get(12);
                    int lanya_list12 = Integer.valueOf(lanya_list, 16);
                    int judgeValue12 = Integer.valueOf(judgeValue, 16);
                    switch (judgeOption) {
                        case "=":
                            if (!isSatisfy) {
                                if (lanya_list12 == judgeValue12) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list12 == judgeValue12) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case ">":
                            if (!isSatisfy) {
                                if (lanya_list12 > judgeValue12) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list12 > judgeValue12) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case "<":
                            if (!isSatisfy) {
                                if (lanya_list12 < judgeValue12) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list12 < judgeValue12) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case "<=":
                            if (!isSatisfy) {
                                if (lanya_list12 <= judgeValue12) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list12 <= judgeValue12) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case ">=":
                            if (!isSatisfy) {
                                if (lanya_list12 >= judgeValue12) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list12 >= judgeValue12) {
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
                    break;
                // safeNum uses reply index 13, parsed in base 16.
                case "safeNum":
                    lanya_list = runnung.get(13);
                    int lanya_list13 = Integer.valueOf(lanya_list, 16);
                    int judgeValue13 = Integer.valueOf(judgeValue, 16);
                    switch (judgeOption) {
                        case "=":
                            if (!isSatisfy) {
                                if (lanya_list13 == judgeValue13) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list13 == judgeValue13) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case ">":
                            if (!isSatisfy) {
                                if (lanya_list13 > judgeValue13) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list13 > judgeValue13) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case "<":
                            if (!isSatisfy) {
                                if (lanya_list13 < judgeValue13) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list13 < judgeValue13) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case "<=":
                            if (!isSatisfy) {
                                if (lanya_list13 <= judgeValue13) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list13 <= judgeValue13) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case ">=":
                            if (!isSatisfy) {
                                if (lanya_list13 >= judgeValue13) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list13 >= judgeValue13) {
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
                    break;
                // lightNum uses reply index 14, parsed in base 16.
                case "lightNum":
                    lanya_list = runnung.get(14);
                    int lanya_list14 = Integer.valueOf(lanya_list, 16);
                    int judgeValue14 = Integer.valueOf(judgeValue, 16);
                    switch (judgeOption) {
                        case "=":
                            if (!isSatisfy) {
                                if (lanya_list14 == judgeValue14) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list14 == judgeValue14) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case ">":
                            if (!isSatisfy) {
                                if (lanya_list14 > judgeValue14) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list14 > judgeValue14) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case "<":
                            if (!isSatisfy) {
                                if (lanya_list14 < judgeValue14) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list14 < judgeValue14) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case "<=":
                            if (!isSatisfy) {
                                if (lanya_list14 <= judgeValue14) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list14 <= judgeValue14) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case ">=":
                            if (!isSatisfy) {
                                if (lanya_list14 >= judgeValue14) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list14 >= judgeValue14) {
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
                    break;
                // openNum uses reply index 15, parsed in base 16.
                case "openNum":
                    lanya_list = runnung.get(15);
                    int lanya_list15 = Integer.valueOf(lanya_list, 16);
                    int judgeValue15 = Integer.valueOf(judgeValue, 16);
                    switch (judgeOption) {
                        case "=":
                            if (!isSatisfy) {
                                if (lanya_list15 == judgeValue15) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list15 == judgeValue15) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case ">":
                            if (!isSatisfy) {
                                if (lanya_list15 > judgeValue15) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list15 > judgeValue15) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case "<":
                            if (!isSatisfy) {
                                if (lanya_list15 < judgeValue15) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list15 < judgeValue15) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case "<=":
                            if (!isSatisfy) {
                                if (lanya_list15 <= judgeValue15) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list15 <= judgeValue15) {
                                    strings.add("T");
                                } else {
                                    strings.add("F");
                                }
                            }
                            if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                                strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                            }
                            break;
                        case ">=":
                            if (!isSatisfy) {
                                if (lanya_list15 >= judgeValue15) {
                                    strings.add("F");
                                } else {
                                    strings.add("T");
                                }
                            } else {
                                if (lanya_list15 >= judgeValue15) {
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
                    break;

                // An unknown judgeInfo adds no result and no logic word, so it does not change the
                // outcome.
                default:
                    break;
            }
        }
        // Splits at "or": each group collects the tokens between two "or" words. For example, T,
        // and, F, or, T becomes [T, and, F] and [T].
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
        // The tokens after the last "or" form the final group. With no "or" at all, everything is
        // one group.
        listS.add(strS_New);
        List<String> whether = new ArrayList<>();
        // A group containing an "F" token counts as false. For the example above, whether becomes
        // [F, T].
        for (int i = 0; i < listS.size(); i++) {
            Log.d("HIGH_JUDGE: ", "" + listS.get(i));
            List<String> objects = (List<String>) listS.get(i);
            Log.d("HIGH_JUDGE123: ", "" + objects);
            if (isHave(objects, "F")) {
                whether.add("F");
            } else {
                whether.add("T");
            }
        }
        // found is read below but never assigned, so both checks on it succeed whenever a loop ends
        // without returning.
        boolean found = false;
        // Any true group takes the "true" branch. For [F, T] it does; for [F, F] the "false"
        // branch is taken.
        if (isHave(whether, "T")) {
            for (int i = 0; i < quanBuList.size(); i++) {
                // The branch child is the step whose parentCode equals the judge's nodeCode and
                // whose judgeValue reads "true".
                if (taskProcedureList_xia.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode()) && quanBuList.get(i).getJudgeValue().toString().equals("true")) {
                    if (quanBuList.get(i).getStepCode() != null) {
                        // The list is cleared before the child is added, so openStep hands
                        // exactly one step, at index 0, to the next screen.
                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(), "xia");
                        return;
                    } else {
                        // A matching child without a stepCode ends the task, so the end dialog is
                        // shown and evaluation stops.
                        jieShuDialog(getString(R.string.renwu_meixiayibu));
                        return;
                    }
                }
            }
            if (!found) {
                jieShuDialog(getString(R.string.renwu_meixiayibu));
            }
            if (taskProcedureList_xia.size() > 0 && taskProcedureList_xia != null) {

            } else {
                jieShuDialog(getString(R.string.renwu_meixiayibu));
            }
        } else {
            for (int i = 0; i < quanBuList.size(); i++) {
                // Mirror of the true branch, using the child whose judgeValue reads "false".
                if (taskProcedureList_xia.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode()) && quanBuList.get(i).getJudgeValue().toString().equals("false")) {
                    if (quanBuList.get(i).getStepCode() != null) {
                        Log.d("getNodeCode: ", "" + taskProcedureList_xia.get(0).getNodeCode());
                        Log.d("getParentCode: ", "" + quanBuList.get(i).getParentCode());
                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(), "xia");
                        Log.d("getStepCode: ", "" + quanBuList.get(i).getStepCode());
                        return;
                    } else {
                        jieShuDialog(getString(R.string.renwu_meixiayibu));
                    }
                }
            }
            if (!found) {
                jieShuDialog(getString(R.string.renwu_meixiayibu));
            }
            if (taskProcedureList_xia.size() > 0 && taskProcedureList_xia != null) {

            } else {
                jieShuDialog(getString(R.string.renwu_meixiayibu));
            }
        }
    }

    /**
     * 判断字符串集合strs中是否包含str字符串
     *
     * @param strs List<String>
     * @param str  String
     * @return boolean
     */
    public static boolean isHave(List<String> strs, String str) {
        // Returns true when any element contains str anywhere in it (indexOf is not -1), not just
        // when an element equals it. For example, ["T", "and"] with "F" gives false, and ["F"]
        // gives true. An empty list gives false.
        for (int i = 0; i < strs.size(); i++) {
            if (strs.get(i).indexOf(str) != -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the screen for stepCode and finishes this one. Every screen receives "type" set to the
     * new step code, "step" set to the direction ("shang" or "xia"), and the step list
     * taskProcedureList_xia. An unknown code does nothing, and this screen stays open.
     */
    private void openStep(String stepCode, String direction) {
        Log.d("getStepCode: ", stepCode);
        // Unknown step codes match no case, so nothing opens and this screen stays.
        switch (stepCode) {
            case "WRITE_PLATE_CODE":
                startActivity(new Intent(RunningstatisticsActivity.this, PlateVerificationActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_MEMORY":
                startActivity(new Intent(RunningstatisticsActivity.this, ReadMemoryActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_MEMORY":
                startActivity(new Intent(RunningstatisticsActivity.this, WriteMemoryActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            // Reading and writing flash open the same screen; the "type" extra tells it which one
            // to run.
            case "READ_FLASH":
                startActivity(new Intent(RunningstatisticsActivity.this, ReadWriteFlashActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_FLASH":
                startActivity(new Intent(RunningstatisticsActivity.this, ReadWriteFlashActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_ELE200_STATUS":
                startActivity(new Intent(RunningstatisticsActivity.this, ELE200StatusActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_FAULT_CODE":
                startActivity(new Intent(RunningstatisticsActivity.this, ErrorCodeActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "JUDGE_BRANCH":
                startActivity(new Intent(RunningstatisticsActivity.this, OrdinaryJudgmentActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            // Reading and writing parameters share WriteParamsActivity, again told apart by
            // "type".
            case "READ_PARAM":
            case "WRITE_PARAM":
                startActivity(new Intent(RunningstatisticsActivity.this, WriteParamsActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            // The screen is chosen by the next step's dataJSON "option". If option is missing or
            // not listed, nothing opens and this screen stays.
            case "READ_ELE_FUNC_LIST":
                JSONObject jsonObject = JSONObject.parseObject(taskProcedureList_xia.get(0).getDataJSON());
                if (jsonObject.get("option") != null) {
                    switch (jsonObject.get("option") + "") {
                        case "APPCondition":
                            startActivity(new Intent(RunningstatisticsActivity.this, ElevatorFunctionActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                            finish();
                            break;
                        case "TaskConditionBag":
                            startActivity(new Intent(RunningstatisticsActivity.this, ElevatorFunctionSweepListActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                            finish();
                            break;
                    }
                }
                break;
            case "DESCRIBE_PROCEDURE":
                startActivity(new Intent(RunningstatisticsActivity.this, BluetoothConnectionActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "SETUP_CLOCK":
                startActivity(new Intent(RunningstatisticsActivity.this, SetTimeActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "APPLICATION_PROCEDURE":
                startActivity(new Intent(RunningstatisticsActivity.this, ApplicationProceduresActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            // The three run-statistics codes reopen this class with the new type, and the new
            // instance starts with a fresh read.
            case "READ_RUN_DURATION":
                startActivity(new Intent(RunningstatisticsActivity.this, RunningstatisticsActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_RUN_DURATION":
                startActivity(new Intent(RunningstatisticsActivity.this, RunningstatisticsActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "EMPTY_RUN_DURATION":
                startActivity(new Intent(RunningstatisticsActivity.this, RunningstatisticsActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "FAULT_RECORD":
                startActivity(new Intent(RunningstatisticsActivity.this, FaultRecordActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_APPLICATION_INFO":
                startActivity(new Intent(RunningstatisticsActivity.this, ProgramInformationActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "FEEDBACK_PICS":
                startActivity(new Intent(RunningstatisticsActivity.this, Feedback1Activity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            // A judge step has no screen of its own; it is resolved here instead.
            case "HIGH_JUDGE":
                switch (direction) {
                    case "shang":
                        // Moving back from a judge step that is the first step is refused with a
                        // toast.
                        if (taskProcedureList_xia.get(0).getNodeSeq().equals("1")) {
                            ToastUtils.showToast(getString(R.string.diyibu));
                        } else {
                            // The list is cleared and refilled with the parent, and the loop stops
                            // once that parent has been handled. Through the
                            // recursive call, a chain of judge steps is walked backwards one at a
                            // time.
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
                    case "xia":
                        // Moving forward into a judge step needs a parsed reply, because
                        // HIGH_JUDGE reads runnung.
                        if (runnung != null) {
                            // Only the three task types run the evaluation; in viewing mode
                            // nothing happens.
                            if (this.type.equals("READ_RUN_DURATION")) {
                                HIGH_JUDGE();
                            } else if (this.type.equals("EMPTY_RUN_DURATION")) {
                                HIGH_JUDGE();
                            } else if (this.type.equals("WRITE_RUN_DURATION")) {
                                HIGH_JUDGE();
                            }
                        } else {
                            taskProcedureList_xia.clear();
                            ToastUtils.showToast(getString(R.string.meishuju));
                        }
                        break;
                }
                break;
            case "USER_FEEDBACK":
                startActivity(new Intent(RunningstatisticsActivity.this, FeedbackActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            // The three floor-table codes open the same screen, told apart by "type".
            case "EXPORT_FLOOR_EXCEL":
                startActivity(new Intent(RunningstatisticsActivity.this, FloorPresetTableActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "IMPORT_FLOOR_EXCEL":
                startActivity(new Intent(RunningstatisticsActivity.this, FloorPresetTableActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "ADJUST_FLOOR_DATA":
                startActivity(new Intent(RunningstatisticsActivity.this, FloorPresetTableActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
        }
    }

    /**
     * Confirmation dialog whose confirm action depends on type. Cancel only closes it, leaving the
     * step unchanged.
     */
    protected void creatDialog(String mess) {
        AlertDialog.Builder b = new AlertDialog.Builder(RunningstatisticsActivity.this);
        b.setMessage(mess);
        b.setTitle(getString(R.string.prompt));
        b.setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
            if (type.equals("type")) {

            } else if (type.equals("READ_RUN_DURATION")) {
                // Collects the fifteen values in the same order as the fifteen labels and hands
                // both lists to LocalPathActivity under the name "tongjishuju".
                frequencyList.clear();
                frequencyList.add("" + mTv_1.getText().toString().trim());
                frequencyList.add("" + mTv_2.getText().toString().trim());
                frequencyList.add("" + mTv_3.getText().toString().trim());
                frequencyList.add("" + mTv_4.getText().toString().trim());
                frequencyList.add("" + mTv_5.getText().toString().trim());
                frequencyList.add("" + mTv_6.getText().toString().trim());
                frequencyList.add("" + mTv_7.getText().toString().trim());
                frequencyList.add("" + mTv_8.getText().toString().trim());
                frequencyList.add("" + mTv_9.getText().toString().trim());
                frequencyList.add("" + mTv_10.getText().toString().trim());
                frequencyList.add("" + mTv_11.getText().toString().trim());
                frequencyList.add("" + mTv_12.getText().toString().trim());
                frequencyList.add("" + mTv_13.getText().toString().trim());
                frequencyList.add("" + mTv_14.getText().toString().trim());
                frequencyList.add("" + mTv_15.getText().toString().trim());
                startActivity(new Intent(RunningstatisticsActivity.this, LocalPathActivity.class).putExtra("name",
                        "tongjishuju").putStringArrayListExtra("nameList", (ArrayList<String>) nameList)
                        .putStringArrayListExtra("frequencyList", (ArrayList<String>) frequencyList));
            } else if (type.equals("EMPTY_RUN_DURATION")) {
                // The clear request goes out only after the user confirms.
                clearRunStats();
            } else if (type.equals("WRITE_RUN_DURATION")) {
                // Opens the file picker screen with "yunxingtongji". The chosen file is expected
                // back through the FLASH_XIE handler, which calls readCsv.
                startActivity(new Intent(this, FlashWriteActivity.class).putExtra("type", "yunxingtongji"));
            }
        });
        b.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
            dialog.dismiss();
        });
        b.create().show();
    }

    /**
     * Confirm finishes this screen (used for leaving, ending the task and having no next step);
     * cancel only collapses the step menu.
     */
    protected void jieShuDialog(String mess) {
        AlertDialog.Builder b = new AlertDialog.Builder(RunningstatisticsActivity.this);
        b.setMessage(mess);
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
     * Builds the popup with write, save and clear items. With type "type" all three are shown; in
     * a task mode only the item matching the step stays, and both dividers are hidden.
     */
    private void showPopupWindow(View v) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.runningstatistics_window, null);
        TextView mTvXie = contentView.findViewById(R.id.tv_xie);
        TextView mTvBaoCun = contentView.findViewById(R.id.tv_baocun);
        TextView mTvQingKong = contentView.findViewById(R.id.tv_qingkong);
        TextView view1 = contentView.findViewById(R.id.view1);
        TextView view2 = contentView.findViewById(R.id.view2);
        if (!type.equals("type")) {
            if (type.equals("READ_RUN_DURATION")) {
                mTvQingKong.setVisibility(View.GONE);
                mTvXie.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
            } else if (type.equals("EMPTY_RUN_DURATION")) {
                mTvBaoCun.setVisibility(View.GONE);
                mTvXie.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
            } else if (type.equals("WRITE_RUN_DURATION")) {
                mTvBaoCun.setVisibility(View.GONE);
                mTvQingKong.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
            }
        }
        // The window is created focusable (last argument true), so it takes focus while shown.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Write opens the same file picker as the write dialog; the selected file reaches readCsv
        // through FLASH_XIE.
        mTvXie.setOnClickListener(view -> {
            startActivity(new Intent(RunningstatisticsActivity.this, FlashWriteActivity.class).putExtra("type", "yunxingtongji"));
            popupWindow.dismiss();
        });
        // Save collects the values of the visible layout in label order, so frequencyList lines up
        // index by index with nameList.
        mTvBaoCun.setOnClickListener(view -> {
            if (!eleTypeFlag.equals("2")) {
                frequencyList.clear();
                frequencyList.add("" + mTv_1.getText().toString().trim());
                frequencyList.add("" + mTv_2.getText().toString().trim());
                frequencyList.add("" + mTv_3.getText().toString().trim());
                frequencyList.add("" + mTv_4.getText().toString().trim());
                frequencyList.add("" + mTv_5.getText().toString().trim());
                frequencyList.add("" + mTv_6.getText().toString().trim());
                frequencyList.add("" + mTv_7.getText().toString().trim());
                frequencyList.add("" + mTv_8.getText().toString().trim());
                frequencyList.add("" + mTv_9.getText().toString().trim());
                frequencyList.add("" + mTv_10.getText().toString().trim());
                frequencyList.add("" + mTv_11.getText().toString().trim());
                frequencyList.add("" + mTv_12.getText().toString().trim());
                frequencyList.add("" + mTv_13.getText().toString().trim());
                frequencyList.add("" + mTv_14.getText().toString().trim());
                frequencyList.add("" + mTv_15.getText().toString().trim());
            } else {
                frequencyList.clear();
                frequencyList.add("" + mTvValueNo1PullTimes.getText().toString().trim());
                frequencyList.add("" + mTvValueNo2PullTimes.getText().toString().trim());
                frequencyList.add("" + mTvValueKpPullTimes.getText().toString().trim());
                frequencyList.add("" + mTvValueKvPullTimes.getText().toString().trim());
                frequencyList.add("" + mTvValueKyPullTimes.getText().toString().trim());
                frequencyList.add("" + mTvValueKdPullTimes.getText().toString().trim());
                frequencyList.add("" + mTvValueTotalTime.getText().toString().trim());
                frequencyList.add("" + mTvValueUpTime.getText().toString().trim());
                frequencyList.add("" + mTvValueDownTime.getText().toString().trim());
                frequencyList.add("" + mTvValueHighTime.getText().toString().trim());
                frequencyList.add("" + mTvValueLowTime.getText().toString().trim());
                frequencyList.add("" + mTvValueStopTime.getText().toString().trim());
            }
            // quanbuKuai is null until the first reply arrives, so a save before any read passes
            // no block.
            startActivity(new Intent(RunningstatisticsActivity.this, LocalPathActivity.class).putExtra("name",
                    "tongjishuju").putStringArrayListExtra("nameList", (ArrayList<String>) nameList).putExtra("quanbu", quanbuKuai)
                    .putStringArrayListExtra("frequencyList", (ArrayList<String>) frequencyList));
            popupWindow.dismiss();
        });
        // Clear runs immediately, without the confirmation that EMPTY_RUN_DURATION uses in
        // initBleData.
        mTvQingKong.setOnClickListener(view -> {
            clearRunStats();
            popupWindow.dismiss();
        });
        // Returning false leaves every touch to the window's normal handling.
        popupWindow.setTouchInterceptor((v1, event) -> false);

        //设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popuwindow));
        //xoff,yoff基于anchor的左下角进行偏移。
        popupWindow.showAsDropDown(v);
    }

    /**
     * No presenter is used; this screen talks to the Bluetooth manager directly.
     */
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    /**
     * Receives the files picked for a write and reads the first one. The list must have at least
     * one entry.
     */
    @Receive("FLASH_XIE")
    public void onEvent1(List<LocalFolderBean> selectedFiles) {
        readCsv(selectedFiles.get(0).getPage());
    }

    /**
     * Handles the reply to clearRunStats; date is a bare status string.
     */
    @Receive("Bluetooth_QingKongRunnung")
    public void Bluetooth_QingKongRunnung(String date) {
        // "0" is the only success. A fresh read follows so the screen shows the cleared values,
        // and that read's handler dismisses the spinner.
        if (date.equals("0")) {
            JniBluetoothManager.getInstance().getData(1201, "NULL", "NULL".getBytes());
            readStatus = "clearSuccess";
            int InterfaceTime = 0;
            try {
                // Measured from qingkongtime, which clearRunStats sets when the clear request is
                // sent. On a ParseException the value stays 0.
                InterfaceTime = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(qingkongtime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Logs the clear with its send time and duration; the request type field is left
            // unset.
            AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
            addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());//当前登录的工号
            addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());//当前登录的姓名
            addOperationLogBean.setLogName("清空运行统计数据");
            addOperationLogBean.setFunctionId("cleanRunStats");
            addOperationLogBean.setResponseType("成功");
            addOperationLogBean.setBluetoothMac(EleConnectStatus.getInstance().getBleDevice().getMac());
            addOperationLogBean.setCreateTime(qingkongtime);
            addOperationLogBean.setInterfaceTime("" + InterfaceTime);//接口执行时间
            addOperationLogBean.setCpuCode(cpuCode);
            addOperationLogBean.setSoftwareNo(softwareNo);
            addOperationLogBean.setTaskNo(taskNumber);
            addOperationLogBean.setTaskStepNo(stepCode);
            addOperationLogBean.setTaskName(stepName);
            addOperationLogBean.save();
            ToastUtils.showToast("清空成功");
        } else {
            ToastUtils.showToast("清空失败");
            readStatus = "clearFail";
            progressHUD.dismiss();
        }
    }

    /**
     * Reads a statistics CSV and, if its names match the screen's labels, sends its quanbu block
     * to the controller. Every failure path dismisses the spinner and shows an error toast.
     */
    private void readCsv(String path) {
        progressHUD.show();
        Log.d("initData00: ", "" + nameList);
        // Both lists are cleared so rows from an earlier file never mix with this one.
        tongjiName.clear();
        tongjiCiShu.clear();
        BufferedReader reader = null;
        CSVParser csvParser = null;
        try {
            reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(path), "UTF-8"));
            // The first row is the header. Column names are matched ignoring case and values are
            // trimmed, so the file needs tongjiName, tongjiCiShu and quanbu columns.
            csvParser = new CSVParser(reader, CSVFormat.DEFAULT
                    .withFirstRecordAsHeader().withIgnoreHeaderCase().withTrim());
            // All records are loaded at once before the loop.
            Iterable<CSVRecord> csvRecords = csvParser.getRecords();
            Log.d("readCsv: ", "" + csvRecords);
            for (CSVRecord csvRecord : csvRecords) {
                tongjiName.add(csvRecord.get("tongjiName"));
                tongjiCiShu.add(csvRecord.get("tongjiCiShu"));
                // Overwritten on every row, so only the last row's quanbu is sent.
                quanbu = csvRecord.get("quanbu");
            }
            Log.d("readCsv: ", tongjiName + "   " + tongjiCiShu + " " + quanbu);
            // Compares the two lists by their printed forms. For example, ["A", "B"] gives "[A,
            // B]" on both sides only if the names and their order match. A file saved from the
            // other layout, or with no data rows, fails.
            if (Arrays.toString(tongjiName.toArray()).equals(Arrays.toString(nameList.toArray()))) {
                // The spinner stays up until the write reply; the read after a successful write
                // dismisses it.
                writeRunStats(quanbu);
            } else {
                progressHUD.dismiss();
                ToastUtils.showToast("文件数据有误");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            progressHUD.dismiss();
            ToastUtils.showToast("文件数据有误");
        } catch (IOException e) {
            e.printStackTrace();
            progressHUD.dismiss();
            ToastUtils.showToast("文件数据有误");
        } catch (Exception e) {
            e.printStackTrace();
            progressHUD.dismiss();
            ToastUtils.showToast("文件数据有误4");
            Log.e("writeRunStats: ", e + "     ");
        } finally {
            // The parser is closed first, then the reader. Both are null-checked because the open
            // may have failed.
            try {
                if (csvParser != null) {
                    csvParser.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the block with the request code used for writing, as text and as bytes in the platform
     * default charset, then records the send time.
     */
    private void writeRunStats(String quanbu) {
        JniBluetoothManager.getInstance().getData(1202, quanbu, quanbu.getBytes());
        xierutime = TimeUtil.Time();
    }

    /**
     * Sends the clear request, records its time for the clear reply's log, and shows the spinner
     * until that reply.
     */
    private void clearRunStats() {
        JniBluetoothManager.getInstance().getData(1203, "NULL", "NULL".getBytes());
        qingkongtime = TimeUtil.Time();
        progressHUD.show();
    }

    /**
     * Empties the step lists when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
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
