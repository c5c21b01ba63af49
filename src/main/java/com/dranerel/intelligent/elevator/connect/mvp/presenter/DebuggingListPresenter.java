/*
 * Talks to DebuggingListRepository for the debugging screens: it counts elevators matching a
 * search string, loads the elevator list and uploads two kinds of records. Each method runs its
 * request on the IO scheduler and reports back on the main thread through Apollo events, with one
 * tag for success and one for failure and no toasts. Replies are not checked for a "200" code. Any
 * reply that arrives is published as success, and only a thrown error reaches the failure tag,
 * after first passing through the shared RxErrorHandler.
 */
package com.dranerel.intelligent.elevator.connect.mvp.presenter;

import com.minedex.art.mvp.BasePresenter;
import com.minedex.art.network.BaseReponse;
import com.lorsalix.apollo.core.Apollo;
import com.dranerel.intelligent.elevator.connect.mvp.bean.CountDebuggingEleBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.DebuggingListBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalDebuggingBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.OriginalDataBean;
import com.dranerel.intelligent.elevator.connect.mvp.model.DebuggingListRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class DebuggingListPresenter extends BasePresenter<DebuggingListRepository> {
     /**
      * Handed to each subscriber at request time and cleared in onDestroy.
      */
     private RxErrorHandler mErrorHandler;

    public DebuggingListPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(DebuggingListRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /*
     * 获取电梯数
     * */
    public void postCountDebuggingEle(String searchString) {

        CountDebuggingEleBean.CountDebuggingEle countDebuggingEle = new CountDebuggingEleBean.CountDebuggingEle();

        // The search string is the only field set on the count request.
        countDebuggingEle.setSearchString(searchString);

        mModel.postCountDebuggingEle(countDebuggingEle).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseReponse<List<CountDebuggingEleBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseReponse<List<CountDebuggingEleBean>> listBaseReponse) {
                        // Only the data list is forwarded and the reply's code and message are
                        // dropped, so a server-side rejection arrives as a success event carrying
                        // whatever data it had.
                        Apollo.emit("CountDebuggingEle_SUCCESS", listBaseReponse.getData());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Apollo.emit("CountDebuggingEle_ERROR");
                    }
                });
    }

    /*
     * 运行调试电梯列表-电梯列
     * */
    public void getListDebuggingEle() {
        // The bean is sent as freshly built, with no field set here, so this request takes no
        // filter from the caller.
        DebuggingListBean.DebuggingList debuggingList = new DebuggingListBean.DebuggingList();

        mModel.getListDebuggingEle(debuggingList).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseReponse<List<DebuggingListBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseReponse<List<DebuggingListBean>> listBaseReponse) {
                        // As with the count, the code is not inspected; the listener gets just the
                        // data list.
                        Apollo.emit("getListDebuggingEle_SUCCESS", listBaseReponse.getData());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Apollo.emit("getListDebuggingEle_ERROR");
                    }
                });
    }
    /**
     * Uploads the given records and publishes the whole reply rather than its data, so the
     * listener reads the code and message itself.
     */
    public void getuploadOriginalData(List<OriginalDataBean> originalDataBeans) {

        mModel.getuploadOriginalData(originalDataBeans).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseReponse >(mErrorHandler) {
                    @Override
                    public void onNext(BaseReponse listBaseReponse) {
                        Apollo.emit("UPLOAD_ORIGINAL_INTERFACE_SUCCESS", listBaseReponse);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // This is the same error tag getuploadingCachedData uses, while success
                        // has its own tag, so a listener on this error tag cannot tell which
                        // upload failed.
                        Apollo.emit("UPLOAD_CACHE_INTERFACE_ERROR");
                    }
                });
    }

    /**
     * Uploads locally stored debugging records with the same reply handling as
     * getuploadOriginalData. Its success event is UPLOAD_CACHE_INTERFACE_SUCCESS.
     */
    public void getuploadingCachedData(List<LocalDebuggingBean> cachedDebuggingBeans) {

        mModel.getuploadingCachedData(cachedDebuggingBeans).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseReponse >(mErrorHandler) {
                    @Override
                    public void onNext(BaseReponse listBaseReponse) {
                        Apollo.emit("UPLOAD_CACHE_INTERFACE_SUCCESS", listBaseReponse);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Apollo.emit("UPLOAD_CACHE_INTERFACE_ERROR");
                    }
                });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscribers built before this call keep the handler they were given.
        this.mErrorHandler = null;
    }
}
