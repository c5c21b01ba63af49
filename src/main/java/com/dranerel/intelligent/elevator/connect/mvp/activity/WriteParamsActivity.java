/*
 * Lets a user read and write controller parameters over Bluetooth on three tabbed pages, each a
 * WriteParamsFragment for the BYTE, WORD or DOUBLE size, and saves every reply as a local
 * operation log. When the screen is opened as a task step, it loads the whole step tree from a
 * text file. It may then run the step by itself and afterwards move to a neighbouring step through
 * openStep. Requests go out through JniBluetoothManager.getData, and replies come back through the
 * @Receive methods, which share readList, readStatusList, the counter i and the auto flag. The
 * HIGH_JUDGE path turns those collected results into true or false and opens the matching child
 * step.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.minedex.art.ble.JniBluetoothManager;
import com.minedex.art.mvp.BaseActivity;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lorsalix.apollo.core.annotations.Receive;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.bean.EleConnectStatus;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ProgramInformationBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ReWuBean;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.WriteParamsFragment;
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
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.yzq.zxinglibrary.android.CaptureActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import me.jessyan.art.mvp.IPresenter;

/**
 * Serves as both the click and the focus listener of its views. onFocusChange turns gaining focus
 * into a click, so the read and write buttons and the two option rows also fire when focus moves
 * onto them.
 */
public class WriteParamsActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    @BindView(R.id.et_search_for)
    EditText mEtSearchFor;
    @BindView(R.id.x_tab)
    XTabLayout mXtab;
    @BindView(R.id.vp)
    ViewPager mVp;
    /**
     * Created in initCustomView. Every read, write, clear and fill action is sent to
     * mTp.getCurrentFragment(), which is the page currently shown.
     */
    private TabPagerAdapter mTp;
    @BindView(R.id.but_read)
    Button bRead;
    @BindView(R.id.but_write)
    Button bWrite;
    @BindView(R.id.delete_att_writeparams)
    ImageView eleContactDelete;
    @BindView(R.id.img_saoyisao_att_writeparams)
    ImageView scanEleContact;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.ll_qingkong)
    LinearLayout mClean;
    @BindView(R.id.ll_shezhi)
    LinearLayout mLastOperation;
    @BindView(R.id.ll_lianxu)
    LinearLayout mOneClick;
    @BindView(R.id.tianjia)
    ImageView mAdd1;
    @BindView(R.id.write_log)
    ImageView mWriteLog;
    @BindView(R.id.fab_function)
    FloatingActionsMenu mFabMenu;
    @BindView(R.id.fab1)
    FloatingActionButton mFab1;
    @BindView(R.id.fab2)
    FloatingActionButton mFab2;
    @BindView(R.id.fab3)
    FloatingActionButton mFab3;
    @BindView(R.id.fab4)
    FloatingActionButton mFab4;
    @BindView(R.id.ll_)
    LinearLayout mLl;


    /**
     * Passed to startActivityForResult when the scan icon is tapped.
     */
    private int REQUEST_CODE_SCAN = 111;
    /**
     * A matching example is 12ABC34-DEF-5: two digits, three word characters and two digits, then
     * three word characters and one or two digits, each after a dash. Both smecError and the scan
     * check test input against it.
     */
    String pattern = "\\d{2}\\w{3}\\d{2}-\\w{3}-\\d{1,2}";//对应最新格式
    /**
     * A matching example is 12ABC-1234-56: two digits and three word characters, then four digits
     * and one or two digits, each after a dash.
     */
    String pattern2 = "\\d{2}\\w{3}-\\d{4}-\\d{1,2}";//对应最旧格式
    private String smecnotype;
    private String smecno;
    /**
     * Index of the next write in a chain. onClick sets it to 1 right after writing index 0, and it
     * is shared with the parameter of the same name in autoOperation only through the
     * acknowledgement handler.
     */
    int i = 1;
    /**
     * Read from the intent extra "type". The literal value "type" selects the plain editor, and
     * any other value, such as the step codes openStep passes, selects task mode.
     */
    private String type = "";
    /**
     * Holds the node handed to the next screen. openStep passes this list as the
     * taskProcedureList_xia extra, and HIGH_JUDGE reads element 0 as the judge node.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList_xia = new ArrayList<>();
    /**
     * Element 0 is the current node. Its title, parent, children and dataJSON drive task mode.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList = new ArrayList<>();
    /**
     * Every node of the task, loaded from the ZipName text file. Parent and child steps are looked
     * up here by nodeCode and parentCode.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> quanBuList = new ArrayList<>();
    private String ZipName;

    private String setoption = "APPCondition";
    /**
     * True while this step runs by itself. It stops read replies from being forwarded to the
     * fragment, and it sends write acknowledgements on to autoOperation instead of the fragment.
     */
    private Boolean auto = false;
    /**
     * Incremented by CANSHU once per event received.
     */
    private int flagForWrite = 0;
    /**
     * Reply counters for one read batch. onReceiveReadOver turns them into a summary toast and
     * resets both to zero.
     */
    private int readSuccess = 0;
    private int readFail = 0;
    /**
     * The last request sent or reported through CANSHU. addOperationLog stores it as the request
     * of each entry, so it pairs with a reply only if it is set before that reply arrives.
     */
    private String lastRequest = "";
    private int currentReading = 0;//读取进度
    /**
     * Filled by HIGH_JUDGE and ASeniorJudge with one T or F per rule, each followed by its logic
     * word when that word is not empty.
     */
    List<String> judgeTokens = new ArrayList<>();
    /**
     * Values from read replies, in arrival order. A failed reply adds an empty string, so later
     * entries keep their positions. HIGH_JUDGE reads siteN from index N minus one.
     */
    List<String> readList = new ArrayList<>();
    private String readStatus = "readSuccess";
    /**
     * Holds one entry per write acknowledgement, readSuccess or readFail, in arrival order. A
     * readStatus judge rule compares the entry at its own position in the rule list.
     */
    private List<String> readStatusList = new ArrayList<>();
    /**
     * The current node's dataJSON, parsed in initCustomView. The automatic read and write loops
     * take offsetAddress, editedValue and type from it, so those loops need it set first.
     */
    private JSONObject jsonObject;


    /**
     * Loaded from shared preferences in initData and copied into every log entry.
     */
    private String cpuCode;

    private String softwareNo;

    /**
     * taskNumber, stepCode and stepName are set only in task mode, from the current node and the
     * Singleton's taskName. In plain mode they stay null in the logs.
     */
    private String taskNumber;

    private String stepCode;

    private String stepName;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_writeparams;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The HUD must exist before initCustomView runs, because that method may dismiss it or
        // show loading for an automatic step.
        progressHUD = KProgressHUD.create(this)
                .setLabel("loading...")
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(SystemConstant.ProgressHUD.ANIMATION_SPEED)
                .setDimAmount(SystemConstant.ProgressHUD.DIM_AMOUNT);
        type = getIntent().getStringExtra("type");
        cpuCode = SPutil.getString(this, "cpuCode", cpuCode);
        softwareNo = SPutil.getString(this, "softwareNo", softwareNo);
        // Cast back from the Serializable extra that openStep puts under the same key. In task
        // mode initCustomView reads element 0, so the list must hold the current node.
        taskProcedureList = (List<ReWuBean.DataBean.TaskProcedureListBean>) getIntent().getSerializableExtra("taskProcedureList_xia");

        // initCustomView creates mTp and may already start the automatic loop. initCustomEvent
        // then installs the listeners, and its mFab3 listener replaces the one set in
        // initCustomView.
        initCustomView();
        initCustomEvent();
    }

    @Override
    public IPresenter obtainPresenter() {
        // No presenter is used; all logic lives in this activity.
        return null;
    }

    /**
     * Handles one read reply. A reply counts as a success only if it splits on commas into at
     * least two parts and the first part is "0". For example, "0,1A" stores "1A" and raises
     * readSuccess, while "1,1A", "0" or empty data store an empty string and raise readFail. Each
     * reply is logged, and the read button is enabled again.
     */
    @Receive("Bluetooth_ReadParamsFlag")
    public void onReceiveReadData(String data) {
        recoverLoading("read");
        String value = "";
        if (StringUtil.isNullOrEmpty(data)) {
            addOperationLog("读取参数", "readParams", "失败", data);
            Log.e(TAG, "onReceiveReadData: 读取参数失败");
            ToastUtils.showToast("读取失败");
            readFail++;
        } else {
            String[] result = data.split(",");
            if (result.length > 1 && result[0].equals("0")) {
                readStatus = "readSuccess";
                addOperationLog("读取参数", "readParams", "成功", data);
                Log.e(TAG, "onReceiveReadData: 读取参数成功: " + result[1]);
                ToastUtils.showToast("读取成功");
                readSuccess++;
                value = result[1];
            } else {
                readStatus = "readFail";
                addOperationLog("读取参数", "readParams", "失败", data);
                Log.e(TAG, "onReceiveReadData: 读取参数失败");
                ToastUtils.showToast("读取失败");
                readFail++;
            }
        }
        // Appended on every reply, success or not, so the n-th reply always sits at index n for
        // HIGH_JUDGE.
        readList.add(value);//将读取到的值加进去
        // In automatic mode no page is filled, and the values are only kept for HIGH_JUDGE.
        if (!auto) {
            mTp.getCurrentFragment().onReceiveReadDataResult(value);
        }
    }

    /**
     * Each write acknowledgement is handled 500 ms later on the main thread. It records the status
     * in readStatusList in the order replies arrive, then triggers the next write, and only then
     * increments i, so the next acknowledgement sends the following index.
     */
    @Receive("Bluetooth_WriteParamsFlag")
    public void onReceiveWriteParamsFlag(String stringFlag) {
        // The delay runs on the io scheduler and the handler on the main thread. AutoDispose
        // disposes the subscription at the lifecycle event that matches the state at subscription,
        // so a pending write step is dropped if the activity leaves that state first.
        Observable.just("")
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(s -> {
                    // Only the exact flag "0" counts as a successful write. Any other flag is
                    // logged as a failure, but the chain still continues.
                    if (stringFlag.equals("0")) {
                        readStatus = "readSuccess";
                        readStatusList.add("readSuccess");//将读取状态添加进去
                        addOperationLog("写入参数", "writeParams", "成功", stringFlag);
                        ToastUtils.showToast("写入成功");
                    } else {
                        readStatus = "readFail";
                        readStatusList.add("readFail");//将读取状态添加进去
                        addOperationLog("写入参数", "writeParams", "失败", stringFlag);
                        ToastUtils.showToast("写入失败");
                    }
                    //写入一条后继续写 延迟500毫秒执行
                    if (auto) {
                        autoOperation(i, jsonObject);
                    } else {
                        mTp.getCurrentFragment().writeData(i);
                    }
                    i++;
                });

    }


    /**
     * Closes a write run. After one second on the main thread, it hides loading and enables the
     * write button again.
     */
    @Receive("Writtentotheend")
    public void Writtentotheend() {
        Observable.just("")
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(s -> {
                    Log.d("发送第", "结束");
                    recoverLoading("write");
                });
    }

    /**
     * Builds the tabs and the pager, then picks plain mode or task mode. Task mode reads the step
     * tree and sets the title and log fields from the current node. For TaskConditionBag steps it
     * selects the tab from the step's type, then either runs the step by itself or, after a delay,
     * fills the page from the step's dataJSON.
     */
    private void initCustomView() {
        //设置第一个焦点
        mOneClick.setFocusable(true);
        mLastOperation.setFocusable(true);
        bRead.setFocusable(true);
        bWrite.setFocusable(true);

        //流程视图界面不可点
        mOneClick.setEnabled(false);
        mLastOperation.setEnabled(false);

        mAdd1.setVisibility(View.GONE);
        mWriteLog.setImageResource(R.mipmap.gengduo);
        mXtab.addTab(mXtab.newTab().setText("字节"));
        mXtab.addTab(mXtab.newTab().setText("字"));
        mXtab.addTab(mXtab.newTab().setText("双字"));

        mEtSearchFor.setTransformationMethod(new HideKeyBoard.UpperCaseTransformationMethod());
        smecnotype = "输入";
        // The page count is the tab count, three here. An offscreen limit of 3 keeps all three
        // pages alive while the user switches tabs.
        mTp = new TabPagerAdapter(getSupportFragmentManager(), mXtab.getTabCount());
        mVp.setOffscreenPageLimit(3);
        mVp.setAdapter(mTp);
        // Swipes update the tab strip, and the tab listener below updates the pager on taps, so
        // the two stay in step.
        mVp.addOnPageChangeListener(new XTabLayout.TabLayoutOnPageChangeListener(mXtab));
        mXtab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                mVp.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        // Only the literal "type" shows the plain editor, with the floating step menu hidden.
        if (type.equals("type")) {
            mTitle.setText(R.string.title_writeparams);

            mFabMenu.setVisibility(View.GONE);
        } else {
            // ZipName names both a folder under HttpApi.LuJing and the .txt file inside it that
            // holds the task's JSON.
            ZipName = SPutil.getString(WriteParamsActivity.this, "ZipName", ZipName);
            SingletonRenWu.getInstance().get("list");
            StringBuffer stringBuffer = new StringBuffer();
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(HttpApi.LuJing + "/" + ZipName + "/" + ZipName + ".txt");
                InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                Reader in = new BufferedReader(isr);
                int ch;
                // Reads one char at a time until read returns -1. On an I/O error the stack trace
                // is printed, and whatever text was read so far is still parsed.
                while ((ch = in.read()) > -1) {
                    stringBuffer.append((char) ch);
                }
                in.close();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If the text does not parse to a DataBean, quanBuList stays empty, and the parent and
            // child lookups below find no neighbours.
            ReWuBean.DataBean dataBean = GsonUtil.GsonToBean(stringBuffer.toString(), ReWuBean.DataBean.class);
            if (dataBean != null) {
                quanBuList.addAll(dataBean.getTaskProcedureList());
            }
            // The current node supplies the title and the task number, and its nodeSeq becomes the
            // stepCode stored in each log entry.
            mTitle.setText(taskProcedureList.get(0).getStepName());
            taskNumber = taskProcedureList.get(0).getTaskNumber();
            stepCode = taskProcedureList.get(0).getNodeSeq();
            stepName = Singleton.getInstance().get("taskName").toString();
            mFabMenu.setVisibility(View.VISIBLE);
            // This listener is the one in place if mFab3.callOnClick runs further down, because
            // initCustomEvent installs its copy only after initCustomView returns. It opens the
            // node whose nodeCode equals the current parentCode, with direction "shang". A node
            // with nodeSeq "1" only shows a toast.
            mFab3.setOnClickListener(v -> {
                if (taskProcedureList.get(0).getNodeSeq().equals("1")) {
                    ToastUtils.showToast(getString(R.string.diyibu));
                } else {
                    for (int i = 0; i < quanBuList.size(); i++) {
                        if (taskProcedureList.get(0).getParentCode().equals(quanBuList.get(i).getNodeCode())) {
                            taskProcedureList_xia.clear();
                            taskProcedureList_xia.add(quanBuList.get(i));
                            openStep(quanBuList.get(i).getStepCode(), "shang");
                        }
                    }
                }
                mFabMenu.collapse();
            });

            // Only the option TaskConditionBag drives this screen from dataJSON. APPCondition just
            // records the option and leaves the page for manual use.
            jsonObject = JSONObject.parseObject(taskProcedureList.get(0).getDataJSON());
            if (jsonObject.get("option") != null) {
                jsonObject.get("option");

                Log.d("jsonObject: ", "" + jsonObject);
                switch ("" + jsonObject.get("option")) {
                    case "TaskConditionBag":
                        setoption = "TaskConditionBag";
                        if (jsonObject.getString("stepName").equals("参数写入")) {
                            String step = getIntent().getStringExtra("step");
                            // Maps the size in type to a tab index as log2(type / 2): type 2 gives
                            // 0, 4 gives 1 and 8 gives 2, which matches the order of the three
                            // tabs. type must be decimal integer text, or parseInt throws.
                            int pos = (int) (Math.log(Integer.parseInt(jsonObject.getString("type")) / 2.0) / Math.log(2));
                            mVp.setCurrentItem(pos);
                            // hideTask equal to "hideYes" makes the step run without user input.
                            if (jsonObject.get("hideTask") != null && jsonObject.get("hideTask").toString().equals("hideYes")) {
                                //自动进行操作
                                auto = true;
                                // When the screen was opened with step "shang", the hidden step is
                                // not run, and control passes straight on to its parent through
                                // mFab3.
                                if (step.equals("shang")) {
                                    progressHUD.dismiss();
                                    mFab3.callOnClick();
                                    return;
                                }
                                showLoading();
                                // Starts the write chain at index 0. Each acknowledgement
                                // continues it through onReceiveWriteParamsFlag until
                                // autoOperation hands over to autoNext.
                                autoOperation(0, jsonObject);
                            } else {
                                // The delay gives the pager time to call setPrimaryItem. Without
                                // it, getCurrentFragment returns the fragment built in the
                                // TabPagerAdapter constructor, which is never added to a fragment
                                // manager.
                                Handler handler = new Handler();
                                Runnable run = new Runnable() {
                                    @Override
                                    public void run() {
                                        //设置地址
                                        JSONObject offsetAddress = JSONObject.parseObject(jsonObject.get("offsetAddress").toString());
                                        Log.d(TAG, "run: " + offsetAddress);
                                        mTp.getCurrentFragment().setAddress(offsetAddress);
                                        //设置数值
                                        JSONObject editedValue = JSONObject.parseObject(jsonObject.get("editedValue").toString());
                                        Log.d(TAG, "run: " + editedValue);
                                        mTp.getCurrentFragment().setValues(editedValue);
                                        // Both buttons are enabled only after the page is filled,
                                        // so a tap cannot act on an empty page.
                                        changeRead(true);
                                        changeWrite(true);
                                    }
                                };
                                handler.postDelayed(run, 1000);
                            }


                        } else if (jsonObject.getString("stepName").equals("参数读取")) {
                            String step = getIntent().getStringExtra("step");
                            int pos = (int) (Math.log(Integer.parseInt(jsonObject.getString("type")) / 2.0) / Math.log(2));
                            mVp.setCurrentItem(pos);
                            if (jsonObject.get("hideTask") != null && jsonObject.get("hideTask").toString().equals("hideYes")) {
                                //自动进行操作
                                auto = true;
                                if (step.equals("shang")) {
                                    progressHUD.dismiss();
                                    mFab3.callOnClick();
                                    return;
                                }
                                // Counting restarts at 0 because readData builds its keys from
                                // currentReading.
                                currentReading = 0;
                                showLoading();
                                readData();
                            } else {
                                Handler handler = new Handler();
                                Runnable run = new Runnable() {
                                    @Override
                                    public void run() {
                                        //设置地址
                                        JSONObject offsetAddress = JSONObject.parseObject(jsonObject.get("offsetAddress").toString());
                                        Log.d(TAG, "run: " + offsetAddress);
                                        // A read step fills only the addresses, so only the read
                                        // button is enabled.
                                        mTp.getCurrentFragment().setAddress(offsetAddress);
                                        changeRead(true);
                                    }
                                };
                                handler.postDelayed(run, 1000);
                            }


                        }
                        break;
                    case "APPCondition":
                        setoption = "APPCondition";
                        break;
                }
            }
        }
        // If getSP gives a non-empty string, the search field is prefilled with it, the clear icon
        // shows and the cursor goes to the end of the text.
        if (!getSP(this).equals("")) {
            eleContactDelete.setVisibility(View.VISIBLE);
            mEtSearchFor.setText(getSP(this));
            mEtSearchFor.setSelection(getSP(this).length());
        }
    }

    //读取参数判断
    public void readData() {
        // After 16 requests (indexes 0 to 15) the counter is reset, and the next step is scheduled
        // instead of another request.
        if (currentReading > 15) {
            currentReading = 0;
            Observable.just("")
                    .delay(3000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(s -> autoNext());
            return;
        }

        JSONObject offsetAddress = JSONObject.parseObject(jsonObject.get("offsetAddress").toString());
        // Keys count from 1, so currentReading 0 reads offsetAddress1.
        String address = offsetAddress.getString("offsetAddress" + (currentReading + 1));
        int type = Integer.parseInt("" + jsonObject.get("type"));
        // Sends read requests for offsetAddress1 upward, one after another in the same call,
        // without waiting for replies. The first missing or empty address, or the 16-request
        // limit, ends the run with autoNext after 3 seconds, which leaves time for replies to fill
        // readList. Example: with addresses only under keys 1 and 2, two requests go out and the
        // third call schedules autoNext.
        if (address != null && !address.equals("")) {
            int pos = (int) (Math.log(type / 2.0) / Math.log(2));
            // The request text is "address,pos". For example, address "0010" with type 4 gives
            // "0010,1", sent with code 1341.
            String readRequest = address + "," + pos;
            Log.d("发送第" + currentReading + "条数据", "" + readRequest);
            JniBluetoothManager.getInstance().getData(1341, readRequest, "NULL".getBytes());
            // lastRequest is stored for addOperationLog before the next request goes out.
            lastRequest = readRequest;
            currentReading++;

            readData();
        } else {
            Observable.just("")
                    .delay(3000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(s -> autoNext());
        }
    }

    //判断和下一步切换的循环
    private void autoOperation(int i, JSONObject jsonObject) {
        if (i > 15) {
            Log.d("发送第", "结束");
            autoNext();
            return;
        }
        // Setting auto ensures the acknowledgement of this write comes back here rather than going
        // to the fragment.
        auto = true;
        JSONObject offsetAddress = JSONObject.parseObject(jsonObject.get("offsetAddress").toString());
        JSONObject editedValue = JSONObject.parseObject(jsonObject.get("editedValue").toString());
        int type = Integer.parseInt("" + jsonObject.get("type"));
        String address = offsetAddress.getString("offsetAddress" + (i + 1));
        String value = editedValue.getString("offsetAddress" + (i + 1));
        if (address != null && value != null && !address.equals("") && !value.equals("")) {
            int pos = (int) (Math.log(type / 2.0) / Math.log(2));
            String writeValue = address + "," + pos + "," + value;
            Log.d("发送第" + i + "条数据", "" + writeValue);
            JniBluetoothManager.getInstance().getData(1321, writeValue, "NULL".getBytes());
            lastRequest = writeValue;
        } else {
            autoNext();
        }
    }

    /**
     * After 500 ms on the main thread, hides loading and presses mFab4, which opens the child
     * step. This is how an automatic step hands over to the next one.
     */
    private void autoNext() {
        Observable.just("")
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(s -> {
                    hideLoading();
                    mFab4.callOnClick();
                });
    }

    /**
     * Registers this activity as the click and focus listener and wires the floating menu. mFab1
     * asks to finish via the renwu_jieshu dialog, mFab2 opens MissionDetailsActivity, mFab3 goes
     * to the parent step and mFab4 to the child steps.
     */
    private void initCustomEvent() {
        mBack.setOnClickListener(this);
        eleContactDelete.setOnClickListener(this);
        scanEleContact.setOnClickListener(this);
        mClean.setOnClickListener(this);
        mLastOperation.setOnClickListener(this);
        mOneClick.setOnClickListener(this);
        bRead.setOnClickListener(this);
        bWrite.setOnClickListener(this);
        mWriteLog.setOnClickListener(this);
        bRead.setOnFocusChangeListener(this);
        bWrite.setOnFocusChangeListener(this);
        mOneClick.setOnFocusChangeListener(this);
        mLastOperation.setOnFocusChangeListener(this);

        mFabMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                // The mLl overlay shows only while the menu is expanded, and tapping it collapses
                // the menu.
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
        mFab1.setOnClickListener(v -> {
            creatDialog(getString(R.string.renwu_jieshu));
        });
        mFab2.setOnClickListener(v -> {
            Singleton.getInstance();
            startActivity(new Intent(WriteParamsActivity.this, MissionDetailsActivity.class));
            mFabMenu.collapse();
        });
        mFab3.setOnClickListener(v -> {
            if (taskProcedureList.get(0).getNodeSeq().equals("1")) {
                ToastUtils.showToast(getString(R.string.diyibu));
            } else {
                for (int i = 0; i < quanBuList.size(); i++) {
                    if (taskProcedureList.get(0).getParentCode().equals(quanBuList.get(i).getNodeCode())) {
                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(), "shang");
                    }
                }
            }
            mFabMenu.collapse();
        });
        // Collects every node whose parentCode equals the current nodeCode and opens each by its
        // stepCode with direction "xia". The first child without a stepCode stops the search and
        // shows the renwu_meixiayibu dialog.
        mFab4.setOnClickListener(v -> {
            taskProcedureList_xia.clear();
            for (int i = 0; i < quanBuList.size(); i++) {
                if (taskProcedureList.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode())) {
                    if (quanBuList.get(i).getStepCode() != null) {
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(), "xia");
                    } else {
                        creatDialog(getString(R.string.renwu_meixiayibu));
                        mFabMenu.collapse();
                        return;
                    }
                }
            }
            // Every match is added before it is opened, so the list is empty here only when no
            // child exists.
            if (!(taskProcedureList_xia.size() > 0 && taskProcedureList_xia != null)) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
            mFabMenu.collapse();
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_read:
                // The fragment starts the read, and the button stays disabled until a reply or
                // READ_OVER calls recoverLoading.
                mTp.getCurrentFragment().initReadData();
                //加载动画
                initLoading("read");
                break;
            case R.id.but_write:
                //加载动画
                initLoading("write");
                // writeData(0) starts a manual chain. Setting i to 1 afterwards makes the first
                // acknowledgement, handled 500 ms later, write index 1.
                mTp.getCurrentFragment().writeData(0);
                i = 1;
                if (!auto)
                    mTp.getCurrentFragment().insertOperation(mEtSearchFor.getText().toString());
                break;
            case R.id.back:
                finish();
                break;
            case R.id.delete_att_writeparams:
                mEtSearchFor.setText("");
                break;
            case R.id.img_saoyisao_att_writeparams:
                //启动二维码扫描界面
                Intent intent = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
                break;
            case R.id.ll_qingkong:
                //清空本界面数值
                mTp.getCurrentFragment().cleanData();
                break;
            case R.id.ll_shezhi:
                //加载页面上一次操作的内容
                mTp.getCurrentFragment().lastOperation();
                break;
            case R.id.ll_lianxu:
                //连续性 相同类型下一个页面
                mTp.getCurrentFragment().onClickFill();
                // After a fill the fill row is disabled and the last-operation row enabled, and
                // then the last operation is loaded.
                changeOneClick(false);
                changeLastOperation(true);
                //随后加载上一次操作的内容
                mTp.getCurrentFragment().lastOperation();
                break;
            case R.id.tianjia:
                //查看日志页面
                startActivity(new Intent(this, WriteParamsLogActivity.class));
                break;

        }
    }

    //几种错误的类型
    private int smecError() {
        if (StringUtil.isNullOrEmpty(mEtSearchFor.getText().toString())) {
            return 1;
        }
        if (mEtSearchFor.getText().toString().matches(pattern) || mEtSearchFor.getText().toString().matches(pattern2)) {
            return 0;
        } else {
            return 2;
        }
    }

    //加载动画
    public void initLoading(String type) {
        showLoading();
        if ("write".equals(type)) {
            changeWrite(false);
        } else {
            changeRead(false);
        }
    }

    /**
     * Hides loading. Only "read" and "write" enable a button again; any other string just hides
     * loading.
     */
    public void recoverLoading(String type) {
        hideLoading();
        if (type.equals("read")) {
            changeRead(true);
        } else if (type.equals("write")) {
            changeWrite(true);
        }
    }

    @Receive("READ_OVER")
    public void onReceiveReadOver() {
        recoverLoading("read");
        if (readSuccess + readFail == 0) {
            addOperationLog("读取参数", "readParams", "失败", "1");
            ToastUtils.showToast("读取失败");
        } else {
            if (readFail == 0) {
                ToastUtils.showToast("全部读取成功");
            } else if (readSuccess == 0) {
                ToastUtils.showToast("全部读取失败");
            } else {
                ToastUtils.showToast("部分读取成功");
            }
        }
        readSuccess = 0;
        readFail = 0;
    }

    //获取地址和参数
    @Receive("CANSHU")
    public void CANSHU(String string) {
        lastRequest = string;
        flagForWrite++;
    }

    //本地数据库新增一条操作日志
    private void addOperationLog(String logName, String functionId, String responseType, String data) {
        Log.d("addOperationLog: ", this.lastRequest);
        AddOperationLogBean bean = new AddOperationLogBean();
        bean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());
        bean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());
        bean.setLogName(logName);
        bean.setFunctionId(functionId);
        bean.setCreateTime(TimeUtil.Time());
        bean.setRequestType(this.lastRequest);
        bean.setResponseType(data);
        bean.setBluetoothMac(EleConnectStatus.getInstance().getBleDevice().getMac());
        bean.setCpuCode(cpuCode);
        bean.setSoftwareNo(softwareNo);
        bean.setTaskNo(taskNumber);
        bean.setTaskStepNo(stepCode);
        bean.setTaskName(stepName);
        bean.save();
    }

    /**
     * Acts only when the enabled state differs, switching between the btn and btn_hui backgrounds,
     * so repeated calls leave the button as it is.
     */
    public void changeWrite(boolean flag) {
        if (bWrite.isEnabled() != flag) {
            bWrite.setEnabled(flag);
            bWrite.setBackgroundResource(flag ? R.drawable.btn : R.drawable.btn_hui);
        }
    }

    /**
     * Applies the same rule as changeWrite, to the read button.
     */
    public void changeRead(boolean flag) {
        if (bRead.isEnabled() != flag) {
            bRead.setEnabled(flag);
            bRead.setBackgroundResource(flag ? R.drawable.btn : R.drawable.btn_hui);
        }
    }

    /**
     * Enables or disables the fill row and repaints its icon and label. Enabled uses the
     * yijianlianxu_lan icon with #0076FF; disabled uses the yijianlianxu_hui icon with #B2B2B2.
     */
    public void changeOneClick(boolean flag) {
        Log.d(TAG, "changeOneClick: " + flag);
        if (mOneClick.isEnabled() != flag) {
            mOneClick.setEnabled(flag);
            ImageView imageView = mOneClick.findViewById(R.id.img_lianxu);
            imageView.setImageResource(flag ? R.mipmap.yijianlianxu_lan : R.mipmap.yijianlianxu_hui);
            TextView textView = mOneClick.findViewById(R.id.tv_lianxu);
            textView.setTextColor(Color.parseColor(flag ? "#0076FF" : "#B2B2B2"));
        }
    }

    /**
     * Applies the same rule as changeOneClick, to the last-operation row and its shezhi icon and
     * label.
     */
    public void changeLastOperation(boolean flag) {
        if (mLastOperation.isEnabled() != flag) {
            mLastOperation.setEnabled(flag);
            ImageView imageView = mLastOperation.findViewById(R.id.img_shezhi);
            imageView.setImageResource(flag ? R.mipmap.shangcishezhi_lan : R.mipmap.shangcishezhi_hui);
            TextView textView = mLastOperation.findViewById(R.id.tv_shezhi);
            textView.setTextColor(Color.parseColor(flag ? "#0076FF" : "#B2B2B2"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            //获到产品编号
            String scanResult = data.getExtras().getString("codedContent");
            if (!scanResult.equals("")) {
                if (!scanResult.contains(":")) {
                    if (scanResult.matches(pattern) || scanResult.matches(pattern2)) {
                        smecnotype = "扫一扫";
                        smecno = scanResult;
                        mEtSearchFor.setText(smecno);
                        mEtSearchFor.setSelection(smecno.length());
                    } else {
                        ToastUtils.showToast("请扫描正确的二维码");
                    }
                } else {
                    List<String> s = StringUtil.parseStringToList1(scanResult, ":");
                    if (s.size() > 1 && (s.get(1).matches(pattern) || s.get(1).matches(pattern2))) {
                        smecnotype = "扫一扫";
                        smecno = s.get(1);
                        mEtSearchFor.setText(smecno);
                        mEtSearchFor.setSelection(smecno.length());
                    } else {
                        ToastUtils.showToast("请扫描正确的二维码");
                    }
                }
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            v.callOnClick();
        }
    }

    /**
     * A pager adapter that also tracks the page currently shown, so the activity can send commands
     * to that page through getCurrentFragment.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        int pageCount;
        WriteParamsFragment writeParamsFragment;

        public TabPagerAdapter(FragmentManager fm, int tab) {
            super(fm);
            this.pageCount = tab;
            // Set here so getCurrentFragment never returns null before the pager first calls
            // setPrimaryItem.
            writeParamsFragment = new WriteParamsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", WriteParamsFragment.BYTE);
            writeParamsFragment.setArguments(bundle);
        }

        @Override
        public Fragment getItem(int position) {
            WriteParamsFragment writeParamsFragment;
            Bundle bundle = new Bundle();
            switch (position) {
                case 0:
                    writeParamsFragment = new WriteParamsFragment();
                    bundle.putInt("type", WriteParamsFragment.BYTE);
                    writeParamsFragment.setArguments(bundle);
                    return writeParamsFragment;
                case 1:
                    writeParamsFragment = new WriteParamsFragment();
                    bundle.putInt("type", WriteParamsFragment.WORD);
                    writeParamsFragment.setArguments(bundle);
                    return writeParamsFragment;
                case 2:
                    writeParamsFragment = new WriteParamsFragment();
                    bundle.putInt("type", WriteParamsFragment.DOUBLE);
                    writeParamsFragment.setArguments(bundle);
                    return writeParamsFragment;
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            writeParamsFragment = (WriteParamsFragment) object;
            super.setPrimaryItem(container, position, object);
        }

        public WriteParamsFragment getCurrentFragment() {
            return writeParamsFragment;
        }
    }

    /**
     * Returns true if any element contains str as a substring, and false for an empty list. In
     * HIGH_JUDGE a logic word with no capital T or F in it does not change the result.
     */
    public boolean isHave(List<String> strs, String str) {
        for (int i = 0; i < strs.size(); i++) {
            if (strs.get(i).indexOf(str) != -1) {
                return true;
            }
        }
        return false;
    }

    //提交的弹框
    protected void creatDialog(String meg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(meg);
        builder.setTitle(getString(R.string.prompt));
        builder.setPositiveButton(getString(R.string.confirm),
                (dialog, which) -> {
                    finish();
                    mFabMenu.collapse();
                    dialog.dismiss();
                });
        builder.setNegativeButton(getString(R.string.cancel),
                (dialog, which) -> {
                    mFabMenu.collapse();
                    dialog.dismiss();
                });
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Starts the screen for stepCode, passing the code as type, direction as step and
     * taskProcedureList_xia as the node list, then finishes this activity so the new step replaces
     * it. A code with no case leaves this screen open, and READ_PARAM and WRITE_PARAM reopen this
     * same class.
     */
    private void openStep(String stepCode, String direction) {
        switch (stepCode) {
            //对应条件
            case "READ_PARAM":
            case "WRITE_PARAM":
                //参数写入
                startActivity(new Intent(
                        WriteParamsActivity.this,
                        WriteParamsActivity.class
                ).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //对应条件
            case "READ_MEMORY":
                //读取存储器
                startActivity(new Intent(
                        WriteParamsActivity.this,
                        ReadMemoryActivity.class
                ).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //对应条件
            case "WRITE_MEMORY":
                //写入存储器
                startActivity(new Intent(
                        WriteParamsActivity.this,
                        WriteMemoryActivity.class
                ).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //对应条件
            case "READ_RUN_DURATION":
            case "WRITE_RUN_DURATION":
            case "EMPTY_RUN_DURATION":
                //运行统计量示读
                startActivity(new Intent(
                        WriteParamsActivity.this,
                        RunningstatisticsActivity.class
                ).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //对应条件
            case "WRITE_PLATE_CODE":
                //烧录板子编码
                startActivity(new Intent(
                        WriteParamsActivity.this,
                        PlateVerificationActivity.class
                ).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //对应条件
            case "READ_ELE_FUNC_LIST":
                //读取电梯功能表
                JSONObject jsonObjectRead = JSONObject.parseObject(taskProcedureList_xia.get(0).getDataJSON());
                if (jsonObjectRead.get("option") != null) {
                    switch ("" + jsonObjectRead.get("option")) {
                        case "APPCondition":
                            startActivity(new Intent(
                                    WriteParamsActivity.this,
                                    ElevatorFunctionActivity.class
                            ).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                            finish();
                            break;
                        case "TaskConditionBag":
                            startActivity(new Intent(
                                    WriteParamsActivity.this,
                                    ElevatorFunctionSweepListActivity.class
                            ).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                            finish();
                            break;
                    }
                }
                break;
            //对应条件
            case "JUDGE_BRANCH":
                //普通判断
                startActivity(new Intent(
                        WriteParamsActivity.this,
                        OrdinaryJudgmentActivity.class
                ).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            //对应条件
            case "READ_FLASH":
            case "WRITE_FLASH":
                //读写参数存储器
                startActivity(new Intent(
                        WriteParamsActivity.this,
                        ReadWriteFlashActivity.class
                ).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            // A judge node has no screen of its own and is resolved here.
            case "HIGH_JUDGE":
                //高级判断
                switch (direction) {
                    case "shang":
                        // Going back skips the judge node: its parent is opened in turn, which
                        // recurses through consecutive judge nodes. A judge at nodeSeq "1" stops
                        // with a toast.
                        if (taskProcedureList_xia.get(0).getNodeSeq().equals("1")) {
                            ToastUtils.showToast(getString(R.string.diyibu));
                        } else {
                            for (int i = 0; i < quanBuList.size(); i++) {
                                if (taskProcedureList_xia.get(0).getParentCode().equals(quanBuList.get(i).getNodeCode())) {
                                    taskProcedureList_xia.clear();
                                    taskProcedureList_xia.add(quanBuList.get(i));
                                    openStep(quanBuList.get(i).getStepCode(), "shang");
                                    return;
                                }
                            }
                        }
                        break;
                    case "xia":
                        // Tokens are cleared first so rules from an earlier evaluation do not mix
                        // in.
                        judgeTokens.clear();
                        HIGH_JUDGE();

                        break;
                }

                break;
            case "USER_FEEDBACK":
                //用户反馈
                startActivity(new Intent(
                        WriteParamsActivity.this,
                        FeedbackActivity.class
                ).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "ADJUST_FLOOR_DATA":
            case "EXPORT_FLOOR_EXCEL":
            case "IMPORT_FLOOR_EXCEL":
                //层站数据调整
                startActivity(new Intent(
                        WriteParamsActivity.this,
                        FloorPresetTableActivity.class
                ).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_FAULT_CODE":
                //查看故障代码
                startActivity(new Intent(
                        WriteParamsActivity.this,
                        ErrorCodeActivity.class
                ).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "SETUP_CLOCK":
                //设置时钟
                startActivity(new Intent(
                        WriteParamsActivity.this,
                        SetTimeActivity.class
                ).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_ELE200_STATUS":
                //查看200状态
                startActivity(new Intent(
                        WriteParamsActivity.this,
                        ELE200StatusActivity.class
                ).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "READ_APPLICATION_INFO":
                //查看程序信息
                startActivity(new Intent(
                        WriteParamsActivity.this,
                        ProgramInformationActivity.class
                ).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "APPLICATION_PROCEDURE":
                //程序刷写
                startActivity(new Intent(
                        WriteParamsActivity.this,
                        ApplicationProceduresActivity.class
                ).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "DESCRIBE_PROCEDURE":
                //程序描述
                startActivity(new Intent(
                        WriteParamsActivity.this,
                        BluetoothConnectionActivity.class
                ).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "FEEDBACK_PICS":
                //反馈图片
                startActivity(new Intent(
                        WriteParamsActivity.this,
                        Feedback1Activity.class
                ).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;
            case "FAULT_RECORD":
                //故障记录
                startActivity(new Intent(
                        WriteParamsActivity.this,
                        FaultRecordActivity.class
                ).putExtra("type", stepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears judgeTokens when the screen is destroyed.
        judgeTokens.clear();
    }

    /**
     * Evaluates the judge rules of the current node. Each rule adds one "T" or "F" token to
     * judgeTokens, followed by its logic word when that word is not empty. The tokens are then
     * split on "or". A group counts as true only if it holds no "F", and the whole result is true
     * if any group is true, so "and" binds tighter than "or". Example: T, and, F, or, T gives the
     * groups [T, and, F] and [T], which become F and T, so the result is true.
     */
    public void HIGH_JUDGE() {
        // The judge node's dataJSON is parsed as a ProgramInformationBean, and only its HIGH_JUDGE
        // rule list is used. A rule whose judgeInfo is neither siteN nor readStatus adds no token.
        ProgramInformationBean judgeBean = GsonUtil.GsonToBean(taskProcedureList_xia.get(0).getDataJSON().toString(), ProgramInformationBean.class);
        for (int i = 0; i < judgeBean.getHIGH_JUDGE().size(); i++) {
            boolean isSatisfy = judgeBean.getHIGH_JUDGE().get(i).isIsSatisfy();
            String judgeInfo = judgeBean.getHIGH_JUDGE().get(i).getJudgeInfo();
            String judgeOption = judgeBean.getHIGH_JUDGE().get(i).getJudgeOption();
            String judgeValue = judgeBean.getHIGH_JUDGE().get(i).getJudgeValue();
            switch (judgeInfo) {
                // A siteN rule takes the N-th value read (site1 uses index 0) as hexadecimal and
                // compares it with judgeValue, also read as hexadecimal. Example: a read value
                // "1A" (26) against judgeValue "10" (16) with ">" gives T when isSatisfy is true.
                // A rule whose value was not read, or whose read failed and stored an empty
                // string, is skipped.
                case "site1":
                    if (readList.size() > 0 && !readList.get(0).equals("")) {
                        int num1 = Integer.valueOf(readList.get(0), 16);
                        // judgeValue must also be valid hexadecimal text, or Integer.valueOf
                        // throws NumberFormatException.
                        int num2 = Integer.valueOf(judgeValue, 16);
                        ASeniorJudge(isSatisfy, num1, judgeOption, num2, judgeBean.getHIGH_JUDGE().get(i).getLogic());
                    }
                    break;
                case "site2":
                    if (readList.size() > 1 && !readList.get(1).equals("")) {
                        int num1 = Integer.valueOf(readList.get(1), 16);
                        int num2 = Integer.valueOf(judgeValue, 16);
                        ASeniorJudge(isSatisfy, num1, judgeOption, num2, judgeBean.getHIGH_JUDGE().get(i).getLogic());
                    }
                    break;
                case "site3":
                    if (readList.size() > 2 && !readList.get(2).equals("")) {
                        int num1 = Integer.valueOf(readList.get(2), 16);
                        int num2 = Integer.valueOf(judgeValue, 16);
                        ASeniorJudge(isSatisfy, num1, judgeOption, num2, judgeBean.getHIGH_JUDGE().get(i).getLogic());
                    }
                    break;
                case "site4":
                    if (readList.size() > 3 && !readList.get(3).equals("")) {
                        int num1 = Integer.valueOf(readList.get(3), 16);
                        int num2 = Integer.valueOf(judgeValue, 16);
                        ASeniorJudge(isSatisfy, num1, judgeOption, num2, judgeBean.getHIGH_JUDGE().get(i).getLogic());
                    }
                    break;
                case "site5":
                    if (readList.size() > 4 && !readList.get(4).equals("")) {
                        int num1 = Integer.valueOf(readList.get(4), 16);
                        int num2 = Integer.valueOf(judgeValue, 16);
                        ASeniorJudge(isSatisfy, num1, judgeOption, num2, judgeBean.getHIGH_JUDGE().get(i).getLogic());
                    }
                    break;
                case "site6":
                    if (readList.size() > 5 && !readList.get(5).equals("")) {
                        int num1 = Integer.valueOf(readList.get(5), 16);
                        int num2 = Integer.valueOf(judgeValue, 16);
                        ASeniorJudge(isSatisfy, num1, judgeOption, num2, judgeBean.getHIGH_JUDGE().get(i).getLogic());
                    }
                    break;
                case "site7":
                    if (readList.size() > 6 && !readList.get(6).equals("")) {
                        int num1 = Integer.valueOf(readList.get(6), 16);
                        int num2 = Integer.valueOf(judgeValue, 16);
                        ASeniorJudge(isSatisfy, num1, judgeOption, num2, judgeBean.getHIGH_JUDGE().get(i).getLogic());
                    }
                    break;
                case "site8":
                    if (readList.size() > 7 && !readList.get(7).equals("")) {
                        int num1 = Integer.valueOf(readList.get(7), 16);
                        int num2 = Integer.valueOf(judgeValue, 16);
                        ASeniorJudge(isSatisfy, num1, judgeOption, num2, judgeBean.getHIGH_JUDGE().get(i).getLogic());
                    }
                    break;
                case "site9":
                    if (readList.size() > 8 && !readList.get(8).equals("")) {
                        int num1 = Integer.valueOf(readList.get(8), 16);
                        int num2 = Integer.valueOf(judgeValue, 16);
                        ASeniorJudge(isSatisfy, num1, judgeOption, num2, judgeBean.getHIGH_JUDGE().get(i).getLogic());
                    }
                    break;
                case "site10":
                    if (readList.size() > 9 && !readList.get(9).equals("")) {
                        int num1 = Integer.valueOf(readList.get(9), 16);
                        int num2 = Integer.valueOf(judgeValue, 16);
                        ASeniorJudge(isSatisfy, num1, judgeOption, num2, judgeBean.getHIGH_JUDGE().get(i).getLogic());
                    }
                    break;
                case "site11":
                    if (readList.size() > 10 && !readList.get(10).equals("")) {
                        int num1 = Integer.valueOf(readList.get(10), 16);
                        int num2 = Integer.valueOf(judgeValue, 16);
                        ASeniorJudge(isSatisfy, num1, judgeOption, num2, judgeBean.getHIGH_JUDGE().get(i).getLogic());
                    }
                    break;
                case "site12":
                    if (readList.size() > 11 && !readList.get(11).equals("")) {
                        int num1 = Integer.valueOf(readList.get(11), 16);
                        int num2 = Integer.valueOf(judgeValue, 16);
                        ASeniorJudge(isSatisfy, num1, judgeOption, num2, judgeBean.getHIGH_JUDGE().get(i).getLogic());
                    }
                    break;
                case "site13":
                    if (readList.size() > 12 && !readList.get(12).equals("")) {
                        int num1 = Integer.valueOf(readList.get(12), 16);
                        int num2 = Integer.valueOf(judgeValue, 16);
                        ASeniorJudge(isSatisfy, num1, judgeOption, num2, judgeBean.getHIGH_JUDGE().get(i).getLogic());
                    }
                    break;
                case "site14":
                    if (readList.size() > 13 && !readList.get(13).equals("")) {
                        int num1 = Integer.valueOf(readList.get(13), 16);
                        int num2 = Integer.valueOf(judgeValue, 16);
                        ASeniorJudge(isSatisfy, num1, judgeOption, num2, judgeBean.getHIGH_JUDGE().get(i).getLogic());
                    }
                    break;
                case "site15":
                    if (readList.size() > 14 && !readList.get(14).equals("")) {
                        int num1 = Integer.valueOf(readList.get(14), 16);
                        int num2 = Integer.valueOf(judgeValue, 16);
                        ASeniorJudge(isSatisfy, num1, judgeOption, num2, judgeBean.getHIGH_JUDGE().get(i).getLogic());
                    }
                    break;
                // site16 is the last site, matching the 16 offsetAddress keys that readData can
                // send in one run.
                case "site16":
                    if (readList.size() > 15 && !readList.get(15).equals("")) {
                        int num1 = Integer.valueOf(readList.get(15), 16);
                        int num2 = Integer.valueOf(judgeValue, 16);
                        ASeniorJudge(isSatisfy, num1, judgeOption, num2, judgeBean.getHIGH_JUDGE().get(i).getLogic());
                    }
                    break;
                //读取状态判断
                case "readStatus":
                    // Judge i reads the i-th write result; a judge without one never matches.
                    boolean matches = i < readStatusList.size() && judgeValue.equals(readStatusList.get(i));
                    //是否满足要求
                    if (isSatisfy) {
                        if (matches) {//判断是否相等
                            judgeTokens.add("T");//满足且相等
                        } else {
                            judgeTokens.add("F");//满足且不相等
                        }
                    } else {
                        if (matches) {
                            judgeTokens.add("F");//不满足但相等
                        } else {
                            judgeTokens.add("T");//不满足且不相等
                        }
                    }
                    //判断有没有关系是且还是或
                    if (!judgeBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {
                        judgeTokens.add(judgeBean.getHIGH_JUDGE().get(i).getLogic());
                    }
                    break;
            }
        }
        Log.d("HIGH_JUDGE: ", judgeTokens.toString());
        List<Object> groups = new ArrayList<>();
        List<String> currentGroup = new ArrayList<>();

        //按"or"拆分成多组
        for (int i = 0; i < judgeTokens.size(); i++) {
            if (judgeTokens.get(i).equals("or")) {
                groups.add(currentGroup);
                currentGroup = new ArrayList<>();//新建一个对象给下个分组用

            } else {
                currentGroup.add(judgeTokens.get(i));
            }
        }
        // Adds the group after the last "or". Tokens ending in "or" leave a final empty group,
        // which counts as T.
        groups.add(currentGroup);
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            Log.d("HIGH_JUDGE: ", "" + groups.get(i));
            List<String> group = (List<String>) groups.get(i);
            Log.d("HIGH_JUDGE123: ", "" + group);
            if (isHave(group, "F")) {
                strings.add("F");//有的话存个F
            } else {
                strings.add("T");//无的话存个T
            }
        }
        Log.d("HIGH_JUDGEwhether: ", "" + strings);
        boolean found = false;
        // A true result follows the child whose judgeValue is "true". The first matching child
        // decides: it opens with direction "xia", or, if it has no stepCode, the renwu_meixiayibu
        // dialog shows instead.
        if (isHave(strings, "T")) {
            for (int i = 0; i < quanBuList.size(); i++) {
                if (taskProcedureList_xia.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode()) && quanBuList.get(i).getJudgeValue().equals("true")) {
                    if (quanBuList.get(i).getStepCode() != null) {
                        Log.d("getNodeCode: ", "" + taskProcedureList_xia.get(0).getNodeCode());
                        Log.d("getParentCode: ", "" + quanBuList.get(i).getParentCode());
                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(), "xia");
                        Log.d("getStepCode: ", "" + quanBuList.get(i).getStepCode());
                        return;
                    } else {
                        creatDialog(getString(R.string.renwu_meixiayibu));
                        return;
                    }
                }
            }
            // Every match returns, so reaching here means no child had the wanted judgeValue, and
            // the dialog reports that there is no next step.
            if (!found) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
            if (!(taskProcedureList_xia.size() > 0 && taskProcedureList_xia != null)) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
        } else {
            // A false result applies the same rules to the child whose judgeValue is "false".
            for (int i = 0; i < quanBuList.size(); i++) {
                if (taskProcedureList_xia.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode()) && quanBuList.get(i).getJudgeValue().equals("false")) {
                    if (quanBuList.get(i).getStepCode() != null) {
                        Log.d("getNodeCode: ", "" + taskProcedureList_xia.get(0).getNodeCode());
                        Log.d("getParentCode: ", "" + quanBuList.get(i).getParentCode());
                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(), "xia");
                        Log.d("getStepCode: ", "" + quanBuList.get(i).getStepCode());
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
            if (!(taskProcedureList_xia.size() > 0 && taskProcedureList_xia != null)) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
        }
    }

    /**
     * Adds T when the comparison num1 judgeOption num2 holds and isSatisfy is true, or when it
     * fails and isSatisfy is false; otherwise it adds F. The logic word follows unless it is
     * empty. Example: "<=" with 3 and 5 and isSatisfy false gives F. An option other than =, >, <,
     * <= or >= adds neither a token nor the logic word.
     */
    private void ASeniorJudge(boolean isSatisfy, int num1, String judgeOption, int num2, String logic) {
        Log.d("ASeniorJudge: ", num1 + "    " + num2);
        switch (judgeOption) {
            //=
            case "=":
                if (isSatisfy) {
                    if (num1 == num2) {
                        judgeTokens.add("T");
                    } else {
                        judgeTokens.add("F");
                    }
                } else {
                    if (num1 == num2) {
                        judgeTokens.add("F");
                    } else {
                        judgeTokens.add("T");
                    }
                }
                if (!logic.equals("")) {
                    judgeTokens.add(logic);
                }

                break;

            //>
            case ">":
                if (isSatisfy) {
                    if (num1 > num2) {
                        judgeTokens.add("T");
                    } else {
                        judgeTokens.add("F");
                    }
                } else {
                    if (num1 > num2) {
                        judgeTokens.add("F");
                    } else {
                        judgeTokens.add("T");
                    }
                }
                if (!logic.equals("")) {
                    judgeTokens.add(logic);
                }

                break;

            //<
            case "<":
                if (isSatisfy) {
                    if (num1 < num2) {
                        judgeTokens.add("T");
                    } else {
                        judgeTokens.add("F");
                    }
                } else {
                    if (num1 < num2) {
                        judgeTokens.add("F");
                    } else {
                        judgeTokens.add("T");
                    }
                }
                if (!logic.equals("")) {
                    judgeTokens.add(logic);
                }

                break;

            //<=
            case "<=":
                if (isSatisfy) {
                    if (num1 <= num2) {
                        judgeTokens.add("T");
                    } else {
                        judgeTokens.add("F");
                    }
                } else {
                    if (num1 <= num2) {
                        judgeTokens.add("F");
                    } else {
                        judgeTokens.add("T");
                    }
                }
                if (!logic.equals("")) {
                    judgeTokens.add(logic);
                }

                break;

            //>=
            case ">=":
                if (isSatisfy) {
                    if (num1 >= num2) {
                        judgeTokens.add("T");
                    } else {
                        judgeTokens.add("F");
                    }
                } else {
                    if (num1 >= num2) {
                        judgeTokens.add("F");
                    } else {
                        judgeTokens.add("T");
                    }
                }
                if (!logic.equals("")) {
                    judgeTokens.add(logic);
                }

                break;
        }
    }
}
