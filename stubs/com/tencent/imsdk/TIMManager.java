// Stand-in for Tencent IM SDK v4 (com.tencent.imsdk), not served by any registry: init, login state
// and conversations, all in memory; callbacks run on the main thread.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {

    // Values returned by getLoginStatus().
    public static final int STATUS_LOGINED = 1;
    public static final int STATUS_LOGINING = 2;
    public static final int STATUS_LOGOUT = 3;

    static final int ERR_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;

    private static final TIMManager INSTANCE = new TIMManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> savedSigs = new HashMap<>();
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private final List<TIMMessageListener> messageListeners = new ArrayList<>();
    private TIMSdkConfig sdkConfig;
    private String loginUser = "";
    private int loginStatus = STATUS_LOGOUT;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean init(Context context, TIMSdkConfig config) {
        if (context == null || config == null) {
            return false;
        }
        sdkConfig = config;
        return true;
    }

    public synchronized TIMSdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public void login(String identifier, String userSig, TIMCallBack callBack) {
        int code;
        String desc;
        synchronized (this) {
            if (sdkConfig == null) {
                code = ERR_NOT_INITIALIZED;
                desc = "sdk not initialized";
            } else if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
                code = ERR_INVALID_PARAMETERS;
                desc = "identifier or userSig is empty";
            } else {
                savedSigs.put(identifier, userSig);
                loginUser = identifier;
                loginStatus = STATUS_LOGINED;
                code = 0;
                desc = "";
            }
        }
        deliver(callBack, code, desc);
    }

    /** Logs in again with the signature kept from an earlier login of the same user. */
    public void autoLogin(String identifier, TIMCallBack callBack) {
        String sig;
        synchronized (this) {
            sig = identifier == null ? null : savedSigs.get(identifier);
        }
        if (sig == null) {
            deliver(callBack, ERR_INVALID_PARAMETERS, "no saved login for " + identifier);
            return;
        }
        login(identifier, sig, callBack);
    }

    public synchronized int getLoginStatus() {
        return loginStatus;
    }

    /** The logged-in identifier, or "" when logged out. */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    public synchronized List<TIMConversation> getConversationList() {
        return new ArrayList<>(conversations.values());
    }

    public synchronized void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    /**
     * For tests: stands for messages pushed by the server from peer. They join the conversation
     * and reach the message listeners on the main thread.
     */
    public void receiveMessagesForTest(TIMConversationType type, String peer, final List<TIMMessage> msgs) {
        TIMConversation conversation = getConversation(type, peer);
        for (TIMMessage msg : msgs) {
            conversation.add(msg);
        }
        final List<TIMMessageListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(messageListeners);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (TIMMessageListener listener : listeners) {
                    listener.onNewMessages(new ArrayList<>(msgs));
                }
            }
        });
    }

    synchronized boolean isLoggedIn() {
        return loginStatus == STATUS_LOGINED;
    }

    void deliver(final TIMCallBack callBack, final int code, final String desc) {
        if (callBack == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    callBack.onSuccess();
                } else {
                    callBack.onError(code, desc);
                }
            }
        });
    }
}
