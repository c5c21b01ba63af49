/*
 * Model for the ELE200 local file rename screen. It keeps the repository manager from its
 * constructor but defines no requests, so any renaming happens outside this class, and onDestroy
 * only calls BaseModel's version.
 */
package com.dranerel.intelligent.elevator.connect.mvp.model;

import com.minedex.art.mvp.BaseModel;

import me.jessyan.art.mvp.IRepositoryManager;

/**
 * Title：LocalRileRenameRepository
 * description：ELE200-本地文件重命名
 */
public class LocalRileRenameRepository extends BaseModel {
    private IRepositoryManager mManager;

    public LocalRileRenameRepository(IRepositoryManager repositoryManager) {
        super();
        this.mManager = repositoryManager;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
