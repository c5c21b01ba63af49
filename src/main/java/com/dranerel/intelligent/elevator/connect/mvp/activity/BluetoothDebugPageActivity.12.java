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
    private boolean read = false;
    String article1Debugg = "9,20028027,20028A04,20028A05,20028A06,20028211,20028A01,20028001,20004C2E,20004C30";
    int changeState = 0;
    private List<String> logList = new ArrayList<>();
    LogAdapter logAdapter;
    String debugContent = "";

    // Handles the unilateral static brake torque check steps of the debug flow: reads the status
    // strings, advances the check state, appends log entries and requests the next data read.
    private void BrakeUnilateralStaticTorque(List<String> strings) {
        // Index 0 is never read here, so the fields start at index 1 and the list must hold at
        // least seven entries.
        String SET1SET0 = strings.get(1);//目前SET1-8,SET0-7
        String LED1 = strings.get(2);//LED1
        String LED2 = strings.get(3);//LED2
        String LED3 = strings.get(4);//LED3
        String RUNMODE = strings.get(5);//目前运行模式
        String BLINK = strings.get(6);//闪烁模式

        switch (changeState) {
            case 0: {
                //判断是否为检修模式且是否为抱闸单侧静态力矩确认检测
                if (RUNMODE.equals("09") && SET1SET0.equals("42")) {
                    //进入抱闸单侧静态力矩确认检测模块
                    if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("即将开始抱闸单边静态力矩确认检测")) {
                        logList.add(TimeUtil.Time() + "  即将开始抱闸单边静态力矩确认检测");
                        logAdapter.setList(logList);
                    }
                    // State 1 is set only after the log's newest entry is this message, so from
                    // state 1 onward the log is never empty when the newest entry is read.
                    changeState = 1;
                } else {
                    if (RUNMODE.equals("09")) {
                        if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("进入检修模式")) {
                            logList.add(TimeUtil.Time() + "  进入检修模式");
                            logAdapter.setList(logList);
                        }
                        // If only one of the two conditions holds, the state stays at 0 and only
                        // the matching hint is logged.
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
                // Every state ends by requesting the same read again, which keeps the polling
                // going. The leading 9 matches the nine addresses that follow.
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
                // Joins the three parsed LED values, e.g. "0", "3", "7" gives "037".
                String aa = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                if (RUNMODE.equals("09") && SET1SET0.equals("42") && BluetoothDataUtil.ledDataPars(LED3).equals("E") && BLINK.equals("00")) {
                    // The count is part of the message, so each new count adds a new log entry.
                    if (!logList.get(logList.size() - 1).contains("正在显示曳引机编码器累计变化的脉冲数，为" + aa)) {
                        logList.add(TimeUtil.Time() + "  正在显示曳引机编码器累计变化的脉冲数，为" + aa);
                        logAdapter.setList(logList);
                    }
                    changeState = 3;
                } else {
                    // Any other reading sends the flow to the success check in state 5, not back
                    // to state 2.
                    changeState = 5;//默认执行状态5
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            }
            case 3: {
                String aa = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                // Unlike states 0 to 2, states 3 and 4 do not check the run mode.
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
                    // The result is stored inside the duplicate guard, so repeated polls showing
                    // the same reading store it only once.
                    if (!logList.get(logList.size() - 1).contains("本次抱闸单边静态力矩确认失败!")) {
                        logList.add(TimeUtil.Time() + "  本次抱闸单边静态力矩确认失败!");
                        logAdapter.setList(logList);
                        debugContent = "{\"YX_DBZD\":\"NG\"}";
                        storeData("单臂制动力矩确认","NG",2,debugContent);
                    }
                    // The flow stays in state 4 while E keeps showing without blinking. Any other
                    // reading returns it to state 3.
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
                    // The flow stays in state 5 and keeps polling after the success result is
                    // stored.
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


}
