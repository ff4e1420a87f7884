/*
 * Shows one delivery order to a courier and lets the courier act on it: grab or accept it, confirm
 * arrival, pickup or delivery, accept or refuse a transfer, call, chat, report a problem or start
 * navigation. onCreate binds the views, prepares the map and its route searcher, and then initData
 * reads the intent extras and calls getOrderDetail. That request's callback fills the screen in
 * one of three layouts chosen by orderType (1, 15, or any other value) and stores the state that
 * later clicks read: coordinates, phones, orderStatus, grabCompanyId and, for the third layout
 * only, orderInfo. The text placed on tv_grab is what onClick compares to choose a server action.
 * A successful action posts a CommonEvent on EventBus and then updates the buttons, reloads the
 * detail or closes the screen. For the third layout the map gets courier, shop and customer
 * markers, and its riding routes are drawn one leg at a time, each leg's search being started from
 * the previous leg's result callback.
 */
package com.eltalin.postman.activity;

import android.animation.Animator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceSearch;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.sys.sysCommon;
import com.common.sys.sysCommonV2;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.application.SystemBarTintManager;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.bean.OnlineTimeBean;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.adapter.OrderDetailAdapter;
import com.eltalin.bdsh.postman.bean.CommonRequestResultBean;
import com.eltalin.bdsh.postman.bean.OrderDetailBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.DateTimeUtils;
import com.eltalin.bdsh.utils.DistributionUtils;
import com.eltalin.bdsh.utils.DoubleUtil;
import com.eltalin.bdsh.utils.LanguageUtils;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.StringUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.bdsh.views.MapChoiceWindow;
import com.eltalin.bdsh.views.MyExpandableListView;
import com.eltalin.bdsh.views.MyListView;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.adapter.orderDetail.OrderDetailListAdapter;
import com.eltalin.postman.adapter.orderDetail.OrderGoodsExpandListViewAdapter;
import com.eltalin.postman.amap.overlay.RideRouteOverlay;
import com.eltalin.postman.bean.AmapRouteBean;
import com.eltalin.postman.common.JumpActivityUtils;
import com.eltalin.postman.factory.ChatFactory;
import com.eltalin.postman.fragment.ManagementFragmentV2;
import com.eltalin.postman.utils.AMapUtil;
import com.eltalin.postman.utils.MixInfoUtils;
import com.eltalin.postman.utils.NumberFormatUtil;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.eltalin.postman.utils.TimeUtil;
import com.eltalin.postman.widget.GoodsListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailActivityV2 extends BaseActivity implements View.OnClickListener, AMap.OnMapClickListener,
        AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener, AMap.OnMapLoadedListener {

    /**
     * Keys of the intent extras this screen reads. S_ORDER_NO selects the order to load, and
     * S_TYPE decides which action button, map legs and customer details appear.
     */
    public static class EXTRA_CODE {
        public static String S_ORDER_NO = "orderNo";
        public static String S_TYPE = "type"; //区分从哪个界面跳转过来，区分是否显示抢单
        public static String S_PICK2POS_DISTANCE = "pick2PostDistance";
    }
    /**
     * Values compared against the S_TYPE extra. ROB_ORDER gives the grab or accept button. ING
     * draws only the courier-to-customer leg and shows the distance to the customer. OVER leaves
     * out the courier marker and can hide the customer block once the finish time is old enough.
     */
    public static class EXTRA_CODE_VALUE {
        public static String ROB_ORDER = "robOrder";
        public static String PICK = "pick";
        public static String ING = "ing";
        public static String OVER = "over";
    }

    /**
     * Empty until initData copies it from the intent. Every server action and every reload uses
     * it, except the sub-order buttons, which pass the sub-order's own number.
     */
    private String orderNo = "";

    private TextView tv_main_right;
    private TextView tv_back, tv_delivery_price, tv_number, tv_delivery_time, tv_shopname;
    private TextView tv_name, tv_phone, tv_order_number, tv_address, tv_beizhu, tv_order_time, tv_timename, tv_shop_address, tv_status;
    TextView tv_order_name;
    private TextView tv_shop_name, tv_shop_phone, tv_paytypename, tv_Total, tv_grab, tv_refuse,tv_packetPrice;
    LinearLayout ll_shop_name;
    RelativeLayout rl_goods_name;
    private MyListView mylistview;
    private ImageView img_tel;
    ImageView imgOrderplatformtype;//订单来源：美团，饿了么
    private LinearLayout ll_rob_order;//抢单
    private TextView  tv_otherNote;//备注
    private TextView tv_abnormal, tv_abnormal_errands, tv_change_man, tv_online;
    private LinearLayout ll_change_man, ll_jiedan_time, ll_quhuo_time, ll_daodian_time, ll_songda_time, ll_beizhu;
    private TextView tv_jiedan_time, tv_daodian_time, tv_quhuo_time, tv_songda_time, tv_tuikuan;
    private TextView tv_hx_chart_user, tv_hx_chart_shop;
    private LinearLayout ll_shop_address, ll_user_address, ll_pull, ll_buyer_phone;

    LinearLayout llAddresstop;//用于隐藏顶部地址
    //自取-普通订单
    LinearLayout linOrderDetailAll;//全部值信息
    MyExpandableListView expandableListView;
    private LinearLayout llFinshandpsTime;//完成 ，配送时间，
    private TextView tvFinshTime;//完成时间
    private TextView tvPsTime;//配送用时
    LinearLayout ll_yanzheng;//验证码
    TextView tv_verifyCode;//验证码
    //自取：跑腿
    LinearLayout linOrderDetailErrandsAll;//pao tui
    TextView tvContact;//联系人
    TextView tvTravelTime;//行程时间
    TextView tvTravelCount;//配送数量

    LinearLayout ll_shop;//是否隐藏店铺信息
    GoodsListView gvGoods;


    TextView tvPriceBasics;//基础配送费
    LinearLayout llPeisongzhong;//配送中
    TextView tvSongDistance;//配送距离
    private TextView tvTakephoto;//拍照

    LinearLayout llOrderincome;//订单收入
    TextView tvBasicMoney;//基础收益
    LinearLayout llLineMoney;//路线收入
    LinearLayout llAllMoney;//全部金额
    TextView tvAllMoney;//全部金额

    TextView tvAddressUser;//地址--商家
    TextView tvAddressSend;//地址--收货地址
    TextView tvAddressUserPhone;//电话+联系人--商家
    TextView tvAddressSendPhone;//电话+联系人--收货
    TextView tv_order_no;//订单号
    TextView tvOrderTimeErrands;//下单时间
    TextView tvOrderRemarks;//备注
    TextView tvPushTime;//取货时间
    TextView tv_api_time;
    TextView tvOrderPrice;//订单价格
    private String hasShopPaotui;//是否有商家跑腿


    LinearLayout llCustomerInfo;
    LinearLayout llOrderInfo;//订单信息
    TextView tvPushTime2;//日期
    TextView tvOrderType;//订单类型
    TextView tvTimeleft;//剩余用时
    TextView tvOrderType2;//商品类型和重量
    TextView tvGratuity;//预估打赏
    TextView tvSpecial;//特殊类型
    LinearLayout llDaiquhuo;//待取货
    TextView tvSpecialPrice;//特殊类型价格
    TextView tv_take_distance;//距取货点
    TextView tv_distance;//距送货点
    TextView tv_price_prepaid;//商品预实付款
    TextView tv_shopAddress;//取货地址
    private LinearLayout ll_delivery_time;//送达时间


    /**
     * Filled at the end of each successful detail response. The shop icon and tv_grab's user_phone
     * label dial these numbers, and so do the phone entries in onViewClicked.
     */
    private String shopPhone = "", userPhone = "";


    /**
     * Null until the first detail response arrives. onClick's fallback branch checks for null
     * before it reads the value, and the detail callback overwrites the value on every reload.
     */
    private Integer orderStatus;//订单状态
    /**
     * Chat account of the customer. When the order is grouped, this is replaced by the first
     * sub-order's account, and an empty value makes the chat button show an offline toast instead
     * of opening chat.
     */
    private String hx_chart_user;
    private String hx_chart_userName;
    private String hx_chart_shop;
    private String hx_chart_shopName;


    /**
     * Set only when orderType is neither 1 nor 15. render, refreshMarker and the route drawing all
     * read it, so for the other two layouts the map gets no markers or routes.
     */
    private OrderDetailBean.InfoBean orderInfo;
    private TextView tv_main_title;
    private List<LatLonPoint> latLonPoints;

    RecyclerView recyclerView;

    /**
     * Place names passed to MapChoiceWindow. A sub-order's detail click replaces the shop name
     * with that sub-order's shop name.
     */
    private String poiName_shop = "", poiName_user = "";
    /**
     * Passed through to the abnormal-report list and the rider list. It is only filled once a
     * detail response has arrived.
     */
    private String grabCompanyId = "";
    /**
     * Overwritten in initData by the S_TYPE extra, so it becomes null when the extra is missing.
     * Every check below treats null as neither ING nor OVER.
     */
    private String type = EXTRA_CODE_VALUE.ING;
    /**
     * Navigation targets for choice_Map and the 300 m checks in checkPosition. They stay 0.0 until
     * a detail response stores the shop and customer positions.
     */
    private Double latEndD_shop = 0.0, lngEndD_shop = 0.0, latEndD_user = 0.0, lngEndD_user = 0.0;
    /**
     * Courier position from the one-shot location in setLocation. It becomes the start point
     * handed to NavigationActivityV2.
     */
    private Double latStartD = 0.0, lngStartD = 0.0;
    /**
     * When true, the courier income shown for orderType 15 and the third layout ignores the
     * server's postmanMoney and is computed from postManRate or taken from otherOrderInfo instead.
     */
    private boolean isCustomSystemType;

    /**
     * Percentage kept as a string. The orderType 15 income divides it by 100 and multiplies the
     * total price by the result.
     */
    private String postManRate = "100";
    /**
     * Stays 0 until a detail response carries a positive arrival-at-shop time, and is never reset
     * to 0 afterwards. For sub-order buttons with status 23 it decides between arrival and pickup.
     */
    private Long postmanArrShopTime = 0L;
    /**
     * Backing list shared by reference with orderDetailListAdapter. The detail callback clears and
     * refills this same list, so notifyDataSetChanged is enough to show the new sub-orders.
     */
    private List<OrderDetailBean.InfoBean.OrderInfoListBean> orderInfoListBeanList = new ArrayList<>();
    private OrderDetailListAdapter orderDetailListAdapter;


    private OrderGoodsExpandListViewAdapter expandListViewAdapter;

    private FrameLayout flLocation;

    private ImageView imgRefresh;


    private MapView mapView;

    private AMap aMap;//地图对象
    /**
     * Inflated once on the first bubble request, then re-filled by render for each later request.
     */
    private View infoWindow;//地图页面的点击提示的

    /**
     * Its results come back to this activity's onRideRouteSearched, which is the callback that
     * chains the route legs.
     */
    private RouteSearch mRouteSearch;//路线  货源，送货

    private RouteSearch mRouteSearchTake;//取货路线   送餐路线
    /**
     * Kept as a field but replaced with a new searcher, with a new listener, on every
     * showQuSongDistance call.
     */
    private RouteSearch mRouteSearchQu2Song;
    private DistanceSearch distanceSearch;
    private DistanceSearch.DistanceQuery distanceQuery;

    private SharePreferenceUtils sharePreferenceUtils;


    private LinearLayout llUserInfo;
    private OrderDetailAdapter orderDetailAdapter;

    /**
     * Views must be bound before initMap and initData, and initMap must run before initData:
     * initData styles aMap and requests the detail, and the detail callback may draw on the map.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_v2);
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        SystemBarTintManager.setTranslucentStatus(this);
        initView();
        initMap(savedInstanceState);

        initData();
    }

    /**
     * 初始化地图
     *
     * @param savedInstanceState
     */
    private void initMap(Bundle savedInstanceState) {

        // Application context kept in mContext. Toasts and progress dialogs in the callbacks use
        // it after this point.
        mContext = getApplicationContext();

        mapView = (MapView) findViewById(R.id.route_map);

        // The MapView must receive the saved state here. The lifecycle overrides below forward
        // resume, pause and destroy to it in the same way.
        mapView.onCreate(savedInstanceState);
        // The map object is taken once and reused for every marker and route drawn later.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        registerListener();

        // This searcher only ever runs riding queries from drawRideLine, and this activity is its
        // listener, so each leg's result arrives in onRideRouteSearched.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
    }

    /**
     * 为aMap对象注册相应的监听器和接口
     */
    private void registerListener() {
        // The activity itself serves as the map's listener and bubble adapter. Of these callbacks
        // only getInfoWindow does any work; the others are empty.
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The bubble view is built once and then reused. Any exception thrown while filling it is
        // swallowed, so the bubble still appears, showing whatever text it held before.
        if (infoWindow == null) {
            infoWindow = View.inflate(this, R.layout.infowindow_distance, null);
        }
        try {
            render(marker, infoWindow);
        } catch (Exception e) {

        }
        return infoWindow;
    }

    private void render(Marker marker, View view) {

        // Reads the courier position stored in preferences. If orderInfo or either stored value is
        // missing, the bubble is left as it is and nothing is computed.
        String postLng = SharePreferenceMethodUtils.getUserLat();
        String postLat = SharePreferenceMethodUtils.getUserLng();

        if (orderInfo == null || !ValidateUtil.isNotNull(postLng) || !ValidateUtil.isNotNull(postLat)) {
            return;
        }

        TextView tv_distance = view.findViewById(R.id.tv_distance);
        TextView tv_distancetype = view.findViewById(R.id.tv_distancetype);

        Double shoplLat = orderInfo.getShopLat();
        Double shopLng = orderInfo.getShopLng();
        Double userLat = orderInfo.getLat();
        Double userLng = orderInfo.getLng();

         // With S_TYPE equal to ING only the customer leg is drawn, so the bubble gives the
         // distance to the customer. Any other value, including null, gives the distance to the
         // shop instead.
         if (ValidateUtil.isNotNull(type) && type.equals(EXTRA_CODE_VALUE.ING)){
            //配送中;画了送货路线，在此用户marker上展示距送货点的距离；

            if (userLat != null && userLng != null) {

                tv_distancetype.setText("距送货点");

                // showTakeDistance either writes the text straight away or writes it later from an
                // asynchronous ride-route search.
                showTakeDistance(tv_distance, userLat, userLng);

            }
        }else {
            //没画送货路线，在此marker上展示距离取货点的距离；
            if (shoplLat != null && shopLng != null) {
                tv_distancetype.setText("距取货点");

                showTakeDistance(tv_distance, shoplLat, shopLng);

            }
        }


    }

    //具体的搜索路线
    public void searchRouteResult(final OrderDetailBean.InfoBean orderDetailBean) {
        // Clears the map, checks the three positions, fits the camera, adds markers and builds the
        // list of legs, then starts drawing the first leg. A null order leaves the map untouched.
        if (orderDetailBean == null) {
            return;
        }

        // Removes earlier markers and route overlays and restarts the leg index, so that a refresh
        // redraws everything from scratch instead of stacking new lines on old ones.
        aMap.clear();
        pointsPos = 0;

        //商家
        Double shoplLat = orderDetailBean.getShopLat();
        // Missing shop, customer or courier coordinates make the method return after the map was
        // already cleared, so the map stays empty.
        Double shopLng = orderDetailBean.getShopLng();
        //收件人
        Double userLat = orderDetailBean.getLat();
        Double userLng = orderDetailBean.getLng();
        //骑士
        String postLng = SharePreferenceMethodUtils.getUserLat();
        // The courier position is stored in preferences as text. Double.valueOf just below throws
        // NumberFormatException if that text is not a number.
        String postLat = SharePreferenceMethodUtils.getUserLng();

        if (shoplLat == null || shopLng == null) {
            return;
        }
        if (userLat == null || userLng == null) {
            return;
        }
        if (!ValidateUtil.isNotNull(postLng) || !ValidateUtil.isNotNull(postLat)) {
            return;
        }

        //骑行的点：商家，收件人，骑士
        final LatLonPoint pman = new LatLonPoint(Double.valueOf(postLng), Double.valueOf(postLat));
        // Three points: the courier (pman), the shop (smart) and the customer (sman).
        final LatLonPoint smart = new LatLonPoint(shoplLat, shopLng);
        final LatLonPoint sman = new LatLonPoint(userLat, userLng);

        //调整显示范围
        final List<LatLonPoint> lines = new ArrayList<>();

        //已完成时不加骑手位置
        if (ValidateUtil.isNull(type) || !type.equals(EXTRA_CODE_VALUE.OVER) ){
            // The camera bounds use these points. For ING they are courier and customer; for OVER
            // they are shop and customer; for null or any other type all three are used. The
            // customer is always included.
            lines.add(pman);
        }
        // From here on, type is a local variable read again from the intent, and it hides the
        // field. initData filled the field from the same extra, so the two normally agree.
        String type = getIntent().getStringExtra(EXTRA_CODE.S_TYPE);
        //配送中不加商家位置
        if (!ValidateUtil.isNotNull(type) || !type.equals(EXTRA_CODE_VALUE.ING)){
            lines.add(smart);
        }
        lines.add(sman);

        // Fits all chosen points with 50 px of padding. Any failure while building or applying the
        // bounds is only printed, so markers and routes are still added after it.
        try {
            LatLngBounds bounds = AMapUtil.getLatLngBounds(lines);//点线所在的矩阵
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
        } catch (Throwable t) {
            t.printStackTrace();
        }

        //已完成时不显示骑手位置
        if (ValidateUtil.isNull(type) || !type.equals(EXTRA_CODE_VALUE.OVER) ) {
            //添加骑手定位点
            MarkerOptions markerOption = new MarkerOptions()
                    .position(AMapUtil.convertToLatLng(pman))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_point));
            // The courier marker is added unless the order is OVER, and its bubble is opened right
            // away, which makes the map call getInfoWindow and render.
            Marker marker = aMap.addMarker(markerOption);
            marker.showInfoWindow();
        }

        // Rebuilt on every call. Each AmapRouteBean holds a from/to pair of points and the line
        // color that onRideRouteSearched applies to that leg.
        points = new ArrayList<>();

        String typeOrder = getIntent().getStringExtra(EXTRA_CODE.S_TYPE);
        //配送中的路线情况：骑手到送货点，蓝色的
        if (ValidateUtil.isNotNull(typeOrder) && typeOrder.equals(EXTRA_CODE_VALUE.ING)) {
            // For ING there is one leg, courier to customer. For OVER there is one leg, shop to
            // customer, plus a shop marker. Any other type gets two legs, courier to shop and then
            // shop to customer, plus a shop marker.
            points.add( new AmapRouteBean(new LatLonPoint[]{pman,sman}, "#5E97FF") );
        } else if (ValidateUtil.isNotNull(typeOrder) && typeOrder.equals(EXTRA_CODE_VALUE.OVER)) {
            //已完成的路线情况：商家到收货地址
            points.add( new AmapRouteBean(new LatLonPoint[]{smart,sman}, "#bd0ABF6A") );


            //添加商家定位点
            MarkerOptions markerOption = new MarkerOptions()
                    .position(AMapUtil.convertToLatLng(smart))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_orderdetails_qu));
            aMap.addMarker(markerOption);
        } else {
            //默认情况
            points.add( new AmapRouteBean(new LatLonPoint[]{pman,smart}, "#bdFB5D15") );
            points.add( new AmapRouteBean(new LatLonPoint[]{smart,sman}, "#bd0ABF6A") );


            //添加商家定位点
            MarkerOptions markerOption = new MarkerOptions()
                    .position(AMapUtil.convertToLatLng(smart))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_orderdetails_qu));
            aMap.addMarker(markerOption);
        }

        //添加收货地址定位点
        MarkerOptions markerOption = new MarkerOptions()
                .position(AMapUtil.convertToLatLng(sman))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_orderdetails_song));
        // The customer marker is added in every case that got this far.
        aMap.addMarker(markerOption);

        // Only the first leg is requested here. Each later leg is requested from the result
        // callback of the leg before it.
        drawRideLine();



    }

    //画骑行的路线，拆解成两部分点
    private void drawRideLine(){
        // Does nothing unless points is non-empty and pointsPos addresses one of its legs.
        // Otherwise it sends one asynchronous riding search from the current leg's first point to
        // its second.
        if (!ValidateUtil.isAbsList(points) || pointsPos < 0 || pointsPos >= points.size()){
            return;
        }

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(points.get(pointsPos).getLatLonPoints()[0], points.get(pointsPos).getLatLonPoints()[1] );
        RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);
        mRouteSearch.calculateRideRouteAsyn(query);
    }

    //路线
    private RideRouteResult mRideRouteResult;
    /**
     * Route legs built by searchRouteResult. They are read by index from the search callback.
     */
    private List<AmapRouteBean> points;
    /**
     * Index of the leg whose search is running. searchRouteResult resets it to 0 and each result
     * callback adds 1.
     */
    private int pointsPos = 0;
    private final int ROUTE_TYPE_RIDE = 4;//骑行
    private LatLonPoint mStartPoint = new LatLonPoint(39.996678, 116.479271);
    private LatLonPoint mEndPoint = new LatLonPoint(39.997796, 116.468939);

    /**
     * Draws the first path of a successful result in the current leg's color, then moves on to the
     * next leg. Example with two legs: the first callback draws courier to shop and requests shop
     * to customer; the second draws that leg, pointsPos becomes 2, and the chain stops.
     */
    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {

        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (rideRouteResult != null && rideRouteResult.getPaths() != null) {
                if (rideRouteResult.getPaths().size() > 0) {
                    mRideRouteResult = rideRouteResult;
                    final RidePath ridePath = mRideRouteResult.getPaths().get(0);
                    RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(this, aMap, ridePath,
                            mRideRouteResult.getStartPos(),
                            mRideRouteResult.getTargetPos());
                    // The color is set only while the index still addresses a leg; otherwise the
                    // overlay keeps its own default color.
                    if (ValidateUtil.isAbsList(points) && pointsPos < points.size() && points.get(pointsPos) != null) {
                        rideRouteOverlay.setRideColor(points.get(pointsPos).getLineColor());
                    }
                    // Each leg gets its own new overlay object, so removing and re-adding this one
                    // leaves the overlays of earlier legs on the map.
                    rideRouteOverlay.removeFromMap();
                    rideRouteOverlay.addToMap();
                } else if (rideRouteResult != null && rideRouteResult.getPaths() == null) {

                    ToastUtils.showShort("对不起，没有搜索到相关数据！");
                }

            } else {
                ToastUtils.showShort("对不起，没有搜索到相关数据！");
            }
        }

        // The index moves on even when the search failed or returned no path, so one failed leg
        // does not stop the remaining legs from being requested.
        pointsPos ++;
        if (ValidateUtil.isAbsList(points) && pointsPos < points.size() ){
            drawRideLine();
        }
    }


    /**
     * The map view follows the activity's resume and pause so that it starts and stops rendering
     * together with the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed first. EventBus is unregistered afterwards, which ends the
        // registration made in onCreate.
        mapView.onDestroy();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        // Looks up the views by id and sends every clickable one to onClick, where a switch on the
        // view id chooses the action.
        tv_back = (TextView) findViewById(R.id.tv_back);

        tv_packetPrice = findViewById(R.id.tv_packetPrice);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_main_right = (TextView) findViewById(R.id.tv_main_right);
        tv_otherNote = (TextView) findViewById(R.id.tv_otherNote);
        tv_Total = (TextView) findViewById(R.id.tv_Total);
        tv_delivery_price = (TextView) findViewById(R.id.tv_delivery_price);
        tv_number = (TextView) findViewById(R.id.tv_number);
        tv_delivery_time = (TextView) findViewById(R.id.tv_delivery_time);
        tv_shopname = (TextView) findViewById(R.id.tv_shopname);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_order_number = (TextView) findViewById(R.id.tv_order_number);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_beizhu = (TextView) findViewById(R.id.tv_beizhu);
        tv_grab = (TextView) findViewById(R.id.tv_grab);
        tv_refuse = (TextView) findViewById(R.id.tv_refuse);
        tv_paytypename = (TextView) findViewById(R.id.tv_paytypename);
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);
        tv_timename = (TextView) findViewById(R.id.tv_timename);
        tv_shop_address = (TextView) findViewById(R.id.tv_shop_address);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
        tv_shop_phone = (TextView) findViewById(R.id.tv_shop_phone);
        tv_abnormal = (TextView) findViewById(R.id.tv_abnormal);
        tv_abnormal_errands = findViewById(R.id.tv_abnormal_errands);
        tv_change_man = (TextView) findViewById(R.id.tv_change_man);
        tv_online = (TextView) findViewById(R.id.tv_online);
        img_tel = (ImageView) findViewById(R.id.img_tel);
        tv_jiedan_time = (TextView) findViewById(R.id.tv_jiedan_time);
        tv_daodian_time = (TextView) findViewById(R.id.tv_daodian_time);
        tv_quhuo_time = (TextView) findViewById(R.id.tv_quhuo_time);
        tv_songda_time = (TextView) findViewById(R.id.tv_songda_time);
        tv_tuikuan = (TextView) findViewById(R.id.tv_tuikuan);


        tv_hx_chart_user = (TextView) findViewById(R.id.tv_hx_chart_user);
        tv_hx_chart_shop = (TextView) findViewById(R.id.tv_hx_chart_shop);

        mylistview = (MyListView) findViewById(R.id.mylistview);

        ll_rob_order = (LinearLayout) findViewById(R.id.ll_rob_order);
        ll_jiedan_time = (LinearLayout) findViewById(R.id.ll_jiedan_time);
        ll_quhuo_time = (LinearLayout) findViewById(R.id.ll_quhuo_time);
        ll_daodian_time = (LinearLayout) findViewById(R.id.ll_daodian_time);
        ll_songda_time = (LinearLayout) findViewById(R.id.ll_songda_time);
        ll_beizhu = (LinearLayout) findViewById(R.id.ll_beizhu);
        ll_pull = (LinearLayout) findViewById(R.id.ll_pull);
        ll_shop_address = (LinearLayout) findViewById(R.id.ll_shop_address);
        ll_user_address = (LinearLayout) findViewById(R.id.ll_user_address);
        ll_buyer_phone = (LinearLayout) findViewById(R.id.ll_buyer_phone);
        ll_change_man = (LinearLayout) findViewById(R.id.ll_change_man);

        llUserInfo = (LinearLayout) findViewById(R.id.ll_userInfo);
        llFinshandpsTime = (LinearLayout) findViewById(R.id.ll_finshandps_time);
        tvFinshTime = (TextView) findViewById(R.id.tv_finsh_time);
        tvPsTime = (TextView) findViewById(R.id.Ps_Time);


        ll_delivery_time = (LinearLayout) findViewById(R.id.ll_delivery_time);

        tv_main_title.setText(getResources().getString(R.string.order_details));

        imgRefresh = (ImageView) findViewById(R.id.img_refresh);
        flLocation = (FrameLayout) findViewById(R.id.fl_location);

        tvTakephoto = findViewById(R.id.tv_takephoto);


        // The back button starts hidden in the layout and is shown here.
        tv_back.setVisibility(View.VISIBLE);

        tv_back.setOnClickListener(this);
        ll_rob_order.setOnClickListener(this);
        tv_grab.setOnClickListener(this);
        tv_refuse.setOnClickListener(this);
        ll_pull.setOnClickListener(this);
        img_tel.setOnClickListener(this);
        ll_shop_address.setOnClickListener(this);
        ll_user_address.setOnClickListener(this);
        tv_main_right.setOnClickListener(this);
        tv_hx_chart_user.setOnClickListener(this);
        tv_hx_chart_shop.setOnClickListener(this);
        imgRefresh.setOnClickListener(this);
        flLocation.setOnClickListener(this);
        tvTakephoto.setOnClickListener(this);


        // The abnormal-report entries start visible. The detail callback hides them again for
        // orders with status 9 or 5.
        tv_abnormal.setVisibility(View.VISIBLE);
        tv_abnormal_errands.setVisibility(View.VISIBLE);
        tv_abnormal.setOnClickListener(this);
        tv_abnormal_errands.setOnClickListener(this);

        //有商家跑腿时不显示订单金额
        String hasShopPaotui = SharePreferenceMethodUtils.getHasShopPaotui();
        if (ValidateUtil.isNotNull(hasShopPaotui) && hasShopPaotui.equals("1")) {
            llAllMoney.setVisibility(View.GONE);
            llOrderincome.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {
        // Reads preferences before the detail request is sent, because the detail callback depends
        // on these values.
        hasShopPaotui = SharePreferenceMethodUtils.getHasShopPaotui();
        sharePreferenceUtils = new SharePreferenceUtils(this);
        postManRate = SharePreferenceMethodUtils.getPostManRate();

        //商家订单列表
        LinearLayoutManager manager = new LinearLayoutManager(this);

        // The adapter wraps orderInfoListBeanList by reference, so refilling that list in the
        // detail callback is enough to update it.
        orderDetailListAdapter = new OrderDetailListAdapter(this, orderInfoListBeanList);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(orderDetailListAdapter);
        // Nested scrolling is switched off, so the sub-order list moves with the surrounding page
        // instead of scrolling by itself.
        recyclerView.setNestedScrollingEnabled(false);//禁止滚动
        orderDetailListAdapter.setOnItemDetailClickListener(new OrderDetailListAdapter.onItemDetailClickListener() {
            @Override
            public void detailOnClick(OrderDetailBean.InfoBean.OrderInfoListBean order) {
                // Opens the map choice for one sub-order. The shop name and shop coordinates are
                // replaced with the sub-order's, and the customer coordinates stay those of the
                // parent order.
                poiName_shop = order.getShopName();
                latEndD_shop = order.getShopLat();
                lngEndD_shop = order.getShopLng();
                choice_Map(tv_grab, "shop");
            }

            @Override
            public void buttonOnClick(OrderDetailBean.InfoBean.OrderInfoListBean order) {
                // Because && binds tighter than ||, status 23 goes to pickup only when an arrival
                // time is recorded, and to arrival only when it is 0. So statuses 21, 58, 51 and
                // 23 with an arrival pick up; 8, 56 and 23 without one arrive; any other status
                // does nothing. postmanArrShopTime belongs to the parent order.
                if (21 == order.getOrderStatus() ||
                        23 == order.getOrderStatus() && postmanArrShopTime > 0 ||
                        58 == order.getOrderStatus() ||
                        51 == order.getOrderStatus()) {
                    // The action is sent for the sub-order's number, but the reload after success
                    // fetches the parent orderNo.
                    setStatus(order.getOrderNo());
                } else if (8 == order.getOrderStatus() ||
                        23 == order.getOrderStatus() && postmanArrShopTime == 0 ||
                        56 == order.getOrderStatus()) {
                    arrivalShop(order.getOrderNo());
                }
            }
        });

        // A null or empty order number makes getOrderDetail return without sending a request, so
        // the screen keeps its layout defaults.
        orderNo = getIntent().getStringExtra(EXTRA_CODE.S_ORDER_NO);

        type = getIntent().getStringExtra(EXTRA_CODE.S_TYPE);

        String customSystemType = SharePreferenceMethodUtils.getCustomSystemType();
        // Only "1" switches the flag on, and nothing in this class switches it off again.
        if (ValidateUtil.isNotNull(customSystemType) && customSystemType.equals("1")) {
            isCustomSystemType = true;
        }

        // Shows the device position with a custom icon and hides the accuracy circle by making
        // both its border and its fill transparent.
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // 给定位蓝点或位置箭头设置自定义的图标样式。
        MyLocationStyle myLocationStyle = new MyLocationStyle();// 定位蓝点样式
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.ic_map_translate));// 设置小蓝点的图标
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);

        // Requested only after the map is configured, because the response can draw markers and
        // routes.
        getOrderDetail(orderNo);

        String hxIsInitSucess = SharePreferenceMethodUtils.getTXIMInitSuccess();
        // The chat buttons appear only when the chat feature flag and the IM initialisation flag
        // are both "1"; otherwise they keep their layout visibility.
        if ("1".equals(SharePreferenceMethodUtils.getHasHxChat()) && ValidateUtil.isNotNull(hxIsInitSucess) && hxIsInitSucess.equals("1")) {
            tv_hx_chart_user.setVisibility(View.VISIBLE);
            tv_hx_chart_shop.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 判断距离
     */
    private boolean checkPosition(int type) {
        // Measures the straight-line distance from the position held in ManagementFragmentV2's
        // static fields to the shop when type is 0, or to the customer for any other type. It
        // returns true only under 300 m: at 250 m the action goes ahead, at 320 m the warning
        // dialog is shown instead.
        LatLng latLng1 = new LatLng(ManagementFragmentV2.nowLat, ManagementFragmentV2.nowLng);
        LatLng latLng2;
        // The shop and customer positions are kept for every order type; orderInfo is only set
        // for some types.
        if (type == 0) {
            latLng2 = new LatLng(latEndD_shop, lngEndD_shop);
        } else {
            latLng2 = new LatLng(latEndD_user, lngEndD_user);
        }
        float v = AMapUtils.calculateLineDistance(latLng2, latLng1);
        if (v < 300) {
            return true;
        }
        return false;
    }

    /**
     * 距离超出时的提示
     */
    private void showDialogTripPosition(String orderNo, int type) {
        // Type 0 warns about the distance to the shop and type 2 about the distance to the
        // customer. In both cases the confirm button still sends the action (arrivalShop or
        // finishOrder), and cancel only closes the dialog.
        if (type == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("到店距离需要＜300米，超出距离点击会被定义违规，请赶往商家操作，如已到店请刷新页面后操作，谢谢");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    arrivalShop(orderNo);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("送达距离需要＜300米，超出距离点击会被定义违规，如已送达请刷新页面后操作，谢谢");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finishOrder(orderNo);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }

    }


    @Override
    public void onClick(View v) {
        // For tv_grab, the button's current text decides the action. The detail callback set that
        // text, and the comparisons run in order, so the first matching string resource wins.
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_abnormal:
            case R.id.tv_abnormal_errands:
                MixInfoUtils.gotoAbnormalList(OrderDetailActivityV2.this, orderNo, grabCompanyId);
                break;
            case R.id.ll_pull:
                setStatus(orderNo);
                break;

            case R.id.tv_grab:

                if (tv_grab.getText().equals(getResources().getString(R.string.Confirm_delivery))) {
                    //2：送达

                    if (checkPosition(2)) {
                        // Delivery is checked against the customer position. Within 300 m it is
                        // sent at once; otherwise the warning dialog asks before sending it.
                        finishOrder(orderNo);
                    } else {
                        showDialogTripPosition(orderNo, 2);
                    }

                } else if (tv_grab.getText().equals(getResources().getString(R.string.Confirm_pickup))) {
                    // Pickup, and the get-client label of orderType 15, both go through setStatus,
                    // which means the same pull request.
                    setStatus(orderNo);

                }  else if (tv_grab.getText().equals(getResources().getString(R.string.Confirm_get_client))) {
                    //商家寄配送状态
                    setStatus(orderNo);

                }else if (tv_grab.getText().equals(getResources().getString(R.string.Arrived_at_store))) {

                    // Both arrival labels call arrivalShop directly, without the 300 m check that
                    // delivery uses.
                    arrivalShop(orderNo);

                } else if (tv_grab.getText().equals(getResources().getString(R.string.Arrived_at_pos))) {
                    //商家寄到店按钮
                    arrivalShop(orderNo);

                } else if (tv_grab.getText().equals(getResources().getString(R.string.order)) && !Integer.valueOf(13).equals(orderStatus)){
                    // A system-dispatched order (13) shares this label; it is confirmed below.
                    setChangeaccept(orderNo);

                }else if (tv_grab.getText().equals(getResources().getString(R.string.user_phone))) {

                    // This label is given to status 8 in the third layout. There the button dials
                    // the customer, and an empty number does nothing.
                    if (ValidateUtil.isNotNull(userPhone)) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + userPhone)));
                    }
                }else {
                    //判断订单状态
                    if (orderStatus!=null) {
                        // Reached by the Grab_a_single label, and by the order label when the
                        // status is 13. Status 13 confirms a dispatched order, statuses 5 and 2
                        // grab it, and any other status or a null status does nothing.
                        if (orderStatus.intValue() == 13) {
                            //确认接单
                            sureOrder(orderNo);
                        } else if (orderStatus.intValue() == 5 || orderStatus.intValue() == 2) {
                            //抢单
                            grabOrder(orderNo);

                        }
                    }
                    }
                break;

            case R.id.tv_refuse:
                setChangeRefuse(orderNo);
                break;
            case R.id.ll_shop_address:
                choice_Map(v, "shop");
                break;
            case R.id.ll_user_address:
                choice_Map(v, "user");
                break;
            case R.id.tv_main_right:
                MixInfoUtils.gotoRiderList(this, orderNo, grabCompanyId);
                break;
            case R.id.tv_hx_chart_user:
                // An empty chat account gives an offline toast and returns before any chat screen
                // is built.
                if (TextUtils.isEmpty(hx_chart_user)) {
                    ToastUtil.showToast(this, getResources().getString(R.string.User_is_offline));
                    return;
                }
                startActivity(ChatFactory.createActicityChatIntent(this, hx_chart_user, hx_chart_userName));
                break;
            case R.id.tv_hx_chart_shop:
                if (TextUtils.isEmpty(hx_chart_shop)) {
                    ToastUtil.showToast(this, getResources().getString(R.string.Business_is_offline));
                    return;
                }
                startActivity(ChatFactory.createActicityChatIntent(this, hx_chart_shop, hx_chart_shopName));
                break;
            case R.id.img_tel:
                // ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
                // An empty shopPhone opens an empty dialer.
                Intent phone1 = new Intent(Intent.ACTION_DIAL);
                phone1.setData(Uri.parse("tel:" + shopPhone));
                startActivity(phone1);
                break;

            case R.id.tv_takephoto:
                //配送中拍照
                    JumpActivityUtils.gotoUploadOrderPhotoActivity(this, orderNo);
                break;

            case R.id.img_refresh:
            case R.id.fl_location:
                // Both the refresh icon and the location frame redraw the markers and routes.
                refreshMarker();
                break;
            default:
                break;
        }
    }

    //刷新地图
    private void refreshMarker() {
        // Spins the icon a full turn in 200 ms. Resetting the rotation to 0 at the end lets the
        // next tap spin it again, because animating from 360 to 360 would not move it.
        imgRefresh.animate().rotation(360).setDuration(200).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                imgRefresh.setRotation(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();

        // Redraws from orderInfo using the courier position stored at this moment. For orderType 1
        // and 15 orderInfo is null, so nothing is drawn.
        searchRouteResult(orderInfo);
    }


    public void onViewClicked(View view) {
        // Click handler for the address and phone views of the errand layout. The send-side views
        // open navigation to the customer, the push-side and user-address views open navigation to
        // the shop, and the phone views dial only non-empty numbers.
        switch (view.getId()) {
            case R.id.lin_send_all:
                choice_Map(view, "user");
                break;

            case R.id.tv_address_user:
                choice_Map(view, "shop");
                break;
            case R.id.tv_address_send:
                //收货地址
                choice_Map(view, "user");
                break;
            case R.id.lin_push_all:
                choice_Map(view, "shop");
                break;

            case R.id.tv_address_user_phone:
                //商家电话
                if (ValidateUtil.isNotNull(shopPhone)) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shopPhone)));
                }


                break;

            case R.id.tv_address_send_phone:
                //用户的电话
                if (ValidateUtil.isNotNull(userPhone)) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + userPhone)));
                }


                break;
            default:
                break;
        }
    }

    /**
     * 订单详情
     *
     * @param orderNo
     */
    private void getOrderDetail(String orderNo) {
        // An empty order number sends no request, so reloads after actions also need a non-empty
        // orderNo.
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        // The request time is measured so that calls slower than one second can be shown on
        // screen.
        final  Long startTime= System.currentTimeMillis();
        OrderActions.getOrderInfo(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                LogUtils.eTag("订单详情",responseInfo.result.toString());
                Long endTime = System.currentTimeMillis();
                // Only calls that take more than 1000 ms show tv_api_time, with the elapsed
                // milliseconds. Faster calls leave it at its layout visibility.
                if (endTime-startTime >1000){
                    tv_api_time.setVisibility(View.VISIBLE);
                    tv_api_time.setText("请求接口时间:"+(endTime-startTime));
                }
                OrderDetailBean orderDetailBean = new Gson().fromJson(responseInfo.result, OrderDetailBean.class);
                // Anything other than status 1 with an info block is ignored with no message, and
                // the screen keeps its current content.
                if (orderDetailBean != null && orderDetailBean.getInfo() != null && 1 == orderDetailBean.getStatus()) {


                    // Chat accounts for the shop and the customer. For grouped orders the customer
                    // account is later replaced by the first sub-order's.
                    if (orderDetailBean.getInfo().getHxAccountInfoVO() != null){
                        hx_chart_shop= orderDetailBean.getInfo().getHxAccountInfoVO().getShopUsername();
                        hx_chart_shopName= orderDetailBean.getInfo().getHxAccountInfoVO().getShopName();
                        hx_chart_user= orderDetailBean.getInfo().getHxAccountInfoVO().getUsername();
                        hx_chart_userName= orderDetailBean.getInfo().getHxAccountInfoVO().getName();
                    }
                    //控制订单异常显示
                    tv_abnormal.setVisibility(View.VISIBLE);
                    // Shown first, then decided again for statuses 9 and 5, both inside the
                    // branches and in the shared tail after them.
                    tv_abnormal_errands.setVisibility(View.VISIBLE);

                    // orderType 1 fills the standard order layout, orderType 15 the errand
                    // self-pickup layout, and every other type the errand layout with map routes.
                    if (orderDetailBean.getInfo().orderType==1){
                        tv_name.setText("" + orderDetailBean.getInfo().getBuyer());
                        tv_phone.setText("" + orderDetailBean.getInfo().getTelephone());
                        llCustomerInfo.setVisibility(View.GONE);
                        // Uses address2 only when address is empty. City and province are then
                        // appended with commas when present: address "X Road", city "A", province
                        // "B" gives "X Road,A,B", and with no city it gives "X Road,B". If both
                        // addresses are null, string concatenation turns the start into "null".
                        String addr3 = orderDetailBean.getInfo().getAddress();
                        if (ValidateUtil.isNull(addr3)) {
                            addr3 = orderDetailBean.getInfo().getAddress2();
                        }

                        //拼接区和省
                        String addr_qu = "";
                        if (ValidateUtil.isNotNull(orderDetailBean.getInfo().getCity())) {
                            addr_qu = "," + orderDetailBean.getInfo().getCity();
                        }
                        String addr_sheng = "";
                        if (ValidateUtil.isNotNull(orderDetailBean.getInfo().getProvince())) {
                            addr_sheng = "," + orderDetailBean.getInfo().getProvince();
                        }
                        addr3 = addr3 + addr_qu + addr_sheng;

                        tv_address.setText(addr3);

                        tv_delivery_price.setText(SharePreferenceMethodUtils.getCurrencyUnit() + orderDetailBean.getInfo().getDeliveryPrice());
                        tv_Total.setText(SharePreferenceMethodUtils.getCurrencyUnit() + orderDetailBean.getInfo().getTotalPrice());
                        tv_number.setText("" + orderDetailBean.getInfo().getOrderNo());
                        tv_shop_address.setText(orderDetailBean.getInfo().getShopAddress());
                        shopPhone = orderDetailBean.getInfo().getShopPhone();
                        tv_shop_phone.setText(orderDetailBean.getInfo().getShopPhone());

                        // An empty language or "cn" uses the plain shop name and status name. Any
                        // other language extracts the text from the multi-language JSON fields
                        // through LanguageUtils.
                        String language = SharePreferenceMethodUtils.getSysSameLanguage();
                        String shopName = "";
                        String shopStatusLang = "";
                        if (TextUtils.isEmpty(language) || language.equals("cn")) {
                            shopName = orderDetailBean.getInfo().getShopName();
                            shopStatusLang = orderDetailBean.getInfo().getOrderStatusName();

                        } else {
                            shopName = LanguageUtils.getGsonString(orderDetailBean.getInfo().getShopNameLang(), OrderDetailActivityV2.this);
                            shopStatusLang = LanguageUtils.getGsonString(orderDetailBean.getInfo().getOrderStatusNameLang(), OrderDetailActivityV2.this);
                        }
                        tv_shop_name.setText(shopName);
                        tv_shopname.setText(shopName);

                        // Stored for map choice and the 300 m checks. orderInfo is not set in this
                        // branch, so no route is drawn for it.
                        latEndD_shop = orderDetailBean.getInfo().getShopLat();
                        lngEndD_shop = orderDetailBean.getInfo().getShopLng();
                        latEndD_user = orderDetailBean.getInfo().getLat();
                        lngEndD_user = orderDetailBean.getInfo().getLng();

                        poiName_shop = orderDetailBean.getInfo().getShopAddress();
                        poiName_user = orderDetailBean.getInfo().getAddress();

                        // Shows the order's daily sequence number; tv_number above shows the full
                        // order number.
                        tv_order_number.setText("" + orderDetailBean.getInfo().getPreDayNo());
                        //特定状态时显示的文案不同
                        if (orderDetailBean.getInfo().getOrderStatusName().contains(getResources().getString(R.string.Delivery_or_arrival))) {
                            // A status name that contains the Delivery_or_arrival text is shown as
                            // Waiting_for_deliveryman_orders. Any other status uses the name for
                            // the current language.
                            tv_status.setText(getResources().getString(R.string.Waiting_for_deliveryman_orders));

                        } else {

                            tv_status.setText(shopStatusLang);
                        }

                        // A null or non-positive packet price is shown as the currency unit
                        // followed by "0.0".
                        if (orderDetailBean.getInfo().getPacketPrice()!=null&&orderDetailBean.getInfo().getPacketPrice() > 0.0){
                            tv_packetPrice.setText(SharePreferenceMethodUtils.getCurrencyUnit()+""+orderDetailBean.getInfo().getPacketPrice());
                        }else{
                            tv_packetPrice.setText(SharePreferenceMethodUtils.getCurrencyUnit()+"0.0");
                        }
                        //支付类型
                        if (!StringUtils.isEmpty(orderDetailBean.getInfo().getPayType())) {
                            // A missing payType leaves the payment label untouched. "yiyi" is
                            // replaced by payType2, or by "4" when payType2 is empty, so such an
                            // order is shown as WeChat.
                            String payType = orderDetailBean.getInfo().getPayType();

                            if (!StringUtils.isEmpty(payType)) {
                                if (payType.equals("yiyi")) {
                                    payType = orderDetailBean.getInfo().getPayType2();
                                    if (TextUtils.isEmpty(payType)) {
                                        payType = "4";
                                    }
                                }
                            }
                            // Several codes share one label, for example "alipay", "ali" and "3".
                            // Any code not listed here is shown as Unpaid.
                            switch (payType) {
                                case "wx":
                                case "4":
                                    tv_paytypename.setText(getResources().getString(R.string.WeChat));
                                    break;
                                case "alipay":
                                case "ali":
                                case "3":
                                    tv_paytypename.setText(getResources().getString(R.string.Alipay));
                                    break;
                                case "wallet":
                                    tv_paytypename.setText(getResources().getString(R.string.The_wallet_balance));
                                    break;
                                case "arrive":
                                    tv_paytypename.setText(getResources().getString(R.string.Cash_on_delivery));
                                    break;
                                case "bankCard":
                                    tv_paytypename.setText(getResources().getString(R.string.Bank_card));
                                    break;
                                case "wx_pub_qr":
                                    tv_paytypename.setText(getResources().getString(R.string.WeChat_pays_the_collection_qr_code));
                                    break;
                                case "wx_gzh":
                                    tv_paytypename.setText(getResources().getString(R.string.WeChat_public_number));
                                    break;
                                case "wx_xcx":
                                    tv_paytypename.setText(getResources().getString(R.string.WeChat_applet));
                                    break;
                                case "alipay_qr":
                                    tv_paytypename.setText(getResources().getString(R.string.Alipay_collection_qr_code));
                                    break;
                                case "transit":
                                    tv_paytypename.setText(R.string.credit_card);
                                    break;
                                case "stripe":
                                    tv_paytypename.setText(R.string.stripe);
                                    break;
                                default:
                                    tv_paytypename.setText(getResources().getString(R.string.Unpaid));
                                    break;
                            }
                        }

                        // An empty note hides the whole note row.
                        if (!TextUtils.isEmpty(orderDetailBean.getInfo().getNote())) {
                            tv_beizhu.setText(orderDetailBean.getInfo().getNote());
                        } else {
                            ll_beizhu.setVisibility(View.GONE);
                        }

                        // Updated only when positive, so a response without an arrival time keeps
                        // the value from an earlier response.
                        if (orderDetailBean.getInfo().getPostmanArrShopTime() != null && orderDetailBean.getInfo().getPostmanArrShopTime() > 0) {
                            postmanArrShopTime = orderDetailBean.getInfo().getPostmanArrShopTime();
                        }

                        // Opened from the grab list: status 13 gets the order label and hides the
                        // pull row. Otherwise, with the shop-errand flag at "1" and a transfer
                        // target set, the label is order, which means accept the transfer; every
                        // other case gets Grab_a_single. In onClick, the order label with status
                        // 13 goes to sureOrder and with any other status goes to setChangeaccept.
                        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_TYPE)) && EXTRA_CODE_VALUE.ROB_ORDER.equals(getIntent().getStringExtra(EXTRA_CODE.S_TYPE))) {
                            tv_grab.setVisibility(View.VISIBLE);
                            ll_rob_order.setVisibility(View.VISIBLE);
                            if (13 == orderDetailBean.getInfo().getOrderStatus()) {
                                ll_pull.setVisibility(View.GONE);
                                tv_grab.setText(getResources().getString(R.string.order));
                            } else {
                                if (ValidateUtil.isNotNull(hasShopPaotui) && hasShopPaotui.equals("1")) {
                                    if (ValidateUtil.isNotNull(orderDetailBean.getInfo().getChangePostman())){
                                        tv_grab.setText(getResources().getString(R.string.order));
                                    }else{
                                        tv_grab.setText(getResources().getString(R.string.Grab_a_single));
                                    }
                                } else {

                                    tv_grab.setText(getResources().getString(R.string.Grab_a_single));
                                }

                            }
                        } else {
                            //当detail是待配送（骑士点击是否送达的时候）
                            if (7 == orderDetailBean.getInfo().getOrderStatus() ||
                                    61 == orderDetailBean.getInfo().getOrderStatus() ||
                                    51 == orderDetailBean.getInfo().getOrderStatus()) {
                                // Statuses 7, 61 and 51 get Confirm_delivery. Status 8, or 23 with
                                // no arrival time, gets Arrived_at_store. Status 21, or 23 with an
                                // arrival time, gets Confirm_pickup. Every other status hides all
                                // the action views.
                                tv_grab.setVisibility(View.VISIBLE);
                                ll_rob_order.setVisibility(View.VISIBLE);
                                ll_pull.setVisibility(View.GONE);
                                tv_grab.setText(getResources().getString(R.string.Confirm_delivery));

                            } else {
                                //到店
                                if (8 == orderDetailBean.getInfo().getOrderStatus() ||
                                        23 == orderDetailBean.getInfo().getOrderStatus() && (orderDetailBean.getInfo().getPostmanArrShopTime() == null || orderDetailBean.getInfo().getPostmanArrShopTime() == 0)) {
                                    tv_grab.setVisibility(View.VISIBLE);
                                    ll_rob_order.setVisibility(View.VISIBLE);
                                    ll_pull.setVisibility(View.GONE);
                                    tv_grab.setText(getResources().getString(R.string.Arrived_at_store));
                                } else if (21 == orderDetailBean.getInfo().getOrderStatus() ||
                                        23 == orderDetailBean.getInfo().getOrderStatus() && orderDetailBean.getInfo().getPostmanArrShopTime() != null && orderDetailBean.getInfo().getPostmanArrShopTime() > 0) {
                                    //取货
                                    tv_grab.setVisibility(View.VISIBLE);
                                    ll_rob_order.setVisibility(View.VISIBLE);
                                    ll_pull.setVisibility(View.GONE);
                                    tv_grab.setText(getResources().getString(R.string.Confirm_pickup));
                                } else {
                                    ll_pull.setVisibility(View.GONE);
                                    tv_grab.setVisibility(View.GONE);
                                    ll_rob_order.setVisibility(View.GONE);
                                }
                            }
                        }
                        // Each timeline row is filled only when its timestamp is above 1 and is
                        // hidden otherwise. Nothing in this class makes a hidden row visible again
                        // on a later reload.
                        if (orderDetailBean.getInfo().getPostmanSureTime() != null && orderDetailBean.getInfo().getPostmanSureTime() > 1) {
                            tv_jiedan_time.setText(DateTimeUtils.timeStamp2Date(orderDetailBean.getInfo().getPostmanSureTime()));
                        } else {
                            ll_jiedan_time.setVisibility(View.GONE);
                        }

                        if (orderDetailBean.getInfo().getPostmanArrShopTime() != null && orderDetailBean.getInfo().getPostmanArrShopTime() > 1) {
                            tv_daodian_time.setText(DateTimeUtils.timeStamp2Date(orderDetailBean.getInfo().getPostmanArrShopTime()));
                        } else {
                            ll_daodian_time.setVisibility(View.GONE);
                        }

                        if (orderDetailBean.getInfo().getPostmanPullTime() != null && orderDetailBean.getInfo().getPostmanPullTime() > 1) {
                            tv_quhuo_time.setText(DateTimeUtils.timeStamp2Date(orderDetailBean.getInfo().getPostmanPullTime()));
                        } else {
                            ll_quhuo_time.setVisibility(View.GONE);
                        }

                        if (orderDetailBean.getInfo().getPostmanFinishTime() != null && orderDetailBean.getInfo().getPostmanFinishTime() > 1) {
                            tv_songda_time.setText(DateTimeUtils.timeStamp2Date(orderDetailBean.getInfo().getPostmanFinishTime()));
                        } else {
                            ll_songda_time.setVisibility(View.GONE);
                        }

                        if (orderDetailBean.getInfo().getIsRefundApply() != null && orderDetailBean.getInfo().getIsRefundApply() > 0) {
                            // The refund text is the reason label plus the refund reason, with a
                            // newline and the denial reason added only when a denial reason
                            // exists.
                            String tuikuan_res = getResources().getString(R.string.Reason_for_return) + orderDetailBean.getInfo().getRefundReason();

                            if (ValidateUtil.isNotNull(orderDetailBean.getInfo().getReBackReason())) {
                                tuikuan_res = tuikuan_res + "\n" + getResources().getString(R.string.Denial_Reason) + orderDetailBean.getInfo().getReBackReason();
                            }

                            tv_tuikuan.setVisibility(View.VISIBLE);
                            tv_tuikuan.setText(tuikuan_res);
                        }
                        // This local int hides the orderStatus field until the shared tail after
                        // the branches.
                        int orderStatus = orderDetailBean.getInfo().getOrderStatus();

                        // For these statuses, with no transfer target, setView(1) offers the
                        // transfer entry in the title bar. A transfer to someone other than the
                        // current user gives setView(2), which swaps the action buttons for the
                        // refuse button. A transfer to the current user changes neither.
                        if (orderStatus == 21 || orderStatus == 7 || orderStatus == 8 ||
                                orderStatus == 51 || orderStatus == 61 || orderStatus == 23) {
                            if (TextUtils.isEmpty((orderDetailBean.getInfo().getChangePostman()))) {
                                setView(1);
                            } else if (!orderDetailBean.getInfo().getChangePostman().equals(SharePreferenceMethodUtils.getShareUserName())) {
                                //转单不是自己看详情全部显示转单
                                setView(2);
                            }
                        }

                        if (ValidateUtil.isNotNull(orderDetailBean.getInfo().getChangePostman())) {
                            ll_change_man.setVisibility(View.VISIBLE);
                            tv_change_man.setText(orderDetailBean.getInfo().getChangePostman());
                        } else {
                            ll_change_man.setVisibility(View.GONE);
                        }


                        //配送完成的单子隐藏报障
                        if (orderStatus == 9 || orderStatus == 5) {
                            // Statuses 9 and 5 hide both abnormal-report entries. The shared tail
                            // applies the same rule again for every order type.
                            tv_abnormal.setVisibility(View.GONE);
                            tv_abnormal_errands.setVisibility(View.GONE);
                        }
                        tv_timename.setText(getResources().getString(R.string.Required_time_of_delivery));

                        // Precedence: the delivery time slot, when the period-choice flag is "1"
                        // and a slot exists; then ziQuTime parsed as milliseconds; then createTime
                        // plus agentPostmanOverTime minutes. A null ziQuTime becomes the text
                        // "null", which is neither empty nor "0", so parsing fails and the
                        // as-soon-as-possible text is shown.
                        String choicePeriod = SharePreferenceMethodUtils.getIsPsTimeChoicePeriod();
                        if (ValidateUtil.isNotNull(choicePeriod) && choicePeriod.equals("1") && ValidateUtil.isNotNull(orderDetailBean.getInfo().getDeliveryTimeSlot())) {
                            tv_delivery_time.setText(orderDetailBean.getInfo().getDeliveryTimeSlot());
                        } else {
                            if (!TextUtils.isEmpty(orderDetailBean.getInfo().getZiQuTime() + "") && !"0".equals(orderDetailBean.getInfo().getZiQuTime())) {
                                try {
                                    tv_delivery_time.setText(DateTimeUtils.timeStamp2Date(Long.parseLong(orderDetailBean.getInfo().getZiQuTime())));
                                }catch (Exception e){
                                    tv_delivery_time.setText(getResources().getString(R.string.As_soon_as_possible_delivery));
                                }
                            } else {
                                // Minutes are turned into milliseconds: an overtime of 30 adds
                                // 1,800,000 ms to createTime.
                                int minus_time = orderDetailBean.getInfo().getAgentPostmanOverTime() * 1000 * 60;//分钟转毫秒
                                long ziQuTime = orderDetailBean.getInfo().getCreateTime() + minus_time;
                                tv_delivery_time.setText(DateTimeUtils.timeStamp2Date(ziQuTime));
                            }
                        }

                        // isZiQu equal to 3 hides the delivery-time row.
                        if (orderDetailBean.getInfo().getIsZiQu() != null && orderDetailBean.getInfo().getIsZiQu() - 3 == 0) {
                            ll_delivery_time.setVisibility(View.GONE);
                        }

                        //显示合并
                        if (orderDetailBean.getInfo().getGroupState() != null && orderDetailBean.getInfo().getGroupState() == 1) {
                            //expandablelistView 显示合并订单商品
                            expandableListView.setVisibility(View.VISIBLE);
                            // A grouped order shows its sub-orders' goods in the expandable list
                            // instead of the plain list, and hides the shop blocks.
                            mylistview.setVisibility(View.GONE);
                            //合并订单不显示商家信息
                            ll_shop.setVisibility(View.GONE);
                            ll_shop_name.setVisibility(View.GONE);

                            //配置适配器

                            expandListViewAdapter = new OrderGoodsExpandListViewAdapter(mContext, orderDetailBean.getInfo().getOrderInfoList(), true);
                            // The adapter is given the sub-order list of this response. The flag
                            // true is passed to it unchanged.
                            expandableListView.setAdapter(expandListViewAdapter);
                            //取消箭头
                            expandableListView.setGroupIndicator(null);
                            //屏蔽分组点击

                            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                @Override
                                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                    // Returning true consumes the group click, so the groups
                                    // cannot be collapsed by the user.
                                    return true;
                                }
                            });

                            //全部展开
                            if (null != expandableListView && orderDetailBean.getInfo().getOrderInfoList() != null && orderDetailBean.getInfo().getOrderInfoList().size() > 0) {
                                // Every group is expanded, so all goods are visible at once.
                                for (int i = 0; i < orderDetailBean.getInfo().getOrderInfoList().size(); i++) {
                                    expandableListView.expandGroup(i);
                                }
                            }
                        } else {

                            // Orders that are not grouped show their creation time and a plain
                            // goods list.
                            tv_order_time.setText("" + DateTimeUtils.timeStamp2Date(orderDetailBean.getInfo().getCreateTime()));
                            //普通订单
                            orderDetailAdapter = new OrderDetailAdapter(OrderDetailActivityV2.this, orderDetailBean.getInfo().getGoods());
                            mylistview.setAdapter(orderDetailAdapter);

                        }

                        // For OVER, the customer block is hidden once the finish time is older
                        // than the configured number of hours. With a setting of 24 and a finish
                        // 25 hours ago, 90,000,000 ms is more than 86,400,000 ms, so the block is
                        // hidden. A setting of 0 hides it for any finish in the past.
                        if (EXTRA_CODE_VALUE.OVER.equals(type)) {
                            long timeMillis = Long.parseLong(DateTimeUtils.timeStamp());
                            int postManCanSeeUserInfo = SharePreferenceMethodUtils.getPostManCanSeeUserInfo();
                            if (orderDetailBean.getInfo().getPostmanFinishTime() != null && timeMillis - orderDetailBean.getInfo().getPostmanFinishTime() > postManCanSeeUserInfo * 60 * 60 * 1000L) {
                                llUserInfo.setVisibility(View.GONE);
                            }
                        }

                        //合并订单：显示子订单列表，隐藏商家和抢单按钮
                        if (orderDetailBean.getInfo().getGroupState() != null && orderDetailBean.getInfo().getGroupState() == 1 && orderDetailBean.getInfo().getOrderInfoList() != null && orderDetailBean.getInfo().getOrderInfoList().size() > 0) {
                            ll_shop.setVisibility(View.GONE);//商家逻辑
                            // The shared list is refilled in place for the adapter. The adapter
                            // also gets the parent's arrival time, and the single action row is
                            // hidden because each sub-order has its own button.
                            orderInfoListBeanList.clear();
                            orderInfoListBeanList.addAll(orderDetailBean.getInfo().getOrderInfoList());
                            orderDetailListAdapter.setData(orderDetailBean.getInfo().getPostmanArrShopTime());
                            orderDetailListAdapter.notifyDataSetChanged();
                            ll_rob_order.setVisibility(View.GONE);

                            // For grouped orders, customer chat goes to the first sub-order's
                            // account when it has one.
                            if (orderDetailBean.getInfo().getOrderInfoList().get(0) != null && orderDetailBean.getInfo().getOrderInfoList().get(0).getHxAccountInfoVO() != null) {
                                hx_chart_user = orderDetailBean.getInfo().getOrderInfoList().get(0).getHxAccountInfoVO().getUsername();
                                hx_chart_userName = orderDetailBean.getInfo().getOrderInfoList().get(0).getHxAccountInfoVO().getName();
                            }

                        }

                    } else if (orderDetailBean.getInfo().orderType==15){
                        //跑腿自取
                        llOrderInfo.setVisibility(View.GONE);
                        // orderType 15 hides the order-info and total blocks and shows the route
                        // income, the customer info and the errand layout.
                        llAllMoney.setVisibility(View.GONE);//金额按钮
                        llLineMoney.setVisibility(View.VISIBLE);
                        llCustomerInfo.setVisibility(View.VISIBLE);//客户信息

                        linOrderDetailAll.setVisibility(View.GONE);
                        linOrderDetailErrandsAll.setVisibility(View.VISIBLE);
                        // This branch parses ziQuTime with no try block, so a null or non-numeric
                        // value throws NumberFormatException at this point and the rest of the
                        // screen is not filled.
                        tvTravelTime.setText(""+DateTimeUtils.timeStamp2Date(Long.parseLong(orderDetailBean.getInfo().getZiQuTime())));
                        tvContact.setText(orderDetailBean.getInfo().getBuyer());
                        tvTravelCount.setText(""+orderDetailBean.getInfo().getTotalCount());

                        tvPriceBasics.setText(""+orderDetailBean.getInfo().getDeliveryPrice());

                        double v = 0.0;
                        // Income is the server's postmanMoney when it is present and the
                        // custom-system flag is off. Otherwise it is totalPrice times
                        // postManRate/100, kept to 2 decimals: a rate of "80" and a total of 25.0
                        // give 0.8 and then 20.0. Both income labels below show the result.
                        if (orderDetailBean.getInfo().getOrderPay()!=null&& orderDetailBean.getInfo().getOrderPay().getPostmanMoney() != null && !isCustomSystemType) {
                            v =  orderDetailBean.getInfo().getOrderPay().getPostmanMoney();
                        } else {
                            double v1 = DoubleUtil.div(Double.parseDouble(postManRate), 100,2);
                            v = DoubleUtil.mul(orderDetailBean.getInfo().getTotalPrice(),v1);
                        }
                        //最下方 总价和合计
                        tvBasicMoney.setText(SharePreferenceMethodUtils.getCurrencyUnit() +NumberFormatUtil.getDoublePointNum(v,false));
                        tvPriceBasics.setText(SharePreferenceMethodUtils.getCurrencyUnit() +NumberFormatUtil.getDoublePointNum(v,false));


                        latEndD_shop = orderDetailBean.getInfo().getShopLat();//商家纬度
                        lngEndD_shop = orderDetailBean.getInfo().getShopLng();//商家经度
                        latEndD_user = orderDetailBean.getInfo().getLat();//买家纬度
                        lngEndD_user = orderDetailBean.getInfo().getLng();//买家经度

                        String time = "";

                        // When ValidateUtil.isAbsLong accepts the time, characters 5 to 9 of the
                        // formatted date become the day label and characters 11 to 15 the time
                        // label, so the formatted text must be at least 16 characters long.
                        // Otherwise the as-soon-as-possible text is shown.
                        if (ValidateUtil.isAbsLong(  Long.parseLong(orderDetailBean.getInfo().getZiQuTime()) )  ){
                            time = DateTimeUtils.timeStamp2Date(Long.parseLong(orderDetailBean.getInfo().getZiQuTime()));
                            tvPushTime2.setText(time.substring(5, 10));
                            tvPushTime.setText(time.substring(11, 16));
                        }else{
                            tvPushTime2.setText("");
                            tvPushTime.setText(getResources().getText(R.string.As_soon_as_possible_delivery));

                        }

                        // For finished orders the receiver's name and phone line is hidden.
                        if (EXTRA_CODE_VALUE.OVER.equals(type)) tvAddressSendPhone.setVisibility(View.GONE);
                        else tvAddressSendPhone.setVisibility(View.VISIBLE);

                        tvAddressUser.setText(orderDetailBean.getInfo().getShopAddress());
                        tvAddressSend.setText(orderDetailBean.getInfo().getAddress());

                        tvAddressUserPhone.setText(orderDetailBean.getInfo().getShopName());
                        tvAddressSendPhone.setText(orderDetailBean.getInfo().getBuyer() + "     " + orderDetailBean.getInfo().getTelephone());
                        tv_order_no.setText(orderDetailBean.getInfo().getOrderNo());
                        tvOrderTimeErrands.setText(""+DateTimeUtils.timeStamp2Date(orderDetailBean.getInfo().getCreateTime()));
                        tvOrderRemarks.setText(orderDetailBean.getInfo().getNote());
                        tv_price_prepaid.setVisibility(View.GONE);

                        int orderStatus = orderDetailBean.getInfo().getOrderStatus();

                        // The action row is hidden first and only reopened for statuses 8, 77 and
                        // 79, with labels that onClick maps to arrivalShop, setStatus and the
                        // distance-checked finishOrder.
                        ll_rob_order.setVisibility(View.GONE);
                        if (orderStatus == 21 || orderStatus == 33
                                || orderStatus == 8 ||  orderStatus == 51
                                || orderStatus == 61 || orderStatus == 23
                                || orderStatus == 77 || orderStatus == 79) {

                            // Here any transfer target, including the current user, gives
                            // setView(2). The other layouts skip setView(2) when the target is the
                            // current user.
                            if (TextUtils.isEmpty((orderDetailBean.getInfo().getChangePostman()))) {
                                setView(1);
                            } else {
                                setView(2);
                            }



                        }
                        if (8 == orderStatus){
                            //到店
                            tv_grab.setVisibility(View.VISIBLE);
                            ll_rob_order.setVisibility(View.VISIBLE);
                            ll_pull.setVisibility(View.GONE);
                            tv_grab.setText(getResources().getText(R.string.Arrived_at_pos));
                        }else if(77 == orderStatus){
                            //待接到客
                            tv_grab.setVisibility(View.VISIBLE);
                            ll_rob_order.setVisibility(View.VISIBLE);
                            ll_pull.setVisibility(View.GONE);
                            tv_grab.setText(getResources().getText(R.string.Confirm_get_client));
                        }else if(79 == orderStatus){
                            tv_grab.setVisibility(View.VISIBLE);
                            ll_rob_order.setVisibility(View.VISIBLE);
                            ll_pull.setVisibility(View.GONE);
                            tv_grab.setText(getResources().getString(R.string.Confirm_delivery));
                        }
                    } else {
                        //普通订单
                        tv_name.setText("" + orderDetailBean.getInfo().getBuyer());
                        // The third layout covers every orderType except 1 and 15. It fills the
                        // shared customer and shop fields, then the errand layout, the map routes
                        // and the distances.
                        tv_phone.setText("" + orderDetailBean.getInfo().getTelephone());
                        String addr3 = orderDetailBean.getInfo().getAddress();

                        // Here address2 replaces address whenever it is present, while orderType 1
                        // uses it only as a fallback.
                        if (ValidateUtil.isNotNull(orderDetailBean.getInfo().getAddress2())) {
                            addr3 = orderDetailBean.getInfo().getAddress2();
                        }


                        tv_address.setText(addr3);

                        tv_delivery_price.setText(SharePreferenceMethodUtils.getCurrencyUnit() + orderDetailBean.getInfo().getDeliveryPrice());
                        tv_Total.setText(SharePreferenceMethodUtils.getCurrencyUnit() + orderDetailBean.getInfo().getTotalPrice());
                        tv_number.setText("" + orderDetailBean.getInfo().getOrderNo());
                        tv_shop_address.setText(orderDetailBean.getInfo().getShopAddress());
                        tv_shop_phone.setText(orderDetailBean.getInfo().getShopPhone());

                        String language = SharePreferenceMethodUtils.getSysSameLanguage();
                        String shopName = "";
                        String shopStatusLang = "";
                        if (TextUtils.isEmpty(language) || language.equals("cn")) {
                            shopName = orderDetailBean.getInfo().getShopName();
                            shopStatusLang = orderDetailBean.getInfo().getOrderStatusName();

                        } else {
                            shopName = LanguageUtils.getGsonString(orderDetailBean.getInfo().getShopNameLang(), OrderDetailActivityV2.this);
                            shopStatusLang = LanguageUtils.getGsonString(orderDetailBean.getInfo().getOrderStatusNameLang(), OrderDetailActivityV2.this);
                        }
                        tv_shop_name.setText(shopName);
                        tv_shopname.setText(shopName);

                        latEndD_shop = orderDetailBean.getInfo().getShopLat();
                        lngEndD_shop = orderDetailBean.getInfo().getShopLng();
                        latEndD_user = orderDetailBean.getInfo().getLat();
                        lngEndD_user = orderDetailBean.getInfo().getLng();

                        poiName_shop = orderDetailBean.getInfo().getShopAddress();
                        poiName_user = orderDetailBean.getInfo().getAddress();


                        linOrderDetailAll.setVisibility(View.GONE);//全部值信息
                        linOrderDetailErrandsAll.setVisibility(View.VISIBLE);

                        // Types 2, 3 and 8 get a type label. Any other type leaves tvOrderType as
                        // it was.
                        if (orderDetailBean.getInfo().orderType == 2) {
                            tvOrderType.setText(R.string.OrderType_PaoTui);
                        } else if (orderDetailBean.getInfo().orderType == 3) {
                            tvOrderType.setText(R.string.OrderType_DaiGou);
                        } else if (orderDetailBean.getInfo().orderType == 8) {
                            tvOrderType.setText(R.string.OrderType_Bangban);
                        }

                        // When S_TYPE is OVER, the top address block is hidden.
                        String order_type = getIntent().getStringExtra(EXTRA_CODE.S_TYPE);
                        //完成不展示顶部的商家信息，
                        if (ValidateUtil.isNotNull(order_type) && order_type.equals(EXTRA_CODE_VALUE.OVER)) {
                            llAddresstop.setVisibility(View.GONE);
                        }


                        // This is the only place orderInfo is set. It makes render, refreshMarker
                        // and searchRouteResult work for this layout.
                        orderInfo = orderDetailBean.getInfo();

                        searchRouteResult(orderInfo);

                        // A null delivery time clears the time-left text instead of leaving an old
                        // value.
                        if (orderDetailBean.getInfo().getOrderDeliveryTime() != null) {

                            SpannableString str = TimeUtil.paseTimeLeft(orderDetailBean.getInfo().getOrderDeliveryTime());
                            tvTimeleft.setText(str);
                        } else {
                            tvTimeleft.setText("");
                        }

                        // Status 9 shows the photo button.
                        if (orderDetailBean.getInfo().getOrderStatus() == 9) {
                            tvTakephoto.setVisibility(View.VISIBLE);
                        }

                        //配送中的状态
                        if (ValidateUtil.isNotNull(type) && type.equals(EXTRA_CODE_VALUE.ING)) {
                            // For ING only the distance to the customer is shown. Otherwise the
                            // block shows the distance to the shop and the shop-to-customer
                            // distance, and the second of these is also written into orderInfo's
                            // length.
                            showTakeDistance(tvSongDistance, orderDetailBean.getInfo().getLat(), orderDetailBean.getInfo().getLng());

                            llPeisongzhong.setVisibility(View.VISIBLE);
                            llDaiquhuo.setVisibility(View.GONE);

                        } else {

                            llPeisongzhong.setVisibility(View.GONE);
                            llDaiquhuo.setVisibility(View.VISIBLE);
                            showTakeDistance(tv_take_distance, orderDetailBean.getInfo().getShopLat(), orderDetailBean.getInfo().getShopLng());
                            showQuSongDistance(tv_distance, orderDetailBean.getInfo());

                        }




                        gvGoods.setGoods(orderDetailBean.getInfo().getGoods());


                        //有商家跑腿时显示订单来源平台
                        if (ValidateUtil.isNotNull(hasShopPaotui) && hasShopPaotui.equals("1")) {

                            // With the shop-errand flag at "1", the platform icon is chosen by a
                            // substring of the order number: "mt" is tested before "elm", and any
                            // other number hides the icon.
                            if (ValidateUtil.isNotNull(orderDetailBean.getInfo().getOrderNo()) && orderDetailBean.getInfo().getOrderNo().contains("mt")) {
                                imgOrderplatformtype.setImageResource(R.drawable.ic_meituan);
                                imgOrderplatformtype.setVisibility(View.VISIBLE);
                            } else if (ValidateUtil.isNotNull(orderDetailBean.getInfo().getOrderNo()) && orderDetailBean.getInfo().getOrderNo().contains("elm")) {
                                imgOrderplatformtype.setImageResource(R.drawable.ic_elm);
                                imgOrderplatformtype.setVisibility(View.VISIBLE);
                            } else {
                                imgOrderplatformtype.setVisibility(View.GONE);
                            }

                        }


                        //状态是完成
                        if (orderDetailBean.getInfo().getOrderStatus() != null && orderDetailBean.getInfo().getOrderStatus() - 9 == 0 && ValidateUtil.isNotNull(hasShopPaotui) && hasShopPaotui.equals("1")) {
                            // For a finished order with the shop-errand flag, the time taken is
                            // finish minus acceptance, in whole minutes: 1,950,000 ms gives 32,
                            // because integer division drops the remainder.
                            llFinshandpsTime.setVisibility(View.VISIBLE);
                            if (null != orderDetailBean.getInfo().getPostmanFinishTime()) {
                                tvFinshTime.setText("" + DateTimeUtils.timeStamp2Date(orderDetailBean.getInfo().getPostmanFinishTime()));
                            }
                            if (null != orderDetailBean.getInfo().getPostmanFinishTime() && null != orderDetailBean.getInfo().getPostmanSureTime()) {
                                long l = (orderDetailBean.getInfo().getPostmanFinishTime() - orderDetailBean.getInfo().getPostmanSureTime())/ 1000 / 60;
                                tvPsTime.setText("" + l + getResources().getString(R.string.minutes));
                            }
                        } else {
                            llFinshandpsTime.setVisibility(View.GONE);
                        }

                        // The status set here can be replaced just below by the
                        // Delivery_or_arrival substitution.
                        tv_otherNote.setText(orderDetailBean.getInfo().getOtherNote());
                        tv_status.setText(shopStatusLang);


                        if (orderDetailBean.getInfo().otherOrderInfo != null) {
                            // When otherOrderInfo exists, its values replace the order fields
                            // shown above: prices, goods type and weight, both addresses and
                            // contacts, order number, creation time, pickup time and the tip. The
                            // order-info block is shown afterwards.
                            tv_price_prepaid.setText(SharePreferenceMethodUtils.getCurrencyUnit() + orderDetailBean.getInfo().otherOrderInfo.goodsPrice);
                            tvOrderType2.setText(orderDetailBean.getInfo().otherOrderInfo.goodsType + " | " + orderDetailBean.getInfo().otherOrderInfo.weight);//商品类型 + 重量
                            tvAddressUser.setText(orderDetailBean.getInfo().otherOrderInfo.fromUser);//地址上面
                            tv_shopAddress.setText(orderDetailBean.getInfo().otherOrderInfo.fromAddress);//地址下面

                            String stringExtra1 = getIntent().getStringExtra(EXTRA_CODE.S_TYPE);
                            // While delivering (ING), the sender text is grayed out.
                            if ( ValidateUtil.isNotNull(stringExtra1) && stringExtra1.equals(EXTRA_CODE_VALUE.ING) ){
                                tvAddressUser.setTextColor(getResources().getColor(R.color.gray_a7));
                            }


                            tvAddressUserPhone.setText(orderDetailBean.getInfo().otherOrderInfo.fromUser + "     " + orderDetailBean.getInfo().otherOrderInfo.fromPhone);

                            tvAddressSend.setText(orderDetailBean.getInfo().otherOrderInfo.toAddress);
                            tvAddressSendPhone.setText(orderDetailBean.getInfo().otherOrderInfo.toUser + "     " + orderDetailBean.getInfo().otherOrderInfo.toPhone);

                            tv_order_no.setText(orderDetailBean.getInfo().otherOrderInfo.orderNo);
                            tvOrderTimeErrands.setText("" + DateTimeUtils.timeStamp2Date(orderDetailBean.getInfo().otherOrderInfo.createTime));

                            // The total uses the server's postmanMoney unless it is missing or the
                            // custom-system flag is on; then it uses otherOrderInfo's totalMoney
                            // as is.
                            if (orderDetailBean.getInfo().getOrderPay() != null && orderDetailBean.getInfo().getOrderPay().getPostmanMoney() != null && !isCustomSystemType) {
                                tvAllMoney.setText(SharePreferenceMethodUtils.getCurrencyUnit() + NumberFormatUtil.getDoublePointNum(orderDetailBean.getInfo().getOrderPay().getPostmanMoney(), false));
                            } else {
                                tvAllMoney.setText(SharePreferenceMethodUtils.getCurrencyUnit() + orderDetailBean.getInfo().otherOrderInfo.totalMoney);//金额按钮
                            }

                            String time = "";
                            // The pickup time is split into day and time like ziQuTime for
                            // orderType 15, with the same requirement of at least 16 characters.
                            if(ValidateUtil.isAbsLong(   orderDetailBean.getInfo().otherOrderInfo.pickUpTime)   ){
                                time = DateTimeUtils.timeStamp2Date(orderDetailBean.getInfo().otherOrderInfo.pickUpTime);
                                tvPushTime2.setText(time.substring(5, 10));
                                tvPushTime.setText(time.substring(11, 16));

                            }else{
                                tvPushTime2.setText("");
                                tvPushTime.setText(getResources().getString(R.string.As_soon_as_possible_delivery));
                            }

                            tvPriceBasics.setText(SharePreferenceMethodUtils.getCurrencyUnit() + orderDetailBean.getInfo().otherOrderInfo.deliveryPrice);//基础配送费
                            tvGratuity.setText(SharePreferenceMethodUtils.getCurrencyUnit() + orderDetailBean.getInfo().otherOrderInfo.xiaofei);//预估打赏
                            tvSpecial.setText(orderDetailBean.getInfo().otherOrderInfo.special);//特殊
                            tvOrderRemarks.setText(orderDetailBean.getInfo().otherOrderInfo.note);//备注
                            tvSpecialPrice.setText(SharePreferenceMethodUtils.getCurrencyUnit() + orderDetailBean.getInfo().otherOrderInfo.specialPrice); //特殊类型价格


                            llOrderInfo.setVisibility(View.VISIBLE);
                        }

                        if (orderDetailBean.getInfo().getOrderStatusName().contains(getResources().getString(R.string.Delivery_or_arrival))) {
                            tv_status.setText(getResources().getString(R.string.Waiting_for_deliveryman_orders));

                        } else {
                            tv_status.setText(shopStatusLang);
                        }

                        //备注
                        if (!TextUtils.isEmpty(orderDetailBean.getInfo().getNote())) {
                            tv_beizhu.setText(orderDetailBean.getInfo().getNote());
                        } else {
                            ll_beizhu.setVisibility(View.GONE);
                        }



                        // Opened from the grab list, the button reads order only when the
                        // shop-errand flag is "1" and a transfer target exists, and Grab_a_single
                        // otherwise. There is no separate case for status 13 here; onClick still
                        // sends such an order to sureOrder.
                        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_TYPE)) && EXTRA_CODE_VALUE.ROB_ORDER.equals(getIntent().getStringExtra(EXTRA_CODE.S_TYPE))) {

                            tv_grab.setVisibility(View.VISIBLE);
                            ll_rob_order.setVisibility(View.VISIBLE);
                            if (ValidateUtil.isNotNull(hasShopPaotui) && hasShopPaotui.equals("1")) {
                                if (ValidateUtil.isNotNull(orderDetailBean.getInfo().getChangePostman())){
                                    tv_grab.setText(getResources().getString(R.string.order));
                                }else{
                                    tv_grab.setText(getResources().getString(R.string.Grab_a_single));
                                }
                            } else {
                                tv_grab.setText(getResources().getString(R.string.Grab_a_single));
                            }

                        } else {
                            //确认送达
                            if (7 == orderDetailBean.getInfo().getOrderStatus() ||
                                    61 == orderDetailBean.getInfo().getOrderStatus() ||
                                    51 == orderDetailBean.getInfo().getOrderStatus()) {
                                // Statuses 7, 61 and 51 confirm delivery. Status 8 gets the
                                // user_phone label, which dials the customer. Status 21 confirms
                                // pickup. Any other status hides the action views.
                                tv_grab.setVisibility(View.VISIBLE);
                                ll_rob_order.setVisibility(View.VISIBLE);
                                ll_pull.setVisibility(View.GONE);
                                tv_grab.setText(getResources().getString(R.string.Confirm_delivery));

                            } else {
                                //到店
                                if (8 == orderDetailBean.getInfo().getOrderStatus()) {
                                    tv_grab.setVisibility(View.VISIBLE);
                                    ll_rob_order.setVisibility(View.VISIBLE);
                                    ll_pull.setVisibility(View.GONE);
                                    tv_grab.setText(getResources().getString(R.string.user_phone));

                                }else if(21 == orderDetailBean.getInfo().getOrderStatus()) {
                                    tv_grab.setVisibility(View.VISIBLE);
                                    ll_rob_order.setVisibility(View.VISIBLE);
                                    ll_pull.setVisibility(View.GONE);
                                    tv_grab.setText(getResources().getString(R.string.Confirm_pickup));
                                } else {
                                    ll_pull.setVisibility(View.GONE);
                                    tv_grab.setVisibility(View.GONE);
                                    ll_rob_order.setVisibility(View.GONE);
                                }
                            }
                        }

                        // An empty otherNote hides the goods-name row; otherwise the row shows
                        // that note.
                        if (TextUtils.isEmpty(orderDetailBean.getInfo().getOtherNote())) {
                            rl_goods_name.setVisibility(View.GONE);
                        } else {
                            tv_order_name.setText(orderDetailBean.getInfo().getOtherNote());

                        }


                        int orderStatus = orderDetailBean.getInfo().getOrderStatus();

                        // Same transfer rule as orderType 1: no target gives setView(1), and a
                        // target other than the current user gives setView(2).
                        if (orderStatus == 21 || orderStatus == 7
                                || orderStatus == 8 ||  orderStatus == 51
                                || orderStatus == 61 || orderStatus == 23) {

                            if (TextUtils.isEmpty((orderDetailBean.getInfo().getChangePostman()))) {
                                setView(1);
                            } else {
                                //转单不是自己看详情全部显示转单
                                if (!orderDetailBean.getInfo().getChangePostman().equals(SharePreferenceMethodUtils.getShareUserName())) {


                                    setView(2);


                                }
                            }


                        }
                        //配送完成的单子隐藏报障
                        if (orderStatus == 9 || orderStatus == 5) {
                            tv_abnormal.setVisibility(View.GONE);
                            tv_abnormal_errands.setVisibility(View.GONE);
                        }
                        // For status 9 the action row hidden above is reopened with the photo
                        // button visible, while tv_grab stays hidden.
                        if (orderStatus == 9) {
                            tvTakephoto.setVisibility(View.VISIBLE);
                            ll_rob_order.setVisibility(View.VISIBLE);
                        }
                        // With any S_TYPE extra the time row shows the real finish time, or the
                        // as-soon-as-possible text when there is none. Without the extra it shows
                        // the requested time like orderType 1, except that the last fallback is
                        // the as-soon-as-possible text rather than creation time plus overtime.
                        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_TYPE))) {
                            if (null != orderDetailBean.getInfo().getPostmanFinishTime() && 0 != orderDetailBean.getInfo().getPostmanFinishTime()) {
                                tv_delivery_time.setText(DateTimeUtils.timeStamp2Date(orderDetailBean.getInfo().getPostmanFinishTime()));
                            } else {
                                tv_delivery_time.setText(getResources().getString(R.string.As_soon_as_possible_delivery));
                            }
                        } else {
                            tv_timename.setText(getResources().getString(R.string.Required_time_of_delivery));

                            String choicePeriod = SharePreferenceMethodUtils.getIsPsTimeChoicePeriod();
                            if (ValidateUtil.isNotNull(choicePeriod) && choicePeriod.equals("1") && ValidateUtil.isNotNull(orderDetailBean.getInfo().getDeliveryTimeSlot())) {
                                tv_delivery_time.setText(orderDetailBean.getInfo().getDeliveryTimeSlot());
                            } else {
                                if (!TextUtils.isEmpty(orderDetailBean.getInfo().getZiQuTime() + "") && !"0".equals(orderDetailBean.getInfo().getZiQuTime())) {

                                    try {
                                        tv_delivery_time.setText(DateTimeUtils.timeStamp2Date(Long.parseLong(orderDetailBean.getInfo().getZiQuTime())));
                                    }catch (Exception e){
                                        tv_delivery_time.setText(getResources().getString(R.string.As_soon_as_possible_delivery));
                                    }
                                }else{
                                    tv_delivery_time.setText(getResources().getString(R.string.As_soon_as_possible_delivery));
                                }
                            }

                        }
                    }

                    // Shared tail for every order type. It writes the status and company into the
                    // fields that onClick and the report and rider screens use.
                    orderStatus = orderDetailBean.getInfo().getOrderStatus();
                    grabCompanyId = orderDetailBean.getInfo().getGrabCompanyId();

                    //配送完成的单子隐藏报障
                    if (orderStatus - 9 != 0 && orderStatus - 5 != 0) {
                        // This overrides the choices made in the branches: every status except 9
                        // and 5 shows both abnormal entries.
                        tv_abnormal.setVisibility(View.VISIBLE);
                        tv_abnormal_errands.setVisibility(View.VISIBLE);
                    } else {
                        tv_abnormal.setVisibility(View.GONE);
                        tv_abnormal_errands.setVisibility(View.GONE);
                    }

                    // Repeats the customer-hiding rule for OVER, so orderType 15 and the third
                    // layout get it too.
                    if (EXTRA_CODE_VALUE.OVER.equals(type)) {
                        long timeMillis = Long.parseLong(DateTimeUtils.timeStamp());
                        int postManCanSeeUserInfo = SharePreferenceMethodUtils.getPostManCanSeeUserInfo();
                        if (orderDetailBean.getInfo().getPostmanFinishTime() != null && timeMillis - orderDetailBean.getInfo().getPostmanFinishTime() > postManCanSeeUserInfo * 60 * 60 * 1000L) {
                            llUserInfo.setVisibility(View.GONE);
                        }
                    }

                    //全局变量
                    shopPhone = orderDetailBean.getInfo().getShopPhone();
                    // Phones and status stored here are what the dial buttons and tv_grab's
                    // fallback branch read.
                    userPhone = orderDetailBean.getInfo().getTelephone();
                    orderStatus = orderDetailBean.getInfo().getOrderStatus();



                    // The shop online check is posted 10 ms later through a Handler. An order
                    // without a shop id skips it.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //延迟10毫秒后查询商家在线时间
                            if (orderDetailBean != null && orderDetailBean.getInfo() != null && orderDetailBean.getInfo().getShopId() != null) {
                                getShopOnlineTime(orderDetailBean.getInfo().getShopId());
                            }

                        }
                    }, 10);


                    // The verification code row is shown only when the order has a code.
                    if (ValidateUtil.isNotNull(  orderDetailBean.getInfo().getVerifyCode()   )){
                        ll_yanzheng.setVisibility(View.VISIBLE);
                        tv_verifyCode.setText(orderDetailBean.getInfo().getVerifyCode());
                    }else{
                        //没有验证码的时候
                        ll_yanzheng.setVisibility(View.GONE);
                    }

                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On a network failure only a toast is shown, and the screen keeps whatever the
                // last successful response put there.
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            }
        });
    }
    /**
     * 计算骑手到商家、商家与收货点、骑手到收货点的路程
     */
    private void calcDistance() {

        if (distanceQuery == null) {
            //初始化distanceSearch对象
            distanceQuery = new DistanceSearch.DistanceQuery();
            //设置测量方式
            distanceQuery.setType(DistanceSearch.TYPE_DRIVING_DISTANCE);

        }
        if (distanceSearch == null) {
            distanceSearch = new DistanceSearch(this);

        }
        if (latLonPoints == null) {
            latLonPoints = new ArrayList<>();
        }

        //起点
        double startLatitude = Double.parseDouble(SharePreferenceMethodUtils.getUserLat());
        double startLongitude = Double.parseDouble(SharePreferenceMethodUtils.getUserLng());
        //取货点
        double postLatitude = orderInfo.getShopLat();
        double postLongitude = orderInfo.getShopLng();
        //配送点
        double userLatitude = orderInfo.getLat();
        double userLongitude = orderInfo.getLng();


        try {
            if (orderInfo.getPost_shopLength() == null) {

                latLonPoints.clear();
                latLonPoints.add(new LatLonPoint(startLatitude, startLongitude));
                distanceQuery.setOrigins(latLonPoints);
                //设置目的地经纬度
                LatLonPoint latLonPoint_user = new LatLonPoint(postLatitude, postLongitude);
                distanceQuery.setDestination(latLonPoint_user);
                DistanceSearch.DistanceResult distanceResult = distanceSearch.calculateRouteDistance(distanceQuery);
                DistanceItem shopItem = distanceResult.getDistanceResults().get(0);
                double v = JYMathDoubleUtils.div(shopItem.getDistance(), 1000);
                double v1 = DoubleUtil.changeDouble1(v);
                orderInfo.setPost_shopLength(v1);

            }

        } catch (AMapException e) {
            e.printStackTrace();
        }


        try {
            if (orderInfo.getLength() == null) {
                latLonPoints.clear();
                latLonPoints.add(new LatLonPoint(userLatitude, userLongitude));
                distanceQuery.setOrigins(latLonPoints);
                //设置目的地经纬度
                LatLonPoint latLonPoint_shop = new LatLonPoint(postLatitude, postLongitude);
                distanceQuery.setDestination(latLonPoint_shop);
                DistanceSearch.DistanceResult distanceResult = distanceSearch.calculateRouteDistance(distanceQuery);
                DistanceItem postItem = distanceResult.getDistanceResults().get(0);
                double v = JYMathDoubleUtils.div(postItem.getDistance(), 1000);
                double v1 = DoubleUtil.changeDouble1(v);
                orderInfo.setLength(v1);

            }

        } catch (AMapException e) {
            e.printStackTrace();
        }

        try {
            if (orderInfo.getPost_userLength() == null) {
                latLonPoints.clear();
                latLonPoints.add(new LatLonPoint(startLatitude, startLongitude));
                distanceQuery.setOrigins(latLonPoints);
                //设置目的地经纬度
                LatLonPoint latLonPoint_user_user = new LatLonPoint(userLatitude, userLongitude);
                distanceQuery.setDestination(latLonPoint_user_user);
                DistanceSearch.DistanceResult distanceResult_user = distanceSearch.calculateRouteDistance(distanceQuery);
                DistanceItem userItem = distanceResult_user.getDistanceResults().get(0);
                double v = JYMathDoubleUtils.div(userItem.getDistance(), 1000);
                double v1 = DoubleUtil.changeDouble1(v);
                orderInfo.setPost_userLength(v1);
            }

        } catch (AMapException e) {
            e.printStackTrace();
        }


        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_take_distance.setText(orderInfo.getPost_shopLength() + "km");
                tv_distance.setText(orderInfo.getLength() + "km");
                searchRouteResult(orderInfo);
            }
        });

    }

    private void showTakeDistanceLine(OrderDetailBean.InfoBean infoBean) {
        Double shoplLat = infoBean.getShopLat();
        Double shopLng = infoBean.getShopLng();

        String postLng = SharePreferenceMethodUtils.getUserLat();
        String postLat = SharePreferenceMethodUtils.getUserLng();

        Double postLat1 = Double.valueOf(postLng);
        Double postLng1 = Double.valueOf(postLat);

        if (shoplLat != null && shopLng != null && postLat1 != null && postLng1 != null) {
            NaviLatLng sartPoint = new NaviLatLng(shoplLat, shopLng);
            NaviLatLng endPoint = new NaviLatLng(postLat1, postLng1);

            double distance_dou = DistributionUtils.getDistance(sartPoint, endPoint);

            double v = DoubleUtil.changeDouble1(distance_dou);
            tv_take_distance.setText(v + " km");
        }


    }

    /**
     * 显示骑手到目标点的距离
     */
    private void showTakeDistance(TextView tvSongDistance_long, Double lat2, Double lng2) {
        // Distance from the courier's stored position to the given point. A null target, or a
        // stored latitude or longitude of "0.0", clears the text. A straight line longer than
        // 1,000 km (for example 1,500,000 m, which gives 1500.0) is shown at once with no route
        // search. Shorter distances go to an asynchronous riding search.
        if (lat2 == null || lng2 == null || SharePreferenceMethodUtils.getUserLat().equals("0.0") || SharePreferenceMethodUtils.getUserLng().equals("0.0") ) {
            tvSongDistance_long.setText("");
            return;
        }

        double shopLat = Double.parseDouble(SharePreferenceMethodUtils.getUserLat());
        double shopLng = Double.parseDouble(SharePreferenceMethodUtils.getUserLng());
        LatLonPoint mStartPoint = new LatLonPoint(lat2, lng2);
        LatLonPoint mEndPoint = new LatLonPoint(shopLat, shopLng);
        double distance = AMapUtils.calculateLineDistance(new LatLng(lat2,lng2),new LatLng(shopLat,shopLng));
        if (distance > 0 && distance/1000 > 1000) {
            double v = JYMathDoubleUtils.div(distance, 1000);
            double v1 = DoubleUtil.changeDouble1(v);
            tvSongDistance_long.setText(v1 + "km");
            return;
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);
        // A new searcher with its own listener for each call, so these results never reach the
        // activity's onRideRouteSearched and cannot shift the route-leg index.
        RouteSearch mRouteSearchTake = new RouteSearch(this);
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
            public void onRideRouteSearched(RideRouteResult result, int errCode) {

                Log.d("高德骑行距离计算", String.valueOf(result));
                double v = 0;
                    // v stays 0 when the search fails or finds no path, so the text becomes
                    // "0.0km".
                    if (errCode == AMapException.CODE_AMAP_SUCCESS) {
                        if (result != null && result.getPaths() != null) {
                            if (result.getPaths().size() > 0) {
                                RidePath ridePath = result.getPaths().get(0);
                                double distance1 = ridePath.getDistance();
                                double v2 = JYMathDoubleUtils.div(distance1, 1000);
                                v = DoubleUtil.changeDouble1(v2);

                            }
                        }
                    }

                // The text is written from the search callback into the TextView that was passed
                // in, which may happen after the caller has already returned.
                tvSongDistance_long.setText(v + "km");
            }
        });
        mRouteSearchTake.calculateRideRouteAsyn(query);


    }

    private void getShopOnlineTime(Long shopId) {
        // ValidateUtil.isNotID decides whether the shop id is usable; if it rejects the id, no
        // request is sent and tv_online keeps its layout visibility.
        if (ValidateUtil.isNotID(shopId)) {
            return;
        }
        // Shown before the reply arrives. If the request fails it keeps its layout text, because
        // onFailure does nothing.
        tv_online.setVisibility(View.VISIBLE);
        OrderActions.getShopOnlineTime(shopId + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result != null) {
                    OnlineTimeBean onlineTimeBean = new Gson().fromJson(responseInfo.result, OnlineTimeBean.class);
                    if (onlineTimeBean != null && 1 == onlineTimeBean.getStatus()) {
                        if (onlineTimeBean.getInfo() != null) {
                            Long aLong = Long.valueOf(DateTimeUtils.timeStamp());
                            Long aLong1 = Long.valueOf(onlineTimeBean.getInfo());
                            // Online means the shop's last timestamp is less than 120,000 ms old:
                            // 90,000 ms shows green Online and hides the phone icon, while 150,000
                            // ms shows red not_online and shows the icon. The server value must be
                            // numeric for Long.valueOf to parse it.
                            if (aLong - aLong1 < 60 * 2 * 1000) {
                                tv_online.setText(getResources().getString(R.string.Online));
                                img_tel.setVisibility(View.GONE);
                                tv_online.setTextColor(getResources().getColor(R.color.green_079500));
                            } else {

                                img_tel.setVisibility(View.VISIBLE);
                                tv_online.setText(getResources().getString(R.string.not_online));
                                tv_online.setTextColor(getResources().getColor(R.color.red));
                            }
                        } else {

                            // A reply with no timestamp is treated as offline.
                            img_tel.setVisibility(View.VISIBLE);
                            tv_online.setText(getResources().getString(R.string.not_online));
                            tv_online.setTextColor(getResources().getColor(R.color.red));
                        }

                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * 显示转单或拒绝转单
     *
     * @param style
     */
    private void setView(int style) {
        // Style 1 shows the transfer entry in the title bar, except when opened from the grab
        // list. Style 2 hides the action row and shows the refuse button. Any other style changes
        // nothing.
        if (1 == style) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_TYPE)) && EXTRA_CODE_VALUE.ROB_ORDER.equals(getIntent().getStringExtra(EXTRA_CODE.S_TYPE))) {
                tv_main_right.setVisibility(View.GONE);
            } else {
                tv_main_right.setVisibility(View.VISIBLE);
                tv_main_right.setText(getResources().getString(R.string.Transfer_order));
            }
        } else if (2 == style) {
            //转单
            ll_rob_order.setVisibility(View.GONE);
            tv_grab.setVisibility(View.GONE);
            tv_refuse.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 确认接单
     *
     * @param orderNo
     */
    private void sureOrder(final String orderNo) {

        // Confirms a dispatched order. On success it hides the button row and sets the status text
        // itself; it does not reload the detail, so orderStatus keeps its old value until the next
        // reload.
        if (TextUtils.isEmpty(orderNo)) {
            //无订单号
            return;
        }
        OrderActions.sureOrder(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean requestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == requestResultBean.getStatus()) {
                    ToastUtil.showToast(OrderDetailActivityV2.this, getResources().getString(R.string.Grab_a_single_success));
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.GRAB_SUCCESS));
                    tv_grab.setVisibility(View.GONE);
                    ll_rob_order.setVisibility(View.GONE);
                    tv_status.setText(getResources().getString(R.string.Orders_received_pending_delivery));
                } else {
                    ToastUtil.showToast(OrderDetailActivityV2.this, requestResultBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    /**
     * 抢单
     *
     * @param orderNo
     */
    public void grabOrder(final String orderNo) {
        if (TextUtils.isEmpty(orderNo)) {
            //无订单号
            return;
        }
        // Same flow as sureOrder but through the grab request. Other screens hear about the
        // success through GRAB_SUCCESS.
        OrderActions.grabOrder(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean requestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == requestResultBean.getStatus()) {
                    ToastUtil.showToast(OrderDetailActivityV2.this, getResources().getString(R.string.Grab_a_single_success));
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.GRAB_SUCCESS));
                    tv_grab.setVisibility(View.GONE);
                    ll_rob_order.setVisibility(View.GONE);
                    tv_status.setText(getResources().getString(R.string.Orders_received_pending_delivery));
                } else {
                    ToastUtil.showToast(OrderDetailActivityV2.this, requestResultBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    /**
     * 送达
     *
     * @param orderNo
     */
    private void finishOrder(final String orderNo) {
        if (TextUtils.isEmpty(orderNo)) {
            //无订单号
            return;
        }
        // The progress dialog is shown before the request and hidden in both callbacks, so it is
        // only left open if the request never returns.
        sysCommonV2.showProgressDialog(mContext);

        OrderActions.finishOrder(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean requestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                // On success the detail is reloaded, which updates the buttons, and both
                // FINISH_ORDER and GRAB_SUCCESS are posted.
                if (1 == requestResultBean.getStatus()) {
                    //刷新详情
                    getOrderDetail(orderNo);
                    ToastUtil.showToast(mContext, getResources().getString(R.string.Identify_successful));
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.FINISH_ORDER));
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.GRAB_SUCCESS));

                } else {
                    ToastUtil.showToast(mContext, requestResultBean.getError());
                }
                sysCommonV2.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
                sysCommonV2.hideProgressDialog();
            }
        });

    }

    /**
     * 确认取货
     */
    private void setStatus(String orderNo) {
        // Sends a pickup (pull) request for the order number it is given. Unlike the actions
        // above, there is no check for an empty number.
        sysCommonV2.showProgressDialog(mContext);
        OrderActions.setOrderPull(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                sysCommon.print(responseInfo.result.toString());
                CommonRequestResultBean requestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == requestResultBean.getStatus()) {
                    ToastUtil.showToast(OrderDetailActivityV2.this, getResources().getString(R.string.Identify_successful));
                    ll_pull.setVisibility(View.GONE);
                    // The reload always uses the activity's orderNo field, so after a sub-order
                    // action the parent order is the one fetched again.
                    getOrderDetail(OrderDetailActivityV2.this.orderNo);
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.GRAB_SUCCESS));
                } else {
                    ToastUtil.showToast(mContext, requestResultBean.getError());
                }
                sysCommonV2.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));

                sysCommonV2.hideProgressDialog();
            }
        });

    }

    /**
     * 设置到店
     */
    private void arrivalShop(String orderNo) {
        // Marks arrival at the shop with the same progress-dialog and reload pattern as setStatus.
        sysCommonV2.showProgressDialog(mContext);
        OrderActions.arrivalShop(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                sysCommon.print(responseInfo.result.toString());
                CommonRequestResultBean requestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == requestResultBean.getStatus()) {
                    ToastUtil.showToast(OrderDetailActivityV2.this, getResources().getString(R.string.Identify_successful));
                    getOrderDetail(OrderDetailActivityV2.this.orderNo);
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.GRAB_SUCCESS));

                } else {
                    ToastUtil.showToast(mContext, requestResultBean.getError());
                }
                sysCommonV2.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
                sysCommonV2.hideProgressDialog();
            }
        });
    }


    //拒绝转单
    private void setChangeRefuse(String orderNo) {
        // Refuses a transfer. On success the screen is closed through onBackPressed instead of
        // being reloaded.
        OrderActions.setChangeRefuse(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                sysCommon.print(responseInfo.result.toString());
                CommonRequestResultBean requestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == requestResultBean.getStatus()) {
                    ToastUtil.showToast(mContext, getResources().getString(R.string.rejected));
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.GRAB_SUCCESS));
                    onBackPressed();
                } else {
                    ToastUtil.showToast(mContext, requestResultBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            }
        });

    }

    //接受转单
    private void setChangeaccept(String orderNo){
        // Accepts a transfer. On success, as with refusing, the screen closes instead of
        // reloading.
        OrderActions.setChangeaccept(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                sysCommon.print(responseInfo.result.toString());
                CommonRequestResultBean requestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == requestResultBean.getStatus()) {
                    ToastUtil.showToast(mContext, getResources().getString(R.string.Order_successfully));
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.GRAB_SUCCESS));
                    onBackPressed();
                } else {
                    ToastUtil.showToast(mContext, requestResultBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    /**
     * 取货点到送货点的距离
     */
    private void showQuSongDistance(TextView tvSongDistance_long, OrderDetailBean.InfoBean bean) {


        // Distance from shop to customer, worked out like showTakeDistance. The result also goes
        // into the bean's length, which is 0.0 when the riding search fails. Any missing
        // coordinate clears the text and leaves the length unchanged.
        if (bean.getShopLat()==null || bean.getShopLng()==null || bean.getLat()==null || bean.getLng()==null ) {
            tvSongDistance_long.setText("");
            return;
        }
        double startLat = bean.getShopLat();
        double startLng = bean.getShopLng();
        double endLat = bean.getLat();
        double endLng = bean.getLng();


        LatLonPoint mStartPoint = new LatLonPoint(startLat, startLng);
        LatLonPoint mEndPoint = new LatLonPoint(endLat, endLng);
        double distance = AMapUtils.calculateLineDistance(new LatLng(startLat,startLng),new LatLng(endLat,endLng));
        // Straight-line distances above 1,000 km are shown and stored with no route search.
        if (distance > 0 && distance/1000 > 1000) {
            double v = JYMathDoubleUtils.div(distance, 1000);
            double v1 = DoubleUtil.changeDouble1(v);
            tvSongDistance_long.setText(v1 + "km");
            bean.setLength(v1);
            return;
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);
        // Each call replaces the field with a new searcher, so only the latest call's searcher is
        // kept in the field.
        mRouteSearchQu2Song = new RouteSearch(this);
        mRouteSearchQu2Song.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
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
            public void onRideRouteSearched(RideRouteResult result, int errCode) {

                Log.d("高德骑行距离计算", String.valueOf(result));


                double v = 0;
                if (errCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null && result.getPaths() != null) {
                        if (result.getPaths().size() > 0) {
                            RidePath ridePath = result.getPaths().get(0);
                            double distance1 = ridePath.getDistance();
                            double v2 = JYMathDoubleUtils.div(distance1, 1000);
                            v = DoubleUtil.changeDouble1(v2);
                        }
                    }
                }
                tvSongDistance_long.setText(v + "km");
                bean.setLength(v);
            }
        });
        mRouteSearchQu2Song.calculateRideRouteAsyn(query);
    }


    //定位功能，回调
    private void setLocation(double latEndD, double lngEndD) {
        AMapLocationClientOption mLocationOption = null;
        // Requests one high-accuracy location fix. When it succeeds, navigation to the given end
        // point opens with the current position as its start.
        final AMapLocationClient finalMLocationClient = new AMapLocationClient(mContext.getApplicationContext());
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {

                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        latStartD = aMapLocation.getLatitude();
                        lngStartD = aMapLocation.getLongitude();

                        // Navigation opens only when all four coordinates are greater than zero,
                        // so the 0.0 defaults left before the detail has loaded open nothing.
                        if (latEndD > 0 && lngEndD > 0 && latStartD > 0 && lngStartD > 0) {
                            Intent intent = new Intent(OrderDetailActivityV2.this, NavigationActivityV2.class);
                            intent.putExtra(NavigationActivityV2.EXTRA_CODE.D_START_LAT, latStartD);
                            intent.putExtra(NavigationActivityV2.EXTRA_CODE.D_START_LNG, lngStartD);
                            intent.putExtra(NavigationActivityV2.EXTRA_CODE.D_END_LAT, latEndD);
                            intent.putExtra(NavigationActivityV2.EXTRA_CODE.D_END_LNG, lngEndD);
                            startActivity(intent);
                        }
                    } else {
                        ToastUtil.showToast(mContext, "定位失败!");
                    }
                    // Runs after any non-null result, successful or not, so the dialog is closed
                    // and locating stops after the first callback.
                    sysCommon.hideProgressDialog();
                    //停止定位后，本地定位服务并不会被销毁
                    finalMLocationClient.stopLocation();

                }
            }
        };
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fix is enough, because only a start point is needed.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setNeedAddress(true);
        finalMLocationClient.setLocationOption(mLocationOption);
        //设置定位回调监听
        finalMLocationClient.setLocationListener(mLocationListener);
        //启动定位
        finalMLocationClient.startLocation();

    }

    /**
     * 打开地图
     */
    private void choice_Map(View view, final String where) {

        // Builds the map choice window with both destinations. Choosing index 1 starts navigation
        // to the shop or to the customer, depending on where; other indexes do nothing here.
        // Errors while building the window are only printed.
        try {
            MapChoiceWindow bottomWindow = new MapChoiceWindow(this, view, where, latEndD_user, lngEndD_user, latEndD_shop, lngEndD_shop, poiName_shop, poiName_user);
            bottomWindow.setmItemsOnClick(new MapChoiceWindow.ItemsOnClick() {
                @Override
                public void itemsOnClick(int selectIndex) {
                    if (selectIndex == 1) {
                        if (where.equals("shop")) {
                            //定位
                            setLocation(latEndD_shop, lngEndD_shop);
                        } else if (where.equals("user")) {
                            setLocation(latEndD_user, lngEndD_user);
                        }

                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 获取当前应用的名字
     *
     * @param context Context对象
     * @return app的名字
     */
    private String getApplicationName(Context context) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        String applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }

    /**
     * 判断用户是否安装某个app
     *
     * @param context     判断的上下文对象
     * @param packageName 要判断应用的包名
     * @return 是否安装
     */
    public static boolean isAvilible(Context context, String packageName) {
        // Collects the package names of all installed packages and checks whether the given name
        // is among them. A null package list gives false.
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                packageNames.add(packageInfos.get(i).packageName);
            }
        }
        return packageNames.contains(packageName);
    }

    @Override
    public View getInfoContents(Marker marker) {
        // getInfoWindow already provides the whole bubble, so no separate contents view is
        // returned.
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false does not consume the click, so the map's default marker handling still
        // runs.
        return false;
    }

    /**
     * The activity's own searcher only sends riding queries, so bus, drive and walk results are
     * ignored.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }
}
