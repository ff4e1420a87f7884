package com.eltalin.postman.activity.zb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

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
import java.io.IOException;

import javax.imageio.ImageIO;

import riderserver.RiderServer;

/** ID card upload: photos picked from files, the server reads them, the info is saved for review. */
@RunWith(AppRunner.class)
public class KPUploadIdCardActivityV2Test {

    private static final String ID_NO = "110101199003071234";
    private final RiderServer server = AppTest.server();

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void photosAreReadSavedForReviewAndHandedToTheFaceCheck() throws Exception {
        KPUploadIdCardActivityV2 screen = open("13917000021", "众包二一");
        assertTrue(AppTest.waitUntil(() -> "未认证".equals(text(screen, R.id.tv_status)), 5000));
        assertEquals("1101011********1234", text(screen, R.id.tv_idcardNo));

        screen.findViewById(R.id.tv_change).performClick();
        pickPhoto(screen, R.id.fl_idcardZ, photo("g5-front.png"));
        pickPhoto(screen, R.id.fl_idcardF, photo("g5-back.png"));
        screen.findViewById(R.id.tv_next).performClick();
        assertTrue(AppTest.waitUntil(() -> ID_NO.equals(text(screen, R.id.et_idcardNo)), 5000));
        assertEquals("众包二一", text(screen, R.id.et_name));

        screen.findViewById(R.id.tv_next).performClick();
        Intent face = shadowOf(screen).getNextStartedActivity();
        assertEquals(KPFaceCheckActivity.class.getName(), face.getComponent().getClassName());
        assertEquals(ID_NO, face.getStringExtra("idcard"));
        assertEquals("众包二一", face.getStringExtra("name"));
        assertTrue(screen.isFinishing());

        KPUploadIdCardActivityV2 again = Robolectric.buildActivity(KPUploadIdCardActivityV2.class).setup().get();
        assertTrue(AppTest.waitUntil(() -> "认证中".equals(text(again, R.id.tv_status)), 5000));
    }

    @Test
    public void nextNeedsBothPhotosAndAValidNumber() throws Exception {
        KPUploadIdCardActivityV2 screen = open("13917000022", "众包二二");
        screen.findViewById(R.id.tv_change).performClick();
        screen.findViewById(R.id.tv_next).performClick();
        assertEquals("请上传身份证人像面", ShadowToast.getTextOfLatestToast());
        pickPhoto(screen, R.id.fl_idcardZ, photo("g5-front2.png"));
        screen.findViewById(R.id.tv_next).performClick();
        assertEquals("请上传身份证国徽面", ShadowToast.getTextOfLatestToast());

        pickPhoto(screen, R.id.fl_idcardF, photo("g5-back2.png"));
        screen.findViewById(R.id.tv_next).performClick();
        assertTrue(AppTest.waitUntil(() -> ID_NO.equals(text(screen, R.id.et_idcardNo)), 5000));
        ((EditText) screen.findViewById(R.id.et_idcardNo)).setText("11010119900307123");
        screen.findViewById(R.id.tv_next).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppTest.shows(dialog.getWindow().getDecorView(), "请输入正确的身份证号码"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private KPUploadIdCardActivityV2 open(String phone, String name) {
        server.addRider(phone, "secret1", name, 3);
        server.setRiderIdCard(phone, ID_NO);
        AppTest.login(phone, "secret1");
        return Robolectric.buildActivity(KPUploadIdCardActivityV2.class).setup().get();
    }

    /** Picks a photo from the album as the rider does; the compressed photo is then uploaded. */
    private static void pickPhoto(Activity screen, int frame, File photo) {
        screen.findViewById(frame).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_my_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(screen).clearNextStartedActivities();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppTest.settle(1500);
    }

    private static File photo(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
