/*
 * Builds the settings screen, which shows the app version and the total size of expired task
 * packages and offers actions for clearing the cache, checking for updates, refreshing the fault
 * code table, sending feedback and logging out. Clicks are debounced Rx streams bound to the
 * activity lifecycle. Network work goes through SettingPresenter, whose results come back through
 * the Apollo-received handlers or a result listener and then update the local DBFlow tables. Most
 * actions also save an AddOperationLogBean. The updateCancellable field is set by initForceUpdate
 * before update() reads it to decide whether the update dialog can be dismissed or whether the app
 * is closed once the update starts.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.minedex.art.mvp.BaseActivity;
import com.minedex.art.network.BaseReponse;
import com.jakewharton.rxbinding2.view.RxView;
import com.lorsalix.apollo.core.Apollo;
import com.lorsalix.apollo.core.annotations.Receive;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;
import com.dranerel.intelligent.elevator.connect.MainApplication;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.bean.EleConnectStatus;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.CheckUpdateBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.DataBase;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ParamsBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskPackageBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskPackageBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.SettingPresenter;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.StringUtil;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.text.ParseException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DeviceUtils;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity<SettingPresenter> {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_banben)
    TextView mTvbanben;
    @BindView(R.id.tv_size)
    TextView mTvSize;
    @BindView(R.id.ll_fault_code_table)
    LinearLayout mLlFaultCodeTable;
    @BindView(R.id.ll_clear_cache)
    LinearLayout mLlClearCache;
    @BindView(R.id.ll_update)
    LinearLayout mLlUpdate;
    @BindView(R.id.ll_drop_out)
    LinearLayout mLlDropOut;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    private NotificationManager notificationManager;
    /**
     * Time captured when the fault code refresh starts; onEvent subtracts it from the current time
     * to get the request duration for the operation log.
     */
    private String faultcode_succesStime;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initCustomView();
        initCustomEvent();
        initForceUpdate(getIntent());
    }

    @Override
    public SettingPresenter obtainPresenter() {
        return new SettingPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Sums the sizes of task packages whose deadline is earlier than now and shows the total; with
     * expired sizes "12.5" and "3" the label reads "15.5 MB". CleanUp calls it again so the label
     * refreshes after deletion.
     */
    private void initCustomView() {
        double expiredSizeMb = 0;
        List<TaskPackageBean> pkg = SQLite.select().from(TaskPackageBean.class).queryList();
        for (int i = 0; i < pkg.size(); i++) {
            try {
                // Compares both times as stamps parsed by TimeUtil; a package whose deadline can't
                // be parsed is skipped by the catch and adds nothing to the total.
                if (TimeUtil.dateToStamp(pkg.get(i).getDeadline()) < TimeUtil.dateToStamp(TimeUtil.Time())) {

                    expiredSizeMb += Double.valueOf(pkg.get(i).getFileSize());
                    Log.d("initCustomView: ", "" + Double.valueOf(pkg.get(i).getFileSize()));
                    Log.d("initCustomView: ", "" + pkg.get(i).getFileSize());


                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        mTitle.setText(R.string.setting_tv);
        mTvSize.setText(expiredSizeMb + " MB");
        mTvbanben.setText("V" + DeviceUtils.getVersionName(this));
    }

    private void initCustomEvent() {
        // Each button's clicks are debounced by DEBOUNCE_TIME, delivered on the main thread and
        // disposed with the lifecycle, so a quick double tap fires only once.
        RxView.clicks(mIvBack)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(o -> finish());

        RxView.clicks(mLlDropOut)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(o -> creatDialog());
        RxView.clicks(mLlClearCache)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(o -> {
                    clearCache();

                });
        RxView.clicks(mLlUpdate)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(o -> {

                    AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
                    addOperationLogBean.setFunctionId("updateVersion");
                    addOperationLogBean.save();
                    //检查更新
                    checkUpdate();
                });
        RxView.clicks(mLlFaultCodeTable)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(o -> {
                    // Sets onEvent as the presenter's result callback before the query is sent,
                    // and stores the start time for the duration that onEvent logs.
                    mPresenter.setResultEmitListener(this::onEvent);
                    mPresenter.querySynchronizationWhiteList();
                    faultcode_succesStime = TimeUtil.Time();
                    showLoading();
                });
        RxView.clicks(llFeedback)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(o -> {
                    startActivity(new Intent(this, Feedback1Activity.class));

                });

    }


    @Receive("FAULTCODE_SUCCESS")
    public void onEvent(BaseReponse<List<FaultCodeBean>> codeBaseReponse) {
        if ("200".equals(codeBaseReponse.getCode())) {
            Log.d("onEvent: ", "" + codeBaseReponse.getData().size());
            // Reads a single row only to test whether the table holds anything, and clears it so
            // that old codes don't survive alongside the new list.
            FaultCodeBean existingFaultCode = SQLite.select().from(FaultCodeBean.class).querySingle();
            if (existingFaultCode != null) {

                SQLite.delete().from(FaultCodeBean.class).execute();
            }
            // Saves every received bean in a single DBFlow transaction on the DataBase database.
            FlowManager.getDatabase(DataBase.class).executeTransaction(new ProcessModelTransaction.Builder<>(BaseModel::save).addAll(codeBaseReponse.getData()).build());
            ToastUtils.showToast(codeBaseReponse.getMessage());
            hideLoading();
            int InterfaceTime = 0;
            try {
                // Elapsed time is the difference of the two parsed stamps, cast to int; if parsing
                // fails, the logged value stays 0.
                InterfaceTime = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(faultcode_succesStime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
            addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());
            addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());
            addOperationLogBean.setLogName("更新故障代码表");
            addOperationLogBean.setFunctionId("updateGzdm");
            addOperationLogBean.setCreateTime(TimeUtil.Time());
            addOperationLogBean.setInterfaceTime(InterfaceTime + "");
            addOperationLogBean.save();
        } else {
            ToastUtils.showToast(codeBaseReponse.getMessage());
            hideLoading();
        }
    }

    /**
     * Shows the logout confirmation. Confirming logs the action, clears the "user" preferences,
     * unbinds the push account, emits the "TUICHU" event, opens LoginActivity, sets the connect
     * status to "SCAN" and finishes this screen.
     */
    protected void creatDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(SettingActivity.this);

        b.setMessage(getString(R.string.logout_msg));
        b.setTitle(getString(R.string.prompt));
        b.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
                addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());
                addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());
                addOperationLogBean.setLogName("退出登录");
                addOperationLogBean.setCreateTime(TimeUtil.Time());
                addOperationLogBean.setInterfaceTime(TimeUtil.Time() + "");
                addOperationLogBean.setFunctionId("logout");
                addOperationLogBean.save();
                // commit() writes the cleared preferences synchronously, so they are empty before
                // LoginActivity starts.
                SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                editor.commit();
                dialog.dismiss();
                // The unbind result is only logged, and logout goes on whether it succeeds or
                // fails.
                PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        Log.d(TAG, "unbindonSuccess: ");
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                        Log.d(TAG, "unbindonFailed: ");
                    }
                });
                Apollo.emit("TUICHU");
                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                startActivity(intent);
                EleConnectStatus.getInstance().setConnectStatus("SCAN");
                finish();
            }
        });
        b.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        b.create().show();
    }


    /**
     * Asks for confirmation before CleanUp runs; the current time is passed in so CleanUp can log
     * how long the cleanup took.
     */
    protected void clearCache() {
        AlertDialog.Builder b = new AlertDialog.Builder(SettingActivity.this);
        b.setMessage(getString(R.string.clear_cache));
        b.setTitle(getString(R.string.prompt));
        b.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CleanUp(TimeUtil.Time());
                dialog.dismiss();
            }
        });
        b.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        b.create().show();
    }

    /**
     * False when the server marks the update as forced; it is then read by update() and
     * initDownloadManager() to block dismissal and to close the app once the update begins.
     */
    private boolean updateCancellable = true;

    protected void update(String url, final String version) {

        AlertDialog.Builder b = new AlertDialog.Builder(SettingActivity.this);

        b.setMessage(getString(R.string.update));
        b.setTitle(getString(R.string.prompt));
        b.setCancelable(updateCancellable);
        b.setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
            String innerUrl = url;
            AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
            addOperationLogBean.setLogName("版本更新");
            addOperationLogBean.setFunctionId("updateVersion");
            addOperationLogBean.save();
            dialog.dismiss();
            if (checkUrlIsApk(innerUrl)) {
                initDownloadManager(innerUrl, version);
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                if (!innerUrl.toLowerCase().startsWith("http://") && !url.toLowerCase().startsWith("https://")) {
                    innerUrl = "http://" + innerUrl;
                }
                try {
                    Log.d(TAG, "update: innerUr: " + innerUrl);
                    intent.setData(Uri.parse(innerUrl));
                    // Checks for an activity that can handle the intent before starting it, so
                    // that a missing handler shows the toast instead of throwing.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                        // For a forced update, the app closes as soon as the download page opens.
                        if (!updateCancellable) {
                            MainApplication.finishApp();
                        }
                    } else {
                        ToastUtils.showToast("下载链接错误");
                    }
                } catch (Exception e) {
                    ToastUtils.showToast("下载链接错误");
                    e.printStackTrace();
                }
            }
        });
        // The cancel button is only added when the update is optional.
        if (updateCancellable) {
            b.setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
        }
        b.create().show();
    }

    /**
     * A case-insensitive ".apk" suffix test; null yields false, so a null URL goes down the
     * browser path.
     */
    private boolean checkUrlIsApk(String url) {
        if (url != null) {
            return url.toLowerCase().endsWith(".apk");
        }
        return false;
    }


    /**
     * Deletes every task package whose deadline is earlier than now, together with its unpacked
     * directory and its ".zip" file, then logs the elapsed time since the given start and
     * refreshes the size label.
     */
    private void CleanUp(String time) {
        List<TaskPackageBean> pkg = SQLite.select().from(TaskPackageBean.class).queryList();
        for (int i = 0; i < pkg.size(); i++) {
            try {
                if (TimeUtil.dateToStamp(pkg.get(i).getDeadline()) < TimeUtil.dateToStamp(TimeUtil.Time())) {
                    // Deletes by deadline value, so every package sharing this deadline is removed
                    // at once.
                    SQLite.delete(TaskPackageBean.class).where(TaskPackageBean_Table.deadline.eq(pkg.get(i).getDeadline())).execute();
                    // Every ParamsBean row is deleted each time an expired package is found.
                    SQLite.delete(ParamsBean.class).execute();
                    File file1 = new File(pkg.get(i).getFilePath());
                    File file2 = new File(pkg.get(i).getFilePath() + ".zip");
                    deleteDirWithFile(file1);
                    file2.delete();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        int InterfaceTime = 0;
        try {
            // Duration since the time that clearCache passed in; it stays 0 if either stamp fails
            // to parse.
            InterfaceTime = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
        addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());
        addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());
        addOperationLogBean.setLogName("清除缓存");
        addOperationLogBean.setFunctionId("cleanBuffer");
        addOperationLogBean.setCreateTime(TimeUtil.Time());
        addOperationLogBean.setInterfaceTime(InterfaceTime + "");
        addOperationLogBean.save();
        ToastUtils.showToast("缓存清理成功！");
        // Recomputes the expired size, which after deletion normally drops to "0.0 MB".
        initCustomView();

    }

    /**
     * Deletes a directory tree depth first: files are removed, subdirectories recurse, and the
     * directory itself is deleted last, once it is empty. Null, missing or non-directory arguments
     * return without doing anything.
     */
    public static void deleteDirWithFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWithFile(file); // 递规的方式删除文件夹
        }
        dir.delete();// 删除目录本身
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    /**
     * Reads the "forceUpdate", "downloadUrl" and "appVersion" extras, and shows the update dialog
     * only when "forceUpdate" is non-empty.
     */
    protected void initForceUpdate(Intent intent) {
        String forceUpdate = intent.getStringExtra("forceUpdate");
        String downloadUrl = intent.getStringExtra("downloadUrl");
        String version = intent.getStringExtra("appVersion");

        if (!StringUtil.isNullOrEmpty(forceUpdate)) {
            initForceUpdate(forceUpdate, downloadUrl, version);
        }
    }

    protected void initForceUpdate(String forceUpdate, final String downloadUrl, final String version) {
        // Only the value "1" makes the update mandatory; anything else, including null, leaves it
        // cancellable. This must run before update() builds the dialog.
        updateCancellable = !"1".equals(forceUpdate);
        AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
        addOperationLogBean.setFunctionId("updateVersion");
        addOperationLogBean.save();
        update(downloadUrl, version);
    }

    /**
     * Queues the APK download into the public Downloads folder, named after the version, with a
     * notification that stays after completion; a forced update closes the app right after
     * queuing. A parse or request error shows the link-error toast.
     */
    protected void initDownloadManager(String url, String version) {
        DownloadManager dManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "smec-connect" + version + ".apk");
            request.setDescription("联梯新版本下载");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType("application/vnd.android.package-archive");
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            dManager.enqueue(request);
            if (!updateCancellable) {
                MainApplication.finishApp();
            }
        } catch (NullPointerException | IllegalArgumentException e) {
            e.printStackTrace();
            ToastUtils.showToast("下载链接错误");
        }
    }


    /**
     * Shows the loading dialog and asks the presenter for version info; the reply arrives in
     * onCheckUpdateSuccess or onCheckUpdateError, and both hide the dialog.
     */
    protected void checkUpdate() {
        showLoading();
        mPresenter.checkUpdate();
    }

    @Receive("CHECKUPDATE_SUCCESS")
    public void onCheckUpdateSuccess(BaseReponse<CheckUpdateBean> checkUpdateBeanBaseReponse) {
        if ("200".equals(checkUpdateBeanBaseReponse.getCode())) {
            if (compareVersion(checkUpdateBeanBaseReponse.getData().getVersionId(), DeviceUtils.getVersionName(this)) <= 0) {
                ToastUtils.showToast(getString(R.string.already_last));

            } else {
                initForceUpdate(checkUpdateBeanBaseReponse.getData().getIsUpdate(), checkUpdateBeanBaseReponse.getData().getDownloadUrl(), checkUpdateBeanBaseReponse.getData().getVersionId());
            }
        }
        hideLoading();
    }

    /**
     * Compares dotted versions part by part, treating missing parts as "0": "1.10" against "1.9"
     * compares 10 with 9 and returns a positive value, and "1.2" against "1.2.0" returns 0.
     */
    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i].trim() : "0";
            String sb = i < pb.length ? pb[i].trim() : "0";
            int c;
            try {
                // Numeric parts compare as integers; if either part is not a number, the pair
                // falls back to string order, so "1a" sorts before "1b".
                c = Integer.valueOf(sa).compareTo(Integer.valueOf(sb));
            } catch (NumberFormatException e) {
                c = sa.compareTo(sb);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    @Receive("CHECKUPDATE_ERROR")
    public void onCheckUpdateError() {
        hideLoading();
    }


    @Override
    public void showLoading() {
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        progressHUD.show();
    }


    @Override
    public void hideLoading() {
        progressHUD.dismiss();
    }
}
