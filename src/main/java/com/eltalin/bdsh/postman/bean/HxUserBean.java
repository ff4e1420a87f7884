package com.eltalin.bdsh.postman.bean;

import java.util.List;

/**
 * Chat users: account, display name and photo.
 */
public class HxUserBean {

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

        private String hxAccount;
        private String name;
        private String signPhoto;

        public String getHxAccount() {
            return hxAccount;
        }

        public String getName() {
            return name;
        }

        public String getSignPhoto() {
            return signPhoto;
        }
    }
}
