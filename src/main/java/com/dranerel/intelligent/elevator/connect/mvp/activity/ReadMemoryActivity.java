/*
 * Runs a Bluetooth memory-read screen. The user enters a segment address and up to 16 offset
 * addresses in a grid, and a tap on the read button sends them, comma-joined, through
 * JniBluetoothManager. Reply events then fill the grid with values shown in hexadecimal, decimal
 * or binary. The same screen also serves as one step of a task loaded from a package file: the
 * offsets come from the step's JSON, a hidden step reads and advances by itself, and the floating
 * menu moves to parent or child steps through openStep. Reply handlers store the parsed tokens in
 * strings and the outcome in readStatus, which the next-step button and HIGH_JUDGE read later, so
 * a reply must arrive before moving forward. Redisplays here build a fresh ReadMemoryAdapter and
 * set it on the RecyclerView instead of updating the old one.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.minedex.art.ble.JniBluetoothManager;
import com.minedex.art.mvp.BaseActivity;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lorsalix.apollo.core.annotations.Receive;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.bean.EleConnectStatus;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.ReadMemoryAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ProgramInformationBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ReWuBean;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.GsonUtil;
import com.dranerel.intelligent.elevator.connect.util.HideKeyBoard;
import com.dranerel.intelligent.elevator.connect.util.SPutil;
import com.dranerel.intelligent.elevator.connect.util.Singleton;
import com.dranerel.intelligent.elevator.connect.util.SingletonRenWu;
import com.dranerel.intelligent.elevator.connect.util.StringUtil;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import me.jessyan.art.mvp.IPresenter;

public class ReadMemoryActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView mBack;//返回按钮
    @BindView(R.id.title1)
    TextView mTitle1;//标题
    @BindView(R.id.rv)
    RecyclerView mRv;//adapter列表
    @BindView(R.id.tv_jinzhi)
    TextView mTvJinzhi;//进制
    /**
     * Hidden in initCustomEvent right after setup; nothing else in this class uses it.
     */
    @BindView(R.id.img_add1)
    ImageView mImgAdd1;
    /**
     * Opens the popup built by showPopupWindow. It is disabled while a read runs and by
     * showTaskOffsets, and the stop path of the read button turns it back on.
     */
    @BindView(R.id.tianjia)
    ImageView mTianjia;//图片更多
    @BindView(R.id.fl_shezhi)
    LinearLayout mLlShezhi;//以上设置，布局，背景，文字
    @BindView(R.id.img_shezhi)
    ImageView mImgShezhi;//以上设置，图片
    @BindView(R.id.tv_shezhi)
    TextView mTvShezhi;//以上设置，文字
    @BindView(R.id.fl_lianxu)
    LinearLayout mLlLianxu;//一键连续，布局，背景，文字
    @BindView(R.id.img_lianxu)
    ImageView mImgLianxu;//一键连续，图片
    @BindView(R.id.tv_lianxu)
    TextView mTvLianxu;//一键连续，文字
    @BindView(R.id.fl_qingkong)
    LinearLayout mLlqingkong;//清空，布局，背景，文字
    @BindView(R.id.img_qingkong)
    ImageView mImgqingkong;//清空，图片
    @BindView(R.id.tv_qingkong)
    TextView mTvQingkong;//清空，文字
    /**
     * Segment address text. A manual read's request starts with it, the keyboard DONE action pads
     * it to four characters, and showTaskOffsets or a loaded settings file can fill it in.
     */
    @BindView(R.id.et_search_for)
    EditText et_search_for;//段地址
    /**
     * Starts disabled in initData. onEvent, the DONE action, showTaskOffsets and onEvent1 can
     * enable it, and Empty disables it again. Its label and the idle flag change together on each
     * tap.
     */
    @BindView(R.id.tv_buzhou)
    Button mBut;//读取内存步骤 开始读取（停止读取）
    /**
     * Backdrop behind the floating menu: it is visible only while the menu is expanded, and a tap
     * on it collapses the menu.
     */
    @BindView(R.id.ll)
    LinearLayout mLl;//菜单栏后面布局
    @BindView(R.id.fab_menu)
    FloatingActionsMenu mFabMenu;//菜单栏
    @BindView(R.id.fab1)
    FloatingActionButton mFab1;//结束
    @BindView(R.id.fab2)
    FloatingActionButton mFab2;//任务详情
    @BindView(R.id.fab3)
    FloatingActionButton mFab3;//上一步
    @BindView(R.id.fab4)
    FloatingActionButton mFab4;//下一步

    private String TaskDescribe;
    /**
     * Read-button state. True means the next tap starts a read; false means a read is running and
     * the next tap stops it. autoOperation also sets it false, so a tap during an unattended read
     * takes the stop path.
     */
    private Boolean idle = true;
    /**
     * Current grid adapter. Each redraw replaces it rather than updating it, so getFieldValues
     * always refers to the adapter set last. onDestroy drops the reference.
     */
    private ReadMemoryAdapter readMemoryAdapter;
    /**
     * Offset list built by continuous: the start offset plus the 15 addresses after it. The
     * NeiCun_LianXu events reset it to the single start offset, and several actions clear it.
     */
    private List<String> pianYiDiZhi = new ArrayList<>();
    /**
     * Scratch list for the 'last settings' action: lastOffsets followed by 16 blanks, handed to
     * the new adapter as its offsets.
     */
    private List<String> shezhiList = new ArrayList<>();
    /**
     * Sixteen empty strings once initData has run. It serves as the blank value list of the grid
     * and is appended as 16 blank cells of padding after offsets and reply values.
     */
    private List<String> moRenZhi = new ArrayList<>();
    /**
     * A second list of 16 blanks. Only Empty uses it, as the offsets of the cleared grid.
     */
    private List<String> moRenZhi1 = new ArrayList<>();
    /**
     * Offsets kept for the 'last settings' action. A reply fills it with the grid's offsets plus
     * 16 blanks, and continuous fills it with the cells as they were just before it overwrote
     * them.
     */
    private List<String> lastOffsets = new ArrayList<>();
    /**
     * Start offset for the continuous fill, as hex text. The NeiCun_LianXu events and a loaded
     * settings file set it, and continuous parses it with radix 16.
     */
    private String lianXu = "";
    /**
     * Tokens of the last reply. On success the leading status token is removed, and in hex mode 16
     * blanks are appended. The next-step button needs it non-empty, and HIGH_JUDGE reads its
     * non-blank entries as positions site1 to site16.
     */
    private List<String> strings = new ArrayList<>();
    /**
     * Reply values converted to decimal or binary text for display, followed by 16 blank cells.
     * Each reply handler clears and rebuilds it.
     */
    private List<String> JinJieList = new ArrayList<>();
    /**
     * Mode text from the NeiCun event. When it is empty, Bluetooth_LianXu takes its offsets from
     * the current grid; when it equals NeiCun, it takes them from baocunNeiCun.
     */
    private String baocun = "";
    /**
     * Field values captured when the save entry of the popup is tapped. Bluetooth_LianXu uses them
     * as offsets in NeiCun mode.
     */
    private List<String> baocunNeiCun;
    /**
     * Display radix as text: 16, 10 or 2. The radix label cycles it, and only the reply handlers
     * convert values by it.
     */
    private String jinzhi = "16";
    /**
     * Request text of the last manual read: the segment address, then each non-blank offset,
     * comma-separated. The stop path parses it again to show the offsets that were sent.
     */
    private String s1;
    /**
     * Node sequence of the current task step, written into the operation log as the task step
     * number.
     */
    private String stepCode;
    /**
     * Task name read from Singleton in task mode and written into the operation log.
     */
    private String stepName;
    /**
     * Intent extra. The value type marks standalone use, with no task and the menu hidden.
     * READ_MEMORY is the value a task step passes through openStep, and onKeyDown checks for it.
     */
    private String type = "";
    /**
     * Created each time a read starts, manual or unattended. It posts either the one-second poll
     * or the two-minute unattended timeout.
     */
    Handler mHandler;
    /**
     * Runnable most recently posted on mHandler. The stop path and onDestroy remove it through
     * this reference.
     */
    private Runnable scheduledRunnable;
    /**
     * Either readSuccess or readFail, set from the first reply token. HIGH_JUDGE's readStatus
     * condition compares against it. It starts as readSuccess, so before any reply it reads as
     * success.
     */
    private String readStatus = "readSuccess";//读取成功
    /**
     * Steps handed to the next screen in the intent. HIGH_JUDGE reads its index 0 as the judge
     * node being evaluated, so callers set that entry before calling openStep.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList_xia = new ArrayList<>();
    /**
     * Only index 0 is read; it is the step this screen performs, and its nodeCode, parentCode and
     * nodeSeq drive the menu navigation.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList = new ArrayList<>();//从上一个页面传过来的数据
    /**
     * All steps of the task, loaded from the package file. Parent and child steps are found in it
     * by matching parentCode against nodeCode.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> quanBuList = new ArrayList<>();//全部
    /**
     * Raw tokens of the last reply parsed by Bluetooth_Readmemory, or by Bluetooth_LianXu when
     * baocun is empty. The radix label checks whether it holds anything.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Task number of the current step, written into the operation log with each successful read.
     */
    private String taskNumber;
    /**
     * Controller code read from shared preferences in initData and copied into each operation log.
     */
    private String cpuCode = "";
    /**
     * Time the screen was set up. The log's interface time is measured from here, not from the
     * moment the read was sent.
     */
    private String createTime = "";
    /**
     * APPCondition by default, or TaskConditionBag when the step's JSON supplies fixed offsets. It
     * is passed to every adapter built here, and after a stop it keeps the editing tools grey in
     * TaskConditionBag mode.
     */
    private String setoption = "APPCondition";
    /**
     * The 16 offsets taken from the step's offsetAddress object and shown by showTaskOffsets.
     */
    private List<String> TaskConditionBagList = new ArrayList<>();
    /**
     * Software number read from shared preferences and copied into each operation log.
     */
    private String softwareNo = "";
    /**
     * True when the step runs unattended. The read reply handler then advances to the next step
     * instead of redrawing the grid.
     */
    private boolean auto = false;
    /**
     * Name of the task package. It is used as both the folder and the file name of the .txt file
     * that initData reads.
     */
    private String ZipName;

    /**
     * Returns the layout resource for this screen.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_readmemory;
    }

    /**
     * Sets up the screen in order: first the spinner and the disabled tools, then the two blank
     * lists, then the grid and listeners, and last the task data when not standalone. The blank
     * lists must be filled before initCustomEvent, which seeds the grid from them.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Configured here but not shown. The unattended path calls showLoading, and the
        // hidden-step back path dismisses it before skipping.
        progressHUD = KProgressHUD.create(this)
                .setLabel("loading...")
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(SystemConstant.ProgressHUD.ANIMATION_SPEED)
                .setDimAmount(SystemConstant.ProgressHUD.DIM_AMOUNT);
        softwareNo = SPutil.getString(this, "softwareNo", softwareNo);
        // The clear tool starts grey and disabled. onEvent, the DONE action and onEvent1 enable it
        // once a segment address and a start offset are both known.
        mImgqingkong.setImageResource(R.mipmap.qingkong_hui);
        mTvQingkong.setTextColor(Color.parseColor("#B2B2B2"));

        cpuCode = SPutil.getString(this, "cpuCode", cpuCode);
        // Recorded once, when the screen is set up. Every read logged on this screen measures its
        // interface time from this moment.
        createTime = TimeUtil.Time();
        mLlqingkong.setEnabled(false);
        // The read button stays disabled until offsets and a segment address are available.
        mBut.setEnabled(false);
        mBut.setBackgroundResource(R.drawable.btn_hui);
        mLlLianxu.setEnabled(false);
        // Fills both lists with 16 blanks. initCustomEvent, called below, copies moRenZhi into the
        // grid, so running this loop after it would start with no cells.
        for (int i = 0; i < 16; i++) {
            moRenZhi.add("");
            moRenZhi1.add("");//清空数据时候用的
        }
        mImgShezhi.setImageResource(R.mipmap.shangcishezhi_hui);
        mTvShezhi.setTextColor(Color.parseColor("#B2B2B2"));
        mLlShezhi.setEnabled(false);
        // type must be present in the intent. It is compared with equals straight away, and the
        // back key and back arrow compare it again.
        type = getIntent().getStringExtra("type");
        // The list passed by the previous screen's openStep. Its index 0 is the step this screen
        // performs.
        taskProcedureList = (List<ReWuBean.DataBean.TaskProcedureListBean>) getIntent().getSerializableExtra("taskProcedureList_xia");
        // Listeners and the first grid are set up before the task branch. The hidden-step path
        // below clicks mFab3, which needs its listener, and the task branch may replace the grid.
        initCustomEvent();
        initCustomView();
        // Standalone mode: a fixed title and no task menu.
        if (type.equals("type")) {
            mTitle1.setText("读取内存");
            mFabMenu.setVisibility(View.GONE);
        } else {
            // Task mode. The whole step tree is read from the package file rather than taken from
            // the intent, so previous and next steps can be found.
            ZipName = SPutil.getString(this,"ZipName",ZipName);
            SingletonRenWu.getInstance().get("list");//任务步骤json
            // The file is read one char at a time through a UTF-8 reader into buffer. An IO error
            // is only printed, which leaves buffer holding whatever had been read so far.
            StringBuffer buffer = new StringBuffer();
            try {
                FileInputStream fis = new
                        FileInputStream(HttpApi.LuJing+"/"+ZipName+"/"+ZipName+".txt");
                InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                Reader in = new BufferedReader(isr);
                int ch;
                while ((ch = in.read()) > -1) {
                    buffer.append((char) ch);
                }
                in.close();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            ReWuBean.DataBean dataBean = GsonUtil.GsonToBean(buffer.toString(), ReWuBean.DataBean.class);
            // A null bean ends the screen with a toast before any task field is used.
            if (dataBean == null) {
                ToastUtils.showToast("文件不存在!");
                finish();
                return;
            }
            // Keeps every step of the task so that mFab3 and mFab4 can look up parents and
            // children.
            quanBuList.addAll(dataBean.getTaskProcedureList());
            // The title shows the current step's name, taken from index 0 of the intent list.
            mTitle1.setText(taskProcedureList.get(0).getStepName());
            taskNumber = taskProcedureList.get(0).getTaskNumber();
            // mFab3 also checks this node sequence against 1 to detect the first step.
            stepCode = taskProcedureList.get(0).getNodeSeq();
            // The task name must already be stored in Singleton under taskName, since toString is
            // called on it.
            stepName = Singleton.getInstance().get("taskName").toString();
            mFabMenu.setVisibility(View.VISIBLE);
            // Direction of arrival set by openStep: shang when the step was reached by going back,
            // xia when going forward.
            String step = getIntent().getStringExtra("step");
            // The step's dataJSON is parsed with fastjson. Its option key selects between fixed
            // task offsets and manual entry.
            JSONObject jsonObject = JSONObject.parseObject(taskProcedureList.get(0).getDataJSON());
            // Without an option key nothing more is set up here, and setoption stays APPCondition
            // with the empty manual grid.
            if (jsonObject.get("option") != null) {
                String option = "" + jsonObject.get("option");
                switch (option){
                    case "TaskConditionBag":
                        setoption = "TaskConditionBag";
                        TaskConditionBagList.clear();
                        // hideTask set to hideYes marks a step with no user interaction.
                        if (jsonObject.get("hideTask") != null && jsonObject.get("hideTask").toString().equals("hideYes")) {
                            // Arriving backwards at a hidden step skips it: auto is set, the
                            // spinner is dismissed and mFab3 moves straight on to the parent. step
                            // must be present here, since equals is called on it.
                            if (step.equals("shang")){
                                auto = true;
                                progressHUD.dismiss();
                                mFab3.callOnClick();
                                return;
                            }
                            // Going forward, a hidden step sends its read at once and advances by
                            // itself.
                            autoOperation(jsonObject);
                        } else {
                            // partAddress must be present, since toString is called on it. A
                            // non-empty value becomes the segment address, and showTaskOffsets
                            // then stops the field from taking touch focus.
                            if (jsonObject.get("partAddress").toString() != null && !jsonObject.get("partAddress").toString().equals("")){
                                et_search_for.setText(jsonObject.get("partAddress").toString());
                            }
                            // offsetAddress is stored as nested JSON, so its text is parsed again
                            // into an object before the 16 offsets are read from it.
                            JSONObject offsetAddress = JSONObject.parseObject(jsonObject.get("offsetAddress").toString());
                            showTaskOffsets(offsetAddress);
                        }
                        break;
                    // APPCondition keeps the manual grid that initCustomEvent built.
                    case "APPCondition":
                        setoption = "APPCondition";
                        break;
                }
            }
        }
        // Shows the segment address in uppercase. A transformation method changes only what is
        // drawn, so getText still returns the text as typed, and the request carries that text.
        et_search_for.setTransformationMethod(new HideKeyBoard.UpperCaseTransformationMethod());
    }
    /**
     * Starts an unattended read for a hidden step. It builds the request from partAddress and the
     * non-blank offsetAddress1 to offsetAddress16, sends it, and arms a two-minute timeout that
     * calls autoNext even if no reply arrives. The reply handler also calls autoNext, on success
     * and on failure.
     */
    private void autoOperation(JSONObject jsonObject) {
        auto = true;
        showLoading();
        idle = false;
        // This local s1 hides the field of the same name. The stop button parses the field, which
        // this path does not set. idle is set false just above, so the read button now acts as
        // "stop".
        String s1 = jsonObject.get("partAddress").toString();
        // Each key from offsetAddress1 to offsetAddress16 must exist, since toString is called on
        // every one. Blank entries are left out of the request.
        JSONObject offsetAddress = JSONObject.parseObject(jsonObject.get("offsetAddress").toString());
        for (int i = 1; i < 17; i++) {//判断条件集合
            // Example: partAddress 0100 with offsetAddress1 0002, offsetAddress2 blank and
            // offsetAddress3 0005 gives 0100,0002,0005.
            if (offsetAddress.get("offsetAddress" + i).toString() != null && !offsetAddress.get("offsetAddress" + i).toString().equals("")) {
                s1 = s1 + "," + offsetAddress.get("offsetAddress" + i);
            }
        }//读取内存传的参数
        // Unlike a manual start, no one-second poll is posted. The only scheduled task is the
        // timeout: 120000 ms, which is two minutes.
        mHandler = new Handler();
        scheduledRunnable = new Runnable() {
            @Override
            public void run() {
                autoNext();
            }
        };
        mHandler.postDelayed(scheduledRunnable, 120000);
        // Sends the request as command 1301, the same call a manual start makes. The text is also
        // passed as bytes in the platform default charset.
        JniBluetoothManager.getInstance().getData(1301, s1, s1.getBytes());
        // The stop label matches idle being false. All three tools and the popup icon are greyed
        // and disabled while the unattended read runs.
        mBut.setText("停止读取");
        mTianjia.setEnabled(false);
        mImgShezhi.setImageResource(R.mipmap.shangcishezhi_hui);
        mTvShezhi.setTextColor(Color.parseColor("#B2B2B2"));
        mLlShezhi.setEnabled(false);
        mImgLianxu.setImageResource(R.mipmap.yijianlianxu_hui);
        mTvLianxu.setTextColor(Color.parseColor("#B2B2B2"));
        mLlLianxu.setEnabled(false);
        mImgqingkong.setImageResource(R.mipmap.qingkong_hui);
        mTvQingkong.setTextColor(Color.parseColor("#B2B2B2"));
        mLlqingkong.setEnabled(false);
    }
    /**
     * Shows the step's fixed offsets with blank values and locks editing. The segment field stops
     * taking touch focus, the popup icon and the tools go grey, and only the read button is
     * enabled.
     */
    private void showTaskOffsets(JSONObject offsetAddress) {
        //段地址
        for (int i = 0; i < 16; i++) {
            // A missing key gives the text null here, because concatenating null with an empty
            // string yields the string null.
            TaskConditionBagList.add(offsetAddress.get("offsetAddress" + (i + 1)) + "");//偏移量地址，默认值为空
        }
        if (TaskConditionBagList.size() > 0) {
            // Eight rows scrolling horizontally; every grid built in this class uses this layout.
            mRv.setLayoutManager(new StaggeredGridLayoutManager(8, StaggeredGridLayoutManager.HORIZONTAL));
            readMemoryAdapter = new ReadMemoryAdapter(this);
            // Type 1 is used wherever offsets are entered or shown with blank values. Type 2 is
            // used only by the two reply handlers, to show read values.
            readMemoryAdapter.setType("1");
            readMemoryAdapter.setTVList(moRenZhi);
            readMemoryAdapter.setPianYiDiZhi(TaskConditionBagList);
            readMemoryAdapter.setoption(setoption);
            mRv.setAdapter(readMemoryAdapter);

            et_search_for.setFocusableInTouchMode(false);//禁止点击段地址
            mTianjia.setEnabled(false);
            // The read button becomes usable even though no start offset event has arrived,
            // because the task supplies the offsets.
            mBut.setEnabled(true);
            mBut.setBackgroundResource(R.drawable.btn);
            mImgqingkong.setImageResource(R.mipmap.qingkong_hui);
            mTvQingkong.setTextColor(Color.parseColor("#B2B2B2"));
            mLlqingkong.setEnabled(false);

            mImgShezhi.setImageResource(R.mipmap.shangcishezhi_hui);
            mTvShezhi.setTextColor(Color.parseColor("#B2B2B2"));

            mImgLianxu.setImageResource(R.mipmap.yijianlianxu_hui);
            mTvLianxu.setTextColor(Color.parseColor("#B2B2B2"));
            mLlLianxu.setEnabled(false);
        }
    }

    @Receive("NeiCun")
    public void NeiCun(String data) {
        baocun = data;
    }

    @Receive("Bluetooth_LianXu")//一件连续
    public void Bluetooth_LianXu(String data) {
        // All three lists are cleared first, so values from an earlier reply never mix in.
        JinJieList.clear();
        lastOffsets.clear();
        strings.clear();
        // With baocun empty, the offsets come from the current grid followed by 16 blanks, and
        // list keeps the raw tokens for the radix label. With NeiCun, they come from the list
        // saved by the popup's save entry.
        if (baocun.equals("")) {
            list = StringUtil.parseStringToList(data, ",");
            strings.addAll(list);
            lastOffsets.addAll(readMemoryAdapter.getFieldValues());
            lastOffsets.addAll(moRenZhi);
        } else if (baocun.equals("NeiCun")) {
            strings.addAll(StringUtil.parseStringToList(data, ","));
            lastOffsets.addAll(baocunNeiCun);
        }

        // The first token is the status; 0 means success, and it is removed before the values are
        // shown.
        if (strings.get(0).equals("0")) {
            readStatus = "readSuccess";//读取成功
            strings.remove(0);
            // Example: the reply 0,1A,FF leaves 1A and FF, shown as 26 and 255 in decimal or 11010
            // and 11111111 in binary. Each token must be hex, or Integer.valueOf throws
            // NumberFormatException.
            switch (jinzhi) {//10进制，16进制
                case "10":
                    for (int i = 0; i < strings.size(); i++) {
                        JinJieList.add(Integer.valueOf(strings.get(i).toString().trim(), 16).toString() + "");
                    }
                    // Sixteen blank cells follow the converted values, matching the 16 blanks
                    // after the offsets.
                    JinJieList.addAll(moRenZhi);
                    mRv.setLayoutManager(new StaggeredGridLayoutManager(8, StaggeredGridLayoutManager.HORIZONTAL));
                    readMemoryAdapter = new ReadMemoryAdapter(this);
                    readMemoryAdapter.setType("2");
                    readMemoryAdapter.clear();
                    readMemoryAdapter.TVListclear();
                    readMemoryAdapter.setTVList(JinJieList);
                    readMemoryAdapter.setPianYiDiZhi(lastOffsets);
                    readMemoryAdapter.setoption(setoption);
                    mRv.setAdapter(readMemoryAdapter);
                    break;
                case "2":
                    for (int i = 0; i < strings.size(); i++) {
                        String binaryCode = Integer.toBinaryString(Integer.valueOf(strings.get(i).toString().trim(), 16));
                        JinJieList.add(binaryCode + "");
                    }
                    JinJieList.addAll(moRenZhi);
                    mRv.setLayoutManager(new StaggeredGridLayoutManager(8, StaggeredGridLayoutManager.HORIZONTAL));
                    readMemoryAdapter = new ReadMemoryAdapter(this);
                    readMemoryAdapter.setType("2");
                    readMemoryAdapter.clear();
                    readMemoryAdapter.TVListclear();
                    readMemoryAdapter.setTVList(JinJieList);
                    readMemoryAdapter.setPianYiDiZhi(lastOffsets);
                    readMemoryAdapter.setoption(setoption);
                    mRv.setAdapter(readMemoryAdapter);
                    break;
                case "16":
                    // Hex values need no conversion, so the padding is appended to strings itself.
                    // HIGH_JUDGE drops blank entries, so this padding does not move its positions.
                    strings.addAll(moRenZhi);
                    mRv.setLayoutManager(new StaggeredGridLayoutManager(8, StaggeredGridLayoutManager.HORIZONTAL));
                    readMemoryAdapter = new ReadMemoryAdapter(this);
                    readMemoryAdapter.setType("2");
                    readMemoryAdapter.clear();
                    readMemoryAdapter.TVListclear();
                    readMemoryAdapter.setTVList(strings);
                    readMemoryAdapter.setPianYiDiZhi(lastOffsets);
                    readMemoryAdapter.setoption(setoption);
                    mRv.setAdapter(readMemoryAdapter);
                    break;
            }
        } else {
            // On failure the grid is left as it was, and strings still starts with the status
            // token.
            ToastUtils.showToast("读取失败");
            readStatus = "readFail";//读取失败
        }
    }

    @Receive("Bluetooth_Readmemory")//内存读取
    public void Bluetooth_Readmemory(String data) {
        JinJieList.clear();
        lastOffsets.clear();
        strings.clear();
        list = StringUtil.parseStringToList(data, ",");
        strings.addAll(list);
        lastOffsets.addAll(readMemoryAdapter.getFieldValues());//注意，顺序条目要跟数据返回顺序一样
        lastOffsets.addAll(moRenZhi);
        // Status token 0 means success.
        if (strings.get(0).equals("0")) {
            strings.remove(0);
            readStatus = "readSuccess";//读取成功
            ToastUtils.showToast("读取成功");
            // InterfaceTime is the difference between the TimeUtil stamps of now and createTime,
            // cast to int. If parsing throws, it stays 0.
            int InterfaceTime = 0;
            try {
                InterfaceTime =(int) (TimeUtil.dateToStamp(TimeUtil.Time())-TimeUtil.dateToStamp(createTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The log takes the user from UserStorage, the MAC of the connected device and the
            // task fields. getBleDevice must return a device here, since getMac is called on it.
            AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
            addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());
            addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());
            addOperationLogBean.setLogName("读取内存");
            addOperationLogBean.setFunctionId("readMemory");
            // The request is logged as the segment text followed by the list text of the grid's
            // field values, such as 0100[0002, 0005] for two cells.
            addOperationLogBean.setRequestType(et_search_for.getText().toString() + readMemoryAdapter.getFieldValues());
            // The response is logged as the list text of strings after the status is removed and
            // before any padding is added.
            addOperationLogBean.setResponseType(strings + "");
            addOperationLogBean.setBluetoothMac(EleConnectStatus.getInstance().getBleDevice().getMac());
            addOperationLogBean.setCreateTime(createTime);
            addOperationLogBean.setInterfaceTime(InterfaceTime + "");
            addOperationLogBean.setCpuCode(cpuCode);
            addOperationLogBean.setSoftwareNo(softwareNo);
            addOperationLogBean.setTaskNo(taskNumber);
            addOperationLogBean.setTaskStepNo(stepCode);
            addOperationLogBean.setTaskName(stepName);
            addOperationLogBean.save();
            // An unattended step skips the redraw and moves on to the next step at once, so these
            // values never appear in its grid.
            if (auto) {
                autoNext();
                return;
            }
            switch (jinzhi) {//10进制，16进制
                case "10":
                    // Same decimal conversion as in Bluetooth_LianXu: hex 0A becomes 10.
                    for (int i = 0; i < strings.size(); i++) {
                        JinJieList.add(Integer.valueOf(strings.get(i).toString().trim(), 16).toString() + "");
                    }
                    JinJieList.addAll(moRenZhi);


                    Log.d("16进制: ", JinJieList + "  10进制");
                    mRv.setLayoutManager(new StaggeredGridLayoutManager(8, StaggeredGridLayoutManager.HORIZONTAL));
                    readMemoryAdapter = new ReadMemoryAdapter(this);
                    readMemoryAdapter.setType("2");
                    readMemoryAdapter.clear();
                    readMemoryAdapter.TVListclear();
                    readMemoryAdapter.setTVList(JinJieList);
                    readMemoryAdapter.setPianYiDiZhi(lastOffsets);
                    readMemoryAdapter.setoption(setoption);
                    mRv.setAdapter(readMemoryAdapter);
                    break;
                case "2":
                    // Binary text has no leading zeros: hex 05 becomes 101, and hex 00 becomes 0.
                    for (int i = 0; i < strings.size(); i++) {
                        String binaryCode = Integer.toBinaryString(Integer.valueOf(strings.get(i).toString().trim(), 16));
                        JinJieList.add(binaryCode + "");
                    }
                    JinJieList.addAll(moRenZhi);
                    mRv.setLayoutManager(new StaggeredGridLayoutManager(8, StaggeredGridLayoutManager.HORIZONTAL));
                    readMemoryAdapter = new ReadMemoryAdapter(this);
                    readMemoryAdapter.setType("2");
                    readMemoryAdapter.clear();
                    readMemoryAdapter.TVListclear();
                    readMemoryAdapter.setTVList(JinJieList);
                    readMemoryAdapter.setPianYiDiZhi(lastOffsets);
                    readMemoryAdapter.setoption(setoption);
                    mRv.setAdapter(readMemoryAdapter);
                    break;
                case "16":
                    // The padding goes onto strings itself, and strings remains the list that
                    // HIGH_JUDGE and the next-step button read.
                    strings.addAll(moRenZhi);
                    mRv.setLayoutManager(new StaggeredGridLayoutManager(8, StaggeredGridLayoutManager.HORIZONTAL));
                    readMemoryAdapter = new ReadMemoryAdapter(this);
                    readMemoryAdapter.setType("2");
                    readMemoryAdapter.clear();
                    readMemoryAdapter.TVListclear();
                    readMemoryAdapter.setTVList(strings);
                    readMemoryAdapter.setPianYiDiZhi(lastOffsets);
                    readMemoryAdapter.setoption(setoption);
                    mRv.setAdapter(readMemoryAdapter);
                    Log.d("16进制: ", strings + " 16进制");
                    break;
            }
        } else {
            // On failure strings keeps its status token at index 0. The next-step check therefore
            // passes, and HIGH_JUDGE counts that token as position site1.
            ToastUtils.showToast(getString(R.string.lanya_readFail));
            readStatus = "readFail";//读取失败
            if (auto) {
                autoNext();
            }
        }
    }
    /**
     * Hides the spinner and presses the next-step button, which chooses the child step from
     * strings. The read reply handler and the two-minute timeout both call it. If the timeout
     * fires before any reply, strings is empty and the button only shows its no-data toast.
     */
    private void autoNext() {
        hideLoading();
        mFab4.callOnClick();
    }

    @Receive("NeiCun_LianXu1")//连续首地址
    public void NeiCun_LianXu1(String s) {
        Log.d("onEvent111: ", "000000000000");
        lianXu = s;
        pianYiDiZhi.clear();
        // pianYiDiZhi now holds just this start offset.
        pianYiDiZhi.add(s);

        //清空
        mImgqingkong.setImageResource(R.mipmap.qingkong_hui);
        mTvQingkong.setTextColor(Color.parseColor("#B2B2B2"));
        mLlqingkong.setEnabled(false);
        //连续
        mImgLianxu.setImageResource(R.mipmap.yijianlianxu_hui);
        mTvLianxu.setTextColor(Color.parseColor("#B2B2B2"));
        mLlLianxu.setEnabled(false);
    }

    @Receive("NeiCun_LianXu")//连续首地址
    public void onEvent(String s) {
        Log.d("onEvent: ", "000000000000");
        lianXu = s;
        pianYiDiZhi.clear();
        pianYiDiZhi.add(s);
        // Both conditions must hold: the start offset and the segment address, as the DONE action
        // also requires.
        if (!s.equals("") && !et_search_for.getText().toString().equals("")) {

            mBut.setEnabled(true);
            mBut.setBackgroundResource(R.drawable.btn);

            mImgqingkong.setImageResource(R.mipmap.qingkong);
            mTvQingkong.setTextColor(Color.parseColor("#0076FF"));
            mLlqingkong.setEnabled(true);

        } else {
            mBut.setEnabled(false);
            mBut.setBackgroundResource(R.drawable.btn_hui);

            mImgqingkong.setImageResource(R.mipmap.qingkong_hui);
            mTvQingkong.setTextColor(Color.parseColor("#B2B2B2"));
            mLlqingkong.setEnabled(false);
        }
        if (!s.equals("")) {
            mImgLianxu.setImageResource(R.mipmap.yijianlianxu_lan);
            mTvLianxu.setTextColor(Color.parseColor("#0076FF"));
            mLlLianxu.setEnabled(true);
        } else {
            mImgLianxu.setImageResource(R.mipmap.yijianlianxu_hui);
            mTvLianxu.setTextColor(Color.parseColor("#B2B2B2"));
            mLlLianxu.setEnabled(false);
        }
    }

    /**
     * Builds the first, editable grid and wires the segment field and the floating menu. mFab3
     * goes to the parent step; mFab4 goes to the child steps, and only after a reply has filled
     * strings.
     */
    private void initCustomEvent() {
        mRv.setLayoutManager(new StaggeredGridLayoutManager(8, StaggeredGridLayoutManager.HORIZONTAL));
        readMemoryAdapter = new ReadMemoryAdapter(this);
        readMemoryAdapter.setType("1");
        mImgAdd1.setVisibility(View.GONE);
        // The popup icon shows the more image; its click handler is set in initCustomView.
        mTianjia.setImageResource(R.mipmap.gengduo);
        // Seeds the adapter's own selection list with 16 blanks and uses that same list as the
        // offsets. Cells edited in the grid are then what getFieldValues returns.
        readMemoryAdapter.getFieldValues().addAll(moRenZhi);
        readMemoryAdapter.setPianYiDiZhi(readMemoryAdapter.getFieldValues());
        readMemoryAdapter.setoption(setoption);
        readMemoryAdapter.setTVList(moRenZhi);
        mRv.setAdapter(readMemoryAdapter);

        // Only the DONE action does anything. The listener returns true for every action, which
        // tells the system the action was handled.
        et_search_for.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {//当点击键盘上的“完成(DONE)”键的时候，将软键盘隐藏
                    HideKeyBoard.hideKeyBoard(ReadMemoryActivity.this);

                    if (!v.getText().toString().equals("")) {//输入框文字不为空
                        readMemoryAdapter.focusFirstField();
                        // A segment address shorter than four characters gets leading zeros: 1A
                        // becomes 001A, and 5 becomes 0005. Longer text is left as typed.
                        if (v.getText().toString().length() < 4) {//补齐0操作
                            StringBuffer stringBuffer = new StringBuffer();
                            for (int i = 0; i < 4 - v.getText().toString().length(); i++) {
                                stringBuffer.append("0");
                            }
                            stringBuffer.append(v.getText().toString());
                            et_search_for.setText(stringBuffer.toString());
                        }

                        // Read and clear are enabled only when a start offset is also known in
                        // lianXu. The continuous tool is not changed here.
                        if (!lianXu.equals("") && !et_search_for.getText().toString().equals("")) {

                            mBut.setEnabled(true);
                            mBut.setBackgroundResource(R.drawable.btn);

                            mImgqingkong.setImageResource(R.mipmap.qingkong);
                            mTvQingkong.setTextColor(Color.parseColor("#0076FF"));
                            mLlqingkong.setEnabled(true);

                        } else {
                            mBut.setEnabled(false);
                            mBut.setBackgroundResource(R.drawable.btn_hui);

                            mImgqingkong.setImageResource(R.mipmap.qingkong_hui);
                            mTvQingkong.setTextColor(Color.parseColor("#B2B2B2"));
                            mLlqingkong.setEnabled(false);
                        }
                    }
                }
                return true;
            }
        });
        // Shows the backdrop mLl while the menu is open and hides it when the menu closes.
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
        mLl.setOnClickListener(v -> {
            mFabMenu.collapse();

        });
        // Ends the task: confirming in the dialog finishes this screen, and cancelling only closes
        // the menu.
        mFab1.setOnClickListener(v -> {
            creatDialog(getString(R.string.renwu_jieshu));
        });
        // Opens the task details screen on top without finishing this one, then closes the menu.
        mFab2.setOnClickListener(v -> {
            TaskDescribe = Singleton.getInstance().get("TaskDescribe");
            startActivity(new Intent(ReadMemoryActivity.this, MissionDetailsActivity.class));
            mFabMenu.collapse();
        });
        // Goes back. Node sequence 1 has no parent; otherwise each step whose nodeCode equals this
        // step's parentCode is opened with the direction shang.
        mFab3.setOnClickListener(v -> {
            if (taskProcedureList.get(0).getNodeSeq().equals("1")) {//第1步
                ToastUtils.showToast(getString(R.string.diyibu));
            } else {
                for (int i = 0; i < quanBuList.size(); i++) {
                    if (taskProcedureList.get(0).getParentCode().equals(quanBuList.get(i).getNodeCode())) {//找父级
                        // taskProcedureList_xia holds only the parent when openStep receives it.
                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(), "shang");
                    }
                }
            }
            mFabMenu.collapse();
        });
        mFab4.setOnClickListener(v -> {
            // strings is filled only by the reply handlers, so this check needs at least one reply
            // since the screen opened.
            if (strings.size() > 0 && list != null) {
                taskProcedureList_xia.clear();
                for (int i = 0; i < quanBuList.size(); i++) {
                    // Each child of this step, meaning parentCode equals this nodeCode, is added
                    // and opened in turn. The list handed to openStep holds every child added so
                    // far.
                    if (taskProcedureList.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode())) {
                        // A child without a stepCode means the task ends here. The dialog offers
                        // to finish the screen, and the rest of the loop is skipped.
                        if (quanBuList.get(i).getStepCode() != null) {
                            taskProcedureList_xia.add(quanBuList.get(i));
                            // A HIGH_JUDGE child is not a screen. openStep evaluates it here
                            // against the strings from this screen's read.
                            openStep(quanBuList.get(i).getStepCode(), "xia");
                        } else {
                            creatDialog(getString(R.string.renwu_meixiayibu));
                            mFabMenu.collapse();
                            return;
                        }
                    }
                }
                // No child matched: the same end-of-task dialog is shown.
                if (taskProcedureList_xia.size() <= 0 || taskProcedureList_xia == null) {
                    creatDialog(getString(R.string.renwu_meixiayibu));
                }
            }else {
                // No reply yet: the step list is cleared and a no-data toast is shown.
                taskProcedureList_xia.clear();
                ToastUtils.showToast(getString(R.string.meishuju));
            }
            mFabMenu.collapse();
        });
    }


    /**
     * Back key: standalone mode finishes at once, the READ_MEMORY task step asks first, and any
     * other type value does nothing. In every case the key is consumed, so the default back
     * handling never runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type.equals("type")) {
                finish();
            } else if (type.equals("READ_MEMORY")) {
                creatDialog(getString(R.string.renwu_fanhui));
            }
            return true;    //防止退出
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Wires the back arrow, the popup icon, the read/stop button, the radix label and the three
     * tools.
     */
    private void initCustomView() {
        // The back arrow asks before leaving for any type other than type. The back key asks only
        // for READ_MEMORY.
        mBack.setOnClickListener(V -> {//返回上一步
            if (type.equals("type")) {
                finish();
            } else {
                creatDialog(getString(R.string.renwu_fanhui));
            }
        });

        mTianjia.setOnClickListener(v -> {
            //加载布局
            showPopupWindow(v);
        });
        // Toggles between starting and stopping a read. idle is false while a read is running.
        mBut.setOnClickListener(v -> {
            //读取内存
            Log.d("initCustomView: ", strings + "");
            if (idle) {
                idle = false;
                // Example: segment 0100 with cells 0002, blank and 0005 gives the request
                // 0100,0002,0005. Null and blank cells are skipped, so the request lists only
                // filled cells, in grid order.
                s1 = et_search_for.getText().toString();
                for (int i = 0; i < readMemoryAdapter.getFieldValues().size(); i++) {
                    if (readMemoryAdapter.getFieldValues().get(i) != null && !readMemoryAdapter.getFieldValues().get(i).equals("")) {
                        s1 = s1 + "," + readMemoryAdapter.getFieldValues().get(i);
                    }
                }
                Log.d("读取内存传的参数: ", s1);
                // Sent as command 1301, the same call the unattended path uses.
                JniBluetoothManager.getInstance().getData(1301, s1, s1.getBytes());//1301
                mBut.setText("停止读取");
                // A new handler and a runnable that re-posts itself send command 1302 with payload
                // NULL every second, starting after one second. This continues until the stop path
                // or onDestroy removes it.
                mHandler = new Handler();
                scheduledRunnable = new Runnable() {
                    @Override
                    public void run() {
                        String surce = "NULL";

                        JniBluetoothManager.getInstance().getData(1302, surce, surce.getBytes());

                        mHandler.postDelayed(this, 1000);
                    }
                };
                mHandler.postDelayed(scheduledRunnable, 1000);//1秒后执行runnable

                // While a read runs, the popup icon and all three tools are disabled and greyed.
                mTianjia.setEnabled(false);

                //huise
                mImgShezhi.setImageResource(R.mipmap.shangcishezhi_hui);
                mTvShezhi.setTextColor(Color.parseColor("#B2B2B2"));
                mLlShezhi.setEnabled(false);

                mImgLianxu.setImageResource(R.mipmap.yijianlianxu_hui);
                mTvLianxu.setTextColor(Color.parseColor("#B2B2B2"));
                mLlLianxu.setEnabled(false);

                mImgqingkong.setImageResource(R.mipmap.qingkong_hui);
                mTvQingkong.setTextColor(Color.parseColor("#B2B2B2"));
                mLlqingkong.setEnabled(false);

            } else
            {
                idle = true;
                // Rebuilds the offsets from the last request text; dropping entry 0, the segment
                // address, leaves the offsets that were sent. The field strings still holds the
                // last reply.
                List<String> sentOffsets = StringUtil.parseStringToList(s1, ",");
                if (sentOffsets.size() > 0) {
                    sentOffsets.remove(0);
                }
                Log.d("initCustomView: ", lastOffsets + "");
                // Sends command 1303 with payload NULL, the same call onDestroy makes.
                JniBluetoothManager.getInstance().getData(1303, "NULL", "NULL".getBytes());//停止读取
                mBut.setText("开始读取");
                // mHandler is non-null here. idle becomes false only on the start path or in
                // autoOperation, and both create the handler.
                mHandler.removeCallbacks(scheduledRunnable);

                // adapter置空
                mRv.setLayoutManager(new StaggeredGridLayoutManager(8, StaggeredGridLayoutManager.HORIZONTAL));
                // The grid returns to editable type 1, with the sent offsets and blank values, so
                // the values of the last reply are no longer shown.
                readMemoryAdapter = new ReadMemoryAdapter(this);
                readMemoryAdapter.setType("1");
                readMemoryAdapter.setTVList(moRenZhi);
                readMemoryAdapter.setPianYiDiZhi(sentOffsets);
                readMemoryAdapter.setoption(setoption);
                mRv.setAdapter(readMemoryAdapter);
                // In TaskConditionBag mode all three tools stay grey after a stop. Otherwise
                // continuous and clear are re-enabled, and 'last settings' keeps its current
                // state.
                if (setoption.equals("TaskConditionBag")) {
                    //huise
                    mImgShezhi.setImageResource(R.mipmap.shangcishezhi_hui);
                    mTvShezhi.setTextColor(Color.parseColor("#B2B2B2"));
                    mLlShezhi.setEnabled(false);

                    mImgqingkong.setImageResource(R.mipmap.qingkong_hui);
                    mTvQingkong.setTextColor(Color.parseColor("#B2B2B2"));
                    mLlqingkong.setEnabled(false);

                    mImgLianxu.setImageResource(R.mipmap.yijianlianxu_hui);
                    mTvLianxu.setTextColor(Color.parseColor("#B2B2B2"));
                    mLlLianxu.setEnabled(false);

                } else {

                    mImgLianxu.setImageResource(R.mipmap.yijianlianxu_lan);
                    mTvLianxu.setTextColor(Color.parseColor("#0076FF"));
                    mLlLianxu.setEnabled(true);

                    mImgqingkong.setImageResource(R.mipmap.qingkong);
                    mTvQingkong.setTextColor(Color.parseColor("#0076FF"));
                    mLlqingkong.setEnabled(true);
                }
                // The popup icon returns in both modes, including TaskConditionBag, where
                // showTaskOffsets had disabled it.
                mTianjia.setEnabled(true);
            }
        });

        // Cycles the radix 16, then 10, then 2, then back to 16, by matching the label text
        // exactly. The click does not redraw the grid; the new radix takes effect when a reply
        // handler next runs. When a reply has been parsed, because list is not empty, it also
        // sends command 1302 with payload NULL.
        mTvJinzhi.setOnClickListener(v -> {
            if (mTvJinzhi.getText().toString().equals("16进制")) {
                if (list.size() > 0 && list != null) {
                    mTvJinzhi.setText("10进制");
                    JniBluetoothManager.getInstance().getData(1302, "NULL", "NULL".getBytes());
                    jinzhi = "10";
                } else {
                    mTvJinzhi.setText("10进制");
                    jinzhi = "10";
                }

            } else if (mTvJinzhi.getText().toString().equals("10进制")) {
                if (list.size() > 0 && list != null) {
                    JniBluetoothManager.getInstance().getData(1302, "NULL", "NULL".getBytes());
                    mTvJinzhi.setText("2进制");
                    jinzhi = "2";
                } else {
                    mTvJinzhi.setText("2进制");
                    jinzhi = "2";
                }

            } else if (mTvJinzhi.getText().toString().equals("2进制")) {
                if (list.size() > 0 && list != null) {
                    JniBluetoothManager.getInstance().getData(1302, "NULL", "NULL".getBytes());
                    mTvJinzhi.setText("16进制");
                    jinzhi = "16";
                } else {
                    mTvJinzhi.setText("16进制");
                    jinzhi = "16";
                }
            }
            // 'Last settings' is greyed after every radix change, whatever branch ran.
            mImgShezhi.setImageResource(R.mipmap.shangcishezhi_hui);
            mTvShezhi.setTextColor(Color.parseColor("#B2B2B2"));
            mLlShezhi.setEnabled(false);
        });

        // Restores the offsets saved in lastOffsets by the last reply or the last continuous
        // fill, followed by 16 more blanks, and shows them with blank values.
        mLlShezhi.setOnClickListener(v -> {
            pianYiDiZhi.clear();
            shezhiList.clear();
            shezhiList.addAll(lastOffsets);
            shezhiList.addAll(moRenZhi);
            mRv.setLayoutManager(new StaggeredGridLayoutManager(8, StaggeredGridLayoutManager.HORIZONTAL));
            readMemoryAdapter = new ReadMemoryAdapter(this);
            readMemoryAdapter.setType("1");
            readMemoryAdapter.setPianYiDiZhi(shezhiList);
            readMemoryAdapter.setoption(setoption);
            readMemoryAdapter.setTVList(moRenZhi);
            mRv.setAdapter(readMemoryAdapter);

            mImgShezhi.setImageResource(R.mipmap.shangcishezhi_hui);
            mTvShezhi.setTextColor(Color.parseColor("#B2B2B2"));
            mLlShezhi.setEnabled(false);

            // After restoring, continuous is offered again, and 'last settings' stays grey until
            // continuous captures a new set.
            mImgLianxu.setImageResource(R.mipmap.yijianlianxu_lan);
            mTvLianxu.setTextColor(Color.parseColor("#0076FF"));
            mLlLianxu.setEnabled(true);
        });

        mLlLianxu.setOnClickListener(v -> {
            // continuous parses lianXu as hex, so the tool is only usable while lianXu holds hex
            // text.
            continuous();//连续
        });

        mLlqingkong.setOnClickListener(v -> {
            Empty();//清空数据
        });
    }

    /**
     * Opens the screen for a step code and finishes this one. It passes type (the code), step (the
     * direction, shang or xia) and taskProcedureList_xia. HIGH_JUDGE has no screen and is resolved
     * here. An unknown code, or READ_ELE_FUNC_LIST with neither handled option, does nothing and
     * leaves this screen open.
     */
    private void openStep(String stepCode_xia, String direction) {
        switch (stepCode_xia) {
            case "FEEDBACK_PICS":
                startActivity(new Intent(this, Feedback1Activity.class).putExtra("type", stepCode_xia).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            // WRITE_PARAM and READ_PARAM open the same WriteParamsActivity and differ only in the
            // type extra passed.
            case "WRITE_PARAM":
                startActivity(new Intent(ReadMemoryActivity.this, WriteParamsActivity.class).putExtra("type", stepCode_xia).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_PARAM":
                startActivity(new Intent(ReadMemoryActivity.this, WriteParamsActivity.class).putExtra("type", stepCode_xia).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            // WRITE_FLASH and READ_FLASH likewise share ReadWriteFlashActivity, with the code
            // passed as type.
            case "WRITE_FLASH":
                startActivity(new Intent(ReadMemoryActivity.this, ReadWriteFlashActivity.class).putExtra("type", stepCode_xia).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_FLASH":
                startActivity(new Intent(ReadMemoryActivity.this, ReadWriteFlashActivity.class).putExtra("type", stepCode_xia).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            // JUDGE_BRANCH has its own screen, OrdinaryJudgmentActivity, unlike HIGH_JUDGE, which
            // is evaluated inside this class.
            case "JUDGE_BRANCH":
                startActivity(new Intent(ReadMemoryActivity.this, OrdinaryJudgmentActivity.class).putExtra("type", stepCode_xia).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "DESCRIBE_PROCEDURE":
                startActivity(new Intent(ReadMemoryActivity.this, BluetoothConnectionActivity.class).putExtra("type", stepCode_xia).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_APPLICATION_INFO":
                startActivity(new Intent(ReadMemoryActivity.this, ProgramInformationActivity.class).putExtra("type", stepCode_xia).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_PLATE_CODE":
                startActivity(new Intent(this, PlateVerificationActivity.class).putExtra("type", stepCode_xia).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            // A judge node. Going back skips past it to its parent; going forward evaluates its
            // conditions against this screen's last reply and opens the chosen child.
            case "HIGH_JUDGE":
                switch (direction) {
                    case "shang"://上一个
                        // Sequence 1 has no parent, so the toast is shown and this screen stays
                        // open.
                        if (taskProcedureList_xia.get(0).getNodeSeq().equals("1")) {//第1步
                            ToastUtils.showToast(getString(R.string.diyibu));
                        } else {
                            for (int i = 0; i < quanBuList.size(); i++) {
                                // Only the first matching parent is opened; the return ends the
                                // search.
                                if (taskProcedureList_xia.get(0).getParentCode().equals(quanBuList.get(i).getNodeCode())) {//找父级
                                    taskProcedureList_xia.clear();
                                    taskProcedureList_xia.add(quanBuList.get(i));
                                    openStep(quanBuList.get(i).getStepCode(), "shang");
                                    return;
                                }
                            }
                        }
                        break;
                    case "xia"://下一个
                        // HIGH_JUDGE reads taskProcedureList_xia.get(0), which the caller has just
                        // set to this judge node.
                        HIGH_JUDGE();
                        break;
                }
                break;
            // Opens a fresh instance of this same screen for the next step and finishes the
            // current one.
            case "READ_MEMORY":
                startActivity(new Intent(this, ReadMemoryActivity.class).putExtra("type", stepCode_xia).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            // The three floor-table codes open FloorPresetTableActivity, which receives the code
            // as the type extra.
            case "ADJUST_FLOOR_DATA"://调整楼层参数
                startActivity(new Intent(this, FloorPresetTableActivity.class).putExtra("type", stepCode_xia).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "IMPORT_FLOOR_EXCEL"://导入表格数据
                startActivity(new Intent(this, FloorPresetTableActivity.class).putExtra("type", stepCode_xia).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "EXPORT_FLOOR_EXCEL"://导出表格数据
                startActivity(new Intent(this, FloorPresetTableActivity.class).putExtra("type", stepCode_xia).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "FAULT_RECORD":
                startActivity(new Intent(this, FaultRecordActivity.class).putExtra("type", stepCode_xia).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "WRITE_MEMORY":
                startActivity(new Intent(this, WriteMemoryActivity.class).putExtra("type", stepCode_xia).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_FAULT_CODE":
                startActivity(new Intent(this, ErrorCodeActivity.class).putExtra("type", stepCode_xia).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "APPLICATION_PROCEDURE":
                startActivity(new Intent(this, ApplicationProceduresActivity.class).putExtra("type", stepCode_xia).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "SETUP_CLOCK":
                startActivity(new Intent(this, SetTimeActivity.class).putExtra("type", stepCode_xia).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "USER_FEEDBACK":
                startActivity(new Intent(this, FeedbackActivity.class).putExtra("type", stepCode_xia).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            // The three run-duration codes all open RunningstatisticsActivity, with the code
            // passed as type.
            case "WRITE_RUN_DURATION":
                startActivity(new Intent(this, RunningstatisticsActivity.class).putExtra("type", stepCode_xia).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_RUN_DURATION":
                startActivity(new Intent(this, RunningstatisticsActivity.class).putExtra("type", stepCode_xia).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "EMPTY_RUN_DURATION":
                startActivity(new Intent(this, RunningstatisticsActivity.class).putExtra("type", stepCode_xia).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_ELE200_STATUS":
                startActivity(new Intent(this, ELE200StatusActivity.class).putExtra("type", stepCode_xia).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            // The target depends on the step's own option: TaskConditionBag opens the sweep list,
            // and APPCondition opens the function screen. With no option, nothing opens.
            case "READ_ELE_FUNC_LIST":
                JSONObject jsonObject = JSONObject.parseObject(taskProcedureList_xia.get(0).getDataJSON());
                if (jsonObject.get("option") != null) {
                    String option = "" + jsonObject.get("option");
                    switch (option){
                        case "TaskConditionBag":
                            startActivity(new Intent(this, ElevatorFunctionSweepListActivity.class).putExtra("type", stepCode_xia).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                            finish();
                            break;
                        case "APPCondition":
                            startActivity(new Intent(this, ElevatorFunctionActivity.class).putExtra("type", stepCode_xia).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                            finish();
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Holds the current condition's isSatisfy flag inside HIGH_JUDGE; each condition overwrites
     * it.
     */
    private boolean isSatisfy;

    /**
     * Evaluates the judge node in taskProcedureList_xia.get(0) against the last reply and opens
     * the child whose judgeValue is true or false to match. Each condition yields T or F,
     * optionally followed by its logic word. The tokens are split at or; a group holds when it has
     * no F, and the whole expression holds when any group does.
     */
    private void HIGH_JUDGE() {
        // Collects T, F and logic words in condition order, for example T, and, F, or, T.
        List<String> tokens = new ArrayList<>();
        //判断下一步
        List<String> lanya_list = new ArrayList<>();

        // The node's dataJSON holds the HIGH_JUDGE condition list. Each entry carries judgeInfo
        // (site1 to site16, or readStatus), judgeOption, judgeValue, isSatisfy and logic.
        ProgramInformationBean procedureBasicInformation = GsonUtil.GsonToBean(taskProcedureList_xia.get(0).getDataJSON().toString(), ProgramInformationBean.class);
        // Blank entries are dropped, so the hex padding appended to strings is ignored. A blank
        // token in the middle of a reply would move every later value down one position.
        for (int i = 0; i < strings.size(); i++) {
            if (!strings.get(i).equals("")) {
                lanya_list.add(strings.get(i));
            }
        }
        // A condition whose position lies beyond the non-blank values, or whose option is not one
        // of the five handled, adds no token and no logic word, so it drops out of the expression
        // entirely.
        for (int m = 0; m < procedureBasicInformation.getHIGH_JUDGE().size(); m++) {
            isSatisfy = procedureBasicInformation.getHIGH_JUDGE().get(m).isIsSatisfy();
            String judgeInfo = procedureBasicInformation.getHIGH_JUDGE().get(m).getJudgeInfo();
            String judgeOption = procedureBasicInformation.getHIGH_JUDGE().get(m).getJudgeOption();
            String judgeValue = procedureBasicInformation.getHIGH_JUDGE().get(m).getJudgeValue();

            // siteN compares the value at index N-1 of the non-blank values; readStatus compares
            // the outcome text of the last reply.
            switch (judgeInfo) {
                //单一条件判断
                case "site1"://位置1
                    // Example: values 1A and 05, with site1, option > and value 10. Since 0x1A =
                    // 26 > 16, the result is T with isSatisfy true and F with it false.
                    if (lanya_list.size() > 0) {
                        // Both sides are parsed as hex. A non-hex value or judgeValue throws
                        // NumberFormatException.
                        int valueToInt = Integer.valueOf(lanya_list.get(0), 16);//读取/存储之后的值
                        int judgeInt = Integer.valueOf(judgeValue, 16);//想要满足的条件
                        switch (judgeOption) {//满足值
                            // With isSatisfy true, = gives T when the numbers are equal. With
                            // isSatisfy false the outcome flips, so the condition means not equal.
                            case "=":
                                if (!isSatisfy) {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                // The logic word follows the result. An empty logic adds nothing,
                                // so the next result joins the same group.
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            // Strictly greater: 11 against 10 (17 > 16) gives T with isSatisfy
                            // true, while 10 against 10 gives F.
                            case ">":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt > judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt > judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            // Strictly less: 0F against 10 is 15 < 16, so T when isSatisfy is
                            // true.
                            case "<":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt < judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt < judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            // Inclusive: equal values pass, so 10 against 10 gives T when
                            // isSatisfy is true and F when it is false.
                            case ">=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            // Inclusive upper bound: 10 against 10 and 0F against 10 both give T
                            // when isSatisfy is true.
                            case "<=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                        }
                    }
                    break;
                // Second non-blank value, index 1. With fewer than two values, the whole
                // condition, logic word included, is left out.
                case "site2"://位置2
                    if (lanya_list.size() > 1) {
                        int valueToInt = Integer.valueOf(lanya_list.get(1), 16);
                        int judgeInt = Integer.valueOf(judgeValue, 16);//想要满足的条件
                        switch (judgeOption) {//满足值
                            // Hex case does not matter: 3C and 3c both parse to 60, so they
                            // compare equal.
                            case "=":
                                if (!isSatisfy) {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case ">":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt > judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt > judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case "<":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt < judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt < judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            // Boundary: 0A against 0A gives T for >= here but F for > just above,
                            // both with isSatisfy true.
                            case ">=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case "<=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                        }
                    }
                    break;
                // Third value, index 2. Example: values 00, 01 and FF with < 80 compare 255 < 128,
                // which is false, so F when isSatisfy is true and T when it is false.
                case "site3"://位置3
                    if (lanya_list.size() > 2) {
                        int valueToInt = Integer.valueOf(lanya_list.get(2), 16);
                        int judgeInt = Integer.valueOf(judgeValue, 16);//想要满足的条件
                        switch (judgeOption) {//满足值
                            case "=":
                                if (!isSatisfy) {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case ">":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt > judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt > judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case "<":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt < judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt < judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case ">=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case "<=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                        }
                    }
                    break;
                // Fourth value, index 3. Leading zeros make no difference: 0007 and 7 both parse
                // to 7.
                case "site4"://位置4
                    if (lanya_list.size() > 3) {
                        int valueToInt = Integer.valueOf(lanya_list.get(3), 16);
                        int judgeInt = Integer.valueOf(judgeValue, 16);//想要满足的条件
                        switch (judgeOption) {//满足值
                            case "=":
                                if (!isSatisfy) {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case ">":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt > judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt > judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case "<":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt < judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt < judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case ">=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case "<=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                        }
                    }
                    break;
                // Fifth value, index 4. Hex text above 7FFFFFFF, such as 80000000, overflows int,
                // and Integer.valueOf throws NumberFormatException.
                case "site5"://位置5
                    if (lanya_list.size() > 4) {
                        int valueToInt = Integer.valueOf(lanya_list.get(4), 16);
                        int judgeInt = Integer.valueOf(judgeValue, 16);//想要满足的条件
                        switch (judgeOption) {//满足值
                            case "=":
                                if (!isSatisfy) {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case ">":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt > judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt > judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case "<":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt < judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt < judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case ">=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case "<=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                        }
                    }
                    break;
                // Sixth value, index 5. Example with <= 64 and isSatisfy true: 64 (100) gives T
                // and 65 (101) gives F.
                case "site6"://位置6
                    if (lanya_list.size() > 5) {
                        int valueToInt = Integer.valueOf(lanya_list.get(5), 16);
                        int judgeInt = Integer.valueOf(judgeValue, 16);//想要满足的条件
                        switch (judgeOption) {//满足值
                            case "=":
                                if (!isSatisfy) {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case ">":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt > judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt > judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case "<":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt < judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt < judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case ">=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case "<=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                        }
                    }
                    break;
                // Seventh value, index 6. A reply with only six non-blank values leaves this
                // condition out.
                case "site7"://位置7
                    if (lanya_list.size() > 6) {
                        int valueToInt = Integer.valueOf(lanya_list.get(6), 16);
                        int judgeInt = Integer.valueOf(judgeValue, 16);//想要满足的条件
                        switch (judgeOption) {//满足值
                            case "=":
                                if (!isSatisfy) {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case ">":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt > judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt > judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case "<":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt < judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt < judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case ">=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case "<=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                        }
                    }
                    break;
                // Eighth value, index 7. Example: = 00 with isSatisfy false gives F for a value of
                // 00 and T for anything else, which makes it a not-zero test.
                case "site8"://位置8
                    if (lanya_list.size() > 7) {
                        int valueToInt = Integer.valueOf(lanya_list.get(7), 16);
                        int judgeInt = Integer.valueOf(judgeValue, 16);//想要满足的条件
                        switch (judgeOption) {//满足值
                            case "=":
                                if (!isSatisfy) {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case ">":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt > judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt > judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case "<":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt < judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt < judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case ">=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case "<=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                        }
                    }
                    break;
                // Ninth value, index 8. A leading minus sign is accepted: -1 parses to -1, so it
                // is less than every value from 0 up.
                case "site9"://位置9
                    if (lanya_list.size() > 8) {
                        int valueToInt = Integer.valueOf(lanya_list.get(8), 16);
                        int judgeInt = Integer.valueOf(judgeValue, 16);//想要满足的条件
                        switch (judgeOption) {//满足值
                            case "=":
                                if (!isSatisfy) {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case ">":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt > judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt > judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case "<":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt < judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt < judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case ">=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case "<=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                        }
                    }
                    break;
                // Tenth value, index 9. Example: > FF with isSatisfy true gives T for 0100 (256)
                // and F for 00FF (255).
                case "site10"://位置10
                    if (lanya_list.size() > 9) {
                        int valueToInt = Integer.valueOf(lanya_list.get(9), 16);
                        int judgeInt = Integer.valueOf(judgeValue, 16);//想要满足的条件
                        switch (judgeOption) {//满足值
                            case "=":
                                if (!isSatisfy) {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case ">":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt > judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt > judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case "<":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt < judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt < judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case ">=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case "<=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                        }
                    }
                    break;
                // Eleventh value, index 10. It is evaluated only when at least eleven non-blank
                // values came back.
                case "site11"://位置11
                    if (lanya_list.size() > 10) {
                        int valueToInt = Integer.valueOf(lanya_list.get(10), 16);
                        int judgeInt = Integer.valueOf(judgeValue, 16);//想要满足的条件
                        switch (judgeOption) {//满足值
                            case "=":
                                if (!isSatisfy) {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case ">":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt > judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt > judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case "<":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt < judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt < judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case ">=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case "<=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                        }
                    }
                    break;
                // Twelfth value, index 11. In decimal or binary display strings still holds the
                // reply's hex tokens, so every comparison here is in hex whatever the display
                // radix.
                case "site12"://位置12
                    if (lanya_list.size() > 11) {
                        int valueToInt = Integer.valueOf(lanya_list.get(11), 16);
                        int judgeInt = Integer.valueOf(judgeValue, 16);//想要满足的条件
                        switch (judgeOption) {//满足值
                            case "=":
                                if (!isSatisfy) {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case ">":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt > judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt > judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case "<":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt < judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt < judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case ">=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case "<=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                        }
                    }
                    break;
                // Thirteenth value, index 12. Example: >= 1000 with isSatisfy false gives T for
                // 0FFF (4095) and F for 1000 (4096).
                case "site13"://位置13
                    if (lanya_list.size() > 12) {
                        int valueToInt = Integer.valueOf(lanya_list.get(12), 16);
                        int judgeInt = Integer.valueOf(judgeValue, 16);//想要满足的条件
                        switch (judgeOption) {//满足值
                            case "=":
                                if (!isSatisfy) {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case ">":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt > judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt > judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case "<":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt < judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt < judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case ">=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case "<=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                        }
                    }
                    break;
                // Fourteenth value, index 13. judgeValue is parsed only inside the size check, so
                // a bad judgeValue throws only when its position exists in the reply.
                case "site14"://位置14
                    if (lanya_list.size() > 13) {
                        int valueToInt = Integer.valueOf(lanya_list.get(13), 16);
                        int judgeInt = Integer.valueOf(judgeValue, 16);//想要满足的条件
                        switch (judgeOption) {//满足值
                            case "=":
                                if (!isSatisfy) {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case ">":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt > judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt > judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case "<":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt < judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt < judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case ">=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case "<=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                        }
                    }
                    break;
                // Fifteenth value, index 14. It needs at least fifteen non-blank values.
                case "site15"://位置15
                    if (lanya_list.size() > 14) {
                        int valueToInt = Integer.valueOf(lanya_list.get(14), 16);
                        int judgeInt = Integer.valueOf(judgeValue, 16);//想要满足的条件
                        switch (judgeOption) {//满足值
                            case "=":
                                if (!isSatisfy) {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case ">":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt > judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt > judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case "<":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt < judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt < judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case ">=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case "<=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                        }
                    }
                    break;
                // Sixteenth and last position, index 15. A value past the sixteenth is never
                // compared.
                case "site16"://位置16
                    if (lanya_list.size() > 15) {
                        int valueToInt = Integer.valueOf(lanya_list.get(15), 16);
                        int judgeInt = Integer.valueOf(judgeValue, 16);//想要满足的条件
                        switch (judgeOption) {//满足值
                            case "=":
                                if (!isSatisfy) {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt == judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case ">":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt > judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt > judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case "<":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt < judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt < judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case ">=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt >= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                            case "<=":
                                if (!isSatisfy) {//如果选的不能满足
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("F");
                                    } else {
                                        tokens.add("T");
                                    }
                                } else {
                                    if (valueToInt <= judgeInt) {
                                        tokens.add("T");
                                    } else {
                                        tokens.add("F");
                                    }
                                }
                                if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {
                                    tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                                }
                                break;
                        }
                    }
                    break;
                // Compares judgeValue with readSuccess or readFail. An unattended step whose read
                // failed reaches this point with readFail.
                case "readStatus"://读取状态
                    //readStatus  readSuccess,readFail
                    if (!isSatisfy) {
                        if (judgeValue.equals(readStatus)) {
                            tokens.add("F");
                        } else {
                            tokens.add("T");
                        }
                    } else {
                        if (judgeValue.equals(readStatus)) {
                            tokens.add("T");
                        } else {
                            tokens.add("F");
                        }
                    }

                    if (!procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic().equals("")) {

                        tokens.add(procedureBasicInformation.getHIGH_JUDGE().get(m).getLogic());//逻辑
                    }
                    break;
            }
        }

        String reslut = "";
        // Records whether a matching child was found.
        boolean found = false;
        // 按 "or" 分组，组内全为T则该组成立，任一组成立即满足
        List<Object> lsitS = new ArrayList<>();
        List<String> strS_New = new ArrayList<>();
        // Example: the tokens T, and, F, or, T split into [T, and, F] and [T]. The last group is
        // added after the loop.
        for (int q = 0; q < tokens.size(); q++) {
            if (tokens.get(q).equals("or")) {
                lsitS.add(strS_New);
                strS_New = new ArrayList<>();
            } else {
                strS_New.add(tokens.get(q));
            }
        }
        lsitS.add(strS_New);
        List<String> whether = new ArrayList<>();
        // A group fails when any of its tokens contains F. An empty group, such as the one made
        // when no token was produced at all, counts as T, so a judge with no evaluated conditions
        // takes the true branch.
        for (int k = 0; k < lsitS.size(); k++) {
            Log.d("HIGH_JUDGE: ", lsitS.get(k) + reslut);
            List<String> judgeList = (List<String>) lsitS.get(k);
            Log.d("HIGH_JUDGE123: ", judgeList + reslut);
            if (isHave(judgeList, "F")) {
                whether.add("F");
            } else {
                whether.add("T");
            }
        }
        Log.d("HIGH_JUDGEwhether: ", whether + reslut);
        // Any T group selects the child whose judgeValue is true; otherwise the child whose
        // judgeValue is false is chosen.
        if (isHave(whether, "T")) {//满足某些条件
            for (int j = 0; j < quanBuList.size(); j++) {//寻找下一步
                // Children of this judge must have a judgeValue, since equals is called on it once
                // the parentCode matches.
                if (taskProcedureList_xia.get(0).getNodeCode().equals(quanBuList.get(j).getParentCode()) && quanBuList.get(j).getJudgeValue().equals("true")) {
                    if (quanBuList.get(j).getStepCode() != null) {
                        found = true;
                        Log.d("getNodeCode: ", taskProcedureList_xia.get(0).getNodeCode() + reslut);
                        Log.d("getParentCode: ", quanBuList.get(j).getParentCode() + reslut);
                        // The list is replaced by the chosen child before openStep. openStep may
                        // recurse into HIGH_JUDGE again when the child is another judge; the
                        // return then ends this call.
                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(j));
                        openStep(quanBuList.get(j).getStepCode(), "xia");
                        Log.d("getStepCode: ", quanBuList.get(j).getStepCode() + reslut);
                        return;
                    } else {
                        // A matching child without a stepCode ends the task, and the dialog offers
                        // to finish the screen.
                        creatDialog(getString(R.string.renwu_meixiayibu));
                        return;
                    }
                }
            }
            // No child of this judge has the needed judgeValue.
            if (!found) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
            if (taskProcedureList_xia.size() <= 0 || taskProcedureList_xia == null) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
        } else {
            for (int j = 0; j < quanBuList.size(); j++) {//寻找下一步
                // Same search as the true branch, but for the child whose judgeValue is false.
                if (taskProcedureList_xia.get(0).getNodeCode().equals(quanBuList.get(j).getParentCode()) && quanBuList.get(j).getJudgeValue().equals("false")) {
                    if (quanBuList.get(j).getStepCode() != null) {
                        found = true;
                        Log.d("getNodeCode: ", taskProcedureList_xia.get(0).getNodeCode() + reslut);
                        Log.d("getParentCode: ", quanBuList.get(j).getParentCode() + reslut);
                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(j));
                        openStep(quanBuList.get(j).getStepCode(), "xia");
                        Log.d("getStepCode: ", quanBuList.get(j).getStepCode() + reslut);
                        return;
                    } else {
                        creatDialog(getString(R.string.renwu_meixiayibu));
                        return;
                    }
                }
            }
            if (!found) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
            if (taskProcedureList_xia.size() <= 0 || taskProcedureList_xia == null) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
        }

    }


    /**
     * True when any string in strs contains n as a substring, not only when it equals n. An empty
     * list gives false. Logic words such as and contain no capital F, so they do not count as
     * failures.
     */
    public static boolean isHave(List<String> strs, String n) {
        for (int i = 0; i < strs.size(); i++) {
            if (strs.get(i).indexOf(n) != -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 弹出对话框操作方法
     */
    protected void creatDialog(String s) {
        // Confirm finishes this screen and collapses the menu; cancel only collapses the menu and
        // closes the dialog. Used for the end-task, back and no-next-step prompts.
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

    /**
     * Fills the grid with 16 consecutive offsets starting at lianXu, each four hex digits long and
     * each with a blank value. The tools then move to the state where 'last settings' can undo it.
     */
    private void continuous() {
        lastOffsets.clear();
        // Captures the cells as they were before being overwritten. The "last settings" action
        // restores them from lastOffsets.
        lastOffsets.addAll(readMemoryAdapter.getFieldValues());
        pianYiDiZhi.clear();
        // lianXu must be hex text; an empty or non-hex value throws NumberFormatException.
        Integer address = Integer.parseInt(lianXu, 16);
        // The first entry is lianXu as given, so it keeps its case, while the 15 after it come out
        // lowercase from toHexString.
        pianYiDiZhi.add("" + lianXu);
        // Example: lianXu 00FE gives 00FE, 00ff, 0100 and so on up to 010d.
        for (int i = 0; i < 15; i++) {
            address = address + 1;//先+，在赋值
            // 转成16进制：不足4位高位补0，超过4位截取后四位
            String jinzhihezhi = Integer.toHexString(address);
            StringBuffer stringBuffer = new StringBuffer();
            // Shorter hex text is padded with leading zeros: 0xFF becomes ff, then 00ff.
            if (jinzhihezhi.length() < 4) {
                for (int j = 0; j < 4 - jinzhihezhi.length(); j++) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(jinzhihezhi);
            } else if (jinzhihezhi.length() == 4) {
                stringBuffer.append(jinzhihezhi);
            } else if (jinzhihezhi.length() > 4) {
                stringBuffer.append(jinzhihezhi.substring(jinzhihezhi.length() - 4));
            }
            pianYiDiZhi.add(stringBuffer.toString() + "");
        }
        mRv.setLayoutManager(new StaggeredGridLayoutManager(8, StaggeredGridLayoutManager.HORIZONTAL));
        readMemoryAdapter = new ReadMemoryAdapter(this);
        readMemoryAdapter.setType("1");
        readMemoryAdapter.setPianYiDiZhi(pianYiDiZhi);
        readMemoryAdapter.setoption(setoption);
        readMemoryAdapter.setTVList(moRenZhi);
        mRv.setAdapter(readMemoryAdapter);

        mImgLianxu.setImageResource(R.mipmap.yijianlianxu_hui);
        mTvLianxu.setTextColor(Color.parseColor("#B2B2B2"));
        mLlLianxu.setEnabled(false);

        // 'Last settings' becomes available only here, after lastOffsets has captured the cells
        // that were replaced.
        mImgShezhi.setImageResource(R.mipmap.shangcishezhi_lan);
        mTvShezhi.setTextColor(Color.parseColor("#0076FF"));
        mLlShezhi.setEnabled(true);
    }

    /**
     * Clears the grid to 16 blank offsets and values and disables reading and all three tools. The
     * segment address text and lianXu are left as they are.
     */
    private void Empty() {
        pianYiDiZhi.clear();
        mRv.setLayoutManager(new StaggeredGridLayoutManager(8, StaggeredGridLayoutManager.HORIZONTAL));
        readMemoryAdapter = new ReadMemoryAdapter(this);
        readMemoryAdapter.setType("1");
        readMemoryAdapter.setPianYiDiZhi(moRenZhi1);
        readMemoryAdapter.setoption(setoption);
        readMemoryAdapter.setTVList(moRenZhi);
        mRv.setAdapter(readMemoryAdapter);
        mBut.setEnabled(false);
        mBut.setBackgroundResource(R.drawable.btn_hui);
        mImgShezhi.setImageResource(R.mipmap.shangcishezhi_hui);
        mTvShezhi.setTextColor(Color.parseColor("#B2B2B2"));
        mLlShezhi.setEnabled(false);

        mImgqingkong.setImageResource(R.mipmap.qingkong_hui);
        mTvQingkong.setTextColor(Color.parseColor("#B2B2B2"));
        mLlqingkong.setEnabled(false);

        mImgLianxu.setImageResource(R.mipmap.yijianlianxu_hui);
        mTvLianxu.setTextColor(Color.parseColor("#B2B2B2"));
        mLlLianxu.setEnabled(false);
    }

    /**
     * Loads a settings file chosen on another screen. The first selected entry's getPage is read
     * as the path, and the content must be 17 comma-separated tokens: the segment address followed
     * by 16 offsets. selectedFiles must hold at least one entry, and only IOException is caught.
     */
    @Receive("neicun_XIE")
    public void onEvent1(List<LocalFolderBean> selectedFiles) {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            FileInputStream fis = new
                    FileInputStream(selectedFiles.get(0).getPage());
            InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
            Reader in = new BufferedReader(isr);
            int ch;
            while ((ch = in.read()) > -1) {
                stringBuffer.append((char) ch);
            }
            in.close();
            // This local strings hides the field of the same name, so the last reply used by the
            // next-step button is left untouched.
            List<String> strings = StringUtil.parseStringToList(stringBuffer.toString(), ",");
            Log.d("onEvent1: ", strings + "");
            // Example: 0100,0002,0003 and so on, with 16 offsets, sets the segment address to 0100
            // and lianXu to 0002.
            if (strings.size() == 17) {
                et_search_for.setText(strings.get(0));//段地址
                strings.remove(0);
                // The first offset becomes lianXu, so continuous can later refill the grid from
                // it.
                lianXu = strings.get(0);
                mRv.setLayoutManager(new StaggeredGridLayoutManager(8, StaggeredGridLayoutManager.HORIZONTAL));
                readMemoryAdapter = new ReadMemoryAdapter(this);
                readMemoryAdapter.setType("1");
                readMemoryAdapter.setPianYiDiZhi(strings);
                readMemoryAdapter.setoption(setoption);
                mRv.setAdapter(readMemoryAdapter);

                mImgLianxu.setImageResource(R.mipmap.yijianlianxu_lan);
                mTvLianxu.setTextColor(Color.parseColor("#0076FF"));
                mLlLianxu.setEnabled(true);

                // Read, continuous and clear are all enabled, since both a segment address and
                // offsets are now known.
                mBut.setEnabled(true);
                mBut.setBackgroundResource(R.drawable.btn);

                mImgqingkong.setImageResource(R.mipmap.qingkong);
                mTvQingkong.setTextColor(Color.parseColor("#0076FF"));
                mLlqingkong.setEnabled(true);
            } else {
                ToastUtils.showToast("文件格式不对！");
            }
        } catch (IOException e) {
            // Any IOException, including a read error after the file was opened, shows the
            // file-missing toast.
            ToastUtils.showToast("文件不存在!");
        }
    }

    /**
     * Shows a drop-down with two entries. The first opens FlashWriteActivity with the type neicun;
     * the second saves the segment address and grid to a file through LocalPathActivity.
     */
    private void showPopupWindow(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.readmemory_window, null);
        TextView tv_xie = contentView.findViewById(R.id.tv_xie);
        TextView tv_baocun = contentView.findViewById(R.id.tv_baocun);
        // 创建一个PopuWindow对象
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        tv_xie.setOnClickListener(v -> {
            startActivity(new Intent(this, FlashWriteActivity.class).putExtra("type", "neicun"));
            popupWindow.dismiss();
        });
        tv_baocun.setOnClickListener(v -> {
            // baocunNeiCun is set before the checks below, so even a save that is then rejected
            // replaces it.
            baocunNeiCun = readMemoryAdapter.getFieldValues();
            ToastUtils.showToast("保存设置文件");
            // Blank segment address: only a toast is shown, and the popup stays open.
            if (et_search_for.getText().toString().equals("") || et_search_for.getText().toString() == null) {
                ToastUtils.showToast("段地址为空");
            } else if (readMemoryAdapter.getFieldValues().get(0).equals("") || readMemoryAdapter.getFieldValues().get(0) == null) {
                ToastUtils.showToast("偏移地址为空");
                popupWindow.dismiss();
            } else {
                // getFieldValues and getTVList must return ArrayList instances, because they are
                // cast for putStringArrayListExtra; any other list type throws ClassCastException.
                startActivity(new Intent(this, LocalPathActivity.class).putExtra("name", "neicun")
                        .putExtra("duandizhi", et_search_for.getText().toString())
                        .putStringArrayListExtra("bianyidizhi", (ArrayList<String>) readMemoryAdapter.getFieldValues())
                        .putStringArrayListExtra("TVList", (ArrayList<String>) readMemoryAdapter.getTVList()));
                popupWindow.dismiss();
            }
        });


        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopuWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // 设置好参数之后再show
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popuwindow));
        // Shown as a drop-down under the icon and sized WRAP_CONTENT in both directions.
        // Because it is focusable and has a background, a tap outside closes it.
        popupWindow.showAsDropDown(view);
    }

    /**
     * No presenter: this screen talks to JniBluetoothManager and handles the events itself.
     */
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }


    /**
     * Sends the stop command 1303 whenever the screen is destroyed, whether or not a read is
     * running. It then removes the runnable last posted, so that poll or unattended timeout does
     * not fire afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        JniBluetoothManager.getInstance().getData(1303, "NULL", "NULL".getBytes());
        if (readMemoryAdapter != null) {
            readMemoryAdapter = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(scheduledRunnable);
        }
    }
}
