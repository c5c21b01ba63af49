/*
 * Shows the user's released tasks in a list, downloads and unzips a task's package, and switches a
 * saved package's collected flag. The presenter is asked for tasks, and lists delivered to the
 * @Receive handler taskReleaseInfoByJobNo are reduced to one entry per task number in latestTasks.
 * Saved packages are read from the local database and handed to the adapter with that list. Search
 * text filters latestTasks into souSuoList, and shownList records which list the adapter shows so
 * row clicks can index it. download fetches and unzips on an io thread, then saves a
 * TaskPackageBean row and refreshes the adapter on the UI thread.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.minedex.art.mvp.BaseActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lorsalix.apollo.core.annotations.Receive;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.TackListAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskPackageBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskPackageBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskReleaseInfoByJobNoBean;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.TaskListPresenter;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.DownloadUtil;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import butterknife.BindView;
import me.jessyan.art.utils.ArtUtils;

/**
 * MVP screen driven by TaskListPresenter; initView supplies the layout id, initData does the
 * setup, and obtainPresenter builds the presenter.
 */
public class TaskListActivity extends BaseActivity<TaskListPresenter> {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tittle)
    TextView mTitle;
    @BindView(R.id.et_search_for)
    EditText mEtSearchFor;
    @BindView(R.id.shaixuan)
    ImageView mShaixuan;
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Created once in initData; the row click listeners in initCustomEvent are registered on this
     * instance, and most refresh paths reuse it.
     */
    TackListAdapter tackListAdapter;
    @BindView(R.id.zhankai)
    TextView tv;

    /**
     * One entry per task number from the last server list, in order of first appearance; emptied
     * by WangLuiYiCheng.
     */
    private List<TaskReleaseInfoByJobNoBean> latestTasks = new ArrayList<>();
    /**
     * Entries of latestTasks whose name plus number contain the search text; rebuilt on every
     * non-empty search.
     */
    private List<TaskReleaseInfoByJobNoBean> souSuoList = new ArrayList<>();
    // The list the adapter currently shows. Row tags index this list.
    private List<TaskReleaseInfoByJobNoBean> shownList = latestTasks;
    String mode;//在线为1，离线为2
    /**
     * All TaskPackageBean rows last read from the database; reassigned after each query, and
     * scanned by the row click to find a package whose fileName equals the row's zipName.
     */
    List<TaskPackageBean> taskPackageBean = new ArrayList<>();

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_tasklist;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter must exist before initCustomEvent runs, because that method registers click
        // listeners on it.
        tackListAdapter = new TackListAdapter(this);
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Requests the current user's tasks, newest releaseDate first.
        mPresenter.getTaskReleaseInfoByJobNoBean(UserStorage.getInstance().getUser().getManagerInfo().getUserId(), "desc", "releaseDate");
        initCustomEvent();
        initCustomView();
    }

    /**
     * Repeats the same request that initData makes when this event arrives.
     */
    @Receive("RenWU_XiaZai")
    public void RenWU_XiaZai() {
        mPresenter.getTaskReleaseInfoByJobNoBean(UserStorage.getInstance().getUser().getManagerInfo().getUserId(), "desc", "releaseDate");
    }

    /**
     * Switches to the local view. The code sets mode to "2", empties both lists and shows the
     * expand button, which is the only way to fill the list in this state.
     */
    @Receive("WangLuiYiCheng")
    public void WangLuiYiCheng() {
        tv.setVisibility(View.VISIBLE);
        mode = "2";
        taskPackageBean.clear();
        latestTasks.clear();
        tackListAdapter.clearTaskReleaseInfos();
        tackListAdapter.setTaskPackageBeanclear();
        tackListAdapter.setMode(mode);
        tackListAdapter.setTaskPackageBean(taskPackageBean);
        tackListAdapter.setTaskReleaseInfos(latestTasks);
        shownList = latestTasks;
        // Setting the adapter again makes the RecyclerView rebind every row from the emptied
        // lists.
        mRv.setAdapter(tackListAdapter);

    }


    /**
     * Keeps, for each task number, the entry whose releaseDate compares greatest, at the position
     * where that number first appeared. Example: numbers N1, N2, N1 in that order, with the
     * third's releaseDate greater than the first's, give latestTasks [third, second]; if the
     * third's date is equal or smaller, the first stays. An empty input leaves an empty list.
     */
    @Receive("TaskReleaseInfoByJobNo")
    public void taskReleaseInfoByJobNo(List<TaskReleaseInfoByJobNoBean> tasks) {
        tv.setVisibility(View.GONE);
        // The list is rebuilt from scratch on every delivery, so earlier results do not linger.
        latestTasks.clear();
        // "1" marks the list as coming from the server. The adapter receives this through
        // setMode and uses it to choose how rows behave.
        mode = "1";
        for (int i = 0; i < tasks.size(); i++) {
            boolean flag = false;
            // Each number is held at most once in latestTasks, so at most one j matches. The
            // flag only records whether a match was found.
            for (int j = 0; j < latestTasks.size(); j++) {
                if (tasks.get(i).getTaskNumber().equals(latestTasks.get(j).getTaskNumber())) {
                    if (tasks.get(i).getReleaseDate().compareTo(latestTasks.get(j).getReleaseDate()) > 0) {
                        latestTasks.set(j, tasks.get(i));
                    }
                    flag = true;
                }
            }
            // No entry with this number yet, so it is appended, which keeps first-appearance
            // order.
            if (flag == false) {
                latestTasks.add(tasks.get(i));
            }

        }
        Log.e(TAG, "TaskReleaseInfoByJobNo1241: " + latestTasks);
        // Every saved package is read so the adapter can match rows against local downloads.
        taskPackageBean = SQLite.select().from(TaskPackageBean.class).queryList();
        tackListAdapter.clearTaskReleaseInfos();
        tackListAdapter.setTaskPackageBeanclear();
        tackListAdapter.setTaskPackageBean(taskPackageBean);
        tackListAdapter.setMode(mode);
        tackListAdapter.setTaskReleaseInfos(latestTasks);
        // Row clicks index shownList, so it must point at the list just given to the adapter.
        shownList = latestTasks;
        mRv.setAdapter(tackListAdapter);
        Log.d("taskReleasobNo: ", "" + latestTasks);
    }

    @Override
    public TaskListPresenter obtainPresenter() {
        return new TaskListPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Called once from initData; wires the expand button, back button, search field, filter icon
     * and both row click handlers.
     */
    private void initCustomEvent() {
        // Keeps only saved packages whose deadline is after the current time and shows them with
        // latestTasks in a new adapter. The list and adapter here are locals, so the fields and
        // shownList keep their values. A package whose deadline fails to parse is logged and left
        // out.
        tv.setOnClickListener(v -> {
            List<TaskPackageBean> taskPackageBean = new ArrayList<>();
            TackListAdapter tackListAdapter = new TackListAdapter(this);
            mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            List<TaskPackageBean> taskPackageBeans = SQLite.select().from(TaskPackageBean.class).queryList();
            for (int i = 0; i < taskPackageBeans.size(); i++) {
                try {
                    // Both dates go through dateToStamp so they compare as numbers; a deadline
                    // equal to the current stamp is dropped.
                    if (TimeUtil.dateToStamp(taskPackageBeans.get(i).getDeadline()) > TimeUtil.dateToStamp(TimeUtil.Time())) {
                        taskPackageBean.add(taskPackageBeans.get(i));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

            tackListAdapter.clearTaskReleaseInfos();
            tackListAdapter.setTaskPackageBeanclear();
            tackListAdapter.setTaskPackageBean(taskPackageBean);
            tackListAdapter.setMode(mode);
            tackListAdapter.setTaskReleaseInfos(latestTasks);
            mRv.setAdapter(tackListAdapter);
            Log.i("taskPackageBeans: ", "" + taskPackageBeans);
            Log.i("taskPackageBeans: ", "" + mode);
            tv.setVisibility(View.GONE);
        });
        // Clicks are debounced by DEBOUNCE_TIME milliseconds, and the subscription is disposed
        // with the activity's lifecycle.
        RxView.clicks(mIvBack)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(o -> {
                    finish();
                });
        // textChanges emits the current text on subscribe; skip(1) drops that first value.
        // debounce waits until typing pauses, and because it emits off the main thread, observeOn
        // moves the result back before views are touched.
        RxTextView.textChanges(mEtSearchFor)
                .skip(1)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        return charSequence.toString().trim().length() >= 0;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith((new Observer<CharSequence>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        souSuoList.clear();
                        String trim = charSequence.toString().trim();
                        // Text that is empty after trimming restores the full latestTasks list.
                        if (!trim.equals("")) {
                            for (int i = 0; i < latestTasks.size(); i++) {
                                String s = latestTasks.get(i).getTaskName() + latestTasks.get(i).getTaskNumber();
                                if (s.toUpperCase().indexOf(trim.toUpperCase()) != -1) {
                                    souSuoList.add(latestTasks.get(i));
                                }
                            }
                            // Packages are re-read on each search so download and collection
                            // changes show up.
                            taskPackageBean = SQLite.select().from(TaskPackageBean.class).queryList();
                            tackListAdapter.clearTaskReleaseInfos();
                            tackListAdapter.setTaskPackageBeanclear();
                            tackListAdapter.setTaskPackageBean(taskPackageBean);
                            tackListAdapter.setMode(mode);
                            tackListAdapter.setTaskReleaseInfos(souSuoList);
                            // The filtered list is now the one row clicks index.
                            shownList = souSuoList;
                            mRv.setAdapter(tackListAdapter);
                        } else {
                            taskPackageBean = SQLite.select().from(TaskPackageBean.class).queryList();
                            tackListAdapter.clearTaskReleaseInfos();
                            tackListAdapter.setTaskPackageBeanclear();
                            tackListAdapter.setTaskPackageBean(taskPackageBean);
                            tackListAdapter.setMode(mode);
                            tackListAdapter.setTaskReleaseInfos(latestTasks);
                            shownList = latestTasks;
                            mRv.setAdapter(tackListAdapter);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        // Opens the sort menu anchored below the filter icon.
        mShaixuan.setOnClickListener(view -> showPopupWindow(view));
        // The tag holds the row position as an Integer and indexes the list the adapter shows.
        // collectionFlag "1" stores the download already marked as collected.
        tackListAdapter.onSCOnclick(v -> download("1",shownList.get((Integer) v.getTag()).getTaskZipUrl(),
                shownList.get((Integer) v.getTag()).getZipName(), shownList.get((Integer) v.getTag()).getDeadline(),
                shownList.get((Integer) v.getTag()).getTaskName(), shownList.get((Integer) v.getTag()).getTaskNumber()
                , shownList.get((Integer) v.getTag()).getZipName()));
        // If a saved package's fileName equals the row's zipName, its collection flag flips
        // between "0" and "1" and the list refreshes. Otherwise the package is downloaded with
        // flag "0". The return means only the first matching package is acted on; a match whose
        // flag is neither value triggers no update but still refreshes and returns.
        tackListAdapter.onOnclick(v -> {
            for (int i = 0; i < taskPackageBean.size(); i++) {
                if (taskPackageBean.get(i).getFileName().equals(shownList.get((Integer) v.getTag()).getZipName())) {
                    if (taskPackageBean.get(i).getCollection().equals("0")) {
                        // The where clause also matches the current flag, so every row with this
                        // fileName still in state "0" becomes "1", not just the one found.
                        SQLite.update(TaskPackageBean.class).
                                set(TaskPackageBean_Table.collection.eq("1")).
                                where(TaskPackageBean_Table.collection.eq("0")
                                        , TaskPackageBean_Table.fileName.eq(shownList.get((Integer) v.getTag()).getZipName())).
                                execute();

                    } else if (taskPackageBean.get(i).getCollection().equals("1")) {
                        SQLite.update(TaskPackageBean.class).
                                set(TaskPackageBean_Table.collection.eq("0")).
                                where(TaskPackageBean_Table.collection.eq("1"),
                                        TaskPackageBean_Table.fileName.eq(shownList.get((Integer) v.getTag()).getZipName())).
                                execute();

                    }
                    taskPackageBean.clear();
                    // Re-reading gives the adapter the flag value just written.
                    taskPackageBean = SQLite.select().from(TaskPackageBean.class).queryList();
                    tackListAdapter.setTaskPackageBean(taskPackageBean);
                    mRv.setAdapter(tackListAdapter);
                    return;
                }
            }
            // Reached only when no saved package matches, so the download is stored as not
            // collected.
            download("0",shownList.get((Integer) v.getTag()).getTaskZipUrl(), shownList.get((Integer) v.getTag()).getZipName(),
                    shownList.get((Integer) v.getTag()).getDeadline(),
                    shownList.get((Integer) v.getTag()).getTaskName(), shownList.get((Integer) v.getTag()).getTaskNumber(), shownList.get((Integer) v.getTag()).getZipName());
        });
    }

    /**
     * Returns true when any element's fileName contains s as a substring; an empty list gives
     * false. Example: fileName "task1.zip" with s "task1" gives true. An empty s matches any
     * element, since indexOf("") is 0.
     */
    public static boolean isHaves(List<TaskPackageBean> strs, String s) {
        for (int i = 0; i < strs.size(); i++) {
            if (strs.get(i).getFileName().indexOf(s) != -1) {
                return true;
            }
        }
        return false;
    }

    //        点击下载任务触发事件
    public void download(String collectionFlag,String zipUrl, String zipName, String deadline, String TaskName, String TaskNumber, String ZipName) {
        showLoading();
        // The empty item only carries the work onto an io thread.
        Observable.just("").subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(m -> {
                    File file = new File(zipUrl);
                    // The local file is named after the last segment of the URL zipUrl, not after
                    // zipName.
                    final String path = HttpApi.LuJing + "/" + file.getName();
                    DownloadUtil.get().download(zipUrl, HttpApi.LuJing, file.getName(), 0, new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(File downloadedFile, String fileName, String size) {
                            boolean unzipped;
                            // Unzipping happens before the hop to the UI thread; an IOException
                            // from unzipFile is recorded in unzipped instead of propagating.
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
                                    final File file = new File(path);
                                    DecimalFormat df = new DecimalFormat("0.00");
                                    // Size of the downloaded archive, not the unpacked folder, in
                                    // megabytes with two decimals. Example: 3,145,728 bytes / 1024
                                    // / 1024 = 3.0, formatted as "3.00".
                                    String fileSize = df.format(((double) file.length() / 1024 / 1024));
                                    TaskPackageBean packageBean = new TaskPackageBean();
                                    // A failed unzip saves no row and reports failure.
                                    if (!ok) {
                                        hideLoading();
                                        ToastUtils.showToast("下载失败");
                                        return;
                                    }
                                    // The two branches set the same fields and differ only in the
                                    // collection value.
                                    if (collectionFlag.equals("0")) {
                                        packageBean.setFileName(zipName);
                                        packageBean.setTaskName(TaskName);
                                        packageBean.setTaskNumber(TaskNumber);
                                        packageBean.setZipName(ZipName);
                                        packageBean.setCollection("0");
                                        // filePath names the unpacked folder, the same directory
                                        // unzipFile wrote into.
                                        packageBean.setFilePath(HttpApi.LuJing+"/"+zipName);
                                        packageBean.setDeadline(deadline);
                                        packageBean.setFileSize(fileSize + "");
                                        packageBean.save();
                                    } else {
                                        packageBean.setFileName(zipName);
                                        packageBean.setTaskName(TaskName);
                                        packageBean.setTaskNumber(TaskNumber);
                                        packageBean.setZipName(ZipName);
                                        packageBean.setCollection("1");
                                        packageBean.setFilePath(HttpApi.LuJing+"/"+zipName);
                                        packageBean.setDeadline(deadline);
                                        packageBean.setFileSize(fileSize + "");
                                        packageBean.save();
                                    }
                                    hideLoading();
                                    ToastUtils.showToast("下载成功");
                                    // The old list is emptied before the field is replaced by a
                                    // fresh query, so the adapter receives the rows just saved.
                                    taskPackageBean.clear();
                                    taskPackageBean = SQLite.select().from(TaskPackageBean.class).queryList();
                                    tackListAdapter.setTaskPackageBean(taskPackageBean);
                                    tackListAdapter.setMode(mode);
                                    mRv.setAdapter(tackListAdapter);
                                }
                            });
                        }

                        @Override
                        public void onDownloading(int progress, String fileName, String size) {
                            Log.d("onDownloading: ", "" + progress);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {


                                }
                            });

                        }

                        @Override
                        public void onDownloadFailed(Exception e, String fileName, String size) {
                            // A failed download logs the exception and, on the UI thread, hides
                            // the loading indicator and shows the failure toast.
                            Log.e("onDownloadFailed: ", "", e);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    ToastUtils.showToast("下载失败");
                                }
                            });

                        }

                        @Override
                        public void onDownloadFile(String fileName, String size) {

                        }

                    });
                });
    }

    /**
     * Each of the three options re-requests the task list with its own ordering, then closes the
     * popup: name_asc gives deadline descending, name_desc gives releaseDate ascending and
     * size_asc gives taskNumber ascending.
     */
    private void showPopupWindow(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.tasklist_window, null);


        TextView mNameAsc = (TextView) contentView.findViewById(R.id.name_asc);
        TextView mNameDesc = (TextView) contentView.findViewById(R.id.name_desc);
        TextView mSizeAsc = (TextView) contentView.findViewById(R.id.size_asc);

        // The final true makes the popup focusable.
        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);

        mNameAsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getTaskReleaseInfoByJobNoBean(UserStorage.getInstance().getUser().getManagerInfo().getUserId(),
                        "desc", "deadline");
                popupWindow.dismiss();
            }
        });

        mNameDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getTaskReleaseInfoByJobNoBean(UserStorage.getInstance().getUser().getManagerInfo().getUserId(),
                        "asc", "releaseDate");
                popupWindow.dismiss();
            }
        });

        mSizeAsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getTaskReleaseInfoByJobNoBean(UserStorage.getInstance().getUser().getManagerInfo().getUserId(),
                        "asc", "taskNumber");
                popupWindow.dismiss();
            }
        });

        // Returning false leaves every touch to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // A background drawable is set before the popup is shown as a drop-down under the anchor.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popuwindow));
        popupWindow.showAsDropDown(view);
    }

    private void initCustomView() {
        mTitle.setText(R.string.taskist);
    }

    /**
     * Extracts every file entry into one flat folder, dropping its path: "pkg/img/a.png" becomes
     * outputDirectory/a.png. Directory entries are skipped, and a later entry whose last name
     * matches an earlier one overwrites it. IOExceptions propagate to the caller.
     */
    public void unzipFile(String zipPtath, String outputDirectory) throws IOException {
        Log.i(TAG, "开始解压的文件： " + zipPtath + "\n解压的目标路径：" + outputDirectory);
        File file;
        file = new File(outputDirectory);
        //创建目标解压文件夹
        if (!file.exists()) {
            file.mkdirs();
        }
        //zip文件
        InputStream is = new FileInputStream(zipPtath);
        ZipInputStream zis = new ZipInputStream(is);
        try {
        //文件目录
        ZipEntry entry = zis.getNextEntry();
        // One 1 MiB buffer is reused for all entries.
        byte buffer[] = new byte[1024 * 1024];
        while (entry != null) {
            int len;
            Log.i(TAG, "解压文件 入口 1： " + entry);
            if (!entry.isDirectory()) {
                String str = entry.getName();
                Log.i(TAG, "解压文件 原来 文件的位置： " + str);
                String name = str.substring(str.lastIndexOf("/") + 1);
                Log.i(TAG, "解压文件 的名字： " + name);
                file = new File(outputDirectory + File.separator + name);
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    // read returns only the current entry's bytes and -1 at its end, so this loop
                    // stops at each entry boundary.
                    while ((len = zis.read(buffer)) > 0) {
                        fos.write(buffer, 0, len);
                    }
                } finally {
                    // Each output file is closed even if writing fails.
                    fos.close();
                }
            }
            entry = zis.getNextEntry();
            Log.i(TAG, "解压文件 入口 2： " + entry);
        }
        } finally {
            // Closing the ZipInputStream also closes the FileInputStream it wraps.
            zis.close();
        }
        Log.i(TAG, "解压完成");
    }

}
