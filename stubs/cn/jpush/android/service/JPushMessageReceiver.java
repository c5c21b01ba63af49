// Stand-in for JPush's JPushMessageReceiver (cn.jpush.android.service): turns an "opened notification" broadcast
// into onNotifyMessageOpened. With no push service, whoever delivers a push sends that broadcast itself.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

/**
 * Contract: action {@link #ACTION_NOTIFICATION_OPENED}; String extras {@link #EXTRA_MSG_ID}, {@link #EXTRA_TITLE},
 * {@link #EXTRA_CONTENT} and {@link #EXTRA_EXTRAS} (JSON object text, becomes notificationExtras). Send it
 * explicitly (setClass/setPackage) to the subclass declared in the manifest. Other actions are ignored.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_MSG_ID = "msgId";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_EXTRAS = "extras";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            return;
        }
        NotificationMessage message = new NotificationMessage();
        message.msgId = intent.getStringExtra(EXTRA_MSG_ID);
        message.notificationTitle = intent.getStringExtra(EXTRA_TITLE);
        message.notificationContent = intent.getStringExtra(EXTRA_CONTENT);
        message.notificationExtras = intent.getStringExtra(EXTRA_EXTRAS);
        onNotifyMessageOpened(context, message);
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
