package com.eltalin.postman.widget.librarycalendar.data;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One day cell of a month page: its (solar) date and whether it belongs to the page's month.
 */
public class CalendarDate {

    /** Year, month (1..12) and day of month. */
    public static class Solar {
        public int solarYear;
        public int solarMonth;
        public int solarDay;

        public Solar(int solarYear, int solarMonth, int solarDay) {
            this.solarYear = solarYear;
            this.solarMonth = solarMonth;
            this.solarDay = solarDay;
        }
    }

    private final Solar solar;
    private final boolean inThisMonth;

    public CalendarDate(int year, int month, int day, boolean inThisMonth) {
        this.solar = new Solar(year, month, day);
        this.inThisMonth = inThisMonth;
    }

    public Solar getSolar() {
        return solar;
    }

    public boolean isInThisMonth() {
        return inThisMonth;
    }

    public boolean isSameDay(CalendarDate other) {
        return other != null
                && solar.solarYear == other.solar.solarYear
                && solar.solarMonth == other.solar.solarMonth
                && solar.solarDay == other.solar.solarDay;
    }

    public static CalendarDate today() {
        Calendar c = Calendar.getInstance();
        return new CalendarDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), true);
    }

    /**
     * The 42 cells (6 weeks, Sunday first) shown for a month (1..12); days of the months before
     * and after are marked not in this month.
     */
    public static List<CalendarDate> monthCells(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // Back to the Sunday on or before the 1st.
        c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        List<CalendarDate> cells = new ArrayList<CalendarDate>(42);
        for (int i = 0; i < 42; i++) {
            int y = c.get(Calendar.YEAR);
            int m = c.get(Calendar.MONTH) + 1;
            cells.add(new CalendarDate(y, m, c.get(Calendar.DAY_OF_MONTH), y == year && m == month));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return cells;
    }
}
