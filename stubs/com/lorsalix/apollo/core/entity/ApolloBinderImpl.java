// Stand-in for Apollo's ApolloBinderImpl (com.lorsalix.apollo.core.entity): holds the subscriptions the
// generated binder adds for one object; unbind disposes them all.
package com.lorsalix.apollo.core.entity;

import com.lorsalix.apollo.core.contract.ApolloBinder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ApolloBinderImpl implements ApolloBinder {
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** The subscriptions themselves reference bindObject, so it is not kept here. */
    public ApolloBinderImpl(Object bindObject) {
    }

    public void add(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public boolean isUnbind() {
        return disposables.isDisposed();
    }

    @Override
    public void unbind() {
        disposables.dispose();
    }
}
