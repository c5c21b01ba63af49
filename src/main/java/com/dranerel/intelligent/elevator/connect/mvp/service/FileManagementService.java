/*
 * Declares Retrofit calls for server-side files: querying with a DataBean filter, fetching file
 * relations, creating a folder, renaming, deleting, moving and uploading a file under a job
 * number. The five calls that change files return only a String payload in BaseReponse. The two
 * queries return typed beans.
 */
package com.dranerel.intelligent.elevator.connect.mvp.service;

import com.minedex.art.network.BaseReponse;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddFolderBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.DeleteFileBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.DownloadBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.DownloadFileBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.MoveFileBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.QueryByDataBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.UpDateFileNameBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FileManagementService {
    /**
     * The request body is the nested DataBean, while the result is the outer QueryByDataBean.
     */
    @Headers("Accept: application/vnd.github.v3+json")
    @POST("MTSService/file/queryByData")
    Observable<BaseReponse<QueryByDataBean>> queryByData(@Body QueryByDataBean.DataBean body);

    /**
     * The response is parsed into a list of DownloadBean records, not the raw file bytes.
     */
    @Headers("Accept: application/vnd.github.v3+json")
    @POST("MTSService/file/downloadFileRelation")
    Observable<BaseReponse<List<DownloadBean>>> downloadFileRelation(@Body DownloadFileBean body);

    @Headers("Accept: application/vnd.github.v3+json")
    @POST("MTSService/file/addEmployeeFolder")
    Observable<BaseReponse<String>> addEmployeeFolder(@Body AddFolderBean body);

    @Headers("Accept: application/vnd.github.v3+json")
    @POST("MTSService/file/updateFileName")
    Observable<BaseReponse<String>> updateFileName(@Body UpDateFileNameBean body);

    @Headers("Accept: application/vnd.github.v3+json")
    @POST("MTSService/file/deleteMtsFileRelation")
    Observable<BaseReponse<String>> deleteMtsFileRelation(@Body DeleteFileBean body);

    @Headers("Accept: application/vnd.github.v3+json")
    @POST("MTSService/file/moveFile")
    Observable<BaseReponse<String>> moveFile(@Body MoveFileBean body);
    /**
     * jobNo and pfileId go as named text parts, while the MultipartBody.Part must carry its own
     * form name and filename because its annotation gives none.
     */
    @Headers("Accept: application/vnd.github.v3+json")
    @Multipart
    @POST("MTSService/file/uploadFileByJobNo")
    Observable<BaseReponse<String>> uploadFileByJobNo(@Part("jobNo") RequestBody jobNo,@Part("pfileId") RequestBody pfileId,@Part MultipartBody.Part  file);

}
