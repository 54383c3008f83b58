// Stand-in for Aliyun push CloudPushService (no push service here): a device id made once per install, kept in SharedPreferences,
// and the intent service the app registers. deliver() is the push server's part: it hands a push to the app.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class CloudPushService {

    private Context context;
    private Class<? extends AliyunMessageIntentService> pushIntentService;

    /** Called by PushServiceFactory.init. */
    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getDeviceId() {
        SharedPreferences prefs = context.getSharedPreferences("aliyun_push", Context.MODE_PRIVATE);
        String deviceId = prefs.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("deviceId", deviceId).apply();
        }
        return deviceId;
    }

    /** Pushes go to this service from now on, not to the MessageReceiver (null: to the receiver again). */
    public void setPushIntentService(Class<? extends AliyunMessageIntentService> service) {
        pushIntentService = service;
    }

    /**
     * The push server's part: hands a push intent (see MessageReceiver for its actions and extras) to the registered
     * intent service, started as Android starts a service, or, when none is registered, broadcasts it to the app's MessageReceiver.
     */
    public void deliver(Intent push) {
        if (pushIntentService != null) {
            context.startService(new Intent(push).setClass(context, pushIntentService));
        } else {
            context.sendBroadcast(new Intent(push).setPackage(context.getPackageName()));
        }
    }
}
