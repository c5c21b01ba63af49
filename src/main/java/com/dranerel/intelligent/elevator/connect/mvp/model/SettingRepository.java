/*
 * Model for the settings screen with two separate reads. The synchronization white list comes from
 * FaultCodeService as a list of FaultCodeBean, and the update check goes to AccountService.
 * Neither method takes input from the caller.
 */
package com.dranerel.intelligent.elevator.connect.mvp.model;

import com.minedex.art.mvp.BaseModel;
import com.minedex.art.network.BaseReponse;
import com.dranerel.intelligent.elevator.connect.mvp.bean.CheckUpdateBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.FaultCodeBean;
import com.dranerel.intelligent.elevator.connect.mvp.service.AccountService;
import com.dranerel.intelligent.elevator.connect.mvp.service.FaultCodeService;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IRepositoryManager;

public class SettingRepository extends BaseModel {
    private IRepositoryManager mManager;

    public SettingRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    public Observable<BaseReponse<List<FaultCodeBean>>> querySynchronizationWhiteList() {
        return mManager.createRetrofitService(FaultCodeService.class).querySynchronizationWhiteList();
    }

    public Observable<BaseReponse<CheckUpdateBean>> checkUpdate() {
        // Each check sends a new CheckUpdateParams made with its no-argument constructor, so that
        // class's defaults are the only request content.
        return mManager.createRetrofitService(AccountService.class).checkUpdate(new CheckUpdateBean.CheckUpdateParams());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
