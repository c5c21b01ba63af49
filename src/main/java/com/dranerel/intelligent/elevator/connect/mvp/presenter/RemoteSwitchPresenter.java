/*
 * Sends two requests through a CodeRepository: the remaking history for a contract, emitted on
 * ETCodeScanREMAKINGHISTORY, and the employee permission check, answered with QUANXIAN or
 * QUANXIAN1. Both run on the io thread and deliver results on the main thread, with failures
 * passed to the shared error handler and shown as the network toast. The history request follows
 * the same "200" rule as the plate verification presenter but uses its own event tag, so the two
 * screens do not receive each other's lists.
 */
package com.dranerel.intelligent.elevator.connect.mvp.presenter;

import android.util.Log;

import com.minedex.art.mvp.BasePresenter;
import com.minedex.art.network.BaseReponse;
import com.lorsalix.apollo.core.Apollo;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ElevatorBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.RemakingHistoryBean;
import com.dranerel.intelligent.elevator.connect.mvp.model.CodeRepository;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class RemoteSwitchPresenter extends BasePresenter<CodeRepository> {
    private RxErrorHandler mErrorHandler;

    public RemoteSwitchPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CodeRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * smecno becomes the contract number of a CheckList; only the data list is emitted on success,
     * not the whole response.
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
                        // The code is logged before the check, so a null code shows up as "null"
                        // in the log.
                        Log.d("onNext: ",baseReponse.getCode()+"");
                        // Any code other than "200", null included, shows the server message and
                        // emits no event.
                        if ("200".equals(baseReponse.getCode())){
                            Apollo.emit("ETCodeScanREMAKINGHISTORY", baseReponse.getData());
                        }else{
                            ToastUtils.showToast(baseReponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The error goes to the shared handler and a network toast is shown, but
                        // no event is emitted, so the history listener is not told of the failure.
                        super.onError(t);
                        ToastUtils.showToast("网络不给力");
                    }
                });

    }

    /**
     * Permission check by employee code and contract number. It uses the same QUANXIAN and
     * QUANXIAN1 events as the police block screen, so both listeners react if both are subscribed.
     */
    public void Elevator(String employeeCode, String smecno) {
        ElevatorBean elevatorBean = new ElevatorBean();
        elevatorBean.setEleContractNo(smecno);
        elevatorBean.setEmployeeCode(employeeCode);
        mModel.Elevator(elevatorBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseReponse<String>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseReponse<String> baseReponse) {
                        // As in the police block presenter, success is the code "ok"; any other
                        // code, null included, is treated as a denial.
                        if ("ok".equals(baseReponse.getCode())) {
                            Apollo.emit("QUANXIAN");
                        } else {
                            // The server message is both emitted and toasted, so a listener that
                            // also shows it will show it twice.
                            Apollo.emit("QUANXIAN1", baseReponse.getMessage());
                            ToastUtils.showToast(baseReponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Failures reuse QUANXIAN1 with a fixed text, so listeners cannot tell
                        // denial from transport failure by tag alone, only by message.
                        Apollo.emit("QUANXIAN1", "接口请求失败");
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
