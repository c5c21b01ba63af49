/*
 * Android calls each method with the activity whose state changed, and every one logs it with
 * Timber. The create and destroy pair keeps the binders map in step, so a binding made in
 * onActivityCreated is released in onActivityDestroyed.
 */
package com.dranerel.intelligent.elevator.connect;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lorsalix.apollo.core.Apollo;
import com.lorsalix.apollo.core.contract.ApolloBinder;
import com.minedex.art.mvp.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Logs each screen's lifecycle; registered by GlobalConfiguration. Screens that do not extend the app's BaseActivity
 * (which binds itself) are bound to the event bus here for their lifetime.
 */
public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {
    /**
     * Keyed by activity instance. It holds only activities that are not a BaseActivity, because
     * only those are put here.
     */
    private final Map<Activity, ApolloBinder> binders = new HashMap<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Timber.i(activity + " - onActivityCreated");
        if (!(activity instanceof BaseActivity)) {
            binders.put(activity, Apollo.bind(activity));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Timber.i(activity + " - onActivityStarted");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Timber.i(activity + " - onActivityResumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Timber.i(activity + " - onActivityPaused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Timber.i(activity + " - onActivityStopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Timber.i(activity + " - onActivityDestroyed");
        // remove returns null for a BaseActivity or an activity never added, so only bindings made
        // here are unbound, and each at most once.
        ApolloBinder binder = binders.remove(activity);
        if (binder != null) {
            binder.unbind();
        }
    }
}
