/*
 * Loads the task list for a job number, with a sort direction and column, from TaskListRepository
 * on an IO thread and handles it on the main thread. On a "200" code the list is broadcast as the
 * Apollo event "TaskReleaseInfoByJobNo". A non-200 code and a transport failure both emit the
 * payload-free event "WangLuiYiCheng" next to a toast. Listeners therefore get one signal for
 * either kind of failure.
 */
package com.dranerel.intelligent.elevator.connect.mvp.presenter;

import com.minedex.art.mvp.BasePresenter;
import com.minedex.art.network.BaseReponse;
import com.lorsalix.apollo.core.Apollo;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskReleaseInfoByJobNoBean;
import com.dranerel.intelligent.elevator.connect.mvp.model.TaskListRepository;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class TaskListPresenter extends BasePresenter<TaskListRepository> {

    private RxErrorHandler mErrorHandler;

    public TaskListPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(TaskListRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void getTaskReleaseInfoByJobNoBean(String jobNo,String orderBy,String orderColumn) {
        // All three arguments go into the request body unchanged; no value is checked or defaulted
        // here.
        TaskReleaseInfoByJobNoBean.FunctionList functionList = new TaskReleaseInfoByJobNoBean.FunctionList();
        functionList.setJobNo(jobNo);
        functionList.setOrderBy(orderBy);
        functionList.setOrderColumn(orderColumn);
        mModel.getTaskReleaseInfoByJobNoBean(functionList)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseReponse<List<TaskReleaseInfoByJobNoBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseReponse<List<TaskReleaseInfoByJobNoBean>> response) {
                        if("200".equals(response.getCode())){
                            Apollo.emit("TaskReleaseInfoByJobNo", response.getData());
                        }else {
                            ToastUtils.showToast(response.getMessage());
                            // This is the same event as in onError, so one subscription covers
                            // both failure paths.
                            Apollo.emit("WangLuiYiCheng");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The shared handler sees the error before the event and the fixed toast.
                        super.onError(t);
                        Apollo.emit("WangLuiYiCheng");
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
