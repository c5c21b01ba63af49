/*
 * Model for the police-block flow. It wraps a single Elevator request on PoliceBlockService, which
 * sends an ElevatorBean and returns the reply as an Observable of a string-wrapped BaseReponse.
 */
package com.dranerel.intelligent.elevator.connect.mvp.model;

import com.minedex.art.mvp.BaseModel;
import com.minedex.art.network.BaseReponse;
import com.dranerel.intelligent.elevator.connect.mvp.bean.ElevatorBean;
import com.dranerel.intelligent.elevator.connect.mvp.service.PoliceBlockService;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IRepositoryManager;

public class PoliceBlockRepository extends BaseModel {
    private IRepositoryManager mManager;

    public PoliceBlockRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    /**
     * The ElevatorBean is forwarded as it is, so every field the server needs must already be set
     * by the caller.
     */
    public Observable<BaseReponse<String>> Elevator(ElevatorBean elevatorBean) {
        return mManager.createRetrofitService(PoliceBlockService.class).Elevator(elevatorBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
