/*
 * Renames one stored file by id. The request goes through a RenameRepository on the io thread; on
 * a "200" code it emits UPDATAFILENAME with the full response. Every answer that arrives shows the
 * server's message as a toast, and a transport failure shows the network toast after the shared
 * error handler sees it.
 */
package com.dranerel.intelligent.elevator.connect.mvp.presenter;

import com.minedex.art.mvp.BasePresenter;
import com.minedex.art.network.BaseReponse;
import com.lorsalix.apollo.core.Apollo;
import com.dranerel.intelligent.elevator.connect.mvp.bean.UpDateFileNameBean;
import com.dranerel.intelligent.elevator.connect.mvp.model.RenameRepository;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class RenamePresenter extends BasePresenter<RenameRepository> {
    private RxErrorHandler mErrorHandler;

    public RenamePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(RenameRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * 修改文件名称
     */
    public void updateFileName(String id, String fileName) {
        // The payload carries only the new name and the file id; both strings go out unchecked.
        UpDateFileNameBean upDateFileNameBean = new UpDateFileNameBean();
        upDateFileNameBean.setFileName(fileName);
        upDateFileNameBean.setId(id);
        mModel.updateFileName(upDateFileNameBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseReponse<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseReponse<String> response) {
                        // Both branches toast the server message; only a "200" code also emits the
                        // event, so listeners refresh only after a confirmed rename.
                        if ("200".equals(response.getCode())) {
                            Apollo.emit("UPDATAFILENAME", response);
                            ToastUtils.showToast(response.getMessage());
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // No event is emitted on failure, so a listener waiting for UPDATAFILENAME
                        // gets nothing.
                        super.onError(t);
                        ToastUtils.showToast("网络不给力");
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

}
