/*
 * Requests one task's details by task number from TaskDetailsRepository on an IO thread and
 * handles the reply on the main thread. A response coded "200" has its data broadcast as the
 * Apollo event "TaskDescByNumber". Any other code shows the server's message. A transport failure
 * goes to the shared RxErrorHandler and then shows a fixed toast.
 */
package com.dranerel.intelligent.elevator.connect.mvp.presenter;

import android.util.Log;

import com.minedex.art.mvp.BasePresenter;
import com.minedex.art.network.BaseReponse;
import com.lorsalix.apollo.core.Apollo;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskDescByNumberBean;
import com.dranerel.intelligent.elevator.connect.mvp.model.TaskDetailsRepository;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class TaskDetailsPresenter extends BasePresenter<TaskDetailsRepository> {

    private RxErrorHandler mErrorHandler;

    public TaskDetailsPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(TaskDetailsRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * taskNumber is sent as the task number of the request body.
     */
    public void getTaskDescByNumberBean(String taskNumber) {
        // The request body is a FunctionList that carries only the task number.
        TaskDescByNumberBean.FunctionList functionList = new TaskDescByNumberBean.FunctionList();
        functionList.setTaskNumber(taskNumber);
        Log.d("getTaskDescByNumberBean: ",""+functionList);
        mModel.getTaskDescByNumberBean(functionList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<BaseReponse<TaskDescByNumberBean>>(mErrorHandler) {
            @Override
            public void onNext(BaseReponse<TaskDescByNumberBean> response) {
                    // The code is compared as a string with the literal first, so a null code
                    // falls to the else branch instead of throwing.
                    if("200".equals(response.getCode())){
                        Apollo.emit("TaskDescByNumber", response.getData());
                    }else {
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
        // Releases the handler; each subscriber takes the handler when its request starts, so
        // requests belong before this call.
        this.mErrorHandler = null;
    }
}
