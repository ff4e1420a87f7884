/*
 * Shows the courier's completed orders in a pull-to-refresh list that is filled by
 * OrderActions.getOverList and paged with a createTime cursor. A pull-down, a FINISH_ORDER event
 * or the fragment becoming visible resets the cursor to 0 and replaces the list, while a pull-up
 * sends the last row's createTime and appends the returned page. dataBeanList is shared by the
 * adapter, the request callback and the distance runnable, and each change to it is followed by
 * notifyDataSetChanged. The distance runnable fills in missing shop and customer distances using
 * AMap driving-route queries.
 */
package com.eltalin.postman.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.blankj.utilcode.util.LogUtils;
import com.common.utils.JYMathDoubleUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.base.BaseFragment;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.bean.DemandBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.DoubleUtil;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.OrderDetailActivityV2;
import com.eltalin.postman.common.JumpActivityUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OverOrderListFragment extends BaseFragment implements View.OnClickListener {

    private SharePreferenceUtils sharePreferenceUtils;

    private PullToRefreshListView lv_order;
    private OverOrderListAdapter overOrderListAdapter;
    private List<DemandBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Paging cursor sent to the server as a string; 0 asks for the first page, and loadMore sets
     * it to the createTime of the last loaded row.
     */
    private Long createTime = 0L;
    private View view;
    private LinearLayout ll_title;
    /**
     * Only the value 1 makes the title bar visible; the no-argument constructor leaves it 0.
     */
    private int showTop = 0;
    private TextView tv_title;
    /**
     * setUserVisibleHint can arrive before onCreateView, when lv_order is still null, so reloads
     * wait until this flag is set.
     */
    private boolean isAlreadyInitView = false;

    public OverOrderListFragment() {
    }

    public OverOrderListFragment(int showTop) {
        this.showTop = showTop;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initData, which uses lv_order and ll_title, and the first fetch
        // comes after the adapter is attached because its callback notifies that adapter.
        view = inflater.inflate(R.layout.fragment_over_order_list, container, false);
        initView();
        initData();
        getNewsOrder(false);
        isAlreadyInitView = true;
        // The check prevents registering twice when the view is created again, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    private void initView() {
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        lv_order = (PullToRefreshListView) view.findViewById(R.id.lv_order);
        ll_title = (LinearLayout) view.findViewById(R.id.ll_title);
        tv_title = (TextView) view.findViewById(R.id.tv_main_title);

        // The list shows this layout whenever the adapter has no rows.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.pulltorefreshview_common_empty, null);
        lv_order.setEmptyView(emptyView);

        tv_title.setText(getResources().getString(R.string.complete));
    }

    private void initData() {
        if (showTop == 1)
            ll_title.setVisibility(View.VISIBLE);

        //list的Adapter
        overOrderListAdapter = new OverOrderListAdapter(getActivity(), dataBeanList, new OverOrderListAdapter.GrabOnClick() {
            @Override
            public void onClick(String orderNo) {
            }
        });
        lv_order.setAdapter(overOrderListAdapter);
        //下拉刷新和加载更多
        lv_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_order.onRefreshComplete();
        lv_order.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                refresh(pullToRefreshBase);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                loadMore(pullToRefreshBase);
            }
        });

        lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions include the pull-to-refresh header row, so tapping the first order
                // gives i = 1, which maps to index 0.
                String orderNo = dataBeanList.get(i - 1).getOrderNo();
                if (TextUtils.isEmpty(orderNo)) {
                    return;
                }
                JumpActivityUtils.gotoOrderDetail(getActivity(), orderNo, OrderDetailActivityV2.EXTRA_CODE_VALUE.OVER);
            }
        });

    }

    //获取已完成订单
    synchronized private void getNewsOrder(boolean loadMore) {
        // Without a stored access token no request is sent, and finishRefresh is not reached from
        // this method.
        if (!TextUtils.isEmpty(SharePreferenceMethodUtils.getShareAccessToken())) {
            // The first argument is 1 for a page to append and 0 for a fresh list.
            OrderActions.getOverList(loadMore ? 1 : 0, createTime + "", new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    LogUtils.eTag("已完成订单",responseInfo.result);
                    final DemandBean demandBean = new Gson().fromJson(responseInfo.result, DemandBean.class);//获取数据
                    // Only status 1 changes the list; any other status leaves the rows as they are
                    // but still ends the refresh animation.
                    if (1 == demandBean.getStatus()) {
                        // A refresh clears the old rows first so the response replaces them; a
                        // load-more keeps them and appends.
                        if (!loadMore) {
                            //清空数据源
                            if (dataBeanList != null && dataBeanList.size() > 0) {
                                dataBeanList.clear();
                            }
                        }
                        if (demandBean.getData() != null && demandBean.getData().size() > 0) {
                            dataBeanList.addAll(demandBean.getData());
                        } else if (loadMore) {
                            ToastUtil.showToast(getActivity(), getResources().getString(R.string.no_more));

                        }
                        overOrderListAdapter.notifyDataSetChanged();
                    }

                    finishRefresh();

                }

                @Override
                public void onFailure(HttpException e, String s) {
                    finishRefresh();

                }
            });

        }

    }

    //加载更多
    private void loadMore(PullToRefreshBase<ListView> pullToRefreshBase) {
        // With no rows the cursor falls back to 0, so the first page is requested but still
        // appended.
        if (dataBeanList.size() > 0) {
            createTime = dataBeanList.get(dataBeanList.size() - 1).getCreateTime();
        } else {
            createTime = 0L;
        }
        getNewsOrder(true);
    }

    private DistanceSearch distanceSearch;
    private DistanceSearch.DistanceQuery distanceQuery;
    private List<LatLonPoint> latLonPoints;

    /**
     * 测量当前的shop 商家到顾客距离 当前我的位置距离商家的距离
     */
    private void juli() {
        // The distance work runs on a new thread because each route query below is a blocking
        // network call.
        if (dataBeanList != null && dataBeanList.size() > 0) {
            new Thread(juliRunnable).start();
        }

    }

    private Runnable juliRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isChanged = false;
            // The query, the search client and the point list are created once and then reused by
            // later runs.
            if (distanceQuery == null) {
                distanceQuery = new DistanceSearch.DistanceQuery();
                distanceQuery.setType(DistanceSearch.TYPE_DRIVING_DISTANCE);
            }
            if (distanceSearch == null) {
                distanceSearch = new DistanceSearch(getContext());
            }
            if (latLonPoints == null) {
                latLonPoints = new ArrayList<>();
            }
            // Only orders that lack a shop distance or a customer distance are queried; rows that
            // already have both are skipped.
            for (int i = 0; i < dataBeanList.size(); i++) {
                if (dataBeanList.get(i).getPost_shopLength() == null
                        || dataBeanList.get(i).getLength() == null) {
                    // The user's position comes from stored strings, and only AMapException is
                    // caught below, so a parse failure ends the whole run.
                    double myWeiDu = Double.parseDouble(SharePreferenceMethodUtils.getUserLat());
                    double myJinDu = Double.parseDouble(SharePreferenceMethodUtils.getUserLng());
                    double storeWeiDu = dataBeanList.get(i).getShopLat();
                    double storeJinDu = dataBeanList.get(i).getShopLng();
                    double clientWeiDu = dataBeanList.get(i).getLat();
                    double clientJinDu = dataBeanList.get(i).getLng();
                    try {
                        // The first query measures the driving route from the user's position to
                        // the shop.
                        if (dataBeanList.get(i).getPost_shopLength() == null) {
                            isChanged = true;
                            // The point list is cleared before each query so that the query has
                            // exactly one origin.
                            latLonPoints.clear();
                            latLonPoints.add(new LatLonPoint(myWeiDu, myJinDu));
                            distanceQuery.setOrigins(latLonPoints);
                            distanceQuery.setDestination(new LatLonPoint(storeWeiDu, storeJinDu));
                            DistanceResult distanceResult = distanceSearch.calculateRouteDistance(distanceQuery);
                            DistanceItem distanceItem = distanceResult.getDistanceResults().get(0);
                            // The route distance is in metres and is divided by 1000, so 2345 m
                            // becomes 2.345 before changeDouble1 formats it.
                            double distanceI = JYMathDoubleUtils.div(distanceItem.getDistance(), 1000);
                            dataBeanList.get(i).setPost_shopLength(DoubleUtil.changeDouble1(distanceI));
                        }
                        // The second query measures the driving route from the customer to the
                        // shop.
                        if (dataBeanList.get(i).getLength() == null) {
                            isChanged = true;
                            latLonPoints.clear();
                            latLonPoints.add(new LatLonPoint(clientWeiDu, clientJinDu));
                            distanceQuery.setOrigins(latLonPoints);
                            distanceQuery.setDestination(new LatLonPoint(storeWeiDu, storeJinDu));
                            DistanceResult distanceResult = distanceSearch.calculateRouteDistance(distanceQuery);
                            DistanceItem distanceItem = distanceResult.getDistanceResults().get(0);
                            double distanceI2 = JYMathDoubleUtils.div(distanceItem.getDistance(), 1000);
                            dataBeanList.get(i).setLength(DoubleUtil.changeDouble1(distanceI2));
                        }
                    } catch (AMapException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The adapter is notified on the UI thread, and only when some distance was queried.
            if (isChanged) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        overOrderListAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    };

    //重新刷新数据
    private void refresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Resetting the cursor makes the fetch below replace the list from the first page.
        createTime = 0L;
        getNewsOrder(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The list is reloaded each time the fragment becomes visible, but only after its view
        // exists.
        if (isVisibleToUser && isAlreadyInitView) {
            getNewsOrder(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {

    }

    private void finishRefresh() {
        // onRefreshComplete is posted 100 ms later on lv_order's thread, so the refresh indicator
        // is cleared after the list update; the callbacks call this on both success and failure.
        lv_order.postDelayed(new Runnable() {
                                 @Override
                                 public void run() {
                                     lv_order.onRefreshComplete();
                                 }
                             }
                , 100);
    }

    /**
     * 刷新订单列表
     */
    private void refreshList() {
        // Does the same as a pull-down refresh, but is triggered by an event rather than a
        // gesture.
        createTime = 0L;
        getNewsOrder(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView so that no events are delivered after the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);

    }

    /**
     * 收到刷新事件时刷新列表
     */
    public void onEventMainThread(CommonEvent event) {
        if (event.getKey() == CommonEventKey.FINISH_ORDER) {
            refreshList();
        }
    }


}
