/*
 * initData sends read 1361 and shows a spinner. Each @Receive handler turns its reply into rows
 * with parseRecords, publishes them on the Apollo bus unless the step is being skipped, and sends
 * the next request, so the four reads run in order and end in receiveFaultMaintainRecord. That
 * handler closes the spinner, logs a fully successful read and may ask to save or move on. The
 * fields strings and readStatus carry the reply state into the next button and into HIGH_JUDGE.
 * Navigation walks the task tree in quanBuList by parentCode and nodeCode, and openStep maps a
 * step code to the screen that handles it.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.JsonObject;
import com.minedex.art.ble.JniBluetoothManager;
import com.minedex.art.mvp.BaseActivity;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lorsalix.apollo.core.Apollo;
import com.lorsalix.apollo.core.annotations.Receive;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.bean.EleConnectStatus;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ControlAlertRecordBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ControlSolveRecordBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultMaintainRecordBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultManageRecordBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ProgramInformationBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ReWuBean;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.ControlHistory2Fragment;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.FaultAlertRecordFragment;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.FaultMaintainRecordFragment;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.FaultManageRecordFragment;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.FaultRecordFragment;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.ManagementRealTime2_Fragment;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.DataHolder;
import com.dranerel.intelligent.elevator.connect.util.GsonUtil;
import com.dranerel.intelligent.elevator.connect.util.SPutil;
import com.dranerel.intelligent.elevator.connect.util.Singleton;
import com.dranerel.intelligent.elevator.connect.util.SingletonRenWu;
import com.dranerel.intelligent.elevator.connect.util.StringUtil;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import butterknife.BindView;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.mvp.IPresenter;

/**
 * 故障记录: reads the fault, alert, management and maintenance records from the controller one
 * after the other (1361 to 1364, replies 8361 to 8364) and hands the parsed rows to the record
 * pages. The control-history and management pages get the codes of the alert and management
 * records as ErrorCodeActivity hands them its lists: count first, then the codes.
 */
public class FaultRecordActivity extends BaseActivity {

    /**
     * Same choices as ErrorCodeActivity; the fragments get "ARR" or "ELE200" through
     * Bluetooth_ELE200TYPE.
     */
    String[] arr = {"全部故障", "ELE200故障"};
    /**
     * Page titles in page order; with the ELE200 filter only the first three (the control pages)
     * are shown.
     */
    String[] tabs = {"控制诊断履历", "控制故障履历", "控制历史", "管理诊断履历", "管理实时", "故障诊断履历"};
    /**
     * Columns of a management record as FaultManageRecordFragment reads them.
     */
    private static final List<String> MANAGE_COLUMNS = Arrays.asList("time", "code", "runMode", "runStatus",
            "fOrderNum", "bOrderNum", "fCallNum", "bCallNum", "controlSync", "positionStatus", "load",
            "serviceDirection", "startPosition", "startCondition", "fOpenStatus", "bOpenStatus",
            "fOpenCondition", "bOpenCondition", "fPosition", "bPosition", "fRate", "bRate");
    /**
     * Columns of a maintenance record as FaultMaintainRecordFragment reads them: version,
     * mainCode, time, code1, interval1 .. code10, interval10, tv25 .. tv36, qmzh, hmzh, tv37 ..
     * tv46.
     */
    private static final List<String> MAINTAIN_COLUMNS = new ArrayList<>(Arrays.asList("version", "mainCode", "time"));

    static {
        // Appends code1, interval1, code2, interval2 up to code10, interval10: twenty names after
        // the first three, so the list holds 23 here.
        for (int i = 1; i <= 10; i++) {
            MAINTAIN_COLUMNS.add("code" + i);
            MAINTAIN_COLUMNS.add("interval" + i);
        }
        // Adds tv25 to tv46 (22 names) and puts qmzh and hmzh right after tv36. That gives 3 + 20
        // + 22 + 2 = 47 columns, the width parseRecords uses for the maintenance reply and the
        // field names beans sets.
        for (int i = 25; i <= 46; i++) {
            MAINTAIN_COLUMNS.add("tv" + i);
            if (i == 36) {
                MAINTAIN_COLUMNS.add("qmzh");
                MAINTAIN_COLUMNS.add("hmzh");
            }
        }
    }

    /**
     * ButterKnife fills these by id. The header here uses back and title1, and tianjia is the icon
     * that opens the save popup.
     */
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title1)
    TextView mTitle1;
    @BindView(R.id.img_add1)
    ImageView mImgAdd1;
    @BindView(R.id.tianjia)
    ImageView mTianjia;
    /**
     * The fault filter; selecting an entry rebuilds the tabs and sends every list again.
     */
    @BindView(R.id.spinner)
    Spinner mSpinner;
    @BindView(R.id.xtab)
    XTabLayout mXtab;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.et_search_for)
    EditText mEtSearchFor;
    /**
     * fab_1 ends the task, fab_2 opens the task details, fab_3 goes to the previous step and fab_4
     * to the next, all behind the expandable fab_menu.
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
     * Shown while the menu is expanded; a tap on it collapses the menu.
     */
    @BindView(R.id.ll)
    LinearLayout mLl;

    /**
     * Rows of the last replies, in the column order each record fragment reads.
     */
    private List<List<String>> faultRecord = new ArrayList<>();
    /**
     * Rows of [time, status, fault code] from the second read.
     */
    private List<List<String>> alertRecord = new ArrayList<>();
    /**
     * Row 0 holds only the row count; data rows of 22 columns follow from index 1.
     */
    private List<List<String>> faultManageRecord = new ArrayList<>();
    /**
     * Rows of the 47 MAINTAIN_COLUMNS, with no count row.
     */
    private List<List<String>> faultMaintainRecord = new ArrayList<>();
    /**
     * Codes of the alert and of the management records, each behind its count (element 0).
     */
    private List<String> KongZhilishi = new ArrayList<>();
    /**
     * Codes from column 1 of the management rows, starting at row 1, with the count first.
     */
    private List<String> guanliShiShi = new ArrayList<>();
    /**
     * The intent's "type" extra; the literal value "type" marks use outside a task.
     */
    private String type = "";
    /**
     * Shown right after the first request. It is dismissed by the last reply, or at once when a
     * hidden step is left backwards.
     */
    private KProgressHUD progressHUD;
    private PopupWindow popupWindow;
    /**
     * Compared with the judgeValue of readStatus conditions in HIGH_JUDGE. Any failed reply of the
     * four makes it "readFail".
     */
    private String readStatus = "readSuccess";
    /**
     * Holds the single step handed on by openStep; it is cleared and refilled before each
     * navigation.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList_xia = new ArrayList<>();
    /**
     * Steps passed in by the previous screen; element 0 is this screen's own step.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList = new ArrayList<>();
    /**
     * Every step of the task, read from the package file. A step points to its parent through
     * parentCode, which equals the parent's nodeCode.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> quanBuList = new ArrayList<>();
    /**
     * Fields of the last reply; empty until one arrives, which gates the next button.
     */
    private List<String> strings = new ArrayList<>();
    /**
     * Folder and file name of the task package under HttpApi.LuJing, taken from SPutil.
     */
    private String ZipName;
    /**
     * The controller's CPU code in hex as the fault-code table writes it ("C1"): the
     * control-history and management pages compare it with the table's cpuCode as text.
     */
    public String cpuCode = "";
    /**
     * Set when the reads start; the log's InterfaceTime is measured from it.
     */
    private String createTime = "";
    private String softwareNo = "";
    /**
     * taskNumber, stepCode and stepName go into the operation log and stay null outside a task.
     */
    private String taskNumber;
    private String stepCode;
    private String stepName;
    /**
     * Set when a hidden step is entered forwards: replies are not published, and the last reply
     * presses next.
     */
    private boolean auto = false;
    /**
     * Set when a hidden step is entered backwards: replies are not published, and auto-next is
     * suppressed even if auto were set.
     */
    private boolean autoLast = false;
    /**
     * Set by saveFileOption "userSave"; the last reply then asks whether to save.
     */
    private boolean userSave = false;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_error_code;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Built here and shown once the first request is out. It is indeterminate, so it only
        // signals that reads are running.
        progressHUD = KProgressHUD.create(this)
                .setLabel("loading...")
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(SystemConstant.ProgressHUD.ANIMATION_SPEED)
                .setDimAmount(SystemConstant.ProgressHUD.DIM_AMOUNT);
        // The four kinds are read one after the other: each reply handler sends the next request,
        // and the last one dismisses the HUD.
        JniBluetoothManager.getInstance().getData(1361, "NULL", "NULL".getBytes());
        progressHUD.show();
        // Captured before any reply, so InterfaceTime covers all four reads.
        createTime = TimeUtil.Time();
        softwareNo = SPutil.getString(this, "softwareNo", softwareNo);
        String cpu = SPutil.getString(this, "cpuCode", "");
        // The stored CPU code is decimal text and becomes upper-case hex, e.g. "193" gives "c1",
        // then "C1". An absent value stays empty, and baoCun then matches no fault code.
        cpuCode = cpu.equals("") ? "" : Integer.toHexString(Integer.parseInt(cpu)).toUpperCase();
        type = getIntent().getStringExtra("type");
        // The list the previous screen put under its own taskProcedureList_xia. Inside a task,
        // index 0 of it is required below.
        taskProcedureList = (List<ReWuBean.DataBean.TaskProcedureListBean>) getIntent().getSerializableExtra("taskProcedureList_xia");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_layout, arr);
        mSpinner.setAdapter(adapter);
        // A Spinner also reports its first selection once laid out, so this also runs once at
        // start with the all-faults entry.
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Tabs are cleared before initCustomView adds them again, so the count follows the
                // filter: 6 for all faults, 3 for ELE200.
                faultFilter = arr[i];
                mXtab.removeAllTabs();
                initCustomView();
                // The rebuilt pages get the last lists again, followed by the filter.
                emitLists();
                if (faultFilter.equals("全部故障")) {
                    Apollo.emit("Bluetooth_ELE200TYPE", "ARR");
                } else {
                    Apollo.emit("Bluetooth_ELE200TYPE", "ELE200");
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Buttons are wired before the tabs are built. faultFilter already holds the all-faults
        // entry, so six tabs appear first.
        initCustomEvent();
        initCustomView();
        // The value "type" means the screen was opened outside a task: there is no task menu, and
        // back simply closes it.
        if (type.equals("type")) {
            mTitle1.setText("故障记录");
            mFabMenu.setVisibility(View.GONE);
        } else {
            mFabMenu.setVisibility(View.VISIBLE);
            SingletonRenWu.getInstance().get("list");
            // Reads the task package text one character at a time as UTF-8. On an I/O error the
            // trace is printed and whatever was read so far is parsed.
            StringBuffer buffer = new StringBuffer();
            ZipName = SPutil.getString(this, "ZipName", ZipName);
            try {
                FileInputStream fis = new FileInputStream(HttpApi.LuJing + "/" + ZipName + "/" + ZipName + ".txt");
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
            // A null result leaves quanBuList empty, so previous and next find no step.
            ReWuBean.DataBean dataBean = GsonUtil.GsonToBean(buffer.toString(), ReWuBean.DataBean.class);
            if (dataBean != null) {
                quanBuList.addAll(dataBean.getTaskProcedureList());
            }
            // Index 0 of the passed list is this step, and its name becomes the title.
            mTitle1.setText(taskProcedureList.get(0).getStepName());
            Singleton mSingleton = Singleton.getInstance();
            taskNumber = taskProcedureList.get(0).getTaskNumber();
            stepCode = taskProcedureList.get(0).getNodeSeq();
            // The task name kept in Singleton under "taskName"; it goes into the log as the task
            // name.
            stepName = mSingleton.get("taskName").toString();
            // "shang" when arriving from the next step, "xia" when arriving from the previous one,
            // as openStep sets it.
            String step = getIntent().getStringExtra("step");
            JSONObject jsonObject = JSONObject.parseObject(taskProcedureList.get(0).getDataJSON());
            // A hidden step is never shown. Arriving backwards jumps straight to the previous
            // step; arriving forwards, the last reply takes the next step.
            if (jsonObject != null && jsonObject.get("hideTask") != null && jsonObject.get("hideTask").toString().equals("hideYes")) {
                // Arriving backwards presses previous at once, which finishes this screen when a
                // parent exists. The spinner closes here, and autoLast keeps the pending replies
                // from publishing or pressing next.
                if (step.equals("shang")) {
                    mFab3.callOnClick();
                    progressHUD.dismiss();
                    autoLast = true;
                } else {
                    // Arriving forwards, the reads still run, and the last reply then presses
                    // next.
                    auto = true;
                }
            } else if (jsonObject != null && "userSave".equals(jsonObject.get("saveFileOption") + "")) {
                userSave = true;
            }
        }
    }

    /**
     * Acts as if the user pressed next.
     */
    private void autoNext() {
        // Runs fab_4's handler, which needs strings to be non-empty; it is called only after the
        // last reply has set it.
        mFab4.callOnClick();
    }

    private void showNormalDialog() {
        // Asked after the last reply when the step's saveFileOption is userSave; confirm runs
        // baoCun.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setMessage("保存故障记录?");
        normalDialog.setPositiveButton("确定", (dialog1, which) -> {
            baoCun();
            dialog1.dismiss();
        });
        normalDialog.setNegativeButton("取消", (dialog1, which) -> dialog1.dismiss());
        normalDialog.show();
    }

    /**
     * Hands every page its list, as the replies did.
     */
    private void emitLists() {
        // Uses the same event names and order as the reply handlers, so a rebuilt page gets what a
        // fresh one would.
        Apollo.emit("Bluetooth_FaultRecordFlagRead", faultRecord);
        Apollo.emit("Bluetooth_AlertRecordFlagRead", alertRecord);
        Apollo.emit("Bluetooth_KongZhilishi", KongZhilishi);
        Apollo.emit("Bluetooth_FaultManageRecordFlagRead", faultManageRecord);
        Apollo.emit("Bluetooth_guanliShiShi", guanliShiShi);
        Apollo.emit("Bluetooth_FaultMaintainRecordFlagRead", faultMaintainRecord);
    }

    /**
     * Splits a record reply into rows. The reply is "0,n," followed by n rows of columns fields
     * each, e.g. "0,2,2020-01-01 10:00:00,9AE,2020-01-02 11:00:00,688" for two rows of two
     * columns. Returns an empty list when the first field (the read status) is not "0".
     */
    private List<List<String>> parseRecords(String date, int columns) {
        // strings keeps this reply's fields. fab_4 and the HIGH_JUDGE branch treat a non-empty
        // list as "a reply arrived".
        strings = StringUtil.parseStringToList(date, ",");
        List<List<String>> rows = new ArrayList<>();
        // A non-zero status makes readStatus "readFail" for the rest of this screen, and nothing
        // sets it back.
        if (!strings.get(0).equals("0")) {
            readStatus = "readFail";
            ToastUtils.showToast(getString(R.string.lanya_readFail));
            return rows;
        }
        // Fields past 2 + size × columns are ignored.
        int size = Integer.parseInt(strings.get(1).trim());
        for (int i = 0; i < size; i++) {
            List<String> row = new ArrayList<>();
            // Row i takes fields 2 + i·columns up to 1 + (i+1)·columns. In the two-column example,
            // row 1 is fields 4 and 5: "2020-01-02 11:00:00" and "688".
            for (int j = 2 + i * columns; j < 2 + (i + 1) * columns; j++) {
                row.add(strings.get(j).trim());
            }
            rows.add(row);
        }
        return rows;
    }

    /**
     * The codes in the given column of the rows from first on, each once, behind their count.
     */
    private static List<String> codes(List<List<String>> rows, int first, int column) {
        // Keeps first-seen order; e.g. codes A, B, A in the column give ["2", "A", "B"].
        List<String> codes = new ArrayList<>();
        for (int i = first; i < rows.size(); i++) {
            if (!codes.contains(rows.get(i).get(column))) {
                codes.add(rows.get(i).get(column));
            }
        }
        // The count is of distinct codes and is inserted at index 0 after the loop.
        codes.add(0, codes.size() + "");
        return codes;
    }

    /**
     * 控制诊断履历: rows of [time, diag code without "0x"].
     */
    @Receive("Bluetooth_FaultRecordFlag")
    public void receiveFaultRecord(String date) {
        faultRecord = parseRecords(date, 2);
        // auto or autoLast means this screen is leaving, so the pages are not updated.
        if (!auto && !autoLast) {
            Apollo.emit("Bluetooth_FaultRecordFlagRead", faultRecord);
        }
        // Asks for the next record kind only after this reply arrives, which keeps the four reads
        // in sequence.
        JniBluetoothManager.getInstance().getData(1362, "NULL", "NULL".getBytes());
    }

    /**
     * 控制故障履历: rows of [time, status, fault code]; their codes are the control history.
     */
    @Receive("Bluetooth_AlertRecordFlag")
    public void receiveAlertRecord(String date) {
        alertRecord = parseRecords(date, 3);
        // Codes come from column 2 starting at row 0, since alert rows have no count row.
        KongZhilishi = codes(alertRecord, 0, 2);
        if (!auto && !autoLast) {
            Apollo.emit("Bluetooth_AlertRecordFlagRead", alertRecord);
            Apollo.emit("Bluetooth_KongZhilishi", KongZhilishi);
        }
        JniBluetoothManager.getInstance().getData(1363, "NULL", "NULL".getBytes());
    }

    /**
     * 管理诊断履历: rows of 22 columns (MANAGE_COLUMNS). The fragment reads rows from index 1, so
     * the row count goes first as row 0, the way the fault-code lists keep their count at index 0.
     */
    @Receive("Bluetooth_FaultManageRecordFlag")
    public void receiveFaultManageRecord(String date) {
        faultManageRecord = parseRecords(date, MANAGE_COLUMNS.size());
        // size() is taken before the insert, so row 0 holds the data-row count: 3 data rows give
        // ["3"] at index 0. A failed read still gets a count row of ["0"].
        faultManageRecord.add(0, new ArrayList<>(Arrays.asList(faultManageRecord.size() + "")));
        // Starting at 1 skips the count row; column 1 is the code column.
        guanliShiShi = codes(faultManageRecord, 1, 1);
        if (!auto && !autoLast) {
            Apollo.emit("Bluetooth_FaultManageRecordFlagRead", faultManageRecord);
            Apollo.emit("Bluetooth_guanliShiShi", guanliShiShi);
        }
        JniBluetoothManager.getInstance().getData(1364, "NULL", "NULL".getBytes());
    }

    /**
     * 故障诊断履历: rows of 47 columns (MAINTAIN_COLUMNS). The last of the four replies: it closes
     * the HUD, saves the log and, for a hidden step, goes on.
     */
    @Receive("Bluetooth_FaultMaintainRecordFlag")
    public void receiveFaultMaintainRecord(String date) {
        // The spinner closes on this reply whatever its status.
        progressHUD.dismiss();
        faultMaintainRecord = parseRecords(date, MAINTAIN_COLUMNS.size());
        if (!auto && !autoLast) {
            Apollo.emit("Bluetooth_FaultMaintainRecordFlagRead", faultMaintainRecord);
        }
        // The save question comes up whether or not the reads succeeded.
        if (userSave) {
            showNormalDialog();
        }
        // Logged only when none of the four replies failed.
        if (readStatus.equals("readSuccess")) {
            int InterfaceTime = 0;
            try {
                // The difference of the two stamps as TimeUtil.dateToStamp returns them, cut to
                // int; a parse error leaves 0.
                InterfaceTime = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(createTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
            addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());
            addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());
            addOperationLogBean.setLogName("故障记录");
            addOperationLogBean.setFunctionId("readFaultRecord");
            addOperationLogBean.setCreateTime(createTime);
            addOperationLogBean.setInterfaceTime(InterfaceTime + "");
            // The decimal text stored in preferences, not the hex cpuCode field.
            addOperationLogBean.setCpuCode(SPutil.getString(this, "cpuCode", ""));
            addOperationLogBean.setSoftwareNo(softwareNo);
            // MAC of the device that EleConnectStatus holds as connected.
            addOperationLogBean.setBluetoothMac(EleConnectStatus.getInstance().getBleDevice().getMac());
            // The task fields are null when the screen was opened outside a task.
            addOperationLogBean.setTaskNo(taskNumber);
            addOperationLogBean.setTaskStepNo(stepCode);
            addOperationLogBean.setTaskName(stepName);
            addOperationLogBean.save();
        }
        // A failed read still advances in auto mode; "readFail" is what a later HIGH_JUDGE
        // readStatus condition sees.
        if (auto && !autoLast) {
            autoNext();
        }
    }

    /**
     * The page count comes from the constructor: six for all faults, three (the control pages)
     * with the ELE200 filter.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * The number of pages the ViewPager may ask for: 6 or 3.
         */
        int pageCount;

        public TabPagerAdapter(FragmentManager fm, int tab) {
            super(fm);
            this.pageCount = tab;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions follow the tabs array. With three pages only the control pages are ever
            // created, and getCount keeps the position below the null return.
            switch (position) {
                case 0:
                    return new FaultRecordFragment();
                case 1:
                    return new FaultAlertRecordFragment();
                case 2:
                    return new ControlHistory2Fragment();
                case 3:
                    return new FaultManageRecordFragment();
                case 4:
                    return new ManagementRealTime2_Fragment();
                case 5:
                    return new FaultMaintainRecordFragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }

    private void initCustomEvent() {
        // The add icon is not used here; the other header icon opens the save popup.
        mImgAdd1.setVisibility(View.GONE);
        mTianjia.setImageResource(R.mipmap.gengduo);
        mTianjia.setOnClickListener(v -> showPopupWindow(v));
        // Makes the same choice as the hardware back key in onKeyDown.
        mBack.setOnClickListener(v -> {
            if (type.equals("type")) {
                finish();
            } else {
                creatDialog(getString(R.string.renwu_fanhui));
            }
        });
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

        // Tapping the dim overlay collapses the menu, which hides the overlay again through the
        // listener above.
        mLl.setOnClickListener(v -> mFabMenu.collapse());
        // Confirm in creatDialog only closes this screen.
        mFab1.setOnClickListener(v -> creatDialog(getString(R.string.renwu_jieshu)));
        // Task details open on top, and this screen stays.
        mFab2.setOnClickListener(v -> {
            startActivity(new Intent(this, MissionDetailsActivity.class));
            mFabMenu.collapse();
        });
        mFab3.setOnClickListener(v -> {
            // Node sequence "1" is the first step of the task, so there is no previous one.
            if (taskProcedureList.get(0).getNodeSeq().equals("1")) {
                ToastUtils.showToast(getString(R.string.diyibu));
            } else {
                // Finds the step whose nodeCode equals this step's parentCode and opens it
                // backwards; openStep finishes this screen.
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
        mFab4.setOnClickListener(v -> {
            // Next is allowed once any reply, even a failed one, has arrived.
            if (strings.size() > 0) {
                taskProcedureList_xia.clear();
                // Only the first child (parentCode equal to this nodeCode) counts. With a step
                // code it opens forwards; without one the user is told there is no next step.
                for (int i = 0; i < quanBuList.size(); i++) {
                    if (taskProcedureList.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode())) {
                        if (quanBuList.get(i).getStepCode() != null) {
                            taskProcedureList_xia.add(quanBuList.get(i));
                            openStep(quanBuList.get(i).getStepCode(), "xia");
                            mFabMenu.collapse();
                            return;
                        }
                        creatDialog(getString(R.string.renwu_meixiayibu));
                        mFabMenu.collapse();
                        return;
                    }
                }
                // A step with no child leaves the list empty and gives the same message.
                if (taskProcedureList_xia.size() <= 0) {
                    creatDialog(getString(R.string.renwu_meixiayibu));
                }
            } else {
                // Without any reply, the list is cleared and the user is told there is no data.
                taskProcedureList_xia.clear();
                ToastUtils.showToast(getString(R.string.meishuju));
            }
            mFabMenu.collapse();
        });
        // skip(1) drops the current text that textChanges emits on subscribe; debounce sends only
        // after typing pauses. The pages filter on Bluetooth_Et.
        RxTextView.textChanges(mEtSearchFor)
                .skip(1)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<CharSequence>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        Apollo.emit("Bluetooth_Et", charSequence.toString().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true so the key is consumed here. Inside a task, the confirm dialog decides
        // whether to close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type.equals("type")) {
                finish();
            } else {
                creatDialog(getString(R.string.renwu_fanhui));
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Current spinner choice; it starts as all faults, so the first build shows six tabs.
     */
    private String faultFilter = "全部故障";

    private void initCustomView() {
        // Six tabs for all faults, or the first three for the ELE200 filter.
        int count = faultFilter.equals("全部故障") ? tabs.length : 3;
        for (int i = 0; i < count; i++) {
            mXtab.addTab(mXtab.newTab().setText(tabs[i]));
        }
        // Keeps every page alive, so each one hears the lists.
        mVp.setOffscreenPageLimit(count);
        // The page count is read back from the tab bar, so pages and tabs match as long as the bar
        // was empty before.
        mVp.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), mXtab.getTabCount()));
        // Together with the tab listener below, this keeps tab and page in step: a swipe moves the
        // tab, and a tab tap moves the page.
        mVp.addOnPageChangeListener(new XTabLayout.TabLayoutOnPageChangeListener(mXtab));
        mXtab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                mVp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    private void showPopupWindow(View view) {
        // Inflated on each tap, and a new PopupWindow replaces the field each time.
        View contentView = LayoutInflater.from(this).inflate(R.layout.errorcode_window, null);
        TextView tv_xie = contentView.findViewById(R.id.tv_xie);
        tv_xie.setText("保存故障记录");
        // Focusable, so it takes touches and can be dismissed from outside; the drawable set below
        // gives it a background.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        tv_xie.setOnClickListener(v -> {
            baoCun();
            popupWindow.dismiss();
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popuwindow));
        // Drops down from the tapped icon.
        popupWindow.showAsDropDown(view);
    }

    /**
     * Builds the four record lists as the record pages show them (fault and alert records matched
     * to the fault-code table of this CPU), leaves them in DataHolder for
     * StatisticalSDataSavingActivity and lets the user choose the folder.
     */
    private void baoCun() {
        // Every fault-code entry in the local DBFlow table, scanned once for each record row.
        List<FaultCodeBean> faultCodeBeans = SQLite.select().from(FaultCodeBean.class).queryList();
        List<ControlSolveRecordBean> solveRecords = new ArrayList<>();
        List<ControlAlertRecordBean> alertRecords = new ArrayList<>();
        for (List<String> row : faultRecord) {
            for (FaultCodeBean bean : faultCodeBeans) {
                // Row field 1 lacks the "0x" prefix, so "9AE" is compared as "0x9AE", exactly and
                // case-sensitively. CPU codes compare as hex numbers, so "C1" and "c1" match. An
                // empty cpuCode matches nothing, and each matching table entry adds its own
                // record.
                if (("0x" + row.get(1)).equals(bean.getDiagCode()) && !cpuCode.isEmpty() && Integer.parseInt(cpuCode, 16) == Integer.parseInt(bean.getCpuCode(), 16)) {
                    ControlSolveRecordBean record = new ControlSolveRecordBean();
                    record.setTime(row.get(0));
                    record.setCode(bean.getDiagCode());
                    record.setValue(bean.getVariable());
                    record.setId(bean.getCodeId());
                    record.setCheckContent(bean.getFaultName());
                    solveRecords.add(record);
                }
            }
        }
        for (List<String> row : alertRecord) {
            for (FaultCodeBean bean : faultCodeBeans) {
                // Fault codes compare ignoring case, and the same CPU rule applies.
                if (row.get(2).equalsIgnoreCase(bean.getFaultCode()) && !cpuCode.isEmpty() && Integer.parseInt(cpuCode, 16) == Integer.parseInt(bean.getCpuCode(), 16)) {
                    ControlAlertRecordBean record = new ControlAlertRecordBean();
                    record.setId(bean.getCodeId());
                    record.setTime(row.get(0));
                    record.setStatus(row.get(1));
                    record.setCode(row.get(2));
                    record.setValue(bean.getVariable());
                    record.setClassification(bean.getFaultCategory());
                    record.setAction(bean.getFaultLevel());
                    record.setCheckContent(bean.getFaultName());
                    alertRecords.add(record);
                }
            }
        }
        DataHolder.getInstance().setControlSolveRecordBeans(solveRecords);
        DataHolder.getInstance().setControlAlertRecordBeans(alertRecords);
        // Management beans start at row 1 to skip the count row; maintenance rows have none.
        DataHolder.getInstance().setFaultManageRecordBeanss(beans(faultManageRecord, 1, MANAGE_COLUMNS, FaultManageRecordBean.class));
        DataHolder.getInstance().setFaultMaintainRecordBeans(beans(faultMaintainRecord, 0, MAINTAIN_COLUMNS, FaultMaintainRecordBean.class));
        // The "name" extra tells the folder screen what is being saved.
        startActivity(new Intent(this, LocalPathActivity.class).putExtra("name", "guzhangjilu"));
    }

    /**
     * One bean per row from first on, each column set on the bean's field of that name.
     */
    private static <T> List<T> beans(List<List<String>> rows, int first, List<String> columns, Class<T> type) {
        // Builds a JSON object keyed by column name with the row's text values and lets Gson fill
        // a bean from it, so the bean field names must equal the column names. Data rows from
        // parseRecords are exactly as long as the column list, which the inner loop relies on.
        List<T> beans = new ArrayList<>();
        for (int i = first; i < rows.size(); i++) {
            JsonObject bean = new JsonObject();
            for (int j = 0; j < columns.size(); j++) {
                bean.addProperty(columns.get(j), rows.get(i).get(j));
            }
            beans.add(GsonUtil.GsonToBean(bean.toString(), type));
        }
        return beans;
    }

    /**
     * direction is "shang" or "xia". The target screen reads
     * taskProcedureList_xia.get(0) as its current step.
     */
    private void openStep(String stepCode, String direction) {
        // Each case opens the screen for that step code with the type, the step direction and the
        // step list, then finishes this one. A code matched by no case does nothing, and the
        // screen stays.
        switch (stepCode) {
            case "APPLICATION_PROCEDURE":
                startActivity(new Intent(this, ApplicationProceduresActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "DESCRIBE_PROCEDURE":
                startActivity(new Intent(this, BluetoothConnectionActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "SETUP_CLOCK":
                startActivity(new Intent(this, SetTimeActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_ELE200_STATUS":
                startActivity(new Intent(this, ELE200StatusActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_MEMORY":
                startActivity(new Intent(this, ReadMemoryActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_ELE_FUNC_LIST":
                // The target step's dataJSON option picks the screen, APPCondition or
                // TaskConditionBag. Any other or missing option opens nothing and leaves this
                // screen open.
                JSONObject jsonObject1 = JSONObject.parseObject(taskProcedureList_xia.get(0).getDataJSON());
                if (jsonObject1.get("option") != null) {
                    switch (jsonObject1.get("option") + "") {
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
            // The three floor-table codes share one screen; the type extra carries which one it
            // is.
            case "ADJUST_FLOOR_DATA":
            case "EXPORT_FLOOR_EXCEL":
            case "IMPORT_FLOOR_EXCEL":
                startActivity(new Intent(this, FloorPresetTableActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_RUN_DURATION":
            case "WRITE_RUN_DURATION":
            case "EMPTY_RUN_DURATION":
                startActivity(new Intent(this, RunningstatisticsActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            // Another fault-record step starts a fresh instance of this screen.
            case "FAULT_RECORD":
                startActivity(new Intent(this, FaultRecordActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_FAULT_CODE":
                startActivity(new Intent(this, ErrorCodeActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_APPLICATION_INFO":
                startActivity(new Intent(this, ProgramInformationActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_PLATE_CODE":
                startActivity(new Intent(this, PlateVerificationActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_MEMORY":
                startActivity(new Intent(this, WriteMemoryActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_PARAM":
            case "READ_PARAM":
                startActivity(new Intent(this, WriteParamsActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "JUDGE_BRANCH":
                startActivity(new Intent(this, OrdinaryJudgmentActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            // A HIGH_JUDGE node has no screen of its own. Going back, it is skipped to its parent;
            // going forward, it is evaluated here once a reply exists.
            case "HIGH_JUDGE":
                switch (direction) {
                    case "shang":
                        // Going back from a judge that is the task's first step is refused.
                        if (taskProcedureList_xia.get(0).getNodeSeq().equals("1")) {
                            ToastUtils.showToast(getString(R.string.diyibu));
                        } else {
                            for (int i = 0; i < quanBuList.size(); i++) {
                                // Opening the parent with "shang" recurses when the parent is
                                // itself a judge node.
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
                        // Going forward needs a reply, because the judge reads readStatus.
                        if (strings.size() > 0) {
                            HIGH_JUDGE();
                        } else {
                            taskProcedureList_xia.clear();
                            ToastUtils.showToast(getString(R.string.meishuju));
                        }
                        break;
                }
                break;
            case "USER_FEEDBACK":
                startActivity(new Intent(this, FeedbackActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_FLASH":
            case "WRITE_FLASH":
                startActivity(new Intent(this, ReadWriteFlashActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "FEEDBACK_PICS":
                startActivity(new Intent(this, Feedback1Activity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
        }
    }

    /**
     * Evaluates the readStatus conditions of the HIGH_JUDGE step at taskProcedureList_xia.get(0)
     * ("or" separates groups, any other logic word acts as AND) and opens the child whose
     * judgeValue is "true" or "false" to match.
     */
    private void HIGH_JUDGE() {
        // strs collects "T" or "F" per condition, followed by its logic word, e.g. [T, and, F, or,
        // T].
        List<String> strs = new ArrayList<>();
        String dataJSON = taskProcedureList_xia.get(0).getDataJSON();
        ProgramInformationBean programInformationBean = GsonUtil.GsonToBean(dataJSON, ProgramInformationBean.class);
        for (int i = 0; i < programInformationBean.getHIGH_JUDGE().size(); i++) {
            String judgeInfo = programInformationBean.getHIGH_JUDGE().get(i).getJudgeInfo();
            boolean isSatisfy = programInformationBean.getHIGH_JUDGE().get(i).isIsSatisfy();
            String judgeValue = programInformationBean.getHIGH_JUDGE().get(i).getJudgeValue();
            // Conditions on anything other than readStatus are skipped.
            if (judgeInfo.equals("readStatus")) {
                // T when judgeValue matches readStatus exactly as isSatisfy asks. For example,
                // judgeValue "readSuccess", isSatisfy true and readStatus "readFail" give F.
                strs.add(judgeValue.equals(readStatus) == isSatisfy ? "T" : "F");
                if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                    strs.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                }
            }
        }
        List<List<String>> listS = new ArrayList<>();
        List<String> strS_New = new ArrayList<>();
        // Splits at each "or": [T, and, F, or, T] becomes [[T, and, F], [T]].
        for (int i = 0; i < strs.size(); i++) {
            if (strs.get(i).equals("or")) {
                listS.add(strS_New);
                strS_New = new ArrayList<>();
            } else {
                strS_New.add(strs.get(i));
            }
        }
        listS.add(strS_New);
        // The result is true when any group has no F, as [T] does here. With no readStatus
        // condition the only group is empty, so the result is "true".
        String judge = "false";
        for (int i = 0; i < listS.size(); i++) {
            if (!listS.get(i).contains("F")) {
                judge = "true";
            }
        }
        Log.d(TAG, "HIGH_JUDGE: " + listS + " " + judge);
        // Opens the first child of this judge whose judgeValue equals the result. A matching child
        // without a step code, or no match at all, ends in the no-next-step dialog.
        for (int i = 0; i < quanBuList.size(); i++) {
            if (taskProcedureList_xia.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode()) && quanBuList.get(i).getJudgeValue().equals(judge)) {
                if (quanBuList.get(i).getStepCode() != null) {
                    taskProcedureList_xia.clear();
                    taskProcedureList_xia.add(quanBuList.get(i));
                    openStep(quanBuList.get(i).getStepCode(), "xia");
                    return;
                }
                break;
            }
        }
        creatDialog(getString(R.string.renwu_meixiayibu));
    }

    /**
     * Confirm closes this screen; cancel only collapses the menu and stays.
     */
    protected void creatDialog(String s) {
        // Used alike for leaving the task, ending it and the no-next-step case.
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setMessage(s);
        b.setTitle(getString(R.string.prompt));
        // Confirm finishes this screen, and the menu is collapsed after finish() is called.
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
        // This screen has no presenter; all the work happens in the activity.
        return null;
    }

}
