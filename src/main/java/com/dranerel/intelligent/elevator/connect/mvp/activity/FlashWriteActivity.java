/*
 * Lets the user browse the same LocalFolderBean folder table and pick files through
 * FlashWriteAdapter, with a debounced search over the rows currently listed. Navigation is tracked
 * in the static currentFolderId and two stacks that back pops. Confirm keeps the adapter's
 * selection, sets a flag and finishes. onDestroy then emits the selection on an Apollo channel
 * picked by the "type" extra and resets the folder to "0".
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minedex.art.mvp.BaseActivity;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lorsalix.apollo.core.Apollo;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.FlashWriteAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean_Table;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.mvp.IPresenter;

public class FlashWriteActivity extends BaseActivity {

    TextView mTitle;
    ImageView mIvBack;
    TextView mTvTitlebarRight;
    EditText mEtSearchFor;
    ImageView mShaixuan;
    LinearLayout mLl;
    TextView mTvLujing;
    TextView mTvQueren;
    RecyclerView mRvLujing;
    TextView mTvnofile;
    String Title = "选择文件";
    private String type;
    private String userId;
    private FlashWriteAdapter flashWriteAdapter;
    private TextView mNameDesc;
    private TextView mNameAsc;
    private TextView mTimeDesc;
    private TextView mTimeAsc;
    private TextView mSizeAsc;
    private TextView mSizeDesc;
    private String fuld;
    private List<LocalFolderBean> localFolderBeans1 = new ArrayList<>();
    /**
     * Snapshot of the selection taken on confirm and emitted from onDestroy.
     */
    private List<LocalFolderBean> selectedFiles = new ArrayList<>();
    /**
     * Stack of the folders left on each descent; back restores the last one.
     */
    private List<String> idList = new ArrayList<>();
    private List<String> nameList = new ArrayList<>();
    /**
     * Search results, cleared before each query.
     */
    private List<LocalFolderBean> localFolderBean = new ArrayList<>();
    /**
     * Becomes "1" only when confirm finds a selection, and gates the emission in onDestroy.
     */
    private String selectionConfirmed = "0";
    private Disposable searchDisposable;

    /**
     * Static folder being listed; onDestroy resets it to "0" so the next launch starts at the root
     * id.
     */
    public static String currentFolderId = "0";

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_flashwrite;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // type is used only in onDestroy, to choose the event channel.
        type = getIntent().getStringExtra("type");
        initCustomView();
        initCustomEvent();
    }

    /**
     * Each call makes a new adapter and clears its selection, so selections do not survive a
     * folder change.
     */
    private void initCustomView() {
        mTitle.setText(Title);
        mRvLujing.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        flashWriteAdapter = new FlashWriteAdapter(this);
        localFolderBeans1.clear();
        flashWriteAdapter.clearSelection();
        List<LocalFolderBean> folders = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq(currentFolderId), LocalFolderBean_Table.fileType.eq("pkg")).queryList();
        List<LocalFolderBean> files = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq(currentFolderId), LocalFolderBean_Table.fileType.notEq("pkg")).queryList();
        localFolderBeans1.addAll(folders);
        localFolderBeans1.addAll(files);
        if (localFolderBeans1.size() > 0) {
            mTvnofile.setVisibility(View.GONE);
            flashWriteAdapter.setLocalFolderBeans(localFolderBeans1);
            mRvLujing.setAdapter(flashWriteAdapter);
            flashWriteAdapter.onSetOnclick(view -> {
                // A tap descends only while nothing is selected.
                if (flashWriteAdapter.getSelectedItems().size() < 1) {
                    Integer index = (Integer) view.getTag();
                    //赋值最新的filId
                    currentFolderId = "" + localFolderBeans1.get(index).getId();
                    //保存自己的filId
                    idList.add(localFolderBeans1.get(index).getPfileId() + "");
                    nameList.add(localFolderBeans1.get(index).getFileName() + "");
                    initCustomView();
                }
            });
        } else {
            flashWriteAdapter.setLocalFolderBeans(localFolderBeans1);
            mRvLujing.setAdapter(flashWriteAdapter);
            mTvnofile.setVisibility(View.VISIBLE);
        }
    }

    private void initCustomEvent() {
        // skip(1) drops the value RxTextView emits at subscription, debounce waits DEBOUNCE_TIME
        // ms after the last keystroke on a background scheduler, and observeOn brings the result
        // back to the main thread for the view updates.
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
                .subscribeWith(new Observer<CharSequence>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        searchDisposable = d;
                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        localFolderBean.clear();
                        // Matching uses the same display form as the list: non-folders get "."
                        // plus their type and a non-zero repeatNo adds "(n)", e.g. "data" with
                        // repeatNo 1 and type "bin" becomes "data(1).bin", which the keyword "a(1"
                        // matches as a case-insensitive substring.
                        String keyWD = charSequence.toString().trim();
                        if (!keyWD.equals("")) {
                            for (int i = 0; i < localFolderBeans1.size(); i++) {
                                String name;
                                if (!localFolderBeans1.get(i).getFileType().equals("pkg")) {
                                    if (localFolderBeans1.get(i).getRepeatNo() != 0) {
                                        name = localFolderBeans1.get(i).getFileName() + "(" + localFolderBeans1.get(i).getRepeatNo() + ")." + localFolderBeans1.get(i).getFileType();
                                    } else {
                                        name = localFolderBeans1.get(i).getFileName() + "." + localFolderBeans1.get(i).getFileType();
                                    }
                                } else {
                                    if (localFolderBeans1.get(i).getRepeatNo() != 0) {
                                        name = localFolderBeans1.get(i).getFileName() + "(" + localFolderBeans1.get(i).getRepeatNo() + ")";
                                    } else {
                                        name = localFolderBeans1.get(i).getFileName();
                                    }
                                }
                                if (name.toUpperCase().indexOf(keyWD.toUpperCase()) != -1) {
                                    localFolderBean.add(localFolderBeans1.get(i));
                                }
                            }
                            mRvLujing.setLayoutManager(new LinearLayoutManager(FlashWriteActivity.this, LinearLayoutManager.VERTICAL, false));
                            // Results go into a fresh adapter without an onSetOnclick listener,
                            // and confirm then reads its selection from this adapter.
                            flashWriteAdapter = new FlashWriteAdapter(FlashWriteActivity.this);
                            flashWriteAdapter.setLocalFolderBeans(localFolderBean);
                            mRvLujing.setAdapter(flashWriteAdapter);
                        } else {
                            // Clearing the keyword reloads the current folder, which also drops
                            // any selection.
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
        mIvBack.setOnClickListener(view -> {
            // Order matters: currentFolderId takes the last pushed id before it is removed, then the listing
            // reloads. With an empty stack, back closes the screen.
            if (idList.size() > 0) {
                nameList.remove(nameList.get(nameList.size() - 1));
                currentFolderId = idList.get(idList.size() - 1);
                initCustomView();
                idList.remove(idList.get(idList.size() - 1));
            } else {
                finish();
            }

        });
        mTvQueren.setOnClickListener(view -> {
            // Reads from whichever adapter is attached now, so after a search it is the result
            // adapter's selection.
            selectedFiles = flashWriteAdapter.getSelectedItems();
            if (selectedFiles.size() > 0) {
                selectionConfirmed = "1";
                FlashWriteActivity.this.finish();
            } else {
                ToastUtils.showToast("请先选择一个文件");
            }
        });
    }


    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // The search subscription is disposed first so no debounced result touches views after
        // destruction.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
        currentFolderId = "0";
        if (selectionConfirmed.equals("1")) {
            // "flash" and "yunxingtongji" share the "FLASH_XIE" channel; any other type value
            // emits nothing.
            switch (type) {
                case "flash":
                    Apollo.emit("FLASH_XIE", selectedFiles);
                    break;
                case "yunxingtongji":
                    Apollo.emit("FLASH_XIE", selectedFiles);
                    break;
                case "loucengyuzhibiao":
                    Apollo.emit("LouCengYuZhiBiao_XIE", selectedFiles);
                    break;
                case "neicun":
                    Apollo.emit("neicun_XIE", selectedFiles);
                    break;
            }
        }

    }

}
