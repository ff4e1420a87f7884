/*
 * Shows a courier's in-progress orders in a pull-to-refresh list, and lets each row move its order
 * on: arrive at the shop, change its status, finish the delivery or send it back. Pulling down,
 * and most successful actions, reload the first page. Pulling up asks for the page after the last
 * row's creation time. An optional 5-second timer on a Handler polls the newest orders and
 * replaces the whole list. After each successful load, juli recomputes every row's distance and
 * the system-order flag, and playRefundAndSureBySys plays the timeout, refund and system-confirm
 * sounds, remembering which orders it has announced in application-wide sets, the local database
 * and refundOrderMap. The fragment stays registered on EventBus from view creation until
 * onDestroy, where the destroyed flag stops late callbacks from restarting the timer.
 */
package com.eltalin.postman.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.amap.api.navi.model.NaviLatLng;
import com.common.sys.sysCommon;
import com.common.sys.sysCommonV2;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.application.MyApplication;
import com.eltalin.bdsh.base.BaseFragment;
import com.eltalin.bdsh.bean.RefundOrderListBean;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.bean.CommonRequestResultBean;
import com.eltalin.bdsh.postman.bean.DemandBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.DateTimeUtils;
import com.eltalin.bdsh.utils.DistributionUtils;
import com.eltalin.bdsh.utils.DoubleUtil;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.SysDBUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.adapter.IngOrderListAdapter;
import com.eltalin.postman.common.JumpActivityUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * -------订单进行中列表-------
 * <p>
 * 这个类负责刷新列表
 */

public class IngOrderListFragment extends BaseFragment implements View.OnClickListener {
    protected PullToRefreshListView lv_order;
    protected IngOrderListAdapter ingOrderListAdapter;
    /**
     * A single list instance, handed to the adapter in setAdapter. Every load changes it in place
     * with clear and addAll and never reassigns it, so notifyDataSetChanged is what brings the
     * rows up to date.
     */
    protected List<DemandBean.DataBean> dataBeanList = new ArrayList<>();
    private View view;
    private SharePreferenceUtils sharePreferenceUtils;

    /**
     * Copied from the new-order alarm preference in startAlarm. When it is false, keepAlarm
     * returns before playing anything.
     */
    private boolean keepAlarm = true;
    /**
     * Recomputed on each juli pass: it is true when any row has order status 13 or
     * postmanSureBySys equal to 1. The repeating alarm reads it to decide whether to play the
     * system sound.
     */
    private boolean isHaveSystemOrder = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ing_order_list, container, false);
        // Registered here and unregistered in onDestroy, so events keep arriving while the view is
        // off screen; a rebuilt view keeps the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run first because initData and setAdapter use lv_order. setAdapter in turn
        // must run before the first load, since the load callback calls notifyDataSetChanged on
        // the adapter.
        initView();
        initData();
        getOrderList(false, 0l);
        return view;
    }

    private void initView() {
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        lv_order = (PullToRefreshListView) view.findViewById(R.id.lv_order);

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.pulltorefreshview_common_empty, null);
        lv_order.setEmptyView(emptyView);
    }

    protected void setAdapter() {
        // Both click callbacks route by the row's order status: 8 or 56 goes to arrivalShop, 21 or
        // 58 goes to setStatus, and any other status finishes the order. The two-argument form
        // finishes through tryFinishOrder, with an optional confirmation and a progress dialog.
        // The form carrying agentId uses finishOrder2, which has neither.
        ingOrderListAdapter = new IngOrderListAdapter(getActivity(), dataBeanList, new IngOrderListAdapter.GrabOnClick() {
            @Override
            public void onClick(String orderNo, int position) {
                if (dataBeanList.get(position).getOrderStatus() == 8 || 56 == dataBeanList.get(position).getOrderStatus()) {
                    arrivalShop(orderNo);
                } else {
                    if (dataBeanList.get(position).getOrderStatus() == 21 || 58 == dataBeanList.get(position).getOrderStatus()) {
                        setStatus(orderNo);
                    } else {
                        tryFinishOrder(orderNo);
                    }
                }
            }

            @Override
            public void onClick(String orderNo, int position, int agentId) {
                if (dataBeanList.get(position).getOrderStatus() == 8 || 56 == dataBeanList.get(position).getOrderStatus()) {
                    arrivalShop(orderNo);
                } else {
                    if (dataBeanList.get(position).getOrderStatus() == 21 || 58 == dataBeanList.get(position).getOrderStatus()) {
                        setStatus(orderNo);
                    } else {
                        finishOrder2(orderNo);
                    }
                }
            }

            @Override
            public void orderBackonClick(String orderNo, int position) {
                orderBack(orderNo);
            }
        });
        lv_order.setAdapter(ingOrderListAdapter);
    }

    /**
     * Sends the order back, with a progress dialog covering the request that is hidden on success
     * and on failure. Server status 1 reloads the first page so the returned order leaves the
     * list; any other status shows the server's error text.
     */
    protected void orderBack(String orderNo) {
        sysCommonV2.showProgressDialog(getActivity());
        OrderActions.orderBack(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean requestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == requestResultBean.getStatus()) {
                    ToastUtil.showToast(getActivity(), "退回成功！");
                    getOrderList(false, 0l);
                } else {
                    ToastUtil.showToast(getActivity(), requestResultBean.getError());
                }
                sysCommonV2.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(), "网络连接错误,请重试");
                sysCommonV2.hideProgressDialog();
            }
        });
    }

    /**
     * Reports arrival at the shop. Status 1 reloads the first page so the row shows its new state;
     * otherwise the server error is shown. The progress dialog is hidden on both outcomes.
     */
    protected void arrivalShop(String orderNo) {
        sysCommonV2.showProgressDialog(getActivity());
        OrderActions.arrivalShop(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.print(responseInfo.result.toString());
                CommonRequestResultBean commonRequestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == commonRequestResultBean.getStatus()) {
                    getOrderList(false, 0l);
                } else {
                    ToastUtil.showToast(getActivity(), commonRequestResultBean.getError());
                }
                sysCommonV2.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(), "网络连接错误,请重试");
                sysCommonV2.hideProgressDialog();
            }
        });
    }

    /**
     * Follows the same request pattern as arrivalShop but calls setOrderPull. It is chosen for
     * rows whose status is 21 or 58.
     */
    private void setStatus(String orderNo) {
        sysCommonV2.showProgressDialog(getActivity());
        OrderActions.setOrderPull(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.print(responseInfo.result.toString());
                CommonRequestResultBean commonRequestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == commonRequestResultBean.getStatus()) {
                    getOrderList(false, 0l);
                } else {
                    ToastUtil.showToast(getActivity(), commonRequestResultBean.getError());
                }
                sysCommonV2.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(), "网络连接错误,请重试");
                sysCommonV2.hideProgressDialog();
            }
        });
    }

    private void initData() {
        setAdapter();
        // BOTH enables the pull-down gesture, which reloads the first page, and the pull-up
        // gesture, which loads the next page.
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
                if (null != dataBeanList) {
                    // The code treats list positions as offset by one from dataBeanList, so a
                    // click at position 1 opens the order at index 0. Rows with an empty order
                    // number open nothing.
                    if (dataBeanList.get(position - 1) != null) {
                        String orderNo = dataBeanList.get(position - 1).getOrderNo();
                        if (TextUtils.isEmpty(orderNo)) {
                            return;
                        }
                        JumpActivityUtils.gotoOrderDetail(getActivity(), orderNo, null);
                    }
                }
            }
        });
        // Restores refund orders announced in an earlier session with a play count of 3.
        // playRefundAndSureBySys only plays for counts of 2 or less, so these orders stay silent.
        List<RefundOrderListBean> refundOrder = SysDBUtils.getInstance().getRefundOrder();
        if (ValidateUtil.isAbsList(refundOrder)) {
            for (int i = 0; i < refundOrder.size(); i++) {
                RefundOrderListBean refundOrderListBean = refundOrder.get(i);
                if (refundOrderListBean != null) {
                    if (!ValidateUtil.isNull(refundOrderListBean.getOrderNo())) {
                        refundOrderMap.put(refundOrderListBean.getOrderNo(), 3);
                    }
                }
            }
        }
    }

    /**
     * Empty order numbers are ignored. When the finish-confirm preference equals 1, the delivery
     * is finished only after the positive button is pressed; cancel does nothing.
     */
    private void tryFinishOrder(final String orderNo) {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        if (SharePreferenceMethodUtils.getHasPostManFinishConfirm() == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("您确认送达后，用户会收到收货提醒，请确认是否已送达后点击确认。")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            doFinishOrder(orderNo);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            builder.show();
        } else {
            doFinishOrder(orderNo);
        }
    }

    /**
     * On status 1 this reloads the first page, posts FINISH_ORDER on EventBus for other
     * subscribers and shows a success toast. A network failure only hides the progress dialog and
     * shows no message.
     */
    private void doFinishOrder(String orderNo) {
        sysCommonV2.showProgressDialog(getActivity());
        OrderActions.finishOrder(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean commonRequestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == commonRequestResultBean.getStatus()) {
                    refreshList();
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.FINISH_ORDER));
                    ToastUtil.showToast(getActivity(), "确认成功");
                } else {
                    ToastUtil.showToast(getActivity(), commonRequestResultBean.getError());
                }
                sysCommonV2.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                sysCommonV2.hideProgressDialog();
            }
        });
    }

    /**
     * Finishes through finishOrderPoint with the same success handling as doFinishOrder, but
     * without a confirmation or progress dialog; network failures produce no feedback.
     */
    private void finishOrder2(String orderNo) {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }

        OrderActions.finishOrderPoint(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean commonRequestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == commonRequestResultBean.getStatus()) {
                    refreshList();
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.FINISH_ORDER));
                    ToastUtil.showToast(getActivity(), "确认成功");
                } else {
                    ToastUtil.showToast(getActivity(), commonRequestResultBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * Loads one page. pageType 0 asks for the first page and clears the list on success; pageType
     * 1 appends the page after createTime, the creation time of the current last row.
     */
    private synchronized void getOrderList(boolean isLoadMore, Long createTime) {
        // Cancels any pending poll first, so the timer is re-armed only by this request's callback
        // and a poll cannot fire while the request is running.
        stopAuto();
        int pageType = 0;//0:第一页,1:第n页
        if (isLoadMore) {
            pageType = 1;
        }
        OrderActions.getGrabList(pageType, "" + createTime, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.println("已抢订单" + responseInfo.result.toString());
                DemandBean demandBean = new Gson().fromJson(responseInfo.result, DemandBean.class);
                if (1 == demandBean.getStatus()) {
                    // Only a first-page load clears the list; a load-more keeps the existing rows
                    // and appends to them.
                    if (!isLoadMore) {
                        if (null != dataBeanList && dataBeanList.size() > 0) {
                            dataBeanList.clear();
                        }
                    }
                    if (demandBean.getData() != null && demandBean.getData().size() > 0) {
                        dataBeanList.addAll(demandBean.getData());
                    } else if (isLoadMore) {
                        ToastUtil.showToast(getActivity(), getResources().getString(R.string.no_more));
                    }
                    // Distances and the system-order flag are computed before the sounds are
                    // chosen and the adapter is refreshed.
                    juli();
                    playRefundAndSureBySys();
                    ingOrderListAdapter.notifyDataSetChanged();
                }
                // Runs whatever the server status, so the pull header closes even when the status
                // is not 1.
                finishRefresh();

                // The timer restarts after every response, success or failure, while the
                // auto-refresh preference is the string "1".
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

    /**
     * Example: with rows created at 500 and then 300, the request uses 300, the last row's time.
     * An empty list sends 0 with page type 1.
     */
    private void loadMore(PullToRefreshBase<ListView> refreshView) {
        Long createTime = 0l;
        if (dataBeanList.size() > 0) {
            createTime = dataBeanList.get(dataBeanList.size() - 1).getCreateTime();
        }
        getOrderList(true, createTime);
    }

    /**
     * For each row, sets length to the shop-to-delivery distance rounded by
     * DoubleUtil.changeDouble1, and recomputes isHaveSystemOrder. The status test needs both
     * getOrderStatus and getPostmanSureBySys to be non-null; a row missing either never sets the
     * flag.
     */
    private void juli() {
        isHaveSystemOrder = false;
        if (null != dataBeanList && dataBeanList.size() > 0) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                if (dataBeanList.get(i).getOrderStatus() != null && dataBeanList.get(i).getPostmanSureBySys() != null) {
                    if (dataBeanList.get(i).getOrderStatus() == 13 || dataBeanList.get(i).getPostmanSureBySys() == 1) {
                        isHaveSystemOrder = true;
                    }
                }

                double shopLat = dataBeanList.get(i).getShopLat();
                double shopLng = dataBeanList.get(i).getShopLng();
                //代送地址
                if (dataBeanList.get(i).getOrderType() == 3) {
                    //代送没有店铺地址，显示我的位置
                    if (shopLat <= 0) {
                        // The stored user coordinates are strings parsed with Double.parseDouble,
                        // and they replace both shop values even though only the latitude was
                        // tested.
                        shopLat = Double.parseDouble(SharePreferenceMethodUtils.getUserLat());
                        shopLng = Double.parseDouble(SharePreferenceMethodUtils.getUserLng());
                    }
                }

                double demandLat = dataBeanList.get(i).getLat();
                double demandLng = dataBeanList.get(i).getLng();

                double distance = DistributionUtils.getDistance(new NaviLatLng(shopLat, shopLng),
                        new NaviLatLng(demandLat, demandLng));

                double distance2 = DoubleUtil.changeDouble1(distance);

                dataBeanList.get(i).setLength(distance2);
            }
            ingOrderListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Pull-down always reloads the first page; refreshView is not used.
     */
    private void refresh(PullToRefreshBase<ListView> refreshView) {
        getOrderList(false, 0l);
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

    /**
     * Called after loads so the refresh header closes. The call is posted to the list view and
     * runs 100 ms later, not at once.
     */
    private void finishRefresh() {
        lv_order.postDelayed(new Runnable() {
            @Override
            public void run() {
                lv_order.onRefreshComplete();
            }
        }, 100);
    }

    /** 刷新列表 */
    private void refreshList() {
        getOrderList(false, 0l);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before stopAuto so that a request already in flight cannot re-arm the timer through
        // startAuto when its callback arrives later.
        destroyed = true;
        stopAuto();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each CommonEvent. GRAB_SUCCESS reloads the first page.
     * ORDER_AUTO_REFRESH starts or stops polling according to the current preference. Key 8 stops
     * both polling and the alarm.
     */
    public void onEventMainThread(final CommonEvent commonEvent) {
        switch (commonEvent.getKey()) {
            case CommonEventKey.GRAB_SUCCESS://订单列表刷新
                getOrderList(false, 0l);
                break;
            case CommonEventKey.ORDER_AUTO_REFRESH://自动刷新开关
                if (SharePreferenceMethodUtils.getOrderAutoRefresh().equals("1")) {
                    startAuto();
                } else {
                    stopAuto();
                }
                break;
            case 8:
                stopAuto();
                stopAlarm();
                break;
        }
    }

    /**
     * Created when the fragment is constructed, so it posts to that thread's looper, and the
     * polling runnable runs there.
     */
    private Handler handler = new Handler();
    private boolean destroyed = false;
    /**
     * Delay in milliseconds between one poll's response and the next poll: 5000.
     */
    private long refreshTimeSpace = 5 * 1000;//刷新间隔时间
    /**
     * Written only by the polling load, from the first returned row, and printed in startAuto.
     */
    private Long createTime = 0l;//第一条最新数据的时间
    /**
     * When true, each refund-apply order counts toward the refund sound with no per-order play
     * limit.
     */
    private boolean refundSoundAll = false;
    /**
     * Maps an order number to its refund-sound play count, from 1 to 3. Reaching 3 also saves the
     * order to the database, and entries loaded in initData start at 3.
     */
    private ConcurrentHashMap<String, Integer> refundOrderMap = new ConcurrentHashMap<>();

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getOrderList();
        }
    };

    /**
     * 定时获取最新的数据
     */
    private synchronized void getOrderList() {
        stopAuto();
        String shareAccessToken = SharePreferenceMethodUtils.getShareAccessToken();
        if (!TextUtils.isEmpty(shareAccessToken)) {
            OrderActions.getGrabList(0, "-1", new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        System.out.println("已抢最新订单:" + responseInfo.result);
                        DemandBean demandBean = new Gson().fromJson(responseInfo.result, DemandBean.class);
                        if (1 == demandBean.getStatus()) {
                            dataBeanList.clear();
                            if (demandBean.getData() != null && demandBean.getData().size() > 0) {
                                createTime = demandBean.getData().get(0).getCreateTime();
                                // Inserting at index 0 into the list just cleared gives the same
                                // order as an append.
                                dataBeanList.addAll(0, demandBean.getData());
                            }

                            //添加完后：播放和语音
                            juli();
                            playRefundAndSureBySys();
                            ingOrderListAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(getActivity(), demandBean.getError());
                        }

                        if (SharePreferenceMethodUtils.getOrderAutoRefresh().equals("1")) {
                            startAuto();
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // A failure also closes the pull header and re-arms polling, so a network
                    // error does not end it.
                    finishRefresh();
                    if (SharePreferenceMethodUtils.getOrderAutoRefresh().equals("1")) {
                        startAuto();
                    }
                }
            });
        }
    }

    /**
     * Scans every row once to collect three flags, then plays each kind of sound at most once per
     * pass: timeout, refund and system-confirm. Timeout and system-confirm orders are remembered
     * in sets held by MyApplication and saved through SysDBUtils, so each sounds once; refund
     * orders are counted in refundOrderMap.
     */
    private void playRefundAndSureBySys() {
        //先静默播放一声
        sysCommonV2.playSilentSoundReal();
        if (ValidateUtil.isAbsList(dataBeanList)) {
            boolean hasTimeOrder = false;
            boolean hasRefundOrder = false;
            boolean hasSureBySysOrder = false;

            for (int i = 0; i < dataBeanList.size(); i++) {
                DemandBean.DataBean dataBean = dataBeanList.get(i);
                if (dataBean == null) {
                    continue;
                }
                // The current timestamp minus postmanSureTime is compared below against
                // millisecond thresholds.
                long timeStamp = Long.parseLong(DateTimeUtils.timeStamp());
                long postmanSureTime = dataBeanList.get(i).getPostmanSureTime();
                long timeValue = timeStamp - postmanSureTime;

                //分钟转换毫秒
                int minValue = 35;
                int alertMin = 3;
                // The defaults are 35 minutes until overtime and a 3-minute warning window; a
                // positive per-order value from the server replaces either one.
                if (dataBeanList.get(i).getAgentPostmanOverTime() != null && dataBeanList.get(i).getAgentPostmanOverTime() > 0) {
                    minValue = dataBeanList.get(i).getAgentPostmanOverTime();
                }
                if (dataBeanList.get(i).getAlertPostmanTime() != null && dataBeanList.get(i).getAlertPostmanTime() > 0) {
                    alertMin = dataBeanList.get(i).getAlertPostmanTime();
                }
                // Both are int products widened to long: 35 minutes gives 2,100,000 ms and 3
                // minutes gives 180,000 ms.
                long mSecMaxValue = minValue * 60 * 1000;
                long mSecAlertValue = alertMin * 60 * 1000;

                //订单超时--还有n分钟爆仓
                if (mSecMaxValue - timeValue <= mSecAlertValue && mSecMaxValue - timeValue >= 60 * 1000) {
                    // Reached when the time left is between one minute and the warning window.
                    // Example with the defaults: a sure time 33 minutes ago leaves 2,100,000 −
                    // 1,980,000 = 120,000 ms, which lies within 60,000 to 180,000, so the order is
                    // flagged. At 34.5 minutes, 30,000 ms is under one minute and nothing sounds.
                    if (MyApplication.getInstance().getOutTimeOrderSet() == null) {//只首次添加
                        HashSet<String> outTimeOrderSet = new HashSet<String>();
                        outTimeOrderSet.add(dataBean.getOrderNo());
                        MyApplication.getInstance().setOutTimeOrderSet(outTimeOrderSet);
                        SysDBUtils.getInstance().saveOutTimeOrder(dataBean.getOrderNo(), dataBean.getCreateTime());
                    } else {
                        boolean contains = MyApplication.getInstance().getOutTimeOrderSet().contains(dataBean.getOrderNo());
                        //已提示过的订单不再做后续检查
                        if (contains) {
                            continue;
                        }
                        MyApplication.getInstance().getOutTimeOrderSet().add(dataBean.getOrderNo());
                        SysDBUtils.getInstance().saveOutTimeOrder(dataBean.getOrderNo(), dataBean.getCreateTime());
                    }
                    hasTimeOrder = true;
                }
                //每个订单最多播放三次退单提示音
                Integer isRefundApply = dataBeanList.get(i).getIsRefundApply();
                // Because of the !hasRefundOrder test, only the first refund-apply order reached
                // in a pass is counted; later ones wait for later passes.
                if (!hasRefundOrder && isRefundApply != null) {
                    if (isRefundApply == 1) {//1的时候才能进行后续
                        if (!refundSoundAll) {
                            String orderNo = dataBean.getOrderNo();
                            if (ValidateUtil.isNotNull(orderNo)) {
                                // Trace for a new refund order: the first pass stores 1, the next
                                // stores 2, and the one after stores 3 and saves the order. At 3
                                // the playCount <= 2 test fails, so it sounds three times in
                                // total.
                                if (refundOrderMap.containsKey(orderNo)) {
                                    Integer playCount = refundOrderMap.get(orderNo);
                                    if (playCount == null) {
                                        refundOrderMap.put(orderNo, 1);
                                        hasRefundOrder = true;
                                    } else {
                                        //不超过2次，可以继续播放声音
                                        if (playCount <= 2) {
                                            refundOrderMap.put(orderNo, playCount + 1);
                                            if ((playCount + 1) > 2) {
                                                // Saving at the third play lets initData reload the
                                                // order at count 3 in later sessions.
                                                SysDBUtils.getInstance().saveRefundOrder(dataBean.getOrderNo(), dataBean.getCreateTime());
                                            }
                                            hasRefundOrder = true;
                                        }
                                    }
                                } else {
                                    refundOrderMap.put(orderNo, 1);
                                    hasRefundOrder = true;
                                }
                            }
                        } else {
                            hasRefundOrder = true;
                        }
                    }
                }

                //系统代替骑手确认，
                if ((dataBeanList.get(i).getPostmanSureBySys() != null) && ((dataBeanList.get(i).getPostmanSureBySys()) > 0)) {
                    // The set is created on first use. An order sounds only the first time it is
                    // added to the set, and each such announcement is also stored through
                    // saveSysSureOrder.
                    if (MyApplication.getInstance().getSysSureOrderSet() == null) {
                        HashSet<String> sysSureOrderSet = new HashSet<String>();
                        sysSureOrderSet.add(dataBean.getOrderNo());
                        MyApplication.getInstance().setSysSureOrderSet(sysSureOrderSet);
                        SysDBUtils.getInstance().saveSysSureOrder(dataBean.getOrderNo(), dataBean.getCreateTime());
                        hasSureBySysOrder = true;
                    } else {
                        boolean contains = MyApplication.getInstance().getSysSureOrderSet().contains(dataBean.getOrderNo());
                        if (!contains) {
                            MyApplication.getInstance().getSysSureOrderSet().add(dataBean.getOrderNo());
                            SysDBUtils.getInstance().saveSysSureOrder(dataBean.getOrderNo(), dataBean.getCreateTime());
                            hasSureBySysOrder = true;
                        }
                    }
                }
            }
            if (hasTimeOrder) {
                sysCommonV2.playTimeOutSound();
            }
            if (hasRefundOrder) {//播放
                sysCommonV2.playRefundSound();
            }
            if (hasSureBySysOrder) {
                sysCommonV2.playSystemSound();
            }
        }
    }

    /**
     * Ignored after onDestroy. Removing the runnable before posting keeps at most one poll
     * pending, so repeated calls only push the next poll 5 seconds further out.
     */
    private void startAuto() {
        if (destroyed) {
            return;
        }
        System.out.println("开始刷新" + createTime);
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, refreshTimeSpace);
    }

    /**
     * Only removes the pending runnable; a request that has already been sent still completes and
     * may call startAuto.
     */
    public void stopAuto() {
        System.out.println("关闭刷新");
        handler.removeCallbacks(runnable);
    }

    /**
     * Schedules the repeating alarm, whose first run comes after one second. The preference read
     * here decides whether keepAlarm plays anything.
     */
    private void startAlarm() {
        try {
            if (sharePreferenceUtils == null) {
                sharePreferenceUtils = new SharePreferenceUtils(getActivity());
            }
            keepAlarm = SharePreferenceMethodUtils.getNewOrderAlarm();
            handlerAlarm.removeCallbacks(runnableAlarm);
            handlerAlarm.postDelayed(runnableAlarm, 1000);
        } catch (Exception e) {

        }
    }

    private void stopAlarm() {
        handlerAlarm.removeCallbacks(runnableAlarm);
    }

    Handler handlerAlarm = new Handler();
    /**
     * Reposts itself 8 seconds after each run, so it repeats until stopAlarm removes it. An
     * exception in keepAlarm skips the repost and ends the loop.
     */
    Runnable runnableAlarm = new Runnable() {
        @Override
        public void run() {
            try {
                keepAlarm();
                handlerAlarm.postDelayed(this, 8000);
                sysCommon.print("新订单提示音");
            } catch (Exception e) {

            }
        }
    };

    /**
     * Plays the system sound only when the alarm preference was on at startAlarm, the list has
     * rows, and the last juli pass found a system order.
     */
    private void keepAlarm() {
        if (!keepAlarm) {
            return;
        }
        if (null != dataBeanList && dataBeanList.size() > 0) {
            if (isHaveSystemOrder) {
                sysCommonV2.playSystemSound();
            }
        }
    }
}
