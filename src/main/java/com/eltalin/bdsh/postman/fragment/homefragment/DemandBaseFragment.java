/*
 * Shows a pull-to-refresh list of demand orders, backed by one static list shared with the
 * adapter. The list is refreshed by hand, by pull gestures and by a 10-second polling timer. After
 * each load, `juli` stores a distance on each order and notes whether any order has status 13. An
 * 8-second alarm timer reads that flag and the list size to pick which notification sound to play.
 * Grab and confirm actions post `GRAB_SUCCESS` over EventBus, which this fragment receives to
 * reload the first page. Subclasses fill in `setView`, `setChangeaccept` and `setChangeRefuse`.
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
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;
import com.common.sys.sysCommon;
import com.common.sys.sysCommonV2;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.application.MyApplication;
import com.eltalin.bdsh.base.BaseFragment;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.adapter.DemandAdapter;
import com.eltalin.bdsh.postman.bean.CommonRequestResultBean;
import com.eltalin.bdsh.postman.bean.DemandBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.DistributionUtils;
import com.eltalin.bdsh.utils.DoubleUtil;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.postman.activity.OrderDetailActivityV2;
import com.eltalin.postman.common.JumpActivityUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DemandBaseFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Static, so every instance and the static polling path read and write the same orders, and
     * the adapter is built directly on this list. It must be changed only on the main thread,
     * followed by `notifyDataSetChanged`.
     */
    public static List<DemandBean.DataBean> dataBeanList = new ArrayList<>();
    public static PullToRefreshListView listview;
    private View view;
    private static DemandAdapter demandAdapter;
    private static SharePreferenceUtils sharePreferenceUtils;
    /**
     * When false, the alarm timer keeps running but plays nothing. It is loaded from preferences
     * in `startAlarm` and changed by `NEW_ORDER_ALARM` events.
     */
    private boolean keepAlarm = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `initView` must run before `initData`, because `initData` binds the adapter and
        // listeners to the `listview` that `initView` looks up.
        view = inflater.inflate(R.layout.home_fragment_demand, container, false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
        getNewsOrder(false,0L);
        startAlarm();
        return view;
    }

    /**
     * Loads one page of orders. Page flag 0 with `createTime` 0 replaces the list, and flag 1 with
     * the last item's `createTime` appends to it. Nothing is sent when no access token is stored,
     * and in that case the pending poll is not cancelled.
     */
    protected synchronized void getNewsOrder(boolean isLoadMore, Long createTime) {
        if (sharePreferenceUtils == null) {
            sharePreferenceUtils =
                    new SharePreferenceUtils(MyApplication.getInstance().getApplicationContext());
        }

        if (!TextUtils.isEmpty(SharePreferenceMethodUtils.getShareAccessToken())) {
            // Cancels the pending poll so it cannot overwrite the list while this request is in
            // flight. Both callbacks re-arm it through `startAuto`, so polling resumes 10 s after
            // this request ends.
            stopAuto();
            OrderActions.getDemandList(isLoadMore?1:0,  createTime + "", new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    sysCommon.print("需求大厅手动" + responseInfo.result.toString());
                    DemandBean demandBean =
                            new Gson().fromJson(responseInfo.result, DemandBean.class);
                    if (1 == demandBean.getStatus()) {
                        // Only a first-page load clears the list. A load-more keeps the existing
                        // rows and appends below them.
                        if (!isLoadMore&&dataBeanList!=null && dataBeanList.size()>0 ){
                            dataBeanList.clear();
                        }
                        if (demandBean.getData() != null && demandBean.getData().size() > 0) {
                            dataBeanList.addAll(demandBean.getData());
                        }else {
                            // An empty first-page result just leaves the list cleared and shows
                            // the empty view. Only an empty load-more tells the user there is
                            // nothing more.
                            if (isLoadMore){
                                ToastUtil.showToast(getActivity(),"没有更多");
                            }
                        }
                        juli();
                        demandAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(getActivity(), demandBean.getError());
                    }
                    // The refresh indicator is closed whether or not the status was 1.
                    finishRefresh();
                    startAuto();
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    finishRefresh();
                    startAuto();
                }
            });
        }
    }

    private void initData() {
        if (sharePreferenceUtils == null) {
            sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        }
        // The click callback picks one action. For example, with `text` "x" and `accept` false,
        // only `setChangeRefuse` runs; with empty `text` and status 13 it calls `sureOrder`; with
        // status 2 or 5 it calls `grabOrder`; any other status does nothing.
        demandAdapter =
                new DemandAdapter(
                        getActivity(), dataBeanList,
                        new DemandAdapter.GrabOnClick() {
                            @Override
                            public void onClick(String orderNo, int position, int status,String text,boolean accept) {
                                if (!TextUtils.isEmpty(text)){
                                    if (accept){
                                        setChangeaccept(orderNo);
                                    }else{
                                        setChangeRefuse(orderNo);
                                    }
                                    return;
                                }
                                if (status==13){
                                    sureOrder(orderNo);
                                    return;
                                }
                                if (status==5||status==2){
                                    grabOrder(orderNo);
                                }
                            }
                        });
        listview.setAdapter(demandAdapter);
        // `BOTH` turns on pull-down, which maps to `refresh`, and pull-up, which maps to
        // `loadMore`.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.onRefreshComplete();
        listview.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        refresh(refreshView);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        loadMore(refreshView);
                    }
                });
        listview.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The click position is off by one from the list index, so position 1 maps
                        // to `dataBeanList.get(0)`.
                        String orderNo = dataBeanList.get(position - 1).getOrderNo();
                        if (TextUtils.isEmpty(orderNo)) {
                            return;
                        }
                        JumpActivityUtils.gotoOrderDetail(
                                getActivity(), orderNo, OrderDetailActivityV2.EXTRA_CODE_VALUE.ROB_ORDER);
                    }
                });
    }

    /**
     * Called by EventBus on the main thread once `onCreateView` has registered this fragment.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            // Key 8 stops both timers. Polling resumes only after a later `getNewsOrder` call runs
            // `startAuto`, and the alarm resumes only after `startAlarm`.
            case 8:
                stopAuto();
                stopAlarm();
                break;
            case CommonEventKey.GRAB_SUCCESS:
                getNewsOrder(false,0L);
                break;
            case CommonEventKey.NEW_ORDER_ALARM:
                String status = event.getValue();
                // Only the exact value "0" (case-insensitive) mutes the alarm. A null, empty or
                // any other value turns it back on.
                if (!TextUtils.isEmpty(status) && "0".equalsIgnoreCase(status)) {
                    keepAlarm = false;
                } else {
                    keepAlarm = true;
                }
                break;
        }
    }

    /**
     * Set by `juli` when any listed order has status 13. It is read by `keepAlarm` to choose the
     * system sound.
     */
    private static boolean isHaveSystemOrder = false;

    /**
     * Recomputes the status-13 flag and each order's stored distance from the start point to the
     * order's own coordinates. Entries that are null or have a null order type are skipped
     * completely: they get no distance and do not count toward the flag.
     */
    private static void juli() {
        // The flag is reset first, so it reflects only the list as it is now. After an empty list
        // it stays false.
        isHaveSystemOrder = false;
        if (dataBeanList != null && dataBeanList.size() > 0) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                if (dataBeanList.get(i) != null && dataBeanList.get(i).getOrderType() != null) {
                    if (dataBeanList.get(i).getOrderStatus()==13){
                        //系统订单
                        isHaveSystemOrder = true;
                    }
                    double sLat = dataBeanList.get(i).getShopLat();
                    double sLng = dataBeanList.get(i).getShopLng();
                    // Only order types 3 and 8 fall back to the user's stored position when the
                    // shop latitude is 0 or negative. Other types use the shop coordinates as they
                    // are. `parseDouble` throws if the stored value is null or not numeric.
                    if (dataBeanList.get(i).getOrderType() == 3 || dataBeanList.get(i).getOrderType() == 8) {
                        if (sLat <= 0) {
                            //店铺坐标缺失时默认用当前位置，防止算不出距离
                            sLat = Double.parseDouble(SharePreferenceMethodUtils.getUserLat());
                            sLng = Double.parseDouble(SharePreferenceMethodUtils.getUserLng());
                        }
                    }
                    double lat = dataBeanList.get(i).getLat();
                    double lng = dataBeanList.get(i).getLng();
                    NaviLatLng startLatLng = new NaviLatLng(sLat, sLng);
                    NaviLatLng endLatLng = new NaviLatLng(lat, lng);
                    double ju = DistributionUtils.getDistance(startLatLng, endLatLng);
                    // The raw distance passes through `DoubleUtil.changeDouble1` before
                    // `setLength` stores it on the bean.
                    double juli = DoubleUtil.changeDouble1(ju);
                    dataBeanList.get(i).setLength(juli);
                }
            }
            demandAdapter.notifyDataSetChanged();
        }
    }


    /**
     * An empty order number sends nothing. On status 1, the `GRAB_SUCCESS` post comes back to
     * `onEventMainThread`, which reloads the first page.
     */
    private void grabOrder(String orderNo) {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        OrderActions.grabOrder(orderNo,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        CommonRequestResultBean commonRequestResultBean =
                                new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                        if (1 == commonRequestResultBean.getStatus()) {
                            ToastUtil.showToast(getActivity(), "抢单成功");
                            EventBus.getDefault().post(new CommonEvent(CommonEventKey.GRAB_SUCCESS));
                        } else {
                            ToastUtil.showToast(getActivity(), commonRequestResultBean.getError());
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        ToastUtil.showToast(getActivity(), "网络连接失败，请稍后再试！");
                    }
                });
    }

    /**
     * Used for status-13 orders. It has the same flow as `grabOrder` but calls
     * `OrderActions.sureOrder`, and it also posts `GRAB_SUCCESS` so the list reloads.
     */
    private void sureOrder(String orderNo) {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        OrderActions.sureOrder(orderNo,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        CommonRequestResultBean commonRequestResultBean =
                                new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                        if (1 == commonRequestResultBean.getStatus()) {
                            ToastUtil.showToast(getActivity(), "接单成功");
                            EventBus.getDefault().post(new CommonEvent(CommonEventKey.GRAB_SUCCESS));
                        } else {
                            ToastUtil.showToast(getActivity(), commonRequestResultBean.getError());
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        ToastUtil.showToast(getActivity(), "网络连接失败，请稍后再试！");
                    }
                });
    }

    protected TextView tv_main_title;
    protected TextView tv_main_right;
    protected TextView tv_main_left;

    private void initView() {
        listview = view.findViewById(R.id.lv_order);
        tv_main_title = view.findViewById(R.id.tv_main_title);
        tv_main_right = view.findViewById(R.id.tv_main_right);
        tv_main_left = view.findViewById(R.id.tv_main_left);
        tv_main_title.setText(R.string.order_hall);
        // The empty view is inflated with no parent; `setEmptyView` on the list attaches it.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.pulltorefreshview_common_empty, null);//填充数据为空时的布局
        listview.setEmptyView(emptyView);
        // Called last, so subclass overrides of `setView` can rely on the title and side views
        // already being bound.
        setView();
    }

    protected void setView() {
    }

    /**
     * Hook for the accept choice of rows whose `text` is not empty. It does nothing here.
     */
    protected void setChangeaccept(String orderNo) {
    }

    protected void setChangeRefuse(String orderNo) {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Uses the last row's `createTime` as the cursor, or 0 when the list is empty. For example, if
     * the last of 20 rows has `createTime` T, the request sends page flag 1 and T.
     */
    public void loadMore(PullToRefreshBase<ListView> refreshView) {
        Long createTime = 0L;
        if (dataBeanList.size() > 0) {
            createTime = dataBeanList.get(dataBeanList.size() - 1).getCreateTime();
        }
        getNewsOrder(true, createTime);
    }

    public void refresh(PullToRefreshBase<ListView> refreshView) {
        getNewsOrder(false,0L);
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
     * The 100 ms delay lets the refresh indicator finish after the list update instead of in the
     * same frame.
     */
    private static void finishRefresh() {
        try {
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

    private static Long createTime = 0L;

    /**
     * This static variant, used by the polling timer and `autoRefresh`, always sends page flag 0
     * with `createTime` "0". It replaces the whole list, so rows added by load-more are dropped on
     * the next poll.
     */
    public synchronized static void getNewsOrder(boolean isLoadMore) {
        if (sharePreferenceUtils == null) {
            sharePreferenceUtils =
                    new SharePreferenceUtils(MyApplication.getInstance().getApplicationContext());
        }
        if (!TextUtils.isEmpty(SharePreferenceMethodUtils.getShareAccessToken())) {
            if (isLoadMore) {
                createTime = 0L;
            } else {
                createTime = 0L;
            }
            OrderActions.getDemandList(0,  createTime + "", new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        String result = responseInfo.result;
                        sysCommon.print("需求大厅:" + result);
                        DemandBean demandBean = new Gson().fromJson(result, DemandBean.class);
                        if (1 == demandBean.getStatus()) {
                            // Clearing happens whenever the status is 1, so an empty response
                            // empties the list. Inserting at index 0 of the now-empty list puts
                            // rows in server order.
                            dataBeanList.clear();
                            if (demandBean.getData() != null && demandBean.getData().size() > 0) {
                                if (dataBeanList.size() > 0 && dataBeanList != null) {
                                    dataBeanList.clear();
                                }
                                createTime = demandBean.getData().get(0).getCreateTime();
                                dataBeanList.addAll(0, demandBean.getData());
                            }
                            juli();
                            demandAdapter.notifyDataSetChanged();
                        } else {
                            // With no fragment instance at hand, the toast uses the application
                            // context.
                            ToastUtil.showToast(
                                    MyApplication.getInstance().getApplicationContext(),
                                    demandBean.getError());
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // Only a failed poll closes the refresh indicator here. A successful poll
                    // leaves it alone.
                    finishRefresh();
                }
            });
        }
    }

    /**
     * Both are static, so all instances share one polling timer and its 10 000 ms interval.
     */
    private static Handler handler = new Handler();
    private static long refreshTimeSpace = 10 * 1000L;

    private static Runnable runnable =
            new Runnable() {
                @Override
                public void run() {
                    try {
                        // handler自带方法实现定时器
                        getNewsOrder(false);
                        // The runnable reschedules itself. Once started, polling repeats every 10
                        // s until `removeCallbacks` cancels it, and the `try` keeps a failure from
                        // ending the cycle.
                        handler.postDelayed(this, refreshTimeSpace);
                    } catch (Exception e) {
                    }
                }
            };

    private void startAuto() {
        // Removing first ensures at most one pending tick, so repeated `startAuto` calls never
        // stack up parallel polls.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, refreshTimeSpace);
    }

    private void stopAuto() {
        sysCommon.print("关闭刷新");
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroy() {
        // Both timers are stopped, so no queued tick runs after the fragment is gone.
        super.onDestroy();
        stopAuto();
        stopAlarm();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Public static entry point that reloads the first page through the static path.
     */
    public static void autoRefresh() {
        getNewsOrder(false);
    }

    /**
     * Plays a sound only when alarms are on and the list has at least one row. The system sound is
     * chosen if the last `juli` run found a status-13 order.
     */
    private void keepAlarm() {
        if (!keepAlarm) return;
        if (dataBeanList != null && dataBeanList.size() > 0) {
            if (isHaveSystemOrder) {
                sysCommonV2.playSystemSound();
            } else {
                sysCommonV2.playSound();
            }
        }
    }

    /**
     * Per-instance alarm timer, separate from the static polling handler. `stopAlarm` cancels only
     * this one.
     */
    Handler handlerAlarm = new Handler();
    Runnable runnableAlarm =
            new Runnable() {
                @Override
                public void run() {
                    try {
                        // handler自带方法实现定时器
                        keepAlarm();
                        // Reschedules every 8 s, so the sound repeats for as long as the list
                        // stays non-empty and alarms are on.
                        handlerAlarm.postDelayed(this, 8 * 1000);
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
            // The preference is re-read on each start, so it takes over from any earlier
            // `NEW_ORDER_ALARM` setting. The first tick comes 1 s later.
            keepAlarm = SharePreferenceMethodUtils.getNewOrderAlarm();
            handlerAlarm.removeCallbacks(runnableAlarm);
            handlerAlarm.postDelayed(runnableAlarm, 1 * 1000);
        } catch (Exception e) {
        }
    }

    private void stopAlarm() {
        handlerAlarm.removeCallbacks(runnableAlarm);
    }
}
