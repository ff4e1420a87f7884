/*
 * Floating panel showing an active order's daily number and how many minutes remain before, or
 * have passed since, its delivery limit. setData measures the time elapsed since payment or
 * postman confirmation, picks the limit, and sets the text and colour. It then switches to the
 * data layout through changeStatus; a null order switches to the empty layout instead.
 */
package com.eltalin.postman.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.bdsh.postman.bean.DemandBean;
import com.eltalin.bdsh.utils.DateTimeUtils;
import com.eltalin.kaopusongps.R;

public class FloatRemainingView extends FrameLayout {

    public enum Status {
        STATUS_HASDATA, STATUS_NODATA;
    }

    //无数据
    private LinearLayout llOnedefault;
    //有数据
    private LinearLayout llOneshow;
    //今日单序号
    private TextView tvOneorderNo;
    //超时/剩余时间
    private TextView tvTimeflag;
    //超时多少时间
    private TextView tvOrdertime;

    public FloatRemainingView(Context context) {
        this(context, null);
    }

    public FloatRemainingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatRemainingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_floatremaining, this);
        initView();
    }

    private void initView() {
        llOnedefault = (LinearLayout) findViewById(R.id.ll_onedefault);
        llOneshow = (LinearLayout) findViewById(R.id.ll_oneshow);
        tvTimeflag = (TextView) findViewById(R.id.tv_timeflag);
        tvOrdertime = (TextView) findViewById(R.id.tv_ordertime);
        tvOneorderNo = (TextView) findViewById(R.id.tv_oneordernum);
    }

    /**
     * The no-data state also hides the order number; the has-data state leaves that view to
     * setData, which sets its visibility first.
     */
    public void changeStatus(Status status) {
        if (status == Status.STATUS_NODATA) {
            llOnedefault.setVisibility(VISIBLE);
            llOneshow.setVisibility(GONE);
            tvOneorderNo.setVisibility(GONE);
        } else {
            llOnedefault.setVisibility(GONE);
            llOneshow.setVisibility(VISIBLE);
        }

    }

    public void setData(DemandBean.DataBean dataBean) {
        if (dataBean != null) {
            if (dataBean.getPreDayNo() != null && dataBean.getPreDayNo() != 0) {
                tvOneorderNo.setText("#" + dataBean.getPreDayNo());
                tvOneorderNo.setVisibility(VISIBLE);
            } else {
                tvOneorderNo.setVisibility(GONE);
            }
            long now = Long.parseLong(DateTimeUtils.timeStamp());//现在
            long orderTime = 0;//接单
            // Pay time is used when it is positive; otherwise the postman confirmation time is
            // used.
            if (dataBean.getPayTime() != null && dataBean.getPayTime() > 0) {
                orderTime = dataBean.getPayTime();
            } else {
                orderTime = dataBean.getPostmanSureTime();
            }

            long surplusTime = now - orderTime;//已经跑单了多长时间
            // The limit is in minutes: 35 by default, replaced by a positive
            // getAgentPostmanOverTime, and raised to the gap from orderTime to getZiQuTime when
            // that gap is longer.
            long minute = 35;
            if (dataBean.getAgentPostmanOverTime() != null && dataBean.getAgentPostmanOverTime() > 0) {
                minute = dataBean.getAgentPostmanOverTime();
            }

            long ztmintus = 0;
            // If getZiQuTime throws, for example when a null value is unboxed, the catch leaves
            // the limit unchanged.
            try {
                ztmintus = dataBean.getZiQuTime() - orderTime;
                if (ztmintus > minute * 60 * 1000) {
                    minute = ztmintus / (60 * 1000);
                }
            } catch (Exception e) {

            }


            // The code treats the timestamps as milliseconds, so the limit is converted to match.
            long diffU = minute * 60 * 1000;//限定时长的毫秒值

            try {
                if (surplusTime > diffU) {
                    tvTimeflag.setText(getContext().getResources().getString(R.string.Timed_out));
                    tvOrdertime.setTextColor(getResources().getColor(R.color.red_ff0000));
                } else {
                    tvTimeflag.setText(getContext().getResources().getString(R.string.Delivery_Remaining));
                    // Gives the whole-minute distance from the limit, using integer division. With
                    // a 35-minute limit, 20 minutes elapsed shows 15 in black and 30 elapsed shows
                    // 5 in red. At 50 minutes elapsed the order is timed out and shows 15 in red.
                    if (Math.abs(surplusTime / (60 * 1000) - minute) > 10) {
                        tvOrdertime.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        tvOrdertime.setTextColor(getResources().getColor(R.color.red_ff0000));
                    }
                }
                tvOrdertime.setText("" + Math.abs(surplusTime / (60 * 1000) - minute));

            } catch (Exception e) {

            }

            changeStatus(Status.STATUS_HASDATA);

        } else {
            changeStatus(Status.STATUS_NODATA);
        }
    }
}
