// Stand-in for Hyphenate EMMessage: a text message to one user.
package com.hyphenate.chat;

public class EMMessage {

    private final EMTextMessageBody body;
    final String to;

    private EMMessage(String content, String to) {
        this.body = new EMTextMessageBody(content);
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String toChatUsername) {
        return new EMMessage(content, toChatUsername);
    }

    public EMTextMessageBody getBody() {
        return body;
    }
}
