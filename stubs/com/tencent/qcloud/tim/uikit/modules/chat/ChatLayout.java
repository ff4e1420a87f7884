// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), not served by any registry: a chat screen: title bar,
// the conversation's messages from the IM SDK (own ones on the right) and an input row that sends text through it.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;

import java.util.List;

public class ChatLayout extends LinearLayout {

    private TitleBarLayout titleBar;
    private LinearLayout messageList;
    private InputLayout inputLayout;
    private TIMConversation conversation;

    public ChatLayout(Context context) {
        super(context);
        init(context);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        messageList = new LinearLayout(context);
        messageList.setOrientation(VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(messageList);
        inputLayout = new InputLayout(context);
        inputLayout.setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(String text) {
                send(text);
            }
        });
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the default title bar: the back arrow group and an empty title. */
    public void initDefault() {
        titleBar.getLeftGroup().setVisibility(VISIBLE);
        titleBar.setTitle("", ITitleBarLayout.POSITION.MIDDLE);
    }

    /** Binds the conversation: its name becomes the title and its messages are shown. */
    public void setChatInfo(ChatInfo chatInfo) {
        if (chatInfo != null) {
            titleBar.setTitle(chatInfo.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
            conversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
            loadMessages();
        }
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    private void send(String text) {
        if (conversation == null) {
            return;
        }
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(getContext(), desc, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                loadMessages();
            }
        });
    }

    /** The last 100 messages, oldest at the top; texts shown, other elements by their type. */
    private void loadMessages() {
        conversation.getLocalMessage(100, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                messageList.removeAllViews();
                String self = TIMManager.getInstance().getLoginUser();
                int padding = (int) (12 * getResources().getDisplayMetrics().density);
                for (int i = messages.size() - 1; i >= 0; i--) {
                    TIMMessage message = messages.get(i);
                    StringBuilder text = new StringBuilder();
                    for (int e = 0; e < message.getElementCount(); e++) {
                        text.append(message.getElement(e) instanceof TIMTextElem
                                ? ((TIMTextElem) message.getElement(e)).getText() : "[" + message.getElement(e).getType() + "]");
                    }
                    TextView row = new TextView(getContext());
                    row.setPadding(padding, padding, padding, padding);
                    row.setText(text);
                    row.setGravity(!self.isEmpty() && self.equals(message.getSender()) ? Gravity.END : Gravity.START);
                    messageList.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
            }
        });
    }
}
