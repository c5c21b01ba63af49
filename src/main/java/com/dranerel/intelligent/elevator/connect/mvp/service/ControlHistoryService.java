/*
 * Declares two Retrofit POST lookups that both yield a list of ControlHistoryBean. One is keyed by
 * a diagnostic-code parameter and the other by a fault-code body.
 */
package com.dranerel.intelligent.elevator.connect.mvp.service;

import com.minedex.art.network.BaseReponse;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ControlHistoryBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ControlHistoryService {
    @Headers("Accept: application/vnd.github.v3+json")
    @POST("MTSService/DiagCode/queryDiagCodeByCodeSolution")
    Observable<BaseReponse<List<ControlHistoryBean>>> getStrategyByMainCode(@Body ControlHistoryBean.CodeParam body);

    /**
     * Takes the nested listCode body rather than CodeParam, though its result type matches
     * getStrategyByMainCode.
     */
    @Headers("Accept: application/vnd.github.v3+json")
    @POST("MTSService/faultCode/queryFaultCodeByIdSolution")
    Observable<BaseReponse<List<ControlHistoryBean>>> getCountermeasuresForTroubleshoot(@Body ControlHistoryBean.listCode listCode);
}
