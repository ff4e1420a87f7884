package com.common.sys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;

import android.widget.Switch;

import com.eltalin.bdsh.postman.activity.me.SysSettingActivity;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** New-order sounds: the tenant's sound is downloaded, the hall plays it, the 1 s loop plays queued sounds. */
@RunWith(AppRunner.class)
public class SysCommonV2Test {

    private final List<MediaPlayer> players = new ArrayList<>();
    private Application app;
    private File orderSound;
    private DataSource refund;

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
        app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        orderSound = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "o2ops/" + app.getPackageName() + ".mp3");
        refund = DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.refund);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(orderSound.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.addMediaInfo(refund, new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @After
    public void tearDown() {
        AppTest.server().setSoundUrl("1", null);
        AppTest.server().setSoundUrl("5", null);
    }

    @Test
    public void tenantSoundIsDownloadedAndPlaysForNewOrders() throws IOException {
        byte[] ring = "G6 new order ring".getBytes(StandardCharsets.UTF_8);
        byte[] transferRing = "G15 transfer ring".getBytes(StandardCharsets.UTF_8);
        File transferSound = new File(orderSound.getParentFile(), "zhuandan" + app.getPackageName() + ".mp3");
        AppTest.server().setSoundUrl("1", AppTest.server().addFile("g6-neworder.mp3", ring));
        AppTest.server().setSoundUrl("5", AppTest.server().addFile("g15-transfer.mp3", transferRing));
        AppTest.openMain("13918000004");
        assertTrue(AppTest.waitUntil(() -> orderSound.length() == ring.length && transferSound.length() == transferRing.length, 5000));
        assertArrayEquals(ring, Files.readAllBytes(orderSound.toPath()));
        assertArrayEquals(transferRing, Files.readAllBytes(transferSound.toPath()));

        // the rider turns the new-order alarm on in the sound settings
        SysSettingActivity settings = Robolectric.buildActivity(SysSettingActivity.class).setup().get();
        ((Switch) settings.findViewById(R.id.sw_new_order_alarm)).setChecked(true);

        AppTest.server().addOrder("G6面馆", "人民路6号", 30.0, 120.0, "幸福小区6栋", 30.01, 120.01, "G6牛肉面", 1, 18.0, 5.0);
        players.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(AppTest.waitUntil(() -> playing(DataSource.toDataSource(orderSound.getPath())), 5000));
    }

    @Test
    public void soundLoopPlaysTheQueuedRefundSound() {
        AppTest.openMain("13918000005");
        players.clear();
        sysCommonV2.playRefundSound();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(playing(refund));
    }

    @Test
    public void noBundledFallbackInInternationalModeAndNoRingWhenLoggedOut() throws IOException {
        SharePreferenceMethodUtils.putIsShowInternational("1");
        sysCommonV2.playRefundSound();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(playing(refund));

        orderSound.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(orderSound)) {
            out.write(1);
        }
        sysCommonV2.playSound();
        assertFalse(playing(DataSource.toDataSource(orderSound.getPath())));
    }

    private boolean playing(DataSource source) {
        for (MediaPlayer player : players) {
            if (source.equals(shadowOf(player).getDataSource()) && player.isPlaying()) {
                return true;
            }
        }
        return false;
    }
}
