// Stand-in for Hyphenate EMConversation: the messages sent to one user, oldest first.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EMConversation {

    final List<EMMessage> messages = new ArrayList<>();

    EMConversation() {
    }

    public List<EMMessage> getAllMessages() {
        return Collections.unmodifiableList(messages);
    }
}
