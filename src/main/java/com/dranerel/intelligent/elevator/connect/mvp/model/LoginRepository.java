/*
 * Handles login and feedback through AccountService. Login sends a LoginParam and returns a
 * UserBean, while FeedBack sends file parts, image parts and a text body in one multipart call.
 * Both proxies come from the repository manager set in the constructor.
 */
package com.dranerel.intelligent.elevator.connect.mvp.model;

import com.minedex.art.mvp.BaseModel;
import com.minedex.art.network.BaseReponse;
import com.dranerel.intelligent.elevator.connect.mvp.bean.UserBean;
import com.dranerel.intelligent.elevator.connect.mvp.service.AccountService;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IRepositoryManager;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Title：LoginRepository
 * description：登陆
 */
public class LoginRepository extends BaseModel {
    private IRepositoryManager mManager;
    private String encode;
    public LoginRepository(IRepositoryManager repositoryManager) {
        super();
        this.mManager = repositoryManager;
    }

    public Observable<BaseReponse<UserBean>> login(UserBean.LoginParam loginParam){
        return mManager.createRetrofitService(AccountService.class).login(loginParam);
    }

    /**
     * Callers pass parts already built as MultipartBody.Part. Unlike FileUploadRepository, no
     * filename encoding happens here.
     */
    public Observable<BaseReponse<String>> FeedBack( List<MultipartBody.Part> files,List<MultipartBody.Part> images,RequestBody content){
        // The service takes the arguments in a different order: images first, then content, then
        // files.
        return mManager.createRetrofitService(AccountService.class).FeedBack(images,content,files);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
