/*
 * Presenter for an elevator's program screen. It makes four requests through
 * ApplicationProceduresRepository: the main program list, program file verification, the remaking
 * history and a permission check. Each method fills a request bean from its string arguments, runs
 * the call on an IO thread and handles the reply on the main thread. Results reach other
 * components only as toasts or as Apollo events tagged PROCEDURELIST, REMAKINGHISTORY, QUANXIAN
 * and QUANXIAN1. The methods share only mErrorHandler and can be called in any order.
 */
package com.dranerel.intelligent.elevator.connect.mvp.presenter;

import android.util.Log;

import com.minedex.art.mvp.BasePresenter;
import com.minedex.art.network.BaseReponse;
import com.lorsalix.apollo.core.Apollo;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ApplicableProcedureListBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ElevatorBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ProgramFileURLListBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.RemakingHistoryBean;
import com.dranerel.intelligent.elevator.connect.mvp.model.ApplicationProceduresRepository;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ApplicationProceduresPresenter extends BasePresenter<ApplicationProceduresRepository> {
    private RxErrorHandler mErrorHandler;

    public ApplicationProceduresPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ApplicationProceduresRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }




    /**
     * 主工程序列表
     */

    public void getApplicableProcedureList(String smecno) {
        // The smecno argument fills the SmecnoEleno field, and no other filter is set on the
        // request.
        ApplicableProcedureListBean.CheckList checkList = new ApplicableProcedureListBean.CheckList();
        checkList.setSmecnoEleno(smecno);
        Log.d("getApplicableProc ", checkList+"");
        mModel.ApplicableProcedureList(checkList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseReponse<List<ApplicableProcedureListBean.ApplicationModularBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseReponse<List<ApplicableProcedureListBean.ApplicationModularBean>> baseReponse) {
                        Log.d("onNext222: ",baseReponse.getCode()+"");
                        // Only the code "200" counts as success. On success the data list is
                        // emitted under PROCEDURELIST exactly as received, whether it is empty or
                        // null.
                        if ("200".equals(baseReponse.getCode())) {
                            Apollo.emit("PROCEDURELIST",baseReponse.getData());
                        } else {
                            // Any other code shows the server message and emits no event.
                            ToastUtils.showToast(baseReponse.getMessage() );
                        }

                    }

                    // A failure first goes through the base ErrorHandleSubscriber to
                    // mErrorHandler. Then a network toast is shown and the throwable is logged.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ToastUtils.showToast("网络不给力");
                        Log.d("onError222: ",""+t);
                    }
                });
    }

/**
 * 验证文件
 */
    public void getProgramFileURLList(String ids,String smecnoEleno) {
        // The ids string and the contract number are copied into the bean without any checks.
        ProgramFileURLListBean.ProgListBean progListBean = new ProgramFileURLListBean.ProgListBean();
        progListBean.setIds(ids);
        progListBean.setEleContractNo(smecnoEleno);
        Log.d("getProgramFileURLList: ",""+progListBean);
        // The subscriber here receives a raw String, not a BaseReponse, so no response code is
        // checked for this call.
        mModel.getProgramFileURLList(progListBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<String>(mErrorHandler) {
                    @Override
                    public void onNext(String body) {
                        Log.d("onNext: ", body+"");

                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.d("onError: ", t+"");
                        ToastUtils.showToast("网络不给力");
                    }
                });
    }
    /**
     * 重制记录
     */
    public void getRemakingHistory(String smecno) {
        // Here the smecno argument goes into the EleContractNo field, while
        // getApplicableProcedureList puts it into SmecnoEleno.
        RemakingHistoryBean.CheckList checkList = new RemakingHistoryBean.CheckList();
        checkList.setEleContractNo(smecno);
        mModel.getRemakingHistory(checkList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseReponse<List<RemakingHistoryBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseReponse<List<RemakingHistoryBean>> baseReponse) {
                        Log.d("onNext000: ",baseReponse.getCode());
                        Log.d("onNext000: ",""+ baseReponse.getData());

                        // On "200" the history list is emitted under REMAKINGHISTORY; for any
                        // other code only the server message is toasted.
                        if ("200".equals(baseReponse.getCode())) {
                            Apollo.emit("REMAKINGHISTORY",baseReponse.getData());
                        } else {
                            ToastUtils.showToast(baseReponse.getMessage() );
                        }

                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.d("onNext: ", t.toString());
                        ToastUtils.showToast("网络不给力");
                    }
                });
    }
    /**
     * 查看权限
     */
    public void Elevator(String employeeCode, String eleContractNo ) {
        // Both values are copied in without checks. PoliceBlockRepository.Elevator sends this same
        // ElevatorBean type.
        ElevatorBean elevatorBean = new ElevatorBean();
            elevatorBean.setEleContractNo(eleContractNo);
            elevatorBean.setEmployeeCode(employeeCode);
        mModel.Elevator(elevatorBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseReponse<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseReponse<String> baseReponse) {
                        // This endpoint reports success with the code "ok", not "200". On success
                        // it emits QUANXIAN with no payload.
                        if ("ok".equals(baseReponse.getCode())) {
                            Apollo.emit("QUANXIAN");
                        } else {
                            // Any other code, null included, emits QUANXIAN1 with the server
                            // message, so listeners get a reason string along with the toast.
                            Apollo.emit("QUANXIAN1",baseReponse.getMessage());
                            ToastUtils.showToast(baseReponse.getMessage());

                        }

                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A network failure also emits QUANXIAN1, with a fixed request-failed
                        // text. Listeners on that tag therefore see every outcome that is not
                        // success, not only rejections from the server.
                        Apollo.emit("QUANXIAN1","接口请求失败");
                        ToastUtils.showToast("网络不给力");
                    }
                });
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The error handler is released after the base teardown.
        this.mErrorHandler = null;
    }
}
