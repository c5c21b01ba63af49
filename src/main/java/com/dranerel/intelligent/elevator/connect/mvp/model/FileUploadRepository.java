/*
 * Uploads a file for a job. The file's name is URL-encoded as UTF-8 and becomes the filename of a
 * multipart part called "file", which is sent to FileManagementService together with the job
 * number and parent file id bodies.
 */
package com.dranerel.intelligent.elevator.connect.mvp.model;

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

/**
 * Title：FileUploadRepository
 * description：文件上传
 */
public class FileUploadRepository extends BaseModel {
    private IRepositoryManager mManager;
    /**
     * Keeps the encoded name between calls, so each upload overwrites the value left by the
     * previous one.
     */
    private String encode;
    public FileUploadRepository(IRepositoryManager repositoryManager) {
        super();
        this.mManager = repositoryManager;
    }
    public Observable<BaseReponse<String>> uploadFileByJobNo(RequestBody jobNo,
                                                             RequestBody pfileId,
                                                             UploadFileRequestBody file){
        // URLEncoder uses form encoding, so "a b.txt" becomes "a+b.txt". On
        // UnsupportedEncodingException the stack trace is printed, encode keeps its earlier value
        // (null before the first call), and the upload still goes ahead.
        try {
            encode = URLEncoder.encode(file.getFileName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", encode, file);
        return mManager.createRetrofitService(FileManagementService.class).uploadFileByJobNo(jobNo,pfileId,body);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
