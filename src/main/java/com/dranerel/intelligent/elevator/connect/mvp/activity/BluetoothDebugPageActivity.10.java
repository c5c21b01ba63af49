package com.dranerel.intelligent.elevator.connect.mvp.activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.minedex.art.ble.JniBluetoothManager;
import com.minedex.art.mvp.BaseActivity;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.LogAdapter;
import com.dranerel.intelligent.elevator.connect.util.BluetoothDataUtil;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Debug page that follows a guided procedure one frame at a time. Each frame may advance the step
 * by one, appends each recognised message to the on-screen log once, and requests the next frame.
 */
public class BluetoothDebugPageActivity extends BaseActivity {

    RecyclerView log_rv;
    LogAdapter logAdapter;
    private List<String> logList = new ArrayList<>();
    /**
     * The first field, 9, equals the number of entries after it. The same string is sent as both
     * the text and the byte arguments of every request.
     */
    String article1Debugg = "9,20028027,20028A04,20028A05,20028A06,20028211,20028A01,20028001,20004C2E,20004C30";
    String debugContent="";
    private boolean read = false;
    /**
     * Step of the current procedure. Both handlers share this field and give it different
     * meanings. Neither handler sets it back to 0 once it has moved past state 0.
     */
    int changeState = 0;


    //    基准位置学习过程
    private void BenchmarkPositionLearnB(List<String> strings) {
        // Frame fields are read at indices 1 to 6 and index 0 is not read, so the list needs at
        // least seven entries.
        String SET1SET0 = strings.get(1);
        String LED1 = strings.get(2);
        String LED2 = strings.get(3);
        String LED3 = strings.get(4);
        String RUNMODE = strings.get(5);
        String BLINK = strings.get(6);

        // Every branch sets read and issues the same request again. Polling therefore continues in
        // every state, including the final ones, and removing the request from any branch stops
        // the procedure there.
        switch (changeState) {
            case 0:
                // Matches are exact and case-sensitive, so fields must arrive in the same form as
                // "2a" and "58".
                if (RUNMODE.equals("2a") && SET1SET0.equals("58")) {
                    // A message is added only if the newest entry does not already contain it.
                    // This stops repeated identical frames from flooding the log; entries start
                    // with a timestamp, hence contains rather than equals.
                    if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("即将开始基准位置学习，请确认电梯轿厢停靠于下终端层")) {
                        logList.add(TimeUtil.Time() + "  即将开始基准位置学习，请确认电梯轿厢停靠于下终端层");
                        logAdapter.setList(logList);
                    }
                    // Reaching state 1 means the log holds at least one entry. Later states rely
                    // on this when they read the last entry without a size check.
                    changeState = 1;
                }else{
                    // Both checks can log on the same frame. In every case the state stays 0 until
                    // both fields match together.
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
                // The three parsed LED digits are joined as text, e.g. "F", "0" and "1" give
                // "F01".
                String floor3 = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                if (RUNMODE.equals("2a") && SET1SET0.equals("58") && BluetoothDataUtil.ledDataPars(LED1).equals("F") && BLINK.equals("00")) {
                    if (!logList.get(logList.size() - 1).contains("显示当前同步楼层，为" + floor3 + " 标志出暂存状态")) {
                        logList.add(TimeUtil.Time() + "  显示当前同步楼层，为" + floor3 + " 标志出暂存状态");
                        logAdapter.setList(logList);
                        // This runs only when the line is newly added, so repeated frames store
                        // once. debugContent is passed with whatever value it currently holds.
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
                String floor2 = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                if (RUNMODE.equals("2a") && SET1SET0.equals("58")) {
                    // There are three exits. A reading whose first digit is neither F nor E goes
                    // to 4, "Er1" goes to 5 and "Er2" goes to 6. The same distance line is logged
                    // in all three.
                    if (!BluetoothDataUtil.ledDataPars(LED1).equals("F") && !BluetoothDataUtil.ledDataPars(LED1).equals("E") && BLINK.equals("03")) {
                        if (!logList.get(logList.size() - 1).contains("基准开关位置距离底楼平层位置的距离为" + floor2)) {
                            logList.add(TimeUtil.Time() + "    基准开关位置距离底楼平层位置的距离为" + floor2);
                            logAdapter.setList(logList);
                        }
                        changeState = 4;
                    } else if (BluetoothDataUtil.ledDataPars(LED1).equals("E") && BluetoothDataUtil.ledDataPars(LED2).equals("r") && BluetoothDataUtil.ledDataPars(LED3).equals("1") && BLINK.equals("03")) {
                        if (!logList.get(logList.size() - 1).contains("基准开关位置距离底楼平层位置的距离为" + floor2)) {
                            logList.add(TimeUtil.Time() + "    基准开关位置距离底楼平层位置的距离为" + floor2);
                            logAdapter.setList(logList);
                        }
                        changeState = 5;
                    } else if (BluetoothDataUtil.ledDataPars(LED1).equals("E") && BluetoothDataUtil.ledDataPars(LED2).equals("r") && BluetoothDataUtil.ledDataPars(LED3).equals("2") && BLINK.equals("03")) {
                        if (!logList.get(logList.size() - 1).contains("基准开关位置距离底楼平层位置的距离为" + floor2)) {
                            logList.add(TimeUtil.Time() + "    基准开关位置距离底楼平层位置的距离为" + floor2);
                            logAdapter.setList(logList);
                        }
                        changeState = 6;
                    } else {
                        // Any other frame, including one without both mode fields matching, keeps
                        // waiting in state 3.
                        changeState = 3;
                    }
                } else {
                    changeState = 3;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309,  article1Debugg,
                        article1Debugg.getBytes());

                break;
            // States 4, 5 and 6 are final: each logs its result once and keeps polling without
            // changing state.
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
        // Keeps the newest entry visible after each frame.
        log_rv.scrollToPosition(logList.size() - 1);
    }

    //    自动学习功能的过程
    private void AutomaticPoleLearn(List<String> strings) {
        // Same frame layout as the reference-position procedure; index 0 is not read and at least
        // seven entries are needed.
        String SET1SET0 = strings.get(1);
        String LED1 = strings.get(2);
        String LED2 = strings.get(3);
        String LED3 = strings.get(4);
        String RUNMODE = strings.get(5);
        String BLINK = strings.get(6);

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
                String num2 = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                if (RUNMODE.equals("2a") && SET1SET0.equals("0d") && BLINK.equals("00")) {
                    if (!logList.get(logList.size() - 1).contains("正在显示当前的磁极位置，为" + num2)) {
                        logList.add(TimeUtil.Time() + "  正在显示当前的磁极位置，为" + num2);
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

                // Unlike the other steps, states 3 and 4 do not check RUNMODE, only SET1SET0, the
                // first LED digit and BLINK.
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

                // This leaves state 4 once the first digit is no longer P with BLINK "00", the
                // reverse of the P test that entered it.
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

                // This is the final state and it has no transition. The last-entry check keeps the
                // result from being logged or stored more than once.
                if (RUNMODE.equals("2a") && SET1SET0.equals("0d") && BLINK.equals("00")) {
                    if (!logList.get(logList.size() - 1).contains("本次自动模式磁极位置写入操作成功!")) {
                        logList.add(TimeUtil.Time() + "  本次自动模式磁极位置写入操作成功!");
                        logAdapter.setList(logList);
                        // Set before storeData so the stored record carries this result; the field
                        // keeps this value afterwards.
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
}
