/*
 * Declares Retrofit calls that list and count debugging elevators and upload locally cached and
 * original data. Paths start with debugcontrol rather than MTSService. Because they are relative,
 * they resolve against the base URL of whichever Retrofit instance creates this interface.
 */
package com.dranerel.intelligent.elevator.connect.mvp.service;

import com.minedex.art.network.BaseReponse;
import com.dranerel.intelligent.elevator.connect.mvp.bean.CountDebuggingEleBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.DebuggingListBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalDebuggingBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.OriginalDataBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface DebuggingListService {
    @Headers("Accept: application/vnd.github.v3+json")
    @POST("debugcontrol/ele-debug/list-debugging-ele")
    Observable<BaseReponse<List<DebuggingListBean>>> getListDebuggingEle(@Body DebuggingListBean.DebuggingList body);

    @Headers("Accept: application/vnd.github.v3+json")
    @POST("debugcontrol/ele-debug/count-debugging-ele")
    Observable<BaseReponse<List<CountDebuggingEleBean>>> postCountDebuggingEle(@Body CountDebuggingEleBean.CountDebuggingEle body);

    /**
     * The whole list is serialized as one JSON array body, and the response is an untyped
     * BaseReponse with no declared payload type.
     */
    @Headers("Accept: application/vnd.github.v3+json")
    @POST("debugcontrol/ele-debug/upload-cache-data")
    Observable<BaseReponse> getuploadingCachedData(@Body List<LocalDebuggingBean> body);

    @Headers("Accept: application/vnd.github.v3+json")
    @POST("debugcontrol/ele-debug/upload-primeval-data")
    Observable<BaseReponse> getuploadOriginalData(@Body List<OriginalDataBean> body);
}
