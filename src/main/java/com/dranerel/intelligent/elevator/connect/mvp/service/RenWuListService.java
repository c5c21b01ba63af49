/*
 * Declares two Retrofit POSTs for task lookup: one returns a list of release records, the other a
 * single TaskDescByNumberBean. Each body is the FunctionList nested in its result bean.
 */
package com.dranerel.intelligent.elevator.connect.mvp.service;

import com.minedex.art.network.BaseReponse;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskDescByNumberBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.TaskReleaseInfoByJobNoBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The release-info call is the same request as FaultCodeService.getTaskReleaseInfoByJobNoBean, so
 * either interface yields the same response.
 */
public interface RenWuListService {
    //    使用快捷码手动获取任务单信息
    @Headers("Accept: application/vnd.github.v3+json")
    @POST("MTSService/taskProcedure/getTaskReleaseInfoByJobNo")
    Observable<BaseReponse<List<TaskReleaseInfoByJobNoBean>>> getTaskReleaseInfoByJobNoBean(@Body TaskReleaseInfoByJobNoBean.FunctionList body);

    //    使用快捷码获取任务步骤信息
    @Headers("Accept: application/vnd.github.v3+json")
    @POST("MTSService/taskProcedure/getTaskDescByNumber")
    Observable<BaseReponse<TaskDescByNumberBean>> getTaskDescByNumberBean(@Body TaskDescByNumberBean.FunctionList body);

}
