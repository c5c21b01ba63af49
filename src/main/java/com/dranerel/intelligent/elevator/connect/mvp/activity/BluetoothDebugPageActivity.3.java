package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.support.v7.widget.RecyclerView;

import com.minedex.art.ble.JniBluetoothManager;
import com.minedex.art.mvp.BaseActivity;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.LogAdapter;
import com.dranerel.intelligent.elevator.connect.util.BluetoothDataUtil;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Handles the elevator overload-protection test: it reads the status strings,
 * advances the test state, writes log entries and requests the next data frame.
 */
public class BluetoothDebugPageActivity extends BaseActivity {
    //elevator overload protection
    String article1Debugg = "9,20028027,20028A04,20028A05,20028A06,20028211,20028A01,20028001,20004C2E,20004C30";
    int changeState = 0;
    LogAdapter logAdapter;
    RecyclerView log_rv;
    private boolean read = false;
    private List<String> logList = new ArrayList<>();
    String debugContent = "";
    long time1 = 0, time2 = 0;

    //CapsulesOverloadProtection
    private void CapsulesOverloadProtection(List<String> strings) {

        String SET1SET0 = strings.get(1);
        String LED1 = strings.get(2);
        String LED2 = strings.get(3);
        String LED3 = strings.get(4);
        String RUNMODE = strings.get(5);
        String DSD = strings.get(6);
        // Every branch sets read and requests the next frame with the same address string, so
        // polling continues whatever state is reached.
        switch (changeState){
            case 0:
                // Advances only when run mode "2a" and switch "11" arrive in the same frame.
                // Otherwise at most one of the two hints below is logged, because both cannot hold
                // here.
                if (RUNMODE.equals("2a") && SET1SET0.equals("11")){
                    // Each message is added only when the newest entry lacks it, so repeated
                    // frames do not flood the log.
                    if (logList.size() == 0
                            || !logList.get(logList.size() - 1).contains("即将开始轿厢超载保护测试")) {
                        logList.add(TimeUtil.Time() + "  即将开始轿厢超载保护测试");
                        logAdapter.setList(logList);
                    }
                    // Reaching state 1 always leaves an entry in logList, which the get(size - 1)
                    // checks in states 1 and 2 rely on.
                    changeState = 1;
                } else {
                    if (RUNMODE.equals("2a")) {
                        if (logList.size() == 0
                                || !logList.get(logList.size() - 1).contains("电梯处于自动运行模式")) {
                            logList.add(TimeUtil.Time() + "  电梯处于自动运行模式");
                            logAdapter.setList(logList);
                        }
                        changeState = 0;
                    }
                    if (SET1SET0.equals("11")) {
                        if (logList.size() == 0||
                                !logList.get(logList.size() - 1).contains("进入轿厢超载保护测试模式")) {
                            logList.add(TimeUtil.Time() + "  进入轿厢超载保护测试模式");
                            logAdapter.setList(logList);
                        }
                        changeState = 0;
                    }
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 1:
                String LED4 = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                // Overload is shown by LED1 parsing to "o" and LED2 to "L".
                if(RUNMODE.equals("2a") && SET1SET0.equals("11") && BluetoothDataUtil.ledDataPars(LED1).equals("o") && BluetoothDataUtil.ledDataPars(LED2).equals("L")){
                    if (!((logList.get(logList.size() - 1)).contains("当前电梯超载，进入超载保护模式  "))){
                        logList.add(TimeUtil.Time() + "  当前电梯超载，进入超载保护模式  ");
                        logAdapter.setList(logList);
                    }
                    changeState = 2;
                }else {
                    changeState = 1;
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 2:
                String LED5 = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                if(RUNMODE.equals("2a") && SET1SET0.equals("11") && BluetoothDataUtil.ledDataPars(LED1).equals("o") && BluetoothDataUtil.ledDataPars(LED2).equals("L")){
                    // time1 keeps the first overload frame and time2 the first release frame.
                    // Later frames do not overwrite either one.
                    if(time1 == 0){
                        time1 =new Date().getTime();
                    }
                    changeState = 2;
                }else if(RUNMODE.equals("2a") && SET1SET0.equals("11") && !BluetoothDataUtil.ledDataPars(LED1).equals("o") && !BluetoothDataUtil.ledDataPars(LED2).equals("L")){
                    if (!((logList.get(logList.size() - 1)).contains("退出超载保护模式"))){
                        logList.add(TimeUtil.Time() + "  退出超载保护模式");
                        logAdapter.setList(logList);
                    }
                    if(time2 == 0){
                        time2 =new Date().getTime();
                    }
                    changeState = 2;
                }else{
                    changeState = 2;
                }
                // The limit is 5*60*1000 = 300000 ms. Equal stamps match neither branch and stay
                // in state 2.
                if(time1 != 0 && time2 != 0){
                    if(time1>time2){
                        if(time1-time2<5*60*1000){
                            if (!((logList.get(logList.size() - 1)).contains("进入超载保护和退出超载时间差在五分钟之内"))){
                                logList.add(TimeUtil.Time() + "  进入超载保护和退出超载时间差在五分钟之内");
                                logAdapter.setList(logList);
                            }
                            changeState = 3;
                        }else {
                            if (!((logList.get(logList.size() - 1)).contains("进入超载保护和退出超载时间差大于五分钟，请继续调试"))){
                                logList.add(TimeUtil.Time() + "  进入超载保护和退出超载时间差大于五分钟，请继续调试");
                                logAdapter.setList(logList);
                            }
                            // Clears the older stamp, so a new event replaces it and the gap is
                            // measured again.
                            time2 =0;
                            changeState = 2;
                        }
                    }else if(time2>time1){
                        if(time2-time1<5*60*1000){
                            if (!((logList.get(logList.size() - 1)).contains("进入超载保护和退出超载时间差在五分钟之内"))){
                                logList.add(TimeUtil.Time() + "  进入超载保护和退出超载时间差在五分钟之内");
                                logAdapter.setList(logList);
                            }
                            changeState = 3;
                        }else {
                            if (!((logList.get(logList.size() - 1)).contains("进入超载保护和退出超载时间差大于五分钟，请继续调试"))){
                                logList.add(TimeUtil.Time() + "  进入超载保护和退出超载时间差大于五分钟，请继续调试");
                                logAdapter.setList(logList);
                            }
                            time1 =0;
                            changeState = 2;
                        }
                    }
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 3:
                // Stamps are cleared so a later run starts timing from zero.
                time1 = 0;
                time2 = 0;
                String LED6 = BluetoothDataUtil.ledDataPars(LED1) + BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);
                // The same last-entry check makes storeData run only once while the log is not
                // changed.
                if (logList.size() == 0
                        || !((logList.get(logList.size() - 1)).contains("本次电梯轿厢超载保护测试成功完成！"))){
                    logList.add(TimeUtil.Time() + "  本次电梯轿厢超载保护测试成功完成！");
                    logAdapter.setList(logList);
                    debugContent = "{\"YX_JXCZ\":\"OK\"}";
                    storeData("轿厢超载保护","OK", 1,"{\"YX_JXCZ\":\"OK\"}");
                }
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            default:
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
        }
        // Scrolls to -1 if logList is empty.
        log_rv.scrollToPosition(logList.size() - 1);
    }

}
