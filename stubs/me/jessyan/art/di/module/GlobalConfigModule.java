// Stand-in for MVPArt's GlobalConfigModule: the options a ConfigModule sets through its Builder. The cache
// folder and the image loader are accepted and not kept, as nothing here reads them.
package me.jessyan.art.di.module;

import java.io.File;

import me.jessyan.art.http.GlobalHttpHandler;
import me.jessyan.art.http.imageloader.BaseImageLoaderStrategy;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class GlobalConfigModule {
    private String baseurl;
    private GlobalHttpHandler globalHttpHandler;
    private ResponseErrorListener responseErrorListener;
    private ClientModule.OkhttpConfiguration okhttpConfiguration;

    private GlobalConfigModule() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public String baseurl() {
        return baseurl;
    }

    public GlobalHttpHandler globalHttpHandler() {
        return globalHttpHandler;
    }

    public ResponseErrorListener responseErrorListener() {
        return responseErrorListener;
    }

    public ClientModule.OkhttpConfiguration okhttpConfiguration() {
        return okhttpConfiguration;
    }

    public static final class Builder {
        private final GlobalConfigModule module = new GlobalConfigModule();

        private Builder() {
        }

        public Builder baseurl(String baseurl) {
            // A null or empty URL is stored as given and only fails once ClientModule hands it to
            // Retrofit.Builder.baseUrl; MVPArt's builder rejects an empty URL here at once.
            module.baseurl = baseurl;
            return this;
        }

        public Builder cacheFile(File cacheFile) {
            return this;
        }

        public Builder globalHttpHandler(GlobalHttpHandler handler) {
            module.globalHttpHandler = handler;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            module.responseErrorListener = listener;
            return this;
        }

        public Builder imageLoaderStrategy(BaseImageLoaderStrategy strategy) {
            return this;
        }

        public Builder okhttpConfiguration(ClientModule.OkhttpConfiguration configuration) {
            module.okhttpConfiguration = configuration;
            return this;
        }

        public GlobalConfigModule build() {
            return module;
        }
    }
}
