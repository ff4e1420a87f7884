package com.eltalin.bdsh.postman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.utils.DateTimeUtils;
import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import riderserver.RiderServer;

@RunWith(AppRunner.class)
public class HistoryOrderListActivityTest {

    private final RiderServer server = AppTest.server();

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void statisticsFollowTheDateRangePicked() {
        onDuty("13915000021");
        deliver(server.addOrder("G3历史甲馆", "历史路1号", 30.0, 120.0, "G3历史小区", 30.01, 120.01, "面", 1, 10.0, 5.0));
        deliver(server.addOrder("G3历史乙馆", "历史路2号", 30.0, 120.0, "G3历史小区", 30.01, 120.01, "饭", 1, 10.0, 7.0));
        HistoryOrderListActivity history = Robolectric.buildActivity(HistoryOrderListActivity.class).setup().get();
        TextView count = history.findViewById(R.id.tv_count);
        TextView money = history.findViewById(R.id.tv_money);
        assertTrue(AppTest.waitUntil(() -> "2".contentEquals(count.getText()), 5000));
        assertEquals("￥12.0", money.getText().toString());
        String today = DateTimeUtils.getCurDate();
        assertTrue(AppTest.waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return AppTest.shows(history.getWindow().getDecorView(), today);
        }, 5000));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        pickRange(history, yesterday, yesterday);
        assertTrue(AppTest.waitUntil(() -> "0".contentEquals(count.getText()), 5000));
        assertTrue(AppTest.waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return !AppTest.shows(history.getWindow().getDecorView(), today);
        }, 5000));
        pickRange(history, yesterday, Calendar.getInstance());
        assertTrue(AppTest.waitUntil(() -> "2".contentEquals(count.getText()), 5000));
        assertEquals("￥12.0", money.getText().toString());
    }

    @Test
    public void rangeEndingBeforeItsStartIsRefused() {
        onDuty("13915000022");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomActivity.class);
        intent.putExtra("startDate", "2024-03-05");
        intent.putExtra("endDate", "2024-03-05");
        CustomActivity custom = Robolectric.buildActivity(CustomActivity.class, intent).setup().get();
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MARCH, 4);
        pick(custom, R.id.tv_end_time, day);
        assertEquals("2024-03-04", ((TextView) custom.findViewById(R.id.tv_end_time)).getText().toString());
        custom.findViewById(R.id.bt_submit).performClick();
        AppTest.assertToast("对不起，您选的结束时间不能小于开始时间");
        assertTrue(!custom.isFinishing());
    }

    /** Opens the time filter from the history screen, picks both dates and submits. */
    private static void pickRange(HistoryOrderListActivity history, Calendar start, Calendar end) {
        history.findViewById(R.id.tv_main_right).performClick();
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(CustomActivity.class.getName(), next.getComponent().getClassName());
        CustomActivity custom = Robolectric.buildActivity(CustomActivity.class, next).setup().get();
        pick(custom, R.id.tv_start_time, start);
        pick(custom, R.id.tv_end_time, end);
        custom.findViewById(R.id.bt_submit).performClick();
        assertTrue(custom.isFinishing());
    }

    private static void pick(CustomActivity custom, int field, Calendar day) {
        custom.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTest.settle(100);
    }

    /** Grabs the order and takes it through the delivery steps, as the order screens do. */
    private static void deliver(String orderNo) {
        call(cb -> OrderActions.grabOrder(orderNo, cb));
        call(cb -> OrderActions.arrivalShop(orderNo, cb));
        call(cb -> OrderActions.setOrderPull(orderNo, cb));
        call(cb -> OrderActions.finishOrder(orderNo, cb));
    }

    /** A new rider, logged in and on duty. */
    private void onDuty(String phone) {
        server.addRider(phone, "secret1", "G3骑手" + phone.substring(phone.length() - 4));
        AppTest.login(phone, "secret1");
        call(cb -> MineActions.Commute("1", cb));
    }

    private static void call(java.util.function.Consumer<RequestCallBack<String>> request) {
        String[] result = {null};
        request.accept(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                result[0] = responseInfo.result;
            }

            @Override
            public void onFailure(HttpException e, String s) {
                result[0] = s;
            }
        });
        assertTrue(AppTest.waitUntil(() -> result[0] != null, 5000));
        assertTrue(result[0], result[0].contains("\"status\":1"));
    }
}
