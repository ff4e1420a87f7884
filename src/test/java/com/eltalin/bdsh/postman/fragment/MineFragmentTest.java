package com.eltalin.bdsh.postman.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.eltalin.bdsh.api.ApiConstants;
import com.eltalin.bdsh.api.BaseRequestParams;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.activity.MainActivity;
import com.eltalin.bdsh.postman.activity.me.AboutActivity;
import com.eltalin.bdsh.postman.activity.me.FeedBackActivity;
import com.eltalin.bdsh.postman.activity.me.FloatWindowSettingActivity;
import com.eltalin.bdsh.postman.activity.me.MeActivity;
import com.eltalin.bdsh.postman.activity.me.MeEvaluateActivity;
import com.eltalin.bdsh.postman.activity.me.MeMessageActivity;
import com.eltalin.bdsh.postman.activity.me.MyMessageActivity;
import com.eltalin.bdsh.postman.activity.me.SettingActivity;
import com.eltalin.bdsh.postman.activity.me.OrderSettingActivity;
import com.eltalin.bdsh.postman.start.RegisterActivity;
import com.eltalin.bdsh.webview.WebViewActivity;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.postman.activity.MyLicenseActivity;
import com.eltalin.postman.fragment.ShopPaotuiTaskListFragmentTest;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import riderserver.RiderServer;

@RunWith(AppRunner.class)
public class MineFragmentTest {

    private final RiderServer server = AppTest.server();

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void oldMineTabShowsTheRiderAndOpensItsRows() throws Exception {
        server.addRider("13915000031", "secret1", "G3老我的");
        server.setSupervisorPhone("13915000031", "13915009999");
        String order = server.addOrder("G3评价店", "人民路31号", 30.0, 120.0, "幸福小区31栋", 30.01, 120.01, "G3馄饨", 1, 10.0, 4.0);
        server.assignOrder(order, "13915000031");
        server.addComment(order, 5, "G3送得真快");
        AppTest.login("13915000031", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        View root = main.getWindow().getDecorView();
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(root, "G3老我的") && AppTest.shows(root, "13915000031"), 5000));

        opens(main, R.id.rl_top, MeActivity.class);
        opens(main, R.id.rl_feedback, FeedBackActivity.class);
        opens(main, R.id.rl_about, AboutActivity.class);
        opens(main, R.id.rl_setting, SettingActivity.class);
        opens(main, R.id.rl_order_setting, OrderSettingActivity.class);
        opens(main, R.id.rl_my_message, MyMessageActivity.class);
        opens(main, R.id.rl_floatwindowsetting, FloatWindowSettingActivity.class);
        opens(main, R.id.rl_my_qualifications, MyLicenseActivity.class);
        opens(main, R.id.rl_withdraw_password, RegisterActivity.class);
        Intent comment = opens(main, R.id.rl_my_comment, WebViewActivity.class);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, comment).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.wv_ad)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///android_asset/commentPostman/index.html?token=" + SharePreferenceMethodUtils.getShareAccessToken() + "&u=" + ApiConstants.base_host + "&"));
        AppTest.assertAsset(url);
        // the page's own request: its token and its postman, the rider's username
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("postman", Uri.parse(url).getQueryParameter("postman"));
        String reviews = ShopPaotuiTaskListFragmentTest.send(cb -> MineActions.getCommMe(params, cb));
        assertTrue(reviews, reviews.contains("G3送得真快"));

        main.findViewById(R.id.rl_customer).performClick();
        assertTrue(AppTest.waitUntil(() -> dialPhone() != null, 5000));
        TextView phone = dialPhone();
        assertEquals("13915009999", phone.getText().toString());
        phone.performClick();
        assertEquals("tel:13915009999", shadowOf(main).getNextStartedActivity().getData().toString());
    }

    @Test
    public void newMinePageShowsTheRiderAndOpensItsRows() {
        server.addRider("13915000032", "secret1", "G3新我的");
        AppTest.login("13915000032", "secret1");
        server.setAbout("serviceTel", "4000-315-032");
        try {
            NewMineFragment mine = new NewMineFragment();
            FragmentActivity host = host(mine);
            View root = host.getWindow().getDecorView();
            assertTrue(AppTest.shows(root, "G3新我的") && AppTest.shows(root, "13915000032"));
            AppTest.settle(500);

            opens(host, R.id.iv_head, MeActivity.class);
            opens(host, R.id.tv_feedback, FeedBackActivity.class);
            Intent about = opens(host, R.id.tv_about_us, AboutActivity.class);
            assertTrue(about.hasExtra("appData"));
            opens(host, R.id.tv_message, MeMessageActivity.class);
            opens(host, R.id.tv_evaluate, MeEvaluateActivity.class);
            host.findViewById(R.id.tv_customer).performClick();
            AppTest.settle(100);
            assertEquals("4000-315-032", dialPhone().getText().toString());
        } finally {
            server.setAbout("serviceTel", "");
        }
    }

    @Test
    public void oldMineTabSurvivesItsViewBeingRebuilt() {
        server.addRider("13915000033", "secret1", "G3重建我的");
        AppTest.login("13915000033", "secret1");
        MineFragment mine = new MineFragment();
        FragmentActivity host = host(mine);
        host.getSupportFragmentManager().beginTransaction().detach(mine).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(mine).commitNow();
        View root = host.getWindow().getDecorView();
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(root, "G3重建我的"), 5000));
    }

    /** Shows the fragment in a bare activity, as a main screen's pager would. */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppTest.settle(300);
        return host;
    }

    /** The phone line of the shown call dialog, or null. */
    private static TextView dialPhone() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_dial_phone) != null) {
                return dialog.findViewById(R.id.tv_dial_phone);
            }
        }
        return null;
    }

    /** Taps the row and checks that the screen it starts opens. */
    private static Intent opens(Activity host, int row, Class<? extends Activity> screen) {
        host.findViewById(row).performClick();
        AppTest.settle(50);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(screen, next).setup();
        AppTest.settle(300);
        return next;
    }
}
