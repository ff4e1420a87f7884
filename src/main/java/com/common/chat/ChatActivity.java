package com.common.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Easemob (Hyphenate) chat with one user: extras userId (their chat account) and hxUserNickName
 * (shown as the title). Lists the conversation, marks it read, reloads on CommonEvent 84 (new chat
 * messages) and adds typed text messages to the conversation through the chat client.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvBack;
    private TextView tvMainTitle;
    private ListView lvChat;
    private EditText etInput;
    private Button btnSend;

    private String userId;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    private MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hx_chat);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        lvChat = (ListView) findViewById(R.id.lv_chat);
        etInput = (EditText) findViewById(R.id.et_chat_input);
        btnSend = (Button) findViewById(R.id.btn_chat_send);
        tvBack.setOnClickListener(this);
        btnSend.setOnClickListener(this);
    }

    @Override
    public void initData() {
        userId = getIntent().getStringExtra("userId");
        String nickName = getIntent().getStringExtra("hxUserNickName");
        tvMainTitle.setText(TextUtils.isEmpty(nickName) ? userId : nickName);
        adapter = new MessageAdapter();
        lvChat.setAdapter(adapter);
        loadMessages();
    }

    private void loadMessages() {
        messages.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
            for (EMMessage message : messages) {
                message.setUnread(false);
            }
        }
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            lvChat.setSelection(messages.size() - 1);
        }
    }

    public void onEventMainThread(CommonEvent event) {
        if (event.getKey() == CommonEventKey.hasNewHxMessageList) {
            loadMessages();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.btn_chat_send:
                send();
                break;
        }
    }

    private void send() {
        String text = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(userId)) {
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new EMTextMessageBody(text));
        message.setFrom(SharePreferenceMethodUtils.getShareHxAccount());
        message.setTo(userId);
        EMClient.getInstance().chatManager().saveMessage(message);
        etInput.setText("");
        loadMessages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** Text of a message: the text itself, or the type label for other kinds. */
    private String textOf(EMMessage message) {
        switch (message.getType()) {
            case TXT:
                return message.getBody() instanceof EMTextMessageBody
                        ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
            case IMAGE:
                return "[" + getString(R.string.IM_Type_Photo) + "]";
            case VIDEO:
                return "[" + getString(R.string.IM_Type_Video) + "]";
            case LOCATION:
                return "[" + getString(R.string.IM_Type_Location_Info) + "]";
            case VOICE:
                return "[" + getString(R.string.IM_Type_Voice) + "]";
            default:
                return "[" + getString(R.string.IM_Type_File) + "]";
        }
    }

    /** Received messages on the left, sent ones on the right. */
    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) convertView;
            if (view == null) {
                view = (TextView) LayoutInflater.from(ChatActivity.this)
                        .inflate(android.R.layout.simple_list_item_1, parent, false);
            }
            EMMessage message = messages.get(position);
            view.setText(textOf(message));
            view.setGravity(message.direct() == EMMessage.Direct.SEND
                    ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.START | Gravity.CENTER_VERTICAL);
            return view;
        }
    }
}
