package com.eltalin.postman.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.eltalin.bdsh.api.ApiConstants;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.webview.WebViewActivity;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.MainActivityV2;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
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

import java.time.Duration;

@RunWith(AppRunner.class)
public class ManagementFragmentV2Test {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @After
    public void tearDown() {
        AMapLocationClient.clearDeviceLocation();
    }

    @Test
    public void riderGoesOnDutyTurnsBusyAndBackAndGoesOffDuty() {
        String phone = "13916000001";
        View root = openManagement(phone).getView();
        assertEquals(0, AppTest.server().workStatus(phone));

        click(root, R.id.iv_management);
        confirm();
        assertTrue(AppTest.waitUntil(() -> text(R.string.go_to_work).equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(1, AppTest.server().workStatus(phone));
        assertEquals(text(R.string.Receiving_order_normal), shown(root, R.id.tv_management_state));
        assertTrue(AppTest.waitUntil(() -> ((ImageView) root.findViewById(R.id.iv_management)).getDrawable() instanceof GifDrawable, 5000));

        click(root, R.id.tv_busy);
        assertTrue(AppTest.waitUntil(() -> text(R.string.Receiving_order_busy).equals(shown(root, R.id.tv_management_state)), 5000));
        assertEquals(2, AppTest.server().workStatus(phone));

        click(root, R.id.ll_state);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ll_state_1).performClick();
        assertTrue(AppTest.waitUntil(() -> text(R.string.Receiving_order_normal).equals(shown(root, R.id.tv_management_state)), 5000));
        assertEquals(1, AppTest.server().workStatus(phone));
        assertEquals(text(R.string.normal), shown(root, R.id.tv_busy));

        click(root, R.id.iv_management);
        assertTrue(AppTest.waitUntil(() -> text(R.string.off_work).equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(0, AppTest.server().workStatus(phone));
        assertEquals(text(R.string.Has_rested), shown(root, R.id.tv_management_state));
    }

    @Test
    public void onDutyRiderReportsTheDevicePosition() {
        String phone = "13916000002";
        AMapLocationClient.setDeviceLocation(30.274161, 120.155161, "浙江省", "杭州市", "西湖区", "G4 文三路1号");
        View root = openManagement(phone).getView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertNull(AppTest.server().position(phone));
        assertEquals("30.274161", SharePreferenceMethodUtils.getUserLat());

        click(root, R.id.iv_management);
        confirm();
        assertTrue(AppTest.waitUntil(() -> AppTest.server().position(phone) != null, 5000));
        assertArrayEquals(new double[]{30.274161, 120.155161}, AppTest.server().position(phone), 1e-9);
        AppTest.settle(1000);

        AMapLocationClient.setDeviceLocation(30.275262, 120.156262);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertTrue(AppTest.waitUntil(() -> AppTest.server().position(phone)[0] == 30.275262, 5000));
        assertEquals(120.156262, AppTest.server().position(phone)[1], 1e-9);

        click(root, R.id.iv_management);
        assertTrue(AppTest.waitUntil(() -> AppTest.server().workStatus(phone) == 0, 5000));
        AMapLocationClient.setDeviceLocation(30.276363, 120.157363);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        AppTest.settle(1000);
        assertEquals(30.275262, AppTest.server().position(phone)[0], 1e-9);
    }

    @Test
    public void stateChangesTheRulesForbidAreRefused() {
        String phone = "13916000003";
        View root = openManagement(phone).getView();
        click(root, R.id.ll_state);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_state2).performClick();
        AppTest.assertToast(text(R.string.Go_to_work_first));
        AppTest.settle(500);
        assertEquals(0, AppTest.server().workStatus(phone));

        click(root, R.id.iv_management);
        confirm();
        assertTrue(AppTest.waitUntil(() -> text(R.string.go_to_work).equals(ShadowToast.getTextOfLatestToast()), 5000));
        String orderNo = AppTest.server().addOrder("G4 面馆", "G4 路1号", 30.0, 120.0, "G4 小区", 30.01, 120.01, "G4 拉面", 1, 20.0, 6.0);
        String[] reply = new String[1];
        OrderActions.grabOrder(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                reply[0] = info.result;
            }

            @Override
            public void onFailure(HttpException e, String s) {
                reply[0] = s;
            }
        });
        assertTrue(AppTest.waitUntil(() -> reply[0] != null, 5000));
        assertEquals(phone, AppTest.server().orderPostman(orderNo));

        click(root, R.id.iv_management);
        assertTrue(AppTest.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && text(R.string.you_have_outstanding_orders).equals(
                        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()), 5000));
        AppTest.settle(500);
        assertEquals(1, AppTest.server().workStatus(phone));
    }

    @Test
    public void statisticsRankingAndSwitchTypeOpenTheirPagesWithTheToken() throws Exception {
        ManagementFragmentV2 page = openManagement("13916000004");
        String token = SharePreferenceMethodUtils.getShareAccessToken();
        assertTrue(token.length() > 0);
        String query = "?token=" + token;
        String statistics = opened(page, R.id.tv_management_statistics);
        assertTrue(statistics.startsWith(
                "file:///android_asset/postman_statistics/index.html" + query + "&app=&u=" + ApiConstants.base_host + "&yuyan="));
        AppTest.assertAsset(statistics);
        assertTrue(opened(page, R.id.tv_postman_ranking).startsWith(
                "https://h5.example/h5/postmanRanking/rankingList.html" + query + "&u=" + ApiConstants.base_host + "&yuyan="));
        String switchType = opened(page, R.id.tv_switch);
        assertTrue(switchType, switchType.startsWith("file:///android_asset/postmanSign/index.html#/ChangeType" + query + "&type="));
        assertTrue(switchType.contains("&u=" + ApiConstants.base_host + "&username=13916000004&city="));
        AppTest.assertAsset(switchType);
    }

    /** Taps an H5 entry, opens the page it starts and returns the URL its web view loads. */
    private static String opened(ManagementFragmentV2 page, int id) {
        while (shadowOf(page.getActivity()).getNextStartedActivity() != null) {
            continue;
        }
        click(page.getView(), id);
        Intent next = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        return shadowOf((WebView) web.findViewById(R.id.wv_ad)).getLastLoadedUrl();
    }

    private ManagementFragmentV2 openManagement(String phone) {
        MainActivityV2 main = AppTest.openMain(phone);
        main.findViewById(R.id.rb_mamagement).performClick();
        AppTest.settle(1000);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ManagementFragmentV2 && f.getUserVisibleHint()) {
                return (ManagementFragmentV2) f;
            }
        }
        throw new AssertionError("no management page");
    }

    /** Clicks a view bound with a debouncing listener, then lets the app answer. */
    private static void click(View root, int id) {
        AppTest.settle(100);
        root.findViewById(id).performClick();
        AppTest.settle(300);
    }

    private static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }
}
