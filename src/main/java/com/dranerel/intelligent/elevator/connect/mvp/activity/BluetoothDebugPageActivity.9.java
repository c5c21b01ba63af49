package com.dranerel.intelligent.elevator.connect.mvp.activity;
import android.support.v7.widget.RecyclerView;

import com.minedex.art.ble.JniBluetoothManager;
import com.minedex.art.mvp.BaseActivity;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.LogAdapter;
import com.dranerel.intelligent.elevator.connect.util.BluetoothDataUtil;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import java.util.ArrayList;
import java.util.List;

public class BluetoothDebugPageActivity extends BaseActivity {

    RecyclerView log_rv;
    LogAdapter logAdapter;
    private boolean read = false;
    /**
     * The leading 9 matches the number of addresses listed after it.
     */
    String article1Debugg = "9,20028027,20028A04,20028A05,20028A06,20028211,20028A01,20028001,20004C2E,20004C30";
    /**
     * 基准位置学习流程的当前步骤
     */
    int changeState = 0;
    private List<String> logList = new ArrayList<>();

    /**
     * Advances the base-position learning flow by at most one step per received frame. strings
     * must hold at least seven entries (indices 1 to 6 are read). Every branch, including no
     * change, sends the same data request again, so each reply drives the next call.
     */
    private void BenchmarkPositionLearnC(List<String> strings) {
        String SET1SET0 = strings.get(1);
        String LED1 = strings.get(2);
        String LED2 = strings.get(3);
        String LED3 = strings.get(4);
        String RUNMODE = strings.get(5);
        String BLINK = strings.get(6);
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
                // Joins the parsed characters of the three LED digits into one display string,
                // e.g. "F", "0", "1" → "F01".
                led = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                if (RUNMODE.equals("2a") && SET1SET0.equals("58")) {
                    //LED1显示F且不闪烁时显示的是当前同步楼层
                    if (BluetoothDataUtil.ledDataPars(LED1).equals("F") && BLINK.equals("00")) {
                        // The text includes the displayed floor, so a different floor adds a new
                        // line. storeData runs only when a line is added.
                        if (!logList.get(logList.size() - 1).contains("显示当前同步楼层，为" + led + " 标志出暂存状态")) {
                            logList.add(TimeUtil.Time() + "  显示当前同步楼层，为" + led + " 标志出暂存状态");
                            logAdapter.setList(logList);
                            storeData("基准位置学习", "", 3, debugContent);
                        }
                        changeState = 2;
                    } else {
                        // If the LED is not yet F with blink 00, the flow waits in state 1 and
                        // polls again.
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
                // The distance must lie strictly between 40 and 60, so 41 to 59 pass and 40 or 60
                // go to state 7. The three LED characters are parsed as a decimal number, e.g.
                // "0","5","0" → "050" → 50. On success changeState stays 4, so later frames
                // re-check and the dedupe keeps a single success line.
                if (RUNMODE.equals("2a") && SET1SET0.equals("58") && !BluetoothDataUtil.ledDataPars(LED1).equals("F") && !BluetoothDataUtil.ledDataPars(LED1).equals("03") && BLINK.equals("1") && Integer.parseInt(led) > 40 && Integer.parseInt(led) < 60) {
                    if (!logList.get(logList.size() - 1).contains("本次基准位置学习操作成功完成")) {
                        logList.add(TimeUtil.Time() + "    本次基准位置学习操作成功完成");
                        logAdapter.setList(logList);
                    }
                } else {
                    // Any frame that fails the check, including one that has left mode 2a/58,
                    // moves the flow to state 7.
                    changeState = 7;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            // States 5, 6 and 7 never set changeState, so the flow stays there and only keeps
            // polling.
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
        // Keeps the newest log line in view after every frame.
        log_rv.scrollToPosition(logList.size() - 1);
    }

    String debugContent = "";
}
