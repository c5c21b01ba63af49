/*
 * Model for the scan button. A code is sent to CodeService and comes back as a CodeBean, while the
 * remaking-history and elevator queries go through the Procedure service. Each call only delegates
 * to a Retrofit proxy built from the repository manager stored at construction, so the presenter
 * sets any order between the calls and passes any values from one result to the next.
 */
package com.dranerel.intelligent.elevator.connect.mvp.model;

import com.minedex.art.mvp.BaseModel;
import com.minedex.art.network.BaseReponse;
import com.dranerel.intelligent.elevator.connect.mvp.bean.CodeBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ElevatorBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.RemakingHistoryBean;
import com.dranerel.intelligent.elevator.connect.mvp.service.CodeService;
import com.dranerel.intelligent.elevator.connect.mvp.service.Procedure;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IRepositoryManager;

/**
 * Title：扫描按钮
 * description：
 */
public class CodeRepository extends BaseModel {
    private IRepositoryManager mManager;

    public CodeRepository(IRepositoryManager repositoryManager) {
        super();
        this.mManager = repositoryManager;
    }

    /**
     * 通过QR编码获取projectid（案件序号）
     * @return
     */
    public Observable<BaseReponse<CodeBean>> getPrintingPlateCode(CodeBean.listCode listCode){
        return mManager.createRetrofitService(CodeService.class).getPrintingPlateCode(listCode);
    }

    /**
     * 获取重制工单主页相关数据
     * @param checkList
     * @return
     */
    public Observable<BaseReponse<List<RemakingHistoryBean>>> getRemakingHistory(RemakingHistoryBean.CheckList checkList) {
        // Same request as getRemakingHistory in ApplicationProceduresRepository: the check list
        // goes to Procedure unchanged.
        return mManager.createRetrofitService(Procedure.class).getRemakingHistory(checkList);
    }
    /**
     * 工单申请单查询接口
     * @return
     */
    public Observable<BaseReponse<String>> Elevator(ElevatorBean elevatorBean) {
        // Uses the Procedure service, as in ApplicationProceduresRepository, not the
        // FaultCodeService variant used in HomeRepository.
        return mManager.createRetrofitService(Procedure.class).Elevator(elevatorBean);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
