package com.eltalin.postman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The launcher's error path and its in-page SMS code login. */
@RunWith(AppRunner.class)
public class LoginActivityV2AccountTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndStays() {
        AppTest.server().addRider("13911000001", "secret1", "王一");
        LoginActivityV2 activity = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_username)).setText("13911000001");
        ((EditText) activity.findViewById(R.id.edit_userpassword)).setText("wrong");
        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        activity.findViewById(R.id.btn_login).performClick();
        assertTrue(AppTest.waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void smsCodeLoginOpensMainScreen() {
        AppTest.server().addRider("13911000002", "secret1", "王二");
        LoginActivityV2 activity = smsMode("13911000002");
        activity.findViewById(R.id.tv_getsmscode).performClick();
        assertTrue(AppTest.waitUntil(() -> AppTest.server().lastSmsCode("13911000002") != null, 5000));
        String code = AppTest.server().lastSmsCode("13911000002");
        ((EditText) activity.findViewById(R.id.edit_smsCode)).setText(code);
        activity.findViewById(R.id.btn_login).performClick();
        assertTrue(AppTest.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000));
        assertEquals(MainActivityV2.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smsCodeLoginRejectsAnUnknownPhone() {
        LoginActivityV2 unknown = smsMode("13911000004");
        unknown.findViewById(R.id.tv_getsmscode).performClick();
        assertTrue(AppTest.waitUntil(() -> AppTest.server().lastSmsCode("13911000004") != null, 5000));
        ((EditText) unknown.findViewById(R.id.edit_smsCode)).setText(AppTest.server().lastSmsCode("13911000004"));
        unknown.findViewById(R.id.btn_login).performClick();
        assertTrue(AppTest.waitUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(shadowOf(unknown).getNextStartedActivity());
    }

    /** The launcher switched to "验证码登录" with the phone typed and the agreement ticked. */
    private static LoginActivityV2 smsMode(String phone) {
        LoginActivityV2 activity = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        activity.findViewById(R.id.tv_smslogin).performClick();
        ((EditText) activity.findViewById(R.id.edit_username)).setText(phone);
        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        return activity;
    }
}
