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

    RecyclerView log_rv;

    private List<LocalDebuggingBean> localDebuggingBeans = new ArrayList<>();

    private boolean read = false;

    private String contractEleNo;

    String article1Debugg = "9,20028027,20028A04,20028A05,20028A06,20028211,20028A01,20028001,20004C2E,20004C30";

    LogAdapter logAdapter;

    private List<String> logList = new ArrayList<>();


    int changeState = 0;

    String debugContent = "";

    // Steps through the half-load weighing write (i == 1) or display (otherwise) sequence,
    // logging each stage once and requesting the next data frame.
    private void MaleChildSaidValueWritten(List<String> p, int i) {

        // p must hold at least ten entries, because indices 1 to 6, 8 and 9 are read. Indices 0
        // and 7 are never used.
        String SET1SET0 = p.get(1);
        String LED1 = p.get(2);
        String LED2 = p.get(3);
        String LED3 = p.get(4);
        String RUNMODE = p.get(5);
        String BLINK = p.get(6);
        String MON0 = p.get(8);
        String MON1 = p.get(9);
        // Both sequences share changeState, so its value carries over if i differs between calls.
        if (i == 1) {

            switch (changeState) {
                case 0:
                    if (!RUNMODE.equals("2a") && SET1SET0.equals("03")) {
                        // This only compares against the newest log line, so repeated frames in
                        // one stage add one line. A stage message returns if another line was
                        // logged in between.
                        if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("即将开始半载称量值写入，请确认电梯轿厢半载位于井道中点")) {
                            logList.add(TimeUtil.Time() + "  即将开始半载称量值写入，请确认电梯轿厢半载位于井道中点");
                            logAdapter.setList(logList);
                        }
                        // Leaving state 0 needs RUNMODE other than "2a" and SET1SET0 equal to
                        // "03". Any other frame keeps the state at 0 and polls again.
                        changeState = 1;

                    } else {

                        if (!RUNMODE.equals("2a")) {
                            if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("当前电梯不是自动运行模式")) {
                                logList.add(TimeUtil.Time() + "  当前电梯不是自动运行模式");
                                logAdapter.setList(logList);
                            }
                            changeState = 0;
                        }
                        if (SET1SET0.equals("03")) {
                            if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("进入半载称量值写入模式")) {
                                logList.add(TimeUtil.Time() + "  进入半载称量值写入模式");
                                logAdapter.setList(logList);
                            }
                            changeState = 0;
                        }

                    }
                    // Every branch ends by setting read and requesting the next frame with the
                    // same arguments. Without this request the stage machine gets no further input
                    // and stalls.
                    read = true;
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                    break;
                case 1://即将开始半载称量值写入，请确认电梯轿厢半载位于井道中点
                    // The three parsed LED values are joined in order. For example, "1", "2" and
                    // "3" give "123".
                    String ledData1 = BluetoothDataUtil.ledDataPars(LED1) + "" + BluetoothDataUtil.ledDataPars(LED2) + "" + BluetoothDataUtil.ledDataPars(LED3);

                    if (!RUNMODE.equals("2a") && SET1SET0.equals("03") && !BluetoothDataUtil.ledDataPars(LED1).equals("A") && BLINK.equals("00")) {
                        // The reading is part of the compared text, so a changed value adds a new
                        // log line while the state advances.
                        if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("正在显示当前秤值，为" + ledData1)) {
                            logList.add(TimeUtil.Time() + "  正在显示当前秤值，为" + ledData1);
                            logAdapter.setList(logList);
                        }
                        changeState = 2;
                    } else {
                        changeState = 1;
                    }
                    read = true;
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                    break;
                case 2://正在显示当前秤值
                    String ledData2 = BluetoothDataUtil.ledDataPars(LED1) + "" + BluetoothDataUtil.ledDataPars(LED2) + "" + BluetoothDataUtil.ledDataPars(LED3);
                    if (!RUNMODE.equals("2a") && SET1SET0.equals("03") && BLINK.equals("01")) {
                        if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("SW1开关被再次按下，正在写入秤值")) {
                            logList.add(TimeUtil.Time() + "  SW1开关被再次按下，正在写入秤值");
                            logAdapter.setList(logList);
                        }
                        changeState = 3;
                    } else {
                        changeState = 2;
                    }
                    read = true;
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                    break;
                case 3://SW1开关被再次按下，正在写入秤值
                    String ledData3 = BluetoothDataUtil.ledDataPars(LED1) + "" + BluetoothDataUtil.ledDataPars(LED2) + "" + BluetoothDataUtil.ledDataPars(LED3);
                    if (!RUNMODE.equals("2a") && SET1SET0.equals("03") && BLINK.equals("00")) {
                        if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("本次半载秤值写入操作结束")) {
                            logList.add(TimeUtil.Time() + "  本次半载秤值写入操作结束");
                            logAdapter.setList(logList);
                            // storeData runs only when the end message is newly appended, so
                            // repeated matching frames do not store twice.
                            storeData("半载称量值写入", "", 3, debugContent);
                        }

                        // No case handles state 4, so the default branch only keeps polling from
                        // here.
                        changeState = 4;
                    } else {
                        // Until BLINK returns to "00" with the same mode bits, the state stays at
                        // 3 and waits.
                        changeState = 3;
                    }
                    read = true;
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                    break;
                default:
                    read = true;
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                    break;
            }

        } else {

            switch (changeState) {
                case 0:
                    //等待调试
                    if (MON0.equals("0b") && SET1SET0.equals("08")) {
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
                case 1://显示半载称量值
                    String ledData1 = BluetoothDataUtil.ledDataPars(LED1) + "" + BluetoothDataUtil.ledDataPars(LED2) + "" + BluetoothDataUtil.ledDataPars(LED3);
                    if (MON0.equals("0b") && MON1.equals("00") && !BluetoothDataUtil.ledDataPars(LED1).equals("A") && !BluetoothDataUtil.ledDataPars(LED1).equals("d") && SET1SET0.equals("08")) {
                        if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("显示FLASH中的空载秤值，为" + ledData1))
                        {
                            logList.add(TimeUtil.Time() + "  显示FLASH中的半载秤值，为" + ledData1 );
                            logAdapter.setList(logList);
                        }
                        changeState = 2;
                    } else {
                        changeState = 1;
                    }
                    read = true;
                    JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                    break;
                case 2://电梯半载称量值显示完毕
                    // State 2 is never left, so this block runs once per run of identical last
                    // lines, not once per frame.
                    if (logList.size() == 0 || !logList.get(logList.size() - 1).contains("本次电梯半载秤值显示完毕！"))
                    {
                        logList.add(TimeUtil.Time() + "  本次电梯半载秤值显示完毕！");
                        logAdapter.setList(logList);

                        // The query and the stores run only when the completion line is first
                        // added.
                        List<LocalDebuggingBean> localDebuggingBeanList = SQLite.select()
                                .from(LocalDebuggingBean.class)
                                .where(DebuggingListBean_Table.contractEleNo.eq(contractEleNo)).queryList();

                        // storeData is called once for each stored record with this category, so
                        // several matching records cause several calls. No match stores nothing.
                        for (int s = 0; s < localDebuggingBeanList.size(); s++) {
                            if (localDebuggingBeanList.get(s).getDebugCategoryName().equals("半载称量值写入")) {
                                // debugContent is assigned before storing, and it is also the
                                // value that the write sequence's state 3 passes to storeData.
                                debugContent = "{\"YX_BZ\":\"OK\"}";
                                storeData("半载称量值写入", "OK", 1, "{\"YX_BZ\":\"OK\"}");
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
        }
        log_rv.scrollToPosition(logList.size() - 1);
    }


}
