// Stand-in for RxErrorHandler's RxErrorHandler: hands errors to the configured ResponseErrorListener.
package me.jessyan.rxerrorhandler.core;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/**
 * Passes each error, with the stored context, to the listener; with a null listener the error is
 * dropped.
 */
public class RxErrorHandler {
    private final Context context;
    private final ResponseErrorListener listener;

    public RxErrorHandler(Context context, ResponseErrorListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void handleError(Throwable t) {
        if (listener != null) {
            listener.handleResponseError(context, t);
        }
    }
}
