/*
 * Model for the repair-handling button screen of the alarm-code view, with one call: the
 * remaking-history query. It is forwarded unchanged to the Procedure Retrofit service built from
 * the repository manager stored at construction, and it is the same request made by
 * CodeScanRepository and ElevatorFunctionRepository.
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
 * Title：告警码保修处理按钮界面
 * description：
 */
public class FlooPreseTableRepository extends BaseModel {
    private IRepositoryManager mManager;

    public FlooPreseTableRepository(IRepositoryManager repositoryManager) {
        super();
        this.mManager = repositoryManager;
    }

    /**
     * 获取重制工单主页相关数据
     * @param checkList
     * @return
     */
    public Observable<BaseReponse<List<RemakingHistoryBean>>> getRemakingHistory(RemakingHistoryBean.CheckList checkList) {
        return mManager.createRetrofitService(Procedure.class).getRemakingHistory(checkList);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
