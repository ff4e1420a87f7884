package com.eltalin.bdsh.bean;

/**
 * Shop online check: info is the shop's last online time in ms.
 */
public class OnlineTimeBean {

    private int status;
    private String error;
    private String info;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public String getInfo() {
        return info;
    }
}
