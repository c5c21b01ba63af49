/*
 * Model for mobile device file management that holds only the repository manager given at
 * construction. It makes no requests, and its onDestroy defers to BaseModel.
 */
package com.dranerel.intelligent.elevator.connect.mvp.model;

import com.minedex.art.mvp.BaseModel;

import me.jessyan.art.mvp.IRepositoryManager;

/**
 * Title：移动设备文件管理
 * description：
 */
public class MobileLocalNewRepository extends BaseModel {
    private IRepositoryManager mManager;

    public MobileLocalNewRepository(IRepositoryManager repositoryManager) {
        super();
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
