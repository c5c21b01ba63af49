/*
 * Runs the memory-write screen, either on its own or as one step of a task made of linked nodes,
 * sending writes and reads to the elevator over BLE through JniBluetoothManager and a single
 * WriteMemeryFragment page. In task mode initData loads every node from a JSON text file into
 * quanBuList. The current node's dataJSON either prefills the fragment or, for a hidden step,
 * drives an automatic chain of up to sixteen writes. Device answers arrive through @Receive
 * handlers, which update counters, save an operation log and trigger the next write. The floating
 * menu moves to the parent or child node through openStep, and HIGH_JUDGE picks a branch from the
 * collected write results.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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
import com.dranerel.intelligent.elevator.connect.mvp.fragment.WriteMemeryFragment;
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

import butterknife.BindView;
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

import me.jessyan.art.mvp.IPresenter;

/**
 * Acts as its own click and focus listener, so the buttons, the scan icon, the clear and delete
 * controls and the two setting rows all go through onClick and onFocusChange below.
 */
public class WriteMemoryActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    @BindView(R.id.et_search_for)
    EditText mEtSearchFor;

    @BindView(R.id.delete_att_writeparams)
    ImageView eleContactDelete;

    @BindView(R.id.img_saoyisao_att_writeparams)
    ImageView scanEleContact;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.ll_qingkong)
    LinearLayout mClean;

    @BindView(R.id.tianjia)
    ImageView mAdd1;

    @BindView(R.id.back)
    ImageView mBack;

    @BindView(R.id.ll_shezhi)
    LinearLayout mLastOperation;

    @BindView(R.id.ll_lianxu)
    LinearLayout mOneClick;

    @BindView(R.id.but_read)
    Button bRead;

    @BindView(R.id.but_write)
    Button bWrite;

    @BindView(R.id.caozuoliebiao)
    ImageView mWriteLog;

    @BindView(R.id.ll)
    LinearLayout mLl;

    @BindView(R.id.vp)
    ViewPager mVp;

    @BindView(R.id.fab_menu)
    FloatingActionsMenu mFabMenu;

    @BindView(R.id.fab1)
    FloatingActionButton mFab1;

    @BindView(R.id.fab2)
    FloatingActionButton mFab2;

    @BindView(R.id.fab3)
    FloatingActionButton mFab3;

    @BindView(R.id.fab4)
    FloatingActionButton mFab4;

    /**
     * Request code handed to startActivityForResult when the QR scanner is opened from onClick.
     */
    private int REQUEST_CODE_SCAN = 111;
    /**
     * Both patterns are used with String.matches, so the whole string must match, and \w also
     * accepts digits and underscore. For example "12ABC34-DEF-5" matches pattern and
     * "12ABC-3456-7" matches pattern2.
     */
    String pattern = "\\d{2}\\w{3}\\d{2}-\\w{3}-\\d{1,2}";
    String pattern2 = "\\d{2}\\w{3}-\\d{4}-\\d{1,2}";
    /**
     * Holds the "type" extra. The literal value "type" selects standalone mode; openStep on
     * another screen puts its step code here instead, which selects task mode.
     */
    private String type = "";

    private String cpuCode;
    private String softwareNo;
    private String taskNumber;
    private String stepCode;       //步骤类型
    private String stepName;          //步骤名称
    /**
     * Outgoing list, rebuilt just before openStep and passed whole as the "taskProcedureList_xia"
     * extra to the next screen. Its element 0 is the node being opened.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList_xia = new ArrayList<>();
    /**
     * Incoming list from the intent. Its element 0 is the current node, whose nodeCode,
     * parentCode, nodeSeq and dataJSON drive navigation and the automatic write chain.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList = new ArrayList<>();
    /**
     * Every node of the task, filled once in initCustomView from the task file. Navigation links
     * nodes by matching one node's parentCode with another node's nodeCode.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> quanBuList = new ArrayList<>();
    private String smecno;
    private String smecnotype;
    private String setoption = "APPCondition";
    private String ZipName;
    /**
     * The current node's parsed dataJSON, kept as a field because onReceiveWriteParamsFlag passes
     * it back into autoOperation on every acknowledgement.
     */
    private JSONObject jsonObject;
    /**
     * True while the automatic chain runs or a hidden step is being passed backwards. It routes
     * write acknowledgements to autoOperation instead of the fragment, and the write button then
     * skips insertOperation.
     */
    private Boolean auto = false;
    /**
     * Incremented on each command sent by autoOperation and on each NEICUN event.
     */
    private int flagForWrite = 0;
    /**
     * Read and write counters are reset by onReceiveReadOver and checkWrite. A sum of zero at that
     * point means no acknowledgement arrived, which is logged as its own record with response "1".
     */
    private int readSuccess = 0;
    private int readFail = 0;
    private int writeSuccess = 0;
    private int writeFail = 0;
    /**
     * Last command string sent. addOperationLog saves it as the request of every log record, so it
     * must be set before a response is logged.
     */
    private String lastRequest = "";
    /**
     * Index of the next entry to send. It starts at 1 because entry 0 is always sent directly, by
     * autoOperation(0, ...) or writeData(0), before any acknowledgement arrives.
     */
    private int i = 1;
    private String readStatus = "readSuccess";
    /**
     * One entry per write acknowledgement, in arrival order; HIGH_JUDGE compares judge i with
     * entry i.
     */
    private List<String> readStatusList = new ArrayList<>();

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_writememory;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Built first because the task branch of initCustomView may call progressHUD.dismiss
        // before this method returns.
        progressHUD = KProgressHUD.create(this)
                .setLabel("loading...")
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(SystemConstant.ProgressHUD.ANIMATION_SPEED)
                .setDimAmount(SystemConstant.ProgressHUD.DIM_AMOUNT);
        type = getIntent().getStringExtra("type");
        // The current field value is passed as the default, and it is still null here, so a
        // missing key yields whatever SPutil returns for a null default.
        cpuCode = SPutil.getString(this, "cpuCode", cpuCode);
        softwareNo = SPutil.getString(this, "softwareNo", softwareNo);
        // In task mode initCustomView reads element 0 of this list, so a task step must be started
        // with a non-empty list in this extra.
        taskProcedureList = (List<ReWuBean.DataBean.TaskProcedureListBean>) getIntent().getSerializableExtra("taskProcedureList_xia");

        initCustomView();
        initCustomEvent();

    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    private void initCustomView() {

        // Focusable rows and buttons matter because onFocusChange turns gaining focus into a
        // click; moving focus onto the read button, for example, starts a read.
        mOneClick.setFocusable(true);
        mLastOperation.setFocusable(true);

        bRead.setFocusable(true);
        bWrite.setFocusable(true);

        // Both setting rows start disabled. changeOneClick and changeLastOperation switch them
        // together with their icon and text colour.
        mOneClick.setEnabled(false);
        mLastOperation.setEnabled(false);

        mAdd1.setVisibility(View.GONE);
        mWriteLog.setImageResource(R.mipmap.gengduo);

        // Shows the typed code in upper case through HideKeyBoard's transformation method.
        mEtSearchFor.setTransformationMethod(new HideKeyBoard.UpperCaseTransformationMethod());
        smecnotype = "输入";
        // A page count of 1 means the pager only ever asks getItem for position 0, the BYTE
        // fragment, and every mTp.getCurrentFragment() call works on that page.
        mTp = new TabPagerAdapter(getSupportFragmentManager(), 1);
        mVp.setOffscreenPageLimit(3);
        mVp.setAdapter(mTp);
        // Standalone mode has no task node, so the floating step menu is hidden and nothing is
        // loaded from the task file.
        if (type.equals("type")) {
            mTitle.setText(R.string.title_writememory);
            mFabMenu.setVisibility(View.GONE);
        } else {
            //获取步骤列表
            ZipName = SPutil.getString(this, "ZipName", ZipName);
            // 取出 保存的值
            SingletonRenWu.getInstance().get("list");
            StringBuffer sb = new StringBuffer();
            int ch;
            // Reads HttpApi.LuJing/ZipName/ZipName.txt as UTF-8 one char at a time. An IOException
            // is only printed, so parsing goes on with whatever was appended before the failure,
            // possibly nothing.
            try {
                FileInputStream fis = new FileInputStream(HttpApi.LuJing + "/" + ZipName + "/" + ZipName + ".txt");
                InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                Reader in = new BufferedReader(isr);

                while ((ch = in.read()) > -1) {
                    sb.append((char) ch);
                }

                in.close();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {

                e.printStackTrace();
            }
            // A null result leaves quanBuList empty, so the next and back buttons then find no
            // nodes to open.
            ReWuBean.DataBean data_bean = GsonUtil.GsonToBean(sb.toString(), ReWuBean.DataBean.class);


            if (data_bean != null) {
                quanBuList.addAll(data_bean.getTaskProcedureList());
            }


            // taskNumber and stepCode, taken from the current node's nodeSeq, plus stepName from
            // Singleton "taskName", are copied into every operation log record.
            mTitle.setText(taskProcedureList.get(0).getStepName());
            taskNumber = taskProcedureList.get(0).getTaskNumber();
            stepCode = taskProcedureList.get(0).getNodeSeq();
            stepName = Singleton.getInstance().get("taskName").toString();

            mFabMenu.setVisibility(View.VISIBLE);
            // Back button. A nodeSeq of "1" marks the first step and only shows a toast. Otherwise
            // the node whose nodeCode equals the current parentCode is opened with direction
            // "shang".
            mFab3.setOnClickListener(view -> {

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

            //判断是否是连续跳转
            jsonObject = JSONObject.parseObject(taskProcedureList.get(0).getDataJSON());
            if (jsonObject.get("option") != null) {
                jsonObject.get("option");
                Log.d("jsonObject: ", "" + jsonObject);
                switch ("" + jsonObject.get("option")) {
                    case "APPCondition":
                        setoption = "APPCondition";
                        break;
                    case "TaskConditionBag":
                        setoption = "TaskConditionBag";
                        String step = getIntent().getStringExtra("step");
                        if (jsonObject.get("hideTask") != null &&
                                jsonObject.get("hideTask").toString().equals("hideYes")) {
                            // A hidden step reached with step "shang" is passed through backwards
                            // at once by clicking the back button. The return skips the getSP
                            // block below. Reached any other way, the writes are sent
                            // automatically from entry 0.
                            if (step.equals("shang")) {
                                auto = true;
                                progressHUD.dismiss();
                                mFab3.callOnClick();
                                return;
                            } else {
                                autoOperation(0, jsonObject);
                            }
                        } else {
                            // A visible TaskConditionBag step only prefills the fragment with the
                            // segment address, the offset addresses and the edited values, then
                            // enables the read and write buttons for the user.
                            Handler handler = new Handler();
                            Runnable run = new Runnable() {
                                @Override
                                public void run() {
                                    String segmentAddress = jsonObject.getString("segmentAddress");
                                    mTp.getCurrentFragment().setSegmentAddress(segmentAddress);

                                    JSONObject offsetAddress = JSONObject.parseObject(jsonObject.get("offsetAddress").toString());
                                    mTp.getCurrentFragment().setAddress(offsetAddress);

                                    JSONObject editedValue = JSONObject.parseObject(jsonObject.get("editedValue").toString());
                                    mTp.getCurrentFragment().setValues(editedValue);
                                    changeRead(true);
                                    changeWrite(true);
                                }
                            };

                            // Running after 1000 ms gives the pager a chance to call
                            // setPrimaryItem. Run earlier, getCurrentFragment could still return
                            // null.
                            handler.postDelayed(run, 1000);
                        }

                        break;
                }

            }
        }


        // When getSP returns a non-empty string, it fills the search field with the cursor placed
        // at its end and shows the delete icon.
        if (!getSP(this).equals("")) {
            eleContactDelete.setVisibility(View.VISIBLE);
            mEtSearchFor.setText(getSP(this));
            mEtSearchFor.setSelection(getSP(this).length());
        }
    }

    //校验写入操作日志
    public void checkWrite() {
        // A zero sum means no write acknowledgement was counted since the last reset, so one
        // record with response "1" stands in for that write. The counters are cleared either way
        // for the next write.
        if (writeSuccess + writeFail == 0) {
            Log.e(TAG, "checkWrite: asdarwqtqt");
            addOperationLog("内存写入", "writeParams", "", "1");
        }
        writeSuccess = 0;
        writeFail = 0;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends entry i of the step's edited values, or ends the chain. Past entry 15, or when entry i
     * has no offset or value, autoNext hides loading and clicks the next-step button, so at most
     * sixteen writes are sent.
     */
    private void autoOperation(int i, JSONObject jsonObject) {
        if (i > 15) {
            Log.d("发送第",  "结束");
            autoNext();
        } else {
            showLoading();
            auto = true;
            String segmentAddress = jsonObject.get("segmentAddress").toString();
            JSONObject offsetAddress = JSONObject.parseObject(jsonObject.getJSONObject("offsetAddress").toString());
            JSONObject editedValue = JSONObject.parseObject(jsonObject.getJSONObject("editedValue").toString());

            // Both lookups use the key "offsetAddress" plus i. For i = 3 and segment "S", an
            // offset of "10" and a value of "FF" give finalData "S,10,FF".
            String offset = "" + offsetAddress.get("offsetAddress" + i);
            String value = "" + editedValue.get("offsetAddress" + i);
            if (!offset.equals("") && !value.equals("")) {
                String finalData = segmentAddress + "," + offset + "," + value;
                Log.d("发送第" + i + "条数据", "" + finalData);
                lastRequest = finalData;
                // The device answers with a Bluetooth_WriteMemoryFlag event.
                // onReceiveWriteParamsFlag then calls this method again with the field i, which
                // keeps the chain going one entry per acknowledgement.
                JniBluetoothManager.getInstance().getData(1322, finalData, "NULL".getBytes());
                flagForWrite++;
            } else {
                autoNext();
            }
        }
    }

    /**
     * Hides loading and then clicks mFab4, so a finished automatic step moves straight on to its
     * child node.
     */
    private void autoNext() {
        hideLoading();
        mFab4.callOnClick();
    }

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

        // mLl is an overlay shown only while the menu is expanded; tapping it collapses the menu,
        // which hides the overlay again.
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

        mLl.setOnClickListener(view -> {
            mFabMenu.collapse();
        });

        mFab1.setOnClickListener(view -> {
            // Asks for confirmation; creatDialog's confirm button finishes this screen.
            creatDialog(getString(R.string.renwu_jieshu));

        });

        mFab2.setOnClickListener(view -> {
            startActivity(new Intent(this, MissionDetailsActivity.class));
            mFabMenu.collapse();
        });

        // Next button. It opens each node whose parentCode equals the current nodeCode. A matching
        // child with a null step code shows the "no next step" dialog and stops, and so does
        // finding no child at all.
        mFab4.setOnClickListener(view -> {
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

            if (!(taskProcedureList_xia.size() > 0 && taskProcedureList_xia != null)) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }

            mFabMenu.collapse();

        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            // This case has no break, so after the fill and the row toggles it falls into the
            // ll_shezhi case and lastOperation runs too.
            case R.id.ll_lianxu:
                mTp.getCurrentFragment().onClickFill();
                changeOneClick(false);
                changeLastOperation(true);
            case R.id.ll_shezhi:
                mTp.getCurrentFragment().lastOperation();
                break;

            case R.id.ll_qingkong:
                //清空
                mTp.getCurrentFragment().cleanData();
                break;

            case R.id.tianjia:
                startActivity(new Intent(this, WriteParamsLogActivity.class).putExtra("settingParams", false));
                break;

            case R.id.but_read:
                // The fragment starts the read before initLoading disables the read button;
                // recoverLoading re-checks the buttons when an answer event arrives.
                mTp.getCurrentFragment().initReadData();

                initLoading("read");

                break;

            case R.id.but_write:
                initLoading("write");

                // writeData(0) sends the first entry, then i is reset to 1 so each acknowledgement
                // asks the fragment for writeData(1), writeData(2) and so on.
                mTp.getCurrentFragment().writeData(0);
                i = 1;
                // During the automatic chain the typed code is not recorded through
                // insertOperation.
                if (!auto) {
                    mTp.getCurrentFragment().insertOperation(mEtSearchFor.getText().toString());
                }

                break;

            case R.id.delete_att_writeparams:
                mEtSearchFor.setText("");
                break;
            case R.id.img_saoyisao_att_writeparams:
                // The scanner's answer comes back through onActivityResult with this request code.
                Intent intent = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
                break;

            default:
                break;
        }
    }

    /**
     * Checks the search field: 0 when it matches pattern or pattern2, 1 when it is empty, 2 when
     * it has text that matches neither.
     */
    private int smecError() {
        int error = 0;
        if (!StringUtil.isNullOrEmpty(mEtSearchFor.getText().toString())) {

            if (mEtSearchFor.getText().toString().matches(pattern) || mEtSearchFor.getText().toString().matches(pattern2)) {
                error = 0;
            } else {
                error = 2;
            }

        } else
            error = 1;

        return error;
    }


    //loading加载中
    public void initLoading(String type) {

        showLoading();
        if ("write".equals(type)) {
            changeWrite(false);
        } else {
            changeRead(false);
        }
    }


    /**
     * Called from every answer handler: hides loading and lets the fragment re-check its read and
     * write state.
     */
    public void recoverLoading() {

        hideLoading();
        mTp.getCurrentFragment().checkRead();
        mTp.getCurrentFragment().checkWrite();
    }

    /**
     * Delivered after a read run ends. Zero counted answers means none arrived, which is saved as
     * a record with response "1" before the counters are reset.
     */
    @Receive("READ_OVER")
    public void onReceiveReadOver() {
        recoverLoading();
        if (readSuccess + readFail == 0) {
            addOperationLog("内存读取", "writeParams", "", "1");
        }
        readSuccess = 0;
        readFail = 0;

    }

    @Receive("Bluetooth_ReadMemoryFlag")
    public void onReceiveReadData(String response) {
        String data = "";
        if (StringUtil.isNullOrEmpty(response)) {
            addOperationLog("内存读取", "readParams", "失败", response);
            readFail++;
        } else {
            String[] result = response.split(",");
            if (result.length > 1 && result[0].equals("0")) {

                addOperationLog("内存读取", "readParams", "成功", response);
                Log.e(TAG, "onReceiveReadData: 读取参数成功: " + result[1]);
                ToastUtils.showToast("读取成功");
                readSuccess++;
                data = result[1];
            } else {
                addOperationLog("内存读取", "readParams", "失败", response);
                Log.e(TAG, "onReceiveReadData: 读取参数失败");
                ToastUtils.showToast("读取失败");
                readFail++;
            }
        }
        recoverLoading();
        mTp.getCurrentFragment().onReceiveReadDataResult(data);
    }

    /**
     * Recovers the screen 500 ms after the last write. AutoDispose ties the subscription to this
     * activity's lifecycle, so the callback does not run after the activity is destroyed.
     */
    @Receive("Writtentotheend")
    public void Writtentotheend() {
        Observable.just("")
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this)))
                .subscribe(aLong -> {
            Log.d("发送第",  "结束");
                    recoverLoading();
                });  //界面停留时间
    }


    /**
     * The next entry is sent after this acknowledgement is logged, so the chain keeps going
     * whatever the result. Flag "0" is success. Results are stored as "readSuccess"/"readFail",
     * the values HIGH_JUDGE compares with.
     */
    @Receive("Bluetooth_WriteMemoryFlag")
    public void onReceiveWriteParamsFlag(String flag) {
        if (flag.equals("0")) {

            readStatus = "readSuccess";
            readStatusList.add(readStatus);
            addOperationLog("内存写入", "writeParams", "成功", flag);
            ToastUtils.showToast("写入成功");
            writeSuccess++;
        } else {
            readStatus = "readFail";
            readStatusList.add(readStatus);
            addOperationLog("内存写入", "writeParams", "失败", flag);
            ToastUtils.showToast("写入失败");
            writeFail++;
        }
        // Continues the chain with the current index before incrementing it, so the
        // acknowledgement for entry 0 sends entry 1 and leaves i at 2.
        if (auto) {
            autoOperation(i, jsonObject);
        } else {
            mTp.getCurrentFragment().writeData(i);
        }
        i++;

    }

    @Receive("Bluetooth_Readmemory")
    public void onReceiveReadMemory(String response) {
        recoverLoading();

        List<String> list = StringUtil.parseStringToList(response, ",");
        if (list.get(0).equals("0")) {
            list.remove(0);
            mTp.getCurrentFragment().setCurrent(list);
            ToastUtils.showToast("读取成功");
            addOperationLog("内存读取", "readParams", "成功", response);
        } else {
            ToastUtils.showToast("读取失败");
            addOperationLog("内存读取", "readParams", "失败", response);
        }
    }

    @Receive("NEICUN")
    public void NEICUN(String data) {
        lastRequest = data;
        flagForWrite++;
    }

    /**
     * The logged request type is the field this.lastRequest, the last command sent.
     * bluethoothResponse becomes the logged response. This needs a logged-in user and a connected
     * BLE device.
     */
    private void addOperationLog(String logName, String functionId, String responseType, String bluethoothResponse) {
        // Each record copies the shared fields cpuCode, softwareNo, taskNumber, stepCode and
        // stepName. In standalone mode the three task fields are never set and stay null.
        Log.d("addOperationLog: ", this.lastRequest);
        AddOperationLogBean operationLog = new AddOperationLogBean();
        // Reads the logged-in user and the connected BLE device with no null checks, so both must
        // be present whenever a response is logged.
        operationLog.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());
        operationLog.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());
        operationLog.setLogName(logName);
        operationLog.setFunctionId(functionId);
        operationLog.setCreateTime(TimeUtil.Time());
        operationLog.setRequestType(this.lastRequest);
        operationLog.setResponseType(bluethoothResponse);
        operationLog.setBluetoothMac(EleConnectStatus.getInstance().getBleDevice().getMac());
        operationLog.setCpuCode(cpuCode);
        operationLog.setSoftwareNo(softwareNo);
        operationLog.setTaskNo(taskNumber);
        operationLog.setTaskStepNo(stepCode);
        operationLog.setTaskName(stepName);
        // The record is stored through the bean's own save().
        operationLog.save();
    }


    public void changeWrite(boolean able) {
        // Acts only when the state changes, switching the background between btn when enabled and
        // btn_hui when disabled.
        if (bWrite.isEnabled() != able) {
            bWrite.setEnabled(able);
            bWrite.setBackgroundResource(able ? R.drawable.btn : R.drawable.btn_hui);
        }
    }


    public void changeRead(boolean able) {
        if (bRead.isEnabled() != able) {
            bRead.setEnabled(able);
            bRead.setBackgroundResource(able ? R.drawable.btn : R.drawable.btn_hui);
        }
    }

    public void changeOneClick(boolean able) {
        // Same pattern as changeWrite, but it also swaps the row's icon and text colour between
        // the enabled and disabled look.
        Log.d(TAG, "changeOneClick: " + able);
        if (mOneClick.isEnabled() != able) {
            mOneClick.setEnabled(able);
            ((ImageView) mOneClick.findViewById(R.id.img_lianxu)).setImageResource(able ? R.mipmap.yijianlianxu_lan : R.mipmap.yijianlianxu_hui);
            ((TextView) mOneClick.findViewById(R.id.tv_lianxu)).setTextColor(Color.parseColor(able ? "#0076FF" : "#B2B2B2"));
        }
    }

    public void changeLastOperation(boolean able) {
        // Same pattern as changeOneClick, applied to the last-operation row's own icon and text.
        if (mLastOperation.isEnabled() != able) {
            mLastOperation.setEnabled(able);
            ((ImageView) mLastOperation.findViewById(R.id.img_shezhi)).setImageResource(able ? R.mipmap.shangcishezhi_lan : R.mipmap.shangcishezhi_hui);
            ((TextView) mLastOperation.findViewById(R.id.tv_shezhi)).setTextColor(Color.parseColor(able ? "#0076FF" : "#B2B2B2"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts a scan only when the result is OK and codedContent is non-empty. A code without
        // ':' must match a pattern as a whole; otherwise element 1 of the ':' split is checked, so
        // "x:12ABC34-DEF-5" fills in "12ABC34-DEF-5".
        if (resultCode == RESULT_OK) {
            String scan = data.getExtras().getString("codedContent");
            if (!scan.equals("")) {
                if (!scan.contains(":")) {
                    if (scan.matches(pattern) || scan.matches(pattern2)) {
                        // Marks the code as scanned rather than typed, and puts the cursor after
                        // the filled-in text.
                        smecnotype = "扫一扫";
                        smecno = scan;
                        mEtSearchFor.setText(scan);
                        mEtSearchFor.setSelection(scan.length());
                    } else {
                        ToastUtils.showToast("请扫描正确的二维码");
                    }
                } else {
                    List<String> list = StringUtil.parseStringToList1(scan, ":");
                    if (list.size() > 1 && (list.get(1).matches(pattern) || list.get(1).matches(pattern2))) {
                        smecnotype = "扫一扫";
                        smecno = list.get(1);
                        mEtSearchFor.setText(list.get(1));
                        mEtSearchFor.setSelection(list.get(1).length());
                    } else {
                        ToastUtils.showToast("请扫描正确的二维码");
                    }

                }

            }
        }
    }


    /**
     * Created in initCustomView; the click and event handlers reach the page only through its
     * getCurrentFragment.
     */
    private TabPagerAdapter mTp;

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus performs a click, so focus navigation onto read, write or a setting row
        // starts that action at once.
        if (hasFocus) {
            view.callOnClick();
        }
    }

    /**
     * True when any element contains s as a substring, not only when it equals s; ["F", "T"] with
     * "T" gives true.
     */
    public boolean isHave(List<String> strs, String s) {
        for (int i = 0; i < strs.size(); i++)
            if (strs.get(i).indexOf(s) != -1)
                return true;
        return false;
    }

    /**
     * Confirm finishes this screen and cancel only closes the dialog. Both also collapse the
     * floating menu.
     */
    protected void creatDialog(String str) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setMessage(str);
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
     * Maps a node's step code to its screen, passing the step code as "type", the direction and
     * taskProcedureList_xia, then finishes this screen so it leaves the back stack. An unknown
     * code does nothing.
     */
    private void openStep(String sStepCode, String direction) {
        switch (sStepCode) {
            case "WRITE_MEMORY":

                startActivity(new Intent(this, WriteMemoryActivity.class).putExtra("type", sStepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();

                break;
            case "APPLICATION_PROCEDURE":

                startActivity(new Intent(this, ApplicationProceduresActivity.class).putExtra("type", sStepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;
            case "READ_APPLICATION_INFO":

                startActivity(new Intent(this, ProgramInformationActivity.class).putExtra("type", sStepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;
            case "READ_RUN_DURATION":

                startActivity(new Intent(this, RunningstatisticsActivity.class).putExtra("type", sStepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;
            case "READ_ELE200_STATUS":

                startActivity(new Intent(this, ELE200StatusActivity.class).putExtra("type", sStepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;
            case "ADJUST_FLOOR_DATA":

                startActivity(new Intent(this, FloorPresetTableActivity.class).putExtra("type", sStepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;
            case "EXPORT_FLOOR_EXCEL":

                startActivity(new Intent(this, FloorPresetTableActivity.class).putExtra("type", sStepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;
            case "IMPORT_FLOOR_EXCEL":

                startActivity(new Intent(this, FloorPresetTableActivity.class).putExtra("type", sStepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;
            case "WRITE_RUN_DURATION":

                startActivity(new Intent(this, RunningstatisticsActivity.class).putExtra("type", sStepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;
            case "EMPTY_RUN_DURATION":

                startActivity(new Intent(this, RunningstatisticsActivity.class).putExtra("type", sStepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;
            case "WRITE_PLATE_CODE":

                startActivity(new Intent(this, PlateVerificationActivity.class).putExtra("type", sStepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;
            case "READ_PARAM":
            case "WRITE_PARAM":

                startActivity(new Intent(this, WriteParamsActivity.class).putExtra("type", sStepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;

            case "FEEDBACK_PICS":

                startActivity(new Intent(this, Feedback1Activity.class).putExtra("type", sStepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;
            case "DESCRIBE_PROCEDURE":

                startActivity(new Intent(this, BluetoothConnectionActivity.class).putExtra("type", sStepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;
            case "FAULT_RECORD":

                startActivity(new Intent(this, FaultRecordActivity.class).putExtra("type", sStepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;
            case "READ_FLASH":

                startActivity(new Intent(this, ReadWriteFlashActivity.class).putExtra("type", sStepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;
            case "WRITE_FLASH":

                startActivity(new Intent(this, ReadWriteFlashActivity.class).putExtra("type", sStepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;
            case "READ_MEMORY":

                startActivity(new Intent(this, ReadMemoryActivity.class).putExtra("type", sStepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;

            case "READ_FAULT_CODE":

                startActivity(new Intent(this, ErrorCodeActivity.class).putExtra("type", sStepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;

            case "USER_FEEDBACK":

                startActivity(new Intent(this, FeedbackActivity.class).putExtra("type", sStepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;

            case "JUDGE_BRANCH":

                startActivity(new Intent(this, OrdinaryJudgmentActivity.class).putExtra("type", sStepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;

            case "READ_ELE_FUNC_LIST":


                // This step code picks its screen from the target node's own "option": the plain
                // function list for APPCondition and the sweep list for TaskConditionBag. Any
                // other or missing option opens nothing.
                JSONObject jsonObject = JSONObject.parseObject(taskProcedureList_xia.get(0).getDataJSON());
                if (jsonObject.get("option") != null) {
                    switch ("" + jsonObject.get("option")) {
                        case "APPCondition":
                            startActivity(new Intent(this, ElevatorFunctionActivity.class).putExtra("type", sStepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                            finish();
                            break;
                        case "TaskConditionBag":
                            startActivity(new Intent(this, ElevatorFunctionSweepListActivity.class).putExtra("type", sStepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                            finish();
                            break;
                    }
                }
                break;
            case "SETUP_CLOCK":
                startActivity(new Intent(this, SetTimeActivity.class).putExtra("type", sStepCode).putExtra("step", direction).putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia));

                finish();
                break;

            // A HIGH_JUDGE node has no screen here. Moving forward evaluates it on this screen,
            // and moving back skips over it to its parent.
            case "HIGH_JUDGE":

                switch (direction) {
                    case "xia":
                        HIGH_JUDGE();
                        break;

                    case "shang":
                        // Uses the judge node now in taskProcedureList_xia. A nodeSeq of "1" only
                        // shows the first-step toast; otherwise the parent is opened with "shang"
                        // and the loop stops at the first match.
                        if (taskProcedureList_xia.get(0).getNodeSeq().equals("1")) {
                            ToastUtils.showToast(getString(R.string.diyibu));
                        } else {
                            for (int i = 0; i < quanBuList.size(); i++) {
                                if (taskProcedureList_xia.get(0).getParentCode().equals(quanBuList.get(i).getNodeCode())) {
                                    taskProcedureList_xia.clear();
                                    taskProcedureList_xia.add(quanBuList.get(i));
                                    openStep(quanBuList.get(i).getStepCode(), "shang");
                                    break;
                                }
                            }

                        }
                        break;
                }
                break;
        }
    }

    /**
     * Holds at most three WriteMemeryFragment pages, one for each data width, and remembers the
     * page the pager last made primary.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {


        int pageCount;

        public TabPagerAdapter(FragmentManager fm, int tab) {
            super(fm);
            this.pageCount = tab;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle data = new Bundle();
            switch (position) {
                case 0:
                    WriteMemeryFragment writeMemeryFragment1 = new WriteMemeryFragment();
                    data.putInt("type", WriteMemeryFragment.BYTE);
                    writeMemeryFragment1.setArguments(data);
                    return writeMemeryFragment1;
                case 1:
                    WriteMemeryFragment writeMemeryFragment2 = new WriteMemeryFragment();
                    data.putInt("type", WriteMemeryFragment.WORD);
                    writeMemeryFragment2.setArguments(data);
                    return writeMemeryFragment2;
                case 2:
                    WriteMemeryFragment writeMemeryFragment3 = new WriteMemeryFragment();
                    data.putInt("type", WriteMemeryFragment.DOUBLE);
                    writeMemeryFragment3.setArguments(data);
                    return writeMemeryFragment3;
                default:
                    return null;

            }

        }

        @Override
        public int getCount() {
            return pageCount;
        }

        WriteMemeryFragment writeMemeryFragment;

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            this.writeMemeryFragment = ((WriteMemeryFragment) object);
            super.setPrimaryItem(container, position, object);
        }

        public WriteMemeryFragment getCurrentFragment() {
            return writeMemeryFragment;
        }
    }

    /**
     * 高级判断
     */
    public void HIGH_JUDGE() {

        // Builds a token list from each judge of the node's dataJSON, splits it into groups at
        // "or", and chooses the child node whose judgeValue is "true" or "false" from the outcome.
        List<String> judgeTokens = new ArrayList<>();
        ProgramInformationBean programInformationBean = GsonUtil.GsonToBean(taskProcedureList_xia.get(0).getDataJSON().toString(), ProgramInformationBean.class);

        for (int i = 0; i < programInformationBean.getHIGH_JUDGE().size(); i++) {
            boolean isSatisfy = programInformationBean.getHIGH_JUDGE().get(i).isIsSatisfy();
            String judgeInfo = programInformationBean.getHIGH_JUDGE().get(i).getJudgeInfo();
            String judgeOption = programInformationBean.getHIGH_JUDGE().get(i).getJudgeOption();
            String judgeValue = programInformationBean.getHIGH_JUDGE().get(i).getJudgeValue();
            // Only judgeInfo "readStatus" adds tokens; judges of any other kind are skipped
            // entirely, and their logic token with them.
            switch (judgeInfo) {

                case "readStatus":
                    // Judge i reads the i-th write result; a judge without one never matches.
                    boolean matches = i < readStatusList.size() && judgeValue.equals(readStatusList.get(i));

                    // With isSatisfy false the result is inverted: a match gives "F" and a
                    // mismatch gives "T".
                    if (isSatisfy) {
                        if (matches) {

                            judgeTokens.add("T");
                        } else {
                            judgeTokens.add("F");

                        }
                    } else {
                        if (matches) {


                            judgeTokens.add("F");

                        } else {

                            judgeTokens.add("T");
                        }
                    }
                    // A non-empty logic value follows its judge's token. Only "or" is treated as a
                    // separator below, so any other logic value stays inside its group.
                    if (!programInformationBean.getHIGH_JUDGE().get(i).getLogic().equals("")) {

                        judgeTokens.add(programInformationBean.getHIGH_JUDGE().get(i).getLogic());
                    }

                    break;
            }
        }
        Log.d("HIGH_JUDGE: ", judgeTokens.toString());



        // Tokens [T, x, F, or, T], where x is another logic value, give the groups [[T, x, F],
        // [T]].
        List listS = new ArrayList();          //最大list
        List<String> strS_New = new ArrayList<>();       //第一组逻辑

        for (int i = 0; i < judgeTokens.size(); i++) {
            if (judgeTokens.get(i).equals("or")) {

                listS.add(strS_New);

                strS_New = new ArrayList<>();

            } else {
                strS_New.add(judgeTokens.get(i));
            }
        }

        // Adds the tokens after the last "or", which is the whole list when there is no "or".
        listS.add(strS_New);

        List<String> whether = new ArrayList<>();

        for (int i = 0; i < listS.size(); i++) {


            Log.d("HIGH_JUDGE: ", "" + listS.get(i));

            List<String> group = (List<String>) listS.get(i);

            Log.d("HIGH_JUDGE123: ", "" + group);

            // A group is false when any of its tokens contains "F". In the example, [[T, x, F],
            // [T]] gives [F, T].
            if (isHave(group, "F")) {
                whether.add("F");
            } else {
                whether.add("T");
            }

        }
        Log.d("HIGH_JUDGEwhether: ", "" + whether);

        boolean found = false;
        // One true group is enough. The first child of the judge node whose judgeValue is "true"
        // is opened; a null step code there shows the dialog, and return stops the search after
        // either case.
        if (isHave(whether, "T")) {
            for (int i = 0; i < quanBuList.size(); i++) {
                if (taskProcedureList_xia.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode()) && quanBuList.get(i).getJudgeValue().equals("true")) {

                    if (quanBuList.get(i).getStepCode() != null) {


                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(), "xia");
                    } else {
                        creatDialog(getString(R.string.renwu_meixiayibu));
                    }
                    return;
                }

            }

            if (!found) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }

            if (!(taskProcedureList_xia.size() > 0 && taskProcedureList_xia != null)) {
                creatDialog(getString(R.string.renwu_meixiayibu));
            }
        } else {
            // With no true group, the child whose judgeValue is "false" is opened in the same way
            // instead.
            for (int i = 0; i < quanBuList.size(); i++) {
                if (taskProcedureList_xia.get(0).getNodeCode().equals(quanBuList.get(i).getParentCode()) && quanBuList.get(i).getJudgeValue().equals("false")) {

                    if (quanBuList.get(i).getStepCode() != null) {


                        taskProcedureList_xia.clear();
                        taskProcedureList_xia.add(quanBuList.get(i));
                        openStep(quanBuList.get(i).getStepCode(), "xia");
                    } else {
                        creatDialog(getString(R.string.renwu_meixiayibu));
                    }
                    return;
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
}
