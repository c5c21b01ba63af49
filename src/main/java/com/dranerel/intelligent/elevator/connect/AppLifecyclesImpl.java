/*
 * Hooks app-wide setup into the framework's application lifecycle. attachBaseContext runs first
 * and installs MultiDex, and onCreate then sets up Apollo, StrictMode, logging, ButterKnife debug
 * output and the BLE manager, in that order; onTerminate does nothing.
 */
package com.dranerel.intelligent.elevator.connect;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import butterknife.ButterKnife;

import com.clj.fastble.BleManager;
import com.lorsalix.apollo.core.Apollo;
import com.dranerel.intelligent.elevator.connect.util.DmLogUtil;
import com.squareup.leakcanary.LeakCanary;

import io.reactivex.android.schedulers.AndroidSchedulers;

import me.jessyan.art.base.delegate.AppLifecycles;

public class AppLifecyclesImpl implements AppLifecycles {
    @Override
    public void attachBaseContext(Context base) {
        MultiDex.install(base);  //这里比 onCreate 先执行,常用于 MultiDex 初始化,插件化框架的初始化
    }

    @Override
    public void onCreate(Application application) {
        // LeakCanary runs its heap analysis in a separate process, and returning here keeps that
        // process from repeating the app's setup.
        if (LeakCanary.isInAnalyzerProcess(application)) {// 内存泄漏检查
            return;
        }

        Apollo.init(AndroidSchedulers.mainThread(), application, true);

        // Turns on the platform's default thread and VM policies, so violations such as disk or
        // network access on the main thread are reported in the log.
        StrictMode.enableDefaults();

        DmLogUtil.init(application);                            //初始化，放在应用程序初始化中
        DmLogUtil.enableBugly(true);        //是否使用Bugly
        DmLogUtil.enableLogan(true);                //是否使用Logan日志
        DmLogUtil.enableTimber(true);                  //是否使用Timber日志

        //配置ButterKnife:
        ButterKnife.setDebug(true);

        //配置蓝牙:
        BleManager.getInstance().init(application);


    }

    @Override
    public void onTerminate(Application application) {

    }
}
