package com.eltalin.bdsh.postman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.common.chat.ChatActivity;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;

import de.greenrobot.event.EventBus;

/** Easemob chats: the conversation list names the peer from the server, a row opens the chat. */
@RunWith(AppRunner.class)
public class HXMessageActivityTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void incomingChatIsListedWithThePeersNameAndOpensForAReply() {
        AppTest.server().addRider("13918000027", "secret1", "G6小李");
        AppTest.server().addRider("13918000028", "secret1", "G6老张");
        AppTest.login("13918000027", "secret1");
        EMMessage hello = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        hello.addBody(new EMTextMessageBody("G6能帮我带一单吗"));
        hello.setFrom("ps_13918000028");
        hello.setTo("ps_13918000027");
        EMClient.getInstance().chatManager().saveMessage(hello);

        HXMessageActivity messages = Robolectric.buildActivity(HXMessageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(AppTest.waitUntil(() -> row(messages, "G6老张") != null, 5000));
        View row = row(messages, "G6老张");
        assertEquals("G6能帮我带一单吗", ((TextView) row.findViewById(R.id.txt_info)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_system_num)).getText().toString());

        row.findViewById(R.id.rl_message).performClick();
        Intent open = shadowOf(messages).getNextStartedActivity();
        assertEquals("ps_13918000028", open.getStringExtra("userId"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        assertTrue(AppTest.shows(chat.getWindow().getDecorView(), "G6老张"));
        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("G6好的，马上到");
        chat.findViewById(R.id.btn_chat_send).performClick();

        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("ps_13918000028");
        assertNotNull(conversation);
        assertEquals(2, conversation.getAllMessages().size());
        assertEquals(0, conversation.getUnreadMsgCount());
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(chat.getWindow().getDecorView(), "G6好的，马上到"), 3000));

        EventBus.getDefault().post(new CommonEvent(8));
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((PullToRefreshListView) messages.findViewById(R.id.lv_main)).getRefreshableView();
        assertEquals(0, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    /** The list row whose title is the given name. */
    private static View row(HXMessageActivity messages, String title) {
        ListView list = ((PullToRefreshListView) messages.findViewById(R.id.lv_main)).getRefreshableView();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView titleView = (TextView) row.findViewById(R.id.txt_title);
            if (titleView != null && title.contentEquals(titleView.getText())) {
                return row;
            }
        }
        return null;
    }
}
