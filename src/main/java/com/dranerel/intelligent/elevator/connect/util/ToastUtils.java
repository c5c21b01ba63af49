/*
 * Checks which thread is calling: on the main thread the toast is shown at once, anywhere else the
 * same toast is posted to the main looper and shown when that loop runs.
 */
package com.dranerel.intelligent.elevator.connect.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dranerel.intelligent.elevator.connect.MainApplication;

/**
 * Short toasts with the application context; may be called from any thread.
 */
public class ToastUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showToast(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MainApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(() -> Toast.makeText(MainApplication.getInstance(), msg, Toast.LENGTH_SHORT).show());
        }
    }
}
