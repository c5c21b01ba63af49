/*
 * Loads countermeasure lists, either by record id or by main code, through
 * ControlHistoryRepository and publishes them to listeners. Both requests run on the IO scheduler,
 * reply on the main thread and share the same two event tags. getCountermeasuresForTroubleshoot
 * carries the list on a "200" reply, and getCountermeasuresFail marks any other code. A network or
 * parse failure publishes neither tag; it goes to the shared RxErrorHandler and then to a toast.
 */
package com.dranerel.intelligent.elevator.connect.mvp.presenter;

import com.minedex.art.mvp.BasePresenter;
import com.minedex.art.network.BaseReponse;
import com.lorsalix.apollo.core.Apollo;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ControlHistoryBean;
import com.dranerel.intelligent.elevator.connect.mvp.model.ControlHistoryRepository;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ControlHistoryPresenter extends BasePresenter<ControlHistoryRepository> {
     /**
      * Passed into each subscriber when a request starts and cleared in onDestroy.
      */
     private RxErrorHandler mErrorHandler;

    public ControlHistoryPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ControlHistoryRepository.class));

        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * type is never sent to the server; after a "200" reply it only decides whether the list is
     * published. For example, type "2" publishes the list, while type "4" receives the same reply
     * and publishes nothing.
     */
    public void getCountermeasuresForTroubleshoot(String type,String id) {
        ControlHistoryBean.listCode listCode = new ControlHistoryBean.listCode();
        // The id is the only field put into the request bean.
        listCode.setId(id);
        mModel.getCountermeasuresForTroubleshoot(listCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseReponse<List<ControlHistoryBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseReponse<List<ControlHistoryBean>> response) {
                        if ("200".equals(response.getCode())) {
                            // Cases "1", "2" and "3" fall through to one emit, so all three
                            // publish the same tag and payload.
                            switch (type){
                                case "1":
                                case "2":
                                case "3":
                                    Apollo.emit("getCountermeasuresForTroubleshoot", response.getData());
                                    break;
                            }

                        } else {
                            // The failure event carries no payload; the server message reaches the
                            // user only through the toast.
                            Apollo.emit("getCountermeasuresFail");
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Unlike a non-200 reply, a failed request does not emit
                        // getCountermeasuresFail, so listeners waiting on either tag get no event.
                        super.onError(t);
                        ToastUtils.showToast("网络不给力");
                    }
                });
    }
    /**
     * Uses the same success and failure events as getCountermeasuresForTroubleshoot with no type
     * filter, and sends the argument as a code rather than an id.
     */
    public void getStrategyByMainCode(String mainCode) {
        ControlHistoryBean.CodeParam codeParam = new ControlHistoryBean.CodeParam();

        codeParam.setCode(mainCode);
        mModel.getStrategyByMainCode(codeParam).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseReponse<List<ControlHistoryBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseReponse<List<ControlHistoryBean>> response) {
                        if ("200".equals(response.getCode())) {
                            // Every "200" reply is published here, because this method has no type
                            // to filter on.
                            Apollo.emit("getCountermeasuresForTroubleshoot", response.getData());

                        } else {
                            Apollo.emit("getCountermeasuresFail");
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ToastUtils.showToast("网络不给力");
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests started earlier keep the handler they were built with; only the presenter's own
        // reference is dropped.
        this.mErrorHandler = null;
    }
}
