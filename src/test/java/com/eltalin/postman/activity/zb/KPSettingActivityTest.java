package com.eltalin.postman.activity.zb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.eltalin.bdsh.postman.activity.me.AboutActivity;
import com.eltalin.bdsh.postman.start.RegisterActivity;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.LoginActivityV2;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import riderserver.OrderRecords;
import riderserver.RiderServer;

/** Settings: the rows' screens, the emergency contact, the work area, and logging out. */
@RunWith(AppRunner.class)
public class KPSettingActivityTest {

    private final RiderServer server = AppTest.server();

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void rowsOpenTheirScreensAndLogoutEndsTheSession() {
        KPSettingActivity settings = open(rider("13917000101"), KPSettingActivity.class);
        assertOpens(settings, R.id.ll_jinji, KPUrgencyActivity.class);
        assertOpens(settings, R.id.ll_other, KPOtherSettingActivity.class);
        assertEquals("edit", assertOpens(settings, R.id.ll_changepsw, RegisterActivity.class).getStringExtra("type"));
        assertEquals("7", assertOpens(settings, R.id.ll_zbUserXieyi, KPXieyiActivity.class).getStringExtra("type"));
        assertTrue(AppTest.waitUntil(() -> assertOpens(settings, R.id.ll_aboutUs, AboutActivity.class).hasExtra("appData"), 5000));

        settings.findViewById(R.id.tv_logout).performClick();
        assertEquals(LoginActivityV2.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SharePreferenceMethodUtils.getShareAccessToken());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theEmergencyContactIsSavedAndLoaded() {
        KPUrgencyActivity urgency = open(rider("13917000102"), KPUrgencyActivity.class);
        urgency.findViewById(R.id.tv_save).performClick();
        assertTrue(AppTest.waitUntil(() -> "请输入联系人".equals(ShadowToast.getTextOfLatestToast()), 5000));
        ((EditText) urgency.findViewById(R.id.et_urgencyName)).setText("g5王阿姨");
        ((EditText) urgency.findViewById(R.id.et_phone)).setText("13917000199");
        urgency.findViewById(R.id.tv_save).performClick();
        assertTrue(AppTest.waitUntil(urgency::isFinishing, 5000));
        AppTest.assertToast("修改成功");

        KPUrgencyActivity again = Robolectric.buildActivity(KPUrgencyActivity.class).setup().get();
        assertTrue(AppTest.waitUntil(() -> "g5王阿姨".equals(text(again, R.id.et_urgencyName)), 5000));
        assertEquals("13917000199", text(again, R.id.et_phone));
    }

    @Test
    public void theWorkAreaIsSetAndAnAreaWithOtherFeesIsRefused() {
        server.addWorkArea("g5甲省", "g5甲市", "g5甲区");
        server.addWorkArea("g5乙省", "g5乙市", "g5乙区");
        KPOtherSettingActivity other = open(rider("13917000103"), KPOtherSettingActivity.class);
        AppTest.settle(500);
        chooseArea(other, "g5甲省");
        assertTrue(AppTest.waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000));

        chooseArea(other, "g5乙省");
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "该区域有另外的配送费计算方式"), 5000));
    }

    @Test
    public void aRiderWithADeliveryUnderwayCannotChangeTheArea() {
        server.addWorkArea("g5丙省", "g5丙市", "g5丙区");
        String phone = rider("13917000104");
        String no = server.addOrder(RiderServer.order().shop("g5区域店", "凤起路5号", "0571-5000", 30.0, 120.0)
                .buyer("周九", "13900005555", "东山小区", 30.01, 120.01).goods("汤", 1, 7.0).deliveryPrice(3.0));
        OrderRecords.take(server, no, phone, 0);
        KPOtherSettingActivity other = open(phone, KPOtherSettingActivity.class);
        AppTest.settle(500);
        other.findViewById(R.id.ll_changeArea).performClick();
        AppTest.settle(1000);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Opens the area picker, turns the province wheel to the province and confirms. */
    private static void chooseArea(KPOtherSettingActivity screen, String province) {
        screen.findViewById(R.id.ll_changeArea).performClick();
        assertTrue(AppTest.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker provinces = firstWheel(picker);
        provinces.setValue(Arrays.asList(provinces.getDisplayedValues()).indexOf(province));
        click(picker, "OK");
    }

    private static NumberPicker firstWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = firstWheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), label);
            }
        }
    }

    private String rider(String phone) {
        server.addRider(phone, "secret1", "众包" + phone.substring(9), 3);
        return phone;
    }

    private static <T extends Activity> T open(String phone, Class<T> screen) {
        AppTest.login(phone, "secret1");
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static Intent assertOpens(Activity from, int row, Class<?> screen) {
        from.findViewById(row).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
