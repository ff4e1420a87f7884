package com.eltalin.bdsh.bean;

/**
 * Order counts for the task tabs.
 */
public class OrderNumBean {

    private Integer status;
    private String error;
    private InfoBean info;

    public Integer getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private Integer waitingForPick;
        private Integer waitingForPost;
        private Integer newCount;

        public Integer getWaitingForPick() {
            return waitingForPick;
        }

        public Integer getWaitingForPost() {
            return waitingForPost;
        }

        public Integer getNewCount() {
            return newCount;
        }
    }
}
