/*
 * Reads a floor preset table from the elevator controller over Bluetooth and shows it as rows of
 * sync floor, floor position and door opening. In task modes it can also write the table from a
 * CSV file, save it or edit it, and move to the previous or next task step. Device replies arrive
 * as Apollo events. The read reply is split into three parallel lists for the RecyclerView.
 * readCsv flattens a CSV into one payload and sends it with code 1402. Both reply handlers save an
 * operation log and set readStatus, which HIGH_JUDGE later tests. Step navigation searches
 * quanBuList, loaded from the task file, where nodes link by nodeCode and parentCode, and openStep
 * starts the screen for the chosen step code.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.lorsalix.apollo.core.Apollo;
import com.lorsalix.apollo.core.annotations.Receive;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.bean.EleConnectStatus;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.ReadFloorPresetTableAdapter;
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
import java.util.List;

import me.jessyan.art.mvp.IPresenter;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

/**
 * Activity with no presenter. The "type" intent extra picks one of four modes: the literal "type"
 * for standalone viewing, or ADJUST_FLOOR_DATA, EXPORT_FLOOR_EXCEL or IMPORT_FLOOR_EXCEL for a
 * task step. initData, the back handlers, showPopupWindow and creatDialog all branch on that
 * value.
 */
public class ReadFloorPresetTableActivity extends BaseActivity {


    ImageView mBack;
    TextView mTitle1;
    ImageView mImgAdd1;
    ImageView mTianjia;
    LinearLayout mLl;
    RecyclerView mRv;
    FloatingActionButton mFab1;
    FloatingActionButton mFab2;
    FloatingActionButton mFab3;
    FloatingActionButton mFab4;
    FloatingActionsMenu mFabMenu;

    /**
     * Rows from the last successful Bluetooth_ReadTable reply, kept parallel by index. They are
     * created as ArrayList and never reassigned, so the ArrayList casts used when passing them to
     * the save and edit screens hold.
     */
    private List<String> mTongBuCengList = new ArrayList<>();
    private List<String> mLouCenWeiZhiList = new ArrayList<>();
    private List<String> mKaiMenList = new ArrayList<>();

    /**
     * Rows parsed from the last CSV given to readCsv, parallel by index like the device lists
     * above.
     */
    List<String> tongbuceng = new ArrayList<>();
    List<String> loucengweizhi = new ArrayList<>();
    List<String> kaimenweizhi = new ArrayList<>();
    /**
     * The CSV rows flattened into one list, three entries per row. readCsv sends it to the device,
     * and the write reply logs it as the request type.
     */
    List<String> XieRuList = new ArrayList<>();
    private ReadFloorPresetTableAdapter readFloorPresetTableAdapter;
    private KProgressHUD progressHUD;
    private String ZipName;
    /**
     * Mode chosen by the intent. It is compared with String.equals throughout, so it must be set
     * before initData branches.
     */
    private String type = "";
    /**
     * Outcome of the latest read or write: readSuccess, readFail, writeSuccess or writeFail. Both
     * reply handlers write this one field, and HIGH_JUDGE compares judge values against it.
     */
    private String readStatus = "";
    /**
     * Holds the node being moved to, at index 0. openStep passes this list to the next screen, and
     * HIGH_JUDGE reads the judge node's data from it.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList_xia = new ArrayList<>();
    /**
     * Current task node from the intent. Only index 0 is used, so every task mode needs at least
     * one entry here.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList = new ArrayList<>();
    /**
     * Every procedure node of the task, parsed from the task text file. Forward and backward moves
     * find parents and children by matching nodeCode against parentCode in this list.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> quanBuList = new ArrayList<>();
    /**
     * Set in initData just after the first table request is sent. The read reply uses it as the
     * start time when it works out the interface time.
     */
    private String createTime = "";
    private String taskNumber;
    private String stepCode;
    private String stepName;
    private Singleton mSingleton;
    private String cpuCode = "";
    private String smecno = "";
    private String smecnotype = "";
    /**
     * Set in readCsv just before the write payload is sent, so the write reply can measure elapsed
     * time from it.
     */
    private String xierutime = "";
    /**
     * Read reply items with the status removed on success, or the whole parsed reply on failure.
     * openStep tests its size before running HIGH_JUDGE.
     */
    private List<String> strings = new ArrayList<>();
    private String softwareNo = "";
    /**
     * Holds the flag of the condition HIGH_JUDGE is evaluating. It is a field, but only that loop
     * reads it.
     */
    private boolean isSatisfy;

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_readfloorpresettable;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The HUD is only built here. onEvent1 and readCsv show it, and the reply handlers or
        // readCsv's error paths dismiss it.
        progressHUD = KProgressHUD.create(ReadFloorPresetTableActivity.this)
                .setLabel("loading...")
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(SystemConstant.ProgressHUD.ANIMATION_SPEED)
                .setDimAmount(SystemConstant.ProgressHUD.DIM_AMOUNT);
        mSingleton = Singleton.getInstance();
        softwareNo = SPutil.getString(this, "softwareNo", softwareNo);
        mRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        readFloorPresetTableAdapter = new ReadFloorPresetTableAdapter(this);
        // Sent before the mode branches, so every mode, standalone included, issues request 1401
        // as soon as the screen starts.
        JniBluetoothManager.getInstance().getData(1401, "NULL", "NULL".getBytes());
        type = getIntent().getStringExtra("type");
        smecno = getIntent().getStringExtra("smecno");
        smecnotype = getIntent().getStringExtra("smecnotype");
        // Unchecked cast of the serializable extra. The standalone branch never touches it, but
        // each task branch reads index 0.
        taskProcedureList = (List<ReWuBean.DataBean.TaskProcedureListBean>) getIntent().getSerializableExtra("taskProcedureList");
        createTime = TimeUtil.Time();
        cpuCode = SPutil.getString(this, "cpuCode", cpuCode);
            // Each task branch repeats the same loading: the task file into quanBuList, then the
            // log fields from node 0 and the task name. After that the branches differ in title
            // timing and in which dialog they show.
            if (type.equals("type")) {
                initCustomEvent();
                initCustomView();
                mTitle1.setText(R.string.floorpresettable);
                mFabMenu.setVisibility(View.GONE);

            } else if (type.equals("ADJUST_FLOOR_DATA")) {
                // The task folder name comes from preferences. The task JSON sits at
                // LuJing/ZipName/ZipName.txt.
                ZipName = SPutil.getString(this, "ZipName", ZipName);
                SingletonRenWu.getInstance().get("list");
                StringBuffer buffer = new StringBuffer();
                FileInputStream fis;

                // Reads the whole file one char at a time as UTF-8. On an I/O error the trace is
                // printed and the buffer keeps whatever was read before it, which may be nothing.
                try {
                    fis = new FileInputStream(HttpApi.LuJing + "/" + ZipName + "/" + ZipName + ".txt");
                    InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                    Reader reader = new BufferedReader(isr);
                    int ch = 0;
                    while ((ch = reader.read()) > -1) {
                        buffer.append((char) ch);

                    }
                    reader.close();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // quanBuList is only extended when the parse returns a bean, so with no bean the
                // navigation searches find no nodes.
                ReWuBean.DataBean dataBean = GsonUtil.GsonToBean(buffer.toString(), ReWuBean.DataBean.class);
                if (dataBean != null) {
                    quanBuList.addAll(dataBean.getTaskProcedureList());
                }

                // These three values fill the task fields of both operation log entries.
                taskNumber = taskProcedureList.get(0).getTaskNumber();
                stepCode = taskProcedureList.get(0).getNodeSeq();
                stepName = mSingleton.get("taskName").toString();
                // Shown at once on entry. Confirming opens the editor with the read lists as they
                // stand at that moment.
                creatDialog("编辑楼层预置表");

                initCustomEvent();
                initCustomView();
                mTitle1.setText(taskProcedureList.get(0).getStepName());
                mFabMenu.setVisibility(View.VISIBLE);
            } else if (type.equals("EXPORT_FLOOR_EXCEL")) {
                // Same loading as ADJUST_FLOOR_DATA but with no dialog. In this mode the popup
                // offers only the save entry.
                ZipName = SPutil.getString(this, "ZipName", ZipName);
                SingletonRenWu.getInstance().get("list");
                StringBuffer buffer = new StringBuffer();
                FileInputStream fis;
                try {
                    fis = new FileInputStream(HttpApi.LuJing + "/" + ZipName + "/" + ZipName + ".txt");
                    InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                    Reader reader = new BufferedReader(isr);
                    int ch = 0;
                    while ((ch = reader.read()) > -1) {
                        buffer.append((char) ch);

                    }
                    reader.close();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                ReWuBean.DataBean dataBean = GsonUtil.GsonToBean(buffer.toString(), ReWuBean.DataBean.class);
                if (dataBean != null) {
                    quanBuList.addAll(dataBean.getTaskProcedureList());
                }
                mTitle1.setText(taskProcedureList.get(0).getStepName());
                taskNumber = taskProcedureList.get(0).getTaskNumber();
                stepCode = taskProcedureList.get(0).getNodeSeq();
                stepName = mSingleton.get("taskName").toString();

                initCustomEvent();
                initCustomView();
                mFabMenu.setVisibility(View.VISIBLE);
            } else if (type.equals("IMPORT_FLOOR_EXCEL")) {
                // Same loading again. In this mode the option in the node's DataJSON decides where
                // the CSV to write comes from.
                ZipName = SPutil.getString(this, "ZipName", ZipName);
                SingletonRenWu.getInstance().get("list");
                StringBuffer buffer = new StringBuffer();
                FileInputStream fis;
                try {
                    fis = new FileInputStream(HttpApi.LuJing + "/" + ZipName + "/" + ZipName + ".txt");
                    InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                    Reader reader = new BufferedReader(isr);
                    int ch = 0;
                    while ((ch = reader.read()) > -1) {
                        buffer.append((char) ch);

                    }
                    reader.close();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                ReWuBean.DataBean dataBean = GsonUtil.GsonToBean(buffer.toString(), ReWuBean.DataBean.class);
                if (dataBean != null) {
                    quanBuList.addAll(dataBean.getTaskProcedureList());
                }
                mTitle1.setText(taskProcedureList.get(0).getStepName());
                taskNumber = taskProcedureList.get(0).getTaskNumber();
                stepCode = taskProcedureList.get(0).getNodeSeq();
                stepName = mSingleton.get("taskName").toString();

                initCustomEvent();
                initCustomView();

                // APPCondition asks the user through creatDialog, which opens FlashWriteActivity.
                // TaskConditionBag does nothing here and instead waits for Bluetooth_ReadTableAns
                // to read the packaged CSV. If the option is missing, neither happens.
                JSONObject jsonObject = JSONObject.parseObject(taskProcedureList.get(0).getDataJSON());
                if (jsonObject.get("option") != null) {
                    Log.d("initData: ", jsonObject.get("option") + "");
                    switch (jsonObject.get("option") + "") {
                        case "TaskConditionBag":

                            break;
                        case "APPCondition":

                            creatDialog("写入楼层预置表");

                            break;
                    }
                }
                mFabMenu.setVisibility(View.VISIBLE);
            }




    }

    /**
     * Handles the device reply to a write. Only "0" counts as success, and both paths dismiss the
     * HUD shown by readCsv. Success and failure are stored in readStatus, the field the read
     * handler also sets.
     */
    @Receive("Bluetooth_XieRuReadTableAns")
    public void Bluetooth_XieRuReadTableAns(String date) {
        if (date.equals("0")) {
            readStatus = "writeSuccess";
            hideLoading();
            progressHUD.dismiss();
            ToastUtils.showToast("写入成功");
            Log.d("Bluetooth_ReadTable: ", date + "");
            int InterfaceTime = 0;
            try {
                // Elapsed time is the difference of the two TimeUtil stamps, now minus xierutime,
                // cast to int. If either time fails to parse it stays 0.
                InterfaceTime = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(xierutime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
            addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());
            addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());
            addOperationLogBean.setLogName("写入楼层预置表");
            addOperationLogBean.setFunctionId("writeRunStats");
            // The request type is the list's toString. For example, rows (1,00A0,1) give "[1,
            // 00A0, 1]".
            addOperationLogBean.setRequestType(XieRuList + "");
            // Reads the MAC of the device held by EleConnectStatus, so a device must be connected
            // when the reply arrives.
            addOperationLogBean.setBluetoothMac(EleConnectStatus.getInstance().getBleDevice().getMac());
            addOperationLogBean.setCreateTime(xierutime);
            addOperationLogBean.setInterfaceTime(InterfaceTime + "");
            addOperationLogBean.setCpuCode(cpuCode);
            addOperationLogBean.setSoftwareNo(softwareNo);
            addOperationLogBean.setEleContractNo(smecno);
            addOperationLogBean.setContractGetway(smecnotype);
            addOperationLogBean.setTaskNo(taskNumber);
            addOperationLogBean.setTaskStepNo(stepCode);
            addOperationLogBean.setTaskName(stepName);
            addOperationLogBean.save();
        } else {
            progressHUD.dismiss();
            ToastUtils.showToast("写入失败");
            hideLoading();
            readStatus = "writeFail";
        }
    }

    /**
     * Re-issues the same 1401 request as initData, so the table is fetched again whenever this
     * event is emitted.
     */
    @Receive("loucengyuzhibiaoChengGong")
    public void loucengyuzhibiaoChengGong() {
        JniBluetoothManager.getInstance().getData(1401, "NULL", "NULL".getBytes());
    }


    @Receive("Bluetooth_ReadTable")
    public void Bluetooth_ReadTableAns(String date) {
        // Cleared before the status check, so a failed reply leaves these lists empty.
        mTongBuCengList.clear();
        mLouCenWeiZhiList.clear();
        mKaiMenList.clear();
        // The field keeps this payload after the status is removed. openStep runs HIGH_JUDGE
        // only when it is non-empty, so a reply that failed or was never received blocks the
        // forward judgement.
        strings = StringUtil.parseStringToList(date, ",");
        // The first comma-separated item is the status, and "0" means success. It is removed so
        // the rest is pure table data.
        if (strings.get(0).equals("0")) {
            strings.remove(0);
            readStatus = "readSuccess";
            Log.d("Bluetooth_ReadTable: ", date + "");
            int InterfaceTime = 0;
            try {
                InterfaceTime = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(createTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
            addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());
            addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());
            addOperationLogBean.setLogName("读取楼层预置表");
            addOperationLogBean.setFunctionId("writeRunStats");
            // Logged after the status is removed, so the response type holds only the table items.
            addOperationLogBean.setResponseType(strings + "");
            addOperationLogBean.setBluetoothMac(EleConnectStatus.getInstance().getBleDevice().getMac());
            addOperationLogBean.setCreateTime(createTime);
            addOperationLogBean.setInterfaceTime(InterfaceTime + "");
            addOperationLogBean.setCpuCode(cpuCode);
            addOperationLogBean.setSoftwareNo(softwareNo);
            addOperationLogBean.setEleContractNo(smecno);
            addOperationLogBean.setContractGetway(smecnotype);
            addOperationLogBean.setTaskNo(taskNumber);
            addOperationLogBean.setTaskStepNo(stepCode);
            addOperationLogBean.setTaskName(stepName);
            addOperationLogBean.save();
            // Groups the items in threes, one row each. For example, "0,1,00A0,1,2,00B0,3" becomes
            // rows (1,00A0,1) and (2,00B0,3). The item count after the status must be a multiple
            // of three.
            for (int i = 0; i < strings.size(); i += 3) {
                mTongBuCengList.add(strings.get(i));
                mLouCenWeiZhiList.add(strings.get(i + 1));
                mKaiMenList.add(strings.get(i + 2));
            }
            readFloorPresetTableAdapter.setmTongBuCengList(mTongBuCengList);
            readFloorPresetTableAdapter.setmLouCenWeiZhiList(mLouCenWeiZhiList);
            readFloorPresetTableAdapter.setmKaiMenList(mKaiMenList);
            // Setting the adapter again makes the RecyclerView redraw with the new lists.
            mRv.setAdapter(readFloorPresetTableAdapter);

        } else {
            readStatus = "readFail";
        }
        // Runs after every read reply, whatever the status. In TaskConditionBag mode the device
        // table is read first, then the CSV named by floorPresetTable in the task folder is
        // written to it.
        if (type.equals("IMPORT_FLOOR_EXCEL")) {
            JSONObject jsonObject1 = JSONObject.parseObject(taskProcedureList.get(0).getDataJSON());
            if (jsonObject1.get("option") != null) {
                Log.d("initData: ", jsonObject1.get("option") + "");
                switch (jsonObject1.get("option") + "") {
                    case "TaskConditionBag":
                        ZipName = SPutil.getString(this, "ZipName", ZipName);
                        Log.d("initData写入楼层预置表: ", jsonObject1.get("option") + "");
                        String path = jsonObject1.get("floorPresetTable").toString();
                        // The path is the task folder plus the floorPresetTable value with ".csv"
                        // appended. readCsv parses that file and sends it.
                        readCsv(HttpApi.LuJing + "/" + ZipName + "/" + jsonObject1.get("floorPresetTable") + ".csv");
                        break;
                    case "APPCondition":

                        break;
                }
            }
        }

    }



    /**
     * The back key closes the standalone view at once, but asks for confirmation in the task
     * modes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (type.equals("type")) {
                finish();
            } else if (type.equals("ADJUST_FLOOR_DATA")) {
                jieShuDialog(getString(R.string.renwu_fanhui));
            } else if (type.equals("EXPORT_FLOOR_EXCEL")) {
                jieShuDialog(getString(R.string.renwu_fanhui));
            } else if (type.equals("IMPORT_FLOOR_EXCEL")) {
                jieShuDialog(getString(R.string.renwu_fanhui));
            }
            // The key is consumed even when type matches no mode, so the back key then does
            // nothing.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Wires the toolbar and the FAB menu. It runs in every mode, but standalone hides the menu, so
     * the FAB actions are only reachable in task modes.
     */
    private void initCustomEvent() {
        mBack.setOnClickListener(v -> {
            if (type.equals("type")) {
                finish();
            } else {
                jieShuDialog(getString(R.string.renwu_fanhui));
            }

        });
        // mLl is an overlay shown while the menu is expanded. Tapping it collapses the menu, and
        // the listener below hides the overlay again.
        mLl.setOnClickListener(v -> mFabMenu.collapse());


        mTianjia.setOnClickListener(v -> showPopupWindow(v));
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
        // Ends the task. Confirming finishes this screen; cancelling only collapses the menu.
        mFab1.setOnClickListener(v -> {
            jieShuDialog(getString(R.string.renwu_jieshu));
        });
        mFab2.setOnClickListener(v -> {
            // Opens the task details on top of this screen without finishing it.
            startActivity(new Intent(this, MissionDetailsActivity.class));
            mFabMenu.collapse();
        });
        // Moves back to the parent node. NodeSeq "1" marks the first step, which has no parent.
        // taskProcedureList_xia is cleared before the parent is queued, so index 0 is the parent.
        mFab3.setOnClickListener(v -> {
            if (taskProcedureList.get(0).getNodeSeq().equals("1")) {
                ToastUtils.showToast(getString(R.string.diyibu));
            } else {
                for (int i = 0; i < quanBuList.size();
                     i++) {
                    if (taskProcedureList.get(0).getParentCode().equals(quanBuList.get(i).getNodeCode())) {
                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(), "shang");
                    }
                }
            }

            mFabMenu.collapse();
        });

        // Moves forward to the first child whose parentCode equals the current nodeCode and that
        // has a step code, then returns at once. A child without a step code met first shows the
        // no-next-step dialog and also ends the search.
        mFab4.setOnClickListener(v -> {
            // Cleared first so that a node queued by an earlier press cannot be sent on.
            taskProcedureList_xia.clear();
            for (int i = 0; i < quanBuList.size(); i++) {
                if (taskProcedureList.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode())) {

                    if (quanBuList.get(i).getStepCode() != null) {
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(), "xia");
                        mFabMenu.collapse();
                        return;
                    } else {
                        jieShuDialog(getString(R.string.renwu_meixiayibu));
                        mFabMenu.collapse();
                        return;
                    }
                }
            }
            // Reached only when no child of the current node was found. The list is then still
            // empty and the no-next-step dialog shows.
            if (taskProcedureList_xia.size() > 0 && taskProcedureList_xia != null) {

            } else {
                jieShuDialog(getString(R.string.renwu_meixiayibu));
            }

            mFabMenu.collapse();
        });
    }

    /**
     * Evaluates the conditions of the judge node queued in taskProcedureList_xia against
     * readStatus. It then follows that node's child marked "true" or "false", depending on the
     * result.
     */
    private void HIGH_JUDGE() {

        boolean found = false;
        // This local list shadows the field of the same name, so the read payload is left
        // untouched here.
        List<String> strings = new ArrayList<>();
        Log.d("getDataJSON: ", taskProcedureList_xia.get(0).getDataJSON());
        // The judge node's DataJSON holds its conditions, each with judgeInfo, judgeValue,
        // isSatisfy and a logic joiner.
        ProgramInformationBean programInformationBean = GsonUtil.GsonToBean(taskProcedureList_xia.get(0).getDataJSON().toString(), ProgramInformationBean.class);
        for (int i = 0; i < programInformationBean.getHIGH_JUDGE().size(); i++) {
            // When isSatisfy is true, a condition holds if judgeValue equals readStatus; when
            // false, the result is inverted. For example, judgeValue "readSuccess", readStatus
            // "readFail" and isSatisfy false give "T".
            isSatisfy = programInformationBean.getHIGH_JUDGE().get(i).isIsSatisfy();
            String judgeInfo = programInformationBean.getHIGH_JUDGE().get(i).getJudgeInfo();
            String judgeOption = programInformationBean.getHIGH_JUDGE().get(i).getJudgeOption();
            String judgeValue = programInformationBean.getHIGH_JUDGE().get(i).getJudgeValue();
            switch (judgeInfo) {
                case "readStatus":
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
                    // The joiner is appended after the condition's own result. An empty joiner
                    // adds nothing, so it marks the last condition.
                    if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                        strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                    }
                    break;
                // Compared with readStatus as well, because the write handler stores writeSuccess
                // or writeFail in that same field. A judgeInfo that matches neither case adds no
                // token.
                case "writeStatus":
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
                    if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                        strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                    }
                    break;
            }
        }
        // Splits the token list at each "or" into groups joined by "and". For example, [T, and, F,
        // or, T] becomes [[T, and, F], [T]].
        List listS = new ArrayList();
        List<String> strS_New = new ArrayList<>();
        for (int i = 0; i < strings.size(); i++) {
            if (strings.get(i).equals("or")) {
                listS.add(strS_New);
                strS_New = new ArrayList<>();
            } else {
                strS_New.add(strings.get(i));
            }
        }
        listS.add(strS_New);

        // A group is false if any token in it is "F", and the whole result is true if any group is
        // true. That makes it an OR of ANDs: the example gives [F, T] and so the true branch. No
        // conditions at all gives one empty group, which counts as true.
        List<String> whether = new ArrayList<>();
        for (int i = 0; i < listS.size(); i++) {
            Log.d("HIGH_JUDGE: ", listS.get(i) + "");
            List<String> strings1 = (List<String>) listS.get(i);
            Log.d("HIGH_JUDGE123: ", strings1 + "");
            if (isHave(strings1, "F")) {
                whether.add("F");
            } else {
                whether.add("T");
            }
        }
        Log.d("HIGH_JUDGEwhether: ", whether + "");
        if (isHave(whether, "T")) {
            // The first child with judgeValue "true" wins and the method returns. If that child
            // has no step code, the no-next-step dialog shows instead.
            for (int i = 0; i < quanBuList.size(); i++) {
                if (taskProcedureList_xia.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode()) && quanBuList.get(i).getJudgeValue().equals("true")) {
                    if (quanBuList.get(i).getStepCode() != null) {
                        Log.d("getNodeCode: ", taskProcedureList_xia.get(0).getNodeCode() + "");
                        Log.d("getParentCode: ", quanBuList.get(i).getParentCode() + "");
                        // The queue is replaced with the chosen child so that openStep passes that
                        // node on to the next screen.
                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(), "xia");
                        Log.d("getStepCode: ", quanBuList.get(i).getStepCode() + "");
                    } else {
                        jieShuDialog(getString(R.string.renwu_meixiayibu));
                    }
                    return;
                }
            }
            // found is never set in this method, so whenever no child matched, this dialog shows.
            if (!found) {
                jieShuDialog(getString(R.string.renwu_meixiayibu));
            }
            // The queue still holds the judge node at this point, so it is non-empty and this
            // branch adds no second dialog.
            if (taskProcedureList_xia.size() > 0 && taskProcedureList_xia != null) {

            } else {
                jieShuDialog(getString(R.string.renwu_meixiayibu));
            }
        } else {
            // Mirrors the branch above for a false result, following the child whose judgeValue is
            // "false".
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
                        jieShuDialog(getString(R.string.renwu_meixiayibu));
                    }
                    return;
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
     * Matches by substring through indexOf, so any element containing s counts. isHave([T, and,
     * F], "F") is true, and an empty list gives false.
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
     * Starts the screen for a step code, passing the code as type, the direction ("xia" forward,
     * "shang" back) and the queued node. An unmatched code does nothing and this screen stays
     * open.
     */
    private void openStep(String stepCode, String direction) {
        switch (stepCode) {
            case "DESCRIBE_PROCEDURE":
                // Most cases emit loucengyuzhibiao "finish" on Apollo and then finish this
                // activity.
                startActivity(new Intent(this, BluetoothConnectionActivity.class).putExtra("type", stepCode).putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("loucengyuzhibiao", "finish");
                finish();
                break;
            case "APPLICATION_PROCEDURE":
                startActivity(new Intent(this, ApplicationProceduresActivity.class).putExtra("type", stepCode).putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("loucengyuzhibiao", "finish");
                finish();
                break;
            case "SETUP_CLOCK":
                startActivity(new Intent(this, SetTimeActivity.class).putExtra("type", stepCode).putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("loucengyuzhibiao", "finish");
                finish();
                break;
            case "READ_APPLICATION_INFO":

                startActivity(new Intent(this, ProgramInformationActivity.class).putExtra("type", stepCode).putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("loucengyuzhibiao", "finish");
                finish();
                break;
            // FAULT_RECORD, READ_PARAM/WRITE_PARAM, WRITE_MEMORY and FEEDBACK_PICS finish without
            // emitting the Apollo event.
            case "FAULT_RECORD":
                startActivity(new Intent(this, FaultRecordActivity.class).putExtra("type", stepCode).putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_FAULT_CODE":
                startActivity(new Intent(this, ErrorCodeActivity.class).putExtra("type", stepCode).putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("loucengyuzhibiao", "finish");
                finish();
                break;
            case "READ_FLASH":

                startActivity(new Intent(this, ReadWriteFlashActivity.class).putExtra("type", stepCode).putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("loucengyuzhibiao", "finish");
                finish();

                break;
            case "JUDGE_BRANCH":

                startActivity(new Intent(this, OrdinaryJudgmentActivity.class).putExtra("type", stepCode).putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("loucengyuzhibiao", "finish");
                finish();

                break;
            case "READ_PARAM":
            case "WRITE_PARAM":

                startActivity(new Intent(this, WriteParamsActivity.class).putExtra("type", stepCode).putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();

                break;
            // All three floor-table step codes go to FloorPresetTableActivity, and the code passed
            // as type tells them apart.
            case "ADJUST_FLOOR_DATA":
                startActivity(new Intent(this, FloorPresetTableActivity.class).putExtra("type", stepCode).putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("loucengyuzhibiao", "finish");
                finish();
                break;
            case "EXPORT_FLOOR_EXCEL":
                startActivity(new Intent(this, FloorPresetTableActivity.class).putExtra("type", stepCode).putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("loucengyuzhibiao", "finish");
                finish();
                break;
            case "IMPORT_FLOOR_EXCEL":
                startActivity(new Intent(this, FloorPresetTableActivity.class).putExtra("type", stepCode).putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("loucengyuzhibiao", "finish");
                finish();
                break;
            case "READ_RUN_DURATION":

                startActivity(new Intent(this, RunningstatisticsActivity.class).putExtra("type", stepCode).putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("loucengyuzhibiao", "finish");
                finish();
                break;
            case "READ_MEMORY":

                startActivity(new Intent(this, ReadMemoryActivity.class).putExtra("type", stepCode).putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("loucengyuzhibiao", "finish");
                finish();

                break;
            case "WRITE_FLASH":

                startActivity(new Intent(this, ReadWriteFlashActivity.class).putExtra("type", stepCode).putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("loucengyuzhibiao", "finish");
                finish();

                break;
            case "WRITE_RUN_DURATION":

                startActivity(new Intent(this, RunningstatisticsActivity.class).putExtra("type", stepCode).putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("loucengyuzhibiao", "finish");
                finish();

                break;
            case "EMPTY_RUN_DURATION":

                startActivity(new Intent(this, RunningstatisticsActivity.class).putExtra("type", stepCode).putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("loucengyuzhibiao", "finish");
                finish();

                break;
            case "WRITE_MEMORY":

                startActivity(new Intent(this, WriteMemoryActivity.class).putExtra("type", stepCode).putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();

                break;
            case "WRITE_PLATE_CODE":

                startActivity(new Intent(this, PlateVerificationActivity.class).putExtra("type", stepCode).putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("loucengyuzhibiao", "finish");
                finish();

                break;
            // The option in the queued node's DataJSON picks between the two function screens. If
            // the option is missing or unknown, no screen starts and this activity stays open.
            case "READ_ELE_FUNC_LIST":

                JSONObject jsonObject = JSONObject.parseObject(taskProcedureList_xia.get(0).getDataJSON());
                if (jsonObject.get("option") != null) {

                    switch (jsonObject.get("option") + "") {
                        case "TaskConditionBag":
                            startActivity(new Intent(this, ElevatorFunctionSweepListActivity.class).putExtra("type", stepCode).putExtra("step", direction)
                                    .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                            Apollo.emit("loucengyuzhibiao", "finish");
                            finish();
                            break;
                        case "APPCondition":
                            startActivity(new Intent(this, ElevatorFunctionActivity.class).putExtra("type", stepCode).putExtra("step", direction)
                                    .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                            Apollo.emit("loucengyuzhibiao", "finish");
                            finish();
                            break;
                    }
                }

                break;
            case "FEEDBACK_PICS":

                startActivity(new Intent(this, Feedback1Activity.class).putExtra("type", stepCode).putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_ELE200_STATUS":

                startActivity(new Intent(this, ELE200StatusActivity.class).putExtra("type", stepCode).putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("loucengyuzhibiao", "finish");
                finish();

                break;
            // A judge step has no screen of its own and is resolved right here.
            case "HIGH_JUDGE":
                switch (direction) {
                    case "xia":
                        // Going forward needs a read reply in the strings field. Without one, the
                        // queue is cleared and the no-data toast shows.
                        if (strings.size() > 0) {
                            HIGH_JUDGE();
                        } else {
                            taskProcedureList_xia.clear();
                            ToastUtils.showToast(getString(R.string.meishuju));
                        }
                        break;
                    // Going back from a judge node climbs to its parent. Because openStep is
                    // called again, a chain of judge nodes is climbed until a node with a screen
                    // is reached, or until a node with NodeSeq "1" shows the first-step toast.
                    case "shang":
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
                }

                break;
            // The last case. Any code not listed above falls through the switch with no action.
            case "USER_FEEDBACK":

                startActivity(new Intent(this, FeedbackActivity.class).putExtra("type", stepCode).putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                Apollo.emit("loucengyuzhibiao", "finish");
                finish();
                break;
        }
    }

    /**
     * Confirmation dialog used for the back key, ending the task and the no-next-step case.
     * Confirm finishes this screen; cancel only collapses the FAB menu.
     */
    protected void jieShuDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);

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


    /**
     * Hides the add icon and turns the other toolbar icon into the "more" button that opens the
     * popup.
     */
    private void initCustomView() {
        mImgAdd1.setVisibility(View.GONE);
        mTianjia.setImageResource(R.mipmap.gengduo);
    }

    /**
     * Builds the action popup from a shared layout and relabels its three entries as write, save
     * and edit for the floor table.
     */
    private void showPopupWindow(View view) {
        //加载布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.runningstatistics_window, null);
        //绑定布局中的控件
        TextView tv_xie = contentView.findViewById(R.id.tv_xie);
        TextView view1 = contentView.findViewById(R.id.view1);
        TextView view2 = contentView.findViewById(R.id.view2);
        TextView tv_baocun = contentView.findViewById(R.id.tv_baocun);
        TextView tv_qingkong = contentView.findViewById(R.id.tv_qingkong);
        tv_xie.setText("写入楼层预置表");
        tv_baocun.setText("保存楼层预置表");
        tv_qingkong.setText("编辑楼层预置表");

        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);

        // Standalone shows every entry. ADJUST_FLOOR_DATA keeps only edit, EXPORT_FLOOR_EXCEL only
        // save, and IMPORT_FLOOR_EXCEL only write.
        if (type.equals("type")) {

        } else if (type.equals("ADJUST_FLOOR_DATA")) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            tv_xie.setVisibility(View.GONE);
            tv_baocun.setVisibility(View.GONE);

        } else if (type.equals("EXPORT_FLOOR_EXCEL")) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            tv_xie.setVisibility(View.GONE);
            tv_qingkong.setVisibility(View.GONE);

        } else if (type.equals("IMPORT_FLOOR_EXCEL")) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            tv_qingkong.setVisibility(View.GONE);
            tv_baocun.setVisibility(View.GONE);

        }

        tv_xie.setOnClickListener(v -> {
            // Same target as the import dialog's confirm button: FlashWriteActivity with type
            // loucengyuzhibiao.
            startActivity(new Intent(this, FlashWriteActivity.class).putExtra("type", "loucengyuzhibiao"));
            popupWindow.dismiss();

        });
        tv_baocun.setOnClickListener(v -> {
            // Passes the rows of the last successful read to the save screen. They are empty if no
            // read has succeeded yet.
            startActivity(new Intent(this, LocalPathActivity.class).putExtra("name", "loucengyuzhibiao").putStringArrayListExtra("StringTongBuCeng", (ArrayList<String>) mTongBuCengList)
                    .putStringArrayListExtra("stringLouCengWeiZhi", (ArrayList<String>) mLouCenWeiZhiList)
                    .putStringArrayListExtra("stringKaiMenWeiZhi", (ArrayList<String>) mKaiMenList));
            popupWindow.dismiss();
        });
        tv_qingkong.setOnClickListener(v -> {
            // The editor gets the full node list and the current node as well as the table, so it
            // can continue the task flow.
            startActivity(new Intent(this, EditFloorPresetTableActivity.class)
                    .putExtra("type", type)
                    .putExtra("quanBuList", (Serializable) quanBuList)
                    .putExtra("smecno", smecno)
                    .putExtra("smecnotype", smecnotype)
                    .putExtra("taskProcedureList", (Serializable) taskProcedureList)
                    .putStringArrayListExtra("StringTongBuCeng", (ArrayList<String>) mTongBuCengList)
                    .putStringArrayListExtra("stringLouCengWeiZhi", (ArrayList<String>) mLouCenWeiZhiList)
                    .putStringArrayListExtra("stringKaiMenWeiZhi", (ArrayList<String>) mKaiMenList));

            popupWindow.dismiss();

        });
        // Returning false lets every touch go on to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        //设置popuWindow的背景
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popuwindow));
        popupWindow.showAsDropDown(view);
    }

    /**
     * Takes only the first selected file, so the list must have at least one entry. The HUD shown
     * here is dismissed inside readCsv.
     */
    @Receive("LouCengYuZhiBiao_XIE")
    public void onEvent1(List<LocalFolderBean> selectedFiles) {
        progressHUD.show();
        Log.d("onEvent1: ", selectedFiles + "");
        readCsv(selectedFiles.get(0).getPage());
    }

    /**
     * Parses a CSV and, if it checks out, shows it and sends it as one write. Every error path
     * dismisses the HUD and shows the bad-data toast.
     */
    private void readCsv(String path) {
        tongbuceng.clear();
        loucengweizhi.clear();
        kaimenweizhi.clear();
        XieRuList.clear();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
             CSVParser csvParser = new CSVParser(reader, CSVFormat.DEFAULT.withFirstRecordAsHeader().withIgnoreHeaderCase().withTrim())) {
            Iterable<CSVRecord> csvRecords = csvParser.getRecords();
            // Dismissed once parsing is done, then shown again after the send so it stays up until
            // the write reply arrives.
            progressHUD.dismiss();
            try {
                for (CSVRecord csvRecord : csvRecords) {
                    tongbuceng.add(csvRecord.get("tongbuceng"));
                    loucengweizhi.add(csvRecord.get("loucengweizhi"));
                    kaimenweizhi.add(csvRecord.get("kaimenweizhi"));
                }
                // Only the first row's floor position is checked, and it must be hex. An empty
                // file makes get(0) throw, which the catch below turns into the bad-data toast.
                if (regex(loucengweizhi.get(0))) {
                    readFloorPresetTableAdapter.setmTongBuCengList(tongbuceng);
                    readFloorPresetTableAdapter.setmLouCenWeiZhiList(loucengweizhi);
                    readFloorPresetTableAdapter.setmKaiMenList(kaimenweizhi);
                    mRv.setAdapter(readFloorPresetTableAdapter);
                    // Flattens the rows in row order. For example, (1,00A0,1) and (2,00B0,3) give
                    // "1,00A0,1,2,00B0,3" once joined.
                    for (int i = 0; i < tongbuceng.size(); i++) {
                        XieRuList.add(tongbuceng.get(i));
                        XieRuList.add(loucengweizhi.get(i));
                        XieRuList.add(kaimenweizhi.get(i));
                    }
                    // Stamped before sending so the write reply can log elapsed time from this
                    // moment.
                    xierutime = TimeUtil.Time();
                    Log.d("readCsv: ", XieRuList + "");
                    // Sends code 1402 with the joined payload, once as a string and once as its
                    // bytes.
                    JniBluetoothManager.getInstance().getData(1402, StringUtil.listToString(XieRuList, ","), StringUtil.listToString(XieRuList, ",").getBytes());
                    progressHUD.show();
                } else {
                    progressHUD.dismiss();
                    ToastUtils.showToast("文件数据有误");
                }
            } catch (Exception e) {
                e.printStackTrace();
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
            ToastUtils.showToast("文件数据有误");
        }

    }

    /**
     * True only for one or more hex digits. "00A0" passes, while "0x1" and the empty string fail.
     */
    private boolean regex(String s) {
        if (s.matches("^[A-Fa-f0-9]+$")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the adapter reference when the activity is destroyed.
        if (readFloorPresetTableAdapter != null) {
            readFloorPresetTableAdapter = null;

        }
    }


    /**
     * Entry dialog for ADJUST_FLOOR_DATA and for IMPORT_FLOOR_EXCEL with APPCondition. Confirm
     * acts by mode; cancel just closes the dialog.
     */
    protected void creatDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);

        builder.setTitle(getString(R.string.prompt));

        builder.setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
            // For EXPORT_FLOOR_EXCEL, confirm only closes the dialog.
            if (type.equals("EXPORT_FLOOR_EXCEL")) {

            } else if (type.equals("ADJUST_FLOOR_DATA")) {
                // The read lists hold whatever the last successful read reply put there, and are
                // empty if the user confirms before it arrives.
                startActivity(new Intent(this, EditFloorPresetTableActivity.class)
                        .putExtra("type", type)
                        .putExtra("quanBuList", (Serializable) quanBuList)
                        .putExtra("smecno", smecno)
                        .putExtra("smecnotype", smecnotype)
                        .putExtra("taskProcedureList", (Serializable) taskProcedureList)
                        .putStringArrayListExtra("StringTongBuCeng", (ArrayList<String>) mTongBuCengList)
                        .putStringArrayListExtra("stringLouCengWeiZhi", (ArrayList<String>) mLouCenWeiZhiList)
                        .putStringArrayListExtra("stringKaiMenWeiZhi", (ArrayList<String>) mKaiMenList));
            } else if (type.equals("IMPORT_FLOOR_EXCEL")) {
                // Opens FlashWriteActivity with type loucengyuzhibiao, the same target as the
                // popup's write entry.
                startActivity(new Intent(this, FlashWriteActivity.class).putExtra("type", "loucengyuzhibiao"));
            }
        });

        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
            dialog.dismiss();

        });
        builder.create().show();
    }


}
