// Stand-in for ViseHttp (com.vise.xsnow.http.ViseHttp): entry point of the request builders, over OkHttp.
package com.vise.xsnow.http;

import com.vise.xsnow.http.request.PostRequest;

import okhttp3.OkHttpClient;

public class ViseHttp {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** url is absolute (no ViseHttp.init / base URL in this stand-in). */
    public static PostRequest POST(String url) {
        return new PostRequest(CLIENT, url);
    }
}
