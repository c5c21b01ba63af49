/*
 * Sends three elevator requests through CodeRepository and turns each reply into Apollo events and
 * toasts for whichever screen listens. Each public method fills a request bean from its string
 * arguments, runs the repository call on the IO scheduler and handles the reply on the Android
 * main thread, so listeners and toasts run on the UI thread. A reply is judged by its code string:
 * "200" for the plate code and history calls, "ok" for the permission check. Network or parse
 * failures go first to the shared RxErrorHandler through super.onError, then to a fixed toast.
 */
package com.dranerel.intelligent.elevator.connect.mvp.presenter;

import android.util.Log;

import com.minedex.art.mvp.BasePresenter;
import com.minedex.art.network.BaseReponse;
import com.lorsalix.apollo.core.Apollo;
import com.dranerel.intelligent.elevator.connect.mvp.bean.CodeBean;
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

public class CodePresenter extends BasePresenter<CodeRepository> {
    /**
     * Read from the AppComponent at construction and passed into each ErrorHandleSubscriber when a
     * request starts; onDestroy clears it.
     */
    private RxErrorHandler mErrorHandler;

    public CodePresenter(AppComponent appComponent) {
        // The repository created here becomes mModel in BasePresenter, and every request method
        // below calls through it.
        super(appComponent.repositoryManager().createRepository(CodeRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /*
     * 获取铭牌二维码Url
     * */
    public void getPrintingPlateCode(String SMECNO, String ELENO_INIT_NO) {

        CodeBean.listCode listCode = new CodeBean.listCode();

        listCode.setEleContractNo(SMECNO);
        listCode.setElenoInitNo(ELENO_INIT_NO);
        // This method always sends gc as "0"; callers have no way to change it.
        listCode.setGc("0");
        Log.d("getPrintingPlateCode: ", "" + listCode);

    mModel.getPrintingPlateCode(listCode).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ErrorHandleSubscriber<BaseReponse<CodeBean>>(mErrorHandler) {
                @Override
                public void onNext(BaseReponse<CodeBean> response) {
                    // Putting the literal first keeps a null code from throwing: a null or any
                    // code other than "200" takes the else branch, where only the server message
                    // is shown.
                    if ("200".equals(response.getCode())) {
                        // Listeners on PLATECODE receive the CodeBean payload, and the server
                        // message is toasted on success as well.
                        Apollo.emit("PLATECODE", response.getData());
                        ToastUtils.showToast(response.getMessage());
                    } else {
                        ToastUtils.showToast(response.getMessage());
                    }
                }

                @Override
                public void onError(Throwable t) {
                    // Calling super first lets the shared RxErrorHandler see the failure before
                    // the local log and toast.
                    super.onError(t);
                    Log.d("onError000: ", "" + t);
                    ToastUtils.showToast("网络不给力");
                }
            });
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
                        Log.d("onNext: ", "" + response.getCode());
                        if ("200".equals(response.getCode())) {
                            // Only a "200" reply publishes. The same history request in
                            // CodeScanPresenter and ElevatorFunctionPresenter uses other tags, so
                            // a listener must subscribe to this exact tag.
                            Apollo.emit("ETCodeScanREMAKINGHISTORY", response.getData());
                        } else {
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
                        // Success here is the code "ok", not "200" as in the other two calls, so a
                        // "200" reply takes the denial path.
                        if ("ok".equals(baseReponse.getCode())) {
                            // QUANXIAN carries no payload; listeners learn only that the check
                            // passed.
                            Apollo.emit("QUANXIAN");
                        } else {
                            // A denial and a failure both publish QUANXIAN1 with a message string,
                            // the server text here and a fixed text in onError, so one listener
                            // covers both outcomes.
                            Apollo.emit("QUANXIAN1", baseReponse.getMessage());
                            ToastUtils.showToast( baseReponse.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Emitting here as well means a screen waiting for the permission result
                        // is also told when the request itself fails.
                        Apollo.emit("QUANXIAN1","接口请求失败");
                        ToastUtils.showToast("网络不给力");
                    }
                });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the presenter's reference is cleared; subscribers built earlier keep the handler
        // they were given, so requests still in flight report errors through it.
        this.mErrorHandler = null;
    }
}
