package com.eltalin.postman.widget.librarycalendar.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltalin.kaopusongps.R;
import com.eltalin.postman.widget.librarycalendar.data.CalendarDate;

import java.util.ArrayList;
import java.util.List;

/**
 * A month calendar: one CalendarViewFragment page per month, starting on the current month.
 * The host activity hears month changes through OnPageChangeListener and day taps through
 * CalendarViewFragment's listeners. When first shown, today is selected and reported as a date
 * click, so the host can load today's data without a tap.
 */
public class CalendarViewPagerFragment extends Fragment {

    public interface OnPageChangeListener {
        /** month is 1..12 */
        void onPageChange(int year, int month);
    }

    private static final String ARG_SINGLE_CHOICE = "singleChoice";
    /** Pages either side of the current month (100 years each way). */
    private static final int PAGES_EACH_SIDE = 1200;

    private ViewPager viewPager;
    private boolean singleChoice = true;
    private int baseYear;
    private int baseMonth;
    private final List<CalendarDate> selectedDates = new ArrayList<CalendarDate>();

    public static CalendarViewPagerFragment newInstance(boolean isChoiceModelSingle) {
        CalendarViewPagerFragment fragment = new CalendarViewPagerFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SINGLE_CHOICE, isChoiceModelSingle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            singleChoice = getArguments().getBoolean(ARG_SINGLE_CHOICE, true);
        }
        CalendarDate today = CalendarDate.today();
        baseYear = today.getSolar().solarYear;
        baseMonth = today.getSolar().solarMonth;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar_view_pager, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.vp_calendar);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                int[] ym = yearMonthAt(position);
                return CalendarViewFragment.newInstance(ym[0], ym[1], singleChoice);
            }

            @Override
            public int getCount() {
                return PAGES_EACH_SIDE * 2 + 1;
            }
        });
        viewPager.setCurrentItem(PAGES_EACH_SIDE, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (getActivity() instanceof OnPageChangeListener) {
                    int[] ym = yearMonthAt(position);
                    ((OnPageChangeListener) getActivity()).onPageChange(ym[0], ym[1]);
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null && selectedDates.isEmpty()) {
            CalendarDate today = CalendarDate.today();
            selectedDates.add(today);
            if (getActivity() instanceof CalendarViewFragment.OnDateClickListener) {
                ((CalendarViewFragment.OnDateClickListener) getActivity()).onDateClick(today);
            }
        }
    }

    public void nextMonth() {
        if (viewPager != null && viewPager.getCurrentItem() < viewPager.getAdapter().getCount() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
    }

    public void preMonth() {
        if (viewPager != null && viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
        }
    }

    /** The selected days, shared by all month pages. */
    public List<CalendarDate> getSelectedDates() {
        return selectedDates;
    }

    /** Redraws the month pages that exist, after the selection changed. */
    void refreshPages() {
        List<Fragment> pages = getChildFragmentManager().getFragments();
        for (Fragment page : pages) {
            if (page instanceof CalendarViewFragment) {
                ((CalendarViewFragment) page).refresh();
            }
        }
    }

    /** {year, month 1..12} shown on a page. */
    private int[] yearMonthAt(int position) {
        int months = baseYear * 12 + (baseMonth - 1) + (position - PAGES_EACH_SIDE);
        return new int[]{months / 12, months % 12 + 1};
    }
}
