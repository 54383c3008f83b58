/*
 * Unread counts for news and notices, delivered as a single object rather than a list like the
 * other results.
 */
package com.ralledor.novanephrosiscustomerapp.model;

/**
 * 公告、资讯未读状态
 */
public class NoticeNewsReadBean extends BaseResultBean {
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private String news;// 未读资讯，0 为没有
        private String notice;// 未读公告，0 为没有

        public String getNews() {
            return news;
        }

        public String getNotice() {
            return notice;
        }
    }
}
