package com.eltalin.postman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.bean.CountryListBean;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Picking the country / area code for the login phone number. */
@RunWith(AppRunner.class)
public class ContryListActivityTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @After
    public void tearDown() {
        AppTest.server().setMobileSetting("isShowInternational", "0", "");
    }

    @Test
    public void pickedCountryCodeIsUsedForLogin() {
        AppTest.server().addRider("4413911000041", "secret1", "Smith");
        LoginActivityV2 login = loginScreen();
        assertEquals(login.getString(R.string.China), ((TextView) login.findViewById(R.id.tv_country)).getText().toString());
        pickAndLogIn(login, "44", "13911000041");
        assertEquals("英国", ((TextView) login.findViewById(R.id.tv_country)).getText().toString());
        assertEquals("4413911000041", SharePreferenceMethodUtils.getShareUserName());
    }

    @Test
    public void englishRiderWhoPicksChinaLogsInWithThePlainNumber() {
        AppTest.server().addRider("13911000043", "secret1", "Li");
        LoginActivityV2 login = loginScreen();
        pickAndLogIn(login, "86", "13911000043");
        assertEquals("China", ((TextView) login.findViewById(R.id.tv_country)).getText().toString());
        assertEquals("13911000043", SharePreferenceMethodUtils.getShareUserName());
    }

    /** The login screen once the server's settings have turned on the country row. */
    private static LoginActivityV2 loginScreen() {
        AppTest.server().setMobileSetting("isShowInternational", "1", "cn,en");
        ActivityController<LoginActivityV2> first = Robolectric.buildActivity(LoginActivityV2.class).setup();
        assertTrue(AppTest.waitUntil(() -> "1".equals(SharePreferenceMethodUtils.getIsShowInternational()), 5000));
        first.destroy();
        LoginActivityV2 login = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_country).getVisibility());
        return login;
    }

    /** Picks the country with the dialling code in the list the country row opens, then logs in. */
    private static void pickAndLogIn(LoginActivityV2 login, String code, String phone) {
        login.findViewById(R.id.ll_country).performClick();
        ContryListActivity list = Robolectric.buildActivity(ContryListActivity.class, started(login, ContryListActivity.class)).setup().get();
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.lv_order)).getRefreshableView();
        for (int i = 0; i < rows.getCount(); i++) {
            Object row = rows.getItemAtPosition(i);
            if (row instanceof CountryListBean && code.equals(((CountryListBean) row).getPhone())) {
                rows.performItemClick(null, i, i);
                break;
            }
        }
        assertTrue(list.isFinishing());
        AppTest.settle(200);
        ((EditText) login.findViewById(R.id.edit_username)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_userpassword)).setText("secret1");
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(AppTest.waitUntil(() -> started(login, MainActivityV2.class) != null, 5000));
    }

    @Test
    public void noCountryRowWithoutInternationalMode() {
        Robolectric.buildActivity(LoginActivityV2.class).setup();
        assertTrue(AppTest.waitUntil(() -> "1".equals(SharePreferenceMethodUtils.getPostManHasRegister()), 5000));
        LoginActivityV2 login = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        assertEquals(View.GONE, login.findViewById(R.id.ll_country).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.btn_language).getVisibility());
    }

    /** Takes started intents, newest first, until one for the given screen; null if none. */
    private static Intent started(Activity activity, Class<?> screen) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }
}
