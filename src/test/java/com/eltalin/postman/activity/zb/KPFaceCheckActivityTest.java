package com.eltalin.postman.activity.zb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.eltalin.bdsh.utils.ImagePathUtils;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import javax.imageio.ImageIO;

import riderserver.RiderServer;

/** The face check after the ID card: the server's answer decides, and it is "not verified" by default. */
@RunWith(AppRunner.class)
public class KPFaceCheckActivityTest {

    private static final String ID_NO = "110101199003075678";
    private final RiderServer server = AppTest.server();

    @Before
    public void setUp() throws Exception {
        AppTest.pointOtherHosts();
        // FileProvider keeps the first test's storage roots for the whole JVM; each test has new ones.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void aVerifiedFaceReturnsToTheIdCardScreen() throws Exception {
        server.setFaceVerified(rider("13917000031", "众包三一"), true);
        KPFaceCheckActivity screen = open("13917000031", "众包三一");
        takeSelfie(screen);
        assertTrue(AppTest.waitUntil(() -> "认证成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(KPUploadIdCardActivityV2.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutTheServersAnswerTheFaceIsNotVerified() throws Exception {
        rider("13917000032", "众包三二");
        KPFaceCheckActivity screen = open("13917000032", "众包三二");
        takeSelfie(screen);
        assertTrue(AppTest.waitUntil(() -> "认证失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    private String rider(String phone, String name) {
        server.addRider(phone, "secret1", name, 3);
        server.setRiderIdCard(phone, ID_NO);
        return phone;
    }

    private static KPFaceCheckActivity open(String phone, String name) {
        AppTest.login(phone, "secret1");
        Intent intent = new Intent().putExtra("name", name).putExtra("idcard", ID_NO);
        return Robolectric.buildActivity(KPFaceCheckActivity.class, intent).setup().get();
    }

    /** The camera writes the photo where the screen asked; the test writes it there. */
    private static void takeSelfie(KPFaceCheckActivity screen) throws Exception {
        screen.findViewById(R.id.tv_takephoto).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(ImagePathUtils.createPhotoFile(), out.getLastPathSegment());
        ImageIO.write(new BufferedImage(48, 64, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(screen).clearNextStartedActivities();
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }
}
