/*
 * Asks for download details of a list of file ids and broadcasts them when the answer is
 * successful. downloadFileRelation wraps the id list in a request bean, runs the repository call
 * on an IO thread and observes the result on the main thread. Code "200" emits the full response
 * under DOWNLOADFILE, and other codes show the server message instead. Transport errors are logged
 * and then shown as a fixed network toast.
 */
package com.dranerel.intelligent.elevator.connect.mvp.presenter;

import android.util.Log;

import com.minedex.art.mvp.BasePresenter;
import com.minedex.art.network.BaseReponse;
import com.lorsalix.apollo.core.Apollo;
import com.dranerel.intelligent.elevator.connect.mvp.bean.DownloadBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.DownloadFileBean;
import com.dranerel.intelligent.elevator.connect.mvp.model.LocalPathRepository;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class LocalPathPresenter extends BasePresenter<LocalPathRepository> {
    private RxErrorHandler mErrorHandler;

    public LocalPathPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(LocalPathRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void downloadFileRelation(List<String>strings) {
        DownloadFileBean downloadFileBean = new DownloadFileBean();
        // The list is set as given, so an empty list is still passed to the repository rather than
        // skipped.
        downloadFileBean.setIdList(strings);
        mModel.downloadFileRelation(downloadFileBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<BaseReponse<List<DownloadBean>>>(mErrorHandler) {
            @Override
            public void onNext(BaseReponse<List<DownloadBean>> response) {
                if("200".equals(response.getCode())){
                    Apollo.emit("DOWNLOADFILE",response);
                }else{
                    ToastUtils.showToast(response.getMessage());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // String.valueOf turns a missing message into the text "null", so the log call
                // always receives a string.
                Log.d("onError: ",String.valueOf(t.getMessage()));
                ToastUtils.showToast("网络不给力");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
