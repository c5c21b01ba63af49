/*
 * Fetches function-list debugging information: a FunctionList request goes to
 * ElevatorFunctionService, built from the repository manager stored at construction. The single
 * ElevatorFunctionBean result comes back wrapped in BaseReponse as an Observable, and nothing is
 * cached or transformed here.
 */
package com.dranerel.intelligent.elevator.connect.mvp.model;

import com.minedex.art.mvp.BaseModel;
import com.minedex.art.network.BaseReponse;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ElevatorFunctionBean;
import com.dranerel.intelligent.elevator.connect.mvp.service.ElevatorFunctionService;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IRepositoryManager;

/**
 * Title：仮想电梯
 * description：
 */
public class ElevatorFunctionListRepository extends BaseModel {
    private IRepositoryManager mManager;

    public ElevatorFunctionListRepository(IRepositoryManager repositoryManager) {
        super();
        this.mManager = repositoryManager;
    }

    /**
     * 获取功能列表调试信息
     * @return
     */
    public Observable<BaseReponse<ElevatorFunctionBean>> getElevatorFunction(ElevatorFunctionBean.FunctionList functionList){
        return mManager.createRetrofitService(ElevatorFunctionService.class).getElevatorFunction(functionList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
