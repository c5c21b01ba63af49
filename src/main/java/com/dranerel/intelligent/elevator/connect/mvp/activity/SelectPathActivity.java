/*
 * Lets the user browse a personal cloud-disk folder tree and pick a destination folder for the
 * items whose ids arrive in the "stringList" extra. Every listing request goes through the
 * presenter's queryByData, and results come back asynchronously to the "LUJING" receiver. That
 * receiver fills the list and, on a folder tap, pushes the current folder onto the parallel
 * idList/nameList stacks before descending. The back text pops those stacks. pfileld holds the id
 * of the folder being shown, and search, sorting, new-folder creation and the confirm button all
 * use it. Confirm calls moveFile, and the "MOVEFILE" event closes the screen.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.minedex.art.mvp.BaseActivity;
import com.minedex.art.network.BaseReponse;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lorsalix.apollo.core.annotations.Receive;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.SelectPathAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.QueryByDataBean;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.SelectPathPresenter;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.utils.ArtUtils;

public class SelectPathActivity extends BaseActivity<SelectPathPresenter> {

    ImageView mIvBack;
    TextView mTitle;
    TextView tv_lujing;
    EditText mEtSearchFor;
    ImageView mShaixuan;
    LinearLayout mLl;
    RecyclerView mRvclouddisk;
    TextView mTvNewfile;
    TextView mTvQueren;
    TextView tv_titlebar_right;
    TextView tv_back;
    TextView mTvnofile;
    private SelectPathAdapter clouddiskAdapter;
    private TextView mSizeAsc;
    private TextView mSizeDesc;
    private TextView mTimeAsc;
    private TextView mTimeDesc;
    private TextView mNameAsc;
    private TextView mNameDesc;
    /**
     * Ids of the items to move. initData replaces this list with the launching intent's extra, and
     * it is passed unchanged to moveFile.
     */
    private List<String> stringList = new ArrayList<>();
    private String fileName = "";
    /**
     * Id of the folder currently shown, which is also the move destination. It stays empty until
     * the first listing response supplies an id.
     */
    private String pfileld = "";
    private List<QueryByDataBean.FileRelationsBean> fileRelations = new ArrayList<>();
    /**
     * Stack of folder ids, one per folder entered. A tap pushes the id of the folder that was
     * showing, and back pops it to return there.
     */
    private List<String> idList = new ArrayList<>();
    /**
     * Names of the entered folders, kept in step with idList and joined with "/" to build the path
     * label.
     */
    private List<String> nameList = new ArrayList<>();
    /**
     * Path suffix rebuilt from nameList on each back press; it is empty at the top folder.
     */
    private  String lijingname="";

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_selectpath;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including the return from AddFolderActivity, so a newly created
        // folder shows up. On the first start pfileld is still empty, and the response to that
        // request supplies the id that onEvent stores.
        mPresenter.queryByData(UserStorage.getInstance().getUser().getManagerInfo().getUserId(), "",
                pfileld, "9999", "1", "", "");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        Intent intent = getIntent();
        // Overwrites the empty default list with the ids sent by the caller.
        stringList = intent.getStringArrayListExtra("stringList");
        clouddiskAdapter = new SelectPathAdapter(this);
        initCustomView();
        initCustomEvent();

    }

    private void initCustomEvent() {
        tv_titlebar_right.setVisibility(View.VISIBLE);
        tv_back.setVisibility(View.VISIBLE);
        mIvBack.setVisibility(View.GONE);
        mRvclouddisk.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        tv_back.setOnClickListener(new View.OnClickListener() {
            private String name="";

            @Override
            public void onClick(View v) {
                // Cleared so the path suffix is rebuilt from scratch out of the remaining names.
                lijingname="";
                // Example: root → A → B gives idList [root, A] and nameList [A, B]. One press sets
                // pfileld to A, leaves [root] and [A], and the label ends in "/A".
                if (idList.size()>0){
                    // Queries the top parent id before it is popped below. Changing that
                    // order would query the wrong folder.
                    pfileld = idList.get(idList.size()-1); // the folder shown is the target of "确定"
                    mPresenter.queryByData(UserStorage.getInstance().getUser().getManagerInfo().getUserId(), "", idList.get(idList.size()-1) + "", "9999", "1", "", "");
                    nameList.remove(nameList.size()-1);
                    for (int i = 0; i <nameList.size()-1 ; i++) {
                         name=nameList.get(i);
                    }
                    idList.remove(idList.get(idList.size()-1));
                    // With no names left the user is back at the top folder, so the label shows
                    // only the root text.
                    if (nameList.size()>0){
                        for (int i = 0; i < nameList.size(); i++) {
                            lijingname=lijingname+"/"+nameList.get(i);
                        }
                        Log.d("initCustomEvent: ",lijingname+"");
                        tv_lujing.setText("个人云盘" + lijingname);
                    }else {
                        tv_lujing.setText("个人云盘" );

                   }

                }else {
                    // With an empty stack the user is at the top, so this leaves the screen
                    // without moving anything.
                    finish();
                }
            }
        });
        mShaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(v);

            }
        });
        // The right title text cancels: finishing here skips moveFile.
        tv_titlebar_right.setOnClickListener(view -> finish());

        // Debounced so a quick double tap issues one move request. debounce emits on its own
        // scheduler, so observeOn brings the click back to the main thread. AutoDispose ends the
        // subscription with the activity's lifecycle.
        RxView.clicks(mTvQueren)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(o -> {
                    Log.d("initCustomEvent: ",pfileld);
                // Moves the selected ids into the folder shown; the outcome arrives in
                // onEventMOVEFILE.
                mPresenter.moveFile(stringList, pfileld);

        });

        RxView.clicks(mTvNewfile)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Hands over the current folder id so the new folder is created inside it;
                        // onStart reloads this folder on return.
                        startActivity(new Intent(SelectPathActivity.this, AddFolderActivity.class).putExtra("pfileld",pfileld+""));

                    }
                });
        // textChanges emits the box's current text on subscribe, and skip(1) drops that emission
        // so only real edits trigger a search. Each settled edit queries the current folder with
        // the trimmed text as keyword.
        RxTextView.textChanges(mEtSearchFor)
                .skip(1)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {

                        return charSequence.toString().trim().length() >= 0;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribeWith(new Observer<CharSequence>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        mPresenter.queryByData(UserStorage.getInstance().getUser().getManagerInfo().getUserId(), charSequence.toString().trim(), pfileld, "9999", "1", "", "");

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initCustomView() {
        mTitle.setText(R.string.Selectpath);
    }

    @Override
    public SelectPathPresenter obtainPresenter() {
        return new SelectPathPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Receive("LUJING")
    public void onEvent(BaseReponse<QueryByDataBean> listingResponse) {
        // Only a response that arrives while pfileld is empty sets it. Its data id becomes the
        // current folder, so confirm and new-folder have a real id at the top level.
        if (pfileld.equals("")){
            pfileld = listingResponse.getData().getId();
        }
        // Non-empty listing: the data is cached in fileRelations so the tap handler below can
        // index it by position.
        if (listingResponse.getData().getFileRelations().size() > 0) {
            mTvnofile.setVisibility(View.GONE);
            fileRelations=listingResponse.getData().getFileRelations();
            clouddiskAdapter.queryByDataBasesclear();
            clouddiskAdapter.setQueryByDataBases(fileRelations);
            mRvclouddisk.setAdapter(clouddiskAdapter);
            // Reattached after every non-empty listing. The handler reads the fileRelations field
            // at tap time, so the view tag indexes the latest list.
            clouddiskAdapter.onSetOnclick(v -> {
                Integer tag = (Integer) v.getTag();
                    // Pushes the tapped item's parent id, which is the folder currently shown, so
                    // back can return to it.
                    idList.add("" + fileRelations.get(tag).getPfileId());
                    // A non-null repeatNo is appended to the name in both the stack and the label;
                    // for example, "docs" with repeatNo "1" becomes "docs1".
                    if (fileRelations.get(tag).getRepeatNo() != null) {
                        nameList.add(fileRelations.get(tag).getFileName() + fileRelations.get(tag).getRepeatNo());
                        fileName = fileRelations.get(tag).getFileName() + fileRelations.get(tag).getRepeatNo();
                    } else {
                        nameList.add("" + fileRelations.get(tag).getFileName());
                        fileName = fileRelations.get(tag).getFileName() + "";
                    }
                // Descends: the tapped item becomes the current folder and is queried right away.
                pfileld = fileRelations.get(tag).getId() + "";
                mPresenter.queryByData(UserStorage.getInstance().getUser().getManagerInfo().getUserId(), "", pfileld, "9999", "1", "", "");
                // Appends to the label already shown, rather than rebuilding it from nameList as
                // back does.
                tv_lujing.setText(tv_lujing.getText().toString() + "/" + fileName);
            });
        } else {
            // Empty folder: shows the no-file hint instead of the list.
            mTvnofile.setVisibility(View.VISIBLE);
            clouddiskAdapter.queryByDataBasesclear();
            clouddiskAdapter.setQueryByDataBases(fileRelations);
            mRvclouddisk.setAdapter(clouddiskAdapter);

        }
    }

    @Receive("MOVEFILE")
    public void onEventMOVEFILE() {
        // Runs on the "MOVEFILE" event, so the screen closes once the move is reported.
        finish();

    }
    /**
     * 获取数据请求
     *
     * @param orderColumn 排序字段
     * @param orderBy     排序规则
     */
    private void queryByData(String orderColumn, String orderBy) {
        // Passes an empty keyword, so a sorted reload lists the current folder without the
        // search-box text. orderColumn is a field name and orderBy is "asc" or "desc", as the
        // popup passes them.
        mPresenter.queryByData(UserStorage.getInstance().getUser().getManagerInfo().getUserId(), "", pfileld, "9999", "1", orderColumn, orderBy);

    }

    private void showPopupWindow(View view) {
        // A new popup and new views are inflated on every open, and the six sort fields are
        // re-pointed at them.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_window, null);
        mNameAsc = contentView.findViewById(R.id.name_asc);
        mNameDesc = contentView.findViewById(R.id.name_desc);
        mSizeAsc = contentView.findViewById(R.id.size_asc);
        mSizeDesc = contentView.findViewById(R.id.size_desc);
        mTimeAsc = contentView.findViewById(R.id.time_asc);
        mTimeDesc = contentView.findViewById(R.id.time_desc);
        // The last argument makes the popup focusable, so it receives input while shown.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Each option reloads the current folder sorted by one column and then closes the popup.
        mNameAsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryByData("fileName", "asc");
                popupWindow.dismiss();
            }
        });
        mNameDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryByData("fileName", "desc");
                popupWindow.dismiss();
            }
        });
        mSizeAsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryByData("fileSize", "asc");
                popupWindow.dismiss();
            }
        });
        mSizeDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryByData("fileSize", "desc");
                popupWindow.dismiss();
            }
        });
        mTimeAsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryByData("creationDate", "asc");
                popupWindow.dismiss();
            }
        });
        mTimeDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryByData("creationDate", "desc");
                popupWindow.dismiss();
            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popuwindow));
        // show a tip view as a dropdown list.
        popupWindow.showAsDropDown(view);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the folder stacks when the screen is destroyed.
        if (idList!=null)idList.clear();
        if (nameList!=null)nameList.clear();
    }
}
