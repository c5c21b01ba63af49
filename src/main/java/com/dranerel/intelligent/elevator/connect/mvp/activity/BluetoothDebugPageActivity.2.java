package com.dranerel.intelligent.elevator.connect.mvp.activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.minedex.art.ble.JniBluetoothManager;
import com.minedex.art.mvp.BaseActivity;
import com.lorsalix.apollo.core.annotations.Receive;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.BluetoothDebugPageAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.LogAdapter;
import com.dranerel.intelligent.elevator.connect.util.StringUtil;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import java.util.ArrayList;
import java.util.List;

public class BluetoothDebugPageActivity extends BaseActivity {
RecyclerView log_rv;
TextView tv_Fault,tv_parametersToRead;
private String originalData = ""; // 用于保存已接收到的原始数据
private boolean read = false;
    /**
     * The leading "9" is the number of addresses that follow, so it must be updated whenever an
     * address is added or removed.
     */
    String article1Debugg = "9,"//有几行数组
            + "20028027,"//运行状态
            + "20028A04,"//门机状态
            + "20028A05,"//RTC低字
            + "20028A06,"//RTC高字
            + "20028211,"//输入
            + "20028A01,"//发车标志
            + "20028001,"//Fault
            + "20004C2E,"//称重AD
            + "20004C30";//满载量
    /**
     * This is the current step of the running test's state machine. It is reset to 0 whenever the
     * action changes.
     */
    int changeState = 0;
    BluetoothDebugPageAdapter bluetoothDebugPageAdapter;
    LogAdapter logAdapter;
    private List<String>logList = new ArrayList<>();
    /**
     * This selects which benchmark-position-learning variant runs. Its default is "B".
     */
    String softwareInformation="B";
    String lastTime="",lastTimeMON0="";
    String thisTest="",thisTestMON0="";
    String debugContent = "";/*1、范围内：正确
                          st : 多种状态、状态状态有一个出现错误
                          cc：程序BUG */
@Receive("Bluetooth_ContinuousRead40")
public void Bluetooth_ContinuousRead40(String data){
    List<String> strings = StringUtil.parseStringToList1(data,",");
    // A reply with exactly 18 fields is taken as the setting-value read result. Any other reply is
    // handled only while read is true, and it must have at least 10 fields, because indices 1 to 9
    // are read.
    if (strings.size()==18){
        hideLoading();
        debugContent= "{\"YX_SDZ\":\"OK\"}";
        storeData("调试参数设定值读取","OK",1, "{\"YX_SDZ\":\"OK\"}");
    }else if (read) {
        //不断接收数据
        if (originalData.equals("")) {
            // The first chunk is stored as it is, so the joined data never starts with a comma.
            originalData = data;
        } else {
            originalData += "," + data;
        }

        String SET1SET0 = strings.get(1);//Bit54：进入电检运行
        String RUNMODE = strings.get(5);//运行状态
        String MON0 = strings.get(8);
        String value9 = strings.get(9);
        thisTest=SET1SET0;
        thisTestMON0=MON0;
        //是否切换了动作
        if(!SET1SET0.equals(lastTime)){
            bluetoothDebugPageAdapter.whetherToStart("",false);
            lastTime = thisTest;
            //动作初值
            changeState=0;
        }
        if(!thisTestMON0.equals(lastTimeMON0)){
            lastTimeMON0=thisTestMON0;
            //动作初值
            changeState=0;
        }
        //过滤所有情况
        if (SET1SET0.equals("08")&&!RUNMODE.equals("06")&&!MON0.equals("0a")&&!MON0.equals("0b")){
            bluetoothDebugPageAdapter.whetherToStart("",false);
            tv_Fault.setEnabled(true);
            tv_Fault.setBackgroundResource(R.drawable.debugginglist_bg_lv);
            tv_parametersToRead.setEnabled(true);
            tv_parametersToRead.setBackgroundResource(R.drawable.debugginglist_bg_lv);
            changeState=0;
            //添加提示
            if (logList.size()==0||!logList.get(logList.size()-1).contains("等待调试")){
                logList.add(TimeUtil.Time()+"  "+"等待调试");
                logAdapter.setList(logList);
            }
            read = true;
            // Setting read and sending a new request keeps polling going. Without this call no
            // further Bluetooth_ContinuousRead40 data would arrive for this state.
            JniBluetoothManager.getInstance().getData(1309, article1Debugg,article1Debugg.getBytes());
            return;
        }
        //处理数据
        if (SET1SET0.equals("01")){
            //静态制动力矩确认
            bluetoothDebugPageAdapter.whetherToStart("静态制动力矩确认",true);
            tv_Fault.setEnabled(false);
            tv_Fault.setBackgroundResource(R.drawable.debugginglist_bg_bai);
            tv_parametersToRead.setEnabled(false);
            tv_parametersToRead.setBackgroundResource(R.drawable.debugginglist_bg_bai);
            ProcessControl(strings);
        }else if (SET1SET0.equals("0b")){
            //动态制动力矩确认
            bluetoothDebugPageAdapter.whetherToStart("动态制动力矩确认",true);
            tv_Fault.setEnabled(false);
            tv_Fault.setBackgroundResource(R.drawable.debugginglist_bg_bai);
            tv_parametersToRead.setEnabled(false);
            tv_parametersToRead.setBackgroundResource(R.drawable.debugginglist_bg_bai);
            Brakedynamictorquetest(strings);
        }else if (SET1SET0.equals("42")){
            //单臂制动力矩确认
            bluetoothDebugPageAdapter.whetherToStart("单臂制动力矩确认",true);
            tv_Fault.setEnabled(false);
            tv_Fault.setBackgroundResource(R.drawable.debugginglist_bg_bai);
            tv_parametersToRead.setEnabled(false);
            tv_parametersToRead.setBackgroundResource(R.drawable.debugginglist_bg_bai);
            BrakeUnilateralStaticTorque(strings);
        }else if (SET1SET0.equals("07")){
            //Rope补偿学习
            bluetoothDebugPageAdapter.whetherToStart("Rope补偿学习",true);
            tv_Fault.setEnabled(false);
            RopeCompensationStudy(strings);
        }else if (SET1SET0.equals("58")){
            //基准位置学习
            bluetoothDebugPageAdapter.whetherToStart("基准位置学习",true);
            tv_Fault.setEnabled(false);
            // Only "B" and "C" are handled here. Any other value does nothing in this branch.
            if (softwareInformation.equals("B")){
                BenchmarkPositionLearnB(strings);
            }else if (softwareInformation.equals("C")){
                BenchmarkPositionLearnC(strings);
            }
        }else if (SET1SET0.equals("0d")){
            //自动磁极位置学习
            bluetoothDebugPageAdapter.whetherToStart("自动磁极位置学习",true);
            tv_Fault.setEnabled(false);
            AutomaticPoleLearn(strings);
        }else if (SET1SET0.equals("6d")){
            //平衡系数和摩擦力学习
            bluetoothDebugPageAdapter.whetherToStart("平衡系数和摩擦力学习",true);
            tv_Fault.setEnabled(false);
            LearningBalanceCoefficientFriction(strings);
        }else if (SET1SET0.equals("03")){
            //半载称量值写入
            bluetoothDebugPageAdapter.whetherToStart("半载称量值写入",true);
            tv_Fault.setEnabled(false);
            // The second argument is 1 when the test was entered by its own SET1SET0 code. It is 2
            // when the test was entered through "08" plus a MON0 code.
            MaleChildSaidValueWritten(strings,1);
        }else if (SET1SET0.equals("02")){
            //空载称量值写入
            bluetoothDebugPageAdapter.whetherToStart("空载称量值写入",true);
            tv_Fault.setEnabled(false);
            NoloadSaidValueWritten(strings,1);
        }else if (SET1SET0.equals("41")){
            //UCMP制动能力确认
            bluetoothDebugPageAdapter.whetherToStart("UCMP制动能力确认",true);
            tv_Fault.setEnabled(false);
            UcmpBrakingAbility(strings);
        }else if (SET1SET0.equals("40")){
            //UCMP功能确认
            bluetoothDebugPageAdapter.whetherToStart("UCMP功能确认",true);
            tv_Fault.setEnabled(false);
            UcmpFunctionToConfirm(strings);
        }else if (SET1SET0.equals("56")){
            //SETS功能
            bluetoothDebugPageAdapter.whetherToStart("SETS功能",true);
            tv_Fault.setEnabled(false);
            FunctionSETS(strings);
        }else if (SET1SET0.equals("11")){
            //轿厢超载保护
            bluetoothDebugPageAdapter.whetherToStart("轿厢超载保护",true);
            tv_Fault.setEnabled(false);
            CapsulesOverloadProtection(strings);
        }else if (SET1SET0.equals("08")&&RUNMODE.equals("06")){
            //ELD功能
            bluetoothDebugPageAdapter.whetherToStart("ELD功能",true);
            tv_Fault.setEnabled(false);
            EldFunctions(strings);
        }else if (SET1SET0.equals("08")&&MON0.equals("0a")){

            bluetoothDebugPageAdapter.whetherToStart("空载称量值写入",true);
            tv_Fault.setEnabled(false);
            NoloadSaidValueWritten(strings,2);
        } else if (SET1SET0.equals("08")&&MON0.equals("0b")){

            bluetoothDebugPageAdapter.whetherToStart("半载称量值写入",true);
            tv_Fault.setEnabled(false);
            MaleChildSaidValueWritten(strings,2);
        } else{
            //过滤所有情况
            bluetoothDebugPageAdapter.whetherToStart("",false);
            tv_Fault.setEnabled(false);
            tv_Fault.setBackgroundResource(R.drawable.debugginglist_bg_bai);
            tv_parametersToRead.setEnabled(false);
            tv_parametersToRead.setBackgroundResource(R.drawable.debugginglist_bg_bai);
            read = true;
            JniBluetoothManager.getInstance().getData(1309, article1Debugg,article1Debugg.getBytes());
        }
    }
}
/**
 * ELD state machine. In step 0 it waits for RUNMODE "06" with SET1SET0 "08". Step 1 records the
 * first door state: "00" goes to step 2, "01" goes to step 3. Steps 2 and 3 wait for the opposite
 * door state. Step 4 reports success. Every step asks for the next poll.
 */
private void EldFunctions(List<String> strings) {
    String SET1SET0 = strings.get(1);//Bit54：进入电检运行
    String Test = strings.get(2);//测试开始，等待关门，3位为1：关门成功
    String BIT123 = strings.get(3);//轿厢到位，运行至第几层完成（这路有3位）
    String JOG_END=strings.get(4);//JOG_END运行完成标志
    String RUNMODE = strings.get(5);//运行状态
    String Fault = strings.get(6);
    String DORSTA = strings.get(7);//门锁回路、门锁接触器1，门锁接触器2，门机MC，门机OC，门机CL
    switch (changeState){
        case 0:
            if(RUNMODE.equals("06")&&SET1SET0.equals("08")){
                if (logList.size()==0||!logList.get(logList.size()-1).contains("电梯处于停电应急停靠模式")){
                    logList.add(TimeUtil.Time()+"  "+"电梯处于停电应急停靠模式");
                    logAdapter.setList(logList);
                }
                changeState=1;
            }else {
                changeState=0;
            }
            read = true;
            JniBluetoothManager.getInstance().getData(1309, article1Debugg,article1Debugg.getBytes());
            break;
        case 1:
            if (RUNMODE.equals("06")&&SET1SET0.equals("08")&&DORSTA.equals("00")){
                // This has no empty-list check. Step 1 is reached only through step 0, and step 0
                // always leaves at least one log entry.
                if (logList.get(logList.size()-1).contains("前电梯的门状态为没有全关，可能是半开，也可能是全开")){
                    //等待
                }else {
                    logList.add(TimeUtil.Time()+"  "+"前电梯的门状态为没有全关，可能是半开，也可能是全开");
                    logAdapter.setList(logList);
                }
                changeState=2;
            }else if (RUNMODE.equals("06")&&SET1SET0.equals("08")&&DORSTA.equals("01")){
                if (logList.get(logList.size()-1).contains("当前电梯的门状态为全关")){
                    //等待
                }else {
                    logList.add(TimeUtil.Time()+"  "+"当前电梯的门状态为全关");
                    logAdapter.setList(logList);
                }
                changeState=3;
            }else {
                changeState=1;
            }
            read = true;
            JniBluetoothManager.getInstance().getData(1309, article1Debugg,article1Debugg.getBytes());
            break;
        case 2:
            if (RUNMODE.equals("06")&&SET1SET0.equals("08")&&DORSTA.equals("01")){
                if (logList.size()==0||!logList.get(logList.size()-1).contains("当前电梯的门状态从非全关变为了全关！")){
                    logList.add(TimeUtil.Time()+"  "+"当前电梯的门状态从非全关变为了全关！");
                    logAdapter.setList(logList);
                }
                changeState=4;
            }
            read = true;
            JniBluetoothManager.getInstance().getData(1309, article1Debugg,article1Debugg.getBytes());
            break;
        case 3:
            if (RUNMODE.equals("06")&&SET1SET0.equals("08")&&DORSTA.equals("00")){
                if (logList.size()==0||!logList.get(logList.size()-1).contains("当前电梯的门状态从全关变为了非全关！")){
                    logList.add(TimeUtil.Time()+"  "+"当前电梯的门状态从全关变为了非全关！");
                    logAdapter.setList(logList);
                }
                changeState=4;
            }
            read = true;
            JniBluetoothManager.getInstance().getData(1309, article1Debugg,article1Debugg.getBytes());
            break;
        case 4:
            // The result is stored only while the last log line is not already the success
            // message. Because changeState stays 4, repeated polls do not store it again.
            if (logList.size()==0||!logList.get(logList.size()-1).contains("本次ELD功能测试成功！")){
                logList.add(TimeUtil.Time()+"  "+"本次ELD功能测试成功！");
                logAdapter.setList(logList);
                debugContent = "{\"YX_ELD\":\"OK\"}";
                storeData("ELD功能","OK",1, "{\"YX_ELD\":\"OK\"}");
            }
            changeState=4;
            read = true;
            JniBluetoothManager.getInstance().getData(1309, article1Debugg,article1Debugg.getBytes());
            break;
        default:
            read = true;
            JniBluetoothManager.getInstance().getData(1309, article1Debugg,article1Debugg.getBytes());
            break;
    }
    log_rv.scrollToPosition(logList.size()-1);
}
}
