// Stand-in for Aliyun push PushServiceFactory: one CloudPushService stand-in per process.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {

    private static final CloudPushService cloudPushService = new CloudPushService();

    public static void init(Context context) {
        cloudPushService.setContext(context);
    }

    public static CloudPushService getCloudPushService() {
        return cloudPushService;
    }
}
