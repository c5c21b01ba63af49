/*
 * Shows a form for creating a local folder record under a parent folder and saves it with DBFlow.
 * The parent id comes from the intent. On confirm, the trimmed name is looked up among rows with
 * the same name and the same parent. The new row's RepeatNo is one above the highest found, or 0
 * when there is no match, and the screen then closes. Both clicks are debounced and their
 * subscriptions are disposed with the activity lifecycle.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.minedex.art.mvp.BaseActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.MobileLocalNewPresenter;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MobileLocalNewActivity extends BaseActivity<MobileLocalNewPresenter> {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.et_search_for)
    EditText mEtSearchFor;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    /**
     * Parent folder id from the "pfileld" intent extra. It is both a query filter and the pfileId
     * stored on the new row.
     */
    private String pfileld;

    /**
     * Collects the RepeatNo values of the matching rows so their maximum can be found.
     */
    private List<Integer> RepeatNo = new ArrayList<>();

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_mobilelocalnew;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Set before initCustomEvent so the confirm handler filters on this parent.
        pfileld = getIntent().getStringExtra("pfileld");
        Log.d("initData: ", pfileld);
        initCustomEvent();
        initCustomView();
    }

    @Override
    public MobileLocalNewPresenter obtainPresenter() {
        return null;
    }


    private void initCustomView() {
        mTitle.setText("新建文件夹");
    }

    private void initCustomEvent() {
        // debounce only emits once taps stop for DEBOUNCE_TIME ms, so a burst of taps gives one
        // action. RxJava runs debounce on its computation scheduler, so observeOn moves the action
        // back to the main thread before finish() and view access.
        RxView.clicks(mIvBack).
                debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).
                subscribe(o -> finish());

        RxView.clicks(mBtnConfirm).
                debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).
                subscribe(o -> {
                    //查询文件输入名称是否与数据库重复
                    String searchFor = mEtSearchFor.getText().toString().trim();
                    // A blank or whitespace-only name shows a toast and saves nothing; the screen
                    // stays open.
                    if ("".equals(searchFor)) {//判断搜索框是否为空
                        //搜索框为空 提示输入
                        ToastUtils.showToast(getString(R.string.please_enter));
                    } else {
                        //搜索框不为空，同名、同层级文件的RepeatNo最大值 + 1
                        List<LocalFolderBean> localFolderBeans = SQLite.select().
                                from(LocalFolderBean.class).
                                where(LocalFolderBean_Table.fileName.
                                        eq(searchFor), LocalFolderBean_Table.pfileId.eq(pfileld)).
                                queryList();

                        // The two conditions in where are combined with AND. Only rows with both
                        // this exact name and this parent count as duplicates; the same name under
                        // another parent starts again at 0.
                        if (localFolderBeans.size() > 0) {
                            for (int j = 0; j < localFolderBeans.size(); j++) {
                                int repeatNo = localFolderBeans.get(j).getRepeatNo();
                                RepeatNo.add(repeatNo);
                            }

                            // Seeded with the first value, so the scan below works even when every
                            // RepeatNo is negative.
                            Integer arrMax = RepeatNo.get(0);

                            for (int t = 0; t < RepeatNo.size(); t++) {//遍历数组
                                if (RepeatNo.get(t) > arrMax) {
                                    arrMax = RepeatNo.get(t);
                                }
                            }
                            // Example: matching rows with RepeatNo 0, 2 and 1 give a maximum of 2,
                            // so the new row gets 3.
                            arrMax = arrMax + 1;

                            LocalFolderBean folder = new LocalFolderBean();
                            folder.setFileName(searchFor);
                            // Every row saved on this screen gets fileType "pkg".
                            folder.setFileType("pkg");
                            folder.setRepeatNo(arrMax);
                            // Concatenating with "" turns the numeric user id into the string the
                            // row stores.
                            folder.setUser(UserStorage.getInstance().getUser().getManagerInfo().getUserId() + "");
                            folder.setPfileId(pfileld);
                            folder.setCreationDate(TimeUtil.Time());
                            // save() writes the row before finish() returns to the previous
                            // screen.
                            folder.save();
                            finish();
                        } else if (localFolderBeans.size() == 0) {
                            // No same-name sibling exists, so numbering starts at 0.
                            LocalFolderBean folder = new LocalFolderBean();
                            folder.setFileName(searchFor);
                            folder.setFileType("pkg");
                            folder.setRepeatNo(0);
                            folder.setUser(UserStorage.getInstance().getUser().getManagerInfo().getUserId() + "");
                            folder.setPfileId(pfileld);
                            folder.setCreationDate(TimeUtil.Time());
                            folder.save();
                            finish();
                        }
                    }

                });
    }
}
