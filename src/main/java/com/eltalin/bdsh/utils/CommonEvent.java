package com.eltalin.bdsh.utils;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * EventBus payload used across the app. key is one of CommonEventKey's ids; the other fields are
 * optional values whose meaning depends on the key.
 */
public class CommonEvent {
    private int key;
    private String value;
    private String otherValue;
    private Object obj;
    private List<EMMessage> emMessageList;

    public CommonEvent(int key) {
        this.key = key;
    }

    public CommonEvent(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public CommonEvent(int key, String value, String otherValue) {
        this.key = key;
        this.value = value;
        this.otherValue = otherValue;
    }

    public CommonEvent(int key, Object obj) {
        this.key = key;
        this.obj = obj;
    }

    public CommonEvent(int key, List<EMMessage> emMessageList) {
        this.key = key;
        this.emMessageList = emMessageList;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getOtherValue() {
        return otherValue;
    }

    public Object getObj() {
        return obj;
    }

    public List<EMMessage> getEmMessageList() {
        return emMessageList;
    }
}
