/*
 * Shows the pending, running and failed file transfers stored as TransmissionBean rows in the
 * local DBFlow database, and starts their uploads and downloads. A Handler loop started from
 * onStart re-reads those rows every second and hands them to TransmissionAdapter, so progress
 * saved by the download callbacks and upload events shows on the next tick. Tapping a row either
 * downloads it through DownloadUtil and records the finished file as a LocalFolderBean, or sends
 * it to the presenter for upload again. Apollo events supply the target folder id, the files to
 * upload and the upload status, and the download results are answered with toasts.
 */
package com.dranerel.intelligent.elevator.connect.mvp.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lorsalix.apollo.core.Apollo;
import com.lorsalix.apollo.core.annotations.Receive;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.dranerel.intelligent.elevator.connect.R;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.mvp.adapter.TransmissionAdapter;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalFolderBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TransmissionBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TransmissionBean_Table;
import com.dranerel.intelligent.elevator.connect.mvp.presenter.TransmissionPresenter;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.DownloadUtil;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TransmissionFragment extends BaseFragment<TransmissionPresenter> {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.mRvfoioder)
    RecyclerView mRvfoioder;
    @BindView(R.id.mTvnofile)
    TextView mTvnofile;

    /**
     * Shown when a row is tapped; closed at the start of download, or right after an upload
     * request is handed to the presenter.
     */
    protected KProgressHUD progressHUD;
    /**
     * Scratch state for the upload paths: file, filename and type are overwritten for each file
     * processed, with name and type split at the last dot.
     */
    private File file;
    private String userId;
    /**
     * Set only by the CHUANSHU1 event; uPLoadeFile stamps it on every record it creates and sends
     * it as the folder id part of the request.
     */
    private String fuld;
    private String type;
    private String filename;
    private TransmissionAdapter transmissionAdapter;
    /**
     * Cleared and refilled on every refresh tick; the adapter is given this same list, so a row
     * position read from a view tag indexes it directly.
     */
    List<TransmissionBean> transmissionBeans = new ArrayList<>();
    /**
     * The record that the UPLOADFILE, SHANGCHUAN and SHIBAI events write their status to and save.
     */
    private TransmissionBean transmissionBean = new TransmissionBean();
    /**
     * Carries the delayed refresh runnable; removing its callbacks is what stops the polling loop.
     */
    private final Handler mHandler = new Handler();

    @Override
    public void onStart() {
        super.onStart();
        initCustomEvent();
        initCustomView();
    }

    @Override
    public void onStop() {
        // Dropping every pending runnable stops the once-per-second database polling while the
        // fragment is not visible.
        mHandler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.transmission_fragment, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        progressHUD = KProgressHUD.create(getActivity())
                .setLabel("loading...")
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(SystemConstant.ProgressHUD.ANIMATION_SPEED)
                .setDimAmount(SystemConstant.ProgressHUD.DIM_AMOUNT);
        // Read once here and reused as the jobNo part of every upload request.
        userId = UserStorage.getInstance().getUser().getManagerInfo().getUserId();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public TransmissionPresenter obtainPresenter() {
        return new TransmissionPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    //设备故障弹出框
    public void showDialog(
            String daima,
            String guzhang_mingcheng,
            String bian_mingcheng,
            String dengli,
            String fenlei
    ) {
        // Fills the five labels of the fault dialog in parameter order; the dialog closes on back
        // or on a tap outside it.
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        View mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.gizhangdaima_itme_dialog, null);
        dialog.setContentView(mRootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        TextView guzhangdaima = mRootView.findViewById(R.id.guzhangdaima);
        TextView guzhangmingcheng = mRootView.findViewById(R.id.guzhangmingcheng);
        TextView bianliangmingcheng = mRootView.findViewById(R.id.bianliangmingcheng);
        TextView guzhangdengji = mRootView.findViewById(R.id.guzhangdengji);
        TextView guzhangfenlei = mRootView.findViewById(R.id.guzhangfenlei);
        guzhangdaima.setText(daima);
        guzhangmingcheng.setText(guzhang_mingcheng);
        bianliangmingcheng.setText(bian_mingcheng);
        guzhangdengji.setText(dengli);
        guzhangfenlei.setText(fenlei);
        // Centering only takes effect once the changed attributes are written back to the window.
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        dialog.dismiss();
        dialog.show();
    }

    //设备删除弹出
    public void showPopMenu(final View view, long id, String fileName) {
        // The delete dialog acts on the row identified by id and fileName from the adapter's
        // remove callback.
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        View mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.shanchu_itme_dialog, null);
        dialog.setContentView(mRootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Only the delete label reacts to clicks; otherwise the dialog is closed by back or an
        // outside tap.
        TextView textView = dialog.findViewById(R.id.tv_shanchu);
        textView.setOnClickListener(v -> {
            // The row is looked up by file name but deleted by id. If no row has that
            // name, nothing happens and the dialog stays open.
            TransmissionBean transmissionBean = SQLite.select().from(TransmissionBean.class).where(TransmissionBean_Table.fileName.eq(fileName)).querySingle();
            if (transmissionBean == null) {
                return;
            }
            if (fileName.equals(transmissionBean.getFileName()) || id == transmissionBean.getId()) {
                // After the row is removed, initCustomView cancels the pending tick and schedules
                // a fresh one 500 ms later, so the list drops the row without waiting for the loop
                // and polling restarts if it had stopped.
                SQLite.delete(TransmissionBean.class).where(TransmissionBean_Table.id.eq(id)).execute();
                initCustomView();
                dialog.dismiss();
            } else {
                ToastUtils.showToast("文件已删除或者已下载成功");
                dialog.dismiss();
            }
        });
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        dialog.dismiss();
        dialog.show();
    }

    /**
     * Cancels any pending refresh before posting a new one, so repeated calls do not stack loops;
     * the first read happens 500 ms after the call.
     */
    private void initCustomView() {
        mHandler.removeCallbacksAndMessages(null);
        final Runnable r = new Runnable() {
            public void run() {
                // Only rows in download, error or wait state are listed, in that order, and rows
                // saved as success drop out on the next tick. Example: two downloading rows and
                // one waiting row give positions 0 and 1 to the downloads and 2 to the waiting
                // row.
                transmissionBeans.clear();
                List<TransmissionBean> download = SQLite.select().from(TransmissionBean.class).where(TransmissionBean_Table.downloadStatus.eq("download")).queryList();
                List<TransmissionBean> error = SQLite.select().from(TransmissionBean.class).where(TransmissionBean_Table.downloadStatus.eq("error")).queryList();
                List<TransmissionBean> wait = SQLite.select().from(TransmissionBean.class).where(TransmissionBean_Table.downloadStatus.eq("wait")).queryList();
                transmissionBeans.addAll(download);
                transmissionBeans.addAll(error);
                transmissionBeans.addAll(wait);
                Log.d("run000: ", transmissionBeans + "");
                // The null checks let a tick that runs without bound views still rebuild the list
                // and decide whether to reschedule.
                if (mRvfoioder != null) {
                    // The layout manager and the adapter are created only once, and the adapter
                    // is then handed the rebuilt list.
                    if (mRvfoioder.getLayoutManager() == null) {
                        mRvfoioder.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                    }
                    if (transmissionAdapter == null) {
                        transmissionAdapter = new TransmissionAdapter(getActivity());
                        mRvfoioder.setAdapter(transmissionAdapter);
                    }
                    transmissionAdapter.setTransmissionBeans(transmissionBeans);
                }
                // Polling continues only while there is something to show: with rows the runnable
                // reposts itself every 1000 ms; with none it shows the empty text and stops until
                // initCustomView runs again from onStart, a delete or an upload retry.
                if (transmissionBeans.size() > 0) {
                    if (mTvnofile != null) {
                        mTvnofile.setVisibility(View.GONE);
                    }
                    mHandler.postDelayed(this, 1000);
                } else {
                    if (mTvnofile != null) {
                        mTvnofile.setVisibility(View.VISIBLE);
                    }
                }
                // Both listeners are attached again on every tick; each closes over
                // transmissionBeans, which stays the same list instance across ticks.
                if (transmissionAdapter != null) {
                    transmissionAdapter.setOnremoveListnner(new TransmissionAdapter.OnremoveListnner() {
                        @Override
                        public void ondelect(View view, long id, String FileName) {
                            showPopMenu(view, id, FileName);
                        }
                    });
                }
                if (transmissionAdapter != null) {
                    transmissionAdapter.onSetOnclick(v -> {
                        // The tag is read as the row position into transmissionBeans as rebuilt by
                        // the latest tick.
                        Integer i = (Integer) v.getTag();
                        progressHUD.show();
                        // A xiazai row goes to download, which closes the HUD itself, and a
                        // shangchuan row is uploaded again inline; for any other type neither
                        // branch runs and the HUD is left showing.
                        if (transmissionBeans.get(i).getTypes().equals("xiazai")) {
                            download(transmissionBeans.get(i));//下载
                        } else if (transmissionBeans.get(i).getTypes().equals("shangchuan")) {//上传
                            String page = transmissionBeans.get(i).getPage();
                            File file = new File(page);
                            // Split at the last dot, which has to come after the first character:
                            // report.pdf gives report and pdf, archive.tar.gz gives archive.tar
                            // and gz, while .nomedia (dot at index 0) or README keep the whole
                            // name with an empty type.
                            if (file.getName().lastIndexOf(".") > 0) {
                                filename = file.getName().substring(0, file.getName().lastIndexOf("."));
                                type = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length());
                            } else {
                                filename = file.getName();
                                type = "";
                            }
                            // The row is reset to wait with the recomputed name and type, keeps
                            // its existing folder id, and is saved before the request is sent.
                            transmissionBeans.get(i).setFileName(filename);
                            transmissionBeans.get(i).setPage(page);
                            transmissionBeans.get(i).setTypes("shangchuan");
                            transmissionBeans.get(i).setDownloadStatus("wait");
                            transmissionBeans.get(i).setFiletype(type);
                            transmissionBeans.get(i).setFuID(transmissionBeans.get(i).getFuID());
                            transmissionBeans.get(i).save();
                            // Both text parts go out as multipart/form-data bodies: the stored
                            // user id and the row's own folder id.
                            RequestBody jobNo = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
                            RequestBody Id = RequestBody.create(MediaType.parse("multipart/form-data"), transmissionBeans.get(i).getFuID());
                            mPresenter.uploadFileByJobNo(jobNo, Id, file, transmissionBeans.get(i));
                            progressHUD.dismiss();
                            // Restarting the loop lets the list pick up the new wait status and
                            // revives polling if it had stopped.
                            initCustomView();
                        }
                    });
                }
            }
        };
        mHandler.postDelayed(r, 500);
    }

    /**
     * Saves one wait record per selected file and requests its upload straight away; an empty list
     * does nothing. The folder id is whatever the latest CHUANSHU1 event delivered, so that event
     * is expected before CHUANSHU2.
     */
    public void uPLoadeFile(List<LocalFolderBean> selectedFiles) {
        if (selectedFiles.size() > 0) {
            for (int i = 0; i < selectedFiles.size(); i++) {
                String page = selectedFiles.get(i).getPage();
                file = new File(page);
                // Same last-dot split as the retry path: photo.jpg gives photo and jpg, a name
                // without a dot keeps an empty type.
                if (file.getName().lastIndexOf(".") > 0) {
                    filename = file.getName().substring(0, file.getName().lastIndexOf("."));
                    type = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length());
                } else {
                    filename = file.getName();
                    type = "";
                }
                // A new record is saved per file so it appears as waiting on the next tick, and
                // that same object is passed to the presenter with the file.
                TransmissionBean transmissionBean = new TransmissionBean();
                transmissionBean.setFileName(filename);
                transmissionBean.setPage(page);
                transmissionBean.setTypes("shangchuan");
                transmissionBean.setDownloadStatus("wait");
                transmissionBean.setFiletype(type);
                transmissionBean.setFuID(fuld);
                transmissionBean.save();
                RequestBody jobNo = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
                RequestBody Id = RequestBody.create(MediaType.parse("multipart/form-data"), fuld);
                mPresenter.uploadFileByJobNo(jobNo, Id, file, transmissionBean);
            }
        }
    }

    /**
     * Two modes: records flagged by isChengXuFile are fetched under the name held in page with
     * mode 1, and their real name and size arrive later through onDownloadFile; others are saved
     * as fileName.filetype with mode 0, using the name already on the record. Both end by saving
     * the record as success or error and, on success, writing a LocalFolderBean for the current
     * user.
     */
    public void download(TransmissionBean transmission) {
        // The HUD from the row click closes as soon as the download starts; progress then reaches
        // the list through the rows these callbacks save.
        progressHUD.dismiss();
        if (transmission.isChengXuFile()) {
            DownloadUtil.get().download(transmission.getPage(), HttpApi.LuJing, transmission.getPage(), 1, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file, String fileName, String fileSize1) {
                    // Name and size come from the listener fields filled by onDownloadFile, not
                    // from this method's parameters.
                    transmission.setFileName(fileName1);
                    transmission.setFileSize(size1);
                    transmission.setFiletype(fileType);
                    transmission.setDownloadStatus("success");
                    transmission.save();
                    String path = HttpApi.LuJing + "/" + fileName1;
                    List<LocalFolderBean> localFoldername = SQLite.select()
                            .from(LocalFolderBean.class)
                            .where(LocalFolderBean_Table.fileName.eq(fileName1),
                                    LocalFolderBean_Table.user.eq(UserStorage.getInstance().getUser().getManagerInfo().getUserId() + "")).queryList();
                    LocalFolderBean localFolderBean = new LocalFolderBean();
                    // With no entry of this name for the user, a new one is added; otherwise
                    // entries with the same name, folder id and user are deleted first and a new
                    // one is saved with a fresh creation time.
                    if (localFoldername.size() <= 0) {
                        localFolderBean.setFileName(fileName1);
                        localFolderBean.setFileType(fileType);
                        localFolderBean.setPfileId(transmission.getFuID());
                        localFolderBean.setPage(path);
                        localFolderBean.setPageSize(size1);
                        localFolderBean.setUser(UserStorage.getInstance().getUser().getManagerInfo().getUserId() + "");
                        localFolderBean.setCreationDate(TimeUtil.Time());
                        localFolderBean.save();
                        Apollo.emit("XIAZAI_SUCCESS");
                    } else {
                        SQLite.delete(LocalFolderBean.class)
                                .where(LocalFolderBean_Table.fileName.eq(fileName1),
                                        LocalFolderBean_Table.pfileId.eq(transmission.getFuID()),
                                        LocalFolderBean_Table.user.eq(UserStorage.getInstance().getUser().getManagerInfo().getUserId() + "")).execute();
                        localFolderBean.setFileName(fileName1);
                        localFolderBean.setFileType(fileType);
                        localFolderBean.setPfileId(transmission.getFuID());
                        localFolderBean.setPage(path);
                        localFolderBean.setPageSize(size1);
                        localFolderBean.setUser(UserStorage.getInstance().getUser().getManagerInfo().getUserId() + "");
                        localFolderBean.setCreationDate(TimeUtil.Time());
                        localFolderBean.save();
                        Apollo.emit("XIAZAI_SUCCESS");
                    }
                }

                @Override
                public void onDownloading(int progress, String fileName, String fileSize1) {
                    // Each progress report rewrites name, size and type and saves the row as
                    // downloading with the reported progress.
                    Log.d("onDownloading: ", progress + fileName + fileSize1);
                    transmission.setFiletype(fileType);
                    transmission.setFileName(fileName1);
                    transmission.setFileSize(size1);
                    transmission.setPage(transmission.getPage());
                    transmission.setDownloadStatus("download");
                    transmission.setSchedule(progress);
                    transmission.save();
                }

                @Override
                public void onDownloadFailed(Exception e, String fileName, String fileSize1) {
                    Log.e("onDownloadFailed: ", e.toString());
                    transmission.setFileSize(size1);
                    transmission.setPage(transmission.getPage());
                    transmission.setFiletype(fileType);
                    // On failure the flag is kept true and the row saved as error, so a later tap
                    // on it takes this same branch again.
                    transmission.setChengXuFile(true);
                    transmission.setDownloadStatus("error");
                    transmission.save();
                    Apollo.emit("XIAZAI_ERROR");
                }

                // Listener state: fileType is captured from the record when the listener is
                // created, while fileName1 starts empty and size1 null until onDownloadFile fills
                // them.
                private String fileName1 = "";
                private String fileType = transmission.getFiletype();
                private String size1;

                @Override
                public void onDownloadFile(String fileName, String fileSize1) {
                    fileName1 = fileName;
                    size1 = fileSize1;
                }
            });
        } else {
            // One LocalFolderBean is created before the download and filled only on success; path
            // is fixed up front, e.g. name manual and type pdf give LuJing/manual.pdf.
            LocalFolderBean localFolderBean = new LocalFolderBean();
            String path = HttpApi.LuJing + "/" + transmission.getFileName() + "." + transmission.getFiletype();
            DownloadUtil.get().download(transmission.getPage(), HttpApi.LuJing, transmission.getFileName() + "." + transmission.getFiletype(), 0, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file, String fileName, String fileSize1) {
                    transmission.setDownloadStatus("success");
                    transmission.save();
                    // Here the lookup and the delete both match on name and user only, so an
                    // existing entry with that name is replaced whatever its folder id.
                    List<LocalFolderBean> localFoldername = SQLite.select()
                            .from(LocalFolderBean.class)
                            .where(LocalFolderBean_Table.fileName.eq(transmission.getFileName()),
                                    LocalFolderBean_Table.user.eq(UserStorage.getInstance().getUser().getManagerInfo().getUserId() + "")).queryList();
                    if (localFoldername.size() <= 0) {
                        localFolderBean.setFileName(transmission.getFileName());
                        localFolderBean.setFileType(transmission.getFiletype());
                        localFolderBean.setPfileId(transmission.getFuID());
                        localFolderBean.setPage(path);
                        localFolderBean.setUser(UserStorage.getInstance().getUser().getManagerInfo().getUserId() + "");
                        localFolderBean.setPageSize(transmission.getFileSize());
                        localFolderBean.setCreationDate(TimeUtil.Time());
                        localFolderBean.save();
                        Apollo.emit("XIAZAI_SUCCESS");
                    } else {
                        SQLite.delete(LocalFolderBean.class)
                                .where(LocalFolderBean_Table.fileName.eq(transmission.getFileName()),
                                        LocalFolderBean_Table.user.eq(UserStorage.getInstance().getUser().getManagerInfo().getUserId() + "")).execute();
                        localFolderBean.setFileName(transmission.getFileName());
                        localFolderBean.setFileType(transmission.getFiletype());
                        localFolderBean.setPfileId(transmission.getFuID());
                        localFolderBean.setPage(path);
                        localFolderBean.setUser(UserStorage.getInstance().getUser().getManagerInfo().getUserId() + "");
                        localFolderBean.setPageSize(transmission.getFileSize());
                        localFolderBean.setCreationDate(TimeUtil.Time());
                        localFolderBean.save();
                        Apollo.emit("XIAZAI_SUCCESS");
                    }
                }

                @Override
                public void onDownloading(int progress, String fileName, String fileSize) {
                    // Only status and progress change here; the name, type and size already on the
                    // record are kept.
                    transmission.setDownloadStatus("download");
                    transmission.setSchedule(progress);
                    transmission.save();
                }

                @Override
                public void onDownloadFailed(Exception e, String fileName, String fileSize) {
                    Log.e("onDownloadFailed: ", e.toString());
                    // The error event is emitted before the row is saved as error; the toast does
                    // not depend on the save.
                    Apollo.emit("XIAZAI_ERROR");
                    transmission.setDownloadStatus("error");
                    transmission.save();
                }

                @Override
                public void onDownloadFile(String fileName, String fileSize) {

                }
            });
        }
    }

    /**
     * Re-emits CHENGGONG, then saves the transmissionBean field as success.
     */
    @Receive("UPLOADFILE")
    public void onEvent3() {
        Apollo.emit("CHENGGONG");
        transmissionBean.setDownloadStatus("success");
        transmissionBean.save();
    }

    @Receive("SHANGCHUAN")
    public void onEvent4(long progress) {
        transmissionBean.setDownloadStatus("download");
        transmissionBean.setSchedule((int) progress);
        transmissionBean.save();
    }

    @Receive("SHIBAI")
    public void onEvent5() {
        transmissionBean.setDownloadStatus("error");
        transmissionBean.save();
    }

    @Receive("CHUANSHU1")
    public void onEvent1(String parentFolderId) {
        fuld = parentFolderId;
    }

    @Receive("CHUANSHU2")
    public void onEvent2(List<LocalFolderBean> selectImages1) {
        uPLoadeFile(selectImages1);
    }


    /**
     * Both download modes emit this after the folder entry is saved.
     */
    @Receive("XIAZAI_SUCCESS")
    public void onEventSUCCESS() {
        ToastUtils.showToast("下载成功");
    }

    @Receive("XIAZAI_ERROR")
    public void onEventERROR() {
        ToastUtils.showToast("下载失败");
    }

    /**
     * The back arrow does not navigate here; it only emits FANHUI for its receiver to handle.
     */
    private void initCustomEvent() {
        iv_back.setOnClickListener(v -> {
            Apollo.emit("FANHUI");
        });
    }
}
