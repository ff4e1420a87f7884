package com.eltalin.postman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.fragment.TaskListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import riderserver.OrderRecords;
import riderserver.RiderServer;

/**
 * Maps of the rider's current orders: markers (OngoingOrderMapActivity, from the task tab's map button) and
 * stops by distance (MissionMapActivity, from the main screen's map button in shop-errand mode).
 */
@RunWith(AppRunner.class)
public class OngoingOrderMapActivityTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @After
    public void tearDown() {
        AMapLocationClient.clearDeviceLocation();
    }

    @Test
    public void mapMarksShopAndCustomerOfEachOrderOfMine() {
        String rider = "13914000151";
        logIn(rider);
        order(rider, "G2B地图店A", 30.10, 120.10, "甲小区", 30.11, 120.12, 0);
        order(rider, "G2B地图店B", 30.20, 120.20, "乙小区", 30.21, 120.22, 2);
        FragmentActivity tasks = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tasks.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TaskListFragment()).commitNow();
        tasks.findViewById(R.id.iv_map).performClick();
        Intent next = shadowOf(tasks).getNextStartedActivity();
        assertEquals(OngoingOrderMapActivity.class.getName(), next.getComponent().getClassName());
        OngoingOrderMapActivity map = Robolectric.buildActivity(OngoingOrderMapActivity.class, next).setup().get();
        assertTrue(AppTest.waitUntil(() -> markers(map, R.id.map).size() == 4, 5000));
        List<String> at = new ArrayList<>();
        for (Marker m : markers(map, R.id.map)) {
            at.add(m.getPosition().latitude + "," + m.getPosition().longitude);
        }
        assertTrue(at.toString(), at.contains("30.1,120.1") && at.contains("30.11,120.12")
                && at.contains("30.2,120.2") && at.contains("30.21,120.22"));
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp") // tall enough for the header and all three stop rows
    public void missionMapNumbersTheStopsNearestFirst() {
        String rider = "13914000152";
        logIn(rider);
        order(rider, "G2B路线店", 30.0, 120.0, "远处小区", 30.05, 120.0, 2);
        order(rider, "G2B路线店", 30.0, 120.0, "近处小区", 30.01, 120.0, 2);
        order(rider, "G2B路线店", 30.0, 120.0, "中间小区", 30.03, 120.0, 2);
        order(rider, "G2B路线店", 30.0, 120.0, "未取小区", 30.02, 120.0, 0);
        AMapLocationClient.setDeviceLocation(30.0, 120.0);
        MainActivityV2 main = Robolectric.buildActivity(MainActivityV2.class).setup().get();
        main.findViewById(R.id.iv_map).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && next.getComponent().getClassName().endsWith("PermissionActivity")) {
            next = shadowOf(main).getNextStartedActivity(); // the main screen may ask for permissions first
        }
        assertEquals(MissionMapActivity.class.getName(), next.getComponent().getClassName());
        MissionMapActivity mission = Robolectric.buildActivity(MissionMapActivity.class, next).setup().get();
        RecyclerView stops = mission.findViewById(R.id.rv_addresslist);
        assertTrue(AppTest.waitUntil(() -> stops.getAdapter() != null && stops.getChildCount() == 4, 5000));
        assertEquals("[1, 近处小区]", rowTexts(stops, 1));
        assertEquals("[2, 中间小区]", rowTexts(stops, 2));
        assertEquals("[3, 远处小区]", rowTexts(stops, 3));

        List<String> numbered = new ArrayList<>();
        for (Marker m : markers(mission, R.id.route_map)) {
            if (m.getTitle() != null) {
                numbered.add(m.getTitle() + "@" + m.getPosition().latitude);
            }
        }
        assertEquals("[0@30.01, 1@30.03, 2@30.05]", numbered.toString());
    }

    /** Number and address of a stop row (the distance and time follow). */
    private static String rowTexts(RecyclerView stops, int row) {
        List<String> texts = AppTest.visibleTexts(stops.getChildAt(row));
        return texts.subList(0, 2).toString();
    }

    private static List<Marker> markers(android.app.Activity screen, int mapId) {
        AMap map = ((MapView) screen.findViewById(mapId)).getMap();
        return map.getMapScreenMarkers();
    }

    private static void logIn(String rider) {
        AppTest.server().addRider(rider, "secret1", "G2B骑手" + rider.substring(9));
        AppTest.login(rider, "secret1");
    }

    /** An order of the logged-in rider, taken through the given steps (2 = picked up, on the way). */
    private static void order(String rider, String shop, double shopLat, double shopLng, String address, double lat, double lng, int steps) {
        String no = AppTest.server().addOrder(RiderServer.order().shop(shop, "体育场路6号", "0571-6000", shopLat, shopLng)
                .buyer("吴十", "13900006666", address, lat, lng).goods("面包", 1, 6.0).deliveryPrice(3.0));
        OrderRecords.take(AppTest.server(), no, rider, steps);
    }
}
