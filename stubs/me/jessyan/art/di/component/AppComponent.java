// Stand-in for MVPArt's Dagger AppComponent, as a plain class: the app-wide Gson, RxErrorHandler and
// repository manager built from the GlobalConfigModule.
package me.jessyan.art.di.component;

import android.app.Application;

import com.google.gson.Gson;

import me.jessyan.art.di.module.ClientModule;
import me.jessyan.art.di.module.GlobalConfigModule;
import me.jessyan.art.integration.RepositoryManager;
import me.jessyan.art.mvp.IRepositoryManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class AppComponent {
    private final Gson gson = new Gson();
    private final RxErrorHandler rxErrorHandler;
    private final IRepositoryManager repositoryManager;

    public AppComponent(Application application, GlobalConfigModule config) {
        rxErrorHandler = new RxErrorHandler(application, config.responseErrorListener());
        repositoryManager = new RepositoryManager(ClientModule.provideRetrofit(application, config, gson));
    }

    public IRepositoryManager repositoryManager() {
        return repositoryManager;
    }

    public RxErrorHandler rxErrorHandler() {
        return rxErrorHandler;
    }

    public Gson gson() {
        return gson;
    }
}
