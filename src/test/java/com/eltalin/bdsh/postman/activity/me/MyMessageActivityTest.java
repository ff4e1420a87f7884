package com.eltalin.bdsh.postman.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.MainActivityV2;
import com.eltalin.postman.fragment.ManagementFragmentV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppRunner.class)
public class MyMessageActivityTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void badgeCountsUnreadMessagesAndOpeningThemMarksThemRead() {
        String phone = "13916000201";
        AppTest.server().addRider(phone, "secret1", "G4消息");
        long notice = AppTest.server().addNotice(phone, 1, "G4通知", "G4 明天暴雨，注意安全", null);
        AppTest.login(phone, "secret1");
        MainActivityV2 main = Robolectric.buildActivity(MainActivityV2.class).setup().get();
        AppTest.settle(1500);
        main.findViewById(R.id.rb_mamagement).performClick();
        View page = management(main).getView();
        TextView badge = page.findViewById(R.id.tv_titleMsgTrip);
        int unread = AppTest.server().unreadCount(phone);
        assertTrue(AppTest.waitUntil(() -> String.valueOf(unread).equals(badge.getText().toString()), 5000));
        assertEquals(View.VISIBLE, badge.getVisibility());

        page.findViewById(R.id.tv_main_right).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyMessageActivity.class.getName(), next.getComponent().getClassName());
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class, next).setup().get();
        View root = messages.getWindow().getDecorView();
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(root, "G4 明天暴雨，注意安全"), 5000));
        assertTrue(AppTest.shows(root, "系统消息"));
        assertTrue(AppTest.waitUntil(() -> AppTest.server().noticeRead(notice, phone), 5000));
        assertTrue(AppTest.server().unreadCount(phone) < unread);
    }

    private static ManagementFragmentV2 management(MainActivityV2 main) {
        AppTest.settle(500);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ManagementFragmentV2) {
                return (ManagementFragmentV2) f;
            }
        }
        throw new AssertionError("no management page");
    }
}
