/*
 * Fetches lists of ControlHistoryBean from ControlHistoryService, either with a listCode request
 * or with a CodeParam keyed by a main code. Each method builds the service proxy from the
 * repository manager set in the constructor and returns the service's Observable as it is.
 */
package com.dranerel.intelligent.elevator.connect.mvp.model;

import com.minedex.art.mvp.BaseModel;
import com.minedex.art.network.BaseReponse;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ControlHistoryBean;
import com.dranerel.intelligent.elevator.connect.mvp.service.ControlHistoryService;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IRepositoryManager;

/**
 * Title：ControlHistoryRepository
 * description：
 */
public class ControlHistoryRepository extends BaseModel {
    private IRepositoryManager mManager;

    public ControlHistoryRepository(IRepositoryManager repositoryManager) {
        super();
        this.mManager = repositoryManager;
    }
    /**
     * The listCode bean is sent as given, with no checks here. The reply is a BaseReponse holding
     * a list that the caller unwraps.
     */
    public Observable<BaseReponse<List<ControlHistoryBean>>> getCountermeasuresForTroubleshoot(ControlHistoryBean.listCode listCode){
        return mManager.createRetrofitService(ControlHistoryService.class).getCountermeasuresForTroubleshoot(listCode);
    }
    public Observable<BaseReponse<List<ControlHistoryBean>>> getStrategyByMainCode(ControlHistoryBean.CodeParam codeParam){
        // Same service and result type as above.
        return mManager.createRetrofitService(ControlHistoryService.class).getStrategyByMainCode(codeParam);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
