package com.eltalin.postman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.eltalin.bdsh.postman.activity.OrderDetailActivity;
import com.eltalin.bdsh.postman.activity.gps.NavigationActivity;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import riderserver.OrderRecords;
import riderserver.RiderServer;

/** Navigate to the shop or the customer from the order detail (MapChoiceWindow). */
@RunWith(AppRunner.class)
public class NavigationActivityV2Test {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @After
    public void tearDown() {
        AMapLocationClient.clearDeviceLocation();
    }

    @Test
    public void riderNavigatesToTheShopInTheApp() {
        String no = grabbedOrder("13914000141");
        AMapLocationClient.setDeviceLocation(30.02, 120.03);
        OrderDetailActivityV2 detail = detail(OrderDetailActivityV2.class, no);
        choose(detail, R.id.ll_shop_address, R.id.tv_direct);
        assertTrue(AppTest.waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null, 5000));
        Intent nav = shadowOf(detail).getNextStartedActivity();
        assertEquals(NavigationActivityV2.class.getName(), nav.getComponent().getClassName());
        NavigationActivityV2 navigation = Robolectric.buildActivity(NavigationActivityV2.class, nav).setup().get();
        assertRoute(navigation, 30.02, 120.03, 30.0, 120.0);
    }

    @Test
    public void noLocationFixNoNavigation() {
        String no = grabbedOrder("13914000143");
        OrderDetailActivityV2 detail = detail(OrderDetailActivityV2.class, no);
        choose(detail, R.id.ll_user_address, R.id.tv_direct);
        assertTrue(AppTest.waitUntil(() -> "定位失败!".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void classicDetailNavigatesToTheCustomerWithTheBdshNavigation() {
        String no = grabbedOrder("13914000144");
        AMapLocationClient.setDeviceLocation(30.03, 120.02);
        OrderDetailActivity detail = detail(OrderDetailActivity.class, no);
        choose(detail, R.id.ll_user_address, R.id.tv_direct);
        assertTrue(AppTest.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000));
        Intent nav = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), nav.getComponent().getClassName());
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, nav).setup().get();
        assertRoute(navigation, 30.03, 120.02, 30.01, 120.01);
    }

    private static void assertRoute(Activity navigation, double fromLat, double fromLng, double toLat, double toLng) {
        AMapNavi navi = AMapNavi.getInstance(navigation.getApplicationContext());
        assertTrue(AppTest.waitUntil(navi::isNavigating, 5000));
        List<NaviLatLng> route = navi.getRoutePoints();
        assertEquals(2, route.size());
        assertEquals(fromLat, route.get(0).getLatitude(), 1e-9);
        assertEquals(fromLng, route.get(0).getLongitude(), 1e-9);
        assertEquals(toLat, route.get(1).getLatitude(), 1e-9);
        assertEquals(toLng, route.get(1).getLongitude(), 1e-9);
    }

    /** Taps an address row, then an option of the map choice popup. */
    private static void choose(Activity detail, int row, int option) {
        detail.findViewById(row).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(option).performClick();
    }

    private static <T extends Activity> T detail(Class<T> screen, String no) {
        T detail = Robolectric.buildActivity(screen, new Intent().putExtra("orderNo", no).putExtra("type", "pick")).setup().get();
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(detail.getWindow().getDecorView(), "北山小区"), 5000));
        return detail;
    }

    /** A logged-in rider's order, taken and on the way to the shop. */
    private static String grabbedOrder(String rider) {
        AppTest.server().addRider(rider, "secret1", "G2B骑手" + rider.substring(9));
        AppTest.login(rider, "secret1");
        String no = AppTest.server().addOrder(RiderServer.order().shop("G2B导航店" + rider, "延安路3号", "0571-3000", 30.0, 120.0)
                .buyer("孙八", "13900004444", "北山小区", 30.01, 120.01).goods("粥", 1, 9.0).deliveryPrice(4.0));
        OrderRecords.take(AppTest.server(), no, rider, 0);
        return no;
    }
}
