package com.eltalin.bdsh.postman.activity.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import riderserver.RiderServer;

/** The rider's profile: fields, avatar and the two-step change of the bound phone. */
@RunWith(AppRunner.class)
public class MeActivityTest {

    private final RiderServer server = AppTest.server();

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void riderEditsNameSexAddressAndSignature() {
        MeActivity me = openProfile("13912000041", "资料骑手");
        edit(me, R.id.ll_name, "资料新名");
        edit(me, R.id.ll_address, "幸福路8号");
        edit(me, R.id.tv_signature, "准时送达");
        me.findViewById(R.id.ll_sex).performClick();
        AlertDialog sexes = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(sexes).clickOnItem(1);
        String female = me.getString(R.string.Female);
        assertTrue(AppTest.waitUntil(() -> female.equals(server.riderField("13912000041", "sex")), 5000));

        assertEquals("资料新名", server.riderField("13912000041", "name"));
        assertEquals("幸福路8号", server.riderField("13912000041", "address"));
        assertEquals("准时送达", server.riderField("13912000041", "signature"));
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(me.getWindow().getDecorView(), "资料新名")
                && AppTest.shows(me.getWindow().getDecorView(), "准时送达"), 5000));
        assertTrue(AppTest.waitUntil(() -> female.equals(((TextView) me.findViewById(R.id.tv_sex)).getText().toString()), 5000));
    }

    @Test
    public void riderUploadsANewAvatarFromTheGallery() throws Exception {
        String phone = "13912000042";
        MeActivity me = openProfile(phone, "头像骑手");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        me.findViewById(R.id.iv_head).performClick();
        PopupWindow choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        choices.getContentView().findViewById(R.id.tv_my_album).performClick();

        Intent pick = shadowOf(me).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = write(new File(me.getCacheDir(), "picked.jpg"), new byte[]{1, 2, 3});
        shadowOf(me).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(me).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // the crop app writes the cropped picture where it is told to
        byte[] cropped = {9, 8, 7, 6, 5};
        write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), cropped);
        shadowOf(me).receiveResult(crop, Activity.RESULT_OK, new Intent());

        String updated = me.getString(R.string.Modify_success);
        assertTrue(AppTest.waitUntil(() -> updated.equals(ShadowToast.getTextOfLatestToast()), 5000));
        try (InputStream in = new URL(server.riderField(phone, "signPhoto")).openStream()) {
            assertArrayEquals(cropped, in.readAllBytes());
        }
        assertEquals("头像骑手", server.riderField(phone, "name"));
    }

    @Test
    public void riderRebindsThePhoneInTwoVerifiedSteps() {
        String oldPhone = "13912000043";
        String newPhone = "13912000044";
        MeActivity me = openProfile(oldPhone, "换绑骑手");
        me.findViewById(R.id.ll_phone).performClick();
        ChangePhone1Activity step1 = Robolectric.buildActivity(ChangePhone1Activity.class,
                shadowOf(me).getNextStartedActivity()).setup().get();
        assertEquals("139****0043", ((EditText) step1.findViewById(R.id.change_phone_et_phone)).getText().toString());
        step1.findViewById(R.id.change_phone_tv_code).performClick();
        assertTrue(AppTest.waitUntil(() -> server.lastSmsCode(oldPhone) != null, 5000));
        AppTest.assertToast("获取成功");
        ((EditText) step1.findViewById(R.id.change_phone_et_code)).setText(server.lastSmsCode(oldPhone));
        step1.findViewById(R.id.change_phone_btn_next).performClick();
        assertTrue(AppTest.waitUntil(step1::isFinishing, 5000));
        assertTrue(AppTest.waitUntil(() -> "验证成功".equals(ShadowToast.getTextOfLatestToast()), 5000));

        ChangePhone2Activity step2 = Robolectric.buildActivity(ChangePhone2Activity.class,
                shadowOf(step1).getNextStartedActivity()).setup().get();
        ((EditText) step2.findViewById(R.id.change_phone_et_phone)).setText(newPhone);
        step2.findViewById(R.id.change_phone_tv_code).performClick();
        assertTrue(AppTest.waitUntil(() -> server.lastSmsCode(newPhone) != null, 5000));
        AppTest.assertToast("获取成功");
        ((EditText) step2.findViewById(R.id.change_phone_et_code)).setText(server.lastSmsCode(newPhone));
        step2.findViewById(R.id.change_phone_btn_next).performClick();

        assertTrue(AppTest.waitUntil(step2::isFinishing, 5000));
        AppTest.assertToast("换绑成功");
        assertEquals(newPhone, server.riderField(newPhone, "telPhone"));
        assertNull(server.riderField(oldPhone, "telPhone"));
        assertTrue(AppTest.waitUntil(() -> newPhone.equals(((TextView) me.findViewById(R.id.tv_phone)).getText().toString()), 5000));
    }

    @Test
    public void phoneRebindingRefusesAWrongCodeAndATakenNumber() {
        String phone = "13912000045";
        String taken = "13912000046";
        server.addRider(taken, "secret46", "占用");
        MeActivity me = openProfile(phone, "拒绝换绑");
        me.findViewById(R.id.ll_phone).performClick();
        ChangePhone1Activity step1 = Robolectric.buildActivity(ChangePhone1Activity.class,
                shadowOf(me).getNextStartedActivity()).setup().get();
        step1.findViewById(R.id.change_phone_tv_code).performClick();
        assertTrue(AppTest.waitUntil(() -> server.lastSmsCode(phone) != null, 5000));
        AppTest.assertToast("获取成功");
        String code = server.lastSmsCode(phone);
        ((EditText) step1.findViewById(R.id.change_phone_et_code)).setText(code.equals("000000") ? "111111" : "000000");
        step1.findViewById(R.id.change_phone_btn_next).performClick();
        assertTrue(AppTest.waitUntil(() -> "验证失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(step1.isFinishing());

        AppTest.settle(300);
        ((EditText) step1.findViewById(R.id.change_phone_et_code)).setText(code);
        step1.findViewById(R.id.change_phone_btn_next).performClick();
        assertTrue(AppTest.waitUntil(step1::isFinishing, 5000));
        ChangePhone2Activity step2 = Robolectric.buildActivity(ChangePhone2Activity.class,
                shadowOf(step1).getNextStartedActivity()).setup().get();
        ((EditText) step2.findViewById(R.id.change_phone_et_phone)).setText(taken);
        step2.findViewById(R.id.change_phone_tv_code).performClick();
        assertTrue(AppTest.waitUntil(() -> "该手机号已被使用".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(server.lastSmsCode(taken));
        assertEquals(phone, server.riderField(phone, "telPhone"));
        assertEquals("占用", server.riderField(taken, "name"));
    }

    /** A new rider, logged in, with the profile open and loaded from the server. */
    private MeActivity openProfile(String phone, String name) {
        server.addRider(phone, "secret", name);
        AppTest.login(phone, "secret");
        // the app makes its image loader a second after it starts; the profile takes it when it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        assertTrue(AppTest.waitUntil(() -> phone.equals(((TextView) me.findViewById(R.id.tv_phone)).getText().toString()), 5000));
        return me;
    }

    /** Taps a profile row, types the new value into EditInfoActivity and saves it. */
    private static void edit(MeActivity me, int row, String value) {
        me.findViewById(row).performClick();
        EditInfoActivity editor = Robolectric.buildActivity(EditInfoActivity.class,
                shadowOf(me).getNextStartedActivity()).setup().get();
        ((EditText) editor.findViewById(R.id.et_edit_info)).setText(value);
        editor.findViewById(R.id.btn_edit_info_save).performClick();
        assertTrue(AppTest.waitUntil(editor::isFinishing, 5000));
        AppTest.assertToast(me.getString(R.string.Modify_success));
    }

    private static File write(File file, byte[] bytes) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }
}
