/*
 * Lets the user browse the folder tree stored in the local database, pick a destination folder and
 * move the items passed in the intent into it. It also offers a new-folder screen, a name search
 * and a sort popup. Folders and files are LocalFolderBean rows read and updated through DBFlow,
 * linked by pfileId, with "0" as the root. The static pfileld holds the folder now shown, and
 * initCustomEvent lists it; entering a folder pushes onto idList and nameList, and the back action
 * pops them. onStart runs initCustomEvent and initCustomView, so the listing is rebuilt each time
 * the screen comes back to the front, and onDestroy resets the shared state.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.minedex.art.mvp.BaseActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.MobileLocalAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.MobileLocalPresenter;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 本地文件移动,复制
 */

public class MobileLocalActivity extends BaseActivity<MobileLocalPresenter> {
    @BindView(R.id.iv_back)
    ImageView mIvBack; //返回
    @BindView(R.id.title)
    TextView mTitle; //标题
    @BindView(R.id.shaixuan)
    ImageView mShaixuan; //筛选
    @BindView(R.id.rl)
    LinearLayout mLl;
    @BindView(R.id.et_search_for)
    EditText mEtSearchFor;
    /**
     * Opens the new-folder screen for the folder now shown.
     */
    @BindView(R.id.tv_newfile)
    TextView mTvNewfile;
    /**
     * Confirms the move into the folder now shown.
     */
    @BindView(R.id.tv_queren)
    TextView mTvQueren;
    @BindView(R.id.tv_lujing)
    TextView mTvLujing; //移动文件路径
    @BindView(R.id.rv_lujing)
    RecyclerView mRvLujing; //路径选择列表
    @BindView(R.id.tv_titlebar_right)
    TextView mTvTitlebarRight; //关闭
    @BindView(R.id.tv_back)
    TextView mTvBack; //返回
    @BindView(R.id.tv_nofile)
    TextView mTvnofile;//没有文件
    /**
     * Ids of the items to move, read from the "stringList" extra; each entry must parse as a long,
     * because the confirm handler passes it to Long.valueOf.
     */
    private List<String> stringList = new ArrayList<>();//移动或者粘帖数据id
    /**
     * Names parallel to stringList: entry i is the name of item i and is used to find name clashes
     * in the destination, so both lists must share one order and this one must be at least as
     * long.
     */
    private List<String> yidongNameList = new ArrayList<>();//移动或者粘帖前文件数据名
    /**
     * Scratch list, refilled for each clashing item with the repeat numbers already used by
     * same-named siblings.
     */
    private List<Integer> RepeatNo = new ArrayList<>();//序列重复数
    /**
     * Stack of parent ids, one per folder entered; its top is the folder to return to on back.
     */
    private List<String> idList = new ArrayList<>();//ID
    /**
     * Stack of the display names of the entered folders, kept in step with idList and joined to
     * rebuild the path text.
     */
    private List<String> nameList = new ArrayList<>();//文件名
    /**
     * Current listing; adapter rows are looked up in it by view tag, so it must hold the same
     * list, in the same order, that the adapter was given.
     */
    private List<LocalFolderBean> localFolderBeans1 = new ArrayList<>();
    private List<LocalFolderBean> localFolderBeans2 = new ArrayList<>();
    /**
     * Replaced with a new instance on every reload, search and sort.
     */
    private MobileLocalAdapter mobileLocalAdapter;
    /**
     * Id of the folder being shown, "0" being the root. It is static, so it outlives one instance
     * and is reset in onDestroy; the new-folder screen receives it as an extra.
     */
    public static String pfileld = "0";
    /**
     * Display name of the last folder entered.
     */
    private String name = "本地文件夹";
    //筛选popu
    //名字
    private TextView mNameAsc; //升序
    private TextView mNameDesc; //降序
    //大小
    private TextView mSizeAsc; //升序
    private TextView mSizeDesc; //降序
    //时间
    private TextView mTimeAsc; //升序
    private TextView mTimeDesc; //降序
    /**
     * Path suffix, rebuilt from nameList on each back step.
     */
    private String lijingname = "";//路径
    /**
     * Subscription to the search box, kept so a repeated onStart can dispose the old one before
     * subscribing again.
     */
    private Disposable searchDisposable;//搜索监听

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_mobilelocal;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so coming back from the new-folder screen
        // reloads the current folder and shows the folder just created.
        initCustomEvent();
        initCustomView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getStringArrayListExtra returns null when the extra is absent, and the confirm handler
        // calls size() on this list, so callers must always supply both extras.
        stringList = getIntent().getStringArrayListExtra("stringList");//移动前数据id
        yidongNameList = getIntent().getStringArrayListExtra("yidongNameList");//移动前文件名
    }

    @Override
    public MobileLocalPresenter obtainPresenter() {
        // No presenter is created; this screen queries and updates the database itself.
        return null;
    }


    //初始化点击事件
    @SuppressLint("CheckResult")
    private void initCustomEvent() {
        mRvLujing.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mobileLocalAdapter = new MobileLocalAdapter(this);
        // The adapter data and localFolderBeans1 are both emptied before refilling, so repeated
        // calls don't stack old rows on new ones.
        mobileLocalAdapter.localFolderBeansclear();
        localFolderBeans1.clear();
        // Folders (fileType "pkg") come first, then every other entry; both queries take only
        // direct children of pfileld.
        List<LocalFolderBean> folders = SQLite.select().from(LocalFolderBean.class).
                where(LocalFolderBean_Table.pfileId.eq(pfileld), LocalFolderBean_Table.fileType.eq("pkg")).queryList();//pkg文件
        List<LocalFolderBean> files = SQLite.select().from(LocalFolderBean.class).
                where(LocalFolderBean_Table.pfileId.eq(pfileld), LocalFolderBean_Table.fileType.notEq("pkg")).queryList();//普通文件
        localFolderBeans1.addAll(folders);
        localFolderBeans1.addAll(files);
        if (localFolderBeans1.size() > 0) {
            mTvnofile.setVisibility(View.GONE);
            mobileLocalAdapter.setLocalFolderBeans(localFolderBeans1);
            mRvLujing.setAdapter(mobileLocalAdapter);
            // Tapping a row enters that entry: its id becomes pfileld, and its name is pushed and
            // appended to the path text, with "(n)" when repeatNo is non-zero, e.g. "Docs(2)".
            mobileLocalAdapter.onSetOnclick(v -> {
                Integer tag = (Integer) v.getTag();
                pfileld = localFolderBeans1.get(tag).getId() + "";
                if (localFolderBeans1.get(tag).getRepeatNo() != 0) {
                    nameList.add(localFolderBeans1.get(tag).getFileName() + "(" + localFolderBeans1.get(tag).getRepeatNo() + ")");
                    name = localFolderBeans1.get(tag).getFileName() + "(" + localFolderBeans1.get(tag).getRepeatNo() + ")";
                } else {
                    name = localFolderBeans1.get(tag).getFileName() + "";
                    nameList.add(localFolderBeans1.get(tag).getFileName() + "");
                }
                mTvLujing.setText(mTvLujing.getText().toString() + "/" + name);
                // getPfileId of the tapped row is the folder being left, which is where back will
                // return.
                idList.add(localFolderBeans1.get(tag).getPfileId() + "");
                // Reloads by running this whole setup again for the new pfileld.
                initCustomEvent();
            });
        } else {
            // An empty folder still gets the adapter, so the old rows disappear, and the no-file
            // text is shown instead.
            mobileLocalAdapter.setLocalFolderBeans(localFolderBeans1);
            mRvLujing.setAdapter(mobileLocalAdapter);
            mTvnofile.setVisibility(View.VISIBLE);
        }
        // The close button and the text back button replace the icon back button on this screen.
        mTvTitlebarRight.setVisibility(View.VISIBLE);
        mTvBack.setVisibility(View.VISIBLE);
        mIvBack.setVisibility(View.GONE);
        mRvLujing.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Back climbs one level, or closes the screen when no folder has been entered.
        mTvBack.setOnClickListener(v -> {
            lijingname = "";
            if (idList.size() > 0) {
                nameList.remove(nameList.size() - 1);
                // pfileld takes the top of idList before initCustomEvent runs, so the reload lists
                // the parent; the top entry is removed only after that.
                pfileld = idList.get(idList.size() - 1);
                initCustomEvent();
                idList.remove(idList.get(idList.size() - 1));
                // The path text is rebuilt from the remaining names: nameList [A, B] gives "/A/B"
                // after the root label, and an empty stack shows the root label alone.
                if (nameList.size() > 0) {
                    for (int i = 0; i < nameList.size(); i++) {
                        lijingname = lijingname + "/" + nameList.get(i);
                    }
                    Log.d("initCustomEvent: ", lijingname + "");
                    mTvLujing.setText("本地文件夹" + lijingname);
                } else {
                    mTvLujing.setText("本地文件夹");
                }
            } else {
                finish();
            }
        });
        mTvTitlebarRight.setOnClickListener(v -> {//关闭界面
            finish();
        });
        mShaixuan.setOnClickListener(v -> {
            showPopupWindow(v);
        });
        //粘帖数据
        RxView.clicks(mTvQueren)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe((Object o) -> {
                    // Clicks are debounced by DEBOUNCE_TIME and tied to the screen's lifecycle
                    // through AutoDispose; each requested item is then re-parented into pfileld
                    // and the screen closes.
                    localFolderBeans2.clear();
                    Log.d("initCustomEvent: ", pfileld);
                    // Index i pairs an id in stringList with its name in yidongNameList.
                    for (int i = 0; i < stringList.size(); i++) {
                        // An item is skipped when the folder now shown is the item itself or lies
                        // inside it, so a folder is never moved into itself or one of its
                        // subfolders. Any other id is re-parented below.
                        if (!isInsideItem(pfileld, stringList.get(i))) {
                            // Looks the item up by id; an id with no row gives an empty list and
                            // is passed over.
                            List<LocalFolderBean> localFolderBeans3 = SQLite.select().from(LocalFolderBean.class).
                                    where(LocalFolderBean_Table.id.eq(Long.valueOf(stringList.get(i)))).queryList();
                            for (int k = 0; k < localFolderBeans3.size(); k++) {
                                // Finds siblings in the destination with the same fileName,
                                // leaving out the item itself. Only the name is compared, not
                                // fileType, so a file and a folder with the same base name count
                                // as a clash.
                                List<LocalFolderBean> localFolderBeans = SQLite.select().from(LocalFolderBean.class).
                                        where(LocalFolderBean_Table.fileName.eq(yidongNameList.get(i)), LocalFolderBean_Table.pfileId.eq(pfileld),
                                                LocalFolderBean_Table.id.notEq(Long.valueOf(stringList.get(i)))).queryList();
                                // On a clash the item gets one more than the highest repeat number
                                // in use: siblings with 0 and 2 give 3, shown as "name(3)".
                                if (localFolderBeans.size() > 0) {
                                    RepeatNo.clear();
                                    for (int j = 0; j < localFolderBeans.size(); j++) {
                                        int repeatNo = localFolderBeans.get(j).getRepeatNo();
                                        RepeatNo.add(repeatNo);
                                    }
                                    // The size check above guarantees this list has at least one
                                    // entry.
                                    Integer arrMax = RepeatNo.get(0);
                                    for (int t = 0; t < RepeatNo.size(); t++) {
                                        if (RepeatNo.get(t) > arrMax) {
                                            arrMax = RepeatNo.get(t);
                                        }
                                    }
                                    arrMax = arrMax + 1;
                                    localFolderBeans3.get(k).setPfileId(pfileld);
                                    localFolderBeans3.get(k).setRepeatNo(arrMax);
                                    localFolderBeans3.get(k).update();
                                } else {
                                    // With no clash the repeat number is set to 0, so an item that
                                    // had a suffix loses it in its new folder.
                                    localFolderBeans3.get(k).setPfileId(pfileld);
                                    localFolderBeans3.get(k).setRepeatNo(0);
                                    localFolderBeans3.get(k).update();
                                }
                            }
                        }
                    }
                    // Closes once the loop ends, whether or not any item was moved.
                    finish();
                });
        //新建文件夹
        RxView.clicks(mTvNewfile)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe((Object o) -> {
                    // The new-folder screen gets the current folder id; when it returns, onStart
                    // reloads the listing.
                    startActivity(new Intent(this, MobileLocalNewActivity.class).putExtra("pfileld", pfileld + ""));
                });
    }

    //判断目标文件夹是否为该项或其子文件夹
    private boolean isInsideItem(String folderId, String itemId) {
        // Walks from folderId up through the pfileId links toward the root "0" and returns true as
        // soon as itemId is met. Example: folder 7 lies in 3, which lies in the root; for item 3,
        // 7 differs, its parent 3 matches, so the result is true. visited stops the walk if the
        // links ever form a loop, and a missing row ends it with false.
        List<String> visited = new ArrayList<>();
        String current = folderId;
        while (!"0".equals(current) && !visited.contains(current)) {
            if (current.equals(itemId)) {
                return true;
            }
            visited.add(current);
            LocalFolderBean bean = SQLite.select().from(LocalFolderBean.class).
                    where(LocalFolderBean_Table.id.eq(Long.valueOf(current))).querySingle();
            if (bean == null) {
                return false;
            }
            current = bean.getPfileId() + "";
        }
        return false;
    }

    //初始化界面
    private void initCustomView() {
        mTitle.setText(R.string.Selectpath);
        // onStart can run many times; disposing the earlier subscription keeps a single listener
        // on the search box.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        // skip(1) drops the current text emitted on subscribe, so no search runs at start;
        // debounce waits for typing to pause.
        RxTextView.textChanges(mEtSearchFor)
                .skip(1L)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        return charSequence.toString().trim().length() >= 0;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<CharSequence>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept here so the next initCustomView or onDestroy can dispose it.
                        searchDisposable = d;
                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        // Results are rebuilt from scratch on every change.
                        searchResults.clear();
                        String trim = charSequence.toString().trim();
                        // Non-empty text filters only the current folder's listing in
                        // localFolderBeans1; empty text restores the folder.
                        if (!trim.equals("")) {
                            for (int i = 0; i < localFolderBeans1.size(); i++) {
                                String name;
                                // The name matched is the one displayed: files get "(n)" and their
                                // extension, folders only "(n)". E.g. fileName Report, repeatNo 2
                                // and fileType pdf give "Report(2).pdf".
                                if (!localFolderBeans1.get(i).getFileType().equals("pkg")) {
                                    if (localFolderBeans1.get(i).getRepeatNo() != 0) {
                                        name = localFolderBeans1.get(i).getFileName() + "(" + localFolderBeans1.get(i).getRepeatNo() + ")" + "." + localFolderBeans1.get(i).getFileType();
                                    } else {
                                        name = localFolderBeans1.get(i).getFileName() + "" + "." + localFolderBeans1.get(i).getFileType();
                                    }
                                } else {
                                    if (localFolderBeans1.get(i).getRepeatNo() != 0) {
                                        name = localFolderBeans1.get(i).getFileName() + "(" + localFolderBeans1.get(i).getRepeatNo() + ")";
                                    } else {
                                        name = localFolderBeans1.get(i).getFileName();
                                    }
                                }
                                // Case-insensitive substring match, so "rep" matches
                                // "Report(2).pdf".
                                if (name.toUpperCase().indexOf(trim.toUpperCase()) != -1) {
                                    searchResults.add(localFolderBeans1.get(i));
                                }
                            }
                            mRvLujing.setLayoutManager(new LinearLayoutManager(MobileLocalActivity.this, LinearLayoutManager.VERTICAL, false));
                            // A fresh adapter shows only the results, while localFolderBeans1
                            // still holds the full listing.
                            mobileLocalAdapter = new MobileLocalAdapter(MobileLocalActivity.this);
                            mobileLocalAdapter.setLocalFolderBeans(searchResults);
                            mRvLujing.setAdapter(mobileLocalAdapter);
                        } else {
                            // Empty text falls back to the full folder-first listing of pfileld.
                            initCustomEvent();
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

    /**
     * Matches of the current search, reused across text changes.
     */
    private List<LocalFolderBean> searchResults = new ArrayList<>();

    //显示筛选列表
    private void showPopupWindow(View view) {
        //加载弹出框的布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_window, null);
        // Looked up in the popup layout inflated just above; the fields are overwritten each time
        // the popup opens.
        mNameAsc = contentView.findViewById(R.id.name_asc);
        mNameDesc = contentView.findViewById(R.id.name_desc);
        mSizeAsc = contentView.findViewById(R.id.size_asc);
        mSizeDesc = contentView.findViewById(R.id.size_desc);
        mTimeAsc = contentView.findViewById(R.id.time_asc);
        mTimeDesc = contentView.findViewById(R.id.time_desc);

        /**
         * 构建一个popupWindow的实例
         */
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);


        //设置PopupWindow可触摸
        popupWindow.setTouchable(true);
        //添加点击事件
        mNameAsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-queries the direct children of pfileld sorted by fileName ascending (true
                // means ascending), with folders and files mixed, and makes this the listing that
                // row tags index.
                localFolderBeans1 = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq(pfileld)).orderBy(LocalFolderBean_Table.fileName, true).queryList();
                mRvLujing.setLayoutManager(new LinearLayoutManager(MobileLocalActivity.this, LinearLayoutManager.VERTICAL, false));
                mobileLocalAdapter = new MobileLocalAdapter(MobileLocalActivity.this);
                mobileLocalAdapter.setLocalFolderBeans(localFolderBeans1);
                mRvLujing.setAdapter(mobileLocalAdapter);
                mobileLocalAdapter.setOnItemSelectListener((item, isSelect, selectCount) -> {

                });
                // In a sorted listing a tap enters the row only while the adapter reports no
                // selected items. It sets the title, not the path text, to the folder name, pushes
                // onto idList and nameList, and initCustomEvent then reloads in folder-first
                // order.
                mobileLocalAdapter.onSetOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mobileLocalAdapter.getSelectedItems().size() < 1) {
                            Integer tag = (Integer) v.getTag();
                            pfileld = localFolderBeans1.get(tag).getId() + "";
                            name = localFolderBeans1.get(tag).getFileName() + "";
                            mTitle.setText(name);
                            idList.add(localFolderBeans1.get(tag).getPfileId() + "");
                            nameList.add(localFolderBeans1.get(tag).getFileName() + "");
                            initCustomEvent();
                        }
                    }
                });
                popupWindow.dismiss();
            }
        });
        mNameDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the name-ascending option but descending; the options below differ only
                // in the column, pageSize or creationDate, and the direction.
                localFolderBeans1 = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq(pfileld)).orderBy(LocalFolderBean_Table.fileName, false).queryList();
                mRvLujing.setLayoutManager(new LinearLayoutManager(MobileLocalActivity.this, LinearLayoutManager.VERTICAL, false));
                mobileLocalAdapter = new MobileLocalAdapter(MobileLocalActivity.this);
                mobileLocalAdapter.setLocalFolderBeans(localFolderBeans1);
                mRvLujing.setAdapter(mobileLocalAdapter);
                mobileLocalAdapter.setOnItemSelectListener((item, isSelect, selectCount) -> {

                });
                mobileLocalAdapter.onSetOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mobileLocalAdapter.getSelectedItems().size() < 1) {
                            Integer tag = (Integer) v.getTag();
                            pfileld = localFolderBeans1.get(tag).getId() + "";
                            name = localFolderBeans1.get(tag).getFileName() + "";
                            mTitle.setText(name);
                            idList.add(localFolderBeans1.get(tag).getPfileId() + "");
                            nameList.add(localFolderBeans1.get(tag).getFileName() + "");
                            initCustomEvent();
                        }
                    }
                });
                popupWindow.dismiss();
            }
        });
        mSizeAsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sorted by pageSize, smallest first.
                localFolderBeans1 = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq(pfileld)).orderBy(LocalFolderBean_Table.pageSize, true).queryList();
                mRvLujing.setLayoutManager(new LinearLayoutManager(MobileLocalActivity.this, LinearLayoutManager.VERTICAL, false));
                mobileLocalAdapter = new MobileLocalAdapter(MobileLocalActivity.this);
                mobileLocalAdapter.setLocalFolderBeans(localFolderBeans1);
                mRvLujing.setAdapter(mobileLocalAdapter);
                mobileLocalAdapter.setOnItemSelectListener((item, isSelect, selectCount) -> {
                });
                mobileLocalAdapter.onSetOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mobileLocalAdapter.getSelectedItems().size() < 1) {
                            Integer tag = (Integer) v.getTag();
                            pfileld = localFolderBeans1.get(tag).getId() + "";
                            name = localFolderBeans1.get(tag).getFileName() + "";
                            mTitle.setText(name);
                            idList.add(localFolderBeans1.get(tag).getPfileId() + "");
                            nameList.add(localFolderBeans1.get(tag).getFileName() + "");
                            initCustomEvent();

                        }
                    }
                });
                popupWindow.dismiss();
            }
        });
        mSizeDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sorted by pageSize, largest first.
                localFolderBeans1 = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq(pfileld)).orderBy(LocalFolderBean_Table.pageSize, false).queryList();
                mRvLujing.setLayoutManager(new LinearLayoutManager(MobileLocalActivity.this, LinearLayoutManager.VERTICAL, false));
                mobileLocalAdapter = new MobileLocalAdapter(MobileLocalActivity.this);
                mobileLocalAdapter.setLocalFolderBeans(localFolderBeans1);
                mRvLujing.setAdapter(mobileLocalAdapter);
                mobileLocalAdapter.setOnItemSelectListener((item, isSelect, selectCount) -> {
                });
                mobileLocalAdapter.onSetOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mobileLocalAdapter.getSelectedItems().size() < 1) {
                            Integer tag = (Integer) v.getTag();
                            pfileld = localFolderBeans1.get(tag).getId() + "";
                            name = localFolderBeans1.get(tag).getFileName() + "";
                            mTitle.setText(name);
                            idList.add(localFolderBeans1.get(tag).getPfileId() + "");
                            nameList.add(localFolderBeans1.get(tag).getFileName() + "");
                            initCustomEvent();

                        }
                    }
                });
                popupWindow.dismiss();
            }
        });
        mTimeAsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sorted by creationDate, oldest first.
                localFolderBeans1 = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq(pfileld)).orderBy(LocalFolderBean_Table.creationDate, true).queryList();
                mRvLujing.setLayoutManager(new LinearLayoutManager(MobileLocalActivity.this, LinearLayoutManager.VERTICAL, false));
                mobileLocalAdapter = new MobileLocalAdapter(MobileLocalActivity.this);
                mobileLocalAdapter.setLocalFolderBeans(localFolderBeans1);
                mRvLujing.setAdapter(mobileLocalAdapter);
                mobileLocalAdapter.setOnItemSelectListener((item, isSelect, selectCount) -> {

                });
                mobileLocalAdapter.onSetOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mobileLocalAdapter.getSelectedItems().size() < 1) {
                            Integer tag = (Integer) v.getTag();
                            pfileld = localFolderBeans1.get(tag).getId() + "";
                            name = localFolderBeans1.get(tag).getFileName() + "";
                            mTitle.setText(name);
                            idList.add(localFolderBeans1.get(tag).getPfileId() + "");
                            nameList.add(localFolderBeans1.get(tag).getFileName() + "");
                            initCustomEvent();
                        }
                    }
                });
                popupWindow.dismiss();
            }
        });
        mTimeDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sorted by creationDate, newest first.
                localFolderBeans1 = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq(pfileld)).orderBy(LocalFolderBean_Table.creationDate, false).queryList();
                mRvLujing.setLayoutManager(new LinearLayoutManager(MobileLocalActivity.this, LinearLayoutManager.VERTICAL, false));
                mobileLocalAdapter = new MobileLocalAdapter(MobileLocalActivity.this);
                mobileLocalAdapter.setLocalFolderBeans(localFolderBeans1);
                mRvLujing.setAdapter(mobileLocalAdapter);
                mobileLocalAdapter.setOnItemSelectListener((item, isSelect, selectCount) -> {
                });
                mobileLocalAdapter.onSetOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mobileLocalAdapter.getSelectedItems().size() < 1) {
                            Integer tag = (Integer) v.getTag();
                            pfileld = localFolderBeans1.get(tag).getId() + "";
                            name = localFolderBeans1.get(tag).getFileName() + "";
                            mTitle.setText(name);
                            idList.add(localFolderBeans1.get(tag).getPfileId() + "");
                            nameList.add(localFolderBeans1.get(tag).getFileName() + "");
                            initCustomEvent();
                        }

                    }
                });
                popupWindow.dismiss();
            }
        });
        //设置 PopupWindow 的触摸拦截
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;//这里如果返回true的话，touch事件将被拦截
            }
        });
        //设置背景
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popuwindow));
        //显示在筛选按钮下方
        popupWindow.showAsDropDown(view);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The search listener is disposed together with the screen.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        if (idList.size() > 0) {
            idList.clear();
        }
        if (nameList.size() > 0) {
            nameList.clear();
        }
        // pfileld is static, so without this reset the next opening would start in the folder last
        // shown instead of the root.
        pfileld = "0";
    }
}
