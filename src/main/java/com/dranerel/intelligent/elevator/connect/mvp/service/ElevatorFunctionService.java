/*
 * Declares one Retrofit POST that sends a FunctionList body and returns a single
 * ElevatorFunctionBean in BaseReponse once the Observable is subscribed.
 */
package com.dranerel.intelligent.elevator.connect.mvp.service;

import com.minedex.art.network.BaseReponse;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ElevatorFunctionBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ElevatorFunctionService {
    @Headers("Accept: application/vnd.github.v3+json")
    @POST("MTSService/ElevatorFunction/getElevatorFunction")
    Observable<BaseReponse<ElevatorFunctionBean>> getElevatorFunction(@Body ElevatorFunctionBean.FunctionList body);
}
