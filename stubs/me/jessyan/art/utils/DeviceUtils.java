// Stand-in for MVPArt's DeviceUtils: the installed app's version name.
package me.jessyan.art.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Returns the installed package's versionName; a package that cannot be found throws
 * IllegalStateException.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
