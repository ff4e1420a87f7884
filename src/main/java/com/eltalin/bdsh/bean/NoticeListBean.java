package com.eltalin.bdsh.bean;

import java.util.List;

/**
 * Notice list response: status 1 = success, data holds the notices.
 */
public class NoticeListBean {

    private int status;
    private String error;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String title;
        private String content;
        // creation time in ms
        private long createTim;
        // 1 system, 2 order
        private int type;
        // 0 unread
        private int isRead;
        private String fromUser;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTim() {
            return createTim;
        }

        public int getType() {
            return type;
        }

        public int getIsRead() {
            return isRead;
        }

        public String getFromUser() {
            return fromUser;
        }
    }
}
