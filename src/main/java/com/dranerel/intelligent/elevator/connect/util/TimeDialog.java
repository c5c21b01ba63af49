package com.dranerel.intelligent.elevator.connect.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;

/**
 * Shown when the server rejects a request because of its requestTime (code 60600): the phone's
 * clock is wrong. Offers the system date settings.
 */
public class TimeDialog {
    private final Activity activity;

    public TimeDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        new AlertDialog.Builder(activity)
                .setTitle("时间异常")
                .setMessage("手机时间与服务器时间不一致，请校准手机时间后重试")
                .setPositiveButton("去设置", (dialog, which) ->
                        activity.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS)))
                .setNegativeButton("取消", null)
                .show();
    }
}
