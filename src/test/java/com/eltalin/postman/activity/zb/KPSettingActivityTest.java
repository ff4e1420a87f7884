package com.eltalin.postman.activity.zb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.LoginActivityV2;
import com.eltalin.postman.activity.MainActivityV2;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Logging out from the crowd rider's settings screen. */
@RunWith(AppRunner.class)
public class KPSettingActivityTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void logoutClearsTheTokenClosesMainAndOpensLogin() {
        AppTest.server().addRider("13911000051", "secret1", "周一", 3);
        AppTest.login("13911000051", "secret1");
        MainActivityV2 main = Robolectric.buildActivity(MainActivityV2.class).setup().get();
        AppTest.settle(1500);
        main.findViewById(R.id.rb_mine).performClick();
        AppTest.settle(500);
        View gear = main.getWindow().getDecorView().findViewById(R.id.img_setting);
        gear.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(KPSettingActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(SharePreferenceMethodUtils.getShareAccessToken().length() > 0);

        KPSettingActivity settings = Robolectric.buildActivity(KPSettingActivity.class, open).setup().get();
        settings.findViewById(R.id.tv_logout).performClick();
        assertEquals("", SharePreferenceMethodUtils.getShareAccessToken());
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivityV2.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
