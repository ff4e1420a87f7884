package com.eltalin.postman.bean;

/**
 * Common response wrapper: status (1 = success) and an error text.
 */
public class BaseBean {

    private Integer status;
    private String error;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
