/*
 * Model for the scan screen with a single call: the remaking-history query, forwarded unchanged to
 * the Procedure Retrofit service built from the repository manager stored at construction. The
 * Observable goes straight back to the caller, which chooses the threads and the moment of
 * subscription.
 */
package com.dranerel.intelligent.elevator.connect.mvp.model;

import com.minedex.art.mvp.BaseModel;
import com.minedex.art.network.BaseReponse;
import com.dranerel.intelligent.elevator.connect.mvp.bean.RemakingHistoryBean;
import com.dranerel.intelligent.elevator.connect.mvp.service.Procedure;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IRepositoryManager;

/**
 * Title：扫描界面
 * description：
 */
public class CodeScanRepository extends BaseModel {
    private IRepositoryManager mManager;

    public CodeScanRepository(IRepositoryManager repositoryManager) {
        super();
        this.mManager = repositoryManager;
    }

    /**
     * 获取重制工单主页模块
     * @return
     */
    public Observable<BaseReponse<List<RemakingHistoryBean>>> getRemakingHistory(RemakingHistoryBean.CheckList checkList){
        return mManager.createRetrofitService(Procedure.class).getRemakingHistory(checkList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
