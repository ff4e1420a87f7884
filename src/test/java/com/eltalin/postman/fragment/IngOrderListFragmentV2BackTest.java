package com.eltalin.postman.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.common.SysSettingUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import riderserver.OrderRecords;
import riderserver.RiderServer;

/** Return an order to the shop ("在途归商") from the "to pick up" list. */
@RunWith(AppRunner.class)
public class IngOrderListFragmentV2BackTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void riderReturnsAnOrderAndItIsBackInTheHall() {
        String no = grabbedOrder("13914000121", "G2B退单店121");
        FragmentActivity list = pickUpList();
        assertTrue(AppTest.waitUntil(() -> backButton(list.getWindow().getDecorView(), no) != null, 8000));
        backButton(list.getWindow().getDecorView(), no).performClick();
        assertTrue(AppTest.waitUntil(() -> "退回成功！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(5, AppTest.server().orderStatus(no));
        assertNull(AppTest.server().orderPostman(no));
        assertTrue(AppTest.waitUntil(() -> backButton(list.getWindow().getDecorView(), no) == null, 5000));
    }

    @Test
    public void noReturnButtonBeforeApiVersion4379() {
        AppTest.server().setApiVersion("4.3.78");
        try {
            String no = grabbedOrder("13914000122", "G2B退单店122");
            FragmentActivity list = pickUpList();
            assertTrue(AppTest.waitUntil(() -> row(list.getWindow().getDecorView(), no) != null, 8000));
            AppTest.settle(1000);
            assertNull(backButton(list.getWindow().getDecorView(), no));
        } finally {
            AppTest.server().setApiVersion("4.8.1");
        }
    }

    @Test
    public void noReturnButtonOnceArrived() {
        String no = grabbedOrder("13914000123", "G2B退单店123");
        OrderRecords.take(AppTest.server(), no, "13914000123", 1);
        FragmentActivity list = pickUpList();
        assertTrue(AppTest.waitUntil(() -> row(list.getWindow().getDecorView(), no) != null, 8000));
        assertNull(backButton(list.getWindow().getDecorView(), no));
    }

    /** The "to pick up" page of the task tab (posting "0"), after the API version sync the main screen runs. */
    private static FragmentActivity pickUpList() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SysSettingUtils.getSysApiVersion(host);
        assertTrue(AppTest.waitUntil(() -> !SharePreferenceMethodUtils.getSysApiVersion().isEmpty(), 5000));
        IngOrderListFragmentV2 list = new IngOrderListFragmentV2();
        Bundle args = new Bundle();
        args.putString(IngOrderListFragmentV2.EXTRA_CODE.S_POSTING, IngOrderListFragmentV2.EXTRA_CODE_VALUE.PICKED_UP);
        list.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        return host;
    }

    /** The list row that shows the order number, or null. */
    private static View row(View root, String orderNo) {
        if (root instanceof ListView) {
            ListView list = (ListView) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppTest.shows(list.getChildAt(i), orderNo)) {
                    return list.getChildAt(i);
                }
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), orderNo);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View backButton(View root, String orderNo) {
        View row = row(root, orderNo);
        View back = row == null ? null : row.findViewById(R.id.tv_order_back);
        assertTrue(row == null || back != null);
        return back != null && back.getVisibility() == View.VISIBLE ? back : null;
    }

    private static String grabbedOrder(String rider, String shop) {
        AppTest.server().addRider(rider, "secret1", "G2B骑手" + rider.substring(9));
        AppTest.login(rider, "secret1");
        String no = AppTest.server().addOrder(RiderServer.order().shop(shop, "延安路3号", "0571-3000", 30.0, 120.0)
                .buyer("孙八", "13900004444", "北山小区", 30.01, 120.01).goods("粥", 1, 9.0).deliveryPrice(4.0));
        OrderRecords.take(AppTest.server(), no, rider, 0);
        return no;
    }
}
