/*
 * A screen that creates a new folder under a parent folder whose id arrives as the "pfileld"
 * intent extra. Confirm trims the entered name and shows a toast if the name is empty. Otherwise
 * it passes the manager's user id, the name and the parent id to the presenter's addEmployeeFolder
 * and shows a loading indicator. The indicator stays up until an Apollo "ADDFOLDER" event reaches
 * onEvent, which hides it and closes the screen.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.minedex.art.mvp.BaseActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.lorsalix.apollo.core.annotations.Receive;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.AddFolderPresenter;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import me.jessyan.art.utils.ArtUtils;

public class AddFolderActivity extends BaseActivity<AddFolderPresenter> {
    ImageView mIvBack;
    TextView mTitle;
    EditText mEtSearchFor;
    Button mBtnConfirm;

    /**
     * Parent folder id, passed unchanged to the presenter; it is null when the intent lacks the
     * "pfileld" extra.
     */
    private String pfileld;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_addfolder;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        pfileld = getIntent().getStringExtra("pfileld");
        initCustomEvent();
        initCustomView();
    }

    @Override
    public AddFolderPresenter obtainPresenter() {
        return new AddFolderPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    private void initCustomView() {
        mTitle.setText("新建文件夹");
    }
    /**
     * Both click streams are debounced with DEBOUNCE_TIME in milliseconds, so a burst of taps
     * gives one action. AutoDispose ends the subscriptions with the activity lifecycle.
     */
    private void initCustomEvent() {

        //返回
        RxView.clicks(mIvBack)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(o -> finish());

        //确认新建文件夹
        RxView.clicks(mBtnConfirm)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(o -> {
                    // Trimming makes a name of only spaces count as empty, so it gets the toast
                    // instead of a request.
                    String searchFor = mEtSearchFor.getText().toString().trim();
                    if ("".equals(searchFor)){
                        ToastUtils.showToast(AddFolderActivity.this.getString(R.string.please_enter));
                    } else {
                        // Only onEvent hides the loading indicator shown next, so it stays up
                        // until the "ADDFOLDER" event arrives.
                        mPresenter.addEmployeeFolder(UserStorage.getInstance().getUser().getManagerInfo().getUserId(), searchFor,pfileld);
                        showLoading();
                    }
                });
    }
    /**
     * Takes no payload. Any "ADDFOLDER" event closes this screen, so the folder result itself is
     * handled elsewhere.
     */
    @Receive("ADDFOLDER")
    public void onEvent(){
        hideLoading();
        finish();
    }
}
