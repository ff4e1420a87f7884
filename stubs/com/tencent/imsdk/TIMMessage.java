// Stand-in for Tencent IM SDK v4 (com.tencent.imsdk), not served by any registry: a message with its elements, sender and push settings.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

    private final List<TIMElem> elements = new ArrayList<>();
    private String sender = "";
    private String senderNickname = "";
    private TIMConversation conversation;
    private TIMMessageOfflinePushSettings offlinePushSettings;

    /** Returns 0 when added, 1 for a null element. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSenderNickname() {
        return senderNickname;
    }

    /** The nickname comes with the message from the server; set here for in-memory messages. */
    public void setSenderNickname(String senderNickname) {
        this.senderNickname = senderNickname;
    }

    /** Null until the message belongs to a conversation. */
    public TIMConversation getConversation() {
        return conversation;
    }

    void setConversation(TIMConversation conversation) {
        this.conversation = conversation;
    }

    /** Push settings come with a message from the server; in-memory messages have none. */
    public TIMMessageOfflinePushSettings getOfflinePushSettings() {
        return offlinePushSettings;
    }
}
