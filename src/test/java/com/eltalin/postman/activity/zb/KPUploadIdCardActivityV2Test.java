package com.eltalin.postman.activity.zb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.EditText;
import android.widget.TextView;

import com.eltalin.bdsh.utils.ImagePathUtils;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import javax.imageio.ImageIO;

import riderserver.RiderServer;

/** ID card photos read by the server and saved for review, then the face check, "not verified" by default. */
@RunWith(AppRunner.class)
public class KPUploadIdCardActivityV2Test {

    private static final String ID_NO = "110101199003071234";
    private final RiderServer server = AppTest.server();

    @Before
    public void setUp() throws Exception {
        AppTest.pointOtherHosts();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // FileProvider keeps the first test's storage roots for the whole JVM; each test has new ones.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void photosAreReadAndSavedForReviewThenTheFaceIsChecked() throws Exception {
        String phone = "13917000021";
        KPUploadIdCardActivityV2 screen = open(phone, "众包二一");
        assertTrue(AppTest.waitUntil(() -> "未认证".equals(text(screen, R.id.tv_status)), 5000));
        assertEquals("1101011********1234", text(screen, R.id.tv_idcardNo));
        screen.findViewById(R.id.tv_change).performClick();
        pickPhoto(screen, R.id.fl_idcardZ, "g5-front.png");
        pickPhoto(screen, R.id.fl_idcardF, "g5-back.png");
        screen.findViewById(R.id.tv_next).performClick();
        assertTrue(AppTest.waitUntil(() -> ID_NO.equals(text(screen, R.id.et_idcardNo)), 5000));
        assertEquals("众包二一", text(screen, R.id.et_name));

        screen.findViewById(R.id.tv_next).performClick();
        KPFaceCheckActivity face = Robolectric.buildActivity(KPFaceCheckActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        takeSelfie(face);
        assertTrue(AppTest.waitUntil(() -> "认证失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(shadowOf(face).getNextStartedActivity());

        server.setFaceVerified(phone, true);
        takeSelfie(face);
        assertTrue(AppTest.waitUntil(() -> "认证成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(face.isFinishing());
        KPUploadIdCardActivityV2 back = Robolectric.buildActivity(KPUploadIdCardActivityV2.class,
                shadowOf(face).getNextStartedActivity()).setup().get();
        assertTrue(AppTest.waitUntil(() -> "认证中".equals(text(back, R.id.tv_status)), 5000));
    }

    @Test
    public void nextNeedsBothPhotosAndAValidNumber() throws Exception {
        KPUploadIdCardActivityV2 screen = open("13917000022", "众包二二");
        screen.findViewById(R.id.tv_change).performClick();
        screen.findViewById(R.id.tv_next).performClick();
        AppTest.assertToast("请上传身份证人像面");
        pickPhoto(screen, R.id.fl_idcardZ, "g5-front2.png");
        screen.findViewById(R.id.tv_next).performClick();
        AppTest.assertToast("请上传身份证国徽面");

        pickPhoto(screen, R.id.fl_idcardF, "g5-back2.png");
        screen.findViewById(R.id.tv_next).performClick();
        assertTrue(AppTest.waitUntil(() -> ID_NO.equals(text(screen, R.id.et_idcardNo)), 5000));
        ((EditText) screen.findViewById(R.id.et_idcardNo)).setText("11010119900307123");
        screen.findViewById(R.id.tv_next).performClick();
        assertTrue(AppTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请输入正确的身份证号码"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private KPUploadIdCardActivityV2 open(String phone, String name) {
        server.addRider(phone, "secret1", name, 3);
        server.setRiderIdCard(phone, ID_NO);
        AppTest.login(phone, "secret1");
        return Robolectric.buildActivity(KPUploadIdCardActivityV2.class).setup().get();
    }

    /** Picks a photo the test wrote from the album; the screen compresses and uploads it. */
    private static void pickPhoto(Activity screen, int frame, String name) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo);
        screen.findViewById(frame).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_my_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).clearNextStartedActivities();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppTest.settle(1500);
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

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
