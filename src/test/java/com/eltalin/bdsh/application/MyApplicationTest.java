package com.eltalin.bdsh.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.common.sys.sysCommonV2;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.postman.common.SysSettingUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import de.greenrobot.event.EventBus;

@RunWith(AppRunner.class)
public class MyApplicationTest {

    private MyApplication app;

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
        app = MyApplication.getInstance();
    }

    @Test
    public void firstRunStartsSdksOnMainScreenAndSyncsServerSettings() {
        Keys listener = new Keys();
        List<Integer> keys = listener.keys;
        EventBus.getDefault().register(listener);
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            assertNull("first run: SDKs stay off until the main screen", app.getChatManger());

            AppTest.openMain("13918000001");

            assertTrue(SharePreferenceMethodUtils.getIsInstalled());
            assertNotNull(app.getChatManger());
            assertTrue(pushRegistered());
            assertEquals("4.8.1", SharePreferenceMethodUtils.getSysApiVersion());
            assertEquals(3, SharePreferenceMethodUtils.getPlaySystemSoundCount());
            assertEquals(3, sysCommonV2.sysCountTotal);
            assertTrue(keys.contains(98));
            assertTrue(keys.contains(99));
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    @Test
    public void laterStartStartsSdksOneSecondAfterLaunch() {
        // an earlier run has opened the main screen
        SharePreferenceMethodUtils.putIsInstalled(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNotNull(app.getChatManger());
        assertNotNull(MyApplication.getBitmapUtilsInstance());
        assertTrue(pushRegistered());
    }

    @Test
    public void apiVersionGate() {
        assertFalse("unknown version", SysSettingUtils.isOverVersion(app, "4.7.85"));
        SharePreferenceMethodUtils.putSysApiVersion("4.8.1");
        assertTrue(SysSettingUtils.isOverVersion(app, "4.7.85"));
        assertTrue(SysSettingUtils.isOverVersion(app, "4.8"));
        assertFalse("equal is not over", SysSettingUtils.isOverVersion(app, "4.8.1"));
        assertFalse(SysSettingUtils.isOverVersion(app, "4.10.0"));
    }

    /** Event keys posted on the bus (EventBus needs a public subscriber class). */
    public static class Keys {
        final List<Integer> keys = new ArrayList<>();

        public void onEventMainThread(CommonEvent event) {
            keys.add(event.getKey());
        }
    }

    private boolean pushRegistered() {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }
}
