/*
 * Model for the work-order application screens. Every call builds the Procedure Retrofit service
 * from the repository manager set in the constructor and forwards its argument unchanged, so
 * request shapes and endpoints are defined in that service interface. Results come back as
 * Observables with no caching, mapping or error handling in between, and the methods share no
 * state except the manager, so they can be called in any order.
 */
package com.dranerel.intelligent.elevator.connect.mvp.model;

import com.minedex.art.mvp.BaseModel;
import com.minedex.art.network.BaseReponse;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ApplicableProcedureListBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ElevatorBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ProgramFileURLListBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.RemakingHistoryBean;
import com.dranerel.intelligent.elevator.connect.mvp.service.Procedure;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IRepositoryManager;

/**
 * Title：ApplicationProceduresRepository
 * description：申请工单模块
 */
public class ApplicationProceduresRepository extends BaseModel {
    private IRepositoryManager mManager;

    public ApplicationProceduresRepository(IRepositoryManager repositoryManager) {
        super();
        this.mManager = repositoryManager;
    }

    /**
     * 获取适用的作业项目
     * @param checkList
     * @return
     */
    public Observable<BaseReponse<List<ApplicableProcedureListBean.ApplicationModularBean>>> ApplicableProcedureList(ApplicableProcedureListBean.CheckList checkList){
        return mManager.createRetrofitService(Procedure.class).ApplicableProcedureList(checkList);
    }

    /**
     * Unlike the other calls here, this one returns a raw String Observable with no BaseReponse
     * wrapper, so the caller must parse the body itself.
     */
    public Observable<String> getProgramFileURLList(ProgramFileURLListBean.ProgListBean progListBean){
        return mManager.createRetrofitService(Procedure.class).getProgramFileURLList(progListBean);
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
     * 工单申请单查询接口
     * @return
     */
    public Observable<BaseReponse<String>> Elevator(ElevatorBean elevatorBean) {
        // Goes through the Procedure service, while ElevatorFunctionRepository and HomeRepository
        // send a call of the same name through FaultCodeService, so a change to one interface does
        // not carry over to the other.
        return mManager.createRetrofitService(Procedure.class).Elevator(elevatorBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
