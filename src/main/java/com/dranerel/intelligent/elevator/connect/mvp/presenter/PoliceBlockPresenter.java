/*
 * Asks the server whether an employee may act on an elevator contract and reports the answer
 * through Apollo: QUANXIAN with no payload when allowed, QUANXIAN1 with a message otherwise. The
 * request runs on the io thread and results are delivered on the main thread.
 */
package com.dranerel.intelligent.elevator.connect.mvp.presenter;

import com.minedex.art.mvp.BasePresenter;
import com.minedex.art.network.BaseReponse;
import com.lorsalix.apollo.core.Apollo;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ElevatorBean;
import com.dranerel.intelligent.elevator.connect.mvp.model.PoliceBlockRepository;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class PoliceBlockPresenter extends BasePresenter<PoliceBlockRepository> {
    private RxErrorHandler mErrorHandler;

    public PoliceBlockPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(PoliceBlockRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Checks permission on an elevator. employeeCode is sent as the employee code and smecno as
     * the contract number.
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
                        // Success here means the code "ok", not "200" as in the file and history
                        // requests; any other code, including null, takes the denial branch.
                        if ("ok".equals(baseReponse.getCode())) {
                            Apollo.emit("QUANXIAN");
                        } else {
                            // The denial is both emitted with the server message and toasted, so
                            // listeners need not show it again.
                            Apollo.emit("QUANXIAN1", baseReponse.getMessage());
                            ToastUtils.showToast(baseReponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A transport failure also goes out on QUANXIAN1, with a fixed text in
                        // place of a server message, so one listener covers both denial and
                        // failure.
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
