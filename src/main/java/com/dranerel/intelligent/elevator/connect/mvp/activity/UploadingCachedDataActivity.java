/*
 * Shows the cached debugging records for the contract elevator number passed in the
 * "contractEleNo" intent extra, and lets the user view, delete or upload them. loadCachedRecords
 * reads the DebuggingListBean rows for that number and copies decideResult and flag onto them from
 * LocalDebuggingBean rows with the same id. It then shows the merged list in a two-column grid.
 * Click positions index the debuggingListBeans field that this method replaces on every reload.
 * The upload dialog offers the LocalDebuggingBean rows for selection and passes them, with the
 * contract's OriginalDataBean rows, to the presenter. The two @Receive handlers delete local rows
 * and show the server message.
 */
package com.dranerel.intelligent.elevator.connect.mvp.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.minedex.art.mvp.BaseActivity;
import com.minedex.art.network.BaseReponse;
import com.lorsalix.apollo.core.annotations.Receive;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.UploadDialogAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.UploadingCachedDataAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.DebuggingListBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.DebuggingListBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalDebuggingBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalDebuggingBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.OriginalDataBean;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.DebuggingListPresenter;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;

//上传缓存数据界面
public class UploadingCachedDataActivity extends BaseActivity<DebuggingListPresenter> {

    //合同电梯号
    TextView mContractEleNo;
    //上传
    TextView Upload;
    RecyclerView rv;
    /**
     * Created once in initData and reused by every loadCachedRecords call, which gives it a fresh
     * list each time.
     */
    UploadingCachedDataAdapter uploadingCachedDataAdapter;
    /**
     * 展示的缓存数据集合
     */
    private List<DebuggingListBean> debuggingListBeans = new ArrayList<>();
    /**
     * 未上传的集合
     */
    private List<LocalDebuggingBean> localDebuggingBeans = new ArrayList<>();
    /**
     * Rebuilt each time the upload dialog opens and null before that, so the cache handler always
     * reads the selection from the most recent dialog.
     */
    private UploadDialogAdapter uploadDialogAdapter;
    /**
     * 合同电梯号
     */
    private String contractEleNo;

    TextView mTitle;

    ImageView mIvBack;

    TextView tv_right;

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout resource id for this screen.
        return R.layout.activity_uploadingcacheddata;
    }

    /**
     * Wires the header, the upload button and the grid's click handlers, then does the first load
     * for the contract number read from the intent.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> finish());
        mTitle.setText("上传缓存数据");
        tv_right.setVisibility(View.GONE);
        contractEleNo = getIntent().getStringExtra("contractEleNo");
        mContractEleNo.setText(contractEleNo);
        Upload.setOnClickListener(v -> {
            UploadDialog();

        });
        rv.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        uploadingCachedDataAdapter = new UploadingCachedDataAdapter(this);
        uploadingCachedDataAdapter.setOnItemClickListener(new UploadingCachedDataAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                CheckDetailsDialog(position);
            }

            @Override
            public void onLongClick(int position) {
                // Deletion is offered only for records whose merged flag is 1 or 2; a long press
                // on a record with any other flag, such as 0, does nothing.
                if (debuggingListBeans.get(position).getFlag() == 1 || debuggingListBeans.get(position).getFlag() == 2)
                    DeleteCacheDialog(position);
            }
        });
        // Must stay after the adapter is created, because loadCachedRecords calls setList on
        // uploadingCachedDataAdapter.
        loadCachedRecords();
    }

    /**
     * Lists this contract's LocalDebuggingBean rows for multi-selection; confirm sends the
     * selected rows plus the contract's OriginalDataBean rows to the presenter.
     */
    private void UploadDialog() {
        uploadDialogAdapter = new UploadDialogAdapter(this);
        List<OriginalDataBean> originalDataBeans = SQLite.select().from(OriginalDataBean.class).where(DebuggingListBean_Table.contractEleNo.eq(contractEleNo)).queryList();
        List<LocalDebuggingBean> localDebuggingBeans = SQLite.select().from(LocalDebuggingBean.class).where(DebuggingListBean_Table.contractEleNo.eq(contractEleNo)).queryList();
        // With no local rows for this contract, only a toast is shown and no dialog is built.
        if (localDebuggingBeans.size() <= 0) {
            ToastUtils.showToast("该合同号梯号下没有可以上传的数据");
            return;
        }
        final Dialog dialog = new Dialog(this, R.style.dialog1);
        View view = LayoutInflater.from(this).inflate(R.layout.uploaddialog_layout, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Because setCancelable(false) runs last, neither the back key nor a touch outside closes
        // the dialog; only the cancel and confirm buttons do.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        int widthPixels = this.getResources().getDisplayMetrics().widthPixels;
        // The dialog is 140 pixels narrower than the screen, e.g. 1080 - 140 = 940 on a
        // 1080-pixel-wide display.
        wl.width = widthPixels - 140;
        wl.gravity = Gravity.CENTER;

        RecyclerView rv = view.findViewById(R.id.rv);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView confirm = view.findViewById(R.id.confirm);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        uploadDialogAdapter.setLocalDebuggingBeans(localDebuggingBeans);
        // Confirm is enabled only while at least one row is selected and greyed out when the count
        // drops back to 0.
        uploadDialogAdapter.setOnItemSelectListener((item, isSelect, selectCount) -> {
            if (selectCount == 0) {
                confirm.setEnabled(false);
                confirm.setTextColor(getResources().getColor(R.color.loginText));
            } else if (selectCount > 0) {
                confirm.setEnabled(true);
                confirm.setTextColor(getResources().getColor(R.color.color_light_blue));
            }
        });
        rv.setAdapter(uploadDialogAdapter);
        cancel.setOnClickListener(v1 -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            // The enabled state is first set by the selection listener, so this check also covers
            // a tap on confirm before any selection change.
            if (uploadDialogAdapter.getSelectedItems().size() <= 0) {
                ToastUtils.showToast("请选择要上传的数据");
                return;
            }
            // All original rows for the contract go out, whatever was selected; only the cached
            // upload is limited to the selection.
            mPresenter.getuploadOriginalData(originalDataBeans);
            mPresenter.getuploadingCachedData(uploadDialogAdapter.getSelectedItems());
            dialog.dismiss();

        });
        dialog.show();
    }

    @Receive("UPLOAD_ORIGINAL_INTERFACE_SUCCESS")
    public void UPLOAD_ORIGINAL_INTERFACE_SUCCESS(BaseReponse listBaseRepons) {
        // Only code "200" clears this contract's OriginalDataBean rows, the ones that were sent.
        // The toast shows the server message either way.
        if ("200".equals(listBaseRepons.getCode())){
            SQLite.delete().from(OriginalDataBean.class).where(DebuggingListBean_Table.contractEleNo.eq(contractEleNo)).execute();
        }
        ToastUtils.showToast("原始数据" + listBaseRepons.getMessage());

    }

    @Receive("UPLOAD_CACHE_INTERFACE_SUCCESS")
    public void UPLOAD_CACHE_INTERFACE_SUCCESS(BaseReponse listBaseRepons) {
        // Null when no upload dialog has been opened in this activity, and then nothing is
        // deleted.
        if (uploadDialogAdapter != null)
            for (int i = 0; i < uploadDialogAdapter.getSelectedItems().size(); i++) {
                // Removes each selected record's local row by id and reloads after every delete,
                // so the grid drops the merged values of uploaded records.
                SQLite.delete().from(LocalDebuggingBean.class).where(LocalDebuggingBean_Table.id.is(uploadDialogAdapter.getSelectedItems().get(i).getId())).execute();
                loadCachedRecords();
            }
        ToastUtils.showToast("调试数据" + listBaseRepons.getMessage());

    }

    /**
     * 查看详情弹框
     * position 索引position
     */
    private void CheckDetailsDialog(int position) {
        // position indexes debuggingListBeans as last loaded by loadCachedRecords, the same list
        // handed to the adapter.
        String debugCategoryName = debuggingListBeans.get(position).getDebugCategoryName();
        String operationTime = debuggingListBeans.get(position).getOperationTime();
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        // Builds the message from the tapped record's category name and operation time; the rest
        // of the text is fixed.
        normalDialog.setMessage(debugCategoryName + "\n于" + operationTime + "\n调试成功"+ "\n调试关键值为2.5V");
        normalDialog.show();
    }

    /**
     * 删除项目缓存数据
     * position 索引position
     */
    private void DeleteCacheDialog(int position) {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setMessage("确定是否删除 " + debuggingListBeans.get(position).getDebugCategoryName() + " 项目本次调试记录？");
        normalDialog.setPositiveButton("是",
                (dialog, which) -> {
                    // Only the LocalDebuggingBean row with this id is deleted. The
                    // DebuggingListBean row stays, so after the reload the record still appears,
                    // but without merged values.
                    SQLite.delete().from(LocalDebuggingBean.class).where(LocalDebuggingBean_Table.id.is(debuggingListBeans.get(position).getId())).execute();
                    loadCachedRecords();


                    dialog.dismiss();
                });
        normalDialog.setNegativeButton("否",
                (dialog, which) -> dialog.dismiss());

        normalDialog.show();
    }


    @Override
    public DebuggingListPresenter obtainPresenter() {
        // Builds the presenter from the application component bound to this context.
        return new DebuggingListPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Rebuilds the displayed list from the database for the current contract number and reattaches
     * it to the grid.
     */
    private void loadCachedRecords() {
        //展示的集合current
        debuggingListBeans = SQLite.select().from(DebuggingListBean.class).where(DebuggingListBean_Table.contractEleNo.eq(contractEleNo)).queryList();
        //本地调试的集合modify
        List<LocalDebuggingBean> localDebuggingBeans = SQLite.select().from(LocalDebuggingBean.class).where(LocalDebuggingBean_Table.contractEleNo.eq(contractEleNo)).queryList();
        // For each local row, this scans every displayed record and copies decideResult and flag
        // onto the ones with an equal id. If two local rows share an id, the later one wins; a
        // displayed record with no local match keeps its stored values.
        for (int j = 0; j < localDebuggingBeans.size(); j++)
            //遍历缓存数据current对modify
            for (int i = 0; i < debuggingListBeans.size(); i++)
                //如果缓存数据current的id和本地存储数据modify的id相同
                if (debuggingListBeans.get(i).getId().equals(localDebuggingBeans.get(j).getId())) {
                    //将判定结果设置进current
                    debuggingListBeans.get(i).setDecideResult(localDebuggingBeans.get(j).getDecideResult());
                    //设置记录上传标记
                    debuggingListBeans.get(i).setFlag(localDebuggingBeans.get(j).getFlag());
                }
        uploadingCachedDataAdapter.setList(debuggingListBeans);
        // Setting the same adapter again makes the grid rebind to the newly replaced list.
        rv.setAdapter(uploadingCachedDataAdapter);
    }
}
