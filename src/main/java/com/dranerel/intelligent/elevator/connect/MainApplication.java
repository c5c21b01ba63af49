package com.dranerel.intelligent.elevator.connect;

import android.app.Activity;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseApplication;

/**
 * The application: MVPArt's BaseApplication runs GlobalConfiguration and AppLifecyclesImpl; this class keeps the
 * process-wide instance, the open screens and the app's file root.
 */
public class MainApplication extends BaseApplication {
    public static MainApplication mainApplication;
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        mainApplication = this;
        super.onCreate();
        FlowManager.init(this);
    }

    public static MainApplication getInstance() {
        return mainApplication;
    }

    /**
     * Root folder of the app's files (task packages, saved data, downloads).
     */
    public static String filesDir() {
        return mainApplication.getExternalFilesDir(null).getAbsolutePath();
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Closes every open screen.
     */
    public static void finishApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
