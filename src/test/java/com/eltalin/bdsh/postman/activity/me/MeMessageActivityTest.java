package com.eltalin.bdsh.postman.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** System and order notices: unread counts, the stored lists, and reading one. */
@RunWith(AppRunner.class)
public class MeMessageActivityTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void unreadNoticesAreCountedListedAndReadOnTap() {
        String me = "13918000017";
        AppTest.server().addRider(me, "secret1", "G6骑手");
        long sys = AppTest.server().addNotice(me, 1, "G6系统通知", "G6请注意安全", null);
        AppTest.server().addNotice(me, 2, "G6订单通知", "G6订单已完成", "G6ORDER17");
        AppTest.login(me, "secret1");

        MeMessageActivity messages = Robolectric.buildActivity(MeMessageActivity.class).setup().get();
        assertTrue(AppTest.waitUntil(() -> "1".equals(text(messages, R.id.tv_message_num)), 5000));
        assertEquals("1", text(messages, R.id.tv_order_num));

        messages.findViewById(R.id.rl_message_sys).performClick();
        Intent open = shadowOf(messages).getNextStartedActivity();
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, open).setup().get();
        View root = list.getWindow().getDecorView();
        assertTrue(AppTest.shows(root, "G6系统通知"));
        assertFalse(AppTest.shows(root, "G6订单通知"));

        shadowOf((ListView) list.findViewById(R.id.list_message)).performItemClick(0);
        assertTrue(AppTest.waitUntil(() -> AppTest.server().noticeRead(sys, me), 5000));

        MeMessageActivity again = Robolectric.buildActivity(MeMessageActivity.class).setup().get();
        assertTrue(AppTest.waitUntil(() -> "暂无消息".equals(text(again, R.id.tv_message_sys)), 5000));
        assertEquals(View.GONE, again.findViewById(R.id.tv_message_num).getVisibility());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
