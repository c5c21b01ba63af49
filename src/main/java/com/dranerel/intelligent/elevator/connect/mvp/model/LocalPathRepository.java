/*
 * Model for the ELE200 local path list, with one call. A DownloadFileBean is sent to
 * FileManagementService's downloadFileRelation, whose proxy comes from the repository manager
 * stored at construction, and the reply is a BaseReponse holding a list of DownloadBean. Nothing
 * in this class writes files to local storage.
 */
package com.dranerel.intelligent.elevator.connect.mvp.model;

import com.minedex.art.mvp.BaseModel;
import com.minedex.art.network.BaseReponse;
import com.dranerel.intelligent.elevator.connect.mvp.bean.DownloadBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.DownloadFileBean;
import com.dranerel.intelligent.elevator.connect.mvp.service.FileManagementService;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IRepositoryManager;

/**
 * Title：LocalPathRepository
 * description：ELE200-列表-本地路径列表模块
 */
public class LocalPathRepository extends BaseModel {
    private IRepositoryManager mManager;

    public LocalPathRepository(IRepositoryManager repositoryManager) {
        super();
        this.mManager = repositoryManager;
    }
    public Observable<BaseReponse<List<DownloadBean>>> downloadFileRelation(DownloadFileBean downloadFileBean){
        return mManager.createRetrofitService(FileManagementService.class).downloadFileRelation(downloadFileBean);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
