/*
 * Lists the locally stored LocalFolderBean rows of one folder and lets the user open entries,
 * filter them by name, re-sort them, select items and confirm. The static currentFolderId is the
 * shared state: initCustomView reloads the list from it, a tap with nothing selected pushes the
 * tapped row's parent id and name onto idList and nameList and moves into that row, and the back
 * button pops them. Confirming copies the adapter's selection and finishes; onDestroy then emits
 * three Apollo events with the parent id and the selection, and resets currentFolderId to "0".
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lorsalix.apollo.core.Apollo;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.FileUploadAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.FileUploadPresenter;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.utils.ArtUtils;

public class FileUploadActivity extends BaseActivity<FileUploadPresenter> {
    /**
     * Text set on the title bar by every initCustomView call.
     */
    String Title = "选择文件";
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_titlebar_right)
    TextView mTvTitlebarRight;
    @BindView(R.id.et_search_for)
    EditText mEtSearchFor;
    @BindView(R.id.shaixuan)
    ImageView mShaixuan;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.tv_lujing)
    TextView mTvLujing;
    @BindView(R.id.rv_lujing)
    RecyclerView mRvLujing;
    @BindView(R.id.tv_queren)
    TextView mTvQueren;
    @BindView(R.id.tv_nofile)
    TextView mTvnofile;
    private TextView mNameAsc;
    private TextView mNameDesc;
    private TextView mSizeAsc;
    private TextView mSizeDesc;
    private TextView mTimeAsc;
    private TextView mTimeDesc;
    private String userId;
    private FileUploadAdapter fileUploadAdapter;
    /**
     * Static, so it outlives a single screen; onDestroy sets it back to "0" so the next opening
     * starts from that folder again.
     */
    public static String currentFolderId = "0";
    /**
     * The list built by the last initCustomView call; the search filters only this list, so a
     * search covers the current folder and not its subfolders.
     */
    private List<LocalFolderBean> localFolderBeans1 = new ArrayList<>();
    private List<LocalFolderBean> selectedFiles = new ArrayList<>();

    /**
     * idList and nameList grow and shrink together: each navigation appends one entry to both, and
     * each back press with a non-empty idList removes one from both.
     */
    private List<String> idList = new ArrayList<>();
    private List<String> nameList = new ArrayList<>();
    /**
     * Search results, rebuilt on every non-empty query; the local variable of the same name in
     * initCustomView is a different list.
     */
    private List<LocalFolderBean> localFolderBean = new ArrayList<>();
    private String parentFileId;
    private Disposable searchDisposable;
    /**
     * Only the confirm button sets this to "1", and onDestroy emits events only when it is "1", so
     * leaving by back emits nothing.
     */
    private String selectionConfirmed = "0";//1表示已确认选择

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_fileupload;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState)
    {
        // Read once and sent back unchanged in the "CHUANSHU1" event on confirm.
        parentFileId =getIntent().getStringExtra("pfileld");
        userId=  UserStorage.getInstance().getUser().getManagerInfo().getUserId();
        // Events are wired before the first list build; the search pipeline drops its first
        // emission, so subscribing does not trigger a rebuild.
        initCustomEvent();
        initCustomView();
    }

    @Override
    public FileUploadPresenter obtainPresenter(){
        return new FileUploadPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Builds a new adapter on every call, so any selection made in the previous list is dropped
     * when the folder changes or the search text is cleared.
     */
    private void initCustomView() {
        mTitle.setText(Title);
        mRvLujing.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        fileUploadAdapter=new FileUploadAdapter(this);
        // The same list object is reused across calls; without clearing, rows of the previous
        // folder would stay in front of the new ones.
        localFolderBeans1.clear();//每次刷新清空
        fileUploadAdapter.clearSelection();
        Log.d("initCustomView: ", ""+currentFolderId);
        // Entries of folder currentFolderId are listed with folders (fileType "pkg") first and all other types
        // after.
        List<LocalFolderBean> localFolderBean = SQLite.select().from(LocalFolderBean.class)
                .where(LocalFolderBean_Table.pfileId.eq(currentFolderId),LocalFolderBean_Table.fileType.eq("pkg")).queryList();
        List<LocalFolderBean> localFolderBean2 = SQLite.select().from(LocalFolderBean.class)
                .where(LocalFolderBean_Table.pfileId.eq(currentFolderId),LocalFolderBean_Table.fileType.notEq("pkg")).queryList();
        localFolderBeans1.addAll(localFolderBean);
        localFolderBeans1.addAll(localFolderBean2);
        // An empty folder still gets an adapter with the empty list and shows the no-file text; no
        // tap handler is set because there are no rows.
        if(localFolderBeans1.size()>0)
        {
            mTvnofile.setVisibility(View.GONE);
            fileUploadAdapter.setLocalFolderBeans(localFolderBeans1);//给适配器加入要显示的数据
            mRvLujing.setAdapter(fileUploadAdapter);
            fileUploadAdapter.onSetOnclick(view -> {
                // Navigation only happens while the adapter reports no selected items. Example: in
                // folder "0", tapping row 2 whose id is 15 pushes "0" and its name, sets
                // currentFolderId to "15" and reloads.
                if(fileUploadAdapter.getSelectedItems().size()<1) {
                    // The view tag is taken as the row's index into localFolderBeans1, so it must
                    // match the order built above.
                    Integer tag = (Integer) view.getTag();
                    currentFolderId = "" + localFolderBeans1.get(tag).getId();
                    idList.add("" + localFolderBeans1.get(tag).getPfileId());
                    nameList.add("" + localFolderBeans1.get(tag).getFileName());
                    initCustomView();
                }
            });
        }else {
            fileUploadAdapter.setLocalFolderBeans(localFolderBeans1);//给适配器加入要显示的数据
            mRvLujing.setAdapter(fileUploadAdapter);
            mTvnofile.setVisibility(View.VISIBLE);
        }

    }
private void initCustomEvent()
{

    // RxTextView emits the current text on subscribe, which skip(1) drops; later changes arrive
    // after DEBOUNCE_TIME ms without typing and are handled on the main thread.
    RxTextView.textChanges(mEtSearchFor)
            .skip(1) // first event not needed
            .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME.intValue(), TimeUnit.MILLISECONDS)
            .filter(new Predicate<CharSequence>() {
                @Override
                public boolean test(CharSequence charSequence) throws Exception {
                    return charSequence.toString().trim().length() >= 0;
                }
            })
            .observeOn(AndroidSchedulers.mainThread()) // UI Thread
            .subscribeWith(new Observer<CharSequence>() {

                @Override
                public void onSubscribe(Disposable d) {
                    // Kept so onDestroy can end the subscription.
                    searchDisposable = d;
                }

                @Override
                public void onNext(CharSequence charSequence) {
                    localFolderBean.clear();
                    // The query is trimmed; an empty query restores the full folder list from the
                    // database instead of filtering.
                    String s = charSequence.toString().trim();
                    if (!s.equals("")) {
                        for (int i = 0; i < localFolderBeans1.size(); i++) {
                            // The name compared is the displayed form: a non-zero repeatNo adds
                            // "(n)" and only non-folder rows add "." and the type. Example:
                            // fileName "report", repeatNo 2, fileType "pdf" gives "report(2).pdf".
                            String name;
                            if(!localFolderBeans1.get(i).getFileType().equals("pkg")) {
                                if (localFolderBeans1.get(i).getRepeatNo() != 0) {
                                    name = localFolderBeans1.get(i).getFileName() + "("
                                            + localFolderBeans1.get(i).getRepeatNo() + ")."
                                            + localFolderBeans1.get(i).getFileType();
                                } else {
                                    name = localFolderBeans1.get(i).getFileName() + "." + localFolderBeans1.get(i).getFileType();
                                }
                            }else {
                                if (localFolderBeans1.get(i).getRepeatNo() != 0) {
                                     name = localFolderBeans1.get(i).getFileName() + "("
                                            + localFolderBeans1.get(i).getRepeatNo() + ")";
                                } else {
                                     name = localFolderBeans1.get(i).getFileName();
                                }
                            }
                            // Case-insensitive substring match: "T(2" upper-cases to "T(2" and is
                            // found in "REPORT(2).PDF".
                            if (name.toUpperCase().indexOf(s.toUpperCase()) != -1) {
                                localFolderBean.add(localFolderBeans1.get(i));
                            }
                        }
                        mRvLujing.setLayoutManager(new LinearLayoutManager(FileUploadActivity.this, LinearLayoutManager.VERTICAL, false));
                        // A fresh adapter replaces the folder list; it gets no tap handler here,
                        // and any earlier selection is dropped.
                        fileUploadAdapter = new FileUploadAdapter(FileUploadActivity.this);
                        fileUploadAdapter.setLocalFolderBeans(localFolderBean);//给适配器加入要显示的数据
                        mRvLujing.setAdapter(fileUploadAdapter);
                    } else {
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

    // Opens the six-way sort menu below the filter icon.
    mShaixuan.setOnClickListener(v -> {
        showPopupWindow(v);

    });

        // Back with a non-empty stack: currentFolderId takes the saved parent id and the list reloads; the
        // stack is popped afterwards. initCustomView reads only currentFolderId, so this order is harmless.
        // With an empty stack the screen closes.
        mIvBack.setOnClickListener(v->{
            if (idList.size()>0) {
                nameList.remove(nameList.get(nameList.size() - 1));
                currentFolderId = idList.get(idList.size() - 1);
                initCustomView();
                idList.remove(idList.get(idList.size() - 1));
            }else {
                finish();
            }
        });
    mTvQueren.setOnClickListener(v->{
        // Taken from whichever adapter is current, so the confirmed items can come from the folder
        // list, the search results or a sorted list.
        selectedFiles =fileUploadAdapter.getSelectedItems();
        Log.d("initCustomEvent: ", ""+selectedFiles);
        // Must be set before finish, because onDestroy reads it to decide whether to emit.
        selectionConfirmed="1";
        finish();
    });


}
    /**
     * Sort menu with six options. Each option queries all entries of folder currentFolderId in the chosen
     * order, so folders are no longer grouped first.
     */
    private void showPopupWindow(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentViewAll = LayoutInflater.from(this).inflate(R.layout.pop_window, null);
        // The six fields are reassigned from a newly inflated layout on every opening of the menu.
        mNameAsc = contentViewAll.findViewById(R.id.name_asc);
        mNameDesc = contentViewAll.findViewById(R.id.name_desc);
        mSizeAsc = contentViewAll.findViewById(R.id.size_asc);
        mSizeDesc = contentViewAll.findViewById(R.id.size_desc);
        mTimeAsc = contentViewAll.findViewById(R.id.time_asc);
        mTimeDesc = contentViewAll.findViewById(R.id.time_desc);
        // 声明一个弹出框
        final PopupWindow popupWindow = new PopupWindow(contentViewAll, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        mNameAsc.setOnClickListener(new View.OnClickListener() {//按名称正序
            @Override
            public void onClick(View v) {
                List<LocalFolderBean> localFolderBeans = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq(currentFolderId)).orderBy(LocalFolderBean_Table.fileName, true).queryList();
                sequence(localFolderBeans);
                popupWindow.dismiss();
            }
        });
        mNameDesc.setOnClickListener(new View.OnClickListener() {//按名称倒序
            @Override
            public void onClick(View v) {
                List<LocalFolderBean> localFolderBeans = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq(currentFolderId)).orderBy(LocalFolderBean_Table.fileName, false).queryList();
                sequence(localFolderBeans);
                popupWindow.dismiss();

            }
        });
        mSizeAsc.setOnClickListener(new View.OnClickListener() {//按大小正序
            @Override
            public void onClick(View v) {
                // Size ordering uses the pageSize column; the boolean passed to orderBy chooses
                // ascending (true) or descending (false).
                List<LocalFolderBean> localFolderBeans = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq(currentFolderId)).orderBy(LocalFolderBean_Table.pageSize, true).queryList();
                sequence(localFolderBeans);
                popupWindow.dismiss();

            }
        });
        mSizeDesc.setOnClickListener(new View.OnClickListener() {//按大小倒序
            @Override
            public void onClick(View v) {
                List<LocalFolderBean> localFolderBeans = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq(currentFolderId)).orderBy(LocalFolderBean_Table.pageSize, false).queryList();
                sequence(localFolderBeans);
                popupWindow.dismiss();

            }
        });
        mTimeAsc.setOnClickListener(new View.OnClickListener() {//按时间正序
            @Override
            public void onClick(View v) {
                List<LocalFolderBean> localFolderBeans = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq(currentFolderId)).orderBy(LocalFolderBean_Table.creationDate, true).queryList();
                sequence(localFolderBeans);
                popupWindow.dismiss();

            }
        });
        mTimeDesc.setOnClickListener(new View.OnClickListener() {//按时间倒序
            @Override
            public void onClick(View v) {
                List<LocalFolderBean> localFolderBeans = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq(currentFolderId)).orderBy(LocalFolderBean_Table.creationDate, false).queryList();
                sequence(localFolderBeans);
                popupWindow.dismiss();

            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets each touch reach the popup's own handling unchanged.
                return false;
            }
        });
        // The background is set before showing so the popup draws with the pop-up drawable.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popuwindow));

        // 设置好参数之后再show
       popupWindow.showAsDropDown(view);
    }
    /**
     * Shows a sorted list in a new adapter with the same tap-to-open rule as initCustomView, but
     * rows are indexed in the passed list. localFolderBeans1 is not replaced, so a later search
     * still filters the last list built by initCustomView, in its original order.
     */
    private void sequence(List<LocalFolderBean> localFolderBeans) {
        mRvLujing.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        fileUploadAdapter= new FileUploadAdapter(this);
        fileUploadAdapter.setLocalFolderBeans(localFolderBeans);
        mRvLujing.setAdapter(fileUploadAdapter);
        // The selection callback does nothing; selected items are read from the adapter only when
        // confirming.
        fileUploadAdapter.setOnItemSelectListener((file, isAdd, selectCount) -> {
         });
        fileUploadAdapter.onSetOnclick(view -> {
            // Same rule as the folder list: no navigation while anything is selected, and the row
            // tag indexes localFolderBeans.
            if(fileUploadAdapter.getSelectedItems().size()<1){
            Integer tag = (Integer) view.getTag();
            currentFolderId=""+ localFolderBeans.get(tag).getId();
            idList.add(""+ localFolderBeans.get(tag).getPfileId());
            nameList.add(""+ localFolderBeans.get(tag).getFileName());
            initCustomView();}
         });
    }

    @Override
    protected void onDestroy() {
        // Ending the search subscription stops debounced text events from reaching a destroyed
        // screen.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
        // Reset after super.onDestroy so the static id does not carry this screen's folder into
        // the next opening.
        currentFolderId="0";
        if(selectionConfirmed.equals("1")) {
            // Three events in fixed order: the bare "CHUANSHU" signal, then the parent id from the
            // intent, then the confirmed items.
            Apollo.emit("CHUANSHU");
            Apollo.emit("CHUANSHU1", parentFileId);
            Apollo.emit("CHUANSHU2", selectedFiles);
        }
    }
}
