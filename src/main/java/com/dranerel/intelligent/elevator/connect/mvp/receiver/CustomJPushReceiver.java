/*
 * Opens an app screen when a push notification is tapped, picking the activity from the "path"
 * entry of the notification's JSON extras. onNotifyMessageOpened decodes the extras with
 * decodeExtras and resolves the path to a class by reflection. It then adds update extras for
 * SettingActivity or calls UserStorage for LoginActivity, and starts the result as a new task. A
 * notification without "path" starts no activity from this method.
 */
package com.dranerel.intelligent.elevator.connect.mvp.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.dranerel.intelligent.elevator.connect.mvp.activity.HomeActivity;
import com.dranerel.intelligent.elevator.connect.storage.UserStorage;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.art.utils.DeviceUtils;

/**
 * 描述: 极光 推送消息点击处理
 * 功能: 极光 推送消息点击处理
 */
public class CustomJPushReceiver extends JPushMessageReceiver {
    private static final String TAG = "MyJPush";


    /**
     * Parsing into a raw HashMap gives Gson's generic types, so nested objects become maps and
     * JSON numbers become Double. The string equals checks below therefore match only JSON string
     * values, such as "disable": "1".
     */
    private Map<String, Object> decodeExtras(String extras) {
        return new Gson().fromJson(extras, new HashMap<String, Object>().getClass());
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.d(TAG, "onNotifyMessageOpened: " + notificationMessage);
        super.onNotifyMessageOpened(context, notificationMessage);
        Map<String, Object> extras = decodeExtras(notificationMessage.notificationExtras);
        String path = "";
        if (extras.containsKey("path")) {
            path = extras.get("path") + "";
            Log.d(TAG, "onNotifyMessageOpened: Path: " + path);
            try {
                // The path is a simple class name in the activity package; "SettingActivity" opens
                // com.dranerel.intelligent.elevator.connect.mvp.activity.SettingActivity, and an empty
                // path opens HomeActivity.
                Intent intent = new Intent(context,
                        "".equals(path) ? HomeActivity.class : Class.forName("com.dranerel.intelligent.elevator.connect.mvp.activity." + path)
                );
                if ("SettingActivity".equals(path)) {
                    if (extras.containsKey("forceUpdate") && extras.containsKey("appVersion")) {
                        // If the installed version name equals the pushed appVersion, HomeActivity
                        // opens instead, and return skips the final startActivity. Example:
                        // installed "2.1.0" with pushed "2.1.0" opens home, while pushed "2.2.0"
                        // opens SettingActivity with the three extras.
                        if (DeviceUtils.getVersionName(context).equals(extras.get("appVersion"))){
                            context.startActivity(new Intent(context, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            return;
                        }
                        intent.putExtra("forceUpdate", extras.get("forceUpdate") + "");
                        // Values are turned into text with + "", so a missing downloadUrl key
                        // arrives as the text "null".
                        intent.putExtra("downloadUrl", extras.get("downloadUrl") +"");
                        intent.putExtra("appVersion", extras.get("appVersion") +"");
                    }
                }else if ("LoginActivity".equals(path)){
                    if (extras.containsKey("disable") && "1".equals(extras.get("disable"))){
                        UserStorage.getInstance().stTime("");
                    }
                }
                // A receiver's Context is not an Activity, and Android requires
                // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ClassNotFoundException e) {
                // Reached when the path names no class in the activity package; HomeActivity opens
                // instead.
                Intent intent = new Intent(context, HomeActivity.class);
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                e.printStackTrace();
            }
        }
    }
}
