/*
 * Model layer for plate verification. It keeps the framework's repository manager and offers one
 * call, which gets the remaking history as an RxJava Observable from the Procedure Retrofit
 * service. Scheduling, subscription and reading the response code are left to the caller.
 */
package com.dranerel.intelligent.elevator.connect.mvp.model;

import com.minedex.art.mvp.BaseModel;
import com.minedex.art.network.BaseReponse;
import com.dranerel.intelligent.elevator.connect.mvp.bean.RemakingHistoryBean;
import com.dranerel.intelligent.elevator.connect.mvp.service.Procedure;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IRepositoryManager;

public class PlateVerificationRepository extends BaseModel {
    private IRepositoryManager mManager;

    public PlateVerificationRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    /**
     * A new service proxy is taken from mManager on every call, so the repository holds no service
     * state of its own.
     */
    public Observable<BaseReponse<List<RemakingHistoryBean>>> getRemakingHistory(RemakingHistoryBean.CheckList params) {
        return mManager.createRetrofitService(Procedure.class).getRemakingHistory(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
