/*
 * Shows the task packages stored in the local DBFlow database whose collection column equals "0",
 * and narrows that list as the user types in the search box. initData sets the title, creates the
 * adapter and the vertical layout manager, then calls initCustomEvent, which queries the rows,
 * binds them and wires the back icon and the search text. Searches always filter the list loaded
 * once at start in memory, so the database is not queried again while the screen is open. The
 * adapter must exist before initCustomEvent runs, because that method hands the list to it
 * straight away.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.minedex.art.mvp.BaseActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.TackList1Adapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskPackageBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskPackageBean_Table;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.mvp.IPresenter;

public class collectionTaskActivity extends BaseActivity {

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_titlebar_right)
    TextView tvTitlebarRight;
    @BindView(R.id.shaixuan)
    ImageView shaixuan;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.et_searchFor)
    EditText etSearchFor;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Created once in initData and kept for the whole screen; each search only swaps the list it
     * shows.
     */
    private TackList1Adapter tackList1Adapter;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_collectiontask;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        title.setText(R.string.taskist);
        tackList1Adapter = new TackList1Adapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Must come after the adapter is created above, since initCustomEvent fills and attaches
        // it.
        initCustomEvent();
    }

    private void initCustomEvent() {
        // DBFlow's queryList runs synchronously on the calling thread, here the main thread; the
        // returned list stays the full source that every later search filters.
        List<TaskPackageBean> taskPackageBeans = SQLite.select().from(TaskPackageBean.class).where(TaskPackageBean_Table.collection.eq("0")).queryList();
        tackList1Adapter.setTaskPackageBeans(taskPackageBeans);
        rv.setAdapter(tackList1Adapter);
        Log.d("initCustomEvent: ", taskPackageBeans + "");
        // Debounce emits only after the click stream has been quiet for DEBOUNCE_TIME
        // milliseconds, so finish runs after that pause; AutoDispose disposes the subscription
        // with the activity's lifecycle.
        RxView.clicks(ivBack)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(o -> finish());
        // RxTextView emits the current text as soon as it is subscribed, so skip(1) drops that
        // first value and the full list is not reset at startup; debounce moves emissions off the
        // main thread, which is why observeOn is needed before touching the adapter.
        RxTextView.textChanges(etSearchFor)
                .skip(1)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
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
                        // Name and number are matched as TaskListActivity does; an empty text keeps every row.
                        String trim = charSequence.toString().trim();
                        // A fresh result list is built from the full list each time, so both
                        // narrowing and widening work, for example typing "ab" and then deleting
                        // back to "a".
                        List<TaskPackageBean> souSuoList = new ArrayList<>();
                        for (int i = 0; i < taskPackageBeans.size(); i++) {
                            // Both sides are upper-cased, so the match ignores case and may span
                            // the join: name "Lift" plus number "A12" gives "LIFTA12", and the
                            // query "ta1" becomes "TA1", found at index 3; a null part is
                            // concatenated as the text "null".
                            String s = taskPackageBeans.get(i).getTaskName() + taskPackageBeans.get(i).getTaskNumber();
                            if (s.toUpperCase().indexOf(trim.toUpperCase()) != -1) {
                                souSuoList.add(taskPackageBeans.get(i));
                            }
                        }
                        tackList1Adapter.setTaskPackageBeans(souSuoList);
                        // Setting the adapter again makes the RecyclerView drop its current views
                        // and rebind every row from the new list.
                        rv.setAdapter(tackList1Adapter);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        // This screen has no presenter; all of its work happens in the activity itself.
        return null;
    }
}
