package com.eltalin.postman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.bdsh.postman.activity.OrderDetailActivity;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.fragment.IngOrderListFragmentV2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;


import riderserver.OrderRecords;
import riderserver.RiderServer;

/** Call the shop or the customer: the dial intent carries the right number. */
@RunWith(AppRunner.class)
public class OrderDetailActivityV2CallTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void riderCallsTheShopAndTheCustomerFromTheDetail() throws Exception {
        String no = grabbedOrder("13914000181", 1);
        OrderDetailActivityV2 detail = detail(no);
        // required delivery time: creation time plus the order's 45 minutes
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        assertEquals(45 * 60000L, f.parse(((TextView) detail.findViewById(R.id.tv_delivery_time)).getText().toString()).getTime()
                - f.parse(((TextView) detail.findViewById(R.id.tv_order_time)).getText().toString()).getTime());
        detail.findViewById(R.id.img_tel).performClick();
        assertDial(detail, "tel:0571-0181");
        detail.findViewById(R.id.tv_address_send_phone).performClick();
        assertDial(detail, "tel:13900000181");
    }

    @Test
    public void classicDetailDialsFromItsPhoneRows() {
        String no = grabbedOrder("13914000184", 1);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderNo", no).putExtra("type", "pick")).setup().get();
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(detail.getWindow().getDecorView(), "文新小区"), 5000));
        detail.findViewById(R.id.tv_address_send_phone).performClick();
        assertDial(detail, "tel:13900000184");
        detail.findViewById(R.id.tv_address_user_phone).performClick();
        assertDial(detail, "tel:0571-0184");
    }

    @Test
    public void inProgressRowAsksWhomToCall() {
        String no = grabbedOrder("13914000183", 1);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IngOrderListFragmentV2 list = new IngOrderListFragmentV2();
        Bundle args = new Bundle();
        args.putString(IngOrderListFragmentV2.EXTRA_CODE.S_POSTING, IngOrderListFragmentV2.EXTRA_CODE_VALUE.PICKED_UP);
        list.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        assertTrue(AppTest.waitUntil(() -> row(host, no) != null, 8000));
        View row = row(host, no);
        row.findViewById(R.id.tv_user_phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_calluser).performClick();
        assertDial(host, "tel:13900000183");
        row.findViewById(R.id.tv_shop_phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_callshop).performClick();
        assertDial(host, "tel:0571-0183");
    }

    /**
     * The next started screen is the dialer with that number (permission screens are skipped). The looper
     * then runs once, as between a rider's taps, so ButterKnife's click debounce lets the next tap through.
     */
    private static void assertDial(Activity from, String uri) {
        AppTest.settle(100);
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && !Intent.ACTION_DIAL.equals(next.getAction())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        assertTrue("no dial intent", next != null);
        assertEquals(uri, next.getData().toString());
    }

    /** The row of the order in the list with id lv_order, or null. */
    private static View row(Activity screen, String orderNo) {
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lv_order)).getRefreshableView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTest.shows(list.getChildAt(i), orderNo)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static OrderDetailActivityV2 detail(String no) {
        OrderDetailActivityV2 detail = Robolectric.buildActivity(OrderDetailActivityV2.class,
                new Intent().putExtra("orderNo", no).putExtra("type", "pick")).setup().get();
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(detail.getWindow().getDecorView(), no), 5000));
        return detail;
    }

    /** A logged-in rider's order of type 1 (shop) or 2 (errand), taken; phones end in the rider's last digits. */
    private static String grabbedOrder(String rider, int type) {
        AppTest.server().addRider(rider, "secret1", "G2B骑手" + rider.substring(9));
        AppTest.login(rider, "secret1");
        String tail = rider.substring(7);
        String no = AppTest.server().addOrder(RiderServer.order().orderType(type)
                .shop("G2B电话店" + rider, "文一路4号", "0571-" + tail, 30.0, 120.0)
                .buyer("陈十三", "1390000" + tail, "文新小区", 30.01, 120.01).goods("米线", 1, 11.0).deliveryPrice(4.0));
        OrderRecords.take(AppTest.server(), no, rider, 0);
        return no;
    }
}
