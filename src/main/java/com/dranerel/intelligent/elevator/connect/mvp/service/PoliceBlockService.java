/*
 * Declares one Retrofit POST that sends an ElevatorBean to the authority path and returns a String
 * payload in BaseReponse, the same request FaultCodeService and Procedure declare.
 */
package com.dranerel.intelligent.elevator.connect.mvp.service;

import com.minedex.art.network.BaseReponse;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ElevatorBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PoliceBlockService {
    @Headers("Accept: application/vnd.github.v3+json")
    @POST("MTSService/authority/elevator")
    Observable<BaseReponse<String>> Elevator(@Body ElevatorBean body);
}
