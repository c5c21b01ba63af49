/*
 * Binds FileRepository to the presenter as mModel and keeps the shared RxErrorHandler. It defines
 * no requests, and onDestroy only drops the handler after the base cleanup.
 */
package com.dranerel.intelligent.elevator.connect.mvp.presenter;

import com.minedex.art.mvp.BasePresenter;
import com.dranerel.intelligent.elevator.connect.mvp.model.FileRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class FilePresenter extends BasePresenter<FileRepository> {
     private RxErrorHandler mErrorHandler;

    public FilePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(FileRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
