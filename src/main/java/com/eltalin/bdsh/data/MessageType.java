package com.eltalin.bdsh.data;

/**
 * 消息类型
 */
public interface MessageType {
    /**
     * Values run 0 to 2 and compare directly against a message's type value.
     */
    public final static int SYSTEM = 0;//系统消息
    public final static int hx = 1;//IM消息
    public final static int ORDER = 2;//订单通知消息
}
