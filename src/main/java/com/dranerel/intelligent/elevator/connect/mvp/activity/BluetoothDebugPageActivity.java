/*
 * Runs an elevator debugging screen over Bluetooth. Each controller reply arrives as a
 * comma-separated string in an @Receive method, and Bluetooth_ContinuousRead40 routes frames by
 * their SET1SET0 field to one test's state machine, resetting the shared changeState when that
 * field or MON0 changes. Every test handler ends by setting read and requesting the next frame, so
 * polling lasts only while frames are processed. Results go through storeData as
 * LocalDebuggingBean rows flagged 1 for OK, 2 for NG or 3 for pending; Bluetooth_GuZhang settles
 * the pending ones from fault codes, and showStoredResults merges all of them into the grid.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalDebuggingBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.OriginalDataBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.OriginalDataTable;
import com.dranerel.intelligent.elevator.connect.util.BluetoothDataUtil;
import com.dranerel.intelligent.elevator.connect.util.SPutil;
import com.dranerel.intelligent.elevator.connect.util.StringUtil;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import butterknife.BindView;
import me.jessyan.art.mvp.IPresenter;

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
    /**
     * Grid adapter for the test list. It is created in initData before showStoredResults runs, and
     * Bluetooth_ContinuousRead40 and the collection buttons call whetherToStart on it, so it must
     * exist before the first frame arrives or the first click.
     */
    BluetoothDebugPageAdapter bluetoothDebugPageAdapter;
    /**
     * Adapter behind log_rv. Every log append hands it the same logList instance again through
     * setList, so the list and the adapter never diverge.
     */
    LogAdapter logAdapter;
    /**
     * Raw frames joined with commas while collection runs. It is flushed into originalDataBean on
     * pause or stop and then reset to empty, so each batch holds only the frames received since
     * the previous flush.
     */
    private String originalData = "";//原始数据
    /**
     * Test rows for the current contract, loaded once in initData. storeData copies a row's
     * metadata when it writes a result under the same name, and showStoredResults overwrites each
     * row's result and flag from the stored data before handing the list to the grid adapter.
     */
    private List<DebuggingListBean> debuggingListBeans = new ArrayList<>();// 按钮数据
    private String contractEleNo;//合同
    /**
     * Reassigned by every storeData call to the stored rows for one contract and one test name.
     * storeData reads its size to decide whether old rows must be deleted before the new one is
     * saved; local lists with the same name elsewhere hide this field.
     */
    private List<LocalDebuggingBean> localDebuggingBeans = new ArrayList<>();
    /**
     * Gate for streamed frames. Bluetooth_ContinuousRead40 processes a frame that is not 18 fields
     * long only while this is true, and only a processed frame issues the next request. Pause,
     * stop and the two read buttons clear it, so the next frame is dropped and polling ends.
     */
    private boolean read = false;
    /**
     * Finished collection batches waiting for the cache button. While it is non-empty, the back
     * button asks for confirmation before leaving, because leaving drops these batches without
     * saving them.
     */
    List<OriginalDataBean> originalDataBeans = new ArrayList<>();
    /**
     * Batch currently being filled. It is replaced with a fresh instance right after it is added
     * to originalDataBeans, so later flushes fill a new object instead of changing one already
     * queued.
     */
    OriginalDataBean originalDataBean = new OriginalDataBean();
    /**
     * Loaded from SPutil in initData, with the empty string as the default. storeData writes it
     * into every stored result as the software stream number.
     */
    private String softwareNo = "";//软件版本
    // first entry is the number of addresses that follow
    String article1Debugg = "9,20028027,20028A04,20028A05,20028A06,20028211,20028A01,20028001,20004C2E,20004C30";
    /**
     * Same layout as article1Debugg: a count of 17 followed by 17 addresses. Only the
     * parameter-read button sends it, using request code 1310.
     */
    String readParameter = "17,640A2098,640A2096,640A208D,640A2080,640A2081,640A2094,640A209B,640A20C3,640A20C6,640A20CC,640A20A0,640A20A2,640A20A6,640A20A7,640A2093,640A20CD,640A2097";
    /**
     * Step index shared by every test state machine. Bluetooth_ContinuousRead40 resets it to 0
     * when SET1SET0 or MON0 changes between frames, and also in the idle 08 case. Switching tests
     * therefore restarts the new test at its first step instead of carrying over the previous
     * test's step.
     */
    int changeState = 0;
    /**
     * Timestamped progress messages shown in log_rv. Every handler appends a message only when the
     * newest entry does not already contain it. Because only the newest entry is checked, an older
     * message can appear again after a different one has been logged.
     */
    private List<String> logList = new ArrayList<>();
    /**
     * True while log_rv is shown instead of the test grid. Only the rizhi click listener flips it.
     */
    private boolean whetherToShowLog = false;
    /**
     * Chooses BenchmarkPositionLearnB when it is "B" and BenchmarkPositionLearnC when it is "C".
     * Any other value runs neither method. It is set only at its declaration in this class.
     */
    String softwareInformation = "B";
    /**
     * SET1SET0 of the previous frame. It starts empty, so the first frame always counts as a
     * change and resets changeState.
     */
    String lastTest = "";
    /**
     * MON0 of the previous frame. It is compared the same way as lastTest, so a change of MON0
     * alone also restarts the step sequence.
     */
    String lastTestMON0 = "";
    /**
     * Current frame's SET1SET0, copied into lastTest once a change is detected; thisTestMON0 plays
     * the same role for MON0.
     */
    String thisTest = "";
    String thisTestMON0 = "";
    /**
     * JSON text of the most recent result. Rows stored with flag 3 reuse the field as it stands,
     * so their content is whatever the last OK or NG write by any test left here.
     */
    String debugContent = "";
    /**
     * Milliseconds since the epoch at which CarOverloadProtection, in step 2, first saw the
     * overload display (time1) and first saw it cleared (time2). Zero means that moment has not
     * been seen yet. Both are cleared in that test's final step.
     */
    long time1 = 0L;
    long time2 = 0L;
    /**
     * Stop distance carried from the step-4 frame of Brakedynamictorquetest to its step-6 frame.
     * The method's DISTANCE local is empty again on every call, so step 6 can only store the
     * distance through this field.
     */
    String dynamicDistance = "";

    /**
     * Layout resource handed to BaseActivity; the views bound above come from this layout.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_bluetoothdebugpage;
    }

    /**
     * Wires every button, loads this contract's test rows, builds both lists and sends one initial
     * request. The fault and parameter buttons start disabled and grey, and only the idle 08 frame
     * in Bluetooth_ContinuousRead40 enables them.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Leaving with queued batches asks first through exitPages, because those batches are
        // never written unless the cache button runs. With nothing queued, the screen simply
        // closes.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (originalDataBeans.size() > 0) {
                    exitPages();
                } else {
                    finish();
                }
            }
        });
        mTitle.setText("调试采集");
        // The stored preference wins; the field's empty initial value is used only when nothing
        // was saved under softwareNo.
        softwareNo = SPutil.getString(this, "softwareNo", softwareNo);
        tv_right.setVisibility(View.GONE);
        Upload.setVisibility(View.VISIBLE);
        ll.setVisibility(View.GONE);
        //获取运行情况按钮个合同
        contractEleNo = getIntent().getStringExtra("contractEleNo");
        // All test rows for this contract. When the list is empty, storeData has no entry to match
        // and saves nothing, and the grid shows no items.
        debuggingListBeans = SQLite.select().from(DebuggingListBean.class).where(DebuggingListBean_Table.contractEleNo.eq(contractEleNo)).queryList();
        mContractEleNo.setText(contractEleNo);

        // Both read buttons stay disabled and grey until Bluetooth_ContinuousRead40 sees the idle
        // 08 frame, so neither request can be sent before the controller reports that state.
        tv_Fault.setEnabled(false);
        tv_Fault.setBackgroundResource(R.drawable.debugginglist_bg_bai);
        tv_parametersToRead.setEnabled(false);
        tv_parametersToRead.setBackgroundResource(R.drawable.debugginglist_bg_bai);
        // Swaps the Upload view for the ll container on the first click. Nothing in this class
        // shows Upload again or hides ll.
        Upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Upload.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
            }
        });
        // Toggles between the test grid and the log list; after each click exactly one of rv and
        // log_rv is visible, and whetherToShowLog records which one.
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
                // The button's own text serves as its state. The start text begins collection; any
                // other text stops it. read must be true before the first request goes out, or
                // Bluetooth_ContinuousRead40 would drop the first reply.
                if (tv_1.getText().toString().equals("开始\n采集")) {
                    read = true;
                    // The first request uses code 1310 with the address list. Every follow-up sent
                    // by the handlers uses 1309 with the same list. The list is passed both as a
                    // string and as its default-charset bytes.
                    JniBluetoothManager.getInstance().getData(1310, article1Debugg, article1Debugg.getBytes());
                    tv_2.setBackgroundResource(R.drawable.debugginglist_bg_lv);
                    tv_1.setBackgroundResource(R.drawable.debugginglist_bg_hong);
                    tv_2.setText("暂停\n采集");
                    tv_1.setText("停止\n采集");
                    // The base is reset to now, so the chronometer counts from zero on each new
                    // start; the %s format shows the elapsed text unchanged.
                    countdown.setBase(SystemClock.elapsedRealtime());
                    countdown.setFormat("%s");
                    countdown.start();
                } else {
                    // Stop flushes originalData into a batch and resets both buttons to the idle
                    // texts. If pause already flushed the buffer, this batch holds an empty
                    // string. tv_2 switches to the cache text, so the next tv_2 click saves the
                    // queue.
                    tv_1.setBackgroundResource(R.drawable.debugginglist_bg_lv);
                    tv_2.setBackgroundResource(R.drawable.debugginglist_bg_lv);
                    read = false;
                    tv_1.setText("开始\n采集");
                    tv_2.setText("数据\n缓存");
                    // The chronometer text is overwritten with 00:00, so the idle screen does not
                    // keep the stopped time.
                    countdown.stop();
                    countdown.setText("00:00");
                    // Each flushed batch gets the contract number and a fresh batch number from
                    // StringUtil.generateBatch and is queued in memory. Nothing reaches the
                    // database until the cache branch of tv_2 runs.
                    originalDataBean.setContractEleNo(contractEleNo);
                    originalDataBean.setPrimevalData(originalData);
                    originalDataBean.setBatchNumber(StringUtil.generateBatch());
                    originalDataBeans.add(originalDataBean);
                    originalDataBean = new OriginalDataBean();
                    originalData = "";
                    // Passes an empty name and false to whetherToStart, the same call
                    // Bluetooth_ContinuousRead40 makes when no test is active.
                    bluetoothDebugPageAdapter.whetherToStart("", false);
                }
            }
        });
//暂停采集/继续采集
        tv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches on tv_2's current text, which tv_1, both read buttons and this
                // listener rewrite. Text that matches no case does nothing.
                switch (tv_2.getText().toString()) {
                    // Pause flushes the buffer exactly as stop does but leaves tv_1 showing its
                    // stop text and the chronometer base unchanged, so resuming continues the same
                    // session.
                    case "暂停\n采集":
                        tv_2.setBackgroundResource(R.drawable.debugginglist_bg_lv);
                        read = false;
                        countdown.stop();
                        originalDataBean.setContractEleNo(contractEleNo);
                        originalDataBean.setPrimevalData(originalData);
                        originalDataBean.setBatchNumber(StringUtil.generateBatch());
                        originalDataBeans.add(originalDataBean);
                        originalDataBean = new OriginalDataBean();
                        originalData = "";
                        tv_2.setText("继续\n采集");
                        bluetoothDebugPageAdapter.whetherToStart("", false);
                        break;
                    // Resume sends the initial 1310 request again. This restarts the poll loop
                    // that clearing read had ended, because no handler issues requests while
                    // frames are being dropped.
                    case "继续\n采集":
                        tv_2.setBackgroundResource(R.drawable.debugginglist_bg_lv);
                        read = true;
                        JniBluetoothManager.getInstance().getData(1310, article1Debugg, article1Debugg.getBytes());
                        tv_2.setText("暂停\n采集");
                        countdown.start();
                        break;
                    // Cache writes all queued batches in one DBFlow transaction through
                    // BaseModel::save, then empties the queue and shows cacheSuccess. With an
                    // empty queue, only read is cleared and no dialog appears.
                    case "数据\n缓存":
                        read = false;
                        if (originalDataBeans.size() > 0) {
                            FlowManager.getDatabase(OriginalDataTable.class)
                                    .executeTransaction(new ProcessModelTransaction.Builder<>(
                                            (ProcessModelTransaction.ProcessModel<OriginalDataBean>) BaseModel::save)
                                            .addAll(originalDataBeans)
                                            .build());

                            // Once the queue is cleared, the back button no longer asks for
                            // confirmation and closes the screen directly.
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
                // Ends streaming first so polled frames stop reaching the state machines, then
                // sends code 1251 with the literal text NULL. Resetting tv_2 to the cache text
                // keeps queued batches saveable afterwards. hideLoading is called in
                // Bluetooth_GuZhang.
                read = false;
                tv_1.setText("开始\n采集");
                tv_2.setText("数据\n缓存");
                tv_2.setBackgroundResource(R.drawable.debugginglist_bg_bai);
                showLoading();
                JniBluetoothManager.getInstance().getData(1251, "NULL", "NULL".getBytes());

            }
        });
//读取参数
        tv_parametersToRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same stop-and-reset as the fault button, then sends the 17-address readParameter
                // list with code 1310. Bluetooth_ContinuousRead40 treats an 18-field frame as the
                // result and hides the loading indicator there.
                read = false;
                tv_1.setText("开始\n采集");
                tv_2.setText("数据\n缓存");
                tv_2.setBackgroundResource(R.drawable.debugginglist_bg_bai);
                showLoading();
                JniBluetoothManager.getInstance().getData(1310, readParameter, readParameter.getBytes());
            }
        });
        // log_rv gets a vertical list and rv a two-column grid. rv's adapter is attached later, by
        // showStoredResults.
        log_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        logAdapter = new LogAdapter(this);
        log_rv.setAdapter(logAdapter);
        rv.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        // Must be created before showStoredResults below, which calls setList on it and attaches
        // it to rv.
        bluetoothDebugPageAdapter = new BluetoothDebugPageAdapter(this);
        // Sent once on entry with code 1101 and the literal text NULL, both as a string and as
        // bytes.
        JniBluetoothManager.getInstance().getData(1101, "NULL", "NULL".getBytes());
        // Fills the grid with results stored in earlier sessions for this contract, so previous
        // OK, NG or pending states show at once.
        showStoredResults();
    }

    /**
     * Settles results from a fault-code reply whose first field is a status and whose remaining
     * fields are codes. Five tests are settled only if their stored row has flag 3; four more are
     * written on every status-0 reply. Example: "0,9AE,688" makes a pending balance test NG and a
     * pending reference-position test NG, while board verification becomes OK because none of its
     * seven codes appear.
     */
    @Receive("Bluetooth_GuZhang")
    public void Bluetooth_GuZhang(String date) {
        // Logs the raw reply once. An identical reply arriving again while its line is still
        // newest adds nothing.
        if (logList.size() == 0) {
            logList.add(TimeUtil.Time() + "  读取故障代码数据 " + date);
            logAdapter.setList(logList);
        } else {
            if (!logList.get(logList.size() - 1).contains("读取故障代码数据 " + date)) {
                logList.add(TimeUtil.Time() + "  读取故障代码数据 " + date);
                logAdapter.setList(logList);
            }
        }
        // Stored rows for this contract, used only to find the tests still pending with flag 3.
        // This local list hides the field of the same name.
        List<LocalDebuggingBean> localDebuggingBeans = SQLite.select().from(LocalDebuggingBean.class).where(DebuggingListBean_Table.contractEleNo.eq(contractEleNo)).queryList();
        // Splits the reply on commas. contains below compares whole fields with equals, so a code
        // matches only as an exact field and not as part of a longer one.
        List<String> strings = StringUtil.parseStringToList1(date, ",");
        hideLoading();
        // Only a reply whose first field is 0 settles anything. The loading indicator has already
        // been hidden above for every reply, so other statuses just end the wait.
        if (strings.get(0).equals("0")) {
            // Each pending row is settled at most once per reply, since each row carries one name.
            // A test without a pending row keeps its stored result.
            for (int i = 0; i < localDebuggingBeans.size(); i++) {
                if (localDebuggingBeans.get(i).getDebugCategoryName().equals("平衡系数和摩擦力学习") && localDebuggingBeans.get(i).getFlag() == 3) {
                    // Absence of 9AE means OK and its presence means NG. The same pattern follows
                    // for 688, 9A8 and E9C below, each writing flag 1 or 2 through storeData.
                    if (!strings.contains("9AE")) {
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
                // UCMP is OK unless both EA5 and 502 appear. With both present, it becomes NG only
                // if 9A8 is also present; otherwise nothing is stored and the row stays pending.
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
            // These four results are written on every status-0 reply whatever their stored flags
            // are; storeData replaces any earlier row for each of them.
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
            // Both E93 and E94 must be absent for OK; either one alone gives NG.
            if (!strings.contains("E93") && !strings.contains("E94")) {
                debugContent = "{\"" + "YX_XC" + "\":" + "\"OK\"" + "}";
                storeData("写层（CPS）", "OK", 1, "{\"" + "YX_XC" + "\":" + "\"OK\"" + "}");
            } else {
                debugContent = "{\"" + "YX_XC" + "\":" + "\"NG\"" + "}";
                storeData("写层（CPS）", "NG", 2, "{\"" + "YX_XC" + "\":" + "\"NG\"" + "}");
            }
            // OK only when none of the seven codes 99D, 99E, 99F, 9A1, 9A2, 9A3 and 9A4 appears; a
            // single one of them gives NG.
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
     * Compares the controller clock with the phone's. The reply's first field is a status and its
     * second a time string. Both times are reduced to year, month, day and hour, so 10:05 on the
     * phone and 10:55 on the controller give OK, while 10:55 and 11:05 give NG. A non-zero status
     * stores nothing.
     */
    @Receive("Bluetooth_SetTime")
    public void bluetoothSetTime(String date) {
        // progressHUD comes from BaseActivity. It is dismissed before parsing, so the indicator
        // closes even when the status is not 0.
        progressHUD.dismiss();
        long time = 0;
        long p1time = 0;
        List<String> strings = StringUtil.parseStringToList1(date, ",");
        if (strings.get(0).equals("0")) {
            // A ParseException leaves the affected value at 0, which is then formatted as time
            // zero and compared like any other value.
            try {
                time = TimeUtil.dateToStamp(TimeUtil.Time());
                p1time = TimeUtil.dateToStamp(strings.get(1));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH");
            Date phoneDate = new Date(time);
            Date controllerDate = new Date(p1time);
            // These locals hide the time1 and time2 fields that CarOverloadProtection uses; the
            // fields are not touched here.
            String time1 = simpleDateFormat.format(phoneDate);
            String time2 = simpleDateFormat.format(controllerDate);
            if (time1.equals(time2)) {
                debugContent = "{\"" + "YX_SZ" + "\":" + "\"OK\"" + "}";
                // Stores {"YX_SZ":"OK"} with flag 1; the NG branch stores the same key with NG and
                // flag 2.
                storeData("时钟设定", "OK", 1, "{\"" + "YX_SZ" + "\":" + "\"OK\"" + "}");
            } else {
                debugContent = "{\"" + "YX_SZ" + "\":" + "\"NG\"" + "}";
                storeData("时钟设定", "NG", 2, "{\"" + "YX_SZ" + "\":" + "\"NG\"" + "}");
            }
        }

    }

/**
 * Entry point for streamed frames. An 18-field frame is recorded as the parameter-read result
 * whatever read holds. Any other frame is used only while read is true: it is appended to
 * originalData, changeState is reset on a change of SET1SET0 or MON0, and SET1SET0, together with
 * RUNMODE or MON0 when it is 08, picks this frame's handler.
 */
@Receive("Bluetooth_ContinuousRead40")
public void Bluetooth_ContinuousRead40(String data){
    List<String> strings = StringUtil.parseStringToList1(data,",");
    // Size alone identifies the parameter reply. Its field contents are not examined, and only the
    // OK result for parameter reading is stored.
    if (strings.size()==18){
        hideLoading();
        debugContent= "{\"YX_SDZ\":\"OK\"}";
        storeData("调试参数设定值读取","OK",1, "{\"YX_SDZ\":\"OK\"}");
    }else if (read) {
        //不断接收数据
        if (originalData.equals("")) {
            // Frames reach this branch only while read is true. With read false, the frame is
            // dropped and no request follows, which is how pause, stop and the read buttons end
            // polling. The first frame after a flush starts the buffer without a leading comma.
            originalData = data;
        } else {
            originalData += "," + data;
        }

        // Fields 1, 5 and 8 drive dispatch; the handlers also read the LED fields 2 to 4 and the
        // blink field 6. Index 9 is read here, so every frame on this path must carry at least ten
        // fields.
        String SET1SET0 = strings.get(1);//Bit54：进入电检运行
        String RUNMODE = strings.get(5);//运行状态
        String MON0 = strings.get(8);
        String value9 = strings.get(9);
        thisTest=SET1SET0;
        thisTestMON0=MON0;
        //是否切换了动作
        if(!SET1SET0.equals(lastTest)){
            // A new SET1SET0 clears the grid's active test and restarts at step 0. Example: for
            // frames with SET1SET0 01, 01, 0b, the first frame resets changeState because lastTest
            // starts empty, the second keeps the step, and the 0b frame resets it again.
            bluetoothDebugPageAdapter.whetherToStart("",false);
            lastTest = thisTest;
            //动作初值
            changeState=0;
        }
        // A change of MON0 alone also restarts the step sequence without touching the grid marker.
        // The 08 branches below depend on this, since they pick their handler by MON0.
        if(!thisTestMON0.equals(lastTestMON0)){
            lastTestMON0=thisTestMON0;
            //动作初值
            changeState=0;
        }
        //过滤所有情况
        if (SET1SET0.equals("08")&&!RUNMODE.equals("06")&&!MON0.equals("0a")&&!MON0.equals("0b")){
            // Idle state: SET1SET0 08 with RUNMODE not 06 and MON0 neither 0a nor 0b. This is the
            // only place the fault and parameter buttons are enabled, so they can be used only
            // while the controller reports this state.
            bluetoothDebugPageAdapter.whetherToStart("",false);
            tv_Fault.setEnabled(true);
            tv_Fault.setBackgroundResource(R.drawable.debugginglist_bg_lv);
            tv_parametersToRead.setEnabled(true);
            tv_parametersToRead.setBackgroundResource(R.drawable.debugginglist_bg_lv);
            changeState=0;
            //添加提示
            if (logList.size()==0||!logList.get(logList.size()-1).contains("等待调试")){
                logList.add(TimeUtil.Time()+"  "+"等待调试");
                logAdapter.setList(logList);
            }
            read = true;
            // Follow-up requests use code 1309. The early return is needed: without it, the final
            // else below would also match this frame and disable both buttons again.
            JniBluetoothManager.getInstance().getData(1309, article1Debugg,article1Debugg.getBytes());
            return;
        }
        //处理数据
        if (SET1SET0.equals("01")){
            //静态制动力矩确认
            bluetoothDebugPageAdapter.whetherToStart("静态制动力矩确认",true);
            // The three brake tests grey out both read buttons. The other tests only disable
            // tv_Fault and leave its background and tv_parametersToRead unchanged.
            tv_Fault.setEnabled(false);
            tv_Fault.setBackgroundResource(R.drawable.debugginglist_bg_bai);
            tv_parametersToRead.setEnabled(false);
            tv_parametersToRead.setBackgroundResource(R.drawable.debugginglist_bg_bai);
            // Each handler gets the full field list and reads its own step from changeState. Every
            // handler sets read and issues the next 1309 request itself.
            StaticBrakeTorqueConfirm(strings);
        }else if (SET1SET0.equals("0b")){
            //动态制动力矩确认
            bluetoothDebugPageAdapter.whetherToStart("动态制动力矩确认",true);
            tv_Fault.setEnabled(false);
            tv_Fault.setBackgroundResource(R.drawable.debugginglist_bg_bai);
            tv_parametersToRead.setEnabled(false);
            tv_parametersToRead.setBackgroundResource(R.drawable.debugginglist_bg_bai);
            Brakedynamictorquetest(strings);
        }else if (SET1SET0.equals("42")){
            //单臂制动力矩确认
            bluetoothDebugPageAdapter.whetherToStart("单臂制动力矩确认",true);
            tv_Fault.setEnabled(false);
            tv_Fault.setBackgroundResource(R.drawable.debugginglist_bg_bai);
            tv_parametersToRead.setEnabled(false);
            tv_parametersToRead.setBackgroundResource(R.drawable.debugginglist_bg_bai);
            BrakeUnilateralStaticTorque(strings);
        }else if (SET1SET0.equals("07")){
            //Rope补偿学习
            bluetoothDebugPageAdapter.whetherToStart("Rope补偿学习",true);
            tv_Fault.setEnabled(false);
            RopeCompensationStudy(strings);
        }else if (SET1SET0.equals("58")){
            //基准位置学习
            bluetoothDebugPageAdapter.whetherToStart("基准位置学习",true);
            tv_Fault.setEnabled(false);
            // With any value other than B or C, this frame runs no handler, so no next request is
            // sent and polling stops.
            if (softwareInformation.equals("B")){
                BenchmarkPositionLearnB(strings);
            }else if (softwareInformation.equals("C")){
                BenchmarkPositionLearnC(strings);
            }
        }else if (SET1SET0.equals("0d")){
            //自动磁极位置学习
            bluetoothDebugPageAdapter.whetherToStart("自动磁极位置学习",true);
            tv_Fault.setEnabled(false);
            AutomaticPoleLearn(strings);
        }else if (SET1SET0.equals("6d")){
            //平衡系数和摩擦力学习
            bluetoothDebugPageAdapter.whetherToStart("平衡系数和摩擦力学习",true);
            tv_Fault.setEnabled(false);
            LearningBalanceCoefficientFriction(strings);
        }else if (SET1SET0.equals("03")){
            //半载称量值写入
            bluetoothDebugPageAdapter.whetherToStart("半载称量值写入",true);
            tv_Fault.setEnabled(false);
            // LedFlag 1 selects the write sequence. The 08 branches further down pass 2 to run the
            // display sequence of the same method.
            HalfLoadWeighingValueWritten(strings,1);
        }else if (SET1SET0.equals("02")){
            //空载称量值写入
            bluetoothDebugPageAdapter.whetherToStart("空载称量值写入",true);
            tv_Fault.setEnabled(false);
            NoLoadWeighingValueWritten(strings,1);
        }else if (SET1SET0.equals("41")){
            //UCMP制动能力确认
            bluetoothDebugPageAdapter.whetherToStart("UCMP制动能力确认",true);
            tv_Fault.setEnabled(false);
            UcmpBrakingAbility(strings);
        }else if (SET1SET0.equals("40")){
            //UCMP功能确认
            bluetoothDebugPageAdapter.whetherToStart("UCMP功能确认",true);
            tv_Fault.setEnabled(false);
            UcmpFunctionToConfirm(strings);
        }else if (SET1SET0.equals("56")){
            //SETS功能
            bluetoothDebugPageAdapter.whetherToStart("SETS功能",true);
            tv_Fault.setEnabled(false);
            FunctionSETS(strings);
        }else if (SET1SET0.equals("11")){
            //轿厢超载保护
            bluetoothDebugPageAdapter.whetherToStart("轿厢超载保护",true);
            tv_Fault.setEnabled(false);
            CarOverloadProtection(strings);
        }else if (SET1SET0.equals("08")&&RUNMODE.equals("06")){
            //ELD功能
            bluetoothDebugPageAdapter.whetherToStart("ELD功能",true);
            // RUNMODE 06 is tested before MON0, so an 08 frame with RUNMODE 06 runs EldFunctions
            // whatever MON0 holds.
            tv_Fault.setEnabled(false);
            EldFunctions(strings);
        }else if (SET1SET0.equals("08")&&MON0.equals("0a")){

            // An 08 frame with MON0 0a runs the no-load display sequence (LedFlag 2) under the
            // same grid name as the write sequence; MON0 0b below does the same for half load.
            bluetoothDebugPageAdapter.whetherToStart("空载称量值写入",true);
            tv_Fault.setEnabled(false);
            NoLoadWeighingValueWritten(strings,2);
        } else if (SET1SET0.equals("08")&&MON0.equals("0b")){

            bluetoothDebugPageAdapter.whetherToStart("半载称量值写入",true);
            tv_Fault.setEnabled(false);
            HalfLoadWeighingValueWritten(strings,2);
        } else{
            //过滤所有情况
            bluetoothDebugPageAdapter.whetherToStart("",false);
            // Unrecognised SET1SET0: both read buttons are disabled and polling continues, so the
            // screen waits until a known test or the idle frame arrives.
            tv_Fault.setEnabled(false);
            tv_Fault.setBackgroundResource(R.drawable.debugginglist_bg_bai);
            tv_parametersToRead.setEnabled(false);
            tv_parametersToRead.setBackgroundResource(R.drawable.debugginglist_bg_bai);
            read = true;
            JniBluetoothManager.getInstance().getData(1309, article1Debugg,article1Debugg.getBytes());
        }
    }
}
/**
 * Door-state test while RUNMODE is 06 and SET1SET0 is 08. Step 1 records whether field 7 reads 00,
 * logged as not fully closed, or 01, logged as fully closed. Success needs a later frame with the
 * other value, 00 then 01 or 01 then 00, after which step 4 stores the OK result and stays there.
 */
private void EldFunctions(List<String> strings) {
    String SET1SET0 = strings.get(1);//Bit54：进入电检运行
    String Test = strings.get(2);//测试开始，等待关门，3位为1：关门成功
    String BIT123 = strings.get(3);//轿厢到位，运行至第几层完成（这路有3位）
    String JOG_END=strings.get(4);//JOG_END运行完成标志
    String RUNMODE = strings.get(5);//运行状态
    String Fault = strings.get(6);
    String DORSTA = strings.get(7);//门锁回路、门锁接触器1，门锁接触器2，门机MC，门机OC，门机CL
    switch (changeState){
        case 0:
            // Step 0 waits for RUNMODE 06 together with SET1SET0 08. Any other frame keeps step 0
            // and polls again.
            if(RUNMODE.equals("06")&&SET1SET0.equals("08")){
                if (logList.size()==0||!logList.get(logList.size()-1).contains("电梯处于停电应急停靠模式")){
                    logList.add(TimeUtil.Time()+"  "+"电梯处于停电应急停靠模式");
                    logAdapter.setList(logList);
                }
                changeState=1;
            }else {
                changeState=0;
            }
            // Every step ends with read set and a 1309 request, which keeps frames flowing while
            // the test waits for its next condition.
            read = true;
            JniBluetoothManager.getInstance().getData(1309, article1Debugg,article1Debugg.getBytes());
            break;
        case 1:
            // DORSTA 00 leads to step 2 and 01 to step 3; any other value, or a frame outside this
            // mode, stays at step 1.
            if (RUNMODE.equals("06")&&SET1SET0.equals("08")&&DORSTA.equals("00")){
                if (logList.get(logList.size()-1).contains("前电梯的门状态为没有全关，可能是半开，也可能是全开")){
                    //等待
                }else {
                    logList.add(TimeUtil.Time()+"  "+"前电梯的门状态为没有全关，可能是半开，也可能是全开");
                    logAdapter.setList(logList);
                }
                changeState=2;
            }else if (RUNMODE.equals("06")&&SET1SET0.equals("08")&&DORSTA.equals("01")){
                if (logList.get(logList.size()-1).contains("当前电梯的门状态为全关")){
                    //等待
                }else {
                    logList.add(TimeUtil.Time()+"  "+"当前电梯的门状态为全关");
                    logAdapter.setList(logList);
                }
                changeState=3;
            }else {
                changeState=1;
            }
            read = true;
            JniBluetoothManager.getInstance().getData(1309, article1Debugg,article1Debugg.getBytes());
            break;
        case 2:
            // Step 2 waits for the door to read fully closed, and step 3 below waits for the
            // opposite change; either one reaches step 4.
            if (RUNMODE.equals("06")&&SET1SET0.equals("08")&&DORSTA.equals("01")){
                if (logList.size()==0||!logList.get(logList.size()-1).contains("当前电梯的门状态从非全关变为了全关！")){
                    logList.add(TimeUtil.Time()+"  "+"当前电梯的门状态从非全关变为了全关！");
                    logAdapter.setList(logList);
                }
                changeState=4;
            }
            read = true;
            JniBluetoothManager.getInstance().getData(1309, article1Debugg,article1Debugg.getBytes());
            break;
        case 3:
            if (RUNMODE.equals("06")&&SET1SET0.equals("08")&&DORSTA.equals("00")){
                if (logList.size()==0||!logList.get(logList.size()-1).contains("当前电梯的门状态从全关变为了非全关！")){
                    logList.add(TimeUtil.Time()+"  "+"当前电梯的门状态从全关变为了非全关！");
                    logAdapter.setList(logList);
                }
                changeState=4;
            }
            read = true;
            JniBluetoothManager.getInstance().getData(1309, article1Debugg,article1Debugg.getBytes());
            break;
        case 4:
            // The log check also guards storeData. While the success line is newest, later frames
            // in step 4 store nothing more, and the stored content is {"YX_ELD":"OK"}.
            if (logList.size()==0||!logList.get(logList.size()-1).contains("本次ELD功能测试成功！")){
                logList.add(TimeUtil.Time()+"  "+"本次ELD功能测试成功！");
                logAdapter.setList(logList);
                debugContent = "{\"YX_ELD\":\"OK\"}";
                storeData("ELD功能","OK",1, "{\"YX_ELD\":\"OK\"}");
            }
            changeState=4;
            read = true;
            JniBluetoothManager.getInstance().getData(1309, article1Debugg,article1Debugg.getBytes());
            break;
        default:
            read = true;
            JniBluetoothManager.getInstance().getData(1309, article1Debugg,article1Debugg.getBytes());
            break;
    }
    // Keeps the newest log entry in view after every frame.
    log_rv.scrollToPosition(logList.size()-1);
}

    //CarOverloadProtection
    private void CarOverloadProtection(List<String> strings) {

        // Overload test. Step 0 waits for RUNMODE 2a with SET1SET0 11. Step 1 waits for LED1 to
        // read o and LED2 to read L. Step 2 times the moment that display appears against the
        // moment it clears, and step 3 stores OK once the two are less than five minutes apart.
        String SET1SET0 = strings.get(1);
        String LED1 = strings.get(2);
        String LED2 = strings.get(3);
        String LED3 = strings.get(4);
        String RUNMODE = strings.get(5);
        String DSD = strings.get(6);
        switch (changeState){
            case 0:
                // A frame that meets only one of the two conditions logs which one holds and stays
                // at step 0.
                if (RUNMODE.equals("2a") && SET1SET0.equals("11")){
                    if (logList.size() == 0
                            || !logList.get(logList.size() - 1).contains("即将开始轿厢超载保护测试")) {
                        logList.add(TimeUtil.Time() + "  即将开始轿厢超载保护测试");
                        logAdapter.setList(logList);
                    }
                    changeState = 1;
                } else {
                    if (RUNMODE.equals("2a")) {
                        if (logList.size() == 0
                                || !logList.get(logList.size() - 1).contains("电梯处于自动运行模式")) {
                            logList.add(TimeUtil.Time() + "  电梯处于自动运行模式");
                            logAdapter.setList(logList);
                        }
                        changeState = 0;
                    }
                    if (SET1SET0.equals("11")) {
                        if (logList.size() == 0||
                                !logList.get(logList.size() - 1).contains("进入轿厢超载保护测试模式")) {
                            logList.add(TimeUtil.Time() + "  进入轿厢超载保护测试模式");
                            logAdapter.setList(logList);
                        }
                        changeState = 0;
                    }
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 1:
                String LED4 = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                // ledDataPars results are compared as single characters. o on LED1 together with L
                // on LED2 is the display this step waits for before moving to step 2.
                if(RUNMODE.equals("2a") && SET1SET0.equals("11") && BluetoothDataUtil.ledDataPars(LED1).equals("o") && BluetoothDataUtil.ledDataPars(LED2).equals("L")){
                    if (!((logList.get(logList.size() - 1)).contains("当前电梯超载，进入超载保护模式  "))){
                        logList.add(TimeUtil.Time() + "  当前电梯超载，进入超载保护模式  ");
                        logAdapter.setList(logList);
                    }
                    changeState = 2;
                }else {
                    changeState = 1;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 2:
                String LED5 = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                if(RUNMODE.equals("2a") && SET1SET0.equals("11") && BluetoothDataUtil.ledDataPars(LED1).equals("o") && BluetoothDataUtil.ledDataPars(LED2).equals("L")){
                    // Only the first matching frame sets time1, so later frames keep the earliest
                    // time the display was seen.
                    if(time1 == 0){
                        time1 =new Date().getTime();
                    }
                    changeState = 2;
                }else if(RUNMODE.equals("2a") && SET1SET0.equals("11") && !BluetoothDataUtil.ledDataPars(LED1).equals("o") && !BluetoothDataUtil.ledDataPars(LED2).equals("L")){
                    if (!((logList.get(logList.size() - 1)).contains("退出超载保护模式"))){
                        logList.add(TimeUtil.Time() + "  退出超载保护模式");
                        logAdapter.setList(logList);
                    }
                    if(time2 == 0){
                        time2 =new Date().getTime();
                    }
                    changeState = 2;
                }else{
                    changeState = 2;
                }
                // Once both times exist, their gap decides the step. Example: time1 at 0 and time2
                // at 120000 give 120000 ms, under the 300000 ms limit (5*60*1000), so step 3
                // follows. A gap of 360000 clears the earlier time so that it is recorded again.
                // Equal times match neither branch and keep waiting.
                if(time1 != 0 && time2 != 0){
                    if(time1>time2){
                        if(time1-time2<5*60*1000){
                            if (!((logList.get(logList.size() - 1)).contains("进入超载保护和退出超载时间差在五分钟之内"))){
                                logList.add(TimeUtil.Time() + "  进入超载保护和退出超载时间差在五分钟之内");
                                logAdapter.setList(logList);
                            }
                            changeState = 3;
                        }else {
                            if (!((logList.get(logList.size() - 1)).contains("进入超载保护和退出超载时间差大于五分钟，请继续调试"))){
                                logList.add(TimeUtil.Time() + "  进入超载保护和退出超载时间差大于五分钟，请继续调试");
                                logAdapter.setList(logList);
                            }
                            time2 =0;
                            changeState = 2;
                        }
                    }else if(time2>time1){
                        if(time2-time1<5*60*1000){
                            if (!((logList.get(logList.size() - 1)).contains("进入超载保护和退出超载时间差在五分钟之内"))){
                                logList.add(TimeUtil.Time() + "  进入超载保护和退出超载时间差在五分钟之内");
                                logAdapter.setList(logList);
                            }
                            changeState = 3;
                        }else {
                            if (!((logList.get(logList.size() - 1)).contains("进入超载保护和退出超载时间差大于五分钟，请继续调试"))){
                                logList.add(TimeUtil.Time() + "  进入超载保护和退出超载时间差大于五分钟，请继续调试");
                                logAdapter.setList(logList);
                            }
                            time1 =0;
                            changeState = 2;
                        }
                    }
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 3:
                // Step 3 clears both times so a later run starts fresh, then stores
                // {"YX_JXCZ":"OK"} once, guarded by the newest log line.
                time1 = 0;
                time2 = 0;
                String LED6 = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                if (logList.size() == 0
                        || !((logList.get(logList.size() - 1)).contains("本次电梯轿厢超载保护测试成功完成！"))){
                    logList.add(TimeUtil.Time() + "  本次电梯轿厢超载保护测试成功完成！");
                    logAdapter.setList(logList);
                    debugContent = "{\"YX_JXCZ\":\"OK\"}";
                    storeData("轿厢超载保护","OK", 1,"{\"YX_JXCZ\":\"OK\"}");
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            default:
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
        }
        log_rv.scrollToPosition(logList.size() - 1);
    }

    /**
     * SETS function test state machine: checks the run mode, SET and LED values,
     * writes log entries and requests the next debug data.
     */
    private void FunctionSETS(List<String> strings) {
        // All steps need RUNMODE 2a and SET1SET0 56, and most also need BLINK 00. Each step joins
        // the three LED digits for its log line, so a display of 1, 2, 0 is logged as 120.
        String SET1SET0 = strings.get(1);
        String LED1 = strings.get(2);
        String LED2 = strings.get(3);
        String LED3 = strings.get(4);
        String RUNMODE = strings.get(5);
        String BLINK = strings.get(6);
        // Step path: 0 entry, 1 floor marker stored as pending, 2 car speed, 3 run start, 4 stop,
        // 5 trigger speed or failure, 6 to 13 successive display values, 14 done, 15 failed. No OK
        // or NG row is written here; Bluetooth_GuZhang settles the pending row from code E9C.
        switch (changeState) {
            case 0:
                if (RUNMODE.equals("2a") && SET1SET0.equals("56")) {
                    if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("即将开始SETS功能测试")) {
                        logList.add(TimeUtil.Time() + "  即将开始SETS功能测试");
                        logAdapter.setList(logList);
                    }
                    changeState = 1;
                } else {
                    if (RUNMODE.equals("2a")) {
                        if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("电梯处于自动运行模式")) {
                            logList.add(TimeUtil.Time() + "  电梯处于自动运行模式");
                            logAdapter.setList(logList);
                        }
                        changeState = 0;
                    }
                    if (SET1SET0.equals("56")) {
                        if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("进入SETS功能测试模式（仅配该功能时可成功测试），请确认电梯停在终端层门区无方向待机")) {
                            logList.add(TimeUtil.Time() + "  进入SETS功能测试模式（仅配该功能时可成功测试），请确认电梯停在终端层门区无方向待机");
                            logAdapter.setList(logList);
                        }
                        changeState = 0;
                    }
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                log_rv.scrollToPosition(logList.size() - 1);
                break;
            case 1:
                String lCflowFloor1 = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                // F on LED1 with steady blink marks the floor display. The pending row is stored
                // with flag 3, an empty result and the current debugContent, only when its log
                // line is new.
                if (RUNMODE.equals("2a") && SET1SET0.equals("56") && BluetoothDataUtil.ledDataPars(LED1).equals("F") && BLINK.equals("00")) {
                    if (!logList.get(logList.size() - 1).contains("当前电梯的楼层位置为" + lCflowFloor1 + "标志出暂存状态")) {
                        logList.add(TimeUtil.Time() + "  当前电梯的楼层位置为" + lCflowFloor1 + "标志出暂存状态");
                        logAdapter.setList(logList);
                        storeData("SETS功能", "", 3, debugContent);

                    }
                    changeState = 2;
                } else {
                    changeState = 1;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                log_rv.scrollToPosition(logList.size() - 1);
                break;
            case 2:
                String carSpeedText = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                if (RUNMODE.equals("2a") && SET1SET0.equals("56") && !BluetoothDataUtil.ledDataPars(LED1).equals("F") && BLINK.equals("00")) {
                    if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("正在显示轿厢速度，为" + carSpeedText + "，接下来请登记终端层命令让电梯运行")) {
                        logList.add(TimeUtil.Time() + "  正在显示轿厢速度，为" + carSpeedText + "，接下来请登记终端层命令让电梯运行");
                        logAdapter.setList(logList);
                    }
                    changeState = 3;
                } else {
                    changeState = 2;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                log_rv.scrollToPosition(logList.size() - 1);
                break;
            case 3:
                String lCspeed = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                // Steps 3 and 4 watch LED3: a digit other than 0 moves on to step 4, and a 0 after
                // that moves on to step 5.
                if (RUNMODE.equals("2a") && SET1SET0.equals("56") && !BluetoothDataUtil.ledDataPars(LED3).equals("0") && BLINK.equals("00")) {
                    if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("电梯正在响应终端指令，ZFS-ELE200将让电梯在井道中点附近急停。")) {
                        logList.add(TimeUtil.Time() + "  电梯正在响应终端指令，ZFS-ELE200将让电梯在井道中点附近急停。");
                        logAdapter.setList(logList);
                    }
                    changeState = 4;
                } else {
                    changeState = 3;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                log_rv.scrollToPosition(logList.size() - 1);
                break;
            case 4:
                String lCereFloor = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                if (RUNMODE.equals("2a") && SET1SET0.equals("56") && BluetoothDataUtil.ledDataPars(LED3).equals("0") && BLINK.equals("00")) {
                    if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("ZFS-ELE200让电梯急停。")) {
                        logList.add(TimeUtil.Time() + "  ZFS-ELE200让电梯急停。");
                        logAdapter.setList(logList);
                    }
                    changeState = 5;
                } else {
                    changeState = 4;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                log_rv.scrollToPosition(logList.size() - 1);
                break;
            case 5:
                String triggerSpeedText = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                // E on LED3 continues to the value displays in step 6. E on LED2 with 1 or 2 on
                // LED3 ends in failure step 15. Any other frame waits at step 5.
                if (RUNMODE.equals("2a") && SET1SET0.equals("56") && BluetoothDataUtil.ledDataPars(LED3).equals("E") && BLINK.equals("00")) {
                    if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("正在显示触发速度，为" + triggerSpeedText + "mm/s")) {
                        logList.add(TimeUtil.Time() + "  正在显示触发速度，为" + triggerSpeedText + "mm/s");
                        logAdapter.setList(logList);
                    }
                    changeState = 6;
                } else if (RUNMODE.equals("2a") && SET1SET0.equals("56") && BluetoothDataUtil.ledDataPars(LED2).equals("E") && BluetoothDataUtil.ledDataPars(LED3).equals("1") && BLINK.equals("00")) {
                    changeState = 15;
                } else if (RUNMODE.equals("2a") && SET1SET0.equals("56") && BluetoothDataUtil.ledDataPars(LED2).equals("E") && BluetoothDataUtil.ledDataPars(LED3).equals("2") && BLINK.equals("00")) {
                    changeState = 15;
                } else {
                    changeState = 5;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                log_rv.scrollToPosition(logList.size() - 1);
                break;
            case 6:
                String positionText = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                // Moving to 7 needs LED1 to be neither "E" nor "P" in the same reading.
                if (RUNMODE.equals("2a") && SET1SET0.equals("56") && !BluetoothDataUtil.ledDataPars(LED1).equals("E") && !BluetoothDataUtil.ledDataPars(LED1).equals("P") && BLINK.equals("00")) {
                    if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("正在显示电梯的位置，为" + positionText + "（mm）。")) {
                        logList.add(TimeUtil.Time() + "  正在显示电梯的位置，为" + positionText + "（mm）。");
                        logAdapter.setList(logList);
                    }
                    changeState = 7;
                } else {
                    changeState = 6;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                log_rv.scrollToPosition(logList.size() - 1);
                break;
            case 7:
                String distanceText = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                if (RUNMODE.equals("2a") && SET1SET0.equals("56") && BluetoothDataUtil.ledDataPars(LED1).equals("P") && BLINK.equals("00")) {
                    if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("正在显示电梯的距离，为" + distanceText + "（mm）。")) {
                        logList.add(TimeUtil.Time() + "  正在显示电梯的距离，为" + distanceText + "（mm）。");
                        logAdapter.setList(logList);
                    }
                    changeState = 8;
                } else {
                    changeState = 7;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                log_rv.scrollToPosition(logList.size() - 1);
                break;
            case 8:
                String lCintensity = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                // Steps 8 to 13 alternate between waiting for a marker letter on LED1 and waiting
                // for a frame without it. Step 13 repeats step 12's test, so two consecutive
                // frames showing b pass both steps.
                if (RUNMODE.equals("2a") && SET1SET0.equals("56") && !BluetoothDataUtil.ledDataPars(LED1).equals("P") && BLINK.equals("00")) {
                    if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("正在显示电梯的撞击速度，为" + lCintensity + "（mm）。")) {
                        logList.add(TimeUtil.Time() + "  正在显示电梯的撞击速度，为" + lCintensity + "（mm）。");
                        logAdapter.setList(logList);
                    }
                    changeState = 9;
                } else {
                    changeState = 8;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                log_rv.scrollToPosition(logList.size() - 1);
                break;
            case 9:
                String lCintensity2 = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                if (RUNMODE.equals("2a") && SET1SET0.equals("56") && !BluetoothDataUtil.ledDataPars(LED1).equals("P") && !BluetoothDataUtil.ledDataPars(LED1).equals("d") && BLINK.equals("00")) {
                    if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("正在显示电梯的撞击速度，为" + lCintensity2 + "（mm）。")) {
                        logList.add(TimeUtil.Time() + "  正在显示电梯的撞击速度，为" + lCintensity2 + "（mm）。");
                        logAdapter.setList(logList);
                    }
                    changeState = 10;
                } else {
                    changeState = 9;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                log_rv.scrollToPosition(logList.size() - 1);
                break;
            case 10:
                String lCouNumText = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                if (RUNMODE.equals("2a") && SET1SET0.equals("56") && BluetoothDataUtil.ledDataPars(LED1).equals("d") && BLINK.equals("00")) {
                    if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("正在显示电梯的撞击速度，为" + lCouNumText + "（mm）。")) {
                        logList.add(TimeUtil.Time() + "  正在显示电梯的撞击速度，为" + lCouNumText + "（mm）。");
                        logAdapter.setList(logList);
                    }
                    changeState = 11;
                } else {
                    changeState = 10;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                log_rv.scrollToPosition(logList.size() - 1);
                break;
            case 11:
                String lCouNumText2 = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                if (RUNMODE.equals("2a") && SET1SET0.equals("56") && !BluetoothDataUtil.ledDataPars(LED1).equals("d") && !BluetoothDataUtil.ledDataPars(LED1).equals("b") && BLINK.equals("00")) {
                    if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("正在显示电梯的撞击速度，为" + lCouNumText2 + "（mm）。")) {
                        logList.add(TimeUtil.Time() + "  正在显示电梯的撞击速度，为" + lCouNumText2 + "（mm）。");
                        logAdapter.setList(logList);
                    }
                    changeState = 12;
                } else {
                    changeState = 11;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                log_rv.scrollToPosition(logList.size() - 1);
                break;
            case 12:
                String lCoGpoi = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                if (RUNMODE.equals("2a") && SET1SET0.equals("56") && BluetoothDataUtil.ledDataPars(LED1).equals("b") && BLINK.equals("00")) {
                    if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("正在显示电梯的撞击速度，为" + lCoGpoi + "（mm）。")) {
                        logList.add(TimeUtil.Time() + "  正在显示电梯的撞击速度，为" + lCoGpoi + "（mm）。");
                        logAdapter.setList(logList);
                    }
                    changeState = 13;
                } else {
                    changeState = 12;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                log_rv.scrollToPosition(logList.size() - 1);
                break;
            case 13:
                String lCoGpoi2 = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                if (RUNMODE.equals("2a") && SET1SET0.equals("56") && BluetoothDataUtil.ledDataPars(LED1).equals("b") && BLINK.equals("00")) {
                    if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("正在显示电梯的撞击速度，为" + lCoGpoi2 + "（mm）。")) {
                        logList.add(TimeUtil.Time() + "  正在显示电梯的撞击速度，为" + lCoGpoi2 + "（mm）。");
                        logAdapter.setList(logList);
                    }
                    changeState = 14;
                } else {
                    changeState = 13;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                log_rv.scrollToPosition(logList.size() - 1);
                break;
            case 14:
                String lCofset = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                // Steps 14 and 15 only log and never reassign changeState, so they stay put until
                // SET1SET0 or MON0 changes.
                if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("本次SETS功能测试完成")) {
                    logList.add(TimeUtil.Time() + "  本次SETS功能测试完成");
                    logAdapter.setList(logList);
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                log_rv.scrollToPosition(logList.size() - 1);
                break;
            case 15:
                String lCalr = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("本次SETS功能测试失败")) {
                    logList.add(TimeUtil.Time() + "  本次SETS功能测试失败");
                    logAdapter.setList(logList);
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                log_rv.scrollToPosition(logList.size() - 1);
                break;
            default:
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                log_rv.scrollToPosition(logList.size() - 1);
                break;
        }

    }

    //更新调试大纲界面UCMP功能确认数据
    private void UcmpFunctionToConfirm(List<String> data){
        // UCMP door-open check with SET1SET0 40. Steps 1 to 4 wait for LED1 4 with steady blink,
        // then BLINK 02, then RUNMODE 17 with BLINK 03, then RUNMODE 03 with BLINK 00. Step 5 only
        // logs. The result stays pending with flag 3 until Bluetooth_GuZhang settles it from EA5,
        // 502 and 9A8.
        String SET1SET0 = data.get(1);
        String LED1 = data.get(2);
        String LED2 = data.get(3);
        String LED3 = data.get(4);
        String RUNMODE = data.get(5);
        String BLINK = data.get(6);

        switch (changeState){
            case 0:
                if(RUNMODE.equals("2a")&&SET1SET0.equals("40")){
                    if(logList.size()==0||!logList.get(logList.size() - 1).
                            contains("即将开始UCMP功能确认开门测试，请确认UCMP被短接，且此时电梯在平层目标区内，无方向待机」")){
                        logList.add(TimeUtil.Time() + "  即将开始UCMP功能确认开门测试，请确认UCMP被短接，且此时电梯在平层目标区内，无方向待机」");
                        logAdapter.setList(logList);
                    }
                    changeState = 1;
                }else{
                    if(RUNMODE.equals("2a")){
                        if(logList.size()==0||!logList.get(logList.size() - 1).
                                contains("电梯处于自动运行模式")){
                            logList.add(TimeUtil.Time() + "  电梯处于自动运行模式");
                            logAdapter.setList(logList);
                        }
                        changeState =0;
                    }
                    if(SET1SET0.equals("40")){
                        if(logList.size()==0||!logList.get(logList.size() - 1).
                                contains("进入UCMP功能确认开门测试模式")){
                            logList.add(TimeUtil.Time() + "  进入UCMP功能确认开门测试模式");
                            logAdapter.setList(logList);
                        }
                        changeState =0;
                    }
                }
                read=true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 1:
                // The floor text joins only LED2 and LED3, because LED1 holds the 4 this step
                // checks for.
                String floorText = BluetoothDataUtil.ledDataPars(LED2)+BluetoothDataUtil.ledDataPars(LED3);
                if(RUNMODE.equals("2a")&&SET1SET0.equals("40")&&
                        BluetoothDataUtil.ledDataPars(LED1).equals("4")&&BLINK.equals("00")){
                    if(!logList.get(logList.size()-1)
                            .contains("当前电梯的楼层位置为" + floorText + " 标志出暂存状态")){
                        logList.add(TimeUtil.Time() + "  当前电梯的楼层位置为" + floorText + " 标志出暂存状态");
                        logAdapter.setList(logList);
                        //更新表单
                        storeData("UCMP功能确认","" ,3 ,debugContent);
                    }
                    changeState =2;
                }else{
                    changeState =1;
                }
                read=true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 2:
                String SwUpInfo = BluetoothDataUtil.ledDataPars(LED1)+ BluetoothDataUtil.ledDataPars(LED2)+
                        BluetoothDataUtil.ledDataPars(LED3);
                if(RUNMODE.equals("2a")&&SET1SET0.equals("40")&&
                        BLINK.equals("02")){
                    if(logList.size()==0||!logList.get(logList.size() - 1)
                            .contains("SW1开关被再次按下")){
                        logList.add(TimeUtil.Time() + "  SW1开关被再次按下");
                        logAdapter.setList(logList);

                    }
                    changeState =3;
                }else{
                    changeState =2;
                }
                read=true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 3:
                String RollInfo= BluetoothDataUtil.ledDataPars(LED1)+ BluetoothDataUtil.ledDataPars(LED2)+
                        BluetoothDataUtil.ledDataPars(LED3);
                // RUNMODE leaves 2a in steps 3 and 4, so those steps test other modes while
                // SET1SET0 stays 40.
                if(RUNMODE.equals("17")&&SET1SET0.equals("40")&&
                        BLINK.equals("03")){
                    if(logList.size()==0||!logList.get(logList.size() - 1)
                            .contains("电梯将自动开门到位，然后开始向上开门再平层动作，当电梯脱出再平层区时，UCMP保护装置将让电梯急停。")){
                        logList.add(TimeUtil.Time() + "  电梯将自动开门到位，然后开始向上开门再平层动作，当电梯脱出再平层区时，UCMP保护装置将让电梯急停。");
                        logAdapter.setList(logList);
                    }
                    changeState =4;
                }else{
                    changeState =3;
                }
                read=true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 4:
                String ScStopInfo= BluetoothDataUtil.ledDataPars(LED1)+ BluetoothDataUtil.ledDataPars(LED2)+
                        BluetoothDataUtil.ledDataPars(LED3);
                if(RUNMODE.equals("03")&&SET1SET0.equals("40")&&
                        BLINK.equals("00")){
                    if(logList.size()==0||!logList.get(logList.size() - 1)
                            .contains("UCMP保护装置动作！电梯急停！")){
                        logList.add(TimeUtil.Time() + "  UCMP保护装置动作！电梯急停！");
                        logAdapter.setList(logList);

                    }
                    changeState =5;
                }else{
                    changeState =4;
                }
                read=true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 5:
                // Step 5 repeats its instruction line only when it is not already newest; the step
                // never changes again within this test.
                if(logList.size()==0||!logList.get(logList.size() - 1).
                        contains("本次UCMP功能确认开门测试完成。之后请在08模式下读取故障代码并确认故障代码中有EA5或502，并按调试大纲清除故障，去除跨针。")){
                    logList.add(TimeUtil.Time() + "  本次UCMP功能确认开门测试完成。之后请在08模式下读取故障代码并确认故障代码中有EA5或502，并按调试大纲清除故障，去除跨针。");
                    logAdapter.setList(logList);
                }
                read=true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            default:
                read=true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
        }
        log_rv.scrollToPosition(logList.size() - 1);
    }

    /**
     * 更新调试大纲界面 UCMP制动能力确认数据
     */
    private void UcmpBrakingAbility(List<String> data){
        // Braking-capability check with SET1SET0 41. Steps 0 to 2 need RUNMODE 09 and steps 3 and
        // 4 need 2a, each step also checking the blink state. Step 5 stores {"YX_ZDGNQR":"OK"}
        // once. This method never stores an NG result.
        String SET1SET0 = data.get(1);
        String LED1 = data.get(2);
        String LED2 = data.get(3);
        String LED3 = data.get(4);
        String RUNMODE = data.get(5);
        String BLINK = data.get(6);
        switch (changeState){
            case 0:
                // Entry here requires RUNMODE 09, unlike the UCMP function test, which needs 2a.
                if(RUNMODE.equals("09")&&SET1SET0.equals("41")){
                    if(logList.size()==0||!logList.get(logList.size() - 1).
                            contains("即将开始UCMP制动能力确认，请确认电梯轿厢空载停于顶楼门区内")){
                        logList.add(TimeUtil.Time() + "  即将开始UCMP制动能力确认，请确认电梯轿厢空载停于顶楼门区内");
                        logAdapter.setList(logList);
                    }
                    changeState = 1;
                }else{
                    if(RUNMODE.equals("09")){
                        if(logList.size()==0||!logList.get(logList.size() - 1).
                                contains("电梯处于检修模式")){
                            logList.add(TimeUtil.Time() + "  电梯处于检修模式");
                            logAdapter.setList(logList);
                        }
                        changeState =0;
                    }
                    if(SET1SET0.equals("41")){
                        if(logList.size()==0||!logList.get(logList.size() - 1).
                                contains("进入UCMP制动能力确认")){
                            logList.add(TimeUtil.Time() + "  进入UCMP制动能力确认");
                            logAdapter.setList(logList);
                        }
                        changeState =0;
                    }
                }
                read=true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;

            case 1:
                String speedInfo1= BluetoothDataUtil.ledDataPars(LED1)+ BluetoothDataUtil.ledDataPars(LED2)+
                        BluetoothDataUtil.ledDataPars(LED3);

                // Any LED1 other than A with steady blink counts as the previous maximum speed,
                // and the three digits are logged in m/min.
                if(RUNMODE.equals("09")&&SET1SET0.equals("41")&&
                        !BluetoothDataUtil.ledDataPars(LED1).equals("A")&&BLINK.equals("00")){

                    if(logList.size()==0||!logList.get(logList.size() - 1)
                            .contains("正在显示上一次测得最大速度，为 " + speedInfo1 + " m/min")){
                        logList.add(TimeUtil.Time() + "  正在显示上一次测得最大速度，为 " + speedInfo1 + " m/min");
                        logAdapter.setList(logList);
                    }
                    changeState =2;
                }else{
                    changeState =1;
                }
                read=true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 2:
                String speedInfo2= BluetoothDataUtil.ledDataPars(LED1)+ BluetoothDataUtil.ledDataPars(LED2)+
                        BluetoothDataUtil.ledDataPars(LED3);
                if(RUNMODE.equals("09")&&SET1SET0.equals("41")&&
                        BLINK.equals("03")){
                    if(logList.size()==0||!logList.get(logList.size() - 1)
                            .contains("正在显示测得的最大速度，为 " + speedInfo2 + " m/min")){
                        logList.add(TimeUtil.Time() + "  正在显示测得的最大速度，为 " + speedInfo2 + " m/min");
                        logAdapter.setList(logList);

                    }
                    changeState =3;
                }else{
                    changeState =2;
                }
                read=true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 3:
                String speedInfo3= BluetoothDataUtil.ledDataPars(LED1)+ BluetoothDataUtil.ledDataPars(LED2)+
                        BluetoothDataUtil.ledDataPars(LED3);
                // From step 3 on, RUNMODE must be 2a; frames still reporting 09 keep waiting.
                if(RUNMODE.equals("2a")&&SET1SET0.equals("41")&&
                        BLINK.equals("03")){
                    if(logList.size()==0||!logList.get(logList.size() - 1)
                            .contains("自动模式下，电梯在向上进行低速自动运行，将运行至顶楼门区时急停")){
                        logList.add(TimeUtil.Time() + "  自动模式下，电梯在向上进行低速自动运行，将运行至顶楼门区时急停");
                        logAdapter.setList(logList);
                    }
                    changeState =4;
                }else{
                    changeState =3;
                }
                read=true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 4:
                String speedInfo4= BluetoothDataUtil.ledDataPars(LED1)+ BluetoothDataUtil.ledDataPars(LED2)+
                        BluetoothDataUtil.ledDataPars(LED3);
                if(RUNMODE.equals("2a")&&SET1SET0.equals("41")&&
                        BLINK.equals("00")){
                    if(logList.size()==0||!logList.get(logList.size() - 1)
                            .contains("电梯急停，显示测得的最大速度，为" + speedInfo4 + "，请确认轿厢运行距离是否满足要求，若不满足，请调整后重新检测！")){
                        logList.add(TimeUtil.Time() + "  电梯急停，显示测得的最大速度，为" + speedInfo4 + "，请确认轿厢运行距离是否满足要求，若不满足，请调整后重新检测！");
                        logAdapter.setList(logList);

                    }
                    changeState =5;
                }else{
                    changeState =4;
                }
                read=true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 5:
                if(logList.size()==0||!logList.get(logList.size() - 1).
                        contains("成功完成标志位")){
                    // The OK row is written inside the log guard, so it is stored once per visit
                    // to step 5.
                    logList.add(TimeUtil.Time() + "  成功完成标志位");
                    logAdapter.setList(logList);
                    //更新表单的缓存内容
                    debugContent="{\"YX_ZDGNQR\":\"OK\"}";
                    //更新表单
                    storeData("UCMP制动能力确认","OK" ,1 ,debugContent);
                }
                read=true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            default:
                read=true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
        }
        log_rv.scrollToPosition(logList.size() - 1);
    }

    //空载称量值写入调试的状态处理
    private void NoLoadWeighingValueWritten(List<String> debugArray, int LedFlag) {
        //设1设0
        String SET1SET0 = debugArray.get(1);
        // LedFlag 1 runs the write sequence, SET1SET0 02 outside RUNMODE 2a, and stores a pending
        // row when writing ends. Any other LedFlag runs the display sequence for 08 frames with
        // MON0 0a, which marks OK only if a stored row for this test already exists. Only the
        // display sequence scrolls the log.
        String LED1 = debugArray.get(2);
        String LED2 = debugArray.get(3);
        String LED3 = debugArray.get(4);
        //电梯运行模式
        String RUNMODE = debugArray.get(5);
        //闪烁状态
        String BLINK = debugArray.get(6);
        String MON0 = debugArray.get(8);
        String MON1 = debugArray.get(9);

        if (LedFlag == 1) {
            switch (changeState) {
                case 0:      //0.等待进入空载称量值写入模式
                    //条件：非自动运行模式且设1设0为02
                    if (!RUNMODE.equals("2a") && SET1SET0.equals("02")) {
                        if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("即将开始空载称量值写入，请确认电梯轿厢空载位于井道中点")) {
                            logList.add(TimeUtil.Time() + "  即将开始空载称量值写入，请确认电梯轿厢空载位于井道中点");
                            logAdapter.setList(logList);
                        }
                        //进入状态1
                        changeState = 1;
                    } else {
                        //无操作，等待
                        if (!RUNMODE.equals("2a")) {
                            if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("当前电梯不是自动运行模式")) {
                                logList.add(TimeUtil.Time() + "  当前电梯不是自动运行模式");
                                logAdapter.setList(logList);
                            }
                            //保持状态0
                            changeState = 0;
                        }
                        if (SET1SET0.equals("02")){
                            if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("进入空载称量值写入模式")) {
                                logList.add(TimeUtil.Time() + "  进入空载称量值写入模式");
                                logAdapter.setList(logList);
                            }
                            changeState = 0;
                        }
                    }
                    read = true;
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                    break;
                case 1:      //1.显示当前秤值
                    String logupWeightStr = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                    //显示当前秤值后进入状态2
                    if (!RUNMODE.equals("2a") && SET1SET0.equals("02") && !BluetoothDataUtil.ledDataPars(LED1).equals("A") && BLINK.equals("00")) {
                        // Any LED1 other than A with steady blink counts as the weight display.
                        // Example: digits 1, 2, 5 log the weight 125.
                        if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("正在显示当前秤值，为" + logupWeightStr)) {
                            logList.add(TimeUtil.Time() + "  正在显示当前秤值，为" + logupWeightStr);
                            logAdapter.setList(logList);
                        }
                        changeState = 2;
                    } else {
                        //不是，无操作，持续显示秤值等待
                        changeState = 1;
                    }
                    read = true;
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                    break;
                case 2:      //2.等待SW1开关再次按下
                    String logDwonWeightStr = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                    // BLINK 01 marks the write in progress; its later return to 00, checked in
                    // step 3, marks the end of the write.
                    if (!RUNMODE.equals("2a") && SET1SET0.equals("02") && BLINK.equals("01")) {
                        if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("SW1开关被再次按下，正在写入秤值")) {
                            logList.add(TimeUtil.Time() + "  SW1开关被再次按下，正在写入秤值");
                            logAdapter.setList(logList);
                        }
                        //进入状态3（写入秤值）
                        changeState = 3;
                    } else {
                        //不是，持续显示秤值等待
                        changeState = 2;
                    }
                    read = true;
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                    break;
                case 3:      //3.秤值写入中
                    String logEndWeightStr = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                    //非自动运行模式、设1设0为02且不闪烁时写入结束
                    if (!RUNMODE.equals("2a") && SET1SET0.equals("02") && BLINK.equals("00")) {
                        if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("本次空载秤值写入操作结束")) {
                            logList.add(TimeUtil.Time() + "  本次空载秤值写入操作结束");
                            logAdapter.setList(logList);
                        }
                        //存储调试结果
                        storeData("空载称量值写入", "", 3, debugContent);
                        //进入状态4（写入完成）
                        changeState = 4;
                    } else {
                        //否则持续判断写入秤值状态。
                        changeState = 3;
                    }
                    read = true;
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                    break;
                default:      //写入完成或其他状态，继续读取
                    read = true;
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                    break;
            }
        } else {
            switch (changeState) {
                case 0:       //0.等待调试
                    String logupWeightStr = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                    // The display path starts on an 08 frame with MON0 0a, which
                    // Bluetooth_ContinuousRead40 routes here with LedFlag 2.
                    if (MON0.equals("0a") && SET1SET0.equals("08")) {
                        if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("等待调试")) {
                            logList.add(TimeUtil.Time() + "  等待调试");
                            logAdapter.setList(logList);
                        }
                        changeState = 1;
                    } else {
                        changeState = 0;
                    }
                    read = true;
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                    break;
                case 1:       //1.检查显示FLASH中保存的空载称量值
                    String logDwonWeightStr = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                    // The stored value is taken as shown when MON1 is 00 and LED1 is neither A nor
                    // d.
                    if (MON0.equals("0a") && MON1.equals("00") && !BluetoothDataUtil.ledDataPars(LED1).equals("A") && !BluetoothDataUtil.ledDataPars(LED1).equals("d") && SET1SET0.equals("08")) {
                        if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("显示FLASH中的空载秤值，为" + logDwonWeightStr)) {
                            logList.add(TimeUtil.Time() + "  显示FLASH中的空载秤值，为" + logDwonWeightStr);
                            logAdapter.setList(logList);
                        }
                        changeState = 2;
                    } else {
                        changeState = 1;
                    }
                    read = true;
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                    break;
                case 2:       //2.秤值显示完毕
                    if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("本次电梯空载秤值显示完毕！")) {
                        logList.add(TimeUtil.Time() + "  本次电梯空载秤值显示完毕！");
                        logAdapter.setList(logList);
                        // OK is written only if some stored row carries this test's name, whatever
                        // its flag. Without one, finishing the display stores nothing.
                        List<LocalDebuggingBean> localDebuggingBeans = SQLite.select()
                                .from(LocalDebuggingBean.class)
                                .where(DebuggingListBean_Table.contractEleNo.eq(contractEleNo))
                                .queryList();
                        // storeData runs once per matching stored row, and each call replaces the
                        // row it finds for this contract and name.
                        for (int i = 0; i < localDebuggingBeans.size(); i++) {
                            if (localDebuggingBeans.get(i).getDebugCategoryName().equals("空载称量值写入")) {
                                debugContent = "{\"YX_KZ\":\"OK\"}";
                                storeData("空载称量值写入", "OK", 1, "{\"YX_KZ\":\"OK\"}");
                            }
                        }
                    }
                    read = true;
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                    break;
                default:
                    read = true;
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                    break;
            }
            log_rv.scrollToPosition(logList.size() - 1);
        }
    }

    // Steps through the half-load weighing write (i == 1) or display (otherwise) sequence,
    // logging each stage once and requesting the next data frame.
    private void HalfLoadWeighingValueWritten(List<String> debugArray, int LedFlag) {

        // debugArray must hold at least ten entries, because indices 1 to 6, 8 and 9 are read. Indices 0
        // and 7 are never used.
        String SET1SET0 = debugArray.get(1);
        // Mirrors NoLoadWeighingValueWritten with SET1SET0 03 for writing and MON0 0b for display.
        // Unlike that method, both paths here end by scrolling the log.
        String LED1 = debugArray.get(2);
        String LED2 = debugArray.get(3);
        String LED3 = debugArray.get(4);
        String RUNMODE = debugArray.get(5);
        String BLINK = debugArray.get(6);
        String MON0 = debugArray.get(8);
        String MON1 = debugArray.get(9);
        // Both sequences share changeState, so its value carries over if LedFlag differs between calls.
        if (LedFlag == 1) {

            switch (changeState) {
                case 0:
                    if (!RUNMODE.equals("2a") && SET1SET0.equals("03")) {
                        if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("即将开始半载称量值写入，请确认电梯轿厢半载位于井道中点")) {
                            logList.add(TimeUtil.Time() + "  即将开始半载称量值写入，请确认电梯轿厢半载位于井道中点");
                            logAdapter.setList(logList);
                        }
                        changeState = 1;

                    } else {

                        if (!RUNMODE.equals("2a")) {
                            if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("当前电梯不是自动运行模式")) {
                                logList.add(TimeUtil.Time() + "  当前电梯不是自动运行模式");
                                logAdapter.setList(logList);
                            }
                            changeState = 0;
                        }
                        if (SET1SET0.equals("03")) {
                            if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("进入半载称量值写入模式")) {
                                logList.add(TimeUtil.Time() + "  进入半载称量值写入模式");
                                logAdapter.setList(logList);
                            }
                            changeState = 0;
                        }

                    }
                    read = true;
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                    break;
                case 1://即将开始半载称量值写入，请确认电梯轿厢半载位于井道中点
                    // Joining with empty strings gives the same text as plain concatenation;
                    // digits 4, 5, 0 become 450.
                    String ledData1 = BluetoothDataUtil.ledDataPars(LED1) + "" + BluetoothDataUtil.ledDataPars(LED2) + "" + BluetoothDataUtil.ledDataPars(LED3);

                    if (!RUNMODE.equals("2a") && SET1SET0.equals("03") && !BluetoothDataUtil.ledDataPars(LED1).equals("A") && BLINK.equals("00")) {
                        if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("正在显示当前秤值，为" + ledData1)) {
                            logList.add(TimeUtil.Time() + "  正在显示当前秤值，为" + ledData1);
                            logAdapter.setList(logList);
                        }
                        changeState = 2;
                    } else {
                        changeState = 1;
                    }
                    read = true;
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                    break;
                case 2://正在显示当前秤值
                    String ledData2 = BluetoothDataUtil.ledDataPars(LED1) + "" + BluetoothDataUtil.ledDataPars(LED2) + "" + BluetoothDataUtil.ledDataPars(LED3);
                    if (!RUNMODE.equals("2a") && SET1SET0.equals("03") && BLINK.equals("01")) {
                        if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("SW1开关被再次按下，正在写入秤值")) {
                            logList.add(TimeUtil.Time() + "  SW1开关被再次按下，正在写入秤值");
                            logAdapter.setList(logList);
                        }
                        changeState = 3;
                    } else {
                        changeState = 2;
                    }
                    read = true;
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                    break;
                case 3://SW1开关被再次按下，正在写入秤值
                    String ledData3 = BluetoothDataUtil.ledDataPars(LED1) + "" + BluetoothDataUtil.ledDataPars(LED2) + "" + BluetoothDataUtil.ledDataPars(LED3);
                    if (!RUNMODE.equals("2a") && SET1SET0.equals("03") && BLINK.equals("00")) {
                        if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("本次半载秤值写入操作结束")) {
                            logList.add(TimeUtil.Time() + "  本次半载秤值写入操作结束");
                            logAdapter.setList(logList);
                            // The pending row is stored inside the log guard, so it is written
                            // only when the end message is newly added.
                            storeData("半载称量值写入", "", 3, debugContent);
                        }

                        changeState = 4;
                    } else {
                        changeState = 3;
                    }
                    read = true;
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                    break;
                default:
                    read = true;
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                    break;
            }

        } else {

            switch (changeState) {
                case 0:
                    //等待调试
                    if (MON0.equals("0b") && SET1SET0.equals("08")) {
                        if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("等待调试")) {
                            logList.add(TimeUtil.Time() + "  等待调试");
                            logAdapter.setList(logList);

                        }
                        changeState = 1;
                    } else {
                        changeState = 0;
                    }
                    read = true;
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                    break;
                case 1://显示半载称量值
                    String ledData1 = BluetoothDataUtil.ledDataPars(LED1) + "" + BluetoothDataUtil.ledDataPars(LED2) + "" + BluetoothDataUtil.ledDataPars(LED3);
                    // Same display condition as the no-load path, but with MON0 0b.
                    if (MON0.equals("0b") && MON1.equals("00") && !BluetoothDataUtil.ledDataPars(LED1).equals("A") && !BluetoothDataUtil.ledDataPars(LED1).equals("d") && SET1SET0.equals("08")) {
                        if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("显示FLASH中的空载秤值，为" + ledData1))
                        {
                            logList.add(TimeUtil.Time() + "  显示FLASH中的半载秤值，为" + ledData1 );
                            logAdapter.setList(logList);
                        }
                        changeState = 2;
                    } else {
                        changeState = 1;
                    }
                    read = true;
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                    break;
                case 2://电梯半载称量值显示完毕
                    if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("本次电梯半载秤值显示完毕！"))
                    {
                        logList.add(TimeUtil.Time() + "  本次电梯半载秤值显示完毕！");
                        logAdapter.setList(logList);

                        // OK is stored only if a row named for half-load writing already exists,
                        // as on the no-load path.
                        List<LocalDebuggingBean> localDebuggingBeanList = SQLite.select()
                                .from(LocalDebuggingBean.class)
                                .where(DebuggingListBean_Table.contractEleNo.eq(contractEleNo)).queryList();

                        for (int s = 0; s < localDebuggingBeanList.size(); s++) {
                            if (localDebuggingBeanList.get(s).getDebugCategoryName().equals("半载称量值写入")) {
                                debugContent = "{\"YX_BZ\":\"OK\"}";
                                storeData("半载称量值写入", "OK", 1, "{\"YX_BZ\":\"OK\"}");
                            }
                        }

                    }

                    read = true;
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                    break;
                default:
                    read = true;
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                    break;
            }
        }
        log_rv.scrollToPosition(logList.size() - 1);
    }

    /*************************************平衡系数和摩擦力学习数据解析-开始*************************************************/

    private void LearningBalanceCoefficientFriction(List<String> strings) {

        // Balance-coefficient and friction learning under RUNMODE 2a and SET1SET0 6d. Steps 1 to 8
        // follow the previous values, the floor marker stored as pending, two runs and the new
        // values; step 9 only logs. Bluetooth_GuZhang settles the pending row from code 9AE.
        String SET1SET0 = strings.get(1);

        String LED1 = strings.get(2);

        String LED2 = strings.get(3);

        String LED3 = strings.get(4);

        String RUNMODE = strings.get(5);

        String BLINK = strings.get(6);

        switch(changeState) {
            case 0:
                if ((RUNMODE.equals("2a")) && (SET1SET0.equals("6d"))) {

                    if (logList.size() == 0 ||
                            !logList.get(logList.size() - 1).contains("即将开始平衡系数和摩擦力学习，请确认电梯轿厢空载停靠于下终端层")) {
                        logList.add(TimeUtil.Time() + "  即将开始平衡系数和摩擦力学习，请确认电梯轿厢空载停靠于下终端层");
                        logAdapter.setList(logList);
                    }
                    changeState = 1;

                } else {

                    changeState = 0;

                    if (RUNMODE.equals("2a")) {

                        if (logList.size() == 0 ||
                                !logList.get(logList.size() - 1).contains("电梯处于全自动运行模式")) {
                            logList.add(TimeUtil.Time() + "  电梯处于全自动运行模式");
                            logAdapter.setList(logList);
                        }
                    }

                    if (SET1SET0.equals("6d")) {

                        if (logList.size()==0 ||
                                !logList.get(logList.size()-1).contains("进入平衡系数和摩擦力学习模式")) {
                            logList.add(TimeUtil.Time() + "  进入平衡系数和摩擦力学习模式");
                            logAdapter.setList(logList);
                        }
                    }
                }

                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg,
                        article1Debugg.getBytes());
                break;
            case 1:

                // Each step first reassigns its own number, so a frame that matches nothing leaves
                // the step unchanged.
                changeState = 1;

                String balanceCoefficient = BluetoothDataUtil.ledDataPars(LED1) +
                        BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);

                if ((RUNMODE.equals("2a")) && (SET1SET0.equals("6d"))) {

                    // b on LED1 means a previous coefficient is shown. F, 0, 1 means none was
                    // recorded and a floor is shown instead. Either one moves to step 2.
                    if (BluetoothDataUtil.ledDataPars(LED1).equals("b")
                            && BLINK.equals("00")) {

                        if (!logList.get(logList.size() - 1).contains("正在显示上一次测得的平衡系数，为" + balanceCoefficient + "%")) {
                            logList.add(TimeUtil.Time() + "  正在显示上一次测得的平衡系数，为" + balanceCoefficient + "%");
                            logAdapter.setList(logList);
                        }

                        changeState = 2;
                    } else if ((BluetoothDataUtil.ledDataPars(LED1).equals("F"))
                            && (BluetoothDataUtil.ledDataPars(LED2).equals("0") && (BluetoothDataUtil.ledDataPars(LED3).equals("1")))) {

                        if (!logList.get(logList.size() - 1).contains("该电梯未测得过平衡系数和摩擦力，故此处显示楼层信息，为" + balanceCoefficient)) {

                            logList.add(TimeUtil.Time() + "  该电梯未测得过平衡系数和摩擦力，故此处显示楼层信息，为" + balanceCoefficient);
                            logAdapter.setList(logList);
                        }

                        changeState = 2;
                    }
                }

                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg,
                        article1Debugg.getBytes());
                break;

            case 2:

                changeState = 2;

                String fricion = BluetoothDataUtil.ledDataPars(LED1) +
                        BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);

                if ((RUNMODE.equals("2a")) && (SET1SET0.equals("6d"))) {

                    if (!BluetoothDataUtil.ledDataPars(LED1).equals("b")
                            && BLINK.equals("00")) {

                        if (!logList.get(logList.size() - 1).contains("正在显示上一次测得的摩擦力，为" + fricion + "KG")) {
                            logList.add(TimeUtil.Time() + "  正在显示上一次测得的摩擦力，为" + fricion + "KG");
                            logAdapter.setList(logList);
                        }

                        changeState = 3;
                    }
                }

                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg,
                        article1Debugg.getBytes());
                break;

            case 3:
                changeState = 3;

                String floor = BluetoothDataUtil.ledDataPars(LED1) +
                        BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);

                if ((RUNMODE.equals("2a")) && (SET1SET0.equals("6d"))) {

                    // F on LED1 with BLINK 03 marks the floor. The pending row is stored here,
                    // only when its log line is new.
                    if ((BluetoothDataUtil.ledDataPars(LED1).equals("F"))
                            && (BLINK.equals("03"))) {

                        if (!logList.get(logList.size() - 1).contains("正在显示楼层信息，为" + floor + " 标志出暂存状态")) {

                            logList.add(TimeUtil.Time() + "  正在显示楼层信息，为" + floor + " 标志出暂存状态");
                            logAdapter.setList(logList);
                            storeData("平衡系数和摩擦力学习", "", 3, debugContent);
                        }

                        changeState = 4;
                    }
                }

                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg,
                        article1Debugg.getBytes());
                break;

            case 4:

                changeState = 4;

                if ((RUNMODE.equals("2a")) && (SET1SET0.equals("6d"))) {

                    // Step 4 repeats step 3's condition, so the next F frame with BLINK 03 moves
                    // on at once.
                    if ((BluetoothDataUtil.ledDataPars(LED1).equals("F"))
                            && (BLINK.equals("03"))) {

                        if (!logList.get(logList.size() - 1).contains("请通过SW2开关让电梯运行至顶楼")) {

                            logList.add(TimeUtil.Time() + "  请通过SW2开关让电梯运行至顶楼");
                            logAdapter.setList(logList);
                        }

                        changeState = 5;
                    }
                }

                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;

            case 5:

                changeState = 5;

                String switchFloor = BluetoothDataUtil.ledDataPars(LED1) +
                        BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);

                if ((RUNMODE.equals("2a")) && (SET1SET0.equals("6d"))) {

                    if ((BluetoothDataUtil.ledDataPars(LED1).equals("F"))
                            && (BLINK.equals("00"))) {

                        if (!logList.get(logList.size() - 1).contains("电梯已运行到顶楼，此时的同步楼层为" + switchFloor)) {

                            logList.add(TimeUtil.Time() + "  电梯已运行到顶楼，此时的同步楼层为" + switchFloor);
                            logAdapter.setList(logList);
                        }

                        changeState = 6;
                    }
                }

                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;

            case 6:

                changeState = 6;

                if ((RUNMODE.equals("2a")) && (SET1SET0.equals("6d"))) {

                    if ((BluetoothDataUtil.ledDataPars(LED1).equals("F"))
                            && (BLINK.equals("03"))) {

                        if (!logList.get(logList.size()-1).contains("请通过SW2开关让电梯运行至底楼")) {

                            logList.add(TimeUtil.Time() + "  请通过SW2开关让电梯运行至底楼");
                            logAdapter.setList(logList);
                        }

                        changeState = 7;
                    }
                }

                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;

            case 7:

                changeState = 7;

                // Only LED2 and LED3 form the coefficient, because LED1 holds the b marker.
                // Example: b, 4, 7 gives 47, inside the inclusive range 45 to 50, so it is logged
                // plainly; 52 is logged as out of range. Both cases move to step 8.
                String balancenum = BluetoothDataUtil.ledDataPars(LED2) +
                        BluetoothDataUtil.ledDataPars(LED3);

                if ((RUNMODE.equals("2a")) && (SET1SET0.equals("6d"))) {

                    if ((BluetoothDataUtil.ledDataPars(LED1).equals("b"))
                            && (BLINK.equals("00"))) {

                        if (Integer.parseInt(balancenum) >= 45 && Integer.parseInt(balancenum) <= 50) {

                            if (!logList.get(logList.size() - 1).contains("本次测量的平衡系数为" + balancenum + "%")) {

                                logList.add(TimeUtil.Time() + "  本次测量的平衡系数为" + balancenum + "%");
                                logAdapter.setList(logList);
                            }
                            changeState = 8;

                        } else if (Integer.parseInt(balancenum) >= 45 && Integer.parseInt(balancenum) <= 50) {

                            changeState = 7;

                        } else {
                            if (!logList.get(logList.size() - 1).contains("本次测量的平衡系数为" + balancenum + "%不在合理区间！")) {

                                logList.add(TimeUtil.Time() + "  本次测量的平衡系数为" + balancenum + "%不在合理区间！");
                                logAdapter.setList(logList);
                            }
                            changeState = 8;
                        }
                    }
                }

                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;

            case 8:

                changeState = 8;

                String resfriction = BluetoothDataUtil.ledDataPars(LED1) +
                        BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);

                if ((RUNMODE.equals("2a")) && (SET1SET0.equals("6d"))) {

                    if (!BluetoothDataUtil.ledDataPars(LED1).equals("b")
                            && BLINK.equals("00")) {

                        if (!logList.get(logList.size() - 1).contains("本次测量的摩擦力为" + resfriction + "kg")) {

                            logList.add(TimeUtil.Time() + "  本次测量的摩擦力为" + resfriction + "kg");
                            logAdapter.setList(logList);
                        }

                        changeState = 9;
                    }
                }

                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg,
                        article1Debugg.getBytes());
                break;

            case 9:

                changeState = 9;

                if (!logList.get(logList.size() - 1).contains("本次平衡系数和摩擦力学习成功完成")) {

                    logList.add(TimeUtil.Time() + "  本次平衡系数和摩擦力学习成功完成");
                    logAdapter.setList(logList);
                }

                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg,
                        article1Debugg.getBytes());
                break;

            default:
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg,
                        article1Debugg.getBytes());
        }
        log_rv.scrollToPosition(logList.size()-1);
    }

    /**
     * Reference-position learning used when softwareInformation is C. It follows
     * BenchmarkPositionLearnB up to the distance display, then checks the distance itself: over 40
     * and under 60 logs success, and anything else moves to step 7, which asks for the switch to
     * be adjusted and the learning repeated.
     */
    private void BenchmarkPositionLearnC(List<String> strings) {
        String SET1SET0 = strings.get(1);
        String LED1 = strings.get(2);
        String LED2 = strings.get(3);
        String LED3 = strings.get(4);
        String RUNMODE = strings.get(5);
        String BLINK = strings.get(6);
        // Holds the joined display text; it is reused by several steps and not kept between calls.
        String led;
        switch (changeState) {
            case 0:
                if (RUNMODE.equals("2a") && SET1SET0.equals("58")) {
                    //可以进行下一步
                    if (logList.size() == 0 || !(logList.get(logList.size() - 1).contains("即将开始基准位置学习，请确认电梯轿厢停靠于下终端层"))) {
                        logList.add(TimeUtil.Time() + "  即将开始基准位置学习，请确认电梯轿厢停靠于下终端层");
                        logAdapter.setList(logList);
                    }
                    changeState = 1;
                } else {
                    //保持状态不变化
                    if (RUNMODE.equals("2a")) {
                        if (logList.size() == 0 || !(logList.get(logList.size() - 1).contains("电梯处于全自动运行模式"))) {
                            logList.add(TimeUtil.Time() + "  电梯处于全自动运行模式");
                            logAdapter.setList(logList);
                        }
                        changeState = 0;
                    }
                    if (SET1SET0.equals("58")) {
                        if (logList.size() == 0 || !(logList.get(logList.size() - 1).contains("进入基准位置学习模式"))) {
                            logList.add(TimeUtil.Time() + "  进入基准位置学习模式");
                            logAdapter.setList(logList);
                        }
                        changeState = 0;
                    }
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 1:
                led = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                if (RUNMODE.equals("2a") && SET1SET0.equals("58")) {
                    //LED1显示F且不闪烁时显示的是当前同步楼层
                    if (BluetoothDataUtil.ledDataPars(LED1).equals("F") && BLINK.equals("00")) {
                        if (!logList.get(logList.size() - 1).contains("显示当前同步楼层，为" + led + " 标志出暂存状态")) {
                            logList.add(TimeUtil.Time() + "  显示当前同步楼层，为" + led + " 标志出暂存状态");
                            logAdapter.setList(logList);
                            storeData("基准位置学习", "", 3, debugContent);
                        }
                        changeState = 2;
                    } else {
                        changeState = 1;
                    }
                    read = true;
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                } else {
                    read = true;
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                }
                break;
            case 2:
                //LED1显示F且闪烁状态为03时提示向上运行
                if (RUNMODE.equals("2a") && SET1SET0.equals("58")) {
                    //可以进行下一步
                    if (BluetoothDataUtil.ledDataPars(LED1).equals("F") && BLINK.equals("03")) {
                        if (!logList.get(logList.size() - 1).contains("请通过SW2开关登记指令，使电梯向上运行")) {
                            logList.add(TimeUtil.Time() + "  请通过SW2开关登记指令，使电梯向上运行");
                            logAdapter.setList(logList);
                        }
                        changeState = 3;
                    } else {
                        changeState = 2;
                    }
                    read = true;
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                } else {
                    read = true;
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                }
                break;
            case 3:
                //判断LED显示的是距离，还是E r 1/E r 2
                led = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                // Any LED1 other than F or E with BLINK 03 is a distance and leads to step 4. E r
                // 1 leads to step 5, logged as a read failure, and E r 2 to step 6, logged as an
                // abnormal position.
                if (RUNMODE.equals("2a") && SET1SET0.equals("58")) {
                    //可以进行下一步
                    if (
                            (!BluetoothDataUtil.ledDataPars(LED1).equals("F") && !BluetoothDataUtil.ledDataPars(LED1).equals("E") && BLINK.equals("03"))
                    ) {
                        if (!logList.get(logList.size() - 1).contains("基准开关位置距离底楼平层位置的距离为" + led)) {
                            logList.add(TimeUtil.Time() + "    基准开关位置距离底楼平层位置的距离为" + led);
                            logAdapter.setList(logList);
                        }
                        changeState = 4;
                    } else if (
                            BluetoothDataUtil.ledDataPars(LED1).equals("E") && BluetoothDataUtil.ledDataPars(LED2).equals("r") && BluetoothDataUtil.ledDataPars(LED3).equals("1") && BLINK.equals("03")
                    ) {
                        if (!logList.get(logList.size() - 1).contains("基准开关位置距离底楼平层位置的距离为" + led)) {
                            logList.add(TimeUtil.Time() + "    基准开关位置距离底楼平层位置的距离为" + led);
                            logAdapter.setList(logList);
                        }
                        changeState = 5;
                    } else if (
                            BluetoothDataUtil.ledDataPars(LED1).equals("E") && BluetoothDataUtil.ledDataPars(LED2).equals("r") && BluetoothDataUtil.ledDataPars(LED3).equals("2") && BLINK.equals("03")
                    ) {
                        if (!logList.get(logList.size() - 1).contains("基准开关位置距离底楼平层位置的距离为" + led)) {
                            logList.add(TimeUtil.Time() + "    基准开关位置距离底楼平层位置的距离为" + led);
                            logAdapter.setList(logList);
                        }
                        changeState = 6;
                    } else {
                        changeState = 3;
                    }
                    read = true;
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                } else {
                    read = true;
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                }
                break;
            case 4:
                //距离在40到60之间则学习成功
                led = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                // Example: a display of 0, 5, 0 gives 50, inside the open range, so success is
                // logged and the step stays 4. A value of 60, or any frame that fails another
                // condition such as BLINK not 03, moves to step 7.
                if (RUNMODE.equals("2a") && SET1SET0.equals("58") && !BluetoothDataUtil.ledDataPars(LED1).equals("F") && !BluetoothDataUtil.ledDataPars(LED1).equals("03") && BLINK.equals("03") && Integer.parseInt(led) > 40 && Integer.parseInt(led) < 60) {
                    if (!logList.get(logList.size() - 1).contains("本次基准位置学习操作成功完成")) {
                        logList.add(TimeUtil.Time() + "    本次基准位置学习操作成功完成");
                        logAdapter.setList(logList);
                    }
                } else {
                    changeState = 7;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 5:
                //基准开关位置读取失败
                if (!logList.get(logList.size() - 1).contains("基准开关位置读取失败")) {
                    logList.add(TimeUtil.Time() + "    基准开关位置读取失败");
                    logAdapter.setList(logList);
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 6:
                //基准开关位置异常
                if (!logList.get(logList.size() - 1).contains("基准开关位置异常")) {
                    logList.add(TimeUtil.Time() + "    基准开关位置异常");
                    logAdapter.setList(logList);
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 7:
                if (!logList.get(logList.size() - 1).contains("基准开关位置距离底楼平层位置的距离不在合理区间，请调整基准开关位置，然后再次学习")) {
                    logList.add(TimeUtil.Time() + "    基准开关位置距离底楼平层位置的距离不在合理区间，请调整基准开关位置，然后再次学习");
                    logAdapter.setList(logList);
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            default:
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
        }
        log_rv.scrollToPosition(logList.size() - 1);
    }


    //    基准位置学习过程
    private void BenchmarkPositionLearnB(List<String> strings) {
        // Reference-position learning, variant B. Steps 0 to 3 wait for entry, the floor marker
        // stored as pending, F with BLINK 03, and the distance display. Step 4 logs success for
        // any distance, while E r 1 and E r 2 lead to steps 5 and 6. Bluetooth_GuZhang decides OK
        // or NG from code 688.
        String SET1SET0 = strings.get(1);
        String LED1 = strings.get(2);
        String LED2 = strings.get(3);
        String LED3 = strings.get(4);
        String RUNMODE = strings.get(5);
        String BLINK = strings.get(6);

        switch (changeState) {
            case 0:
                if (RUNMODE.equals("2a") && SET1SET0.equals("58")) {
                    if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("即将开始基准位置学习，请确认电梯轿厢停靠于下终端层")) {
                        logList.add(TimeUtil.Time() + "  即将开始基准位置学习，请确认电梯轿厢停靠于下终端层");
                        logAdapter.setList(logList);
                    }
                    changeState = 1;
                }else{
                    if (RUNMODE.equals("2a")) {
                        if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("电梯处于全自动运行模式")) {
                            logList.add(TimeUtil.Time() + "  电梯处于全自动运行模式");
                            logAdapter.setList(logList);
                        }
                        changeState = 0;
                    }
                    if (SET1SET0.equals("58")) {
                        if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("进入基准位置学习模式")) {
                            logList.add(TimeUtil.Time() + "  进入基准位置学习模式");
                            logAdapter.setList(logList);
                        }
                        changeState = 0;
                    }
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309,  article1Debugg,
                        article1Debugg.getBytes());
                break;
            case 1:
                String floor3 = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                if (RUNMODE.equals("2a") && SET1SET0.equals("58") && BluetoothDataUtil.ledDataPars(LED1).equals("F") && BLINK.equals("00")) {
                    if (!logList.get(logList.size() - 1).contains("显示当前同步楼层，为" + floor3 + " 标志出暂存状态")) {
                        logList.add(TimeUtil.Time() + "  显示当前同步楼层，为" + floor3 + " 标志出暂存状态");
                        logAdapter.setList(logList);
                        storeData("基准位置学习", "", 3, debugContent);
                    }
                    changeState = 2;
                } else {
                    changeState = 1;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309,  article1Debugg,
                        article1Debugg.getBytes());

                break;
            case 2:
                if (RUNMODE.equals("2a") && SET1SET0.equals("58") && BluetoothDataUtil.ledDataPars(LED1).equals("F") && BLINK.equals("03")) {
                    if (!logList.get(logList.size() - 1).contains("请通过SW2开关登记指令，使电梯向上运行")) {
                        logList.add(TimeUtil.Time() + "  请通过SW2开关登记指令，使电梯向上运行");
                        logAdapter.setList(logList);
                    }
                    changeState = 3;
                } else {
                    changeState = 2;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309,  article1Debugg,
                        article1Debugg.getBytes());

                break;
            case 3:
                String distanceText = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                if (RUNMODE.equals("2a") && SET1SET0.equals("58")) {
                    // Unlike variant C, any distance here leads to the success step; the value is
                    // only logged, not range-checked.
                    if (!BluetoothDataUtil.ledDataPars(LED1).equals("F") && !BluetoothDataUtil.ledDataPars(LED1).equals("E") && BLINK.equals("03")) {
                        if (!logList.get(logList.size() - 1).contains("基准开关位置距离底楼平层位置的距离为" + distanceText)) {
                            logList.add(TimeUtil.Time() + "    基准开关位置距离底楼平层位置的距离为" + distanceText);
                            logAdapter.setList(logList);
                        }
                        changeState = 4;
                    } else if (BluetoothDataUtil.ledDataPars(LED1).equals("E") && BluetoothDataUtil.ledDataPars(LED2).equals("r") && BluetoothDataUtil.ledDataPars(LED3).equals("1") && BLINK.equals("03")) {
                        if (!logList.get(logList.size() - 1).contains("基准开关位置距离底楼平层位置的距离为" + distanceText)) {
                            logList.add(TimeUtil.Time() + "    基准开关位置距离底楼平层位置的距离为" + distanceText);
                            logAdapter.setList(logList);
                        }
                        changeState = 5;
                    } else if (BluetoothDataUtil.ledDataPars(LED1).equals("E") && BluetoothDataUtil.ledDataPars(LED2).equals("r") && BluetoothDataUtil.ledDataPars(LED3).equals("2") && BLINK.equals("03")) {
                        if (!logList.get(logList.size() - 1).contains("基准开关位置距离底楼平层位置的距离为" + distanceText)) {
                            logList.add(TimeUtil.Time() + "    基准开关位置距离底楼平层位置的距离为" + distanceText);
                            logAdapter.setList(logList);
                        }
                        changeState = 6;
                    } else {
                        changeState = 3;
                    }
                } else {
                    changeState = 3;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309,  article1Debugg,
                        article1Debugg.getBytes());

                break;
            case 4:
                if (!logList.get(logList.size() - 1).contains("本次基准位置学习操作成功完成")) {
                    logList.add(TimeUtil.Time() + "    本次基准位置学习操作成功完成");
                    logAdapter.setList(logList);
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309,  article1Debugg,
                        article1Debugg.getBytes());

                break;
            case 5:
                if (!logList.get(logList.size() - 1).contains("基准开关位置读取失败")) {
                    logList.add(TimeUtil.Time() + "    基准开关位置读取失败");
                    logAdapter.setList(logList);
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309,  article1Debugg,
                        article1Debugg.getBytes());

                break;
            case 6:
                if (!logList.get(logList.size() - 1).contains("基准开关位置异常")) {
                    logList.add(TimeUtil.Time() + "    基准开关位置异常");
                    logAdapter.setList(logList);
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309,  article1Debugg,
                        article1Debugg.getBytes());

                break;
            default:
                read = true;
                JniBluetoothManager.getInstance().getData(1309,  article1Debugg,
                        article1Debugg.getBytes());

                break;
        }
        log_rv.scrollToPosition(logList.size() - 1);
    }

    //    自动学习功能的过程
    private void AutomaticPoleLearn(List<String> strings) {
        // Automatic magnetic-pole learning with SET1SET0 0d. The steps wait for BLINK 02, the pole
        // display, P on LED1 with BLINK 03, and the run display; step 5 stores {"YX_ZDCJ":"OK"}
        // once. Steps 3 and 4 do not test RUNMODE. This handler does not scroll the log.
        String SET1SET0 = strings.get(1);
        String LED1 = strings.get(2);
        String LED2 = strings.get(3);
        String LED3 = strings.get(4);
        String RUNMODE = strings.get(5);
        String BLINK = strings.get(6);

        // Writes the current step number to logcat under the AutomaticPoleLearn tag on every
        // frame.
        Log.d("AutomaticPoleLearn: ", changeState + "");
        switch (changeState) {
            case 0:
                if (RUNMODE.equals("2a") && SET1SET0.equals("0d")) {
                    if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("即将开始自动模式磁极位置写入检测，请确认电梯轿厢空载停靠于下终端层")) {
                        logList.add(TimeUtil.Time() + "  即将开始自动模式磁极位置写入检测，请确认电梯轿厢空载停靠于下终端层");
                        logAdapter.setList(logList);
                    }
                    changeState = 1;
                } else {
                    if (RUNMODE.equals("2a")) {
                        if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("当前为自动运行模式")) {
                            logList.add(TimeUtil.Time() + "  当前为自动运行模式");
                            logAdapter.setList(logList);
                        }
                        changeState = 0;
                    }
                    if (SET1SET0.equals("0d")) {
                        if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("进入自动模式磁极位置写入模式")) {
                            logList.add(TimeUtil.Time() + "  进入自动模式磁极位置写入模式");
                            logAdapter.setList(logList);
                        }
                        changeState = 0;
                    }
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309,  article1Debugg,
                        article1Debugg.getBytes());

                break;
            case 1:
                // Step 1 waits for BLINK 02 before the pole position is shown in step 2.
                if (RUNMODE.equals("2a") && SET1SET0.equals("0d") && BLINK.equals("02")) {
                    if (!logList.get(logList.size() - 1).contains("即将显示当前磁极位置")) {
                        logList.add(TimeUtil.Time() + "  即将显示当前磁极位置");
                        logAdapter.setList(logList);
                    }
                    changeState = 2;
                } else {
                    changeState = 1;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg,
                        article1Debugg.getBytes());

                break;
            case 2:
                String polePositionText = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                if (RUNMODE.equals("2a") && SET1SET0.equals("0d") && BLINK.equals("00")) {
                    if (!logList.get(logList.size() - 1).contains("正在显示当前的磁极位置，为" + polePositionText)) {
                        logList.add(TimeUtil.Time() + "  正在显示当前的磁极位置，为" + polePositionText);
                        logAdapter.setList(logList);
                    }
                    changeState = 3;
                } else {
                    changeState = 2;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg,
                        article1Debugg.getBytes());

                break;
            case 3:
                String floor = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);

                // P on LED1 with BLINK 03 is logged as the synchronised floor; from here RUNMODE
                // is not required.
                if (SET1SET0.equals("0d") && BluetoothDataUtil.ledDataPars(LED1).equals("P") && BLINK.equals("03")) {
                    if (!logList.get(logList.size() - 1).contains("正在显示当前同步楼层，为" + floor)) {
                        logList.add(TimeUtil.Time() + "  正在显示当前同步楼层，为" + floor);
                        logAdapter.setList(logList);
                    }
                    changeState = 4;
                } else {
                    changeState = 3;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg,
                        article1Debugg.getBytes());

                break;
            case 4:
                String num = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);

                // Any LED1 other than P with steady blink is taken as the start of the upward run.
                if (SET1SET0.equals("0d") && !BluetoothDataUtil.ledDataPars(LED1).equals("P") && BLINK.equals("00")) {
                    if (!logList.get(logList.size() - 1).contains("电梯正在以额定速度上行..若没有发生急停，则磁极位置写入")) {
                        logList.add(TimeUtil.Time() + "  电梯正在以额定速度上行..若没有发生急停，则磁极位置写入");
                        logAdapter.setList(logList);
                    }
                    changeState = 5;
                } else {
                    changeState = 4;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg,
                        article1Debugg.getBytes());

                break;
            case 5:
                String floor5 = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);

                if (RUNMODE.equals("2a") && SET1SET0.equals("0d") && BLINK.equals("00")) {
                    if (!logList.get(logList.size() - 1).contains("本次自动模式磁极位置写入操作成功!")) {
                        logList.add(TimeUtil.Time() + "  本次自动模式磁极位置写入操作成功!");
                        logAdapter.setList(logList);
                        // The log guard makes this write happen once, even though step 5 never
                        // changes the step.
                        debugContent = "{\"YX_ZDCJ\":\"OK\"}";
                        storeData("自动磁极位置学习", "OK", 1, debugContent);
                    }
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg,
                        article1Debugg.getBytes());

                break;
            default:
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg,
                        article1Debugg.getBytes());

                break;
        }
    }


    /**
     * Dynamic brake-torque test under RUNMODE 09 and SET1SET0 0b. Steps go 0, 1, 2, 3. Step 3 then
     * branches: E on LED3 fails to step 5, while 4 on LED2 starts the run at step 7. An all-zero
     * display there leads to step 4, which reads the distance and on success moves to step 6.
     * Steps 5 and 6 store NG or OK.
     */
    private void Brakedynamictorquetest(List<String> debugArryList){
        //机器状态
        String SET1SET0 = debugArryList.get(1);
        String LED1 = debugArryList.get(2);
        String LED2 = debugArryList.get(3);
        String LED3 = debugArryList.get(4);
        String RUNMODE = debugArryList.get(5);
        String BLINK = debugArryList.get(6);

        // Reset on every call and filled only by step 4. This is why the distance is copied into
        // dynamicDistance for step 6 to store.
        String DISTANCE = "";

        switch (changeState) {
            //判断是否进入检修模式及抱闸动态力矩检测模式
            case 0:
                if(RUNMODE.equals("09") && SET1SET0.equals("0b")){
                    // 最后一条日志不是该提示时才添加
                    if(logList.size() == 0 || !logList.get(logList.size() - 1).contains("即将开始抱闸动态力矩检测")){
                        logList.add(TimeUtil.Time() + "  即将开始抱闸动态力矩检测");
                        logAdapter.setList(logList);
                    }
                    changeState = 1;
                }else{
                    if(RUNMODE.equals("09")){
                        // 最后一条日志不是该提示时才添加
                        if(logList.size() == 0 || !logList.get(logList.size() - 1).contains("进入检修模式")){
                            logList.add(TimeUtil.Time() + "  进入检修模式");
                            logAdapter.setList(logList);
                        }
                        changeState = 0;
                    }
                    if(SET1SET0.equals("0b")){
                        // 最后一条日志不是该提示时才添加
                        if(logList.size() == 0 || !logList.get(logList.size() - 1).contains("进入抱闸动态力矩检测模式")){
                            logList.add(TimeUtil.Time() + "  进入抱闸动态力矩检测模式");
                            logAdapter.setList(logList);
                        }
                        changeState = 0;
                    }
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;

            //检查抱闸力矩检测状态
            case 1:
                // 正在显示当前楼层
                String LED = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                // F on LED1 with steady blink is logged as the synchronised floor before the speed
                // display.
                if(SET1SET0.equals("0b") && RUNMODE.equals("09") && BluetoothDataUtil.ledDataPars(LED1).equals("F") && BLINK.equals("00")){
                    // 最后一条日志不是该提示时才添加
                    if(!logList.get(logList.size() - 1).contains("正在显示当前电梯同步楼层，为" + LED)){
                        logList.add(TimeUtil.Time() + "  正在显示当前电梯同步楼层，为" + LED);
                        logAdapter.setList(logList);
                    }
                    changeState = 2;
                }else{
                    changeState = 1;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;

            //检查抱闸力矩检测状态
            case 2:
                // 正在显示当前轿厢速度
                if(SET1SET0.equals("0b") && RUNMODE.equals("09") && !BluetoothDataUtil.ledDataPars(LED1).equals("F") && BLINK.equals("00")){
                    // 最后一条日志不是该提示时才添加
                    if(!logList.get(logList.size() - 1).contains("即将显示轿厢速度，应为000m/min")){
                        logList.add(TimeUtil.Time() + "  即将显示轿厢速度，应为000m/min");
                        logAdapter.setList(logList);
                    }
                    // Any LED1 other than F with steady blink moves on; the log line states the
                    // expected speed rather than reading it.
                    changeState = 3;
                }else{
                    changeState = 2;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;

            //检查抱闸力矩检测状态
            case 3:
                // 判断检测失败或开始紧急电动向上运行
                if(SET1SET0.equals("0b") && RUNMODE.equals("09") && BluetoothDataUtil.ledDataPars(LED3).equals("E") && BLINK.equals("00")){
                    // 最后一条日志不是该提示时才添加
                    if(!logList.get(logList.size() - 1).contains("本次抱闸动态力矩检测失败E")){
                        logList.add(TimeUtil.Time() + "  本次抱闸动态力矩检测失败E");
                        logAdapter.setList(logList);
                    }
                    changeState = 5;
                }else if(SET1SET0.equals("0b") && RUNMODE.equals("09") && !BluetoothDataUtil.ledDataPars(LED3).equals("E") && BluetoothDataUtil.ledDataPars(LED2).equals("4") && BLINK.equals("00")){
                    // 最后一条日志不是该提示时才添加
                    if(!logList.get(logList.size() - 1).contains("正在进行紧急电动向上运行，运行速度为{45m/min，额定速度}，电梯将会运行到USR开关动作位置时急停")){
                        logList.add(TimeUtil.Time() + "  正在进行紧急电动向上运行，运行速度为{45m/min，额定速度}，电梯将会运行到USR开关动作位置时急停");
                        logAdapter.setList(logList);
                    }
                    changeState = 7;
                }else{
                    changeState = 3;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;

            //检查抱闸力矩检测状态
            case 4:
                // 显示距离
                DISTANCE = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                // LED2 must decode to non-empty text that parses above 0, and LED3 must not be E.
                // Example: 1, 2, 5 gives DISTANCE 125, logged in units of 2 mm and stored later as
                // 125.
                if(SET1SET0.equals("0b") && RUNMODE.equals("09") && !BluetoothDataUtil.ledDataPars(LED2).equals("") && Integer.parseInt(BluetoothDataUtil.ledDataPars(LED2)) > 0 && !BluetoothDataUtil.ledDataPars(LED3).equals("E")){
                    // 最后一条日志不是该提示时才添加
                    if(!logList.get(logList.size() - 1).contains("显示本次测得的急停距离，为{" + DISTANCE + "}(单位为2mm)")){
                        logList.add(TimeUtil.Time() + "  显示本次测得的急停距离，为{" + DISTANCE + "}(单位为2mm)");
                        logAdapter.setList(logList);
                    }
                    dynamicDistance = DISTANCE;
                    changeState = 6;
                }else if(SET1SET0.equals("0b") && RUNMODE.equals("09") && BluetoothDataUtil.ledDataPars(LED3).equals("E") && BLINK.equals("00")){
                    // 最后一条日志不是该提示时才添加
                    if(!logList.get(logList.size() - 1).contains("本次抱闸动态力矩检测失败E")){
                        logList.add(TimeUtil.Time() + "  本次抱闸动态力矩检测失败E");
                        logAdapter.setList(logList);
                    }
                    changeState = 5;
                }else{
                    changeState = 4;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;

            //抱闸力矩测试失败
            case 5:
                // 如果失败，则显示本次抱闸动态力矩调试失败
                if(SET1SET0.equals("0b") && RUNMODE.equals("09")){
                    // 最后一条日志不是该提示时才添加
                    if(!logList.get(logList.size() - 1).contains("本次抱闸动态力矩调试失败")){
                        logList.add(TimeUtil.Time() + "  本次抱闸动态力矩调试失败");
                        logAdapter.setList(logList);

                        // 保存调试结果
                        debugContent = "{\"YX_DZZD\":\"NG\",\"ZD_DS_DT_XS\":" + jsonNumber(DISTANCE) + ",\"ZD_DS_DT_JG\":\"NG\"}";
                        // DISTANCE is empty in this call, so jsonNumber writes null and the
                        // content becomes {"YX_DZZD":"NG","ZD_DS_DT_XS":null,"ZD_DS_DT_JG":"NG"}.
                        storeData("动态制动力矩确认", "NG", 2, debugContent);
                    }
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;

            //测量成功，显示OK
            case 6:
                if(SET1SET0.equals("0b") && RUNMODE.equals("09")){
                    // 最后一条日志不是该提示时才添加
                    if(!logList.get(logList.size() - 1).contains("本次测量成功，已做出成功标志位")){
                        logList.add(TimeUtil.Time() + "  本次测量成功，已做出成功标志位");
                        logAdapter.setList(logList);

                        // 保存调试结果
                        debugContent = "{\"YX_DZZD\":\"OK\",\"ZD_DS_DT_XS\":" + jsonNumber(dynamicDistance) + ",\"ZD_DS_DT_JG\":\"OK\"}";
                        // Uses the distance kept from step 4. Example: 125 gives
                        // {"YX_DZZD":"OK","ZD_DS_DT_XS":125,"ZD_DS_DT_JG":"OK"}.
                        storeData("动态制动力矩确认", "OK", 1, debugContent);
                    }
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;

            // 确认电梯是否已经急停
            case 7:
                // 三个显示位都为0时，显示电梯已经急停
                if(SET1SET0.equals("0b") && RUNMODE.equals("09")&& BluetoothDataUtil.ledDataPars(LED1).equals("0") && BluetoothDataUtil.ledDataPars(LED2).equals("0") && BluetoothDataUtil.ledDataPars(LED3).equals("0")){
                    // 最后一条日志不是该提示时才添加
                    if(!logList.get(logList.size() - 1).contains("电梯已经急停，（此时电梯的速度为0m/min）")){
                        logList.add(TimeUtil.Time() + "  电梯已经急停，（此时电梯的速度为0m/min）");
                        logAdapter.setList(logList);
                    }
                    // An all-zero display after the run sends the test back to step 4 to read the
                    // distance.
                    changeState = 4;
                }else{
                    changeState = 7;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;

            default:
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
        }
        log_rv.scrollToPosition(logList.size() - 1);

    }

    // Handles the unilateral static brake torque check steps of the debug flow: reads the status
    // strings, advances the check state, appends log entries and requests the next data read.
    private void BrakeUnilateralStaticTorque(List<String> strings) {
        String SET1SET0 = strings.get(1);//目前SET1-8,SET0-7
        String LED1 = strings.get(2);//LED1
        String LED2 = strings.get(3);//LED2
        String LED3 = strings.get(4);//LED3
        String RUNMODE = strings.get(5);//目前运行模式
        String BLINK = strings.get(6);//闪烁模式

        // Steps: 0 is entry under RUNMODE 09 and SET1SET0 42. Step 1 waits for b and 0 on LED2 and
        // LED3 with BLINK 03. Step 2 branches: E on LED3 with steady blink leads through step 3 to
        // the NG step 4, and any other frame jumps to the OK step 5.
        switch (changeState) {
            case 0: {
                //判断是否为检修模式且是否为抱闸单侧静态力矩确认检测
                if (RUNMODE.equals("09") && SET1SET0.equals("42")) {
                    //进入抱闸单侧静态力矩确认检测模块
                    if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("即将开始抱闸单边静态力矩确认检测")) {
                        logList.add(TimeUtil.Time() + "  即将开始抱闸单边静态力矩确认检测");
                        logAdapter.setList(logList);
                    }
                    changeState = 1;
                } else {
                    if (RUNMODE.equals("09")) {
                        if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("进入检修模式")) {
                            logList.add(TimeUtil.Time() + "  进入检修模式");
                            logAdapter.setList(logList);
                        }
                        changeState = 0;
                    }
                    if (SET1SET0.equals("42")) {
                        if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("进入抱闸单边静态力矩确认模式")) {
                            logList.add(TimeUtil.Time() + "  进入抱闸单边静态力矩确认模式");
                            logAdapter.setList(logList);
                        }
                        changeState = 0;
                    }
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            }
            case 1: {
                //判断检测步骤
                if (RUNMODE.equals("09") && SET1SET0.equals("42") && BluetoothDataUtil.ledDataPars(LED2).equals("b") && BluetoothDataUtil.ledDataPars(LED3).equals("0") && BLINK.equals("03")) {
                    if (!logList.get(logList.size() - 1).contains("SW1开关被按下，接下来请按照调试操作手动慢车上行或下行，上行时BK1将张开，下行时BK2将张开。（如果该电梯是三抱闸或者四抱闸，请先将人机交互装置上的DRSW/IND开关拨至DRSW侧，再手动慢车上行或下行）")) {
                        logList.add(TimeUtil.Time() + "  SW1开关被按下，接下来请按照调试操作手动慢车上行或下行，上行时BK1将张开，下行时BK2将张开。（如果该电梯是三抱闸或者四抱闸，请先将人机交互装置上的DRSW/IND开关拨至DRSW侧，再手动慢车上行或下行）");
                        logAdapter.setList(logList);
                    }
                    changeState = 2;
                } else {
                    changeState = 1;//默认保持状态1
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            }
            case 2: {
                String aa = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                if (RUNMODE.equals("09") && SET1SET0.equals("42") && BluetoothDataUtil.ledDataPars(LED3).equals("E") && BLINK.equals("00")) {
                    if (!logList.get(logList.size() - 1).contains("正在显示曳引机编码器累计变化的脉冲数，为" + aa)) {
                        logList.add(TimeUtil.Time() + "  正在显示曳引机编码器累计变化的脉冲数，为" + aa);
                        logAdapter.setList(logList);
                    }
                    changeState = 3;
                } else {
                    // Any frame without the E display, including one in another mode, moves
                    // straight to step 5. That step still needs RUNMODE 09, SET1SET0 42 and steady
                    // blink before it stores OK.
                    changeState = 5;//默认执行状态5
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            }
            case 3: {
                String aa = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                // Step 3 does not require RUNMODE 09, only SET1SET0 42 and the E display with
                // steady blink.
                if (SET1SET0.equals("42") && BluetoothDataUtil.ledDataPars(LED3).equals("E") && BLINK.equals("00")) {
                    if (!logList.get(logList.size() - 1).contains("检测到曳引机速度大于2m/min，显示E")) {
                        logList.add(TimeUtil.Time() + "  检测到曳引机速度大于2m/min，显示E");
                        logAdapter.setList(logList);
                    }
                    changeState = 4;
                } else {
                    changeState = 3;//默认执行状态3
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            }
            case 4: {
                String aa = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                if (SET1SET0.equals("42") && BluetoothDataUtil.ledDataPars(LED3).equals("E") && BLINK.equals("00")) {
                    if (!logList.get(logList.size() - 1).contains("本次抱闸单边静态力矩确认失败!")) {
                        logList.add(TimeUtil.Time() + "  本次抱闸单边静态力矩确认失败!");
                        logAdapter.setList(logList);
                        debugContent = "{\"YX_DBZD\":\"NG\"}";
                        storeData("单臂制动力矩确认","NG",2,debugContent);
                    }
                    // Step 4 stays while E is shown and falls back to step 3 otherwise. The NG row
                    // is stored only when its log line is new.
                    changeState = 4;
                } else {
                    changeState = 3;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            }
            case 5: {
                String aa = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                if (RUNMODE.equals("09") && SET1SET0.equals("42") && BLINK.equals("00")) {
                    if (!logList.get(logList.size() - 1).contains("本次抱闸单边静态力矩确认成功! 已做出成功标志位!")) {
                        logList.add(TimeUtil.Time() + "  本次抱闸单边静态力矩确认成功! 已做出成功标志位!");
                        logAdapter.setList(logList);
                        debugContent = "{\"YX_DBZD\":\"OK\"}";
                        storeData("单臂制动力矩确认","OK",1,debugContent);
                    }
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            }
            default: {
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            }
        }
        log_rv.scrollToPosition(logList.size() - 1);
    }

    /**
     * Rope-compensation learning. Step 1 stores the pending row. Step 2, with BLINK 02, branches
     * on LED3: 0 leads to step 3 and 1 to step 4. Both lead through RUNMODE 31 with BLINK 03 to
     * step 5, and step 6 logs completion under RUNMODE 2a. Bluetooth_GuZhang settles the result
     * from code 9A8.
     */
    private void RopeCompensationStudy(List<String> strings) {
        String SET1SET0 = strings.get(1);
        String LED1 = strings.get(2);
        String LED2 = strings.get(3);
        String LED3 = strings.get(4);
        String RUNMODE = strings.get(5);
        String BLINK = strings.get(6);
        switch (changeState) {
            case 0:
                if (RUNMODE.equals("2a") && SET1SET0.equals("07")) {
                    if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("即将开始Rope补偿学习测试")) {
                        logList.add(TimeUtil.Time() + "  即将开始Rope补偿学习测试");
                        logAdapter.setList(logList);
                    }
                    changeState = 1;
                } else {
                    if (RUNMODE.equals("2a")) {
                        if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("电梯处于全自动运行模式")) {
                            logList.add(TimeUtil.Time() + "  电梯处于全自动运行模式");
                            logAdapter.setList(logList);
                        }
                        changeState = 0;
                    }
                    if (SET1SET0.equals("07")) {
                        if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("进入Rope补偿学习模式，请确认在进入此模式前轿厢空载停靠于下终端层")) {
                            logList.add(TimeUtil.Time() + "  进入Rope补偿学习模式，请确认在进入此模式前轿厢空载停靠于下终端层");
                            logAdapter.setList(logList);
                        }
                        changeState = 0;
                    }
                }
                read = true;
                // 0x051D equals 1309, the same request code the other handlers write in decimal.
                JniBluetoothManager.getInstance().getData(0x051D, article1Debugg, article1Debugg.getBytes());
                break;
            case 1:
                String numLED = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                if (RUNMODE.equals("2a") && SET1SET0.equals("07") && BLINK.equals("00") && BluetoothDataUtil.ledDataPars(LED1).equals("F")) {
                    // The guard looks for the floor text without the suffix the appended line
                    // adds. contains still finds it as a substring, so the line and the pending
                    // row are written once.
                    if (!logList.get(logList.size() - 1).contains("当前电梯的楼层位置为" + numLED)) {
                        logList.add(TimeUtil.Time() + "  当前电梯的楼层位置为" + numLED + " 暂态标志位");
                        logAdapter.setList(logList);
                        storeData("Rope补偿学习", "", 3, debugContent);
                    }
                    changeState = 2;
                } else {
                    changeState = 1;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(0x051D, article1Debugg, article1Debugg.getBytes());
                break;
            case 2:
                // Step 2 has no else branch; an unmatched frame keeps step 2 because changeState
                // is left as it was.
                if (RUNMODE.equals("2a") && SET1SET0.equals("07") && BLINK.equals("02") && BluetoothDataUtil.ledDataPars(LED3).equals("0")) {
                    changeState = 3;
                } else if (RUNMODE.equals("2a") && SET1SET0.equals("07") && BLINK.equals("02") && BluetoothDataUtil.ledDataPars(LED3).equals("1")) {
                    changeState = 4;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(0x051D, article1Debugg, article1Debugg.getBytes());
                break;
            case 3:
                if (RUNMODE.equals("31") && SET1SET0.equals("07") && BLINK.equals("03") && BluetoothDataUtil.ledDataPars(LED3).equals("0")) {
                    if (!logList.get(logList.size() - 1).contains("该电梯配PAD，之后电梯将以额定速度运行到上终端层停止。")) {
                        logList.add(TimeUtil.Time() + "  该电梯配PAD，之后电梯将以额定速度运行到上终端层停止。");
                        logAdapter.setList(logList);
                    }
                    changeState = 5;
                } else {
                    changeState = 3;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(0x051D, article1Debugg, article1Debugg.getBytes());
                break;
            case 4:
                if (RUNMODE.equals("31") && SET1SET0.equals("07") && BLINK.equals("03") && BluetoothDataUtil.ledDataPars(LED3).equals("1")) {
                    if (!logList.get(logList.size() - 1).contains("该电梯配了井道信息系统，之后电梯将以额定速度在上下终端来回运行一圈后停止。")) {
                        logList.add(TimeUtil.Time() + "  该电梯配了井道信息系统，之后电梯将以额定速度在上下终端来回运行一圈后停止。");
                        logAdapter.setList(logList);
                    }
                    changeState = 5;
                } else {
                    changeState = 4;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(0x051D, article1Debugg, article1Debugg.getBytes());
                break;
            case 5:
                if (RUNMODE.equals("31") && SET1SET0.equals("07") && BLINK.equals("03")) {
                    if (!logList.get(logList.size() - 1).contains("本电梯正在以60m/min速度运行，开始Rope补偿学习！若额定速度小于60m/min，则以额定速度运行")) {
                        logList.add(TimeUtil.Time() + "  本电梯正在以60m/min速度运行，开始Rope补偿学习！若额定速度小于60m/min，则以额定速度运行");
                        logAdapter.setList(logList);
                    }
                    changeState = 6;
                } else {
                    changeState = 5;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(0x051D, article1Debugg, article1Debugg.getBytes());
                break;
            case 6:
                if (RUNMODE.equals("2a") && SET1SET0.equals("07") && BLINK.equals("00")) {
                    if (!logList.get(logList.size() - 1).contains("Rope补偿学习完毕！已做出成功标志位！")) {
                        logList.add(TimeUtil.Time() + "  Rope补偿学习完毕！已做出成功标志位！");
                        logAdapter.setList(logList);
                    }
                }
                read = true;
                JniBluetoothManager.getInstance().getData(0x051D, article1Debugg, article1Debugg.getBytes());
                break;
            default:
                read = true;
                JniBluetoothManager.getInstance().getData(0x051D, article1Debugg, article1Debugg.getBytes());
                break;
        }
        log_rv.scrollToPosition(logList.size() - 1);
    }

    /**
     * Asks before discarding queued batches. Confirm closes the screen without saving them; cancel
     * only closes the dialog.
     */
    private void exitPages() {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(BluetoothDebugPageActivity.this);
        normalDialog.setMessage("是否放弃原始数据退出页面？");
        normalDialog.setPositiveButton("确认",
                (dialog, which) -> {
                    finish();
                    dialog.dismiss();
                });
        normalDialog.setNegativeButton("取消",
                (dialog, which) -> dialog.dismiss());
        // 显示
        normalDialog.show();
    }

    /**
     * No presenter: Bluetooth requests, result storage and the log are all handled in this
     * activity.
     */
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    /*
     * 静态制动力矩调试
     * 数据状态
     */
    private void StaticBrakeTorqueConfirm(List<String> list) {

        // Two-sided static brake-torque test under RUNMODE 09 and SET1SET0 01. Step 1 shows the
        // previous value and step 2 the run with BLINK 01. Step 3 fails on E, waits while BLINK
        // stays 01, or moves on. Step 4 shows the new value with 1 on LED1, and step 5 compares it
        // with 160, storing the number in the JSON either way.
        String SET1SET0 = list.get(1);//开始设置

        String LED1 = list.get(2);//show数据高八位
        String LED2 = list.get(3);//show数据中间八位
        String LED3 = list.get(4);//show数据低八位
        String RUNMODE = list.get(5);//当前运动状态 09 检修
        String BLINK = list.get(6);//单双边令

        // Empty unless step 1, 4 or 5 filled it during this call, so step 6 passes an empty value
        // and jsonNumber writes null.
        String show = "";
        switch (changeState) {
            // Step 1000 only logs that the screen is waiting and polls again.
            case 1000:
                if (logList.size() == 0
                        || !logList.get(logList.size() - 1).contains("等待调试")) {
                    logList.add(TimeUtil.Time() + "  " + "等待调试");
                    logAdapter.setList(logList);
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 0:
                if (RUNMODE.equals("09") && SET1SET0.equals("01")) {
                    if (logList.size() == 0
                            || !logList.get(logList.size() - 1).contains("即将开始双边静态力矩检测")) {
                        logList.add(TimeUtil.Time() + "  " + "即将开始双边静态力矩检测");
                        logAdapter.setList(logList);
                    }
                    changeState = 1;
                } else {
                    if (RUNMODE.equals("09")) {
                        if (logList.size() == 0
                                || !logList.get(logList.size() - 1).contains("进入检修模式")) {
                            logList.add(TimeUtil.Time() + "  " + "进入检修模式");
                            logAdapter.setList(logList);
                        }
                        changeState = 0;
                    }
                    if (SET1SET0.equals("01")) {
                        if (logList.size() == 0
                                || !logList.get(logList.size() - 1).contains("进入双边静态力矩检测模式")) {
                            logList.add(TimeUtil.Time() + "  " + "进入双边静态力矩检测模式");
                            logAdapter.setList(logList);
                        }
                        changeState = 0;
                    }
                }
                if (!(SET1SET0.equals("01"))) {
                    changeState = 0;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 1:
                show = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3) + "";
                // BLINK 00 or 02 both count as showing the previous value, provided LED1 is not A.
                if (SET1SET0.equals("01")
                        && RUNMODE.equals("09")
                        && !BluetoothDataUtil.ledDataPars(LED1).equals("A")
                        && (BLINK.equals("00") || BLINK.equals("02"))) {

                    if (!logList.get(logList.size() - 1).contains("显示上一次力矩检测数值" + show)) {
                        logList.add(TimeUtil.Time() + "  " + "显示上一次力矩检测数值" + show);
                        logAdapter.setList(logList);
                    }
                    changeState = 2;
                } else {
                    changeState = 1;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 2:
                if (SET1SET0.equals("01")
                        && RUNMODE.equals("09")
                        && !BluetoothDataUtil.ledDataPars(LED1).equals("A")
                        && (BLINK.equals("01"))) {

                    if (!logList.get(logList.size() - 1).contains("正在慢车上行（电梯不动）")) {
                        logList.add(TimeUtil.Time() + "  " + "正在慢车上行（电梯不动）");
                        logAdapter.setList(logList);
                    }
                    changeState = 3;
                } else {
                    changeState = 2;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 3:
                if (SET1SET0.equals("01")
                        && RUNMODE.equals("09")
                        && BluetoothDataUtil.ledDataPars(LED3).equals("E")
                        && BLINK.equals("00")) {

                    if (!logList.get(logList.size() - 1).contains("本次双边静态力矩检测失败E")) {
                        logList.add(TimeUtil.Time() + "  " + "本次双边静态力矩检测失败E");
                        logAdapter.setList(logList);
                    }
                    changeState = 6;
                } else if (SET1SET0.equals("01")
                        && RUNMODE.equals("09")
                        && (BLINK.equals("01"))) {
                    changeState = 3;

                } else {
                    // Any frame that is neither the failure display nor a continuing BLINK 01
                    // frame moves to step 4, including frames from another mode.
                    changeState = 4;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 4:
                show = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3) + "";
                // LED1 must read 1 here, so the value logged in step 4 starts with 1; digits 1, 7,
                // 5 give 175.
                if (SET1SET0.equals("01")
                        && RUNMODE.equals("09")
                        && BluetoothDataUtil.ledDataPars(LED1).equals("1")
                        && BLINK.equals("00")) {

                    if (!logList.get(logList.size() - 1).contains("显示本次力矩检测数值" + show)) {
                        logList.add(TimeUtil.Time() + "  " + "显示本次力矩检测数值" + show);
                        logAdapter.setList(logList);
                    }
                    changeState = 5;
                } else {
                    changeState = 4;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 5:
                show = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3) + "";
                // Example: 175 is above 160 and gives
                // {"YX_JTZD":"OK","ZD_DS_JT_XS":175,"ZD_DS_JT_JG":"OK"}. 160 itself or less stores
                // NG with the same number and flag 2.
                int basevalue = 160;
                if (SET1SET0.equals("01")
                        && RUNMODE.equals("09")
                        && (Integer.parseInt(show) > basevalue)
                ) {

                    if (!logList.get(logList.size() - 1).contains("成功且完成的标识位")) {
                        logList.add(TimeUtil.Time() + "  " + "成功且完成的标识位");
                        debugContent = "{" + "\"YX_JTZD\":\"OK\"," + "\"ZD_DS_JT_XS\":" + show + "," + "\"ZD_DS_JT_JG\":\"OK\"}";
                        storeData("静态制动力矩确认", "OK", 1, debugContent);
                    }
                } else {
                    // The NG guard text is contained in the success line. Once either line is
                    // newest, no further line or row is written in this step.
                    if (!logList.get(logList.size() - 1).contains("完成的标识位")) {
                        logList.add(TimeUtil.Time() + "  " + "完成的标识位");
                        debugContent = "{" + "\"YX_JTZD\":\"NG\"," + "\"ZD_DS_JT_XS\":" + show + "," + "\"ZD_DS_JT_JG\":\"NG\"}";

                        storeData("静态制动力矩确认", "NG", 2, debugContent);
                    }
                }
                logAdapter.setList(logList);
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 6:
                if (SET1SET0.equals("01")
                        && RUNMODE.equals("09")
                ) {

                    if (!logList.get(logList.size() - 1).contains("本次调试失败")) {
                        logList.add(TimeUtil.Time() + "  " + "本次调试失败");
                        logAdapter.setList(logList);
                        debugContent = "{" + "\"YX_JTZD\":\"NG\"," + "\"ZD_DS_JT_XS\":" + jsonNumber(show) + "," + "\"ZD_DS_JT_JG\":\"NG\"}";
                        storeData("静态制动力矩确认", "NG", 2, debugContent);
                    }
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            default:
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
        }
        //自动滚动到最后一条数据
        log_rv.scrollToPosition(logList.size() - 1);
    }

    /**
     * Replaces this contract's stored row for one test with a fresh one. The new row takes its
     * metadata from the matching debuggingListBeans entry and adds the given result, flag, JSON
     * content, the current time and softwareNo. Callers pass flag 1 for OK, 2 for NG and 3 for
     * pending with an empty result. A name without a matching entry saves nothing, but the grid is
     * still refreshed.
     */
    private void storeData(String DebugCategoryName, String decideResult, int flag, String debugContent) {
        // Existing rows for this contract and name are fetched only to decide whether to delete
        // them before saving, which keeps one current row per test.
        localDebuggingBeans = SQLite.select()
                .from(LocalDebuggingBean.class)
                .where(LocalDebuggingBean_Table.contractEleNo.eq(contractEleNo), LocalDebuggingBean_Table.debugCategoryName.eq(DebugCategoryName))
                .queryList();

        // Matching is by test name; each list entry with that name produces a saved row.
        for (int i = 0; i < debuggingListBeans.size(); i++) {
            //遍历调试表
            if (debuggingListBeans.get(i).getDebugCategoryName().equals(DebugCategoryName)) {
                LocalDebuggingBean debugResult = new LocalDebuggingBean();

                if (localDebuggingBeans.size() != 0) {
                    SQLite.delete(LocalDebuggingBean.class)
                            .where(LocalDebuggingBean_Table.contractEleNo.eq(contractEleNo), LocalDebuggingBean_Table.debugCategoryName.eq(DebugCategoryName))
                            .execute();
                }
                // The id comes from the debug list item so that showStoredResults can match the stored
                // row back to it.
                debugResult.setId(debuggingListBeans.get(i).getId());
                // Everything except the result, flag, content, time and software number is copied
                // from the list entry, including the id that showStoredResults matches on.
                debugResult.setContractEleNo(debuggingListBeans.get(i).getContractEleNo());
                debugResult.setDebugCategoryId(debuggingListBeans.get(i).getDebugCategoryId());
                debugResult.setDebugCategoryName(debuggingListBeans.get(i).getDebugCategoryName());
                debugResult.setOperationTime(StringUtil.getsCurrentTime());
                debugResult.setDebugMethodId(debuggingListBeans.get(i).getDebugMethodId());
                debugResult.setDiscriminantMethod(debuggingListBeans.get(i).getDiscriminantMethod());
                debugResult.setUploadValuesFlag(debuggingListBeans.get(i).getUploadValuesFlag());
                debugResult.setAutoFillFlag(debuggingListBeans.get(i).getAutoFillFlag());

                debugResult.setDecideResult(decideResult);
                debugResult.setSoftwareStreamNum(softwareNo);
                debugResult.setDebugContent(debugContent);
                debugResult.setFlag(flag);
                debugResult.save();

            }
        }
        // Refreshes the grid so the new result and flag appear immediately.
        showStoredResults();
    }

    /*
     *  显示测试数据
     */
    private void showStoredResults() {

        // Copies decideResult and flag from each stored row onto the list entry with the same id,
        // then hands the list to the adapter and attaches it to rv. Stored rows with no matching
        // id are ignored, and entries without a stored row keep their current values. The nested
        // loops compare every row with every entry.
        List<LocalDebuggingBean> localDebuggingBeans = SQLite.select()
                .from(LocalDebuggingBean.class)
                .where(DebuggingListBean_Table.contractEleNo.eq(contractEleNo))
                .queryList();
        //显示测试数据
        for (int j = 0; j < localDebuggingBeans.size(); j++) {
            for (int i = 0; i < debuggingListBeans.size(); i++) {
                if (debuggingListBeans.get(i).getId().equals(localDebuggingBeans.get(j).getId())) {
                    debuggingListBeans.get(i).setDecideResult(localDebuggingBeans.get(j).getDecideResult());
                    debuggingListBeans.get(i).setFlag(localDebuggingBeans.get(j).getFlag());

                }
            }
        }


        bluetoothDebugPageAdapter.setList(debuggingListBeans);
        // setAdapter runs on every refresh; initData depends on the first call here to attach the
        // grid at all.
        rv.setAdapter(bluetoothDebugPageAdapter);

    }

    /**
     * Turns display text into a JSON value. An empty string becomes the literal null so the
     * content stays valid JSON: "" gives null and "125" gives 125. Any other text is passed
     * through unchanged.
     */
    private String jsonNumber(String value) {
        return value.isEmpty() ? "null" : value;
    }

    /**
     * Confirms that the queued batches were written. Only the cache branch of tv_2 calls it, after
     * the transaction call returns and the queue has been emptied.
     */
    private void cacheSuccess() {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(BluetoothDebugPageActivity.this);
        normalDialog.setMessage("数据缓存成功");
        normalDialog.setPositiveButton("确认",
                (dialog, which) -> {
                    dialog.dismiss();
                });
        // 显示
        normalDialog.show();
    }
}
