package com.eltalin.bdsh.postman.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.eltalin.bdsh.postman.activity.me.MeActivity;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.LoginActivityV2;
import com.eltalin.postman.activity.MainActivityV2;
import com.eltalin.postman.activity.zb.KPSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import riderserver.RiderServer;

/** RegisterActivity's five flows: register, find, edit, withdrawal and Logout. */
@RunWith(AppRunner.class)
public class RegisterActivityTest {

    private final RiderServer server = AppTest.server();

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void newRiderRegistersFromTheLoginScreenAndLogsIn() {
        String phone = "13912000001";
        LoginActivityV2 login = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        AppTest.settle(1000);
        View register = login.findViewById(R.id.tv_main_right);
        assertEquals(View.VISIBLE, register.getVisibility());
        register.performClick();
        RegisterActivity screen = next(login, "register");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_agreement_reg).getVisibility());

        requestCode(screen, phone);
        ((CheckBox) screen.findViewById(R.id.cb_agree)).setChecked(true);
        submit(screen, server.lastSmsCode(phone), "newpass1");

        assertTrue(AppTest.waitUntil(screen::isFinishing, 5000));
        AppTest.assertToast(screen.getString(R.string.register_success));
        assertEquals("newpass1", server.riderField(phone, "password"));
        assertEquals(MainActivityV2.class.getName(), AppTest.login(phone, "newpass1").getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        String phone = "13912000002";
        server.addRider(phone, "oldpass2", "找回密码");
        LoginActivityV2 login = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        login.findViewById(R.id.btn_password).performClick();
        RegisterActivity screen = next(login, "find");
        assertFalse(screen.findViewById(R.id.tv_agreement).isShown());

        requestCode(screen, phone);
        submit(screen, server.lastSmsCode(phone), "newpass2");

        assertTrue(AppTest.waitUntil(screen::isFinishing, 5000));
        AppTest.assertToast(screen.getString(R.string.Modify_success));
        assertLoginRefused(phone, "oldpass2");
        assertEquals(MainActivityV2.class.getName(), AppTest.login(phone, "newpass2").getComponent().getClassName());
    }

    @Test
    public void loggedInRiderChangesTheLoginPasswordFromSettings() {
        String phone = "13912000003";
        server.addRider(phone, "oldpass3", "改密码");
        AppTest.login(phone, "oldpass3");
        KPSettingActivity settings = Robolectric.buildActivity(KPSettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_changepsw).performClick();
        RegisterActivity screen = next(settings, "edit");
        EditText username = screen.findViewById(R.id.edit_username);
        assertEquals(phone, username.getText().toString());
        assertFalse(username.isEnabled());

        requestCode(screen, phone);
        submit(screen, server.lastSmsCode(phone), "newpass3");

        assertTrue(AppTest.waitUntil(screen::isFinishing, 5000));
        AppTest.assertToast(screen.getString(R.string.Modify_success));
        assertEquals("newpass3", server.riderField(phone, "password"));
    }

    @Test
    public void loggedInRiderSetsTheWithdrawalPassword() {
        String phone = "13912000004";
        server.addRider(phone, "secret4", "提现密码");
        AppTest.login(phone, "secret4");
        Intent intent = new Intent().putExtra("type", "withdrawal");
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        assertEquals(phone, ((EditText) screen.findViewById(R.id.edit_username)).getText().toString());

        requestCode(screen, phone);
        submit(screen, server.lastSmsCode(phone), "246810");

        assertTrue(AppTest.waitUntil(screen::isFinishing, 5000));
        AppTest.assertToast(screen.getString(R.string.Modify_success));
        assertEquals("246810", server.riderField(phone, "payPassword"));
        assertEquals("secret4", server.riderField(phone, "password"));
    }

    @Test
    public void riderCancelsTheAccountFromTheProfile() {
        String phone = "13912000005";
        server.addRider(phone, "secret5", "注销");
        AppTest.login(phone, "secret5");
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        me.findViewById(R.id.ll_Logout).performClick();
        RegisterActivity screen = next(me, "Logout");
        assertEquals(View.GONE, screen.findViewById(R.id.edit_userpassword).getVisibility());

        requestCode(screen, phone);
        ((EditText) screen.findViewById(R.id.edit_code)).setText(server.lastSmsCode(phone));
        screen.findViewById(R.id.btn_login).performClick();

        assertTrue(AppTest.waitUntil(screen::isFinishing, 5000));
        AppTest.assertToast(screen.getString(R.string.Set_up_success));
        assertNull(server.riderField(phone, "password"));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        String phone = "13912000006";
        RegisterActivity register = open("register");
        requestCode(register, phone);
        String code = server.lastSmsCode(phone);
        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(true);
        submit(register, code.equals("000000") ? "111111" : "000000", "newpass6");
        assertTrue(AppTest.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(register.isFinishing());
        assertNull(server.riderField(phone, "password"));
    }

    @Test
    public void registrationIsRefusedForATakenPhoneOrWithoutTheAgreement() {
        String taken = "13912000008";
        server.addRider(taken, "secret8", "已注册");
        RegisterActivity screen = open("register");
        ((EditText) screen.findViewById(R.id.edit_username)).setText(taken);
        screen.findViewById(R.id.txt_code).performClick();
        assertTrue(AppTest.waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(server.lastSmsCode(taken));
        assertEquals(screen.getString(R.string.Get_verification_code),
                ((TextView) screen.findViewById(R.id.txt_code)).getText().toString());
        assertEquals("secret8", server.riderField(taken, "password"));

        String phone = "13912000009";
        requestCode(screen, phone);
        submit(screen, server.lastSmsCode(phone), "newpass9");
        AppTest.settle(500);
        AppTest.assertToast(screen.getString(R.string.Please_Agree) + screen.getString(R.string.Service_agreement));
        assertFalse(screen.isFinishing());
        assertNull(server.riderField(phone, "password"));
    }

    private static RegisterActivity open(String type) {
        Intent intent = new Intent().putExtra("type", type);
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    private static RegisterActivity next(Activity from, String type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getStringExtra("type"));
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    /** Types the phone, taps "get code" and waits for the countdown the server's answer starts. */
    private static void requestCode(RegisterActivity screen, String phone) {
        EditText username = screen.findViewById(R.id.edit_username);
        if (username.isEnabled()) {
            username.setText(phone);
        }
        TextView label = screen.findViewById(R.id.txt_code);
        String idle = screen.getString(R.string.Get_verification_code);
        label.performClick();
        assertTrue(AppTest.waitUntil(() -> !idle.equals(label.getText().toString()), 5000));
    }

    private static void submit(RegisterActivity screen, String code, String password) {
        ((EditText) screen.findViewById(R.id.edit_code)).setText(code);
        ((EditText) screen.findViewById(R.id.edit_userpassword)).setText(password);
        screen.findViewById(R.id.btn_login).performClick();
    }

    private static void assertLoginRefused(String phone, String password) {
        LoginActivityV2 login = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_username)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_userpassword)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(AppTest.waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
