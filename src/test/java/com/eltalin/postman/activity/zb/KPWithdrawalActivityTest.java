package com.eltalin.postman.activity.zb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltalin.bdsh.webview.WebViewActivity;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import riderserver.RiderServer;

/** Withdrawing the balance to a bank card: binding a card from the bank list, withdrawing, unbinding. */
@RunWith(AppRunner.class)
public class KPWithdrawalActivityTest {

    private final RiderServer server = AppTest.server();

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void aCardIsBoundFromTheBankListAndTheBalanceWithdrawn() {
        String phone = riderWithBalance("13917000071", 30.0);
        KPBankActivity bank = open(phone, KPBankActivity.class);
        bank.findViewById(R.id.tv_bankName).performClick();
        KPBankListActivity list = next(bank, KPBankListActivity.class);
        View listRoot = list.getWindow().getDecorView();
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(listRoot, "中国银行"), 5000));
        ((EditText) list.findViewById(R.id.et_search)).setText("招商");
        AppTest.settle(200);
        assertTrue(AppTest.shows(list.findViewById(R.id.rv_searchBankList), "招商银行"));
        assertFalse(AppTest.shows(list.findViewById(R.id.rv_searchBankList), "中国银行"));
        assertTrue(AppTest.clickText(listRoot, "招商银行"));
        assertTrue(list.isFinishing());
        AppTest.settle(200);
        assertEquals("招商银行", text(bank, R.id.tv_bankName));
        ((EditText) bank.findViewById(R.id.et_cardNo)).setText("6225 8801 2345 6789");
        bank.findViewById(R.id.tv_sure).performClick();
        assertTrue(AppTest.waitUntil(() -> "Card bound".equals(ShadowToast.getTextOfLatestToast()), 5000));

        KPWithdrawalActivity withdraw = next(bank, KPWithdrawalActivity.class);
        assertTrue(AppTest.waitUntil(() -> "当前可提现余额：¥30.0".equals(text(withdraw, R.id.tv_balance)), 5000));
        assertEquals("招商银行（6789）", text(withdraw, R.id.tv_bankNo));
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("12.5");
        withdraw.findViewById(R.id.tv_withdraw).performClick();
        confirm();
        assertTrue(AppTest.waitUntil(withdraw::isFinishing, 5000));
        AppTest.assertToast("提现申请已提交，请等待到账");
        assertEquals(17.5, server.balance(phone), 0.001);
    }

    @Test
    public void theAmountMustFitTheBalanceAndTheCardCanBeUnbound() {
        String phone = riderWithBalance("13917000073", 10.0);
        server.setBankCard(phone, "中国银行", "6216610000001234");
        KPWithdrawalActivity withdraw = open(phone, KPWithdrawalActivity.class);
        assertTrue(AppTest.waitUntil(() -> "当前可提现余额：¥10.0".equals(text(withdraw, R.id.tv_balance)), 5000));
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("0");
        withdraw.findViewById(R.id.tv_withdraw).performClick();
        AppTest.assertToast("提现金额不能为0");
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("10.5");
        withdraw.findViewById(R.id.tv_withdraw).performClick();
        AppTest.assertToast("提现金额不能大于余额");

        withdraw.findViewById(R.id.tv_unbindBank).performClick();
        confirm();
        assertTrue(AppTest.waitUntil(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        next(withdraw, KPBankActivity.class);
        assertEquals(10.0, server.balance(phone), 0.001);
    }

    @Test
    public void bindingNeedsABankAndTheBankPageShowsWhereToOpenAnAccount() {
        server.setBankRegistrationUrl("中国银行", "http://bank.example/g5/register");
        KPBankActivity bank = open(riderWithBalance("13917000074", 0), KPBankActivity.class);
        ((EditText) bank.findViewById(R.id.et_cardNo)).setText("6216610000005678");
        bank.findViewById(R.id.tv_sure).performClick();
        AppTest.assertToast("Choose your bank");

        bank.findViewById(R.id.tv_bankAddress).performClick();
        KPBankAddressActivity address = next(bank, KPBankAddressActivity.class);
        View root = address.getWindow().getDecorView();
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(root, "中国银行"), 5000));
        assertTrue(AppTest.clickText(root, "交通银行"));
        assertTrue(AppTest.waitUntil(() -> "该银行暂无开户地址".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(AppTest.clickText(root, "中国银行"));
        assertTrue(AppTest.waitUntil(() -> shadowOf(address).peekNextStartedActivity() != null, 5000));
        Intent page = shadowOf(address).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://bank.example/g5/register", page.getStringExtra("url"));
    }

    private String riderWithBalance(String phone, double fee) {
        server.addRider(phone, "secret1", "众包" + phone.substring(9), 3);
        if (fee > 0) {
            String no = server.addOrder("g5面馆七", "人民路7号", 30.0, 120.0, "幸福小区7栋", 30.01, 120.01, "面", 1, 20.0, fee);
            server.finishOrder(no, phone);
        }
        return phone;
    }

    private static <T extends Activity> T open(String phone, Class<T> screen) {
        AppTest.login(phone, "secret1");
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The screen the last one started, opened. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        assertTrue(AppTest.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 5000));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
