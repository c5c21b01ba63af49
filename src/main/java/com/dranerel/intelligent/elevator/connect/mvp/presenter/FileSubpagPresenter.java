/*
 * Requests one page of a file listing and broadcasts a successful result to the rest of the app.
 * queryByData copies its seven string arguments into a request bean and hands it to the
 * repository. The call runs on an IO thread and its outcome is delivered on the Android main
 * thread. A response whose code is "200" is emitted whole under the BYDATAA tag, and any other
 * code is dropped silently. A transport error first goes to the shared error handler and then
 * shows a toast.
 */
package com.dranerel.intelligent.elevator.connect.mvp.presenter;

import com.minedex.art.mvp.BasePresenter;
import com.minedex.art.network.BaseReponse;
import com.lorsalix.apollo.core.Apollo;
import com.dranerel.intelligent.elevator.connect.mvp.bean.QueryByDataBean;
import com.dranerel.intelligent.elevator.connect.mvp.model.FileSubpagRepository;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class FileSubpagPresenter extends BasePresenter<FileSubpagRepository> {
    private RxErrorHandler mErrorHandler;

    public FileSubpagPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(FileSubpagRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * All paging and sort values travel as strings and are not parsed or range-checked here, so a
     * null or non-numeric page size is passed on unchanged.
     */
    public void queryByData(String jobNo, String fileName, String pfileId, String pageSize, String page, String orderColumn, String orderBy) {
        QueryByDataBean.DataBean bean = new QueryByDataBean.DataBean();
        bean.setFileName(fileName);
        bean.setJobNo(jobNo);
        bean.setPfileId(pfileId);
        bean.setPageSize(pageSize);
        bean.setPage(page);
        bean.setOrderColumn(orderColumn);
        bean.setOrderBy(orderBy);
        mModel.queryByData(bean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<BaseReponse<QueryByDataBean>>(mErrorHandler) {
            @Override
            public void onNext(BaseReponse<QueryByDataBean> queryByDataBeanBaseReponse) {
                // Putting the literal first means a null code does not throw; it just fails the
                // test, and no event is emitted.
                if("200".equals(queryByDataBeanBaseReponse.getCode())){
                    Apollo.emit("BYDATAA",queryByDataBeanBaseReponse);
                }
            }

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
        this.mErrorHandler = null;
    }

}
