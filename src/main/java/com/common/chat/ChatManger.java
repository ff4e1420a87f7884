package com.common.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Holds the rider's chat session: the Easemob account and the listener for incoming messages.
 */
public class ChatManger {

    private Context context;
    private String hxUser;
    private MessageCallBackInterface callBack;

    public ChatManger(Context context) {
        this.context = context;
    }

    /**
     * Starts the session for this account and registers callBack for incoming messages.
     * Fails when the account or password is empty or the chat client was not set up
     * (DemoHelper.init).
     */
    public void initChat(String hxUser, String hxPwd, MessageCallBackInterface callBack) {
        if (callBack != null) {
            callBack.doSome();
        }
        if (TextUtils.isEmpty(hxUser) || TextUtils.isEmpty(hxPwd)) {
            if (callBack != null) {
                callBack.onFail("empty chat account");
            }
            return;
        }
        if (!DemoHelper.getInstance().isInit()) {
            if (callBack != null) {
                callBack.onFail("chat client not initialised");
            }
            return;
        }
        this.hxUser = hxUser;
        this.callBack = callBack;
        if (callBack != null) {
            callBack.onSuccess(hxUser);
        }
    }

    /**
     * Entry for messages delivered by the chat client: stores them in their conversations and
     * passes them to the registered listener.
     */
    public void onMessageReceived(List<EMMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        for (EMMessage message : messages) {
            EMClient.getInstance().chatManager().saveMessage(message);
        }
        MessageCallBackInterface listener = callBack;
        if (listener != null) {
            listener.listener(messages);
        }
    }

    /**
     * Stops passing incoming messages on; they are still stored.
     */
    public void removeMessageListener() {
        callBack = null;
    }

    public String getHxUser() {
        return hxUser;
    }
}
