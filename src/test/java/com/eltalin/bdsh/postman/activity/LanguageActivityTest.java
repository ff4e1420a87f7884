package com.eltalin.bdsh.postman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.LoginActivityV2;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

/** Choosing the UI language from the login screen (international mode on). */
@RunWith(AppRunner.class)
public class LanguageActivityTest {

    private Locale locale;

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
        locale = Locale.getDefault();
        AppTest.server().setMobileSetting("isShowInternational", "1", "cn,en");
    }

    @After
    public void tearDown() {
        AppTest.server().setMobileSetting("isShowInternational", "0", "");
        Locale.setDefault(locale);
    }

    @Test
    public void chosenLanguageIsSavedAndTheLoginScreenShowsItsTexts() {
        // the first start fetches the mobile settings and offers the language page by itself
        ActivityController<LoginActivityV2> first = Robolectric.buildActivity(LoginActivityV2.class).setup();
        assertTrue(AppTest.waitUntil(() -> started(first.get(), LanguageActivity.class) != null, 5000));
        first.destroy();

        // started again, the screen offers the language button
        ActivityController<LoginActivityV2> login = Robolectric.buildActivity(LoginActivityV2.class).setup();
        assertTrue(AppTest.shows(login.get().getWindow().getDecorView(), "Log in"));
        login.get().findViewById(R.id.btn_language).performClick();
        Intent open = started(login.get(), LanguageActivity.class);
        assertEquals(2, open.getIntExtra(LanguageActivity.FROM_ACTIVITY, 0));
        login.destroy();

        LanguageActivity page = Robolectric.buildActivity(LanguageActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.txt_english).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.txt_japan).getVisibility());
        page.findViewById(R.id.txt_chinese).performClick();
        assertEquals("cn", SharePreferenceMethodUtils.getShareSameLanguage());
        Intent restart = started(page, LoginActivityV2.class);
        started(page, Void.class); // drops the older ones

        LoginActivityV2 chinese = Robolectric.buildActivity(LoginActivityV2.class, restart).setup().get();
        AppTest.settle(1500);
        assertTrue(AppTest.shows(chinese.getWindow().getDecorView(), "登录"));
        assertTrue(AppTest.shows(chinese.getWindow().getDecorView(), "注册"));
        // a language was chosen: the page is no longer offered on start
        assertNull(started(chinese, LanguageActivity.class));
    }

    /** Takes started intents, newest first, until one for the given screen; null if none. */
    private static Intent started(Activity activity, Class<?> screen) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }
}
