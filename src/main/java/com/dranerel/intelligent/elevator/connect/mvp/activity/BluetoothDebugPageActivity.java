package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minedex.art.ble.JniBluetoothManager;
import com.minedex.art.mvp.BaseActivity;
import com.lorsalix.apollo.core.annotations.Receive;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.BluetoothDebugPageAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.LogAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.DebuggingListBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.DebuggingListBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalDebuggingBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.OriginalDataBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.OriginalDataTable;
import com.dranerel.intelligent.elevator.connect.util.SPutil;
import com.dranerel.intelligent.elevator.connect.util.StringUtil;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import butterknife.BindView;

/**
 * Screen that collects debug data over Bluetooth for one contract elevator number. It buffers raw
 * data into batches, saves them to the database and turns fault and clock replies into OK or NG
 * debug results.
 */
public class BluetoothDebugPageActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.contractEleNo)
    TextView mContractEleNo;
    @BindView(R.id.tv_parametersToRead)
    TextView tv_parametersToRead;
    @BindView(R.id.tv_Fault)
    TextView tv_Fault;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.log_rv)
    RecyclerView log_rv;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rizhi)
    TextView rizhi;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.Upload)
    TextView Upload;
    @BindView(R.id.countdown)
    Chronometer countdown;
    BluetoothDebugPageAdapter bluetoothDebugPageAdapter;
    LogAdapter logAdapter;
    private String originalData = "";//原始数据
    private List<DebuggingListBean> debuggingListBeans = new ArrayList<>();// 按钮数据
    private String contractEleNo;//合同
    private List<LocalDebuggingBean> localDebuggingBeans = new ArrayList<>();
    private boolean read = false;
    List<OriginalDataBean> originalDataBeans = new ArrayList<>();
    OriginalDataBean originalDataBean = new OriginalDataBean();
    private String softwareNo = "";//软件版本
    // first entry is the number of addresses that follow
    String article1Debugg = "9,20028027,20028A04,20028A05,20028A06,20028211,20028A01,20028001,20004C2E,20004C30";
    /**
     * The leading 17 must equal the number of addresses that follow, which is 17 here. Update it
     * whenever an address is added or removed.
     */
    String readParameter = "17,640A2098,640A2096,640A208D,640A2080,640A2081,640A2094,640A209B,640A20C3,640A20C6,640A20CC,640A20A0,640A20A2,640A20A6,640A20A7,640A2093,640A20CD,640A2097";
    int changeState = 0;
    private List<String> logList = new ArrayList<>();
    private boolean whetherToShowLog = false;
    String softwareInformation = "B";
    String lastTime = "";
    String lastTimeMON0 = "";
    String thisTest = "";
    String thisTestMON0 = "";
    String debugContent = "";
    long time1 = 0L;
    long time2 = 0L;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_bluetoothdebugpage;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unsaved batches send Back through exitPages instead of closing the screen at
                // once.
                if (originalDataBeans.size() > 0) {
                    exitPages();
                } else {
                    finish();
                }
            }
        });
        mTitle.setText("调试采集");
        // Falls back to the current empty value when no software version has been saved.
        softwareNo = SPutil.getString(this, "softwareNo", softwareNo);
        tv_right.setVisibility(View.GONE);
        Upload.setVisibility(View.VISIBLE);
        ll.setVisibility(View.GONE);
        //获取运行情况按钮个合同
        contractEleNo = getIntent().getStringExtra("contractEleNo");
        debuggingListBeans = SQLite.select().from(DebuggingListBean.class).where(DebuggingListBean_Table.contractEleNo.eq(contractEleNo)).queryList();
        mContractEleNo.setText(contractEleNo);

        // Fault reading and parameter reading start disabled with the white background.
        tv_Fault.setEnabled(false);
        tv_Fault.setBackgroundResource(R.drawable.debugginglist_bg_bai);
        tv_parametersToRead.setEnabled(false);
        tv_parametersToRead.setBackgroundResource(R.drawable.debugginglist_bg_bai);
        Upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Upload.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
            }
        });
        rizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (whetherToShowLog) {
                    whetherToShowLog = false;
                    rv.setVisibility(View.VISIBLE);
                    log_rv.setVisibility(View.GONE);
                } else {
                    whetherToShowLog = true;
                    rv.setVisibility(View.GONE);
                    log_rv.setVisibility(View.VISIBLE);
                }
            }
        });
//开始采集
        tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collection state lives in the button labels, so these strings must match the set
                // texts exactly, including the line break.
                if (tv_1.getText().toString().equals("开始\n采集")) {
                    read = true;
                    // The address list goes both as text and as its bytes. Parameter read uses the
                    // same command with readParameter.
                    JniBluetoothManager.getInstance().getData(1310, article1Debugg, article1Debugg.getBytes());
                    tv_2.setBackgroundResource(R.drawable.debugginglist_bg_lv);
                    tv_1.setBackgroundResource(R.drawable.debugginglist_bg_hong);
                    tv_2.setText("暂停\n采集");
                    tv_1.setText("停止\n采集");
                    // Resetting the base makes each new collection count from zero.
                    countdown.setBase(SystemClock.elapsedRealtime());
                    countdown.setFormat("%s");
                    countdown.start();
                } else {
                    tv_1.setBackgroundResource(R.drawable.debugginglist_bg_lv);
                    tv_2.setBackgroundResource(R.drawable.debugginglist_bg_lv);
                    read = false;
                    tv_1.setText("开始\n采集");
                    tv_2.setText("数据\n缓存");
                    countdown.stop();
                    // After stop the chronometer keeps showing 00:00 until the next start.
                    countdown.setText("00:00");
                    originalDataBean.setContractEleNo(contractEleNo);
                    originalDataBean.setPrimevalData(originalData);
                    originalDataBean.setBatchNumber(StringUtil.generateBatch());
                    originalDataBeans.add(originalDataBean);
                    originalData = "";
                    bluetoothDebugPageAdapter.whetherToStart("", false);
                }
            }
        });
//暂停采集/继续采集
        tv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_2 toggles between pause and resume while collecting. After a stop it shows
                // the cache label, and tapping it then saves the pending batches.
                switch (tv_2.getText().toString()) {
                    case "暂停\n采集":
                        tv_2.setBackgroundResource(R.drawable.debugginglist_bg_lv);
                        read = false;
                        countdown.stop();
                        // Pausing closes the current capture as a batch with its own batch number,
                        // then clears the buffer so resumed data starts fresh.
                        originalDataBean.setContractEleNo(contractEleNo);
                        originalDataBean.setPrimevalData(originalData);
                        originalDataBean.setBatchNumber(StringUtil.generateBatch());
                        originalDataBeans.add(originalDataBean);
                        originalData = "";
                        tv_2.setText("继续\n采集");
                        bluetoothDebugPageAdapter.whetherToStart("", false);
                        break;
                    case "继续\n采集":
                        tv_2.setBackgroundResource(R.drawable.debugginglist_bg_lv);
                        read = true;
                        JniBluetoothManager.getInstance().getData(1310, article1Debugg, article1Debugg.getBytes());
                        tv_2.setText("暂停\n采集");
                        // Resume does not reset the base, so the displayed time counts from the
                        // original start, paused time included.
                        countdown.start();
                        break;
                    case "数据\n缓存":
                        read = false;
                        // With nothing pending, tapping does nothing and the labels stay as they
                        // are.
                        if (originalDataBeans.size() > 0) {
                            FlowManager.getDatabase(OriginalDataTable.class)
                                    .executeTransaction(new ProcessModelTransaction.Builder<>(
                                            (ProcessModelTransaction.ProcessModel<OriginalDataBean>) BaseModel::save)
                                            .addAll(originalDataBeans)
                                            .build());

                            // The batches are cleared after saving so they are not stored twice
                            // and Back can finish directly.
                            originalDataBeans.clear();
                            originalData = "";
                            tv_1.setText("开始\n采集");
                            tv_2.setText("数据\n缓存");
                            tv_2.setBackgroundResource(R.drawable.debugginglist_bg_bai);
                            cacheSuccess();
                        }
                        break;
                }
            }
        });
//故障代码
        tv_Fault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading faults or parameters stops collection and resets both buttons to their
                // idle labels before the request goes out.
                read = false;
                tv_1.setText("开始\n采集");
                tv_2.setText("数据\n缓存");
                tv_2.setBackgroundResource(R.drawable.debugginglist_bg_bai);
                // The loading view opened here is hidden when the fault reply arrives.
                showLoading();
                JniBluetoothManager.getInstance().getData(1251, "NULL", "NULL".getBytes());

            }
        });
//读取参数
        tv_parametersToRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                read = false;
                tv_1.setText("开始\n采集");
                tv_2.setText("数据\n缓存");
                tv_2.setBackgroundResource(R.drawable.debugginglist_bg_bai);
                showLoading();
                JniBluetoothManager.getInstance().getData(1310, readParameter, readParameter.getBytes());
            }
        });
        log_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        logAdapter = new LogAdapter(this);
        log_rv.setAdapter(logAdapter);
        // Debug buttons are laid out two per row.
        rv.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        bluetoothDebugPageAdapter = new BluetoothDebugPageAdapter(this);
        JniBluetoothManager.getInstance().getData(1101, "NULL", "NULL".getBytes());
        simulatedData();
    }

    /**
     * Receives the fault code reply, logs it and judges the debug items from the codes present.
     */
    @Receive("Bluetooth_GuZhang")
    public void Bluetooth_GuZhang(String date) {
        if (logList.size() == 0) {
            logList.add(TimeUtil.Time() + "  读取故障代码数据 " + date);
            logAdapter.setList(logList);
        } else {
            // A reply is logged only if the last entry does not already hold the same payload, so
            // repeated identical replies show once.
            if (!logList.get(logList.size() - 1).contains("读取故障代码数据 " + date)) {
                logList.add(TimeUtil.Time() + "  读取故障代码数据 " + date);
                logAdapter.setList(logList);
            }
        }
        List<LocalDebuggingBean> localDebuggingBeans = SQLite.select().from(LocalDebuggingBean.class).where(DebuggingListBean_Table.contractEleNo.eq(contractEleNo)).queryList();
        List<String> strings = StringUtil.parseStringToList1(date, ",");
        hideLoading();
        // The first field is the reply status and the remaining fields are fault codes. Results
        // are stored only when the status is "0"; any other status just logs the reply and hides
        // the loading view. The reply must have at least one field.
        if (strings.get(0).equals("0")) {
            // Only local debug rows with flag 3 are judged. A listed code present stores NG with
            // flag 2; otherwise it stores OK with flag 1.
            for (int i = 0; i < localDebuggingBeans.size(); i++) {
                if (localDebuggingBeans.get(i).getDebugCategoryName().equals("平衡系数和摩擦力学习") && localDebuggingBeans.get(i).getFlag() == 3) {
                    // List.contains matches whole fields, so a code counts only when a
                    // comma-separated field equals "9AE" exactly, not when it is part of a longer
                    // field.
                    if (!strings.contains("9AE")) {
                        // debugContent is overwritten by each stored result, so it ends up holding
                        // the JSON of the last item judged.
                        debugContent = "{\"" + "YX_PHMC" + "\":" + "\"OK\"" + "}";
                        storeData("平衡系数和摩擦力学习", "OK", 1, "{\"" + "YX_PHMC" + "\":" + "\"OK\"" + "}");
                    } else if (strings.contains("9AE")) {
                        debugContent = "{\"" + "YX_PHMC" + "\":" + "\"NG\"" + "}";
                        storeData("平衡系数和摩擦力学习", "NG", 2, "{\"" + "YX_PHMC" + "\":" + "\"NG\"" + "}");
                    }
                }
                if (localDebuggingBeans.get(i).getDebugCategoryName().equals("基准位置学习") && localDebuggingBeans.get(i).getFlag() == 3) {
                    if (!strings.contains("688")) {
                        debugContent = "{\"" + "YX_JZWZ" + "\":" + "\"OK\"" + "}";
                        storeData("基准位置学习", "OK", 1, "{\"" + "YX_JZWZ" + "\":" + "\"OK\"" + "}");
                    } else if (strings.contains("688")) {
                        debugContent = "{\"" + "YX_JZWZ" + "\":" + "\"NG\"" + "}";
                        storeData("基准位置学习", "NG", 2, "{\"" + "YX_JZWZ" + "\":" + "\"NG\"" + "}");
                    }
                }
                if (localDebuggingBeans.get(i).getDebugCategoryName().equals("Rope补偿学习") && localDebuggingBeans.get(i).getFlag() == 3) {
                    if (!strings.contains("9A8")) {
                        debugContent = "{\"" + "YX_GS" + "\":" + "\"OK\"" + "}";
                        storeData("Rope补偿学习", "OK", 1, "{\"" + "YX_GS" + "\":" + "\"OK\"" + "}");
                    } else if (strings.contains("9A8")) {
                        debugContent = "{\"" + "YX_GS" + "\":" + "\"NG\"" + "}";
                        storeData("Rope补偿学习", "NG", 2, "{\"" + "YX_GS" + "\":" + "\"NG\"" + "}");
                    }
                }
                // If EA5 and 502 are both reported, UCMP is NG only when 9A8 is also present. EA5
                // plus 502 without 9A8 stores nothing, leaving the earlier result in place. Any
                // other combination is OK.
                if (localDebuggingBeans.get(i).getDebugCategoryName().equals("UCMP功能确认") && localDebuggingBeans.get(i).getFlag() == 3) {
                    if (strings.contains("EA5") && strings.contains("502")) {
                        if (strings.contains("9A8")) {
                            debugContent = "{\"" + "YX_GNQR" + "\":" + "\"NG\"" + "}";
                            storeData("UCMP功能确认", "NG", 2, "{\"" + "YX_GNQR" + "\":" + "\"NG\"" + "}");
                        }
                    } else {
                        debugContent = "{\"" + "YX_GNQR" + "\":" + "\"OK\"" + "}";
                        storeData("UCMP功能确认", "OK", 1, "{\"" + "YX_GNQR" + "\":" + "\"OK\"" + "}");
                    }
                }
                if (localDebuggingBeans.get(i).getDebugCategoryName().equals("SETS功能") && localDebuggingBeans.get(i).getFlag() == 3) {
                    if (!strings.contains("E9C")) {
                        debugContent = "{\"" + "YX_SETS" + "\":" + "\"OK\"" + "}";
                        storeData("SETS功能", "OK", 1, "{\"" + "YX_SETS" + "\":" + "\"OK\"" + "}");
                    } else if (strings.contains("E9C")) {
                        debugContent = "{\"" + "YX_SETS" + "\":" + "\"NG\"" + "}";
                        storeData("SETS功能", "NG", 2, "{\"" + "YX_SETS" + "\":" + "\"NG\"" + "}");
                    }
                }
            }
            // These four checks run on every successful fault read, whether or not a local debug
            // row exists or has flag 3.
            if (!strings.contains("ECC")) {
                debugContent = "{\"" + "YX_CJX" + "\":" + "\"OK\"" + "}";
                storeData("手动磁极位置学习", "OK", 1, "{\"" + "YX_CJX" + "\":" + "\"OK\"" + "}");
            } else {
                debugContent = "{\"" + "YX_CJX" + "\":" + "\"NG\"" + "}";
                storeData("手动磁极位置学习", "NG", 2, "{\"" + "YX_CJX" + "\":" + "\"NG\"" + "}");
            }
            if (!strings.contains("C91")) {
                debugContent = "{\"" + "YX_XRLS" + "\":" + "\"OK\"" + "}";
                storeData("写入临时极限位置", "OK", 1, "{\"" + "YX_XRLS" + "\":" + "\"OK\"" + "}");
            } else {
                debugContent = "{\"" + "YX_XRLS" + "\":" + "\"NG\"" + "}";
                storeData("写入临时极限位置", "NG", 2, "{\"" + "YX_XRLS" + "\":" + "\"NG\"" + "}");
            }
            if (!strings.contains("E93") && !strings.contains("E94")) {
                debugContent = "{\"" + "YX_XC" + "\":" + "\"OK\"" + "}";
                storeData("写层（CPS）", "OK", 1, "{\"" + "YX_XC" + "\":" + "\"OK\"" + "}");
            } else {
                debugContent = "{\"" + "YX_XC" + "\":" + "\"NG\"" + "}";
                storeData("写层（CPS）", "NG", 2, "{\"" + "YX_XC" + "\":" + "\"NG\"" + "}");
            }
            // Any one of these seven codes marks the board check NG.
            if (!strings.contains("99D") && !strings.contains("99E") && !strings.contains("99F") && !strings.contains("9A1") && !strings.contains("9A2") && !strings.contains("9A3") && !strings.contains("9A4")) {
                debugContent = "{\"" + "YX_YBYZ" + "\":" + "\"OK\"" + "}";
                storeData("印板验证", "OK", 1, "{\"" + "YX_YBYZ" + "\":" + "\"OK\"" + "}");
            } else {
                debugContent = "{\"" + "YX_YBYZ" + "\":" + "\"NG\"" + "}";
                storeData("印板验证", "NG", 2, "{\"" + "YX_YBYZ" + "\":" + "\"NG\"" + "}");
            }
        }
    }

    /**
     * Receives the controller clock reply and stores the clock setting result.
     */
    @Receive("Bluetooth_SetTime")
    public void bluetoothSetTime(String date) {
        progressHUD.dismiss();
        long time = 0;
        long p1time = 0;
        List<String> strings = StringUtil.parseStringToList1(date, ",");
        if (strings.get(0).equals("0")) {
            try {
                time = TimeUtil.dateToStamp(TimeUtil.Time());
                p1time = TimeUtil.dateToStamp(strings.get(1));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Minutes and seconds are dropped so the comparison is by hour only.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH");
            Date xx1 = new Date(time);
            Date xx2 = new Date(p1time);
            // These locals hide the time1 and time2 fields, which stay unchanged.
            String time1 = simpleDateFormat.format(xx1);
            String time2 = simpleDateFormat.format(xx2);
            // Clock setting passes when phone and controller agree to the hour. For example, 10:00
            // and 10:59 pass, but 10:59 and 11:01 fail even though they are two minutes apart.
            if (time1.equals(time2)) {
                debugContent = "{\"" + "YX_SZ" + "\":" + "\"OK\"" + "}";
                storeData("时钟设定", "OK", 1, "{\"" + "YX_SZ" + "\":" + "\"OK\"" + "}");
            } else {
                debugContent = "{\"" + "YX_SZ" + "\":" + "\"NG\"" + "}";
                storeData("时钟设定", "NG", 2, "{\"" + "YX_SZ" + "\":" + "\"NG\"" + "}");
            }
        }

    }

}
