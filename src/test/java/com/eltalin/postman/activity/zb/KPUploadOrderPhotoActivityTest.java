package com.eltalin.postman.activity.zb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.OrderDetailActivityV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import riderserver.OrderRecords;
import riderserver.RiderServer;

/** Upload photos of a finished order: the detail's photo button, then KPUploadOrderPhotoActivity. */
@RunWith(AppRunner.class)
public class KPUploadOrderPhotoActivityTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void riderUploadsAPhotoOfAFinishedErrand() throws Exception {
        String no = errand("13914000101", 3);
        OrderDetailActivityV2 detail = Robolectric.buildActivity(OrderDetailActivityV2.class,
                new Intent().putExtra("orderNo", no).putExtra("type", "over")).setup().get();
        View take = detail.findViewById(R.id.tv_takephoto);
        assertTrue(AppTest.waitUntil(() -> take.getVisibility() == View.VISIBLE, 5000));
        for (String shown : new String[]{"解放路8号", "G2B跑腿13914000101     0571-8000", "西湖小区", "赵六     13900002222", "放门卫"}) {
            assertTrue(shown, AppTest.shows(detail.getWindow().getDecorView(), shown));
        }
        take.performClick();
        KPUploadOrderPhotoActivity upload = Robolectric.buildActivity(KPUploadOrderPhotoActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        byte[] photo = pickPhoto(upload, "G2B-photo-1");
        GridView grid = upload.findViewById(R.id.wgv_photos);
        assertTrue(AppTest.waitUntil(() -> grid.getAdapter().getCount() == 2, 5000));
        upload.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppTest.waitUntil(upload::isFinishing, 5000));
        AppTest.assertToast("提交成功");
        List<String> saved = OrderRecords.photos(AppTest.server(), no);
        assertEquals(1, saved.size());
        try (InputStream in = new URL(saved.get(0)).openStream()) {
            assertArrayEquals(photo, in.readAllBytes());
        }
    }

    @Test
    public void submitWithoutPhotoIsRefused() {
        String no = errand("13914000102", 3);
        KPUploadOrderPhotoActivity upload = Robolectric.buildActivity(KPUploadOrderPhotoActivity.class,
                new Intent().putExtra("orderNo", no)).setup().get();
        upload.findViewById(R.id.tv_submit).performClick();
        AppTest.assertToast("请上传申诉图片");
        AppTest.settle(500);
        assertTrue(OrderRecords.photos(AppTest.server(), no).isEmpty());
    }

    /** Taps the add tile, picks the album and answers the picker with a new image file. */
    private static byte[] pickPhoto(KPUploadOrderPhotoActivity upload, String content) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ViewGroup grid = upload.findViewById(R.id.wgv_photos);
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.easyinfo_item_noticeimg_img).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_my_album).performClick();
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File file = new File(upload.getCacheDir(), content + ".jpg");
        byte[] bytes = content.getBytes("UTF-8");
        Files.write(file.toPath(), bytes);
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return bytes;
    }

    /** A logged-in rider's errand order (type 2), taken through the given steps (3 = delivered). */
    private static String errand(String rider, int steps) {
        AppTest.server().addRider(rider, "secret1", "G2B骑手" + rider.substring(9));
        AppTest.login(rider, "secret1");
        String no = AppTest.server().addOrder(RiderServer.order().orderType(2)
                .shop("G2B跑腿" + rider, "解放路8号", "0571-8000", 30.0, 120.0)
                .buyer("赵六", "13900002222", "西湖小区", 30.01, 120.01).goods("文件", 1, 0.0).deliveryPrice(8.0).note("放门卫"));
        OrderRecords.take(AppTest.server(), no, rider, steps);
        return no;
    }
}
