/*
 * Fetches the maintenance history for one contract number through CodeScanRepository and publishes
 * it as an Apollo event. The request runs on the IO scheduler and its result is handled on the
 * main thread. A "200" reply publishes the list, and any other code only shows the server message.
 * A failure passes through the shared RxErrorHandler and then shows a fixed toast.
 */
package com.dranerel.intelligent.elevator.connect.mvp.presenter;

import com.minedex.art.mvp.BasePresenter;
import com.minedex.art.network.BaseReponse;
import com.lorsalix.apollo.core.Apollo;
import com.dranerel.intelligent.elevator.connect.mvp.bean.RemakingHistoryBean;
import com.dranerel.intelligent.elevator.connect.mvp.model.CodeScanRepository;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class CodeScanPresenter extends BasePresenter<CodeScanRepository> {
     private RxErrorHandler mErrorHandler;

    public CodeScanPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CodeScanRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /*
     * 获取检修历史
     * */
    public void getRemakingHistory(String SMECNO) {
        RemakingHistoryBean.CheckList checkList = new RemakingHistoryBean.CheckList();

        checkList.setEleContractNo(SMECNO);
        mModel.getRemakingHistory(checkList).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseReponse<List<RemakingHistoryBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseReponse<List<RemakingHistoryBean>> response) {
                        if ("200".equals(response.getCode())) {
                            // This tag belongs to this presenter; the same request in
                            // CodePresenter and ElevatorFunctionPresenter publishes under other
                            // tags.
                            Apollo.emit("CodeScanREMAKINGHISTORY", response.getData());
                        } else {
                            // No event is published for a non-200 reply, so listeners hear nothing
                            // and only the toast reports it.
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
        // Subscribers already created keep their own handler reference, so only requests started
        // after this get the cleared value.
        this.mErrorHandler = null;
    }
}
