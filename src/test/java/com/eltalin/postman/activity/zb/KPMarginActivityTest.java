package com.eltalin.postman.activity.zb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import riderserver.RiderServer;

/** The deposit (guarantee): what is owed, paying (never completes here) and asking for a refund. */
@RunWith(AppRunner.class)
public class KPMarginActivityTest {

    private final RiderServer server = AppTest.server();

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
        server.setGuaranteeRequired(200);
    }

    @After
    public void tearDown() {
        server.setGuaranteeRequired(0);
    }

    @Test
    public void theOwedDepositPaidByWeChatOrAlipayStaysUnpaid() {
        KPMarginActivity margin = open(rider("13917000051"));
        assertTrue(AppTest.waitUntil(() -> "还需充值200.0元".equals(text(margin, R.id.tv_recharge)), 5000));
        margin.findViewById(R.id.tv_backMoney).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        margin.findViewById(R.id.tv_recharge).performClick();
        Intent next = shadowOf(margin).getNextStartedActivity();
        KPPayActivity pay = Robolectric.buildActivity(KPPayActivity.class, next).setup().get();
        assertEquals("200.0", text(pay, R.id.tv_money));
        CheckBox alipay = pay.findViewById(R.id.cb_alipay);
        CheckBox weixin = pay.findViewById(R.id.cb_weixin);
        assertTrue(alipay.isChecked());
        // a touch on the WeChat box reaches its row; the pay order goes to WeChat, which is absent
        // here: no error, nothing paid
        long t = System.currentTimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            ((View) weixin.getParent()).dispatchTouchEvent(MotionEvent.obtain(t, t, action, weixin.getLeft() + 5, weixin.getTop() + 5, 0));
        }
        assertTrue(AppTest.waitUntil(() -> weixin.isChecked() && !alipay.isChecked(), 2000));
        pay.findViewById(R.id.tv_pay).performClick();
        AppTest.settle(1000);
        assertNull(ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.ll_alipay).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        assertTrue(AppTest.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(pay.isFinishing());

        KPMarginActivity again = Robolectric.buildActivity(KPMarginActivity.class).setup().get();
        assertTrue(AppTest.waitUntil(() -> "还需充值200.0元".equals(text(again, R.id.tv_recharge)), 5000));
    }

    @Test
    public void aPaidDepositCanBeAskedBack() {
        String phone = rider("13917000052");
        server.setDepositPaid(phone, 200);
        KPMarginActivity margin = open(phone);
        assertTrue(AppTest.waitUntil(() -> "200.0".equals(text(margin, R.id.tv_currentMoney)), 5000));
        assertEquals(View.GONE, margin.findViewById(R.id.tv_recharge).getVisibility());

        margin.findViewById(R.id.tv_backMoney).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppTest.shows(dialog.getWindow().getDecorView(), "保证金预计在2个工作日内原路退回"));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppTest.waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(View.VISIBLE, margin.findViewById(R.id.tv_backMoneyTrip).getVisibility());

        KPMarginActivity again = Robolectric.buildActivity(KPMarginActivity.class).setup().get();
        assertTrue(AppTest.waitUntil(() -> again.findViewById(R.id.tv_backMoney).getVisibility() == View.GONE, 5000));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_backMoneyTrip).getVisibility());
    }

    private String rider(String phone) {
        server.addRider(phone, "secret1", "众包" + phone.substring(9), 3);
        return phone;
    }

    private static KPMarginActivity open(String phone) {
        AppTest.login(phone, "secret1");
        return Robolectric.buildActivity(KPMarginActivity.class).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
