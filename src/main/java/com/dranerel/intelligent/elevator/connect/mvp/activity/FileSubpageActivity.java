/*
 * Shows the contents of one cloud-disk folder whose id and name arrive as intent extras. Every
 * onStart asks the presenter for that folder's entries; the result comes back as a "BYDATAA" event
 * whose file relations fill a ClouddiskAdapter attached to the list. The header offers a debounced
 * back button that finishes the activity and an add button that opens AddFolderActivity for the
 * same parent id, after which the query in onStart refreshes the list on return.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.minedex.art.network.BaseReponse;
import com.jakewharton.rxbinding2.view.RxView;
import com.lorsalix.apollo.core.annotations.Receive;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.ClouddiskAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.QueryByDataBean;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.FileSubpagPresenter;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.utils.ArtUtils;

public class FileSubpageActivity extends BaseActivity<FileSubpagPresenter> {


    RecyclerView rvfilesubpage;
    EditText mEt_search_for;
    ImageView mImgshaixuan;
    ImageView mBack;
    TextView mTitle1;
    ImageView mImgAdd;
    ImageView mTianjia;
    private String pfileld;
    private String Name;
    private ClouddiskAdapter clouddiskAdapter;

    private String fileName = "";
    private List<QueryByDataBean.FileRelationsBean> fileRelations = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_filesubpage;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each start, not just the first, so the list is queried again whenever this
        // screen becomes visible; fileName stays empty here.
        mPresenter.queryByData(UserStorage.getInstance().getUser().getManagerInfo().getUserId(), fileName, pfileld, "9999", "1", "", "");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        pfileld = getIntent().getStringExtra("PfileId"); //获取当前Activity传递过来的参数
        Name = getIntent().getStringExtra("FileName");

        initCustomView();
        initCustomEvent();
    }

    private void initCustomView() {
        mTitle1.setText(Name);
        // The adapter is created here but is attached to the RecyclerView only when the first
        // query result arrives.
        clouddiskAdapter = new ClouddiskAdapter(this);
        rvfilesubpage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private void initCustomEvent() {
        RxView.clicks(mBack)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME.intValue(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(o -> {
                    finish();
                });
        mImgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parent id is passed under the key "pfileld"; concatenating it with an empty
                // string turns a null id into the text "null".
                startActivity(new Intent(FileSubpageActivity.this, AddFolderActivity.class)
                        .putExtra("pfileld", pfileld + "")
                );

            }
        });

    }

    @Receive("BYDATAA")
    public void onEvent(BaseReponse<QueryByDataBean> queryResponse) {
        // Each result replaces the whole list rather than appending to it, and setting the adapter
        // again rebinds every row.
        fileRelations = queryResponse.getData().getFileRelations();
        clouddiskAdapter.setQueryByDataBases(fileRelations);
        rvfilesubpage.setAdapter(clouddiskAdapter);
    }

    @Override
    public FileSubpagPresenter obtainPresenter() {
        return new FileSubpagPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

}
