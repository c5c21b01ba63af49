/*
 * Shows the fault codes read from an elevator controller over Bluetooth, either on its own or as
 * one step of a task flow. initData sends the read request and, in task mode, loads every node of
 * the task from a file into quanBuList. The Apollo receiver Bluetooth_GuZhang splits the reply
 * into three code blocks, logs the read and emits the blocks to the tab pages, or moves on by
 * itself for hidden steps. The floating menu moves to the parent or child node through openStep,
 * which starts the screen for that node's step code and hands it the node in
 * taskProcedureList_xia. HIGH_JUDGE nodes have no screen and are resolved here by testing
 * conditions against the codes just read, while baoCun matches the codes with the local fault
 * table for export.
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
import android.view.MotionEvent;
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
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ProgramInformationBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ReWuBean;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.ControlHistoryFragment;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.ControlRealTimeFragment;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.ManagementRealTime_Fragment;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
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

import me.jessyan.art.mvp.IPresenter;

/**
 * Needs the "type" extra and, in task mode, "step" and "taskProcedureList_xia"; the step extras
 * are filled by openStep, here or on another step screen.
 */
public class ErrorCodeActivity extends BaseActivity {

    /**
     * Spinner entries: index 0 builds three tabs and index 1 only the first two. The chosen label
     * is kept in faultFilter and compared as a string, so both places must use the same text.
     */
    String[] arr = {"全部故障", "ELE200故障"};

    @BindView(R.id.login_back)
    ImageView mBack;
    @BindView(R.id.title1)
    TextView mTitle1;
    @BindView(R.id.Spinner)
    Spinner mSpinner;
    @BindView(R.id.et_search_for)
    EditText mEtSearchFor;
    @BindView(R.id.Xtab)
    XTabLayout mXtab;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.fab1)
    FloatingActionButton mFab1;
    @BindView(R.id.fab2)
    FloatingActionButton mFab2;
    @BindView(R.id.fab3)
    FloatingActionButton mFab3;
    @BindView(R.id.fab4)
    FloatingActionButton mFab4;
    @BindView(R.id.fab_menu)
    FloatingActionsMenu mFabMenu;
    @BindView(R.id.img_add1)
    ImageView mImgAdd1;
    @BindView(R.id.tianjia)
    ImageView mTianjia;

    /**
     * Each of the three blocks holds the block's count at index 0 followed by the codes, as split
     * by Bluetooth_GuZhang; hasCode and baoCun skip index 0 for that reason.
     */
    private List<String> KongZhiShiShi = new ArrayList<String>();//控制实时
    private List<String> KongZhilishi = new ArrayList<String>();
    private List<String> guanliShiShi = new ArrayList<String>();
    /**
     * Fault table rows matched to each block by baoCun; they are rebuilt on each save and passed
     * to the export screen.
     */
    List<FaultCodeBean> KongZhiShiShiBean = new ArrayList<FaultCodeBean>();
    List<FaultCodeBean> KongZhilishiBean = new ArrayList<FaultCodeBean>();
    List<FaultCodeBean> guanliShiShiBean = new ArrayList<FaultCodeBean>();
    /**
     * "type" marks standalone use; in task mode openStep sends the step code, which for this
     * screen is "READ_FAULT_CODE".
     */
    private String type = "";
    private KProgressHUD progressHUD;
    /**
     * Outcome of the last read, tested by the "readStatus" condition of HIGH_JUDGE; it stays
     * "readSuccess" until a failed reply arrives.
     */
    private String readStatus = "readSuccess";
    /**
     * Node handed to openStep at index 0; callers clear and refill it before each call, and the
     * HIGH_JUDGE path reads the judge node from it.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList_xia = new ArrayList<>();
    /**
     * This screen's own node at index 0, taken from the intent; its nodeCode and parentCode link
     * it to its neighbours in quanBuList.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList = new ArrayList<>();
    /**
     * Every node of the task, read from the task file in task mode; in standalone mode it stays
     * empty.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> quanBuList = new ArrayList<>();
    private String TaskDescribe;
    /**
     * Last reply split on commas, with the status flag removed on success; fab4 and the forward
     * HIGH_JUDGE path refuse to move on while it is still empty, as it is before the first reply.
     */
    private List<String> strings = new ArrayList<>();
    private String ZipName;
    /**
     * Read from preferences; baoCun compares it as a decimal number with each fault row's CPU code
     * read as hexadecimal.
     */
    public String cpuCode = "";
    /**
     * Time the read request was sent; Bluetooth_GuZhang subtracts it from the reply time for the
     * log entry.
     */
    private String createTime = "";
    private String softwareNo = "";
    private String taskNumber;
    private String stepCode;
    private String stepName;
    private PopupWindow popupWindow;
    private List<FaultCodeBean> faultCodeBeans;
    /**
     * auto is set when a hidden step is reached going forward, so the reply presses fab4 instead
     * of showing codes; autoLast is set when one is reached going back, and stops both the display
     * and the auto advance.
     */
    private boolean auto = false;
    private boolean autoLast = false;
    /**
     * Set from the step's "saveFileOption"; a successful reply then offers to save the fault code
     * table.
     */
    private boolean userSave = false;
    /**
     * Only the newest search subscription is kept: initCustomView subscribes again on each call
     * and the new onSubscribe disposes the previous one.
     */
    private Disposable searchDisposable;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_error_code;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        progressHUD = KProgressHUD.create(this)
                .setLabel("loading...")
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(SystemConstant.ProgressHUD.ANIMATION_SPEED)
                .setDimAmount(SystemConstant.ProgressHUD.DIM_AMOUNT);
        // The fault-code read request; its reply arrives in Bluetooth_GuZhang.
        JniBluetoothManager.getInstance().getData(1251,"NULL","NULL".getBytes());
        progressHUD.show();
        // Kept so the log entry can record how long the reply took.
        createTime = TimeUtil.Time();
        softwareNo = SPutil.getString(this, "softwareNo", softwareNo);
        cpuCode = SPutil.getString(this, "cpuCode", cpuCode);
        type = getIntent().getStringExtra("type");
        // taskProcedureList.get(0) is the step this screen stands for; it is sent by openStep
        // of the previous screen.
        taskProcedureList = (List<ReWuBean.DataBean.TaskProcedureListBean>) getIntent().getSerializableExtra("taskProcedureList_xia");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_layout, arr);//创建适配器
        mSpinner.setAdapter(adapter);
        // A new selection rebuilds the tabs from scratch and re-emits the last read lists, so no
        // new Bluetooth read is made; the ELE200TYPE event carries "ARR" for the first entry and
        // "ELE200" for the second.
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                faultFilter = arr[i];
                // The tabs must go first because initCustomView adds them again.
                mXtab.removeAllTabs();
                initCustomView();
                Apollo.emit("Bluetooth_KongZhiShiShi", KongZhiShiShi);
                Apollo.emit("Bluetooth_KongZhilishi", KongZhilishi);
                Apollo.emit("Bluetooth_guanliShiShi", guanliShiShi);
                if (faultFilter.equals("全部故障")) {
                    Apollo.emit("Bluetooth_ELE200TYPE", "ARR");
                } else {
                    Apollo.emit("Bluetooth_ELE200TYPE", "ELE200");
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        initCustomEvent();
        initCustomView();
        // Standalone use has no task nodes, so the navigation menu is hidden.
        if (type.equals("type")) {
            mTitle1.setText(R.string.home_error_code);
            mFabMenu.setVisibility(View.GONE);
        } else {
            mFabMenu.setVisibility(View.VISIBLE);
            SingletonRenWu.getInstance().get("list");
            StringBuffer buffer;
            buffer = new StringBuffer();
            // The task file is at HttpApi.LuJing/ZipName/ZipName.txt and is read whole as UTF-8;
            // on an I/O error the buffer stays partial or empty.
            ZipName = SPutil.getString(this, "ZipName", ZipName);
            Log.d("onBindViewHolder: ", HttpApi.LuJing + "/" + ZipName + "/" + ZipName + ".txt");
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
            // If parsing yields null, quanBuList stays empty, fab3 finds no parent and fab4 ends
            // in the no-next-step dialog.
            ReWuBean.DataBean dataBean = GsonUtil.GsonToBean(buffer.toString(), ReWuBean.DataBean.class);
            if (dataBean != null) {
                quanBuList.addAll(dataBean.getTaskProcedureList());
            }
            // The title, task number and node sequence come from the current node; stepName is the
            // task name kept in Singleton, and goes to the log.
            mTitle1.setText(taskProcedureList.get(0).getStepName());
            Singleton mSingleton = Singleton.getInstance();
            taskNumber = taskProcedureList.get(0).getTaskNumber();
            stepCode = taskProcedureList.get(0).getNodeSeq();
            stepName  = mSingleton.get("taskName").toString();
            // "shang" means the step was reached by going back and "xia" by going forward, as set
            // by openStep.
            String step = getIntent().getStringExtra("step");
            JSONObject jsonObject = JSONObject.parseObject(taskProcedureList.get(0).getDataJSON());

            // A hidden step is never shown for long: going back it passes straight to its parent,
            // going forward it waits for the reply and then advances.
            if (jsonObject != null && jsonObject.get("hideTask") != null && jsonObject.get("hideTask").toString().equals("hideYes")) {
                if (step.equals("shang")) {
                    // Pressing fab3 moves on to the parent before the reply arrives; autoLast
                    // keeps a late reply from showing codes or advancing again.
                    mFab3.callOnClick();
                    progressHUD.dismiss();
                    autoLast = true;
                } else {
                    // Only sets auto, so the reply handler advances instead of showing codes.
                    autoOperation(jsonObject);
                }
            } else if (jsonObject != null) {
                // "userSave" asks whether to save the fault code table once the reply is in;
                // "showData" needs nothing extra.
                switch (jsonObject.get("saveFileOption") + "") {
                    case "showData":
                        break;
                    case "userSave":
                        userSave = true;
                        break;
                }
            }

        }
    }

    /**
     * Sets auto so Bluetooth_GuZhang calls autoNext instead of emitting the lists.
     */
    private void autoOperation(JSONObject jsonObject) {
        auto = true;
    }

    /**
     * Goes forward exactly as a tap on fab4 would, including its check that a reply is stored.
     */
    private void autoNext() {
        mFab4.callOnClick();
    }

    /**
     * Confirming runs baoCun, which opens the export screen; cancelling just closes the dialog.
     */
    private void showNormalDialog() {
        final android.support.v7.app.AlertDialog.Builder normalDialog =
                new android.support.v7.app.AlertDialog.Builder(this);
        normalDialog.setMessage("保存故障代码表?");
        normalDialog.setPositiveButton("确定",
                (dialog1, which) -> {

                    baoCun();
                    dialog1.dismiss();
                });
        normalDialog.setNegativeButton("取消",
                (dialog1, which) -> {
                    dialog1.dismiss();
                });
        // 显示
        normalDialog.show();
    }

    @Receive("Bluetooth_GuZhang")
    public void Bluetooth_GuZhang(String date) {
        KongZhiShiShi.clear();
        KongZhilishi.clear();
        guanliShiShi.clear();
        progressHUD.dismiss();
        strings = StringUtil.parseStringToList(date, ",");
        if (strings.get(0).equals("0")) {//strings.get(0)代表成功或失败
            strings.remove(0);
            readStatus = "readSuccess";
            // size1 is the first count; the loop bound is inclusive, so it copies the count and
            // size1 codes, indices 0 to size1.
            int size1 = Integer.parseInt(strings.get(0).trim());
            for (int i = 0; i <= size1; i++) {
                KongZhiShiShi.add(strings.get(i).trim());
            }
            // The second count sits right after the first block; the loop copies that count plus
            // size2 codes, up to index size1+1+size2.
            int size2 = Integer.parseInt(strings.get(size1 + 1).trim());
            for (int i = size1 + 1; i < size1 + 2 + size2; i++) {
                KongZhilishi.add(strings.get(i).trim());
            }

            // Everything left, including the third block's count at its front, goes to
            // guanliShiShi; no third count is read.
            for (int i = size1 + 2 + size2; i < strings.size(); i++) {
                guanliShiShi.add(strings.get(i).trim());
            }
            // Difference of the two parsed time stamps, cast to int; it stays 0 if either fails to
            // parse.
            int InterfaceTime = 0;
            try {
                InterfaceTime = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(createTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // One entry per successful read, with the reply list, user, device MAC and the task
            // fields; in standalone mode taskNumber, stepCode and stepName are still null.
            AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
            addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());
            addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());
            addOperationLogBean.setLogName("故障代码");
            addOperationLogBean.setFunctionId("readFaultCode");
            addOperationLogBean.setRequestType(strings + "");
            addOperationLogBean.setCreateTime(createTime);
            addOperationLogBean.setInterfaceTime(InterfaceTime + "");
            addOperationLogBean.setCpuCode(cpuCode);
            addOperationLogBean.setSoftwareNo(softwareNo);
            addOperationLogBean.setBluetoothMac(EleConnectStatus.getInstance().getBleDevice().getMac());
            addOperationLogBean.setTaskNo(taskNumber);
            addOperationLogBean.setTaskStepNo(stepCode);
            addOperationLogBean.setTaskName(stepName);
            addOperationLogBean.save();
            Log.d("Bluetooth_GuZhang3: ", KongZhiShiShi + "       000");
            Log.d("Bluetooth_GuZhang3: ", KongZhilishi + "     000");
            Log.d("Bluetooth_GuZhang3: ", guanliShiShi + "       000");
            // Manual steps show the codes; a hidden step reached forward advances through fab4,
            // and one reached going back does neither.
            if (!auto && !autoLast) {
                Apollo.emit("Bluetooth_KongZhiShiShi", KongZhiShiShi);
                Apollo.emit("Bluetooth_KongZhilishi", KongZhilishi);
                Apollo.emit("Bluetooth_guanliShiShi", guanliShiShi);
            }else if (auto && !autoLast){
                autoNext();
            }
            // Checked after the auto branch, so a userSave step asks even when it has just
            // advanced.
            if (userSave) {
                showNormalDialog();
            }

        } else {
            // The lists stay empty after a failed read, and a hidden step still advances so the
            // task flow does not stall.
            readStatus = "readFail";
            ToastUtils.showToast(getString(R.string.lanya_readFail));
            if (auto) {
                autoNext();
            }
        }

    }

    /**
     * The page count is the tab count, 3 or 2, so getItem only sees positions up to 2 and the null
     * fallback is not reached.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        int pageCount;

        public TabPagerAdapter(FragmentManager fm, int tab) {
            super(fm);
            this.pageCount = tab;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new ControlRealTimeFragment();
                case 1:
                    return new ControlHistoryFragment();
                case 2:
                    return new ManagementRealTime_Fragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }

    private void initCustomEvent() {
        // All rows of the local fault table, loaded once here and searched by every baoCun call.
        faultCodeBeans = SQLite.select().from(FaultCodeBean.class).queryList();
        mImgAdd1.setVisibility(View.GONE);
        mTianjia.setImageResource(R.mipmap.gengduo);
        // mLl is an overlay shown while the menu is open; tapping it closes the menu.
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

        mLl.setOnClickListener(v -> mFabMenu.collapse());
        // Ending the task goes through creatDialog, whose confirm button finishes this screen.
        mFab1.setOnClickListener(v -> creatDialog(getString(R.string.renwu_jieshu)));
        mFab2.setOnClickListener(v -> {
            startActivity(new Intent(this, MissionDetailsActivity.class));
            mFabMenu.collapse();
        });
        // Going back: node sequence "1" has no parent, so it only shows a toast; otherwise the
        // node whose nodeCode equals this node's parentCode is opened with "shang".
        mFab3.setOnClickListener(v -> {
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
        // Going forward opens the first node whose parentCode is this node's nodeCode. If that
        // node has no step code, the no-next-step dialog shows instead, and nothing moves until a
        // reply has filled strings.
        mFab4.setOnClickListener(v -> {
            Log.e(TAG, "mfab4 click");
            if (strings.size() > 0) {
                taskProcedureList_xia.clear();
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
                // Reached only when no child matched; the list was cleared before the loop and
                // nothing was added, so the dialog shows.
                if (taskProcedureList_xia.size() > 0 && taskProcedureList_xia != null) {

                } else {
                    creatDialog(getString(R.string.renwu_meixiayibu));
                }
            } else {
                taskProcedureList_xia.clear();
                ToastUtils.showToast(getString(R.string.meishuju));

            }

            mFabMenu.collapse();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type.equals("type")) {
                finish();
            } else {
                if (type.equals("READ_FAULT_CODE")) {
                    creatDialog(getString(R.string.renwu_fanhui));
                }
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Starts at the first spinner entry, so the first initCustomView call builds three tabs.
     */
    private String faultFilter = "全部故障";

    /**
     * Builds the tabs and pager for faultFilter and rewires the back arrow, the popup icon and the
     * search box; it runs from initData and again after each spinner selection has removed the
     * tabs.
     */
    private void initCustomView() {
        if (faultFilter.equals("全部故障")) {
            mXtab.addTab(mXtab.newTab().setText("控制实时"));
            mXtab.addTab(mXtab.newTab().setText("控制历史"));
            mXtab.addTab(mXtab.newTab().setText("管理实时"));
            // Keeps all three pages alive when switching tabs, so none is rebuilt.
            mVp.setOffscreenPageLimit(3);
            mVp.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), mXtab.getTabCount()));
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
        } else {
            // With two tabs the adapter serves only positions 0 and 1.
            mXtab.addTab(mXtab.newTab().setText("控制实时"));
            mXtab.addTab(mXtab.newTab().setText("控制历史"));
            mVp.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), mXtab.getTabCount()));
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
        // In task mode the back arrow asks first, since confirming finishes the screen and leaves
        // the flow.
        mBack.setOnClickListener(v -> {
            if (type.equals("type")) {
                finish();
            } else {
                creatDialog(getString(R.string.renwu_fanhui));
            }
        });
        mTianjia.setOnClickListener(v -> {
            showPopupWindow(v);
        });
        // skip(1) drops the current text emitted on subscribe, so only typing counts; after the
        // debounce, the trimmed text is emitted as "Bluetooth_Et" on the main thread.
        RxTextView.textChanges(mEtSearchFor)
                .skip(1)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        return charSequence.toString().trim().length() >= 0;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//线程调度，这里把结果转到UI线程中处理
                .subscribeWith(new Observer<CharSequence>() {
                    // Replaces any earlier search subscription, since this method can run more
                    // than once.
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (searchDisposable != null) {
                            searchDisposable.dispose();
                        }
                        searchDisposable = d;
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

    /**
     * direction is "shang" or "xia". The target
     * screen reads taskProcedureList_xia.get(0) as its current step, so the node to open must be
     * at index 0. Most cases finish this screen after starting the next.
     */
    private void openStep(String stepCode, String direction) {
        // READ_ELE_FUNC_LIST picks its screen by "option", HIGH_JUDGE is handled here without a
        // screen, and an unknown code does nothing, leaving this screen open.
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
                // If "option" is missing or is neither value, no screen opens and this one stays.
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
            // The three floor codes share one screen, which tells them apart by the "type" extra.
            case "ADJUST_FLOOR_DATA":
                startActivity(new Intent(this, FloorPresetTableActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "EXPORT_FLOOR_EXCEL":
                startActivity(new Intent(this, FloorPresetTableActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "IMPORT_FLOOR_EXCEL":
                startActivity(new Intent(this, FloorPresetTableActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            // The three run-duration codes share one screen, told apart by "type".
            case "READ_RUN_DURATION":
                startActivity(new Intent(this, RunningstatisticsActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_RUN_DURATION":
                startActivity(new Intent(this, RunningstatisticsActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "EMPTY_RUN_DURATION":
                startActivity(new Intent(this, RunningstatisticsActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "FAULT_RECORD":
                startActivity(new Intent(this, FaultRecordActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            // Another fault-code step opens a fresh instance of this activity.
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
            // Writing and reading parameters share one screen, told apart by "type".
            case "WRITE_PARAM":
                startActivity(new Intent(this, WriteParamsActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_PARAM":
                startActivity(new Intent(this, WriteParamsActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "JUDGE_BRANCH":
                startActivity(new Intent(this, OrdinaryJudgmentActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            // A judge node has no screen. Going back passes through it to its parent, recursing if
            // that parent is another judge; going forward tests it against this screen's reply.
            case "HIGH_JUDGE":
                switch (direction) {
                    case "shang":
                        // A judge node that is the first step has no parent, so a toast shows and
                        // this screen stays.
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
                        // Without a stored reply there is nothing to test.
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
                startActivity(new Intent(this, ReadWriteFlashActivity.class).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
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
     * Holds the flag of the condition being tested inside HIGH_JUDGE.
     */
    private boolean isSatisfy;

    /**
     * Tests the conditions of the judge node at taskProcedureList_xia index 0 and opens its child
     * whose judgeValue is "true" or "false" to match. Each condition gives "T" or "F", then its
     * logic word if one is set. The sequence is cut at each "or"; a part with any "F" is false,
     * and the result is true if any part is true. Example: T,and,F,or,T splits into [T,and,F] and
     * [T], which give F and T, so the "true" child opens.
     */
    private void HIGH_JUDGE() {
        // This local list shadows the field, so the stored reply is left as it is.
        List<String> strings = new ArrayList<>();
        String dataJSON = taskProcedureList_xia.get(0).getDataJSON();
        ProgramInformationBean programInformationBean = GsonUtil.GsonToBean(dataJSON.toString(), ProgramInformationBean.class);

        for (int i = 0; i < programInformationBean.getHIGH_JUDGE().size(); i++) {
            String judgeInfo = programInformationBean.getHIGH_JUDGE().get(i).getJudgeInfo();
            isSatisfy = programInformationBean.getHIGH_JUDGE().get(i).isIsSatisfy();
            programInformationBean.getHIGH_JUDGE().get(i).getJudgeOption();
            String judgeValue = programInformationBean.getHIGH_JUDGE().get(i).getJudgeValue();
            // judgeInfo picks the source: contCode uses KongZhiShiShi, contHisCode KongZhilishi,
            // glssCode guanliShiShi, and readStatus the last read outcome. isSatisfy false inverts
            // the test, and an unknown judgeInfo adds nothing.
            switch (judgeInfo) {
                case "contCode":
                    if (!isSatisfy) {
                        if (hasCode(KongZhiShiShi, judgeValue)) {
                            strings.add("F");
                        } else {
                            strings.add("T");
                        }
                    } else {
                        if (hasCode(KongZhiShiShi, judgeValue)) {
                            strings.add("T");
                        } else {
                            strings.add("F");
                        }
                    }
                    // The logic word follows its own condition; an empty one adds no joiner.
                    if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                        strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                    }
                    break;
                case "contHisCode":
                    if (!isSatisfy) {
                        if (hasCode(KongZhilishi, judgeValue)) {
                            strings.add("F");
                        } else {
                            strings.add("T");
                        }
                    } else {
                        if (hasCode(KongZhilishi, judgeValue)) {
                            strings.add("T");
                        } else {
                            strings.add("F");
                        }
                    }
                    if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                        strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                    }
                    break;
                case "glssCode":
                    if (!isSatisfy) {
                        if (hasCode(guanliShiShi, judgeValue)) {
                            strings.add("F");
                        } else {
                            strings.add("T");
                        }
                    } else {
                        if (hasCode(guanliShiShi, judgeValue)) {
                            strings.add("T");
                        } else {
                            strings.add("F");
                        }
                    }
                    if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                        strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                    }
                    break;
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
                    if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                        strings.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                    }
                    break;
            }

        }
        // Only "or" splits the sequence; other words stay inside a part, where isHave only looks
        // for "F", so they act as "and".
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
        listS.add(strS_New);
        List<String> whether = new ArrayList<>();
        for (int i = 0; i < listS.size(); i++) {
            Log.d("HIGH_JUDGE: ", listS.get(i) + "");
            List<String> group = (List<String>) listS.get(i);
            Log.d("HIGH_JUDGE123: ", group + "");
            if (isHave(group, "F")) {
                whether.add("F");
            } else {
                whether.add("T");
            }
        }
        Log.d("HIGH_JUDGEwhether: ", whether + "");
        Log.d(TAG, "HIGH_JUDGE: ");
        boolean found = false;
        // The children of the judge node carry judgeValue "true" or "false", and the first one
        // matching the result is chosen.
        if (isHave(whether, "T")) {
            for (int i = 0; i < quanBuList.size(); i++) {
                if (taskProcedureList_xia.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode()) && quanBuList.get(i).getJudgeValue().equals("true")) {
                    if (quanBuList.get(i).getStepCode() != null) {
                        Log.d("getNodeCode: ", taskProcedureList_xia.get(0).getNodeCode() + "");
                        Log.d("getParentCode: ", quanBuList.get(i).getParentCode() + "");
                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(), "xia");
                        Log.d("getStepCode: ", quanBuList.get(i).getStepCode() + "");
                        return;
                    }
                    creatDialog(getString(R.string.renwu_meixiayibu));
                    return;
                }
            }
            // Reached only when no child has the matching judgeValue, so the no-next-step dialog
            // shows.
            if (!found) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
            if (taskProcedureList_xia.size() > 0 && taskProcedureList_xia != null) {

            } else {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }

        } else {
            // Same search for the "false" child when no part of the condition holds.
            for (int i = 0; i < quanBuList.size(); i++) {
                if (taskProcedureList_xia.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode()) && quanBuList.get(i).getJudgeValue().equals("false")) {
                    if (quanBuList.get(i).getStepCode() != null) {
                        Log.d("getNodeCode: ", taskProcedureList_xia.get(0).getNodeCode() + "");
                        Log.d("getParentCode: ", quanBuList.get(i).getParentCode() + "");
                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(), "xia");
                        Log.d("getStepCode: ", quanBuList.get(i).getStepCode() + "");
                        return;
                    }
                    creatDialog(getString(R.string.renwu_meixiayibu));
                    return;
                }
            }
            if (!found) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
            if (taskProcedureList_xia.size() > 0 && taskProcedureList_xia != null) {

            } else {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
        }
    }

    /**
     * An empty list or one holding only the count never matches.
     */
    private static boolean hasCode(List<String> codes, String code) {
        // Element 0 is the block's count, so only the codes after it are compared, whole.
        return codes.size() > 1 && codes.subList(1, codes.size()).contains(code);
    }

    /**
     * True when any element contains s as a substring, not only when equal; an empty list gives
     * false.
     */
    public static boolean isHave(List<String> strs, String s) {
        boolean myReturn = false;
        for (int i = 0; i < strs.size(); i++) {
            if (strs.get(i).indexOf(s) != -1) {
                myReturn = true;
                break;
            }
        }
        return myReturn;
    }

    /**
     * Confirm finishes this screen and so leaves the task flow from here; cancel only closes the
     * menu and the dialog.
     */
    protected void creatDialog(String s) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setMessage(s);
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
     * A drop-down with a single save action, shown under the tapped icon; the touch interceptor
     * returns false, so touches are handled as usual.
     */
    private void showPopupWindow(View view) {

        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.errorcode_window, null);
        TextView tv_xie = contentView.findViewById(R.id.tv_xie);
        tv_xie.setText("保存故障代码");
        // 把这个区域变成一个window类型
        popupWindow = new PopupWindow(
                // 内容区域
                contentView,
                // 特定宽，  - 1表示 充满手机屏幕宽度，  -2 只需要包裹内容
                ViewGroup.LayoutParams.WRAP_CONTENT,
                // 特定高
                ViewGroup.LayoutParams.WRAP_CONTENT,
                // 设置可获取焦点
                true
        );
        //设置可触
        popupWindow.setTouchable(true);
        // Saving runs baoCun and then closes the popup.
        tv_xie.setOnClickListener(v -> {
            baoCun();

            popupWindow.dismiss();
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });

        // 设置自定义的背景
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popuwindow));
        popupWindow.showAsDropDown(view);


    }

    /**
     * For each read code after the count, every fault table row with the same code, ignoring case,
     * is added when that row's CPU code read as hexadecimal equals cpuCode read as decimal.
     * Example: cpuCode "26" matches a row with CPU code "1A". No row is added while cpuCode is
     * empty, and a code matching several rows adds each of them.
     */
    private void baoCun() {
        Log.d("baoCun: ", KongZhiShiShi + "" + KongZhilishi + "" + guanliShiShi);
        // Rebuilt on every save, so a second save does not repeat the rows of the first.
        KongZhiShiShiBean.clear();
        KongZhilishiBean.clear();
        guanliShiShiBean.clear();
        for (int i = 1; i < KongZhiShiShi.size(); i++) {
            for (int j = 0; j < faultCodeBeans.size(); j++) {
                if (KongZhiShiShi.get(i).trim().equalsIgnoreCase(faultCodeBeans.get(j).getFaultCode())&&!cpuCode.isEmpty()&&Integer.parseInt(cpuCode)==Integer.parseInt(faultCodeBeans.get(j).getCpuCode(),16)) {
                    KongZhiShiShiBean.add(faultCodeBeans.get(j));
                }
            }
        }
        for (int i = 1; i < KongZhilishi.size(); i++) {
            for (int j = 0; j < faultCodeBeans.size(); j++) {
                if (KongZhilishi.get(i).trim().equalsIgnoreCase(faultCodeBeans.get(j).getFaultCode())&&!cpuCode.isEmpty()&&Integer.parseInt(cpuCode)==Integer.parseInt(faultCodeBeans.get(j).getCpuCode(),16)) {
                    KongZhilishiBean.add(faultCodeBeans.get(j));
                }
            }
        }
        for (int i = 1; i < guanliShiShi.size(); i++) {
            for (int j = 0; j < faultCodeBeans.size(); j++) {
                if (guanliShiShi.get(i).trim().equalsIgnoreCase(faultCodeBeans.get(j).getFaultCode())&&!cpuCode.isEmpty()&&Integer.parseInt(cpuCode)==Integer.parseInt(faultCodeBeans.get(j).getCpuCode(),16)) {
                    guanliShiShiBean.add(faultCodeBeans.get(j));
                }
            }
        }
        // Opens the export screen with the three matched lists, tagged "guzhangdaima".
        startActivity(new Intent(this, LocalPathActivity.class).putExtra("name", "guzhangdaima").putExtra("kongzhishihsi", (Serializable) KongZhiShiShiBean).putExtra("kongzhilishi", (Serializable) KongZhilishiBean).putExtra("guanlishihsi", (Serializable) guanliShiShiBean));

    }
    /**
     * No presenter is used; the screen works through Apollo events and direct calls.
     */
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

}
