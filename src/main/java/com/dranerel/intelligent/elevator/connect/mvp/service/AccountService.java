/*
 * Declares Retrofit endpoints for update check, login, whitelist authority lookup and feedback
 * upload. Each method returns an RxJava Observable, so the request is sent only when it is
 * subscribed, and results arrive wrapped in BaseReponse.
 */
package com.dranerel.intelligent.elevator.connect.mvp.service;

import com.minedex.art.network.BaseReponse;
import com.dranerel.intelligent.elevator.connect.mvp.bean.CheckUpdateBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.UserBean;
import com.dranerel.intelligent.elevator.connect.storage.UserAuthority;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface AccountService {
    @Headers("Accept: application/vnd.github.v3+json")
    @POST("MTSService/appVersion/updateVersion")
    Observable<BaseReponse<CheckUpdateBean>> checkUpdate(@Body CheckUpdateBean.CheckUpdateParams param);

    @Headers("Accept: application/vnd.github.v3+json")
    @POST("MTSService/User/appLogin")
    Observable<BaseReponse<UserBean>> login(@Body UserBean.LoginParam param);


    /**
     * Annotation order has no effect in Retrofit, so this call sends the same Accept header and
     * JSON body style as the others.
     */
    @POST("MTSService/whiteList/queryWhiteOne")

    @Headers("Accept: application/vnd.github.v3+json")
    Observable<BaseReponse<UserAuthority>> checkAuthority(@Body UserBean.CheckAuthorityParam param);

    /**
     * Multipart request with no Accept header; the image and file parts must carry their own form
     * names, and the text goes out as the part named content.
     */
    @POST("MTSService/FeedBack/feedback")
    @Multipart
    Observable<BaseReponse<String>> FeedBack(@Part List<MultipartBody.Part> images, @Part("content") RequestBody content, @Part List<MultipartBody.Part> files);
}
