/*
 * Lists elevators awaiting debugging from local DBFlow tables, filtered by a search box.
 * showElevators loads the CountDebuggingEleBean rows and keeps those whose number contains the
 * search text, ignoring case. For each kept row it counts distinct ids from DebuggingListBean rows
 * with the same number and an "OK" or "NG" result, plus LocalDebuggingBean rows with that number,
 * and stores the count with setNumberDebugg. It runs once on start and again after each debounced
 * edit of the search box, resetting the adapter's data each time.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.DebugAcquisitionAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.CountDebuggingEleBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.DebuggingListBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalDebuggingBean;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.DebuggingListPresenter;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.utils.ArtUtils;

public class DebugAcquisitionActivity extends BaseActivity {
  @BindView(R.id.back)
  ImageView mIvBack;
  @BindView(R.id.title1)
  TextView mTitle;
  @BindView(R.id.right1)
  TextView tv_right;
  @BindView(R.id.et_search_for)
  EditText et_search_for;
  @BindView(R.id.rv)
  RecyclerView rv;

  /**
   * Starts empty; contains("") is true, so every row is listed until text is typed.
   */
  String searchString="";

  DebugAcquisitionAdapter debugAcquisitionAdapter;
  /**
   * These three lists are replaced with fresh query results on each showElevators call.
   */
  private List<LocalDebuggingBean> localDebuggingBeans= new ArrayList<>();
  private List<CountDebuggingEleBean> countDebuggingEleBeans= new ArrayList<>();
  private List<DebuggingListBean> debuggingListBeans= new ArrayList<>();

  @Override public int initView(Bundle savedInstanceState) {
    return R.layout.activity_debugacquisition;
  }

  @Override public void initData(Bundle savedInstanceState) {
    // Back simply finishes the activity.
    mIvBack.setOnClickListener(v -> finish());
    mTitle.setText("待调试电梯清单");
    tv_right.setVisibility(View.GONE);

    // skip(1) drops the value emitted on subscribe. Later edits are debounced and list the rows
    // whose contract/elevator number contains the text.
    RxTextView.textChanges(et_search_for)
        .skip(1)
        .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME.intValue(), TimeUnit.MILLISECONDS)
        .filter(charSequence -> charSequence.toString().trim().length() >= 0)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new Observer<CharSequence>() {
          @Override public void onSubscribe(Disposable d) {
          }

          // observeOn(mainThread) delivers edits on the UI thread, which showElevators needs
          // because it sets the adapter. An emptied box also gets here and restores the full list.
          @Override public void onNext(CharSequence charSequence) {
            searchString = charSequence.toString()
                .trim();
            showElevators();
          }

          @Override public void onError(Throwable e) {
          }

          @Override public void onComplete() {
          }
        });

    rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    // The adapter is created before the first showElevators call, which fills it and attaches it
    // to rv.
    debugAcquisitionAdapter=new DebugAcquisitionAdapter(this);

    showElevators();

  }

  private void showElevators() {
    HashSet<String> uniqueIds = new HashSet<>();
    List<String> strings = new ArrayList<>();
    countDebuggingEleBeans =
        SQLite.select().from(CountDebuggingEleBean.class).queryList();
    // Walking from the end lets remove(i) run without skipping rows: removing index 2 of 4 shifts
    // the old index 3 down to 2, which has already been checked.
    for (int i = countDebuggingEleBeans.size() - 1; i >= 0; i--) {
      // Both sides are upper-cased, so searching "ab" matches "XAB1".
      if (!countDebuggingEleBeans.get(i).getContractEleNo().toUpperCase().contains(searchString.toUpperCase())) {
        countDebuggingEleBeans.remove(i);
      }
    }
    localDebuggingBeans =
        SQLite.select().from(LocalDebuggingBean.class).queryList();
    debuggingListBeans =
        SQLite.select().from(DebuggingListBean.class).queryList();
    for (int i =0;i<countDebuggingEleBeans.size();i++){
      // uniqueIds and strings are reused for every row. Clearing them here keeps one row's ids
      // out of the next.
      uniqueIds.clear();
      strings.clear();
      for (int o =0;o<debuggingListBeans.size();o++){
        // Unlike the search filter, this match is exact and case-sensitive.
        if (countDebuggingEleBeans.get(i).getContractEleNo().equals(debuggingListBeans.get(o).getContractEleNo())) {
          // Only debugging rows judged "OK" or "NG" count; rows with any other result are skipped.
          if (debuggingListBeans.get(o).getDecideResult().equals("OK") || debuggingListBeans.get(o).getDecideResult().equals("NG")) {
            strings.add(debuggingListBeans.get(o).getId());
          }
        }
      }
      for (int j =0;j<localDebuggingBeans.size();j++){
        if (countDebuggingEleBeans.get(i).getContractEleNo().equals(localDebuggingBeans.get(j).getContractEleNo())) {
          // Local rows count whatever their state, as long as the number matches.
          strings.add(localDebuggingBeans.get(j).getId());
        }
      }
      // Ids from both tables are merged without duplicates: debugging ids {a, b} and local ids {b,
      // c} give a count of 3.
      uniqueIds.addAll(strings); //去重
      strings.clear();
      strings.addAll(uniqueIds);
      countDebuggingEleBeans.get(i).setNumberDebugg(strings.size());
    }
    // The filtered rows, with their counts set, replace the adapter's data, and the adapter is
    // attached to rv again.
    debugAcquisitionAdapter.setData(countDebuggingEleBeans);
    rv.setAdapter(debugAcquisitionAdapter);
  }


  @Override public DebuggingListPresenter obtainPresenter() {
    return new DebuggingListPresenter(ArtUtils.obtainAppComponentFromContext(this));
  }
}
