/*
 * Shows the courier's balance income and expense records for a date range, grouped under their
 * creation time, and lets the user narrow them by calendar month, by a custom start and end day,
 * or by change type. onCreate binds views, then initData sets the range to the current month,
 * sends the first query and builds the type-filter popup. The shared fields startTime, endTime and
 * type hold the active filter. Every confirm button in the two popups rewrites some of them and
 * calls initBalanceStatistics again. That method parses the JSON reply, groups records by
 * createTime and replaces the adapter of the expandable list.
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
import com.google.gson.Gson;
import com.eltalin.bdsh.api.KPZBAction;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.adapter.zb.KPBalanceStatisticsListAdapter;
import com.eltalin.postman.adapter.zb.KPTicketConditionAdapter;
import com.eltalin.postman.adapter.zb.KPTimeMouthAdapter;
import com.eltalin.postman.bean.zb.KPBalanceStatisticsListBean;
import com.eltalin.postman.bean.zb.KPBalanceStatisticsRequestBean;
import com.eltalin.postman.bean.zb.KPBalanceStatisticsShowBean;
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
import java.util.List;

/**
 * @Describe 余额收支明细
 */
public class KPBalanceStatisticsActivity extends KPWhiteStatusBarBaseActivity implements View.OnClickListener {

    private TitleView titleView;
    private ExpandableListView elTicketList;
    private LinearLayout llTimeFilter;
    private TextView tvFilterTime;
    private LinearLayout llConditionsFilter;
    private TextView tvFilterConditions;
    private FrameLayout flFilter;
    private KPTicketConditionAdapter kpTicketConditionAdapter;
    private KPTimeMouthAdapter kpTimeMouthAdapter;
    /**
     * Built once by initConditionFilterWindow during initData, so showConditionFilterWindow can
     * assume it is non-null after onCreate.
     */
    private PopupWindow popupConditionFilter;

    /**
     * Built lazily on the first tap of the time filter, so the custom-date views and pickers below
     * exist only after that.
     */
    private PopupWindow popupTimeFilter;
    /**
     * Whichever of these two is selected receives the date shown by the pickers, through
     * onCustomDateChange.
     */
    private TextView tvCustomStartDate;
    private TextView tvCustomEndDate;

    //自定义过滤 的时间
    private int customTimeYear;
    /**
     * Month is 1-based (1 to 12) and day is 1 to the month length. These are set by
     * initCustomFilterView and the picker listeners, and stay 0 until the time popup is first
     * opened.
     */
    private int customTimeMonth;
    private int customTimeDay;
    //过滤的 开始和结束 时间
    private String startTime = "";
    private String endTime;


    //选 即月 的时候保存下 月份
    private Integer filterSelectMonth;
    //账单类型
    private ArrayList<Integer> type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initListener because the listeners attach to the views it looks
        // up; initData comes last because it queries and builds popups with those fields in place.
        setContentView(R.layout.kp_activity_balancestatistics);
        initView();
        initListener();
        initData();
    }

    private void initListener() {
        llTimeFilter.setOnClickListener(this);
        llConditionsFilter.setOnClickListener(this);
    }

    @Override
    public void initView() {
        titleView = (TitleView) findViewById(R.id.titleView);
        elTicketList = (ExpandableListView) findViewById(R.id.el_ticketList);
        llTimeFilter = (LinearLayout) findViewById(R.id.ll_timeFilter);
        tvFilterTime = (TextView) findViewById(R.id.tv_filterTime);
        llConditionsFilter = (LinearLayout) findViewById(R.id.ll_conditionsFilter);
        tvFilterConditions = (TextView) findViewById(R.id.tv_filterConditions);
        flFilter = (FrameLayout) findViewById(R.id.fl_filter);
    }

    @Override
    public void initData() {
        // The month length is always 28 or more, so the end day needs no zero padding; June gives
        // startTime "…-06-01" and endTime "…-06-30".
        Calendar calendar = Calendar.getInstance();
        //初始化时间为当月的第一天到最后一天
        int startDayYear = calendar.get(Calendar.YEAR);//获取当前年
        int startDayMouth = calendar.get(Calendar.MONTH) + 1;//获取月份
        int startDayDay = calendar.getActualMaximum(Calendar.DATE);//获取当前月的天数
        String mouthStr = startDayMouth + "";
        if (startDayMouth < 10) {
            mouthStr = "0" + startDayMouth;
        }
        startTime = startDayYear + "-" + mouthStr + "-" + "01";
        endTime = startDayYear + "-" + mouthStr + "-" + startDayDay;
        initBalanceStatistics();
        initConditionFilter();
    }


    /**
     * 初始化条件过滤
     */
    private void initConditionFilter() {
        // Keys 1 to 6 are the change-type codes sent to the server; the labels are what the grid
        // shows.
        ArrayList<KPTicketTypeBean.DataDTO> dataDTOS = new ArrayList<>();
        for (int i = 1; i < 7; i++) {
            KPTicketTypeBean.DataDTO dataDTO = new KPTicketTypeBean.DataDTO();
            dataDTO.setKey(i);
            switch (i) {
                case 1:
                    dataDTO.setValue("配送收入");
                    break;
                case 2:
                    dataDTO.setValue("违规扣款");
                    break;
                case 3:
                    dataDTO.setValue("提现");
                    break;
                case 4:
                    dataDTO.setValue("申诉返款");
                    break;
                case 5:
                    dataDTO.setValue("购买保险");
                    break;
                case 6:
                    dataDTO.setValue("提现失败返款");
                    break;
            }
            dataDTOS.add(dataDTO);
        }

        initConditionFilterWindow(dataDTOS);

    }

    /**
     * 初始条件过滤的弹框
     *
     * @param dataDTOS
     */
    private void initConditionFilterWindow(List<KPTicketTypeBean.DataDTO> dataDTOS) {
        // Inserts the "all" entry with key -1 at index 0 of the caller's list, changing that list;
        // the item-click handler depends on it being at position 0.
        KPTicketTypeBean.DataDTO dataDTO = new KPTicketTypeBean.DataDTO();
        dataDTO.setKey(-1);
        dataDTO.setValue("全部");
        dataDTOS.add(0, dataDTO);
        // The popup and its adapter are created only once, so a second call would only insert
        // another "all" entry into the given list.
        if (popupConditionFilter == null) {
            View view = getLayoutInflater().inflate(R.layout.kp_window_ticketfilter, null, false);
            WripGridView wgvConditions = view.findViewById(R.id.wgv_condition);
            TextView tvOk = view.findViewById(R.id.tv_ok);
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // type is created lazily, so before the first confirm it is null and the query
                    // sends a null change type; confirming with nothing selected leaves an empty
                    // list instead.
                    if (type == null) {
                        type = new ArrayList<>();
                    }
                    type.clear();
                    // The -1 entry is never added; when selected it clears any keys gathered
                    // before it, but since it is first the loop then collects every selected key
                    // from 1 to 6, e.g. toggling "all" on gives [1, 2, 3, 4, 5, 6].
                    for (KPTicketTypeBean.DataDTO dataDTO : kpTicketConditionAdapter.getmDatas()) {
                        if (dataDTO.isSelect() && dataDTO.getKey() != null && dataDTO.getKey() == -1) {
                            type.clear();
                        } else if (dataDTO.isSelect() && dataDTO.getKey() != null) {
                            type.add(dataDTO.getKey());
                        }
                    }
                    // The current startTime and endTime are reused, so a type change keeps the
                    // active date range.
                    popupConditionFilter.dismiss();
                    //按条件查
                    initBalanceStatistics();
                }
            });

            kpTicketConditionAdapter = new KPTicketConditionAdapter(dataDTOS, KPBalanceStatisticsActivity.this);
            kpTicketConditionAdapter.setOnItemClickListener(new KPTicketConditionAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(KPTicketTypeBean.DataDTO t, int position) {

                    // Position 0 flips every entry, itself included, to the opposite of its own
                    // current state; any other position flips only itself and leaves the "all"
                    // entry's flag as it is.
                    if (position == 0) {
                        if (t.isSelect()) {
                            for (KPTicketTypeBean.DataDTO dto : kpTicketConditionAdapter.getmDatas()) {
                                dto.setSelect(false);
                            }
                        } else {
                            for (KPTicketTypeBean.DataDTO dto : kpTicketConditionAdapter.getmDatas()) {
                                dto.setSelect(true);
                            }
                        }
                    } else {
                        t.setSelect(!t.isSelect());
                    }
                    kpTicketConditionAdapter.notifyDataSetChanged();
                }
            });
            wgvConditions.setAdapter(kpTicketConditionAdapter);

            // Focusable plus outside-touchable lets a tap outside the popup dismiss it.
            popupConditionFilter = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            popupConditionFilter.setOutsideTouchable(true);
        }
    }

    private void initBalanceStatistics() {

        // Each call builds a fresh request from the shared filter fields, so callers change those
        // fields first and then call this.
        KPBalanceStatisticsRequestBean requestBean = new KPBalanceStatisticsRequestBean();
        requestBean.setStartTime(startTime + " 00:00:00");
        requestBean.setEndTime(endTime + " 23:59:59");
        requestBean.setChangeType(type);

        KPZBAction.getBalanceStatisticsList(requestBean, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("收支", responseInfo.result);
                try {
                    KPBalanceStatisticsListBean kpTicketListBean = new Gson().fromJson(responseInfo.result,
                            KPBalanceStatisticsListBean.class);
                    // Only status 1 with non-null data updates the list; any other reply, and any
                    // parse exception caught below, leaves the previous list on screen with just a
                    // log line.
                    if (kpTicketListBean != null && kpTicketListBean.getStatus() != null &&
                            (kpTicketListBean.getStatus() - 1) == 0 && kpTicketListBean.getData() != null) {
                        initStatisticsAdapter(kpTicketListBean.getData());
                    }
                } catch (Exception e) {
                    LogUtils.eTag("错误", e.getMessage());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Network failure is only logged; the user sees no message and the old list
                // remains.
                LogUtils.eTag("收支", s);
            }
        });
    }

    private void initStatisticsAdapter(List<KPBalanceStatisticsListBean.DataBean> dataDTO) {
        // A new adapter replaces the old one on every successful reply instead of refreshing it.
        List<KPBalanceStatisticsShowBean> kpBalanceStatisticsShowBeanList = paseTicketData(dataDTO);
        KPBalanceStatisticsListAdapter kpTicketListAdapter = new KPBalanceStatisticsListAdapter(kpBalanceStatisticsShowBeanList, this);
        kpTicketListAdapter.setOnItemClickListener(new KPBalanceStatisticsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(KPBalanceStatisticsListBean.DataBean t) {
                // Opens the detail screen with the tapped record's id.
                JumpActivityUtils.gotoBalanceStatisticsDetailsActivity(KPBalanceStatisticsActivity.this, t.getId());
            }
        });
        elTicketList.setAdapter(kpTicketListAdapter);

        // Every group is expanded so all records show without tapping the date headers.
        for (int i = 0; i < kpTicketListAdapter.getGroupCount(); i++) {
            //展开第i个分组
            elTicketList.expandGroup(i);
        }
    }

    private List<KPBalanceStatisticsShowBean> paseTicketData(List<KPBalanceStatisticsListBean.DataBean> dataDTOList) {

        // Groups records by exact createTime string in order of first appearance; times A, B, A
        // give two groups, A with records 1 and 3 and B with record 2. An empty input gives an
        // empty list.
        List<KPBalanceStatisticsShowBean> kpTicketShowBeanList = new ArrayList<>();
        for (KPBalanceStatisticsListBean.DataBean dataDTO : dataDTOList) {
            boolean isSame = false;
            for (KPBalanceStatisticsShowBean showXinBean : kpTicketShowBeanList) {
                // Matching is plain string equality, so values that differ in any character, such
                // as the time of day, form separate groups.
                if (showXinBean.getDate().equals(dataDTO.getCreateTime())) {
                    //时间和现有集合相同 ；
                    isSame = true;
                    if (showXinBean.getDataDTOList() == null) {
                        showXinBean.setDataDTOList(new ArrayList<>());
                    }
                    showXinBean.getDataDTOList().add(dataDTO);
                    break;
                }
            }
            if (!isSame) {
                //在现有集合中没有找到和当前数据一样的时间
                KPBalanceStatisticsShowBean showXinBean = new KPBalanceStatisticsShowBean();
                showXinBean.setDate(dataDTO.getCreateTime());
                List<KPBalanceStatisticsListBean.DataBean> dataDTOLists = new ArrayList<>();
                dataDTOLists.add(dataDTO);
                showXinBean.setDataDTOList(dataDTOLists);
                kpTicketShowBeanList.add(showXinBean);
            }
        }
        return kpTicketShowBeanList;
    }

    @Override
    public void onClick(View view) {
        // Routes the two filter bars set up in initListener to their popups.
        switch (view.getId()) {
            case R.id.ll_timeFilter:
                showTimeFilterWindow();
                break;
            case R.id.ll_conditionsFilter:
                //显示条件过滤
                showConditionFilterWindow();
                break;

        }
    }

    private void showConditionFilterWindow() {
        // Tapping the bar again while the popup shows closes it.
        if (popupConditionFilter.isShowing()) {
            popupConditionFilter.dismiss();
        } else {
            popupConditionFilter.showAsDropDown(flFilter);
        }
    }

    /**
     * 获取月份的天数
     */
    private int getMonthMaxDay(int month) {
        // month is 0-based as in Calendar and the year is the current one; passing 1 returns 29 in
        // a leap year and 28 otherwise.
        Calendar calendar = Calendar.getInstance();
        //先设为1号，避免切换月份时日期溢出到下个月
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.MONTH, month);
        int days = calendar.getActualMaximum(Calendar.DATE);//获取当前月的天数
        return days;
    }

    /**
     * 显示时间过滤的弹框
     */
    private void showTimeFilterWindow() {
        if (popupTimeFilter == null) {
            View view = getLayoutInflater().inflate(R.layout.kp_window_timefilter, null, false);

            FrameLayout flByMouthFilter = view.findViewById(R.id.fl_timeFilter);
            View vMouthFilterLine = view.findViewById(R.id.v_mouthFilterLine);
            FrameLayout flCustomFilter = view.findViewById(R.id.fl_customFilter);
            View vCustomFilterLine = view.findViewById(R.id.v_customFilterLine);
            LinearLayout llMouthContainer = view.findViewById(R.id.ll_mouthContainer);
            LinearLayout llCustomContainer = view.findViewById(R.id.ll_customContainer);

            // Both tabs are wired before the popup wraps the view, since they look up children of
            // it.
            initMothFilterView(view);
            initCustomFilterView(view);

            popupTimeFilter = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupTimeFilter.setOutsideTouchable(true);

            // The two tabs switch which container is visible and which underline shows; the custom
            // container's initial visibility comes from the layout.
            flByMouthFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vMouthFilterLine.setVisibility(View.VISIBLE);
                    vCustomFilterLine.setVisibility(View.INVISIBLE);
                    llMouthContainer.setVisibility(View.VISIBLE);
                    llCustomContainer.setVisibility(View.GONE);
                }
            });

            flCustomFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vMouthFilterLine.setVisibility(View.INVISIBLE);
                    vCustomFilterLine.setVisibility(View.VISIBLE);
                    llMouthContainer.setVisibility(View.GONE);
                    llCustomContainer.setVisibility(View.VISIBLE);
                }
            });
        }
        // Works as a toggle, like the condition popup, anchored below flFilter.
        if (popupTimeFilter.isShowing()) {
            popupTimeFilter.dismiss();
        } else {
            popupTimeFilter.showAsDropDown(flFilter);
        }
    }

    /**
     * 初始化自定义过滤的页面
     *
     * @param parentView
     */
    private void initCustomFilterView(View parentView) {
        //获取年月日
        Calendar calendar = Calendar.getInstance();

        // Keeps references to both date texts in fields because onCustomDateChange and the confirm
        // button read them later.
        tvCustomStartDate = parentView.findViewById(R.id.tv_customStartDate);
        tvCustomEndDate = parentView.findViewById(R.id.tv_customEndDate);
        NumberPicker numberPickerYear = parentView.findViewById(R.id.numberPickerYear);
        NumberPicker numberPickerMouth = parentView.findViewById(R.id.numberPickerMonth);
        NumberPicker numberPickerDay = parentView.findViewById(R.id.numberPickerDay);
        TextView tvCustomDateOk = parentView.findViewById(R.id.tv_customDateOk);
        //点击确定事件
        tvCustomDateOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The range is taken from the displayed texts, not from the customTime fields, so
                // whatever the two texts show is what gets queried.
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
                // The bar label becomes "start-end", e.g. "…-06-01-…-06-15".
                tvFilterTime.setText(startTime + "-" + endTime);
                popupTimeFilter.dismiss();
                //按时间查
                initBalanceStatistics();
            }
        });
        //开始时间 默认选中
        tvCustomStartDate.setSelected(true);
        // Tapping a date text makes it the target of the pickers; the pickers do not jump to that
        // text's date.
        tvCustomStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        //设置年份显示
        int startYear = calendar.get(Calendar.YEAR);
        // Years run from ten years back to the current year without wrapping, so the wheel stops
        // at both ends.
        numberPickerYear.setMinValue(startYear - 10);
        numberPickerYear.setMaxValue(startYear);
        numberPickerYear.setValue(startYear);
        numberPickerYear.setWrapSelectorWheel(false);
        numberPickerYear.setOnValueChangedListener(
                new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        //先设为1号，避免日期溢出到下个月
                        calendar.set(Calendar.DATE, 1);
                        // The calendar is shared with the month listener, so its month follows the
                        // month picker; only February's length depends on the year, so only then
                        // is the day range recomputed and the day clamped, e.g. 29 becomes 28 when
                        // moving to a non-leap year.
                        calendar.set(Calendar.YEAR, newVal);
                        if ((calendar.get(Calendar.MONTH) + 1) == 2) {
                            numberPickerDay.setMinValue(1);
                            numberPickerDay.setMaxValue(calendar.getActualMaximum(Calendar.DATE));
                            numberPickerDay.setValue(Math.min(calendar.getActualMaximum(Calendar.DATE), numberPickerDay.getValue()));
                        }
                        // The day is read back after the possible clamp so the displayed date
                        // stays valid.
                        customTimeDay = numberPickerDay.getValue();
                        customTimeYear = newVal;
                        onCustomDateChange();
                    }
                });
        //设置月份显示
        int startMouth = calendar.get(Calendar.MONTH) + 1;
        // The formatter pads single digits, so 6 shows as "06".
        numberPickerMouth.setMinValue(1);
        numberPickerMouth.setMaxValue(12);
        numberPickerMouth.setValue(startMouth);
        numberPickerMouth.setFormatter(new NumberPicker.Formatter() {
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
                //先设为1号，避免日期溢出到下个月
                calendar.set(Calendar.DATE, 1);
                calendar.set(Calendar.MONTH, newVal - 1);
                // February always gets its range and clamped value reset; other months only get a
                // new maximum, and NumberPicker.setMaxValue pulls a larger current value down to
                // it, so day 31 becomes 30 when switching to April.
                if ((calendar.get(Calendar.MONTH) + 1) == 2) {
                    //当前月份为2月时，因为不确定是平年还是闰年，需要重新设置日
                    numberPickerDay.setMinValue(1);
                    numberPickerDay.setMaxValue(calendar.getActualMaximum(Calendar.DATE));
                    numberPickerDay.setValue(Math.min(calendar.getActualMaximum(Calendar.DATE), numberPickerDay.getValue()));
                } else {
                    //切换到其他月份时，需要重新设置日
                    numberPickerDay.setMaxValue(calendar.getActualMaximum(Calendar.DATE));
                }
                // Month is stored 1-based here, matching newVal and the formatting in
                // onCustomDateChange.
                customTimeDay = numberPickerDay.getValue();
                customTimeMonth = newVal;
                onCustomDateChange();
            }
        });

        //设置日显示
        int startDay = calendar.get(Calendar.DATE);
        // The day range starts as the current month's length with today selected.
        numberPickerDay.setMinValue(1);
        numberPickerDay.setMaxValue(calendar.getActualMaximum(Calendar.DATE));
        numberPickerDay.setValue(startDay);
        numberPickerDay.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                if (value < 10) {
                    return "0" + value;
                }
                return value + "";
            }
        });
        // A day change needs no range work; it only updates the stored day and the selected text.
        numberPickerDay.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                customTimeDay = newVal;
                onCustomDateChange();
            }
        });

        //把 时间转换一下 2022-06-07
        customTimeYear = startYear;
        // Both date texts start as today, so confirming without touching the pickers queries a
        // single day.
        customTimeMonth = startMouth;
        customTimeDay = startDay;

        String mouthStr = customTimeMonth + "";
        if (customTimeMonth < 10) {
            mouthStr = "0" + customTimeMonth;
        }
        String dayStr = customTimeDay + "";
        if (customTimeDay < 10) {
            dayStr = "0" + customTimeDay;
        }
        tvCustomStartDate.setText(customTimeYear + "-" + mouthStr + "-" + dayStr);
        tvCustomEndDate.setText(customTimeYear + "-" + mouthStr + "-" + dayStr);
    }

    /**
     * 当自定义时间范围改变时被调用
     */
    private void onCustomDateChange() {
        // Pads month and day to two digits and writes "yyyy-MM-dd" only into the selected text;
        // the other keeps its last value.
        String mouthStr = customTimeMonth + "";
        if (customTimeMonth < 10) {
            mouthStr = "0" + customTimeMonth;
        }
        String dayStr = customTimeDay + "";
        if (customTimeDay < 10) {
            dayStr = "0" + customTimeDay;
        }
        // The start text is selected by default, so before any tap the pickers edit the start
        // date.
        if (tvCustomStartDate.isSelected()) {
            tvCustomStartDate.setText(customTimeYear + "-" + mouthStr + "-" + dayStr);
        } else if (tvCustomEndDate.isSelected()) {
            tvCustomEndDate.setText(customTimeYear + "-" + mouthStr + "-" + dayStr);
        }
    }

    /**
     * 初始化 筛选 月份
     *
     * @param parentView
     */
    private void initMothFilterView(View parentView) {
        // The year is fixed at the current year when the popup is built, so only its 12 months can
        // be picked here.
        TextView tvNear = parentView.findViewById(R.id.tv_near);
        WripGridView wgvMouth = parentView.findViewById(R.id.wgv_mouth);
        TextView tvMouthOk = parentView.findViewById(R.id.tv_mouthOk);
        //获取 当前 年份
        Calendar calendar = Calendar.getInstance();
        int selectYear = calendar.get(Calendar.YEAR);
        tvNear.setText(selectYear + "年");

        // Twelve entries with months 1 to 12, none selected at first.
        List<KPTimeMouthFilterBean> list = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            KPTimeMouthFilterBean timeMouthFilterBean = new KPTimeMouthFilterBean();
            timeMouthFilterBean.setMouth(i);
            list.add(timeMouthFilterBean);
        }
        tvMouthOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // filterSelectMonth stays null until a month tile is tapped, so confirming first
                // only shows a toast.
                if (filterSelectMonth == null) {
                    ToastUtils.showShort("请选择月份");
                    return;
                }
                // Converts to the 0-based month getMonthMaxDay expects; picking 2 in a leap year
                // gives startTime "…-02-01" and endTime "…-02-29".
                int maxDay = getMonthMaxDay((filterSelectMonth - 1));
                String mouthStr = "" + String.valueOf(filterSelectMonth);
                String dayStr = "" + maxDay;
                if (filterSelectMonth < 10) {
                    mouthStr = "0" + String.valueOf(filterSelectMonth);
                }
                startTime = selectYear + "-" + mouthStr + "-01";
                endTime = selectYear + "-" + mouthStr + "-" + dayStr;
                popupTimeFilter.dismiss();
                // The bar shows only year and month, e.g. "…-02", while the query covers the whole
                // month.
                tvFilterTime.setText(selectYear + "-" + mouthStr);
                //按时间查
                initBalanceStatistics();
            }
        });

        kpTimeMouthAdapter = new KPTimeMouthAdapter(list, this);
        kpTimeMouthAdapter.setOnItemClickListener(new KPTimeMouthAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(KPTimeMouthFilterBean t, int position) {
                // Single selection: the month is stored, every tile is cleared and only the tapped
                // one is marked before the grid redraws.
                filterSelectMonth = t.getMouth();
                //选中
                for (KPTimeMouthFilterBean kpDateMouth : kpTimeMouthAdapter.getmDatas()) {
                    kpDateMouth.setSelect(false);
                }
                t.setSelect(true);
                kpTimeMouthAdapter.notifyDataSetChanged();
            }
        });
        wgvMouth.setAdapter(kpTimeMouthAdapter);
    }
}
