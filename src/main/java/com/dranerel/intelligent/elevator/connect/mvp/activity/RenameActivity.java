/*
 * Lets the user edit a file name and submit it: initData reads the PfileId and fileName extras,
 * wires the back and confirm clicks, then prefills the edit box. Confirm sends the id and the
 * edited text to RenamePresenter.updateFileName. The screen closes on an UPDATAFILENAME event, not
 * on confirm itself.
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
import com.dranerel.intelligent.elevator.connect.mvp.presenter.RenamePresenter;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import me.jessyan.art.utils.ArtUtils;

public class RenameActivity extends BaseActivity<RenamePresenter> {

    TextView mTvTitlebarRight;
    ImageView mIvBack;
    TextView mTitle;
    Button mBtnConfirm;
    EditText mEtSearchFor;

    /**
     * Id from the PfileId extra; it is passed unchanged with the new name.
     */
    private String pfileId;
    /**
     * Starts as the fileName extra and is overwritten with the edited text on each confirm.
     */
    private String fileName;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_rename;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Extras are read before initCustomView runs because it uses fileName; a missing fileName
        // extra makes its length call fail.
        pfileId = getIntent().getStringExtra("PfileId");
        fileName = getIntent().getStringExtra("fileName");
        initCustomEvent();
        initCustomView();
    }

    @Override
    public RenamePresenter obtainPresenter() {
        return new RenamePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    private void initCustomView() {
        mTitle.setText(R.string.Rename);
        mEtSearchFor.setText(fileName);
        mEtSearchFor.setSelection(fileName.length());
    }

    private void initCustomEvent() {
        // Debounce passes a click on only after DEBOUNCE_TIME ms with no further click, so a burst
        // of taps becomes one action. It emits off the main thread, so observeOn the main thread
        // comes before the activity is touched. AutoDispose ends the subscription with the
        // lifecycle.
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
                    fileName = mEtSearchFor.getText().toString();
                    mPresenter.updateFileName(pfileId, fileName);
                });
    }

    /**
     * Finishes the screen when an event tagged UPDATAFILENAME is delivered; pressing confirm alone
     * never closes it.
     */
    @Receive("UPDATAFILENAME")
    public void onEvent() {
        finish();
    }
}
