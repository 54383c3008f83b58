// Stand-in for Aliyun push MessageReceiver (no push service here): a BroadcastReceiver handing a push intent to the callbacks.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Intents: action ACTION_RECEIVE with extra "type" = "notification" (default) -> onNotification, "message" -> onMessage
 * (CPushMessage of title and summary), "inapp" -> onNotificationReceivedInApp (int "openType", "openActivity", "openUrl");
 * action ACTION_NOTIFICATION_OPENED -> onNotificationOpened, or onNotificationClickedWithNoAction when "type" = "noaction";
 * action ACTION_NOTIFICATION_REMOVED -> onNotificationRemoved("messageId"). Extras "title", "summary" and "extraMap"
 * (a JSON object string, given as is to the String forms and as a Map&lt;String,String&gt; to the Map forms).
 */
public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extraMap = intent.getStringExtra("extraMap");
        String type = intent.getStringExtra("type");
        switch (String.valueOf(intent.getAction())) {
            case ACTION_RECEIVE:
                if ("message".equals(type)) {
                    onMessage(context, new CPushMessage(title, summary));
                } else if ("inapp".equals(type)) {
                    onNotificationReceivedInApp(context, title, summary, toMap(extraMap), intent.getIntExtra("openType", 0),
                            intent.getStringExtra("openActivity"), intent.getStringExtra("openUrl"));
                } else {
                    onNotification(context, title, summary, toMap(extraMap));
                }
                break;
            case ACTION_NOTIFICATION_OPENED:
                if ("noaction".equals(type)) {
                    onNotificationClickedWithNoAction(context, title, summary, extraMap);
                } else {
                    onNotificationOpened(context, title, summary, extraMap);
                }
                break;
            case ACTION_NOTIFICATION_REMOVED:
                onNotificationRemoved(context, intent.getStringExtra("messageId"));
                break;
        }
    }

    static Map<String, String> toMap(String json) {
        if (json == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                                        int openType, String openActivity, String openUrl);

    protected abstract void onMessage(Context context, CPushMessage cPushMessage);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);
}
