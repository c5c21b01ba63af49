/*
 * Fetches the history records for one elevator contract number and hands the list to whoever
 * listens for FLOORPRESETABLE. getRemakingHistory puts the number into a request bean, runs the
 * repository call on an IO thread and observes the result on the main thread. Only the data list
 * is emitted, not the wrapping response, so listeners never see the code or message.
 */
package com.dranerel.intelligent.elevator.connect.mvp.presenter;

import com.minedex.art.mvp.BasePresenter;
import com.minedex.art.network.BaseReponse;
import com.lorsalix.apollo.core.Apollo;
import com.dranerel.intelligent.elevator.connect.mvp.bean.RemakingHistoryBean;
import com.dranerel.intelligent.elevator.connect.mvp.model.FlooPreseTableRepository;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class FlooPreseTablePresenter extends BasePresenter<FlooPreseTableRepository> {
    private RxErrorHandler mErrorHandler;

    public FlooPreseTablePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(FlooPreseTableRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void getRemakingHistory(String smecno) {
        RemakingHistoryBean.CheckList bean = new RemakingHistoryBean.CheckList();
        // The argument is stored as the contract number without any check, so null or empty values
        // are passed on unchanged.
        bean.setEleContractNo(smecno);
        mModel.getRemakingHistory(bean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<BaseReponse<List<RemakingHistoryBean>>>(mErrorHandler) {
            @Override
            public void onNext(BaseReponse<List<RemakingHistoryBean>> response) {
                if("200".equals(response.getCode())){
                    Apollo.emit("FLOORPRESETABLE",response.getData());
                }else{
                    // A non-200 code shows the server message and emits nothing, so listeners get
                    // no signal of the failure.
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
        this.mErrorHandler = null;
    }

}
