/*
 * Shows the conversation list and opens a chat screen for the entry the user taps. initView sets
 * up the ConversationLayout with its defaults and restyles its title bar with a centred title, a
 * back icon on the left and a hidden right group. initListener must run after initView because it
 * reads the list from that layout. Each tap builds a one-to-one ChatInfo from the tapped
 * conversation's id and title. It then starts TXChatActicity with that ChatInfo under the
 * CHAT_INFO key.
 */
package com.eltalin.postman.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.eltalin.kaopusongps.R;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class TXMessageActivity extends FragmentActivity {

    private ConversationLayout activityTxmessageConversationLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txmessage);
        initView();
        initListener();
    }

    /**
     * Depends on the layout field that initView assigns; onCreate calls it right after initView.
     */
    private void initListener() {
        ConversationListLayout conversationList = activityTxmessageConversationLayout.getConversationList();
        conversationList.setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                //传入ChatInfo
                ChatInfo chatInfo = new ChatInfo();
                // Every tapped conversation is opened as C2C, whatever its own type. The chat id
                // and display name come from the conversation's id and title.
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(messageInfo.getId());
                chatInfo.setChatName(messageInfo.getTitle());
                //启动聊天界面
                Intent intent = new Intent(TXMessageActivity.this, TXChatActicity.class);
                // Uses the same key constant that TXChatActicity reads. ChatInfo is passed as a
                // Serializable extra, and the receiver reads it back with getSerializableExtra.
                intent.putExtra(TXChatActicity.CHAT_INFO, chatInfo);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        activityTxmessageConversationLayout = findViewById(R.id.activity_txmessage_conversation_layout);
        // The defaults are set up before the title bar is fetched and restyled below.
        activityTxmessageConversationLayout.initDefault();
        //配置标题栏样式
        TitleBarLayout titleBar = activityTxmessageConversationLayout.getTitleBar();
        titleBar.setTitle("我的聊天", ITitleBarLayout.POSITION.MIDDLE);
        // Only the left group stays visible, with the back icon, and its click calls
        // onBackPressed.
        titleBar.getRightGroup().setVisibility(View.GONE);
        titleBar.getLeftGroup().setVisibility(View.VISIBLE);
        titleBar.setLeftIcon(R.drawable.icon_white_back);
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        titleBar.setTitleTextColor(getResources().getColor(R.color.white), ITitleBarLayout.POSITION.MIDDLE);
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
