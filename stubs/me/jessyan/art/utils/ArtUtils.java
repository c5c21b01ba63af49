// Stand-in for MVPArt's ArtUtils: access to the AppComponent and the full-screen window setup.
package me.jessyan.art.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import me.jessyan.art.base.App;
import me.jessyan.art.di.component.AppComponent;

public final class ArtUtils {
    private ArtUtils() {
    }

    public static AppComponent obtainAppComponentFromContext(Context context) {
        Context application = context.getApplicationContext();
        if (!(application instanceof App)) {
            throw new IllegalStateException("Application " + application + " does not implement "
                    + App.class.getName() + "; the manifest's application must extend BaseApplication");
        }
        return ((App) application).getAppComponent();
    }

    /**
     * Shows the status bar and lets the content use the whole screen beneath it.
     */
    public static void statuInScreen(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
}
