package com.eltalin.postman.activity.zb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.LoginActivityV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** The agreements (server rich text by type) opened from the login and settings screens. */
@RunWith(AppRunner.class)
public class KPXieyiActivityTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void loginScreenLinksShowThePrivacyAndUserAgreements() {
        AppTest.server().setRichText("6", "隐私协议", "<p>g1a privacy terms</p>");
        AppTest.server().setRichText("7", "用户协议", "<p>g1a user terms</p>");
        LoginActivityV2 login = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        login.findViewById(R.id.tv_privacy_agreement).performClick();
        assertAgreement(login, "隐私协议", "<p>g1a privacy terms</p>");
        login.findViewById(R.id.tv_agreement).performClick();
        assertAgreement(login, "用户协议", "<p>g1a user terms</p>");
    }

    @Test
    public void registrationAndCancellationAgreements() {
        AppTest.server().setRichText("5", "注册协议", "<p>g1a register terms</p>");
        AppTest.server().setRichText("8", "注销协议", "<p>g1a cancel terms</p>");
        KPRegisterZBActivity register = Robolectric.buildActivity(KPRegisterZBActivity.class).setup().get();
        register.findViewById(R.id.kp_activity_registerzb_tv_agreement).performClick();
        assertAgreement(register, "注册协议", "<p>g1a register terms</p>");
        KPSettingActivity settings = Robolectric.buildActivity(KPSettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_zbZXXieyi).performClick();
        assertAgreement(settings, "注销协议", "<p>g1a cancel terms</p>");
    }

    /** Opens the agreement page the screen started; checks its title and the HTML it shows. */
    private static void assertAgreement(Activity from, String title, String html) {
        Intent open = shadowOf(from).getNextStartedActivity();
        assertEquals(KPXieyiActivity.class.getName(), open.getComponent().getClassName());
        KPXieyiActivity page = Robolectric.buildActivity(KPXieyiActivity.class, open).setup().get();
        assertTrue(AppTest.shows(page.getWindow().getDecorView(), title));
        WebView web = page.findViewById(R.id.wb_content);
        assertTrue(AppTest.waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 5000));
        ShadowWebView.LoadDataWithBaseURL shown = shadowOf(web).getLastLoadDataWithBaseURL();
        assertEquals(html, shown.data);
    }
}
