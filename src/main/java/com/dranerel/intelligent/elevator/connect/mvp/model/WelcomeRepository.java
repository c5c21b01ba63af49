/*
 * Model for the welcome screen that makes no requests. It keeps the constructor's repository
 * manager and relies on BaseModel for cleanup.
 */
package com.dranerel.intelligent.elevator.connect.mvp.model;

import com.minedex.art.mvp.BaseModel;

import me.jessyan.art.mvp.IRepositoryManager;

public class WelcomeRepository extends BaseModel {
    private IRepositoryManager mManager;

    public WelcomeRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
