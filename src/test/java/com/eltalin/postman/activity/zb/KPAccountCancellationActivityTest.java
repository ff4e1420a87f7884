package com.eltalin.postman.activity.zb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.LoginActivityV2;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import riderserver.RiderServer;

/** The crowd-sourcing rider's three-step account cancellation, from settings. */
@RunWith(AppRunner.class)
public class KPAccountCancellationActivityTest {

    private final RiderServer server = AppTest.server();

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void crowdRiderCancelsTheAccountAndLandsOnLogin() {
        String phone = "13912000031";
        server.addRider(phone, "secret31", "赵注销", 3);
        server.setRiderIdCard(phone, "11010519900101301X");
        AppTest.login(phone, "secret31");
        KPSettingActivity settings = Robolectric.buildActivity(KPSettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_other).performClick();
        KPOtherSettingActivity other = Robolectric.buildActivity(KPOtherSettingActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        other.findViewById(R.id.ll_writeOff).performClick();
        KPAccountCancellationActivity wizard = Robolectric.buildActivity(KPAccountCancellationActivity.class,
                shadowOf(other).getNextStartedActivity()).setup().get();

        assertEquals(View.GONE, wizard.findViewById(R.id.ll_twoTrip).getVisibility());
        wizard.findViewById(R.id.tv_oneTripNext).performClick();
        assertEquals(View.VISIBLE, wizard.findViewById(R.id.ll_twoTrip).getVisibility());
        ((EditText) wizard.findViewById(R.id.tv_name)).setText("赵注销");
        ((EditText) wizard.findViewById(R.id.tv_idnumber)).setText("11010519900101301X");
        assertTrue(wizard.findViewById(R.id.tv_twoTripNext).isEnabled());
        wizard.findViewById(R.id.tv_twoTripNext).performClick();
        wizard.findViewById(R.id.tv_submit).performClick();

        assertTrue(AppTest.waitUntil(wizard::isFinishing, 5000));
        AppTest.assertToast("注销成功");
        assertEquals("", SharePreferenceMethodUtils.getShareAccessToken());
        Intent next = shadowOf(wizard).getNextStartedActivity();
        assertEquals(LoginActivityV2.class.getName(), next.getComponent().getClassName());
        assertNull(server.riderField(phone, "password"));
    }

    @Test
    public void cancellationNeedsAValidIdAndTheRidersOwnIdentity() {
        String phone = "13912000032";
        server.addRider(phone, "secret32", "钱注销", 3);
        server.setRiderIdCard(phone, "110105199001013024");
        AppTest.login(phone, "secret32");
        KPAccountCancellationActivity wizard = Robolectric.buildActivity(KPAccountCancellationActivity.class).setup().get();
        wizard.findViewById(R.id.tv_oneTripNext).performClick();
        EditText name = wizard.findViewById(R.id.tv_name);
        EditText id = wizard.findViewById(R.id.tv_idnumber);
        name.setText("钱注销");
        id.setText("12345");
        assertFalse(wizard.findViewById(R.id.tv_twoTripNext).isEnabled());
        wizard.findViewById(R.id.tv_submit).performClick();
        AppTest.assertToast("请输入正确的身份证号");

        id.setText("110105199001019999");
        wizard.findViewById(R.id.tv_twoTripNext).performClick();
        wizard.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppTest.waitUntil(() -> "姓名或身份证号不正确".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(wizard.isFinishing());
        assertEquals("secret32", server.riderField(phone, "password"));
    }
}
