// Stand-in for MVPArt's own ActivityLifecycle: keeps AppManager up to date and registers the ConfigModules'
// fragment callbacks on every FragmentActivity.
package me.jessyan.art.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Moves each activity to AppManager's top on creation and resume and drops it on destroy; a
 * created FragmentActivity gets every given fragment callback registered recursively, so nested
 * fragments report too.
 */
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private final List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles;

    public ActivityLifecycle(List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles) {
        this.fragmentLifecycles = fragmentLifecycles;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppManager.getAppManager().moveToTop(activity);
        if (activity instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            for (FragmentManager.FragmentLifecycleCallbacks callbacks : fragmentLifecycles) {
                fragmentManager.registerFragmentLifecycleCallbacks(callbacks, true);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppManager.getAppManager().moveToTop(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppManager.getAppManager().remove(activity);
    }
}
