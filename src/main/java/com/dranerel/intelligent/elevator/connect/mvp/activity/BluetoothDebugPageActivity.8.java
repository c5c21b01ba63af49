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
 * Debug page that walks the user through balance coefficient and friction learning, one step per
 * controller reply, and keeps a deduplicated, timestamped log in log_rv.
 */
public class BluetoothDebugPageActivity extends BaseActivity {

    private boolean read = false;

    LogAdapter logAdapter;
    RecyclerView log_rv;

    /**
     * Request string sent on every poll; the leading 9 equals the number of comma-separated
     * entries that follow it. It is passed both as text and as bytes in the platform default
     * charset.
     */
    String article1Debugg = "9,20028027,20028A04,20028A05,20028A06,20028211,20028A01,20028001,20004C2E,20004C30";

    /*************************************平衡系数和摩擦力学习数据解析-开始*************************************************/

    int changeState = 0;

    private List<String> logList = new ArrayList<String>();

    String debugContent = "";

    /**
     * Advances the learning sequence by at most one step for one parsed reply. strings must hold
     * at least 7 entries; index 0 is not read. Every branch, including default, sets read and
     * requests the next frame, so polling continues in every state.
     */
    private void LearningBalanceCoefficientFriction(List<String> strings) {

        String SET1SET0 = strings.get(1);

        String LED1 = strings.get(2);

        String LED2 = strings.get(3);

        String LED3 = strings.get(4);

        String RUNMODE = strings.get(5);

        String BLINK = strings.get(6);

        switch(changeState) {
            case 0:
                // The pattern below appends a message only if the last log line doesn't already
                // contain it, so a run of identical replies produces one line. The same message
                // can reappear once a different one has been logged in between.
                if ((RUNMODE.equals("2a")) && (SET1SET0.equals("6d"))) {

                    if (logList.size() == 0 ||
                            !logList.get(logList.size() - 1).contains("即将开始平衡系数和摩擦力学习，请确认电梯轿厢空载停靠于下终端层")) {
                        logList.add(TimeUtil.Time() + "  即将开始平衡系数和摩擦力学习，请确认电梯轿厢空载停靠于下终端层");
                        logAdapter.setList(logList);
                    }
                    changeState = 1;

                } else {

                    // Either condition alone keeps the step at 0 and only logs which of the two is
                    // currently met.
                    changeState = 0;

                    if (RUNMODE.equals("2a")) {

                        if (logList.size() == 0 ||
                                !logList.get(logList.size() - 1).contains("电梯处于全自动运行模式")) {
                            logList.add(TimeUtil.Time() + "  电梯处于全自动运行模式");
                            logAdapter.setList(logList);
                        }
                    }

                    if (SET1SET0.equals("6d")) {

                        if (logList.size()==0 ||
                                !logList.get(logList.size()-1).contains("进入平衡系数和摩擦力学习模式")) {
                            logList.add(TimeUtil.Time() + "  进入平衡系数和摩擦力学习模式");
                            logAdapter.setList(logList);
                        }
                    }
                }

                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg,
                        article1Debugg.getBytes());
                break;
            case 1:

                // Case 0 has always added or found a log line before reaching step 1, so logList
                // is non-empty here and in the later cases, which read the last entry without a
                // size check.
                changeState = 1;

                // Joins the three decoded LED digits, e.g. "b", "4", "7" gives "b47", which
                // appears in the logged text as "b47%".
                String balanceCoefficient = BluetoothDataUtil.ledDataPars(LED1) +
                        BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);

                if ((RUNMODE.equals("2a")) && (SET1SET0.equals("6d"))) {

                    if (BluetoothDataUtil.ledDataPars(LED1).equals("b")
                            && BLINK.equals("00")) {

                        if (!logList.get(logList.size() - 1).contains("正在显示上一次测得的平衡系数，为" + balanceCoefficient + "%")) {
                            logList.add(TimeUtil.Time() + "  正在显示上一次测得的平衡系数，为" + balanceCoefficient + "%");
                            logAdapter.setList(logList);
                        }

                        changeState = 2;
                    } else if ((BluetoothDataUtil.ledDataPars(LED1).equals("F"))
                            && (BluetoothDataUtil.ledDataPars(LED2).equals("0") && (BluetoothDataUtil.ledDataPars(LED2).equals("1")))) {

                        if (!logList.get(logList.size() - 1).contains("该电梯未测得过平衡系数和摩擦力，故此处显示楼层信息，为" + balanceCoefficient)) {

                            logList.add(TimeUtil.Time() + "  该电梯未测得过平衡系数和摩擦力，故此处显示楼层信息，为" + balanceCoefficient);
                            logAdapter.setList(logList);
                        }

                        changeState = 2;
                    }
                }

                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg,
                        article1Debugg.getBytes());
                break;

            case 2:

                changeState = 2;

                String fricion = BluetoothDataUtil.ledDataPars(LED1) +
                        BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);

                if ((RUNMODE.equals("2a")) && (SET1SET0.equals("6d"))) {

                    // A non-"b" first digit separates the friction display from the balance
                    // coefficient display checked in step 1.
                    if (!BluetoothDataUtil.ledDataPars(LED1).equals("b")
                            && BLINK.equals("00")) {

                        if (!logList.get(logList.size() - 1).contains("正在显示上一次测得的摩擦力，为" + fricion + "KG")) {
                            logList.add(TimeUtil.Time() + "  正在显示上一次测得的摩擦力，为" + fricion + "KG");
                            logAdapter.setList(logList);
                        }

                        changeState = 3;
                    }
                }

                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg,
                        article1Debugg.getBytes());
                break;

            case 3:
                changeState = 3;

                String floor = BluetoothDataUtil.ledDataPars(LED1) +
                        BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);

                if ((RUNMODE.equals("2a")) && (SET1SET0.equals("6d"))) {

                    if ((BluetoothDataUtil.ledDataPars(LED1).equals("F"))
                            && (BLINK.equals("03"))) {

                        if (!logList.get(logList.size() - 1).contains("正在显示楼层信息，为" + floor + " 标志出暂存状态")) {

                            logList.add(TimeUtil.Time() + "  正在显示楼层信息，为" + floor + " 标志出暂存状态");
                            logAdapter.setList(logList);
                            // Saves debugContent only when this message is newly logged, so
                            // repeated identical replies save it once.
                            storeData("平衡系数和摩擦力学习", "", 3, debugContent);
                        }

                        changeState = 4;
                    }
                }

                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg,
                        article1Debugg.getBytes());
                break;

            case 4:

                changeState = 4;

                if ((RUNMODE.equals("2a")) && (SET1SET0.equals("6d"))) {

                    if ((BluetoothDataUtil.ledDataPars(LED1).equals("F"))
                            && (BLINK.equals("03"))) {

                        if (!logList.get(logList.size() - 1).contains("请通过SW2开关让电梯运行至顶楼")) {

                            logList.add(TimeUtil.Time() + "  请通过SW2开关让电梯运行至顶楼");
                            logAdapter.setList(logList);
                        }

                        changeState = 5;
                    }
                }

                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;

            case 5:

                changeState = 5;

                String switchFloor = BluetoothDataUtil.ledDataPars(LED1) +
                        BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);

                if ((RUNMODE.equals("2a")) && (SET1SET0.equals("6d"))) {

                    if ((BluetoothDataUtil.ledDataPars(LED1).equals("F"))
                            && (BLINK.equals("00"))) {

                        if (!logList.get(logList.size() - 1).contains("电梯已运行到顶楼，此时的同步楼层为" + switchFloor)) {

                            logList.add(TimeUtil.Time() + "  电梯已运行到顶楼，此时的同步楼层为" + switchFloor);
                            logAdapter.setList(logList);
                        }

                        changeState = 6;
                    }
                }

                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;

            case 6:

                changeState = 6;

                if ((RUNMODE.equals("2a")) && (SET1SET0.equals("6d"))) {

                    if ((BluetoothDataUtil.ledDataPars(LED1).equals("F"))
                            && (BLINK.equals("03"))) {

                        if (!logList.get(logList.size()-1).contains("请通过SW2开关让电梯运行至底楼")) {

                            logList.add(TimeUtil.Time() + "  请通过SW2开关让电梯运行至底楼");
                            logAdapter.setList(logList);
                        }

                        changeState = 7;
                    }
                }

                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;

            case 7:

                changeState = 7;

                // LED1 is skipped because it shows "b" here; e.g. LED2 "4" and LED3 "8" give "48",
                // inside the accepted 45 to 50 range (inclusive). parseInt throws
                // NumberFormatException if either digit decodes to something other than 0-9.
                String balancenum = BluetoothDataUtil.ledDataPars(LED2) +
                        BluetoothDataUtil.ledDataPars(LED3);

                if ((RUNMODE.equals("2a")) && (SET1SET0.equals("6d"))) {

                    if ((BluetoothDataUtil.ledDataPars(LED1).equals("b"))
                            && (BLINK.equals("00"))) {

                        if (Integer.parseInt(balancenum) >= 45 && Integer.parseInt(balancenum) <= 50) {

                            if (!logList.get(logList.size() - 1).contains("本次测量的平衡系数为" + balancenum + "%")) {

                                logList.add(TimeUtil.Time() + "  本次测量的平衡系数为" + balancenum + "%");
                                logAdapter.setList(logList);
                            }
                            changeState = 8;

                        } else if (Integer.parseInt(balancenum) >= 45 && Integer.parseInt(balancenum) <= 50) {

                            changeState = 7;

                        } else {
                            if (!logList.get(logList.size() - 1).contains("本次测量的平衡系数为" + balancenum + "%不在合理区间！")) {

                                logList.add(TimeUtil.Time() + "  本次测量的平衡系数为" + balancenum + "%不在合理区间！");
                                logAdapter.setList(logList);
                            }
                            changeState = 8;
                        }
                    }
                }

                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg, article1Debugg.getBytes());
                break;

            case 8:

                changeState = 8;

                String resfriction = BluetoothDataUtil.ledDataPars(LED1) +
                        BluetoothDataUtil.ledDataPars(LED2) + BluetoothDataUtil.ledDataPars(LED3);

                if ((RUNMODE.equals("2a")) && (SET1SET0.equals("6d"))) {

                    if (!BluetoothDataUtil.ledDataPars(LED1).equals("b")
                            && BLINK.equals("00")) {

                        if (!logList.get(logList.size() - 1).contains("本次测量的摩擦力为" + resfriction + "kg")) {

                            logList.add(TimeUtil.Time() + "  本次测量的摩擦力为" + resfriction + "kg");
                            logAdapter.setList(logList);
                        }

                        changeState = 9;
                    }
                }

                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg,
                        article1Debugg.getBytes());
                break;

            case 9:

                // Final state with no mode check. It logs completion once and keeps polling.
                changeState = 9;

                if (!logList.get(logList.size() - 1).contains("本次平衡系数和摩擦力学习成功完成")) {

                    logList.add(TimeUtil.Time() + "  本次平衡系数和摩擦力学习成功完成");
                    logAdapter.setList(logList);
                }

                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg,
                        article1Debugg.getBytes());
                break;

            default:
                read = true;
                JniBluetoothManager.getInstance().getData(1309, article1Debugg,
                        article1Debugg.getBytes());
        }
        // Keeps the newest entry visible after every reply, including replies that add no new
        // line.
        log_rv.scrollToPosition(logList.size()-1);
    }

}
