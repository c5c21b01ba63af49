// Stand-in for Bugly's CrashReport (com.tencent.bugly.crashreport): the crash-report service cannot be
// reached, so this only keeps the settings it is given; nothing is reported.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static boolean enabled = true;
    private static String appId;
    private static boolean debug;
    private static boolean developmentDevice;
    private static int userSceneTag;

    public static void enableBugly(boolean enable) {
        enabled = enable;
    }

    public static void initCrashReport(Context context, String id, boolean isDebug) {
        appId = id;
        debug = isDebug;
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    public static void setUserSceneTag(Context context, int tagId) {
        userSceneTag = tagId;
    }
}
