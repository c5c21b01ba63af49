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

    LogAdapter logAdapter;
    RecyclerView log_rv;
    /**
     * Set before each 0x051D request in every state, including the final one, so the next reply is
     * treated as awaited.
     */
    private boolean read = false;
    /**
     * The leading 9 equals the number of addresses after it, so keep it in step if an address is
     * added or removed.
     */
    String article1Debugg = "9,20028027,20028A04,20028A05,20028A06,20028211,20028A01,20028001,20004C2E,20004C30";
    int changeState = 0;
    private List<String> logList = new ArrayList<>();
    String debugContent = "";

    /**
     * Needs at least 7 entries: index 0 is unused, and 1 to 6 are read as below, so a shorter list
     * throws.
     */
    private void RopeCompensationStudy(List<String> strings) {
        String SET1SET0 = strings.get(1);
        String LED1 = strings.get(2);
        String LED2 = strings.get(3);
        String LED3 = strings.get(4);
        String RUNMODE = strings.get(5);
        String BLINK = strings.get(6);
        // States 0 and 1 wait for learning to start, 2 picks the branch, 3 or 4 confirm it, 5 is
        // the run, and 6 is final with no way out. Each state ends by sending the same request
        // again.
        switch (changeState) {
            case 0:
                // The values are compared as exact lowercase strings, so "2A" would not match.
                if (RUNMODE.equals("2a") && SET1SET0.equals("07")) {
                    // A message is logged only when the last entry differs, so repeated identical
                    // replies add one line.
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
                JniBluetoothManager.getInstance().getData(0x051D, article1Debugg, article1Debugg.getBytes());
                break;
            case 1:
                // This joins the three digits as text, so "1", "0" and "2" give "102".
                String numLED = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                if (RUNMODE.equals("2a") && SET1SET0.equals("07") && BLINK.equals("00") && BluetoothDataUtil.ledDataPars(LED1).equals("F")) {
                    // No empty-list check is needed here: the list cannot be empty in states 1 to
                    // 6, because state 0 always logs before moving on and nothing shown removes
                    // entries.
                    if (!logList.get(logList.size() - 1).contains("当前电梯的楼层位置为" + numLED)) {
                        // The suffix does not break the duplicate check, since contains() only
                        // matches the prefix.
                        logList.add(TimeUtil.Time() + "  当前电梯的楼层位置为" + numLED + " 暂态标志位");
                        logAdapter.setList(logList);
                        // This runs only when a new floor line is logged.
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
                // LED3 chooses the branch: "0" leads to state 3 and "1" to state 4. Any other
                // value stays in state 2.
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


}
