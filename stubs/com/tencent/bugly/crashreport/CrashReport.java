// Stand-in for Bugly's CrashReport (com.tencent.bugly.crashreport): the crash-report service cannot be
// reached, so the settings it is given are dropped and nothing is reported.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void enableBugly(boolean enable) {
    }

    public static void initCrashReport(Context context, String id, boolean isDebug) {
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
    }

    public static void setUserSceneTag(Context context, int tagId) {
    }
}
