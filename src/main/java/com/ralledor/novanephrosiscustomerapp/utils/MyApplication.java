/*
 * Sets up process-wide state when the application starts: it keeps the application context in a
 * static field, initialises the push service and routes its messages to MyMessageIntentService,
 * then loads the saved login info into the UserInfoBean singleton.
 */
package com.ralledor.novanephrosiscustomerapp.utils;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.ralledor.novanephrosiscustomerapp.alibabaCloudPush.component.MyMessageIntentService;
import com.ralledor.novanephrosiscustomerapp.model.UserInfoBean;

public class MyApplication extends Application {
    private static final String TAG = "MyApplication";
    /**
     * Null until onCreate runs, so getContext returns null to any caller that runs before the
     * application is created.
     */
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        //初始化阿里云推送
        PushServiceFactory.init(this);
        PushServiceFactory.getCloudPushService().setPushIntentService(MyMessageIntentService.class);
        //读取本地保存的登录信息
        UserInfoBean.readUserInfo(this, UserInfoBean.getInstance());
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * 推送调试信息
     */
    public static void setConsoleText(String text) {
        // Push debug text is logged at error level through NovaLog, so it is dropped whenever
        // NovaConfig.LOG is false.
        NovaLog.e(TAG, text);
    }
}
