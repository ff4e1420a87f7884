package com.eltalin.postman.activity.zb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.LoginActivityV2;
import com.eltalin.postman.activity.MainActivityV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import riderserver.RiderServer;

/** Crowd-sourcing (ZB) registration from the login screen. */
@RunWith(AppRunner.class)
public class KPRegisterZBActivityTest {

    private static final String PROVINCE = "众包省G1B";

    private final RiderServer server = AppTest.server();

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
        server.addWorkArea(PROVINCE, "众包市G1B", "众包区G1B");
    }

    @Test
    public void crowdRiderRegistersInAWorkAreaAndLogsInWithTheDefaultPassword() {
        String phone = "13912000021";
        LoginActivityV2 login = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        login.findViewById(R.id.tv_registerZB).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(KPRegisterZBActivity.class.getName(), intent.getComponent().getClassName());
        KPRegisterZBActivity screen = Robolectric.buildActivity(KPRegisterZBActivity.class, intent).setup().get();

        pickArea(screen);
        TextView area = screen.findViewById(R.id.kp_activity_registerzb_tv_area);
        assertEquals(PROVINCE + " 众包市G1B 众包区G1B", area.getText().toString());
        fill(screen, phone, "李众包", "110105199001011234");
        screen.findViewById(R.id.kp_activity_registerzb_tv_getsmscode).performClick();
        assertTrue(AppTest.waitUntil(() -> server.lastSmsCode(phone) != null, 5000));
        ((EditText) screen.findViewById(R.id.kp_activity_registerzb_et_smscode)).setText(server.lastSmsCode(phone));
        ((CheckBox) screen.findViewById(R.id.cb_agree)).setChecked(true);
        assertTrue(screen.findViewById(R.id.kp_activity_registerzb_tv_register).isEnabled());
        screen.findViewById(R.id.kp_activity_registerzb_tv_register).performClick();

        assertTrue(AppTest.waitUntil(screen::isFinishing, 5000));
        AppTest.assertToast("注册成功");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("注册成功！默认密码为手机号码后6位", shadowOf(dialog).getMessage().toString());
        assertEquals("3", server.riderField(phone, "postmanType"));
        assertEquals("众包市G1B", server.riderField(phone, "city"));
        assertEquals(MainActivityV2.class.getName(), AppTest.login(phone, "000021").getComponent().getClassName());
    }

    @Test
    public void crowdRegistrationRefusesATakenPhone() {
        String taken = "13912000023";
        server.addRider(taken, "secret23", "已注册", 1);
        KPRegisterZBActivity screen = Robolectric.buildActivity(KPRegisterZBActivity.class).setup().get();
        pickArea(screen);
        fill(screen, taken, "王众包", "110105199001015678");
        ((EditText) screen.findViewById(R.id.kp_activity_registerzb_et_smscode)).setText("123456");
        ((CheckBox) screen.findViewById(R.id.cb_agree)).setChecked(true);
        screen.findViewById(R.id.kp_activity_registerzb_tv_register).performClick();
        assertTrue(AppTest.waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(screen.isFinishing());
        assertEquals("1", server.riderField(taken, "postmanType"));
    }

    /** Opens the region picker once the server's work areas are in, turns to this test's province, confirms. */
    private static void pickArea(KPRegisterZBActivity screen) {
        View area = screen.findViewById(R.id.kp_activity_registerzb_tv_area);
        assertTrue(AppTest.waitUntil(() -> {
            area.performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        }, 5000));
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker provinces = (NumberPicker) find(picker.getWindow().getDecorView(), NumberPicker.class, null);
        provinces.setValue(Arrays.asList(provinces.getDisplayedValues()).indexOf(PROVINCE));
        find(picker.getWindow().getDecorView(), TextView.class, screen.getString(android.R.string.ok)).performClick();
    }

    private static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void fill(KPRegisterZBActivity screen, String phone, String name, String idCard) {
        ((EditText) screen.findViewById(R.id.kp_activity_registerzb_et_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.kp_activity_registerzb_et_name)).setText(name);
        ((EditText) screen.findViewById(R.id.kp_activity_registerzb_et_idnumber)).setText(idCard);
    }
}
