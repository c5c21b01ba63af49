/*
 * Binds ELE200StatusRepository to the presenter as mModel and holds the shared RxErrorHandler, but
 * defines no requests of its own; onDestroy only clears that handler after the base cleanup.
 */
package com.dranerel.intelligent.elevator.connect.mvp.presenter;

import com.minedex.art.mvp.BasePresenter;
import com.dranerel.intelligent.elevator.connect.mvp.model.ELE200StatusRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ELE200StatusPresenter extends BasePresenter<ELE200StatusRepository> {
     private RxErrorHandler mErrorHandler;

    public ELE200StatusPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ELE200StatusRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
