/*
 * Creates a ProgramInformationRepository from the AppComponent and keeps the shared error handler
 * until onDestroy clears it; it defines no requests.
 */
package com.dranerel.intelligent.elevator.connect.mvp.presenter;

import com.minedex.art.mvp.BasePresenter;
import com.dranerel.intelligent.elevator.connect.mvp.model.ProgramInformationRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ProgramInformationPresenter extends BasePresenter<ProgramInformationRepository> {
    private RxErrorHandler mErrorHandler;

    public ProgramInformationPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ProgramInformationRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
