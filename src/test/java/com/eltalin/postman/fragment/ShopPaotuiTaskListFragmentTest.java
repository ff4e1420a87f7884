package com.eltalin.postman.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.api.StartActions;
import com.eltalin.bdsh.bean.RiderListBean;
import com.eltalin.bdsh.postman.bean.DemandBean;
import com.eltalin.bdsh.postman.bean.LoginBean;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.MainActivityV2;
import com.eltalin.postman.activity.MixInfoActivity;
import com.eltalin.postman.activity.OrderDetailActivityV2;
import com.eltalin.postman.common.SysSettingUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;
import java.util.function.Predicate;

import riderserver.RiderServer;

/** The rider's order loop on the shop-errand task lists of the main screen. */
@RunWith(AppRunner.class)
public class ShopPaotuiTaskListFragmentTest {

    // Shop and customer 30 m apart; the rider stands between them unless a test moves them.
    private static final double LAT = 31.2000;
    private static final double LNG = 121.4000;

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
        AMapLocationClient.setDeviceLocation(LAT + 0.0001, LNG + 0.0001);
    }

    /** Lays out what the test left showing (the warning pop-up) while the app is still there. */
    @After
    public void tearDown() {
        AppTest.settle(100);
    }

    @Test
    public void grabNeedsDutyThenTheOrderIsTheRiders() {
        String orderNo = addOrder("G2A抢单面馆");
        MainActivityV2 main = AppTest.openMain("13913000001");
        View hall = openTab(main, R.string.Tab_New_Order);
        press(hall, orderNo, R.id.tv_grab);
        AppTest.assertToast(main.getString(R.string.Go_to_work_first));
        assertEquals(5, AppTest.server().orderStatus(orderNo));

        onDuty(main);
        press(hall, orderNo, R.id.tv_grab);
        assertTrue(AppTest.waitUntil(() -> AppTest.server().orderStatus(orderNo) == 8, 5000));
        assertEquals("13913000001", AppTest.server().orderPostman(orderNo));
        assertTrue(AppTest.waitUntil(() -> position(hall, orderNo) < 0, 5000));
        View toPick = openTab(main, R.string.pick_up);
        assertTrue(AppTest.waitUntil(() -> row(toPick, orderNo) != null, 5000));
    }

    @Test
    public void ordersMeantForTheRiderAreAcceptedRefusedOrHandedOn() {
        String dispatched = addOrder("G2A派单小馆");
        String handedOn = addOrder("G2A派单二馆");
        String taken = addOrder("G2A转单小馆");
        String refused = addOrder("G2A转单二馆");
        AppTest.server().addRider("13913000002", "secret1", "骑手0002");
        AppTest.server().assignOrder(dispatched, "13913000002");
        AppTest.server().assignOrder(handedOn, "13913000002");
        asRider("13913000012", () -> {
            for (String orderNo : new String[]{taken, refused}) {
                send(cb -> OrderActions.grabOrder(orderNo, cb));
                send(cb -> OrderActions.setOrderChange(orderNo, "13913000002", cb));
            }
        });
        asRider("13913000022", () -> { }); // a colleague on duty to hand an order to
        MainActivityV2 main = AppTest.openMain("13913000002");
        onDuty(main);
        View hall = openTab(main, R.string.Tab_New_Order);

        assertTrue(AppTest.waitUntil(() -> main.getString(R.string.Syatem_PaiDan).equals(text(hall, dispatched, R.id.tv_grab)), 5000));
        press(hall, dispatched, R.id.tv_grab);
        assertTrue(AppTest.waitUntil(() -> AppTest.server().orderStatus(dispatched) == 8, 5000));
        press(hall, handedOn, R.id.tv_refuse);
        handTo(shadowOf(main).getNextStartedActivity(), "13913000022");
        asRider("13913000022", () -> send(cb -> OrderActions.setChangeaccept(handedOn, cb)));
        assertEquals("13913000022", AppTest.server().orderPostman(handedOn));

        assertEquals(main.getString(R.string.order), text(hall, taken, R.id.tv_grab));
        press(hall, taken, R.id.tv_grab);
        assertTrue(AppTest.waitUntil(() -> "13913000002".equals(AppTest.server().orderPostman(taken)), 5000));
        press(hall, refused, R.id.tv_refuse);
        assertTrue(AppTest.waitUntil(() -> position(hall, refused) < 0, 5000));
        assertEquals("13913000012", AppTest.server().orderPostman(refused));
    }

    @Test
    public void orderMovesFromShopToCustomerAndPaysTheFee() {
        String orderNo = addOrder("G2A配送面馆");
        MainActivityV2 main = AppTest.openMain("13913000003");
        onDuty(main);
        send(cb -> OrderActions.grabOrder(orderNo, cb));
        View toPick = openTab(main, R.string.pick_up);
        step(toPick, orderNo, main.getString(R.string.Arrived_at_store), 21);
        step(toPick, orderNo, main.getString(R.string.Confirm_pickup), 7);
        assertTrue(AppTest.waitUntil(() -> position(toPick, orderNo) < 0, 5000));

        View delivering = openTab(main, R.string.in_distribution);
        assertTrue(AppTest.waitUntil(() -> main.getString(R.string.Confirm_delivery).equals(text(delivering, orderNo, R.id.tv_pull)), 5000));
        press(delivering, orderNo, R.id.tv_pull);
        confirm();
        assertTrue(AppTest.waitUntil(() -> AppTest.server().orderStatus(orderNo) == 9, 5000));
        assertEquals(6.0, AppTest.server().balance("13913000003"), 0.001);
        assertTrue(AppTest.waitUntil(() -> main.getString(R.string.Identify_successful).equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(AppTest.waitUntil(() -> position(delivering, orderNo) < 0, 5000));
        // the finished list reloads on the delivery's event, before the rider turns to it
        assertTrue(AppTest.waitUntil(() -> position(finishedPage(main), orderNo) >= 0, 5000));
    }

    @Test
    public void startWorkFromTheHallLetsTheNextGrabThrough() {
        String orderNo = addOrder("G2A开工面馆");
        RiderServer server = AppTest.server();
        server.addRider("13913000009", "secret1", "众包0009", 3);
        server.setVerified("13913000009", true, null);
        server.reviewHealthCard("13913000009", true);
        server.setStorePurchased("13913000009", true);
        server.setStudied("13913000009");
        AppTest.login("13913000009", "secret1");
        MainActivityV2 main = Robolectric.buildActivity(MainActivityV2.class).setup().get();
        assertTrue(AppTest.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog, 5000));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppTest.waitUntil(() -> server.isWork("13913000009") == 1, 5000));
        press(openTab(main, R.string.Tab_New_Order), orderNo, R.id.tv_grab);
        assertTrue(AppTest.waitUntil(() -> server.orderStatus(orderNo) == 8, 5000));
    }

    @Test
    public void finishedAndRefundedOrdersOpenTheirDetail() {
        String finished = addOrder("G2A完成面馆");
        String refunding = addOrder("G2A退款面馆");
        AppTest.server().setMobileSetting("hasPsRefundOrderList", "1", "");
        try {
            AppTest.server().addRider("13913000004", "secret1", "骑手0004");
            AppTest.login("13913000004", "secret1");
            send(cb -> MineActions.Commute("1", cb));
            String later = addOrder("G2A后下单面馆"); // created after `finished`, delivered before it
            deliver(later);
            deliver(finished);
            send(cb -> OrderActions.grabOrder(refunding, cb));
            AppTest.server().refundOrder(refunding, "G2A不想要了");
            MainActivityV2 main = Robolectric.buildActivity(MainActivityV2.class).setup().get();
            // The settings arrive once the lists are up, as they do on a phone.
            SysSettingUtils.getSettingMobile(main);
            assertTrue(AppTest.waitUntil(() -> AppTest.shows(main.getWindow().getDecorView(), main.getString(R.string.refund)), 5000));

            View done = openTab(main, R.string.complete);
            clickRow(done, finished);
            assertTrue(AppTest.shows(row(done, finished), "G2A完成面馆"));
            Intent detail = shadowOf(main).getNextStartedActivity();
            assertEquals(OrderDetailActivityV2.class.getName(), detail.getComponent().getClassName());
            assertEquals(finished, detail.getStringExtra(OrderDetailActivityV2.EXTRA_CODE.S_ORDER_NO));
            assertEquals(OrderDetailActivityV2.EXTRA_CODE_VALUE.OVER, detail.getStringExtra(OrderDetailActivityV2.EXTRA_CODE.S_TYPE));
            // pulling up pages on from the last row's create time and adds no row already shown
            pullUp(done);
            AppTest.assertToast(main.getString(R.string.no_more));
            assertEquals(4, list(done).getCount()); // the two orders between the loading header and footer

            View refunds = openTab(main, R.string.refund);
            clickRow(refunds, refunding);
            assertEquals(refunding, shadowOf(main).getNextStartedActivity().getStringExtra(OrderDetailActivityV2.EXTRA_CODE.S_ORDER_NO));
            assertEquals(-1, position(refunds, finished));
        } finally {
            AppTest.server().setMobileSetting("hasPsRefundOrderList", null, null);
        }
    }

    @Test
    public void pullingUpTheHallAddsOlderOrdersBelowTheNewerOnes() {
        String[] orders = new String[25]; // one page is 20
        for (int i = 0; i < orders.length; i++) {
            orders[i] = addOrder("G2A翻页面馆" + i);
            AppTest.settle(2); // each order its own create time, the paging cursor
        }
        MainActivityV2 main = AppTest.openMain("13913000007");
        View hall = openTab(main, R.string.Tab_New_Order);
        assertTrue(AppTest.waitUntil(() -> position(hall, orders[orders.length - 1]) >= 0, 5000));
        for (int i = 0; i < 100 && list(hall).canScrollVertically(1); i++) {
            list(hall).scrollListBy(list(hall).getHeight()); // more rows than pullUp scrolls past
        }
        pullUp(hall);
        assertTrue(AppTest.waitUntil(() -> position(hall, orders[0]) >= 0, 5000));
        AppTest.settle(300);
        for (int i = 1; i < orders.length; i++) {
            assertTrue(orders[i] + " newer above " + orders[i - 1], position(hall, orders[i]) < position(hall, orders[i - 1]));
        }
    }

    @Test
    public void grabOfAnOrderAnotherRiderTookIsRefused() {
        String orderNo = addOrder("G2A被抢面馆");
        MainActivityV2 main = AppTest.openMain("13913000005");
        onDuty(main);
        View hall = openTab(main, R.string.Tab_New_Order);
        assertTrue(AppTest.waitUntil(() -> row(hall, orderNo) != null, 5000));
        asRider("13913000015", () -> send(cb -> OrderActions.grabOrder(orderNo, cb)));
        press(hall, orderNo, R.id.tv_grab);
        assertTrue(AppTest.waitUntil(() -> "订单已被抢或已取消".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
        assertEquals("13913000015", AppTest.server().orderPostman(orderNo));
    }

    @Test
    public void deliveryFarFromTheCustomerWarnsAndTheArrivalCheckRefusesIt() {
        AMapLocationClient.setDeviceLocation(LAT + 0.05, LNG + 0.05);
        String orderNo = addOrder("G2A远处面馆");
        AppTest.server().setMobileSetting("isVerificationPostmanArrivals", "1", "500");
        try {
            AppTest.server().addRider("13913000006", "secret1", "骑手0006");
            AppTest.login("13913000006", "secret1");
            send(cb -> MineActions.Commute("1", cb));
            send(cb -> OrderActions.grabOrder(orderNo, cb));
            send(cb -> OrderActions.arrivalShop(orderNo, cb));
            send(cb -> OrderActions.setOrderPull(orderNo, cb));
            MainActivityV2 main = Robolectric.buildActivity(MainActivityV2.class).setup().get();
            View delivering = openTab(main, R.string.in_distribution);

            press(delivering, orderNo, R.id.tv_pull);
            AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(warning).getMessage().toString().contains("送达距离需要＜300米"));
            warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            AppTest.settle(500);
            assertEquals(7, AppTest.server().orderStatus(orderNo));

            press(delivering, orderNo, R.id.tv_pull);
            confirm(); // the distance warning: deliver anyway
            confirm(); // the delivery confirmation
            assertTrue(AppTest.waitUntil(() -> "未到达顾客位置".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
            assertEquals(7, AppTest.server().orderStatus(orderNo));
        } finally {
            AppTest.server().setMobileSetting("isVerificationPostmanArrivals", null, null);
        }
    }

    // ------------------------------------------------------------------ helpers

    public static String addOrder(String shop) {
        return AppTest.server().addOrder(RiderServer.order()
                .shop(shop, "南京路1号", "021-1000", LAT, LNG)
                .buyer("王五", "13913000999", "福州路8号", LAT + 0.0002, LNG + 0.0002)
                .goods(shop + "牛肉面", 2, 15.0).deliveryPrice(6.0));
    }

    /** Takes the order through the rider's requests up to delivered. */
    private static void deliver(String orderNo) {
        send(cb -> OrderActions.grabOrder(orderNo, cb));
        send(cb -> OrderActions.arrivalShop(orderNo, cb));
        send(cb -> OrderActions.setOrderPull(orderNo, cb));
        send(cb -> OrderActions.finishOrder(orderNo, cb));
    }

    /** Goes on duty as a rider does: the management tab's switch, then "Online". */
    private static void onDuty(MainActivityV2 main) {
        main.findViewById(R.id.rb_mamagement).performClick();
        AppTest.settle(300);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ManagementFragmentV2 && f.getUserVisibleHint()) {
                f.getView().findViewById(R.id.iv_management).performClick();
            }
        }
        confirm();
        assertTrue(AppTest.waitUntil(() -> SharePreferenceMethodUtils.getPostManIsWork() == 1, 5000));
        main.findViewById(R.id.rb_new_order).performClick();
        AppTest.settle(300);
    }

    /** Another rider on another phone: their own session for the requests, then back to ours. */
    private static void asRider(String username, Runnable requests) {
        AppTest.server().addRider(username, "secret1", "对手" + username.substring(7));
        String mine = SharePreferenceMethodUtils.getShareAccessToken();
        String reply = send(cb -> StartActions.getLogin(username, "secret1", cb));
        SharePreferenceMethodUtils.putShareAccessToken(new Gson().fromJson(reply, LoginBean.class).getInfo().getToken());
        send(cb -> MineActions.Commute("1", cb));
        requests.run();
        SharePreferenceMethodUtils.putShareAccessToken(mine);
    }

    /** Sends one of the app's requests and waits for its reply. */
    public static String send(Consumer<RequestCallBack<String>> request) {
        String[] reply = {null};
        request.accept(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                reply[0] = info.result;
            }

            @Override
            public void onFailure(HttpException e, String s) {
                reply[0] = "failed: " + s;
            }
        });
        assertTrue(AppTest.waitUntil(() -> reply[0] != null, 5000));
        return reply[0];
    }

    private static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        ShadowAlertDialog.reset();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The finished list page, shown or not. */
    private static View finishedPage(MainActivityV2 main) {
        for (Fragment lists : main.getSupportFragmentManager().getFragments()) {
            if (lists instanceof ShopPaotuiTaskListFragment) {
                for (Fragment f : lists.getChildFragmentManager().getFragments()) {
                    if (f instanceof OverOrderListFragment) {
                        return f.getView();
                    }
                }
            }
        }
        return null;
    }

    /** Taps a tab of the order lists; returns the list page it shows. */
    public static View openTab(MainActivityV2 main, int title) {
        Fragment lists = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopPaotuiTaskListFragment) {
                lists = f;
            }
        }
        assertTrue(tap(lists.getView(), main.getString(title)));
        AppTest.settle(500);
        for (Fragment f : lists.getChildFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) {
                return f.getView();
            }
        }
        return null;
    }

    private static boolean tap(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The text of a view in the order's row, or null while the row is not shown. */
    private static String text(View page, String orderNo, int id) {
        View row = row(page, orderNo);
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Waits for the row's action button to read the label, taps it and waits for the server's status. */
    private static void step(View page, String orderNo, String label, int status) {
        assertTrue(AppTest.waitUntil(() -> label.equals(text(page, orderNo, R.id.tv_pull)), 5000));
        press(page, orderNo, R.id.tv_pull);
        assertTrue(AppTest.waitUntil(() -> AppTest.server().orderStatus(orderNo) == status, 5000));
    }

    /** On the rider list the refusal opened: picks the rider and confirms the handover. */
    private static void handTo(Intent riders, String username) {
        assertEquals(MixInfoActivity.class.getName(), riders.getComponent().getClassName());
        MixInfoActivity screen = Robolectric.buildActivity(MixInfoActivity.class, riders).setup().get();
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lv_rider)).getRefreshableView();
        Predicate<Object> rider = item -> item instanceof RiderListBean.DataBean
                && username.equals(((RiderListBean.DataBean) item).getUsername());
        assertTrue(AppTest.waitUntil(() -> row(list, rider) != null, 5000));
        row(list, rider).performClick();
        screen.findViewById(R.id.tv_main_right).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_confirm).performClick();
        assertTrue(AppTest.waitUntil(() -> screen.isFinishing(), 5000));
    }

    /** Scrolls the page's list to its end and pulls it up, as a rider does to load more. */
    private static void pullUp(View page) {
        for (int i = 0; i < 20 && list(page).canScrollVertically(1); i++) {
            list(page).scrollListBy(list(page).getHeight() / 2);
        }
        AppTest.drag(page.findViewById(R.id.lv_order), 300, 0);
    }

    /** Waits for the order's row on the page and taps it. */
    public static void clickRow(View page, String orderNo) {
        assertTrue(AppTest.waitUntil(() -> row(page, orderNo) != null, 5000));
        View row = row(page, orderNo);
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    /** Waits for the order's row on the page and taps one of its buttons. */
    private static void press(View page, String orderNo, int button) {
        View[] found = new View[1];
        assertTrue(AppTest.waitUntil(() -> (found[0] = row(page, orderNo)) != null, 5000));
        found[0].findViewById(button).performClick();
    }

    private static ListView list(View page) {
        return ((PullToRefreshListView) page.findViewById(R.id.lv_order)).getRefreshableView();
    }

    /** Where the page's list holds the order, or -1. */
    public static int position(View page, String orderNo) {
        return position(list(page), item -> item instanceof DemandBean.DataBean
                && orderNo.equals(((DemandBean.DataBean) item).getOrderNo()));
    }

    /** The order's row on the page, scrolled into view, or null. */
    public static View row(View page, String orderNo) {
        return row(list(page), item -> item instanceof DemandBean.DataBean
                && orderNo.equals(((DemandBean.DataBean) item).getOrderNo()));
    }

    private static int position(ListView list, Predicate<Object> matches) {
        for (int i = 0; i < list.getCount(); i++) {
            if (matches.test(list.getItemAtPosition(i))) {
                return i;
            }
        }
        return -1;
    }

    private static View row(ListView list, Predicate<Object> matches) {
        int i = position(list, matches);
        if (i < 0) {
            return null;
        }
        list.setSelection(i);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(i - list.getFirstVisiblePosition());
        return row != null && matches.test(list.getItemAtPosition(list.getPositionForView(row))) ? row : null;
    }
}
