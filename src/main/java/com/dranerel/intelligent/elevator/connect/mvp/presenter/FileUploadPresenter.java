/*
 * Uploads one file for a job and reports both byte progress and the final outcome through tagged
 * Apollo events. uploadFileByJobNo wraps the file in a progress-reporting request body and passes
 * it, with the job and parent-id parts, to the repository. The call runs on an IO thread and is
 * observed on the main thread. Progress goes out as whole percentages under SHANGCHUAN, success as
 * UPLOADFILE with the value "1", and a transport error as SHIBAI with no payload.
 */
package com.dranerel.intelligent.elevator.connect.mvp.presenter;

import android.util.Log;

import com.minedex.art.mvp.BasePresenter;
import com.minedex.art.network.BaseReponse;
import com.lorsalix.apollo.core.Apollo;
import com.dranerel.intelligent.elevator.connect.mvp.model.FileUploadRepository;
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

public class FileUploadPresenter extends BasePresenter<FileUploadRepository> {
    private RxErrorHandler mErrorHandler;

    public FileUploadPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(FileUploadRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * jobNo and pfileId arrive already built as request bodies, so the caller chooses their
     * encoding; only the file is wrapped here.
     */
    public void uploadFileByJobNo(RequestBody jobNo, RequestBody pfileId , File file) {

        //上传进度监听的逻辑
        UploadFileRequestBody uploadFileRequestBody = new UploadFileRequestBody(file, new ProgressListener() {
            @Override
            public void onProgress(long hasWrittenLen, long totalLen, boolean hasFinish) {
                // Multiplying before dividing keeps the integer percentage: 512 of 2048 bytes
                // gives 51200/2048 = 25, whereas dividing 512/2048 first would truncate to 0.
                long progress=(hasWrittenLen*100)/totalLen;
                Apollo.emit("SHANGCHUAN",progress);
                Log.d("onProgress: ",progress+"");
            }
        });


        mModel.uploadFileByJobNo(jobNo,pfileId,uploadFileRequestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<BaseReponse<String>>(mErrorHandler) {
            @Override
            public void onNext(BaseReponse<String> response) {

                Log.e("FilListBaseReponse00: ",response.getCode()+"");

                // Both branches show the server message, but only code "200" emits UPLOADFILE, so
                // listeners react only to a confirmed upload.
                if("200".equals(response.getCode())){
                    Apollo.emit("UPLOADFILE","1");
                    ToastUtils.showToast(response.getMessage());
                }else{
                    //特殊情况的处理
                    ToastUtils.showToast(response.getMessage());
                }


            }

            @Override
            public void onError(Throwable t) {
                // The shared error handler processes the failure before SHIBAI is emitted.
                super.onError(t);
                Apollo.emit("SHIBAI");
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
