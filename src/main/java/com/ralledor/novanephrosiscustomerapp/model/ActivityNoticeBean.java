/*
 * Describes one activity notice entry, nested in a result type that inherits the shared success,
 * message and page count fields.
 */
package com.ralledor.novanephrosiscustomerapp.model;

/**
 * 活动公告
 */
public class ActivityNoticeBean extends BaseResultBean {

    public static class InforBean {
        private String send_date;
        private String title;
        private String content;
        /**
         * Compared as text: "0" is unread.
         */
        private String isRead;// 0 未读

        public String getSend_date() {
            return send_date;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getIsRead() {
            return isRead;
        }
    }
}
