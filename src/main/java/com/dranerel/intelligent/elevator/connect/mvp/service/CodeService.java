/*
 * Declares one Retrofit POST that sends a CodeBean.listCode body and returns a CodeBean inside
 * BaseReponse, sent once the Observable is subscribed.
 */
package com.dranerel.intelligent.elevator.connect.mvp.service;

import com.minedex.art.network.BaseReponse;
import com.dranerel.intelligent.elevator.connect.mvp.bean.CodeBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CodeService {
    @Headers("Accept: application/vnd.github.v3+json")
    @POST("MTSService/module/getPrintingPlateCode")
    Observable<BaseReponse<CodeBean>> getPrintingPlateCode(@Body CodeBean.listCode listCode);
}
