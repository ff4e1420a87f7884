/*
 * Shows a pull-to-refresh list of completed orders fetched from the server and paged by the
 * creation time of the last loaded order. Pulling down resets the createTime cursor to 0 and
 * replaces the list, while pulling up sends the last item's creation time and appends the returned
 * page. After each successful response, every loaded order gets a straight-line distance from its
 * shop, or from the user's stored position, to the recipient. A FINISH_ORDER event repeats the
 * pull-down reload, and tapping a row opens the completed-order detail screen.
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

import com.amap.api.navi.model.NaviLatLng;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.base.BaseFragment;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.bean.DemandBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.DistributionUtils;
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

public class ZBOverOrderListFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private PullToRefreshListView lv_order;
    private OverOrderListAdapter overOrderListAdapter;
    private SharePreferenceUtils sharePreferenceUtils;
    private LinearLayout ll_title;
    private TextView tv_title;

    /**
     * Handed to the adapter when it is built and afterwards only cleared or appended, never
     * reassigned; the row click handler also indexes into it.
     */
    private List<DemandBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Paging cursor sent with each request: 0 asks for the newest page, otherwise the creation
     * time of the last order already shown.
     */
    private Long createTime = 0L;
    /**
     * 1 makes the title bar visible; any other value leaves it as the layout defines it.
     */
    private int showTop = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt yields 0 when the key is absent, which keeps the title bar hidden.
            showTop = getArguments().getInt(EXTRA_CODE.I_SHOW_TOP);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_over_order_list, container, false);
        initView();
        initData();
        // The first load is a refresh with type false and the cursor still at 0.
        getNewsOrder(false);
        // The guard keeps a second onCreateView on the same fragment from registering it twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    private void initView() {
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        lv_order = this.view.findViewById(R.id.lv_order);
        ll_title = this.view.findViewById(R.id.ll_title);
        tv_title = this.view.findViewById(R.id.tv_main_title);
        View emptyView = LayoutInflater.from(getActivity()).inflate(
                R.layout.pulltorefreshview_common_empty, null);
        lv_order.setEmptyView(emptyView);
        tv_title.setText(getResources().getString(R.string.complete));
    }

    private void initData() {
        if (showTop == 1) {
            ll_title.setVisibility(View.VISIBLE);
        }
        overOrderListAdapter = new OverOrderListAdapter(getActivity(), dataBeanList, new OverOrderListAdapter.GrabOnClick() {
            @Override
            public void onClick(String orderNo) {

            }
        });
        lv_order.setAdapter(overOrderListAdapter);
        // BOTH enables pull-down (refresh) and pull-up (load more) on the same list.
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
        //订单跳转到订单详情
        lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts one because the pull-to-refresh list puts its header row before the
                // data, so the first order arrives as position 1.
                String orderNo = dataBeanList.get(position - 1).getOrderNo();
                if (TextUtils.isEmpty(orderNo)) return;
                JumpActivityUtils.gotoOrderDetail(getActivity(), orderNo, OrderDetailActivityV2.EXTRA_CODE_VALUE.OVER);
            }
        });
    }

    /**
     * 获取已完成的订单
     */
    private synchronized void getNewsOrder(final boolean type) {
        // Without a stored access token no request is made.
        if (!TextUtils.isEmpty(SharePreferenceMethodUtils.getShareAccessToken())) {
            // A load-more (type true) sends 1 and the current cursor, and a refresh sends 0 and
            // "0". For example, loadMore after an order with createTime 1700 sends 1 and "1700".
            OrderActions.getZBOverList(type ? 1 : 0, "" + createTime, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    System.out.println("已完成订单" + responseInfo.result.toString());
                    DemandBean demandBean = new Gson().fromJson(responseInfo.result, DemandBean.class);
                    // Only status 1 changes the list; any other status leaves the rows as they
                    // were but still stops the refresh indicator.
                    if (1 == demandBean.getStatus()) {
                        //如果不是上拉加载就清空
                        if (!type && dataBeanList != null && dataBeanList.size() > 0) {
                            dataBeanList.clear();
                        }
                        //判断list是否为空
                        if (demandBean.getData() == null || demandBean.getData().size() <= 0) {
                            // The "no more" toast is shown only for load-more; an empty refresh
                            // just shows the empty view.
                            if (type) {
                                ToastUtil.showToast(getActivity(), getResources().getString(R.string.no_more));
                            }
                        } else {
                            dataBeanList.addAll(demandBean.getData());
                        }
                        //计算距离
                        juli();
                        //刷新
                        overOrderListAdapter.notifyDataSetChanged();
                    }
                    // Runs on every parsed response, successful or not, so the pull indicator is
                    // always released.
                    finishRefresh();
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    finishRefresh();
                }
            });
        }
    }


    /**
     * 上拉加载更多
     */
    private void loadMore(final PullToRefreshBase<ListView> refreshView) {
        if (dataBeanList.size() > 0) {
            // The next page starts after the oldest order loaded so far, which is the last one in
            // the list.
            createTime = dataBeanList.get(dataBeanList.size() - 1).getCreateTime();
        } else {
            // With nothing loaded, load-more falls back to cursor 0 but still sends type 1.
            createTime = 0L;
        }
        getNewsOrder(true);
    }

    /**
     * Recomputes the distance for every order in the list, including earlier pages, so each row's
     * length stays current after a page is appended.
     */
    private void juli() {
        //首先判断list是否为空
        if (dataBeanList != null && dataBeanList.size() > 0) {
            //遍历
            for (int i = 0; i < dataBeanList.size(); i++) {
                double shopLat = dataBeanList.get(i).getShopLat();
                double shopLng = dataBeanList.get(i).getShopLng();
                //订单类型为3且店铺纬度无效时, 改用个人的经纬度计算两点之间直线距离
                if (dataBeanList.get(i).getOrderType() == 3 && shopLat <= 0) {
                    // 个人经纬度
                    shopLat = Double.parseDouble(SharePreferenceMethodUtils.getUserLat());
                    // The stored user coordinates are strings, parsed here and used as the start
                    // point instead of the shop.
                    shopLng = Double.parseDouble(SharePreferenceMethodUtils.getUserLng());
                }
                //收货人经纬度
                double lat = dataBeanList.get(i).getLat();
                // The recipient's position is the end point of the distance.
                double lng = dataBeanList.get(i).getLng();
                // Distance is measured between the two points as NaviLatLng values; the result is
                // then reduced by DoubleUtil before being stored on the order.
                double distance = DistributionUtils.getDistance(new NaviLatLng(shopLat, shopLng), new NaviLatLng(lat, lng));
                double length = DoubleUtil.changeDouble1(distance);
                dataBeanList.get(i).setLength(length);
            }
            //改变UI
            overOrderListAdapter.notifyDataSetChanged();
        }
    }

    private void refresh(PullToRefreshBase<ListView> refreshView) {
        // Resets the cursor so the request fetches the newest page and replaces the list.
        createTime = 0L;
        getNewsOrder(false);
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void finishRefresh() {
        // Completion is posted to the list with a 100 ms delay instead of being called directly
        // from the callback.
        lv_order.postDelayed(new Runnable() {
            @Override
            public void run() {
                lv_order.onRefreshComplete();
            }
        }, 100);

    }

    /**
     * Same reset-and-reload as a pull-down, but it is started by the event bus rather than by a
     * gesture.
     */
    private void refreshList() {
        createTime = 0L;
        getNewsOrder(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView so the finished fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The onEventMainThread name makes the EventBus deliver this handler on the UI thread, so the
     * list can be touched directly.
     */
    public void onEventMainThread(CommonEvent event) {
        if (event.getKey() == CommonEventKey.FINISH_ORDER) {
            refreshList();//刷新订单
        }
    }

    /**
     * Values for the I_SHOW_TOP argument: TYPE_SHOW (1) shows the title bar, and TYPE_HIDE (0)
     * matches the default when no argument is given.
     */
    public static class EXTRA_CODE_VALUE {
        public static int TYPE_HIDE = 0;
        public static int TYPE_SHOW = 1;
    }

    public static class EXTRA_CODE {
        public static String I_SHOW_TOP = "showTop";
    }

}
