/*
 * Lists the saved ParamsBean write records, either parameter writes or memory writes, chosen by
 * the "settingParams" intent extra. initData first runs initCustomView, which sets the title,
 * queries the rows and fills a new adapter. It then runs initCustomEvent, which attaches that
 * adapter and the back button. The order matters because initCustomEvent uses the adapter that
 * initCustomView creates.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minedex.art.mvp.BaseActivity;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.WriteParamsLogAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ParamsBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ParamsBean_Table;

import java.util.List;

import me.jessyan.art.mvp.IPresenter;

public class WriteParamsLogActivity extends BaseActivity {

    RecyclerView operationLog;
    private WriteParamsLogAdapter writeParamsLogAdapter;

    ImageView mBack;

    TextView mTitle;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_writeparamslog;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initCustomView();
        initCustomEvent();
    }

    @Override
    public IPresenter obtainPresenter() {
        // No presenter is used; this screen reads the database directly.
        return null;
    }

    /**
     * 初始化自定义视图
     */
    public void initCustomView() {
        // Defaults to true, so an intent without the extra shows the parameter-write log.
        boolean setting = getIntent().getBooleanExtra("settingParams", true);
        Log.d(TAG, "initCustomView: setting" + setting);
        mTitle.setText(setting ? getString(R.string.log_write_params) : getString(R.string.log_write_memory));
        // Keeps only rows whose isParams matches the chosen mode and sorts them by id in
        // descending order, so the highest id comes first.
        List<ParamsBean> dataList = SQLite.select().from(ParamsBean.class).where(ParamsBean_Table.isParams.eq(setting)).orderBy(NameAlias.builder("id").build(), false).queryList();
        Log.d(TAG, "initCustomView: " + dataList);
        operationLog.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        writeParamsLogAdapter = new WriteParamsLogAdapter(this);
        writeParamsLogAdapter.setParamsBeanList(dataList);
    }

    /**
     * 初始化监听器
     */
    public void initCustomEvent() {
        // Depends on initCustomView having created and filled the adapter; called first, this
        // would attach null.
        operationLog.setAdapter(writeParamsLogAdapter);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
