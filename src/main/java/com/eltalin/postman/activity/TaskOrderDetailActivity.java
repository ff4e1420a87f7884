/*
 * Shows one delivery order to a courier and lets them grab, confirm or take it, call the shop or
 * customer, and start navigation to either address. initData reads settings and intent extras,
 * then getOrderDetail fetches the order and fills the views through one of three layouts chosen by
 * orderType. That response also stores coordinates, phones, allowed company ids and the status in
 * fields. The grab button in onClick reads that stored state to pick sureOrder, grabOrder or a
 * company chooser popup whose prices come from getCompanyListPrice. Address taps open
 * MapChoiceWindow, whose map item runs a one-shot location request in setLocation and hands the
 * start and end points to NavUtils.
 */
package com.eltalin.postman.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.common.sys.sysCommon;
import com.common.sys.sysCommonV2;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.application.SystemBarTintManager;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.adapter.OrderDetailAdapter;
import com.eltalin.bdsh.postman.bean.CommonRequestResultBean;
import com.eltalin.bdsh.postman.bean.CompanyOrderPriceListBean;
import com.eltalin.bdsh.postman.bean.OrderDetailBean;
import com.eltalin.bdsh.postman.bean.manager.SignCompanyListBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.DateTimeUtils;
import com.eltalin.bdsh.utils.DoubleUtil;
import com.eltalin.bdsh.utils.MapContainer;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.SysDBUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.bdsh.views.MapChoiceWindow;
import com.eltalin.bdsh.views.MyExpandableListView;
import com.eltalin.bdsh.views.MyListView;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.adapter.CompanyListAdapter;
import com.eltalin.postman.adapter.orderDetail.OrderGoodsExpandListViewAdapter;
import com.eltalin.postman.adapter.orderDetail.TaskOrderDeailShopListAdapter;
import com.eltalin.postman.utils.NavUtils;
import com.eltalin.postman.utils.NumberFormatUtil;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity lifecycle calls are forwarded to mapView. Successful grab, confirm and take actions are
 * broadcast on the default EventBus as a CommonEvent with key GRAB_SUCCESS.
 */
public class TaskOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Item indexes reported by MapChoiceWindow's click callback; choice_Map compares the index
     * only against WITH_MAP.
     */
    private static final int WITH_MAP = 1, GAODE_MAP = 2, GOGLE_MAP = 3;
    /**
     * AMap view that receives onCreate, onResume, onPause, onSaveInstanceState and onDestroy from
     * this activity's matching callbacks.
     */
    MapView mapView;
    RelativeLayout rl_price_prepaid;
    ScrollView sv_scrollView;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_type2)
    TextView tvOrderType2;
    @BindView(R.id.tv_price_prepaid)
    TextView tv_price_prepaid;
    /**
     * Order number taken from the intent and used for every server call. When it is empty,
     * getOrderDetail, sureOrder and grabOrder return before sending anything.
     */
    private String orderNo = "";
    private TextView tv_back, tv_main_title, tv_main_right, tv_shopname, tv_refuse, tv_grab;
    private MyListView mylistview;
    /**
     * Destination coordinates for the shop and the customer, filled by the detail response or by a
     * shop list tap, plus the courier's own position from the last location result. All start at
     * 0.0, which setLocation treats as unknown because it only navigates when all four values are
     * above zero.
     */
    private Double latEndD_shop = 0.0, lngEndD_shop = 0.0, latEndD_user = 0.0, lngEndD_user = 0.0, latStartD = 0.0, lngStartD = 0.0;
    private AMap aMap;
    /**
     * Address texts handed to MapChoiceWindow together with the coordinates above.
     */
    private String poiName_shop = "", poiName_user = "";
    private OrderDetailAdapter orderDetailAdapter;
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Companies the courier is signed with, loaded from the local database in initData when this
     * list is empty. The grab path filters this list by the order's allowed ids.
     */
    private List<SignCompanyListBean.InfoBean.CompanyInfoListBean> companyInfoListBeanList = new ArrayList<>();
    LinearLayout llCustomerInfo;
    TextView tvDeliveryTime;
    TextView tvOrderTimeErrands;
    TextView tvPriceBasics;
    TextView tvGratuity;
    TextView tvSpecial;
    TextView tvAddressUser, tvAddressUserPhone, tvAddressSendPhone, tvAddressSend;
    TextView tvTravelTime;
    TextView tvContact;
    TextView tv_travel_count;
    LinearLayout ll_rob_order;
    LinearLayout llAllMoney;
    LinearLayout llLineMoney;
    TextView tvAllMoney;
    TextView tvBasicMoney;
    TextView tvSpecialPrice;
    TextView tvGoodsList;
    TextView tv_order_time_service;
    TextView tv_otherNote;
    TextView tvOrderNumber, tvOrderRemarks;
    LinearLayout lin_push_all;
    MyListView listView_shop;
    MyExpandableListView expandableListView;
    /**
     * Read from preferences in initData.
     */
    private int useLineCarStyle = 0;
    private CompanyListAdapter companyListAdapter;
    /**
     * Adapter for the grouped-order goods list, rebuilt on each detail response that has
     * sub-orders.
     */
    private OrderGoodsExpandListViewAdapter expandListViewAdapter;
    /**
     * postManRate is a percentage string used as the courier's share of totalPrice for orderType
     * 15 when no postman money applies. The default "100" is replaced in initData by the stored
     * setting.
     */
    private String postManRate = "100", deliveryPrice = "";
    /**
     * Company chooser popup, created anew by each call to showCompanyList.
     */
    private PopupWindow sortPopupWindow;
    private MyListView lv_listView;
    /**
     * Company id passed in by the caller. When it is non-empty, the grab uses it directly without
     * showing the chooser.
     */
    private String recomCompanyId = "";
    private TaskOrderDeailShopListAdapter taskOrderDeailShopListAdapter;
    private View contentView;
    /**
     * Wrapper around the map. setMap gives it the scroll view and makes it visible only after the
     * order has loaded.
     */
    private MapContainer map_container;
    /**
     * Company ids allowed to grab this order, split on commas from canGrabCompanyIds. The array
     * stays empty if the server sends none.
     */
    private String[] orderCompanyList = new String[0];
    /**
     * Filtered company list shown in the chooser popup. getCompanyListPrice updates it in place
     * with prices, and the chooser adapter holds this same list instance.
     */
    private List<SignCompanyListBean.InfoBean.CompanyInfoListBean> companyInfoList = new ArrayList<>();
    /**
     * Sub-orders of a grouped order. The shop list adapter and its item click handler share this
     * list, and the handler indexes it by list position.
     */
    private List<OrderDetailBean.InfoBean.OrderInfoListBean> orderInfoListBeanList = new ArrayList<>();
    /**
     * Phone numbers from the last detail response, used by the dial actions. They stay empty until
     * the response arrives, so phone taps before that do nothing.
     */
    private String userPhone = "";
    private String shopPhone = "";
    /**
     * True when the stored custom system type is "1". In that case the price views skip postman
     * money and show the order's own delivery price or the rate-based amount instead.
     */
    private boolean isCustomSystemType = false;
    TextView tvPushTime2;
    TextView tvPushTime;
    /**
     * Boxed status from the last detail response. It is null until the response loads, and while
     * it is null the grab branch of onClick does nothing.
     */
    private Integer orderStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_order_detail);
        // Binds the @BindView fields and the @OnClick handler. This must follow setContentView so
        // that the views exist.
        ButterKnife.bind(this);
        SystemBarTintManager.setTranslucentStatus(this);
        // The map view must receive onCreate with the saved state before setMap calls getMap.
        mapView.onCreate(savedInstanceState);
        // initView runs first so the listeners and the views that getOrderDetail's callback writes
        // to are already in place.
        initView();
        initData();
    }

    @Override
    public void initView() {
        // Views are looked up by id. The four clickable ones all share this activity's onClick
        // switch.
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_main_right = (TextView) findViewById(R.id.tv_main_right);
        tv_shopname = (TextView) findViewById(R.id.tv_shopname);
        tv_grab = (TextView) findViewById(R.id.tv_grab);
        tv_refuse = (TextView) findViewById(R.id.tv_refuse);
        mylistview = (MyListView) findViewById(R.id.mylistview);
        map_container = (MapContainer) findViewById(R.id.map_container);
        tv_main_title.setText(getResources().getString(R.string.order_details));
        tv_back.setVisibility(View.VISIBLE);

        tv_back.setOnClickListener(this);
        tv_grab.setOnClickListener(this);
        tv_refuse.setOnClickListener(this);
        tv_main_right.setOnClickListener(this);
    }

    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        useLineCarStyle = SharePreferenceMethodUtils.getUseLineCarStyle();
        // Replaces the default rate with the stored one; orderType 15 later parses it as a double.
        postManRate = SharePreferenceMethodUtils.getPostManRate();
        // Extras use the keys in EXTRA_CODE; a missing order number leaves orderNo null, and
        // getOrderDetail then sends nothing.
        orderNo = getIntent().getStringExtra(EXTRA_CODE.S_ORDER_NO);
        deliveryPrice = getIntent().getStringExtra(EXTRA_CODE.S_DELIVERY_PRICE);
        recomCompanyId = getIntent().getStringExtra(EXTRA_CODE.S_RECOMPANYID);
        // Fills the signed company list from the local database only when the in-memory list is
        // empty.
        if (companyInfoListBeanList != null && companyInfoListBeanList.size() <= 0) {
            companyInfoListBeanList = SysDBUtils.getInstance().getCompanyInfoList();
        }

        // The shop adapter must exist before getOrderDetail runs, because that method's success
        // callback calls setData on it for grouped orders.
        taskOrderDeailShopListAdapter = new TaskOrderDeailShopListAdapter(mContext);
        listView_shop.setAdapter(taskOrderDeailShopListAdapter);
        listView_shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies the tapped sub-order's shop coordinates and address into the shared shop
                // fields. The map chooser and any later navigation then target that shop instead
                // of the main order's shop.
                if (orderInfoListBeanList != null) {
                    if (orderInfoListBeanList.size() >= position) {
                        if (orderInfoListBeanList.get(position) != null) {
                            latEndD_shop = orderInfoListBeanList.get(position).getShopLat();
                            lngEndD_shop = orderInfoListBeanList.get(position).getShopLng();
                            poiName_shop = orderInfoListBeanList.get(position).getShopAddress();
                            choice_Map(view, "shop");
                        }
                    }
                }
            }
        });
        // Only the exact value "1" turns on custom system mode; null or any other value leaves it
        // off.
        String customSystemType = SharePreferenceMethodUtils.getCustomSystemType();
        if (ValidateUtil.isNotNull(customSystemType) && customSystemType.equals("1")) {
            isCustomSystemType = true;
        }

        // Starts the asynchronous load. Every view that depends on the order is filled in its
        // callback.
        getOrderDetail(orderNo);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Address rows open the map chooser with a tag that tells it which stored destination
            // to use.
            case R.id.ll_shop_address: //店铺地址
                choice_Map(v, "shop");
                break;
            case R.id.ll_user_address: //用户地址
                choice_Map(v, "user");
                break;
            case R.id.tv_grab:
                // The button's current label decides its action, so the text set in getOrderDetail
                // or the layout acts as its mode. Labels are compared with the current resource
                // strings, and a label that matches neither string falls through to the grab
                // branch.
                if (tv_grab.getText().equals(getResources().getString(R.string.order))) {  //接单
                    setChangeaccept(orderNo);
                } else if (tv_grab.getText().equals(getResources().getString(R.string.user_phone))) {  //联系客户
                    if (ValidateUtil.isNotNull(userPhone)) {
                        startActivity(new Intent(
                                "android.intent.action.DIAL", Uri.parse("tel:"
                                + userPhone)));
                    }
                } else { //抢单
                    // Nothing happens until the detail response has stored orderStatus.
                    if (orderStatus != null) {
                        // Status 13 is the one for which getOrderDetail labels the button
                        // Syatem_PaiDan. That status is confirmed through sureOrder and never
                        // grabbed.
                        if (orderStatus == 13) {
                            sureOrder(orderNo);
                            return;
                        }
                        // Grabbing is attempted only for statuses 5 and 2; any other status does
                        // nothing here.
                        if (orderStatus == 5 || orderStatus == 2) {
                            // With custom system type "1" the grab must name a company. Otherwise
                            // it is sent with an empty company id.
                            if ("1".equals(SharePreferenceMethodUtils.getCustomSystemType())) {
                                if (!TextUtils.isEmpty(recomCompanyId)) {
                                    grabOrder(orderNo, recomCompanyId);
                                    return;
                                }
                                // A single candidate skips the chooser. The order's own allowed
                                // list wins when it has exactly one entry; otherwise the single
                                // signed company is used. For example, signed companies [4] with
                                // canGrabCompanyIds "4,6" grabs with 4.
                                if (orderCompanyList.length == 1 || companyInfoListBeanList.size() == 1) {
                                    if (orderCompanyList.length == 1) {
                                        grabOrder(orderNo, orderCompanyList[0]);
                                    } else {
                                        grabOrder(orderNo, companyInfoListBeanList.get(0).getCompanyId() + "");
                                    }
                                    return;
                                }
                                // Rebuilds the chooser list as the signed companies whose id
                                // string equals an allowed id, keeping the signed list's order.
                                // Signed 3, 7, 9 with allowed "9,7" yields 7 and then 9. An id
                                // listed twice in the allowed string is added twice.
                                companyInfoList.clear();
                                //界面调用合作公司
                                for (int i = 0; i < companyInfoListBeanList.size(); i++) {
                                    for (int j = 0; j < orderCompanyList.length; j++) {
                                        if (companyInfoListBeanList.get(i).getCompanyId().toString().equals(orderCompanyList[j])) {
                                            companyInfoList.add(companyInfoListBeanList.get(i));
                                        }
                                    }
                                }
                                // The popup is created before prices are requested because
                                // getCompanyListPrice's callback calls notifyDataSetChanged on the
                                // adapter that the popup creates.
                                showCompanyList(sv_scrollView, orderNo);  //合作公司
                                getCompanyListPrice(orderNo);
                            } else {
                                grabOrder(orderNo, "");
                            }
                        }
                    }
                }
                break;

            case R.id.tv_back:
                // Leaves the screen through the normal back handling.
                onBackPressed();
                break;
        }

    }

    private void getOrderDetail(String orderNo) {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        OrderActions.getOrderInfo(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Gson maps the response JSON to OrderDetailBean. A null bean or null info ends
                // the callback with no message, and any status other than 1 shows the server's
                // error text.
                final OrderDetailBean bean = new Gson().fromJson(responseInfo.result, OrderDetailBean.class);
                if (bean == null) {
                    return;
                }
                if (bean.getInfo() != null) {
                    if (1 == bean.getStatus()) {
                        // Layout for orderType 1: a countdown, shop and customer addresses, and a
                        // goods list that is either plain or grouped by shop.
                        if (bean.getInfo().orderType == 1) {
                            tv_shopname.setText(bean.getInfo().getShopName());
                            // Postman money from the payment record is shown, formatted, only when
                            // it is present and custom system mode is off. Otherwise the raw
                            // delivery price is appended to the currency unit without formatting.
                            if (bean.getInfo().getOrderPay() != null && bean.getInfo().getOrderPay().getPostmanMoney() != null
                                    && !isCustomSystemType) {
                                tvAllMoney.setText(SharePreferenceMethodUtils.getCurrencyUnit() + NumberFormatUtil.getDoublePointNum(bean.getInfo().getOrderPay().getPostmanMoney().doubleValue(), false));
                                tvPriceBasics.setText(SharePreferenceMethodUtils.getCurrencyUnit() + NumberFormatUtil.getDoublePointNum(bean.getInfo().getOrderPay().getPostmanMoney().doubleValue(), false));
                            } else {
                                tvAllMoney.setText(SharePreferenceMethodUtils.getCurrencyUnit() + bean.getInfo().getDeliveryPrice());
                                tvPriceBasics.setText(SharePreferenceMethodUtils.getCurrencyUnit() + bean.getInfo().getDeliveryPrice());
                            }
                            //发单时间 + 预计时间
                            long timeStamp = Long.parseLong(DateTimeUtils.timeStamp());
                            long createtime = bean.getInfo().getCreateTime();
                            long thirty = timeStamp - createtime;
                            // Sets the allowance in minutes before the order counts as timed out.
                            // Elapsed time is now minus createTime, compared against minutes times
                            // 60,000, so both timestamps are treated as milliseconds. The
                            // allowance is 35 unless agentPostmanOverTime is positive.
                            long time = 35;
                            if (bean.getInfo().getAgentPostmanOverTime() != null && bean.getInfo().getAgentPostmanOverTime() > 0) {
                                time = bean.getInfo().getAgentPostmanOverTime();
                            }
                            // A parseable ziQuTime further out than the allowance stretches it.
                            // With ziQuTime 3,000,000 ms after creation, the allowance becomes
                            // 3,000,000 / 60,000 = 50 minutes instead of 35. A non-numeric value
                            // is ignored.
                            try {
                                long ziQuTime = Long.parseLong(bean.getInfo().getZiQuTime()) - createtime;
                                if (ziQuTime > time * 60 * 1000) {
                                    time = ziQuTime / (60 * 1000);
                                }
                            } catch (Exception e) {
                            }
                            // Past the allowance, the countdown shows Timed_out and hides the
                            // second time view. Otherwise it shows the whole minutes left: a
                            // 35-minute allowance with 600,000 ms elapsed gives 35 - 10 = 25, and
                            // integer division rounds elapsed minutes down.
                            if (thirty > time * 60 * 1000) {
                                tvPushTime.setText(getResources().getString(R.string.Timed_out));
                                tvPushTime2.setVisibility(View.GONE);
                            } else {
                                String end = (time - thirty / 60 / 1000) + "";
                                tvPushTime.setVisibility(View.VISIBLE);
                                tvPushTime.setText(end);
                            }
                            // In this layout the user-side views hold the shop's name and address
                            // and the send-side views hold the buyer. onViewClicked maps them to
                            // the shop and user targets to match.
                            tvAddressUser.setText(bean.getInfo().getShopName());
                            tvAddressUserPhone.setText(bean.getInfo().getShopAddress());
                            tvAddressSendPhone.setText(bean.getInfo().getBuyer() + "     " + bean.getInfo().getTelephone());
                            tvAddressSend.setText(bean.getInfo().getAddress());
                            tvOrderNumber.setText(bean.getInfo().getOrderNo());
                            tvOrderTimeErrands.setText(DateTimeUtils.timeStamp2Date(bean.getInfo().getCreateTime()) + "");
                            tvOrderRemarks.setText(bean.getInfo().getNote());
                            // These fields feed the map chooser and navigation.
                            latEndD_shop = bean.getInfo().getShopLat();
                            lngEndD_shop = bean.getInfo().getShopLng();
                            latEndD_user = bean.getInfo().getLat();
                            lngEndD_user = bean.getInfo().getLng();
                            poiName_shop = bean.getInfo().getShopAddress();
                            poiName_user = bean.getInfo().getAddress();
                            //-如果有预计送达时间就显示预计送达时间 没有 预计送达时间为  发单时间+超市预计时间
                            if (!TextUtils.isEmpty(bean.getInfo().getZiQuTime() + "") && !"0".equals(bean.getInfo().getZiQuTime())) {
                                try {
                                    tv_order_time_service.setText(DateTimeUtils.timeStamp2Date(Long.parseLong(bean.getInfo().getZiQuTime())));
                                } catch (Exception e) {
                                    tv_order_time_service.setText(getResources().getString(R.string.As_soon_as_possible_delivery));
                                }
                            } else {
                                long createTime = bean.getInfo().getCreateTime();
                                // With an allowance of 30, this adds 30 * 1000 * 60 = 1,800,000 ms
                                // to the creation time.
                                long free = createTime + (bean.getInfo().getAgentPostmanOverTime().intValue() * 1000 * 60);
                                tv_order_time_service.setText(DateTimeUtils.timeStamp2Date(free));
                            }
                            // When the field is empty, the company list keeps its previous value,
                            // which starts as an empty array.
                            if (!TextUtils.isEmpty(bean.getInfo().getCanGrabCompanyIds())) {
                                orderCompanyList = bean.getInfo().getCanGrabCompanyIds().split(",");
                            }
                            // Only callers that pass type robOrder get the grab button. Its label
                            // for status 13 makes onClick confirm the order instead of grabbing
                            // it.
                            if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_TYPE)) && EXTRA_CODE_VALUE.ROB_ORDER.equals(getIntent().getStringExtra(EXTRA_CODE.S_TYPE))) {
                                tv_grab.setVisibility(View.VISIBLE);
                                if (13 == bean.getInfo().getOrderStatus()) {
                                    tv_grab.setText(getResources().getString(R.string.Syatem_PaiDan));
                                } else {
                                    tv_grab.setText(getResources().getString(R.string.Grab_a_single));
                                }
                            }
                            int orderStatus = bean.getInfo().getOrderStatus();
                            // For these statuses, setView adjusts the title-bar action and the
                            // buttons, choosing mode 1 or 2 depending on whether changePostman is
                            // set.
                            if (orderStatus == 21 || orderStatus == 33 || orderStatus == 8 || orderStatus == 51 || orderStatus == 61 || orderStatus == 23) {
                                if (TextUtils.isEmpty(bean.getInfo().getChangePostman())) {
                                    setView(1);
                                } else {
                                    setView(2);
                                }
                            }

                            // The plain goods list is always bound. For grouped orders it is
                            // hidden below in favour of the per-shop expandable list.
                            orderDetailAdapter = new OrderDetailAdapter(TaskOrderDetailActivity.this, bean.getInfo().getGoods());  //商品列表
                            mylistview.setAdapter(orderDetailAdapter);
                            // A grouped order (groupState 1 with at least one sub-order) replaces
                            // the single goods list with the shop list and an expandable goods
                            // list. It also copies the sub-orders into the shared list used by the
                            // shop click handler, and expands every group.
                            if (bean.getInfo().getGroupState() != null && bean.getInfo().getGroupState() == 1 && bean.getInfo().getOrderInfoList() != null && bean.getInfo().getOrderInfoList().size() > 0) {
                                lin_push_all.setVisibility(View.GONE);
                                listView_shop.setVisibility(View.VISIBLE);
                                orderInfoListBeanList.clear();
                                orderInfoListBeanList.addAll(bean.getInfo().getOrderInfoList());
                                taskOrderDeailShopListAdapter.setData(orderInfoListBeanList);
                                expandableListView.setVisibility(View.VISIBLE);
                                mylistview.setVisibility(View.GONE);
                                expandListViewAdapter = new OrderGoodsExpandListViewAdapter(mContext, bean.getInfo().getOrderInfoList(), true);
                                expandableListView.setAdapter(expandListViewAdapter);
                                if (expandableListView != null && bean.getInfo().getOrderInfoList() != null && bean.getInfo().getOrderInfoList().size() > 0) {
                                    for (int i = 0; i < bean.getInfo().getOrderInfoList().size(); i++) {
                                        expandableListView.expandGroup(i);
                                    }
                                }
                            }
                        } else if (bean.getInfo().orderType == 15) {
                            // Layout for orderType 15: it hides the total row, the prepaid row and
                            // the goods title, and shows customer info and a line-money row. Its
                            // countdown has no ziQuTime stretch.
                            llLineMoney.setVisibility(View.VISIBLE);
                            llAllMoney.setVisibility(View.GONE);
                            rl_price_prepaid.setVisibility(View.GONE);
                            tvGoodsList.setVisibility(View.GONE);
                            llCustomerInfo.setVisibility(View.VISIBLE);
                            tv_shopname.setText(bean.getInfo().getShopName());
                            // The courier amount is postman money when present and custom system
                            // mode is off. Otherwise it is totalPrice times the stored rate as a
                            // fraction rounded to 2 places: rate "80" gives 0.80, and a totalPrice
                            // of 25.0 gives 20.0.
                            double powNum;
                            if (bean.getInfo().getOrderPay() != null && bean.getInfo().getOrderPay().getPostmanMoney() != null
                                    && !isCustomSystemType) {
                                powNum = bean.getInfo().getOrderPay().getPostmanMoney();
                            } else {
                                double div = DoubleUtil.div(Double.parseDouble(postManRate), 100.0, 2);
                                powNum = DoubleUtil.mul(bean.getInfo().getTotalPrice(), div);
                            }
                            //设置基础运费
                            tvBasicMoney.setText(SharePreferenceMethodUtils.getCurrencyUnit() + NumberFormatUtil.getDoublePointNum(powNum, false));
                            tvPriceBasics.setText(SharePreferenceMethodUtils.getCurrencyUnit() + NumberFormatUtil.getDoublePointNum(powNum, false));
                            tvDeliveryTime.setText(getResources().getString(R.string.Departure_Time));
                            //发单时间 + 预计时间
                            long timeStamp = Long.parseLong(DateTimeUtils.timeStamp());
                            long createtime = bean.getInfo().getCreateTime();
                            long thirty = timeStamp - createtime;
                            long time = 35;
                            if (bean.getInfo().getAgentPostmanOverTime() != null && bean.getInfo().getAgentPostmanOverTime() > 0) {
                                time = bean.getInfo().getAgentPostmanOverTime();
                            }
                            if (thirty > time * 60 * 1000) {
                                tvPushTime.setText(getResources().getString(R.string.Timed_out));
                                tvPushTime2.setVisibility(View.GONE);
                            } else {
                                String end = (time - thirty / 60 / 1000) + "";
                                tvPushTime.setVisibility(View.VISIBLE);
                                tvPushTime.setText(end);
                            }
                            // The rob-order row is hidden for this type. The travel time shows
                            // ziQuTime formatted as a date.
                            ll_rob_order.setVisibility(View.GONE);
                            tvTravelTime.setText(DateTimeUtils.timeStamp2Date(Long.parseLong(bean.getInfo().getZiQuTime())) + "");
                            tvContact.setText(bean.getInfo().getBuyer());
                            tv_travel_count.setText(bean.getInfo().getTotalCount() + "");
                            tvAddressUser.setText(bean.getInfo().getShopName());
                            tvAddressUserPhone.setText(bean.getInfo().getShopAddress());
                            tvAddressSendPhone.setText(bean.getInfo().getBuyer() + "     " + bean.getInfo().getTelephone());
                            tvAddressSend.setText(bean.getInfo().getAddress());
                            tvOrderNumber.setText(bean.getInfo().getOrderNo());
                            tvOrderTimeErrands.setText(DateTimeUtils.timeStamp2Date(bean.getInfo().getCreateTime()) + "");
                            tvOrderRemarks.setText(bean.getInfo().getNote());
                            latEndD_shop = bean.getInfo().getShopLat();
                            lngEndD_shop = bean.getInfo().getShopLng();
                            latEndD_user = bean.getInfo().getLat();
                            lngEndD_user = bean.getInfo().getLng();
                            poiName_shop = bean.getInfo().getShopAddress();
                            poiName_user = bean.getInfo().getAddress();
                            //-如果有预计送达时间就显示预计送达时间 没有 预计送达时间为  发单时间+超市预计时间
                            if (!TextUtils.isEmpty(bean.getInfo().getZiQuTime() + "") && !"0".equals(bean.getInfo().getZiQuTime())) {
                                try {
                                    tv_order_time_service.setText(DateTimeUtils.timeStamp2Date(Long.parseLong(bean.getInfo().getZiQuTime())));
                                } catch (Exception e) {
                                    tv_order_time_service.setText(getResources().getString(R.string.As_soon_as_possible_delivery));
                                }
                            } else {
                                long createTime = bean.getInfo().getCreateTime();
                                long free = createTime + (bean.getInfo().getAgentPostmanOverTime().intValue() * 1000 * 60);
                                tv_order_time_service.setText(DateTimeUtils.timeStamp2Date(free));
                            }
                            if (!TextUtils.isEmpty(bean.getInfo().getCanGrabCompanyIds())) {
                                orderCompanyList = bean.getInfo().getCanGrabCompanyIds().split(",");
                            }
                            if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_TYPE)) && EXTRA_CODE_VALUE.ROB_ORDER.equals(getIntent().getStringExtra(EXTRA_CODE.S_TYPE))) {
                                tv_grab.setVisibility(View.VISIBLE);
                                if (13 == bean.getInfo().getOrderStatus()) {
                                    tv_grab.setText(getResources().getString(R.string.Syatem_PaiDan));
                                } else {
                                    tv_grab.setText(getResources().getString(R.string.Grab_a_single));
                                }
                            }
                            int orderStatus = bean.getInfo().getOrderStatus();
                            // This status list is the one used for orderType 1 plus 77 and 79.
                            if (orderStatus == 21 || orderStatus == 33 || orderStatus == 8 || orderStatus == 51 || orderStatus == 61 || orderStatus == 23 || orderStatus == 77 || orderStatus == 79) {
                                if (TextUtils.isEmpty(bean.getInfo().getChangePostman())) {
                                    setView(1);
                                } else {
                                    setView(2);
                                }
                            }
                            orderDetailAdapter = new OrderDetailAdapter(TaskOrderDetailActivity.this, bean.getInfo().getGoods());  //商品列表
                            mylistview.setAdapter(orderDetailAdapter);
                            if (bean.getInfo().getGroupState() != null && bean.getInfo().getGroupState() == 1 && bean.getInfo().getOrderInfoList() != null && bean.getInfo().getOrderInfoList().size() > 0) {
                                lin_push_all.setVisibility(View.GONE);
                                listView_shop.setVisibility(View.VISIBLE);
                                orderInfoListBeanList.clear();
                                orderInfoListBeanList.addAll(bean.getInfo().getOrderInfoList());
                                taskOrderDeailShopListAdapter.setData(orderInfoListBeanList);
                                expandableListView.setVisibility(View.VISIBLE);
                                mylistview.setVisibility(View.GONE);
                                expandListViewAdapter = new OrderGoodsExpandListViewAdapter(mContext, bean.getInfo().getOrderInfoList(), true);
                                expandableListView.setAdapter(expandListViewAdapter);
                                if (expandableListView != null && bean.getInfo().getOrderInfoList() != null && bean.getInfo().getOrderInfoList().size() > 0) {
                                    for (int i = 0; i < bean.getInfo().getOrderInfoList().size(); i++) {
                                        expandableListView.expandGroup(i);
                                    }
                                }
                            }
                        } else {
                            // All other order types read sender, receiver, prices and pickup time
                            // from otherOrderInfo. When that object is null, only the shop name,
                            // coordinates and type label are set.
                            tv_shopname.setText(bean.getInfo().getShopName());
                            latEndD_shop = bean.getInfo().getShopLat();
                            lngEndD_shop = bean.getInfo().getShopLng();
                            latEndD_user = bean.getInfo().getLat();
                            lngEndD_user = bean.getInfo().getLng();
                            poiName_shop = bean.getInfo().getShopAddress();
                            poiName_user = bean.getInfo().getAddress();
                            // Types 2, 3 and 8 get fixed labels; any other type keeps the layout's
                            // text.
                            if (bean.getInfo().orderType == 2) {
                                tvOrderType.setText("跑腿");
                            } else if (bean.getInfo().orderType == 3) {
                                tvOrderType.setText("代购");
                            } else if (bean.getInfo().orderType == 8) {
                                tvOrderType.setText("帮办");
                            }
                            if (bean.getInfo().otherOrderInfo != null) {
                                tv_price_prepaid.setText(SharePreferenceMethodUtils.getCurrencyUnit() + bean.getInfo().otherOrderInfo.goodsPrice);
                                tvOrderType2.setText(bean.getInfo().otherOrderInfo.goodsType + " | " + bean.getInfo().otherOrderInfo.weight);
                                tvAddressUser.setText(bean.getInfo().otherOrderInfo.fromAddress);//发件人地址
                                tvAddressUserPhone.setText(bean.getInfo().otherOrderInfo.fromUser + "     " + bean.getInfo().otherOrderInfo.fromPhone);  //发件人姓名+电话号码
                                tvAddressSend.setText(bean.getInfo().otherOrderInfo.toAddress);//收件人地址
                                tvAddressSendPhone.setText(bean.getInfo().otherOrderInfo.toUser + "     " + bean.getInfo().otherOrderInfo.toPhone);  //收件人姓名+电话号码
                                tvOrderNumber.setText(bean.getInfo().otherOrderInfo.orderNo);
                                tvOrderTimeErrands.setText(DateTimeUtils.timeStamp2Date(bean.getInfo().otherOrderInfo.createTime) + "");
                                // A pickup timestamp accepted by isAbsLong is formatted and cut at
                                // character positions 5–9 and 11–15, so the formatted string must
                                // be at least 16 characters long. For a yyyy-MM-dd HH:mm layout,
                                // these positions give month-day and hour:minute.
                                if (ValidateUtil.isAbsLong(bean.getInfo().otherOrderInfo.pickUpTime)) {
                                    String s = DateTimeUtils.timeStamp2Date(bean.getInfo().otherOrderInfo.pickUpTime);
                                    tvPushTime2.setText(s.substring(5, 10));
                                    tvPushTime.setText(s.substring(11, 16));
                                } else {
                                    tvPushTime2.setText("");
                                    tvPushTime.setText(getResources().getString(R.string.As_soon_as_possible_delivery));
                                }
                                if (bean.getInfo().getOrderPay() != null && bean.getInfo().getOrderPay().getPostmanMoney() != null
                                        && !isCustomSystemType) {
                                    tvPriceBasics.setText(SharePreferenceMethodUtils.getCurrencyUnit() + NumberFormatUtil.getDoublePointNum(bean.getInfo().getOrderPay().getPostmanMoney().doubleValue(), false));
                                    tvAllMoney.setText(SharePreferenceMethodUtils.getCurrencyUnit() + NumberFormatUtil.getDoublePointNum(bean.getInfo().getOrderPay().getPostmanMoney().doubleValue(), false));
                                } else {
                                    // Without postman money, the basic price shows deliveryPrice
                                    // and the total shows totalMoney, both unformatted.
                                    tvPriceBasics.setText(SharePreferenceMethodUtils.getCurrencyUnit() + bean.getInfo().otherOrderInfo.deliveryPrice.doubleValue());
                                    tvAllMoney.setText(SharePreferenceMethodUtils.getCurrencyUnit() + bean.getInfo().otherOrderInfo.totalMoney);
                                }
                                tvGratuity.setText(SharePreferenceMethodUtils.getCurrencyUnit() + bean.getInfo().otherOrderInfo.xiaofei.doubleValue());//小费
                                tvSpecial.setText(bean.getInfo().otherOrderInfo.special);//特殊要求
                                tvOrderRemarks.setText(bean.getInfo().otherOrderInfo.note);//特殊要求备注
                                tvSpecialPrice.setText(SharePreferenceMethodUtils.getCurrencyUnit() + bean.getInfo().otherOrderInfo.specialPrice.doubleValue());//特殊件的配送费
                                tv_otherNote.setVisibility(View.VISIBLE);
                                tv_otherNote.setText(bean.getInfo().getOtherNote());
                            }
                            // In this layout the grab button always reads Grab_a_single; there is
                            // no status 13 case.
                            if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_TYPE)) && EXTRA_CODE_VALUE.ROB_ORDER.equals(getIntent().getStringExtra(EXTRA_CODE.S_TYPE))) {
                                tv_grab.setVisibility(View.VISIBLE);
                                tv_grab.setText(getResources().getString(R.string.Grab_a_single));
                            }
                            int orderStatus = bean.getInfo().getOrderStatus();
                            // Here setView(2) runs only when changePostman names someone other
                            // than the logged-in user. When it names that user, nothing changes.
                            if (orderStatus == 21 || orderStatus == 7 || orderStatus == 8
                                    || orderStatus == 51 || orderStatus == 61 || orderStatus == 23
                            ) {
                                if (TextUtils.isEmpty(bean.getInfo().getChangePostman())) {
                                    setView(1);
                                } else {
                                    if (!bean.getInfo().getChangePostman().equals(SharePreferenceMethodUtils.getShareUserName())) {
                                        setView(2);
                                    }
                                }
                            }
                        }
                        // These values are stored after every successful response, whatever the
                        // type. This line assigns the boxed field, not the branch-local ints, and
                        // the boxed field is what onClick reads.
                        shopPhone = bean.getInfo().getShopPhone();
                        userPhone = bean.getInfo().getTelephone();
                        orderStatus = bean.getInfo().getOrderStatus();

                        // setMap and the scroll back to the top are posted to the UI thread after
                        // the views are filled.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setMap(bean.getInfo());
                                sv_scrollView.smoothScrollTo(0, 0);
                            }
                        });
                    } else {
                        ToastUtil.showToast(mContext, bean.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure only shows a toast; the views keep their layout defaults.
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    private void sureOrder(String orderNo) {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        // The progress dialog is hidden on both the success and failure paths, so each request
        // ends with the dialog closed.
        sysCommonV2.showProgressDialog(mContext);
        OrderActions.sureOrder(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                // Status 1 broadcasts GRAB_SUCCESS and hides the grab button. Any other status
                // shows the server's error text.
                if (1 == bean.getStatus()) {
                    ToastUtil.showToast(TaskOrderDetailActivity.this, getResources().getString(R.string.Grab_a_single_success));
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.GRAB_SUCCESS));
                    tv_grab.setVisibility(View.GONE);
                } else {
                    ToastUtil.showToast(TaskOrderDetailActivity.this, bean.getError());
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

    //抢单
    public void grabOrder(String orderNo, String companyId) {
        // companyId may be empty: both the non-custom branch of onClick and a chooser submitted
        // without a selection pass an empty string.
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        sysCommonV2.showProgressDialog(mContext);
        OrderActions.grabOrder(orderNo, companyId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                // Unlike sureOrder, success here also hides the rob-order row.
                if (1 == bean.getStatus()) {
                    ToastUtil.showToast(TaskOrderDetailActivity.this, getResources().getString(R.string.Grab_a_single_success));
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.GRAB_SUCCESS));
                    ll_rob_order.setVisibility(View.GONE);
                    tv_grab.setVisibility(View.GONE);
                } else {
                    ToastUtil.showToast(TaskOrderDetailActivity.this, bean.getError());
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

    private void setView(int type) {
        // Type 1 shows the Transfer_order action in the title bar, except in rob-order mode, where
        // the action is hidden. Type 2 leaves both the grab and refuse buttons hidden.
        if (1 == type) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_TYPE)) && EXTRA_CODE_VALUE.ROB_ORDER.equals(getIntent().getStringExtra(EXTRA_CODE.S_TYPE))) {
                tv_main_right.setVisibility(View.GONE);
            } else {
                tv_main_right.setVisibility(View.VISIBLE);
                tv_main_right.setText(getResources().getString(R.string.Transfer_order));
            }
        } else if (2 == type) {
            tv_grab.setVisibility(View.VISIBLE);
            tv_grab.setVisibility(View.GONE);
            tv_refuse.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the map, centres the camera at zoom 19 on the customer and places the customer marker
     * (icon_put), then places the shop marker (icon_get). Each marker is skipped when its
     * coordinates are null.
     */
    private void setMap(OrderDetailBean.InfoBean bean) {
        map_container.setScrollView(sv_scrollView);
        map_container.setVisibility(View.VISIBLE);
        // The AMap instance is fetched once and reused by later calls. Markers from an earlier
        // call are not removed.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        if (bean.getLng() != null && bean.getLat() != null) {
            if (bean.getLng() == null || bean.getLat() == null) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(bean.getLat(), bean.getLng()), 19));
            }
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(bean.getLat(), bean.getLng()), 19));
            MarkerOptions options = new MarkerOptions();
            options.position(new LatLng(bean.getLat(), bean.getLng()));
            options.visible(true);
            options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_put)));
            aMap.addMarker(options);
        }
        if (bean.getShopLat() != null && bean.getShopLng() != null) {
            MarkerOptions options = new MarkerOptions();
            options.position(new LatLng(bean.getShopLat(), bean.getShopLng()));
            options.visible(true);
            options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_get)));
            aMap.addMarker(options);
        }
    }

    //转单
    private void setChangeaccept(String pro_order_num) {
        // Sent when the button reads the order label, without a progress dialog. Success
        // broadcasts GRAB_SUCCESS and leaves the screen through onBackPressed; an error status
        // only shows the message.
        OrderActions.setChangeaccept(pro_order_num, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.print(responseInfo.result.toString());

                CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    ToastUtil.showToast(mContext, getResources().getString(R.string.Order_successfully));
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.GRAB_SUCCESS));
                    onBackPressed();
                } else {
                    ToastUtil.showToast(mContext, bean.getError());
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    //获取公司补贴
    private void getCompanyListPrice(final String orderNo) {
        // Creates the preferences helper if initData has not already done so.
        if (sharePreferenceUtils == null) {
            sharePreferenceUtils = new SharePreferenceUtils(mContext);
        }
        String username = SharePreferenceMethodUtils.getShareUserName();
        // Joins the chooser ids with a trailing comma: companies 7 and 9 give "7,9,". An empty
        // list sends an empty string.
        String companyIds = "";
        for (int i = 0; i < companyInfoList.size(); i++) {
            companyIds = companyIds + companyInfoList.get(i).getCompanyId() + ",";
        }
        OrderActions.getCompanyListPrice(username, orderNo, companyIds, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo != null && responseInfo.result != null) {
                    CompanyOrderPriceListBean bean = new Gson().fromJson(responseInfo.result, CompanyOrderPriceListBean.class);
                    if (null == bean) {
                        return;
                    }
                    // Each price entry is matched to chooser companies by id, and its allowance is
                    // stored with setPeice. The adapter is refreshed once afterwards, and entries
                    // with no matching company are ignored.
                    if (1 == bean.getStatus() && bean.getData() != null && bean.getData().size() > 0) {
                        for (int i = 0; i < bean.getData().size(); i++) {
                            for (int j = 0; j < companyInfoList.size(); j++) {
                                if (bean.getData().get(i).getCompanyId() == companyInfoList.get(j).getCompanyId()) {
                                    companyInfoList.get(j).setPeice(bean.getData().get(i).getAllowance());
                                }
                            }
                        }
                        companyListAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(mContext, bean.getError());
                    }
                }
            }

            // A network failure is ignored, so the chooser shows the companies without prices.
            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    //  显示所属合作公司
    private void showCompanyList(View view, final String orderNo) {
        // The one-element array lets the anonymous listeners share and update the selected id. It
        // starts empty, so submitting without a choice grabs with an empty company id.
        final String[] companyId = {""};
        contentView = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_company_list, null);
        // The popup is full-screen and focusable. A click on the content view itself dismisses it.
        sortPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        sortPopupWindow.setTouchable(true);
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });
        // The touch interceptor returns false, so touches reach the popup normally.
        sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // This drawable replaces the one set above as the full-screen background.
        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.black_50));
        lv_listView = (MyListView) contentView.findViewById(R.id.lv_listView);
        TextView tv_submit = (TextView) contentView.findViewById(R.id.tv_submit);
        companyListAdapter = new CompanyListAdapter(mContext, companyInfoList);
        lv_listView.setAdapter(companyListAdapter);
        // Single selection: the tapped row is checked, every other row is unchecked, and the
        // tapped row's id is stored.
        lv_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < companyInfoList.size(); i++) {
                    if (i == position) {
                        companyInfoList.get(i).setCheck(true);
                        companyId[0] = companyInfoList.get(i).getCompanyId() + "";
                    } else {
                        companyInfoList.get(i).setCheck(false);
                    }
                }
                companyListAdapter.notifyDataSetChanged();
            }
        });
        // Submit grabs with the selected company and closes the popup before the result arrives.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grabOrder(orderNo, companyId[0]);
                sortPopupWindow.dismiss();
            }
        });
        // Shown centred in the window of the given view; onClick passes the scroll view.
        sortPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Opens MapChoiceWindow with both destinations and their addresses, passing where as "shop" or
     * "user". Only the WITH_MAP item is handled: it starts setLocation toward the matching stored
     * coordinates, which are read at tap time. Exceptions while building the window are printed
     * and then dropped.
     */
    private void choice_Map(final View view, final String where) {
        try {
            MapChoiceWindow menuWindow = new MapChoiceWindow(this, view, where, latEndD_user, lngEndD_user, latEndD_shop, lngEndD_shop, poiName_shop, poiName_user);
            menuWindow.setmItemsOnClick(new MapChoiceWindow.ItemsOnClick() {
                @Override
                public void itemsOnClick(int index) {
                    if (index == WITH_MAP) {
                        if (where.equals("shop")) {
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
     * Reports whether a package with exactly this name is installed. A null package list gives
     * false.
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<>();//用于存储所有已安装程序的包名
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * Returns the label of this app's own package, looked up through the application context's
     * package manager.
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
     * 地址、电话的点击处理
     */
    @OnClick({R.id.tv_address_send_phone, R.id.tv_address_send, R.id.tv_address_user_phone, R.id.tv_address_user})
    public void onViewClicked(View view) {
        // This handler is bound through @OnClick, not through onClick. The send-side views belong
        // to the customer, so their phone dials userPhone and their address targets "user"; the
        // user-side views show the shop, so they dial shopPhone and target "shop". Dialing only
        // opens the dialer with the number, and is skipped while the number is empty.
        switch (view.getId()) {
            case R.id.tv_address_send_phone://电话
                if (ValidateUtil.isNotNull(userPhone)) {
                    startActivity(new Intent(
                            "android.intent.action.DIAL", Uri.parse("tel:"
                            + userPhone)));
                }
                break;
            case R.id.tv_address_send://地址
                choice_Map(view, "user");
                break;
            case R.id.tv_address_user://地址
                choice_Map(view, "shop");
                break;
            case R.id.tv_address_user_phone://电话
                if (ValidateUtil.isNotNull(shopPhone)) {
                    startActivity(new Intent(
                            "android.intent.action.DIAL", Uri.parse("tel:"
                            + shopPhone)));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded so the map view follows the activity's lifecycle, as the AMap MapView expects.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the map view together with the activity.
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map view's state into the same bundle that onCreate later hands back to it.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map view when the activity is destroyed.
        mapView.onDestroy();
    }

    /**
     * Requests one high-accuracy location and, on success, starts navigation from the courier's
     * position to the given end point through NavUtils.gotoNav. Navigation is skipped if any of
     * the four coordinates is zero or negative, which includes the 0.0 defaults used before the
     * details load. A failed request shows a toast, and the client is stopped after the first
     * non-null result.
     */
    private void setLocation(final double latEndD_end, final double lngEndD_end) {
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        final AMapLocationClient locationClient = new AMapLocationClient(mContext.getApplicationContext());

        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {  //定位成功
                        // The position is kept in latStartD and lngStartD for the navigation call.
                        latStartD = aMapLocation.getLatitude();
                        lngStartD = aMapLocation.getLongitude();
                        if (latEndD_end > 0 && lngEndD_end > 0 && latStartD > 0 && lngStartD > 0) {
                            NavUtils.gotoNav(mContext, latStartD, lngStartD, latEndD_end, lngEndD_end);
                        }
                    } else {
                        ToastUtil.showToast(mContext, "定位失败!");
                    }
                    sysCommon.hideProgressDialog();
                    locationClient.stopLocation();
                }
            }
        });
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Once-location mode asks the client for a single result.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setNeedAddress(true);
        locationClient.setLocationOption(mLocationOption);
        locationClient.startLocation();
    }

    /**
     * Intent extra keys that callers use to pass the order number, delivery price, recommended
     * company id and mode to this screen.
     */
    public static class EXTRA_CODE {
        public static String S_ORDER_NO = "orderNo";
        public static String S_DELIVERY_PRICE = "deliveryPrice";
        public static String S_RECOMPANYID = "recomCompanyId";
        public static String S_TYPE = "type";
    }

    /**
     * Values for the type extra. ROB_ORDER puts the screen in grab mode: it shows tv_grab and
     * hides the transfer action in setView.
     */
    public static class EXTRA_CODE_VALUE {
        public static String ROB_ORDER = "robOrder";
        public static String OVER = "over";
    }
}
