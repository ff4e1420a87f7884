/*
 * Shows the courier's grabbed orders in a pull-to-refresh list and keeps that list current, with
 * optional polling every five seconds. Each load goes through getNewsOrder(boolean, Long). A
 * pull-down or reset passes cursor 0 and replaces the list. A pull-up passes the last order's
 * createTime and appends. The parameterless getNewsOrder, fired by the Handler runnable, reloads
 * with cursor "-1". Every load first cancels the pending poll and re-arms it after the response
 * when the auto-refresh preference is "1", so at most one poll is queued. The adapter, the
 * distance pass and the refresh paths all share dataBeanList, and confirming an order reloads it.
 */
package com.eltalin.bdsh.postman.fragment.homefragment;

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
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.adapter.GrabOrderAdapter;
import com.eltalin.bdsh.postman.bean.CommonRequestResultBean;
import com.eltalin.bdsh.postman.bean.DemandBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.DistributionUtils;
import com.eltalin.bdsh.utils.DoubleUtil;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.postman.adapter.BaseGrabOrderAdapter;
import com.eltalin.postman.common.JumpActivityUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 已抢订单列表
 */
public class GrabOrderBaseFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    protected GrabOrderAdapter grabOrderAdapter;
    protected PullToRefreshListView lv_order;//抢单
    /**
     * The adapter is built on this same list instance, so the loaders change it in place and then
     * call notifyDataSetChanged.
     */
    protected List<DemandBean.DataBean> dataBeanList = new ArrayList<>();
    private SharePreferenceUtils sharePreferenceUtils;//SharePre工具类
    private Long createTime = 0L;//记录最近一次自动刷新得到的第一单的下单时间

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_fragment_robbed_order, container, false);
        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
        // Initial load: cursor 0 with load-more off, which clears the list and fills it with the
        // first page.
        getNewsOrder(false, 0l);
        return view;
    }


    private void initView() {
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        lv_order = view.findViewById(R.id.lv_order);
        View emptyview = LayoutInflater.from(getActivity()).inflate(R.layout.pulltorefreshview_common_empty, null);
        lv_order.setEmptyView(emptyview);
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Protected so that subclasses can supply another adapter. The row callback ignores status,
     * and every row click confirms the order as finished.
     */
    protected void setAdapter() {
        grabOrderAdapter = new GrabOrderAdapter(getActivity(), dataBeanList, new BaseGrabOrderAdapter.GrabOnClick() {
            @Override
            public void onClick(String orderNo, int status) {
                finishOrder(orderNo);
            }
        });
        lv_order.setAdapter(grabOrderAdapter);
    }

    private void initData() {
        setAdapter();
        //设置下拉刷新
        lv_order.setMode(PullToRefreshListView.Mode.BOTH);
        lv_order.onRefreshComplete();
        lv_order.setOnRefreshListener(new PullToRefreshBase. OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh(refreshView);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore(refreshView);
            }
        });

        //item监听
        lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One is subtracted from the clicked position to map it onto dataBeanList. Rows
                // with an empty order number open nothing.
                if (dataBeanList != null && dataBeanList.get(position - 1) != null) {
                    String orderNo = dataBeanList.get(position - 1).getOrderNo();
                    if (TextUtils.isEmpty(orderNo))
                        return;
                    JumpActivityUtils.gotoOrderDetail(getActivity(), orderNo,null);
                }
            }
        });
    }


    //订单完成
    protected void finishOrder(String orderNo) {
        // Empty order numbers are dropped before any request is sent.
        if (TextUtils.isEmpty(orderNo))
            return;
        OrderActions.finishOrder(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                // Status 1 means success. The list is then reloaded from the start and
                // FINISH_ORDER is broadcast so other subscribers can react. Any other status shows
                // the server's error text, and network failures are ignored silently.
                if (1 == bean.getStatus()) {
                    refreshList();//刷新本地列表
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.FINISH_ORDER));
                    ToastUtil.showToast(getActivity(),"确认成功");

                } else {
                    ToastUtil.showToast(getActivity(), bean.getError());
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * The createTime parameter shadows the field of the same name. The flag is sent as 1 for
     * load-more and 0 otherwise. Example: loadMore with a last order created at T sends (1, "T")
     * and appends the reply, while refresh sends (0, "0") and replaces the list.
     */
    protected synchronized void getNewsOrder(boolean isLoaderMore, final Long createTime) {
        // Cancels the queued poll so the timer cannot start a second request while this one is in
        // flight.
        stopAuto();
        String startTime = "" + createTime;
        OrderActions.getGrabList(isLoaderMore == true ? 1 : 0, startTime, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.println("已抢订单" + responseInfo.result.toString());
                DemandBean bean = new Gson().fromJson(responseInfo.result, DemandBean.class);
                if (1 == bean.getStatus()) {

                    // Only a non-load-more success clears the list, so a failed refresh keeps the
                    // old rows on screen.
                    if (!isLoaderMore) {
                        if (dataBeanList != null && dataBeanList.size() > 0)
                            dataBeanList.clear();
                    }
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        dataBeanList.addAll(bean.getData());
                    } else if (isLoaderMore) {
                        //提示没有更多数据了
                        ToastUtil.showToast(getActivity(), getResources().getString(R.string.no_more));
                    }
                    // Distances are recomputed for every row, including rows already present,
                    // after each change.
                    juli();
                    grabOrderAdapter.notifyDataSetChanged();
                }
                // Both the success and failure paths end the pull animation and re-arm polling, so
                // a failed request does not stop the poll cycle.
                finishRefresh();
                if (SharePreferenceMethodUtils.getOrderAutoRefresh().equals("1")) {
                    startAuto();
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
                finishRefresh();
                if (SharePreferenceMethodUtils.getOrderAutoRefresh().equals("1")) {
                    startAuto();
                }
            }
        });
    }


    //加载更多
    private void loadMore(PullToRefreshBase<ListView> refreshView) {
        // On an empty list the cursor stays 0, which makes the request look like a first-page load
        // with the load-more flag set.
        Long createTime = 0l;
        if (dataBeanList.size() > 0) {
            createTime = dataBeanList.get(dataBeanList.size() - 1).getCreateTime();
        }
        getNewsOrder(true, createTime);
    }


    //计算距离
    private void juli() {
        if (dataBeanList != null && dataBeanList.size() > 0) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                double sLat = dataBeanList.get(i).getShopLat();
                double sLng = dataBeanList.get(i).getShopLng();
                if (dataBeanList.get(i).getOrderType() == 3 && sLat<=0) {
                    sLat = Double.parseDouble(SharePreferenceMethodUtils.getUserLat());
                    sLng = Double.parseDouble(SharePreferenceMethodUtils.getUserLng());
                }
                double rLat = dataBeanList.get(i).getLat();
                double rLng = dataBeanList.get(i).getLng();
                NaviLatLng shopLatLng = new NaviLatLng(sLat, sLng);
                NaviLatLng receiveLatLng = new NaviLatLng(rLat, rLng);
                double j = DistributionUtils.getDistance(shopLatLng, receiveLatLng);

                double distance = DoubleUtil.changeDouble1(j);
                dataBeanList.get(i).setLength(distance);
            }
            grabOrderAdapter.notifyDataSetChanged();
        }
    }

    private void refresh(PullToRefreshBase<ListView> refreshView) {
        getNewsOrder(false, 0l);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Ends the refresh animation 100 ms later through the list's message queue rather than at
     * once.
     */
    private void finishRefresh() {
        lv_order.postDelayed(new Runnable() {

            @Override
            public void run() {
                lv_order.onRefreshComplete();
            }
        }, 100);
    }

    private void refreshList() {
        getNewsOrder(false, 0l);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        stopAuto();
        // 注销EventBus
        EventBus.getDefault().unregister(this);
    }


    /**
     * The onEventMainThread name makes greenrobot EventBus deliver these events on the main
     * thread. GRAB_SUCCESS reloads the first page, key 8 only cancels polling, and
     * ORDER_AUTO_REFRESH starts or stops polling to match the saved setting.
     */
    public void onEventMainThread(CommonEvent event) {
        int type = event.getKey();
        switch (type) {
            case CommonEventKey.GRAB_SUCCESS://刷新列表
                getNewsOrder(false, 0l);
                break;
            case 8:
                stopAuto();
                break;
            case CommonEventKey.ORDER_AUTO_REFRESH://按自动刷新设置开启或关闭刷新
                if(SharePreferenceMethodUtils.getOrderAutoRefresh().equals("1")){
                    startAuto();
                }else{
                    stopAuto();
                }
                break;
        }
    }

    protected void setStatus(String status) {
    }
    /**
     * Delay in milliseconds between polls: 5 * 1000 = 5 s.
     */
    private long refreshTimeSpace = 5 * 1000;

    /**
     * Poll target. When the stored access token is empty, no request is made and polling is not
     * re-armed, so the cycle ends until something calls startAuto again. On success the list is
     * replaced, not merged, and createTime records the first order's time.
     */
    private synchronized void getNewsOrder() {
        stopAuto();
        String startTime = "-1";
        if (!TextUtils.isEmpty(SharePreferenceMethodUtils.getShareAccessToken())) {
            OrderActions.getGrabList(0, startTime, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        System.out.println("已抢最新订单:"+responseInfo.result);
                        DemandBean bean = new Gson().fromJson(responseInfo.result, DemandBean.class);
                        if (1 == bean.getStatus()) {
                            dataBeanList.clear();
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                createTime = bean.getData().get(0).getCreateTime();
                                dataBeanList.addAll(0, bean.getData());
                            }
                            juli();
                            grabOrderAdapter.notifyDataSetChanged();
                        }else{
                            ToastUtil.showToast(getActivity(), bean.getError());
                        }
                        if (SharePreferenceMethodUtils.getOrderAutoRefresh().equals("1")) {
                            startAuto();
                        }
                    }catch (Exception e){

                    }
                }
                @Override
                public void onFailure(HttpException e, String s) {
                    finishRefresh();
                    if (SharePreferenceMethodUtils.getOrderAutoRefresh().equals("1")) {
                        startAuto();
                    }
                }
            });
        }
    }


    /**
     * Bound to the Looper of the thread that constructs the fragment, so the runnable and its
     * request start on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Set in onDestroy so that late responses cannot re-arm polling through startAuto.
     */
    private boolean destroyed = false;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getNewsOrder();
        }
    };

    /**
     * Removing the runnable before posting it keeps a single pending poll, however often this is
     * called.
     */
    private void startAuto() {
        if (destroyed)
            return;
        System.out.println("开始刷新" + createTime);
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, refreshTimeSpace);
    }

    public void stopAuto() {
        System.out.println("关闭刷新");
        handler.removeCallbacks(runnable);
    }

}
