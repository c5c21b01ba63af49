// Stand-in for MVPArt's AppManager: knows the live activities, most recently created or resumed last.
package me.jessyan.art.integration;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class AppManager {
    private static final AppManager APP_MANAGER = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return APP_MANAGER;
    }

    /**
     * The most recently created or resumed activity that is not destroyed, or null.
     */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    synchronized void moveToTop(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    synchronized void remove(Activity activity) {
        activities.remove(activity);
    }
}
