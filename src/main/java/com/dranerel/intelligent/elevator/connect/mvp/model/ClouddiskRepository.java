/*
 * Model for browsing cloud-disk files, with two calls: a query by a data bean and the deletion of
 * a file relation. Both are sent to FileManagementService, whose proxy comes from the repository
 * manager passed in at construction.
 */
package com.dranerel.intelligent.elevator.connect.mvp.model;

import com.minedex.art.mvp.BaseModel;
import com.minedex.art.network.BaseReponse;
import com.dranerel.intelligent.elevator.connect.mvp.bean.DeleteFileBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.QueryByDataBean;
import com.dranerel.intelligent.elevator.connect.mvp.service.FileManagementService;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IRepositoryManager;

/**
 * Title：浏览资料
 * description：
 */
public class ClouddiskRepository extends BaseModel {
    private IRepositoryManager mManager;

    public ClouddiskRepository(IRepositoryManager repositoryManager) {
        super();
        this.mManager = repositoryManager;
    }

    public Observable<BaseReponse<QueryByDataBean>> queryByData (QueryByDataBean.DataBean dataBean){
        return mManager.createRetrofitService(FileManagementService.class).queryByData(dataBean);
    }
    /**
     * Only the delete request is sent. Reloading the listing afterwards, for example by calling
     * queryByData again, is left to the caller.
     */
    public Observable<BaseReponse<String>> deleteMtsFileRelation (DeleteFileBean deleteFileBean){
        return mManager.createRetrofitService(FileManagementService.class).deleteMtsFileRelation(deleteFileBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
