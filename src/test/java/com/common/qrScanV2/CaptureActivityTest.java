package com.common.qrScanV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.fragment.ZBIngOrderListFragmentV2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import riderserver.OrderRecords;
import riderserver.RiderServer;

/** Pick up an order by its pick-up code: the crowd-sourcing "to pick up" list's code field and scan entry. */
@RunWith(AppRunner.class)
public class CaptureActivityTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void riderPicksUpByCodeThroughTheScanEntry() {
        String no = grabbedOrder("13914000131");
        FragmentActivity host = pickUpList();
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(host.getWindow().getDecorView(), "G2B取件店13914000131"), 5000));
        host.findViewById(R.id.tv_code).performClick();
        Intent scan = shadowOf(host).getNextStartedActivity();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        ((EditText) capture.findViewById(R.id.et_capture_code)).setText(OrderRecords.pickupCode(AppTest.server(), no));
        capture.findViewById(R.id.btn_capture_confirm).performClick();
        assertTrue(AppTest.waitUntil(capture::isFinishing, 5000));
        assertEquals(7, AppTest.server().orderStatus(no));
        assertTrue("the list reloads without the picked-up order",
                AppTest.waitUntil(() -> !AppTest.shows(host.getWindow().getDecorView(), "G2B取件店13914000131"), 5000));
    }

    @Test
    public void riderPicksUpByCodeTypedInTheList() {
        String no = grabbedOrder("13914000132");
        FragmentActivity host = pickUpList();
        EditText code = host.findViewById(R.id.et_pick_up_code);
        code.setText(OrderRecords.pickupCode(AppTest.server(), no));
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(AppTest.waitUntil(() -> AppTest.server().orderStatus(no) == 7, 5000));
    }

    @Test
    public void wrongOrEmptyCodeIsRefused() {
        String no = grabbedOrder("13914000133");
        String right = OrderRecords.pickupCode(AppTest.server(), no);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class,
                new Intent().putExtra("type", CaptureActivity.EXTRA_CODE_VALUE.TYPE_GRAB_ORDER)).setup().get();
        capture.findViewById(R.id.btn_capture_confirm).performClick();
        AppTest.assertToast("Please enter the pick-up code");

        ((EditText) capture.findViewById(R.id.et_capture_code)).setText(right.equals("000000") ? "000001" : "000000");
        capture.findViewById(R.id.btn_capture_confirm).performClick();
        assertTrue(AppTest.waitUntil(() -> "取件码无效".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(capture.isFinishing());
        assertEquals(8, AppTest.server().orderStatus(no));
    }

    @Test
    public void anotherRidersCodeIsRefused() {
        String theirs = grabbedOrder("13914000134");
        grabbedOrder("13914000135");
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class,
                new Intent().putExtra("type", CaptureActivity.EXTRA_CODE_VALUE.TYPE_GRAB_ORDER)).setup().get();
        ((EditText) capture.findViewById(R.id.et_capture_code)).setText(OrderRecords.pickupCode(AppTest.server(), theirs));
        capture.findViewById(R.id.btn_capture_confirm).performClick();
        assertTrue(AppTest.waitUntil(() -> "取件码无效".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(8, AppTest.server().orderStatus(theirs));
    }

    /** The crowd-sourcing "to pick up" list (posting "0"), as TaskListFragment shows it in that build. */
    private static FragmentActivity pickUpList() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZBIngOrderListFragmentV2 list = new ZBIngOrderListFragmentV2();
        Bundle args = new Bundle();
        args.putString(ZBIngOrderListFragmentV2.EXTRA_CODE.S_POSTING, ZBIngOrderListFragmentV2.EXTRA_CODE_VALUE.PICKED_UP);
        list.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        AppTest.settle(1500);
        return host;
    }

    private static String grabbedOrder(String rider) {
        AppTest.server().addRider(rider, "secret1", "G2B骑手" + rider.substring(9));
        com.eltalin.postman.utils.SharePreferenceMethodUtils.putShareAccessToken("");
        AppTest.login(rider, "secret1");
        call(cb -> MineActions.Commute("1", cb));
        String no = AppTest.server().addOrder(RiderServer.order().shop("G2B取件店" + rider, "凤起路5号", "0571-5000", 30.0, 120.0)
                .buyer("周九", "13900005555", "东山小区", 30.01, 120.01).goods("汤", 1, 7.0).deliveryPrice(3.0));
        call(cb -> OrderActions.grabZBOrder(no, cb));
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
