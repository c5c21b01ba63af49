/*
 * Lists the contents of a folder for the file picker and moves files into a chosen folder.
 * queryByData pages through one folder, with sorting, and emits the full response on LUJING;
 * moveFile sends ids and a target folder and emits MOVEFILE with no payload. Both run on the io
 * thread and deliver on the main thread, and non-"200" codes show the server's message.
 */
package com.dranerel.intelligent.elevator.connect.mvp.presenter;

import com.minedex.art.mvp.BasePresenter;
import com.minedex.art.network.BaseReponse;
import com.lorsalix.apollo.core.Apollo;
import com.dranerel.intelligent.elevator.connect.mvp.bean.MoveFileBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.QueryByDataBean;
import com.dranerel.intelligent.elevator.connect.mvp.model.SelectPathRepository;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class SelectPathPresenter extends BasePresenter<SelectPathRepository> {
    private RxErrorHandler mErrorHandler;

    public SelectPathPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(SelectPathRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }
    /**
     * All paging and sort values are strings passed through unchanged, so callers must give them
     * in the server's expected form, such as "desc" or "asc" for orderBy.
     */
    public void queryByData(String jobNo, String fileName, String pfileId, String pageSize, String page, String orderColumn, String orderBy) {
        QueryByDataBean.DataBean dataParam = new QueryByDataBean.DataBean();
        dataParam.setFileName(fileName);//文件名称
        dataParam.setJobNo(jobNo);//当前用户工号
        dataParam.setPfileId(pfileId);//上一级文件夹id
        dataParam.setPageSize(pageSize);//每页展示数据
        dataParam.setPage(page);//当前页
        dataParam.setOrderColumn(orderColumn);//排序字段
        dataParam.setOrderBy(orderBy);//排序方式 desc降序 asc升序
        mModel.queryByData(dataParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseReponse<QueryByDataBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseReponse<QueryByDataBean> response) {
                        // The whole response is emitted, not just the data, so the listener can
                        // read paging details along with the file list.
                        if ("200".equals(response.getCode())) {
                            Apollo.emit("LUJING", response);
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A network failure shows the fixed toast after the shared handler, but
                        // LUJING is not emitted, so the list stays as it was.
                        super.onError(t);
                        ToastUtils.showToast("网络不给力");
                    }
                });

    }

    /**
     * 移动文件到对应位置
     */
    public void moveFile(List<String> ids, String pfileId) {
        // Every id in the list goes in one request to the single target folder pfileId.
        MoveFileBean moveFileBean = new MoveFileBean();
        moveFileBean.setIdList(ids);
        moveFileBean.setPfileId(pfileId);
        mModel.moveFile(moveFileBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseReponse<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseReponse<String> baseReponse) {
                        if ("200".equals(baseReponse.getCode())) {
                            // MOVEFILE carries no data, so listeners must query again to see the
                            // new folder contents.
                            Apollo.emit("MOVEFILE");
                            ToastUtils.showToast(baseReponse.getMessage());
                        } else {
                            ToastUtils.showToast(baseReponse.getMessage());
                        }

                    }
                });

    }
    @Override
    public void onDestroy() {
        // Requests started after this point are given a null error handler.
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
