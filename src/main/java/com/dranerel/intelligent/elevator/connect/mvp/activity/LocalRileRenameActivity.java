/*
 * Renames one locally stored folder row. initData reads the row id, current name and parent id
 * from the intent, wires the click handlers and prefills the name field. A confirm click loads the
 * row by id, looks for rows under the same parent that already use the new name, and stores the
 * new name with a repeat number before closing the screen.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.minedex.art.mvp.BaseActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.LocalRileRenamePresenter;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LocalRileRenameActivity extends BaseActivity<LocalRileRenamePresenter> {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_titlebar_right)
    TextView mTvTitlebarRight;
    @BindView(R.id.et_search_for)
    EditText mEtSearchFor;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    /**
     * Receives the repeatNo of each row found with the requested name; its largest entry plus one
     * becomes the renamed row's repeatNo.
     */
    private List<Integer> RepeatNo = new ArrayList<>();
    /**
     * fileId, from the "PfileId" extra, is the key of the row to rename; parentFolderId, from the
     * "id" extra, limits the duplicate search to one parent.
     */
    private String fileId, fileName, parentFolderId;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_localrilerename;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        fileId = getIntent().getStringExtra("PfileId");
        fileName = getIntent().getStringExtra("fileName");
        parentFolderId = getIntent().getStringExtra("id");
        // Extras are read before the handlers are wired, because the confirm handler reads these
        // fields.
        initCustomEvent();
        initCustomView();
    }


    @Override
    public LocalRileRenamePresenter obtainPresenter() {
        return null;
    }


    private void initCustomView() {
        mTitle.setText(R.string.Rename);
        mEtSearchFor.setText(fileName);
        // Moves the cursor to the end of the prefilled name, so typing extends it rather than
        // inserting at the start.
        mEtSearchFor.setSelection(mEtSearchFor.getText().toString().length());
    }

    private void initCustomEvent() {
        // Back is not debounced, so it closes the screen on the first tap.
        mIvBack.setOnClickListener(v->{finish();});
        // Confirm clicks are debounced by DEBOUNCE_TIME in milliseconds, handled on the main
        // thread and disposed with the activity lifecycle.
        RxView.clicks(mBtnConfirm)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME.intValue(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(o -> {
                    String file = mEtSearchFor.getText().toString();
                    // Long.valueOf throws NumberFormatException when the id extra is missing or
                    // not numeric.
                    LocalFolderBean localFolderBean = SQLite.select()
                            .from(LocalFolderBean.class)
                            .where(LocalFolderBean_Table.id.eq(Long.valueOf(fileId)))
                            .querySingle();
                    // If no row has this id, nothing is written and the screen stays open.
                    if (localFolderBean != null) {
                        // Rows under parentFolderId that already carry the new name decide the
                        // duplicate number.
                        List<LocalFolderBean> localFolderBeans = SQLite.select()
                                .from(LocalFolderBean.class)
                                .where(LocalFolderBean_Table.fileName.eq(file), LocalFolderBean_Table.pfileId.eq(parentFolderId))
                                .queryList();
                        if (localFolderBeans.size() > 0) {
                            for (int j = 0; j < localFolderBeans.size(); j++) {
                                int repeatNo = localFolderBeans.get(j).getRepeatNo();
                                RepeatNo.add(repeatNo);
                            }
                            // Worked example: matching rows with repeat numbers 0 and 2 give a
                            // maximum of 2, so the renamed row is stored with 3.
                            Integer arrMax = RepeatNo.get(0);
                            for (int t = 0; t < RepeatNo.size(); t++) {
                                if (RepeatNo.get(t) > arrMax) {
                                    arrMax = RepeatNo.get(t);
                                }
                            }
                            arrMax = arrMax + 1;
                            localFolderBean.setFileName(file);
                            localFolderBean.setRepeatNo(arrMax);
                            // update() writes the changed name and repeat number back to the
                            // existing row matched by its primary key.
                            localFolderBean.update();
                        } else {
                            localFolderBean.setFileName(file);
                            // A name not yet used under this parent gets repeatNo 0.
                            localFolderBean.setRepeatNo(0);
                            localFolderBean.update();
                        }
                        finish();
                    }
                });

    }
}
