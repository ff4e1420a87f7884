/*
 * Shows a pull-to-refresh list of open orders from the server. It lets the rider grab, accept,
 * refuse or confirm an order, and then checks in at the shop. While orders are listed and the
 * sound is enabled, it plays a sound every 8 seconds. Every list load goes through getNewsOrder,
 * which pauses the auto-refresh timer, requests a page, clears or appends dataBeanList, fills in
 * distances with juli, notifies the adapter and restarts the timer. One Handler drives polling and
 * a second drives the sound loop. EventBus events trigger reloads, stop both loops or turn the
 * sound on and off.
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
import android.widget.LinearLayout;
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
import com.eltalin.bdsh.base.BaseFragment;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.bean.CommonRequestResultBean;
import com.eltalin.bdsh.postman.bean.DemandBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.DistributionUtils;
import com.eltalin.bdsh.utils.DoubleUtil;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.OrderDetailActivityV2;
import com.eltalin.postman.adapter.NewOrderListAdapter;
import com.eltalin.postman.common.JumpActivityUtils;
import com.eltalin.postman.utils.CaptureUtil;
import com.eltalin.postman.utils.OrderUtil;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ZBNewOrderListFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Argument key read in onCreate; its value is expected to be one of the EXTRA_CODE_VALUE
     * constants.
     */
    public static class EXTRA_CODE {
        public static String I_SHOW_TOP = "showTop";
    }

    /**
     * Values for showTop; initData compares against the literal 1, which equals TYPE_SHOW.
     */
    public static class EXTRA_CODE_VALUE{
        public static int TYPE_HIDE = 0;
        public static int TYPE_SHOW = 1;


    }
    private View view;
    private PullToRefreshListView listview;
    private NewOrderListAdapter newOrderListAdapter;
    /**
     * Mutated in place by getNewsOrder and juli; the same instance is handed to the adapter in
     * initData, and item clicks index into it.
     */
    private List<DemandBean.DataBean> dataBeanList = new ArrayList<DemandBean.DataBean>();
    /**
     * Main-thread Handler for the polling loop run by runnable; the sound loop uses handlerAlarm
     * instead, so stopping one loop leaves the other alone.
     */
    private Handler handler = new Handler();
    /**
     * Set in onDestroy so that startAuto, which late network callbacks still call, no longer
     * schedules polls.
     */
    private boolean destroyed = false;
    private SharePreferenceUtils sharePreferenceUtils;
    private Long createTime = 0L;
    /**
     * Delay between automatic reloads in milliseconds: 10 * 1000 = 10 seconds.
     */
    private long refreshTimeSpace = 10 * 1000;
    /**
     * Checked by keepAlarm(); loaded from preferences in startAlarm and overwritten by
     * NEW_ORDER_ALARM events.
     */
    private boolean keepAlarm = true;
    private int showTop = EXTRA_CODE_VALUE.TYPE_HIDE; // 1:显示/0:隐藏 最上面的视图  默认隐藏
    private LinearLayout ll_title;
    private TextView tv_main_title;
    private TextView tv_code;
    private EditText pickUpCode;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 when the key is absent, which is TYPE_HIDE, so a missing argument
            // hides the header.
            showTop = getArguments().getInt(EXTRA_CODE.I_SHOW_TOP);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_new_order_list_zb, container, false);

        // EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView();

        initData();

        // The first load is a full refresh: isLoadMore is false and the time cursor is 0.
        getNewsOrder(false, 0L);
        // 铃声提醒
        startAlarm();
        return view;
    }

    private void initView() {
        listview = (PullToRefreshListView) view.findViewById(R.id.lv_order);
        //-------------------顶部-----------------------------------
        ll_title = (LinearLayout) view.findViewById(R.id.ll_title);
        tv_main_title = (TextView) view.findViewById(R.id.tv_main_title);
        tv_code = (TextView) view.findViewById(R.id.tv_code);
        pickUpCode = (EditText) view.findViewById(R.id.et_pick_up_code);
        pickUpCode.clearFocus();  // 清除焦点防止键盘弹出
        //-------------------------------------------------------------
        tv_main_title.setText(R.string.order_hall);
        //-------------------空数据-----------------------------------------
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.pulltorefreshview_common_empty, null);
        // The list shows this view whenever the adapter has no rows, including after a refresh
        // returns no orders.
        listview.setEmptyView(emptyView);

        tv_code.setOnClickListener(new View.OnClickListener() { // 扫一扫
            @Override
            public void onClick(View v) {
                // Opens the scanner in its grab-order mode.
                CaptureUtil.gotoCapture(getActivity(), CaptureActivity.EXTRA_CODE_VALUE.TYPE_GRAB_ORDER);
            }
        });
    }

    private void initData() {
        // Only 1 (TYPE_SHOW) shows the header and the scan button; any other value hides both.
        if (showTop == 1) {
            ll_title.setVisibility(View.VISIBLE);
            tv_code.setVisibility(View.VISIBLE);
        } else {
            ll_title.setVisibility(View.GONE);
            tv_code.setVisibility(View.GONE);
        }

        // With a non-empty code, the click accepts or refuses the order. With an empty code,
        // orderType 13 is confirmed through sureOrder, and types 55, 8, 21, 7, 61, 5 and 51 are
        // grabbed through grabOrder; other types do nothing. Example: empty code, orderType 8,
        // status 0 calls grabOrder and then arrivalShop.
        newOrderListAdapter = new NewOrderListAdapter(getActivity(), dataBeanList,new NewOrderListAdapter.GrabOnClick() {
            @Override
            public void onClick(String orderNo, int status, int orderType,String code,boolean accept) {
                if(!TextUtils.isEmpty(code)){
                    if(accept){ // 接单
                        // arrivalShop is sent right after this call, without waiting for the
                        // accept response, so both requests run in parallel and each one reloads
                        // the list on success.
                        setChangeaccept(orderNo);
                        if(status != 1){ // 未签到
                            arrivalShop(orderNo);
                        }
                    }else{ // 拒绝
                        setChangeRefuse(orderNo);
                    }
                }else {
                    if(orderType == 13){
                        // sureOrder does not reload by itself; its GRAB_SUCCESS event comes back
                        // to onEventMainThread, which reloads.
                        sureOrder(orderNo,status);
                        if(status != 1){ // 未签到
                            arrivalShop(orderNo);
                        }
                    } else if(orderType == 55||
                            orderType == 8||
                            orderType == 21||
                            orderType == 7||
                            orderType == 61||
                            orderType == 5   ||
                            orderType == 51){
                        grabOrder(orderNo,status);
                        if(status != 1){ // 未签到
                            arrivalShop(orderNo);
                        }
                    }
                }
            }
        });
        listview.setAdapter(newOrderListAdapter);
        // Pulling down calls refresh and pulling up calls loadMore, through the listener below.
        listview.setMode(PullToRefreshBase.Mode.BOTH);  // 能下拉也能上拉刷新
        listview.onRefreshComplete();
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh(refreshView);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore(refreshView);
            }
        });
        // 列表点击事件
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is shifted by one before indexing dataBeanList, so position 1
                // maps to the first order.
                int adapterIndex = position - 1;
                String orderNo = dataBeanList.get(adapterIndex).getOrderNo();
                // Orders without a number do not open the detail screen.
                if (TextUtils.isEmpty(orderNo)) {
                    return;
                }
                JumpActivityUtils.gotoOrderDetail(getActivity(),orderNo, OrderDetailActivityV2.EXTRA_CODE_VALUE.ROB_ORDER);
            }
        });

        //取货编号 pickUpCode
        pickUpCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action starts the lookup. Returning false lets the editor's
                // default handling of the action continue.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String code = pickUpCode.getText().toString();
                    if(ValidateUtil.isNotNull(code)){
                        OrderUtil.pullOrderByCode(getActivity(), code, new OrderUtil.UpdateStatusCallback(){
                            @Override
                            public void success() {
                                // After an order is pulled by its code, the list is reloaded from
                                // the top.
                                getNewsOrder(false, 0L);
                            }
                        });
                    }
                }
                return false;
            }
        });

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
     * 订单列表
     *
     * @param isLoadMore     是否加载更多
     * @param lastCreateTime 最后一条订单的创建时间
     */
    private void getNewsOrder(boolean isLoadMore, Long lastCreateTime) {
        if (sharePreferenceUtils == null) {
            sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        }
        // Without an access token, nothing is requested, and the polling timer is neither stopped
        // nor restarted here.
        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getShareAccessToken())) {
            return;
        }
        // Clearing pending polls keeps a timed reload from firing while this request is in flight;
        // both callbacks call startAuto, so the next poll comes 10 seconds after the response.
        stopAuto();
        // 获取订单列表
        OrderActions.getZBDemandList(isLoadMore ? 1 : 0, lastCreateTime + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                if (responseInfo != null && responseInfo.result != null) {
                    DemandBean demandBean = new Gson().fromJson(responseInfo.result, DemandBean.class);
                    if (demandBean == null) {
                        return;
                    }
                    // Status 1 means success; any other status shows the server's error text and
                    // leaves the list unchanged.
                    if (1 == demandBean.getStatus()) {

                        // A refresh clears the list before adding the new page, and load-more
                        // appends to it. An empty page on load-more shows "没有更多"; an empty page on
                        // refresh leaves the list empty, so the empty view appears.
                        if (!isLoadMore && dataBeanList != null && dataBeanList.size() > 0) {
                            dataBeanList.clear();
                        }
                        if (demandBean.getData() != null && demandBean.getData().size() > 0) {
                            dataBeanList.addAll(demandBean.getData());

                        } else {
                            // 显示没有更多
                            if (isLoadMore) {
                                ToastUtil.showToast(getActivity(), "没有更多");
                            }
                        }
                        // 计算距离
                        juli();

                        newOrderListAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(getActivity(), demandBean.getError());
                    }
                    finishRefresh();
                    startAuto();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                finishRefresh();
                startAuto();
            }
        });
    }

    // 结束刷新
    private void finishRefresh() {
        try {
            // onRefreshComplete is posted 100 ms later rather than called directly; any exception
            // from the post is printed and ignored.
            listview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listview.onRefreshComplete();
                }
            }, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * greenrobot EventBus delivers onEventMainThread on the main thread. GRAB_SUCCESS reloads the
     * list, key 8 stops both polling and the sound, and NEW_ORDER_ALARM turns the sound on or off.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case CommonEventKey.GRAB_SUCCESS:
                getNewsOrder(false, 0L);
                break;
            case 8:
                stopAuto();
                stopAlarm();
                break;
            case CommonEventKey.NEW_ORDER_ALARM:
                String keep = event.getValue();
                // Only the value "0" (in any case) turns the sound off; null, empty or any other
                // value turns it back on. For example, "0" sets keepAlarm to false and "1" sets it
                // to true.
                if (!TextUtils.isEmpty(keep) && "0".equalsIgnoreCase(keep)) {
                    keepAlarm = false;
                } else {
                    keepAlarm = true;
                }
                break;
        }
    }


    /**
     * 加载更多
     *
     * @param refreshView
     */
    private void loadMore(PullToRefreshBase<ListView> refreshView) {
        // This local shadows the field of the same name. With an empty list, the request still
        // goes out as load-more, with 0 as the cursor.
        Long createTime = 0L;
        if (dataBeanList.size() > 0) {
            // The create time of the last listed order is the cursor for the next page.
            createTime = dataBeanList.get(dataBeanList.size() - 1).getCreateTime();
        }
        getNewsOrder(true, createTime);
    }

    /**
     * 刷新
     *
     * @param refreshView
     */
    public void refresh(PullToRefreshBase<ListView> refreshView) {
        getNewsOrder(false, 0L);
    }


    /**
     * 计算门店和用户位置的距离
     */
    private void juli() {
        // Computes each order's distance from the shop coordinates to the order's own coordinates
        // and stores it with setLength. Orders that are null, have no orderType, or whose shop or
        // order coordinates fail ValidateUtil.isNotLatLng are skipped.
        if (dataBeanList != null && dataBeanList.size() > 0) {
            for (int json = 0; json < dataBeanList.size(); json++) {
                if(dataBeanList.get(json)==null || dataBeanList.get(json).getOrderType()==null) continue;
                //门店位置
                double shopLat = dataBeanList.get(json).getShopLat();
                double shopLng = dataBeanList.get(json).getShopLng();
                if (ValidateUtil.isNotLatLng(shopLat, shopLng)) {
                    continue;
                }
                // 订单类型3和8没有门店位置时根据骑手当前位置算距离
                if (dataBeanList.get(json).getOrderType() == 3 ||
                        dataBeanList.get(json).getOrderType() == 8) {
                    // The shop coordinates have already passed the isNotLatLng check above. For
                    // types 3 and 8, a latitude of zero or below is then replaced by the rider's
                    // stored position, parsed from the preference strings.
                    if (shopLat <= 0) {
                        // 取当前用户自己的位置
                        shopLat = Double.parseDouble(SharePreferenceMethodUtils.getUserLat());
                        shopLng = Double.parseDouble(SharePreferenceMethodUtils.getUserLng());
                    }
                }
                double userLat = dataBeanList.get(json).getLat(); // 用户位置纬度
                double userLng = dataBeanList.get(json).getLng(); // 用户位置经度

                if (ValidateUtil.isNotLatLng(userLat, userLng)) {
                    continue;
                }
                double distance1 = DistributionUtils.getDistance(new NaviLatLng(shopLat, shopLng), new NaviLatLng(userLat, userLng));

                distance1 = DoubleUtil.changeDouble1(distance1);
                dataBeanList.get(json).setLength(distance1);
            }
            // The adapter is notified here, and getNewsOrder notifies it again right after calling
            // this method.
            newOrderListAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Removing before posting keeps at most one poll pending, however many responses arrive.
     */
    private void startAuto() {
        if (destroyed) {
            return;
        }
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, refreshTimeSpace);
    }

    private void stopAuto() {
        sysCommon.print("关闭刷新");
        handler.removeCallbacks(runnable);
    }

    /**
     * Each run reloads and then re-posts itself. getNewsOrder removes that re-post at once, and
     * the response schedules a new one through startAuto. When no request is sent because there is
     * no token, the self re-post keeps the loop going every 10 seconds.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                getNewsOrder(false, 0L);
                // 每隔10s循环执行run方法
                handler.postDelayed(this, refreshTimeSpace);
            } catch (Exception e) {
            }
        }
    };


    /**
     * destroyed is set before stopAuto, so network responses that arrive later cannot restart
     * polling.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 停止定时任务及其Runnable
        destroyed = true;
        stopAuto();
        stopAlarm();

        // EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Plays the sound only when the sound is enabled and at least one order is listed; an empty
     * list is silent.
     */
    private void keepAlarm() {
        if (!keepAlarm) {
            return;
        }
        if (dataBeanList != null && dataBeanList.size() > 0) {
            sysCommonV2.playSound();
        }
    }


    Handler handlerAlarm = new Handler();

    /**
     * Starts 1 second after startAlarm and repeats every 8 seconds until stopAlarm runs. An
     * exception in keepAlarm skips the re-post and ends the loop.
     */
    Runnable runnableAlarm = new Runnable() {
        @Override
        public void run() {
            try {
                keepAlarm();
                // 每隔8s循环执行run方法
                handlerAlarm.postDelayed(this, 8000);
                sysCommon.print("新订单提示音");
            } catch (Exception e) {
            }
        }
    };

    private void startAlarm() {
        try {
            if (sharePreferenceUtils == null) {
                sharePreferenceUtils = new SharePreferenceUtils(getActivity());
            }
            // The sound setting is read again from preferences each time startAlarm runs,
            // replacing any value set by an earlier event.
            keepAlarm = SharePreferenceMethodUtils.getNewOrderAlarm();
            // Removing first keeps a second startAlarm call from starting a second sound loop.
            handlerAlarm.removeCallbacks(runnableAlarm);
            handlerAlarm.postDelayed(runnableAlarm, 1000);
        } catch (Exception e) {
        }
    }

    private void stopAlarm() {
        handlerAlarm.removeCallbacks(runnableAlarm);
    }

    /**
     * On status 1 it shows "已拒绝！" and reloads. Any other status shows the server's error text, and
     * a network failure shows a retry message without reloading.
     */
    private void setChangeRefuse(final String order) {
        OrderActions.setChangeRefuse(order, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.print(responseInfo.result.toString());
                CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    ToastUtil.showToast(getActivity(), "已拒绝！");
                    getNewsOrder(false, 0L);
                } else {
                    ToastUtil.showToast(getActivity(), bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(), "网络连接错误,请重试");
            }
        });
    }

    /**
     * Same flow as setChangeRefuse, using the accept request: it shows "接单成功！" and reloads on
     * status 1.
     */
    private void setChangeaccept(final String order) {
        OrderActions.setChangeaccept(order, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                sysCommon.print(stringResponseInfo.result.toString());
                CommonRequestResultBean bean = new Gson().fromJson(stringResponseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    ToastUtil.showToast(getActivity(), "接单成功！");
                    getNewsOrder(false, 0L);
                } else {
                    ToastUtil.showToast(getActivity(), bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(), "网络连接错误,请重试");
            }
        });
    }
    /**
     * An empty order number sends nothing. On success it posts GRAB_SUCCESS instead of reloading,
     * so this fragment and any other registered subscriber react to it.
     */
    private void sureOrder(String orderNo,int status) {
        if(TextUtils.isEmpty(orderNo)){
            return;
        }
        OrderActions.sureOrder(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    ToastUtil.showToast(getActivity(), "接单成功");
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.GRAB_SUCCESS));
                } else {
                    ToastUtil.showToast(getActivity(), bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(), "网络连接失败，请稍后再试！");
            }
        });
    }
    /**
     * Same flow as sureOrder, but sends the grab request and shows "抢单成功" on success.
     */
    private void grabOrder(String orderNo,int status) {
        if(TextUtils.isEmpty(orderNo)){
            return;
        }
        OrderActions.grabZBOrder(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    ToastUtil.showToast(getActivity(), "抢单成功");
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.GRAB_SUCCESS));
                } else {
                    ToastUtil.showToast(getActivity(), bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(), "网络连接失败，请稍后再试！");
            }
        });
    }

    /**
     * 签到
     *
     * @param orderNO 订单号
     */
    private void arrivalShop(final String orderNO) {
        // The check-in is silent on success apart from reloading the list. A failed status shows
        // the server's error text, and a network failure shows a retry message.
        OrderActions.arrivalShop(orderNO, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> rt) {
                sysCommon.print(rt.result.toString());
                CommonRequestResultBean b = new Gson().fromJson(rt.result, CommonRequestResultBean.class);
                if (1 == b.getStatus()) {
                    getNewsOrder(false, 0L);
                } else {
                    ToastUtil.showToast(getActivity(), b.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(), "网络连接错误,请重试");
            }
        });
    }


}
