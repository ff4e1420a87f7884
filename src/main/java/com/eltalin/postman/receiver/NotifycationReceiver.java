package com.eltalin.postman.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eltalin.postman.bean.IMNotifycationBean;
import com.eltalin.postman.factory.ChatFactory;

/**
 * Receives the tap on an IM message notification (action "com.eltalin.postman.receiver", extra
 * "msg") and opens the chat with that conversation.
 */
public class NotifycationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !(intent.getSerializableExtra("msg") instanceof IMNotifycationBean)) {
            return;
        }
        IMNotifycationBean bean = (IMNotifycationBean) intent.getSerializableExtra("msg");
        Intent chat = ChatFactory.createActicityChatIntent(context, bean.getConversitionId(), bean.getNickName());
        chat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chat);
    }
}
