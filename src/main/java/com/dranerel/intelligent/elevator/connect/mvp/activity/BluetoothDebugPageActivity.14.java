package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.minedex.art.ble.JniBluetoothManager;
import com.minedex.art.mvp.BaseActivity;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.BluetoothDebugPageAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.LogAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.DebuggingListBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.DebuggingListBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalDebuggingBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalDebuggingBean_Table;
import com.dranerel.intelligent.elevator.connect.util.BluetoothDataUtil;
import com.dranerel.intelligent.elevator.connect.util.StringUtil;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;

public class BluetoothDebugPageActivity extends BaseActivity {
    BluetoothDebugPageAdapter bluetoothDebugPageAdapter;
    LogAdapter logAdapter;
    RecyclerView rv;

    RecyclerView log_rv;
    /**
     * Set to true before every poll request.
     */
    private boolean read = false;
    //静态制动力矩调试
    String article1Debugg = "9,20028027,20028A04,20028A05,20028A06,20028211,20028A01,20028001,20004C2E,20004C30";
    private List<String> logList = new ArrayList<>();

    /**
     * Leaves the page only after the user confirms; cancelling keeps the data and the page open.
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

    private List<DebuggingListBean> debuggingListBeans = new ArrayList<>();

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    private String softwareNo = "";
    private String contractEleNo;

    String debugContent = "";//json调试结果

    /*
     * 静态制动力矩调试
     * 数据状态
     */
    private void ProcessControl(List<String> list) {

        String SET1SET0 = list.get(1);//开始设置

        String LED1 = list.get(2);//show数据高八位
        String LED2 = list.get(3);//show数据中间八位
        String LED3 = list.get(4);//show数据低八位
        String RUNMODE = list.get(5);//当前运动状态 09 检修
        String BLINK = list.get(6);//单双边令

        String show = "";
        switch (changeState) {
            case 1000:
                // A line is appended only when the last entry does not already contain it, so
                // repeated polls with the same status add no duplicates.
                if (logList.size() == 0
                        || !logList.get(logList.size() - 1).contains("等待调试")) {
                    logList.add(TimeUtil.Time() + "  " + "等待调试");
                    logAdapter.setList(logList);
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 0:
                // Only RUNMODE "09" together with SET1SET0 "01" starts the test; either one alone
                // just logs its mode and stays in state 0.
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
                // State 1 waits until LED1 is no longer "A" and BLINK is "00" or "02", then logs
                // the previous torque value shown on the LEDs.
                if (SET1SET0.equals("01")
                        && RUNMODE.equals("09")
                        && !BluetoothDataUtil.ledDataPars(LED1).equals("A")
                        && (BLINK.equals("00") || BLINK.equals("02"))) {

                    // The log list is never empty here, because state 1 is reached only after
                    // state 0 has made sure the last entry holds the start message.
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
                // An "E" in the low digit with BLINK "00" means failure (state 6). BLINK "01"
                // keeps waiting, and anything else moves on to reading the result (state 4).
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
                    changeState = 4;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 4:
                show = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3) + "";
                // State 4 advances only once LED1 reads "1" and BLINK is "00"; the logged value is
                // the new measurement.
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
                // The three LED digits are joined as text before parsing, so "1", "7", "5" give
                // "175", which passes as 175 > 160. Integer.parseInt throws NumberFormatException
                // if any digit parses to a letter such as "A" or "E".
                int basevalue = 160;
                if (SET1SET0.equals("01")
                        && RUNMODE.equals("09")
                        && (Integer.parseInt(show) > basevalue)
                ) {

                    if (!logList.get(logList.size() - 1).contains("成功且完成的标识位")) {
                        logList.add(TimeUtil.Time() + "  " + "成功且完成的标识位");
                        // show is written unquoted, so it becomes a JSON number, for example
                        // {"YX_JTZD":"OK","ZD_DS_JT_XS":175,"ZD_DS_JT_JG":"OK"}.
                        debugContent = "{" + "\"YX_JTZD\":\"OK\"," + "\"ZD_DS_JT_XS\":" + show + "," + "\"ZD_DS_JT_JG\":\"OK\"}";
                        storeData("静态制动力矩确认", "OK", 1, debugContent);
                    }
                } else {
                    // "完成的标识位" is also contained in "成功且完成的标识位", so once either line is logged
                    // this check fails and storeData runs only once while state 5 keeps polling.
                    if (!logList.get(logList.size() - 1).contains("完成的标识位")) {
                        logList.add(TimeUtil.Time() + "  " + "完成的标识位");
                        debugContent = "{" + "\"YX_JTZD\":\"OK\"," + "\"ZD_DS_JT_XS\":" + show + "," + "\"ZD_DS_JT_JG\":\"OK\"}";

                        storeData("静态制动力矩确认", "OK", 1, debugContent);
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
                        debugContent = "{" + "\"YX_JTZD\":\"NG\"," + "\"ZD_DS_JT_XS\":" + show + "," + "\"ZD_DS_JT_JG\":\"NG\"}";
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
     * Starts at 0, so the first reply goes straight to waiting for inspection mode and the test
     * switch.
     */
    int changeState = 0;

    /**
     * 保存调试结果
     */
    private List<LocalDebuggingBean> localDebuggingBeans = new ArrayList<>();

    /**
     * Writes one result row for the category named DebugCategoryName, replacing any existing rows.
     * Callers pass flag 1 with "OK" and flag 2 with "NG". The shown list is refreshed afterwards.
     */
    private void storeData(String DebugCategoryName, String type, int flag, String debugContent) {
        localDebuggingBeans = SQLite.select()
                .from(LocalDebuggingBean.class)
                .where(LocalDebuggingBean_Table.contractEleNo.eq(contractEleNo), LocalDebuggingBean_Table.debugCategoryName.eq(DebugCategoryName))
                .queryList();

        for (int i = 0; i < debuggingListBeans.size(); i++) {
            //遍历调试表
            if (debuggingListBeans.get(i).getDebugCategoryName().equals(DebugCategoryName)) {
                LocalDebuggingBean product = new LocalDebuggingBean();

                if (localDebuggingBeans.size() != 0) {
                    SQLite.delete(LocalDebuggingBean.class)
                            .where(LocalDebuggingBean_Table.debugCategoryName.eq(DebugCategoryName))
                            .execute();
                }
                // The id comes from the debug list item so that simulatedData can match the stored
                // row back to it.
                product.setId(debuggingListBeans.get(i).getId());
                product.setContractEleNo(debuggingListBeans.get(i).getContractEleNo());
                product.setDebugCategoryId(debuggingListBeans.get(i).getDebugCategoryId());
                product.setDebugCategoryName(debuggingListBeans.get(i).getDebugCategoryName());
                product.setOperationTime(StringUtil.getsCurrentTime());
                product.setDebugMethodId(debuggingListBeans.get(i).getDebugMethodId());
                product.setDiscriminantMethod(debuggingListBeans.get(i).getDiscriminantMethod());
                product.setUploadValuesFlag(debuggingListBeans.get(i).getUploadValuesFlag());
                product.setAutoFillFlag(debuggingListBeans.get(i).getAutoFillFlag());

                product.setDecideResult(type);
                product.setSoftwareStreamNum(softwareNo);
                product.setDebugContent(debugContent);
                product.setFlag(flag);
                product.save();

            }
        }
        simulatedData();
    }

    /*
     *  显示测试数据
     */
    private void simulatedData() {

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
        rv.setAdapter(bluetoothDebugPageAdapter);

    }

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
