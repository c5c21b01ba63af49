/*
 * Creates a MobileLocalRepository from the AppComponent and keeps the shared error handler until
 * onDestroy nulls it; no request methods are defined here.
 */
package com.dranerel.intelligent.elevator.connect.mvp.presenter;

import com.minedex.art.mvp.BasePresenter;
import com.dranerel.intelligent.elevator.connect.mvp.model.MobileLocalRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MobileLocalPresenter extends BasePresenter<MobileLocalRepository> {
    private RxErrorHandler mErrorHandler;

    public MobileLocalPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MobileLocalRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
