/*
 * A country and region picker. initData asks CountryListUtilsV2 for a list built with the saved
 * default area code and shows it in a pull-to-refresh list. Pulls in either direction load nothing
 * and only end the refresh indicator after 100 ms. Tapping a row closes the screen and posts a
 * SELECT_COUNTRY CommonEvent with that row's name and phone on EventBus's default bus. The
 * activity registers on the bus in onCreate and unregisters in onDestroy.
 */
package com.eltalin.postman.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.bdsh.application.SystemBarTintManager;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.adapter.ContoryListAdapter;
import com.eltalin.postman.bean.CountryListBean;
import com.eltalin.postman.utils.CountryListUtilsV2;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/*
选择国家地区
 */
public class ContryListActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_back;
    private TextView tv_main_title;
    private PullToRefreshListView lv_order;
    private ContoryListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contry_list);
        // Registration pairs with the unregister in onDestroy, so the bus drops this activity when
        // it is destroyed.
        EventBus.getDefault().register(this);
        SystemBarTintManager.setTranslucentStatus(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        // The back control is made visible and routed to onClick, which calls onBackPressed.
        tv_back.setVisibility(View.VISIBLE);
        tv_main_title.setText(getResources().getString(R.string.Select_country_and_region));
        tv_back.setOnClickListener(this);

        lv_order = (PullToRefreshListView) findViewById(R.id.lv_order);

    }

    @Override
    public void initData() {
        // Declared final so the item-click listener below can index into the same list the adapter
        // shows.
        final List<CountryListBean> listBeans = CountryListUtilsV2.getCountryList(this, SharePreferenceMethodUtils.getSetDefaultAreaCode());
        LayoutInflater.from(this);
        adapter = new ContoryListAdapter(this, listBeans);
        lv_order.setAdapter(adapter);
        // BOTH enables pull-down and pull-up, each routed to its own handler below.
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
        lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onBackPressed();
                // position is shifted by one because the pull-to-refresh ListView puts a header
                // row at position 0. For example, tapping the first country gives position 1 and
                // reads listBeans index 0.
                EventBus.getDefault().post(new CommonEvent(CommonEventKey.SELECT_COUNTRY, listBeans.get(position - 1).getName(), listBeans.get(position - 1).getPhone()));
            }
        });
    }

    /**
     * Left empty; with this EventBus the subscriber needs an onEvent-style method for register in
     * onCreate to accept it.
     */
    public void onEventMainThread(CommonEvent event) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Nothing more is loaded; the pull only ends the indicator.
     */
    private void loadMore(PullToRefreshBase<ListView> refreshView) {
        finishRefresh();
    }

    private void refresh(PullToRefreshBase<ListView> refreshView) {
        finishRefresh();
    }

    private void finishRefresh() {
        // Completion is posted through the list's message queue with a 100 ms delay instead of
        // being called inside the refresh callback.
        lv_order.postDelayed(new Runnable() {

            @Override
            public void run() {
                lv_order.onRefreshComplete();
            }
        }, 100);
    }
}
