package com.eltalin.bdsh.postman.activity.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.eltalin.bdsh.postman.activity.me.OrderSettingActivity;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class WorkSettingsActivityTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void riderTurnsOnTheDeliveryReminderTwentyMinutesAhead() {
        String phone = "13916000501";
        AppTest.server().addRider(phone, "secret1", "G4提醒");
        AppTest.login(phone, "secret1");
        OrderSettingActivity settings = Robolectric.buildActivity(OrderSettingActivity.class).setup().get();
        TextView remind = settings.findViewById(R.id.tv_remind);
        assertTrue(AppTest.waitUntil(() -> "10分钟".equals(remind.getText().toString()), 5000));
        assertFalse(((ToggleButton) settings.findViewById(R.id.toggle_status)).isChecked());

        settings.findViewById(R.id.toggle_status).performClick();
        settings.findViewById(R.id.ll_remind).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        View wheel = picker.findViewById(R.id.wheel_data);
        float step = 40 * wheel.getResources().getDisplayMetrics().density;
        AppTest.drag(wheel, 300, 300 - 2 * step);
        AppTest.settle(100);
        picker.findViewById(R.id.tv_confirm).performClick();
        AppTest.settle(100);
        assertEquals("20分钟", remind.getText().toString());
        settings.findViewById(R.id.btn_do).performClick();
        assertTrue(AppTest.waitUntil(() -> RuntimeEnvironment.getApplication().getString(R.string.Modify_success)
                .equals(ShadowToast.getTextOfLatestToast()), 5000));

        OrderSettingActivity again = Robolectric.buildActivity(OrderSettingActivity.class).setup().get();
        assertTrue(AppTest.waitUntil(() -> "20分钟".equals(((TextView) again.findViewById(R.id.tv_remind)).getText().toString()), 5000));
        assertTrue(((ToggleButton) again.findViewById(R.id.toggle_status)).isChecked());
    }
}
