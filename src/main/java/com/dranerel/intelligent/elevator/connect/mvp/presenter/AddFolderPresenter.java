/*
 * Presenter that creates a folder. addEmployeeFolder packs the job number, folder name and parent
 * folder id into an AddFolderBean and sends it through AddFolderRepository on an IO thread. The
 * reply is handled on the main thread. A "200" code emits the ADDFOLDER event through Apollo for
 * its subscribers, and the server message is shown as a toast in every reply.
 */
package com.dranerel.intelligent.elevator.connect.mvp.presenter;

import com.minedex.art.mvp.BasePresenter;
import com.minedex.art.network.BaseReponse;
import com.lorsalix.apollo.core.Apollo;
import com.dranerel.intelligent.elevator.connect.mvp.bean.AddFolderBean;
import com.dranerel.intelligent.elevator.connect.mvp.model.AddFolderRepository;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * @说明 新建文件夹Presenter
 */


public class AddFolderPresenter extends BasePresenter<AddFolderRepository> {
    /**
     * Comes from the AppComponent, is passed to each ErrorHandleSubscriber and is set to null in
     * onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public AddFolderPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(AddFolderRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    public void addEmployeeFolder(String jobNo,String fileName,String pfileId) {
        AddFolderBean DataParam = new AddFolderBean();
        DataParam.setFileName(fileName);//文件夹名称
        DataParam.setJobNo(jobNo);// jobNo
        DataParam.setPfileId(pfileId);//当前所在文件夹ID
        // subscribeOn runs the request on the IO scheduler, and observeOn brings the reply back to
        // the Android main thread, where the toasts are shown.
        mModel.addEmployeeFolder(DataParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseReponse<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseReponse<String> response) {
                        // Success is the exact string "200". Any other code, null included, goes
                        // to the else branch, which toasts the message but emits no event.
                        if ("200".equals(response.getCode())) {
                            Apollo.emit("ADDFOLDER");
                            ToastUtils.showToast(response.getMessage());
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }

                    }
                    // A transport failure first goes to the base class, which hands it to
                    // mErrorHandler, and then a fixed network-failure toast is shown.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ToastUtils.showToast("网络不给力");
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler reference is dropped after the base teardown, as the other presenters also
        // do.
        this.mErrorHandler = null;
    }
}
