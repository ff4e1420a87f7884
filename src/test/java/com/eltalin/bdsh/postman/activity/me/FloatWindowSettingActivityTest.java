package com.eltalin.bdsh.postman.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.eltalin.bdsh.service.FloatWinfowServices;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import riderserver.OrderRecords;

@RunWith(AppRunner.class)
public class FloatWindowSettingActivityTest {

    private Application app;

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void switchingTheOverlayOnShowsTheWaitingOrderCountAndTheDayNumbers() {
        AppTest.server().addOrder("G6浮窗店", "人民路8号", 30.0, 120.0, "幸福小区8栋", 30.01, 120.01, "G6饺子", 1, 12.0, 4.0);
        AppTest.openMain("13918000010");
        for (int i = 0; i < 2; i++) { // the shop's first and second order of the day, on the rider's way
            OrderRecords.take(AppTest.server(), AppTest.server().addOrder("G15浮窗店", "人民路15号", 30.0, 120.0,
                    "幸福小区15栋", 30.01, 120.01, "G15馄饨", 1, 10.0, 3.0), "13918000010", 2);
        }
        ShadowSettings.setCanDrawOverlays(true);
        FloatWindowSettingActivity screen = Robolectric.buildActivity(FloatWindowSettingActivity.class).setup().get();
        Switch toggle = (Switch) screen.findViewById(R.id.sw_float_window);

        toggle.setChecked(true);
        Intent bind = boundOverlay();
        assertNotNull(bind);
        // the system creates the bound service
        FloatWinfowServices service = Robolectric.buildService(FloatWinfowServices.class, bind).create().get();
        service.onBind(bind);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        View window = windows.get(windows.size() - 1);
        TextView waiting = (TextView) window.findViewById(R.id.tv_waiteordernum);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(AppTest.waitUntil(() -> Integer.parseInt(waiting.getText().toString()) >= 1, 5000));
        // the two may be placed in one millisecond, which leaves their order on screen open
        assertTrue(AppTest.waitUntil(() -> (dayNo(window, R.id.frv_one) + dayNo(window, R.id.frv_two)).matches("#1#2|#2#1"), 5000));

        toggle.setChecked(false);
        assertEquals(0, shadowOf(app).getBoundServiceConnections().size());
        service.onDestroy();
    }

    @Test
    public void withoutOverlayPermissionTheSwitchAsksForIt() {
        ShadowSettings.setCanDrawOverlays(false);
        FloatWindowSettingActivity screen = Robolectric.buildActivity(FloatWindowSettingActivity.class).setup().get();
        Switch toggle = (Switch) screen.findViewById(R.id.sw_float_window);

        toggle.setChecked(true);
        assertFalse(toggle.isChecked());
        AppTest.assertToast("Please allow this app to display over other apps");
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(screen).getNextStartedActivity().getAction());
        assertEquals(0, shadowOf(app).getBoundServiceConnections().size());
    }

    private static String dayNo(View window, int row) {
        return ((TextView) window.findViewById(row).findViewById(R.id.tv_oneordernum)).getText().toString();
    }

    private Intent boundOverlay() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (FloatWinfowServices.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }
}
