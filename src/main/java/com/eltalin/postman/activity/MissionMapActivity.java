/*
 * Shows a courier's in-delivery orders on an AMap map, with a numbered marker and a riding route
 * for each stop and a sliding list of the same stops. preAddress fetches the orders, and
 * pasAddress turns them into the shared latLonPoints list. initLocation then takes one position
 * fix and hands the list to SortPathUtil together with the handler. The handler's what-0 message
 * numbers the stops, fills the list, fits the camera and draws markers and routes. Tapping a list
 * number or a stop marker flags that stop, re-locates and redraws. The refresh controls fetch the
 * orders again.
 */
package com.eltalin.postman.activity;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.postman.bean.DemandBean;
import com.eltalin.bdsh.utils.DistributionUtils;
import com.eltalin.bdsh.utils.DoubleUtil;
import com.eltalin.bdsh.views.MapChoiceWindow;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.amap.overlay.RideRouteOverlay;
import com.eltalin.postman.bean.AddressPointBean;
import com.eltalin.postman.fragment.IngOrderListFragmentV2;
import com.eltalin.postman.fragment.ManagementFragmentV2;
import com.eltalin.postman.utils.AMapUtil;
import com.eltalin.postman.utils.NavUtils;
import com.eltalin.postman.utils.SortPathUtil;
import com.eltalin.postman.utils.TimeUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.yinglan.scrolllayout.ScrollLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 聚合了当前任务
 */
public class MissionMapActivity extends BaseActivity
        implements
        AMap.OnMapClickListener,
        AMap.OnMarkerClickListener,
        AMap.OnInfoWindowClickListener,
        AMap.InfoWindowAdapter,
        RouteSearch.OnRouteSearchListener,
        AMap.OnMapLoadedListener,
        View.OnClickListener {

    private MapView mapView;
    private TextView tvBack;
    private AMap aMap;
    private RouteSearch mRouteSearch;
    private RouteSearch mRouteSearchTake;
    private RideRouteResult mRideRouteResult;
    private RecyclerView rvAddresslist;
    private ScrollLayout slFloatcontainer;
    private View vPlaceholder;
    private FrameLayout flLocation;
    private ImageView imgRefresh;
    private RelativeLayout layoutHead;
    /**
     * Riding mode id; searchRouteResult only issues a query when it is passed this value.
     */
    private final int ROUTE_TYPE_RIDE = 4;
    private Context mContext;
    /**
     * Stays 0 until the first successful fix in initLocation; getRideDistance skips rows while
     * either coordinate is not above 0.
     */
    private double mCurrentLatitude = 0;
    private double mCurrentLongitude = 0;
    private BaseQuickAdapter<AddressPointBean, BaseViewHolder> baseQuickAdapter;
    /**
     * Single list shared by the sort, the markers, the bounds and the adapter; pasAddress replaces
     * it on each fetch, and the sort and numbering work on it in place.
     */
    private List<AddressPointBean> latLonPoints;
    /**
     * Set by preAddress and cleared after the first numbering, so stop numbers are reassigned only
     * after a fresh fetch and not on a re-sort after a tap.
     */
    private boolean isRefresh = true;//请求地址接口状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_missionmap);
        // The views must be found before mapView.onCreate, and the map must be created before
        // initData calls getMap.
        initView();
        mapView.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public void initView() {
        tvBack = findViewById(R.id.tv_back);
        mContext = this.getApplicationContext();
        mapView = (MapView) findViewById(R.id.route_map);
        slFloatcontainer = findViewById(R.id.sl_floatcontainer);
        rvAddresslist = findViewById(R.id.rv_addresslist);
        vPlaceholder = findViewById(R.id.v_placeholder);
        flLocation = findViewById(R.id.fl_location);
        imgRefresh = findViewById(R.id.img_refresh);
        layoutHead = findViewById(R.id.layout_head);
        tvBack.setOnClickListener(this);
        flLocation.setOnClickListener(this);
        imgRefresh.setOnClickListener(this);
    }

    @Override
    public void initData() {
        //状态栏颜色
        BarUtils.setStatusBarColor(this, Color.parseColor("#464C5B"));
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        //显示定位按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_translate));
        //定位一次
        myLocationStyle.myLocationType(0);
        //精度圆圈的边框颜色
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        //精度圆圈的填充色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        //精度圆圈的边框宽度
        myLocationStyle.strokeWidth(1f);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        // preAddress only starts a request; its callback, which leads to drawLine, runs after
        // initData returns, by which time registerListener has created mRouteSearch.
        preAddress();
        registerListener();
        // Posted so that it runs after layout, when vPlaceholder and layoutHead report real
        // heights instead of 0.
        vPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                initScrollLayout();
            }
        });
    }

    /**
     * 初始化滑动容器,控制展开高度
     */
    private void initScrollLayout() {
        //最小高度
        slFloatcontainer.setMinOffset(0);
        //最大高度
        int roadHeight = vPlaceholder.getHeight() + layoutHead.getHeight();
        slFloatcontainer.setMaxOffset(roadHeight);
        //超出多少就自动关闭
        slFloatcontainer.setExitOffset(roadHeight);
        slFloatcontainer.setIsSupportExit(true);
        slFloatcontainer.setAllowHorizontalScroll(true);
        // The sheet starts in its exit state, and the stop taps call scrollToOpen to bring it up.
        slFloatcontainer.setToExit();
        slFloatcontainer.setOnScrollChangedListener(mOnScrollChangedListener);
    }

    //监听滑动
    private ScrollLayout.OnScrollChangedListener mOnScrollChangedListener = new ScrollLayout.OnScrollChangedListener() {
        @Override
        public void onScrollProgressChanged(float currentProgress) {

        }
        @Override
        public void onScrollFinished(ScrollLayout.Status currentStatus) {
            switch (currentStatus) {
                case EXIT:
                    break;
                case CLOSED:
                    break;
                case OPENED:
                    break;
            }
        }
        @Override
        public void onChildScroll(int top) {

        }
    };

    /**
     * 获取订单地址
     */
    private void preAddress() {
        isRefresh = true;
        // The first two arguments are passed unchanged to OrderActions; the third selects the
        // in-delivery order list.
        OrderActions.getGrabListV2(0, "0", IngOrderListFragmentV2.EXTRA_CODE_VALUE.IN_DELIVERY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DemandBean demandBean = new Gson().fromJson(responseInfo.result, DemandBean.class);
                if (demandBean != null) {
                    // Status 1 with a non-empty list leads to parsing and locating. An empty list,
                    // or a non-1 status that carries an error text, centres on the last known
                    // position and shows a toast. A non-1 status with no error text, or a null
                    // parse, leaves the map untouched.
                    if (1 == demandBean.getStatus()) {
                        if (ValidateUtil.isAbsList(demandBean.getData())) {
                            pasAddress(demandBean.getData());
                            initLocation();
                        } else {
                            showCurrentLocation();
                            ToastUtils.showShort("暂无订单");
                        }
                    } else {
                        if (ValidateUtil.isNotNull(demandBean.getError())) {
                            showCurrentLocation();
                            ToastUtils.showShort(demandBean.getError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                showCurrentLocation();
                ToastUtils.showShort(R.string.Network_connection_error);
            }
        });
    }

    private void showCurrentLocation() {
        // Takes the coordinates held statically by ManagementFragmentV2 rather than a fresh fix,
        // and shows them at zoom 16 with the user marker.
        LatLng latLng = new LatLng(ManagementFragmentV2.nowLat, ManagementFragmentV2.nowLng);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_usermark)));
    }

    /**
     * 处理地址
     *
     * @param data
     */
    private void pasAddress(List<DemandBean.DataBean> data) {
        // Entries that are null, or that lack either latitude or longitude, are dropped. The
        // address falls back to address2 when the primary address is empty.
        latLonPoints = new ArrayList<>();
        for (DemandBean.DataBean bindBean : data) {
            if (bindBean != null) {
                if (bindBean.getLat() != null && bindBean.getLng() != null) {
                    String addressDetail = bindBean.getAddress();
                    if (ValidateUtil.isNull(addressDetail)) {
                        addressDetail = bindBean.getAddress2();
                    }
                    AddressPointBean orderAddressBean = new AddressPointBean(new LatLonPoint(bindBean.getLat(), bindBean.getLng()), addressDetail);
                    orderAddressBean.setOrderDeliveryTime(bindBean.getOrderDeliveryTime());
                    latLonPoints.add(orderAddressBean);
                }
            }
        }
    }

    /**
     * 定位自己当前位置经纬度
     */
    private void initLocation() {
        // The dialog is hidden on either failure path below or by the handler after drawing, so a
        // fix that never arrives leaves it open.
        sysCommon.showProgressDialog(this, "正在计算");
        // Clears every marker and route overlay, so each re-locate redraws the whole map from
        // latLonPoints.
        aMap.clear();//清除图层
        // A new one-shot, high-accuracy client is built on every call.
        AMapLocationClient locationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        AMapLocationListener mapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        mCurrentLatitude = aMapLocation.getLatitude();
                        mCurrentLongitude = aMapLocation.getLongitude();
                        Log.e("排序", latLonPoints.size() + "");
                        // The sorted result comes back through the handler, whose what-0 branch
                        // carries on the drawing.
                        SortPathUtil.sortRidePath(MissionMapActivity.this, handler, new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()), latLonPoints);
                    } else {
                        sysCommon.hideProgressDialog();
                    }
                } else {
                    sysCommon.hideProgressDialog();
                }
            }
        };
        locationClient.setLocationListener(mapLocationListener);
        locationClient.startLocation();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {//获取排序以后的集合
                // Sorts again by the stored fix before numbering. Example: with three stops, the
                // first fetch numbers them 1, 2 and 3 in sorted order. A later tap re-sorts them
                // but keeps those numbers, because isRefresh is false by then.
                SortPathUtil.sortStraightPath2(new LatLonPoint(mCurrentLatitude, mCurrentLongitude), latLonPoints);
                if (isRefresh) {
                    for (int i = 0; i < latLonPoints.size(); i++) {
                        AddressPointBean bindBean = latLonPoints.get(i);
                        bindBean.setOrderNum(i + 1);
                    }
                    isRefresh = false;
                }
                // The list comes before the bounds and the markers. calcMinBounds and drawLine
                // read getLatLonPoints of each entry, while the list rows only need the number,
                // address and times.
                initAddressList();
                calcMinBounds();//居中缩放
                drawLine();//画线
                sysCommon.hideProgressDialog();
            }
            super.handleMessage(msg);
        }
    };

    private void drawLine() {
        // The start marker uses index 0 of the first entry's point pair. Each stop marker uses
        // index 1.
        AddressPointBean orderAddressBean = latLonPoints.get(0);
        MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(orderAddressBean.getLatLonPoints()[0].getLatitude(), orderAddressBean.getLatLonPoints()[0].getLongitude())).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_usermark));
        aMap.addMarker(markerOptions);
        for (int i = 0; i < latLonPoints.size(); i++) {
            AddressPointBean bindBean = latLonPoints.get(i);
            TextView textView = new TextView(MissionMapActivity.this);
            textView.setBackgroundResource(R.drawable.shape_numbg);
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            textView.setWidth(100);
            textView.setHeight(100);
            textView.setTextSize(20);
            textView.setText(bindBean.getOrderNum() + "");
            // The marker title is the stop's list index as text. onMarkerClick parses it back to
            // pick the entry, and the user marker has no title.
            aMap.addMarker(new MarkerOptions().position(new LatLng(bindBean.getLatLonPoints()[1].getLatitude(), bindBean.getLatLonPoints()[1].getLongitude()))
                    .icon(BitmapDescriptorFactory.fromView(textView)).title(i + ""));
            // One asynchronous riding query per stop through the shared mRouteSearch. Each reply
            // draws its own overlay in onRideRouteSearched, in whatever order the replies arrive.
            searchRouteResult(bindBean.getLatLonPoints(), ROUTE_TYPE_RIDE, 0);
        }
    }

    /**
     * 最小矩形范围居中缩放显示所有点
     */
    private void calcMinBounds() {
        try {
            // Collects the first entry's index-0 point plus every entry's index-1 point. Example:
            // three stops give four points, and the camera fits them with a 50 px padding.
            ArrayList<LatLonPoint> latLonPoints1 = new ArrayList<>();
            for (int i = 0; i < latLonPoints.size(); i++) {
                AddressPointBean addressBean = latLonPoints.get(i);
                if (i == 0) {//添加自己的位置
                    LatLonPoint latLonPoint = addressBean.getLatLonPoints()[0];
                    latLonPoints1.add(latLonPoint);
                }
                LatLonPoint latLonPoint1 = addressBean.getLatLonPoints()[1];
                latLonPoints1.add(latLonPoint1);
            }
            LatLngBounds bounds = AMapUtil.getLatLngBounds(latLonPoints1);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 50);
            aMap.animateCamera(cameraUpdate);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the distance from the stop's current point to the stored fix, rounded by
     * DoubleUtil.changeDouble1. A null bean gives 0.
     */
    private double getDistanceLine(AddressPointBean pointBean) {
        double line = 0;
        if (pointBean != null) {
            double lat = pointBean.getCurrentPoint().getLatitude();
            double lng = pointBean.getCurrentPoint().getLongitude();
            line = DistributionUtils.getDistance(new NaviLatLng(lat, lng),
                    new NaviLatLng(mCurrentLatitude, mCurrentLongitude));
            line = DoubleUtil.changeDouble1(line);
        }
        return line;
    }

    /**
     * 设置抢单结果列表
     */
    private void initAddressList() {
        // The first call builds the adapter over latLonPoints, adds the header and attaches it.
        // Later calls only swap in the new list.
        if (baseQuickAdapter == null) {
            baseQuickAdapter = new BaseQuickAdapter<AddressPointBean, BaseViewHolder>(R.layout.item_address, latLonPoints) {
                @Override
                protected void convert(final BaseViewHolder helper, AddressPointBean item) {
                    TextView tvNum = helper.getView(R.id.tv_num);
                    TextView tvAddress = helper.getView(R.id.tv_address);
                    TextView tvDistance = helper.getView(R.id.tv_distance);
                    TextView tvTime = helper.getView(R.id.tv_time);
                    tvNum.setText(item.getOrderNum() + "");
                    tvAddress.setText(item.getAddressName());
                    // A cached ride distance is shown directly. Otherwise a riding query is
                    // started whose reply writes into this row's TextView.
                    if (item.getRideDistance() != null) {
                        tvDistance.setText(item.getRideDistance() + "km");
                    } else {//请求骑行算路
                        getRideDistance(tvDistance, item);
                    }
                    if (item.getOrderDeliveryTime() != null) {
                        // Turns the delivery time into a remaining-time label. A missing time
                        // clears the text so a recycled row shows nothing stale.
                        tvTime.setText(TimeUtil.paseTimeLeft(item.getOrderDeliveryTime()));
                    } else {
                        tvTime.setText("");
                    }
                    helper.addOnClickListener(R.id.img_daohang);
                    helper.addOnClickListener(R.id.tv_num);
                }
            };
            baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the entry from the adapter's current data at the clicked position.
                    AddressPointBean pointBean = baseQuickAdapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.img_daohang:
                            choice_Map(view, "user", pointBean);
                            break;
                        case R.id.tv_num://点击切换当前距离最近
                            try {
                                // Marks the tapped stop, re-locates so the map is cleared and
                                // redrawn, and opens the sheet. Any exception here is swallowed.
                                setShowTope(position);
                                initLocation();
                                slFloatcontainer.scrollToOpen();
                            } catch (Exception e) {

                            }
                            break;
                    }
                }
            });
            View header = View.inflate(this, R.layout.view_header, null);
            baseQuickAdapter.addHeaderView(header);
            rvAddresslist.setLayoutManager(new LinearLayoutManager(this));
            rvAddresslist.setAdapter(baseQuickAdapter);
        } else {
            baseQuickAdapter.setNewData(latLonPoints);
            baseQuickAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 高德查询两点的距离(直线距离大于1000km时直接显示直线距离)
     *
     * @param tvDistance
     * @param pointBean
     */
    private void getRideDistance(final TextView tvDistance, AddressPointBean pointBean) {
        // Requires a current point and a fix with both coordinates above 0. Otherwise the row's
        // distance text is left as it is.
        if (pointBean != null && pointBean.getCurrentPoint() != null && mCurrentLatitude > 0 && mCurrentLongitude > 0) {
            double lat = pointBean.getCurrentPoint().getLatitude();
            double lng = pointBean.getCurrentPoint().getLongitude();
            LatLonPoint startLatLonPoints = new LatLonPoint(lat, lng);
            LatLonPoint endLatLonPoints = new LatLonPoint(mCurrentLatitude, mCurrentLongitude);
            double distance = AMapUtils.calculateLineDistance(new LatLng(lat, lng), new LatLng(mCurrentLatitude, mCurrentLongitude));
            // Straight-line distance is in metres. Example: 1,500,000 m is 1500 km, which is above
            // 1000, so the straight value is shown without a route query. At 5,000 m, which is 5
            // km, a riding route is requested instead.
            if (distance > 0 && (distance / 1000) > 1000) {
                double value = DoubleUtil.changeDouble1(JYMathDoubleUtils.div(distance, 1000d));
                tvDistance.setText(value + "km");
            } else {
                // The route runs from the stop to the courier, the reverse of the order used in
                // the straight-line check.
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startLatLonPoints, endLatLonPoints);
                RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);
                // Each row bind replaces this field with a fresh RouteSearch. Each query keeps its
                // own listener, which holds the right TextView.
                mRouteSearchTake = new RouteSearch(this);
                mRouteSearchTake.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                    @Override
                    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
                        LogUtils.eTag("高德骑行距离计算onBusRouteSearched", busRouteResult.toString());
                    }

                    @Override
                    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
                        LogUtils.eTag("高德骑行距离计算onDriveRouteSearched", driveRouteResult.toString());
                    }

                    @Override
                    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
                        LogUtils.eTag("高德骑行距离计算onWalkRouteSearched", walkRouteResult.toString());
                    }

                    @Override
                    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
                        Log.d("高德骑行距离计算", String.valueOf(rideRouteResult));
                        double value = 0;
                        // Only error code 1000 with at least one path yields a distance. Every
                        // other case writes 0, shown as "0.0km".
                        if (i == 1000) {
                            if (rideRouteResult != null) {
                                if (rideRouteResult.getPaths() != null) {
                                    if (rideRouteResult.getPaths().size() > 0) {
                                        RidePath ridePath = rideRouteResult.getPaths().get(0);
                                        // Path distance is in metres, divided by 1000 and rounded
                                        // by DoubleUtil.changeDouble1.
                                        value = DoubleUtil.changeDouble1(JYMathDoubleUtils.div(ridePath.getDistance(), 1000d));
                                    }
                                }
                            }
                        }
                        tvDistance.setText(value + "km");
                    }
                });
                mRouteSearchTake.calculateRideRouteAsyn(query); //开始算路
            }
        }
    }

    private void choice_Map(View view, String BDH_key, AddressPointBean bean) {
        try {
            // Passes the stop's coordinates and address both as the start and as the target of the
            // picker window.
            new MapChoiceWindow(this, view, BDH_key,
                    bean.getCurrentPoint().getLatitude(), bean.getCurrentPoint().getLongitude(),
                    bean.getCurrentPoint().getLatitude(), bean.getCurrentPoint().getLongitude(), bean.getAddressName(),
                    bean.getAddressName())
                    .setmItemsOnClick(new MapChoiceWindow.ItemsOnClick() {
                        @Override
                        public void itemsOnClick(int p) {
                            // Only choice 1 launches navigation, from the stored fix to the stop.
                            // Other choices do nothing here.
                            if (p == 1) {
                                NavUtils.gotoNav(MissionMapActivity.this, mCurrentLatitude, mCurrentLongitude,
                                        bean.getCurrentPoint().getLatitude(), bean.getCurrentPoint().getLongitude());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 地图重要参数监听注册
     */
    private void registerListener() {
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
        // This search instance reports to the activity's own onRideRouteSearched, which draws the
        // route overlays. The per-row distance queries use mRouteSearchTake.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only stop markers carry a title, holding their list index. An empty title falls through
        // and returns false, leaving the click to the map's default handling.
        String num = marker.getOptions().getTitle();//获取marker上的文字
        if (ValidateUtil.isNotNull(num)) {
            try {
                // Handles the marker like a tap on a list number. A failure to parse or re-locate
                // returns false instead of consuming the click.
                setShowTope(Integer.parseInt(num));
                initLocation();
                slFloatcontainer.scrollToOpen();
            } catch (Exception e) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 是否需要置顶
     *
     * @param position
     */
    private void setShowTope(int position) {
        // Exactly one entry, the one at position, gets the top flag. Example: position 2 of 4 sets
        // entries 0, 1 and 3 to false and entry 2 to true. A position outside the list clears them
        // all.
        if (ValidateUtil.isAbsList(latLonPoints)) {
            for (int i = 0; i < latLonPoints.size(); i++) {
                AddressPointBean addressPointBean = latLonPoints.get(i);
                if (position == i) {
                    addressPointBean.setShowTop(true);
                } else {
                    addressPointBean.setShowTop(false);
                }
            }
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        //nothing
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {

    }

    /**
     * 分段显示
     *
     * @param points     起点终点
     * @param mode       出行模式
     * @param strategyID 骑行路径规划的模式
     */
    public synchronized void searchRouteResult(LatLonPoint[] points, int mode, int strategyID) {
        // Index 0 of the pair is the start and index 1 the end. drawLine passes strategy 0.
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(points[0], points[1]);
        if (mode == ROUTE_TYPE_RIDE) {
            // 第一个参数表示路径规划的起点和终点，第二个参数表示骑行路径规划的模式
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, strategyID);
            mRouteSearch.calculateRideRouteAsyn(query); //开始算路
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
        // Overlays are drawn only for error code 1000 with at least one path. Failed or empty
        // results draw nothing and leave the other stops' routes in place.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // Holds only the most recent reply; each overlay is built from that reply's
                    // first path and its own start and target positions.
                    mRideRouteResult = result;
                    RidePath ridePath = mRideRouteResult.getPaths().get(0);
                    RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(
                            this, aMap, ridePath, mRideRouteResult.getStartPos(),
                            mRideRouteResult.getTargetPos());
                    rideRouteOverlay.setRideColor("#0DA843");
                    rideRouteOverlay.addToMap();
                }
            }
        }
    }

    /**
     * 刷新操作
     */
    private void refreshMarker() {
        ViewPropertyAnimator animator = imgRefresh.animate();
        // rotation(360) animates to an absolute angle, so resetting it to 0 when the animation
        // ends lets the next tap spin again.
        animator.rotation(360)
                .setDuration(200)// 动画时长200毫秒
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {//动画结束监听
                        imgRefresh.setRotation(0);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();
        //请求
        preAddress();
    }

    /**
     * 控件点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The location button and the refresh icon both trigger a full refresh.
            case R.id.fl_location:
            case R.id.img_refresh:
                refreshMarker();
                break;
            case R.id.tv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs each activity lifecycle call forwarded to it; onCreate,
        // onSaveInstanceState and onDestroy are forwarded the same way.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

}
