package com.eltalin.postman.widget.librarycalendar.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.eltalin.kaopusongps.R;
import com.eltalin.postman.widget.librarycalendar.data.CalendarDate;

import java.util.ArrayList;
import java.util.List;

/**
 * One month of the calendar as a 7-column grid. A tap on a day of this month selects it and
 * reaches the host activity's OnDateClickListener; in multiple-choice mode a tap on a selected
 * day clears it and reaches OnDateCancelListener instead. The selection is kept by the enclosing
 * CalendarViewPagerFragment, so it is the same on every page.
 */
public class CalendarViewFragment extends Fragment {

    public interface OnDateClickListener {
        void onDateClick(CalendarDate calendarDate);
    }

    public interface OnDateCancelListener {
        void onDateCancel(CalendarDate calendarDate);
    }

    private static final String ARG_YEAR = "year";
    private static final String ARG_MONTH = "month";
    private static final String ARG_SINGLE_CHOICE = "singleChoice";

    private int year;
    private int month;
    private boolean singleChoice = true;
    private List<CalendarDate> cells;
    /** Used only when there is no enclosing pager fragment. */
    private final List<CalendarDate> ownSelection = new ArrayList<CalendarDate>();
    private DayAdapter adapter;

    /**
     * @param month 1..12
     */
    public static CalendarViewFragment newInstance(int year, int month, boolean singleChoice) {
        CalendarViewFragment fragment = new CalendarViewFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_YEAR, year);
        args.putInt(ARG_MONTH, month);
        args.putBoolean(ARG_SINGLE_CHOICE, singleChoice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CalendarDate today = CalendarDate.today();
        year = today.getSolar().solarYear;
        month = today.getSolar().solarMonth;
        if (getArguments() != null) {
            year = getArguments().getInt(ARG_YEAR, year);
            month = getArguments().getInt(ARG_MONTH, month);
            singleChoice = getArguments().getBoolean(ARG_SINGLE_CHOICE, true);
        }
        cells = CalendarDate.monthCells(year, month);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar_view, container, false);
        GridView gridView = (GridView) view.findViewById(R.id.gv_calendar);
        adapter = new DayAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onDayClick(cells.get(position));
            }
        });
        return view;
    }

    /** Redraws the grid, e.g. after the selection changed on another page. */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private List<CalendarDate> selection() {
        Fragment parent = getParentFragment();
        if (parent instanceof CalendarViewPagerFragment) {
            return ((CalendarViewPagerFragment) parent).getSelectedDates();
        }
        return ownSelection;
    }

    private void onDayClick(CalendarDate date) {
        if (!date.isInThisMonth()) {
            return;
        }
        List<CalendarDate> selected = selection();
        int index = indexOf(selected, date);
        if (singleChoice) {
            selected.clear();
            selected.add(date);
            dispatchClick(date);
        } else if (index >= 0) {
            selected.remove(index);
            if (getActivity() instanceof OnDateCancelListener) {
                ((OnDateCancelListener) getActivity()).onDateCancel(date);
            }
        } else {
            selected.add(date);
            dispatchClick(date);
        }
        Fragment parent = getParentFragment();
        if (parent instanceof CalendarViewPagerFragment) {
            ((CalendarViewPagerFragment) parent).refreshPages();
        } else {
            refresh();
        }
    }

    private void dispatchClick(CalendarDate date) {
        if (getActivity() instanceof OnDateClickListener) {
            ((OnDateClickListener) getActivity()).onDateClick(date);
        }
    }

    static int indexOf(List<CalendarDate> dates, CalendarDate date) {
        for (int i = 0; i < dates.size(); i++) {
            if (dates.get(i).isSameDay(date)) {
                return i;
            }
        }
        return -1;
    }

    private class DayAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cells.size();
        }

        @Override
        public Object getItem(int position) {
            return cells.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_day, parent, false);
            }
            TextView tvDay = (TextView) convertView.findViewById(R.id.tv_day);
            CalendarDate date = cells.get(position);
            tvDay.setText(String.valueOf(date.getSolar().solarDay));
            boolean selected = date.isInThisMonth() && indexOf(selection(), date) >= 0;
            int textColor;
            if (selected) {
                textColor = R.color.white;
            } else if (!date.isInThisMonth()) {
                textColor = R.color.gray;
            } else if (date.isSameDay(CalendarDate.today())) {
                textColor = R.color.red;
            } else {
                textColor = R.color.black;
            }
            tvDay.setTextColor(ContextCompat.getColor(parent.getContext(), textColor));
            if (selected) {
                tvDay.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.colorPrimary));
            } else {
                tvDay.setBackgroundColor(0);
            }
            return convertView;
        }
    }
}
