/*
 * Serves an elevator function screen with two requests through ElevatorFunctionRepository: the
 * maintenance history of a contract, and a check of whether an employee may work on that elevator.
 * Both run on the IO scheduler and reply on the main thread. History publishes DTREMAKINGHISTORY
 * on a "200" reply. The permission check publishes QUANXIAN on an "ok" code and QUANXIAN1 with a
 * message on denial or failure. These are the same tags and logic as CodePresenter.Elevator, so
 * the tags alone do not show which presenter sent them.
 */
package com.dranerel.intelligent.elevator.connect.mvp.presenter;

import com.minedex.art.mvp.BasePresenter;
import com.minedex.art.network.BaseReponse;
import com.lorsalix.apollo.core.Apollo;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ElevatorBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.RemakingHistoryBean;
import com.dranerel.intelligent.elevator.connect.mvp.model.ElevatorFunctionRepository;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ElevatorFunctionPresenter extends BasePresenter<ElevatorFunctionRepository> {
     /**
      * Passed into each subscriber at request time and cleared in onDestroy.
      */
     private RxErrorHandler mErrorHandler;

    public ElevatorFunctionPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ElevatorFunctionRepository.class));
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
                            // The tag is specific to this presenter, so listeners for the other
                            // history tags do not receive this list.
                            Apollo.emit("DTREMAKINGHISTORY", response.getData());
                        } else {
                            // A non-200 reply, or a null code, publishes nothing and only shows
                            // the server message.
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
    /*
     * 校验员工对该电梯的权限
     * */
    public void Elevator(String EmployeeCode, String eleContractNo) {

        // The eleContractNo argument is sent in the contract number field.
        ElevatorBean elevatorBean = new ElevatorBean();

        elevatorBean.setEleContractNo(eleContractNo);
        elevatorBean.setEmployeeCode(EmployeeCode);
    mModel.Elevator(elevatorBean).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ErrorHandleSubscriber<BaseReponse<String>>(mErrorHandler) {
                @Override
                public void onNext(BaseReponse<String> baseReponse) {
                    // Success is the code "ok" here, not "200" as in getRemakingHistory.
                    if ("ok".equals(baseReponse.getCode())) {
                        Apollo.emit("QUANXIAN");
                    } else {
                        // The denial event carries the server message, which is also toasted.
                        Apollo.emit("QUANXIAN1", baseReponse.getMessage());
                        ToastUtils.showToast( baseReponse.getMessage());
                    }

                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    // A failed request still publishes QUANXIAN1, with a fixed text in place of a
                    // server message, so the screen is told about failures too.
                    Apollo.emit("QUANXIAN1","接口请求失败");
                    ToastUtils.showToast("网络不给力");
                }
            });
}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests started earlier keep their own handler reference.
        this.mErrorHandler = null;
    }
}
