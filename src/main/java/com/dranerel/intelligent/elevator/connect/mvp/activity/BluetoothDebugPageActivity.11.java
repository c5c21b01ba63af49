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
 * Debug page that walks the brake dynamic torque test by polling the controller and logging each
 * step it recognises.
 */
public class BluetoothDebugPageActivity extends BaseActivity {

    /**
     * Request list sent with every poll; the leading 9 is followed by nine comma-separated
     * entries.
     */
    String article1Debugg = "9,20028027,20028A04,20028A05,20028A06,20028211,20028A01,20028001,20004C2E,20004C30";
    //是否读取数据
    private boolean read = false;
    //检测流程的当前步骤（同一提示只在最后一条日志不同时显示一次）
    int changeState = 0;

    private List<String> logList = new ArrayList<>();
    LogAdapter logAdapter;
    RecyclerView log_rv;
    String debugContent = "";


    /**
     * Expects at least seven entries, since indices 1 to 6 are read with no size check. Every path
     * requests the same data again, so each response moves the state machine at most one step.
     */
    private void Brakedynamictorquetest(List<String> debugArryList){
        //机器状态
        String SET1SET0 = debugArryList.get(1);
        String LED1 = debugArryList.get(2);
        String LED2 = debugArryList.get(3);
        String LED3 = debugArryList.get(4);
        String RUNMODE = debugArryList.get(5);
        String BLINK = debugArryList.get(6);

        String DISTANCE = "";

        // States run 0, 1, 2, 3, then 7 and 4. States 5 (failed) and 6 (OK) never change
        // changeState, so they repeat on every frame and nothing in this method leaves them.
        switch (changeState) {
            //判断是否进入检修模式及抱闸动态力矩检测模式
            case 0:
                // Both flags must hold in the same frame to move on. Either one alone is only
                // logged, and the step stays at 0.
                if(RUNMODE.equals("09") && SET1SET0.equals("0b")){
                    // 最后一条日志不是该提示时才添加
                    if(logList.size() == 0 || !logList.get(logList.size() - 1).contains("即将开始抱闸动态力矩检测")){
                        logList.add(TimeUtil.Time() + "  即将开始抱闸动态力矩检测");
                        logAdapter.setList(logList);
                    }
                    changeState = 1;
                }else{
                    if(RUNMODE.equals("09")){
                        // 最后一条日志不是该提示时才添加
                        if(logList.size() == 0 || !logList.get(logList.size() - 1).contains("进入检修模式")){
                            logList.add(TimeUtil.Time() + "  进入检修模式");
                            logAdapter.setList(logList);
                        }
                        changeState = 0;
                    }
                    if(SET1SET0.equals("0b")){
                        // 最后一条日志不是该提示时才添加
                        if(logList.size() == 0 || !logList.get(logList.size() - 1).contains("进入抱闸动态力矩检测模式")){
                            logList.add(TimeUtil.Time() + "  进入抱闸动态力矩检测模式");
                            logAdapter.setList(logList);
                        }
                        changeState = 0;
                    }
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;

            //检查抱闸力矩检测状态
            case 1:
                // 正在显示当前楼层
                String LED = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                // From here on logList is never empty, because state 1 is only reached after case
                // 0 has added or found its entry. The floor text always starts with F, since LED1
                // must parse to "F"; digits "F","1","2" give "F12".
                if(SET1SET0.equals("0b") && RUNMODE.equals("09") && BluetoothDataUtil.ledDataPars(LED1).equals("F") && BLINK.equals("00")){
                    // 最后一条日志不是该提示时才添加
                    if(!logList.get(logList.size() - 1).contains("正在显示当前电梯同步楼层，为" + LED)){
                        logList.add(TimeUtil.Time() + "  正在显示当前电梯同步楼层，为" + LED);
                        logAdapter.setList(logList);
                    }
                    changeState = 2;
                }else{
                    changeState = 1;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;

            //检查抱闸力矩检测状态
            case 2:
                // 正在显示当前轿厢速度
                if(SET1SET0.equals("0b") && RUNMODE.equals("09") && !BluetoothDataUtil.ledDataPars(LED1).equals("F") && BLINK.equals("00")){
                    // 最后一条日志不是该提示时才添加
                    if(!logList.get(logList.size() - 1).contains("即将显示轿厢速度，应为000m/min")){
                        logList.add(TimeUtil.Time() + "  即将显示轿厢速度，应为000m/min");
                        logAdapter.setList(logList);
                    }
                    changeState = 3;
                }else{
                    changeState = 2;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;

            //检查抱闸力矩检测状态
            case 3:
                // 判断检测失败或开始紧急电动向上运行
                if(SET1SET0.equals("0b") && RUNMODE.equals("09") && BluetoothDataUtil.ledDataPars(LED3).equals("E") && BLINK.equals("00")){
                    // 最后一条日志不是该提示时才添加
                    if(!logList.get(logList.size() - 1).contains("本次抱闸动态力矩检测失败E")){
                        logList.add(TimeUtil.Time() + "  本次抱闸动态力矩检测失败E");
                        logAdapter.setList(logList);
                    }
                    // The failure check comes first, so a frame with E in the third digit never
                    // starts the upward run, even if the second digit is 4.
                    changeState = 5;
                }else if(SET1SET0.equals("0b") && RUNMODE.equals("09") && !BluetoothDataUtil.ledDataPars(LED3).equals("E") && BluetoothDataUtil.ledDataPars(LED2).equals("4") && BLINK.equals("00")){
                    // 最后一条日志不是该提示时才添加
                    if(!logList.get(logList.size() - 1).contains("正在进行紧急电动向上运行，运行速度为{45m/min，额定速度}，电梯将会运行到USR开关动作位置时急停")){
                        logList.add(TimeUtil.Time() + "  正在进行紧急电动向上运行，运行速度为{45m/min，额定速度}，电梯将会运行到USR开关动作位置时急停");
                        logAdapter.setList(logList);
                    }
                    // The upward run goes to 7 to wait for the stop, and only then to 4 for the
                    // distance.
                    changeState = 7;
                }else{
                    changeState = 3;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;

            //检查抱闸力矩检测状态
            case 4:
                // 显示距离
                DISTANCE = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                // The empty check has to stay before parseInt, which throws on an empty string.
                if(SET1SET0.equals("0b") && RUNMODE.equals("09") && !BluetoothDataUtil.ledDataPars(LED2).equals("") && Integer.parseInt(BluetoothDataUtil.ledDataPars(LED2)) > 0 && !BluetoothDataUtil.ledDataPars(LED3).equals("E")){
                    // 最后一条日志不是该提示时才添加
                    if(!logList.get(logList.size() - 1).contains("显示本次测得的急停距离，为{" + DISTANCE + "}(单位为2mm)")){
                        // Distance is the three digits joined, in 2 mm units: "1","2","5" gives
                        // 125, which is 250 mm.
                        logList.add(TimeUtil.Time() + "  显示本次测得的急停距离，为{" + DISTANCE + "}(单位为2mm)");
                        logAdapter.setList(logList);
                    }
                    changeState = 6;
                }else if(SET1SET0.equals("0b") && RUNMODE.equals("09") && BluetoothDataUtil.ledDataPars(LED3).equals("E") && BLINK.equals("00")){
                    // 最后一条日志不是该提示时才添加
                    if(!logList.get(logList.size() - 1).contains("本次抱闸动态力矩检测失败E")){
                        logList.add(TimeUtil.Time() + "  本次抱闸动态力矩检测失败E");
                        logAdapter.setList(logList);
                    }
                    changeState = 5;
                }else{
                    changeState = 4;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;

            //抱闸力矩测试失败
            case 5:
                // 如果失败，则显示本次抱闸动态力矩调试失败
                if(SET1SET0.equals("0b") && RUNMODE.equals("09")){
                    // 最后一条日志不是该提示时才添加
                    if(!logList.get(logList.size() - 1).contains("本次抱闸动态力矩调试失败")){
                        logList.add(TimeUtil.Time() + "  本次抱闸动态力矩调试失败");
                        logAdapter.setList(logList);

                        // 保存调试结果
                        debugContent = "{\"YX_DZZD\":\"NG\",\"ZD_DS_DT_XS\":" + DISTANCE + ",\"ZD_DS_DT_JG\":\"NG\"}";
                        // Runs only when the failure entry is newly logged, so the NG result (code
                        // 2) is stored once per unbroken run of matching frames.
                        storeData("动态制动力矩确认", "NG", 2, debugContent);
                    }
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;

            //测量成功，显示OK
            case 6:
                if(SET1SET0.equals("0b") && RUNMODE.equals("09")){
                    // 最后一条日志不是该提示时才添加
                    if(!logList.get(logList.size() - 1).contains("本次测量成功，已做出成功标志位")){
                        logList.add(TimeUtil.Time() + "  本次测量成功，已做出成功标志位");
                        logAdapter.setList(logList);

                        // 保存调试结果
                        debugContent = "{\"YX_DZZD\":\"OK\",\"ZD_DS_DT_XS\":" + DISTANCE + ",\"ZD_DS_DT_JG\":\"OK\"}";
                        // Stored once, when the success entry is first logged, with code 1.
                        storeData("动态制动力矩确认", "OK", 1, debugContent);
                    }
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;

            // 确认电梯是否已经急停
            case 7:
                // 三个显示位都为0时，显示电梯已经急停
                if(SET1SET0.equals("0b") && RUNMODE.equals("09")&& BluetoothDataUtil.ledDataPars(LED1).equals("0") && BluetoothDataUtil.ledDataPars(LED2).equals("0") && BluetoothDataUtil.ledDataPars(LED3).equals("0")){
                    // 最后一条日志不是该提示时才添加
                    if(!logList.get(logList.size() - 1).contains("电梯已经急停，（此时电梯的速度为0m/min）")){
                        logList.add(TimeUtil.Time() + "  电梯已经急停，（此时电梯的速度为0m/min）");
                        logAdapter.setList(logList);
                    }
                    // The stop is confirmed by all three digits reading 0; the distance is read
                    // next, in state 4.
                    changeState = 4;
                }else{
                    changeState = 7;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;

            // Unknown states only keep polling.
            default:
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
        }
        // Keeps the newest entry in view after each frame.
        log_rv.scrollToPosition(logList.size() - 1);

    }
}
