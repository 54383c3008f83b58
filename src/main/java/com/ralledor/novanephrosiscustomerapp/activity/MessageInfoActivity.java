/*
 * Shows one message's title, send time and content, taken from the MessageListBean.InforBean
 * passed as the "data" extra, with a back button that finishes the screen.
 */
package com.ralledor.novanephrosiscustomerapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralledor.novanephrosiscustomerapp.R;
import com.ralledor.novanephrosiscustomerapp.model.MessageListBean;

/**
 * 消息详情
 */
public class MessageInfoActivity extends BaseActivity {

    private ImageView imgCallback;
    private TextView tvTitle;
    private TextView tvMessageTitle;
    private TextView tvMessageTime;
    private TextView tvMessageContent;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_message_info;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        imgCallback = (ImageView) findViewById(R.id.img_callback);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMessageTitle = (TextView) findViewById(R.id.tv_message_title);
        tvMessageTime = (TextView) findViewById(R.id.tv_message_time);
        tvMessageContent = (TextView) findViewById(R.id.tv_message_content);
        tvTitle.setText("消息详情");

        // The starting intent must carry a MessageListBean.InforBean under the key "data". It is
        // cast and used without a null check, so the caller must always supply it.
        MessageListBean.InforBean data = (MessageListBean.InforBean) getIntent().getSerializableExtra("data");
        tvMessageTitle.setText(data.getTitle());
        tvMessageTime.setText(data.getSendTime());
        tvMessageContent.setText(data.getContent());
    }

    @Override
    protected void initListener() {
        imgCallback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
