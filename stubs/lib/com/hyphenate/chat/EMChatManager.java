// Stand-in for Hyphenate EMChatManager: one in-memory conversation per chat partner; a sent message is stored in it.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {

    private final Map<String, EMConversation> conversations = new HashMap<>();

    /** The conversation with this user, made empty the first time. */
    public EMConversation getConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation();
            conversations.put(username, conversation);
        }
        return conversation;
    }

    public void sendMessage(EMMessage message) {
        getConversation(message.to).messages.add(message);
    }

    void clear() {
        conversations.clear();
    }
}
