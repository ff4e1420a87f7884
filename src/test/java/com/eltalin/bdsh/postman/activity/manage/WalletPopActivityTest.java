package com.eltalin.bdsh.postman.activity.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.bdsh.api.ApiConstants;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.webview.WebViewActivity;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.common.SysSettingUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

@RunWith(AppRunner.class)
public class WalletPopActivityTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void riderBindsAlipayAndWithdrawsPartOfTheBalance() throws Exception {
        String phone = "13916000401";
        riderWithBalance(phone, 12.5, null);
        MineBalanceActivity balance = Robolectric.buildActivity(MineBalanceActivity.class).setup().get();
        assertTrue(AppTest.waitUntil(() -> "12.5".equals(shown(balance, R.id.tv_money)), 5000));
        assertTrue(AppTest.waitUntil(() -> balance.findViewById(R.id.ll_withdraw).getVisibility() == View.GONE, 5000));

        WalletPopActivity pop = open(balance, R.id.btn_login, WalletPopActivity.class);
        ZhifubaoActivity bind = open(pop, R.id.ll_right, ZhifubaoActivity.class);
        AppTest.settle(500);
        bind.findViewById(R.id.tv_alipay).performClick();
        ((EditText) bind.findViewById(R.id.ed_id)).setText("g4rider@alipay.test");
        ((EditText) bind.findViewById(R.id.ed_name)).setText("G4张");
        bind.findViewById(R.id.btn_do).performClick();
        assertTrue(AppTest.waitUntil(() -> text(R.string.Binding_success).equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("G4张(g4rider@alipay.test)", shown(pop, R.id.tv_number));
        assertEquals(text(R.string.Alipay), shown(pop, R.id.tv_name));

        ((EditText) pop.findViewById(R.id.et_many)).setText("10");
        TXSuccessActivity done = open(pop, R.id.btn_ok, TXSuccessActivity.class);
        assertEquals("10元", shown(done, R.id.tv_money));
        assertEquals("2.5元", shown(done, R.id.tv_yue));
        assertEquals(2.5, AppTest.server().balance(phone), 1e-9);
        assertTrue(AppTest.waitUntil(() -> "2.5".equals(shown(balance, R.id.tv_money)), 5000));
        assertTrue(AppTest.waitUntil(() -> balance.findViewById(R.id.ll_withdraw).getVisibility() == View.VISIBLE, 5000));
        assertEquals("10.0", shown(balance, R.id.tv_withdraw));

        WebViewActivity history = open(pop, R.id.tv_main_right, WebViewActivity.class);
        String url = shadowOf((WebView) history.findViewById(R.id.wv_ad)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///android_asset/pop_history_h5/cashWithDrawalList.html?token=" + SharePreferenceMethodUtils.getShareAccessToken() + "&type=postman&startTime=&endTime=&u=" + ApiConstants.base_host + "&"));
        AppTest.assertAsset(url);
    }

    @Test
    public void companyBalanceIsWithdrawnToWeChat() {
        String phone = "13916000402";
        long company = AppTest.server().addCompany("G4速达配送");
        riderWithBalance(phone, 8.0, String.valueOf(company));
        CompanyListBalanceActivity companies = Robolectric.buildActivity(CompanyListBalanceActivity.class).setup().get();
        assertTrue(AppTest.waitUntil(() -> row(companies, "G4速达配送") != null, 5000));
        assertTrue(AppTest.shows(row(companies, "G4速达配送"), text(R.string.Withdrawable_format, "¥8.0")));

        ListView list = companies.findViewById(R.id.mylistview);
        View row = row(companies, "G4速达配送");
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent next = shadowOf(companies).getNextStartedActivity();
        assertEquals(String.valueOf(company), next.getStringExtra("companyId"));
        WalletPopActivity pop = Robolectric.buildActivity(WalletPopActivity.class, next).setup().get();
        ZhifubaoActivity bind = open(pop, R.id.ll_right, ZhifubaoActivity.class);
        AppTest.settle(500);
        bind.findViewById(R.id.tv_weixin).performClick();
        ((EditText) bind.findViewById(R.id.ed_id)).setText("g4_wx_rider");
        ((EditText) bind.findViewById(R.id.ed_name)).setText("G4张");
        bind.findViewById(R.id.btn_do).performClick();
        assertTrue(AppTest.waitUntil(() -> text(R.string.WeChat).equals(shown(pop, R.id.tv_name)), 5000));

        pop.findViewById(R.id.tv_all).performClick();
        ((EditText) pop.findViewById(R.id.et_many)).setText("5");
        open(pop, R.id.btn_ok, TXSuccessActivity.class);
        assertEquals(3.0, AppTest.server().balance(phone), 1e-9);
        assertTrue(AppTest.waitUntil(() -> row(companies, "G4速达配送") != null
                && AppTest.shows(row(companies, "G4速达配送"), text(R.string.Withdrawing_format, "¥5.0")), 5000));
        assertTrue(AppTest.shows(row(companies, "G4速达配送"), text(R.string.Withdrawable_format, "¥3.0")));
    }

    @Test
    public void withdrawalsTheRulesForbidAreRefused() {
        String phone = "13916000403";
        AppTest.server().setMobileSetting("isVerifyPassword", "1", "");
        try {
            refusals(phone);
        } finally {
            AppTest.server().setMobileSetting("isVerifyPassword", "0", "");
        }
    }

    @Test
    public void bindScreenOpenOnWeChatKeepsTheBoundWeChatAccount() {
        String phone = "13916000404";
        AppTest.server().addRider(phone, "secret1", "G4绑定");
        AppTest.login(phone, "secret1");
        SharePreferenceMethodUtils.putShopWalletPopHasWx("");
        SysSettingUtils.getSettingMobile(RuntimeEnvironment.getApplication());
        assertTrue(AppTest.waitUntil(() -> "1".equals(SharePreferenceMethodUtils.getShopWalletPopHasWx()), 5000));
        call(cb -> MineActions.bindZhifubao("g4rider@alipay.test", "G4张", "g4_wx_rider", "", "G4张", "", "", "", cb));

        ZhifubaoActivity bind = Robolectric.buildActivity(ZhifubaoActivity.class).setup().get();
        AppTest.settle(500);
        bind.findViewById(R.id.btn_do).performClick();
        assertTrue(AppTest.waitUntil(() -> text(R.string.Binding_success).equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("g4_wx_rider", AppTest.server().riderField(phone, "tenpay"));
    }

    private static void refusals(String phone) {
        riderWithBalance(phone, 6.0, null);
        AppTest.server().setPayPassword(phone, "246810");
        WalletPopActivity pop = Robolectric.buildActivity(WalletPopActivity.class,
                new Intent().putExtra("money", 6.0)).setup().get();
        ((EditText) pop.findViewById(R.id.et_many)).setText("5");
        pop.findViewById(R.id.btn_ok).performClick();
        AppTest.assertToast(text(R.string.Pleasebindaccountfirst));

        ZhifubaoActivity bind = open(pop, R.id.ll_right, ZhifubaoActivity.class);
        AppTest.settle(500);
        bind.findViewById(R.id.tv_bank).performClick();
        ((EditText) bind.findViewById(R.id.ed_id)).setText("6222000011112222");
        ((EditText) bind.findViewById(R.id.ed_name)).setText("G4李");
        ((EditText) bind.findViewById(R.id.ed_opening_bank)).setText("中国银行");
        bind.findViewById(R.id.btn_do).performClick();
        assertTrue(AppTest.waitUntil(() -> text(R.string.Bank_card).equals(shown(pop, R.id.tv_name)), 5000));

        ((EditText) pop.findViewById(R.id.et_many)).setText("5");
        withdrawWithPassword(pop, "246810");
        Intent next = shadowOf(pop).getNextStartedActivity();
        assertEquals(TXSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1.0, AppTest.server().balance(phone), 1e-9);
    }

    /** Taps withdraw and enters the pay password in the dialog it asks with. */
    private static void withdrawWithPassword(WalletPopActivity pop, String password) {
        pop.findViewById(R.id.btn_ok).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        EditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTest.waitUntil(() -> shadowOf(pop).peekNextStartedActivity() != null, 5000);
    }

    /** A logged-in rider whose wallet holds the fee of one delivered order (grabbed for a company if given). */
    private static void riderWithBalance(String phone, double fee, String companyId) {
        AppTest.server().addRider(phone, "secret1", "G4钱包");
        AppTest.login(phone, "secret1");
        SharePreferenceMethodUtils.putShopWalletPopHasAli("");
        SysSettingUtils.getSetting(RuntimeEnvironment.getApplication());
        SysSettingUtils.getSettingMobile(RuntimeEnvironment.getApplication());
        assertTrue(AppTest.waitUntil(() -> "1".equals(SharePreferenceMethodUtils.getShopWalletPopHasAli())
                && "¥".equals(SharePreferenceMethodUtils.getCurrencyUnit()), 5000));
        String orderNo = AppTest.server().addOrder("G4钱包小馆", "G4 路2号", 30.0, 120.0, "G4 家园", 30.01, 120.01, "G4 饺子", 1, 30.0, fee);
        call(cb -> MineActions.Commute("1", cb));
        call(cb -> {
            if (companyId == null) {
                OrderActions.grabOrder(orderNo, cb);
            } else {
                OrderActions.grabOrder(orderNo, companyId, cb);
            }
        });
        call(cb -> OrderActions.arrivalShop(orderNo, cb));
        call(cb -> OrderActions.setOrderPull(orderNo, cb));
        call(cb -> OrderActions.finishOrder(orderNo, cb));
        assertEquals(9, AppTest.server().orderStatus(orderNo));
        assertEquals(fee, AppTest.server().balance(phone), 1e-9);
    }

    /** Sends one request through the app's actions and waits for its reply. */
    private static void call(Consumer<RequestCallBack<String>> request) {
        boolean[] answered = new boolean[1];
        request.accept(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                answered[0] = true;
            }

            @Override
            public void onFailure(HttpException e, String s) {
                answered[0] = true;
            }
        });
        assertTrue(AppTest.waitUntil(() -> answered[0], 5000));
    }

    /** Clicks a view and builds the activity the click starts. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        assertTrue(AppTest.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 5000));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static View row(CompanyListBalanceActivity companies, String name) {
        ListView list = companies.findViewById(R.id.mylistview);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTest.shows(list.getChildAt(i), name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(int res, Object... args) {
        return RuntimeEnvironment.getApplication().getString(res, args);
    }
}
