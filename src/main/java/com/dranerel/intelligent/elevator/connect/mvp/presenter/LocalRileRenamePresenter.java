/*
 * Sets up its repository and error handler with the same constructor pattern as the other
 * presenters but starts no requests. The handler reference is only stored, and then cleared in
 * onDestroy.
 */
package com.dranerel.intelligent.elevator.connect.mvp.presenter;

import com.minedex.art.mvp.BasePresenter;
import com.dranerel.intelligent.elevator.connect.mvp.model.LocalRileRenameRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class LocalRileRenamePresenter extends BasePresenter<LocalRileRenameRepository> {
    private RxErrorHandler mErrorHandler;
    public LocalRileRenamePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(LocalRileRenameRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

}
