/*
 * Model for the reference-material screen that only holds the repository manager passed to its
 * constructor. It defines no requests, and its onDestroy defers entirely to BaseModel.
 */
package com.dranerel.intelligent.elevator.connect.mvp.model;

import com.minedex.art.mvp.BaseModel;

import me.jessyan.art.mvp.IRepositoryManager;

/**
 * Title：FileRepository
 * description：参考资料
 */
public class FileRepository extends BaseModel {
    private IRepositoryManager mManager;

    public FileRepository(IRepositoryManager repositoryManager) {
        super();
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
