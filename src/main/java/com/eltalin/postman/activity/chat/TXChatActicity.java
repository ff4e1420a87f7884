/*
 * Opens a one-to-one chat screen for the ChatInfo passed under the CHAT_INFO extra, and keeps that
 * chat's id in the static CURRENT_CHATUSER while the screen is alive. onCreate sets up the
 * ChatLayout before reading the extra. onNewIntent swaps in a new ChatInfo on an instance that is
 * being reused, and onDestroy resets the id to empty.
 */
package com.eltalin.postman.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.kaopusongps.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class TXChatActicity extends BaseActivity {

    /**
     * Process-wide holder for the id of the chat being shown; it is set on create and on each new
     * intent, and cleared on destroy.
     */
    public static String CURRENT_CHATUSER = "";
    public static final String CHAT_INFO = "CHAT_INFO";

    private ChatLayout activityChatChatlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        initView();
        initData();
    }

    @Override
    public void initView() {
        activityChatChatlayout = findViewById(R.id.activity_chat_chatlayout);
        // Turns off file sending in the input area and hides the title bar's right icon.
        activityChatChatlayout.getInputLayout().disableSendFileAction(true);
        activityChatChatlayout.getTitleBar().getRightIcon().setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        initChatDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CURRENT_CHATUSER = "";
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent returns the new extras rather than those
        // the activity was first started with.
        setIntent(intent);
        // Expects the CHAT_INFO extra to be present, since getId is called on it directly.
        ChatInfo chatInfo = (ChatInfo) getIntent().getSerializableExtra(CHAT_INFO);
        CURRENT_CHATUSER = chatInfo.getId();
        activityChatChatlayout.setChatInfo(chatInfo);
    }

    /**
     * 初始化聊天界面
     */
    private void initChatDatas() {
        Intent intent = getIntent();
        ChatInfo chatInfo = (ChatInfo) intent.getSerializableExtra(CHAT_INFO);
        CURRENT_CHATUSER = chatInfo.getId();
        // initDefault runs only here, once per creation; onNewIntent only sets a new ChatInfo on
        // the layout that is already set up.
        activityChatChatlayout.initDefault();
        activityChatChatlayout.setChatInfo(chatInfo);
    }
}
