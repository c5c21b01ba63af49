/*
 * Model for renaming a file. It forwards an UpDateFileNameBean to
 * FileManagementService.updateFileName and returns the Observable of the string-wrapped reply,
 * leaving threading to the subscriber.
 */
package com.dranerel.intelligent.elevator.connect.mvp.model;

import com.minedex.art.mvp.BaseModel;
import com.minedex.art.network.BaseReponse;
import com.dranerel.intelligent.elevator.connect.mvp.bean.UpDateFileNameBean;
import com.dranerel.intelligent.elevator.connect.mvp.service.FileManagementService;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IRepositoryManager;

public class RenameRepository extends BaseModel {
    private IRepositoryManager mManager;

    public RenameRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    /**
     * Nothing is built or checked here, so the bean must already carry the target and its new
     * name.
     */
    public Observable<BaseReponse<String>>  updateFileName(UpDateFileNameBean upDateFileNameBean) {
        return mManager.createRetrofitService(FileManagementService.class).updateFileName(upDateFileNameBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
