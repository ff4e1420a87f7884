/*
 * Shows the courier's list of open orders, reloads it from the server on pull, on becoming visible
 * and on a 5-second timer, and lets the courier grab, confirm or reject orders and accept or
 * refuse transfers. getNewsOrder merges each page into dataBeanList, the list the adapter draws
 * from, then records order numbers in an app-wide set so a sound plays once per new or transferred
 * order, and re-arms polling. Adapter callbacks route each tap by transfer state, order status and
 * courier type to one of the action requests. A success either refreshes the list directly or
 * posts GRAB_SUCCESS, which this fragment handles by refreshing. A second handler repeats a
 * reminder sound every 8 seconds while the list is not empty, and onDestroy stops both handlers.
 */
package com.eltalin.postman.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.amap.api.services.route.DistanceSearch.DistanceQuery;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.sys.sysCommon;
import com.common.sys.sysCommonV2;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.bdsh.api.KPZBAction;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.application.MyApplication;
import com.eltalin.bdsh.base.BaseFragment;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.bean.CommonRequestResultBean;
import com.eltalin.bdsh.postman.bean.DemandBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.DoubleUtil;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.OrderDetailActivityV2;
import com.eltalin.postman.adapter.NewOrderListAdapter;
import com.eltalin.postman.adapter.ShopPaotuiNewOrderListAdapter;
import com.eltalin.postman.bean.zb.KPXianzhiBean;
import com.eltalin.postman.common.JumpActivityUtils;
import com.eltalin.postman.common.WebViewUtils;
import com.eltalin.postman.utils.MixInfoUtils;
import com.eltalin.postman.utils.NetResponseCheckUtil;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class NewOrderListFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private PullToRefreshListView listview;
    /**
     * The adapter is built on this same list instance, so it must be changed in place (clear,
     * addAll) and never reassigned, or the adapter would keep drawing the old list.
     */
    private List<DemandBean.DataBean> dataBeanList = new ArrayList<>();
    private BaseAdapter newOrderListAdapter;
    private SharePreferenceUtils sharePreferenceUtils;
    private Handler handler = new Handler();
    /**
     * Set only in onDestroy; startAuto checks it so a network callback that arrives after
     * destruction cannot restart polling.
     */
    private boolean destroyed = false;
    private Long createTime = 0L;
    /**
     * Polling interval in milliseconds, used both by startAuto and by the polling runnable's own
     * re-post.
     */
    private long refreshTimeSpace = 5000;
    /**
     * Gates the repeating reminder in keepAlarm(). startAlarm loads it from the new-order-alarm
     * preference, and NEW_ORDER_ALARM events switch it off on value "0" and on for anything else.
     */
    private boolean keepAlarm = true;
    private TextView tv_main_right;
    private TextView tv_main_left;
    private TextView tv_main_title;
    private String hasShopPaotui;
    private LinearLayout llTitle;
    private View contentView;
    private PopupWindow sortPopupWindow;
    private EditText et_phone;
    private TextView tv_submit;
    private LinearLayout system_bar_tint;
    private String orderNum;


    /**
     * True while dataBeanList holds at least one order with status 13. keepAlarm then plays the
     * system-order sound instead of the normal one.
     */
    private boolean isHaveSystemOrder = false;
    private String postmanNewOrderSort = "0"; //0 新单按时间在最前面,1新单按时间排后面
    /**
     * Becomes true only after onCreateView has built the views and adapter, so setUserVisibleHint
     * does not fetch into views that do not exist yet.
     */
    private boolean isAlreadyInitView;
    /**
     * 距离查询的起点
     */
    private List<LatLonPoint> latLonPoints;
    /**
     * Created lazily by juliRunnable and reused across runs; the query object below is reused the
     * same way, with its origin and destination overwritten per lookup.
     */
    private DistanceSearch distanceSearch;
    private DistanceQuery distanceQuery;


    /**
     * Fills in missing driving distances for each order: post_shopLength from the courier's stored
     * position to the shop, and length from the order's own coordinates to the shop.
     * calculateRouteDistance is a blocking network call, which is why this runnable runs on a
     * background thread (see juli) and posts the adapter refresh back to the UI thread.
     */
    private Runnable juliRunnable = new Runnable() {
        @Override
        public void run() {
            // Tracks whether any distance was written, so the UI thread is asked to redraw only
            // when something changed.
            boolean isChange = false;
            if (distanceQuery == null) {
                distanceQuery = new DistanceQuery();
                distanceQuery.setType(DistanceSearch.TYPE_DRIVING_DISTANCE); //设置查询类型为驾车距离
            }
            if (distanceSearch == null) {
                distanceSearch = new DistanceSearch(getContext());
            }
            if (latLonPoints == null) {
                latLonPoints = new ArrayList<>();
            }
            // Iterates by index over the shared list from a background thread while polling
            // callbacks may clear or extend it on the main thread.
            for (int i = 0; i < dataBeanList.size(); i++) {
                DemandBean.DataBean dataBean = dataBeanList.get(i);
                if (dataBean == null) {
                    continue;
                }
                if (dataBeanList.get(i).getOrderType() == null) {
                    continue;
                }
                if (dataBeanList.get(i).getOrderStatus() == 13) {
                    isHaveSystemOrder = true;
                }
                // Orders with both distances already set are skipped, so each order is looked up
                // at most once unless a lookup fails and leaves the value null.
                if (dataBeanList.get(i).getPost_shopLength() == null || dataBeanList.get(i).getLength() == null) {
                    double userLat = Double.parseDouble(SharePreferenceMethodUtils.getUserLat());
                    double userLng = Double.parseDouble(SharePreferenceMethodUtils.getUserLng());
                    double shopLat = dataBeanList.get(i).getShopLat();
                    double shopLng = dataBeanList.get(i).getShopLng();
                    double lat = dataBeanList.get(i).getLat();
                    double lng = dataBeanList.get(i).getLng();
                    try {
                        // One origin only: the points list is cleared and refilled for each query
                        // because setOrigins takes a list.
                        if (dataBeanList.get(i).getPost_shopLength() == null) {
                            isChange = true;
                            latLonPoints.clear();
                            latLonPoints.add(new LatLonPoint(userLat, userLng)); //设置起点经纬度
                            distanceQuery.setOrigins(latLonPoints);//设置起点的经纬度
                            distanceQuery.setDestination(new LatLonPoint(shopLat, shopLng));//设置终点经纬度
                            // The result list holds one entry per origin; with a single origin the
                            // distance is at index 0.
                            DistanceResult dr = distanceSearch.calculateRouteDistance(distanceQuery); //计算路线距离
                            double distance = dr.getDistanceResults().get(0).getDistance();
                            // The SDK reports metres; dividing by 1000 gives kilometres before
                            // DoubleUtil.changeDouble1 is applied, e.g. 2345 m becomes 2.345.
                            double div = JYMathDoubleUtils.div(distance, 1000);
                            div = DoubleUtil.changeDouble1(div);
                            dataBeanList.get(i).setPost_shopLength(div);
                        }

                        // Same lookup as above but starting from the order's lat/lng, still ending
                        // at the shop coordinates.
                        if (dataBeanList.get(i).getLength() == null) {
                            isChange = true;
                            latLonPoints.clear();
                            latLonPoints.add(new LatLonPoint(lat, lng)); //设置起点经纬度
                            distanceQuery.setOrigins(latLonPoints);//设置起点的经纬度
                            distanceQuery.setDestination(new LatLonPoint(shopLat, shopLng));//设置终点经纬度
                            DistanceResult dr = distanceSearch.calculateRouteDistance(distanceQuery); //计算路线距离
                            double distance = dr.getDistanceResults().get(0).getDistance();
                            double div = JYMathDoubleUtils.div(distance, 1000);
                            div = DoubleUtil.changeDouble1(div);
                            dataBeanList.get(i).setLength(div);
                        }
                    } catch (AMapException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Adapter notifications must happen on the main thread, so the change is posted
            // through the hosting activity.
            if (isChange) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        newOrderListAdapter.notifyDataSetChanged();
                    }
                });
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before initData, which uses it to pick the adapter and hide the title bar.
        hasShopPaotui = SharePreferenceMethodUtils.getHasShopPaotui();


        view = inflater.inflate(R.layout.fragment_new_order_list, container, false);
        // Guarded because a fragment whose view is recreated would otherwise try to register the
        // same subscriber twice, which greenrobot EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run first: initData uses listview and llTitle, and the first fetch's
        // callback uses the adapter that initData creates.
        initView();
        initData();
        getNewsOrder(false, 0L, false);
        isAlreadyInitView = true;
        // The repeating reminder is started only when that preference equals "1"; otherwise sounds
        // play only on newly seen orders.
        if (SharePreferenceMethodUtils.getIsOrderAlwaysRingRing().equals("1")) {
            startAlarm();
        }
        return view;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-fetches each time the page becomes visible, but only once the view has been built.
        if (isVisibleToUser && isAlreadyInitView) {
            getNewsOrder(false, 0L, false);
        }
    }

    private void initView() {
        listview = (PullToRefreshListView) view.findViewById(R.id.lv_order);
        tv_main_title = (TextView) view.findViewById(R.id.tv_main_title);
        tv_main_right = (TextView) view.findViewById(R.id.tv_main_right);
        tv_main_left = (TextView) view.findViewById(R.id.tv_main_left);
        system_bar_tint = (LinearLayout) view.findViewById(R.id.system_bar_tint);
        llTitle = (LinearLayout) view.findViewById(R.id.ll_title);
        tv_main_title.setText(R.string.order_hall);
        tv_main_left.setVisibility(View.VISIBLE);
        tv_main_left.setText(getResources().getString(R.string.Come_alone));
        // Shown by the pull-to-refresh list whenever dataBeanList is empty.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.pulltorefreshview_common_empty, null);
        listview.setEmptyView(emptyView);
    }

    private void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());

        postmanNewOrderSort = SharePreferenceMethodUtils.getPostManNewOrderSort();
        // A "1" flag selects the shop errand adapter and hides the title bar; any other value,
        // including null, selects the standard adapter.
        if (ValidateUtil.isNotNull(hasShopPaotui) && hasShopPaotui.equals("1")) {
            llTitle.setVisibility(View.GONE);
            newOrderListAdapter = new ShopPaotuiNewOrderListAdapter(getActivity(), dataBeanList, new ShopPaotuiNewOrderListAdapter.GrabOnClick() {
                @Override
                public void onClick(String sn, int arriveStatus, int orderStatus, String changePostman, boolean isPass) {
                    // A courier not at work (flag 0) gets a toast and no request is sent, for
                    // every kind of tap.
                    if (SharePreferenceMethodUtils.getPostManIsWork() == 0) {
                        ToastUtil.showToast(getActivity(), getResources().getString(R.string.Go_to_work_first));
                        return;
                    }
                    // A non-empty changePostman marks a transfer offer: isPass accepts it,
                    // otherwise it is refused. After accepting, the arrival-at-shop request is
                    // also sent unless arriveStatus is already 1; the two requests are sent
                    // without waiting for each other.
                    if (!TextUtils.isEmpty(changePostman)) {
                        if (isPass) {
                            setChangeaccept(sn);
                            if (arriveStatus != 1) {
                                arrivalShop(sn);
                            }
                        } else {
                            setChangeRefuse(sn);
                        }
                    } else {
                        //判断权限
                        String postManType = SharePreferenceMethodUtils.getPostManType();
                        // Couriers of type "3" must pass the server-side acceptance check first;
                        // checkPermission then repeats the status 13 / 5 / 2 routing below.
                        if (ValidateUtil.isNotNull(postManType) && postManType.equals("3")) {
                            checkPermission(orderStatus, sn, arriveStatus, isPass);
                            return;
                        }
                        // Status 13 with isPass confirms the order. Without isPass, this adapter
                        // opens rider assignment, while the standard adapter asks for a rejection
                        // reason.
                        if (orderStatus == 13) {
                            if (isPass) {
                                sureOrder(sn, arriveStatus);
                            } else {
                                //分配骑手去
                                MixInfoUtils.gotoRiderList(getContext(), sn, "");
                            }
                        } else if (orderStatus == 5 || orderStatus == 2) {
                            grabOrder(sn, arriveStatus);
                        }
                    }
                }
            });
        } else {
            newOrderListAdapter = new NewOrderListAdapter(getActivity(), dataBeanList, new NewOrderListAdapter.GrabOnClick() {
                @Override
                public void onClick(String sn, int arriveStatus, int orderStatus, String changePostman, boolean isPass) {
                    if (SharePreferenceMethodUtils.getPostManIsWork() == 0) {
                        ToastUtil.showToast(getActivity(), getResources().getString(R.string.Go_to_work_first));
                        return;
                    }
                    // Same transfer handling as the shop adapter's callback.
                    if (!TextUtils.isEmpty(changePostman)) {
                        if (isPass) {
                            setChangeaccept(sn);
                            if (arriveStatus != 1) {
                                arrivalShop(sn);
                            }
                        } else {
                            setChangeRefuse(sn);
                        }
                    } else {
                        // Unlike the shop adapter, confirming or grabbing here also sends
                        // arrivalShop when arriveStatus is not 1.
                        if (orderStatus == 13) {
                            if (isPass) {
                                sureOrder(sn, arriveStatus);
                                if (arriveStatus != 1) {
                                    arrivalShop(sn);
                                }
                            } else {
                                // Stored because the popup's submit button is wired later and
                                // reads orderNum when the reason is entered.
                                orderNum = sn;
                                showClassPopupWindow(system_bar_tint);
                            }
                        } else if (orderStatus == 5 || orderStatus == 2) {
                            // Statuses 5 and 2 are grabbed; any other status falls through with no
                            // request.
                            grabOrder(sn, arriveStatus);
                            if (arriveStatus != 1) {
                                arrivalShop(sn);
                            }
                        }
                    }


                }
            });
        }
        listview.setAdapter(newOrderListAdapter);
        // BOTH enables pull-down (refresh from scratch) and pull-up (load older items after the
        // last item's createTime).
        listview.setMode(PullToRefreshBase.Mode.BOTH);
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
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list counts its loading header as position 0, so list item n
                // arrives as position n + 1.
                String orderNo = dataBeanList.get(position - 1).getOrderNo();
                if (TextUtils.isEmpty(orderNo)) return;
                JumpActivityUtils.gotoOrderDetail(getActivity(), orderNo, OrderDetailActivityV2.EXTRA_CODE_VALUE.ROB_ORDER);
            }
        });
        tv_main_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewUtils.openNetWebView(getActivity(), "http://www.courier-guide.example/bz/qs/", "后台运行设置");
            }
        });

    }

    private void checkPermission(int orderStatus, String sn, int arriveStatus, boolean isPass) {
        // Asks the server whether this courier may take orders; only a successful response whose
        // info flag is true continues to confirm, assign or grab.
        KPZBAction.jiedanXianzhi(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("限制", responseInfo.result);
                KPXianzhiBean kpXianzhiBean = new Gson().fromJson(responseInfo.result, KPXianzhiBean.class);
                if (NetResponseCheckUtil.isSuccess(kpXianzhiBean)) {
                    if (kpXianzhiBean.isInfo()) { //true 代表可以接单
                        if (orderStatus == 13) {
                            if (isPass) {
                                sureOrder(sn, arriveStatus);
                            } else {
                                //分配骑手去
                                MixInfoUtils.gotoRiderList(getContext(), sn, "");
                            }
                        } else if (orderStatus == 5 || orderStatus == 2) {
                            grabOrder(sn, arriveStatus);
                        }
                    } else {
                        // Any successful response with info false blocks the action with this
                        // toast; a failed request only logs.
                        ToastUtils.showShort("接单受限，请先完成认证");
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.eTag("限制", s);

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
     * Fetches one page of orders. isLoadMore selects paging mode (1) and createTime is the cursor:
     * 0 for a fresh load, or the last item's createTime for load-more. needLoading is not read in
     * this method.
     */
    private void getNewsOrder(boolean isLoadMore, Long createTime, boolean needLoading) {
        if (sharePreferenceUtils == null) {
            sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        }
        String accessToken = SharePreferenceMethodUtils.getShareAccessToken();
        // With no access token nothing is sent, and the pending poll is left untouched.
        if (TextUtils.isEmpty(accessToken)) {
            return;
        }
        // Pending polls are cancelled while a request is in flight, and startAuto re-arms them
        // when it finishes, so refresh requests do not stack up.
        stopAuto();
        OrderActions.getDemandList(isLoadMore ? 1 : 0, "" + createTime, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                if (responseInfo != null && responseInfo.result != null) {
                    getParams(responseInfo.result);
                    DemandBean demandBean = new Gson().fromJson(responseInfo.result, DemandBean.class);
                    if (demandBean == null) {
                        return;
                    }
                    if (1 == demandBean.getStatus()) {
                        // A fresh load (not load-more, cursor 0) replaces the list: it is cleared
                        // here, and the new page is then inserted at the front because the list is
                        // now empty.
                        if (!isLoadMore && dataBeanList != null && dataBeanList.size() > 0 && createTime == 0) {
                            dataBeanList.clear();
                        }
                        boolean isVoice = false;
                        boolean isVoiceZhuan = false;
                        if (demandBean.getData() != null && demandBean.getData().size() > 0) {
                            // With sort "1" or on load-more, new data goes to the end, but only
                            // when the list already has items. An empty list always takes the
                            // data through the insert-at-front branch.
                            if ((isLoadMore || postmanNewOrderSort.equals("1")) && dataBeanList.size() > 0) {//新单接在列表最后面
                                dataBeanList.addAll(demandBean.getData());
                            } else {
                                dataBeanList.addAll(0, demandBean.getData());
                            }


                        }
                        // Notified before the sound loop below so the list redraws even when no
                        // sound plays.
                        newOrderListAdapter.notifyDataSetChanged();
                        // Recomputed from the whole merged list on every fetch, so it clears once
                        // no status-13 order is left.
                        isHaveSystemOrder = false;
                        for (DemandBean.DataBean dataBean : dataBeanList) {
                            if (dataBean == null) {
                                continue;
                            }
                            if (dataBean.getOrderStatus() == 13) {
                                isHaveSystemOrder = true;
                                // A status-13 order is not added to the notified set; the orders
                                // after it still are.
                                continue;
                            }
                            // The first order seen creates the app-wide set with one key; later
                            // orders take the else branch because the set now exists. Keys are
                            // "new" or "zhuan" plus the order number.
                            if (MyApplication.getInstance().getUrgeTimeOrderSet() == null) {
                                HashSet<String> strings = new HashSet<>();
                                if (ValidateUtil.isNotNull(dataBean.getChangePostman())) {
                                    strings.add("zhuan" + dataBean.getOrderNo());
                                    isVoiceZhuan = true;
                                } else {
                                    strings.add("new" + dataBean.getOrderNo());
                                    isVoice = true;
                                }
                                MyApplication.getInstance().setUrgeTimeOrderSet(strings);
                            } else {
                                // A key already in the set means this order was announced earlier
                                // in this process. For example, order 42 first adds "new42" and
                                // sounds; later polls stay silent; if it later carries a
                                // changePostman, "zhuan42" is new and the transfer sound plays
                                // once.
                                if (ValidateUtil.isNotNull(dataBean.getChangePostman())) {
                                    if (!MyApplication.getInstance().getUrgeTimeOrderSet().contains("zhuan" + dataBean.getOrderNo())) {
                                        MyApplication.getInstance().getUrgeTimeOrderSet().add("zhuan" + dataBean.getOrderNo());
                                        isVoiceZhuan = true;
                                    }
                                } else {
                                    if (!MyApplication.getInstance().getUrgeTimeOrderSet().contains("new" + dataBean.getOrderNo())) {
                                        MyApplication.getInstance().getUrgeTimeOrderSet().add("new" + dataBean.getOrderNo());
                                        isVoice = true;
                                    }
                                }

                            }
                        }
                        // Both sounds depend on the same preference; a page with new and
                        // transferred orders plays both.
                        boolean newOrderAlarm = SharePreferenceMethodUtils.getNewOrderAlarm();
                        if (isVoice && newOrderAlarm) {
                            sysCommonV2.playSound();
                        }
                        if (isVoiceZhuan && newOrderAlarm) {
                            sysCommonV2.playZhuanDanSound();
                        }

                    }

                    // Reached only when a non-null result parses to a non-null bean; the whole
                    // success body is skipped otherwise.
                    finishRefresh();
                    startAuto();

                }

            }

            // A failed request still ends the pull animation and re-arms polling, so polling
            // continues after network errors.
            @Override
            public void onFailure(HttpException e, String s) {
                finishRefresh();
                startAuto();
            }
        });
    }


    private void getParams(String result) {
        LogUtils.eTag("新订单", result);
    }

    /**
     * Ends the pull-to-refresh animation 100 ms later, posted through the list view rather than
     * called at once.
     */
    private void finishRefresh() {
        try {
            // Exceptions from posting are caught and printed, so ending the animation cannot crash
            // the fetch callback.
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
     * greenrobot EventBus delivers CommonEvent here on the main thread while this fragment is
     * registered, from onCreateView until onDestroy.
     */
    public void onEventMainThread(CommonEvent event) {
        int key = event.getKey();
        switch (key) {
            // Key 8 stops both the polling and the repeating reminder; neither restarts until
            // another fetch calls startAuto or startAlarm runs again.
            case 8:
                stopAuto();
                stopAlarm();
                break;
            case CommonEventKey.GRAB_SUCCESS:
                getNewsOrder(false, 0L, true);
                break;
            // Only the flag changes here; the alarm handler keeps ticking, and keepAlarm() simply
            // stays silent while the flag is false.
            case CommonEventKey.NEW_ORDER_ALARM:
                String value = event.getValue();
                // Only an exact "0" (case ignored) disables it; an empty or null value re-enables
                // it.
                if (!TextUtils.isEmpty(value) && "0".equalsIgnoreCase(value)) {
                    keepAlarm = false;
                } else {
                    keepAlarm = true;
                }
                break;

        }
    }

    /**
     * Uses the createTime of the last loaded item as the paging cursor; with an empty list the
     * cursor is 0, which the server receives as a fresh-load request in paging mode.
     */
    private void loadMore(PullToRefreshBase<ListView> refreshView) {
        Long lastItem = 0L;
        if (dataBeanList.size() > 0) {
            // getCreateTime is unboxed into a Long; a null cursor is sent as the text "null".
            lastItem = dataBeanList.get(dataBeanList.size() - 1).getCreateTime();
        }
        getNewsOrder(true, lastItem, false);
    }

    public void refresh(PullToRefreshBase<ListView> refreshView) {
        getNewsOrder(false, 0L, true);
    }


    /**
     * Resets the system-order flag and starts the distance lookup on a new thread only when there
     * are orders; the runnable sets the flag again for any status-13 order.
     */
    private void juli() {
        isHaveSystemOrder = false;
        if (dataBeanList != null && dataBeanList.size() > 0) {
            new Thread(juliRunnable).start();
        }

    }

    /**
     * removeCallbacks first keeps at most one pending poll, however many fetches finish.
     */
    private void startAuto() {
        if (destroyed) {
            return;
        }
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, refreshTimeSpace);
    }

    /**
     * Cancels only the pending poll; a request already in flight still completes and calls
     * startAuto.
     */
    private void stopAuto() {
        sysCommon.print("关闭刷新");
        handler.removeCallbacks(runnable);

    }

    /**
     * Polling tick: fetches a fresh first page and re-posts itself. Both branches issue the same
     * request. getNewsOrder cancels this post, then the tick re-arms itself, so polling continues
     * even when no fetch callback arrives.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!(dataBeanList.size() > 0 && dataBeanList.get(0) != null)) {
                    getNewsOrder(false, 0L, false);
                } else {
                    getNewsOrder(false, 0L, false);
                }

                // Posted after getNewsOrder; when the fetch finishes, startAuto removes this post
                // and schedules a new one 5 seconds later.
                handler.postDelayed(this, refreshTimeSpace);
            } catch (Exception e) {

            }
        }
    };

    @Override
    public void onDestroy() {
        // Polling is stopped and the EventBus registration is released here, so no callbacks reach
        // a destroyed fragment. The alarm handler is stopped here and by event 8.
        super.onDestroy();
        destroyed = true;
        stopAuto();
        stopAlarm();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Plays the system-order sound if any status-13 order is listed, otherwise the new-order
     * sound; nothing plays while keepAlarm is false or the list is empty.
     */
    private void keepAlarm() {
        if (!keepAlarm) return;
        if (dataBeanList != null && dataBeanList.size() > 0) {
            // isHaveSystemOrder is maintained by the fetch callback and the distance runnable.
            if (isHaveSystemOrder) {
                sysCommonV2.playSystemSound();
            } else {
                sysCommonV2.playSound();
            }

        }
    }

    /**
     * Kept separate from the polling handler so removing one runnable cannot cancel the other.
     */
    Handler handlerAlarm = new Handler();

    /**
     * The first reminder fires 1 second after start, then every 8 seconds from runnableAlarm.
     */
    private void startAlarm() {
        try {
            if (sharePreferenceUtils == null) {
                sharePreferenceUtils = new SharePreferenceUtils(getActivity());
            }
            // Reloads the on/off state from preferences each start, overriding any earlier
            // NEW_ORDER_ALARM event.
            keepAlarm = SharePreferenceMethodUtils.getNewOrderAlarm();
            handlerAlarm.removeCallbacks(runnableAlarm);
            // removeCallbacks first keeps repeated starts from running several reminder loops at
            // once.
            handlerAlarm.postDelayed(runnableAlarm, 1000);
        } catch (Exception e) {
        }
    }

    /**
     * Reminder tick: sounds via keepAlarm() and re-posts itself every 8 seconds until stopAlarm
     * removes it.
     */
    Runnable runnableAlarm = new Runnable() {
        @Override
        public void run() {
            try {
                keepAlarm();
                // Re-posted only if keepAlarm() did not throw; an exception ends the loop
                // silently.
                handlerAlarm.postDelayed(this, 8000);
                sysCommon.print("新订单提示音");
            } catch (Exception e) {
            }
        }
    };

    /**
     * Cancels only the pending tick; it does not change keepAlarm.
     */
    private void stopAlarm() {
        handlerAlarm.removeCallbacks(runnableAlarm);
    }

    /**
     * 拒绝转单
     */
    private void setChangeRefuse(String sn) {
        // The progress dialog stays up until one of the two callbacks hides it.
        sysCommonV2.showProgressDialog(getActivity());
        OrderActions.setChangeRefuse(sn, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                sysCommon.print(responseInfo.result.toString());
                CommonRequestResultBean commonRequestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                // Status 1 means success and leads to a fresh reload; otherwise the server's error
                // text is shown.
                if (1 == commonRequestResultBean.getStatus()) {
                    ToastUtil.showToast(getActivity(), "已拒绝！");
                    getNewsOrder(false, 0L, true);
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
     * 接受转单
     */
    private void setChangeaccept(String sn) {
        // Accepts a transfer offer; a reload follows success, just as for refusal.
        sysCommonV2.showProgressDialog(getActivity());
        OrderActions.setChangeaccept(sn, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                sysCommon.print(responseInfo.result.toString());
                CommonRequestResultBean commonRequestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                // Same status-1 success rule as setChangeRefuse.
                if (1 == commonRequestResultBean.getStatus()) {
                    ToastUtil.showToast(getActivity(), "接单成功！");
                    getNewsOrder(false, 0L, true);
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
     * Confirms a status-13 order. arriveStatus is not used here; callers send arrivalShop
     * themselves.
     */
    private void sureOrder(String sn, int arriveStatus) {
        if (TextUtils.isEmpty(sn)) return;
        sysCommonV2.showProgressDialog(getActivity());
        OrderActions.sureOrder(sn, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean commonRequestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                // On success the refresh goes through GRAB_SUCCESS, so any other registered
                // subscriber also sees the accepted order.
                if (1 == commonRequestResultBean.getStatus()) {
                    ToastUtil.showToast(getActivity(), "接单成功");
                    // This fragment handles this event in onEventMainThread with a fresh reload.
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.GRAB_SUCCESS));
                } else {
                    ToastUtil.showToast(getActivity(), commonRequestResultBean.getError());
                }
                sysCommonV2.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(), "网络连接失败，请稍后再试！");
                sysCommonV2.hideProgressDialog();
            }
        });
    }

    /**
     * Called only from the popup's submit button, so sortPopupWindow has been created before this
     * runs; the popup is dismissed before checking sn.
     */
    private void refuseOrder(String sn, String reason) {
        sortPopupWindow.dismiss();

        if (TextUtils.isEmpty(sn)) return;
        sysCommonV2.showProgressDialog(getActivity());
        OrderActions.refuseOrder(sn, reason, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean commonRequestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                // A successful rejection reloads directly instead of through an event.
                if (1 == commonRequestResultBean.getStatus()) {
                    ToastUtil.showToast(getActivity(), "已拒绝！");
                    getNewsOrder(false, 0L, true);
                } else {
                    ToastUtil.showToast(getActivity(), commonRequestResultBean.getError());
                }
                sysCommonV2.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(), "网络连接失败，请稍后再试！");
                sysCommonV2.hideProgressDialog();
            }
        });
    }

    /**
     * 抢单
     */
    private void grabOrder(String sn, int arriveStatus) {
        // Grabs a status 5 or 2 order; as in sureOrder, arriveStatus is passed but not used.
        if (TextUtils.isEmpty(sn)) return;
        sysCommonV2.showProgressDialog(getActivity());
        OrderActions.grabOrder(sn, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean commonRequestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == commonRequestResultBean.getStatus()) {
                    ToastUtil.showToast(getActivity(), "抢单成功");
                    // Same GRAB_SUCCESS path as sureOrder, so the list reloads after a successful
                    // grab.
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.GRAB_SUCCESS));
                } else {
                    ToastUtil.showToast(getActivity(), commonRequestResultBean.getError());
                }
                sysCommonV2.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(), "网络连接失败，请稍后再试！");
                sysCommonV2.hideProgressDialog();
            }
        });
    }

    /**
     * 到店
     */
    private void arrivalShop(String orderNo) {
        // Marks arrival at the shop for the order number; it is called right after an accept or
        // grab and does not wait for that request to finish.
        sysCommonV2.showProgressDialog(getActivity());
        OrderActions.arrivalShop(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                sysCommon.print(responseInfo.result.toString());
                CommonRequestResultBean commonRequestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                // Success reloads the list silently; only failures show a toast.
                if (1 == commonRequestResultBean.getStatus()) {
                    getNewsOrder(false, 0L, true);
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
     * Builds a new full-screen, focusable popup on each call to collect a rejection reason for
     * orderNum; refuseOrder dismisses it.
     */
    private void showClassPopupWindow(View view) {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_upload_abnormal, null);
        // Focusable (true) so the EditText inside can take keyboard input.
        sortPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        sortPopupWindow.setTouchable(true);
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Tapping the dimmed background outside the form dismisses the popup without rejecting.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });
        // Returning false lets every touch pass through to the popup's own views.
        sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Replaces the empty bitmap set above with a half-transparent black background.
        sortPopupWindow.setBackgroundDrawable(this.getResources().getDrawable(R.color.black_50));
        et_phone = contentView.findViewById(R.id.et_phone);
        tv_submit = contentView.findViewById(R.id.tv_submit);
        et_phone.setHint("请输入拒绝原因");
        // A blank reason is refused with a toast and the popup stays open; a non-blank one is sent
        // for orderNum.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(et_phone.getText().toString())) {
                    refuseOrder(orderNum, et_phone.getText().toString());
                } else {
                    ToastUtil.showToast(getContext(),"请填写拒绝原因！");
                }
            }
        });
        // Centred over the given view; with MATCH_PARENT size it covers the whole window.
        sortPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

    }

    @Override
    public void onClick(View view) {
    }
}
