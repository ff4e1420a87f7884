package com.eltalin.postman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppRunner.class)
public class LoginActivityV2Test {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
        AppTest.server().addRider("13800000001", "secret1", "张三");
    }

    @Test
    public void passwordLoginOpensMainScreen() {
        LoginActivityV2 activity = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_username)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.edit_userpassword)).setText("secret1");
        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        ((Button) activity.findViewById(R.id.btn_login)).performClick();
        assertTrue(AppTest.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivityV2.class.getName(), next.getComponent().getClassName());
    }
}
