package com.eltalin.bdsh.postman.bean;

/**
 * Server API version, e.g. "4.7.85".
 */
public class SysApiVersionBean {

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
