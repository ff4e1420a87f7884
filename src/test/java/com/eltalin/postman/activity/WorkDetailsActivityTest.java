package com.eltalin.postman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.eltalin.kaopusongps.AppRunner;
import com.eltalin.kaopusongps.AppTest;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.fragment.ManagementFragmentV2;
import com.eltalin.postman.widget.librarycalendar.data.CalendarDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(AppRunner.class)
public class WorkDetailsActivityTest {

    @Before
    public void setUp() {
        AppTest.pointOtherHosts();
    }

    @Test
    public void scheduleShowsTheShiftOfTodayAndOfAChosenDay() {
        String phone = "13916000101";
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        AppTest.server().addRider(phone, "secret1", "G4排班");
        AppTest.server().setSchedule(phone, format.format(day.getTime()), "G4早班", "08:00-16:00", 8, 30, 20, 4, 0, 10);
        int other = day.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;
        day.set(Calendar.DAY_OF_MONTH, other);
        AppTest.server().setSchedule(phone, format.format(day.getTime()), "G4晚班", "16:00-24:00");

        WorkDetailsActivity schedule = openSchedule(phone);
        assertTrue(AppTest.waitUntil(() -> "G4早班".equals(shown(schedule, R.id.tv_shiftName)), 5000));
        assertEquals("08:00-16:00", shown(schedule, R.id.tv_shiftTime));
        assertTrue(shown(schedule, R.id.tv_online).startsWith("在线时长："));
        assertTrue(shown(schedule, R.id.tv_online).contains("送达单量：0"));
        assertEquals(View.VISIBLE, schedule.findViewById(R.id.ll_details).getVisibility());
        assertEquals("在线时长：8小时30分    送达单量：20", shown(schedule, R.id.tv_quanqinstandard));
        assertEquals("在线时长：4小时0分    送达单量：10", shown(schedule, R.id.tv_banqinstandard));

        tapDay(schedule, other);
        assertTrue(AppTest.waitUntil(() -> "G4晚班".equals(shown(schedule, R.id.tv_shiftName)), 5000));
        assertEquals("16:00-24:00", shown(schedule, R.id.tv_shiftTime));
    }

    /** Opens the schedule from the management page's "排班" entry. */
    private static WorkDetailsActivity openSchedule(String phone) {
        AppTest.login(phone, "secret1");
        MainActivityV2 main = Robolectric.buildActivity(MainActivityV2.class).setup().get();
        AppTest.settle(1500);
        main.findViewById(R.id.rb_mamagement).performClick();
        AppTest.settle(500);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ManagementFragmentV2) {
                f.getView().findViewById(R.id.ll_paiban).performClick();
            }
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WorkDetailsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WorkDetailsActivity.class, next).setup().get();
    }

    /** Taps a day of the shown month in the calendar grid. */
    private static void tapDay(WorkDetailsActivity schedule, int dayOfMonth) {
        CalendarDate today = CalendarDate.today();
        for (GridView grid : grids(schedule.findViewById(R.id.fl_content))) {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                CalendarDate date = (CalendarDate) grid.getAdapter().getItem(i);
                if (date.isInThisMonth() && date.getSolar().solarMonth == today.getSolar().solarMonth
                        && date.getSolar().solarYear == today.getSolar().solarYear && date.getSolar().solarDay == dayOfMonth) {
                    grid.performItemClick(null, i, i);
                    return;
                }
            }
        }
        throw new AssertionError("day " + dayOfMonth + " not shown");
    }

    private static List<GridView> grids(View view) {
        List<GridView> found = new ArrayList<>();
        if (view instanceof GridView) {
            found.add((GridView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(grids(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private static String shown(WorkDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
