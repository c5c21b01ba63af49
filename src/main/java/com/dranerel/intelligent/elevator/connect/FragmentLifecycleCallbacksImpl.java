package com.dranerel.intelligent.elevator.connect;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lorsalix.apollo.core.Apollo;
import com.lorsalix.apollo.core.contract.ApolloBinder;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Logs each fragment's lifecycle and binds the fragment to the event bus while it lives; registered by
 * GlobalConfiguration on every FragmentActivity.
 */
public class FragmentLifecycleCallbacksImpl extends FragmentManager.FragmentLifecycleCallbacks {
    private final Map<Fragment, ApolloBinder> binders = new HashMap<>();

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        Timber.i(f + " - onFragmentCreated");
        binders.put(f, Apollo.bind(f));
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        Timber.i(f + " - onFragmentDestroyed");
        ApolloBinder binder = binders.remove(f);
        if (binder != null) {
            binder.unbind();
        }
    }
}
