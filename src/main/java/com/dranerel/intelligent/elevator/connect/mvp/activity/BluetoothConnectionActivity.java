/*
 * Shows one step of a task procedure as HTML in a WebView and lets the user move to the previous
 * or next step from a floating menu. initData reads the task definition file for the saved program
 * name into quanBuList and takes the current step list from the intent, before the listeners and
 * views are set up. Up and down search quanBuList for the step whose nodeCode or parentCode links
 * it to the current step, place it in taskProcedureList_xia, and hand it to openStep, which starts
 * the screen for that step code and closes this one. Leaving by back or the title arrow finishes
 * at once when the intent type is "type"; otherwise a confirmation dialog is shown first.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.minedex.art.mvp.BaseActivity;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ReWuBean;
import com.dranerel.intelligent.elevator.connect.util.GsonUtil;
import com.dranerel.intelligent.elevator.connect.util.SPutil;
import com.dranerel.intelligent.elevator.connect.util.Singleton;
import com.dranerel.intelligent.elevator.connect.util.SingletonRenWu;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import me.jessyan.art.mvp.IPresenter;

public class BluetoothConnectionActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.fab_1)
    FloatingActionButton mFab1;
    @BindView(R.id.fab_2)
    FloatingActionButton mFab2;
    @BindView(R.id.fab_3)
    FloatingActionButton mFab3;
    @BindView(R.id.fab_4)
    FloatingActionButton mFab4;
    @BindView(R.id.fab_menu)
    FloatingActionsMenu mFabMenu;
    @BindView(R.id.wed)
    WebView mWed;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.rl)
    RelativeLayout mRl;
    /**
     * Every step of the task, parsed from the task file; navigation searches it by nodeCode and
     * parentCode. It stays empty if the file cannot be read or parsed.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> quanBuList = new ArrayList<>();
    /**
     * The step chosen by up/down navigation, cleared before each search; it is sent to the next
     * screen under the extra "taskProcedureList_xia".
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList_xia = new ArrayList<>();
    /**
     * The current step list received from the previous screen. Only element 0 is read, so its
     * first entry is the step being shown.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList_ = new ArrayList<>();
    private String TaskDescribe;
    /**
     * HTML fragment taken from the "stepContent" key of the current step's dataJSON.
     */
    private String stepContent;
    /**
     * Program name read from SharedPreferences; it names both the folder and the .txt file under
     * HttpApi.LuJing.
     */
    private String ZipName;
    /**
     * Intent extra "type". When it equals "type", leaving skips the confirmation dialog; openStep
     * sets it to the step code instead.
     */
    private String type = "";

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_bluetoothconnection;
    }

    /**
     * The task file is read before the intent extras, and both are in place before initCustomEvent
     * and initCustomView, which depend on them.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        //任务数据
        SingletonRenWu.getInstance().get("list");
        StringBuffer stringBuffer = new StringBuffer();
        //获取程序名称
        ZipName = SPutil.getString(this, "ZipName", ZipName);
        Log.d("onBindViewHolder: ", HttpApi.LuJing + "/" + ZipName + "/" + ZipName + ".txt");
        FileInputStream fis; //创建一个FileInputStream对象
        try {
            // With ZipName "abc", the path is LuJing + "/abc/abc.txt".
            fis = new FileInputStream(HttpApi.LuJing + "/" + ZipName + "/" + ZipName + ".txt");
            InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
            Reader in = new BufferedReader(isr);
            int i;
            // Reads one character at a time until read returns -1 at the end of the stream. The
            // BufferedReader lets these single reads come from a buffer.
            while ((i = in.read()) > -1) {
                stringBuffer.append((char) i);
            }
            // Closing the outer reader also closes the wrapped reader and file stream. If an
            // exception is thrown first, the buffer keeps whatever was read, and that text is
            // parsed below.
            in.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When parsing yields null, quanBuList stays empty and both navigation buttons return
        // without doing anything.
        ReWuBean.DataBean dataBean = GsonUtil.GsonToBean(stringBuffer.toString(), ReWuBean.DataBean.class);
        if (dataBean != null) {
            quanBuList.addAll(dataBean.getTaskProcedureList());
        }
        //点击哪一步的数据
        type = getIntent().getStringExtra("type");
        // The overlay stays hidden until the floating menu expands.
        mLl.setVisibility(View.GONE);
        //接收传过来的数据
        taskProcedureList_ = (List<ReWuBean.DataBean.TaskProcedureListBean>) getIntent().getSerializableExtra("taskProcedureList_xia");
        initCustomEvent();
        initCustomView();
    }

    //重写返回键的方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type.equals("type")) {
                finish();
            } else {
                creatDialog(getString(R.string.renwu_fanhui));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initCustomEvent() {
        //返回
        mIvBack.setOnClickListener(v -> {
            if (type.equals("type")) {
                finish();
            } else {
                Log.d("setOnClickListener: ", quanBuList + "");
                Log.d("setOnClickListener: ", quanBuList.size() + "");
                creatDialog(getString(R.string.renwu_fanhui));
            }
        });
        // The mLl overlay is visible only while the menu is expanded.
        mFabMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                mLl.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMenuCollapsed() {
                mLl.setVisibility(View.GONE);
            }
        });
        //结束任务
        mFab1.setOnClickListener(view -> {
            // Confirming this dialog finishes the screen.
            creatDialog(getString(R.string.renwu_jieshu));
        });
        //任务详情
        mFab2.setOnClickListener(view -> {
            // Reads the task description from the shared Singleton map, then opens the details
            // screen.
            TaskDescribe = Singleton.getInstance().get("TaskDescribe");
            startActivity(new Intent(this, MissionDetailsActivity.class));
            mFabMenu.collapse();
        });
        //向上执行
        mFab3.setOnClickListener(view -> {
            // Runs once with i = 0, so only the first current step is examined.
            for (int i = 0; i < 1; i++) {
                // A nodeSeq of "1" marks the first step, so there is no parent to move to.
                if (taskProcedureList_.get(i).getNodeSeq().equals("1")) {
                    ToastUtils.showToast("当前已是第一步");
                    break;
                } else {
                    if (quanBuList.size() <= 0) {
                        return;
                    }
                    // The loop does not stop at a match, so each step whose nodeCode equals the
                    // current parentCode clears the target list and calls openStep.
                    for (int j = 0; j < quanBuList.size(); j++) {
                        if (taskProcedureList_.get(i).getParentCode().equals(quanBuList.get(j).getNodeCode())) {
                            Log.d("initCustomEvent: ", quanBuList.get(j) + "");
                            taskProcedureList_xia.clear();
                            taskProcedureList_xia.add(quanBuList.get(j));
                            openStep(quanBuList.get(j).getStepCode(), "shang");
                        }
                    }
                }
            }
            mFabMenu.collapse();
        });
        //向下执行
        mFab4.setOnClickListener(view -> {
            Log.d("initCustomEvent: ", quanBuList + "");
            if (quanBuList.size() <= 0) {
                return;
            }
            taskProcedureList_xia.clear();
            for (int i = 0; i < quanBuList.size(); i++) {
                // Takes the first step whose parentCode equals the current nodeCode as the next
                // step. If that step has no stepCode, the "no next step" dialog is shown instead.
                if (taskProcedureList_.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode())) {
                    if (quanBuList.get(i).getStepCode() != null) {
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(), "xia");
                        mFabMenu.collapse();
                        return;
                    } else {
                        creatDialog(getString(R.string.renwu_meixiayibu));
                        mFabMenu.collapse();
                        return;
                    }
                }
            }
            // Reached only when no child matched; the list was cleared above, so it is empty and
            // the dialog is shown.
            if (taskProcedureList_xia.size() <= 0 || taskProcedureList_xia == null) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
            mFabMenu.collapse();
        });

        // Tapping the root layout collapses the floating menu.
        mRl.setOnClickListener(view -> {
            mFabMenu.collapse();
        });
    }

    /**
     * Maps a step code to the screen that handles it. Each launch passes the code as "type", the
     * direction ("shang" for up, "xia" for down) as "step", and the target list, then finishes
     * this screen. A code with no case does nothing, and this screen stays open.
     */
    private void openStep(String stepCode, String direction) {
        switch (stepCode) {
            //用户反馈
            case "USER_FEEDBACK":
                startActivity(new Intent(this, FeedbackActivity.class).putExtra("type", stepCode).putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //反馈图片
            case "FEEDBACK_PICS":
                startActivity(new Intent(this, Feedback1Activity.class).putExtra("type", stepCode).putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //故障记录
            case "FAULT_RECORD":
                startActivity(new Intent(this, FaultRecordActivity.class).putExtra("type", stepCode).putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //读取运行时间
            case "READ_RUN_DURATION":
                startActivity(new Intent(this, RunningstatisticsActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //步骤描述
            case "DESCRIBE_PROCEDURE":
                // A description step reopens this same activity with the new step and a type that
                // is not "type".
                startActivity(new Intent(this, BluetoothConnectionActivity.class).putExtra("type", stepCode).
                        putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //写铭牌码
            case "WRITE_PLATE_CODE":
                startActivity(new Intent(this, PlateVerificationActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //读电梯特性列表
            case "READ_ELE_FUNC_LIST":
                startActivity(new Intent(this, ElevatorFunctionActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //高级判断
            case "HIGH_JUDGE":
                // A judge step opens no screen. Going up passes over it to its own parent; going
                // down leaves this screen as it is.
                switch (direction) {
                    //向上执行
                    case "shang":
                        for (int i = 0; i < 1; i++) {
                            // Stops with a toast if the judge step is the first step.
                            if (taskProcedureList_xia.get(i).getNodeSeq().equals("1")) {
                                ToastUtils.showToast(getString(R.string.diyibu));
                                break;
                            } else {
                                for (int j = 0; j < quanBuList.size(); j++) {
                                    // The first parent that matches replaces the list, and
                                    // openStep is called again. That recursion ends at a step of
                                    // any other kind or at a first step, and the break keeps later
                                    // matches from also firing.
                                    if (taskProcedureList_xia.get(i).getParentCode().equals(quanBuList.get(j).getNodeCode())) {
                                        taskProcedureList_xia.clear();
                                        taskProcedureList_xia.add(quanBuList.get(j));
                                        openStep(quanBuList.get(j).getStepCode(), "shang");
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    //向下执行
                    case "xia":

                        break;
                }
                break;
            //查询故障码表格
            case "READ_FAULT_CODE":
                startActivity(new Intent(this, ErrorCodeActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;

            //写存储器
            case "WRITE_MEMORY":
                startActivity(new Intent(this, WriteMemoryActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //读存储器
            case "READ_MEMORY":
                startActivity(new Intent(this, ReadMemoryActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //读参数
            //写参数
            case "READ_PARAM":
            // Reading and writing parameters share one screen; the "type" extra tells it which one
            // to do.
            case "WRITE_PARAM":
                startActivity(new Intent(this, WriteParamsActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //读取程序信息
            case "READ_APPLICATION_INFO":
                startActivity(new Intent(this, ProgramInformationActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //普通判断
            case "JUDGE_BRANCH":
                startActivity(new Intent(this, OrdinaryJudgmentActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //写时间
            case "SETUP_CLOCK":
                startActivity(new Intent(this, SetTimeActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //写运行时间
            case "WRITE_RUN_DURATION":
                // Writing, reading and clearing run duration all go to RunningstatisticsActivity
                // and are told apart by "type".
                startActivity(new Intent(this, RunningstatisticsActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //清空运行时间
            case "EMPTY_RUN_DURATION":
                startActivity(new Intent(this, RunningstatisticsActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //应用程序步骤
            case "APPLICATION_PROCEDURE":
                startActivity(new Intent(this, ApplicationProceduresActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //读取或写FLASH
            case "READ_FLASH":
            // Reading and writing FLASH share one screen, selected by "type".
            case "WRITE_FLASH":
                startActivity(new Intent(this, ReadWriteFlashActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //读取ELE200状态
            case "READ_ELE200_STATUS":
                startActivity(new Intent(this, ELE200StatusActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //调整楼层表
            case "ADJUST_FLOOR_DATA":
                // Adjusting, exporting and importing the floor table all open
                // FloorPresetTableActivity with the step code as "type".
                startActivity(new Intent(this, FloorPresetTableActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //导出楼层表
            case "EXPORT_FLOOR_EXCEL":
                startActivity(new Intent(this, FloorPresetTableActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //导入楼层表
            case "IMPORT_FLOOR_EXCEL":
                startActivity(new Intent(this, FloorPresetTableActivity.class).putExtra("type", stepCode)
                        .putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
        }
    }

    /**
     * Confirming finishes this screen; cancelling only collapses the menu. This also applies to
     * the "no next step" message, so confirming it leaves the screen.
     */
    protected void creatDialog(String s) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setMessage(s);
        b.setTitle(getString(R.string.prompt));
        b.setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
            finish();
            mFabMenu.collapse();
            dialog.dismiss();
        });
        b.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
            mFabMenu.collapse();
            dialog.dismiss();
        });
        b.create().show();
    }

    private void initCustomView() {
        // Nothing is shown when the received list is empty.
        if (taskProcedureList_.size()>0){
            // The step's dataJSON must parse as a JSON object, and the cast requires stepContent
            // to be a string or absent.
            stepContent = (String) JSONObject.parseObject(taskProcedureList_.get(0).getDataJSON()).get("stepContent");
            mTitle.setText(taskProcedureList_.get(0).getStepName());
            //设置是否支持缩放
            mWed.getSettings().setJavaScriptEnabled(true);
            mWed.getSettings().setSupportZoom(true);
            mWed.getSettings().setBuiltInZoomControls(true);
            mWed.getSettings().setUseWideViewPort(false);//将图片调整到适合webview的大小
            mWed.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 排版适应屏幕
            mWed.setHorizontalScrollBarEnabled(false);
            mWed.setVerticalScrollBarEnabled(false);
            WebSettings webs = mWed.getSettings();
            // This later call overrides the earlier setUseWideViewPort(false), so the wide
            // viewport is enabled.
            webs.setUseWideViewPort(true);
            webs.setLoadWithOverviewMode(true);
            // Wraps the step content in a minimal page with a device-width viewport, so it scales
            // to the screen; the content is inserted without escaping.
            String s = "<!DOCTYPE html>\n<html lang=en>\n<head>\n<meta name=viewport content=\"width=device-width,initial-scale=1\">\n"
                    + "</head>\n<body>\n"+ stepContent + "<body>\n<html>";
            // A null base URL means relative links in the content have no base to resolve against.
            mWed.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
        }
    }

    /**
     * This screen has no presenter.
     */
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    /**
     * Empties all three lists when the screen is destroyed. openStep finishes right after starting
     * the next screen, so this runs after that launch.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (taskProcedureList_!=null){
            taskProcedureList_.clear();
        }
        if (taskProcedureList_xia!=null){
            taskProcedureList_xia.clear();
        }
        if (quanBuList!=null){
            quanBuList.clear();
        }
    }
}
