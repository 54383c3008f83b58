/*
 * Message list result whose entries implement Serializable, so a single message can be stored in
 * an Intent or Bundle as a whole object.
 */
package com.ralledor.novanephrosiscustomerapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表
 */
public class MessageListBean extends BaseResultBean {
    private List<InforBean> infor;

    public List<InforBean> getInfor() {
        return infor;
    }

    public static class InforBean implements Serializable {
        private String id;
        private String title;
        private String content;
        private String sendTime;
        /**
         * Text flag: "0" means unread.
         */
        private String isRead;// 0 未读

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getIsRead() {
            return isRead;
        }
    }
}
