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

import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.OrderDetailActivityV2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Consumer;

import riderserver.OrderRecords;
import riderserver.RiderServer;

@RunWith(AppRunner.class)
public class KPUploadOrderPhotoActivityTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void riderUploadsPhotosOfAFinishedErrand() throws Exception {
        String no = finishedErrand("13914000101");
        OrderDetailActivityV2 detail = Robolectric.buildActivity(OrderDetailActivityV2.class,
                new Intent().putExtra("orderNo", no).putExtra("type", "over")).setup().get();
        assertTrue(AppTest.waitUntil(() -> detail.findViewById(R.id.tv_takephoto).getVisibility() == View.VISIBLE, 5000));
        detail.findViewById(R.id.tv_takephoto).performClick();
        KPUploadOrderPhotoActivity upload = Robolectric.buildActivity(KPUploadOrderPhotoActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();

        byte[] photo = pickPhoto(upload, "G2B-photo-1");
        assertTrue(AppTest.waitUntil(() -> gridSize(upload) == 2, 5000));
        upload.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppTest.waitUntil(upload::isFinishing, 5000));

        AppTest.assertToast("提交成功");
        List<String> saved = OrderRecords.photos(AppTest.server(), no);
        assertEquals(1, saved.size());
        assertArrayEquals(photo, read(saved.get(0)));
    }

    @Test
    public void submitWithoutPhotoIsRefused() {
        String no = finishedErrand("13914000102");
        KPUploadOrderPhotoActivity upload = Robolectric.buildActivity(KPUploadOrderPhotoActivity.class,
                new Intent().putExtra("orderNo", no)).setup().get();
        upload.findViewById(R.id.tv_submit).performClick();
        AppTest.settle(500);
        AppTest.assertToast("请上传申诉图片");
        assertTrue(OrderRecords.photos(AppTest.server(), no).isEmpty());
    }

    @Test
    public void photoButtonOnlyForFinishedErrands() {
        String rider = "13914000103";
        String no = newErrand(rider);
        call(cb -> OrderActions.grabOrder(no, cb));
        OrderDetailActivityV2 detail = Robolectric.buildActivity(OrderDetailActivityV2.class,
                new Intent().putExtra("orderNo", no).putExtra("type", "pick")).setup().get();
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(detail.getWindow().getDecorView(), no), 5000));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_takephoto).getVisibility());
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

    private static int gridSize(KPUploadOrderPhotoActivity upload) {
        return ((android.widget.GridView) upload.findViewById(R.id.wgv_photos)).getAdapter().getCount();
    }

    private static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** A rider at work with a new errand order (type 2) from the shop side. */
    private static String newErrand(String rider) {
        AppTest.server().addRider(rider, "secret1", "G2B骑手" + rider.substring(9));
        AppTest.login(rider, "secret1");
        call(cb -> MineActions.Commute("1", cb));
        return AppTest.server().addOrder(RiderServer.order().orderType(2)
                .shop("G2B跑腿" + rider, "解放路8号", "0571-8000", 30.0, 120.0)
                .buyer("赵六", "13900002222", "西湖小区", 30.01, 120.01).goods("文件", 1, 0.0).deliveryPrice(8.0));
    }

    private static String finishedErrand(String rider) {
        String no = newErrand(rider);
        call(cb -> OrderActions.grabOrder(no, cb));
        call(cb -> OrderActions.arrivalShop(no, cb));
        call(cb -> OrderActions.setOrderPull(no, cb));
        call(cb -> OrderActions.finishOrder(no, cb));
        assertEquals(9, AppTest.server().orderStatus(no));
        return no;
    }

    private static void call(Consumer<RequestCallBack<String>> action) {
        String[] out = new String[1];
        action.accept(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                out[0] = responseInfo.result;
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                out[0] = "failed " + msg;
            }
        });
        assertTrue(AppTest.waitUntil(() -> out[0] != null, 5000));
        assertTrue(out[0], out[0].startsWith("{\"status\":1"));
    }
}
