/*
 * Lazily created singleton that forwards logout requests, with their callback, to the Hyphenate
 * EMClient instance.
 */
package com.ralledor.novanephrosiscustomerapp.chatui;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * 环信聊天帮助类
 */
public class ChatHelper {

    private static ChatHelper instance = null;

    private ChatHelper() {
    }

    /**
     * Synchronized on the class, so concurrent first calls still create only one instance.
     */
    public synchronized static ChatHelper getInstance() {
        if (instance == null) {
            instance = new ChatHelper();
        }
        return instance;
    }

    /**
     * 退出聊天账号
     *
     * @param unbindDeviceToken 是否解绑设备 token
     * @param callback          回调
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        // The result arrives through the callback, not as a return value.
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }
}
