/*
 * Builds a WelcomeRepository-backed presenter and holds the shared RxErrorHandler until onDestroy
 * releases it; it starts no requests of its own.
 */
package com.dranerel.intelligent.elevator.connect.mvp.presenter;

import com.minedex.art.mvp.BasePresenter;
import com.dranerel.intelligent.elevator.connect.mvp.model.WelcomeRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class WelcomePresenter extends BasePresenter<WelcomeRepository> {

    private RxErrorHandler mErrorHandler;

    public WelcomePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(WelcomeRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped after the base cleanup, so the presenter holds no handler once destroyed.
        this.mErrorHandler = null;
    }
}
