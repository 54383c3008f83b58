/*
 * Health news list result; each entry carries an id, title, content, icon, page link, send date
 * and a text read flag.
 */
package com.ralledor.novanephrosiscustomerapp.model;

import java.util.List;

/**
 * 健康资讯列表
 */
public class ListNewsBean extends BaseResultBean {
    private List<InforBean> infor;

    public List<InforBean> getInfor() {
        return infor;
    }

    public static class InforBean {
        private String newid;
        private String title;
        private String content;
        private String icon;
        private String htmlUrl;
        private String sendDate;
        /**
         * Check with string equality: "0" marks an unread item, it is not a number.
         */
        private String isRead;// 0 未读

        public String getNewid() {
            return newid;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getIcon() {
            return icon;
        }

        public String getHtmlUrl() {
            return htmlUrl;
        }

        public String getSendDate() {
            return sendDate;
        }

        public String getIsRead() {
            return isRead;
        }
    }
}
