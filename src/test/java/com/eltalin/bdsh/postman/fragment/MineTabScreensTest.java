package com.eltalin.bdsh.postman.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.eltalin.bdsh.postman.activity.me.AboutActivity;
import com.eltalin.bdsh.postman.activity.me.FeedBackActivity;
import com.eltalin.bdsh.postman.activity.me.MyMessageActivity;
import com.eltalin.bdsh.postman.activity.me.SettingActivity;
import com.eltalin.bdsh.postman.activity.me.SysSettingActivity;
import com.eltalin.bdsh.postman.start.RegisterActivity;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.MainActivityV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab's rows: about, feedback, settings and my messages. */
@RunWith(AppRunner.class)
public class MineTabScreensTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @After
    public void tearDown() {
        AppTest.server().setAbout("company", "");
    }

    @Test
    public void aboutShowsVersionAndTheServersCompany() {
        AppTest.server().setAbout("company", "G6科技有限公司");
        MainActivityV2 main = mineTab("13918000018");
        main.findViewById(R.id.rl_about).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started(main, AboutActivity.class)).setup().get();
        View root = about.getWindow().getDecorView();
        assertTrue(AppTest.shows(root, "G6科技有限公司"));
        assertTrue(AppTest.shows(root, "Current version: 4.8.1"));
    }

    @Test
    public void feedbackReachesTheServerButNotWhenEmpty() {
        MainActivityV2 main = mineTab("13918000019");
        main.findViewById(R.id.rl_feedback).performClick();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, started(main, FeedBackActivity.class)).setup().get();

        feedback.findViewById(R.id.btn_feedback_submit).performClick();
        AppTest.assertToast("The content cannot be empty");

        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("G6希望增加夜间模式");
        feedback.findViewById(R.id.btn_feedback_submit).performClick();
        assertTrue(AppTest.waitUntil(feedback::isFinishing, 5000));
        AppTest.assertToast("Submitted, thank you for your feedback");
        assertEquals("[G6希望增加夜间模式]", AppTest.server().feedbackOf("13918000019").toString());
    }

    @Test
    public void settingsOpenPasswordChangeAndSoundSettings() {
        MainActivityV2 main = mineTab("13918000020");
        main.findViewById(R.id.rl_setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, started(main, SettingActivity.class)).setup().get();

        settings.findViewById(R.id.tv_setting_change_password).performClick();
        Intent password = started(settings, RegisterActivity.class);
        assertEquals("edit", password.getStringExtra("type"));
        settings.findViewById(R.id.tv_setting_sound).performClick();
        assertTrue(started(settings, SysSettingActivity.class) != null);
    }

    @Test
    public void myMessagesShowTheirKindAndAreMarkedRead() {
        String me = "13918000021";
        AppTest.server().addRider(me, "secret1", "G6骑手");
        long ticketNotice = AppTest.server().addNotice(me, 3, "违规", "G6超时送达扣款", "9021");
        MainActivityV2 main = mineTab(me);
        main.findViewById(R.id.rl_my_message).performClick();
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class, started(main, MyMessageActivity.class)).setup().get();

        View root = messages.getWindow().getDecorView();
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(root, "G6超时送达扣款"), 5000));
        assertTrue(AppTest.shows(root, "违规通知"));
        assertTrue(AppTest.waitUntil(() -> AppTest.server().noticeRead(ticketNotice, me), 5000));
        assertFalse(AppTest.shows(root, "培训文档"));
    }

    private static MainActivityV2 mineTab(String username) {
        MainActivityV2 main = AppTest.openMain(username);
        main.findViewById(R.id.rb_mine).performClick();
        AppTest.settle(500);
        return main;
    }

    private static Intent started(Activity from, Class<?> screen) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }
}
