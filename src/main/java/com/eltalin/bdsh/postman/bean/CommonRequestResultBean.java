package com.eltalin.bdsh.postman.bean;

import com.google.gson.JsonElement;

/**
 * Generic result of an action: status 1 = success, error holds the failure text.
 * info is read as text; endpoints that answer with an object give its JSON text.
 */
public class CommonRequestResultBean {

    private int status;
    private String error;
    private JsonElement info;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public String getInfo() {
        if (info == null || info.isJsonNull()) {
            return null;
        }
        return info.isJsonPrimitive() ? info.getAsString() : info.toString();
    }
}
