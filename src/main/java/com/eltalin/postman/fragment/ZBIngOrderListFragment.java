/*
 * Shows a pull-to-refresh list of the courier's orders, filled from OrderActions.getZBGrabList
 * into dataBeanList, which the adapter renders. Each load clears or appends to that list,
 * recomputes distances, notifies the adapter and, when the stored auto-refresh setting is "1",
 * schedules a timed reload through handler and runnable. Each fetch cancels the pending tick first
 * and reschedules only when its callback completes, so one timer is pending at a time. Adapter
 * button clicks send status or finish requests, and EventBus events on the main thread reload the
 * list or switch the timer on and off.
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
import com.eltalin.postman.adapter.ZBIngOrderListAdapter;
import com.eltalin.postman.common.JumpActivityUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**已抢到的跑腿订单
 */
public class ZBIngOrderListFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Helper bound to the host activity; it is created in initView.
     */
    private SharePreferenceUtils sharePreferenceUtils;
    protected PullToRefreshListView lv_order;
    protected ZBIngOrderListAdapter ingOrderListAdapter;
    /**
     * The same list instance goes to the adapter in setAdapter, so every load mutates it in place
     * (clear/addAll) and then calls notifyDataSetChanged.
     */
    protected List<DemandBean.DataBean> dataBeanList=new ArrayList<>();

    /**
     * 跑腿订单实时刷新
     */
    private Long createTime=0L;//每次刷新之前的第一个createTime
    /**
     * Delay in milliseconds between automatic reloads, used by startAuto.
     */
    private long refreshTimeSpace=5000;//默认间隔5秒刷新一次
    private Handler handler=new Handler();
    /**
     * Set in onDestroy so that network callbacks arriving after destruction cannot reschedule the
     * timer.
     */
    private boolean destroyed=false;
    /**
     * Each tick runs the no-argument getOrderList, whose callback calls startAuto again, so the
     * chain continues while the setting stays "1".
     */
    private Runnable runnable=new Runnable() {
        @Override
        public void run() {
            getOrderList();
        }
    };


    public ZBIngOrderListFragment() {
        // Required empty public constructor
    }

    private View view;

    /**
     * The order matters: initView must find lv_order before initData attaches the adapter and
     * listeners, and only then is the first page requested with cursor 0.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view= inflater.inflate(R.layout.fragment_ing_order_list, container, false);
        // Registered here and unregistered in onDestroy. onEventMainThread receives CommonEvent
        // posts on the main thread. A rebuilt view keeps the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
        getOrderList(false,0l);
        return view;
    }

    private void initView(){
        sharePreferenceUtils=new SharePreferenceUtils(getActivity());
        lv_order=(PullToRefreshListView)view.findViewById(R.id.lv_order);
        View emptyView= LayoutInflater.from(getActivity()).inflate(R.layout.pulltorefreshview_common_empty, null);
        lv_order.setEmptyView(emptyView);
    }

    protected void setAdapter(){
        // The two-argument GrabOnClick callback receives an index straight into dataBeanList, with
        // no header offset, unlike the item click listener below.
        ingOrderListAdapter=new ZBIngOrderListAdapter(getActivity(), dataBeanList, new ZBIngOrderListAdapter.GrabOnClick() {

            @Override
            public void onClick(String orderNo,int position) {
                // Orders with status 55 or 66 go to setStatus; every other status goes to the
                // finish request.
                if(dataBeanList.get(position).getOrderStatus()==55||dataBeanList.get(position).getOrderStatus()==66){
                    setStatus(orderNo);

                }else{
                    finishOrder(orderNo);
                }
            }

            // The three-argument overload does nothing here.
            @Override
            public void onClick(String orderNo, int orderType, int position) {
            }
        });
        lv_order.setAdapter(ingOrderListAdapter);
    }

    //到店
    protected void arrivalShop(String orderNo){
        // Posts the arrival for orderNo; a result status of 1 reloads the first page, and any
        // other status shows the server's error text.
        OrderActions.arrivalShop(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.print(responseInfo.result.toString());
                CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    getOrderList(false,0l);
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

    private void setStatus(String orderNo){
        // Same flow as arrivalShop but calls setZBOrderPull: status 1 reloads page one, otherwise
        // the error is toasted, and a network failure shows a retry message.
        OrderActions.setZBOrderPull(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.print(responseInfo.result.toString());
                CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    getOrderList(false,0l);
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

    private void initData() {
        setAdapter();
        // Pull-down reloads from the start, while pull-up asks for items older than the last one
        // shown.
        lv_order.setMode(PullToRefreshBase.Mode.BOTH);//支持下拉和上拉
        lv_order.onRefreshComplete();// 刷新完成
        lv_order.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh(refreshView);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载更多
                loadMore(refreshView);
            }
        });
        lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is one ahead of the data index, so position 1 maps to
                // dataBeanList index 0.
                if (null != dataBeanList && null != dataBeanList.get(position-1)) {
                    String orderNo = dataBeanList.get(position-1).getOrderNo();
                    // Items without an order number open nothing.
                    if(TextUtils.isEmpty(orderNo)){
                        return;
                    }
                    JumpActivityUtils.gotoOrderDetail(getActivity(),orderNo,null);

                }
            }
        });
    }

    //确认送达订单
    private void finishOrder(String orderNo){
        // An empty order number sends no request.
        if(TextUtils.isEmpty(orderNo)){
            return;
        }
        OrderActions.finishZBOrder(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                // On success the list reloads from page one, and FINISH_ORDER is posted for other
                // subscribers before the confirmation toast.
                if (1 == bean.getStatus()) {
                    refreshList();
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.FINISH_ORDER));
                    ToastUtil.showToast(getActivity(), "确认成功");
                } else {
                    ToastUtil.showToast(getActivity(), bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    /**
     * 获得订单
     */
    private synchronized void getOrderList(final boolean isLoadMore, Long createTime0) {
        // Cancels any pending auto tick so the timer cannot fire while this request is open; the
        // callback restarts it.
        stopAuto();
        // Sends 1 for load-more and 0 for refresh, with the cursor as a string; for example, a
        // last item with createTime 1234 sends "1234".
        OrderActions.getZBGrabList(isLoadMore?1:0, ""+createTime0, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.println("已抢订单"+responseInfo.result.toString());
                DemandBean bean=new Gson().fromJson(responseInfo.result,DemandBean.class);
                if(1==bean.getStatus()){
                    // A refresh replaces the list, while load-more appends below the current rows.
                    if(!isLoadMore) {//刷新
                        if (dataBeanList != null && dataBeanList.size() > 0) {
                            dataBeanList.clear();
                        }
                    }
                    if(bean.getData()!=null&&bean.getData().size()>0) {
                        dataBeanList.addAll(bean.getData());
                    }else{
                        // An empty result only toasts "no more" on load-more; an empty refresh
                        // just leaves the list cleared.
                        if(isLoadMore){
                            ToastUtil.showToast(getActivity(),getResources().getString(R.string.no_more));
                        }
                    }
                    juli();
                    playRefundAndSureBySys();
                    ingOrderListAdapter.notifyDataSetChanged();
                }
                // Runs whatever the result status is, so the pull indicator is always released.
                finishRefresh();
                if(SharePreferenceMethodUtils.getOrderAutoRefresh().equals("1")) {
                    startAuto();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                finishRefresh();
                if(SharePreferenceMethodUtils.getOrderAutoRefresh().equals("1")) {
                    startAuto();
                }
            }
        });
    }

    /**
     * Uses the last item's createTime as the paging cursor, or 0 when the list is empty.
     */
    private void loadMore(PullToRefreshBase<ListView> refreshView){
        Long createTime = 0L;
        if(dataBeanList.size()>0){
            createTime=dataBeanList.get(dataBeanList.size()-1).getCreateTime();
        }
        getOrderList(true, createTime);
    }

    /**
     * 计算距离送达点的距离
     */
    private void juli(){
        // Measures from the shop to each order's delivery point and stores the value on the bean,
        // where the adapter can show it.
        if(dataBeanList!=null&&dataBeanList.size()>0) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                double shopLat = dataBeanList.get(i).getShopLat();
                double shopLng = dataBeanList.get(i).getShopLng();
                // For orderType 3 with no shop latitude (zero or below), the stored user position
                // becomes the start point instead.
                if(dataBeanList.get(i).getOrderType()==3){
                    if(shopLat<=0){
                        shopLat=Double.parseDouble(SharePreferenceMethodUtils.getUserLat());
                        shopLng=Double.parseDouble(SharePreferenceMethodUtils.getUserLng());
                    }
                }

                double lat = dataBeanList.get(i).getLat();
                double lng = dataBeanList.get(i).getLng();

                NaviLatLng sNaviLatLng=new NaviLatLng(shopLat,shopLng);
                NaviLatLng eNaviLatLng=new NaviLatLng(lat,lng);
                double length = DistributionUtils.getDistance(sNaviLatLng,eNaviLatLng);
                // The raw distance passes through DoubleUtil.changeDouble1 before being stored.
                length=DoubleUtil.changeDouble1(length);
                dataBeanList.get(i).setLength(length);

            }
            ingOrderListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Pull-down always restarts from the first page with cursor 0.
     */
    private void refresh(PullToRefreshBase<ListView> refreshView) {
        getOrderList(false,0l);

    }

    @Override
    public void onResume() {
        // Only defers to the base class; the auto-refresh timer is not paused here.
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 完成刷新
     */
    private void finishRefresh(){
        // Ends the pull animation 100 ms later on the list's own message queue.
        lv_order.postDelayed(new Runnable() {
            @Override
            public void run() {
                lv_order.onRefreshComplete();
            }
        }, 100);
    }

    /**
     * 刷新列表
     */
    private void refreshList(){
        getOrderList(false,0l);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting destroyed before stopAuto means a request still in flight cannot restart the
        // timer once its callback arrives.
        destroyed=true;
        stopAuto();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(CommonEvent event) {
        // GRAB_SUCCESS reloads page one, ORDER_AUTO_REFRESH re-reads the setting to start or stop
        // the timer, and key 8 stops it.
        switch (event.getKey()) {
            case CommonEventKey.GRAB_SUCCESS:
                refreshList();
                break;
            case CommonEventKey.ORDER_AUTO_REFRESH:
                if(SharePreferenceMethodUtils.getOrderAutoRefresh().equals("1")) {
                    startAuto();
                }else{
                    stopAuto();
                }
                break;
            case 8:
                stopAuto();
                break;
        }
    }

    /**
     * 跑腿订单刷新
     */
    private synchronized void getOrderList() {
        // Timer-driven reload: without an access token it returns before rescheduling, so the
        // timer stays off until startAuto is called again.
        stopAuto();
        if(TextUtils.isEmpty(SharePreferenceMethodUtils.getShareAccessToken())){
            return;
        }
        // Always asks for the first page with cursor "-1" and replaces the whole list, which drops
        // any pages loaded with pull-up.
        OrderActions.getZBGrabList(0, "-1", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    System.out.println("已抢最新订单:" + responseInfo.result);
                    DemandBean bean = new Gson().fromJson(responseInfo.result, DemandBean.class);
                    if (1 == bean.getStatus()) {
                        dataBeanList.clear();
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            // Records the first returned item's createTime, which startAuto
                            // prints.
                            createTime = bean.getData().get(0).getCreateTime();
                            dataBeanList.addAll(0, bean.getData());
                        }
                        // Unlike the other loader, this path plays no refund sound and does not
                        // call finishRefresh on success.
                        juli();
                        ingOrderListAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(getActivity(), bean.getError());
                    }
                    if (SharePreferenceMethodUtils.getOrderAutoRefresh().equals("1")) {
                        startAuto();
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                finishRefresh();
                if(SharePreferenceMethodUtils.getOrderAutoRefresh().equals("1")) {
                    startAuto();
                }
            }
        });
    }

    /**
     * 系统播报退款
     */
    private void playRefundAndSureBySys(){
        // Once one item has isRefundApply equal to 1, isRefuned stays true, so the sound plays for
        // that item and for every non-null item after it; for example, flags 0, 1, 0 give two
        // plays.
        if(ValidateUtil.isAbsList(dataBeanList)) {
            boolean isRefuned=false;
            for (int i = 0; i < dataBeanList.size(); i++) {
                DemandBean.DataBean bean=dataBeanList.get(i);
                // Null entries are skipped and trigger no sound.
                if(bean==null){
                    continue;
                }
                if(!isRefuned){
                    if(bean.getIsRefundApply()!=null&&bean.getIsRefundApply()==1){
                        isRefuned=true;
                    }
                }
                if(isRefuned){
                    sysCommonV2.playRefundSound();
                }
            }
        }
    }

    private void startAuto(){
        System.out.println("开始刷新"+createTime);
        // After onDestroy no new tick is posted.
        if(destroyed){
            return;
        }
        // Removing the callback before posting keeps at most one pending tick, so repeated calls
        // push the next reload back rather than stacking them.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable,refreshTimeSpace);
    }

    /**
     * Cancels only the pending tick; a request already sent still completes and may call
     * startAuto.
     */
    public void stopAuto(){
        System.out.println("关闭刷新");
        handler.removeCallbacks(runnable);
    }
}
