/*
 * Presenter for the cloud-disk file list. queryByData packs the search, paging and sort arguments
 * into a QueryByDataBean.DataBean and emits the whole successful response under BYDATA.
 * deleteMtsFileRelation sends a list of ids for removal and emits DELETEFILE on success. Both
 * requests run on an IO thread, deliver on the main thread and show server messages as toasts.
 */
package com.dranerel.intelligent.elevator.connect.mvp.presenter;

import android.util.Log;

import com.minedex.art.mvp.BasePresenter;
import com.minedex.art.network.BaseReponse;
import com.lorsalix.apollo.core.Apollo;
import com.dranerel.intelligent.elevator.connect.mvp.bean.DeleteFileBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.QueryByDataBean;
import com.dranerel.intelligent.elevator.connect.mvp.model.ClouddiskRepository;
import com.dranerel.intelligent.elevator.connect.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class CliuddiskPresenter extends BasePresenter<ClouddiskRepository> {
    private RxErrorHandler mErrorHandler;

    public CliuddiskPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ClouddiskRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * All seven arguments are strings, pageSize and page included. They are passed to the bean
     * exactly as given, with no parsing or range check here.
     */
    public void queryByData(String jobNo, String fileName, String pfileId, String pageSize, String page, String ordercolumn, String orderby) {
        QueryByDataBean.DataBean DataParam = new QueryByDataBean.DataBean();
        DataParam.setFileName(fileName);//文件名
        DataParam.setJobNo(jobNo);// jobNo
        DataParam.setPfileId(pfileId);//父文件夹id
        DataParam.setPageSize(pageSize);//每页数量
        DataParam.setPage(page);//第几页
        DataParam.setOrderColumn(ordercolumn);//排序参数
        DataParam.setOrderBy(orderby);//升序降序
        Log.d("queryByData: ", DataParam + "");
        mModel.queryByData(DataParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseReponse<QueryByDataBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseReponse<QueryByDataBean> response) {
                        Log.e("onError: ", response.getCode() );
                        // Only the code "200" counts as success. Any other code toasts the server
                        // message and emits nothing.
                        if ("200".equals(response.getCode())) {
                            // The whole BaseReponse is emitted, not just getData(), so listeners
                            // can read the code and message as well as the page.
                            Apollo.emit("BYDATA", response);
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failure is passed to the base handler, then logged and shown as a
                        // network toast.
                        super.onError(t);
                        Log.e("onError: ", t.toString() );
                        ToastUtils.showToast("网络不给力");
                    }
                });

    }

    /**
     * 删除文件
     */

    public void  deleteMtsFileRelation(List<Integer> ids) {
        DeleteFileBean deleteFileBean = new DeleteFileBean();
        // The id list is sent as given, and an empty list is not rejected here.
        deleteFileBean.setIdList(ids);
        // This subscriber has no onError override. Transport failures are handled only by the
        // ErrorHandleSubscriber base through mErrorHandler, and this class shows no toast for
        // them.
        mModel.deleteMtsFileRelation(deleteFileBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseReponse<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseReponse<String> baseReponse) {
                        // On "200" DELETEFILE is emitted with no payload. The server message is
                        // toasted in both branches.
                        if ("200".equals(baseReponse.getCode())) {
                            Apollo.emit("DELETEFILE");
                            ToastUtils.showToast(baseReponse.getMessage());
                        } else {
                            ToastUtils.showToast(baseReponse.getMessage());
                        }

                    }


                });
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
