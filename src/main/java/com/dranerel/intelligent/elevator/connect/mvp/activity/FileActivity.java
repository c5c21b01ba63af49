/*
 * Hosts three file screens as fragments in one container and switches between them with three
 * radio-button tabs, keeping a single key for the visible one. On creation it reads intent extras;
 * when the type extra is "chuanshu" it starts downloading every URL in listUrl and jumps to tab 2,
 * while "xiazaianniu" only jumps there. Each download is tracked by a TransmissionBean row whose
 * status moves from wait to download, then to success or error, and a successful one also records
 * a LocalFolderBean row and an AddOperationLogBean entry. Apollo events named FANHUI, GONE,
 * VISIBLE and CHUANSHU close the screen, hide or show the tabs, or switch to tab 2.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.minedex.art.mvp.BaseActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.lorsalix.apollo.core.Apollo;
import com.lorsalix.apollo.core.annotations.Receive;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TransmissionBean;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.ClouddiskFragment;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.FolderFragment;
import com.dranerel.intelligent.elevator.connect.mvp.fragment.TransmissionFragment;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.FilePresenter;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.DownloadUtil;
import com.dranerel.intelligent.elevator.connect.util.MD5Util;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.utils.ArtUtils;

public class FileActivity extends BaseActivity<FilePresenter> {


    FrameLayout mFragment;
    RadioButton mBtnYunpan;
    RadioButton mBtnWenjianjia;
    RadioButton mBtnChuanshu;
    RadioGroup mRadioGroup;

    /**
     * Maps tab keys 0, 1 and 2 to the cloud disk, folder and transmission fragments;
     * toggleFragment shows the one whose key equals mCurFragmentKey.
     */
    private SparseArray<Fragment> map;
    private FragmentManager mFragmentManager;
    /**
     * Key of the fragment currently shown; it starts at 0 in initCustomView and changes only in
     * toggleFragment.
     */
    private int mCurFragmentKey;

    private ClouddiskFragment clouddiskFragment;
    private FolderFragment folderFragment;
    private TransmissionFragment transmissionFragment;
    private String type = "";
    private String id;
    private String smecno;
    /**
     * Download URLs and their display names, read from the intent; entries at the same index
     * belong together.
     */
    private List<String> listUrl = new ArrayList<>();
    private List<String> listName = new ArrayList<>();
    private String smecnotype;
    private String downloadtime;
    private String filetype = "";
    private String taskNumber;

    private String stepCode;
    private String stepName;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_file;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Extras are read before the views and tab listeners are set up, because initCustomEvent
        // branches on type and may start downloads from listUrl, listName and id.
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        smecno = getIntent().getStringExtra("smecno");
        smecnotype = getIntent().getStringExtra("smecnotype");
        listUrl = getIntent().getStringArrayListExtra("listUrl");
        listName = getIntent().getStringArrayListExtra("listName");

        initCustomView();
        initCustomEvent();
    }

    @Override
    public FilePresenter obtainPresenter() {
        return new FilePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    private void initCustomView() {
        map = new SparseArray<Fragment>();
        clouddiskFragment = new ClouddiskFragment();
        folderFragment = new FolderFragment();
        transmissionFragment = new TransmissionFragment();
        map.put(0, clouddiskFragment);
        map.put(1, folderFragment);
        map.put(2, transmissionFragment);
        mCurFragmentKey = 0;
        mFragmentManager = getSupportFragmentManager();
        // All three fragments are added once in one transaction and only key 0 is shown; later tab
        // changes just show and hide them, so none is recreated when switching.
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (int i = 0; i < map.size(); i++) {
            Fragment f = map.valueAt(i);
            ft.add(R.id.fragment, f);
            if (mCurFragmentKey == map.keyAt(i)) {
                ft.show(f);
            } else {
                ft.hide(f);
            }
        }
        ft.commit();
    }

    /**
     * Starts one download per URL, pairing url.get(i) with listNane.get(i), so listNane needs at
     * least as many entries as url. For each entry a TransmissionBean is saved with status "wait"
     * before the request starts, and the listener below keeps updating and saving that same
     * object. The id is stored on the transmission and local-folder rows as a string, e.g. id 42
     * becomes "42".
     */
    public void download(List<String> url, long id, List<String> listNane) {
        for (int i = 0; i < url.size(); i++) {
            // The start time lives in a field that each iteration overwrites. The callbacks read
            // a per-iteration copy of it.
            downloadtime = TimeUtil.Time();
            final String startTime = downloadtime;
            Log.d("downloadurl: ", url.get(i));
            TransmissionBean transmissionBean = new TransmissionBean();
            transmissionBean.setFileName(listNane.get(i));
            transmissionBean.setPage(url.get(i));
            transmissionBean.setTypes("xiazai");
            transmissionBean.setDownloadStatus("wait");
            transmissionBean.setFuID(String.valueOf(id));
            transmissionBean.setChengXuFile(true);
            transmissionBean.setFiletype(filetype);
            transmissionBean.save();

            // The loop counter is copied into an effectively final local so the anonymous listener
            // can read this iteration's index later.
            int index = i;
            DownloadUtil.get().download(url.get(index), HttpApi.LuJing, url.get(index), 1, new DownloadUtil.OnDownloadListener() {
                // fileName1 and size1 start as empty and null and are filled by onDownloadFile;
                // the progress and failure callbacks fall back to the name from listNane while
                // fileName1 is still empty.
                private String fileName1 = "";
                private String size1;

                @Override
                public void onDownloadSuccess(File file, String fileName, String size) {
                    Log.d("onDownloadSuccess: ", fileName1 + "");
                    transmissionBean.setFileName(fileName1);
                    transmissionBean.setFileSize(size1);
                    transmissionBean.setFiletype(filetype);
                    transmissionBean.setDownloadStatus("success");
                    transmissionBean.save();
                    // The local path is the download directory plus the reported file name, e.g.
                    // directory D and name x.txt give D/x.txt; this path is also hashed for the
                    // log entry below.
                    String path = HttpApi.LuJing + "/" + fileName1;
                    List<LocalFolderBean> localFoldername;
                    // Looks for existing local-folder rows with the same name, the same parent id
                    // and the current user id.
                    localFoldername = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.fileName.eq(fileName1), LocalFolderBean_Table.pfileId.eq(String.valueOf(id)), LocalFolderBean_Table.user.eq("" + UserStorage.getInstance().getUser().getManagerInfo().getUserId())).queryList();

                    LocalFolderBean localFolderBean = new LocalFolderBean();
                    // With no match a new row is saved; with a match the old rows are deleted
                    // first and then an identical new row is saved, so the entry gets a fresh
                    // creation date instead of a duplicate. Both branches emit XIAZAI_SUCCESS
                    // after saving.
                    if (localFoldername.size() <= 0) {
                        localFolderBean.setFileName(fileName1);
                        localFolderBean.setFileType(filetype);
                        localFolderBean.setPfileId(String.valueOf(id));
                        localFolderBean.setPage(path);
                        localFolderBean.setUser("" + UserStorage.getInstance().getUser().getManagerInfo().getUserId());
                        localFolderBean.setPageSize(size1);
                        localFolderBean.setCreationDate(TimeUtil.Time());
                        localFolderBean.save();
                        Apollo.emit("XIAZAI_SUCCESS");
                    } else {
                        SQLite.delete(LocalFolderBean.class).where(LocalFolderBean_Table.fileName.eq(fileName1), LocalFolderBean_Table.pfileId.eq(String.valueOf(id)), LocalFolderBean_Table.user.eq("" + UserStorage.getInstance().getUser().getManagerInfo().getUserId())).execute();
                        localFolderBean.setFileName(fileName1);
                        localFolderBean.setFileType(filetype);
                        localFolderBean.setPfileId(String.valueOf(id));
                        localFolderBean.setPage(path);
                        localFolderBean.setUser("" + UserStorage.getInstance().getUser().getManagerInfo().getUserId());
                        localFolderBean.setPageSize(size1);
                        localFolderBean.setCreationDate(TimeUtil.Time());
                        localFolderBean.save();
                        Apollo.emit("XIAZAI_SUCCESS");
                    }
                    int InterfaceTime = 0;
                    try {
                        // Elapsed time is the difference of the two parsed timestamps cast to int,
                        // e.g. stamps 1000500 and 1000000 give 500; if either fails to parse, the
                        // value stays 0.
                        InterfaceTime = (int) (TimeUtil.dateToStamp(TimeUtil.Time()) - TimeUtil.dateToStamp(startTime));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The log entry records the current user, the contract values from the intent,
                    // the start time, the elapsed time and, as the response type, the file name
                    // followed by a comma and the MD5 of the downloaded file.
                    AddOperationLogBean addOperationLogBean = new AddOperationLogBean();
                    addOperationLogBean.setJobNo(UserStorage.getInstance().getUser().getManagerInfo().getUserId());
                    addOperationLogBean.setName(UserStorage.getInstance().getUser().getManagerInfo().getUserName());
                    addOperationLogBean.setLogName("申请程序");
                    addOperationLogBean.setEleContractNo(smecno);
                    addOperationLogBean.setFunctionId("applyHex");
                    addOperationLogBean.setContractGetway(smecnotype);
                    addOperationLogBean.setCreateTime(startTime);
                    addOperationLogBean.setInterfaceTime(InterfaceTime + "");
                    addOperationLogBean.setResponseType(listNane.get(index) + "," + MD5Util.md5BleFile(path));
                    addOperationLogBean.setRequestType("" + listNane.get(index));

                    addOperationLogBean.setTaskNo(taskNumber);
                    addOperationLogBean.setTaskStepNo(stepCode);
                    addOperationLogBean.setTaskName(stepName);
                    addOperationLogBean.save();
                }

                @Override
                public void onDownloading(int progress, String fileName, String size) {
                    Log.d("onDownloading: ", progress + fileName + size);
                    transmissionBean.setFiletype(filetype);
                    if (!fileName1.equals("")) {
                        transmissionBean.setFileName(fileName1);
                    } else {
                        transmissionBean.setFileName(listNane.get(index));
                    }
                    transmissionBean.setFileSize(size1);
                    transmissionBean.setPage(url.get(index));
                    transmissionBean.setDownloadStatus("download");
                    // Each progress report is stored at once, so the transmission row holds the
                    // latest value passed to this callback.
                    transmissionBean.setSchedule(progress);
                    transmissionBean.save();
                }

                @Override
                public void onDownloadFailed(Exception e, String fileName, String size) {
                    Log.d("onDownloading: ", e.getMessage() + "%。。。。");

                    if (!fileName1.equals("")) {
                        transmissionBean.setFileName(fileName1);
                    } else {
                        transmissionBean.setFileName(listNane.get(index));
                    }
                    transmissionBean.setFileSize(size1);
                    transmissionBean.setPage(url.get(index));
                    transmissionBean.setFiletype(filetype);
                    transmissionBean.setChengXuFile(true);
                    // A failure marks the row "error" and emits XIAZAI_ERROR; no local-folder row
                    // or log entry is written for it.
                    transmissionBean.setDownloadStatus("error");
                    transmissionBean.save();
                    Apollo.emit("XIAZAI_ERROR");
                }


                @Override
                public void onDownloadFile(String fileName, String size) {
                    // Only this callback sets the name and size used by the others, so the success
                    // and progress rows carry those values only after it has run.
                    fileName1 = fileName;
                    size1 = size;
                }


            });

        }
    }


    private void initCustomEvent() {

        // A missing type becomes "2", which matches neither branch below, so the activity stays on
        // tab 0 and starts no download.
        if (type == null) {
            type = "2";
        }
        if (type.equals("chuanshu")) {
            Log.d("initCustomEvent: ", id);
            Log.d("initCustomEvent: ", listUrl + "");
            Log.d("initCustomEvent: ", listName + "");
            Log.d("initCustomEvent: ", smecno + "");
            Log.d("initCustomEvent: ", smecnotype + "");
            // id must be a decimal integer string here, since Integer.parseInt throws otherwise;
            // the downloads are started before the view switches to tab 2.
            download(listUrl, Integer.parseInt(id), listName);
            toggleFragment(2);
            // Checking the radio button keeps the tab row in step with the fragment that was
            // toggled in code.
            mBtnChuanshu.setChecked(true);
        } else if (type.equals("xiazaianniu")) {
            toggleFragment(2);
            mBtnChuanshu.setChecked(true);
        }
        // Each tab click is debounced by DEBOUNCE_TIME milliseconds and handled on the main
        // thread. AutoDispose ends the subscription with the activity's lifecycle.
        RxView.clicks(mBtnYunpan)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME.intValue(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(o -> {
                    // Each handler switches the fragment and then checks its button;
                    // toggleFragment ignores a click on the tab already shown.
                    toggleFragment(0);
                    mBtnYunpan.setChecked(true);
                });
        RxView.clicks(mBtnWenjianjia)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME.intValue(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(o -> {
                    toggleFragment(1);
                    mBtnWenjianjia.setChecked(true);
                });
        RxView.clicks(mBtnChuanshu)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME.intValue(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(o -> {
                    toggleFragment(2);
                    mBtnChuanshu.setChecked(true);
                });


    }

    /**
     * Receiving FANHUI closes this screen.
     */
    @Receive("FANHUI")
    public void onEvent() {
        finish();
    }
    /**
     * GONE and VISIBLE hide or show only the tab row; the current fragment stays as it is.
     */
    @Receive("GONE")
    public void onEvent1() {
        mRadioGroup.setVisibility(View.GONE);
    }

    @Receive("VISIBLE")
    public void onEvent2() {
        mRadioGroup.setVisibility(View.VISIBLE);
    }
    /**
     * CHUANSHU performs the same switch as the third tab's click handler.
     */
    @Receive("CHUANSHU")
    public void onEvent3() {
        toggleFragment(2);
        mBtnChuanshu.setChecked(true);
    }

    /**
     * Does nothing when key is already shown; otherwise records it and, in one transaction, shows
     * the fragment stored under key and hides the other two. A key with no fragment in map hides
     * all three.
     */
    private void toggleFragment(int key) {
        if (mCurFragmentKey == key) {
            return;
        }
        mCurFragmentKey = key;
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (int i = 0; i < map.size(); i++) {
            Fragment f = map.valueAt(i);
            if (mCurFragmentKey == map.keyAt(i)) {
                ft.show(f);
            } else {
                ft.hide(f);
            }
        }
        ft.commit();
    }
}
