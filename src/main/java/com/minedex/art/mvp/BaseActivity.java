/*
 * Base activity for MVP screens. In onCreate it binds Apollo to the activity and builds a spinning
 * progress HUD, then calls the parent onCreate, then registers the activity with MainApplication.
 * onDestroy unbinds Apollo and unregisters the activity. showLoading and hideLoading drive that
 * one HUD, and setSP/getSP write and read the "smecno" string through SPutil.
 */
package com.minedex.art.mvp;

import android.app.Activity;
import android.os.Bundle;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lorsalix.apollo.core.Apollo;
import com.lorsalix.apollo.core.contract.ApolloBinder;
import com.dranerel.intelligent.elevator.connect.MainApplication;
import com.dranerel.intelligent.elevator.connect.util.SPutil;
import com.dranerel.intelligent.elevator.connect.util.SystemConstant;

import me.jessyan.art.mvp.IPresenter;

public abstract class BaseActivity<P extends IPresenter> extends me.jessyan.art.base.BaseActivity<P> {
    protected KProgressHUD progressHUD;
    private ApolloBinder apolloBinder;
    private String smecno="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        apolloBinder = Apollo.bind(this);
        // The HUD exists before initData, whose requests may answer with hideLoading at once.
        progressHUD = KProgressHUD.create(BaseActivity.this)
                .setLabel("loading...")
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(SystemConstant.ProgressHUD.ANIMATION_SPEED)
                .setDimAmount(SystemConstant.ProgressHUD.DIM_AMOUNT);
        super.onCreate(savedInstanceState);
        MainApplication.addActivity(BaseActivity.this);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * A HUD that is already showing is dismissed and shown again, so each call restarts it.
     */
    public void showLoading() {
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        progressHUD.show();
    }

    public void setSP(Activity context,String smecno){
        SPutil.setString(context,"smecno",smecno);
    }

    /**
     * The default passed to SPutil is the last value read, empty at first. When the key is
     * missing, the cached field is returned unchanged.
     */
    public String getSP(Activity context){
        smecno=SPutil.getString(context,"smecno",smecno);
        return smecno;
    }

    public void hideLoading() {
        progressHUD.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // apolloBinder is set only in onCreate, so this line relies on onCreate having run.
        apolloBinder.unbind();
        MainApplication.removeActivity(BaseActivity.this);
    }
}
