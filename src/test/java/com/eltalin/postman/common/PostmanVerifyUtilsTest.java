package com.eltalin.postman.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.security.rp.RPSDK;
import com.eltalin.bdsh.webview.WebViewActivity;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.LoginActivityV2;
import com.eltalin.postman.activity.MainActivityV2;
import com.eltalin.postman.activity.SmsLoginActivity;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The verification gate after login (checkVerify), as SmsLoginActivity runs it, with the server
 * settings postmanMustVerify / postmanMustVerifyFace turned on.
 */
@RunWith(AppRunner.class)
public class PostmanVerifyUtilsTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @After
    public void tearDown() {
        AppTest.server().setSetting("postmanMustVerify", 0);
        AppTest.server().setSetting("postmanMustVerifyFace", 0);
        RPSDK.setAuditForTest(null);
    }

    @Test
    public void pendingVerificationKeepsRiderOut() {
        AppTest.server().addRider("13911000021", "secret1", "赵一");
        AppTest.server().setVerifyPending("13911000021");
        SmsLoginActivity activity = smsLogin("13911000021", "postmanMustVerify");
        assertTrue(AppTest.waitUntil(() -> "您的资料正在审核，请耐心等待！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("", SharePreferenceMethodUtils.getShareAccessToken());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void passedVerificationLetsRiderIn() {
        AppTest.server().addRider("13911000022", "secret1", "赵二");
        AppTest.server().setVerified("13911000022", true, "");
        SmsLoginActivity activity = smsLogin("13911000022", "postmanMustVerify");
        assertTrue(AppTest.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000));
        assertEquals(MainActivityV2.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unverifiedRiderIsSentToTheVerificationPage() {
        AppTest.server().addRider("13911000023", "secret1", "赵三");
        SmsLoginActivity activity = smsLogin("13911000023", "postmanMustVerify");
        assertTrue(AppTest.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("/h5/postmanVerify/index.html?token="));
        assertEquals("", SharePreferenceMethodUtils.getShareAccessToken());
    }

    @Test
    public void faceCheckNotPassedKeepsRiderOut() {
        AppTest.server().addRider("13911000024", "secret1", "赵四");
        SmsLoginActivity activity = smsLogin("13911000024", "postmanMustVerifyFace");
        assertTrue(AppTest.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("认证不通过"), 5000));
        assertEquals("", SharePreferenceMethodUtils.getShareAccessToken());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // the face SDK passes, but the server's record of the check does not
        RPSDK.setAuditForTest(RPSDK.AUDIT.AUDIT_PASS);
        SmsLoginActivity again = smsLogin("13911000024", "postmanMustVerifyFace");
        assertTrue(AppTest.waitUntil(() -> "实名认证失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void faceVerifiedRiderGetsIn() {
        AppTest.server().addRider("13911000025", "secret1", "赵五");
        AppTest.server().setFaceVerified("13911000025", true);
        SmsLoginActivity activity = smsLogin("13911000025", "postmanMustVerifyFace");
        assertTrue(AppTest.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000));
        assertEquals(MainActivityV2.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Turns the setting on, opens the app (the launcher fetches the settings), then logs in on the
     * SMS screen with the code the server sent.
     */
    private static SmsLoginActivity smsLogin(String phone, String setting) {
        AppTest.server().setSetting(setting, 1);
        Robolectric.buildActivity(LoginActivityV2.class).setup();
        assertTrue(AppTest.waitUntil(() -> ("postmanMustVerify".equals(setting)
                ? SharePreferenceMethodUtils.getPostManMustVerify()
                : SharePreferenceMethodUtils.getPostManMustVerifyFace()) == 1, 5000));
        SmsLoginActivity activity = Robolectric.buildActivity(SmsLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_username)).setText(phone);
        activity.findViewById(R.id.txt_code).performClick();
        assertTrue(AppTest.waitUntil(() -> AppTest.server().lastSmsCode(phone) != null, 5000));
        ((EditText) activity.findViewById(R.id.edit_code)).setText(AppTest.server().lastSmsCode(phone));
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }
}
