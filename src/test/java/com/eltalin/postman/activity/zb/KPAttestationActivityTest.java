package com.eltalin.postman.activity.zb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.eltalin.bdsh.webview.WebViewActivity;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.StudyCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import riderserver.RiderServer;

/** The certification checklist: unmet items link to their screens, met items leave the list. */
@RunWith(AppRunner.class)
public class KPAttestationActivityTest {

    private final RiderServer server = AppTest.server();

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
        server.setGuaranteeRequired(100);
    }

    @After
    public void tearDown() {
        server.setGuaranteeRequired(0);
    }

    @Test
    public void eachUnmetItemOpensItsScreen() {
        KPAttestationActivity screen = open(rider("13917000011"));
        assertTrue(AppTest.waitUntil(() -> "未上传".equals(text(screen, R.id.tv_shangchuan)), 5000));
        assertOpens(screen, R.id.tv_renzheng, KPUploadIdCardActivityV2.class);
        assertOpens(screen, R.id.tv_peixun, StudyCenterActivity.class);
        assertOpens(screen, R.id.tv_jiaona, KPMarginActivity.class);
        assertOpens(screen, R.id.tv_shangchuan, KPUploadHealthActivity.class);
        assertOpens(screen, R.id.tv_goumai, WebViewActivity.class);
    }

    @Test
    public void metItemsLeaveTheList() {
        String phone = rider("13917000012");
        server.setVerified(phone, true, null);
        server.setDepositPaid(phone, 100);
        server.setStorePurchased(phone, true);
        server.reviewHealthCard(phone, true);
        KPAttestationActivity screen = open(phone);
        assertTrue(AppTest.waitUntil(() -> screen.findViewById(R.id.ll_health).getVisibility() == View.GONE, 5000));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_realRenzheng).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_baozhengjin).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_shop).getVisibility());
        assertFalse(screen.findViewById(R.id.tv_renzheng).isShown());
        assertFalse(screen.findViewById(R.id.tv_jiaona).isShown());
    }

    private String rider(String phone) {
        server.addRider(phone, "secret1", "众包" + phone.substring(9), 3);
        return phone;
    }

    private KPAttestationActivity open(String phone) {
        AppTest.login(phone, "secret1");
        return Robolectric.buildActivity(KPAttestationActivity.class).setup().get();
    }

    private static void assertOpens(KPAttestationActivity screen, int button, Class<?> target) {
        screen.findViewById(button).performClick();
        assertEquals(target.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(KPAttestationActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
