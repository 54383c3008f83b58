// Stand-in for Aliyun push CloudPushService (no push service here): a device id made once per install, kept in SharedPreferences.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class CloudPushService {

    private Context context;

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
}
