// Stand-in for ViseHttp's PostRequest (com.vise.xsnow.http.request): a real POST over OkHttp whose JSON answer
// Gson decodes into the callback's type argument; the callback runs on the main thread.
package com.vise.xsnow.http.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.vise.xsnow.http.callback.ACallback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PostRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final OkHttpClient client;
    private final Request.Builder builder;
    private RequestBody body = RequestBody.create(null, new byte[0]);

    public PostRequest(OkHttpClient client, String url) {
        this.client = client;
        this.builder = new Request.Builder().url(url);
    }

    public PostRequest setRequestBody(RequestBody requestBody) {
        body = requestBody;
        return this;
    }

    public PostRequest tag(Object tag) {
        builder.tag(tag);
        return this;
    }

    public PostRequest addHeader(String name, String value) {
        builder.addHeader(name, value);
        return this;
    }

    /** Sent on OkHttp's worker threads. A non-2xx answer fails with its HTTP code, other errors with -1. */
    public <T> void request(ACallback<T> callback) {
        Type type = callback.getClass().getGenericSuperclass() instanceof ParameterizedType
                ? ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0]
                : Object.class;
        client.newCall(builder.post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onFail(-1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        MAIN.post(() -> callback.onFail(response.code(), response.message()));
                        return;
                    }
                    T data = new Gson().fromJson(response.body().string(), type);
                    MAIN.post(() -> callback.onSuccess(data));
                } catch (Exception e) {
                    MAIN.post(() -> callback.onFail(-1, e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }
}
