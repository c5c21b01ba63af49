/*
 * Creates a MobileLocalNewRepository from the AppComponent and holds the shared error handler
 * until onDestroy clears it; it sends no requests of its own.
 */
package com.dranerel.intelligent.elevator.connect.mvp.presenter;

import com.minedex.art.mvp.BasePresenter;
import com.dranerel.intelligent.elevator.connect.mvp.model.MobileLocalNewRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MobileLocalNewPresenter extends BasePresenter<MobileLocalNewRepository> {
    private RxErrorHandler mErrorHandler;

    public MobileLocalNewPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MobileLocalNewRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
