package com.eltalin.postman.bean;

/**
 * IM user signature: info is the UserSig.
 */
public class TencentSignBean {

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
