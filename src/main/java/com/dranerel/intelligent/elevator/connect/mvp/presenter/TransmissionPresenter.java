/*
 * Uploads one file for a job through TransmissionRepository and keeps a TransmissionBean record of
 * its progress and outcome. The file is wrapped in an UploadFileRequestBody. Its ProgressListener
 * writes a percentage and the status "download" onto the bean and saves it on each callback. A
 * "200" reply sets the status to "success" and emits the Apollo event "CHENGGONG". Any other code,
 * or a transport failure, sets "error". Each outcome saves the bean and shows a toast.
 */
package com.dranerel.intelligent.elevator.connect.mvp.presenter;

import android.util.Log;

import com.minedex.art.mvp.BasePresenter;
import com.minedex.art.network.BaseReponse;
import com.lorsalix.apollo.core.Apollo;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TransmissionBean;
import com.dranerel.intelligent.elevator.connect.mvp.model.TransmissionRepository;
import com.dranerel.intelligent.elevator.connect.util.ProgressListener;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;
import com.dranerel.intelligent.elevator.connect.util.UploadFileRequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.RequestBody;

public class TransmissionPresenter extends BasePresenter<TransmissionRepository> {

    private RxErrorHandler mErrorHandler;

    public TransmissionPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(TransmissionRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * jobNo and pfileId arrive as ready-made RequestBody parts built by the caller.
     * transmissionBean is shared by the progress listener and the subscriber.
     */
    public void uploadFileByJobNo(RequestBody jobNo, RequestBody pfileId,File file, TransmissionBean transmissionBean) {
        Log.d("uploadFileByJobNo: ",""+jobNo+pfileId+file);
        UploadFileRequestBody fileRequestBody = new UploadFileRequestBody(file, new ProgressListener() {

            @Override
            public void onProgress(long hasWrittenLen, long totalLen, boolean hasFinish) {
                // Percent written, truncated: 512 of 2048 bytes gives 51200 / 2048 = 25. totalLen
                // must be nonzero, since long division by zero throws ArithmeticException.
                long progress = hasWrittenLen * 100 / totalLen;
                transmissionBean.setDownloadStatus("download");
                transmissionBean.setSchedule((int) progress);
                // Saving on every callback keeps the stored record current while the upload runs.
                transmissionBean.save();
                Log.d("onProgress: ",""+progress);
            }
        });

        mModel.uploadFileByJobNo(jobNo, pfileId,fileRequestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseReponse<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseReponse<String> response) {
                        Log.d("FilListBaseReponse00: ",""+response.getCode());
                        Log.d("FilListBaseReponse00: ",""+response.getMessage());
                        if ("200".equals(response.getCode())) {
                            Apollo.emit("CHENGGONG");
                            // Replaces the "download" status left by the progress listener,
                            // marking the record finished.
                            transmissionBean.setDownloadStatus("success");
                            transmissionBean.save();
                            ToastUtils.showToast(response.getMessage());
                        }else {
                            transmissionBean.setDownloadStatus("error");
                            transmissionBean.save();
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed transfer ends with the same "error" status as a rejected
                        // response, but shows a fixed toast instead of the server message.
                        transmissionBean.setDownloadStatus("error");
                        transmissionBean.save();
                        ToastUtils.showToast("上传失败");
                        Log.e("FilListBaseReponse11: ","",t);
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
