/*
 * Lets the user browse a per-user folder tree kept in the local LocalFolderBean table, pick a
 * destination folder, and on confirm either start downloads into it or pass the folder id and the
 * data received by intent to another screen chosen by the "name" extra. initCustomView lists the
 * rows whose pfileId equals the current folder, and tapping a row descends into it by pushing onto
 * idList and nameList, which the back button pops. The search box and the sort popup rebuild the
 * adapter over localFolderBeans. For downloads the presenter's answer arrives as the
 * "DOWNLOADFILE" event; onEvent records a TransmissionBean per file, downloads into
 * HttpApi.LuJing, and on success inserts a LocalFolderBean and emits "UPDETAFILES". onDestroy
 * emits "CHUANSHU" once a download was requested.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.minedex.art.mvp.BaseActivity;
import com.minedex.art.network.BaseReponse;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lorsalix.apollo.core.Apollo;
import com.lorsalix.apollo.core.annotations.Receive;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.LocalPathAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ControlAlertRecordBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ControlSolveRecordBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.DownloadBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultMaintainRecordBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultManageRecordBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TransmissionBean;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.LocalPathPresenter;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.DownloadUtil;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.utils.ArtUtils;

/**
 * mPresenter, used by the confirm handler for downloads, is the LocalPathPresenter built in
 * obtainPresenter.
 */
public class LocalPathActivity extends BaseActivity<LocalPathPresenter> {

    /**
     * List of the current folder's rows; every reload, sort or search gives it a new layout
     * manager and a new adapter instead of updating the old one.
     */
    RecyclerView mRvclouddisk;
    LinearLayout mLl;
    /**
     * Made visible by initCustomView when the current folder has no rows, and hidden when it has
     * some.
     */
    TextView mTvnofile;
    /**
     * Opens LoclAddFolderActivity with the current pfileId; the new folder shows up on return
     * because onStart reloads the listing.
     */
    TextView mTvNewfile;
    /**
     * Confirm button; its debounced click runs the switch on type in initCustomEvent.
     */
    TextView mTvQueren;
    @BindView(R.id.tv_lujing)
    TextView tv_lujing;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.title)
    TextView mTitle;
    private LocalPathAdapter localPathAdapter;
    /**
     * Id of the folder being viewed and the destination handed on at confirm; it starts at "0", so
     * the first query lists rows whose pfileId is "0".
     */
    private String pfileId = "0";
    /**
     * Title of the folder being viewed, set from the clicked row's file name when descending.
     */
    private String name = "选择路径";
    /**
     * Ids from the "stringList" extra, sent unchanged to the presenter's downloadFileRelation when
     * type is "xiazai".
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * Scratch list in onEvent holding the repeat numbers of same-named rows so their maximum can
     * be found.
     */
    private List<Integer> RepeatNo = new ArrayList<>();
    /**
     * Rows currently listed; the click handlers index it by the adapter position tag, so it must
     * hold the same rows, in the same order, as the adapter that raised the click.
     */
    private List<LocalFolderBean> localFolderBeans = new ArrayList<>();
    /**
     * Navigation stack of parent ids: each descent pushes the pfileId of the folder being left,
     * and back pops it into pfileId. Example: from root "0" open folder A (id 5), then B (id 9):
     * idList is ["0","5"], nameList is ["A","B"]; back gives pfileId "5", title "A"; back again
     * gives "0" and the default title; back once more finishes.
     */
    private List<String> idList = new ArrayList<>();
    /**
     * Names of the folders entered, parallel to idList; the last entry is the title restored on
     * back.
     */
    private List<String> nameList = new ArrayList<>();
    /**
     * Reused result list for the search box; cleared at the start of every search.
     */
    private List<LocalFolderBean> searchResults = new ArrayList<>();
    /**
     * Read by onDestroy to decide whether to emit "CHUANSHU".
     */
    private String download = "0"; //判断是否已发起下载 1是已经下载 0是没有下载
    /**
     * Taken from the "name" extra and used as the switch key on confirm; switching on a null
     * String throws NullPointerException, so callers must supply it.
     */
    private String type;
    /**
     * From the "miaoshu" extra; only forwarded to SaveDocumentActivity in the "shizhong" case.
     */
    private String miaoshu = "0";
    private List<ControlSolveRecordBean> controlSolveRecordBeans = new ArrayList<>();
    private List<ControlAlertRecordBean> controlAlertRecordBeans = new ArrayList<>();
    private List<FaultManageRecordBean> faultManageRecordBeanss = new ArrayList<>();
    private List<FaultMaintainRecordBean> faultMaintainRecordBeans = new ArrayList<>();
    //统计数据
    private String quanbu;
    /**
     * From the "duandizhi" extra; forwarded only in the "neicun" case.
     */
    private String duandizhi;
    /**
     * From the "nameList" extra; forwarded as "shuJunameList" in the "tongjishuju" case.
     */
    private List<String> shuJunameList;
    @BindView(R.id.shaixuan)
    ImageView mShaixuan;
    @BindView(R.id.et_search_for)
    EditText mEtSearchFor;
    /**
     * Forwarded with shuJunameList in the "tongjishuju" case.
     */
    private List<String> frequencyList;
    /**
     * These three lists are forwarded only in the "loucengyuzhibiao" case.
     */
    private List<String> stringTongBuCeng;
    private List<String> stringLouCengWeiZhi;
    private List<String> stringKaiMenWeiZhi;
    @Override
    protected void onStart() {
        // Reloads the listing whenever the screen becomes visible again, which is how rows saved
        // by other screens appear on return.
        super.onStart();
        initCustomView();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout resource for this screen, returned for the base class to use.
        return R.layout.activity_localpath;
    }

    /**
     * Request code passed with the storage permission request.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Checks only the write permission; if it is not granted, both the read and the write
     * permission are requested together.
     */
    public static void verifyStoragePermissions(Activity activity) {

        // Check if we have write permission
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * Closes this screen when another part of the app emits the "SetTime" event through Apollo.
     */
    @Receive("SetTime")
    public void onEvent1() {
         finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getStringArrayListExtra and getSerializableExtra return null for a missing key, so each
        // of these fields can be null when the caller omitted it; nulls are forwarded as they are
        // at confirm.
        stringList = getIntent().getStringArrayListExtra("stringList");
        miaoshu = getIntent().getStringExtra("miaoshu");
        type = getIntent().getStringExtra("name");
        quanbu = getIntent().getStringExtra("quanbu");
        duandizhi = getIntent().getStringExtra("duandizhi");
        shuJunameList = getIntent().getStringArrayListExtra("nameList");
        frequencyList = getIntent().getStringArrayListExtra("frequencyList");

        stringTongBuCeng = getIntent().getStringArrayListExtra("StringTongBuCeng");
        stringLouCengWeiZhi = getIntent().getStringArrayListExtra("stringLouCengWeiZhi");
        stringKaiMenWeiZhi = getIntent().getStringArrayListExtra("stringKaiMenWeiZhi");

        // Unchecked casts: the extras must really be lists of FaultCodeBean, or a
        // ClassCastException surfaces later where elements are used.
        kongzhishihsi = (List<FaultCodeBean>) getIntent().getSerializableExtra("kongzhishihsi");
        kongzhilishi = (List<FaultCodeBean>) getIntent().getSerializableExtra("kongzhilishi");
        guanlishihsi = (List<FaultCodeBean>) getIntent().getSerializableExtra("guanlishihsi");
        bianyidizhi = getIntent().getStringArrayListExtra("bianyidizhi");
        TVList = getIntent().getStringArrayListExtra("TVList");
        // The listing is built before the listeners are attached; the permission request below
        // does not wait for an answer, so it blocks neither step.
        initCustomView();
        initCustomEvent();
        // 这里检查手机是否需要授权
        verifyStoragePermissions(this);
    }
    /**
     * Fault code lists read in initData and forwarded only in the "guzhangdaima" case.
     */
    private List<FaultCodeBean> guanlishihsi;
    private  List<FaultCodeBean>  kongzhishihsi;
    private  List<FaultCodeBean>  kongzhilishi;
    /**
     * Read in initData and forwarded with duandizhi in the "neicun" case.
     */
    private  List<String>  bianyidizhi;
    private  List<String>  TVList;
    /**
     * Attaches every listener once: back navigation, new folder, sort popup, confirm, and search.
     */
    private void initCustomEvent() {
        mIvBack.setOnClickListener(view -> {
            // Back goes up one folder while the stack is non-empty, and closes the screen at the
            // root.
            if (idList.size() > 0){
                nameList.remove(nameList.size()-1);
                pfileId = idList.get(idList.size()-1);
                // Reloads with the popped parent id; initCustomView resets the title, so the title
                // is set again just below.
                initCustomView();
                // List.remove(Object) drops the first entry equal to that id, which is the last
                // entry as long as the id occurs once in idList.
                idList.remove(idList.get(idList.size()-1));
                // When nameList is now empty the user is back at the first folder, so the default
                // title text is shown.
                if (nameList.size()!=0) {
                    name = nameList.get(nameList.size() - 1);
                    mTitle.setText(name);
                } else {
                    mTitle.setText("选择路径");
                }
            }else {
                finish();
            }
        });
        mTvNewfile.setOnClickListener(view -> {
            // The extra key is spelled "pfileld" here, so the receiving screen must read it under
            // that exact key.
            startActivity(new Intent(this, LoclAddFolderActivity.class).putExtra("pfileld",pfileId));
        });
        mShaixuan.setOnClickListener(view -> {
            // Anchors the sort popup below the filter icon.
            showPopupWindow(view);
        });
        //点击确定 触发修改的信息
        RxView.clicks(mTvQueren).debounce(SystemConstant.RxConstant.DEBOUNCE_TIME.intValue(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(o -> {
                    Log.d("initCustomEvent: ",type);
                    // Clicks closer together than DEBOUNCE_TIME collapse into one. Every branch
                    // except "xiazai" passes the chosen pfileId onward as the destination; a type
                    // with no matching case does nothing.
                    switch (type) {
                        case "xiazai":
                            // The flag is set before the request so that onDestroy still emits
                            // "CHUANSHU" even if the screen closes before the answer arrives; the
                            // answer comes back as the "DOWNLOADFILE" event handled in onEvent.
                            download = "1";
                            mPresenter.downloadFileRelation(stringList);
                            break;
                        case "shizhong":
                            // fileName is re-read from this screen's own intent and forwarded
                            // along with the destination and the fixed type "time".
                            startActivity(new Intent(this, SaveDocumentActivity.class).putExtra("miaoshu", miaoshu)
                                    .putExtra("fileName", getIntent().getStringExtra("fileName"))
                                    .putExtra("pfileId", pfileId)
                                    .putExtra("type", "time")
                            );
                            break;
                        case "tongjishuju":
                            // The casts to ArrayList hold because getStringArrayListExtra returns
                            // ArrayList, and a null list passes through the cast unchanged.
                            startActivity(new Intent(this, StatisticalSDataSavingActivity.class)
                                    .putExtra("pfileId", pfileId)
                                    .putExtra("type", type)
                                    .putExtra("quanbu", quanbu)
                                    .putStringArrayListExtra("shuJunameList",(ArrayList<String>)shuJunameList)
                                    .putStringArrayListExtra("frequencyList",(ArrayList<String>) frequencyList)
                            );
                            break;
                        case "loucengyuzhibiao":
                            startActivity(new Intent(this, StatisticalSDataSavingActivity.class)
                                    .putExtra("pfileId", pfileId)
                                    .putExtra("type", type)
                                    .putStringArrayListExtra("stringTongBuCeng",(ArrayList<String>)stringTongBuCeng)
                                    .putStringArrayListExtra("stringLouCengWeiZhi",(ArrayList<String>)stringLouCengWeiZhi)
                                    .putStringArrayListExtra("stringKaiMenWeiZhi",(ArrayList<String>)stringKaiMenWeiZhi)
                            );
                            break;
                        case "neicun":
                            startActivity(new Intent(this, StatisticalSDataSavingActivity.class)
                                    .putExtra("pfileId", pfileId)
                                    .putExtra("type", type)
                                    .putExtra("duandizhi", duandizhi)
                                    .putStringArrayListExtra("bianyidizhi",(ArrayList<String>)bianyidizhi)
                                    .putStringArrayListExtra("TVList",(ArrayList<String>)TVList)
                            );
                            break;
                        case "guzhangdaima":
                            // The FaultCodeBean lists are passed back as Serializable extras, the
                            // same form in which initData read them.
                            startActivity(new Intent(this, StatisticalSDataSavingActivity.class)
                                    .putExtra("pfileId", pfileId)
                                    .putExtra("kongzhishihsi",  (Serializable)kongzhishihsi)
                                    .putExtra("kongzhilishi",   (Serializable)kongzhilishi)
                                    .putExtra("guanlishihsi",   (Serializable)guanlishihsi)
                                    .putExtra("type",type)
                            );
                            break;
                        case "guzhangjilu":
                            // Only the destination and the type are forwarded in this case and the
                            // next one.
                            startActivity(new Intent(this, StatisticalSDataSavingActivity.class)
                                    .putExtra("pfileId", pfileId)
                                    .putExtra("type", type)
                            );
                            break;
                        case "duquFlash":
                            startActivity(new Intent(this, StatisticalSDataSavingActivity.class)
                                    .putExtra("pfileId", pfileId)
                                    .putExtra("type", type)
                            );
                            break;
                    }

                });
        // 搜索框内容变化时按名称过滤当前列表
        // skip(1) drops the current text that textChanges emits on subscribe, so no filter runs at
        // start. debounce waits until typing pauses.
        RxTextView.textChanges(mEtSearchFor).skip(1)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME.intValue(), TimeUnit.MILLISECONDS).filter(new Predicate<CharSequence>() {
            @Override
            public boolean test(CharSequence pCharSequence) throws Exception {
                return pCharSequence.toString().trim().length() >= 0;
            }
        }).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribeWith(new Observer<CharSequence>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CharSequence pCharSequence) {
                // Each pause in typing rebuilds the result from scratch, so results never pile up
                // across searches.
                searchResults.clear();
                String str=pCharSequence.toString().trim();
                // An empty or all-space query restores the full listing through initCustomView
                // instead of filtering.
                if (!str.equals("")) {
                        // Filters only localFolderBeans, that is, whatever is listed now: the
                        // current folder or the last sort result.
                        for (int i = 0; i < localFolderBeans.size(); i++) {
                            String name;
                            // Builds the displayed name and matches the query against it. Folders
                            // ("pkg") get no extension, for example "Log" with repeatNo 2 gives
                            // "Log(2)"; files get one, so "Log" of type "txt" gives "Log.txt" and,
                            // with repeatNo 1, "Log(1).txt".
                            if (localFolderBeans.get(i).getFileType().equals("pkg")) {
                                if (localFolderBeans.get(i).getRepeatNo() != 0) {
                                    name = localFolderBeans.get(i).getFileName() + "(" + localFolderBeans.get(i).getRepeatNo() + ")";
                                } else {
                                    name = localFolderBeans.get(i).getFileName();
                                }
                            } else {
                                if (localFolderBeans.get(i).getRepeatNo() != 0) {
                                    name = localFolderBeans.get(i).getFileName() + "(" + localFolderBeans.get(i).getRepeatNo() + ")." + localFolderBeans.get(i).getFileType();
                                } else {
                                    name = localFolderBeans.get(i).getFileName() + "." + localFolderBeans.get(i).getFileType();
                                }

                            }
                            // Case-insensitive substring match: the query "log(1" matches
                            // "Log(1).txt".
                            if (name.toUpperCase().indexOf(str.toUpperCase()) != -1) {
                                searchResults.add(localFolderBeans.get(i));
                            }
                        }
                        mRvclouddisk.setLayoutManager(new LinearLayoutManager(LocalPathActivity.this, LinearLayoutManager.VERTICAL, false));
                        // The result adapter gets no click handler, so rows in search results
                        // cannot be opened; clearing the query brings back the clickable listing.
                        localPathAdapter = new LocalPathAdapter(LocalPathActivity.this);
                        localPathAdapter.setLocalFolderBeans(searchResults);
                        mRvclouddisk.setAdapter(localPathAdapter);

                }else {
                    initCustomView();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    //添加数据
    private void initCustomView() {
        // Clears whichever list localFolderBeans points to now, including one that a sort handler
        // put there.
        localFolderBeans.clear();
        mRvclouddisk.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        localPathAdapter = new LocalPathAdapter(LocalPathActivity.this);
        localPathAdapter.localFolderBeansclear();
        // Two queries, one for folders (fileType "pkg") and one for everything else, both limited
        // to the current parent and the logged-in user's id, so folders are listed before files.
        List<LocalFolderBean> folders = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq(pfileId),
                LocalFolderBean_Table.fileType.eq("pkg"), LocalFolderBean_Table.user.eq(UserStorage.getInstance().getUser().getManagerInfo().getUserId())).queryList();
        List<LocalFolderBean> files = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq(pfileId),
                LocalFolderBean_Table.fileType.notEq("pkg"), LocalFolderBean_Table.user.eq(UserStorage.getInstance().getUser().getManagerInfo().getUserId())).queryList();
        localFolderBeans.addAll(folders);
        localFolderBeans.addAll(files);
        // Resets the title; callers that descend or go back overwrite it afterwards.
        mTitle.setText(R.string.Selectpath);
            if(localFolderBeans.size() >0){
                mTvnofile.setVisibility(View.GONE);
                localPathAdapter.setLocalFolderBeans(localFolderBeans);
                mRvclouddisk.setAdapter(localPathAdapter);
                localPathAdapter.onSetOnclick(view -> {
                    // Taps are ignored while the adapter reports any selected items, so descending
                    // never happens in the middle of a selection.
                    if(localPathAdapter.getSelectedItems().size()<1) {
                        // The item view's tag carries its adapter position, which indexes
                        // localFolderBeans.
                        Integer position = (Integer) view.getTag();
                        pfileId = "" + localFolderBeans.get(position).getId();
                        name = "" + localFolderBeans.get(position).getFileName();
                        // Pushes the id of the folder being left, not of the clicked row, so back
                        // can return to it.
                        idList.add("" + localFolderBeans.get(position).getPfileId());
                        nameList.add("" + localFolderBeans.get(position).getFileName());
                        // The reload builds a new adapter and attaches this same handler to it, so
                        // navigation keeps working at every depth.
                        initCustomView();
                        mTitle.setText(name);
                    }
                });
            }else{
                // An empty folder still gets a fresh empty adapter, so rows from the previous
                // folder do not stay on screen.
                localPathAdapter.setLocalFolderBeans(localFolderBeans);
                mRvclouddisk.setAdapter(localPathAdapter);
                mTvnofile.setVisibility(View.VISIBLE);
            }
    }

    /**
     * Sort option views of the most recent popup; each call to showPopupWindow inflates a new
     * layout and reassigns them.
     */
    private TextView mNameAsc;
    private TextView mNameDesc;
    private TextView mSizeAsc;
    private TextView mSizeDesc;
    private TextView mTimeAsc;
    private TextView mTimeDesc;
    /**
     * Each of the six options re-queries the current folder for the current user, ordered by
     * fileName, pageSize or creationDate, ascending or descending. Unlike initCustomView, this
     * puts folders and files in one query, so they interleave in sort order, and the empty-folder
     * text is not updated.
     */
    private void showPopupWindow(View view) {
        View ContentView = LayoutInflater.from(this).inflate(R.layout.pop_window,null);
        mNameAsc = ContentView.findViewById(R.id.name_asc);
        mNameDesc = ContentView.findViewById(R.id.name_desc);
        mSizeAsc = ContentView.findViewById(R.id.size_asc);
        mSizeDesc = ContentView.findViewById(R.id.size_desc);
        mTimeAsc = ContentView.findViewById(R.id.time_asc);
        mTimeDesc = ContentView.findViewById(R.id.time_desc);
        // The last argument makes the popup focusable, which together with the background set
        // below lets a touch outside it dismiss it.
        PopupWindow popupWindow = new PopupWindow(ContentView, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setTouchable(true);
        mNameAsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces localFolderBeans with the sorted list, so a later search filters the
                // sorted rows and a click indexes into them.
                localFolderBeans = SQLite.select()
                        .from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq(pfileId), LocalFolderBean_Table.user.eq(UserStorage.getInstance().getUser().getManagerInfo().getUserId()))
                        .orderBy(LocalFolderBean_Table.fileName, true).queryList();
                mRvclouddisk.setLayoutManager(new LinearLayoutManager(LocalPathActivity.this,LinearLayoutManager.VERTICAL,false));
                localPathAdapter = new LocalPathAdapter(LocalPathActivity.this);
                localPathAdapter.setLocalFolderBeans(localFolderBeans);
                mRvclouddisk.setAdapter(localPathAdapter);
                // Registers an empty selection listener on the new adapter.
                localPathAdapter.setOnItemSelectListener((item, isSelect, selectCount) -> {
                });
                // Same descend logic as in initCustomView, indexing the sorted list so positions
                // match what this adapter shows.
                localPathAdapter.onSetOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(localPathAdapter.getSelectedItems().size()<1) {
                            Integer position = (Integer) view.getTag();
                            pfileId = "" + localFolderBeans.get(position).getId();
                            name = "" + localFolderBeans.get(position).getFileName();
                            idList.add("" + localFolderBeans.get(position).getPfileId());
                            nameList.add("" + localFolderBeans.get(position).getFileName());
                            initCustomView();
                            mTitle.setText(name);
                        }
                    }
                });
                // The popup closes once the chosen order is applied.
                popupWindow.dismiss();
            }
        });
        mNameDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                localFolderBeans = SQLite.select()
                        .from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq(pfileId), LocalFolderBean_Table.user.eq(UserStorage.getInstance().getUser().getManagerInfo().getUserId()))
                        .orderBy(LocalFolderBean_Table.fileName, false).queryList();
                mRvclouddisk.setLayoutManager(new LinearLayoutManager(LocalPathActivity.this,LinearLayoutManager.VERTICAL,false));
                localPathAdapter = new LocalPathAdapter(LocalPathActivity.this);
                localPathAdapter.setLocalFolderBeans(localFolderBeans);
                mRvclouddisk.setAdapter(localPathAdapter);
                localPathAdapter.setOnItemSelectListener((item, isSelect, selectCount) -> {
                });
                localPathAdapter.onSetOnclick(view1 -> {
                    if(localPathAdapter.getSelectedItems().size()<1) {
                        Integer position = (Integer) view1.getTag();
                        pfileId = "" + localFolderBeans.get(position).getId();
                        name = "" + localFolderBeans.get(position).getFileName();
                        idList.add("" + localFolderBeans.get(position).getPfileId());
                        nameList.add("" + localFolderBeans.get(position).getFileName());
                        initCustomView();
                        mTitle.setText(name);
                    }
                });
                popupWindow.dismiss();
            }
        });
        mSizeAsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                localFolderBeans = SQLite.select()
                        .from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq(pfileId), LocalFolderBean_Table.user.eq(UserStorage.getInstance().getUser().getManagerInfo().getUserId()))
                        .orderBy(LocalFolderBean_Table.pageSize, true).queryList();
                mRvclouddisk.setLayoutManager(new LinearLayoutManager(LocalPathActivity.this,LinearLayoutManager.VERTICAL,false));
                localPathAdapter = new LocalPathAdapter(LocalPathActivity.this);
                localPathAdapter.setLocalFolderBeans(localFolderBeans);
                mRvclouddisk.setAdapter(localPathAdapter);
                localPathAdapter.setOnItemSelectListener((item, isSelect, selectCount) -> {
                });
                localPathAdapter.onSetOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(localPathAdapter.getSelectedItems().size()<1) {
                            Integer position = (Integer) view.getTag();
                            pfileId = "" + localFolderBeans.get(position).getId();
                            name = "" + localFolderBeans.get(position).getFileName();
                            idList.add("" + localFolderBeans.get(position).getPfileId());
                            nameList.add("" + localFolderBeans.get(position).getFileName());
                            initCustomView();
                            mTitle.setText(name);
                        }
                    }
                });
                popupWindow.dismiss();
            }
        });
        mSizeDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                localFolderBeans = SQLite.select()
                        .from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq(pfileId), LocalFolderBean_Table.user.eq(UserStorage.getInstance().getUser().getManagerInfo().getUserId()))
                        .orderBy(LocalFolderBean_Table.pageSize, false).queryList();
                mRvclouddisk.setLayoutManager(new LinearLayoutManager(LocalPathActivity.this,LinearLayoutManager.VERTICAL,false));
                localPathAdapter = new LocalPathAdapter(LocalPathActivity.this);
                localPathAdapter.setLocalFolderBeans(localFolderBeans);
                mRvclouddisk.setAdapter(localPathAdapter);
                localPathAdapter.setOnItemSelectListener((item, isSelect, selectCount) -> {
                });
                localPathAdapter.onSetOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(localPathAdapter.getSelectedItems().size()<1) {
                            Integer position = (Integer) view.getTag();
                            pfileId = "" + localFolderBeans.get(position).getId();
                            name = "" + localFolderBeans.get(position).getFileName();
                            idList.add("" + localFolderBeans.get(position).getPfileId());
                            nameList.add("" + localFolderBeans.get(position).getFileName());
                            initCustomView();
                            mTitle.setText(name);
                        }
                    }
                });
                popupWindow.dismiss();
            }
        });
        mTimeAsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                localFolderBeans = SQLite.select()
                        .from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq(pfileId), LocalFolderBean_Table.user.eq(UserStorage.getInstance().getUser().getManagerInfo().getUserId()))
                        .orderBy(LocalFolderBean_Table.creationDate, true).queryList();
                mRvclouddisk.setLayoutManager(new LinearLayoutManager(LocalPathActivity.this,LinearLayoutManager.VERTICAL,false));
                localPathAdapter = new LocalPathAdapter(LocalPathActivity.this);
                localPathAdapter.setLocalFolderBeans(localFolderBeans);
                mRvclouddisk.setAdapter(localPathAdapter);
                localPathAdapter.setOnItemSelectListener((item, isSelect, selectCount) -> {
                });
                localPathAdapter.onSetOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(localPathAdapter.getSelectedItems().size()<1) {
                            Integer position = (Integer) view.getTag();
                            pfileId = "" + localFolderBeans.get(position).getId();
                            name = "" + localFolderBeans.get(position).getFileName();
                            idList.add("" + localFolderBeans.get(position).getPfileId());
                            nameList.add("" + localFolderBeans.get(position).getFileName());
                            initCustomView();
                            mTitle.setText(name);
                        }
                    }
                });
                popupWindow.dismiss();
            }
        });
        mTimeDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                localFolderBeans = SQLite.select()
                        .from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq(pfileId), LocalFolderBean_Table.user.eq(UserStorage.getInstance().getUser().getManagerInfo().getUserId()))
                        .orderBy(LocalFolderBean_Table.creationDate, false).queryList();
                mRvclouddisk.setLayoutManager(new LinearLayoutManager(LocalPathActivity.this,LinearLayoutManager.VERTICAL,false));
                localPathAdapter = new LocalPathAdapter(LocalPathActivity.this);
                localPathAdapter.setLocalFolderBeans(localFolderBeans);
                mRvclouddisk.setAdapter(localPathAdapter);
                localPathAdapter.setOnItemSelectListener((item, isSelect, selectCount) -> {
                });
                localPathAdapter.onSetOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(localPathAdapter.getSelectedItems().size()<1) {
                            Integer position = (Integer) view.getTag();
                            pfileId = "" + localFolderBeans.get(position).getId();
                            name = "" + localFolderBeans.get(position).getFileName();
                            idList.add("" + localFolderBeans.get(position).getPfileId());
                            nameList.add("" + localFolderBeans.get(position).getFileName());
                            initCustomView();
                            mTitle.setText(name);
                        }
                    }
                });
                popupWindow.dismiss();
            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the popup handle every touch in its normal way.
                return false;
            }

        });

        //设置PopuWindow的背景，如果要监听除自身之外的控件点击，必须要设置setBackgroundDrawable
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popuwindow));
        // Shows the popup directly below the clicked filter icon.
        popupWindow.showAsDropDown(view);
    }

    @Override
    public LocalPathPresenter obtainPresenter() {
        // Builds the presenter from the app component reached through this context.
        return new LocalPathPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Receive("DOWNLOADFILE")
    public void onEvent(BaseReponse<List<DownloadBean>> beanBaseReponse) {
        Log.d("onEvent: ", beanBaseReponse.getData() + "");
        List<DownloadBean> downloadBeans = new ArrayList<>();
        downloadBeans.addAll(beanBaseReponse.getData());
        // Cleared once per event and again for each file that has same-named rows, so no file's
        // repeat numbers leak into the next file.
        RepeatNo.clear();
        for (int p = 0; p < beanBaseReponse.getData().size(); p++) {
            String downloadAddress = beanBaseReponse.getData().get(p).getDownloadAddress();
            String filereanme =beanBaseReponse.getData().get(p).getFileRealName();

            String fileName = beanBaseReponse.getData().get(p).getFileRealName();


            // Transfer record saved in state "wait" before anything downloads; the callbacks move
            // it to "download", "success" or "error", and fuID records the destination folder.
            TransmissionBean transmissionBean = new TransmissionBean();
            transmissionBean.setFileName(fileName);
                    transmissionBean.setFileSize(beanBaseReponse.getData().get(p).getFileSize());
                    transmissionBean.setPage(beanBaseReponse.getData().get(p).getDownloadAddress());
                    transmissionBean.setTypes("xiazai");
                    transmissionBean.setFuID(pfileId);
                    transmissionBean.setDownloadStatus("wait");
                    transmissionBean.setFiletype(beanBaseReponse.getData().get(p).getFileType());
            transmissionBean.save();
            // finish() only asks the activity to close; the loop and the download callbacks below
            // keep running and keep using this instance's pfileId.
            finish();

            // Looks for rows in the target folder with the same real name; this query does not
            // filter by user.
            List<LocalFolderBean> localFolderBeans = SQLite.select().from(LocalFolderBean.class)
                    .where(LocalFolderBean_Table.fileName.eq(filereanme), LocalFolderBean_Table.pfileId.eq(pfileId)).queryList();

                    // A duplicate name gets one more than the highest repeat number found: rows
                    // "report" with repeatNo 0 and 2 give max 3, so the file is saved as
                    // "report(3)" and its row gets repeatNo 3. With no match the name is unchanged
                    // and the number stays 0.
                    int repeatNoForName = 0;
                    if (localFolderBeans.size() > 0) {
                        RepeatNo.clear();
                        for (int i = 0; i < localFolderBeans.size(); i++) {
                            int repeatNo = localFolderBeans.get(i).getRepeatNo();
                            RepeatNo.add(repeatNo);
                        }
                        // The list cannot be empty here, because the size check above guarantees
                        // at least one row to start the maximum from.
                        Integer arrMax = RepeatNo.get(0);
                        for (int i = 0; i < RepeatNo.size(); i++) {
                            if (RepeatNo.get(i) > arrMax) {
                                arrMax = RepeatNo.get(i);
                            }
                        }
                        int max = arrMax + 1;
                        fileName = fileName + "(" + max + ")";
                        repeatNoForName = max;
                    }
                    // Effectively final copies for use inside the anonymous listener.
                    int finalI = p;
                    int finalRepeatNo = repeatNoForName;
                    // Full path stored in the new row's page field; it uses the possibly suffixed
                    // file name.
                    String path = HttpApi.LuJing + "/" + fileName + "." + beanBaseReponse.getData().get(p).getFileType();
            // A name that resolves outside HttpApi.LuJing, such as "../x" with a "txt" type, marks
            // the record "error" and skips to the next file without downloading.
            if (!isInsideFolder(HttpApi.LuJing, fileName + "." + beanBaseReponse.getData().get(p).getFileType())) {
                transmissionBean.setDownloadStatus("error");
                transmissionBean.save();
                continue;
            }
            DownloadUtil.get().download(downloadAddress, HttpApi.LuJing, fileName + "." + beanBaseReponse.getData().get(p).getFileType(), 0, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file,String name,String size) {
                    transmissionBean.setDownloadStatus("success");
                    transmissionBean.save();

                    // Cuts the real name at its last "(" when it has one, for example "report(1)"
                    // becomes "report", and looks that name up in the target folder.
                    String fileName1 = beanBaseReponse.getData().get(finalI).getFileRealName();
                    if (fileName1.indexOf("(")!=-1){
                        fileName1 =fileName1.substring(0,fileName1.lastIndexOf("("));
                    }

                    Log.d("onDownloadSuccess: ",fileName1+"");

                    List<LocalFolderBean> localFolderBeans = SQLite.select().from(LocalFolderBean.class)
                            .where(LocalFolderBean_Table.fileName.eq(fileName1), LocalFolderBean_Table.pfileId.eq(pfileId)).queryList();

                    // Both branches insert a new row under the full real name and differ only in
                    // repeatNo: finalRepeatNo when a row with the cut name exists, 0 otherwise.
                    // Each success emits "UPDETAFILES" so listening screens can refresh.
                    if (localFolderBeans.size() > 0) {
                        LocalFolderBean fileRow = new LocalFolderBean();
                        fileRow.setFileName(beanBaseReponse.getData().get(finalI).getFileRealName());
                        fileRow.setFileType(beanBaseReponse.getData().get(finalI).getFileType());
                        fileRow.setRepeatNo(finalRepeatNo);
                        fileRow.setPfileId(pfileId);
                        fileRow.setPage(path);
                        fileRow.setUser(UserStorage.getInstance().getUser().getManagerInfo().getUserId()+"");
                        fileRow.setPageSize(beanBaseReponse.getData().get(finalI).getFileSize());
                        fileRow.setCreationDate(TimeUtil.Time());
                        fileRow.save();
                        Apollo.emit("UPDETAFILES");
                        finish();
                    }else if (localFolderBeans.size() == 0) {
                        LocalFolderBean fileRow = new LocalFolderBean();
                        fileRow.setFileName(beanBaseReponse.getData().get(finalI).getFileRealName());
                        fileRow.setFileType(beanBaseReponse.getData().get(finalI).getFileType());
                        fileRow.setRepeatNo(0);
                        fileRow.setPfileId(pfileId);
                        fileRow.setPage(path);
                        fileRow.setUser(UserStorage.getInstance().getUser().getManagerInfo().getUserId()+"");
                        fileRow.setPageSize(beanBaseReponse.getData().get(finalI).getFileSize());
                        fileRow.setCreationDate(TimeUtil.Time());
                        fileRow.save();
                        Apollo.emit("UPDETAFILES");
                        finish();
                    }

                }

                @Override
                public void onDownloading(int progress,String name,String size) {
                    // Every progress callback writes the record to the database again, with the
                    // percentage in schedule.
                    transmissionBean.setDownloadStatus("download");
                    transmissionBean.setSchedule(progress);
                    transmissionBean.save();
                Log.d("onDownloading: ","下载百分之"+progress+"%。。。。");
                }

                @Override
                public void onDownloadFailed(Exception e,String name,String size) {
                    // On failure only the record's state changes; no LocalFolderBean row is
                    // inserted.
                    transmissionBean.setDownloadStatus("error");
                    transmissionBean.save();
                Log.d("onDownloading: ",e.getMessage()+"%。。。。");
                }

                @Override
                public void onDownloadFile(String filename,String size) {
                }
            });
        }
    }

    /**
     * Resolves both paths with getCanonicalFile, which removes ".." and follows links, then
     * requires the target to start with the folder path plus a separator. That rejects a sibling
     * folder such as LuJing2 and a name that resolves to the folder itself, such as "."; an
     * IOException also gives false.
     */
    private static boolean isInsideFolder(String folder, String name) {
        try {
            File base = new File(folder).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Emits "CHUANSHU" only if a download was requested on this screen.
        if(download.equals("1")){
            Apollo.emit("CHUANSHU");
        }
    }
}
