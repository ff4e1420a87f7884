package com.eltalin.postman.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.function.Consumer;

import riderserver.RiderServer;

@RunWith(AppRunner.class)
public class G2bScratchTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    private static String call(Consumer<RequestCallBack<String>> action) {
        String[] out = new String[1];
        action.accept(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                out[0] = responseInfo.result;
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                out[0] = "failed " + msg;
            }
        });
        AppTest.waitUntil(() -> out[0] != null, 5000);
        return out[0];
    }

    private String setup(String rider, int type, int steps) {
        AppTest.server().addRider(rider, "secret1", "G2B骑手");
        AppTest.login(rider, "secret1");
        call(cb -> MineActions.Commute("1", cb));
        String no = AppTest.server().addOrder(RiderServer.order().shop("G2B小店" + rider, "人民路1号", "0571-1111", 30.0, 120.0)
                .buyer("王五", "13900001111", "幸福小区", 30.01, 120.01).goods("面", 1, 10.0).deliveryPrice(5.0).orderType(type));
        System.out.println("grab " + call(cb -> OrderActions.grabOrder(no, cb)));
        if (steps > 0) System.out.println("arrive " + call(cb -> OrderActions.arrivalShop(no, cb)));
        if (steps > 1) System.out.println("pull " + call(cb -> OrderActions.setOrderPull(no, cb)));
        if (steps > 2) System.out.println("finish " + call(cb -> OrderActions.finishOrder(no, cb)));
        return no;
    }

    private void dump(android.app.Activity a) {
        AppTest.settle(1500);
        System.out.println("TEXTS " + a.getClass().getSimpleName() + " " + AppTest.visibleTexts(a.getWindow().getDecorView()));
    }

    @Test
    public void twoLogins() {
        AppTest.server().addRider("13914000198", "secret1", "A");
        AppTest.server().addRider("13914000199", "secret1", "B");
        Intent i1 = AppTest.login("13914000198", "secret1");
        System.out.println("L1 " + i1 + " tok " + com.eltalin.postman.utils.SharePreferenceMethodUtils.getShareAccessToken());
        System.out.println("c1 " + call(cb -> MineActions.Commute("1", cb)));
        Intent i2 = AppTest.login("13914000199", "secret1");
        System.out.println("L2 " + i2 + " tok " + com.eltalin.postman.utils.SharePreferenceMethodUtils.getShareAccessToken());
        System.out.println("c2 " + call(cb -> MineActions.Commute("1", cb)));
        System.out.println("list " + call(cb -> OrderActions.getRiderList("1", "10", "", "", cb)));
    }

    @Test
    public void mission() {
        AppTest.server().addRider("13914000197", "secret1", "A");
        AppTest.login("13914000197", "secret1");
        call(cb -> MineActions.Commute("1", cb));
        double[][] pts = {{30.05, 120.0}, {30.01, 120.0}, {30.03, 120.0}};
        for (int k = 0; k < 3; k++) {
            double[] p = pts[k];
            String no = AppTest.server().addOrder(RiderServer.order().shop("G2B图店" + k, "a", "1", 30.0, 120.0)
                .buyer("b", "1", "地址" + k, p[0], p[1]).goods("x", 1, 1.0).deliveryPrice(1.0));
            call(cb -> OrderActions.grabOrder(no, cb));
            call(cb -> OrderActions.arrivalShop(no, cb));
            call(cb -> OrderActions.setOrderPull(no, cb));
        }
        com.amap.api.location.AMapLocationClient.setDeviceLocation(30.0, 120.0);
        MissionMapActivity m = Robolectric.buildActivity(MissionMapActivity.class).setup().get();
        dump(m);
        com.amap.api.maps.AMap map = ((com.amap.api.maps.MapView) m.findViewById(com.eltalin.kaopusongps.R.id.route_map)).getMap();
        for (com.amap.api.maps.model.Marker mk : map.getMapScreenMarkers()) System.out.println("MK " + mk.getTitle() + " " + mk.getPosition());
        android.support.v7.widget.RecyclerView rv = m.findViewById(com.eltalin.kaopusongps.R.id.rv_addresslist);
        System.out.println("RV " + rv.getAdapter() + " " + (rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount()) + " kids " + rv.getChildCount() + " h " + rv.getHeight() + " vis " + rv.getVisibility());
        for (int k = 0; k < rv.getChildCount(); k++) System.out.println("ROW " + AppTest.visibleTexts(rv.getChildAt(k)));
        dump(Robolectric.buildActivity(OngoingOrderMapActivity.class).setup().get());
    }

    @Test
    public void task() {
        String no = setup("13914000098", 1, 0);
        dump(Robolectric.buildActivity(TaskOrderDetailActivity.class, new Intent().putExtra("orderNo", no)).setup().get());
    }

    @Test
    public void photo() {
        String no = setup("13914000097", 2, 3);
        OrderDetailActivityV2 d = Robolectric.buildActivity(OrderDetailActivityV2.class, new Intent().putExtra("orderNo", no).putExtra("type", "over")).setup().get();
        dump(d);
        d.findViewById(com.eltalin.kaopusongps.R.id.tv_takephoto).performClick();
        Intent next = shadowOf(d).getNextStartedActivity();
        System.out.println("NEXT " + next);
        dump(Robolectric.buildActivity(com.eltalin.postman.activity.zb.KPUploadOrderPhotoActivity.class, next).setup().get());
    }

    @Test
    public void maps() {
        String no = setup("13914000096", 1, 2);
        com.amap.api.location.AMapLocationClient.setDeviceLocation(30.0, 120.0);
        dump(Robolectric.buildActivity(OngoingOrderMapActivity.class).setup().get());
        dump(Robolectric.buildActivity(MissionMapActivity.class).setup().get());
    }

    @Test
    public void mix() {
        String no = setup("13914000095", 1, 0);
        dump(Robolectric.buildActivity(MixInfoActivity.class, new Intent().putExtra("orderNo", no).putExtra("type", "tipType")).setup().get());
        dump(Robolectric.buildActivity(MixInfoActivity.class, new Intent().putExtra("orderNo", no).putExtra("type", "changeOrder")).setup().get());
        dump(Robolectric.buildActivity(com.common.qrScanV2.CaptureActivity.class, new Intent().putExtra("type", "grabOrder")).setup().get());
        dump(Robolectric.buildActivity(com.eltalin.postman.activity.chat.TXMessageActivity.class).setup().get());
        dump(Robolectric.buildActivity(com.eltalin.postman.activity.chat.TXChatActicity.class,
            com.eltalin.postman.factory.ChatFactory.createActicityChatIntent(org.robolectric.RuntimeEnvironment.getApplication(), "u1", "王五")).setup().get());
        dump(Robolectric.buildActivity(NavigationActivityV2.class, new Intent().putExtra("startLat", 30.0).putExtra("startLng", 120.0).putExtra("endLat", 30.01).putExtra("endLng", 120.01)).setup().get());
        dump(Robolectric.buildActivity(com.eltalin.bdsh.postman.activity.gps.NavigationActivity.class, new Intent().putExtra("startlat", 30.0).putExtra("startlng", 120.0).putExtra("endlat", 30.01).putExtra("endlng", 120.01)).setup().get());
    }

    public void explore() {
        String rider = "13914000099";
        AppTest.server().addRider(rider, "secret1", "G2B骑手");
        AppTest.login(rider, "secret1");
        System.out.println("commute " + call(cb -> MineActions.Commute("1", cb)));
        String no = AppTest.server().addOrder(RiderServer.order().shop("G2B小店", "人民路1号", "0571-1111", 30.0, 120.0)
                .buyer("王五", "13900001111", "幸福小区", 30.01, 120.01).goods("面", 1, 10.0).deliveryPrice(5.0));
        System.out.println("grab " + call(cb -> OrderActions.grabOrder(no, cb)));
        Intent intent = new Intent().putExtra("orderNo", no).putExtra("type", "pick");
        OrderDetailActivityV2 detail = Robolectric.buildActivity(OrderDetailActivityV2.class, intent).setup().get();
        AppTest.settle(2000);
        System.out.println("TEXTS " + AppTest.visibleTexts(detail.getWindow().getDecorView()));
    }
}
