/*
 * Shows a task description as HTML in a WebView. initData reads the description from the Singleton
 * store under the key TaskDescribe, turns on WebView debugging, sizes the page to the screen and
 * wires the back icon. No presenter is used.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.minedex.art.mvp.BaseActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.util.Singleton;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import me.jessyan.art.mvp.IPresenter;

public class MissionDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.wed)
    WebView mWed;
    private String taskDescribe;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_missiondetails;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If get returns null, string concatenation later puts the word null into the page.
        taskDescribe = Singleton.getInstance().get("TaskDescribe");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //4.4及以上开启WebView调试
            WebView.setWebContentsDebuggingEnabled(true);
        }
        initCustomView();
        initCustomEvent();
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @SuppressLint("CheckResult")
    private void initCustomEvent() {
        // Back taps are debounced, and the subscription ends with the lifecycle.
        RxView.clicks(mIvBack).debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(o -> {
                    this.finish();
                });
    }

    private void initCustomView() {
        mTitle.setText("任务描述");
        //设置屏幕自适应
        mWed.getSettings().setJavaScriptEnabled(true);
        mWed.getSettings().setSupportZoom(true);
        mWed.getSettings().setBuiltInZoomControls(true);
        mWed.getSettings().setUseWideViewPort(false);
        mWed.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列显示
        mWed.setHorizontalScrollBarEnabled(false);
        mWed.setVerticalScrollBarEnabled(false);
        mWed.getSettings().setUseWideViewPort(true);
        mWed.getSettings().setLoadWithOverviewMode(true);// 以概览模式加载页面
        // The description is inserted as raw HTML after a viewport meta header.
        String mHtml = "<!DOCTYPE html>\n" +
                "<html lang=en>\n" +
                "<head>\n" +
                "  <meta name=viewport content=\"width=device-width,initial-scale=1\">\n" +
                "</head>\n" +
                "<body>\n" + taskDescribe + "<body>\n<html>";
        // With a null base URL the document loads as about:blank.
        mWed.loadDataWithBaseURL(null, mHtml, "text/html", "utf-8", null);

    }
}
