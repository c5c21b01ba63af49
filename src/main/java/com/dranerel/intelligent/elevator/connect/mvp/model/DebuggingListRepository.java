/*
 * Model for the debugging screens. It counts elevators when debugging starts, lists debugging
 * points, and uploads two kinds of collected records, original data and locally cached data, all
 * through DebuggingListService. Each call builds the service proxy from the repository manager
 * stored at construction and passes its argument straight through. The two upload methods return a
 * raw BaseReponse with no type argument, so their payload is untyped for callers.
 */
package com.dranerel.intelligent.elevator.connect.mvp.model;

import com.minedex.art.mvp.BaseModel;
import com.minedex.art.network.BaseReponse;
import com.dranerel.intelligent.elevator.connect.mvp.bean.CountDebuggingEleBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.DebuggingListBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.LocalDebuggingBean;
import com.dranerel.intelligent.elevator.connect.mvp.bean.OriginalDataBean;
import com.dranerel.intelligent.elevator.connect.mvp.service.DebuggingListService;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IRepositoryManager;

/**
 * Title：保养项目
 * description：
 */
public class DebuggingListRepository extends BaseModel {
    private IRepositoryManager mManager;

    public DebuggingListRepository(IRepositoryManager repositoryManager) {
        super();
        this.mManager = repositoryManager;
    }

    //点击开始调试
    public Observable<BaseReponse<List<CountDebuggingEleBean>>> postCountDebuggingEle(CountDebuggingEleBean.CountDebuggingEle countDebuggingEle) {
        return mManager.createRetrofitService(DebuggingListService.class).postCountDebuggingEle(countDebuggingEle);
    }

    //调试点
    public Observable<BaseReponse<List<DebuggingListBean>>> getListDebuggingEle(DebuggingListBean.DebuggingList debuggingList) {
        return mManager.createRetrofitService(DebuggingListService.class).getListDebuggingEle(debuggingList);
    }

    //原始数据中的调试Csv
    public Observable<BaseReponse> getuploadOriginalData(List<OriginalDataBean> originalData) {
        // The whole list goes to the service in a single call. Splitting a large batch, if that is
        // needed, is up to the caller.
        return mManager.createRetrofitService(DebuggingListService.class).getuploadOriginalData(originalData);
    }

    //缓存数据中的This表数据
    public Observable<BaseReponse> getuploadingCachedData(List<LocalDebuggingBean> cachedData) {
        // Follows the same pattern as the original-data upload but carries LocalDebuggingBean
        // records. An empty list is still passed to the service as it is.
        return mManager.createRetrofitService(DebuggingListService.class).getuploadingCachedData(cachedData);
    }
        @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
