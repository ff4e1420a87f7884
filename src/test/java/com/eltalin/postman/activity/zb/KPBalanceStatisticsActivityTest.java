package com.eltalin.postman.activity.zb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import riderserver.RiderServer;

/** Balance statistics: delivery income and fines by date, filtered by type or month, with detail. */
@RunWith(AppRunner.class)
public class KPBalanceStatisticsActivityTest {

    private final RiderServer server = AppTest.server();
    private String orderNo;

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
        server.addTicketType(61, "g5未戴头盔");
    }

    @Test
    public void incomeAndFinesAreListedByDateWithTheirDetail() {
        KPBalanceStatisticsActivity screen = open(riderWithIncomeAndFine("13917000061"));
        View root = screen.getWindow().getDecorView();
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(root, "+¥8.8"), 5000));
        assertTrue(AppTest.shows(root, new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        assertTrue(AppTest.shows(root, "订单号：" + orderNo));
        assertTrue(AppTest.shows(root, "余额：¥6.8"));

        assertTrue(AppTest.clickText(root, "-¥2.0"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        KPBalanceStatisticsDetailsActivity detail =
                Robolectric.buildActivity(KPBalanceStatisticsDetailsActivity.class, next).setup().get();
        assertTrue(AppTest.waitUntil(() -> "g5未戴头盔".equals(text(detail, R.id.tv_ticketType)), 5000));
        assertEquals("-", text(detail, R.id.tv_addCutFlag));
        assertEquals("¥2.0", text(detail, R.id.tv_addCutMoney));
        assertEquals("g5面馆六", text(detail, R.id.tv_shopName));
        assertEquals(orderNo, text(detail, R.id.tv_orderNumber));
    }

    @Test
    public void theTypeAndMonthFiltersNarrowTheList() {
        KPBalanceStatisticsActivity screen = open(riderWithIncomeAndFine("13917000062"));
        View root = screen.getWindow().getDecorView();
        assertTrue(AppTest.waitUntil(() -> AppTest.shows(root, "+¥8.8"), 5000));

        screen.findViewById(R.id.ll_conditionsFilter).performClick();
        View types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppTest.settle(300);
        assertTrue(AppTest.clickText(types, "违规扣款"));
        types.findViewById(R.id.tv_ok).performClick();
        assertTrue(AppTest.waitUntil(() -> !AppTest.shows(root, "+¥8.8"), 5000));
        assertTrue(AppTest.shows(root, "-¥2.0"));

        Calendar now = Calendar.getInstance();
        int lastMonth = now.get(Calendar.MONTH) == 0 ? 12 : now.get(Calendar.MONTH);
        screen.findViewById(R.id.ll_timeFilter).performClick();
        View months = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppTest.settle(300);
        assertTrue(AppTest.clickText(months, lastMonth + "月"));
        months.findViewById(R.id.tv_mouthOk).performClick();
        assertEquals(String.format("%d-%02d", now.get(Calendar.YEAR), lastMonth), text(screen, R.id.tv_filterTime));
        assertTrue(AppTest.waitUntil(() -> !AppTest.shows(root, "-¥2.0"), 5000));
    }

    @Test
    public void customDateTurnedToFebruaryKeepsAValidDay() {
        server.addRider("13917000063", "secret1", "众包0063", 3);
        KPBalanceStatisticsActivity screen = open("13917000063");
        screen.findViewById(R.id.ll_timeFilter).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.fl_customFilter).performClick();
        NumberPicker month = popup.findViewById(R.id.numberPickerMonth);
        NumberPicker day = popup.findViewById(R.id.numberPickerDay);
        turn(month, 1);
        turn(day, 31);
        turn(month, 2);
        int year = ((NumberPicker) popup.findViewById(R.id.numberPickerYear)).getValue();
        int lastDay = new GregorianCalendar().isLeapYear(year) ? 29 : 28;
        assertEquals(year + "-02-" + lastDay, text(popup, R.id.tv_customStartDate));
    }

    private String riderWithIncomeAndFine(String phone) {
        server.addRider(phone, "secret1", "众包" + phone.substring(9), 3);
        orderNo = server.addOrder("g5面馆六", "人民路6号", 30.0, 120.0, "幸福小区6栋", 30.01, 120.01, "面", 1, 20.0, 8.8);
        server.finishOrder(orderNo, phone);
        server.applyTicket(server.addTicket(phone, orderNo, 61, 2.0, "g5未戴头盔送餐"));
        return phone;
    }

    private static KPBalanceStatisticsActivity open(String phone) {
        AppTest.login(phone, "secret1");
        return Robolectric.buildActivity(KPBalanceStatisticsActivity.class).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Turns the wheel to the value as a swipe does, telling its listener. */
    private static void turn(NumberPicker picker, int value) {
        ReflectionHelpers.callInstanceMethod(picker, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, value),
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }
}
