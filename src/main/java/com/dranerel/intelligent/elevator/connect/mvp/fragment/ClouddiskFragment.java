/*
 * Lists one cloud-disk folder in a RecyclerView and lets the user browse into folders, search,
 * sort and act on a multi-selection. Each listing request calls mPresenter.queryByData with
 * pfileld as the folder id, and every result arrives through the Apollo "BYDATA" event in onEvent,
 * which refills the adapter. Folder navigation keeps two parallel stacks: idList holds folder ids
 * and nameList holds titles, while pfileld and name hold the current folder. The adapter's
 * selection count drives onItmeSize, which switches the toolbar between browse mode and selection
 * mode. The download, move, rename and delete actions read the adapter's selected items, and the
 * "DELETEFILE" and "CHENGGONG" events trigger a reload of the current folder.
 */
package com.dranerel.intelligent.elevator.connect.mvp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minedex.art.network.BaseReponse;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lorsalix.apollo.core.Apollo;
import com.lorsalix.apollo.core.annotations.Receive;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.activity.AddFolderActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.FileUploadActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.LocalPathActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.RenameActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.SelectPathActivity;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.ClouddiskAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.QueryByDataBean;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.CliuddiskPresenter;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;

public class ClouddiskFragment extends BaseFragment<CliuddiskPresenter> {


    /**
     * View fields are package-private because ClouddiskFragment_ViewBinding assigns them directly.
     */
    RecyclerView mRvclouddisk;

    EditText mEt_search_for;

    ImageView mImgshaixuan;

    ImageView mBack;

    TextView mTitle1;

    ImageView mImgAdd;

    ImageView mTianjia;

    TextView mTvDownload;

    TextView mTvMobile;

    TextView mTvDelete;

    TextView mTvRename;

    TextView mTvRenamehui;

    LinearLayout mUnderLl;

    TextView tv_quxiao;

    TextView tv_noquanxuan;

    TextView tv_quanxuan;



    private ClouddiskAdapter clouddiskAdapter;
    private KProgressHUD progressHUD;

    private String fileName = "";
    /**
     * Id of the folder being listed and the folder argument of every query; it starts empty, and
     * the first BYDATA response replaces it with the response's own id.
     */
    private String pfileld = "";
    /**
     * Rows of the last non-empty response; the row click handler indexes this list with each
     * view's tag, so it must match what the adapter shows.
     */
    private List<QueryByDataBean.FileRelationsBean> fileRelations = new ArrayList<>();

    /**
     * Integer ids collected when a delete is confirmed; onItmeSize empties it when the selection
     * ends.
     */
    private List<Integer> deleteIds = new ArrayList<>();

    /**
     * Selected ids as strings, rebuilt on each download or move click and sent as the "stringList"
     * extra.
     */
    private List<String> yidongList = new ArrayList<>();

    /**
     * Replaced by the adapter's selection list on each action; the cancel and delete-refresh
     * handlers clear it and then pass its size (0) to onItmeSize to reset the toolbar.
     */
    private List<QueryByDataBean.FileRelationsBean> selectedFiles = new ArrayList<>();
    /**
     * Stack of folder ids for the back button; opening a folder pushes the clicked row's pfileId,
     * which is the id of the folder being left.
     */
    private List<String> idList = new ArrayList<>();
    /**
     * Title stack parallel to idList; setData seeds it with the root title.
     */
    private List<String> nameList = new ArrayList<>();
    /**
     * Title restored by onItmeSize when the selection drops to zero.
     */
    private String name = "个人云盘";

    @Override
    public void onStart() {
        super.onStart();
        // Hidden until the response arrives; onEvent shows it again if the folder is empty.
        mTvnofile.setVisibility(View.GONE);
        mPresenter.queryByData(UserStorage.getInstance().getUser().getManagerInfo().getUserId(), "", pfileld, 9999 + "",
                 "1", "", "");
        // The adapter exists only after initData, so selection reset is skipped when it is absent.
        if (clouddiskAdapter!=null){
            clouddiskAdapter.clear();
            onItmeSize(selectedFiles.size());
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.clouddisk_fragment, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A single HUD is reused: it is shown before the back, folder-open, sort and
        // delete-refresh queries, and every BYDATA response dismisses it.
        progressHUD = KProgressHUD.create(getActivity())
                .setLabel("loading...")
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(SystemConstant.ProgressHUD.ANIMATION_SPEED)
                .setDimAmount(SystemConstant.ProgressHUD.DIM_AMOUNT);
        // Both select-all toggles start hidden; onItmeSize shows tv_quanxuan once a selection
        // begins.
        tv_noquanxuan.setVisibility(View.GONE);
        clouddiskAdapter = new ClouddiskAdapter(getActivity());
        tv_quanxuan.setVisibility(View.GONE);
        initCustomView();
        initCustomEvent();

    }

    @Override
    public CliuddiskPresenter obtainPresenter() {
        return new CliuddiskPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {
        // The size check seeds the root title only once, however often setData runs.
        if (nameList.size()<1){
            nameList.add("个人云盘");
        }

    }

    private void initCustomView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRvclouddisk.setLayoutManager(linearLayoutManager);


    }

    private void initCustomEvent() {

        // skip(1) drops the current-text value RxTextView emits on subscribe, and debounce waits
        // for a pause in typing. observeOn returns to the main thread because debounce emits on
        // another scheduler. The filter passes every value, so clearing the box reloads the whole
        // folder.
        RxTextView.textChanges(mEt_search_for).skip(1).debounce(SystemConstant.RxConstant.DEBOUNCE_TIME.intValue(), TimeUnit.MILLISECONDS)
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
                        // Searches only inside the current folder, using the trimmed text.
                        mPresenter.queryByData(UserStorage.getInstance().getUser().getManagerInfo().getUserId(), charSequence.toString().trim(), pfileld, 9999 + "", "1", "", "");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });



        // Worked trace: the root listing seeds idList=[R] and nameList=[root]. Opening A pushes R,
        // giving [R,R] and [root,A]. Back then sees size 2, queries R, pops to [R] and restores
        // the title "root". A further back sees size 1 and emits "FANHUI" for another receiver.
        mBack.setOnClickListener(view -> {

            if (idList.size() > 1) {
                nameList.remove(nameList.size() - 1);
                pfileld = idList.get((idList.size()) - 1);
                mPresenter.queryByData(UserStorage.getInstance().getUser().getManagerInfo().getUserId(), "", pfileld, 9999 + "",
                         "1", "", "");
                progressHUD.show();
                // The folder is taken from the top of the stack before it is popped, so the popped
                // id is the folder being returned to.
                idList.remove(idList.get(idList.size() - 1));
                if (nameList.size()!=0){
                    name = nameList.get(nameList.size()-1);
                    mTitle1.setText(nameList.get(nameList.size() - 1));
                }else {
                    mTitle1.setText("个人云盘");
                }

            } else {
                Apollo.emit("FANHUI");
            }


        });

        // New folders are created under the folder currently listed.
        mImgAdd.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), AddFolderActivity.class).putExtra("pfileld", pfileld + ""));
            Log.d("initCustomEvent: ", pfileld + "   000");

        });

        mImgshaixuan.setOnClickListener(view -> {
            showPopupWindow(view);
        });

        mTvDelete.setOnClickListener(view -> {
            deleteDialog();

        });
        // The selected ids are read before clouddiskAdapter.clear() runs, so the intent carries
        // the selection as it was at the click.
        mTvDownload.setOnClickListener(view -> {
            yidongList.clear();
            if (clouddiskAdapter == null) {
                return;
            }
            selectedFiles = clouddiskAdapter.getSelectedItems();
            if (selectedFiles != null && selectedFiles.size() > 0) {
                for (int i = 0; i < selectedFiles.size(); i++) {
                    yidongList.add(selectedFiles.get(i).getId() + "");
                }
            }
            // The extra "name" = "xiazai" is what separates this LocalPathActivity launch; the
            // move action opens SelectPathActivity without it.
            startActivity(new Intent(getActivity(), LocalPathActivity.class).putStringArrayListExtra("stringList", (ArrayList<String>) yidongList).putExtra("name", "xiazai"));
            clouddiskAdapter.clear();
        });

        mTianjia.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), FileUploadActivity.class).putExtra("pfileld", pfileld));
        });

        mTvMobile.setOnClickListener(view -> {
            yidongList.clear();

            if (clouddiskAdapter == null) {
                return;
            }
            selectedFiles = clouddiskAdapter.getSelectedItems();
            if (selectedFiles != null && selectedFiles.size() > 0) {
                for (int i = 0; i < selectedFiles.size(); i++) {
                    yidongList.add(selectedFiles.get(i).getId() + "");
                }
            }
            startActivity(new Intent(getActivity(), SelectPathActivity.class).putStringArrayListExtra("stringList", (ArrayList<String>) yidongList));
            Log.d("onClick: ", yidongList + "");
            clouddiskAdapter.clear();
        });

        // Rename acts only on the first selected item; onItmeSize shows this button only when
        // exactly one item is selected and shows mTvRenamehui for more.
        mTvRename.setOnClickListener(v -> {
            if (clouddiskAdapter == null) {
                return;
            }

            selectedFiles = clouddiskAdapter.getSelectedItems();
            if (selectedFiles != null && selectedFiles.size() > 0) {
                // When repeatNo is non-null it is appended directly to the file name, so the
                // rename screen starts from the displayed name.
                if (selectedFiles.get(0).getRepeatNo() != null) {
                    startActivity(new Intent(getActivity(), RenameActivity.class).putExtra("PfileId", selectedFiles.get(0).getId() + "").putExtra("fileName", selectedFiles.get(0).getFileName() + selectedFiles.get(0).getRepeatNo()));
                } else {
                    startActivity(new Intent(getActivity(), RenameActivity.class).putExtra("PfileId", selectedFiles.get(0).getId() + "").putExtra("fileName", selectedFiles.get(0).getFileName()));
                }
            }
        });
        // Cancel reloads the folder, drops the adapter state and resets the toolbar to browse mode
        // through onItmeSize(0).
        tv_quxiao.setOnClickListener(v -> {
            mPresenter.queryByData(UserStorage.getInstance().getUser().getManagerInfo().getUserId(), "", pfileld, 9999 + "",
                     "1", "", "");
            clouddiskAdapter.clear();
            if (selectedFiles!=null) {
                selectedFiles.clear();
                onItmeSize(selectedFiles.size());
            }
        });
        // Selecting all swaps the toggles so that tv_noquanxuan offers the reverse action.
        tv_quanxuan.setOnClickListener(v->{
            clouddiskAdapter.clear();
            clouddiskAdapter.selectAll();
            tv_quanxuan.setVisibility(View.GONE);
            tv_noquanxuan.setVisibility(View.VISIBLE);
        });
        tv_noquanxuan.setOnClickListener(v->{
            clouddiskAdapter.unSelectAll();
            tv_noquanxuan.setVisibility(View.GONE);
            tv_quanxuan.setVisibility(View.GONE);
        });


    }

    /**
     * Ids are gathered only on confirm, so they reflect the selection at that moment. This method
     * does not reload; OnEventDelete does so when a DELETEFILE event arrives.
     */
    protected void deleteDialog() {
        new AlertDialog.Builder(getActivity())
                .setMessage("是否确认删除文件?")
                .setTitle(getString(R.string.prompt))
                .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                    deleteIds.clear();
                    if (clouddiskAdapter == null) {
                        return;
                    }
                    selectedFiles = clouddiskAdapter.getSelectedItems();
                    if (selectedFiles != null && selectedFiles.size() > 0) {
                        for (int i = 0; i < selectedFiles.size(); i++) {
                            deleteIds.add(Integer.valueOf(selectedFiles.get(i).getId()));
                        }
                    }

                    mPresenter.deleteMtsFileRelation(deleteIds);

                    dialog.dismiss();
                }).setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * Handles every listing response: it dismisses the HUD, adopts the root id on the first
     * response, then either refills the adapter or shows the empty-folder text. The click and
     * selection listeners are installed again on each non-empty response.
     */
    @Receive("BYDATA")
    public void onEvent(BaseReponse<QueryByDataBean> queryResponse) {
        progressHUD.dismiss();
        // Only the first query runs with an empty folder id; its response names the root folder,
        // and later queries reuse that id.
        if (pfileld.equals("")) {
            pfileld = queryResponse.getData().getId();
        }
        if (queryResponse.getData().getFileRelations()!=null&&queryResponse.getData().getFileRelations().size()>0) {
            mTvnofile.setVisibility(View.GONE);
            clouddiskAdapter.queryByDataBasesclear();
            fileRelations = queryResponse.getData().getFileRelations();
            clouddiskAdapter.setQueryByDataBases(queryResponse.getData().getFileRelations());
            // The adapter is set again on each response so the RecyclerView rebinds to the
            // replaced data.
            mRvclouddisk.setAdapter(clouddiskAdapter);
            // Seeds the back stack with the parent of the first row, which is the root folder on
            // the first listing.
            if (idList.size() < 1) {
                idList.add(fileRelations.get(0).getPfileId() + "");
            }

            clouddiskAdapter.onSetOnclick(v -> {
                // A tap opens a folder only when nothing is selected, so taps in selection mode do
                // not navigate.
                if (clouddiskAdapter.getSelectedItems().size()<1) {
                    // The view tag holds the row position into fileRelations.
                    Integer tag = (Integer) v.getTag();
                    idList.add(fileRelations.get(tag).getPfileId() + "");
                    nameList.add(fileRelations.get(tag).getFileName() + "");
                    name = fileRelations.get(tag).getFileName() + "";
                    mTitle1.setText(fileRelations.get(tag).getFileName() + "");
                    // The tapped row's id becomes the folder to list, and its name is pushed as
                    // the new title.
                    pfileld = fileRelations.get(tag).getId() + "";
                    fileName = fileRelations.get(tag).getFileName() + "";
                    mPresenter.queryByData(UserStorage.getInstance().getUser().getManagerInfo().getUserId(), "", pfileld, 9999 + "",
                             "1", "", "");
                    progressHUD.show();
                }

            });

            // Each selection change passes the adapter's count to onItmeSize, which picks the
            // toolbar mode.
            clouddiskAdapter.setOnItemSelectListener((item, isSelect, selectCount) -> {
                onItmeSize(selectCount);
            });
 }else {
            clouddiskAdapter.queryByDataBasesclear();
            mRvclouddisk.setAdapter(clouddiskAdapter);
            mTvnofile.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches between selection mode (count > 0) and browse mode. For example, a count of 3 shows
     * the count in the title, hides add, upload and back, sets a 120 px bottom margin so mUnderLl
     * does not cover the list, and shows mTvRenamehui instead of rename.
     */
    private void onItmeSize(int selectCount) {
        if (selectCount > 0) {
            mTitle1.setText("已选择了" + selectCount + "个文件");
            mImgAdd.setVisibility(View.GONE);
            mTianjia.setVisibility(View.GONE);
            mBack.setVisibility(View.GONE);
            // The cast requires the RecyclerView's parent to be a RelativeLayout; margins set this
            // way are in raw pixels.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRvclouddisk.getLayoutParams();
            layoutParams.bottomMargin = (120);
            mRvclouddisk.setLayoutParams(layoutParams);
            // Apollo events "GONE" and "VISIBLE" tell another receiver whether selection mode is
            // active.
            Apollo.emit("GONE");
            mUnderLl.setVisibility(View.VISIBLE);
            tv_quxiao.setVisibility(View.VISIBLE);
            tv_quanxuan.setVisibility(View.VISIBLE);
            if (selectCount > 1) {
                mTvRenamehui.setVisibility(View.VISIBLE);
                mTvRename.setVisibility(View.GONE);
            } else {
                mTvRenamehui.setVisibility(View.GONE);
                mTvRename.setVisibility(View.VISIBLE);
            }
        } else {
            tv_noquanxuan.setVisibility(View.GONE);
            tv_quanxuan.setVisibility(View.GONE);
            // Leaving selection mode discards any ids collected for deletion.
            deleteIds.clear();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRvclouddisk.getLayoutParams();
            layoutParams.bottomMargin = (0);
            mRvclouddisk.setLayoutParams(layoutParams);
            mTitle1.setText(name);
            Apollo.emit("VISIBLE");
            mUnderLl.setVisibility(View.GONE);
            mImgAdd.setVisibility(View.VISIBLE);
            tv_quxiao.setVisibility(View.GONE);
            mBack.setVisibility(View.VISIBLE);
            mTianjia.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Popup option views are replaced each time showPopupWindow inflates a new layout.
     */
    private TextView mNameAsc;
    private TextView mNameDesc;
    private TextView mSizeAsc;
    private TextView mSizeDesc;
    private TextView mTimeAsc;
    private TextView mTimeDesc;
    TextView mTvnofile;

    /**
     * Runs after a delete: it reloads the folder with the HUD shown and resets the selection and
     * toolbar.
     */
    @Receive("DELETEFILE")
    public void OnEventDelete() {
        //重新刷新视图
        mPresenter.queryByData(UserStorage.getInstance().getUser().getManagerInfo().getUserId(), "", pfileld, 9999 + "",
                 "1", "", "");
        progressHUD.show();
        clouddiskAdapter.clear();
        if (selectedFiles!=null){
            selectedFiles.clear();
            onItmeSize(selectedFiles.size());
        }


    }

    /**
     * Sorted queries pass an empty search argument, so the sorted listing ignores any text in the
     * search box.
     */
    private void queryByData(String orderColumn, String orderBy) {
        mPresenter.queryByData(UserStorage.getInstance().getUser().getManagerInfo().getUserId(), "", pfileld, 9999 + "",
                 "1", orderColumn, orderBy);
        progressHUD.show();
    }

    /*
     * 显示PopWindow
     */
    private void showPopupWindow(View mView) {
        // 加载popupWindow的布局文件
        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_window, null);

        mNameAsc = (TextView) contentView.findViewById(R.id.name_asc);
        mNameDesc = (TextView) contentView.findViewById(R.id.name_desc);

        mSizeAsc = (TextView) contentView.findViewById(R.id.size_asc);
        mSizeDesc = (TextView) contentView.findViewById(R.id.size_desc);

        mTimeAsc = (TextView) contentView.findViewById(R.id.time_asc);
        mTimeDesc = (TextView) contentView.findViewById(R.id.time_desc);

        // The last argument makes the popup focusable, so it takes touches and key events while
        // open.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);

        // Each option sends a column and direction to queryByData and then closes the popup.
        mNameAsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                queryByData("fileName", "asc");
                popupWindow.dismiss();
            }
        });

        mNameDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                queryByData("fileName", "desc");
                popupWindow.dismiss();
            }
        });

        mSizeAsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                queryByData("fileSize", "asc");
                popupWindow.dismiss();
            }
        });

        mSizeDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                queryByData("fileSize", "desc");
                popupWindow.dismiss();
            }
        });

        mTimeAsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                queryByData("creationDate", "asc");
                popupWindow.dismiss();
            }
        });

        mTimeDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // The menu opens below the view that was clicked.
        popupWindow.showAsDropDown(mView);
    }

    /**
     * After an upload success event, it shows a toast and reloads the current folder without
     * showing the HUD.
     */
    @Receive("CHENGGONG")
    public void onEvent3() {
        ToastUtils.showToast("上传成功");
        mPresenter.queryByData(UserStorage.getInstance().getUser().getManagerInfo().getUserId(), "", pfileld, 9999 + "",
                 "1", "", "");
    }
}
