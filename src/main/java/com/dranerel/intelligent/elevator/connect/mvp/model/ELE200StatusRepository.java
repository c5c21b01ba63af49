/*
 * Model for the ELE200 connection screen that only keeps the repository manager given at
 * construction and defines no requests of its own. Its onDestroy just defers to BaseModel.
 */
package com.dranerel.intelligent.elevator.connect.mvp.model;

import com.minedex.art.mvp.BaseModel;

import me.jessyan.art.mvp.IRepositoryManager;

/**
 * Title：ELE200StatusRepository
 * Description：ELE200连接
 */
public class ELE200StatusRepository extends BaseModel {
    private IRepositoryManager mManager;

    public ELE200StatusRepository(IRepositoryManager repositoryManager) {
        super();
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
