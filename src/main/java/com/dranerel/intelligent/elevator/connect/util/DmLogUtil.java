/*
 * Sends each log call to up to three sinks (Bugly crash reporting, Timber and Logan file logs),
 * chosen by three flags set at startup. init must run first, because it creates the single
 * instance that every other static method dereferences; calling setCacheSize, an enable method or
 * a log method before init throws NullPointerException. The enable methods return that instance so
 * they can be chained, and each one also initialises its library when turned on. Log methods check
 * the flags on every call, and all flags start false, so nothing is written until a sink is
 * enabled.
 */
package com.dranerel.intelligent.elevator.connect.util;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.logan.Logan;
import com.dianping.logan.LoganConfig;
import com.dranerel.intelligent.elevator.connect.BuildConfig;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import timber.log.Timber;

/**
 * 日志打印帮助类
 */
public final class DmLogUtil {
    private Context mContext;
    private int mCacheSize = 10 * 1024;

    //控制键
    private boolean enableBugly;
    private boolean enableTimber;
    private boolean enableLogan;

    /**
     * Null until init runs. Every static method below reads it without a null check.
     */
    private static DmLogUtil dmLogUtil;

    private DmLogUtil() {

    }

    /**
     * Double-checked creation. The outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from both creating one. Only the first call's context
     * is kept; later calls ignore their argument and return the existing instance.
     */
    public static DmLogUtil init(Context context) {
        if (dmLogUtil == null) {
            synchronized (DmLogUtil.class) {
                if (dmLogUtil == null) {
                    dmLogUtil = new DmLogUtil();
                    dmLogUtil.mContext = context;
                }
            }
        }
        return dmLogUtil;
    }

    public static DmLogUtil setCacheSize(int cacheSize) {
        dmLogUtil.mCacheSize = cacheSize;
        return dmLogUtil;
    }

    /**
     * Passes the flag to Bugly first. Only when enabling does it initialise crash reporting with
     * the stored context and mark the device as a development device when the build is debug.
     * Calling it again with true runs initCrashReport again.
     */
    public static DmLogUtil enableBugly(boolean enable) {
        dmLogUtil.enableBugly = enable;
        CrashReport.enableBugly(enable);
        if (enable) {
            dmLogUtil.mContext.getPackageName();
            CrashReport.initCrashReport(dmLogUtil.mContext, "YOUR_BUGLY_APP_ID", true);
            CrashReport.setIsDevelopmentDevice(dmLogUtil.mContext, BuildConfig.DEBUG);
        }
        return dmLogUtil;
    }

    public static DmLogUtil enableTimber(boolean enable) {
        dmLogUtil.enableTimber = enable;
        // Each call with true plants another DebugTree, and Timber hands every message to every
        // planted tree. Passing false only clears the flag: an earlier tree stays planted, though
        // these log methods stop calling Timber.
        if (enable) Timber.plant(new Timber.DebugTree());
        return dmLogUtil;
    }

    public static DmLogUtil enableLogan(boolean enable) {
        dmLogUtil.enableLogan = enable;
        if (enable) {
            // Logan caches in the app's internal files directory and writes logs to a logan_v1
            // folder under the external files directory. getExternalFilesDir(null) returns null
            // when shared storage is unavailable, and the call to getAbsolutePath would then throw
            // here.
            LoganConfig config = new LoganConfig.Builder()
                    .setCachePath(dmLogUtil.mContext.getFilesDir().getAbsolutePath()) // 缓存目录
                    .setPath(dmLogUtil.mContext.getExternalFilesDir(null).getAbsolutePath() + File.separator + "logan_v1")//日志保存目录
                    .setEncryptKey16("YOUR_16_BYTE_KEY".getBytes())// 16位
                    .setEncryptIV16("YOUR_16_BYTE_IV_".getBytes())// 16位
                    .build();
            Logan.init(config);
        }
        return dmLogUtil;

    }

    /**
     * Every level follows the same pattern. Bugly gets the scene tag and then the message, Timber
     * gets the tag and message, and Logan gets one line with userScene as its type. For example,
     * v("BLE", "ok", 3) writes "TAG: BLE, MESSAGE: ok, LOG_LEVEL: V" with type 3. Logan always
     * goes through Logan.w, so the level survives only as text inside the line.
     */
    public static void v(String tag, String msg, int userScene) {
        if (dmLogUtil.enableBugly) {
            CrashReport.setUserSceneTag(dmLogUtil.mContext, userScene);
            BuglyLog.v(tag, msg);
        }

        if (dmLogUtil.enableTimber) Timber.tag(tag).v(msg);

        if (dmLogUtil.enableLogan) Logan.w("TAG: " + tag + ", MESSAGE: " + msg + ", LOG_LEVEL: V", userScene);
    }

    /**
     * Uses scene 0 when none is given.
     */
    public static void v(String tag, String msg) {
        v(tag, msg, 0);
    }

    public static void d(String tag, String msg, int userScene) {
        if (dmLogUtil.enableBugly) {
            CrashReport.setUserSceneTag(dmLogUtil.mContext, userScene);
            BuglyLog.d(tag, msg);
        }

        if (dmLogUtil.enableTimber) Timber.tag(tag).d(msg);

        if (dmLogUtil.enableLogan) Logan.w("TAG: " + tag + ", MESSAGE: " + msg + ", LOG_LEVEL: D", userScene);
    }

    public static void d(String tag, String msg) {
        d(tag, msg, 0);
    }

    public static void e(String tag, String msg, int userScene) {
        if (dmLogUtil.enableBugly) {
            CrashReport.setUserSceneTag(dmLogUtil.mContext, userScene);
            BuglyLog.e(tag, msg);
        }

        if (dmLogUtil.enableTimber) Timber.tag(tag).e(msg);

        if (dmLogUtil.enableLogan) Logan.w("TAG: " + tag + ", MESSAGE: " + msg + ", LOG_LEVEL: E", userScene);
    }

    public static void e(String tag, String msg) {
        e(tag, msg, 0);
    }

    /**
     * Only Bugly and Timber receive the Throwable. The Logan line carries the tag and message but
     * no stack trace.
     */
    public static void e(String tag, String msg, Throwable tr, int userScene) {
        if (dmLogUtil.enableBugly) {
            CrashReport.setUserSceneTag(dmLogUtil.mContext, userScene);
            BuglyLog.e(tag, msg, tr);
        }

        if (dmLogUtil.enableTimber) Timber.tag(tag).e(tr, msg);

        if (dmLogUtil.enableLogan) Logan.w("TAG: " + tag + ", MESSAGE: " + msg + ", LOG_LEVEL: E", userScene);
    }

    public static void e(String tag, String msg, Throwable tr) {
        e(tag, msg, tr, 0);
    }

    public static void i(String tag, String msg, int userScene) {
        if (dmLogUtil.enableBugly) {
            CrashReport.setUserSceneTag(dmLogUtil.mContext, userScene);
            BuglyLog.i(tag, msg);
        }

        if (dmLogUtil.enableTimber) Timber.tag(tag).i(msg);

        if (dmLogUtil.enableLogan) Logan.w("TAG: " + tag + ", MESSAGE: " + msg + ", LOG_LEVEL: I", userScene);
    }

    public static void i(String tag, String msg) {
        i(tag, msg, 0);
    }

    public static void w(String tag, String msg, int userScene) {
        if (dmLogUtil.enableBugly) {
            CrashReport.setUserSceneTag(dmLogUtil.mContext, userScene);
            BuglyLog.w(tag, msg);
        }

        if (dmLogUtil.enableTimber) Timber.tag(tag).w(msg);

        if (dmLogUtil.enableLogan) Logan.w("TAG: " + tag + ", MESSAGE: " + msg + ", LOG_LEVEL: W", userScene);
    }

    public static void w(String tag, String msg) {
        w(tag, msg, 0);
    }

    /**
     * cmdline holds NUL-separated arguments and no newline, so readLine returns the whole content.
     * trim removes trailing NULs because it strips every char up to U+0020. Any failure, such as a
     * process that no longer exists, prints the stack trace and yields null.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // The close sits in finally so the reader is released both after the return and after
            // an exception.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }
}
