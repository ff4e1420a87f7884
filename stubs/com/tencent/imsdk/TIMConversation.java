// Stand-in for Tencent IM SDK v4 (com.tencent.imsdk), not served by any registry: one conversation and its messages, kept in memory by TIMManager.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** Sends as the logged-in user: the message joins the conversation. The callback runs on the main thread. */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        final TIMManager manager = TIMManager.getInstance();
        final boolean sent = manager.isLoggedIn();
        if (sent) {
            msg.setSender(manager.getLoginUser());
            add(msg);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (sent) {
                    callBack.onSuccess(msg);
                } else {
                    callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                }
            }
        });
    }

    /** Up to count messages held here, newest first (lastMsg: from before that message; null: from the newest). */
    public void getLocalMessage(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> callBack) {
        final List<TIMMessage> list = new ArrayList<>();
        synchronized (this) {
            int end = lastMsg == null ? messages.size() : Math.max(0, messages.indexOf(lastMsg));
            list.addAll(messages.subList(Math.max(0, end - count), end));
        }
        Collections.reverse(list);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(list);
            }
        });
    }

    synchronized void add(TIMMessage msg) {
        msg.setConversation(this);
        messages.add(msg);
    }
}
