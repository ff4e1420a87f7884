package com.eltalin.bdsh.postman.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.webview.WebViewActivity;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.postman.activity.MainActivityV2;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The old password login screen (LoginBaseActivity) under sys version 2. */
@RunWith(AppRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @After
    public void tearDown() {
        AppTest.server().setSetting("postmanMustVerify", 0);
        AppTest.server().setSetting("postmanMustVerifyFace", 0);
    }

    @Test
    public void loginOpensMainScreenAndTheStoredTokenLogsInAgain() {
        AppTest.server().addRider("13911000031", "secret1", "孙一");
        LoginActivity activity = login("13911000031");
        assertTrue(AppTest.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000));
        assertEquals(MainActivityV2.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivityV2.class.getName(), next.getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void pendingVerificationKeepsRiderOut() {
        AppTest.server().setSetting("postmanMustVerify", 1);
        AppTest.server().addRider("13911000032", "secret1", "孙二");
        AppTest.server().setVerifyPending("13911000032");
        LoginActivity activity = login("13911000032");
        assertTrue(AppTest.waitUntil(() -> "您的资料正在审核，请耐心等待！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("", SharePreferenceMethodUtils.getShareAccessToken());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void faceCheckNotPassedKeepsRiderOutOnTheNextStart() {
        AppTest.server().setSetting("postmanMustVerifyFace", 1);
        AppTest.server().addRider("13911000033", "secret1", "孙三");
        LoginActivity activity = login("13911000033");
        assertTrue(AppTest.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("认证不通过"), 5000));
        assertNull(shadowOf(activity).getNextStartedActivity());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void privacyAndServiceLinksShowTheServersTexts() {
        AppTest.server().setRichText("24", "隐私政策", "<p>g1a 隐私政策正文</p>");
        AppTest.server().setRichText("25", "服务协议", "<p>g1a 服务协议正文</p>");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.tv_privacy_agreement).performClick();
        assertTrue(shownText(activity).contains("g1a 隐私政策正文"));
        activity.findViewById(R.id.tv_agreement).performClick();
        assertTrue(shownText(activity).contains("g1a 服务协议正文"));
    }

    private static LoginActivity login(String username) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(AppTest.waitUntil(() -> ReflectionHelpers.<Boolean>getField(activity, "settingGetSuccess"), 5000));
        ((EditText) activity.findViewById(R.id.edit_username)).setText(username);
        ((EditText) activity.findViewById(R.id.edit_userpassword)).setText("secret1");
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    /** Opens the web page the screen started and returns the HTML it shows. */
    private static String shownText(LoginActivity activity) {
        assertTrue(AppTest.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        return shadowOf((WebView) web.findViewById(R.id.wv_ad)).getLastLoadDataWithBaseURL().data;
    }
}
