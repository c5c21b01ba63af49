package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.support.v7.widget.RecyclerView;

import com.minedex.art.ble.JniBluetoothManager;
import com.minedex.art.mvp.BaseActivity;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.LogAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.DebuggingListBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalDebuggingBean;
import com.dranerel.intelligent.elevator.connect.util.BluetoothDataUtil;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import java.util.ArrayList;
import java.util.List;

public class BluetoothDebugPageActivity extends BaseActivity {
    private String contractEleNo;
    LogAdapter logAdapter;
    RecyclerView log_rv;
    private List<LocalDebuggingBean> localDebuggingBeans = new ArrayList<>();
    private boolean read = false;
    String article1Debugg = "9,20028027,20028A04,20028A05,20028A06,20028211,20028A01,20028001,20004C2E,20004C30";
    /**
     * Shared by both switch blocks and kept between calls, so switching LedFlag continues from the
     * other mode's state number.
     */
    int changeState = 0;
    private List<String> logList = new ArrayList<>();
    String debugContent = "";

    //空载称量值写入调试的状态处理
    private void NoloadSaidValueWritten(List<String> debugArray, int LedFlag) {
        //设1设0
        String SET1SET0 = debugArray.get(1);
        // debugArray needs at least 10 elements, since index 9 is read. Index 7 is not used.
        String LED1 = debugArray.get(2);
        String LED2 = debugArray.get(3);
        String LED3 = debugArray.get(4);
        //电梯运行模式
        String RUNMODE = debugArray.get(5);
        //闪烁状态
        String BLINK = debugArray.get(6);
        String MON0 = debugArray.get(8);
        String MON1 = debugArray.get(9);

        // LedFlag 1 runs the write sequence. Any other value runs the read-back display sequence.
        if (LedFlag == 1) {
            switch (changeState) {
                case 0:      //0.等待进入空载称量值写入模式
                    //条件：非自动运行模式且设1设0为02
                    if (!RUNMODE.equals("2a") && SET1SET0.equals("02")) {
                        // Only the newest log entry is checked, so polls that repeat a state add
                        // no new line. Two messages that alternate can still each be logged again.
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
                        // Only reached when RUNMODE is "2a", because SET1SET0 is "02" and the
                        // first condition failed. The state stays 0 here.
                        if (SET1SET0.equals("02")){
                            if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("进入空载称量值写入模式")) {
                                logList.add(TimeUtil.Time() + "  进入空载称量值写入模式");
                                logAdapter.setList(logList);
                            }
                            changeState = 0;
                        }
                    }
                    read = true;
                    // Every branch, including default, sets read and sends the same getData
                    // request. A branch without it would request no further data.
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                    break;
                case 1:      //1.显示当前秤值
                    // The weight text is the three parsed LED digits joined. For example, digits
                    // parsing to "1", "2" and "3" give "123".
                    String logupWeightStr = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                    //显示当前秤值后进入状态2
                    if (!RUNMODE.equals("2a") && SET1SET0.equals("02") && !BluetoothDataUtil.ledDataPars(LED1).equals("A") && BLINK.equals("00")) {
                        // The state stays 1 while the first digit parses to "A", BLINK is not
                        // "00", or the mode conditions fail.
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
                        // The state moves from 3 to 4 only after BLINK returns to "00" following
                        // the "01" seen in state 2.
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
                // State 4 and any unknown value only keep polling. Nothing here resets changeState
                // to 0.
                default:      //写入完成或其他状态，继续读取
                    read = true;
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                    break;
            }
        } else {
            switch (changeState) {
                case 0:       //0.等待调试
                    String logupWeightStr = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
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
                    // Besides "A", a first digit parsing to "d" also keeps the state at 1.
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
                    // This guard also wraps the database query and store, so the result is saved
                    // once on entering state 2. State 2 never changes state itself, so later calls
                    // in this state only poll again.
                    if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("本次电梯空载秤值显示完毕！")) {
                        logList.add(TimeUtil.Time() + "  本次电梯空载秤值显示完毕！");
                        logAdapter.setList(logList);
                        // This local list shadows the field of the same name; the field is not
                        // updated.
                        List<LocalDebuggingBean> localDebuggingBeans = SQLite.select()
                                .from(LocalDebuggingBean.class)
                                .where(DebuggingListBean_Table.contractEleNo.eq(contractEleNo))
                                .queryList();
                        // storeData runs once per matching row, so duplicate rows store the same
                        // result more than once. A row whose category name is null throws here.
                        for (int i = 0; i < localDebuggingBeans.size(); i++) {
                            if (localDebuggingBeans.get(i).getDebugCategoryName().equals("空载称量值写入")) {
                                // Written to the field so a later write-mode finish at state 3
                                // stores this JSON instead of the initial empty string.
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
            // Only the read-back sequence scrolls the log to its newest entry.
            log_rv.scrollToPosition(logList.size() - 1);
        }
    }
}
