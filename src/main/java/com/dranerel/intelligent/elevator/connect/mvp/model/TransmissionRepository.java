/*
 * Model for file upload. It URL-encodes the upload's file name and wraps the body as a multipart
 * part named "file". It then posts that part with the job number and parent folder id through
 * FileManagementService.uploadFileByJobNo.
 */
package com.dranerel.intelligent.elevator.connect.mvp.model;

import android.util.Log;

import com.minedex.art.mvp.BaseModel;
import com.minedex.art.network.BaseReponse;
import com.dranerel.intelligent.elevator.connect.mvp.service.FileManagementService;
import com.dranerel.intelligent.elevator.connect.util.UploadFileRequestBody;

import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import me.jessyan.art.mvp.IRepositoryManager;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TransmissionRepository extends BaseModel {
    private IRepositoryManager mManager;
    /**
     * A field, not a local variable, so the last encoded name stays set between uploads.
     */
    private String encode;



    public TransmissionRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    public Observable<BaseReponse<String>> uploadFileByJobNo(RequestBody jobNo, RequestBody pfileId, UploadFileRequestBody file ) {
        try {
            // URLEncoder uses form encoding. For example, "my file.txt" becomes "my+file.txt", and
            // non-ASCII characters become %XX sequences of their UTF-8 bytes. Every Java runtime
            // must support UTF-8, so the catch branch is not expected to run.
            encode = URLEncoder.encode(file.getFileName(),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The encoded name only fills the filename in the part header; the bytes sent still come
        // from the UploadFileRequestBody.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", encode, file);
        Log.d("转码前: ",file.getFileName());
        Log.d("转码后: ",encode);
        return  mManager.createRetrofitService(FileManagementService.class).uploadFileByJobNo(jobNo,pfileId,   body);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
