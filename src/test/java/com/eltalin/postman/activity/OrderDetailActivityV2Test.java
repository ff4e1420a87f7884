package com.eltalin.postman.activity;

import static com.eltalin.postman.fragment.ShopPaotuiTaskListFragmentTest.addOrder;
import static com.eltalin.postman.fragment.ShopPaotuiTaskListFragmentTest.clickRow;
import static com.eltalin.postman.fragment.ShopPaotuiTaskListFragmentTest.openTab;
import static com.eltalin.postman.fragment.ShopPaotuiTaskListFragmentTest.row;
import static com.eltalin.postman.fragment.ShopPaotuiTaskListFragmentTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppRunner.class)
public class OrderDetailActivityV2Test {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
        AMapLocationClient.setDeviceLocation(31.2001, 121.4001);
    }

    @Test
    public void detailShowsTheOrderAndItsButtonMovesItOn() {
        String orderNo = addOrder("G2A详情面馆");
        AppTest.server().addRider("13913000007", "secret1", "骑手0007");
        AppTest.login("13913000007", "secret1");
        send(cb -> MineActions.Commute("1", cb));
        send(cb -> OrderActions.grabOrder(orderNo, cb));
        MainActivityV2 main = Robolectric.buildActivity(MainActivityV2.class).setup().get();
        View toPick = openTab(main, R.string.pick_up);
        clickRow(toPick, orderNo);
        OrderDetailActivityV2 detail = open(shadowOf(main).getNextStartedActivity());
        View screen = detail.getWindow().getDecorView();
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(screen, "G2A详情面馆牛肉面"), 5000));
        for (String shown : new String[]{"G2A详情面馆", "南京路1号", "福州路8号", "x 2", "¥36.0", "¥6.0"}) {
            assertTrue(shown, AppTest.shows(screen, shown));
        }

        tapUntil(detail, R.string.Arrived_at_store, orderNo, 21);
        tapUntil(detail, R.string.Confirm_pickup, orderNo, 7);
        tapUntil(detail, R.string.Confirm_delivery, orderNo, 9);
        assertEquals(6.0, AppTest.server().balance("13913000007"), 0.001);
    }

    @Test
    public void systemDispatchedOrderIsAcceptedFromItsDetail() {
        String orderNo = addOrder("G2A详情派单");
        AppTest.server().addRider("13913000008", "secret1", "骑手0008");
        AppTest.server().assignOrder(orderNo, "13913000008");
        AppTest.login("13913000008", "secret1");
        send(cb -> MineActions.Commute("1", cb));
        MainActivityV2 main = Robolectric.buildActivity(MainActivityV2.class).setup().get();
        View hall = openTab(main, R.string.Tab_New_Order);
        assertTrue(AppTest.waitUntil(() -> row(hall, orderNo) != null, 5000));
        clickRow(hall, orderNo);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivityV2.EXTRA_CODE_VALUE.ROB_ORDER, intent.getStringExtra(OrderDetailActivityV2.EXTRA_CODE.S_TYPE));
        tapUntil(open(intent), R.string.order, orderNo, 8);
        assertEquals("13913000008", AppTest.server().orderPostman(orderNo));
    }

    private static OrderDetailActivityV2 open(Intent intent) {
        assertEquals(OrderDetailActivityV2.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(OrderDetailActivityV2.class, intent).setup().get();
    }

    /** Waits for the action button to read the label, taps it and waits for the server's status. */
    private static void tapUntil(OrderDetailActivityV2 detail, int label, String orderNo, int status) {
        TextView button = detail.findViewById(R.id.tv_grab);
        assertTrue(AppTest.waitUntil(() -> button.isShown() && detail.getString(label).contentEquals(button.getText()), 5000));
        button.performClick();
        assertTrue(AppTest.waitUntil(() -> AppTest.server().orderStatus(orderNo) == status, 5000));
    }
}
