package com.common.qrScanV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.fragment.ZBIngOrderListFragmentV2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import riderserver.OrderRecords;
import riderserver.RiderServer;

/** Pick up an order by its pick-up code: the crowd-sourcing "to pick up" list's scan entry and code field. */
@RunWith(AppRunner.class)
public class CaptureActivityTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void riderPicksUpByCodeThroughTheScanEntry() {
        String no = takenOrder("13914000131");
        FragmentActivity host = pickUpList();
        String shop = "G2B取件店13914000131";
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(host.getWindow().getDecorView(), shop), 5000));
        host.findViewById(R.id.tv_code).performClick();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) capture.findViewById(R.id.et_capture_code)).setText(OrderRecords.pickupCode(AppTest.server(), no));
        capture.findViewById(R.id.btn_capture_confirm).performClick();
        assertTrue(AppTest.waitUntil(capture::isFinishing, 5000));
        assertEquals(7, AppTest.server().orderStatus(no));
        assertTrue("the list reloads without the picked-up order",
                AppTest.waitUntil(() -> !AppTest.shows(host.getWindow().getDecorView(), shop), 5000));
    }

    @Test
    public void riderPicksUpByCodeTypedInTheList() {
        String no = takenOrder("13914000132");
        EditText code = pickUpList().findViewById(R.id.et_pick_up_code);
        code.setText(OrderRecords.pickupCode(AppTest.server(), no));
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(AppTest.waitUntil(() -> AppTest.server().orderStatus(no) == 7, 5000));
    }

    @Test
    public void wrongOrEmptyCodeIsRefused() {
        String no = takenOrder("13914000133");
        String right = OrderRecords.pickupCode(AppTest.server(), no);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class,
                new Intent().putExtra("type", CaptureActivity.EXTRA_CODE_VALUE.TYPE_GRAB_ORDER)).setup().get();
        capture.findViewById(R.id.btn_capture_confirm).performClick();
        AppTest.assertToast("Please enter the pick-up code");

        ((EditText) capture.findViewById(R.id.et_capture_code)).setText(right.equals("000000") ? "000001" : "000000");
        capture.findViewById(R.id.btn_capture_confirm).performClick();
        assertTrue(AppTest.waitUntil(() -> "取件码无效".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(capture.isFinishing());
        assertEquals(8, AppTest.server().orderStatus(no));
    }

    @Test
    public void aNewOrderIsListedOnceWhenTheNextPollStartsBeforeTheLastAnswers() {
        takenOrder("13914000134");
        FragmentActivity host = pickUpList();
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(host.getWindow().getDecorView(), "G2B取件店13914000134"), 5000));
        String newer = AppTest.server().addOrder(RiderServer.order().shop("G2B新单店", "凤起路6号", "0571-5001", 30.0, 120.0)
                .buyer("周十", "13900005556", "东山小区", 30.01, 120.01).goods("面", 1, 8.0).deliveryPrice(3.0));
        OrderRecords.take(AppTest.server(), newer, "13914000134", 0);
        Runnable poll = ReflectionHelpers.getField(host.getSupportFragmentManager().getFragments().get(0), "runnable");
        poll.run();
        poll.run(); // the next tick, before the first poll has answered
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(host.getWindow().getDecorView(), "G2B新单店"), 5000));
        AppTest.settle(1000);
        ListView list = ((PullToRefreshListView) host.findViewById(R.id.lv_order)).getRefreshableView();
        assertEquals(2, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    /** The crowd-sourcing "to pick up" list (posting "0"), as TaskListFragment shows it in that build. */
    private static FragmentActivity pickUpList() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZBIngOrderListFragmentV2 list = new ZBIngOrderListFragmentV2();
        Bundle args = new Bundle();
        args.putString(ZBIngOrderListFragmentV2.EXTRA_CODE.S_POSTING, ZBIngOrderListFragmentV2.EXTRA_CODE_VALUE.PICKED_UP);
        list.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        return host;
    }

    /** A logged-in rider's order, taken and waiting to be picked up. */
    private static String takenOrder(String rider) {
        AppTest.server().addRider(rider, "secret1", "G2B骑手" + rider.substring(9));
        AppTest.login(rider, "secret1");
        String no = AppTest.server().addOrder(RiderServer.order().shop("G2B取件店" + rider, "凤起路5号", "0571-5000", 30.0, 120.0)
                .buyer("周九", "13900005555", "东山小区", 30.01, 120.01).goods("汤", 1, 7.0).deliveryPrice(3.0));
        OrderRecords.take(AppTest.server(), no, rider, 0);
        return no;
    }
}
