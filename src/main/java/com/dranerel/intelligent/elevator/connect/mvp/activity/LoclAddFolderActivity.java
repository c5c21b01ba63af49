/*
 * Creates a new local folder record in the DBFlow table LocalFolderBean under a parent taken from
 * the intent. Both buttons are wired as debounced, lifecycle-bound click streams. On confirm, a
 * trimmed name is checked for emptiness. The handler then looks up rows with the same name, parent
 * and current user, and saves a new row whose repeat number is 0 when there are none, or one more
 * than the largest number collected. The screen closes after the save.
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
import com.dranerel.intelligent.elevator.connect.mvp.presenter.AddFolderPresenter;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.utils.ArtUtils;

/**
 * 本地的*新建文件夹
 */
public class LoclAddFolderActivity extends BaseActivity<AddFolderPresenter> {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.et_search_for)
    EditText mEtSearchFor;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    /**
     * Collects repeatNo values from rows already named like the new folder; the largest plus one
     * numbers the new row.
     */
    private List<Integer> RepeatNo = new ArrayList<>();
    /**
     * Parent folder id from the "pfileld" extra; it is both the search scope and the new row's
     * pfileId.
     */
    private String pfileld;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_addfolder;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Read before the handlers are wired, because the confirm handler uses it.
        pfileld = getIntent().getStringExtra("pfileld");
        initCustomEvent();
        initCustomView();
    }


    @Override
    public AddFolderPresenter obtainPresenter() {
        // Unlike the rename screen, a presenter is built here from the app component obtained from
        // this context.
        return new AddFolderPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    private void initCustomView() {
        mTitle.setText("新建文件夹");
    }

    private void initCustomEvent() {
        // Back also goes through debounce, so finish runs only after the quiet interval. observeOn
        // returns the event to the main thread, because debounce emits on a timer thread.
        RxView.clicks(mIvBack)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME.intValue(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(o -> {
                    finish();
                });
        RxView.clicks(mBtnConfirm)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME.intValue(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(o -> {
                    // Surrounding spaces are trimmed, so a name made only of spaces counts as
                    // empty, shows the toast and keeps the screen open.
                    String searchFor = mEtSearchFor.getText().toString().trim();
                    if ("".equals(searchFor)) {
                        ToastUtils.showToast(getString(R.string.please_enter));
                    } else {
                        // Duplicates are matched on name, parent and the current user's id
                        // together, so the same name under another parent or user starts again at
                        // 0.
                        List<LocalFolderBean> localFolderBeans = SQLite.select()
                                .from(LocalFolderBean.class)
                                .where(LocalFolderBean_Table.fileName.eq(searchFor), LocalFolderBean_Table.pfileId.eq(pfileld),
                                        LocalFolderBean_Table.user.eq(UserStorage.getInstance().getUser().getManagerInfo().getUserId()))
                                .queryList();
                        if (localFolderBeans.size() > 0) {
                            for (int j = 0; j < localFolderBeans.size(); j++) {
                                int repeatNo = localFolderBeans.get(j).getRepeatNo();
                                RepeatNo.add(repeatNo);
                            }
                            // Worked example: existing rows with repeat numbers 0 and 1 give a
                            // maximum of 1, and the new folder is saved with 2.
                            Integer arrMax = RepeatNo.get(0);
                            for (int t = 0; t < RepeatNo.size(); t++) {
                                if (RepeatNo.get(t) > arrMax) {
                                    arrMax = RepeatNo.get(t);
                                }
                            }
                            arrMax = arrMax + 1;
                            // New row marked with file type "pkg", the user id converted to a
                            // string, the parent id and a creation time from TimeUtil.Time().
                            LocalFolderBean folder = new LocalFolderBean();
                            folder.setFileName(searchFor);
                            folder.setFileType("pkg");
                            folder.setUser("" + UserStorage.getInstance().getUser().getManagerInfo().getUserId());
                            folder.setRepeatNo(arrMax);
                            folder.setPfileId(pfileld);
                            folder.setCreationDate(TimeUtil.Time());
                            // save() stores the new row, then the screen closes.
                            folder.save();
                            finish();
                        } else if (localFolderBeans.size() == 0) {
                            LocalFolderBean folder = new LocalFolderBean();
                            folder.setFileName(searchFor);
                            folder.setFileType("pkg");
                            folder.setRepeatNo(0);
                            folder.setUser("" + UserStorage.getInstance().getUser().getManagerInfo().getUserId());
                            folder.setPfileId(pfileld);
                            folder.setCreationDate(TimeUtil.Time());
                            folder.save();
                            finish();
                        }
                    }
                });
    }
}
