/*
 * Model for the task list. It sends a TaskReleaseInfoByJobNoBean.FunctionList query to
 * RenWuListService and returns the matching entries as a List inside BaseReponse, without caching
 * or changing them.
 */
package com.dranerel.intelligent.elevator.connect.mvp.model;

import com.minedex.art.mvp.BaseModel;
import com.minedex.art.network.BaseReponse;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskReleaseInfoByJobNoBean;
import com.dranerel.intelligent.elevator.connect.mvp.service.RenWuListService;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IRepositoryManager;

public class TaskListRepository extends BaseModel {
    private IRepositoryManager mManager;

    public TaskListRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    /**
     * An empty or absent list in the response is passed through unchanged, and the subscriber
     * decides what to show for it.
     */
    public Observable<BaseReponse<List<TaskReleaseInfoByJobNoBean>>> getTaskReleaseInfoByJobNoBean(TaskReleaseInfoByJobNoBean.FunctionList QueryParam) {
        return mManager.createRetrofitService(RenWuListService.class).getTaskReleaseInfoByJobNoBean(QueryParam);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
