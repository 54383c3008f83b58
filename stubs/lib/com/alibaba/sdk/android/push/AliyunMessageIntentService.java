// Stand-in for Aliyun push AliyunMessageIntentService (no push service here): an IntentService handing a push intent to the callbacks.
package com.alibaba.sdk.android.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

/** Takes the same actions and extras as the MessageReceiver stand-in (see there). */
public abstract class AliyunMessageIntentService extends IntentService {

    public AliyunMessageIntentService() {
        super("AliyunMessageIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extraMap = intent.getStringExtra("extraMap");
        String type = intent.getStringExtra("type");
        switch (String.valueOf(intent.getAction())) {
            case MessageReceiver.ACTION_RECEIVE:
                if ("message".equals(type)) {
                    onMessage(this, new CPushMessage(title, summary));
                } else if ("inapp".equals(type)) {
                    onNotificationReceivedInApp(this, title, summary, MessageReceiver.toMap(extraMap), intent.getIntExtra("openType", 0),
                            intent.getStringExtra("openActivity"), intent.getStringExtra("openUrl"));
                } else {
                    onNotification(this, title, summary, MessageReceiver.toMap(extraMap));
                }
                break;
            case MessageReceiver.ACTION_NOTIFICATION_OPENED:
                if ("noaction".equals(type)) {
                    onNotificationClickedWithNoAction(this, title, summary, extraMap);
                } else {
                    onNotificationOpened(this, title, summary, extraMap);
                }
                break;
            case MessageReceiver.ACTION_NOTIFICATION_REMOVED:
                onNotificationRemoved(this, intent.getStringExtra("messageId"));
                break;
        }
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                                        int openType, String openActivity, String openUrl);

    protected abstract void onMessage(Context context, CPushMessage cPushMessage);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);
}
