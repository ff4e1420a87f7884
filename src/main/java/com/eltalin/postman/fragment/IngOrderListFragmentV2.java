/*
 * Shows the courier's delivery orders, either grabbed ("1") or still to grab ("0") depending on
 * the `posting` argument, in a pull-to-refresh list, and lets each row trigger server actions such
 * as arriving at the shop, changing status, finishing or sending the order back. onCreateView runs
 * initView, then initData (which builds the adapter and listeners), then the first getOrderList
 * call. Every action that succeeds reloads the first page through getOrderList, and every
 * successful load runs playRefundAndSureBySys to play alert sounds. getOrderList stops the
 * auto-refresh timer before each request and restarts it afterwards when the auto-refresh
 * preference is "1", so one Handler timer reloads the list every five seconds. dataBeanList is the
 * single list shared by the adapter, the click handlers, the distance worker and the sound
 * scanner.
 */
package com.eltalin.postman.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.sys.SysMetaDataUtils;
import com.common.sys.sysCommon;
import com.common.sys.sysCommonV2;
import com.common.utils.JYMathDoubleUtils;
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
import com.eltalin.postman.activity.OrderDetailActivityV2;
import com.eltalin.postman.adapter.IngOrderListAdapter;
import com.eltalin.postman.adapter.ShopPaotuiIngOrderListAdapter;
import com.eltalin.postman.common.JumpActivityUtils;
import com.eltalin.postman.factory.DialogFactory;
import com.eltalin.postman.utils.ActivityUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

//配送中的订单列表
public class IngOrderListFragmentV2 extends BaseFragment implements View.OnClickListener {
    /**
     * Visible only when SysMetaDataUtils reports system version 3; see initView.
     */
    protected TextView tv_code;
    private View view;
    protected PullToRefreshListView lv_order;

    /**
     * The adapter holds this same list instance, so loads change it in place with clear and addAll
     * rather than replacing it. Rows handed to click callbacks are indexed into this list.
     */
    protected List<DemandBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * These three distance-search objects are created lazily by juliRunnable and reused on later
     * runs.
     */
    private DistanceSearch.DistanceQuery distanceQuery;
    private DistanceSearch distanceSearch;
    private List<LatLonPoint> latLonPoints;

    /**
     * Set by the parameterless getOrderList to the newest order's create time. It is separate from
     * the createTime parameter of the paging overload and is only printed by startAuto.
     */
    private Long createTime = 0L;
    /**
     * 5 * 1 * 1000 = 5000 ms between automatic reloads.
     */
    private long refreshTimeSpace = 5 * 1 * 1000;
    /**
     * Runs the auto-refresh runnable. startAuto removes any pending post before it posts again, so
     * at most one reload is waiting at a time.
     */
    private Handler handler = new Handler();
    /**
     * setUserVisibleHint can be called before onCreateView; this flag stops it from loading while
     * lv_order and the adapter do not exist yet.
     */
    private boolean isAlreadyInitView;
    /**
     * Checked in load callbacks so that a response arriving after onDestroy does not restart the
     * timer.
     */
    private boolean isDestroyed;

    /**
     * Overridden by the fragment argument in onCreate. It is sent to the server as the list type,
     * and it chooses the detail-page mode and the grouped-order rule in the click handlers.
     */
    private String posting = "1";//0：待抢单，1：已抢单
    /**
     * Read once in initView. A value of 1 makes tryFinishOrder show the driver confirmation text.
     */
    private int useLineCarStyle = 0;//是否使用顺路单，0正常 1走顺路单
    /**
     * These confirmation texts are loaded from string resources in initView and chosen in
     * tryFinishOrder.
     */
    private String order_confirm = "";
    private String cash_order_confirm = "";
    private String driver_confirm = "";
    /**
     * Assigned from the tapped row by the regular adapter's click handler just before
     * tryFinishOrder. The value "arrive" selects the cash confirmation text; other finish paths
     * use whatever value was last assigned.
     */
    private String payType = "";//支付方式
    /**
     * Kept so that callPhoneClick can dismiss the previous call dialog before opening a new one.
     */
    private Dialog callPhoenDialog;
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * When true, any refund row sets the refund sound flag without touching the per-order counters
     * in refundOrderMap.
     */
    private boolean refundSoundAll = false;

    private String postmanNewOrderSort = "0";
    /**
     * Maps an order number to how many refund alerts it has triggered. Order A first seen gets 1,
     * then 2, then 3; on the step to 3 it is saved to the database, and from then on 3 > 2 stops
     * its alerts. That gives three alerts per order. initData seeds saved orders with 3 so they
     * stay silent after a restart.
     */
    private ConcurrentHashMap<String, Integer> refundOrderMap = new ConcurrentHashMap<>();

    /**
     * Argument key under which the caller passes the posting type.
     */
    public static class EXTRA_CODE {
        //订单类型
        public static String S_POSTING = "posting";
    }

    public static class EXTRA_CODE_VALUE {
        //要抢单
        public static String PICKED_UP = "0";
        //已抢单
        public static String IN_DELIVERY = "1";
    }

    /**
     * The argument, when a Bundle is present, replaces the default posting value of "1".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset here because the same instance can be created again after an earlier onDestroy set
        // the flag.
        isDestroyed = false;
        if (getArguments() != null) {
            posting = getArguments().getString(EXTRA_CODE.S_POSTING);
        }
    }

    /**
     * The order of steps matters. initView finds lv_order, initData needs lv_order to attach the
     * adapter, and getOrderList's callback calls notifyDataSetChanged on that adapter.
     * isAlreadyInitView is set last, so visibility reloads only start once everything exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ing_order_list, container, false);
        // The isRegistered check keeps the same subscriber from being registered twice when the
        // view is recreated but the fragment instance is kept.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
        getOrderList(false, 0L);
        isAlreadyInitView = true;
        return view;
    }

    /**
     * Binds the views, decides whether tv_code is shown, and caches the line-car preference and
     * the finish-confirmation strings.
     */
    private void initView() {
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        lv_order = (PullToRefreshListView) view.findViewById(R.id.lv_order);
        tv_code = (TextView) view.findViewById(R.id.tv_code);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.pulltorefreshview_common_empty, null);
        lv_order.setEmptyView(emptyView);
        // tv_code is visible only when 3 minus the system version is 0. For example, version 3
        // gives 0 and shows it, while version 2 gives 1 and hides it.
        Integer total = 3;
        Integer sy = SysMetaDataUtils.getSysVersion(getActivity());
        Integer valueOf = Integer.valueOf(total.intValue() - sy.intValue());
        if (valueOf == 0) {
            tv_code.setVisibility(View.VISIBLE);
        } else {
            tv_code.setVisibility(View.GONE);
        }

        // Read only at view creation, so a later change to the preference is not seen until the
        // view is rebuilt.
        useLineCarStyle = SharePreferenceMethodUtils.getUseLineCarStyle();
        order_confirm = getActivity().getString(R.string.order_confirm_finish);
        driver_confirm = getActivity().getString(R.string.driver_confirm_finish);
        cash_order_confirm = getActivity().getString(R.string.cash_order_confirm_finish);
    }

    /**
     * When a pager makes this page visible, the first page is reloaded. Before the view exists the
     * call is skipped.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isAlreadyInitView) {
            getOrderList(false, 0L);
        }
    }

    /**
     * One of two adapter types chosen in setAdapter. It is typed as BaseAdapter so that loaders
     * only need notifyDataSetChanged.
     */
    protected BaseAdapter ingOrderListAdapter;

    /**
     * Called once from initData. The "has shop paotui" preference value "1" selects
     * ShopPaotuiIngOrderListAdapter; any other value, including null, selects IngOrderListAdapter.
     * Both adapters wrap dataBeanList.
     */
    protected void setAdapter() {
        String hasShopPaotui = SharePreferenceMethodUtils.getHasShopPaotui();
        if (ValidateUtil.isNotNull(hasShopPaotui) && hasShopPaotui.equals("1")) {
            //商家帮我送
            ingOrderListAdapter = new ShopPaotuiIngOrderListAdapter(getActivity(), dataBeanList, new ShopPaotuiIngOrderListAdapter.GrabOnClick() {

                // Status 8 or 56 means an arrive-at-shop action, checked against the shop position
                // (state 0). Status 21 or 58 calls setStatus with no distance check. Anything else
                // is a finish action checked against the customer position (state 1). When the
                // courier is 300 m or more away, a warning dialog still lets them go ahead.
                @Override
                public void onClick(String orderNo, int pos) {
                    if (dataBeanList.get(pos).getOrderStatus() == 8 || 56 == dataBeanList.get(pos).getOrderStatus()) {
                        boolean bh = checkPosition(dataBeanList.get(pos), 0);
                        if (bh) {
                            arrivalShop(orderNo);
                        } else {
                            showDialogTripPosition(orderNo,0);
                        }
                    } else if (dataBeanList.get(pos).getOrderStatus() == 21 || 58 == dataBeanList.get(pos).getOrderStatus()) {
                        setStatus(orderNo);
                    } else {
                        boolean bh = checkPosition(dataBeanList.get(pos), 1);
                        if (bh) {
                            tryFinishOrder(orderNo);
                        } else {
                            showDialogTripPosition(orderNo,1);
                        }
                    }
                }

                // Same routing as the two-argument click, except that the finish step uses state
                // 2. That code is passed on to showDialogTripPosition, so confirming the dialog
                // runs finishOrder2 instead of tryFinishOrder.
                @Override
                public void onClick(String orderNo, int pos, int state) {
                    if (dataBeanList.get(pos).getOrderStatus() == 8 || 56 == dataBeanList.get(pos).getOrderStatus()) {
                        boolean bh = checkPosition(dataBeanList.get(pos), 0);
                        if (bh) {
                            arrivalShop(orderNo);
                        } else {
                            showDialogTripPosition(orderNo,0);
                        }
                    } else if (dataBeanList.get(pos).getOrderStatus() == 21 || 58 == dataBeanList.get(pos).getOrderStatus()) {
                        setStatus(orderNo);
                    } else {
                        boolean bh = checkPosition(dataBeanList.get(pos), 2);
                        if (bh) {
                            finishOrder2(orderNo);
                        } else {
                            showDialogTripPosition(orderNo,2);
                        }
                    }
                }

                @Override
                public void orderBackonClick(String orderNo, int pos) {
                    orderBack(orderNo);
                }

                //打电话
                @Override
                public void callPhoneClick(final String shopPhone, final String userPhone) {
                    if (callPhoenDialog != null) {
                        callPhoenDialog.dismiss();
                    }
                    callPhoenDialog = DialogFactory.createCallPhoenDialog(getContext(), new DialogFactory.CallPhoneListener() {
                        @Override
                        public void onCallShop(android.content.DialogInterface dialog) {
                            // ACTION_DIAL opens the dialer with the number filled in and does not
                            // place the call itself.
                            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + shopPhone));
                            startActivity(intent);
                            dialog.dismiss();
                        }

                        @Override
                        public void onCallUser(android.content.DialogInterface dialog) {
                            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + userPhone));
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    callPhoenDialog.show();
                }
            });

            ((ShopPaotuiIngOrderListAdapter) ingOrderListAdapter).setType(posting);
        } else {
            ingOrderListAdapter = new IngOrderListAdapter(getActivity(), dataBeanList, new IngOrderListAdapter.GrabOnClick() {

                // Checks run in this order: a grouped order (groupState 1) while posting is "0"
                // opens the detail page; status 8 or 56, or 23 with no shop-arrival time, calls
                // arrivalShop; 77, 21 or 58, or 23 with an arrival time, calls setStatus; anything
                // else finishes the order. Status 23 is split by getPostmanArrShopTime, 0 versus
                // greater than 0.
                @Override
                public void onClick(String orderNo, int pos) {
                    //并单，都去详情页操作
                    if (dataBeanList.get(pos).getGroupState() != null && dataBeanList.get(pos).getGroupState() == 1 && posting.equals(EXTRA_CODE_VALUE.PICKED_UP)) {
                        JumpActivityUtils.gotoOrderDetail(getActivity(), orderNo, null);
                    } else if (dataBeanList.get(pos).getOrderStatus() == 8 || (23 == dataBeanList.get(pos).getOrderStatus() && dataBeanList.get(pos).getPostmanArrShopTime() == 0) || 56 == dataBeanList.get(pos).getOrderStatus()) {
                        //未取餐
                        arrivalShop(orderNo);
                    } else if (dataBeanList.get(pos).getOrderStatus() == 77) {
                        setStatus(orderNo);
                    } else if (dataBeanList.get(pos).getOrderStatus() == 21 || (23 == dataBeanList.get(pos).getOrderStatus() && dataBeanList.get(pos).getPostmanArrShopTime() > 0) || 58 == dataBeanList.get(pos).getOrderStatus()) {
                        setStatus(orderNo);
                    } else {
                        // The distance gate applies only when the arrivals preference is "1". The
                        // limit d is the stored preference divided by 1000, so "300" gives 0.3. An
                        // empty or unparseable value keeps the default 0.5. apart is compared to d
                        // directly.
                        if (("1").equals(SharePreferenceMethodUtils.getPostmanArrivals())) {
                            Double nowLat = Double.parseDouble(SharePreferenceMethodUtils.getUserLat());
                            Double nowLng = Double.parseDouble(SharePreferenceMethodUtils.getUserLng());
                            double apart = DoubleUtil.changeDouble1(DistributionUtils.getDistance(new NaviLatLng(nowLat, nowLng), new NaviLatLng(dataBeanList.get(pos).getLat(), dataBeanList.get(pos).getLng())));
                            String postmanArrivalsDistance = SharePreferenceMethodUtils.getPostmanArrivalsDistance();
                            double d = 0.5;
                            if (ValidateUtil.isNotNull(postmanArrivalsDistance)) {
                                try {
                                    d = Double.valueOf(postmanArrivalsDistance) / 1000;// 默认0.5 千米
                                } catch (Exception e) {
                                }
                            }
                            // Here being out of range blocks the finish with a toast and offers no
                            // way to continue, unlike the dialog in the shop-paotui path.
                            if (apart > d) {
                                ToastUtil.showToast(getActivity(), getResources().getString(R.string.User_location_not_reached));
                                return;
                            }
                        }
                        // Set before tryFinishOrder so its confirmation dialog can pick the cash
                        // text for "arrive" orders.
                        payType = dataBeanList.get(pos).getPayType();
                        tryFinishOrder(orderNo);
                    }
                }

                // Unlike the two-argument click, the grouped-order check here ignores posting and
                // there is no distance gate. The final step calls finishOrder2.
                @Override
                public void onClick(String orderNo, int pos, int bizType) {

                    //并单，都去详情页操作
                    if (dataBeanList.get(pos).getGroupState() != null && dataBeanList.get(pos).getGroupState() == 1) {
                        JumpActivityUtils.gotoOrderDetail(getActivity(), orderNo, null);
                    } else if (dataBeanList.get(pos).getOrderStatus() == 8 || 56 == dataBeanList.get(pos).getOrderStatus()) {
                        //未取餐
                        arrivalShop(orderNo);
                    } else if (dataBeanList.get(pos).getOrderStatus() == 77) {
                        setStatus(orderNo);
                    } else if (dataBeanList.get(pos).getOrderStatus() == 21 || 58 == dataBeanList.get(pos).getOrderStatus()) {
                        setStatus(orderNo);
                    } else {
                        finishOrder2(orderNo);
                    }
                }

                //申请退回
                @Override
                public void orderBackonClick(String orderNo, int pos) {
                    orderBack(orderNo);
                }

            });
        }
        // The adapter stays attached for the fragment's lifetime; later loads only notify it.
        lv_order.setAdapter(ingOrderListAdapter);
    }


    /**
     * The pos argument is an action code, not a list position: 0 warns about shop distance and
     * runs arrivalShop on confirm; 1 runs tryFinishOrder; any other value runs finishOrder2. Both
     * dialog texts warn that the distance must be under 300 m. Cancel only dismisses.
     */
    private void showDialogTripPosition(String orderNo, int pos) {
        if (pos==0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("提示");
            builder.setMessage("到店距离需要＜300米，超出距离点击会被定义违规，请赶往商家操作，如已到店请刷新页面后操作，谢谢");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    arrivalShop(orderNo);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("提示");
            builder.setMessage("送达距离需要＜300米，超出距离点击会被定义违规，如已送达请刷新页面后操作，谢谢");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    if (pos==1) {
                        tryFinishOrder(orderNo);
                    } else {
                        finishOrder2(orderNo);
                    }
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Returns true when the straight-line distance from the courier to the target is under 300 m.
     * The courier position is read from the static nowLat and nowLng of ManagementFragmentV2.
     * State 0 targets the shop; any other state targets the customer. For example, 299.5 m gives
     * true and exactly 300 m gives false.
     */
    private boolean checkPosition(DemandBean.DataBean dataBean, int state) {
        LatLng latLng1;
        LatLng latLng = new LatLng(ManagementFragmentV2.nowLat, ManagementFragmentV2.nowLng);
        if (state == 0) {
             latLng1 = new LatLng(dataBean.getShopLat(), dataBean.getShopLng());
        } else {
             latLng1 = new LatLng(dataBean.getLat(), dataBean.getLng());
        }
        float apart = AMapUtils.calculateLineDistance(latLng1, latLng);
        return !(apart >= 300);
    }


    /**
     * 申请退回
     */
    protected void orderBack(String orderNo) {
        sysCommonV2.showProgressDialog(getActivity());
        OrderActions.orderBack(orderNo, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean result = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == result.getStatus()) {
                    ToastUtil.showToast(getActivity(), "退回成功！");
                    //更新列表
                    getOrderList(false, 0L);
                } else {
                    ToastUtil.showToast(getActivity(), result.getError());
                }

                sysCommonV2.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.Network_connection_error));
                sysCommonV2.hideProgressDialog();
            }
        });
    }

    /**
     * 到店
     */
    protected void arrivalShop(String orderNo) {
        sysCommonV2.showProgressDialog(getActivity());
        OrderActions.arrivalShop(orderNo, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.print(responseInfo.result.toString());
                CommonRequestResultBean result = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == result.getStatus()) {
                    getOrderList(false, 0L);
                } else {
                    ToastUtil.showToast(getActivity(), result.getError());
                }
                sysCommonV2.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.Network_connection_error));
                sysCommonV2.hideProgressDialog();
            }
        });
    }

    /**
     * 捡货、送达
     */
    private void setStatus(String orderNo) {
        sysCommonV2.showProgressDialog(getActivity());
        OrderActions.setOrderPull(orderNo, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.print(responseInfo.result.toString());
                CommonRequestResultBean result = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == result.getStatus()) {
                    getOrderList(false, 0L);
                } else {
                    ToastUtil.showToast(getActivity(), result.getError());
                }
                sysCommonV2.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.Network_connection_error));
                sysCommonV2.hideProgressDialog();
            }
        });
    }

    /**
     * Mode BOTH lets a pull down reload the first page and a pull up load the next page. The
     * refund cache is read from the database here so that counts survive restarts.
     */
    private void initData() {

        postmanNewOrderSort = SharePreferenceMethodUtils.getPostManNewOrderSort();
        setAdapter();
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
                // position - 1 accounts for the header row that the pull-to-refresh list places
                // before the adapter's items.
                if (dataBeanList != null && dataBeanList.get(position - 1) != null) {
                    String orderNo = dataBeanList.get(position - 1).getOrderNo();
                    if (TextUtils.isEmpty(orderNo)) {
                        return;
                    }
                    // posting "1" opens the detail page in the ING mode; any other value opens it
                    // in the PICK mode.
                    String gotoType=posting.equals("1")==true?OrderDetailActivityV2.EXTRA_CODE_VALUE.ING:OrderDetailActivityV2.EXTRA_CODE_VALUE.PICK;
                    JumpActivityUtils.gotoOrderDetail(getActivity(), orderNo,gotoType);
                }
            }
        });
        //缓存已经播放的退款订单
        List<RefundOrderListBean> refundOrderListBeans = SysDBUtils.getInstance().getRefundOrder();
        if (ValidateUtil.isAbsList(refundOrderListBeans)) {
            for (int i = 0; i < refundOrderListBeans.size(); i++) {
                RefundOrderListBean item = refundOrderListBeans.get(i);
                if (item == null) {
                    continue;
                }
                if (!ValidateUtil.isNull(item.getOrderNo())) {
                    // The value 3 is already past the limit of 2 that playRefundAndSureBySys
                    // checks, so refunds already saved never sound again.
                    refundOrderMap.put(item.getOrderNo(), 3);
                }
            }
        }
    }

    /**
     * 配送中限制都需要去送达
     */
    private void tryFinishOrder(final String orderNo) {
        if (TextUtils.isEmpty(orderNo)) return;
        int hasPostManFinishConfirm = SharePreferenceMethodUtils.getHasPostManFinishConfirm();//1是需要弹  0是不需要弹
        if (hasPostManFinishConfirm == 1 && !ActivityUtils.isDestroy(getActivity()) && getContext() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            String result;
            if (1 == useLineCarStyle) {
                result = driver_confirm;
            } else {
                result = order_confirm;
                String payType1 = payType;
                if ("arrive".equals(payType1)) {
                    result = cash_order_confirm;
                }
            }
            builder.setMessage(result)
                    .setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            doFinishOrder(orderNo);
                        }
                    })
                    .setNegativeButton(getResources().getString(com.hyphenate.easeui.R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            builder.show();
        } else {
            doFinishOrder(orderNo);
        }
    }

    /**
     * On status 1 it reloads the list, posts FINISH_ORDER on EventBus so that other subscribers
     * can react, and shows a success toast.
     */
    private void doFinishOrder(String orderNo) {
        sysCommonV2.showProgressDialog(getActivity());
        OrderActions.finishOrder(orderNo, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean result = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == result.getStatus()) {
                    refreshList();
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.FINISH_ORDER));
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.Identify_successful));
                } else {
                    ToastUtil.showToast(getActivity(), result.getError());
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
     * 完成配送
     */
    private void finishOrder2(final String orderNo) {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        OrderActions.finishOrderPoint(orderNo, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean result = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == result.getStatus()) {
                    refreshList();
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.FINISH_ORDER));
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.Identify_successful));
                } else {
                    ToastUtil.showToast(getActivity(), result.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * Paging works by cursor: a refresh sends 0 with createTime 0, and a load-more sends 1 with
     * the last row's create time. stopAuto runs first so the timer cannot fire during the request.
     * synchronized only covers sending the request, because the callbacks run later.
     */
    private synchronized void getOrderList(boolean isLoadMore, Long createTime) {
        stopAuto();
        OrderActions.getGrabListV2(isLoadMore ? 1 : 0, "" + createTime, posting, new RequestCallBack<String>() {


            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.println("已抢订单" + responseInfo.result.toString());
                if (posting.equals(EXTRA_CODE_VALUE.PICKED_UP)) {
                    LogUtils.eTag("已抢订单", responseInfo.result);
                }
                DemandBean result = new Gson().fromJson(responseInfo.result, DemandBean.class);
                if (1 == result.getStatus()) {
                    //刷新的时候清空数据
                    if (!isLoadMore && dataBeanList != null && dataBeanList.size() > 0 && createTime == 0) {
                        dataBeanList.clear();
                    }
                    if (result.getData() != null && result.getData().size() > 0) {
                        if (isLoadMore) {
                            dataBeanList.addAll(result.getData());
                        } else {
                            // A refresh inserts the new rows at the top; after the clear above,
                            // that simply replaces the list.
                            dataBeanList.addAll(0, result.getData());
                        }
                    }
                    else {
                        // An empty page during load-more shows "no more"; an empty refresh just
                        // leaves the list empty.
                        if (isLoadMore) {
                            ToastUtil.showToast(getActivity(), getResources().getString(R.string.no_more));
                        }
                    }

                    ingOrderListAdapter.notifyDataSetChanged();
                    // Runs after every successful load, including the five-second auto reloads.
                    // The sets and counters inside keep each order from sounding again and again.
                    playRefundAndSureBySys();
                } else {
                    // When the server status is not 1 on a first-page refresh, the old rows are
                    // dropped so they are not left on screen.
                    if (!isLoadMore) {
                        if (ValidateUtil.isAbsList(dataBeanList) && createTime == 0) {
                            dataBeanList.clear();
                            ingOrderListAdapter.notifyDataSetChanged();
                        }
                    }
                }
                // Called on both success and failure so that the pull indicator always stops.
                finishRefresh();
                if (!isDestroyed && SharePreferenceMethodUtils.getOrderAutoRefresh().equals("1")) {
                    startAuto();
                }
            }


            @Override
            public void onFailure(HttpException e, String s) {
                finishRefresh();
                if (!isDestroyed && SharePreferenceMethodUtils.getOrderAutoRefresh().equals("1")) {
                    startAuto();
                }
                ToastUtils.showShort(R.string.Network_connection_error);
            }
        });
    }

    /**
     * Uses the last row's create time as the cursor. With an empty list the cursor stays 0, but
     * isLoadMore is true, so the list is not cleared and rows are appended.
     */
    private void loadMore(PullToRefreshBase<ListView> refreshView) {
        Long createTime = 0L;
        if (dataBeanList.size() > 0) {
            createTime = dataBeanList.get(dataBeanList.size() - 1).getCreateTime();
        }
        getOrderList(true, createTime);
    }

    /**
     * Skips an empty list. The distance work runs on a new thread because calculateRouteDistance
     * is a blocking network call.
     */
    private void juli() {
        if (dataBeanList == null || dataBeanList.size() <= 0) {
            return;
        }
        new Thread(juliRunnable).start();
    }

    private void refresh(PullToRefreshBase<ListView> refreshView) {
        getOrderList(false, 0L);
    }


    private List<String> stringList = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * For each row missing a distance, this runs a driving-distance query with one origin: courier
     * to shop goes into post_shopLength, and customer to shop goes into length. Metres are divided
     * by 1000 before DoubleUtil.changeDouble1, so 2345 m becomes 2.345. latLonPoints is cleared
     * before each query so it holds exactly one origin.
     */
    private Runnable juliRunnable = new Runnable() {
        @Override
        public void run() {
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

            boolean getNotify = false;
            for (int i = 0; i < dataBeanList.size(); i++) {
                if (dataBeanList.get(i).getPost_shopLength() == null ||
                        dataBeanList.get(i).getLength() == null) {

                    DistanceItem distanceItem;
                    double userLat = Double.parseDouble(SharePreferenceMethodUtils.getUserLat());
                    double userLng = Double.parseDouble(SharePreferenceMethodUtils.getUserLng());
                    double shopLat = dataBeanList.get(i).getShopLat();
                    double shopLng = dataBeanList.get(i).getShopLng();
                    double lat = dataBeanList.get(i).getLat();
                    double lng = dataBeanList.get(i).getLng();
                    try {
                        //从你的位置到商家的路程
                        if (dataBeanList.get(i).getPost_shopLength() == null) {
                            getNotify = true;
                            latLonPoints.clear();
                            latLonPoints.add(new LatLonPoint(userLat, userLng));
                            distanceQuery.setOrigins(latLonPoints);
                            distanceQuery.setDestination(new LatLonPoint(shopLat, shopLng));
                            DistanceResult result = distanceSearch.calculateRouteDistance(distanceQuery);
                            List<DistanceItem> distanceResults = result.getDistanceResults();
                            // There is a single origin, so the first DistanceItem is the whole
                            // result.
                            distanceItem = distanceResults.get(0);
                            double div = JYMathDoubleUtils.div(distanceItem.getDistance(), 1000);
                            double v = DoubleUtil.changeDouble1(div);
                            dataBeanList.get(i).setPost_shopLength(v);
                        }
                        //从用户到商家的路程
                        if (dataBeanList.get(i).getLength() == null) {
                            getNotify = true;
                            latLonPoints.clear();
                            latLonPoints.add(new LatLonPoint(lat, lng));
                            distanceQuery.setOrigins(latLonPoints);
                            distanceQuery.setDestination(new LatLonPoint(shopLat, shopLng));
                            DistanceResult result2 = distanceSearch.calculateRouteDistance(distanceQuery);
                            List<DistanceItem> distanceResults2 = result2.getDistanceResults();
                            distanceItem = distanceResults2.get(0);
                            double div = JYMathDoubleUtils.div(distanceItem.getDistance(), 1000);
                            double v = DoubleUtil.changeDouble1(div);
                            dataBeanList.get(i).setLength(v);
                        }
                    } catch (AMapException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The UI is notified, on the main thread, only when at least one distance was queried.
            if (getNotify) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ingOrderListAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    };


    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Posts onRefreshComplete to run 100 ms later on the list's own message queue.
     */
    private void finishRefresh() {
        lv_order.postDelayed(new Runnable() {
            @Override
            public void run() {
                lv_order.onRefreshComplete();
            }
        }, 100);
    }


    /**
     * Reloads the first page with no cursor.
     */
    private void refreshList() {
        getOrderList(false, 0L);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * isDestroyed stops late responses from restarting the timer, stopAuto removes any pending
     * reload, and unregistering ends event delivery.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        stopAuto();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 更新ing，
     */
    public void onEventMainThread(CommonEvent event) {
        int key = event.getKey();
        switch (key) {
            case CommonEventKey.ORDER_AUTO_REFRESH:
                if (SharePreferenceMethodUtils.getOrderAutoRefresh().equals("1")) {
                    startAuto();
                } else {
                    stopAuto();
                }
                break;

            case 8:
                stopAuto();
                break;
            case CommonEventKey.GRAB_SUCCESS:
                refreshList();
                break;
        }
    }

    /**
     * Scans every row after each load and raises up to four flags. Each sound plays at most once
     * per scan, however many rows match. A silent sound is played first.
     */
    private void playRefundAndSureBySys() {
        if (ValidateUtil.isAbsList(dataBeanList)) {
            //静音播放
            sysCommonV2.playSilentSoundReal();
            boolean refundPlaySystemFlag = false;
            boolean timeOutPlaySystemFlag = false;
            boolean sureOrderPlaySystemFlag = false;
            boolean urgePlaySystemFlag = false;
            for (int i = 0; i < dataBeanList.size(); i++) {
                DemandBean.DataBean item = dataBeanList.get(i);
                if (item == null) {
                    continue;
                }
                // Times are in milliseconds, as the 60000-per-minute factor implies. time2 is the
                // time left before the overtime limit. With the defaults of 35 and 3 minutes and
                // confirmation 33 minutes ago, time2 = 2100000 - 1980000 = 120000, which falls
                // inside [60000, 180000] and alerts. At 34.5 minutes, time2 = 30000 and no alert
                // is given.
                long nowTimestamp = Long.parseLong(DateTimeUtils.timeStamp());
                long sureTimestamp = item.getPostmanSureTime();
                long time1 = nowTimestamp - sureTimestamp;
                Integer agentPostmanOverTime = 35;//默认35分钟
                Integer alertPostmanTime = 3;//默认3分钟 ------提前通知骑手
                if (dataBeanList.get(i).getAgentPostmanOverTime() != null && dataBeanList.get(i).getAgentPostmanOverTime() > 0) {
                    agentPostmanOverTime = dataBeanList.get(i).getAgentPostmanOverTime();
                }
                if (dataBeanList.get(i).getAlertPostmanTime() != null && dataBeanList.get(i).getAlertPostmanTime() > 0) {
                    alertPostmanTime = dataBeanList.get(i).getAlertPostmanTime();
                }
                long time2 = agentPostmanOverTime * 60000 - time1;
                if (time2 <= alertPostmanTime * 60000 && time2 >= 60000) {
                    // The app-wide set, created on first use and also saved to the database, makes
                    // each order's timeout alert fire only once. The continue for an order already
                    // alerted also skips the refund, system-confirm and urge checks for that row
                    // in this scan.
                    if (MyApplication.getInstance().getOutTimeOrderSet() == null) {
                        HashSet<String> entities = new HashSet<>();
                        entities.add(item.getOrderNo());
                        MyApplication.getInstance().setOutTimeOrderSet(entities);
                        SysDBUtils.getInstance().saveOutTimeOrder(item.getOrderNo(), item.getCreateTime());
                    } else {
                        // 已提醒过超时的订单不再做后续处理
                        if (MyApplication.getInstance().getOutTimeOrderSet().contains(item.getOrderNo())) {
                            continue;
                        }
                        MyApplication.getInstance().getOutTimeOrderSet().add(item.getOrderNo());
                        SysDBUtils.getInstance().saveOutTimeOrder(item.getOrderNo(), item.getCreateTime());
                    }
                    timeOutPlaySystemFlag = true;
                }

                //退款处理
                if (!refundPlaySystemFlag && item.getIsRefundApply() != null && 1 - item.getIsRefundApply() == 0) {
                    if (!refundSoundAll) {
                        String orderNoTemp = item.getOrderNo();
                        if (ValidateUtil.isNotNull(orderNoTemp)) {
                            if (refundOrderMap.containsKey(orderNoTemp)) {
                                Integer integer = refundOrderMap.get(orderNoTemp);
                                if (integer == null) {
                                    refundOrderMap.put(orderNoTemp, 1);
                                    refundPlaySystemFlag = true;
                                } else if (integer <= 2) {
                                    refundOrderMap.put(orderNoTemp, integer + 1);
                                    if (integer + 1 > 2) {
                                        SysDBUtils.getInstance().saveRefundOrder(item.getOrderNo(), item.getCreateTime());
                                    }
                                    refundPlaySystemFlag = true;
                                }
                            } else {
                                refundOrderMap.put(orderNoTemp, 1);
                                refundPlaySystemFlag = true;
                            }
                        }
                    } else {
                        refundPlaySystemFlag = true;
                    }

                }
                MyApplication.getInstance().getUrgeTimeOrderSet();
                //系统确认的订单
                if (MyApplication.getInstance().getSysSureOrderSet() == null) {
                    HashSet<String> entities = new HashSet<>();
                    entities.add(item.getOrderNo());
                    MyApplication.getInstance().setSysSureOrderSet(entities);
                    SysDBUtils.getInstance().saveSysSureOrder(item.getOrderNo(), item.getCreateTime());
                    sureOrderPlaySystemFlag = true;
                } else {
                    if (!MyApplication.getInstance().getSysSureOrderSet().contains(item.getOrderNo())) {
                        MyApplication.getInstance().getSysSureOrderSet().add(item.getOrderNo());
                        SysDBUtils.getInstance().saveSysSureOrder(item.getOrderNo(), item.getCreateTime());
                        sureOrderPlaySystemFlag = true;
                    }
                }

                //用户催单
                if (item.getUserUrgeTime() != null && item.getUserUrgeTime() > 0) {
                    if (MyApplication.getInstance().getUrgeTimeOrderSet() == null) {
                        HashSet<String> entities = new HashSet<>();
                        entities.add(item.getOrderNo());
                        MyApplication.getInstance().setUrgeTimeOrderSet(entities);
                        SysDBUtils.getInstance().saveUrgeOrder(item.getOrderNo(), item.getCreateTime());
                        urgePlaySystemFlag = true;
                    } else {
                        if (!MyApplication.getInstance().getUrgeTimeOrderSet().contains(item.getOrderNo())) {
                            MyApplication.getInstance().getUrgeTimeOrderSet().add(item.getOrderNo());
                            SysDBUtils.getInstance().saveUrgeOrder(item.getOrderNo(), item.getCreateTime());
                            urgePlaySystemFlag = true;
                        }
                    }

                }
            }
            // Sounds play after the loop so that matches found across many rows give one sound per
            // type.
            if (timeOutPlaySystemFlag) {
                sysCommonV2.playTimeOutSound();
            }
            if (refundPlaySystemFlag) {
                sysCommonV2.playRefundSound();
            }

            if (sureOrderPlaySystemFlag) {
                sysCommonV2.playSystemSound();
            }

            if (urgePlaySystemFlag) {
                sysCommonV2.playUrgeOrderSound();
            }
        }
    }

    /**
     * Inside getOrderList, stopAuto clears pending posts, then this run posts itself again for
     * 5000 ms later. The response callback's startAuto removes that post and schedules a new one,
     * so one reload stays pending.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (dataBeanList.size() <= 0 || dataBeanList.get(0) == null) {
                    getOrderList(false, 0L);
                } else {
                    getOrderList(false, 0L);
                }
                handler.postDelayed(this, refreshTimeSpace);
            } catch (Exception e) {
            }
        }
    };

    /**
     * Loads only when an access token is stored, using "-1" as the cursor. It replaces the whole
     * list, keeps the newest create time in the createTime field, then fills in missing distances,
     * scans for sounds and notifies the adapter.
     */
    private synchronized void getOrderList() {
        stopAuto();
        if (!TextUtils.isEmpty(SharePreferenceMethodUtils.getShareAccessToken())) {
            OrderActions.getGrabListV2(0, "-1", posting, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        System.out.println("已抢最新订单:" + responseInfo.result);
                        DemandBean result = new Gson().fromJson(responseInfo.result, DemandBean.class);
                        if (1 == result.getStatus()) {
                            //刷新的时候清空数据
                            dataBeanList.clear();
                            if (result.getData() != null && result.getData().size() > 0) {
                                createTime = result.getData().get(0).getCreateTime();
                                dataBeanList.addAll(0, result.getData());
                            }

                            juli();
                            playRefundAndSureBySys();
                            ingOrderListAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(getActivity(), result.getError());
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

    /**
     * Removing before posting means repeated calls never stack timers; the next run comes 5000 ms
     * after the latest call.
     */
    private void startAuto() {
        System.out.println("开始刷新" + createTime);
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, refreshTimeSpace);
    }

    /**
     * Public, so code outside this fragment can stop the timer; onDestroy also calls it.
     */
    public void stopAuto() {
        System.out.println("关闭刷新");
        handler.removeCallbacks(runnable);
    }
}
