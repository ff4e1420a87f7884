package com.eltalin.bdsh.bean;

import java.util.List;

/**
 * Rider list: name and username (phone) of each rider.
 */
public class RiderListBean {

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

        private String name;
        private String username;

        public String getName() {
            return name;
        }

        public String getUsername() {
            return username;
        }
    }
}
