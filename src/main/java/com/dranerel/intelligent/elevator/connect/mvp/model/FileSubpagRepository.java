/*
 * Model for the reference-material subpage, with the same two calls as ClouddiskRepository: a
 * query by data bean and the deletion of a file relation. Both are forwarded unchanged to
 * FileManagementService, whose proxy is built from the repository manager held since construction.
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
 * Title：FileSubpagRepository
 * description：参考资料
 */
public class FileSubpagRepository extends BaseModel {
    private IRepositoryManager mManager;

    public FileSubpagRepository(IRepositoryManager repositoryManager) {
        super();
        this.mManager = repositoryManager;
    }

    public Observable<BaseReponse<QueryByDataBean>> queryByData (QueryByDataBean.DataBean dataBean){
        return mManager.createRetrofitService(FileManagementService.class).queryByData(dataBean);
    }
    /**
     * Only the deletion is requested here. Nothing refreshes the query results afterwards, so the
     * caller must re-run queryByData if it needs an updated list.
     */
    public Observable<BaseReponse<String>> deleteMtsFileRelation (DeleteFileBean deleteFileBean){
        return mManager.createRetrofitService(FileManagementService.class).deleteMtsFileRelation(deleteFileBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
