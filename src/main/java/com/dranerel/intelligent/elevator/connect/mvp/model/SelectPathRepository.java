/*
 * Model for choosing a folder and moving files into it. Both calls go through
 * FileManagementService: queryByData lists folder contents and moveFile relocates files. The
 * repository keeps no state between the two calls, so the presenter decides their order.
 */
package com.dranerel.intelligent.elevator.connect.mvp.model;

import com.minedex.art.mvp.BaseModel;
import com.minedex.art.network.BaseReponse;
import com.dranerel.intelligent.elevator.connect.mvp.bean.MoveFileBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.QueryByDataBean;
import com.dranerel.intelligent.elevator.connect.mvp.service.FileManagementService;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IRepositoryManager;

public class SelectPathRepository extends BaseModel {
    private IRepositoryManager mManager;

    public SelectPathRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }


    /**
     * Takes the same QueryByDataBean.DataBean paging and sort fields that CliuddiskPresenter fills
     * in, and returns one QueryByDataBean page inside BaseReponse.
     */
    public Observable<BaseReponse<QueryByDataBean>>  queryByData(QueryByDataBean.DataBean dataBean) {
        return mManager.createRetrofitService(FileManagementService.class).queryByData(dataBean);
    }

    /**
     * Only a string-wrapped status comes back, not the updated folder contents.
     */
    public Observable<BaseReponse<String>>   moveFile(MoveFileBean moveFileBean) {
        return  mManager.createRetrofitService(FileManagementService.class).moveFile(moveFileBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
