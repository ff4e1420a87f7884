/*
 * Shows a paged order history for a time range, together with a total order count and total money.
 * onCreate registers on the EventBus, builds the list and at once requests page 1 for the range
 * from the first day of the current month to now. Pulling down reloads page 1, and pulling up asks
 * for the next page; each response either replaces or extends beanList through the shared adapter.
 * The title-bar filter opens CustomActivity with the current range, and its HUODONG_TIME event
 * resets the range and the page and then reloads.
 */
package com.eltalin.bdsh.postman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.application.SystemBarTintManager;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.adapter.HistoryOrderAdapter;
import com.eltalin.bdsh.postman.bean.HistryOrderListBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.DateTimeUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史订单
 */

public class HistoryOrderListActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_back;
    private TextView tv_main_title;
    private TextView tv_main_right;
    private TextView tv_count;
    private TextView tv_money;
    protected PullToRefreshListView lv_order;
    private HistoryOrderAdapter adapter;
    /**
     * These are range bounds as timestamps from DateTimeUtils. They are sent to the server as
     * decimal strings and turned into text with getLongToDate only when passed to the filter
     * screen.
     */
    private Long endTime;
    private Long startTime;
    /**
     * page is 1-based, and each request sends size 20 with the current page, so callers set page
     * before calling WorkSettings.
     */
    private int page = 1, size = 20;
    private List<HistryOrderListBean.InfoBean.PostmanStatisticsesBean> beanList = new ArrayList<>();  //历史列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_order_list);
        SystemBarTintManager.setTranslucentStatus(this);
        // Registration happens before the first request so that a range chosen in the filter
        // screen is delivered here; onDestroy unregisters to match.
        EventBus.getDefault().register(this);
        initView();
        initData();
        // Runs after initData because the request uses startTime, endTime and the adapter that
        // initData sets up.
        WorkSettings();
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_main_right = (TextView) findViewById(R.id.tv_main_right);
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_money = (TextView) findViewById(R.id.tv_money);
        lv_order = (PullToRefreshListView) findViewById(R.id.lv_order);
        tv_back.setVisibility(View.VISIBLE);
        tv_main_right.setVisibility(View.VISIBLE);
        tv_main_title.setText("历史订单");
        tv_main_right.setText("时间筛选");
        tv_back.setOnClickListener(this);
        tv_main_right.setOnClickListener(this);
    }

    @Override
    public void initData() {
        endTime = Long.parseLong(DateTimeUtils.timeStamp());
        startTime = DateTimeUtils.getMonthFirstDay();
        adapter = new HistoryOrderAdapter(mContext, beanList);
        lv_order.setAdapter(adapter);
        // BOTH turns on pull-down for refresh and pull-up for the next page.
        lv_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_order.onRefreshComplete();
        lv_order.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh(refreshView);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore(refreshView);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_main_right:
                Intent intent = new Intent(mContext, CustomActivity.class);
                // The range is passed under the extra names that CustomActivity reads, so its
                // labels and pickers open on the current filter.
                intent.putExtra("endDate", DateTimeUtils.getLongToDate(endTime));
                intent.putExtra("startDate", DateTimeUtils.getLongToDate(startTime));
                startActivity(intent);
                break;
        }
    }

    /**
     * EventBus calls this on the main thread for each posted CommonEvent. Only HUODONG_TIME is
     * handled, and other keys are ignored.
     */
    public void onEventMainThread(CommonEvent event) {
        if (event.getKey() == CommonEventKey.HUODONG_TIME) {
            // The event's value is the start text and its other value is the end text. page
            // returns to 1 so that the response replaces the list instead of appending to it.
            startTime = Long.parseLong(DateTimeUtils.date_TimeStamp(event.getValue()));
            endTime = Long.parseLong(DateTimeUtils.date_TimeStamp(event.getOtherValue()));
            page=1;
            WorkSettings();
        }
    }

    public void WorkSettings() {
        OrderActions.getHistryList("" + startTime, "" + endTime, ""+page, "" + size, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.print(responseInfo.result);
                final HistryOrderListBean bean = new Gson().fromJson(responseInfo.result, HistryOrderListBean.class);
                // A status of 1 counts as success. Any other status shows the server's error text
                // and leaves the list unchanged.
                if (1 == bean.getStatus()) {
                    if (bean.getInfo() != null) {
                        // The totals are refreshed on every successful response, not only on the
                        // first page.
                        tv_money.setText( "￥" + bean.getInfo().getTotalMoney());
                        tv_count.setText("" + bean.getInfo().getTotalOrderCount());
                    }
                    // An empty first page clears the list; the toast is shown only when paging
                    // past the first page.
                    if (bean.getInfo()!=null&&bean.getInfo().getPostmanStatisticses() != null && bean.getInfo().getPostmanStatisticses().size() > 0) {
                        if (page == 1) {
                            beanList.clear();
                        }
                        beanList.addAll(bean.getInfo().getPostmanStatisticses());
                        adapter.notifyDataSetChanged();
                    } else {
                        //没有更多数据
                        if (page>1){
                            ToastUtil.showToast(mContext,"没有更多！");
                        } else {
                            beanList.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    ToastUtil.showToast(mContext, bean.getError());
                }
                // Both the success and the failure path end the pull indicator once a response
                // arrives.
                finishRefresh();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                finishRefresh();
                ToastUtil.showToast(HistoryOrderListActivity.this.mContext, "网络连接错误，请稍后重试");
            }
        });
    }

    private void refresh(final PullToRefreshBase<ListView> refreshView) {
        page = 1;
        WorkSettings();
    }

    private void loadMore(PullToRefreshBase<ListView> refreshView) {
        // The page is raised before the request is sent, so the rows that come back for it are
        // appended to beanList.
        page++;
        WorkSettings();
    }

    private void finishRefresh() {
        // onRefreshComplete is posted to the list view to run 100 ms later rather than being
        // called directly.
        lv_order.postDelayed(new Runnable() {
            @Override
            public void run() {
                lv_order.onRefreshComplete();
            }
        }, 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
