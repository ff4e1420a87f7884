package com.eltalin.postman.activity.zb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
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

/** The health certificate: uploaded with both photos, held by the server, pending until reviewed. */
@RunWith(AppRunner.class)
public class KPUploadHealthActivityTest {

    private final RiderServer server = AppTest.server();

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void anUploadedCertificateIsPendingUntilReviewed() throws Exception {
        String phone = rider("13917000041");
        KPUploadHealthActivity screen = open(phone);
        ((EditText) screen.findViewById(R.id.et_healthNo)).setText("JK-g5-0041");
        screen.findViewById(R.id.et_healthDate).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        String date = text(screen, R.id.et_healthDate);
        pickPhoto(screen, R.id.fl_uploadHealthZ, "g5-health-front.png");
        pickPhoto(screen, R.id.fl_uploadHealthF, "g5-health-back.png");
        screen.findViewById(R.id.tv_healthSubmit).performClick();

        assertTrue(AppTest.waitUntil(() -> "审核中".equals(text(screen, R.id.tv_status)), 5000));
        assertEquals("JK-g5-0041", text(screen, R.id.tv_healthNumber));
        assertEquals("失效日期：" + date, text(screen, R.id.tv_healthTime));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_submitAgain).getVisibility());

        server.reviewHealthCard(phone, true);
        KPUploadHealthActivity reviewed = Robolectric.buildActivity(KPUploadHealthActivity.class).setup().get();
        assertTrue(AppTest.waitUntil(() -> "已通过".equals(text(reviewed, R.id.tv_status)), 5000));
    }

    @Test
    public void aRejectedCertificateCanBeSentAgainWithEveryFieldChecked() throws Exception {
        String phone = rider("13917000042");
        server.reviewHealthCard(phone, false);
        KPUploadHealthActivity screen = open(phone);
        assertTrue(AppTest.waitUntil(() -> "已驳回".equals(text(screen, R.id.tv_status)), 5000));
        assertFalse(screen.findViewById(R.id.tv_status).isEnabled());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_submitAgain).getVisibility());
        screen.findViewById(R.id.tv_submitAgain).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_uploadHealthContainer).getVisibility());

        screen.findViewById(R.id.tv_healthSubmit).performClick();
        AppTest.assertToast("请输入健康证号");
        ((EditText) screen.findViewById(R.id.et_healthNo)).setText("JK-g5-0042");
        screen.findViewById(R.id.tv_healthSubmit).performClick();
        AppTest.assertToast("请输入发证日期");
        ((TextView) screen.findViewById(R.id.et_healthDate)).setText("2030-01-01");
        screen.findViewById(R.id.tv_healthSubmit).performClick();
        AppTest.assertToast("请上传健康证正面照片");
        pickPhoto(screen, R.id.fl_uploadHealthZ, "g5-health-front2.png");
        screen.findViewById(R.id.tv_healthSubmit).performClick();
        AppTest.assertToast("请上传健康证反面照片");
    }

    private String rider(String phone) {
        server.addRider(phone, "secret1", "众包" + phone.substring(9), 3);
        return phone;
    }

    private static KPUploadHealthActivity open(String phone) {
        AppTest.login(phone, "secret1");
        return Robolectric.buildActivity(KPUploadHealthActivity.class).setup().get();
    }

    /** Picks a photo the test wrote from the album; the screen compresses and uploads it. */
    private static void pickPhoto(Activity screen, int frame, String name) throws IOException {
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

    private static void click(View root, String label) {
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                click(group.getChildAt(i), label);
            }
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
