/*
 * Presenter base that binds itself to Apollo when its fields are initialized. Its onDestroy
 * unbinds Apollo and disposes each live Disposable that subclasses add to disposableList.
 */
package com.minedex.art.mvp;

import com.lorsalix.apollo.core.Apollo;
import com.lorsalix.apollo.core.contract.ApolloBinder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.utils.Preconditions;

public class BasePresenter <T extends BaseModel> extends me.jessyan.art.mvp.BasePresenter<T> {

    protected List<Disposable> disposableList = new ArrayList<>();
    private ApolloBinder apolloBinder = Apollo.bind(BasePresenter.this);

    public BasePresenter(){
    }

    /**
     * checkNotNull rejects a null model before it is stored, and onStart runs only after mModel is
     * set.
     */
    public BasePresenter(T model) {
        Preconditions.checkNotNull(model, "%s cannot be null", IModel.class.getName());
        mModel = model;
        onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null!=apolloBinder && !apolloBinder.isUnbind()){
            apolloBinder.unbind();
        }

        // Entries are never removed from the list, so each one is checked and only undisposed ones
        // are disposed.
        if (disposableList!=null && disposableList.size()>0){
            for (Disposable disposable:disposableList){
                if (!disposable.isDisposed()){
                    disposable.dispose();
                }
            }

        }
    }
}
