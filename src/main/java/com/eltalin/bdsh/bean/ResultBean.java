package com.eltalin.bdsh.bean;

/**
 * Plain result: status 1 = success, otherwise error holds the message.
 */
public class ResultBean {

    private int status;
    private String error;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }
}
