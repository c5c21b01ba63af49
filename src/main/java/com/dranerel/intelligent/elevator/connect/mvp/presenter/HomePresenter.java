/*
 * Runs the home screen's background requests: update check, fault-code list, operation-log upload,
 * white list, user authority and task release info. Each method starts one repository call on an
 * IO thread, observes the result on the main thread and reports through Apollo events under its
 * own tags. The fault-code and update results are the exception: they go to a registered listener
 * instead whenever one is set. The methods are independent and share only the repository and the
 * error handler, and every onError first passes the failure to that handler.
 */
package com.dranerel.intelligent.elevator.connect.mvp.presenter;

import android.util.Log;

import com.minedex.art.mvp.BasePresenter;
import com.minedex.art.network.BaseReponse;
import com.lorsalix.apollo.core.Apollo;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.CheckUpdateBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskReleaseInfoByJobNoBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.UserBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.WhiteListBean;
import com.dranerel.intelligent.elevator.connect.mvp.model.HomeRepository;
import com.dranerel.intelligent.elevator.connect.storage.UserAuthority;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class HomePresenter extends BasePresenter<HomeRepository> {
    private RxErrorHandler mErrorHandler;
    /**
     * When non-null, this listener receives the fault-code response in place of the
     * HOMEFAULTCODE_SUCCESS event; setResultEmitListener replaces it, and setting null restores
     * the event.
     */
    private ResultEmitListener<List<FaultCodeBean>> resultEmitListener;
    /**
     * Plays the same role for checkUpdate: when non-null, it replaces the CHECKUPDATE_SUCCESS_HOME
     * event.
     */
    private  ResultEmitListener<CheckUpdateBean> checkResultEmitListener;

    public HomePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(HomeRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void setResultEmitListener(ResultEmitListener<List<FaultCodeBean>> resultEmitListener) {
        this.resultEmitListener = resultEmitListener;
    }

    public void checkUpdate(){
        mModel.checkUpdate().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<BaseReponse<CheckUpdateBean>>(mErrorHandler) {
            @Override
            public void onNext(BaseReponse<CheckUpdateBean> response) {
                Log.e(TAG, "onResponse+++: ");
                // The whole response goes out whatever its code, so the receiver must check the
                // code itself.
                if (null != checkResultEmitListener){
                    checkResultEmitListener.resultCallback(response);
                }else {
                    Apollo.emit("CHECKUPDATE_SUCCESS_HOME",response);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                Log.e(TAG, "onError+++: ",t);
                Apollo.emit("CHECKUPDATE_ERROR_HOME");
            }
        });
    }

    /**
     * Callback used instead of a bus event; it receives the full response, including code and
     * message.
     */
    public interface ResultEmitListener<T>{
        void resultCallback(BaseReponse<T> baseReponse);
    }

    public void querySynchronizationWhiteList(){
        mModel.querySynchronizationWhiteList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<BaseReponse<List<FaultCodeBean>>>(mErrorHandler) {
            @Override
            public void onNext(BaseReponse<List<FaultCodeBean>> response) {
                Log.e(TAG, "onResponse+++: ");
                // The listener and the bus exclude each other: while a listener is set,
                // HOMEFAULTCODE_SUCCESS is not emitted.
                if (null != resultEmitListener){
                    resultEmitListener.resultCallback(response);
                }else {
                    Apollo.emit("HOMEFAULTCODE_SUCCESS",response);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                Log.e(TAG, "onError+++: ",t);
                Apollo.emit("HOMEFAULTCODE_ERROR");
            }
        });
    }

    /**
     * The list is sent as given. The response is emitted under AddOperationLog for any code, while
     * a transport error is only logged and emits nothing.
     */
    public void AddOperationLog(List<AddOperationLogBean> addOperationLogBean){
        mModel.AddOperationLog(addOperationLogBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<BaseReponse<String>>(mErrorHandler) {
            @Override
            public void onNext(BaseReponse<String> response) {
                Log.d("setBaseReponse: ",response.getCode()+"");
                Apollo.emit("AddOperationLog",response);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                Log.e(TAG, "onError+++: ",t);
            }
        });
    }




    public void WhiteList(){
        mModel.WhiteList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<BaseReponse<List<WhiteListBean>>>(mErrorHandler) {
            @Override
            public void onNext(BaseReponse<List<WhiteListBean>> response) {
                // Emitted for any response code under the tag WHUTELIST exactly as spelled, so
                // subscribers must use that same string; failures emit WHITELIST_ERROR instead.
                Apollo.emit("WHUTELIST",response);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                Apollo.emit("WHITELIST_ERROR");
            }
        });
    }








    public void checkAuthority(String jobNo){
        // The param object's setter returns the object itself, which lets the request bean be
        // built inline in the call.
        mModel.checkAuthority(new UserBean.CheckAuthorityParam().setJobNo(jobNo)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<BaseReponse<UserAuthority>>(mErrorHandler) {
            @Override
            public void onNext(BaseReponse<UserAuthority> userAuthorityBaseReponse) {
                // Only the authority data is emitted on success. A non-200 code and a transport
                // error both emit USER_AUTH_UPDATE_ERROR, so listeners handle a single failure
                // tag.
                if ("200".equals(userAuthorityBaseReponse.getCode())){
                    Apollo.emit("USER_AUTH_UPDATE",userAuthorityBaseReponse.getData());
                }else {
                    Apollo.emit("USER_AUTH_UPDATE_ERROR");
                }
            }
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                Apollo.emit("USER_AUTH_UPDATE_ERROR");
                Log.e("onError: ", t+"");
            }
        });
    }

    /**
     * The sort settings are passed through as strings without any check.
     */
    public void getTaskReleaseInfoByJobNoBean(String jobNo, String orderBy, String orderColumn){
        TaskReleaseInfoByJobNoBean.FunctionList functionList = new TaskReleaseInfoByJobNoBean.FunctionList();
        functionList.setJobNo(jobNo);
        functionList.setOrderBy(orderBy);
        functionList.setOrderColumn(orderColumn);
        mModel.getTaskReleaseInfoByJobNoBean(functionList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((new ErrorHandleSubscriber<BaseReponse<List<TaskReleaseInfoByJobNoBean>>>(mErrorHandler) {
            @Override
            public void onNext(BaseReponse<List<TaskReleaseInfoByJobNoBean>> response) {
                // Success emits just the data list under TaskReleaseInfoByJobNo1. A non-200 code
                // shows the server message and, like a transport error, emits WangLuiYiCheng.
                if ("200".equals(response.getCode())){
                    Apollo.emit("TaskReleaseInfoByJobNo1",response.getData());
                }else {
                    ToastUtils.showToast(response.getMessage());
                    Apollo.emit("WangLuiYiCheng");
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                Apollo.emit("WangLuiYiCheng");
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
