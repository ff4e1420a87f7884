package com.eltalin.postman.activity.zb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.bean.zb.KPTicketTypeBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import riderserver.RiderServer;

/** Tickets (fines): the list by date, a ticket's detail, appealing it with photos, the rules. */
@RunWith(AppRunner.class)
public class KPTicketActivityTest {

    private final RiderServer server = AppTest.server();
    private String orderNo;

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
        server.addTicketType(81, "g5餐品洒漏");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void ticketsAreListedByDateAndOpenTheirDetail() {
        String phone = rider("13917000081");
        server.applyTicket(ticket(phone));
        KPTicketActivity list = open(phone, KPTicketActivity.class);
        View root = list.getWindow().getDecorView();
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(root, "-¥3.0"), 5000));
        assertTrue(AppTest.shows(root, "已生效"));
        assertTrue(AppTest.shows(root, "订单号：" + orderNo));

        assertTrue(AppTest.clickText(root, "-¥3.0"));
        KPTicketDetailsActivity detail = next(list, KPTicketDetailsActivity.class);
        assertTrue(AppTest.waitUntil(() -> "g5餐品洒漏".equals(text(detail, R.id.tv_ticketType)), 5000));
        assertEquals("¥3.0", text(detail, R.id.tv_addOrCutMoney));
        assertEquals("余额：¥6.0", text(detail, R.id.tv_balance));
        assertEquals("g5汤洒了一半", text(detail, R.id.tv_note));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_shensu).getVisibility());
    }

    @Test
    public void anAppealWithAPhotoIsRecordedAndReviewed() throws Exception {
        String phone = rider("13917000082");
        long id = ticket(phone);
        KPTicketDetailsActivity detail = open(phone, KPTicketDetailsActivity.class, detailIntent(id));
        assertTrue(AppTest.waitUntil(() -> ((TextView) detail.findViewById(R.id.tv_orderNumber)).getText().length() > 0
                && detail.findViewById(R.id.tv_shensu).getVisibility() == View.VISIBLE, 5000));
        detail.findViewById(R.id.tv_shensu).performClick();
        KPComplainActivity complain = next(detail, KPComplainActivity.class);
        ((EditText) complain.findViewById(R.id.et_content)).setText("g5 汤是商家没封好");
        addPhoto(complain, "g5-appeal.png");
        complain.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppTest.waitUntil(complain::isFinishing, 5000));
        AppTest.assertToast("提交成功");

        KPTicketDetailsActivity again = Robolectric.buildActivity(KPTicketDetailsActivity.class, detailIntent(id)).setup().get();
        assertTrue(AppTest.waitUntil(() -> "审核中".equals(text(again, R.id.tv_shensuStatus)), 5000));
        assertEquals(View.GONE, again.findViewById(R.id.tv_shensu).getVisibility());
        again.findViewById(R.id.tv_right).performClick();
        KPComplainRecordActivity record = next(again, KPComplainRecordActivity.class);
        assertTrue(AppTest.waitUntil(() -> "g5 汤是商家没封好".equals(text(record, R.id.tv_content)), 5000));
        assertEquals("审核中", text(record, R.id.tv_result));
        assertEquals(1, ((GridView) record.findViewById(R.id.wgv_photos)).getAdapter().getCount());

        server.resolveAppeal(id, true);
        KPComplainRecordActivity decided = Robolectric.buildActivity(KPComplainRecordActivity.class, record.getIntent()).setup().get();
        assertTrue(AppTest.waitUntil(() -> "已通过".equals(text(decided, R.id.tv_result)), 5000));
    }

    @Test
    public void anAppealNeedsTextAndOneToFivePhotos() throws Exception {
        String phone = rider("13917000083");
        Intent intent = new Intent().putExtra("id", String.valueOf(ticket(phone))).putExtra("orderNo", orderNo);
        KPComplainActivity complain = open(phone, KPComplainActivity.class, intent);
        complain.findViewById(R.id.tv_submit).performClick();
        AppTest.assertToast("请输入申诉内容");
        ((EditText) complain.findViewById(R.id.et_content)).setText("g5 申诉");
        complain.findViewById(R.id.tv_submit).performClick();
        AppTest.assertToast("请上传申诉图片");
        for (int i = 1; i <= 5; i++) {
            addPhoto(complain, "g5-appeal-" + i + ".png");
        }
        placeholder(complain).performClick();
        AppTest.assertToast("最多选择5张图片");
    }

    @Test
    public void theRulesComeFromTheServerAndTheRecordPageOpens() {
        server.setRichText("ticketRule", "奖惩规则", "<p>g5 超时一次扣2元</p>");
        KPTicketActivity list = open(rider("13917000084"), KPTicketActivity.class);
        list.findViewById(R.id.tv_right).performClick();
        KPTicketRuleActivity rules = next(list, KPTicketRuleActivity.class);
        WebView page = rules.findViewById(R.id.wb_content);
        assertTrue(AppTest.waitUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null, 5000));
        assertEquals("<p>g5 超时一次扣2元</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);

        KPTicketRecordActivity record = Robolectric.buildActivity(KPTicketRecordActivity.class).setup().get();
        assertFalse(record.isFinishing());
    }

    @Test
    public void theConditionFilterWaitsWhenTheTicketTypesFailToLoad() {
        String phone = rider("13917000085");
        server.setDown("/zb", true);
        try {
            KPTicketActivity list = open(phone, KPTicketActivity.class);
            AppTest.settle(1000);
            list.findViewById(R.id.ll_conditionsFilter).performClick();
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        } finally {
            server.setDown("/zb", false);
        }
    }

    private String rider(String phone) {
        server.addRider(phone, "secret1", "众包" + phone.substring(9), 3);
        orderNo = server.addOrder("g5面馆八", "人民路8号", 30.0, 120.0, "幸福小区8栋", 30.01, 120.01, "汤", 1, 20.0, 9.0);
        server.finishOrder(orderNo, phone);
        return phone;
    }

    private long ticket(String phone) {
        return server.addTicket(phone, orderNo, 81, 3.0, "g5汤洒了一半");
    }

    /** The detail as the ticket list opens it: the id and the ticket types. */
    private static Intent detailIntent(long id) {
        KPTicketTypeBean.DataDTO type = new KPTicketTypeBean.DataDTO();
        type.setKey(81);
        type.setValue("g5餐品洒漏");
        ArrayList<KPTicketTypeBean.DataDTO> types = new ArrayList<>();
        types.add(type);
        return new Intent().putExtra("id", String.valueOf(id)).putParcelableArrayListExtra("types", types);
    }

    private static <T extends Activity> T open(String phone, Class<T> screen) {
        return open(phone, screen, new Intent());
    }

    private static <T extends Activity> T open(String phone, Class<T> screen, Intent intent) {
        AppTest.login(phone, "secret1");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        AppTest.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 5000);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The add-photo cell, last in the grid. */
    private static View placeholder(KPComplainActivity screen) {
        GridView grid = screen.findViewById(R.id.wgv_photos);
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
        return grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.easyinfo_item_noticeimg_img);
    }

    /** Picks a photo the test wrote from the album; the screen uploads it and adds it to the grid. */
    private static void addPhoto(KPComplainActivity screen, String name) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo);
        GridView grid = screen.findViewById(R.id.wgv_photos);
        int before = grid.getAdapter().getCount();
        placeholder(screen).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).clearNextStartedActivities();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(AppTest.waitUntil(() -> grid.getAdapter().getCount() == before + 1, 5000));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
