package com.eltalin.bdsh.postman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.postman.R;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import riderserver.RiderServer;

@RunWith(AppRunner.class)
public class OrderDetailActivityTest {

    private final RiderServer server = AppTest.server();

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void grabThenArrivePickUpAndFinishFromTheDetail() {
        String orderNo = server.addOrder("G3详情小馆", "详情路2号", 30.0, 120.0, "G3花园5栋", 30.02, 120.02, "盖饭", 2, 12.0, 6.0);
        onDuty("13915000011");
        OrderDetailActivity detail = open(orderNo, "robOrder");
        TextView grab = detail.findViewById(R.id.tv_grab);
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(detail.getWindow().getDecorView(), "G3花园5栋")
                && detail.getString(R.string.Grab_a_single).contentEquals(grab.getText()), 5000));
        grab.performClick();
        assertTrue(AppTest.waitUntil(() -> server.orderStatus(orderNo) == 8, 5000));

        OrderDetailActivity mine = open(orderNo, null);
        TextView step = mine.findViewById(R.id.tv_grab);
        int[] next = {21, 7, 9};
        int[] labels = {R.string.Arrived_at_store, R.string.Confirm_pickup, R.string.Confirm_delivery};
        for (int i = 0; i < next.length; i++) {
            String label = mine.getString(labels[i]);
            assertTrue(label, AppTest.waitUntil(() -> label.contentEquals(step.getText()), 5000));
            step.performClick();
            int status = next[i];
            assertTrue(AppTest.waitUntil(() -> server.orderStatus(orderNo) == status, 5000));
        }
        assertEquals(6.0, server.balance("13915000011"), 0.001);
    }

    @Test
    public void actionsOnOrdersNoLongerTheRidersShowTheServerError() {
        String taken = server.addOrder("G3抢手小馆", "抢手路3号", 30.0, 120.0, "G3公寓1号", 30.01, 120.01, "饺子", 1, 20.0, 5.0);
        String cancelled = server.addOrder("G3取消小馆", "取消路4号", 30.0, 120.0, "G3公寓2号", 30.01, 120.01, "馄饨", 1, 16.0, 5.0);
        server.addRider("13915000012", "secret1", "G3骑手0012");
        onDuty("13915000013");
        OrderDetailActivity hall = open(taken, "robOrder");
        TextView grab = hall.findViewById(R.id.tv_grab);
        assertTrue(AppTest.waitUntil(() -> hall.orderDetailBean.getInfo() != null, 5000));
        server.assignOrder(taken, "13915000012");
        grab.performClick();
        assertToast("订单已被抢或已取消");
        assertEquals("13915000012", server.orderPostman(taken));

        OrderDetailActivity robbed = open(cancelled, "robOrder");
        assertTrue(AppTest.waitUntil(() -> robbed.orderDetailBean.getInfo() != null, 5000));
        robbed.findViewById(R.id.tv_grab).performClick();
        assertTrue(AppTest.waitUntil(() -> server.orderStatus(cancelled) == 8, 5000));
        OrderDetailActivity mine = open(cancelled, null);
        TextView step = mine.findViewById(R.id.tv_grab);
        assertTrue(AppTest.waitUntil(() -> mine.getString(R.string.Arrived_at_store).contentEquals(step.getText()), 5000));
        mine.findViewById(R.id.tv_refuse).performClick();
        AppTest.settle(300);
        assertEquals(8, server.orderStatus(cancelled));
    }

    private void assertToast(String text) {
        assertTrue(ShadowToast.getTextOfLatestToast() + "", AppTest.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    private OrderDetailActivity open(String orderNo, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("type", type);
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }

    /** A new rider, logged in and on duty. */
    private void onDuty(String phone) {
        server.addRider(phone, "secret1", "G3骑手" + phone.substring(phone.length() - 4));
        AppTest.login(phone, "secret1");
        boolean[] done = {false};
        MineActions.Commute("1", callback(done));
        assertTrue(AppTest.waitUntil(() -> done[0], 5000));
    }

    private static RequestCallBack<String> callback(boolean[] done) {
        return new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                done[0] = true;
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        };
    }
}
