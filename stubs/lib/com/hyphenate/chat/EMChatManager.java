// Stand-in for Hyphenate EMChatManager: one in-memory conversation per chat partner, made by the first message sent to them.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {

    private final Map<String, EMConversation> conversations = new HashMap<>();

    /** The conversation with this user, or null if none exists yet (as Hyphenate's getConversation(String) answers). */
    public EMConversation getConversation(String username) {
        return conversations.get(username);
    }

    public void sendMessage(EMMessage message) {
        // Stored at once; Hyphenate sends the message asynchronously.
        conversations.computeIfAbsent(message.to, to -> new EMConversation()).messages.add(message);
    }

    void clear() {
        conversations.clear();
    }
}
