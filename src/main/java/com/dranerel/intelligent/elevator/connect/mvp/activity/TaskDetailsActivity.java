/*
 * Shows a task's details and starts its first procedure step, in one of three modes chosen by the
 * "xiazai" intent extra. In mode "2" it asks TaskDetailsPresenter for the description by task
 * number and waits for the "TaskDescByNumber" Apollo event. In modes "1" and "3" it reads an
 * unzipped LuJing/<zipName>/<zipName>.txt JSON file, taking the zip name from releasedTask in mode
 * "1" and from taskPackageBean in mode "3". When the data is ready, initCustomEvent wires the
 * clicks and initCustomView fills the header and WebView, so both depend on the mode's source
 * object being set. Clicking the image either downloads and unzips the package (mode "2", which
 * then switches to mode "1") or re-parses the file and passes its NodeSeq "1" steps to openStep,
 * which starts the matching step screen and finishes this one.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.minedex.art.mvp.BaseActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lorsalix.apollo.core.Apollo;
import com.lorsalix.apollo.core.annotations.Receive;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ReWuBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskDescByNumberBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskPackageBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskReleaseInfoByJobNoBean;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.TaskDetailsPresenter;
import com.dranerel.intelligent.elevator.connect.util.DownloadUtil;
import com.dranerel.intelligent.elevator.connect.util.GsonUtil;
import com.dranerel.intelligent.elevator.connect.util.SPutil;
import com.dranerel.intelligent.elevator.connect.util.Singleton;
import com.dranerel.intelligent.elevator.connect.util.SingletonRenWu;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import butterknife.BindView;
import me.jessyan.art.utils.ArtUtils;

/**
 * The presenter supplies only the mode "2" description; reading files, downloading, unzipping and
 * step dispatch all run in the activity itself.
 */
public class TaskDetailsActivity extends BaseActivity<TaskDetailsPresenter> {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.wv)
    WebView mWed;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.tv_time)
    TextView mTime;
    @BindView(R.id.img)
    ImageView mImg;

    /**
     * Taken from SingletonRenWu under key "list"; modes "1" and "2" read its zip name, URL,
     * number, name and deadline, so it has to be stored there before this screen opens.
     */
    private TaskReleaseInfoByJobNoBean releasedTask;
    /**
     * Arrives as a Serializable intent extra; only mode "3" reads it, for the file path and the
     * header text.
     */
    private TaskPackageBean taskPackageBean;
    /**
     * Sent to the presenter in mode "2" to fetch the description.
     */
    private String TaskNumber;

    /**
     * Holds the whole procedure list parsed from the task file; each mode "1" or "3" click
     * replaces it, and the flash step screens receive it whole.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> quanBuList = new ArrayList<>();
    /**
     * Holds the steps handed to the next screen: a click clears it and then adds the NodeSeq "1"
     * nodes, and HIGH_JUDGE replaces it with a parent node.
     */
    private List<ReWuBean.DataBean.TaskProcedureListBean> taskProcedureList_xia = new ArrayList<>();
    /**
     * Mode string: "1" and "3" read a local task file and "2" fetches and downloads; a successful
     * download sets it to "1", so the next click takes the local-file path.
     */
    String xiazai = "";
    /**
     * Spinner used only while the mode "2" description request is pending; TaskDescByNumber
     * dismisses it.
     */
    private KProgressHUD progressHUD;
    /**
     * Presenter result; initCustomView reads its number, name and last update date in mode "2".
     */
    private TaskDescByNumberBean taskDesc;
    /**
     * HTML fragment placed in the WebView body; it comes from Singleton "TaskDescribe" in modes
     * "1" and "3" and from the presenter result in mode "2".
     */
    private String taskDescribe;
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_taskdetails;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        progressHUD = KProgressHUD.create(this).setLabel("loading...").setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(SystemConstant.ProgressHUD.ANIMATION_SPEED)
                .setDimAmount(SystemConstant.ProgressHUD.DIM_AMOUNT);
        // Read before the mode switch because modes "1" and "2" both depend on it.
        releasedTask = SingletonRenWu.getInstance().get("list");
        TaskNumber = getIntent().getStringExtra("TaskNumber");
        xiazai = getIntent().getStringExtra("xiazai");
        taskPackageBean = (TaskPackageBean) getIntent().getSerializableExtra("taskPackageBean");
        // A value other than "1", "2" or "3" matches no case, so no listeners are set and the
        // header stays empty.
        switch (xiazai) {
            case "2":
                // Mode "2" wires the click and builds the view only when the TaskDescByNumber
                // event arrives; until then the image has no listener.
                mImg.setImageResource(R.mipmap.xiazai_lan);
                mPresenter.getTaskDescByNumberBean(TaskNumber);
                progressHUD.show();
                break;
            case "1":
                // Reads the whole task file one char at a time; if reading fails the buffer stays
                // empty or partial, and the null check below leaves quanBuList untouched when
                // parsing yields nothing.
                StringBuffer bufferr = new StringBuffer();
                Log.d("onBindViewHolder: ", HttpApi.LuJing + "/" + releasedTask.getZipName() + "/" + releasedTask.getZipName() + ".txt");

                InputStreamReader isr = null;
                try {
                    // For zip name "T01" this opens LuJing/T01/T01.txt, the layout unzipFile
                    // produces when download extracts into LuJing/<zipName>.
                    FileInputStream fis = new FileInputStream(HttpApi.LuJing + "/" + releasedTask.getZipName() + "/" + releasedTask.getZipName() + ".txt");    //读取文件
                    isr = new InputStreamReader(fis, "UTF-8");
                    Reader in = new BufferedReader(isr);
                    int i;
                    while ((i = in.read()) > -1) {
                        bufferr.append((char) i);
                    }
                    // Closing the buffered reader closes the chain down to the file stream; the
                    // finally block closes isr again for the path where read throws.
                    in.close();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (isr != null) {
                        try {
                            isr.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Parsed as ReWuBean.DataBean, the same shape the click handler parses again.
                ReWuBean.DataBean dataBean = GsonUtil.GsonToBean(bufferr.toString(), ReWuBean.DataBean.class);

                if (dataBean != null) {
                    quanBuList.addAll(dataBean.getTaskProcedureList());
                }

                mImg.setImageResource(R.mipmap.renwu_zhixing);
                // Read from Singleton under "TaskDescribe", the same key the click handler writes.
                taskDescribe = Singleton.getInstance().get("TaskDescribe");
                initCustomEvent();
                initCustomView();
                break;
            // Same steps as mode "1", except that the zip name comes from the taskPackageBean
            // extra.
            case "3":
                StringBuffer buffer = new StringBuffer();
                Log.d("onBindViewHolder: ", HttpApi.LuJing + "/" + taskPackageBean.getZipName() + "/" + taskPackageBean.getZipName() + ".txt");
                InputStreamReader isr1 = null;
                try {
                    FileInputStream fis = new FileInputStream(HttpApi.LuJing + "/" + taskPackageBean.getZipName() + "/" + taskPackageBean.getZipName() + ".txt");    //读取文件
                    isr1 = new InputStreamReader(fis, "UTF-8");
                    Reader in = new BufferedReader(isr1);
                    int i;
                    while ((i = in.read()) > -1) {
                        buffer.append((char) i);
                    }
                    in.close();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (isr1 != null) {
                        try {
                            isr1.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                ReWuBean.DataBean dataBean1 = GsonUtil.GsonToBean(buffer.toString(), ReWuBean.DataBean.class);

                if (dataBean1 != null) {
                    quanBuList.addAll(dataBean1.getTaskProcedureList());
                }

                mImg.setImageResource(R.mipmap.renwu_zhixing);
                taskDescribe = Singleton.getInstance().get("TaskDescribe");
                initCustomEvent();
                initCustomView();
                break;
        }
    }

    /**
     * Downloads the zip at zipUrl into LuJing, unzips it into LuJing/zipName, saves a
     * TaskPackageBean and switches the screen to mode "1". The work runs on an io thread, and UI
     * work is posted with runOnUiThread. showLoading is matched by hideLoading on success, on
     * unzip failure and on download failure. initCustomEvent passes releasedTask's zip name for
     * both zipName and ZipName.
     */
    public void download(String zipUrl, String zipName, String deadline, String TaskName, String TaskNumber, String ZipName) {

        showLoading();

        // Observable.just("") just runs the block once on an io thread; observeOn(io) keeps the
        // subscriber there as well.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(s -> {

                    // The saved file name is the URL's last path segment, so ".../pkg/T01.zip"
                    // becomes LuJing/T01.zip whatever zipName is.
                    File file = new File(zipUrl);
                    DecimalFormat df = new DecimalFormat("0.00");
                    String path = HttpApi.LuJing + "/" + file.getName();

                    DownloadUtil.get().download(zipUrl, HttpApi.LuJing, file.getName(), 0,
                            new DownloadUtil.OnDownloadListener() {
                                @Override
                                public void onDownloadSuccess(File downloadedFile, String fileName, String size) {
                                    // Unzipping runs on the listener's thread before anything is
                                    // posted; the result is copied into a final flag because the
                                    // Runnable can only read effectively final locals.
                                    boolean unzipped;
                                    try {
                                        unzipFile(path, HttpApi.LuJing + "/" + zipName);
                                        unzipped = true;
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        unzipped = false;
                                    }
                                    final boolean ok = unzipped;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!ok) {
                                                hideLoading();
                                                ToastUtils.showToast("下载失败");
                                                return;
                                            }

                                            File file = new File(HttpApi.LuJing + "/" + zipName + "/" + zipName + ".txt");


                                            Log.d("run: ", "" + file.getPath());

                                            // The record stores the folder path and name. FileSize
                                            // is the zip length in MiB with two decimals, e.g.
                                            // 3,670,016 bytes / 1048576 = 3.50, and Collection is
                                            // set to "1".
                                            TaskPackageBean packageBean = new TaskPackageBean();
                                            packageBean.setFileName(zipName);
                                            packageBean.setFilePath(HttpApi.LuJing + "/" + zipName);
                                            packageBean.setDeadline(deadline);
                                            packageBean.setFileSize(df.format((double) new File(path).length() / 1048576));
                                            packageBean.setCollection("1");
                                            packageBean.setTaskName(TaskName);
                                            packageBean.setTaskNumber(TaskNumber);
                                            packageBean.setZipName(ZipName);
                                            packageBean.save();

                                            mImg.setImageResource(R.mipmap.renwu_zhixing);

                                            // Emits "RenWU_XiaZai" to Apollo subscribers
                                            // elsewhere, then sets xiazai to "1" so the next image
                                            // click reads the unzipped file through releasedTask.
                                            Apollo.emit("RenWU_XiaZai");
                                            xiazai = "1";
                                            hideLoading();
                                            ToastUtils.showToast("下载成功");
                                        }
                                    });
                                }

                                @Override
                                public void onDownloading(int progress, String fileName, String size) {
                                    // Progress is only logged; the posted Runnable is empty, so
                                    // nothing on screen shows progress.
                                    Log.d("onDownloading: ", progress + "");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    });
                                }

                                @Override
                                public void onDownloadFile(String fileName, String size) {


                                }

                                @Override
                                public void onDownloadFailed(Exception e, String fileName, String size) {
                                    Log.e("onDownloadFailed: ", "", e);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideLoading();
                                            ToastUtils.showToast("下载失败");
                                        }
                                    });
                                }
                            });
                });
    }


    /**
     * Apollo delivers the presenter's result here by the "TaskDescByNumber" tag; taskDesc is set
     * first because initCustomView reads it in mode "2".
     */
    @Receive("TaskDescByNumber")
    public void TaskDescByNumber(TaskDescByNumberBean taskDesc) {
        progressHUD.dismiss();
        this.taskDesc = taskDesc;

        taskDescribe = taskDesc.getTaskDescribe();
        initCustomEvent();
        initCustomView();
    }

    /**
     * Last known connection status; each mode "1" or "3" click reloads it from SPutil, with the
     * current value as the default when nothing is stored.
     */
    private String connectStatus = "";

    /**
     * Sets the back and image listeners. The image click acts on xiazai at click time, which lets
     * a mode "2" screen behave as mode "1" after a download without registering again.
     */
    private void initCustomEvent() {

        mIvBack.setOnClickListener(v -> {
            finish();
        });

        mImg.setOnClickListener(v -> {

            Singleton mSingleton = Singleton.getInstance();

            if (xiazai.equals("1")) {

                // A status other than "BIND_BAUD" only raises a toast; execution continues and the
                // first step is still dispatched.
                connectStatus = SPutil.getString(this, "connectStatus", connectStatus);
                Log.d("initCustomEvent000: ", connectStatus);

                if (!"BIND_BAUD".equals(connectStatus)) {
                    ToastUtils.showToast("请先连接蓝牙和P1板");
                }
                // The file is read again on every click instead of reusing the list filled in
                // initData.
                StringBuffer buffer = new StringBuffer();
                Log.d("onBindViewHolder: ", HttpApi.LuJing + "/" + releasedTask.getZipName() + "/" + releasedTask.getZipName() + ".txt");
                InputStreamReader isr = null;
                try {
                    FileInputStream fis = new FileInputStream(HttpApi.LuJing + "/" + releasedTask.getZipName() + "/" + releasedTask.getZipName() + ".txt");    //读取文件
                    isr = new InputStreamReader(fis, "UTF-8");
                    Reader in = new BufferedReader(isr);
                    int i;
                    while ((i = in.read()) > -1) {
                        buffer.append((char) i);
                    }
                    in.close();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (isr != null) {
                        try {
                            isr.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                ReWuBean.DataBean dataBean = GsonUtil.GsonToBean(buffer.toString(), ReWuBean.DataBean.class);

                // A missing or unparseable file stops here with a toast, before any shared state
                // is written.
                if (dataBean == null) {
                    ToastUtils.showToast("任务文件有误，请查看管理后台或者重新发布");
                    return;
                }
                // Publishes the zip name, task name and description to SPutil and Singleton for
                // the step screens; the + "" turns a null value into the text "null".
                SPutil.setString(this, "ZipName", releasedTask.getZipName() + "");
                mSingleton.put("taskName", dataBean.getTaskName() + "");
                mSingleton.put("TaskDescribe", dataBean.getTaskDescribe() + "");

                // Clears the old list and then replaces the reference with the parsed list, so
                // afterwards quanBuList is whatever list GsonUtil produced.
                if (quanBuList != null) {
                    quanBuList.clear();
                    quanBuList = dataBean.getTaskProcedureList();
                } else {
                    quanBuList = dataBean.getTaskProcedureList();
                }
                // Cleared so that it holds only the entries found on this click.
                taskProcedureList_xia.clear();

                // Each node with NodeSeq "1" and a step code is added and opened in direction
                // "xia"; a NodeSeq "1" node without a step code only shows the R.string.jieshu
                // toast. Every node needs a NodeSeq, since equals is called on it.
                for (int i = 0; i < quanBuList.size(); i++) {
                    if (quanBuList.get(i).getNodeSeq().equals("1")) {
                        if (quanBuList.get(i).getStepCode() != null) {
                            taskProcedureList_xia.add(quanBuList.get(i));
                            openStep(quanBuList.get(i).getStepCode(), "xia");
                            Log.d("initCustomEvent: ", quanBuList.get(i).getStepCode() + "");
                        }else {
                            ToastUtils.showToast(getString(R.string.jieshu));
                        }
                    }
                }
            } else if (xiazai.equals("2")) {
                // Mode "2" needs a non-empty zip URL on releasedTask; without one it shows a toast
                // and does not download.
                if (releasedTask.getTaskZipUrl() == null || releasedTask.getTaskZipUrl().equals("")) {
                    ToastUtils.showToast("任务文件有误，请查看管理后台或者重新发布");
                    return;
                }
                download(releasedTask.getTaskZipUrl(), releasedTask.getZipName(), releasedTask.getDeadline(), releasedTask.getTaskName(), releasedTask.getTaskNumber(), releasedTask.getZipName());
            } else if (xiazai.equals("3")) {

                // Same sequence as mode "1", with the zip name taken from taskPackageBean.
                connectStatus = SPutil.getString(this, "connectStatus", connectStatus);

                if (!"BIND_BAUD".equals(connectStatus)) {
                    ToastUtils.showToast("请先连接蓝牙和P1板");
                }
                StringBuffer buffer1 = new StringBuffer();
                Log.d("onBindViewHolder: ", HttpApi.LuJing + "/" + taskPackageBean.getZipName() + "/" + taskPackageBean.getZipName() + ".txt");
                InputStreamReader isr = null;
                try {
                    FileInputStream fis = new FileInputStream(HttpApi.LuJing + "/" + taskPackageBean.getZipName() + "/" + taskPackageBean.getZipName() + ".txt");    //读取文件
                    isr = new InputStreamReader(fis, "UTF-8");
                    Reader in = new BufferedReader(isr);
                    int i;
                    while ((i = in.read()) > -1) {
                        buffer1.append((char) i);
                    }
                    in.close();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (isr != null) {
                        try {
                            isr.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                ReWuBean.DataBean dataBean = GsonUtil.GsonToBean(buffer1.toString(), ReWuBean.DataBean.class);

                if (dataBean == null) {
                    ToastUtils.showToast("任务文件有误，请查看管理后台或者重新发布");
                    return;
                }
                SPutil.setString(this, "ZipName", taskPackageBean.getZipName() + "");
                mSingleton.put("taskName", dataBean.getTaskName() + "");
                mSingleton.put("TaskDescribe", dataBean.getTaskDescribe() + "");

                if (quanBuList != null) {
                    quanBuList.clear();
                    quanBuList = dataBean.getTaskProcedureList();
                } else {
                    quanBuList = dataBean.getTaskProcedureList();
                }
                taskProcedureList_xia.clear();

                for (int i = 0; i < quanBuList.size(); i++) {
                    if (quanBuList.get(i).getNodeSeq().equals("1")) {
                        if (quanBuList.get(i).getStepCode() != null) {
                            taskProcedureList_xia.add(quanBuList.get(i));
                            openStep(quanBuList.get(i).getStepCode(), "xia");
                            Log.d("initCustomEvent: ", quanBuList.get(i).getStepCode() + "");
                        }else {
                            ToastUtils.showToast(getString(R.string.jieshu));
                        }
                    }
                }
            }
        });

    }

    /**
     * Maps a step code to the screen that runs it. Each launch passes type (the step code), step
     * (the direction, "xia" from this screen) and taskProcedureList_xia, then finishes this
     * activity. A code with no case, or a HIGH_JUDGE or READ_ELE_FUNC_LIST step that matches
     * nothing, starts nothing and leaves this screen open.
     */
    private void openStep(String stepCode, String direction) {
        switch (stepCode) {
            case "DESCRIBE_PROCEDURE":
                startActivity(new Intent(this, BluetoothConnectionActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                );
                finish();
                break;
            case "WRITE_PARAM"://写参数
            case "READ_PARAM"://读参数
                startActivity(new Intent(this, WriteParamsActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                );
                finish();
                break;
            case "FEEDBACK_PICS":
                startActivity(new Intent(this, Feedback1Activity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                );
                finish();
                break;
            case "JUDGE_BRANCH":
                //判断流程分支机制、跳转至相应的步骤号
                startActivity(new Intent(this, OrdinaryJudgmentActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                );
                finish();
                break;
            case "READ_APPLICATION_INFO":
                //读程序信息
                startActivity(new Intent(this, ProgramInformationActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                );
                finish();
                break;
            case "READ_FLASH":
            case "WRITE_FLASH":
                // Flash steps also receive the whole quanBuList as "taskProcedureList"; no other
                // case passes it.
                startActivity(new Intent(this, ReadWriteFlashActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList", (Serializable) quanBuList)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                );
                finish();
                break;
            case "HIGH_JUDGE":
                // 仅在返回上一步时处理：回到父节点对应的步骤
                switch (direction) {
                    case "shang":
                        // Going back from a NodeSeq "1" node stops with the R.string.diyibu toast,
                        // since there is no earlier step.
                        if (taskProcedureList_xia.get(0).getNodeSeq().equals("1")) {
                            ToastUtils.showToast(getString(R.string.diyibu));
                            return;
                        }
                        // Finds the node whose NodeCode equals the current node's ParentCode,
                        // makes it the only entry and opens it in direction "shang". For example,
                        // parent "N2" selects the node coded "N2", and if that node is also
                        // HIGH_JUDGE the walk repeats upward. If nothing matches, the list is left
                        // as it is.
                        for (int i = 0; i < quanBuList.size(); i++) {
                            if (taskProcedureList_xia.get(0).getParentCode().equals(quanBuList.get(i).getNodeCode())) {
                                taskProcedureList_xia.clear();
                                taskProcedureList_xia.add(quanBuList.get(i));
                                openStep(quanBuList.get(i).getStepCode(), "shang");
                                break;
                            }
                        }
                        break;
                }
                break;
            case "EMPTY_RUN_DURATION":
            case "WRITE_RUN_DURATION":
            case "READ_RUN_DURATION":
                startActivity(new Intent(this, RunningstatisticsActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                );
                finish();
                break;
            case "SETUP_CLOCK":
                startActivity(new Intent(this, SetTimeActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                );
                finish();
                break;
            case "READ_MEMORY":
                startActivity(new Intent(this, ReadMemoryActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                );
                finish();
                break;
            case "WRITE_MEMORY":
                startActivity(new Intent(this, WriteMemoryActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                );
                finish();
                break;
            case "WRITE_PLATE_CODE":
                startActivity(new Intent(this, PlateVerificationActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                );
                finish();
                break;
            case "EXPORT_FLOOR_EXCEL":
            case "IMPORT_FLOOR_EXCEL":
                startActivity(new Intent(this, FloorPresetTableActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                );
                finish();
                break;
            case "ADJUST_FLOOR_DATA":
                //调整楼层
                startActivity(new Intent(this, FloorPresetTableActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                );
                finish();
                break;
            case "READ_ELE200_STATUS":
                startActivity(new Intent(this, ELE200StatusActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                );
                finish();
                break;
            case "READ_FAULT_CODE":
                //读取故障代码
                startActivity(new Intent(this, ErrorCodeActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                );
                finish();
                break;
            case "READ_ELE_FUNC_LIST":
                //读取电梯功能列表
                JSONObject jsonObject = JSONObject.parseObject(taskProcedureList_xia.get(0).getDataJSON());
                if (jsonObject.get("option") != null) {
                    switch ("" + jsonObject.get("option")) {
                        case "TaskConditionBag":
                            startActivity(new Intent(this, ElevatorFunctionSweepListActivity.class)
                                    .putExtra("type", stepCode)
                                    .putExtra("step", direction)
                                    .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                            );
                            finish();
                            break;
                        case "APPCondition":
                            startActivity(new Intent(this, ElevatorFunctionActivity.class)
                                    .putExtra("type", stepCode)
                                    .putExtra("step", direction)
                                    .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                            );
                            finish();
                            break;
                    }
                }
                break;
            case "USER_FEEDBACK":
                startActivity(new Intent(this, FeedbackActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                );
                finish();
                break;
            case "APPLICATION_PROCEDURE":
                startActivity(new Intent(this, ApplicationProceduresActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                );
                finish();
                break;
            case "FAULT_RECORD":
                startActivity(new Intent(this, FaultRecordActivity.class)
                        .putExtra("type", stepCode)
                        .putExtra("step", direction)
                        .putExtra("taskProcedureList_xia", (Serializable) taskProcedureList_xia)
                );
                finish();
                break;
        }
    }

    /**
     * Fills the header from the mode's source object and renders taskDescribe in the WebView. The
     * deadline shows the first ten characters of the stored string, e.g. "yyyy-MM-dd" from
     * "yyyy-MM-dd HH:mm:ss", so that string must be at least ten characters long; mode "2" shows
     * the last update date in its place.
     */
    private void initCustomView() {

        if (xiazai.equals("3")) {
            mName.setText(taskPackageBean.getTaskNumber() + " " + taskPackageBean.getTaskName());
            mTime.setText("截止时间 " + taskPackageBean.getDeadline().substring(0, 10));
        } else if (xiazai.equals("1")) {
            mName.setText(releasedTask.getTaskNumber() + " " + releasedTask.getTaskName());
            mTime.setText("截止时间 " + releasedTask.getDeadline().substring(0, 10));
        } else if (xiazai.equals("2")) {
            mName.setText(taskDesc.getTaskNumber() + " " + taskDesc.getTaskName());
            mTime.setText("截止时间 " + taskDesc.getLastUpdateDate().substring(0, 10));
        }

        mTitle.setText(R.string.taskdetails);

        mWed.getSettings().setJavaScriptEnabled(true);
        mWed.getSettings().setSupportZoom(true);
        mWed.getSettings().setBuiltInZoomControls(true);
        mWed.getSettings().setUseWideViewPort(false);// 关闭webview中HTML5的viewport meta的支持
        mWed.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mWed.setHorizontalScrollBarEnabled(false);
        mWed.setVerticalScrollBarEnabled(false);

        // This later true overrides the false set above, so the page follows its viewport meta tag
        // together with overview mode.
        mWed.getSettings().setUseWideViewPort(true);
        mWed.getSettings().setLoadWithOverviewMode(true);

        // Wraps the description in a minimal HTML page whose device-width viewport keeps it at
        // screen width; the null base URL leaves relative links without a base.
        mWed.loadDataWithBaseURL(null, "<!DOCTYPE html>\n" + "" +
                        "<html lang=en>\n" +
                        "<head>\n" +
                        "  <meta name=viewport content=\"width=device-width,initial-scale=1\">\n" +
                        "</head>\n" +
                        "<body>\n" +
                        taskDescribe + "<body>\n<html>",
                "text/html",
                "utf-8",
                null);
    }

    @Override
    public TaskDetailsPresenter obtainPresenter() {
        // Builds the presenter with the app component obtained from this context.
        return new TaskDetailsPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * 解压zip到指定的路径
     *
     * @param zipPtath        要解压缩的zip文件路径，包含要解压的zip
     * @param outputDirectory 要解压缩路径，解压后文件存放位置
     * @throws IOException
     */
    public void unzipFile(String zipPtath,
                          String outputDirectory) throws IOException {
        // Extracts each file entry into outputDirectory and flattens the paths: everything up to
        // the last "/" of an entry name is dropped. So "T01/sub/T01.txt" becomes
        // outputDirectory/T01.txt, and a later entry with the same name overwrites an earlier one.
        // Directory entries are skipped.
        Log.i(TAG, "开始解压的文件： " + zipPtath + "\n" + "解压的目标路径：" + outputDirectory);
        File file = new File(outputDirectory);
        // 如果目标路径不存在，则新建该路径
        if (!file.exists()) {
            file.mkdirs();
        }
        // Opened outside the try, so a missing zip throws FileNotFoundException to the caller,
        // which download treats as an unzip failure.
        InputStream inputStream = new FileInputStream(zipPtath);
        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        try {
        ZipEntry zipEntry = null;
        // 如果 ZipEntry 为 null 则说明已经解压完所有文件
        zipEntry = zipInputStream.getNextEntry();

        // One 1 MiB buffer is reused for all entries; each read on the ZipInputStream returns
        // bytes of the current entry only and stops at that entry's end.
        final int BUFFER_SIZE = 1024 * 1024;
        byte[] buffer = new byte[BUFFER_SIZE];
        while (zipEntry != null) {
            Log.i(TAG, "解压文件 入口 1： " + zipEntry);
            // 如果是文件，就进行文件解压过程，文件夹直接跳过
            if (!zipEntry.isDirectory()) {
                String name = zipEntry.getName();
                Log.i(TAG, "解压文件 原来 文件的位置： " + name);
                name = name.substring(name.lastIndexOf("/") + 1);
                Log.i(TAG, "解压文件 的名字： " + name);
                file = new File(outputDirectory + File.separator
                        + name);
                // createNewFile does nothing when the file already exists; the FileOutputStream
                // then truncates it, so an earlier extraction is overwritten.
                file.createNewFile();
                FileOutputStream fileOutputStream = new
                        FileOutputStream(file);
                int length = -1;
                try {
                    while ((length = zipInputStream.read(buffer)) > 0)
                        fileOutputStream.write(buffer, 0, length);
                } finally {
                    // Closes each output file even if a read fails; the outer finally then closes
                    // the zip stream and the exception reaches the caller.
                    fileOutputStream.close();
                }
            }
            zipEntry = zipInputStream.getNextEntry();
            Log.i(TAG, "解压文件 入口 2： " + zipEntry);
        }
        } finally {
            zipInputStream.close();
        }
        Log.i(TAG, "解压完成");
    }


    @Override
    protected void onDestroy() {
        // Clears both step lists when the screen is destroyed; each step screen it launched
        // received its list through the Intent.
        super.onDestroy();

        if (quanBuList != null) {
            quanBuList.clear();
        }
        if (taskProcedureList_xia != null) {
            taskProcedureList_xia.clear();
        }
    }

}
