/*
 * Binds the model to Apollo when it is constructed. onDestroy unbinds it, skipping the call when
 * the binder is null or already unbound.
 */
package com.minedex.art.mvp;

import com.lorsalix.apollo.core.Apollo;
import com.lorsalix.apollo.core.contract.ApolloBinder;

import me.jessyan.art.mvp.IModel;

public class BaseModel implements IModel {
    private ApolloBinder apolloBinder;

    public BaseModel(){
        apolloBinder = Apollo.bind(this);
    }
    @Override
    public void onDestroy() {
        if (null!=apolloBinder && !apolloBinder.isUnbind()){
            apolloBinder.unbind();
        }
    }
}
