/*
 * Shows the courier's grabbed orders, either awaiting pickup or in delivery depending on the
 * posting argument, and keeps that list current through pull-to-refresh, paging, EventBus events
 * and a 5-second polling timer. Each fetch goes through OrderActions, and the result is merged
 * into dataBeanList, which is the same list object the adapter draws from. After a successful
 * fetch, juli fills in distances and playRefundAndSureBySys plays alert sounds. Those alerts are
 * deduplicated through sets held on MyApplication, SysDBUtils records and the local
 * refundOrderMap. Row buttons either pull an order or finish it, and a successful call reloads the
 * list; the destroyed flag stops the timer from restarting after onDestroy.
 */
package com.eltalin.postman.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;
import com.common.qrScanV2.CaptureActivity;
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
import com.eltalin.postman.adapter.ZBIngOrderListAdapter;
import com.eltalin.postman.common.JumpActivityUtils;
import com.eltalin.postman.utils.CaptureUtil;
import com.eltalin.postman.utils.OrderUtil;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ZBIngOrderListFragmentV2 extends BaseFragment implements View.OnClickListener {

    private View view;

    /**
     * This exact list instance is handed to the adapter, so every clear and addAll here, followed
     * by notifyDataSetChanged, changes what is drawn.
     */
    protected List<DemandBean.DataBean> dataBeanList = new ArrayList<>();
    protected PullToRefreshListView lv_order;
    protected ZBIngOrderListAdapter ingOrderListAdapter;

    private TextView tv_code;

    /**
     * Written only by the no-argument getOrderList overload, from the first returned order;
     * otherwise it is only printed in startAuto.
     */
    private Long createTime = 0L;// 获取的最大的时间戳
    private Handler handler = new Handler();
    private boolean destroyed = false;
    /**
     * Delay in milliseconds between polling runs, used by startAuto and by the runnable.
     */
    private long refreshTimeSpace = 5 * 1000L;
    /**
     * Defaults to "1" when the fragment has no arguments. With arguments that lack the key it
     * becomes null, which matches neither "0" nor "1" in initView.
     */
    private String posting = "1";
    private boolean refundSoundAll = false;
    private String postmanNewOrderSort = "0";
    private SharePreferenceUtils sharePreferenceUtils;
    private EditText pickUpCode;
    /**
     * Maps an order number to how many refund alerts it has produced. Values above 2 mean the
     * order is no longer sounded.
     */
    private ConcurrentHashMap<String, Integer> refundOrderMap = new ConcurrentHashMap<>();
    private List<String> stringList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The flag is read under the key constant of IngOrderListFragmentV2, not this class's
            // own EXTRA_CODE.
            posting = getArguments().getString(IngOrderListFragmentV2.EXTRA_CODE.S_POSTING);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ing_order_list, container,
                false);
        // Guarded so that a recreated view does not register the same subscriber a second time;
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
        // Initial full load: isLoadMore is false and the timestamp is 0, so any existing items are
        // cleared before the result is inserted.
        getOrderList(false, 0L);
        return view;
    }

    private void initView() {
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        tv_code = (TextView) view.findViewById(R.id.tv_code);
        lv_order = (PullToRefreshListView) view.findViewById(R.id.lv_order);
        pickUpCode = view.findViewById(R.id.et_pick_up_code);
        // The pickup-code field is hidden only for the in-delivery list; for "0" or a null flag it
        // stays visible.
        if (EXTRA_CODE_VALUE.IN_DELIVERY.equals(posting)) {
            pickUpCode.setVisibility(View.GONE);
        }
        pickUpCode.clearFocus();
        View emptyview = LayoutInflater.from(getActivity()).inflate(R.layout.pulltorefreshview_common_empty,null);
        lv_order.setEmptyView(emptyview);
        // The scan entry is shown only for the awaiting-pickup list. It opens the capture screen
        // in grab-order mode.
        if ("0".equals(posting)) {
            tv_code.setVisibility(View.VISIBLE);
        } else {
            tv_code.setVisibility(View.GONE);
        }
        tv_code.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CaptureUtil.gotoCapture(ZBIngOrderListFragmentV2.this.getActivity(), CaptureActivity.EXTRA_CODE_VALUE.TYPE_GRAB_ORDER);
            }
        });
    }


    /**
     * 设置列表适配器
     *
     */
    protected void setAdapter() {
        // Button positions come straight from the adapter and index dataBeanList directly, with no
        // header offset. Orders with status 55 or 66 are pulled through setStatus; any other
        // status is finished through doFinishOrder.
        ingOrderListAdapter = new ZBIngOrderListAdapter(getActivity(), dataBeanList, new ZBIngOrderListAdapter.GrabOnClick() {
            @Override
            public void onClick(String orderNo, int position) {
                if (dataBeanList.get(position).getOrderStatus() == 55 || dataBeanList.get(position).getOrderStatus() == 66) {
                    setStatus(orderNo);
                } else {
                    doFinishOrder(orderNo);
                }
            }

            @Override
            public void onClick(String orderNo, int position,int con) {

            }
        });
        lv_order.setAdapter(ingOrderListAdapter);
    }

    /**
     * 提交状态
     *
     * @param orderNo
     */
    private void setStatus(String orderNo) {
        // The progress dialog is hidden on both success and failure. A response with status 1
        // triggers a full reload so the changed order shows its new state.
        sysCommonV2.showProgressDialog(getActivity());
        OrderActions.setZBOrderPull(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.print(responseInfo.result.toString());
                Gson gson = new Gson();
                // Gson parses the raw body. Only status 1 counts as success; any other value shows
                // the server's error text.
                CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    getOrderList(false, 0L);
                } else {
                    ToastUtil.showToast(getActivity(), bean.getError());
                }
                sysCommonV2.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Network failures show a generic connection-error toast, in contrast to
                // doFinishOrder, whose failure path shows nothing.
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.Network_connection_error));
                sysCommonV2.hideProgressDialog();
            }
        });

    }

    private void initData() {
        postmanNewOrderSort = SharePreferenceMethodUtils.getPostManNewOrderSort();
        setAdapter();
        // BOTH enables pull-down, which routes to refresh for a full reload, and pull-up, which
        // routes to loadMore for the next page.
        lv_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_order.onRefreshComplete();
        lv_order.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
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
                // ListView positions count the pull-to-refresh header row, so position 1 is
                // dataBeanList index 0. Rows with an empty order number do not open the detail
                // screen.
                if (dataBeanList != null && dataBeanList.get(position - 1) != null) {
                    String orderNo = dataBeanList.get(position - 1).getOrderNo();
                    if (TextUtils.isEmpty(orderNo))
                        return;
                    JumpActivityUtils.gotoOrderDetail(getActivity(), orderNo, null);
                }
            }
        });
        // Refund orders already stored in the database are seeded with count 3. That is above the
        // limit of 2 checked in playRefundAndSureBySys, so they never sound again after a restart.
        List<RefundOrderListBean> refundOrder = SysDBUtils.getInstance().getRefundOrder();
        if (ValidateUtil.isAbsList(refundOrder)) {
            for (int i = 0; i < refundOrder.size(); i++) {
                RefundOrderListBean orderListBean = refundOrder.get(i);
                if (orderListBean != null && !ValidateUtil.isNull(orderListBean.getOrderNo())) {
                    refundOrderMap.put(orderListBean.getOrderNo(), 3);
                }
            }
        }

        pickUpCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME Done action with non-empty text sends the code. Returning false
                // leaves the event unconsumed, so the editor's default Done handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String code = pickUpCode.getText().toString();
                    if (ValidateUtil.isNotNull(code)) {
                        // When the pull by code succeeds, the whole list is reloaded from
                        // timestamp 0.
                        OrderUtil.pullOrderByCode(getActivity(), code, new OrderUtil.UpdateStatusCallback() {
                            @Override
                            public void success() {
                                getOrderList(false,0L);
                            }
                        });
                    }
                }
                return false;
            }
        });
    }

    // 完成订单
    private void doFinishOrder(String orderNo) {
        sysCommonV2.showProgressDialog(getActivity());
        // On status 1 the list reloads, FINISH_ORDER is broadcast for other screens and a success
        // toast is shown. Otherwise the server error is toasted.
        OrderActions.finishZBOrder(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                Gson gson = new Gson();
                CommonRequestResultBean data = gson.fromJson(arg0.result,
                        CommonRequestResultBean.class);
                if (1 == data.getStatus()) {
                    refreshList();
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.FINISH_ORDER));
                    ToastUtil.showToast(getActivity(), getResources()
                            .getString(R.string.Identify_successful));
                } else {
                    ToastUtil.showToast(getActivity(), data.getError());
                }
                sysCommonV2.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                sysCommonV2.hideProgressDialog();
            }
        });
    }

    /**
     * Cleared when a two-argument getOrderList request starts and set again in both callbacks. The
     * no-argument overload neither reads nor sets it.
     */
    private boolean isLastResponse = true;

    /**
     * Each call first cancels any pending auto refresh; the callbacks start it again only when the
     * auto-refresh setting is "1", so there is never more than one timer chain. A call made while
     * a request is still out is skipped, so two polls never add the same new orders.
     */
    private synchronized void getOrderList(final boolean isLoadMore, Long createtime) {
        if (!isLastResponse) {
            return;
        }
        stopAuto();
        isLastResponse = false;
        // The timestamp is sent as a decimal string. A paging request (1) uses the oldest item's
        // time; a refresh or poll (0) uses 0 or the newest item's time.
        OrderActions.getZBGrabListV2(isLoadMore ? 1 : 0, "" + createtime, posting,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        isLastResponse = true;
                        System.out.println("已抢订单" + responseInfo.result.toString());
                        DemandBean bean = new Gson().fromJson(responseInfo.result, DemandBean.class);
                        if (1 == bean.getStatus()) {
                            // Only a full reload, with no load-more and timestamp 0, clears the
                            // list. A poll that passes the head's timestamp keeps it. For example,
                            // if the list is [A(300), B(200)] and the poll for 300 returns C(400),
                            // the list becomes [C, A, B].
                            if (!isLoadMore && dataBeanList != null && dataBeanList.size() > 0 && createtime == 0L)
                                dataBeanList.clear();
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                // Pages are appended at the end, and refresh or poll results are
                                // inserted at the front, in the order the server returned them.
                                if (isLoadMore)
                                    dataBeanList.addAll(bean.getData());
                                else
                                    dataBeanList.addAll(0, bean.getData());
                            } else {
                                if (isLoadMore) {// 没有更多了
                                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.no_more));
                                }
                            }
                            // Distances and alerts are recomputed over the whole list, not just
                            // the new items. A status other than 1 skips all of this and shows no
                            // toast.
                            juli();
                            playRefundAndSureBySys();
                            ingOrderListAdapter.notifyDataSetChanged();
                        }
                        // The pull indicator is released whatever the status. The timer resumes
                        // only if the auto-refresh preference is "1".
                        finishRefresh();
                        if (SharePreferenceMethodUtils.getOrderAutoRefresh().equals("1")) {
                            startAuto();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        isLastResponse = true;
                        // On failure the guard is reopened as well, otherwise every later call
                        // would return early.
                        finishRefresh();
                        if (SharePreferenceMethodUtils.getOrderAutoRefresh().equals("1")) {
                            startAuto();
                        }
                    }
                });
    }

    /**
     * 上拉加载
     *
     * @param refreshView
     */
    private void loadMore(PullToRefreshBase<ListView> refreshView) {
        // The cursor is the createTime of the last, oldest item. With an empty list it stays 0,
        // and because isLoadMore is true nothing is cleared and the result is appended.
        Long time = 0L;
        if (dataBeanList.size() > 0) {
            time = dataBeanList.get(dataBeanList.size() - 1).getCreateTime();
        }
        getOrderList(true, time);
    }

    /**
     * For each order this stores a distance from the shop to the order's lat/lng, computed by
     * DistributionUtils.getDistance and passed through DoubleUtil.changeDouble1.
     */
    private void juli() {
        if (dataBeanList == null || dataBeanList.size() <= 0)
            return;
        for (int m = 0; m < dataBeanList.size(); m++) {
            double shopLat = dataBeanList.get(m).getShopLat();
            double shopLng = dataBeanList.get(m).getShopLng();
            // For order type 3 with no positive shop latitude, the courier's saved position is
            // used as the start instead. Double.parseDouble throws if the stored text is not a
            // number.
            if (dataBeanList.get(m).getOrderType() == 3 && shopLat <= 0) {
                shopLat = Double.parseDouble(SharePreferenceMethodUtils.getUserLat());
                shopLng = Double.parseDouble(SharePreferenceMethodUtils.getUserLng());
            }
            double lat = dataBeanList.get(m).getLat();
            double lng = dataBeanList.get(m).getLng();
            NaviLatLng sNaviLatLng = new NaviLatLng(shopLat, shopLng);
            NaviLatLng eNaviLatLng = new NaviLatLng(lat, lng);
            double distance = DistributionUtils.getDistance(sNaviLatLng,
                    eNaviLatLng);
            distance = DoubleUtil.changeDouble1(distance);
            dataBeanList.get(m).setLength(distance);
        }
        // The adapter is notified here as well as by the caller, since juli writes the length of
        // every item.
        ingOrderListAdapter.notifyDataSetChanged();
    }

    /**
     * 下拉刷新
     *
     * @param refreshView
     */
    private void refresh(PullToRefreshBase<ListView> refreshView) {
        getOrderList(false, 0L);
    }

    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void finishRefresh() {
        // The refresh-complete call is posted on the list's own message queue with a 100 ms delay
        // rather than made directly.
        lv_order.postDelayed(new Runnable() {
            @Override
            public void run() {
                lv_order.onRefreshComplete();
            }
        }, 100L);
    }

    private void refreshList() {
        getOrderList(false, 0L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once destroyed is set, startAuto does nothing, so a callback that arrives after this
        // point cannot restart polling.
        destroyed = true;
        stopAuto();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for every CommonEvent. GRAB_SUCCESS forces a full
     * reload, and ORDER_AUTO_REFRESH turns the timer on or off to match the current preference.
     */
    public void onEventMainThread(CommonEvent event) {
        int key = event.getKey();
        switch (key) {
            case CommonEventKey.GRAB_SUCCESS:
                getOrderList(false, 0L);
                break;
            case CommonEventKey.ORDER_AUTO_REFRESH:
                if (SharePreferenceMethodUtils.getOrderAutoRefresh().equals("1")) {
                    startAuto();
                } else {
                    stopAuto();
                }
                break;
            // Key 8 only stops the timer; it does not reload.
            case 8:// 停止
                stopAuto();
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the whole list with the server's response to the "-1" timestamp and records the
     * first item's createTime. Nothing is requested when no access token is stored, and in that
     * case the timer stays stopped.
     */
    private synchronized void getOrderList() {
        stopAuto();
        if (!TextUtils.isEmpty(SharePreferenceMethodUtils.getShareAccessToken())) {
            OrderActions.getZBGrabListV2(0, "-1", posting,
                    new RequestCallBack<String>() {

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            // Any exception in parsing or handling is swallowed. The startAuto
                            // call below then does not run, so polling stays stopped after such a
                            // response.
                            try {
                                System.out.println("已抢最新订单:"
                                        + responseInfo.result);
                                DemandBean bean = new Gson().fromJson(responseInfo.result, DemandBean.class);
                                if (1 == bean.getStatus()) {
                                    dataBeanList.clear();
                                    if (bean.getData() != null && bean.getData().size() > 0) {
                                        createTime = bean.getData().get(0).getCreateTime();
                                        dataBeanList.addAll(0, bean.getData());
                                    }
                                    juli();
                                    playRefundAndSureBySys();
                                    ingOrderListAdapter.notifyDataSetChanged();
                                } else {
                                    // Unlike the two-argument overload, a status other than 1 is
                                    // reported with a toast. Success does not release the pull
                                    // indicator here; only the failure path does.
                                    ToastUtil.showToast(getActivity(), bean.getError());
                                }
                                if (SharePreferenceMethodUtils.getOrderAutoRefresh().equals("1")) {
                                    startAuto();
                                }
                            } catch (Exception e) {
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

    private void playRefundAndSureBySys() {
        // Before any checks, this method plays sysCommonV2.playSilentSoundReal on every call. Each
        // of the four alert sounds then plays at most once per call, after the loop, however many
        // orders triggered it.
        sysCommonV2.playSilentSoundReal();
        boolean refundSound = false;
        boolean sysSureSound = false;
        boolean timeOutSound = false;
        boolean urgeSound = false;
        if (ValidateUtil.isAbsList(dataBeanList)) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                DemandBean.DataBean dataBean = dataBeanList.get(i);
                if (dataBean == null)
                    continue;
                long assignTime = dataBeanList.get(i).getPostmanSureTime();
                // Both values go into millisecond arithmetic below, so the current timestamp and
                // postmanSureTime are compared as milliseconds.
                long now = Long.parseLong(DateTimeUtils.timeStamp());

                long out = now - assignTime;
                // Defaults are a 35-minute deadline and a 3-minute alert lead. A positive
                // per-order value from the server replaces either one.
                int setTime = 35;
                int alertTime = 3;
                if(dataBeanList.get(i).getAgentPostmanOverTime() != null && dataBeanList.get(i).getAgentPostmanOverTime() > 0){
                    setTime = dataBeanList.get(i).getAgentPostmanOverTime();
                }
                if(dataBeanList.get(i).getAlertPostmanTime() != null && dataBeanList.get(i).getAlertPostmanTime() > 0){
                    alertTime = dataBeanList.get(i).getAlertPostmanTime();
                }

                // outTime is the time remaining before the deadline. With the defaults, an order
                // confirmed 33 minutes ago gives 2,100,000 − 1,980,000 = 120,000 ms, which lies
                // inside [60,000, 180,000] and alerts. At 34.5 minutes only 30,000 ms remain,
                // which is under a minute, so there is no alert.
                long outTime = (setTime * 60 * 1000 - out);
                if (outTime <= (alertTime * 60 * 1000) && outTime >= (60 * 1000)) {
                        // The application-wide set is created on the first timeout, which also
                        // makes that order's alert unconditional. Each newly alerted order is also
                        // saved to the database.
                        if (MyApplication.getInstance().getOutTimeOrderSet() == null) {
                            HashSet<String> hashSet = new HashSet<>();
                            hashSet.add(dataBean.getOrderNo());
                            MyApplication.getInstance().setOutTimeOrderSet(hashSet);
                            SysDBUtils.getInstance().saveOutTimeOrder(dataBean.getOrderNo(), dataBean.getCreateTime());
                            timeOutSound = true;
                        } else {
                            // 已提醒过超时的订单不再做其余检查
                            if (MyApplication.getInstance().getOutTimeOrderSet().contains(dataBean.getOrderNo()))
                                continue;
                            MyApplication.getInstance().getOutTimeOrderSet().add(dataBean.getOrderNo());
                            SysDBUtils.getInstance().saveOutTimeOrder(dataBean.getOrderNo(), dataBean.getCreateTime());
                            timeOutSound = true;
                        }
                }
                // Once any order has triggered the refund sound in this call, the refund block is
                // skipped for later orders, so their counters do not advance in this pass.
                if (!refundSound) {
                    // The refund check applies only when isRefundApply equals 1.
                    if (dataBean.getIsRefundApply() != null && (1 - dataBean.getIsRefundApply()) == 0) {
                        if (!refundSoundAll) {
                            String orderNo = dataBean.getOrderNo();
                            if (ValidateUtil.isNotNull(orderNo)) {
                                if (refundOrderMap.containsKey(orderNo)) {
                                    Integer value = refundOrderMap.get(orderNo);
                                    if (value == null) {
                                        refundSound = true;
                                        refundOrderMap.put(orderNo, 1);
                                    } else {
                                        // Counts 1 and 2 sound and increment, so a refund order
                                        // sounds on at most three passes: 1, then 2, then 3. When
                                        // the count reaches 3 it is saved to the database. A
                                        // fourth pass sees 3, which is above 2, and stays silent.
                                        if (value <= 2) {
                                            refundSound = true;
                                            refundOrderMap.put(orderNo, (value + 1));
                                            if (value + 1 > 2) {
                                                SysDBUtils.getInstance().saveRefundOrder(dataBean.getOrderNo(), dataBean.getCreateTime());
                                            }
                                        }
                                    }
                                } else {
                                    refundSound = true;
                                    refundOrderMap.put(orderNo, 1);
                                }
                            }
                        } else
                            refundSound = true;
                    }
                }
                // A positive postmanSureBySys sounds once per order number for as long as the
                // application-wide set lives, and each such order is saved to the database.
                if (dataBean.getPostmanSureBySys() != null && dataBean.getPostmanSureBySys() > 0) {
                    if (MyApplication.getInstance().getSysSureOrderSet() == null) {
                        HashSet<String> hashSet = new HashSet<>();
                        hashSet.add(dataBean.getOrderNo());
                        MyApplication.getInstance().setSysSureOrderSet(hashSet);
                        SysDBUtils.getInstance().saveSysSureOrder(dataBean.getOrderNo(), dataBean.getCreateTime());
                        sysSureSound = true;
                    } else {
                        if (!MyApplication.getInstance().getSysSureOrderSet().contains(dataBean.getOrderNo())) {
                            MyApplication.getInstance().getSysSureOrderSet().add(dataBean.getOrderNo());
                            SysDBUtils.getInstance().saveSysSureOrder(dataBean.getOrderNo(), dataBean.getCreateTime());
                            sysSureSound = true;
                        }
                    }
                }
                // Orders with a positive userUrgeTime are deduplicated the same way, through their
                // own application-wide set and database record.
                if (dataBean.getUserUrgeTime() != null && dataBean.getUserUrgeTime() > 0) {
                    if (MyApplication.getInstance().getUrgeTimeOrderSet() == null) {
                        HashSet<String> hashSet = new HashSet<>();
                        hashSet.add(dataBean.getOrderNo());
                        MyApplication.getInstance().setUrgeTimeOrderSet(hashSet);
                        urgeSound = true;
                        SysDBUtils.getInstance().saveUrgeOrder(dataBean.getOrderNo(), dataBean.getCreateTime());
                    } else {
                        if (!MyApplication.getInstance().getUrgeTimeOrderSet().contains(dataBean.getOrderNo())) {
                            MyApplication.getInstance().getUrgeTimeOrderSet().add(dataBean.getOrderNo());
                            urgeSound = true;
                            SysDBUtils.getInstance().saveUrgeOrder(dataBean.getOrderNo(), dataBean.getCreateTime());
                        }
                    }
                }
            }
            if (timeOutSound) {
                sysCommonV2.playTimeOutSound();
            }
            if (refundSound) {
                sysCommonV2.playRefundSound();
            }
            if (sysSureSound) {
                sysCommonV2.playSystemSound();
            }
            if (urgeSound) {
                sysCommonV2.playUrgeOrderSound();
            }
        }
    }

    /**
     * The poll asks for orders newer than the head item's createTime, or for the full list when
     * the list is empty. Each getOrderList call stops this runnable and its callbacks start it
     * again, so the postDelayed calls here can queue extra runs that the next stopAuto then
     * removes. A run while the last request is still out does nothing and the next one tries again.
     */
    private Runnable runnable = new Runnable() {
        // Polling passes the head item's createTime, so only newer orders are prepended and the
        // existing list is kept. The try blocks keep an exception from escaping the handler.
        public void run() {
            try {
                if (dataBeanList.size() > 0 && dataBeanList.get(0) != null) {
                    getOrderList(false, dataBeanList.get(0).getCreateTime());
                } else {
                    getOrderList(false, 0L);
                }
                handler.postDelayed(this, refreshTimeSpace);
            } catch (Exception e) {
            }
            try {
                handler.postDelayed(this, refreshTimeSpace);
            } catch (Exception e) {
            }
        }
    };

    /**
     * Removing the runnable before posting means that repeated startAuto calls leave only one
     * pending run that startAuto itself scheduled.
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
     * Public so code outside this class can halt polling. It removes every pending run of the
     * runnable from the handler.
     */
    public void stopAuto() {
        System.out.println("关闭刷新");
        handler.removeCallbacks(runnable);
    }

    /**
     * 点击
     */
    @Override
    public void onClick(View v) {

    }

    public static class EXTRA_CODE {
        public static String S_POSTING = "posting";// 是否配送中："0"：待取货；"1"：配送中
    }

    public static class EXTRA_CODE_VALUE {
        public static String PICKED_UP = "0";// 待取货
        public static String IN_DELIVERY = "1";// 配送中
    }
}
