package com.eltalin.bdsh.postman.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.activity.manage.MineBalanceActivity;
import com.eltalin.bdsh.postman.activity.manage.WorkSettingsActivity;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.webview.WebViewActivity;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import de.greenrobot.event.EventBus;
import riderserver.RiderServer;

@RunWith(AppRunner.class)
public class ManagementFragmentTest {

    private final RiderServer server = AppTest.server();

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void oldManagementPagesShowTheRidersDayAndSwitchDuty() {
        String phone = "13915000041";
        onDuty(phone);
        String orderNo = server.addOrder("G3管理小馆", "管理路1号", 30.0, 120.0, "G3管理小区", 30.01, 120.01, "饼", 1, 6.0, 8.0);
        call(cb -> OrderActions.grabOrder(orderNo, cb));
        call(cb -> OrderActions.arrivalShop(orderNo, cb));
        call(cb -> OrderActions.setOrderPull(orderNo, cb));
        call(cb -> OrderActions.finishOrder(orderNo, cb));

        FragmentActivity base = host(new ManagementBaseFragment());
        TextView count = base.findViewById(R.id.tv_order_number);
        assertTrue(AppTest.waitUntil(() -> "1".contentEquals(count.getText()), 5000));
        assertEquals("8.0", ((TextView) base.findViewById(R.id.tv_turnover)).getText().toString());
        assertEquals("8.0", ((TextView) base.findViewById(R.id.tv_yue)).getText().toString());
        assertEquals(View.GONE, base.findViewById(R.id.bt_appoint).getVisibility());
        base.findViewById(R.id.bt_xiaban).performClick();
        assertTrue(AppTest.waitUntil(() -> server.isWork(phone) == 0, 5000));
        base.findViewById(R.id.bt_appoint).performClick();
        assertTrue(AppTest.waitUntil(() -> server.isWork(phone) == 1, 5000));
        opens(base, R.id.ll_yue, MineBalanceActivity.class);
        opens(base, R.id.tv_main_right, WorkSettingsActivity.class);

        FragmentActivity newer = host(new NewManagementFragment());
        TextView state = newer.findViewById(R.id.tv_management_state);
        assertTrue(AppTest.waitUntil(() -> "接单派单中".contentEquals(state.getText()), 5000));
        newer.findViewById(R.id.iv_management).performClick();
        assertTrue(AppTest.waitUntil(() -> "已休息".contentEquals(state.getText()), 5000));
        assertEquals(0, server.isWork(phone));
        opens(newer, R.id.tv_management_statistics, WebViewActivity.class);
        opens(newer, R.id.tv_management_music, WorkSettingsActivity.class);
    }

    @Test
    public void managementPageStopsReportingThePositionAtLogout() {
        String phone = "13915000042";
        onDuty(phone);
        try {
            AMapLocationClient.setDeviceLocation(30.5, 120.5);
            host(new ManagementFragment());
            assertTrue(clockWait(() -> server.position(phone) != null && server.position(phone)[0] == 30.5, 15000));

            EventBus.getDefault().post(new CommonEvent(8));
            AMapLocationClient.setDeviceLocation(31.5, 121.5);
            clockWait(() -> false, 3000);
            assertEquals(30.5, server.position(phone)[0], 0.0001);
        } finally {
            AMapLocationClient.clearDeviceLocation();
        }
    }

    /** Waits while the clock runs on, so the page's timers fire. */
    private static boolean clockWait(java.util.function.BooleanSupplier condition, long millis) {
        return AppTest.waitUntil(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        }, millis);
    }

    /** Shows the fragment in a bare activity, as a main screen's pager would. */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** Taps the view and checks that the screen it starts opens. */
    private static void opens(Activity host, int view, Class<? extends Activity> screen) {
        host.findViewById(view).performClick();
        AppTest.settle(50);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(screen, next).setup();
        AppTest.settle(300);
    }

    /** A new rider, logged in and on duty. */
    private void onDuty(String phone) {
        server.addRider(phone, "secret1", "G3骑手" + phone.substring(phone.length() - 4));
        AppTest.login(phone, "secret1");
        call(cb -> MineActions.Commute("1", cb));
    }

    private static void call(Consumer<RequestCallBack<String>> request) {
        String[] result = {null};
        request.accept(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                result[0] = responseInfo.result;
            }

            @Override
            public void onFailure(HttpException e, String s) {
                result[0] = s;
            }
        });
        assertTrue(AppTest.waitUntil(() -> result[0] != null, 5000));
        assertTrue(result[0], result[0].contains("\"status\":1"));
    }
}
