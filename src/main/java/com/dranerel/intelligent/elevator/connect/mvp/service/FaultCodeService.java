/*
 * Declares Retrofit calls for the elevator authority check, operation-log upload, task lookup by
 * job number and two parameterless GET synchronizations. Elevator posts to the same authority path
 * as PoliceBlockService and Procedure. getTaskReleaseInfoByJobNoBean matches RenWuListService, so
 * either interface produces identical requests.
 */
package com.dranerel.intelligent.elevator.connect.mvp.service;

import com.minedex.art.network.BaseReponse;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddOperationLogBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ElevatorBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskReleaseInfoByJobNoBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.WhiteListBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface FaultCodeService {
    /**
     * Only a String payload comes back inside BaseReponse for the posted ElevatorBean.
     */
    @Headers("Accept: application/vnd.github.v3+json")
    @POST("MTSService/authority/elevator")
    Observable<BaseReponse<String>> Elevator(@Body ElevatorBean body);

    //    手机端上传操作日志
    @Headers("Accept: application/vnd.github.v3+json")
    @POST("MTSService/operationLog/addOperationLog")
    Observable<BaseReponse<String>> AddOperationLog(@Body List<AddOperationLogBean> body);

    //    使用快捷码手动获取任务单信息
    @Headers("Accept: application/vnd.github.v3+json")
    @POST("MTSService/taskProcedure/getTaskReleaseInfoByJobNo")
    Observable<BaseReponse<List<TaskReleaseInfoByJobNoBean>>> getTaskReleaseInfoByJobNoBean(@Body TaskReleaseInfoByJobNoBean.FunctionList body);

    //    OTS运维工程师白名单表同步到MTS
    @Headers("Accept: application/vnd.github.v3+json")
    @GET("MTSService/whiteList/querySynchronizationWhiteList")
    Observable<BaseReponse<List<WhiteListBean>>> WhiteList();

    /**
     * The path is the fault-code synchronization endpoint and the result is a FaultCodeBean list;
     * the whitelist itself comes from WhiteList.
     */
    @Headers("Accept: application/vnd.github.v3+json")
    @GET("MTSService/MtsFaultCode/querySynchronizationFaultCode")
    Observable<BaseReponse<List<FaultCodeBean>>> querySynchronizationWhiteList();
}
