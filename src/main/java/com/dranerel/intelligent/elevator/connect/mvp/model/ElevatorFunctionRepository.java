/*
 * Model for the message view within the alarm-code screen, combining two services. Remaking
 * history comes from the Procedure service, while the elevator query goes through
 * FaultCodeService, and each proxy is built on demand from the repository manager set in the
 * constructor.
 */
package com.dranerel.intelligent.elevator.connect.mvp.model;

import com.minedex.art.mvp.BaseModel;
import com.minedex.art.network.BaseReponse;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ElevatorBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.RemakingHistoryBean;
import com.dranerel.intelligent.elevator.connect.mvp.service.FaultCodeService;
import com.dranerel.intelligent.elevator.connect.mvp.service.Procedure;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IRepositoryManager;

/**
 * Title：告警码中报文界面
 * description：
 */
public class ElevatorFunctionRepository extends BaseModel {
    private IRepositoryManager mManager;

    public ElevatorFunctionRepository(IRepositoryManager repositoryManager) {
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

    /**
     * Has the same signature as Elevator in ApplicationProceduresRepository and CodeRepository but
     * targets FaultCodeService, as HomeRepository does, so those two service interfaces must be
     * kept in step separately.
     */
    public Observable<BaseReponse<String>> Elevator(ElevatorBean elevatorBean) {
        return mManager.createRetrofitService(FaultCodeService.class).Elevator(elevatorBean);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
