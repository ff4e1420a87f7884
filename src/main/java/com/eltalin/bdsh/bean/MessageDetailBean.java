package com.eltalin.bdsh.bean;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * One notice kept by the xUtils DB layer in table MessageDetailBean.
 * SysDBUtils queries the columns username, messageType and time.
 */
@Table(name = "MessageDetailBean")
public class MessageDetailBean {

    @Id(column = "id")
    private int id;
    private String messageId;
    private String username;
    private String title;
    private String content;
    private long time;
    private int messageType;
    private int isRead;

    public MessageDetailBean() {
    }

    public MessageDetailBean(String messageId, String username, String title, String content, Long time, int messageType) {
        this.messageId = messageId;
        this.username = username;
        this.title = title;
        this.content = content;
        this.time = time == null ? 0 : time;
        this.messageType = messageType;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
