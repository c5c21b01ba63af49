/*
 * Gathers the home screen's calls across two Retrofit services: AccountService for the update and
 * authority checks, and FaultCodeService for whitelists, operation logs, job plans and the
 * elevator query. Each method builds its proxy from the repository manager set at construction and
 * forwards its argument unchanged. The class keeps no other state, so the presenter decides the
 * order of calls and what to do with each BaseReponse.
 */
package com.dranerel.intelligent.elevator.connect.mvp.model;

import com.minedex.art.mvp.BaseModel;
import com.minedex.art.network.BaseReponse;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.CheckUpdateBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ElevatorBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskReleaseInfoByJobNoBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.UserBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.WhiteListBean;
import com.dranerel.intelligent.elevator.connect.mvp.service.AccountService;
import com.dranerel.intelligent.elevator.connect.mvp.service.FaultCodeService;
import com.dranerel.intelligent.elevator.connect.storage.UserAuthority;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IRepositoryManager;

/**
 * Title：HomeRepository
 * description：首页
 */
public class HomeRepository extends BaseModel {
    private IRepositoryManager mManager;

    public HomeRepository(IRepositoryManager repositoryManager) {
        super();
        this.mManager = repositoryManager;
    }

    /**
     * Takes no arguments and returns FaultCodeBean entries, while WhiteList below hits a different
     * endpoint and returns WhiteListBean entries. Callers must pick the call whose result type
     * they expect.
     */
    public Observable<BaseReponse<List<FaultCodeBean>>> querySynchronizationWhiteList(){
        return mManager.createRetrofitService(FaultCodeService.class).querySynchronizationWhiteList();
    }

    //首页界面验证版本
    public Observable<BaseReponse<CheckUpdateBean>> checkUpdate(){
        // Sends a freshly built default CheckUpdateParams on every call, so callers cannot pass
        // parameters of their own. Whatever the server needs must come from that bean's own
        // construction.
        return mManager.createRetrofitService(AccountService.class).checkUpdate(new CheckUpdateBean.CheckUpdateParams());
    }
    //WhiteList
    public Observable<BaseReponse<List<WhiteListBean>>> WhiteList(){
        // Like querySynchronizationWhiteList, this call takes no request body. The only difference
        // the code shows is the endpoint and the element type of the returned list.
        return mManager.createRetrofitService(FaultCodeService.class).WhiteList();
    }

    //登录上传表信息
    public Observable<BaseReponse<String>> AddOperationLog(List<AddOperationLogBean> addOperationLogBean){
        // All log entries go to the service in one call, and an empty list is still passed
        // through. The reply is a BaseReponse carrying a String.
        return mManager.createRetrofitService(FaultCodeService.class).AddOperationLog(addOperationLogBean);
    }

    /**
     * 工单申请单查询接口
     * @return
     */
    public Observable<BaseReponse<String>> Elevator(ElevatorBean elevatorBean) {
        // Routed through FaultCodeService, matching ElevatorFunctionRepository but not the
        // Procedure-based version in ApplicationProceduresRepository and CodeRepository.
        return mManager.createRetrofitService(FaultCodeService.class).Elevator(elevatorBean);
    }

    /**
     * 获取作业日计划单信息
     * @return
     */
    public Observable<BaseReponse<List<TaskReleaseInfoByJobNoBean>>> getTaskReleaseInfoByJobNoBean(TaskReleaseInfoByJobNoBean.FunctionList functionList) {
        return mManager.createRetrofitService(FaultCodeService.class).getTaskReleaseInfoByJobNoBean(functionList);
    }

    /**
     * 权限验证
     */
    public Observable<BaseReponse<UserAuthority>> checkAuthority(UserBean.CheckAuthorityParam checkAuthorityParam){
        // The result type is UserAuthority from the storage package rather than a class from the
        // bean package.
        return mManager.createRetrofitService(AccountService.class).checkAuthority(checkAuthorityParam);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
