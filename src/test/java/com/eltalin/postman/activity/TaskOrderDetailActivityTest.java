package com.eltalin.postman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.bdsh.postman.bean.DemandBean;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.fragment.NewOrderListFragmentV2;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


import riderserver.OrderRecords;
import riderserver.RiderServer;

/** The non-international V2 order detail opened from the order hall: the order and its action. */
@RunWith(AppRunner.class)
public class TaskOrderDetailActivityTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void riderOpensAHallOrderAndGrabsIt() {
        String rider = "13914000171";
        atWork(rider);
        String no = hallOrder(rider);
        FragmentActivity hall = hall();
        assertTrue(AppTest.waitUntil(() -> tapInHall(hall, no), 8000));
        Intent next = shadowOf(hall).getNextStartedActivity();
        assertEquals(TaskOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        TaskOrderDetailActivity detail = Robolectric.buildActivity(TaskOrderDetailActivity.class, next).setup().get();
        View screen = detail.getWindow().getDecorView();
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(screen, no), 5000));
        assertTrue(AppTest.shows(screen, "G2B大厅店" + rider) && AppTest.shows(screen, "钟楼路9号")
                && AppTest.shows(screen, "春晓小区") && AppTest.shows(screen, "馄饨"));
        TextView grab = detail.findViewById(R.id.tv_grab);
        assertEquals("Grab order", grab.getText().toString());
        grab.performClick();
        assertTrue(AppTest.waitUntil(() -> "Order grabbed".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(rider, AppTest.server().orderPostman(no));
        assertEquals(8, AppTest.server().orderStatus(no));
        assertTrue(AppTest.waitUntil(() -> grab.getVisibility() == View.GONE, 5000));
    }

    @Test
    public void systemDispatchedOrderIsConfirmed() {
        String rider = "13914000172";
        atWork(rider);
        String no = hallOrder(rider);
        AppTest.server().assignOrder(no, rider);
        TaskOrderDetailActivity detail = open(no);
        TextView grab = detail.findViewById(R.id.tv_grab);
        assertTrue(AppTest.waitUntil(() -> "System dispatch".contentEquals(grab.getText()), 5000));
        grab.performClick();
        assertTrue(AppTest.waitUntil(() -> AppTest.server().orderStatus(no) == 8, 5000));
        assertEquals(rider, AppTest.server().orderPostman(no));
    }

    /** The V2 order hall, page 0 of the task tab once the server's settings ask for the new version. */
    private static FragmentActivity hall() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewOrderListFragmentV2()).commitNow();
        return host;
    }

    /** Taps the hall row of the order (the list counts a header row first); false until it is listed. */
    private static boolean tapInHall(Activity hall, String orderNo) {
        ListView list = ((PullToRefreshListView) hall.findViewById(R.id.lv_order)).getRefreshableView();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof DemandBean.DataBean && orderNo.equals(((DemandBean.DataBean) item).getOrderNo())) {
                return list.performItemClick(null, i, i);
            }
        }
        return false;
    }

    private static TaskOrderDetailActivity open(String no) {
        TaskOrderDetailActivity detail = Robolectric.buildActivity(TaskOrderDetailActivity.class, new Intent()
                .putExtra("orderNo", no).putExtra("type", "robOrder")).setup().get();
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(detail.getWindow().getDecorView(), no), 5000));
        return detail;
    }

    /** A rider logs in (after the last one logged out) and is on duty. */
    private static void atWork(String rider) {
        AppTest.server().addRider(rider, "secret1", "G2B骑手" + rider.substring(9));
        SharePreferenceMethodUtils.putShareAccessToken("");
        AppTest.login(rider, "secret1");
        OrderRecords.onDuty(AppTest.server(), rider);
    }

    private static String hallOrder(String rider) {
        return AppTest.server().addOrder(RiderServer.order().shop("G2B大厅店" + rider, "钟楼路9号", "0571-9000", 30.0, 120.0)
                .buyer("冯十二", "13900009999", "春晓小区", 30.01, 120.01).goods("馄饨", 2, 8.0).deliveryPrice(5.0));
    }
}
