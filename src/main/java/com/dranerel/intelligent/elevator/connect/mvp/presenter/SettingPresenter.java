/*
 * Fetches fault-code records and an update check from SettingRepository, each on an IO thread,
 * with results handled on the Android main thread. The fault-code result goes to the listener set
 * through setResultEmitListener when one exists; otherwise it is broadcast as the Apollo event
 * "FAULTCODE_SUCCESS". Update results are always broadcast. Failures go to the shared
 * RxErrorHandler first and then show a fixed toast, and onDestroy drops that handler.
 */
package com.dranerel.intelligent.elevator.connect.mvp.presenter;

import com.minedex.art.mvp.BasePresenter;
import com.minedex.art.network.BaseReponse;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lorsalix.apollo.core.Apollo;
import com.dranerel.intelligent.elevator.connect.mvp.bean.CheckUpdateBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean;
import com.dranerel.intelligent.elevator.connect.mvp.model.SettingRepository;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class SettingPresenter extends BasePresenter<SettingRepository> {

    protected KProgressHUD progressHUD;
    private RxErrorHandler mErrorHandler;
    /**
     * Optional receiver for the fault-code response; while null, the response is broadcast
     * instead.
     */
    private HomePresenter.ResultEmitListener<List<FaultCodeBean>> resultEmitListener;

    public SettingPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(SettingRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Replaces any earlier listener; passing null switches querySynchronizationWhiteList back to
     * the Apollo broadcast.
     */
    public void setResultEmitListener(HomePresenter.ResultEmitListener<List<FaultCodeBean>> resultEmitListener){
        this.resultEmitListener = resultEmitListener;
    }

    public void querySynchronizationWhiteList(){
        mModel.querySynchronizationWhiteList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<BaseReponse<List<FaultCodeBean>>>(mErrorHandler) {
            @Override
            public void onNext(BaseReponse<List<FaultCodeBean>> response) {
                // The whole response is forwarded without checking its code, so the receiver has
                // to check success itself.
                if(null != resultEmitListener){
                    resultEmitListener.resultCallback(response);
                }else {
                    Apollo.emit("FAULTCODE_SUCCESS",response);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                ToastUtils.showToast("网络不给力");
            }
        });
    }

    public void checkUpdate(){
        mModel.checkUpdate().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<BaseReponse<CheckUpdateBean>>(mErrorHandler) {
            @Override
            public void onNext(BaseReponse<CheckUpdateBean> response) {
                    // Emitted for every delivered response, whatever its code.
                    Apollo.emit("CHECKUPDATE_SUCCESS",response);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // The failure is emitted as an event as well as shown to the user.
                Apollo.emit("CHECKUPDATE_ERROR",t);
                ToastUtils.showToast("网络不给力");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * Callback that receives the full response, so the caller can inspect both its code and its
     * data.
     */
    public interface ResultEmitListener<T> {

        void resultCallback(BaseReponse<T> response);

    }
}
