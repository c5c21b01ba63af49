/*
 * Shows one yes/no judgement step of a task procedure and moves to the next or previous step.
 * initData reads the whole procedure from a UTF-8 text file under HttpApi.LuJing, named by the
 * stored "ZipName", and parses it into quanBuList. It takes the current step from the
 * "taskProcedureList_xia" intent extra, where element 0 is the step on screen, and renders that
 * step's HTML in the WebView. The false and true buttons pick the child node whose judgeValue
 * matches, and the third floating button picks the parent node. openStep then starts the screen
 * for that node's step code, with the node as the only list entry, and closes this one.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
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

public class OrdinaryJudgmentActivity extends BaseActivity {

    /**
     * Every node parsed from the procedure file. It is searched by nodeCode and parentCode to find
     * children and parents.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> quanBuList = new ArrayList<>();
    /**
     * Holds the node chosen for navigation. It is sent as the "taskProcedureList_xia" extra and
     * rewritten by openStep while it walks up past HIGH_JUDGE nodes.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList_xia = new ArrayList<>();
    /**
     * Replaced in initData by the list from the intent; element 0 is the current node.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList = new ArrayList<>();
    private String TaskDescribe;
    /**
     * The "type" extra. Leaving closes at once only when it equals the literal "type".
     */
    private String type;
    /**
     * Read from SPutil with its own value, still null here, as the default. It names both the
     * folder and the .txt file in it.
     */
    private String ZipName;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.fab1)
    FloatingActionButton mFab1;
    @BindView(R.id.fab2)
    FloatingActionButton mFab2;
    @BindView(R.id.fab3)
    FloatingActionButton mFab3;
    @BindView(R.id.fab4)
    FloatingActionButton mFab4;
    @BindView(R.id.multiple_actions)
    com.getbase.floatingactionbutton.FloatingActionsMenu mFabMenu;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.wed)
    WebView mWed;
    @BindView(R.id.bu_f)
    Button but_f;
    @BindView(R.id.bu_t)
    Button but_t;
    @BindView(R.id.rl)
    RelativeLayout mRl;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_ordinaryjudgment;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        SingletonRenWu.getInstance().get("list");

        StringBuffer sb = new StringBuffer();//定义一个字符串缓存，将字符串存放缓存中
        // Example: ZipName "A" gives the path LuJing/A/A.txt.
        ZipName = SPutil.getString(this, "ZipName", ZipName);
        Log.d("onBindViewHolder: ", HttpApi.LuJing + "/" + ZipName+"/"+ZipName+".txt");
        try {
            // The whole file is read as UTF-8, one char at a time. If the file cannot be read,
            // the screen closes.
            FileInputStream fis = new FileInputStream(HttpApi.LuJing + "/" + ZipName+"/"+ZipName+".txt");
            InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
            Reader in = new BufferedReader(isr);
            int i;
            while ((i = in.read()) > -1) {
                sb.append((char) i);

            }
            in.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            finish();
            return;
        }

        //解析数据
        ReWuBean.DataBean dataBean = GsonUtil.GsonToBean(sb.toString(), ReWuBean.DataBean.class);
        // A null parse result closes the screen before any view is set up.
        if (dataBean == null) {
            finish();
            return;
        }
        // Copies every parsed node into quanBuList for the parent and child lookups.
        quanBuList.addAll(dataBean.getTaskProcedureList());

        type = getIntent().getStringExtra("type");

        // Unchecked cast of the list the previous screen put under this key; it replaces the empty
        // initial list.
        taskProcedureList = (List<ReWuBean.DataBean.TaskProcedureListBean>) getIntent()
                .getSerializableExtra("taskProcedureList_xia");
        // The overlay stays hidden until the floating menu expands.
        mLl.setVisibility(View.GONE);
        // initCustomView reads taskProcedureList.get(0), so it must run after the list is taken
        // from the intent.
        initCustomView();
        initCustomEvent();
    }

    private void initCustomView() {
        // dataJSON is a JSON string, and its "stepContent" value is the HTML body shown below.
        String stepContent = (String) JSONObject.parseObject(taskProcedureList.get(0).getDataJSON()).get("stepContent");
        mTitle.setText(taskProcedureList.get(0).getStepName());

        WebSettings settings = mWed.getSettings();
        //支持JavaScript脚本
        settings.setJavaScriptEnabled(true);
        // 设置自动缩放，这个是支持webview放大缩小
        settings.setSupportZoom(true);

        //设置显示缩放按钮,要支持webview放大缩小功能，这个属性要设为true

        settings.setBuiltInZoomControls(true);

        // Set to true again further down; the later call is the one that holds. Together with
        // overview mode, the page is zoomed out to fit the screen width.
        settings.setUseWideViewPort(false);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mWed.setHorizontalScrollBarEnabled(false);//水平不显示滚动条

        mWed.setVerticalScrollBarEnabled(false);//垂直不显示滚动条

        //缩放至屏幕的大小

        settings.setUseWideViewPort(true);

        settings.setLoadWithOverviewMode(true);

        // The HTML is passed inline as UTF-8 text with a null base URL.
        mWed.loadDataWithBaseURL(null, stepContent, "text/html", "utf-8", null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key behaves like the back icon. An intent "type" of "type" closes at once,
        // otherwise a confirm dialog is shown. Screens opened through openStep pass the node
        // type (e.g. "JUDGE_BRANCH") as "type", so they get the dialog. Returning true consumes
        // the key.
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

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    private void initCustomEvent() {
        // Same close-or-confirm choice as the back key in onKeyDown.
        mIvBack.setOnClickListener(v -> {

            if (type.equals("type")) {
                finish();
            } else {
                creatDialog(getString(R.string.renwu_fanhui));
            }

        });
        but_f.setOnClickListener(v -> {

            // Example: the current nodeCode is "N3" and a node has parentCode "N3", judgeValue
            // "false" and stepCode "WRITE_PARAM". That node becomes the only entry of
            // taskProcedureList_xia, and WriteParamsActivity opens with step "xia".
            for (int i = 0; quanBuList.size() > i; i++) {

                if (taskProcedureList.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode()) &&
                        quanBuList.get(i).getJudgeValue().equals("false")) {

                    if (quanBuList.get(i).getStepCode() != null) {
                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(i));

                        // The loop has no break, so each matching child is acted on in list order.
                        openStep(quanBuList.get(i).getStepCode(), "xia");
                    } else {
                        // A matching child with no step code leads to a dialog whose confirm
                        // closes this screen.
                        creatDialog(getString(R.string.renwu_meixiayibu));
                    }
                }
                taskProcedureList_xia.size();
                // Runs on every loop pass, whether or not a node matched.
                mFabMenu.collapse();

            }
        });
        // Mirrors the false button, but matches children whose judgeValue is "true".
        but_t.setOnClickListener(v -> {

            for (int i = 0; quanBuList.size() > i; i++) {
                if (taskProcedureList.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode()) &&
                        quanBuList.get(i).getJudgeValue().equals("true")) {

                    if (quanBuList.get(i).getStepCode() != null) {

                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(i));

                        openStep(quanBuList.get(i).getStepCode(), "xia");
                    } else {
                        creatDialog(getString(R.string.renwu_meixiayibu));
                    }
                }
                taskProcedureList_xia.size();
                mFabMenu.collapse();

            }
        });

        // Ties the overlay to the menu: shown while the menu is expanded, hidden once it
        // collapses.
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

        // Ending the task asks for confirmation. Confirm only finishes this activity.
        mFab1.setOnClickListener(v -> {
            creatDialog(getString(R.string.renwu_jieshu));
        });

        mFab2.setOnClickListener(v -> {
            TaskDescribe = Singleton.getInstance().get("TaskDescribe");

            // The details screen opens on top, and this screen stays in the back stack.
            startActivity(new Intent(this, MissionDetailsActivity.class));
            mFabMenu.collapse();
        });

        mFab3.setOnClickListener(v -> {

            // A nodeSeq of "1" marks the first step, so there is no parent to go back to and only
            // a toast appears.
            if (taskProcedureList.get(0).getNodeSeq().equals("1")) {
                ToastUtils.showToast(getString(R.string.diyibu));
            } else {

                for (int i = 0; quanBuList.size() > i; i++) {

                    // The parent is the node whose nodeCode equals the current parentCode. Without
                    // a break, every such node is opened with "shang".
                    if (taskProcedureList.get(0).getParentCode().equals(quanBuList.get(i).getNodeCode())) {

                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(i));

                        openStep(quanBuList.get(i).getStepCode(), "shang");
                    }

                }
            }
            mFabMenu.collapse();
        });

        // Only shows a toast and collapses the menu; it does not navigate.
        mFab4.setOnClickListener(v -> {
            ToastUtils.showToast("请选择是,否");
            mFabMenu.collapse();
        });
        //阴影点击监听
        mRl.setOnClickListener(v -> {
            mFabMenu.collapse();
        });
        // A tap on the overlay closes the menu, and the menu listener then hides the overlay.
        mLl.setOnClickListener(v -> {
            mFabMenu.collapse();
        });
    }

    /**
     * nodeType is the step's code and direction is "shang" (back) or "xia" (forward),
     * sent on as the "step" extra. Each target screen gets the same three extras and this screen
     * finishes. Codes not listed do nothing.
     */
    private void openStep(String nodeType, String direction) {

        switch (nodeType) {
            case "DESCRIBE_PROCEDURE"://步骤展示
                startActivity(new Intent(this, BluetoothConnectionActivity.class)
                        .putExtra("type", nodeType)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();

                break;
            // A judgement node with no screen of its own. Going back through it goes on to its own
            // parent.
            case "HIGH_JUDGE"://条件判断，只处理上一步
                switch (direction) {
                    case "shang":
                        // The node checked here is the one just put into taskProcedureList_xia by
                        // the caller.
                        if (taskProcedureList_xia.get(0).getNodeSeq().equals("1")) {
                            ToastUtils.showToast(getString(R.string.diyibu));
                        } else {

                            for (int i = 0; quanBuList.size() > i; i++) {

                                // Example: a HIGH_JUDGE node whose parentCode is "N2" is replaced
                                // by node N2. openStep then repeats with N2's step code, and the
                                // walk climbs until it reaches a code with a screen or a node
                                // whose nodeSeq is "1".
                                if (taskProcedureList_xia.get(0).getParentCode().equals(quanBuList.get(i).getNodeCode())) {

                                    taskProcedureList_xia.clear();
                                    taskProcedureList_xia.add(quanBuList.get(i));

                                    openStep(quanBuList.get(i).getStepCode(), "shang");
                                    // Stops at the first parent found, so each level of the walk
                                    // follows at most one node.
                                    break;
                                }

                            }
                        }
                        break;
                    // Moving forward into a HIGH_JUDGE node does nothing, and this screen stays
                    // open.
                    case "xia":

                        break;
                }

                break;
            case "JUDGE_BRANCH"://普通条件判断页面
                // Another judgement node starts a new instance of this activity with the new
                // extras, and the current one finishes.
                startActivity(new Intent(this, OrdinaryJudgmentActivity.class)
                        .putExtra("type", nodeType)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;

            case "WRITE_PARAM"://参数写入界面及读取界面
            case "READ_PARAM":

                startActivity(new Intent(this, WriteParamsActivity.class)
                        .putExtra("type", nodeType)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();

                break;
            case "READ_APPLICATION_INFO"://程序信息读取界面
                startActivity(new Intent(this, ProgramInformationActivity.class)
                        .putExtra("type", nodeType)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();

                break;
            case "FAULT_RECORD"://故障记录界面
                startActivity(new Intent(this, FaultRecordActivity.class)
                        .putExtra("type", nodeType)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "FEEDBACK_PICS"://图片采集界面
                startActivity(new Intent(this, Feedback1Activity.class)
                        .putExtra("type", nodeType)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "USER_FEEDBACK"://反馈界面
                startActivity(new Intent(this, FeedbackActivity.class)
                        .putExtra("type", nodeType)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_FLASH"://程序刷写界面
            case "READ_FLASH":

                startActivity(new Intent(this, ReadWriteFlashActivity.class)
                        .putExtra("type", nodeType)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();

                break;
            case "EXPORT_FLOOR_EXCEL"://楼层预置表导出界面
            case "ADJUST_FLOOR_DATA"://楼高数据调整界面
            case "IMPORT_FLOOR_EXCEL"://楼层预置表导入界面

                startActivity(new Intent(this, FloorPresetTableActivity.class)
                        .putExtra("type", nodeType)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();

                break;
            case "WRITE_MEMORY"://写内存界面
                startActivity(new Intent(this, WriteMemoryActivity.class)
                        .putExtra("type", nodeType)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();

                break;
            case "READ_ELE_FUNC_LIST"://电梯功能界面
                startActivity(new Intent(this, ElevatorFunctionActivity.class)
                        .putExtra("type", nodeType)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_PLATE_CODE"://轿厢板写码
                startActivity(new Intent(this, PlateVerificationActivity.class)
                        .putExtra("type", nodeType)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_MEMORY"://读内存界面
                startActivity(new Intent(this, ReadMemoryActivity.class)
                        .putExtra("type", nodeType)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_FAULT_CODE"://读故障码
                startActivity(new Intent(this, ErrorCodeActivity.class)
                        .putExtra("type", nodeType)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "SETUP_CLOCK"://设置电梯的时间界面
                startActivity(new Intent(this, SetTimeActivity.class)
                        .putExtra("type", nodeType)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "APPLICATION_PROCEDURE"://程序刷写程序包界面
                startActivity(new Intent(this, ApplicationProceduresActivity.class)
                        .putExtra("type", nodeType)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_RUN_DURATION"://读运行时间
            case "WRITE_RUN_DURATION"://写运行时间
            case "EMPTY_RUN_DURATION"://清空运行时间
                startActivity(new Intent(this, RunningstatisticsActivity.class)
                        .putExtra("type", nodeType)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_ELE200_STATUS"://读ELE200状态页面
                startActivity(new Intent(this, ELE200StatusActivity.class)
                        .putExtra("type", nodeType)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
        }

    }

    /**
     * Shared prompt for leaving the screen, ending the task and the no-next-step case. Confirm
     * finishes the activity; cancel keeps it open. Both collapse the menu.
     */
    protected void creatDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle(getString(R.string.prompt));
        // finish() only schedules destruction, so collapsing the menu and dismissing the dialog
        // afterwards still act on live views.
        builder.setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
            finish();
            mFabMenu.collapse();
            dialog.dismiss();
        });
        // Cancel leaves the step on screen and only closes the menu.
        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
            mFabMenu.collapse();
            dialog.dismiss();
        });
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        // Clears the three node lists once the activity is destroyed.
        super.onDestroy();
        if (quanBuList != null) {
            quanBuList.clear();
        }
        if (taskProcedureList_xia != null) {
            taskProcedureList_xia.clear();
        }
        if (taskProcedureList != null) {
            taskProcedureList.clear();
        }
    }
}
