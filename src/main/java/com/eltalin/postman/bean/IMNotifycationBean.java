package com.eltalin.postman.bean;

import java.io.Serializable;

/**
 * Chat message shown as a notification and passed to the receiver as extra "msg".
 */
public class IMNotifycationBean implements Serializable {

    private String title;
    private String content;
    private String conversitionId;
    private String nickName;
    private String senderId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getConversitionId() {
        return conversitionId;
    }

    public void setConversitionId(String conversitionId) {
        this.conversitionId = conversitionId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }
}
