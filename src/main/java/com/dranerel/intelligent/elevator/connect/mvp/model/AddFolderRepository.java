/*
 * Creates an employee folder: the AddFolderBean passed in is forwarded unchanged to
 * FileManagementService, whose proxy comes from the repository manager stored at construction. The
 * server's String reply comes back wrapped in BaseReponse as an Observable, and the caller decides
 * when to subscribe and on which threads.
 */
package com.dranerel.intelligent.elevator.connect.mvp.model;

import com.minedex.art.mvp.BaseModel;
import com.minedex.art.network.BaseReponse;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddFolderBean;
import com.dranerel.intelligent.elevator.connect.mvp.service.FileManagementService;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IRepositoryManager;

/**
 * Title：AddFolderRepository
 * description：
 */
public class AddFolderRepository extends BaseModel {
    private IRepositoryManager mManager;

    public AddFolderRepository(IRepositoryManager repositoryManager) {
        super();
        this.mManager = repositoryManager;
    }

    public Observable<BaseReponse<String>> addEmployeeFolder(AddFolderBean addFolderBean){
        return mManager.createRetrofitService(FileManagementService.class).addEmployeeFolder(addFolderBean);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
