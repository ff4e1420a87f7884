package com.eltalin.bdsh.jPush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;

import com.eltalin.bdsh.utils.SysDBUtils;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.postman.activity.MainActivityV2;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

@RunWith(AppRunner.class)
public class JPushReceiverTest {

    private final List<MediaPlayer> players = new ArrayList<>();
    private Application app;
    private File systemSound;

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
        app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        systemSound = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "o2ops/systemorder" + app.getPackageName() + ".mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(systemSound.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @After
    public void tearDown() {
        AppTest.server().setSoundUrl("2", null);
    }

    @Test
    public void systemDispatchPushPlaysTheSystemSoundAndTapOpensMain() {
        AppTest.server().setSoundUrl("2", AppTest.server().addFile("g6-system.mp3", "G6 ring".getBytes(StandardCharsets.UTF_8)));
        AppTest.openMain("13918000002");
        assertTrue(AppTest.waitUntil(() -> systemSound.length() > 0, 5000));

        players.clear();
        assertTrue(JPushInterface.deliverNotification(app, 1, "靠谱送", "系统派单：订单 G6A001 已派给您", null) > 0);
        AppTest.settle(300);
        assertTrue(playing(systemSound));

        JPushInterface.openNotification(app, 1, "靠谱送", "系统派单：订单 G6A001 已派给您", null);
        AppTest.settle(300);
        Intent open = startedMain();
        assertNotNull(open);
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void pushForAnOrderAlreadyCachedOrAnotherTextPlaysNothing() throws IOException {
        // an earlier run cached this system order; the main screen loads the cache
        SysDBUtils.getInstance().saveSysSureOrder("G6A002", System.currentTimeMillis());
        AppTest.openMain("13918000003");
        writeSystemSound();

        players.clear();
        JPushInterface.deliverNotification(app, 2, "靠谱送", "系统派单：订单 G6A002 已派给您", null);
        JPushInterface.deliverNotification(app, 3, "靠谱送", "订单 G6A003 已完成", null);
        AppTest.settle(300);
        assertFalse(playing(systemSound));

        JPushInterface.deliverNotification(app, 4, "靠谱送", "系统派单：订单 G6A004 已派给您", null);
        AppTest.settle(300);
        assertTrue(playing(systemSound));
    }

    @Test
    public void notLoggedInPlaysNothing() throws IOException {
        SharePreferenceMethodUtils.putIsInstalled(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        writeSystemSound();

        assertTrue(JPushInterface.deliverNotification(app, 5, "靠谱送", "系统派单：订单 G6A005 已派给您", null) > 0);
        AppTest.settle(300);
        assertEquals(0, players.size());
    }

    /** A system sound downloaded on an earlier run. */
    private void writeSystemSound() throws IOException {
        systemSound.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(systemSound)) {
            out.write("G6 ring".getBytes(StandardCharsets.UTF_8));
        }
    }

    private boolean playing(File sound) {
        for (MediaPlayer player : players) {
            if (DataSource.toDataSource(sound.getPath()).equals(shadowOf(player).getDataSource()) && player.isPlaying()) {
                return true;
            }
        }
        return false;
    }

    private Intent startedMain() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && MainActivityV2.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }
}
