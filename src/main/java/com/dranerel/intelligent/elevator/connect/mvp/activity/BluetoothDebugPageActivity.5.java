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
    /**
     * This is set to true before every data request.
     */
    private boolean read=false;

    /**
     * The same string is sent both as text and as its bytes on every data request in this class.
     */
    String article1Debugg = "9,20028027,20028A04,20028A05,20028A06,20028211,20028A01,20028001,20004C2E,20004C30";

    /**
     * 判断UCMP功能确认的变量
     */
    int changeState=0;

    //用于存放列表的值
    private List<String> logList=new ArrayList<>();

    /**
     * 调试内容缓存
     */
    String debugContent ="";

    //更新调试大纲界面UCMP功能确认数据
    private void UcmpFunctionToConfirm(List<String> data){
        // Handles one status frame and advances the UCMP door-open test by at most one step.
        // Indices 1 to 6 are read, so the list must have at least seven entries. Whatever the
        // state, the call ends by requesting the next frame, so each handled frame starts the next
        // read.
        String SET1SET0 = data.get(1);
        String LED1 = data.get(2);
        String LED2 = data.get(3);
        String LED3 = data.get(4);
        String RUNMODE = data.get(5);
        String BLINK = data.get(6);

        // The state only moves forward, and only when the frame matches the expected step.
        // Otherwise the state is kept and the same check runs on the next frame. State 5 has no
        // exit, so its message and the request repeat on every frame.
        switch (changeState){
            case 0:
                if(RUNMODE.equals("2a")&&SET1SET0.equals("40")){
                    // A line is added only if the last log line does not already contain it.
                    // Repeated identical frames therefore log once. If another message was logged
                    // in between, the line is added again.
                    if(logList.size()==0||!logList.get(logList.size() - 1).
                            contains("即将开始UCMP功能确认开门测试，请确认UCMP被短接，且此时电梯在平层目标区内，无方向待机」")){
                        logList.add(TimeUtil.Time() + "  即将开始UCMP功能确认开门测试，请确认UCMP被短接，且此时电梯在平层目标区内，无方向待机」");
                        logAdapter.setList(logList);
                    }
                    changeState = 1;
                }else{
                    if(RUNMODE.equals("2a")){
                        if(logList.size()==0||!logList.get(logList.size() - 1).
                                contains("电梯处于自动运行模式")){
                            logList.add(TimeUtil.Time() + "  电梯处于自动运行模式");
                            logAdapter.setList(logList);
                        }
                        changeState =0;
                    }
                    if(SET1SET0.equals("40")){
                        if(logList.size()==0||!logList.get(logList.size() - 1).
                                contains("进入UCMP功能确认开门测试模式")){
                            logList.add(TimeUtil.Time() + "  进入UCMP功能确认开门测试模式");
                            logAdapter.setList(logList);
                        }
                        changeState =0;
                    }
                }
                read=true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 1:
                // The parsed LED strings are joined, not added: parts "1" and "2" give "12".
                String stageList = BluetoothDataUtil.ledDataPars(LED2)+BluetoothDataUtil.ledDataPars(LED3);
                if(RUNMODE.equals("2a")&&SET1SET0.equals("40")&&
                        BluetoothDataUtil.ledDataPars(LED1).equals("4")&&BLINK.equals("00")){
                    // This check has no empty-list test. It relies on state 0 having left its
                    // prompt as the last line before the state became 1.
                    if(!logList.get(logList.size()-1)
                            .contains("当前电梯的楼层位置为" + stageList + " 标志出暂存状态")){
                        logList.add(TimeUtil.Time() + "  当前电梯的楼层位置为" + stageList + " 标志出暂存状态");
                        logAdapter.setList(logList);
                        //更新表单
                        storeData("UCMP功能确认","" ,3 ,debugContent);
                    }
                    changeState =2;
                }else{
                    changeState =1;
                }
                read=true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 2:
                String SwUpInfo = BluetoothDataUtil.ledDataPars(LED1)+ BluetoothDataUtil.ledDataPars(LED2)+
                        BluetoothDataUtil.ledDataPars(LED3);
                if(RUNMODE.equals("2a")&&SET1SET0.equals("40")&&
                        BLINK.equals("02")){
                    if(logList.size()==0||!logList.get(logList.size() - 1)
                            .contains("SW1开关被再次按下")){
                        logList.add(TimeUtil.Time() + "  SW1开关被再次按下");
                        logAdapter.setList(logList);

                    }
                    changeState =3;
                }else{
                    changeState =2;
                }
                read=true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 3:
                String RollInfo= BluetoothDataUtil.ledDataPars(LED1)+ BluetoothDataUtil.ledDataPars(LED2)+
                        BluetoothDataUtil.ledDataPars(LED3);
                if(RUNMODE.equals("17")&&SET1SET0.equals("40")&&
                        BLINK.equals("03")){
                    if(logList.size()==0||!logList.get(logList.size() - 1)
                            .contains("电梯将自动开门到位，然后开始向上开门再平层动作，当电梯脱出再平层区时，UCMP保护装置将让电梯急停。")){
                        logList.add(TimeUtil.Time() + "  电梯将自动开门到位，然后开始向上开门再平层动作，当电梯脱出再平层区时，UCMP保护装置将让电梯急停。");
                        logAdapter.setList(logList);
                    }
                    changeState =4;
                }else{
                    changeState =3;
                }
                read=true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 4:
                String ScStopInfo= BluetoothDataUtil.ledDataPars(LED1)+ BluetoothDataUtil.ledDataPars(LED2)+
                        BluetoothDataUtil.ledDataPars(LED3);
                if(RUNMODE.equals("03")&&SET1SET0.equals("40")&&
                        BLINK.equals("00")){
                    if(logList.size()==0||!logList.get(logList.size() - 1)
                            .contains("UCMP保护装置动作！电梯急停！")){
                        logList.add(TimeUtil.Time() + "  UCMP保护装置动作！电梯急停！");
                        logAdapter.setList(logList);

                    }
                    changeState =5;
                }else{
                    changeState =4;
                }
                read=true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 5:
                if(logList.size()==0||!logList.get(logList.size() - 1).
                        contains("本次UCMP功能确认开门测试完成。之后请在08模式下读取故障代码并确认故障代码中有EA5或502，并按调试大纲清除故障，去除跨针。")){
                    logList.add(TimeUtil.Time() + "  本次UCMP功能确认开门测试完成。之后请在08模式下读取故障代码并确认故障代码中有EA5或502，并按调试大纲清除故障，去除跨针。");
                    logAdapter.setList(logList);
                }
                read=true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            default:
                read=true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
        }
        // This keeps the newest log line visible after each frame.
        log_rv.scrollToPosition(logList.size() - 1);
    }

    /**
     * 更新调试大纲界面 UCMP制动能力确认数据
     */
    private void UcmpBrakingAbility(List<String> data){
        // Handles one frame of the UCMP braking test. It follows the same rules as
        // UcmpFunctionToConfirm: seven or more entries, one step per frame, and the next frame is
        // always requested. It uses the same changeState field, so the counter must be back at 0
        // before this test starts.
        String SET1SET0 = data.get(1);
        String LED1 = data.get(2);
        String LED2 = data.get(3);
        String LED3 = data.get(4);
        String RUNMODE = data.get(5);
        String BLINK = data.get(6);
        switch (changeState){
            case 0:
                if(RUNMODE.equals("09")&&SET1SET0.equals("41")){
                    if(logList.size()==0||!logList.get(logList.size() - 1).
                            contains("即将开始UCMP制动能力确认，请确认电梯轿厢空载停于顶楼门区内")){
                        logList.add(TimeUtil.Time() + "  即将开始UCMP制动能力确认，请确认电梯轿厢空载停于顶楼门区内");
                        logAdapter.setList(logList);
                    }
                    changeState = 1;
                }else{
                    if(RUNMODE.equals("09")){
                        if(logList.size()==0||!logList.get(logList.size() - 1).
                                contains("电梯处于检修模式")){
                            logList.add(TimeUtil.Time() + "  电梯处于检修模式");
                            logAdapter.setList(logList);
                        }
                        changeState =0;
                    }
                    if(SET1SET0.equals("41")){
                        if(logList.size()==0||!logList.get(logList.size() - 1).
                                contains("进入UCMP制动能力确认")){
                            logList.add(TimeUtil.Time() + "  进入UCMP制动能力确认");
                            logAdapter.setList(logList);
                        }
                        changeState =0;
                    }
                }
                read=true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;

            case 1:
                String speedInfo1= BluetoothDataUtil.ledDataPars(LED1)+ BluetoothDataUtil.ledDataPars(LED2)+
                        BluetoothDataUtil.ledDataPars(LED3);

                // Any LED1 value other than "A" lets the test advance. With BLINK "00", this shows
                // that the previous maximum speed is on display.
                if(RUNMODE.equals("09")&&SET1SET0.equals("41")&&
                        !BluetoothDataUtil.ledDataPars(LED1).equals("A")&&BLINK.equals("00")){

                    if(logList.size()==0||!logList.get(logList.size() - 1)
                            .contains("正在显示上一次测得最大速度，为 " + speedInfo1 + " m/min")){
                        logList.add(TimeUtil.Time() + "  正在显示上一次测得最大速度，为 " + speedInfo1 + " m/min");
                        logAdapter.setList(logList);
                    }
                    changeState =2;
                }else{
                    changeState =1;
                }
                read=true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 2:
                String speedInfo2= BluetoothDataUtil.ledDataPars(LED1)+ BluetoothDataUtil.ledDataPars(LED2)+
                        BluetoothDataUtil.ledDataPars(LED3);
                if(RUNMODE.equals("09")&&SET1SET0.equals("41")&&
                        BLINK.equals("03")){
                    if(logList.size()==0||!logList.get(logList.size() - 1)
                            .contains("正在显示测得的最大速度，为 " + speedInfo2 + " m/min")){
                        logList.add(TimeUtil.Time() + "  正在显示测得的最大速度，为 " + speedInfo2 + " m/min");
                        logAdapter.setList(logList);

                    }
                    changeState =3;
                }else{
                    changeState =2;
                }
                read=true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 3:
                String speedInfo3= BluetoothDataUtil.ledDataPars(LED1)+ BluetoothDataUtil.ledDataPars(LED2)+
                        BluetoothDataUtil.ledDataPars(LED3);
                // At this step RUNMODE changes from "09" to "2a" while SET1SET0 stays "41".
                if(RUNMODE.equals("2a")&&SET1SET0.equals("41")&&
                        BLINK.equals("03")){
                    if(logList.size()==0||!logList.get(logList.size() - 1)
                            .contains("自动模式下，电梯在向上进行低速自动运行，将运行至顶楼门区时急停")){
                        logList.add(TimeUtil.Time() + "  自动模式下，电梯在向上进行低速自动运行，将运行至顶楼门区时急停");
                        logAdapter.setList(logList);
                    }
                    changeState =4;
                }else{
                    changeState =3;
                }
                read=true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 4:
                String speedInfo4= BluetoothDataUtil.ledDataPars(LED1)+ BluetoothDataUtil.ledDataPars(LED2)+
                        BluetoothDataUtil.ledDataPars(LED3);
                if(RUNMODE.equals("2a")&&SET1SET0.equals("41")&&
                        BLINK.equals("00")){
                    if(logList.size()==0||!logList.get(logList.size() - 1)
                            .contains("电梯急停，显示测得的最大速度，为" + speedInfo4 + "，请确认轿厢运行距离是否满足要求，若不满足，请调整后重新检测！")){
                        logList.add(TimeUtil.Time() + "  电梯急停，显示测得的最大速度，为" + speedInfo4 + "，请确认轿厢运行距离是否满足要求，若不满足，请调整后重新检测！");
                        logAdapter.setList(logList);

                    }
                    changeState =5;
                }else{
                    changeState =4;
                }
                read=true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            case 5:
                // The duplicate check keeps the cache update and storeData from repeating while
                // the state stays 5. If another line is logged later, they run again.
                if(logList.size()==0||!logList.get(logList.size() - 1).
                        contains("成功完成标志位")){
                    logList.add(TimeUtil.Time() + "  成功完成标志位");
                    logAdapter.setList(logList);
                    //更新表单的缓存内容
                    debugContent="{\"YX_ZDGNQR\":\"OK\"}";
                    //更新表单
                    storeData("UCMP制动能力确认","OK" ,1 ,debugContent);
                }
                read=true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
            default:
                read=true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;
        }
        log_rv.scrollToPosition(logList.size() - 1);
    }

}
