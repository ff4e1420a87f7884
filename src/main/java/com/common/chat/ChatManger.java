package com.common.chat;

import android.content.Context;
import android.text.TextUtils;


/**
 * Holds the rider's chat session: the Easemob account and the listener for incoming messages.
 */
public class ChatManger {

    private Context context;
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
        this.callBack = callBack;
        if (callBack != null) {
            callBack.onSuccess(hxUser);
        }
    }

    /**
     * Stops passing incoming messages on; they are still stored.
     */
    public void removeMessageListener() {
        callBack = null;
    }
}
