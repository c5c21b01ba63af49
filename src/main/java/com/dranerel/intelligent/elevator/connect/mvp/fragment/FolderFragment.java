package com.dranerel.intelligent.elevator.connect.mvp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lorsalix.apollo.core.Apollo;
import com.lorsalix.apollo.core.annotations.Receive;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.activity.LocalRileRenameActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.MobileLocalActivity;
import com.dranerel.intelligent.elevator.connect.mvp.activity.MobileLocalNewActivity;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.FolderAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean_Table;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IPresenter;

/**
 * Browses the local folder tree (LocalFolderBean rows of the signed-in user, root "0" seeded by
 * Home) one folder at a time, with search and sort. Selecting rows switches to the bottom bar that
 * moves, deletes or renames them; the add icon makes a new folder.
 */
public class FolderFragment extends BaseFragment {

    ImageView iv_back;
    TextView mTitle;
    ImageView mTianjia;
    EditText mEtSearchFor;
    ImageView mShaixuan;
    LinearLayout mLl;
    RecyclerView mRvFoioder;
    RelativeLayout mRl;
    TextView mTvDownload;
    TextView mTvMobile;
    TextView mTvDelete;
    TextView mTvRename;
    TextView mTvRenamehui;
    LinearLayout mUnderLl;
    ImageView mImgAdd;
    TextView tv_quxiao;
    TextView tv_quanxuan;
    TextView tv_noquanxuan;
    TextView mTvnofile;

    private FolderAdapter folderAdapter;
    /**
     * Rows shown now (the folder, a search result or a sorted list); row tags index this list.
     */
    private List<LocalFolderBean> localFolderBeans = new ArrayList<>();
    /**
     * Id of the folder shown; "0" is the root.
     */
    private String pfileId = "0";
    private String name = "本地文件夹";
    /**
     * Folders to return to with back, and their titles, one entry per level opened.
     */
    private List<String> idList = new ArrayList<>();
    private List<String> nameList = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_folder, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mRvFoioder.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mTianjia.setVisibility(View.GONE);
        mTvDownload.setVisibility(View.GONE);
        initCustomEvent();
    }

    /**
     * Reloads the folder on every start, so changes made by the new-folder, move and rename
     * screens show on return.
     */
    @Override
    public void onStart() {
        super.onStart();
        load();
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void setData(Object data) {

    }

    @Receive("UPDETAFILES")
    public void onEvent() {
        load();
    }

    @Receive("RENA")
    public void onEvent1() {
        load();
    }

    @Receive("XIAZAI_SUCCESS")
    public void XIAZAI_SUCCESS() {
        load();
    }

    private void initCustomEvent() {
        iv_back.setOnClickListener(v -> {
            // At the root, back closes FileActivity.
            if (idList.size() > 0) {
                pfileId = idList.remove(idList.size() - 1);
                name = nameList.remove(nameList.size() - 1);
                load();
            } else {
                Apollo.emit("FANHUI");
            }
        });
        mImgAdd.setOnClickListener(v -> startActivity(new Intent(getActivity(), MobileLocalNewActivity.class).putExtra("pfileld", pfileId)));
        mShaixuan.setOnClickListener(this::showPopupWindow);
        mTvMobile.setOnClickListener(v -> {
            ArrayList<String> stringList = new ArrayList<>();
            ArrayList<String> yidongNameList = new ArrayList<>();
            for (LocalFolderBean bean : selected()) {
                stringList.add(bean.getId() + "");
                yidongNameList.add(bean.getFileName());
            }
            startActivity(new Intent(getActivity(), MobileLocalActivity.class).putStringArrayListExtra("stringList", stringList).putStringArrayListExtra("yidongNameList", yidongNameList));
        });
        mTvDelete.setOnClickListener(v -> new AlertDialog.Builder(getActivity())
                .setMessage("是否确认删除文件?")
                .setTitle(getString(R.string.prompt))
                .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                    // Only the rows go; files on disk stay, as rename leaves them too.
                    for (LocalFolderBean bean : selected()) {
                        delete(bean);
                    }
                    load();
                    dialog.dismiss();
                }).setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss())
                .create()
                .show());
        mTvRename.setOnClickListener(v -> {
            List<LocalFolderBean> beans = selected();
            if (beans.size() > 0) {
                // LocalRileRenameActivity renames the row "PfileId" and counts same names under
                // its parent "id".
                startActivity(new Intent(getActivity(), LocalRileRenameActivity.class).putExtra("PfileId", beans.get(0).getId() + "").putExtra("fileName", beans.get(0).getFileName()).putExtra("id", beans.get(0).getPfileId()));
            }
        });
        tv_quxiao.setOnClickListener(v -> load());
        tv_quanxuan.setOnClickListener(v -> {
            folderAdapter.clear();
            folderAdapter.selectAll(0);
            tv_quanxuan.setVisibility(View.GONE);
            tv_noquanxuan.setVisibility(View.VISIBLE);
        });
        tv_noquanxuan.setOnClickListener(v -> folderAdapter.unSelectAll(0));
        // Searches the folder shown by the name as displayed, e.g. "rep" finds "Report(1).pdf".
        RxTextView.textChanges(mEtSearchFor)
                .skip(1)
                .debounce(SystemConstant.RxConstant.DEBOUNCE_TIME.intValue(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<CharSequence>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        String trim = charSequence.toString().trim().toUpperCase();
                        List<LocalFolderBean> found = new ArrayList<>();
                        for (LocalFolderBean bean : query()) {
                            if (displayName(bean).toUpperCase().contains(trim)) {
                                found.add(bean);
                            }
                        }
                        show(found);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Deletes the row and, for a folder, the rows in it.
     */
    private void delete(LocalFolderBean bean) {
        if (bean.getFileType().equals("pkg")) {
            for (LocalFolderBean child : SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq(bean.getId() + "")).queryList()) {
                delete(child);
            }
        }
        SQLite.delete(LocalFolderBean.class).where(LocalFolderBean_Table.id.eq(bean.getId())).execute();
    }

    /**
     * The rows of the folder shown, folders first.
     */
    private List<LocalFolderBean> query() {
        List<LocalFolderBean> beans = new ArrayList<>();
        beans.addAll(SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq(pfileId),
                LocalFolderBean_Table.fileType.eq("pkg"), LocalFolderBean_Table.user.eq(UserStorage.getInstance().getUser().getManagerInfo().getUserId())).queryList());
        beans.addAll(SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq(pfileId),
                LocalFolderBean_Table.fileType.notEq("pkg"), LocalFolderBean_Table.user.eq(UserStorage.getInstance().getUser().getManagerInfo().getUserId())).queryList());
        return beans;
    }

    private void load() {
        mTitle.setText(name);
        show(query());
    }

    /**
     * Shows rows in a fresh adapter, which also ends selection mode. A folder row opens that
     * folder while nothing is selected.
     */
    private void show(List<LocalFolderBean> beans) {
        localFolderBeans = beans;
        folderAdapter = new FolderAdapter(getActivity());
        folderAdapter.setLocalFolderBeans(beans);
        mRvFoioder.setAdapter(folderAdapter);
        mTvnofile.setVisibility(beans.size() > 0 ? View.GONE : View.VISIBLE);
        folderAdapter.onSetOnclick(v -> {
            if (folderAdapter.getSelectedItems().size() < 1) {
                LocalFolderBean bean = localFolderBeans.get((Integer) v.getTag());
                idList.add(pfileId);
                nameList.add(name);
                pfileId = bean.getId() + "";
                name = displayName(bean);
                load();
            }
        });
        folderAdapter.setOnItemSelectListener((item, isSelect, selectCount) -> onItmeSize(selectCount));
        if (mUnderLl.getVisibility() == View.VISIBLE) {
            onItmeSize(0);
        }
    }

    /**
     * The name as the adapter shows it: "name(repeatNo).type", without the parts that are 0 or
     * empty, and without a type for folders.
     */
    private String displayName(LocalFolderBean bean) {
        String s = bean.getFileName();
        if (bean.getRepeatNo() != 0) {
            s = s + "(" + bean.getRepeatNo() + ")";
        }
        if (!bean.getFileType().equals("pkg") && !bean.getFileType().equals("")) {
            s = s + "." + bean.getFileType();
        }
        return s;
    }

    /**
     * The selected rows, without the rows Home seeds with ids 1 to 3 (申请程序, 读取Flash,
     * SFWH01.hex), whose select icon the adapter hides but "select all" still marks.
     */
    private List<LocalFolderBean> selected() {
        List<LocalFolderBean> beans = new ArrayList<>();
        for (LocalFolderBean bean : folderAdapter.getSelectedItems()) {
            if (bean.getId() > 3) {
                beans.add(bean);
            }
        }
        return beans;
    }

    /**
     * A count above zero shows the selection bar and hides FileActivity's tabs ("GONE"); zero
     * restores the folder view ("VISIBLE").
     */
    private void onItmeSize(int selectCount) {
        if (selectCount > 0) {
            mTitle.setText("已选择了" + selectCount + "个文件");
            Apollo.emit("GONE");
            iv_back.setVisibility(View.GONE);
            mImgAdd.setVisibility(View.GONE);
            mUnderLl.setVisibility(View.VISIBLE);
            tv_quxiao.setVisibility(View.VISIBLE);
            tv_quanxuan.setVisibility(View.VISIBLE);
            // Rename works on one row, so with more selected the grey label stands in.
            mTvRename.setVisibility(selectCount > 1 ? View.GONE : View.VISIBLE);
            mTvRenamehui.setVisibility(selectCount > 1 ? View.VISIBLE : View.GONE);
        } else {
            mTitle.setText(name);
            Apollo.emit("VISIBLE");
            iv_back.setVisibility(View.VISIBLE);
            mImgAdd.setVisibility(View.VISIBLE);
            mUnderLl.setVisibility(View.GONE);
            tv_quxiao.setVisibility(View.GONE);
            tv_quanxuan.setVisibility(View.GONE);
            tv_noquanxuan.setVisibility(View.GONE);
        }
    }

    /**
     * Sort menu: re-lists the folder shown by name, size or date, folders and files mixed.
     */
    private void showPopupWindow(View view) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        sortOnClick(contentView.findViewById(R.id.name_asc), LocalFolderBean_Table.fileName, true, popupWindow);
        sortOnClick(contentView.findViewById(R.id.name_desc), LocalFolderBean_Table.fileName, false, popupWindow);
        sortOnClick(contentView.findViewById(R.id.size_asc), LocalFolderBean_Table.pageSize, true, popupWindow);
        sortOnClick(contentView.findViewById(R.id.size_desc), LocalFolderBean_Table.pageSize, false, popupWindow);
        sortOnClick(contentView.findViewById(R.id.time_asc), LocalFolderBean_Table.creationDate, true, popupWindow);
        sortOnClick(contentView.findViewById(R.id.time_desc), LocalFolderBean_Table.creationDate, false, popupWindow);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popuwindow));
        popupWindow.showAsDropDown(view);
    }

    private void sortOnClick(View item, Property<String> column, boolean ascending, PopupWindow popupWindow) {
        item.setOnClickListener(v -> {
            List<LocalFolderBean> beans = SQLite.select().from(LocalFolderBean.class).where(LocalFolderBean_Table.pfileId.eq(pfileId),
                    LocalFolderBean_Table.user.eq(UserStorage.getInstance().getUser().getManagerInfo().getUserId()))
                    .orderBy(column, ascending).queryList();
            if (column == LocalFolderBean_Table.pageSize) {
                // the size is MB as text ("0.04", "12.50"): compared as a number; folders have none
                Comparator<LocalFolderBean> size = Comparator.comparingDouble(bean -> bean.getPageSize() == null ? 0 : Double.parseDouble(bean.getPageSize()));
                beans.sort(ascending ? size : size.reversed());
            }
            show(beans);
            popupWindow.dismiss();
        });
    }
}
