package com.eltalin.postman.fragment.zb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.eltalin.bdsh.webview.WebViewActivity;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.MainActivityV2;
import com.eltalin.postman.activity.StudyCenterActivity;
import com.eltalin.postman.activity.zb.KPBalanceStatisticsActivity;
import com.eltalin.postman.activity.zb.KPBankActivity;
import com.eltalin.postman.activity.zb.KPInsuranceActivity;
import com.eltalin.postman.activity.zb.KPMarginActivity;
import com.eltalin.postman.activity.zb.KPSettingActivity;
import com.eltalin.postman.activity.zb.KPTicketActivity;
import com.eltalin.postman.activity.zb.KPUploadHealthActivity;
import com.eltalin.postman.activity.zb.KPUploadIdCardActivityV2;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import riderserver.RiderServer;

/** The crowd-sourcing rider's Mine tab: money, today's deliveries, certification tags, mall. */
@RunWith(AppRunner.class)
public class KBMineFragmentTest {

    private final RiderServer server = AppTest.server();
    private MainActivityV2 main;

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @After
    public void tearDown() {
        server.setGuaranteeRequired(0);
    }

    @Test
    public void dashboardShowsMoneyTodayAndCertificationTags() {
        String phone = "13917000001";
        server.addRider(phone, "secret1", "众包一号", 3);
        String no = server.addOrder("g5面馆一", "人民路1号", 30.0, 120.0, "幸福小区1栋", 30.01, 120.01, "面", 1, 18.0, 6.5);
        server.finishOrder(no, phone);
        server.addTicket(phone, no, 1, 2.0, "g5超时送达");
        server.setVerified(phone, true, null);
        server.reviewHealthCard(phone, true);

        View mine = openMine(phone);
        assertTrue(AppTest.waitUntil(() -> "¥6.5".equals(text(mine, R.id.tv_balance)), 5000));
        assertEquals("1", text(mine, R.id.tv_todayArrive));
        assertEquals("¥0.0", text(mine, R.id.tv_withdrawal));
        assertEquals("众包一号", text(mine, R.id.tv_name));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.v_ticketTrip).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_shenfen_status).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_baozhengjin_status).getVisibility());
        assertTrue(AppTest.waitUntil(() -> "已通过".equals(text(mine, R.id.tv_health_status)), 5000));
    }

    @Test
    public void tagsAndWithdrawingWaitForCertification() {
        String phone = "13917000002";
        server.setGuaranteeRequired(100);
        server.addRider(phone, "secret1", "众包二号", 3);
        server.reviewHealthCard(phone, false);

        View mine = openMine(phone);
        assertTrue(AppTest.waitUntil(() -> "已驳回".equals(text(mine, R.id.tv_health_status)), 5000));
        assertFalse(mine.findViewById(R.id.tv_health_status).isEnabled());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_shenfen_status).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_baozhengjin_status).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.v_ticketTrip).getVisibility());
        mine.findViewById(R.id.tv_withdraw).performClick();
        assertTrue(AppTest.waitUntil(() -> "请先上传身份证信息，完成实名认证".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void entriesOpenTheirScreensAndTheMallPageCarriesTheToken() throws Exception {
        server.setVerified(newRider("13917000003"), true, null);
        View mine = openMine("13917000003");
        mine.findViewById(R.id.tv_withdraw).performClick();
        assertTrue(AppTest.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 5000));
        assertEquals(KPBankActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertOpens(mine, R.id.ll_idcard, KPUploadIdCardActivityV2.class);
        assertOpens(mine, R.id.ll_health, KPUploadHealthActivity.class);
        assertOpens(mine, R.id.ll_margin, KPMarginActivity.class);
        assertOpens(mine, R.id.ll_balanceStatistics, KPBalanceStatisticsActivity.class);
        assertOpens(mine, R.id.ll_ticket, KPTicketActivity.class);
        assertOpens(mine, R.id.ll_insurance, KPInsuranceActivity.class);
        assertOpens(mine, R.id.ll_peixun, StudyCenterActivity.class);
        assertOpens(mine, R.id.img_setting, KPSettingActivity.class);

        Intent shop = assertOpens(mine, R.id.ll_shop, WebViewActivity.class);
        String token = SharePreferenceMethodUtils.getShareAccessToken();
        assertFalse(token.isEmpty());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shop).setup().get();
        WebView web = page.findViewById(R.id.wv_ad);
        assertEquals("file:///android_asset/zbPostmanMall/index.html#/?token=" + token,
                shadowOf(web).getLastLoadedUrl());
        AppTest.assertAsset(shadowOf(web).getLastLoadedUrl());
    }

    private Intent assertOpens(View mine, int entry, Class<?> screen) {
        mine.findViewById(entry).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private String newRider(String phone) {
        server.addRider(phone, "secret1", "众包" + phone.substring(9), 3);
        return phone;
    }

    private View openMine(String phone) {
        AppTest.login(phone, "secret1");
        main = Robolectric.buildActivity(MainActivityV2.class).setup().get();
        AppTest.settle(1500);
        main.findViewById(R.id.rb_mine).performClick();
        shadowOf(main).clearNextStartedActivities();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof KBMineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("the Mine tab is not KBMineFragment");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
