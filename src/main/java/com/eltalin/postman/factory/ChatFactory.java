/*
 * Builds an Intent that opens TXChatActicity for a one-to-one (C2C) chat. The chat's ChatInfo goes
 * in the extra "CHAT_INFO". The chat id gets a suffix made from the sysCustomer string resource by
 * replacing "o2o-" with "_".
 */
package com.eltalin.postman.factory;

import android.content.Context;
import android.content.Intent;

import com.common.utils.ValidateUtil;
import com.eltalin.bdsh.application.MyApplication;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.chat.TXChatActicity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class ChatFactory {


    /**
     * Returns the Intent without starting it. nameWhenNull becomes the chat name whatever chatId
     * holds.
     */
    public static Intent createActicityChatIntent(Context mContext, String chatId, String nameWhenNull) {
        String systemMsgId = MyApplication.getInstance().getResources().getString(R.string.sysCustomer);
        // The replace gives the suffix: a resource "o2o-abc" would become "_abc".
        systemMsgId = systemMsgId.replace("o2o-", "_");
        String id;
        // Appends the suffix only when chatId passes ValidateUtil.isNotNull and lacks it already,
        // so an id that is already suffixed is not suffixed twice. Other ids pass through
        // unchanged.
        if (ValidateUtil.isNotNull(chatId) && !chatId.contains(systemMsgId)) {
            // Rebuilds the same suffix as systemMsgId, so "12" would become "12_abc" in the
            // example above.
            id = chatId + MyApplication.getInstance().getResources().getString(R.string.sysCustomer).replace("o2o-", "_");
        } else {
            id = chatId;
        }
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(id);
        chatInfo.setChatName(nameWhenNull);
        Intent intent = new Intent(mContext, TXChatActicity.class);
        intent.putExtra("CHAT_INFO", chatInfo);

        return intent;
    }
}
