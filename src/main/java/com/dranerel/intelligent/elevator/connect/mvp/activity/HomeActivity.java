/*
 * Runs the home screen of a tool that connects over Bluetooth LE to elevator boards, lists the
 * board functions the user may open, and launches each function's screen. Setup runs in initData:
 * it wires the grid adapter to bluetoothList, asks for permissions, loads either network or
 * offline data, and starts a five-minute log-upload timer. After that the screen is driven by bus
 * events marked @Receive: connection status changes, the CPU code report, permission updates,
 * fault-code and white-list sync results, and task counts. The shared bluetoothList is rebuilt
 * from the stored permissions and then filtered by the reported CPU code and eleTypeFlag. Every
 * step writes an AddOperationLogBean row, and the timer later uploads these rows in one batch.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.minedex.art.ble.JniBluetoothManager;
import com.minedex.art.mvp.BaseActivity;
import com.minedex.art.network.BaseReponse;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lorsalix.apollo.core.annotations.Receive;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.bean.EleConnectStatus;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.BluetoothListAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.CheckUpdateBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.DataBase;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskPackageBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskReleaseInfoByJobNoBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.WhiteListBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.WhiteListDataBean;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.HomePresenter;
import com.dranerel.intelligent.elevator.connect.storage.UserAuthority;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.FileStorageHelper;
import com.dranerel.intelligent.elevator.connect.util.SPutil;
import com.dranerel.intelligent.elevator.connect.util.StringUtil;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.art.integration.AppManager;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DeviceUtils;

/**
 * function:电梯数据连接工具主页
 */
public class HomeActivity extends BaseActivity<HomePresenter> {
    public static volatile boolean JG_isBind = false;
    //类型与网络的标识
    private String type = "2";
    /**
     * Labels shown in the function grid. The click handler in initCustomEvent matches on these
     * exact strings, so a label added here must match one of its cases or the tap does nothing.
     */
    List<String> bluetoothList = new ArrayList<>();

    /**
     * Permission entries cached from UserStorage; refreshed on each BLE status change and on
     * USER_AUTH_UPDATE, and read by Bluetooth_CPUCODE when the list is rebuilt.
     */
    List<UserAuthority.JurisdictionInfo> jurisdictionInfos;


    ImageView Setting;

    TextView mName;
    TextView mTvStatus;
    TextView mTvFeatures;
    TextView mTvFile;
    TextView mTvTasklist;
    TextView mTvApplicationProcedures;
    TextView mTvCode;

    //电梯功能
    TextView mElevatorfunction, tv,
            remoteSwitch, policeBlock;
    //采集任务
    ImageView collectionTask;

    LinearLayout mLlBluetoothsettings;
    private BluetoothListAdapter bluetoothListAdapter;
    RecyclerView bluetooth_rv;
    private BluetoothManager bluetoothmanger;
    private BluetoothAdapter bluetoothadapter;
    public static final int WRITE_PERMISSION_REQ_CODE = 2;
    /**
     * Timestamps from TimeUtil.Time(): kaishilianjie is set in initData and is the start point for
     * the "蓝牙连接" interval, and p1Time is set on CONNECT and is the start point for the "印板连接"
     * interval.
     */
    private String cpuCode, kaishilianjie, p1Time;
    private KProgressHUD progressHUD;
    /**
     * Message from the last fault-code sync response, kept so that whiteList can show both sync
     * results in one toast.
     */
    private String message;
    TextView debuggingList;
    /**
     * Last status string from BLE_CONNECT_STATUS; checkFeatures rebuilds the permission list only
     * while this equals "BIND_BAUD".
     */
    private String connectStatus;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_home;
    }
    @Override
    protected void onStart() {
        super.onStart();
        //获取当前的时间年月日
        Date currentTime = new Date();
        // Only the day part is compared, so a login stored on an earlier calendar day ends the
        // session here: the "user" preferences are cleared, LoginActivity starts and this screen
        // finishes.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(currentTime);
        SPutil.setString(this, "types", 0 + "");
        mPresenter.getTaskReleaseInfoByJobNoBean(UserStorage.getInstance().getUser().getManagerInfo().getUserId(), "desc", "releaseDate");
        if (!UserStorage.getInstance().getTime().equals(dateString)) {
            //不等于当前登录时间
            SharedPreferences sharedPreferences = getSharedPreferences("user",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            editor.commit();
            // The intent is built on whatever activity AppManager reports as top, not on this one.
            startActivity(new Intent(AppManager.getAppManager().getTopActivity(), LoginActivity.class));
            finish();
        }
        // onStart runs again on every return to the foreground, so the flag keeps the receiver
        // from being registered twice; onDestroy clears it when it unregisters.
        if (!mReceiverRegistered) {
            registerReceiver(mReceiver, makeFilter());
            mReceiverRegistered = true;
        }
    }

    /**
     * 刷新任务数
     */
    @Receive(value = "TaskReleaseInfoByJobNo1")
    public void TaskReleaseInfoByJobNo1(List<TaskReleaseInfoByJobNoBean> setBaseReponse) {
        //本地的
        List<TaskPackageBean> taskPackageBeans = SQLite.select().from(TaskPackageBean.class).queryList();
        // Local packages are reduced to one per task number, and the one kept is the package whose
        // file name compares greatest as a string. Example: T1/"a_v1", T1/"a_v2", T2/"b" reduces
        // to T1/"a_v2", T2/"b". The nested scan is quadratic in the number of packages.
        List<TaskPackageBean> tp = taskPackageBeans;
        List<TaskPackageBean> temptp = new ArrayList<>();
        for (int i = 0; i < tp.size(); i++) {
            boolean alreadyListed = false;
            for (int j = 0; j < temptp.size(); j++) {
                if (tp.get(i).getTaskNumber().equals(temptp.get(j).getTaskNumber())) {
                    if (tp.get(i).getFileName().compareTo(temptp.get(j).getFileName()) > 0) {
                        temptp.set(j, tp.get(i));
                    }
                    alreadyListed = true;
                }
            }
            if (alreadyListed == false) {
                temptp.add(tp.get(i));
            }
        }
        taskPackageBeans = temptp;
        //最后版本的
        List<TaskReleaseInfoByJobNoBean> temp = new ArrayList<>();
        for (int i = 0; i < setBaseReponse.size(); i++) {
            boolean alreadyListed = false;
            for (int j = 0; j < temp.size(); j++) {
                if (setBaseReponse.get(i).getTaskNumber().equals(temp.get(j).getTaskNumber())) {
                    if (setBaseReponse.get(i).getReleaseDate().compareTo(temp.get(j).getReleaseDate()) > 0) {
                        temp.set(j, setBaseReponse.get(i));
                    }
                    alreadyListed = true;
                }
            }
            if (alreadyListed == false) {
                temp.add(setBaseReponse.get(i));
            }
        }
        List<TaskReleaseInfoByJobNoBean> taskRelease = temp;
        // An empty release list hides the badge and returns before the local packages are
        // consulted.
        if (taskRelease.size() == 0) {
            tv.setVisibility(View.GONE);
            return;
        }
        // With no local packages, every distinct released task counts as new.
        if (taskPackageBeans.size() == 0) {
            tv.setText(taskRelease.size() + "");
            tv.setVisibility(View.VISIBLE);
        } else {
            // A release counts as new when its task number is absent locally, or when its zip name
            // matches no local package. The zip check scans all local packages, not just those
            // with the same task number. Example: local {A/a1}, releases {A/a2, B/b1}: A is
            // present but a2 is not found, and B is absent, so the badge shows 2.
            int newTaskCount = 0;
            for (int i = 0; i < taskRelease.size(); i++) {
                if (containsTaskNumber(taskPackageBeans, taskRelease.get(i).getTaskNumber())) {
                    if (containsZipName(taskPackageBeans, taskRelease.get(i).getZipName())) {
                    } else {
                        newTaskCount += 1;
                    }
                } else {
                    newTaskCount += 1;
                }
            }
            if (newTaskCount > 0) {
                tv.setText(newTaskCount + "");
                tv.setVisibility(View.VISIBLE);
            } else {
                tv.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Linear scan returning true on the first package whose task number equals target; false for
     * an empty list.
     */
    public static boolean containsTaskNumber(List<TaskPackageBean> packages, String target) {
        for (int i = 0; i < packages.size(); i++) {
            if (packages.get(i).getTaskNumber().equals(target)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Linear scan over every package's zip name, whatever its task; false for an empty list.
     */
    public static boolean containsZipName(List<TaskPackageBean> packages, String target) {
        for (int i = 0; i < packages.size(); i++) {
            if (packages.get(i).getZipName().equals(target)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the symmetric difference of the two lists. Items of prelist that are not in curlist
     * come first, in prelist order, followed by items of curlist that are not in prelist, in
     * HashMap iteration order. Example: prelist [a,b], curlist [b,c]: the map starts as {b:1,c:1},
     * a is added to diff, b is marked 2, and the final pass adds c, giving [a,c].
     */
    private static List<String> getDifferent(List<String> prelist, List<String> curlist) {
        List<String> diff = new ArrayList<String>();
        Map<String, Integer> map = new HashMap<String, Integer>(curlist.size());
        for (String stu : curlist) {
            map.put(stu, 1);
        }
        for (String stu : prelist) {
            // Marking a shared key with 2 keeps it out of the final pass, which collects only keys
            // still at 1. A prelist item missing from curlist is added once for each time it
            // appears.
            if (map.get(stu) != null) {
                map.put(stu, 2);
                continue;
            }
            diff.add(stu);
        }
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            //只要value为1的
            if (entry.getValue() == 1) {
                diff.add(entry.getKey());
            }
        }
        for (String s : diff) {
        }
        return diff;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The progress HUD is created here but shown only on the network path in initCustomView;
        // whiteList and onWhiteListError dismiss it.
        progressHUD = KProgressHUD.create(this)
                .setLabel("loading...")
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(SystemConstant.ProgressHUD.ANIMATION_SPEED)
                .setDimAmount(SystemConstant.ProgressHUD.DIM_AMOUNT);
        //适配全面屏
        ArtUtils.statuInScreen(this);
        // May be null when the intent has no "type" extra; initCustomView then uses "2".
        type = getIntent().getStringExtra("type");
        bluetoothListAdapter = new BluetoothListAdapter(this);
        // Three-column grid. The adapter gets the bluetoothList instance, and the handlers below
        // call setBluetoothList again after they change it.
        GridLayoutManager layoutManage = new GridLayoutManager(this, 3);
        bluetooth_rv.setLayoutManager(layoutManage);
        bluetoothListAdapter.setBluetoothList(bluetoothList);
        bluetooth_rv.setAdapter(bluetoothListAdapter);
        //申请权限
        checkPublishPermission();
        //绑定绘制自定义view
        initCustomView();
        //绑定自定义view事件
        initCustomEvent();
        // Marks the start of the interval that changeStatus logs when the first CONNECT arrives.
        kaishilianjie = TimeUtil.Time();
        ShangChuanRiZhi();
    }

    @Receive(value = "USER_AUTH_UPDATE")
    public void getAuthority(UserAuthority userAuthority) {
        UserStorage.getInstance().setUserAuth(userAuthority);
        jurisdictionInfos = UserStorage.getInstance().getUserAuth();
        for (UserAuthority.JurisdictionInfo jurisdictionInfo : jurisdictionInfos) {
            switch (jurisdictionInfo.getJurisdictionCode()) {
                case "READ_AND_WRITE_FLASH":
                    bluetoothList.add("读写Flash");
                    break;
                case "PLATE_VERIFICATION":
                    bluetoothList.add("印版验证");
                    break;
                case "SET_THE_CLOCK":
                    bluetoothList.add("设置时钟");
                    break;
                case "PROGRAM_INFORMATION":
                    bluetoothList.add("程序信息");
                    break;
                case "OPERATING_STATISTICS":
                    bluetoothList.add("运行统计数据");
                    break;
                case "ERROR_CODE":
                    bluetoothList.add("故障代码");
                    break;
                case "ELE200_STATUS":
                    bluetoothList.add("ELE200状态");
                    break;
                case "FLOOR_PRESET_TABLE":
                    // An empty then-branch: these two roles never get the floor preset table
                    // label.
                    if (UserStorage.getInstance().getUser().getRole().equals("MAINTAENANCE") ||
                            UserStorage.getInstance().getUser().getRole().equals("REPAIR")) {

                    } else {
                        bluetoothList.add("楼层预置表");
                    }
                    break;
                case "READ_MEMORY":
                    bluetoothList.add("读取内存");
                    break;
                case "PARAMETER_WRITE":
                    bluetoothList.add("参数写入");
                    break;
                case "FAULT_RECORD":
                    bluetoothList.add("故障记录");
                    break;
                case "READ_WRITE_MEMORY":
                    bluetoothList.add("内存写入");
                    break;
            }
        }
    }

    @Receive(value = "USER_AUTH_UPDATE_ERROR")
    public void USER_AUTH_UPDATE_ERROR() {
        ToastUtils.showToast("功能展示接口调用失败,展示全部功能");
    }

    /**
     * Rebuilds the function list. With IS true, the list is cleared and refilled from permissions
     * only while connectStatus is "BIND_BAUD" and permissions exist; otherwise it stays empty.
     * With IS false, eleven fixed labels are appended, without "内存写入". The list is then filtered
     * by the stored cpuCode and eleTypeFlag.
     */
    private void checkFeatures(boolean IS) {
        if (IS) {
            jurisdictionInfos = UserStorage.getInstance().getUserAuth();
            bluetoothList.clear();
            if ("BIND_BAUD".equals(connectStatus)) {
                if (jurisdictionInfos != null && jurisdictionInfos.size() > 0) {
                    for (UserAuthority.JurisdictionInfo jurisdictionInfo : jurisdictionInfos) {
                        switch (jurisdictionInfo.getJurisdictionCode()) {
                            case "READ_AND_WRITE_FLASH":
                                bluetoothList.add("读写Flash");
                                break;
                            case "PLATE_VERIFICATION":
                                bluetoothList.add("印版验证");
                                break;
                            case "SET_THE_CLOCK":
                                bluetoothList.add("设置时钟");
                                break;
                            case "PROGRAM_INFORMATION":
                                bluetoothList.add("程序信息");
                                break;
                            case "OPERATING_STATISTICS":
                                bluetoothList.add("运行统计数据");
                                break;
                            case "ERROR_CODE":
                                bluetoothList.add("故障代码");
                                break;
                            case "ELE200_STATUS":
                                bluetoothList.add("ELE200状态");
                                break;
                            case "FLOOR_PRESET_TABLE":
                                if (UserStorage.getInstance().getUser().getRole().equals("MAINTAENANCE") ||
                                        UserStorage.getInstance().getUser().getRole().equals("REPAIR")) {

                                } else {
                                    bluetoothList.add("楼层预置表");
                                }
                                break;
                            case "READ_MEMORY":
                                bluetoothList.add("读取内存");
                                break;
                            case "PARAMETER_WRITE":
                                bluetoothList.add("参数写入");
                                break;
                            case "FAULT_RECORD":
                                bluetoothList.add("故障记录");
                                break;
                            case "READ_WRITE_MEMORY":
                                bluetoothList.add("内存写入");
                                break;


                        }
                    }
                }
            }
        } else {
            bluetoothList.add("读写Flash");
            bluetoothList.add("印版验证");
            bluetoothList.add("设置时钟");
            bluetoothList.add("程序信息");
            bluetoothList.add("运行统计数据");
            bluetoothList.add("故障代码");
            bluetoothList.add("ELE200状态");
            bluetoothList.add("楼层预置表");
            bluetoothList.add("读取内存");
            bluetoothList.add("参数写入");
            bluetoothList.add("故障记录");
        }

        //根据cpuCode与电梯系统标记确定显示的功能
        int shi = Integer.parseInt(SPutil.getString(this, "cpuCode", ""), 6);
        String eleTypeFlag = SPutil.getString(this, "eleTypeFlag", "");
        // The branches are tested in order and the first match wins, so a value listed in two
        // branches takes only the first branch's removals.
        if (shi == 0b1100001010 || shi == 0b10101111 || shi == 0b10101001 || shi == 0b10101010 || shi == 0b10101110 || shi == 0b10101011 || shi == 0b10101100 || shi == 0b11010000) {
            //隐藏ELE200状态,楼层预置表
            if (bluetoothList.contains("ELE200状态")) {
                bluetoothList.remove("ELE200状态");
            }
            if (bluetoothList.contains("楼层预置表")) {
                bluetoothList.remove("楼层预置表");
            }
        } else if (shi == 0b11000001 || shi == 0b11000011 || shi == 0b11000101 || shi == 0b11000010 || shi == 0b11000001 || shi == 0b11010000) {
            //显示印版验证,设置时钟,运行统计
        } else if (shi == 0b1110000 || shi == 0b1110001 || shi == 0b10100000) {
            //隐藏印版验证,ELE200状态,楼层预置表
            if (bluetoothList.contains("印版验证")) {
                bluetoothList.remove("印版验证");
            }
            if (bluetoothList.contains("ELE200状态")) {
                bluetoothList.remove("ELE200状态");
            }
            if (bluetoothList.contains("楼层预置表")) {
                bluetoothList.remove("楼层预置表");
            }
        } else {
            // When shi matches none of the listed codes, eleTypeFlag decides: "1" removes eight
            // labels, and "2" together with 0b11100000 removes four. Only that second case pushes
            // the list to the adapter inside this method.
            if (eleTypeFlag.equals("1")) {
                if (bluetoothList.contains("印版验证")) {
                    bluetoothList.remove("印版验证");
                }
                if (bluetoothList.contains("设置时钟")) {
                    bluetoothList.remove("设置时钟");
                }
                if (bluetoothList.contains("运行统计数据")) {
                    bluetoothList.remove("运行统计数据");
                }
                if (bluetoothList.contains("故障代码")) {
                    bluetoothList.remove("故障代码");
                }
                if (bluetoothList.contains("参数写入")) {
                    bluetoothList.remove("参数写入");
                }
                if (bluetoothList.contains("故障记录")) {
                    bluetoothList.remove("故障记录");
                }
                if (bluetoothList.contains("ELE200状态")) {
                    bluetoothList.remove("ELE200状态");
                }
                if (bluetoothList.contains("楼层预置表")) {
                    bluetoothList.remove("楼层预置表");
                }

            } else if (eleTypeFlag.equals("2") && shi == 0b11100000) {
                if (bluetoothList.contains("印版验证")) {
                    bluetoothList.remove("印版验证");
                }
                if (bluetoothList.contains("故障记录")) {
                    bluetoothList.remove("故障记录");
                }
                if (bluetoothList.contains("ELE200状态")) {
                    bluetoothList.remove("ELE200状态");
                }
                if (bluetoothList.contains("楼层预置表")) {
                    bluetoothList.remove("楼层预置表");
                }
                bluetoothListAdapter.setBluetoothList(bluetoothList);
            }
        }
    }

    /**
     * The result comes back through the USER_AUTH_UPDATE or USER_AUTH_UPDATE_ERROR event.
     */
    private void checkAuthority() {
        mPresenter.checkAuthority(UserStorage.getInstance().getUser().getManagerInfo().getUserId());
    }

    private Handler mHandler;
    private Runnable uploadLogsRunnable;
    /**
     * The rows sent in the current upload. The AddOperationLog handler deletes exactly these rows
     * on success, so rows saved after the query stay for the next round.
     */
    private List<AddOperationLogBean> mUploadingLogs;

    private void ShangChuanRiZhi() {//每5分钟上传操作日志
        // The Handler is bound to the looper of the calling thread; this is called from initData,
        // so it runs on the main thread.
        mHandler = new Handler();
        uploadLogsRunnable = new Runnable() {
            @Override
            public void run() {
                // Each tick first saves its own "操作日志" row, so every upload has at least this row,
                // then reads all pending rows from the table.
                AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
                addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());//工号
                addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());//名称
                addOperationLogBean.setLogName("操作日志");
                addOperationLogBean.setFunctionId("uploadLog");
                addOperationLogBean.setResponseType("True");
                addOperationLogBean.setRequestType(TimeUtil.Time());
                addOperationLogBean.setCreateTime(TimeUtil.Time());//此时时间
                addOperationLogBean.setInterfaceTime("0");//间隔时间
                addOperationLogBean.save();
                List<AddOperationLogBean> pendingLogs = SQLite.select().from(AddOperationLogBean.class).queryList();
                Log.d("addOperationLogBean: ", "" + pendingLogs);
                // A non-empty snapshot is stored in mUploadingLogs before the request goes out, so
                // the response handler knows which rows to delete.
                if (pendingLogs.size() > 0 && pendingLogs != null) {
                    mUploadingLogs = pendingLogs;
                    mPresenter.AddOperationLog(pendingLogs);
                }
                // Reschedules itself 300000 ms (5 minutes) later. The chain runs until onDestroy
                // removes the callback.
                mHandler.postDelayed(this, 300000);//每隔五分钟执行一次runnable。
            }
        };
        mHandler.postDelayed(uploadLogsRunnable, 300000);//开始之前先等5分钟
    }

    @Receive(value = "AddOperationLog")
    public void AddOperationLog(BaseReponse<String> setBaseReponse) {
        // Only code "200" deletes the sent rows; any other response keeps them, and the next tick
        // sends them again with the newer rows. A tick that fires before the response arrives
        // replaces mUploadingLogs with a fresh query that includes those rows.
        if ("200".equals(setBaseReponse.getCode())) {
            if (mUploadingLogs != null) {
                for (AddOperationLogBean uploaded : mUploadingLogs) {
                    uploaded.delete();
                }
                mUploadingLogs = null;
            }
        }

    }

    @Receive(value = "LOGIN")
    public void login() {
    }

    /**
     * 动态权限申请
     */
    private boolean checkPublishPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            //相机
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            //READ_PHONE_STATE
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        WRITE_PERMISSION_REQ_CODE);
                return false;
            }
        }
        return true;
    }

    @Override
    public HomePresenter obtainPresenter() {
        return new HomePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Returns the root folder rows (pfileId "0") of every user, unlike initCustomView, which also
     * filters by user.
     */
    public static List<LocalFolderBean> selectAll() {
        return SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq("0")).queryList();
    }

    @Receive(value = "CHECKUPDATE_SUCCESS_HOME")
    public void onCheckUpdateSuccess(BaseReponse<CheckUpdateBean> baseReponse) {
        // Acts only when the installed version name differs from the server's versionId and
        // isUpdate is exactly "1". It then opens SettingActivity with the update flag, the
        // download link and the target version; any other isUpdate value is ignored here.
        if (!(DeviceUtils.getVersionName(this).equals(baseReponse.getData().getVersionId()))) {
            //需要强制更新的话
            if (!StringUtil.isNullOrEmpty(baseReponse.getData().getIsUpdate())) {
                if (baseReponse.getData().getIsUpdate().equals("" + 1)) {
                    Intent intent = new Intent(this, SettingActivity.class);
                    intent.putExtra("forceUpdate", baseReponse.getData().getIsUpdate());
                    intent.putExtra("downloadUrl", baseReponse.getData().getDownloadUrl());
                    intent.putExtra("appVersion", baseReponse.getData().getVersionId());
                    startActivity(intent);
                }
            }
        }
    }

    @Receive(value = "CHECKUPDATE_ERROR_HOME")
    public void onCheckUpdateError() {

    }

    /**
     * Subscribes only to Bluetooth on/off state changes, which mReceiver handles.
     */
    private IntentFilter makeFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return filter;
    }

    private void initCustomView() {
        // Both the user and its manager info must be present. Otherwise the code skips to the end,
        // opens LoginActivity and finishes.
        if (UserStorage.getInstance().getUser() != null && UserStorage.getInstance().getUser().getManagerInfo() != null) {
            mPresenter.checkUpdate();

            mName.setText(UserStorage.getInstance().getUser().getManagerInfo().getUserId() + UserStorage.getInstance().getUser().getManagerInfo().getUserName());
            //第一步得到一个蓝牙管理者
            bluetoothmanger = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
            //第二步得到蓝牙适配器
            bluetoothadapter = bluetoothmanger.getAdapter();
            //判断是否支持蓝牙设备
            if (bluetoothadapter == null) {
                //不支持蓝牙
                Toast.makeText(this, "设备不支持蓝牙",
                        Toast.LENGTH_SHORT).show();
            } else if (!bluetoothadapter.isEnabled()) {
                //打开蓝牙的
                Intent open = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(open, 0);
                mTvStatus.setText("请打开蓝牙");
            } else {
                mTvStatus.setText(R.string.tv_status2);
            }
            mTvFeatures.setVisibility(View.VISIBLE);
            // Root folders are seeded only when this user has none under pfileId "0".
            List<LocalFolderBean> localFolderBeans = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq("0"), LocalFolderBean_Table.user.eq(UserStorage.getInstance().getUser().getManagerInfo().getUserId())).queryList();
            Log.d("initCustomView: ", UserStorage.getInstance().getUser().getManagerInfo().getUserId());
            if (localFolderBeans.size() <= 0) {
                // One LocalFolderBean instance is reused for three saves with fixed ids 1, 2 and
                // 3, so each save writes a separate row keyed by its id. The third row's pfileId
                // "2" points to the id given to the second row, and only the third row sets
                // pageSize, type and page.
                LocalFolderBean fileRow = new LocalFolderBean();
                fileRow.setFileName("申请程序");
                fileRow.setFileType("pkg");
                fileRow.setId(1L);
                fileRow.setUser("" + UserStorage.getInstance().getUser().getManagerInfo().getUserId());
                fileRow.setPfileId("0");
                fileRow.setCreationDate(TimeUtil.Time());
                fileRow.save();
                fileRow.setFileName("读取Flash");
                fileRow.setFileType("pkg");
                fileRow.setUser("" + UserStorage.getInstance().getUser().getManagerInfo().getUserId());
                fileRow.setId(2L);
                fileRow.setPfileId("0");
                fileRow.setCreationDate(TimeUtil.Time());
                fileRow.save();
                fileRow.setFileName("SFWH01");
                fileRow.setFileType("hex");
                fileRow.setUser("" + UserStorage.getInstance().getUser().getManagerInfo().getUserId());
                fileRow.setId(3L);
                fileRow.setPageSize("0.04");
                fileRow.setType("1");
                // The path points to the file that copyFilesFromAssets writes below, so the seeded
                // row refers to a copy that exists on disk.
                fileRow.setPage(HttpApi.LuJing + "/SFWH01.hex");
                fileRow.setPfileId("2");
                fileRow.setCreationDate(TimeUtil.Time());
                fileRow.save();
            }
            if (type == null) {
                type = "2";
            }


            if (type.equals("1")) {
                //网络方式
                new Thread(() -> {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> {
                    });
                }).start();
                // Routes the presenter's results to the HOMEFAULTCODE_SUCCESS handler onEvent,
                // which in turn starts the white-list request. The HUD shown below stays up until
                // a white-list handler dismisses it.
                mPresenter.setResultEmitListener(baseReponse -> onEvent(baseReponse));

                mPresenter.querySynchronizationWhiteList();

                checkAuthority();
                progressHUD.show();
            } else {
                //离线方式
                List<WhiteListBean> whiteListBeans = SQLite.select().from(WhiteListBean.class).queryList();
                // Offline mode skips the sync and connects straight away with whatever white list
                // is cached.
                JniBluetoothManager.getInstance().connectBle(whiteListBeans, "connection");
                Log.d("WhiteListBean: ", SQLite.select().from(WhiteListBean.class).queryList().toString());
            }

            //拷贝一份文件到指定路径
            FileStorageHelper.copyFilesFromAssets(this, "SFWH01.hex", HttpApi.LuJing);
            return;
        }
        //没有登录信息时跳转登录页面
        startActivity(new Intent(HomeActivity.this, LoginActivity.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("onActivityResult: ", requestCode + "");
    }

    /**
     * Empty means automatic reconnect is allowed. ManualConnection sets it to a non-empty value,
     * and the STATE_ON broadcast resets it to empty.
     */
    private String manualConnection = "";

    private void initCustomEvent() {
        bluetoothListAdapter.setItemClickListener(new BluetoothListAdapter.ItemClickListener() {
            @Override
            public void clickItem(String name, int position) {

                // Dispatches on the label text, so the cases must stay identical to the strings
                // added to bluetoothList. "调试采集" is added only in Bluetooth_CPUCODE.
                switch (name) {
                    case "读写Flash":
                        // The baud-rate step is stopped before the Flash screen opens; no other
                        // case does this.
                        JniBluetoothManager.getInstance().stopSureBaud();
                        // Most screens receive the literal extra "type" = "type"; settings, file,
                        // code, police block and debugging list receive no extra.
                        startActivity(new Intent(HomeActivity.this, ReadWriteFlashActivity.class).putExtra("type", "type"));
                        break;
                    case "印版验证":
                        startActivity(new Intent(HomeActivity.this, PlateVerificationActivity.class).putExtra("type", "type"));
                        break;
                    case "设置时钟":
                        startActivity(new Intent(HomeActivity.this, SetTimeActivity.class).putExtra("type", "type"));
                        break;
                    case "程序信息":
                        startActivity(new Intent(HomeActivity.this, ProgramInformationActivity.class).putExtra("type", "type"));
                        break;
                    case "运行统计数据":
                        startActivity(new Intent(HomeActivity.this, RunningstatisticsActivity.class).putExtra("type", "type"));
                        break;
                    case "故障代码":
                        startActivity(new Intent(HomeActivity.this, ErrorCodeActivity.class).putExtra("type", "type"));
                        break;
                    case "故障记录":
                        startActivity(new Intent(HomeActivity.this, FaultRecordActivity.class).putExtra("type", "type"));
                        break;
                    case "ELE200状态":
                        startActivity(new Intent(HomeActivity.this, ELE200StatusActivity.class).putExtra("type", "type"));
                        break;
                    case "读取内存":
                        startActivity(new Intent(HomeActivity.this, ReadMemoryActivity.class).putExtra("type", "type"));
                        break;
                    case "内存写入":
                        startActivity(new Intent(HomeActivity.this, WriteMemoryActivity.class).putExtra("type", "type"));
                        break;
                    case "楼层预置表":
                        startActivity(new Intent(HomeActivity.this, FloorPresetTableActivity.class).putExtra("type", "type"));
                        break;
                    case "参数写入":
                        startActivity(new Intent(HomeActivity.this, WriteParamsActivity.class).putExtra("type", "type"));
                        break;
                    case "调试采集":
                        startActivity(new Intent(HomeActivity.this, DebugAcquisitionActivity.class).putExtra("type", "type"));
                        break;
                }

            }
        });
        //设置
        Setting.setOnClickListener(v -> {
            startActivity(new Intent(HomeActivity.this, SettingActivity.class));
        });
        //文件
        mTvFile.setOnClickListener(v -> {
            startActivity(new Intent(HomeActivity.this, FileActivity.class));
        });
        //申请程序
        mTvApplicationProcedures.setOnClickListener(v -> {
            startActivity(new Intent(HomeActivity.this, ApplicationProceduresActivity.class).putExtra("type", "type"));
        });

        //代码
        mTvCode.setOnClickListener(V -> {
            startActivity(new Intent(HomeActivity.this, CodeActivity.class));
        });


        //电梯功能
        mElevatorfunction.setOnClickListener(v -> {
            startActivity(new Intent(HomeActivity.this, ElevatorFunctionActivity.class).putExtra("type", "type"));
        });
        //采集任务
        collectionTask.setOnClickListener(V -> {
            startActivity(new Intent(HomeActivity.this, collectionTaskActivity.class).putExtra("type", "type"));
        });
        //任务列表
        mTvTasklist.setOnClickListener(v -> {
            startActivity(new Intent(HomeActivity.this, TaskListActivity.class).putExtra("type", "type"));
        });
        mLlBluetoothsettings.setOnClickListener(v -> {
            startActivity(new Intent(HomeActivity.this, BluetoothSettingsActivity.class).putExtra("type", "type"));
        });
        //远程开关
        remoteSwitch.setOnClickListener(v -> {
            startActivity(new Intent(HomeActivity.this, RemoteSwitchActivity.class).putExtra("type", "type"));
        });
        //封堵
        policeBlock.setOnClickListener(v -> {
            startActivity(new Intent(HomeActivity.this, PoliceBlockActivity.class));
        });

        //调试列表
        debuggingList.setOnClickListener(v -> {
            startActivity(new Intent(HomeActivity.this, DebuggingListActivity.class));
        });

    }

    @Receive(value = "TUICHU")
    public void onEvent() {
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "unbindonSuccess: ");
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG, "unbindonFailed: ");
            }
        });
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the task to the background instead of finishing, so the activity, its BLE
        // connection and the upload timer keep running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void upDate() {

        AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
        addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());//工号
        addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());//名称
        addOperationLogBean.setFunctionId("updateVersion");
        // requestType is set twice, and the later value "v1.0.1" is the one saved.
        addOperationLogBean.setResponseType("v1.0.0");
        addOperationLogBean.setRequestType(TimeUtil.Time());
        addOperationLogBean.setCreateTime(TimeUtil.Time());//此时时间
        addOperationLogBean.setRequestType("v1.0.1");
        addOperationLogBean.save();

        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
        builder.setMessage(getString(R.string.update));
        builder.setTitle(getString(R.string.prompt));
        // Not cancelable, so only the confirm button closes the dialog.
        builder.setCancelable(false);
        //点击确认按钮后关闭对话框
        builder.setPositiveButton(getString(R.string.confirm),
                (dialog, which) -> dialog.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // All BLE connections are stopped before super.onDestroy, then the receiver and the timer
        // are removed. The timer's Handler would otherwise keep this activity referenced.
        JniBluetoothManager.getInstance().stopAllConnect();
        super.onDestroy();
        if (mReceiverRegistered) {
            unregisterReceiver(mReceiver);
            mReceiverRegistered = false;
        }
        if (mHandler != null) {
            //移除定时上传日志的任务
            mHandler.removeCallbacks(uploadLogsRunnable);
        }
    }

    private boolean mReceiverRegistered = false;

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only ACTION_STATE_CHANGED is registered. An intent without EXTRA_STATE reads as 0,
            // which matches no case and is ignored.
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_OFF:
                            Log.e("BroadcastReceiver", "STATE_OFF");
                            mTvStatus.setText("请打开蓝牙");
                            break;
                        case BluetoothAdapter.STATE_ON:
                            Log.e("BroadcastReceiver", "STATE_ON");
                            mTvStatus.setText(R.string.tv_status2);
                            // Turning Bluetooth back on cancels any manual-connection mode and
                            // reconnects with the cached white list.
                            manualConnection = "";
                            //重开状态重新连接
                            List<WhiteListBean> whiteListBeans = SQLite.select().from(WhiteListBean.class).queryList();
                            JniBluetoothManager.getInstance().connectBle(whiteListBeans, "connection");
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            Log.e("BroadcastReceiver", "TURNING_ON");
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            Log.e("BroadcastReceiver", "STATE_TURNING_OFF");
                            break;
                    }
                    break;
            }
        }
    };

    @Receive(value = "HOMEFAULTCODE_ERROR")
    public void onHomeFaultCodeError() {
        // A failed fault-code sync still moves on to the white-list request, so the HUD is always
        // dismissed by a white-list handler.
        mPresenter.WhiteList();
    }

    @Receive(value = "HOMEFAULTCODE_SUCCESS")
    public void onEvent(BaseReponse<List<FaultCodeBean>> codeBaseReponse) {
        Log.d("onEvent更新故障代码表: ", codeBaseReponse.getCode());
        // On "200" a "自动同步数据" log is saved and the FaultCodeBean table is replaced with the
        // response data in one transaction. Either way the message is kept and the white-list
        // request follows.
        if ("200".equals(codeBaseReponse.getCode())) {
            message = codeBaseReponse.getMessage();

            AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
            addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());//工号
            addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());//名称
            addOperationLogBean.setLogName("自动同步数据");
            addOperationLogBean.setRequestType(TimeUtil.Time());//此时时间
            addOperationLogBean.setCreateTime(TimeUtil.Time());//此时时间
            addOperationLogBean.setFunctionId("updateDict");
            addOperationLogBean.setResponseType("True");
            addOperationLogBean.save();

            FaultCodeBean existingFaultCode = SQLite.select().from(FaultCodeBean.class).querySingle();
            // The old rows are cleared first, so the saves below leave only the server's fault
            // codes in the table.
            if (existingFaultCode != null) {
                SQLite.delete().from(FaultCodeBean.class).execute();
            }
            FlowManager.getDatabase(DataBase.class)
                    .executeTransaction(new ProcessModelTransaction.Builder<BaseModel>(BaseModel::save).
                            addAll(codeBaseReponse.getData()).build());
            mPresenter.WhiteList();
        } else {
            message = codeBaseReponse.getMessage();
            mPresenter.WhiteList();
        }
    }

    /**
     * True only when called from the thread that owns the main looper.
     */
    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @Receive(value = "WHITELIST_ERROR")
    public void onWhiteListError() {
        progressHUD.dismiss();
        List<WhiteListBean> whiteListBeans = SQLite.select().from(WhiteListBean.class).queryList();
        JniBluetoothManager.getInstance().connectBle(whiteListBeans, "connection");
        ToastUtils.showToast(getString(R.string.msg_no_network));
    }

    @Receive(value = "WHUTELIST")
    public void whiteList(BaseReponse<List<WhiteListBean>> listBaseReponse) {
        // On "200" the cached white list is wiped and replaced with the response data. On other
        // codes the old cache is kept. Both branches toast the fault-code message together with
        // this one.
        if ("200".equals(listBaseReponse.getCode())) {
            ToastUtils.showToast(message + "\n" + listBaseReponse.getMessage());
            WhiteListBean whiteListBean = SQLite.select().from(WhiteListBean.class).querySingle();
            // 得到后先去删除原有缓存的列表
            if (whiteListBean != null) {
                SQLite.delete().from(WhiteListBean.class).execute();
            }
            progressHUD.dismiss();
            FlowManager.getDatabase(WhiteListDataBean.class)
                    .executeTransaction(new ProcessModelTransaction.Builder<BaseModel>(BaseModel::save).
                            addAll(listBaseReponse.getData()).build());
        } else {
            progressHUD.dismiss();
            ToastUtils.showToast(message + "\n" + listBaseReponse.getMessage());
        }
        // The table is read again after the replacement, so the connection uses the new list when
        // the sync worked and the old one when it did not.
        List<WhiteListBean> whiteListBeans = SQLite.select().from(WhiteListBean.class).queryList();
        Handler handler = new Handler();
        Runnable run = new Runnable() {
            @Override
            public void run() {
                JniBluetoothManager.getInstance().connectBle(whiteListBeans, "connection");
            }
        };
        // The connection starts 1000 ms later on the calling thread's looper.
        handler.postDelayed(run, 1000);
    }

    @Receive(value = "GENGGAI_MINGZI")
    public void GENGGAI_MINGZI() {
        // time1 is read just before the second TimeUtil.Time() call, so the logged interval covers
        // only the gap between these two back-to-back readings. A parse failure leaves it at 0.
        String time1 = TimeUtil.Time();
        int i1 = 0;
        try {
            i1 = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(time1));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
        addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());//工号
        addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());//名称
        addOperationLogBean.setLogName("蓝牙改名");
        addOperationLogBean.setCreateTime("");
        addOperationLogBean.setFunctionId("bleNameChange");
        addOperationLogBean.setInterfaceTime(i1 + "");//间隔时间
        addOperationLogBean.setRequestType(EleConnectStatus.getInstance().getBleName());//蓝牙名称
        // Reads the MAC from the current BLE device; getBleDevice() must be non-null when this
        // event arrives.
        addOperationLogBean.setResponseType(EleConnectStatus.getInstance().getBleDevice().getMac());//蓝牙MAC
        addOperationLogBean.save();
    }

    @Receive(value = "Bluetooth_CPUCODE")
    public void Bluetooth_CPUCODE(String date) {
        // Expects at least four comma-separated fields, and acts only when the first is "0". Field
        // 1 is parsed as hexadecimal and stored in decimal (for example "1A" becomes "26"), field
        // 2 becomes softwareNo and field 3 becomes eleTypeFlag. With fewer than four fields,
        // get(3) throws.
        List<String> strings = StringUtil.parseStringToList(date, ",");
        if (strings.get(0).equals("0")) {
            Integer shi = Integer.parseInt(strings.get(1), 16);
            SPutil.setString(this, "cpuCode", shi + "");
            SPutil.setString(this, "softwareNo", strings.get(2) + "");
            SPutil.setString(this, "eleTypeFlag", strings.get(3) + "");
            int i1 = 0;
            try {
                // Time from the CONNECT status (p1Time) to this report; 0 if either stamp fails to
                // parse.
                i1 = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(p1Time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The list is rebuilt from the cached permissions. Unlike getAuthority it includes
            // "内存写入", and the floor table is again left out for MAINTAENANCE and REPAIR.
            bluetoothList.clear();
            if (jurisdictionInfos != null && jurisdictionInfos.size() > 0) {
                for (UserAuthority.JurisdictionInfo jurisdictionInfo : jurisdictionInfos) {
                    switch (jurisdictionInfo.getJurisdictionCode()) {

                        case "READ_AND_WRITE_FLASH":
                            bluetoothList.add("读写Flash");
                            break;
                        case "PLATE_VERIFICATION":
                            bluetoothList.add("印版验证");
                            break;
                        case "SET_THE_CLOCK":
                            bluetoothList.add("设置时钟");
                            break;
                        case "PROGRAM_INFORMATION":
                            bluetoothList.add("程序信息");
                            break;
                        case "OPERATING_STATISTICS":
                            bluetoothList.add("运行统计数据");
                            break;
                        case "ERROR_CODE":
                            bluetoothList.add("故障代码");
                            break;
                        case "ELE200_STATUS":
                            bluetoothList.add("ELE200状态");
                            break;
                        case "FLOOR_PRESET_TABLE":
                            if (UserStorage.getInstance().getUser().getRole().equals("MAINTAENANCE") ||
                                    UserStorage.getInstance().getUser().getRole().equals("REPAIR")) {

                            } else {
                                bluetoothList.add("楼层预置表");
                            }
                            break;
                        case "READ_MEMORY":
                            bluetoothList.add("读取内存");
                            break;
                        case "READ_WRITE_MEMORY":
                            bluetoothList.add("内存写入");
                            break;
                        case "PARAMETER_WRITE":
                            bluetoothList.add("参数写入");
                            break;
                        case "FAULT_RECORD":
                            bluetoothList.add("故障记录");
                            break;

                    }
                }
            }
            // When no permission produced a label, the same eleven defaults as checkFeatures are
            // used, so the grid is not left empty.
            if (bluetoothList.size() <= 0) {
                bluetoothList.add("读写Flash");
                bluetoothList.add("印版验证");
                bluetoothList.add("设置时钟");
                bluetoothList.add("程序信息");
                bluetoothList.add("运行统计数据");
                bluetoothList.add("故障代码");
                bluetoothList.add("ELE200状态");
                bluetoothList.add("楼层预置表");
                bluetoothList.add("读取内存");
                bluetoothList.add("参数写入");
                bluetoothList.add("故障记录");
            }

            //根据cpuCode与电梯系统标记确定显示的功能
            if (shi == 0b1100001010 || shi == 0b10101111 || shi == 0b10101001 || shi == 0b10101010 || shi == 0b10101110 || shi == 0b10101011 || shi == 0b10101100 || shi == 0b11010000) {
                //隐藏ELE200状态,楼层预置表
                if (bluetoothList.contains("ELE200状态")) {
                    bluetoothList.remove("ELE200状态");
                }
                if (bluetoothList.contains("楼层预置表")) {
                    bluetoothList.remove("楼层预置表");
                }

            } else if (shi == 0b11000001 || shi == 0b11000011 || shi == 0b11000101 || shi == 0b11000010 || shi == 0b11000001 || shi == 0b11010000) {
                //显示印版验证,设置时钟,运行统计
                bluetoothList.add("调试采集");
            } else if (shi == 0b1110000 || shi == 0b1110001 || shi == 0b10100000) {
                //隐藏印版验证,ELE200状态,楼层预置表
                if (bluetoothList.contains("印版验证")) {
                    bluetoothList.remove("印版验证");
                }
                if (bluetoothList.contains("ELE200状态")) {
                    bluetoothList.remove("ELE200状态");
                }
                if (bluetoothList.contains("楼层预置表")) {
                    bluetoothList.remove("楼层预置表");
                }

            } else {
                if (strings.get(3).equals("1")) {
                    if (bluetoothList.contains("印版验证")) {
                        bluetoothList.remove("印版验证");
                    }
                    if (bluetoothList.contains("设置时钟")) {
                        bluetoothList.remove("设置时钟");
                    }
                    if (bluetoothList.contains("运行统计数据")) {
                        bluetoothList.remove("运行统计数据");
                    }
                    if (bluetoothList.contains("故障代码")) {
                        bluetoothList.remove("故障代码");
                    }
                    if (bluetoothList.contains("参数写入")) {
                        bluetoothList.remove("参数写入");
                    }
                    if (bluetoothList.contains("故障记录")) {
                        bluetoothList.remove("故障记录");
                    }
                    if (bluetoothList.contains("ELE200状态")) {
                        bluetoothList.remove("ELE200状态");
                    }
                    if (bluetoothList.contains("楼层预置表")) {
                        bluetoothList.remove("楼层预置表");
                    }

                } else if (strings.get(3).equals("2") && shi == 0b11100000) {
                    if (bluetoothList.contains("印版验证")) {
                        bluetoothList.remove("印版验证");
                    }
                    if (bluetoothList.contains("故障记录")) {
                        bluetoothList.remove("故障记录");
                    }
                    if (bluetoothList.contains("ELE200状态")) {
                        bluetoothList.remove("ELE200状态");
                    }
                    if (bluetoothList.contains("楼层预置表")) {
                        bluetoothList.remove("楼层预置表");
                    }
                }
            }
            // The filtered list is pushed to the adapter in every branch, and a "印板连接" log row is
            // saved with the CPU code read back from preferences.
            bluetoothListAdapter.setBluetoothList(bluetoothList);
            cpuCode = SPutil.getString(this, "cpuCode", cpuCode);
            AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
            addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());//工号
            addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());//名称
            addOperationLogBean.setLogName("印板连接");
            addOperationLogBean.setFunctionId("connPcb");
            addOperationLogBean.setCreateTime(p1Time);
            addOperationLogBean.setInterfaceTime(i1 + "");//间隔时间
            addOperationLogBean.setBluetoothMac(EleConnectStatus.getInstance().getBleDevice().getMac());
            addOperationLogBean.setCpuCode(cpuCode + "");//CPU码
            addOperationLogBean.setSoftwareNo(strings.get(2) + "");//软件编号(cpu)
            addOperationLogBean.save();
        }
    }

    @Receive(value = "ManualConnection")
    public void ManualConnection(String string) {
        manualConnection = string;
        mTvStatus.setText(R.string.tv_status2);
    }

    @Receive(value = "BLE_CONNECT_STATUS")
    public void changeStatus(String status) {
        connectStatus = status;
        jurisdictionInfos = UserStorage.getInstance().getUserAuth();
        if ("SCAN".equals(status)) {
            bluetoothList.clear();
            bluetoothListAdapter.setBluetoothList(bluetoothList);
            mTvStatus.setText(R.string.tv_status2);
        } else if ("CONNECT".equals(status)) {//连接
            mTvStatus.setText(String.format(getResources().getString(R.string.tv_status5), EleConnectStatus.getInstance().getBleName()));
            //连接时间
            int i = 0;
            try {
                // The interval runs from activity setup (kaishilianjie), not from the scan, so
                // later reconnects log a growing interval.
                i = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(kaishilianjie));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
            addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());//工号
            addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());//名称
            addOperationLogBean.setLogName("蓝牙连接");
            addOperationLogBean.setFunctionId("connBle");
            addOperationLogBean.setCreateTime(kaishilianjie);
            addOperationLogBean.setInterfaceTime(i + "");//间隔时间
            addOperationLogBean.setResponseType("" + EleConnectStatus.getInstance().getBleDevice().getMac());//蓝牙MAC
            addOperationLogBean.save();
            // Start point for the interval logged when the CPU code report arrives.
            p1Time = TimeUtil.Time();
            mTvFeatures.setVisibility(View.GONE);
            // With the READ_AND_WRITE_FLASH permission the grid shows only "读写Flash" until the CPU
            // code report rebuilds it. Clearing inside the loop means duplicate entries still
            // leave a single label. Without that permission the list stays unchanged.
            if (jurisdictionInfos != null && jurisdictionInfos.size() > 0) {
                for (UserAuthority.JurisdictionInfo info : jurisdictionInfos) {
                    if (info.getJurisdictionCode().equals("READ_AND_WRITE_FLASH")) {
                        bluetoothList.clear();
                        bluetoothList.add("读写Flash");
                        bluetoothListAdapter.setBluetoothList(bluetoothList);
                    }
                }
            }
        } else if ("BIND_BAUD".equals(status)) {
            mTvStatus.setText(R.string.tv_status6);
            mTvFeatures.setVisibility(View.GONE);
        } else if ("DISCONNECT".equals(status)) {
            // The function grid is emptied on disconnect and stays empty until the next connection
            // rebuilds it.
            mTvFeatures.setVisibility(View.VISIBLE);
            bluetoothList.clear();
            bluetoothListAdapter.setBluetoothList(bluetoothList);
            //手动状态不会去连接
            if (manualConnection.equals("")) {
                mTvStatus.setText(R.string.tv_status3);
                List<WhiteListBean> whiteListBeans = SQLite.select().from(WhiteListBean.class).queryList();
                JniBluetoothManager.getInstance().connectBle(whiteListBeans, "connection");
            } else {
                mTvStatus.setText("手动介入蓝牙连接，自动连接功能关闭，正在连接中...");
            }
        }
    }
}
