package com.eltalin.bdsh.postman.activity.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.MainActivityV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The deposit check at the main screen (DepositUtils.checkYajin) and the deposit screen. */
@RunWith(AppRunner.class)
public class DepositActivityTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @After
    public void tearDown() {
        AppTest.server().setDepositRequired(0);
    }

    @Test
    public void shortDepositOpensTheDepositScreenAndTheTopUpStaysUnpaid() {
        AppTest.server().setDepositRequired(100);
        MainActivityV2 main = AppTest.openMain("13918000024");
        Intent deposit = started(main);
        assertNotNull(deposit);

        DepositActivity screen = Robolectric.buildActivity(DepositActivity.class, deposit).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(root, "Deposit required: ¥100.0")
                && AppTest.shows(root, "Deposit paid: ¥0.0"), 5000));

        screen.findViewById(R.id.btn_deposit_pay).performClick();
        assertTrue(AppTest.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null, 5000));
        ShadowAlertDialog payTypes = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertArrayEquals(new CharSequence[]{"Alipay", "WeChat"}, payTypes.getItems());
        payTypes.clickOnItem(0);
        AppTest.assertToast("订单未支付");
        assertTrue("billing stays unpaid", AppTest.shows(root, "Deposit paid: ¥0.0"));
    }

    @Test
    public void paidDepositKeepsTheMainScreen() {
        AppTest.server().setDepositRequired(100);
        AppTest.server().addRider("13918000025", "secret1", "G6骑手");
        AppTest.server().setDepositPaid("13918000025", 100);
        AppTest.login("13918000025", "secret1");
        MainActivityV2 paid = Robolectric.buildActivity(MainActivityV2.class).setup().get();
        assertNull(started(paid));
    }

    private static Intent started(Activity from) {
        AppTest.settle(1500);
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && DepositActivity.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }
}
