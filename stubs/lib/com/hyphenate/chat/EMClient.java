// Stand-in for Hyphenate EMClient (no IM service here): conversations live in memory; logout forgets them and answers onSuccess at once.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();

    public static EMClient getInstance() {
        return instance;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        chatManager.clear();
        callback.onSuccess();
    }
}
