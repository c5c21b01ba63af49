/*
 * Model for a task's detail view. It passes a TaskDescByNumberBean.FunctionList query to
 * RenWuListService and returns one TaskDescByNumberBean, wrapped in BaseReponse, as an Observable.
 */
package com.dranerel.intelligent.elevator.connect.mvp.model;

import com.minedex.art.mvp.BaseModel;
import com.minedex.art.network.BaseReponse;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskDescByNumberBean;
import com.dranerel.intelligent.elevator.connect.mvp.service.RenWuListService;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IRepositoryManager;

public class TaskDetailsRepository extends BaseModel {
    private IRepositoryManager mManager;

    public TaskDetailsRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    /**
     * Uses the same RenWuListService as TaskListRepository, but this call returns one object where
     * the list call returns a List.
     */
    public Observable<BaseReponse<TaskDescByNumberBean>> getTaskDescByNumberBean(TaskDescByNumberBean.FunctionList QueryParam) {
        return mManager.createRetrofitService(RenWuListService.class).getTaskDescByNumberBean(QueryParam);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
