/*
 * Shows elevators waiting for debugging as a list of per-contract counts, filtered by the text
 * typed in the search box. Both onStart and each debounced search ask the presenter for counts;
 * onStart also asks for the debugging list. A count result is stored in its table and in
 * countDebuggingEleBeans, and then asks for the list again. A list result replaces its own table
 * and reads the local drafts. It then sets each count's number of debugged elevators and hands the
 * counts to the adapter, so the screen only updates when a list result arrives.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.minedex.art.mvp.BaseActivity;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lorsalix.apollo.core.annotations.Receive;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.DebuggingListAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.CountDebuggingEleBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.DebuggingList;
import com.dranerel.intelligent.elevator.connect.mvp.bean.DebuggingListBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LiftColumnTable;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalDebuggingBean;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.DebuggingListPresenter;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.utils.ArtUtils;

/**
 * 待调试电梯清单
 */

public class DebuggingListActivity extends BaseActivity<DebuggingListPresenter> {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.et_search_for)
    EditText et_search_for;
    /**
     * Created once in initData but only attached to rv when a debugging list result arrives, so
     * the list stays empty until then.
     */
    DebuggingListAdapter debuggingListAdapter;
    /**
     * Last trimmed search text; it starts empty, so the first onStart asks for counts with no
     * filter, and later onStart calls reuse whatever was typed.
     */
    String searchString = "";
    /**
     * Draft records read back from the LocalDebuggingBean table on each list result; their ids
     * count toward a contract's debugged total.
     */
    private List<LocalDebuggingBean> localDebuggingBeans = new ArrayList<>();
    /**
     * Latest count response; it starts empty, so a list result that arrives before any count
     * result sets no numbers and shows an empty list.
     */
    private List<CountDebuggingEleBean> countDebuggingEleBeans = new ArrayList<>();

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_debugginglist;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> finish());
        mTitle.setText("待调试电梯清单");
        tv_right.setVisibility(View.GONE);

        // skip(1) drops the value textChanges emits at once on subscribe, so only edits trigger a
        // request; debounce waits until typing pauses for DEBOUNCE_TIME milliseconds, so one
        // request goes out per pause.
        RxTextView.textChanges(et_search_for)
                .skip(1)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME.intValue(), TimeUnit.MILLISECONDS)
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) {
                        return charSequence.toString().trim().length() >= 0;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<CharSequence>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        // Stored so onStart can repeat the same filtered request when the screen
                        // comes back.
                        searchString = charSequence.toString().trim();
                        mPresenter.postCountDebuggingEle(searchString);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        debuggingListAdapter = new DebuggingListAdapter(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both requests go out on every start; the list is asked for again after the count result,
        // since numbers are only filled in when a list result sees the current counts.
        mPresenter.postCountDebuggingEle(searchString);
        mPresenter.getListDebuggingEle();
    }

    /**
     * Replace the whole cached count table with this response, then keep the list. The adapter is
     * refreshed when the debugging list result, asked for here, arrives.
     */
    @Receive("CountDebuggingEle_SUCCESS")
    public void CountDebuggingEle_SUCCESS(List<CountDebuggingEleBean> countDebuggingEleBeans) {
        // Existing rows are deleted before the new ones are saved, so the table holds only this
        // response.
        List<CountDebuggingEleBean> all = SQLite.select()
                .from(CountDebuggingEleBean.class)
                .queryList();
        if (all.size() > 0)
            SQLite.delete().from(CountDebuggingEleBean.class).execute();
        FlowManager.getDatabase(LiftColumnTable.class)
                .executeTransaction(new ProcessModelTransaction.Builder<>(BaseModel::save)
                        .addAll(countDebuggingEleBeans)
                        .build());
        // Kept for getListDebuggingEle_SUCCESS, which writes each item's debugged number into
        // these same objects and passes them to the adapter.
        this.countDebuggingEleBeans = countDebuggingEleBeans;
        mPresenter.getListDebuggingEle();
    }

    @Receive("CountDebuggingEle_ERROR")
    public void CountDebuggingEle_ERROR() {
    }

    @Receive("getListDebuggingEle_SUCCESS")
    public void getListDebuggingEle_SUCCESS(List<DebuggingListBean> debuggingListBeans) {
        // hs removes duplicate ids; list gathers the ids for one contract and is reused, cleared
        // at the start of each count.
        HashSet<String> hs = new HashSet<>();
        List<String> list = new ArrayList<>();
        List<DebuggingListBean> all = SQLite.select()
                .from(DebuggingListBean.class)
                .queryList();
        //已有记录时先清空，再写入新数据
        if (all.size() > 0)
            SQLite.delete().from(DebuggingListBean.class).execute();
        FlowManager.getDatabase(DebuggingList.class)
                .executeTransaction(new ProcessModelTransaction.Builder<>(BaseModel::save)
                        .addAll(debuggingListBeans)
                        .build());
        // Reads every local draft, not only those of the searched contracts; the loop below
        // matches them by contract number.
        localDebuggingBeans = SQLite.select()
                .from(LocalDebuggingBean.class)
                .queryList();
        //--------------------------------------------------------------以上用获取的数据更新对应数据库表
        //----------------------------------------以下根据localDebuggingBeans&debuggingListBeans&countDebuggingEleBeans
        //--------------------------按合同号统计已经调试（OK/NG）与草稿记录的去重数量
        for (int i = 0; i < countDebuggingEleBeans.size(); i++) {
            hs.clear();
            list.clear();
            for (int t = 0; t < debuggingListBeans.size(); t++) {
                //==合同号相同  已经调试的清单

                if (countDebuggingEleBeans.get(i).getContractEleNo().equals(debuggingListBeans.get(t).getContractEleNo())&&
                        (debuggingListBeans.get(t).getDecideResult().equals("OK")||debuggingListBeans.get(t).getDecideResult().equals("NG"))) {
                    // Only entries whose result is OK or NG count as debugged; any other result is
                    // ignored.
                    list.add(debuggingListBeans.get(t).getId());
                }
            }

            for (int j = 0; j < localDebuggingBeans.size(); j++) {
                //==合同号相同  草稿
                if (countDebuggingEleBeans.get(i).getContractEleNo().equals(localDebuggingBeans.get(j).getContractEleNo())) {
                    list.add(localDebuggingBeans.get(j).getId());
                }
            }
            // Duplicates are removed through the set. For example, one contract has listed ids a
            // (OK), b (NG) and c (another result), plus drafts with ids a and d. list then holds
            // a, b, a, d, and the number becomes 3.
            hs.addAll(list);
            list.clear();
            list.addAll(hs);
            countDebuggingEleBeans.get(i).setNumberDebugg(list.size());
        }
        // Setting the adapter again on every result makes the list show the updated numbers.
        debuggingListAdapter.setData(countDebuggingEleBeans);
        rv.setAdapter(debuggingListAdapter);
    }

    @Receive("getListDebuggingEle_ERROR")
    public void getListDebuggingEle_ERROR() {
    }

    @Override
    public DebuggingListPresenter obtainPresenter() {
        return new DebuggingListPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

}
