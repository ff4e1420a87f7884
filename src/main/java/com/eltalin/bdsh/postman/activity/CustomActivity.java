/*
 * Lets the user pick a start and end date for filtering and hands the chosen range back to the
 * screen that opened it. initData fills both labels from the startDate and endDate extras, or with
 * today's date when an extra is missing or empty. Tapping a label opens a date picker seeded from
 * the last chosen or passed-in value, and a valid pick updates both the label and the matching
 * field. Submit validates the label texts, posts them on the default EventBus under HUODONG_TIME
 * and then closes the screen; the history order list handles that event.
 */
package com.eltalin.bdsh.postman.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.common.date.AbsDateTimerPickerHelper;
import com.common.date.IDateTimePickerHelper;
import com.common.date.XDatePickerDialog;
import com.eltalin.bdsh.application.SystemBarTintManager;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.DateTimeUtils;
import com.eltalin.bdsh.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 自定义时间筛选
 */

public class CustomActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_main_title;
    private TextView tv_end_time;
    private TextView tv_start_time;
    private TextView tv_back;
    private Button bt_submit;
    private IDateTimePickerHelper dateTimePickerHelper;
    /**
     * Hold the yyyy-MM-dd strings from the intent extras or the last pick. They stay null when no
     * extra was given, even though the labels then show today's date, so the pickers fall back to
     * the current calendar date.
     */
    private String startTime;
    private String endTime;
    /**
     * Shared by both pickers to turn the picked calendar back into the yyyy-MM-dd text shown in
     * the labels and stored in startTime or endTime.
     */
    private SimpleDateFormat format= new SimpleDateFormat("yyyy-MM-dd");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom);
        SystemBarTintManager.setTranslucentStatus(this);
        // initView must run before initData, because initData uses the views that initView looks
        // up.
        initView();
        initData();
    }

    @Override
    public void initView() {
        tv_back =  (TextView) findViewById(R.id.tv_back);
        tv_main_title =  (TextView) findViewById(R.id.tv_main_title);
        tv_start_time =  (TextView) findViewById(R.id.tv_start_time);
        tv_end_time =  (TextView) findViewById(R.id.tv_end_time);
        bt_submit =  (Button) findViewById(R.id.bt_submit);
    }

    @Override
    public void initData() {
        tv_back.setVisibility(View.VISIBLE);
        tv_main_title.setText(getResources().getString(R.string.Custom_Filtering));
        tv_back.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        // The extra is read again inside the branch, and only a non-empty value is stored, so an
        // empty string is handled like a missing one.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("startDate"))) {
            startTime = getIntent().getStringExtra("startDate");
            tv_start_time.setText(startTime);
        }else{
            tv_start_time.setText(DateTimeUtils.getCurDate());
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("endDate"))) {
            endTime = getIntent().getStringExtra("endDate");
            tv_end_time.setText(endTime);
        }else{
            tv_end_time.setText(DateTimeUtils.getCurDate());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.bt_submit:
                // These checks read the label texts rather than the fields, so a default label
                // showing today's date counts as a chosen date.
                if (TextUtils.isEmpty(tv_end_time.getText().toString())) {
                    ToastUtil.showToast(mContext, "请选择结束时间");
                    return;
                }
                if (TextUtils.isEmpty(tv_start_time.getText().toString())) {
                    ToastUtil.showToast(mContext, "请选择开始时间");
                    return;
                }
                // Both texts are converted through date3TimeStamp and compared as longs. Equal
                // dates pass, so a one-day range is allowed, and only an end strictly before the
                // start is rejected.
                if(Long.parseLong(DateTimeUtils.date3TimeStamp(""+tv_end_time.getText()))<
                        Long.parseLong(DateTimeUtils.date3TimeStamp(""+tv_start_time.getText()))){
                    ToastUtil.showToast(mContext, "对不起，您选的结束时间不能小于开始时间");
                    return;
                }
                // The event carries the start text as its value and the end text as its other
                // value, which is the order the listener reads them in. onBackPressed then closes
                // this screen without waiting for any reply.
                EventBus.getDefault().post(new CommonEvent(CommonEventKey.HUODONG_TIME, "" + tv_start_time.getText(), "" + tv_end_time.getText()));
                onBackPressed();
                break;
            case R.id.tv_start_time:
                // A new helper is created on each tap and stored in the shared field, replacing
                // any earlier one.
                dateTimePickerHelper = new AbsDateTimerPickerHelper();
                // Declared final so the listener below can reuse it. It starts at the current
                // time, and a pick overwrites only its year, month and day.
                final Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DATE);
                String[] dates = new String[2];
                // A stored value split on hyphens must give exactly three parts to replace the
                // calendar defaults; otherwise the two-element placeholder array keeps them.
                if (!TextUtils.isEmpty(startTime)) {
                    dates = startTime.split("-");
                }
                if (dates.length == 3) {
                    year = Integer.parseInt(dates[0]);
                    // The month parsed from the text is 1-based, so a parsed value of 3 reaches
                    // the picker as 2 through the month - 1 argument below.
                    month = Integer.parseInt(dates[1]);
                    day = Integer.parseInt(dates[2]);
                }

                dateTimePickerHelper.showDatePicker(this,
                        year,
                        month - 1,
                        day,
                        0,
                        new XDatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                cal.set(Calendar.YEAR, year);
                                cal.set(Calendar.MONTH, monthOfYear);
                                cal.set(Calendar.DATE, dayOfMonth);
                                String datd=  format.format(new Date(cal.getTimeInMillis()));
                                String cuDate =DateTimeUtils.getCurDate();
                                // If either the picked date or today's date cannot be turned into
                                // a timestamp, the pick is dropped with a toast and the label
                                // keeps its old value.
                                if (TextUtils.isEmpty(DateTimeUtils.date3TimeStamp(datd)) || TextUtils.isEmpty(DateTimeUtils.date3TimeStamp(cuDate))) {
                                    ToastUtil.showToast(mContext, "获取时间失败!");
                                    return;
                                }
                                // Storing the pick makes the next opening of this picker start
                                // from it.
                                startTime = datd;
                                tv_start_time.setText(datd);
                            }
                        });
                break;
            case R.id.tv_end_time:
                dateTimePickerHelper = new AbsDateTimerPickerHelper();
                final Calendar calendar = Calendar.getInstance();
                int mYear = calendar.get(Calendar.YEAR);
                int mMonth = calendar.get(Calendar.MONTH);
                int mDay = calendar.get(Calendar.DATE);
                String[] dateS = new String[2];
                // This is the same seeding as the start picker, but it reads endTime, so each
                // picker reopens on its own last value.
                if (!TextUtils.isEmpty(endTime)) {
                    dateS = endTime.split("-");
                }
                if (dateS.length == 3) {
                    mYear = Integer.parseInt(dateS[0]);
                    mMonth =Integer.parseInt(dateS[1]);
                    mDay = Integer.parseInt(dateS[2]);
                }

                dateTimePickerHelper.showDatePicker(this,
                        mYear,
                        mMonth - 1,
                        mDay,
                        0,
                        new XDatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, monthOfYear);
                                calendar.set(Calendar.DATE, dayOfMonth);
                                String datd=  format.format(new Date(calendar.getTimeInMillis()));
                                String cuDate =DateTimeUtils.getCurDate();
                                if (TextUtils.isEmpty(DateTimeUtils.date3TimeStamp(datd)) || TextUtils.isEmpty(DateTimeUtils.date3TimeStamp(cuDate))) {
                                    ToastUtil.showToast(mContext, "获取时间失败!");
                                    return;
                                }
                                // On success the end label and endTime change together, which
                                // keeps the next picker and the submit check in step.
                                endTime = datd;
                                tv_end_time.setText(datd);
                            }
                        });
                break;
        }
    }


}
