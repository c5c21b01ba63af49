// Stand-in for MVPArt's RequestInterceptor: passes each request and response body through the
// GlobalHttpHandler (no logging).
package me.jessyan.art.http.log;

import java.io.IOException;

import me.jessyan.art.http.GlobalHttpHandler;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {
    private final GlobalHttpHandler handler;

    public RequestInterceptor(GlobalHttpHandler handler) {
        this.handler = handler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = handler.onHttpRequestBefore(chain, chain.request());
        Response response = chain.proceed(request);
        // peekBody copies the body, so the caller can still read the original.
        String body = response.body() == null ? null : response.peekBody(Long.MAX_VALUE).string();
        return handler.onHttpResultResponse(body, chain, response);
    }

    public static boolean isJson(MediaType mediaType) {
        return mediaType != null && mediaType.subtype().contains("json");
    }
}
