/*
 * Shows a list of tickets grouped by date, with one popup filter for ticket type and one for a
 * date range. On start it fetches the ticket types first. Only when that succeeds does it fetch
 * the ticket list and build the type filter popup, so without types neither the list nor the type
 * filter appears. The fields type, startTime and endTime hold the current filter. Each confirm
 * button in either popup updates these fields and calls initTicketList again, which sends all
 * three fields together. So a new date range keeps the type choice, and a new type choice keeps
 * the date range.
 */
package com.eltalin.postman.activity.zb;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.KPZBAction;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.adapter.zb.KPTicketConditionAdapter;
import com.eltalin.postman.adapter.zb.KPTicketListAdapter;
import com.eltalin.postman.adapter.zb.KPTimeMouthAdapter;
import com.eltalin.postman.bean.zb.KPTicketBean;
import com.eltalin.postman.bean.zb.KPTicketRequestBean;
import com.eltalin.postman.bean.zb.KPTicketShowBean;
import com.eltalin.postman.bean.zb.KPTicketTypeBean;
import com.eltalin.postman.bean.zb.KPTimeMouthFilterBean;
import com.eltalin.postman.common.JumpActivityUtils;
import com.eltalin.postman.utils.GetTextUtil;
import com.eltalin.postman.widget.TitleView;
import com.eltalin.postman.widget.WripGridView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class KPTicketActivity extends KPWhiteStatusBarBaseActivity implements View.OnClickListener {

    private TitleView titleView;
    private ExpandableListView elTicketList;
    private LinearLayout llTimeFilter;
    private TextView tvFilterTime;
    private LinearLayout llConditionsFilter;
    private TextView tvFilterConditions;
    private FrameLayout flFilter;
    /**
     * Both popups are built once and reused. Their views, adapters and selection flags keep their
     * state between openings.
     */
    private PopupWindow popupTimeFilter, popupConditionFilter;
    private KPTimeMouthAdapter kpTimeMouthAdapter;
    private KPTicketConditionAdapter kpTicketConditionAdapter;
    /**
     * Month from 1 to 12 picked in the month grid. It stays null until a grid item is tapped, and
     * the month confirm button refuses to act while it is null.
     */
    private Integer filterSelectMonth;
    /**
     * Request bounds as year-MM-dd text. Both stay null until a date filter is confirmed, and
     * initTicketList sends them as they are.
     */
    private String startTime, endTime;
    private TextView tvCustomStartDate, tvCustomEndDate;
    /**
     * The date shown by the three pickers, with the month counted from 1. onCustomDateChange
     * formats it into whichever start or end label is selected.
     */
    private int customTimeYear, customTimeMonth, customTimeDay;
    /**
     * Ticket type keys sent with each list request. It is null until the type popup's confirm
     * button first runs, so the first fetch goes out with a null type.
     */
    private ArrayList<Integer> type;
    /**
     * Type list from the server, passed to the list adapter and to the detail screen so they can
     * show the type of each ticket.
     */
    private List<KPTicketTypeBean.DataDTO> ticketTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kp_activity_ticket);
        // initView must run before initListener and initData, because both use the views it looks
        // up.
        initView();
        initListener();
        initData();
    }

    private void initListener() {
        llTimeFilter.setOnClickListener(this);
        llConditionsFilter.setOnClickListener(this);
        titleView.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpActivityUtils.gotoTicketRuleActivity(KPTicketActivity.this);
            }
        });
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        elTicketList = (ExpandableListView) findViewById(R.id.el_ticketList);
        llTimeFilter = (LinearLayout) findViewById(R.id.ll_timeFilter);
        tvFilterTime = (TextView) findViewById(R.id.tv_filterTime);
        llConditionsFilter = (LinearLayout) findViewById(R.id.ll_conditionsFilter);
        tvFilterConditions = (TextView) findViewById(R.id.tv_filterConditions);
        flFilter = (FrameLayout) findViewById(R.id.fl_filter);
        // Returning true consumes every group click, so a group cannot be collapsed. Since
        // initTicketAdapter expands all groups, every ticket stays visible.
        elTicketList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    @Override
    public void initData() {
        getTicketType();
    }

    /**
     * 罚单类型
     */
    private void getTicketType() {
        KPZBAction.getTicketTypes(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("罚单类型",responseInfo.result);
                KPTicketTypeBean ticketTypeBean=new Gson().fromJson(responseInfo.result,KPTicketTypeBean.class);
                // The response is accepted only when status equals 1 and the data list passes
                // ValidateUtil.isAbsList. Otherwise nothing happens, and the type popup stays
                // unbuilt, so showConditionFilterWindow does nothing.
                if (ticketTypeBean != null && ticketTypeBean.getStatus() != null && ticketTypeBean.getStatus() - 1 == 0 &&
                        ValidateUtil.isAbsList(ticketTypeBean.getData())) {
                    // ticketTypes is set before initTicketList runs, so the list adapter built
                    // from that response can read it.
                    ticketTypes=ticketTypeBean.getData();
                    initTicketList();
                    initConditionFilterWindow(ticketTypeBean.getData());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtils.eTag("罚单类型",msg);
            }
        });
    }



    /**
     * Puts a synthetic entry with key -1 at the front of the given list to stand for all types. It
     * then builds the type popup once, guarded by the null check. The adapter works on this same
     * list, so the item click handler's position 0 is always this entry.
     */
    private void initConditionFilterWindow(List<KPTicketTypeBean.DataDTO> lists) {
        KPTicketTypeBean.DataDTO all = new KPTicketTypeBean.DataDTO();
        all.setKey(-1);
        all.setValue("全部");
        lists.add(0, all);
        if (popupConditionFilter == null) {
            View view = getLayoutInflater().inflate(R.layout.kp_window_ticketfilter, null);
            WripGridView wgvCondition = (WripGridView) view.findViewById(R.id.wgv_condition);
            TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebuilds type from scratch each time from the adapter's selection flags. If
                    // nothing is selected, type ends up as an empty list rather than null.
                    if (type == null) {
                        type = new ArrayList<>();
                    }
                    type.clear();
                    for (KPTicketTypeBean.DataDTO dataBean : kpTicketConditionAdapter.getmDatas()) {
                        // Meeting the selected -1 entry empties what was gathered so far. Selected
                        // entries after it are still added. Choosing the first item also selects
                        // every other entry, so the usual result is every real key: for keys 3 and
                        // 5 both selected with it, type becomes [3, 5].
                        if (dataBean.isSelect() && dataBean.getKey() != null && dataBean.getKey() == -1) {
                            type.clear();
                        } else if (dataBean.isSelect() && dataBean.getKey() != null) {
                            type.add(dataBean.getKey());
                        }
                    }
                    popupConditionFilter.dismiss();
                    // The popup is dismissed first, then the list is fetched again with the new
                    // type keys and the current startTime and endTime.
                    initTicketList();
                }
            });
            kpTicketConditionAdapter = new KPTicketConditionAdapter(lists, this);
            kpTicketConditionAdapter.setOnItemClickListener(new KPTicketConditionAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(KPTicketTypeBean.DataDTO dataBean, int position) {
                    // The first item works as a select-all toggle that follows its own current
                    // flag. If it was selected, every entry is cleared, itself included; otherwise
                    // every entry is set. Other items only flip their own flag and leave the first
                    // item's flag as it was.
                    if (position == 0) {
                        if (dataBean.isSelect()) {
                            for (KPTicketTypeBean.DataDTO dataBeanT : kpTicketConditionAdapter.getmDatas()) {
                                dataBeanT.setSelect(false);
                            }
                        } else {
                            for (KPTicketTypeBean.DataDTO dataBeanT : kpTicketConditionAdapter.getmDatas()) {
                                dataBeanT.setSelect(true);
                            }
                        }

                    } else {
                        dataBean.setSelect(!dataBean.isSelect());
                    }
                    kpTicketConditionAdapter.notifyDataSetChanged();
                }
            });
            wgvCondition.setAdapter(kpTicketConditionAdapter);
            // The last argument makes the popup focusable. Together with setOutsideTouchable, a
            // touch outside the popup dismisses it.
            popupConditionFilter = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);
            popupConditionFilter.setOutsideTouchable(true);
        }
    }

    /**
     * Builds the request from the current filter fields and replaces the list adapter on success.
     * A failed or non-1 status response only logs, so the list already shown stays in place.
     */
    private void initTicketList() {
        KPTicketRequestBean kpTicketRequestBean = new KPTicketRequestBean();
        kpTicketRequestBean.setStartDate(startTime);
        kpTicketRequestBean.setEndDate(endTime);
        // The null and empty cases of type are sent as they are; this code gives the server no
        // extra meaning for them.
        kpTicketRequestBean.setType(type);
        KPZBAction.getTicketList(kpTicketRequestBean, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("罚单",responseInfo.result);
                KPTicketBean kpTicketBean=new Gson().fromJson(responseInfo.result,KPTicketBean.class);
                if (kpTicketBean != null && kpTicketBean.getStatus() != null &&kpTicketBean.getStatus() - 1 == 0 &&
                        kpTicketBean.getData()!=null){

                    initTicketAdapter(kpTicketBean.getData());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtils.eTag("罚单",msg);
            }
        });
    }

    /**
     * Groups the tickets by date through paseTicketData, reverses the groups, and sets a new
     * adapter each time. The adapter gets ticketTypes, and a row tap opens the detail screen with
     * the ticket id and that same type list.
     */
    private void initTicketAdapter(List<KPTicketBean.DataDTO> data) {
        List<KPTicketShowBean> lists = paseTicketData(data);
        // paseTicketData already reversed the groups once, so this second reverse restores the
        // order in which each date first appeared in the response.
        Collections.reverse(lists);
        KPTicketListAdapter adapter = new KPTicketListAdapter(lists, this);
        adapter.setTicketTypes(ticketTypes);
        adapter.setOnItemClickListener(new KPTicketListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(KPTicketBean.DataDTO dataBean) {
                JumpActivityUtils.gotoTicketDetailsActivity(KPTicketActivity.this,dataBean.getId(),ticketTypes);
            }
        });
        elTicketList.setAdapter(adapter);
        // Expanding each group after setAdapter shows all rows at once. The group click listener
        // in initView keeps them expanded.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            elTicketList.expandGroup(i);
        }
    }

    /**
     * 整理数据
     */
    private List<KPTicketShowBean> paseTicketData(List<KPTicketBean.DataDTO> data) {
        // Groups the tickets by exact equality of their date value, in the order each date first
        // appears. Each date is found by a linear search over the groups built so far. For dates
        // A, B, A, C the groups are A with two tickets, then B, then C, and the reverse returns C,
        // B, A.
        ArrayList<KPTicketShowBean> lists=new ArrayList<>();
        for (KPTicketBean.DataDTO dataBean:data){
            boolean hasTime=false;
            for (KPTicketShowBean kpTicketShowBean:lists){
                if (kpTicketShowBean.getDate().equals(dataBean.getDate())){
                    hasTime=true;
                    // Groups made in this method always get a list when created. This null check
                    // only matters if KPTicketShowBean clears it.
                    if (kpTicketShowBean.getDataDTOList()==null){
                        kpTicketShowBean.setDataDTOList(new ArrayList<>());
                    }
                    kpTicketShowBean.getDataDTOList().add(dataBean);
                    break;
                }
            }
            if (!hasTime){
                KPTicketShowBean kpTicketShowBean=new KPTicketShowBean();
                kpTicketShowBean.setDate(dataBean.getDate());
                ArrayList<KPTicketBean.DataDTO> dataDTOArrayList=new ArrayList<>();
                dataDTOArrayList.add(dataBean);
                kpTicketShowBean.setDataDTOList(dataDTOArrayList);
                lists.add(kpTicketShowBean);
            }
        }
        Collections.reverse(lists);
        return lists;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_conditionsFilter:
                showConditionFilterWindow();
                break;
            case R.id.ll_timeFilter:
                showTimeFilterWindow();
                break;
            default:
                break;
        }

    }

    /**
     * 展示筛选构架
     */
    private void showConditionFilterWindow() {
        // The type popup exists only after the ticket types loaded, so before that a tap on the
        // type filter does nothing.
        if (popupConditionFilter == null) {
            return;
        }
        // Each tap toggles the popup, opening it under flFilter or closing it if it is already
        // showing.
        if (popupConditionFilter.isShowing()) {
            popupConditionFilter.dismiss();
        } else {
            popupConditionFilter.showAsDropDown(flFilter);
        }
    }

    /**
     * @param chooseMonth
     * @return 根据据月份，获取该月有多少天
     */
    private int getMonthMaxDay(int chooseMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, chooseMonth);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 展示时间筛选弹出窗
     */
    private void showTimeFilterWindow() {
        // The popup and both of its panels are built only on the first open. Later taps only
        // toggle it, so picker values and month selection survive between openings.
        if (popupTimeFilter == null) {
            View view = getLayoutInflater().inflate(R.layout.kp_window_timefilter, null);
            FrameLayout timeFilterBtn = (FrameLayout) view.findViewById(R.id.fl_timeFilter);
            View mouthFilterLine = view.findViewById(R.id.v_mouthFilterLine);
            FrameLayout customFilterBtn = (FrameLayout) view.findViewById(R.id.fl_customFilter);
            View customFilterLine = view.findViewById(R.id.v_customFilterLine);
            LinearLayout llMouthContainer = (LinearLayout) view.findViewById(R.id.ll_mouthContainer);
            LinearLayout llCustomContainer = (LinearLayout) view.findViewById(R.id.ll_customContainer);

            initMothFilterView(view);
            initCustomFilterView(view);

            popupTimeFilter = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);
            popupTimeFilter.setOutsideTouchable(true);

            // These two tabs switch between the month grid and the custom date pickers by swapping
            // which container and which underline is visible.
            timeFilterBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mouthFilterLine.setVisibility(View.VISIBLE);
                    customFilterLine.setVisibility(View.INVISIBLE);
                    llMouthContainer.setVisibility(View.VISIBLE);
                    llCustomContainer.setVisibility(View.GONE);
                }
            });
            customFilterBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mouthFilterLine.setVisibility(View.INVISIBLE);
                    customFilterLine.setVisibility(View.VISIBLE);
                    llMouthContainer.setVisibility(View.GONE);
                    llCustomContainer.setVisibility(View.VISIBLE);
                }
            });
        }
        if (popupTimeFilter.isShowing()) {
            popupTimeFilter.dismiss();
        } else {
            popupTimeFilter.showAsDropDown(flFilter);
        }

    }

    /**
     * 自定义日期
     */
    private void initCustomFilterView(View view) {
        // This Calendar is shared by the year and month listeners. It keeps the last chosen year
        // and month, so each listener can work out the day count of the combined date.
        Calendar calendar = Calendar.getInstance();
        tvCustomStartDate = view.findViewById(R.id.tv_customStartDate);
        tvCustomEndDate = view.findViewById(R.id.tv_customEndDate);
        NumberPicker numberPickerYear = view.findViewById(R.id.numberPickerYear);
        NumberPicker numberPickerMouth = view.findViewById(R.id.numberPickerMonth);
        NumberPicker numberPickerDay = view.findViewById(R.id.numberPickerDay);
        TextView tvCustomDateOk = view.findViewById(R.id.tv_customDateOk);

        // The confirm button reads the two label texts, not the picker fields. It refuses to go on
        // while either is empty, then stores them as the range, shows start-end on the filter bar,
        // and fetches again.
        tvCustomDateOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTime = GetTextUtil.getTextViewText(tvCustomStartDate);
                endTime = GetTextUtil.getTextViewText(tvCustomEndDate);
                if (StringUtils.isEmpty(startTime)) {
                    ToastUtils.showShort("请选择开始时间");
                    return;
                }
                if (StringUtils.isEmpty(endTime)) {
                    ToastUtils.showShort("请选择结束时间");
                    return;
                }
                tvFilterTime.setText(startTime + "-" + endTime);
                popupTimeFilter.dismiss();
                initTicketList();
            }
        });
        // The start label begins selected, so picker changes first go to the start date until the
        // end label is tapped.
        tvCustomStartDate.setSelected(true);
        tvCustomStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two labels act as a pair where only one can be selected. That selection
                // decides which label onCustomDateChange writes into.
                tvCustomStartDate.setSelected(true);
                tvCustomEndDate.setSelected(false);
            }
        });
        tvCustomEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvCustomEndDate.setSelected(true);
                tvCustomStartDate.setSelected(false);
            }
        });


        int currentYear = calendar.get(Calendar.YEAR);
        // The year range covers the current year and the ten before it. Wrapping is off, so
        // scrolling stops at both ends.
        numberPickerYear.setMinValue(currentYear - 10);
        numberPickerYear.setMaxValue(currentYear);
        numberPickerYear.setValue(currentYear);
        numberPickerYear.setWrapSelectorWheel(false);
        numberPickerYear.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A year change only alters the day count in February. For example, on a leap year
                // the day picker can go to 29, and if 29 was chosen and a non-leap year is picked,
                // the day drops to 28.
                calendar.set(Calendar.YEAR, newVal);
                if (calendar.get(Calendar.MONTH) + 1 == 2) {
                    numberPickerDay.setMinValue(1);
                    numberPickerDay.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                    numberPickerDay.setValue(Math.min(calendar.getActualMaximum(Calendar.DAY_OF_MONTH), numberPickerDay.getValue()));
                }
                customTimeYear = newVal;
                // The day is read back after any clamping so the shown date never holds a day the
                // picker no longer allows.
                customTimeDay = numberPickerDay.getValue();
                onCustomDateChange();
            }
        });

        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        numberPickerMouth.setMinValue(1);
        numberPickerMouth.setMaxValue(12);
        numberPickerMouth.setValue(currentMonth);
        numberPickerMouth.setFormatter(new NumberPicker.Formatter() {
            //格式化
            @Override
            public String format(int value) {
                if (value < 10) {
                    return "0" + value;
                }
                return value + "";
            }
        });
        numberPickerMouth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The day is set to 1 before the month, as in getMonthMaxDay, so that the current
                // day cannot roll the Calendar over into the next month.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.MONTH, newVal - 1);
                if (calendar.get(Calendar.MONTH) + 1 == 2) {
                    numberPickerDay.setMinValue(1);
                    numberPickerDay.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                    numberPickerDay.setValue(Math.min(calendar.getActualMaximum(Calendar.DAY_OF_MONTH), numberPickerDay.getValue()));
                } else {
                    // When setMaxValue lowers the maximum, NumberPicker clamps its current value.
                    // For example, 31 becomes 30 when April is picked, and customTimeDay then
                    // reads the clamped value.
                    numberPickerDay.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
                customTimeMonth = newVal;
                customTimeDay = numberPickerDay.getValue();
                onCustomDateChange();
            }
        });

        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        numberPickerDay.setMinValue(1);
        // The day picker's first maximum is the number of days in the current month.
        numberPickerDay.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        numberPickerDay.setValue(currentDay);
        numberPickerDay.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                if (value < 10) {
                    return "0" + value;
                }
                return value + "";
            }
        });
        numberPickerDay.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                customTimeDay = newVal;
                onCustomDateChange();
            }
        });

        // The start and end labels both begin at today's date, so pressing confirm without
        // changing anything filters to that single day.
        customTimeYear = currentYear;
        customTimeMonth = currentMonth;
        customTimeDay = currentDay;
        // The month and day are padded to two digits, the same way as in onCustomDateChange and
        // the pickers' formatters: 3 becomes "03".
        String customTimeMonthT = "" + customTimeMonth;
        if (customTimeMonth < 10) {
            customTimeMonthT = "0" + customTimeMonth;
        }
        String customTimeDayT = "" + customTimeDay;
        if (customTimeDay < 10) {
            customTimeDayT = "0" + customTimeDay;
        }
        tvCustomStartDate.setText(customTimeYear + "-" + customTimeMonthT + "-" + customTimeDayT);
        tvCustomEndDate.setText(customTimeYear + "-" + customTimeMonthT + "-" + customTimeDayT);
    }

    /**
     * Rebuilds year-MM-dd from the customTime fields and writes it only into the selected label.
     * If neither label is selected, nothing is written.
     */
    private void onCustomDateChange() {
        String customTimeMonthT = "" + customTimeMonth;
        if (customTimeMonth < 10) {
            customTimeMonthT = "0" + customTimeMonth;
        }
        String customTimeDayT = "" + customTimeDay;
        if (customTimeDay < 10) {
            customTimeDayT = "0" + customTimeDay;
        }
        if (tvCustomStartDate.isSelected()) {
            tvCustomStartDate.setText(customTimeYear + "-" + customTimeMonthT + "-" + customTimeDayT);
        } else if (tvCustomEndDate.isSelected()) {
            tvCustomEndDate.setText(customTimeYear + "-" + customTimeMonthT + "-" + customTimeDayT);

        }
    }

    /**
     * 月份展示
     */
    private void initMothFilterView(View view) {
        TextView tvNear = (TextView) view.findViewById(R.id.tv_near);
        WripGridView wgvMouth = (WripGridView) view.findViewById(R.id.wgv_mouth);
        TextView tvMouthOk = (TextView) view.findViewById(R.id.tv_mouthOk);
        // The year is read once, when the popup is built, and every month filter confirmed later
        // uses that year.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        tvNear.setText(year + "年");
        ArrayList<KPTimeMouthFilterBean> list = new ArrayList<>();
        // Twelve entries with month numbers 1 to 12. None starts selected, so filterSelectMonth
        // stays null until a tap.
        for (int i = 1; i < 13; i++) {
            KPTimeMouthFilterBean kpTimeMouthFilterBean = new KPTimeMouthFilterBean();
            kpTimeMouthFilterBean.setMouth(i);
            list.add(kpTimeMouthFilterBean);
        }
        tvMouthOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterSelectMonth == null) {
                    ToastUtils.showShort("请选择月份");
                    return;
                }
                // The month is passed as filterSelectMonth minus 1 because getMonthMaxDay expects
                // a 0-based month. For month 3 this gives 31, so the range runs from year-03-01 to
                // year-03-31.
                int caxDay = getMonthMaxDay(filterSelectMonth - 1);
                String selectMonth = "" + String.valueOf(filterSelectMonth);
                String endDay = "" + caxDay;
                if (filterSelectMonth < 10) {
                    selectMonth = "0" + String.valueOf(filterSelectMonth);
                }
                startTime = year + "-" + selectMonth + "-01";
                endTime = year + "-" + selectMonth + "-" + endDay;
                popupTimeFilter.dismiss();
                // The filter bar shows only the year and month, while startTime and endTime carry
                // the full first and last day.
                tvFilterTime.setText(year + "-" + selectMonth);
                initTicketList();
            }
        });
        kpTimeMouthAdapter = new KPTimeMouthAdapter(list, this);
        kpTimeMouthAdapter.setOnItemClickListener(new KPTimeMouthAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(KPTimeMouthFilterBean kpTimeMouthFilterBean, int position) {
                // Single selection: every entry is cleared first, then only the tapped one is
                // marked, and the grid is redrawn to show it.
                filterSelectMonth = kpTimeMouthFilterBean.getMouth();
                for (KPTimeMouthFilterBean kpTimeMouthFilterBeanT : kpTimeMouthAdapter.getmDatas()) {
                    kpTimeMouthFilterBeanT.setSelect(false);
                }
                kpTimeMouthFilterBean.setSelect(true);
                kpTimeMouthAdapter.notifyDataSetChanged();
            }
        });
        wgvMouth.setAdapter(kpTimeMouthAdapter);
    }
}
