package com.eltalin.bdsh.postman.fragment;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.postman.GrabOrderFragment;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import riderserver.RiderServer;

@RunWith(AppRunner.class)
public class NewOrderFragmentTest {

    private final RiderServer server = AppTest.server();

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void orderTabShowsTheHallAndTheGrabbedOrders() {
        String grabbed = server.addOrder("G3壳甲馆", "壳路1号", 30.0, 120.0, "G3壳小区", 30.01, 120.01, "包子", 1, 5.0, 3.0);
        server.addRider("13915000051", "secret1", "G3骑手0051");
        AppTest.login("13915000051", "secret1");
        boolean[] done = {false, false};
        MineActions.Commute("1", callback(done, 0));
        assertTrue(AppTest.waitUntil(() -> done[0], 5000));
        OrderActions.grabOrder(grabbed, callback(done, 1));
        assertTrue(AppTest.waitUntil(() -> done[1], 5000));
        String waiting = server.addOrder("G3壳乙馆", "壳路2号", 30.0, 120.0, "G3壳小区", 30.01, 120.01, "馒头", 1, 5.0, 3.0);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewOrderFragment()).commitNow();
        ViewPager pager = host.findViewById(R.id.vp_content1);
        assertTrue(clockWait(() -> pager.getCurrentItem() == 0 && AppTest.shows(page(host, DemandFragment.class), waiting)
                && !AppTest.shows(page(host, DemandFragment.class), grabbed), 8000));
        host.findViewById(R.id.rb_robbed_order).performClick();
        assertTrue(clockWait(() -> pager.getCurrentItem() == 1 && AppTest.shows(page(host, GrabOrderFragment.class), grabbed)
                && !AppTest.shows(page(host, GrabOrderFragment.class), waiting), 8000));
    }

    @Test
    public void orderTabOpensAgainAfterItsViewIsRebuilt() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewOrderFragment tab = new NewOrderFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        host.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(page(host, DemandFragment.class) != null && page(host, GrabOrderFragment.class) != null);
    }

    /** The view of the tab's page of the given kind. */
    private static View page(FragmentActivity host, Class<? extends Fragment> kind) {
        for (Fragment fragment : host.getSupportFragmentManager().findFragmentById(android.R.id.content).getChildFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + kind.getSimpleName());
    }

    /** Waits while the clock runs on, so lists lay out their new rows. */
    private static boolean clockWait(BooleanSupplier condition, long millis) {
        return AppTest.waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        }, millis);
    }

    private static RequestCallBack<String> callback(boolean[] done, int index) {
        return new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                done[index] = true;
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        };
    }
}
