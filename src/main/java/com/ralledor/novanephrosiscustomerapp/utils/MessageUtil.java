/*
 * Placeholder message store for MessageListBean.InforBean. Save and delete do nothing, getMessage
 * always returns null and hasMessage with an entity always returns false, so nothing is ever
 * stored.
 */
package com.ralledor.novanephrosiscustomerapp.utils;

import com.ralledor.novanephrosiscustomerapp.model.MessageListBean;

/**
 * 消息存储操作（空实现）
 */
public class MessageUtil {
    public MessageUtil() {
    }


    public void saveMessage(MessageListBean.InforBean messageEntity) {

    }


    public MessageListBean.InforBean getMessage(String id) {
        return null;
    }

    public void deleteMessage(MessageListBean.InforBean messageEntity) {
    }


    public void deleteMessage(String id) {

    }

 
    public boolean hasMessage(MessageListBean.InforBean messageEntity) {
            return false;
    }

    public void hasMessage(String id) {

    }
}
