/*
 * Shows a pull-to-refresh list of refund orders loaded from OrderActions.getRefundList and drawn
 * by RefundOrderListAdapter. Pulling down reloads from the start with a createTime of 0. Pulling
 * up sends the last item's createTime and appends the results. After each successful response,
 * straight-line shop-to-buyer distances are recomputed for every item. When the auto-refresh
 * preference is "1", each successful response schedules the next refresh 5 seconds later, until
 * onDestroy stops the loop. A FINISH_ORDER event also reloads the list.
 */
package com.eltalin.postman.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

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

public class RefundOrderListFragment extends BaseFragment implements View.OnClickListener {


    private View view;
    private PullToRefreshListView lv_order;
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Shared by reference with the adapter, so it is cleared and appended in place and never
     * replaced.
     */
    private List<DemandBean.DataBean> dataBeanList = new ArrayList<>();
    private RefundOrderListAdapter refundOrderListAdapter;
    /**
     * The paging cursor sent to the server: 0 for a fresh load, otherwise the createTime of the
     * last loaded item.
     */
    private Long createTime = 0l;

    private long refreshTimeSpace = 5000;//自动刷新间隔
    private Handler handler = new Handler();
    private boolean destroyed = false;
    /**
     * Each run triggers a full reload; if that reload succeeds and auto-refresh is on, startAuto
     * posts this runnable again.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            refresh();//刷新逻辑
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_refund_order_list, container, false);
        // initView must run first because initData uses lv_order, and the first request needs the
        // adapter already set.
        initView();
        initData();
        getNewsOrder(false);
        // Guarded so a recreated view does not register the same fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }


    private void initView() {
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        lv_order = (PullToRefreshListView) view.findViewById(R.id.lv_order);
        LayoutInflater inflater1 = LayoutInflater.from(getActivity());
        View noDataView = inflater1.inflate(R.layout.pulltorefreshview_common_empty, null);
        lv_order.setEmptyView(noDataView);

    }

    private void initData() {
        refundOrderListAdapter = new RefundOrderListAdapter(getActivity(), dataBeanList, new RefundOrderListAdapter.GrabOnClick() {
            @Override
            public void onClick(String orderNo) {

            }
        });
        lv_order.setAdapter(refundOrderListAdapter);
        lv_order.setMode(PullToRefreshBase.Mode.BOTH);

        lv_order.onRefreshComplete();
        lv_order.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore();
            }
        });

        lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One is subtracted so that the first order row maps to index 0, which treats
                // position 0 as a header row.
                String orderNo = dataBeanList.get(position - 1).getOrderNo();
                if (TextUtils.isEmpty(orderNo)) {
                    return;
                }
                JumpActivityUtils.gotoOrderDetail(getActivity(), orderNo, OrderDetailActivityV2.EXTRA_CODE_VALUE.OVER);
            }
        });


    }


    /**
     * @param isLoadMore true->loadMore false->refresh
     */
    private synchronized void getNewsOrder(boolean isLoadMore) {
        // Without an access token no request is sent, so no refresh completion or auto-refresh is
        // scheduled.
        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getShareAccessToken())) {

            return;
        }
        // The first argument is 1 for load-more and 0 for refresh; for example a pull-down sends 0
        // with createTime "0".
        OrderActions.getRefundList(isLoadMore ? 1 : 0, createTime + "", new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                finishRefresh();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.println("退款订单" + responseInfo.result.toString());
                Gson gson = new Gson();
                DemandBean demandBean = gson.fromJson(responseInfo.result, DemandBean.class);
                // Only status 1 changes the list; other statuses still reach the auto-refresh
                // check and finishRefresh below.
                if (1 == demandBean.getStatus()) {
                    // Cleared only on refresh, so load-more results are appended after the
                    // existing items.
                    if (!isLoadMore) {
                        if (dataBeanList != null && dataBeanList.size() > 0) {
                            dataBeanList.clear();
                        }
                    }
                    if (demandBean.getData() != null && demandBean.getData().size() > 0) {
                        dataBeanList.addAll(demandBean.getData());
                    } else {
                        // The no-more toast only appears for load-more; an empty refresh just
                        // leaves the list empty.
                        if (isLoadMore) {
                            ToastUtil.showToast(getActivity(), getResources().getString(R.string.no_more));
                        }
                    }
                    juli();
                    refundOrderListAdapter.notifyDataSetChanged();
                }

                //自动刷新逻辑
                if (SharePreferenceMethodUtils.getOrderAutoRefresh().equals("1")) {
                    startAuto();
                }



                finishRefresh();
            }
        });

    }

    private void loadMore() {
        if (dataBeanList.size() > 0) {
            // The last item's createTime is the cursor for the next page.
            createTime = dataBeanList.get(dataBeanList.size() - 1).getCreateTime();
        } else {
            createTime = 0l;
        }
        getNewsOrder(true);

    }


    // 计算距离
    private void juli() {
        if (dataBeanList != null && dataBeanList.size() > 0) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                double shopLat = dataBeanList.get(i).getShopLat();
                double shopLng = dataBeanList.get(i).getShopLng();
                // For order type 3 with no usable shop latitude, the stored user position is used
                // as the starting point.
                if (dataBeanList.get(i).getOrderType().intValue() == 3 && shopLat <= 0) {
                    shopLat = Double.parseDouble(SharePreferenceMethodUtils.getUserLat());
                    shopLng = Double.parseDouble(SharePreferenceMethodUtils.getUserLng());
                }
                double kehuLat = dataBeanList.get(i).getLat();
                double kehuLng = dataBeanList.get(i).getLng();
                // 高德
                NaviLatLng sourceLatLng = new NaviLatLng(shopLat, shopLng);
                NaviLatLng endLatLng = new NaviLatLng(kehuLat, kehuLng);
                // The result is in kilometres, rounded by changeDouble1 to one decimal, and
                // replaces any earlier length, including one set by a cycling route.
                double length = DoubleUtil.changeDouble1(DistributionUtils.getDistance(sourceLatLng, endLatLng));
                dataBeanList.get(i).setLength(length);//setLength的单位是km
            }
            refundOrderListAdapter.notifyDataSetChanged();
        }

    }

    private void refresh() {
        createTime = 0l;
        getNewsOrder(false);

    }


    @Override
    public void onClick(View view) {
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
        // Completion is posted 100 ms later instead of being called directly.
        lv_order.postDelayed(new Runnable() {

            @Override
            public void run() {
                lv_order.onRefreshComplete();
            }
        }, 100);
    }

    private void refreshList() {
        createTime = 0l;
        getNewsOrder(false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is set before stopAuto so a response arriving after destruction cannot schedule
        // a new refresh through startAuto.
        destroyed = true;
        stopAuto();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Called by EventBus on the main thread; only FINISH_ORDER triggers a reload from the first
     * page.
     */
    public void onEventMainThread(CommonEvent commonEvent) {
        switch (commonEvent.getKey()) {
            case CommonEventKey.FINISH_ORDER:
                refreshList();
                break;
        }
    }

    /**
     * 打开刷新
     */
    private void startAuto() {
        if (destroyed) {
            return;
        }
        System.out.println("开始刷新" + createTime);
        // Any pending run is removed first, so at most one refresh is waiting at a time.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, refreshTimeSpace);
    }

    /**
     * 关闭刷新
     */
    public void stopAuto() {
        System.out.println("关闭刷新");
        handler.removeCallbacks(runnable);
    }


}
