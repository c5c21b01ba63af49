/*
 * Requests the function data for one elevator contract through ElevatorFunctionListRepository and
 * hands it to listeners as the ELEVATORFUNCTION Apollo event. The call runs on the IO scheduler
 * and answers on the main thread, and the server message is toasted for every reply. A failure
 * goes to the shared RxErrorHandler, is logged and ends in a fixed toast.
 */
package com.dranerel.intelligent.elevator.connect.mvp.presenter;

import android.util.Log;

import com.minedex.art.mvp.BasePresenter;
import com.minedex.art.network.BaseReponse;
import com.lorsalix.apollo.core.Apollo;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ElevatorFunctionBean;
import com.dranerel.intelligent.elevator.connect.mvp.model.ElevatorFunctionListRepository;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ElevatorFunctionListPresenter extends BasePresenter<ElevatorFunctionListRepository> {
     private RxErrorHandler mErrorHandler;

    public ElevatorFunctionListPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ElevatorFunctionListRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /*
     * 获取梯控显示function
     * */

    public void getElevatorFunction(String smCode) {
        ElevatorFunctionBean.FunctionList functionList = new ElevatorFunctionBean.FunctionList();

        // The smCode argument fills the contract number field, which is the only field set.
        functionList.setEleContractNo(smCode);
        Log.d("getElevatorFunction: ",""+functionList);

    mModel.getElevatorFunction(functionList).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ErrorHandleSubscriber<BaseReponse<ElevatorFunctionBean>>(mErrorHandler) {
                @Override
                public void onNext(BaseReponse<ElevatorFunctionBean> response) {
                    // The literal comes first, so a null code is safe; null and any code other
                    // than "200" publish nothing and only toast the message.
                    if ("200".equals(response.getCode())) {
                        // The ElevatorFunctionBean is published before the toast, so listeners run
                        // first on the main thread.
                        Apollo.emit("ELEVATORFUNCTION", response.getData());
                        ToastUtils.showToast(response.getMessage());
                    } else {
                        ToastUtils.showToast(response.getMessage());
                    }
                }

                @Override
                public void onError(Throwable t) {
                    // super.onError hands the failure to the shared RxErrorHandler before the
                    // local log and toast.
                    super.onError(t);
                    Log.d("onError: ",""+t);
                    ToastUtils.showToast("网络不给力");
                }
            });

}
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the presenter's reference is cleared; a request already running keeps its handler.
        this.mErrorHandler = null;
    }
}
