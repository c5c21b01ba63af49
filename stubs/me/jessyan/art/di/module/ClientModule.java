// Stand-in for MVPArt's ClientModule: builds the OkHttpClient and Retrofit (Gson + RxJava2) from the
// GlobalConfigModule.
package me.jessyan.art.di.module;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import me.jessyan.art.http.log.RequestInterceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ClientModule {
    private ClientModule() {
    }

    public interface OkhttpConfiguration {
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }

    public static Retrofit provideRetrofit(Application application, GlobalConfigModule config, Gson gson) {
        // No connect or read timeout is set here, so OkHttp's defaults apply; MVPArt's
        // ClientModule sets its own timeouts on this builder.
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (config.globalHttpHandler() != null) {
            client.addInterceptor(new RequestInterceptor(config.globalHttpHandler()));
        }
        if (config.okhttpConfiguration() != null) {
            config.okhttpConfiguration().configOkhttp(application, client);
        }
        return new Retrofit.Builder()
                .baseUrl(config.baseurl())
                .client(client.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }
}
