/*
 * Shows the logged-in user's saved PrintingBoardBean rows from the local DBFlow table in a
 * vertical list, and lets the user pick a row, delete one row, or clear them all. initData first
 * runs Listsmecno, which queries the rows and builds a fresh adapter, then wires the back and
 * clear buttons. Every table change is followed by another Listsmecno call, so the list is rebuilt
 * from the database rather than edited in place. Picking a row emits it through Apollo under
 * "YANZHENGMA" and closes the screen.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.minedex.art.mvp.BaseActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.lorsalix.apollo.core.Apollo;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.PrintingBoardAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.PrintingBoardBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.PrintingBoardBean_Table;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.mvp.IPresenter;

public class PrintingBoardActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_titlebar_right)
    TextView mTvTitlebarRight;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_nofile)
    TextView tv_nofile;
    private PrintingBoardAdapter printingBoardAdapter;
    /**
     * Replaced on each query; the name-click handler reads this field at click time, so its
     * position indexes the latest result.
     */
    private List<PrintingBoardBean> printingBoardBeans = new ArrayList<>();
    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_printingboard;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        //查询印板验证码
        Listsmecno();
        //初始化事件
        initCustomEvent();
        //初始化界面
        initCustomView();
    }

    //查询印板验证码
    private void Listsmecno() {
        // Assumes UserStorage holds a user with manager info, since the getter chain is
        // dereferenced without checks.
        printingBoardBeans=SQLite.select().from(PrintingBoardBean.class)
                .where(PrintingBoardBean_Table.user.eq(UserStorage.getInstance().getUser().getManagerInfo().getUserId()))
                .queryList();
        // An empty result still gets an adapter, so the name-click setup after this branch has
        // one; only a non-empty list gets the delete handler, because there is no row to delete
        // otherwise.
        if(printingBoardBeans.size()>0) {
            mRv.setLayoutManager(new LinearLayoutManager(PrintingBoardActivity.this, LinearLayoutManager.VERTICAL, false));
            printingBoardAdapter = new PrintingBoardAdapter(printingBoardBeans, this);
            tv_nofile.setVisibility(View.GONE);
            mRv.setAdapter(printingBoardAdapter);
            if (printingBoardAdapter != null) {
                printingBoardAdapter.setOnDeleteClickListener(view -> {
                    // The adapter must tag each delete view with the row id as a Long, or this
                    // cast fails.
                    long rowId = (long) view.getTag();
                    SQLite.delete(PrintingBoardBean.class).where(PrintingBoardBean_Table.id.eq(rowId)).execute();
                    // Rebuilds from the table: deleting one of three rows leaves two, and deleting
                    // the last one takes the empty branch and shows tv_nofile.
                    Listsmecno();
                });
            }
        }else{
            mRv.setLayoutManager(new LinearLayoutManager(PrintingBoardActivity.this, LinearLayoutManager.VERTICAL, false));
            printingBoardAdapter = new PrintingBoardAdapter(printingBoardBeans, this);
            tv_nofile.setVisibility(View.GONE);
            mRv.setAdapter(printingBoardAdapter);
            tv_nofile.setVisibility(View.VISIBLE);
        }
        printingBoardAdapter.setOnNameClickListener(view -> {
            // The name view's tag must be an Integer position; with tag 1 the second row of the
            // latest query is emitted.
            int pos = (int) view.getTag();
            Apollo.emit("YANZHENGMA",printingBoardBeans.get(pos));
            finish();
        });
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    private void initCustomEvent() {
        // debounce passes a click only after DEBOUNCE_TIME ms with no further click, so a burst of
        // taps acts once. It emits off the main thread, so observeOn is needed before finish().
        // AutoDispose ends the subscription with the activity's lifecycle.
        RxView.clicks(mIvBack)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(
                        obj -> finish()
                );
        //清空
        RxView.clicks(mTvTitlebarRight)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(
                        obj -> {
                            // This delete is filtered by user, so it removes only the logged-in
                            // user's rows.
                            SQLite.delete().from(PrintingBoardBean.class)
                                    .where(PrintingBoardBean_Table.user.eq(UserStorage.getInstance().getUser().getManagerInfo().getUserId()))
                                    .execute();
                            // After the clear, the query finds none of this user's rows, so the
                            // empty branch shows tv_nofile.
                            Listsmecno();
                        }
                );
    }

    private void initCustomView() {
        mTitle.setText("印板验证码");
        mTvTitlebarRight.setVisibility(View.VISIBLE);
        mTvTitlebarRight.setText("清空");
    }
}
