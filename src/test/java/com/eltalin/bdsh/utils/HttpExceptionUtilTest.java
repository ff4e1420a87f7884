package com.eltalin.bdsh.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.eltalin.bdsh.api.ApiCommonConstants;
import com.eltalin.bdsh.api.ApiConstants;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.postman.activity.MainActivityV2;
import com.lidroid.xutils.exception.HttpException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(AppRunner.class)
public class HttpExceptionUtilTest {

    private static final String TRIP = "The server cannot be reached. Switch to the backup server?";

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @After
    public void tearDown() {
        AppTest.server().setDown("/o2o", false);
        ApiConstants.base_host = ApiConstants.host + "/o2o";
        ApiCommonConstants.changeBaseHost(ApiConstants.base_host);
    }

    @Test
    public void failingHostOffersTheBackupAndOkSwitchesToIt() {
        MainActivityV2 main = AppTest.openMain("13918000011");

        AppTest.server().setDown("/o2o", true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(AppTest.waitUntil(() -> changeDialog() != null, 5000));

        changeDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ApiConstants.host + "/o2o-backup", ApiConstants.base_host);
        assertTrue(ApiCommonConstants.DEMAND_LIST.startsWith(ApiConstants.base_host_backup + "/"));
        // the backup host serves the hall
        AppTest.server().addOrder("G6备用店", "人民路9号", 30.0, 120.0, "幸福小区9栋", 30.01, 120.01, "G6包子", 2, 3.0, 4.0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(main.getWindow().getDecorView(), "G6备用店"), 5000));
    }

    @Test
    public void onlyFailuresWithADifferentBackupAskToSwitch() {
        Keys keys = new Keys();
        EventBus.getDefault().register(keys);
        try {
            HttpExceptionUtil.check(new HttpException(302, "moved"), "moved");
            assertEquals(0, keys.keys.size());
            HttpExceptionUtil.check(new HttpException(503, "down"), "down");
            HttpExceptionUtil.check(new HttpException(0, "refused"), "refused");
            assertEquals(2, keys.keys.size());

            ApiConstants.base_host = ApiConstants.base_host_backup;
            HttpExceptionUtil.check(new HttpException(503, "down"), "down");
            assertEquals("already on the backup", 2, keys.keys.size());
        } finally {
            EventBus.getDefault().unregister(keys);
        }
    }

    /** Switch requests posted on the bus (EventBus needs a public subscriber class). */
    public static class Keys {
        final List<Integer> keys = new ArrayList<>();

        public void onEvent(ChangeBaseUrlEvent event) {
            keys.add(event.getKey());
        }
    }

    private static AlertDialog changeDialog() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && TRIP.equals(String.valueOf(shadowOf(dialog).getMessage()))) {
            return dialog;
        }
        return null;
    }
}
