/*
 * Holds one message record that the xUtils database layer stores in the MessageBean table, and
 * because it is Serializable it can be written out whole with all its field values. Two groups of
 * fields share the class. The first block, comment through imgUrl, has setters that return the
 * bean so calls can be chained. The later block, id through unreadMsgCount, has void setters, and
 * several of its fields are public so callers may also write them directly.
 */
package com.eltalin.bdsh.postman.bean;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * The table name is given explicitly, so renaming the class does not change which table rows are
 * read from or written to.
 */
@Table(name = "MessageBean")
public class MessageBean implements Serializable{
        private  String comment ;
        private  String createTim ;
        private  int status ;
        /**
         * num and isRead start at 0 for a freshly built bean; status and the other int fields are
         * also 0 by Java's default, though they have no explicit initializer.
         */
        private int num=0;
        private int isRead=0;
        private  String fromUser;
         private  String fromUsername;
         private String imgUrl;
    public String getComment() {
        return comment;
    }

    /**
     * Returns this so several values can be set in one expression, for example new
     * MessageBean().setComment(text).setStatus(1).setIsRead(0).
     */
    public MessageBean setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public String getCreateTim() {
        return createTim;
    }

    public MessageBean setCreateTim(String createTim) {
        this.createTim = createTim;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public MessageBean setStatus(int status) {
        this.status = status;
        return this;
    }

    public int getNum() {
        return num;
    }

    public MessageBean setNum(int num) {
        this.num = num;
        return this;
    }

    public int getIsRead() {
        return isRead;
    }

    public MessageBean setIsRead(int isRead) {
        this.isRead = isRead;
        return this;
    }

    public String getFromUser() {
        return fromUser;
    }

    public MessageBean setFromUser(String fromUser) {
        this.fromUser = fromUser;
        return this;
    }

    public String getFromUsername() {
        return fromUsername;
    }

    public MessageBean setFromUsername(String fromUsername) {
        this.fromUsername = fromUsername;
        return this;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public MessageBean setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    /**
     * The annotated field, mapped to column id, is the table's primary key and the only field in
     * this class marked as one.
     */
    @Id(column = "id")
        private int id;
         private String messageId;
         private int messageType;
         private String fromUserCode;
       /**
        * fromUserName is public and separate from the private fromUsername above, which differs
        * only in letter case; each has its own getter and setter, so setting one leaves the other
        * unchanged.
        */
       public String fromUserName;
       public String fromUserAvatar;
         private String lastMessageTitle;
         private String lastMessageTime;
         private String lastMessageContent;
       public String userCode;
       private String userName;
       public String userAvatar;
       /**
        * The unread count is kept as a String, not a number, so a caller that needs arithmetic
        * must parse it and handle null or non-numeric text itself.
        */
       public String unreadMsgCount;

    public int getId() {
        return id;
    }
    public String getMessageId() {
        return messageId;
    }
    public int getMessageType() {
        return messageType;
    }
    public String getFromUserCode() {
        return fromUserCode;
    }
    public String getFromUserName() {
        return fromUserName;
    }
    public String getFromUserAvatar() {
        return fromUserAvatar;
    }
    public String getLastMessageTitle() {
        return lastMessageTitle;
    }
    public String getLastMessageTime() {
        return lastMessageTime;
    }
    public String getLastMessageContent() {
        return lastMessageContent;
    }
    public String getUserCode() {
        return userCode;
    }
    public String getUserName() {
        return userName;
    }
    public String getUserAvatar() {
        return userAvatar;
    }
    public String getUnreadMsgCount() {
        return unreadMsgCount;
    }



    /**
     * Unlike the setters in the first block, these return void and cannot be chained; they only
     * assign, so a value written straight into a public field such as userCode is read back by its
     * getter the same way.
     */
    public void setId(int id) {
        this.id = id;
    }
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
    public void setFromUserCode(String fromUserCode) {
        this.fromUserCode = fromUserCode;
    }
    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }
    public void setFromUserAvatar(String fromUserAvatar) {
        this.fromUserAvatar = fromUserAvatar;
    }
    public void setLastMessageTitle(String lastMessageTitle) {
        this.lastMessageTitle = lastMessageTitle;
    }
    public void setLastMessageTime(String lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }
    public void setLastMessageContent(String lastMessageContent) {
        this.lastMessageContent = lastMessageContent;
    }
    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }
    public void setUnreadMsgCount(String unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }


}
