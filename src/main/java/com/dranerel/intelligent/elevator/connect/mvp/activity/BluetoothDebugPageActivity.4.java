package com.dranerel.intelligent.elevator.connect.mvp.activity;
import android.support.v7.widget.RecyclerView;

import com.minedex.art.ble.JniBluetoothManager;
import com.minedex.art.mvp.BaseActivity;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.LogAdapter;
import com.dranerel.intelligent.elevator.connect.util.BluetoothDataUtil;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Debug page that runs the SETS function test by polling Bluetooth readings and logging each
 * recognised step to a RecyclerView.
 */
public class BluetoothDebugPageActivity extends BaseActivity {

    LogAdapter logAdapter;
    RecyclerView log_rv;

    /**
     * Set to true just before each new data request is sent.
     */
    private boolean read = false;
    String article1Debugg = "9,20028027,20028A04,20028A05,20028A06,20028211,20028A01,20028001,20004C2E,20004C30";
    /**
     * Current step of the SETS test: 0 waits for entry conditions, 1 to 13 follow the LED display
     * sequence, 14 is completed and 15 is failed.
     */
    int changeState = 0;
    /**
     * Shared with the adapter through setList after each append. It only grows, so the newest
     * entry is always the last element.
     */
    private List<String> logList = new ArrayList();
    String debugContent = "";

    /**
     * SETS function test state machine: checks the run mode, SET and LED values,
     * writes log entries and requests the next debug data.
     */
    private void FunctionSETS(List<String> strings) {
        // Expects at least seven entries; index 0 is not read here and indexes 1 to 6 map to SET,
        // the three LED digits, run mode and blink. A shorter list throws
        // IndexOutOfBoundsException before any state is handled.
        String SET1SET0 = strings.get(1);
        String LED1 = strings.get(2);
        String LED2 = strings.get(3);
        String LED3 = strings.get(4);
        String RUNMODE = strings.get(5);
        String BLINK = strings.get(6);
        // Each call handles one reading and advances by at most one state. Every branch ends by
        // requesting the next reading, so the sequence only moves forward as long as readings keep
        // arriving.
        switch (changeState) {
            case 0:
                // Both run mode "2a" and SET "56" must hold at once to start. If only one holds, a
                // hint for the missing condition is logged and the state stays 0. If neither
                // holds, nothing is logged.
                if (RUNMODE.equals("2a") && SET1SET0.equals("56")) {
                    // A message is appended only when the newest entry does not already contain
                    // it. Repeated readings in the same state therefore add one line, not one per
                    // poll. Only the last entry is compared, so a message can reappear after a
                    // different one.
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
                // The same request is sent in every state, with the debug address list passed both
                // as text and as its bytes.
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                log_rv.scrollToPosition(logList.size() - 1);
                break;
            case 1:
                // The three parsed LED digits are joined in LED1, LED2, LED3 order. For example,
                // "F", "0" and "3" give "F03", which becomes part of the logged text.
                String lCflowFloor1 = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                if (RUNMODE.equals("2a") && SET1SET0.equals("56") && BluetoothDataUtil.ledDataPars(LED1).equals("F") && BLINK.equals("00")) {
                    if (!logList.get(logList.size() - 1).contains("当前电梯的楼层位置为" + lCflowFloor1 + "标志出暂存状态")) {
                        logList.add(TimeUtil.Time() + "  当前电梯的楼层位置为" + lCflowFloor1 + "标志出暂存状态");
                        logAdapter.setList(logList);
                        // Runs only when the message is newly appended, so a repeated reading in
                        // this state does not store the data again.
                        storeData("SETS功能", "", 3, debugContent);

                    }
                    // Moving to 2 happens even when the message was already the newest entry,
                    // because the transition depends only on the reading.
                    changeState = 2;
                } else {
                    changeState = 1;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                log_rv.scrollToPosition(logList.size() - 1);
                break;
            case 2:
                String lCflowFloor2 = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                if (RUNMODE.equals("2a") && SET1SET0.equals("56") && !BluetoothDataUtil.ledDataPars(LED1).equals("F") && BLINK.equals("00")) {
                    if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("正在显示轿厢速度，为" + lCflowFloor2 + "，接下来请登记终端层命令让电梯运行")) {
                        logList.add(TimeUtil.Time() + "  正在显示轿厢速度，为" + lCflowFloor2 + "，接下来请登记终端层命令让电梯运行");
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
                // A nonzero LED3 moves the sequence to 4, and case 4 then waits for LED3 to read
                // "0". The two states form a nonzero-then-zero sequence on the same digit.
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
                String lCdistance = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                // LED3 "E" continues the normal sequence. LED2 "E" with LED3 "1" or "2" jumps
                // straight to 15, the failure result. Any other reading keeps waiting in 5.
                if (RUNMODE.equals("2a") && SET1SET0.equals("56") && BluetoothDataUtil.ledDataPars(LED3).equals("E") && BLINK.equals("00")) {
                    if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("正在显示触发速度，为" + lCdistance + "mm/s")) {
                        logList.add(TimeUtil.Time() + "  正在显示触发速度，为" + lCdistance + "mm/s");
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
                String lCTriggerDistance = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                // Moving to 7 needs LED1 to equal both "E" and "P" in the same reading.
                if (RUNMODE.equals("2a") && SET1SET0.equals("56") && BluetoothDataUtil.ledDataPars(LED1).equals("E") && BluetoothDataUtil.ledDataPars(LED1).equals("P") && BLINK.equals("00")) {
                    if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("正在显示电梯的位置，为" + lCTriggerDistance + "（mm）。")) {
                        logList.add(TimeUtil.Time() + "  正在显示电梯的位置，为" + lCTriggerDistance + "（mm）。");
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
                String lCdate = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                if (RUNMODE.equals("2a") && SET1SET0.equals("56") && BluetoothDataUtil.ledDataPars(LED1).equals("P") && BLINK.equals("00")) {
                    if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("正在显示电梯的距离，为" + lCdate + "（mm）。")) {
                        logList.add(TimeUtil.Time() + "  正在显示电梯的距离，为" + lCdate + "（mm）。");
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
                // Cases 7 to 13 alternate between waiting for a marker in LED1 ("P", "d", "b") and
                // waiting for it to be replaced by a value. This lets each displayed value be
                // logged after its marker has shown.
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
                // Cases 12 and 13 test the same LED1 "b" condition, so a run of "b" readings
                // passes through both, one reading each.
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
            // Terminal state: changeState is not changed here, so polling continues but only the
            // completion message is kept, logged once.
            case 14:
                String lCofset = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("本次SETS功能测试完成")) {
                    logList.add(TimeUtil.Time() + "  本次SETS功能测试完成");
                    logAdapter.setList(logList);
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                log_rv.scrollToPosition(logList.size() - 1);
                break;
            // Terminal failure state, reached only from 5. Like 14, it never leaves, and the
            // failure message is logged once.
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
            // Any other value only keeps polling. No state handled above sets a value outside 0 to
            // 15.
            default:
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                log_rv.scrollToPosition(logList.size() - 1);
                break;
        }

    }

}
