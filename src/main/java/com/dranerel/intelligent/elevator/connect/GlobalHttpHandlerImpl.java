/*
 * Handles HTTP traffic for the framework. Before a request goes out, it rebuilds the headers with
 * the platform, the stored user token, the request time and a multipart content type. After a JSON
 * response arrives, it parses the body as BaseReponse and reacts to two result codes: 44003 clears
 * the "user" preferences, emits TUICHU through Apollo and opens LoginActivity, while 60600 shows a
 * TimeDialog. The response itself is always returned unchanged.
 */
package com.dranerel.intelligent.elevator.connect;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.minedex.art.network.BaseReponse;
import com.google.gson.reflect.TypeToken;
import com.lorsalix.apollo.core.Apollo;
import com.dranerel.intelligent.elevator.connect.mvp.activity.LoginActivity;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;
import com.dranerel.intelligent.elevator.connect.util.TimeDialog;
import com.dranerel.intelligent.elevator.connect.util.TimeUtil;

import me.jessyan.art.http.GlobalHttpHandler;
import me.jessyan.art.http.log.RequestInterceptor;
import me.jessyan.art.integration.AppManager;
import me.jessyan.art.utils.ArtUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public class GlobalHttpHandlerImpl implements GlobalHttpHandler {
    /**
     * Used only to reach the app component's Gson instance.
     */
    private Context context;

    public GlobalHttpHandlerImpl(Context context) {
        this.context = context;
    }

    @Override
    public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {
        // Parsing is skipped when the body is empty or its content type is not JSON, so those
        // responses pass straight through.
        if (!TextUtils.isEmpty(httpResult) && RequestInterceptor.isJson(response.body().contentType())) {
            try {
                // The body is parsed into the generic BaseReponse only to read its code. If
                // parsing fails or the code is null, the exception lands in the catch below and
                // the response is still returned.
                BaseReponse baseResponse = ArtUtils.obtainAppComponentFromContext(context).gson().fromJson(httpResult, new TypeToken<BaseReponse>(){}.getType());
                if (baseResponse.getCode().equals("44003")){
                    //清除全部sharedPreferences
                    SharedPreferences sp = AppManager.getAppManager().getTopActivity().getSharedPreferences("user",
                            Context.MODE_PRIVATE); //私有数据
                        SharedPreferences.Editor editor = sp.edit();
                        editor.clear();
                        // commit writes the cleared preferences synchronously, before the login
                        // screen is started.
                        editor.commit();

                    Apollo.emit("TUICHU");
                    // LoginActivity is started from the current top activity, and that activity is
                    // then finished so it does not stay on the back stack.
                    AppManager.getAppManager().getTopActivity().startActivity(new Intent(AppManager.getAppManager().getTopActivity(),LoginActivity.class));
                    AppManager.getAppManager().getTopActivity().finish();
                }
                Timber.w("Result ------> " + baseResponse.getCode());

                    if (baseResponse.getCode().equals("60600")){
                        // The dialog is created inside a Handler post on the main looper, so it is
                        // built on the UI thread whatever thread the interceptor runs on.
                        new Thread(() -> {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                new TimeDialog(AppManager.getAppManager().getTopActivity()).showDialog();
                            });

                        })
                                .start();

                    }



            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        // The headers are built on chain.request(), and header() replaces any existing value with
        // the same name. The token is read from UserStorage on every call, so a new login is
        // picked up by the next request.
        return chain.request()
                .newBuilder()
                .header("platform","APP")
                .header("token", UserStorage.getInstance().getUser().getToken())
                .header("requestTime", TimeUtil.Time())
                .header("Content-Type","multipart/form-data")
                .build();
    }
}
