/*
 * Fetches the remaking history for one elevator contract and passes the list to the screen on the
 * PLATEVERIFICATION Apollo event. The request runs on the io thread and results arrive on the main
 * thread. A code other than "200" shows the server's message, and a transport failure goes to the
 * shared error handler and shows the network toast.
 */
package com.dranerel.intelligent.elevator.connect.mvp.presenter;

import com.minedex.art.mvp.BasePresenter;
import com.minedex.art.network.BaseReponse;
import com.lorsalix.apollo.core.Apollo;
import com.dranerel.intelligent.elevator.connect.mvp.bean.RemakingHistoryBean;
import com.dranerel.intelligent.elevator.connect.mvp.model.PlateVerificationRepository;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class PlateVerificationPresenter extends BasePresenter<PlateVerificationRepository> {
    private RxErrorHandler mErrorHandler;

    public PlateVerificationPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(PlateVerificationRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * smecno is sent as the contract number inside a CheckList, the only field set on it.
     */
    public void getRemakingHistory(String smecno) {
        RemakingHistoryBean.CheckList checkList = new RemakingHistoryBean.CheckList();
        checkList.setEleContractNo(smecno);
        mModel.getRemakingHistory(checkList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseReponse<List<RemakingHistoryBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseReponse<List<RemakingHistoryBean>> baseReponse) {
                        // With the constant first, a null code does not throw; it takes the else
                        // branch and toasts the message.
                        if ("200".equals(baseReponse.getCode())) {
                            Apollo.emit("PLATEVERIFICATION", baseReponse.getData());
                        } else {
                            ToastUtils.showToast(baseReponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The shared handler sees the error first, then the fixed network toast is
                        // shown; no event is emitted, so listeners are not told of the failure.
                        super.onError(t);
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
