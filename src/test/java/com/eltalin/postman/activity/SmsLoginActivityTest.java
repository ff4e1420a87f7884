package com.eltalin.postman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The separate SMS login screen (no caller in the app; started directly). */
@RunWith(AppRunner.class)
public class SmsLoginActivityTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void smsCodeLoginOpensMainScreen() {
        AppTest.server().addRider("13911000011", "secret1", "李一");
        SmsLoginActivity activity = Robolectric.buildActivity(SmsLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_username)).setText("13911000011");
        activity.findViewById(R.id.txt_code).performClick();
        assertTrue(AppTest.waitUntil(() -> ((TextView) activity.findViewById(R.id.txt_code)).getText().toString().contains("60"), 5000));
        ((EditText) activity.findViewById(R.id.edit_code)).setText(AppTest.server().lastSmsCode("13911000011"));
        activity.findViewById(R.id.btn_login).performClick();
        assertTrue(AppTest.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000));
        assertEquals(MainActivityV2.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownPhoneGetsNoCode() {
        SmsLoginActivity activity = Robolectric.buildActivity(SmsLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_username)).setText("13911000012");
        activity.findViewById(R.id.txt_code).performClick();
        assertTrue(AppTest.waitUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(AppTest.server().lastSmsCode("13911000012"));
        assertEquals(activity.getString(R.string.Get_verification_code),
                ((TextView) activity.findViewById(R.id.txt_code)).getText().toString());
    }
}
