/*
 * Shows a text conversation with one chat account through the Hyphenate EMClient chat manager and
 * sends new text messages to it. The account comes from the "userId" extra read in initUtils.
 * initUtils must run before initView, because refreshMessages there looks up the conversation by
 * that account. The list is rebuilt from the stored conversation at start and after each send.
 */
package com.ralledor.novanephrosiscustomerapp.chatui.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.activity.BaseActivity;

/**
 * 与医生的聊天界面
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgCallback;
    private TextView tvTitle;
    private ListView lvChatMessage;
    private EditText etChatMessage;
    private TextView tvChatSend;
    private ArrayAdapter<String> messageAdapter;
    // 聊天对象的账号
    private String toChatUsername;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initUtils() {
        toChatUsername = getIntent().getStringExtra("userId");
    }

    @Override
    protected void initView() {
        imgCallback = (ImageView) findViewById(R.id.img_callback);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        lvChatMessage = (ListView) findViewById(R.id.lv_chat_message);
        etChatMessage = (EditText) findViewById(R.id.et_chat_message);
        tvChatSend = (TextView) findViewById(R.id.tv_chat_send);
        tvTitle.setText("在线咨询");

        messageAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        lvChatMessage.setAdapter(messageAdapter);
        refreshMessages();
    }

    @Override
    protected void initListener() {
        imgCallback.setOnClickListener(this);
        tvChatSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.tv_chat_send:
                sendTextMessage();
                break;
        }
    }

    private void sendTextMessage() {
        String content = etChatMessage.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The message goes to the chat manager, and the list is reloaded at once from the
        // conversation instead of waiting for a send result.
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        EMClient.getInstance().chatManager().sendMessage(message);
        etChatMessage.setText("");
        refreshMessages();
    }

    /**
     * 显示会话中的消息
     */
    private void refreshMessages() {
        // Rebuilds the adapter from scratch on each call, so no row is duplicated. getConversation
        // may give null when no conversation exists yet, which leaves the list empty. Each body is
        // read as a text body, and selecting the last row scrolls to the newest message.
        messageAdapter.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            for (EMMessage message : conversation.getAllMessages()) {
                messageAdapter.add(((EMTextMessageBody) message.getBody()).getMessage());
            }
        }
        lvChatMessage.setSelection(messageAdapter.getCount() - 1);
    }
}
