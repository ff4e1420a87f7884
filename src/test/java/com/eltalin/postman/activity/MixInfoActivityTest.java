package com.eltalin.postman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.bean.RiderListBean;
import com.eltalin.bdsh.postman.activity.OrderDetailActivity;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import riderserver.OrderRecords;
import riderserver.RiderServer;

/**
 * Transfer an order to another rider, and report an order problem: MixInfoActivity from the V2 detail, and
 * the classic (bdsh) detail's report popup and transfer button.
 */
@RunWith(AppRunner.class)
public class MixInfoActivityTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @After
    public void tearDown() {
        AMapLocationClient.clearDeviceLocation();
    }

    @Test
    public void riderTransfersAnOrderAndTheOtherRiderIsOffered() {
        String other = "13914000112";
        atWork(other);
        String no = grabbedOrder("13914000111");
        OrderDetailActivityV2 detail = detail(no);
        TextView transfer = detail.findViewById(R.id.tv_main_right);
        assertTrue(AppTest.waitUntil(() -> transfer.getVisibility() == View.VISIBLE, 5000));
        assertEquals("Transfer", transfer.getText().toString());
        MixInfoActivity riders = next(detail, transfer);
        assertTrue(AppTest.waitUntil(() -> rowOf(riders, other) >= 0, 5000));
        ListView list = ((PullToRefreshListView) riders.findViewById(R.id.lv_rider)).getRefreshableView();
        list.getAdapter().getView(rowOf(riders, other), null, list).performClick();
        riders.findViewById(R.id.tv_main_right).performClick();
        confirm("Transfer the order to G2B骑手12?");
        assertTrue(AppTest.waitUntil(riders::isFinishing, 5000));
        AppTest.assertToast("Order transferred");
        assertEquals(other, OrderRecords.transferTo(AppTest.server(), no));

        SharePreferenceMethodUtils.putShareAccessToken("");
        MainActivityV2 main = AppTest.openMain(other);
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(main.getWindow().getDecorView(), "G2B转单店13914000111"), 8000));
    }

    @Test
    public void transferListHoldsOnlyTheRidersOfTheOrdersCompany() {
        RiderServer server = AppTest.server();
        String mate = "13915000602", stranger = "13915000603", rider = "13915000601";
        for (String r : new String[]{mate, stranger, rider}) {
            atWork(r);
        }
        long company = server.addCompany("G15甲配送");
        server.addRiderToCompany(rider, company);
        server.addRiderToCompany(mate, company);
        server.addRiderToCompany(stranger, server.addCompany("G15乙配送"));
        String no = server.addOrder(RiderServer.order().shop("G15转单店", "中山路15号", "0571-1515", 30.0, 120.0)
                .buyer("孙八", "13900001515", "北山小区", 30.01, 120.01).goods("面", 1, 10.0).deliveryPrice(5.0));
        OrderActions.grabOrder(no, String.valueOf(company), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
        assertTrue(AppTest.waitUntil(() -> rider.equals(server.orderPostman(no)), 5000));
        OrderDetailActivityV2 detail = detail(no);
        TextView transfer = detail.findViewById(R.id.tv_main_right);
        assertTrue(AppTest.waitUntil(() -> transfer.getVisibility() == View.VISIBLE, 5000));
        MixInfoActivity riders = next(detail, transfer);
        assertTrue(AppTest.waitUntil(() -> rowOf(riders, mate) >= 0, 5000));
        assertEquals(-1, rowOf(riders, stranger));
    }

    @Test
    public void riderReportsAProblemWithTheCurrentLocation() {
        String no = grabbedOrder("13914000113");
        AMapLocationClient.setDeviceLocation(30.005, 120.004, "浙江省", "杭州市", "西湖区", "文三路100号");
        OrderDetailActivityV2 detail = detail(no);
        MixInfoActivity report = next(detail, detail.findViewById(R.id.tv_abnormal));
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(report.getWindow().getDecorView(), "商家出餐慢"), 5000));
        ViewGroup reasons = report.findViewById(R.id.fl_reason);
        reasons.getChildAt(1).performClick(); // the server's second reason
        assertEquals("商家出餐慢", ((EditText) report.findViewById(R.id.ed_errorReason)).getText().toString());
        report.findViewById(R.id.tv_main_right).performClick();
        confirm(null);
        assertTrue(AppTest.waitUntil(report::isFinishing, 5000));
        AppTest.assertToast("Reported successfully");
        String trouble = OrderRecords.troubles(AppTest.server(), no).toString();
        assertTrue(trouble, trouble.contains("\"reason\":\"商家出餐慢\",\"lat\":\"30.005\",\"lng\":\"120.004\",\"province\":\"浙江省\","
                + "\"city\":\"杭州市\",\"address\":\"文三路100号\""));
    }

    @Test
    public void classicDetailReportsInItsPopupAndTransfersThroughTheRiderList() {
        String no = grabbedOrder("13914000117");
        AMapLocationClient.setDeviceLocation(30.006, 120.007, "浙江省", "杭州市", "上城区", "解放路50号");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderNo", no).putExtra("type", "pick")).setup().get();
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(detail.getWindow().getDecorView(), "南山小区"), 5000));
        detail.findViewById(R.id.tv_abnormal).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_submit).performClick();
        AppTest.assertToast("请填写异常原因！");
        ((EditText) popup.findViewById(R.id.et_phone)).setText("顾客地址错误");
        popup.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppTest.waitUntil(() -> "上报成功！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        String trouble = OrderRecords.troubles(AppTest.server(), no).get(0);
        assertTrue(trouble, trouble.contains("\"reason\":\"顾客地址错误\"") && trouble.contains("\"address\":\"解放路50号\""));

        detail.findViewById(R.id.tv_main_right).performClick();
        Intent riders = shadowOf(detail).getNextStartedActivity();
        assertEquals(MixInfoActivity.class.getName(), riders.getComponent().getClassName());
        assertEquals("changeOrder", riders.getStringExtra("type"));
        assertEquals(no, riders.getStringExtra("orderNo"));
    }

    @Test
    public void reportNeedsAReasonAndALocationFix() {
        String no = grabbedOrder("13914000114");
        MixInfoActivity report = Robolectric.buildActivity(MixInfoActivity.class, new Intent()
                .putExtra("orderNo", no).putExtra("type", "tipType")).setup().get();
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(report.getWindow().getDecorView(), "车辆故障"), 5000));
        ((EditText) report.findViewById(R.id.ed_errorReason)).setText("");
        report.findViewById(R.id.tv_main_right).performClick();
        confirm(null);
        AppTest.assertToast("Please enter a reason");

        ((EditText) report.findViewById(R.id.ed_errorReason)).setText("车辆故障");
        report.findViewById(R.id.tv_main_right).performClick();
        confirm(null);
        AppTest.settle(1000);
        assertTrue(OrderRecords.troubles(AppTest.server(), no).isEmpty());
        assertFalse(report.isFinishing());
    }

    private static int rowOf(MixInfoActivity riders, String username) {
        ListAdapter adapter = ((PullToRefreshListView) riders.findViewById(R.id.lv_rider)).getRefreshableView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof RiderListBean.DataBean && username.equals(((RiderListBean.DataBean) item).getUsername())) {
                return i;
            }
        }
        return -1;
    }

    /** Presses confirm in the latest confirm popup, after checking its text when given. */
    private static void confirm(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (text != null) {
            assertEquals(text, ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        }
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    private static OrderDetailActivityV2 detail(String no) {
        OrderDetailActivityV2 detail = Robolectric.buildActivity(OrderDetailActivityV2.class,
                new Intent().putExtra("orderNo", no).putExtra("type", "pick")).setup().get();
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(detail.getWindow().getDecorView(), no), 5000));
        return detail;
    }

    /** Taps the detail's button and opens the MixInfoActivity it starts. */
    private static MixInfoActivity next(Activity detail, View button) {
        button.performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(MixInfoActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MixInfoActivity.class, intent).setup().get();
    }

    /** A rider logs in (after the last one logged out) and is on duty. */
    private static void atWork(String rider) {
        AppTest.server().addRider(rider, "secret1", "G2B骑手" + rider.substring(9));
        SharePreferenceMethodUtils.putShareAccessToken("");
        AppTest.login(rider, "secret1");
        OrderRecords.onDuty(AppTest.server(), rider);
    }

    private static String grabbedOrder(String rider) {
        atWork(rider);
        String no = AppTest.server().addOrder(RiderServer.order().shop("G2B转单店" + rider, "中山路2号", "0571-2000", 30.0, 120.0)
                .buyer("钱七", "13900003333", "南山小区", 30.01, 120.01).goods("饭", 1, 12.0).deliveryPrice(6.0));
        OrderRecords.take(AppTest.server(), no, rider, 0);
        return no;
    }
}
