/*
 * Supplies the framework's global settings and callbacks. applyOptions gives it the base URL, an
 * HTTP cache directory, the request and response handler, an error listener, Glide image loading,
 * and the OkHttp timeouts and resolver. The three inject methods add this app's application,
 * activity and fragment lifecycle handlers to lists that the framework passes in.
 */
package com.dranerel.intelligent.elevator.connect;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.minedex.art.mvp.BaseActivity;
import com.dranerel.intelligent.elevator.connect.api.HttpApi;
import com.dranerel.intelligent.elevator.connect.util.ForceDnsToIpv4;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.base.delegate.AppLifecycles;
import me.jessyan.art.di.module.GlobalConfigModule;
import me.jessyan.art.http.imageloader.glide.GlideImageLoaderStrategy;
import me.jessyan.art.integration.AppManager;
import me.jessyan.art.integration.ConfigModule;

import timber.log.Timber;

public class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {

        builder.baseurl(HttpApi.BASE_DOMAIN);
        // The HTTP cache lives in a subdirectory of the app's cache directory.
        File cacheFile = new File(context.getCacheDir(), "cache");
        builder.cacheFile(cacheFile);

        //使用自定义的GlobalHttpHandler
        builder.globalHttpHandler(new GlobalHttpHandlerImpl(context));

        // Every response error is logged at warning level. A socket timeout also hides the loading
        // indicator, but only when the top activity is a BaseActivity, because hideLoading is
        // declared there.
        builder.responseErrorListener((context1, t) -> {
            Timber.w("------------>" + t.getMessage());
            if (t instanceof SocketTimeoutException){
                Activity topActivity =  AppManager.getAppManager().getTopActivity();
                if (topActivity instanceof BaseActivity) {
                    ((BaseActivity) topActivity).hideLoading();
                }
            }

        });

        //使用 Glide 作为图片加载框架
        builder.imageLoaderStrategy(new GlideImageLoaderStrategy());

        // Connect and read waits are 120 seconds each and writes get 10 seconds. When a timeout
        // expires, OkHttp throws SocketTimeoutException, and the listener above handles it.
        builder.okhttpConfiguration(((context1, builder1) -> {//自定义OkHttp的超时和DNS
            builder1.connectTimeout(120, TimeUnit.SECONDS);
            builder1.readTimeout(120, TimeUnit.SECONDS);
            builder1.writeTimeout(10, TimeUnit.SECONDS);
            // Host names are looked up through ForceDnsToIpv4 instead of OkHttp's default system
            // resolver.
            builder1.dns(new ForceDnsToIpv4());
        }));

        builder.imageLoaderStrategy(new GlideImageLoaderStrategy());
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        lifecycles.add(new AppLifecyclesImpl());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new ActivityLifecycleCallbacksImpl());
    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        lifecycles.add(new FragmentLifecycleCallbacksImpl());
    }
}
