/*
 * Declares Retrofit calls for listing applicable procedures, checking elevator authority, reading
 * remaking history and fetching program file URLs. Each request body is a type nested in its
 * matching bean class. Elevator is the same request as in FaultCodeService and PoliceBlockService.
 */
package com.dranerel.intelligent.elevator.connect.mvp.service;

import com.minedex.art.network.BaseReponse;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ApplicableProcedureListBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ElevatorBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ProgramFileURLListBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.RemakingHistoryBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface Procedure {
    /**
     * Results are the nested ApplicationModularBean items, not ApplicableProcedureListBean itself.
     */
    @Headers("Accept: application/vnd.github.v3+json")
    @POST("MTSService/module/getApplicableProcedureList")
    Observable<BaseReponse<List<ApplicableProcedureListBean.ApplicationModularBean>>> ApplicableProcedureList(@Body ApplicableProcedureListBean.CheckList body);

    @Headers("Accept: application/vnd.github.v3+json")
    @POST("MTSService/authority/elevator")
    Observable<BaseReponse<String>> Elevator(@Body ElevatorBean body);

    /**
     * Uses RemakingHistoryBean.CheckList, a different type from the CheckList sent to
     * ApplicableProcedureList.
     */
    @Headers("Accept: application/vnd.github.v3+json")
    @POST("MTSService/module/getRemakingHistory")
    Observable<BaseReponse<List<RemakingHistoryBean>>> getRemakingHistory(@Body RemakingHistoryBean.CheckList body);

    @Headers("Accept: application/vnd.github.v3+json")
    @GET("MTSService/module/getProgramFileURL")
    Observable<String> getProgramFileURLList(@Body ProgramFileURLListBean.ProgListBean body);
}
