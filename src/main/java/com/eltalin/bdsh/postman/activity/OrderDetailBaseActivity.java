/*
 * An Android screen that shows one delivery order, loaded by order number, and lets the courier
 * act on it: grab, accept, pick up, finish, open navigation or dial a phone. After the layout and
 * views are bound, the order number from the intent starts an asynchronous detail request. Its
 * reply fills either the regular food-order layout (orderType 1) or the errand layout (any other
 * type). It also sets the label of the main action button, and the click handler later reads that
 * label back to decide which server call to make. Protected empty hooks and fields let subclasses
 * add behaviour around the shared state.
 */
package com.eltalin.bdsh.postman.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.common.sys.SysMetaDataUtils;
import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.application.SystemBarTintManager;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.activity.gps.NavigationActivity;
import com.eltalin.bdsh.postman.adapter.OrderDetailAdapter;
import com.eltalin.bdsh.postman.bean.CommonRequestResultBean;
import com.eltalin.bdsh.postman.bean.OrderDetailBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.DateTimeUtils;
import com.eltalin.bdsh.utils.LanguageUtils;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.StringUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.bdsh.views.MapChoiceWindow;
import com.eltalin.bdsh.views.MyListView;
import com.eltalin.postman.activity.MixInfoActivity;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the last loaded order in orderDetailBean and the map targets in the coordinate fields.
 * Button labels chosen in getOrderDetail are the only state that onClick uses to pick an action
 * for tv_grab, so a label change must be matched in both places.
 */
public class OrderDetailBaseActivity extends BaseActivity implements View.OnClickListener {

    private static final String      TAG              = "OrderDetailBaseActivity";
    /**
     * Bound by initView and also given this activity as its click listener, but onClick has no
     * case for its id, so taps on it do nothing here.
     */
    protected            LinearLayout ll_rob_order;
    private              MyListView mylistview;
    private              TextView   tv_paytypename, tv_order_time, tv_timename, tv_back, tv_beizhu,
            tv_address, tv_phone,
            tv_name,
            tv_shopname, tv_delivery_time,
            tv_delivery_price, tv_number,
            tv_Total, tv_shop_name, tv_shop_phone, tv_shop_address, tv_status, tv_packetPrice, tv_otherNote;

    @BindView(R.id.lin_order_detail_all)
    LinearLayout linOrderDetailAll;
    @BindView(R.id.lin_order_detail_errands_all)
    LinearLayout linOrderDetailErrandsAll;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_type2)
    TextView tvOrderType2;
    @BindView(R.id.tv_address_user)
    TextView tvAddressUser;
    @BindView(R.id.tv_address_user_phone)
    TextView tvAddressUserPhone;
    @BindView(R.id.tv_address_send)
    TextView tvAddressSend;
    @BindView(R.id.tv_address_send_phone)
    TextView tvAddressSendPhone;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time_errands)
    TextView tvOrderTimeErrands;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_push_time)
    TextView tvPushTime;
    @BindView(R.id.tv_push_time2)
    TextView tvPushTime2;
    @BindView(R.id.tv_price_basics)
    TextView tvPriceBasics;
    @BindView(R.id.tv_gratuity)
    TextView tvGratuity;
    @BindView(R.id.tv_special)
    TextView tvSpecial;
    @BindView(R.id.tv_special_price)
    TextView tvSpecialPrice;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_remarks)
    TextView tvOrderRemarks;
    private TextView     tv_change_man, tv_pull, tv_jiedan_time, tv_daodian_time, tv_quhuo_time, tv_songda_time;
    /**
     * These protected views are bound in initView, so subclass code can read them after
     * super.onCreate has run.
     */
    protected TextView   tv_submit, tv_main_right, tv_refuse, tv_abnormal;
    protected EditText   et_phone;
    protected AlertDialog dialog;
    protected View        contentView;
    protected PopupWindow sortPopupWindow;
    /**
     * Replaced in initData with the intent extra "orderNo". If that extra is missing this becomes
     * null, and every server call guarded by TextUtils.isEmpty then returns without sending
     * anything.
     */
    protected String orderNo = "";
    private LinearLayout ll_pull, ll_shop_address, ll_user_address;
    private TextView     tv_main_title;
    /**
     * Destination and current-position coordinates. They start at 0.0 and setLocation only
     * navigates when every value is above zero, so a tap before the first detail reply has arrived
     * opens no navigation.
     */
    private Double  latEndD_shop        = 0.0, lngEndD_shop = 0.0, latEndD_user = 0.0, lngEndD_user = 0.0, latStartD = 0.0,
            lngStartD = 0.0;
    /**
     * Address texts passed to MapChoiceWindow together with the matching coordinates; they are
     * replaced on each successful detail load.
     */
    private String  poiName_shop        = "";
    private String  poiName_user        = "";
    private static final int WITH_MAP=1;
    private static final int GAODE_MAP=2;
    private static final int GOGLE_MAP=3;
    private SharePreferenceUtils             sharePreferenceUtils;
    private OrderDetailAdapter               orderDetailAdapter;
    /**
     * Copied from the response on every successful load, in both the orderType 1 branch and the
     * other branch.
     */
    protected Double                         canJuPrice = 0.0;
    protected Integer                        canJuCount = 0;
    private LinearLayout ll_jiedan_time, ll_quhuo_time, ll_daodian_time, ll_songda_time;
    protected TextView   tv_grab;
    private LinearLayout ll_beizhu;
    /**
     * Starts as an empty bean and is replaced by each detail reply, even one whose status is not
     * 1, because the assignment happens before the status check. The dial handlers test getInfo()
     * for null before using it.
     */
    public  OrderDetailBean orderDetailBean     = new OrderDetailBean();
    private LinearLayout    ll_change_man;
    /**
     * 转单
     */
    private int show_ZHUANDAN        = 1;
    /**
     * The two values passed to setView(int) for orders whose status allows a transfer: the first
     * when no changePostman is set, the second when one is.
     */
    private int show_ACCPET_ZHUANDAN = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of these steps matters. The layout must be inflated before ButterKnife.bind
        // and initView look up views, and initData starts the request only after every view the
        // reply will touch is bound.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_v2);
        ButterKnife.bind(this);
        SystemBarTintManager.setTranslucentStatus(this);
        initView();
        initData();
        setShopTime();

    }
    /**
     * 获取详情
     *
     * @param orderNo
     */
    protected void getOrderDetail(String orderNo) {
        // Returns early on null or empty input. Otherwise the request is asynchronous, so the
        // views are filled later in onSuccess on the callback thread that xUtils uses, not before
        // this method returns.
        if (TextUtils.isEmpty(orderNo)) return;
        OrderActions.getOrderInfo(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.println("订单详情" + responseInfo.result.toString());
                // The whole response body is parsed with Gson into a new bean. This local variable
                // shadows the field until the next line copies it over.
                OrderDetailBean orderDetailBean = new Gson().fromJson(responseInfo.result, OrderDetailBean.class);
                OrderDetailBaseActivity.this.orderDetailBean = orderDetailBean;
                // Status 1 means success. Any other status shows the server's error text in a
                // toast and leaves the views as they were.
                if (1 == orderDetailBean.getStatus()) {
                    // orderType 1 fills the regular layout. Every other type goes to the else
                    // branch further down, which switches to the errand layout.
                    if (orderDetailBean.getInfo().orderType==1){
                        canJuPrice = orderDetailBean.getInfo().getCanJuPrice();
                        canJuCount = orderDetailBean.getInfo().getCanJuCount();
                        tv_name.setText(orderDetailBean.getInfo().getBuyer() + "");
                        tv_phone.setText(orderDetailBean.getInfo().getTelephone() + "");
                        tv_address.setText(orderDetailBean.getInfo().getAddress() + "");
                        // Prices are shown as the stored currency unit followed by the number as
                        // Java prints it, for example a unit of "€" and a price of 5.0 give
                        // "€5.0".
                        tv_delivery_price.setText(SharePreferenceMethodUtils.getCurrencyUnit() + orderDetailBean.getInfo().getDeliveryPrice());
                        tv_Total.setText(SharePreferenceMethodUtils.getCurrencyUnit() + orderDetailBean.getInfo().getTotalPrice());

                        tv_number.setText(orderDetailBean.getInfo().getOrderNo() + "");
                        tv_shop_address.setText(orderDetailBean.getInfo().getShopAddress());
                        tv_shop_phone.setText(orderDetailBean.getInfo().getShopPhone());
                        tv_shop_name.setText(orderDetailBean.getInfo().getShopName());
                        // 经纬度
                        latEndD_shop = orderDetailBean.getInfo().getShopLat();
                        lngEndD_shop = orderDetailBean.getInfo().getShopLng();
                        latEndD_user = orderDetailBean.getInfo().getLat();
                        lngEndD_user = orderDetailBean.getInfo().getLng();
                        // The raw address text is used as the place name for the map chooser, one
                        // each for the shop and the buyer.
                        poiName_shop = orderDetailBean.getInfo().getShopAddress();
                        poiName_user = orderDetailBean.getInfo().getAddress();
                        // When the stored language is exactly "en", the status and shop name come
                        // from the Lang fields through LanguageUtils. Any other value, including
                        // an empty one, uses the plain fields.
                        String lang   = SharePreferenceMethodUtils.getShareSameLanguage();
                        String status = orderDetailBean.getInfo().getOrderStatusName();
                        String goodsName = orderDetailBean.getInfo().getShopName();
                        if (!TextUtils.isEmpty(lang) && lang.equals("en")){
                            status = LanguageUtils.getGsonString(orderDetailBean.getInfo().getOrderStatusNameLang());
                            goodsName = LanguageUtils.getGsonString(orderDetailBean.getInfo().getShopNameLang());
                        }else{
                            status = orderDetailBean.getInfo().getOrderStatusName();
                            goodsName = orderDetailBean.getInfo().getShopName();
                        }

                        tv_shopname.setText(goodsName);
                        // The substring test runs on the untranslated status name even in English
                        // mode. A match replaces the status with the localized
                        // Waiting_for_deliveryman_orders string.
                        if (orderDetailBean.getInfo().getOrderStatusName().contains("配送或到店"))
                            tv_status.setText(getResources().getString(R.string.Waiting_for_deliveryman_orders));
                        else
                            tv_status.setText(status);
                        // A null, zero or negative packet price shows the unit followed by "0.0".
                        // A positive value, for example 2.5, shows the unit followed by "2.5".
                        if (orderDetailBean.getInfo().getPacketPrice() != null && orderDetailBean.getInfo().getPacketPrice() > 0) {
                            tv_packetPrice.setText(SharePreferenceMethodUtils.getCurrencyUnit() + orderDetailBean.getInfo().getPacketPrice());
                        } else {
                            tv_packetPrice.setText(SharePreferenceMethodUtils.getCurrencyUnit() + "0.0");
                        }

                        // An empty or null pay type leaves tv_paytypename as the layout set it. A
                        // non-empty value picks one label through a string switch.
                        if (!StringUtils.isEmpty(orderDetailBean.getInfo().getPayType())) {
                            switch (orderDetailBean.getInfo().getPayType()) {
                                case "arrive":
                                    tv_paytypename.setText(getResources().getString(R.string.Cash_on_delivery));
                                    break;
                                case "wallet":
                                    tv_paytypename.setText(getResources().getString(R.string.The_wallet_balance));
                                    break;
                                case "wx_xcx":
                                    tv_paytypename.setText(getResources().getString(R.string.WeChat_applet));
                                    break;
                                case "wx_gzh":
                                    tv_paytypename.setText(getResources().getString(R.string.WeChat_public_number));
                                    break;
                                case "alipay":
                                    tv_paytypename.setText(getResources().getString(R.string.Alipay));
                                    break;
                                case "bankCard":
                                    tv_paytypename.setText(getResources().getString(R.string.Bank_card));
                                    break;
                                // The numeric codes "3" and "4" are treated as aliases of Alipay
                                // and WeChat respectively.
                                case "3":
                                    tv_paytypename.setText(getResources().getString(R.string.Alipay));
                                    break;
                                case "4":
                                    tv_paytypename.setText(getResources().getString(R.string.WeChat));
                                    break;
                                case "wx":
                                    tv_paytypename.setText(getResources().getString(R.string.WeChat));
                                    break;
                                case "wx_pub_qr":
                                    tv_paytypename.setText(getResources().getString(R.string.WeChat_pays_the_collection_qr_code));
                                    break;
                                case "alipay_qr":
                                    tv_paytypename.setText(getResources().getString(R.string.Alipay_collection_qr_code));
                                    break;
                                // Any code not listed, for example "card", shows a fixed Chinese
                                // label instead of a resource string.
                                default:
                                    tv_paytypename.setText("未支付");
                                    break;
                            }
                        }

                        // An empty note hides the whole note row, not just the text.
                        if (!TextUtils.isEmpty(orderDetailBean.getInfo().getNote()))
                            tv_beizhu.setText(orderDetailBean.getInfo().getNote());
                        else ll_beizhu.setVisibility(View.GONE);
                        // A "type" extra equal to "robOrder" means the screen was opened for
                        // grabbing. In that case the button is always visible, and only its label
                        // depends on the status.
                        if (!TextUtils.isEmpty(OrderDetailBaseActivity.this.getIntent().getStringExtra("type")) && "robOrder".equals(OrderDetailBaseActivity.this.getIntent().getStringExtra("type"))) {
                            tv_grab.setVisibility(View.VISIBLE);
                            // Status 13 labels the button Syatem_PaiDan, and any other status
                            // labels it Grab_a_single. Neither label matches a named case in
                            // onClick, so a tap falls through to the version-based grab logic
                            // there.
                            if (13 == orderDetailBean.getInfo().getOrderStatus()) {
                                ll_pull.setVisibility(View.GONE);
                                tv_grab.setText(getResources().getString(R.string.Syatem_PaiDan));
                            } else
                                tv_grab.setText(getResources().getString(R.string.Grab_a_single));
                        } else {
                            // Outside grab mode the label is chosen from the status: 7, 61 or 51
                            // give Confirm_delivery, 8 gives Arrived_at_store and 21 gives
                            // Confirm_pickup. onClick maps these labels to finishOrder,
                            // arrivalShop and setStatus. Any other status hides both the button
                            // and the pull row.
                            if (7 == orderDetailBean.getInfo().getOrderStatus() || 61 == orderDetailBean.getInfo().getOrderStatus()
                                    || 51 == orderDetailBean.getInfo().getOrderStatus()) {
                                tv_grab.setVisibility(View.VISIBLE);
                                ll_pull.setVisibility(View.GONE);
                                tv_grab.setText(getResources().getString(R.string.Confirm_delivery));
                            } else if (8 == orderDetailBean.getInfo().getOrderStatus()) {//到店
                                tv_grab.setVisibility(View.VISIBLE);
                                ll_pull.setVisibility(View.GONE);
                                tv_grab.setText(getResources().getString(R.string.Arrived_at_store));
                            } else if (21 == orderDetailBean.getInfo().getOrderStatus()) {// 取货
                                tv_grab.setVisibility(View.VISIBLE);
                                ll_pull.setVisibility(View.GONE);
                                tv_grab.setText(getResources().getString(R.string.Confirm_pickup));
                            } else {
                                ll_pull.setVisibility(View.GONE);
                                tv_grab.setVisibility(View.GONE);
                            }
                        }
                        // A timestamp is shown only when it is non-null and greater than 1. For
                        // example 0 or 1 hides the row, and a real epoch value is formatted by
                        // DateTimeUtils.
                        if (orderDetailBean.getInfo().getPostmanSureTime() != null && orderDetailBean.getInfo().getPostmanSureTime() > 1)
                            tv_jiedan_time.setText(DateTimeUtils.timeStamp2Date(orderDetailBean.getInfo().getPostmanSureTime()));
                        else ll_jiedan_time.setVisibility(View.GONE);
                        if (orderDetailBean.getInfo().getPostmanArrShopTime() != null && orderDetailBean.getInfo().getPostmanArrShopTime() > 1)
                            tv_daodian_time.setText(DateTimeUtils.timeStamp2Date(orderDetailBean.getInfo().getPostmanArrShopTime()));
                        else ll_daodian_time.setVisibility(View.GONE);
                        if (orderDetailBean.getInfo().getPostmanPullTime() != null && orderDetailBean.getInfo().getPostmanPullTime() > 1)
                            tv_quhuo_time.setText(DateTimeUtils.timeStamp2Date(orderDetailBean.getInfo().getPostmanPullTime()));
                        else ll_quhuo_time.setVisibility(View.GONE);

                        if (orderDetailBean.getInfo().getPostmanFinishTime() != null && orderDetailBean.getInfo().getPostmanFinishTime() > 1)
                            tv_songda_time.setText(DateTimeUtils.timeStamp2Date(orderDetailBean.getInfo().getPostmanFinishTime()));
                        else ll_songda_time.setVisibility(View.GONE);
                        // For the six listed statuses, setView(int) is told whether a transfer is
                        // still open (no changePostman) or already offered to someone. Other
                        // statuses skip the hook.
                        int order_status = orderDetailBean.getInfo().getOrderStatus();
                        if (order_status == 21 || order_status == 7 || order_status == 8 || order_status == 51 || order_status == 61||order_status==23) {//转单
                            if (TextUtils.isEmpty(orderDetailBean.getInfo().getChangePostman()))
                                setView(show_ZHUANDAN);
                            else
                                setView(show_ACCPET_ZHUANDAN);

                        }
                        // The transfer row is shown with the courier name only when ValidateUtil
                        // accepts the value, and hidden otherwise. The row is updated in both
                        // directions on each load.
                        if (ValidateUtil.isNotNull(orderDetailBean.getInfo().getChangePostman())) {
                            ll_change_man.setVisibility(View.VISIBLE);
                            tv_change_man.setText(orderDetailBean.getInfo().getChangePostman());
                        } else {
                            ll_change_man.setVisibility(View.GONE);
                        }
                        // Statuses 9 and 5 hide the abnormal button. Other statuses leave its
                        // visibility unchanged.
                        if (order_status == 9 || order_status == 5)
                            tv_abnormal.setVisibility(View.GONE);
                        tv_timename.setText(getResources().getString(R.string.Required_time_of_delivery));
                        // getZiQuTime() + "" turns null into the text "null". That text is not
                        // empty and not "0", so it reaches parseLong, which throws, and the catch
                        // shows the as-soon-as-possible text. A value of "0" skips parsing and
                        // gives the same text.
                        if (!TextUtils.isEmpty(orderDetailBean.getInfo().getZiQuTime() + "") && !"0".equals(orderDetailBean.getInfo().getZiQuTime())) {
                            try {
                                tv_delivery_time.setText(DateTimeUtils.timeStamp2Date(Long.parseLong(orderDetailBean.getInfo().getZiQuTime())));
                            } catch (Exception e) {
                                tv_delivery_time.setText(getResources().getString(R.string.As_soon_as_possible_delivery));
                            }
                        } else {
                            tv_delivery_time.setText(getResources().getString(R.string.As_soon_as_possible_delivery));
                        }
                        tv_order_time.setText(DateTimeUtils.timeStamp2Date(orderDetailBean.getInfo().getCreateTime()) + "");
                        // A new adapter is built on every load, so a reload replaces the goods
                        // list instead of appending to it.
                        orderDetailAdapter = new OrderDetailAdapter(OrderDetailBaseActivity.this, orderDetailBean.getInfo().getGoods());
                        mylistview.setAdapter(orderDetailAdapter);
                        // The hooks run last, after every view above has been filled, so an
                        // override sees the final state of this load.
                        setView();
                        setViewData(orderDetailBean.getInfo());


                    }else {
                        // Errand branch. It copies the same prices, contacts and coordinates as
                        // the regular branch, but it does not translate the status or shop name.
                        canJuPrice = orderDetailBean.getInfo().getCanJuPrice();
                        canJuCount = orderDetailBean.getInfo().getCanJuCount();
                        tv_shopname.setText(orderDetailBean.getInfo().getShopName());
                        tv_name.setText(orderDetailBean.getInfo().getBuyer() + "");
                        tv_phone.setText(orderDetailBean.getInfo().getTelephone() + "");
                        tv_address.setText(orderDetailBean.getInfo().getAddress() + "");
                        tv_delivery_price.setText(SharePreferenceMethodUtils.getCurrencyUnit() + orderDetailBean.getInfo().getDeliveryPrice());
                        tv_Total.setText(SharePreferenceMethodUtils.getCurrencyUnit() + orderDetailBean.getInfo().getTotalPrice());

                        tv_number.setText(orderDetailBean.getInfo().getOrderNo() + "");
                        tv_shop_address.setText(orderDetailBean.getInfo().getShopAddress());
                        tv_shop_phone.setText(orderDetailBean.getInfo().getShopPhone());
                        tv_shop_name.setText(orderDetailBean.getInfo().getShopName());
                        // 经纬度
                        latEndD_shop = orderDetailBean.getInfo().getShopLat();
                        lngEndD_shop = orderDetailBean.getInfo().getShopLng();
                        latEndD_user = orderDetailBean.getInfo().getLat();
                        lngEndD_user = orderDetailBean.getInfo().getLng();
                        poiName_shop = orderDetailBean.getInfo().getShopAddress();
                        poiName_user = orderDetailBean.getInfo().getAddress();

                        // Swaps the layouts: the regular detail container is hidden and the errand
                        // container is shown.
                        linOrderDetailAll.setVisibility(View.GONE);
                        linOrderDetailErrandsAll.setVisibility(View.VISIBLE);
                        // Only types 2, 3 and 8 get a fixed Chinese label. Any other type leaves
                        // tvOrderType with its layout text.
                        if (orderDetailBean.getInfo().orderType==2){
                            tvOrderType.setText("跑腿");
                        }else if (orderDetailBean.getInfo().orderType==3){
                            tvOrderType.setText("代购");
                        }else if (orderDetailBean.getInfo().orderType==8){
                            tvOrderType.setText("帮办");
                        }
                        tv_otherNote.setText(orderDetailBean.getInfo().getOtherNote());

                        tv_status.setText(orderDetailBean.getInfo().getOrderStatusName());

               // When otherOrderInfo is null, none of the errand-specific fields are touched and
               // they keep their layout values.
               if (orderDetailBean.getInfo().otherOrderInfo!=null){
                   tvOrderType2.setText(orderDetailBean.getInfo().otherOrderInfo.goodsType+" | " + orderDetailBean.getInfo().otherOrderInfo.weight);
                   tvAddressUser.setText(orderDetailBean.getInfo().otherOrderInfo.fromAddress);
                   // Name and phone are joined with five spaces, for example a name "A" and a
                   // phone "123" give "A     123".
                   tvAddressUserPhone.setText(orderDetailBean.getInfo().otherOrderInfo.fromUser+"     " +orderDetailBean.getInfo().otherOrderInfo.fromPhone);
                   tvAddressSend.setText(orderDetailBean.getInfo().otherOrderInfo.toAddress);
                   tvAddressSendPhone.setText(orderDetailBean.getInfo().otherOrderInfo.toUser+"     " +orderDetailBean.getInfo().otherOrderInfo.toPhone);
                   tvOrderNumber.setText(orderDetailBean.getInfo().otherOrderInfo.orderNo);
                   tvOrderTimeErrands.setText(DateTimeUtils.timeStamp2Date(orderDetailBean.getInfo().otherOrderInfo.createTime)+"");
                   // The errand amounts use a hard-coded "￥" prefix rather than the stored
                   // currency unit used by the regular layout.
                   tvAllMoney.setText("￥"+orderDetailBean.getInfo().otherOrderInfo.totalMoney+"");
                   // The text formatted from pickUpTime must be at least 16 characters long.
                   // Characters 5 to 9 go to tvPushTime2 and characters 11 to 15 go to tvPushTime.
                   if (ValidateUtil.isAbsLong(orderDetailBean.getInfo().otherOrderInfo.pickUpTime)){
                       String time=DateTimeUtils.timeStamp2Date(orderDetailBean.getInfo().otherOrderInfo.pickUpTime);
                       tvPushTime2.setText(time.substring(5,10));
                       tvPushTime.setText(time.substring(11,16));
                   }else {
                       // When the pickup time is not accepted, the date part is cleared and a
                       // fixed Chinese label takes the place of the time.
                       tvPushTime2.setText("");
                       tvPushTime.setText("尽快送达");
                   }

                   tvPriceBasics.setText("￥"+orderDetailBean.getInfo().otherOrderInfo.deliveryPrice+"");
                   tvGratuity.setText("￥"+orderDetailBean.getInfo().otherOrderInfo.xiaofei+"");
                   tvSpecial.setText(orderDetailBean.getInfo().otherOrderInfo.special);
                   tvOrderRemarks.setText(orderDetailBean.getInfo().otherOrderInfo.note);
                   tvSpecialPrice.setText("￥"+orderDetailBean.getInfo().otherOrderInfo.specialPrice+"");
               }

                        // This overrides the status text set a few lines above, using the same
                        // substring rule as the regular branch.
                        if (orderDetailBean.getInfo().getOrderStatusName().contains("配送或到店"))
                            tv_status.setText(getResources().getString(R.string.Waiting_for_deliveryman_orders));
                        else
                            tv_status.setText(orderDetailBean.getInfo().getOrderStatusName());


                        if (!TextUtils.isEmpty(orderDetailBean.getInfo().getNote()))
                            tv_beizhu.setText(orderDetailBean.getInfo().getNote());
                        else ll_beizhu.setVisibility(View.GONE);
                        // In grab mode errand orders always get the Grab_a_single label, whatever
                        // their status.
                        if (!TextUtils.isEmpty(OrderDetailBaseActivity.this.getIntent().getStringExtra("type")) && "robOrder".equals(OrderDetailBaseActivity.this.getIntent().getStringExtra("type"))) {
                            tv_grab.setVisibility(View.VISIBLE);
                            tv_grab.setText(getResources().getString(R.string.Grab_a_single));
                        } else {
                            if (7 == orderDetailBean.getInfo().getOrderStatus() || 61 == orderDetailBean.getInfo().getOrderStatus()
                                    || 51 == orderDetailBean.getInfo().getOrderStatus()) {
                                tv_grab.setVisibility(View.VISIBLE);
                                ll_pull.setVisibility(View.GONE);
                                tv_grab.setText(getResources().getString(R.string.Confirm_delivery));
                            } else if (8 == orderDetailBean.getInfo().getOrderStatus()) {//到店
                                tv_grab.setVisibility(View.VISIBLE);
                                ll_pull.setVisibility(View.GONE);
                                // For errand orders status 8 uses the user_phone label rather than
                                // Arrived_at_store. In onClick that label opens the dialer with
                                // the shop phone.
                                tv_grab.setText(getResources().getString(R.string.user_phone));
                            } else if (21 == orderDetailBean.getInfo().getOrderStatus()) {// 取货
                                tv_grab.setVisibility(View.VISIBLE);
                                ll_pull.setVisibility(View.GONE);
                                tv_grab.setText(getResources().getString(R.string.Confirm_pickup));
                            } else {
                                ll_pull.setVisibility(View.GONE);
                                tv_grab.setVisibility(View.GONE);
                            }
                        }

                        // The same transfer rule as the regular branch, for the same six statuses.
                        int order_status = orderDetailBean.getInfo().getOrderStatus();
                        if (order_status == 21 || order_status == 7 || order_status == 8 || order_status == 51 || order_status == 61||order_status==23) {//转单
                            if (TextUtils.isEmpty(orderDetailBean.getInfo().getChangePostman()))
                                setView(show_ZHUANDAN);
                            else
                                setView(show_ACCPET_ZHUANDAN);

                        }


                        if (order_status == 9 || order_status == 5)
                            tv_abnormal.setVisibility(View.GONE);
                        // Any non-empty "type" extra, not only "robOrder", shows the finish time
                        // in the delivery-time field. Without the extra, the title label is set
                        // and ZiQuTime is used, following the same parsing rules as the regular
                        // branch.
                        if (!TextUtils.isEmpty(OrderDetailBaseActivity.this.getIntent().getStringExtra("type"))) {
                            // A null finish time is handled the way 0 is.
                            if (orderDetailBean.getInfo().getPostmanFinishTime() != null && 0 != orderDetailBean.getInfo().getPostmanFinishTime()) {
                                tv_delivery_time.setText(DateTimeUtils.timeStamp2Date(orderDetailBean.getInfo().getPostmanFinishTime()));
                            } else {
                                tv_delivery_time.setText(getResources().getString(R.string.As_soon_as_possible_delivery));
                            }
                        } else {
                            tv_timename.setText(getResources().getString(R.string.Required_time_of_delivery));
                            if (!TextUtils.isEmpty(orderDetailBean.getInfo().getZiQuTime() + "") && !"0".equals(orderDetailBean.getInfo().getZiQuTime())) {
                                try {
                                    tv_delivery_time.setText(DateTimeUtils.timeStamp2Date(Long.parseLong(orderDetailBean.getInfo().getZiQuTime())));
                                } catch (Exception e) {
                                    tv_delivery_time.setText(getResources().getString(R.string.As_soon_as_possible_delivery));
                                }
                            } else {
                                tv_delivery_time.setText(getResources().getString(R.string.As_soon_as_possible_delivery));
                            }
                        }



                    }

                } else {
                    // The error text comes from the parsed bean, which has already replaced the
                    // field above.
                    ToastUtil.showToast(mContext, orderDetailBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Any transport failure only shows a toast. The previous contents of the screen
                // stay as they were.
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    /**
     * Called with getInfo() at the end of the orderType 1 branch only. The body is empty.
     */
    private void setViewData(OrderDetailBean.InfoBean info) {
    }

    /**
     * Protected hook called at the end of the orderType 1 branch only. Its body here is empty, so
     * any work comes from an override.
     */
    protected void setView() {
    }

    /**
     * Protected hook that receives show_ZHUANDAN or show_ACCPET_ZHUANDAN. Its body here is empty.
     */
    protected void setView(int showType) {
    }


    /**
     * 设置到店的方法
     */
    protected void arrivalShop(final String orderNo) {
    }


    /**
     * 确认接单
     *
     * @param orderNo
     */
    private void sureOrder(String orderNo) {
        // Sends the accept request for the given order. On success it updates the screen locally
        // instead of reloading the detail.
        if (TextUtils.isEmpty(orderNo)) return;
        OrderActions.sureOrder(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean commonRequestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                // On success, a GRAB_SUCCESS event is posted on the default EventBus so that other
                // subscribers can refresh, the button is hidden and the status text changes. The
                // cached orderDetailBean keeps its old status.
                if (1 == commonRequestResultBean.getStatus()) {
                    ToastUtil.showToast(OrderDetailBaseActivity.this, getResources().getString(R.string.Grab_a_single_success));
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.GRAB_SUCCESS));
                    tv_grab.setVisibility(View.GONE);
                    tv_status.setText(getResources().getString(R.string.Orders_received_pending_delivery));
                } else {
                    ToastUtil.showToast(OrderDetailBaseActivity.this, commonRequestResultBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(OrderDetailBaseActivity.this.mContext, getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    /**
     * 抢单
     *
     * @param orderNo
     */
    public void grabOrder(String orderNo) {
        // Performs the same success handling as sureOrder, but through the grab endpoint. onClick
        // picks it only for statuses 5 and 2 in the default version case.
        if (TextUtils.isEmpty(orderNo)) return;
        OrderActions.grabOrder(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean commonRequestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == commonRequestResultBean.getStatus()) {
                    ToastUtil.showToast(OrderDetailBaseActivity.this, getResources().getString(R.string.Grab_a_single_success));
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.GRAB_SUCCESS));
                    tv_grab.setVisibility(View.GONE);
                    tv_status.setText(getResources().getString(R.string.Orders_received_pending_delivery));
                } else {
                    ToastUtil.showToast(OrderDetailBaseActivity.this, commonRequestResultBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(OrderDetailBaseActivity.this.mContext, getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    /**
     * Binds the views by id and attaches this activity as the click listener of the listed views.
     * It must run after setContentView. The setOnclick hook runs last, so an override sees every
     * view already bound.
     */
    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_packetPrice = (TextView) findViewById(R.id.tv_packetPrice);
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
        tv_change_man = (TextView) findViewById(R.id.tv_change_man);
        tv_pull = (TextView) findViewById(R.id.tv_pull);
        tv_jiedan_time = (TextView) findViewById(R.id.tv_jiedan_time);
        tv_daodian_time = (TextView) findViewById(R.id.tv_daodian_time);
        tv_quhuo_time = (TextView) findViewById(R.id.tv_quhuo_time);
        tv_songda_time = (TextView) findViewById(R.id.tv_songda_time);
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
        ll_change_man = (LinearLayout) findViewById(R.id.ll_change_man);
        // The title and the visible back button are set here once. The detail reply never changes
        // them.
        tv_main_title.setText(getResources().getString(R.string.order_details));
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);
        // Each view registered here reaches onClick with its own id. tv_grab is the one whose
        // action depends on its current label.
        ll_rob_order.setOnClickListener(this);
        tv_grab.setOnClickListener(this);
        tv_refuse.setOnClickListener(this);
        ll_pull.setOnClickListener(this);
        ll_shop_address.setOnClickListener(this);
        ll_user_address.setOnClickListener(this);
        tv_main_right.setOnClickListener(this);

        sharePreferenceUtils = new SharePreferenceUtils(mContext);
        // Protected hook with an empty body here. It runs once, after every listener above is set.
        setOnclick();
    }

    protected void setOnclick() {}

    /**
     * Reads the order number from the intent and starts the first detail load. Later reloads come
     * from finishOrder and setStatus.
     */
    @Override
    public void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
        getOrderDetail(orderNo);
    }

    private void setShopTime() {

    }

    /**
     * 订单完成
     *
     * @param orderNo
     */
    protected void finishOrder(final String orderNo) {
        // Marks the order finished for the given order number and returns early when it is empty.
        if (TextUtils.isEmpty(orderNo)) return;
        OrderActions.finishOrder(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // On success the detail is fetched again, so the button and status reflect the
                // server state. Both FINISH_ORDER and GRAB_SUCCESS are then posted.
                CommonRequestResultBean commonRequestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == commonRequestResultBean.getStatus()) {
                    getOrderDetail(orderNo);
                    ToastUtil.showToast(mContext, getResources().getString(R.string.Identify_successful));
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.FINISH_ORDER));
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.GRAB_SUCCESS));
                } else {
                    ToastUtil.showToast(mContext, commonRequestResultBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            }
        });
    }


    /**
     * Protected hook that onClick calls when the button shows the order label. Its body here is
     * empty.
     */
    protected void setChangeaccept(String orderNo) {}
    /**
     * 设置拒绝转单
     *
     * @param orderNo
     */
    protected void setChangeRefuse(String orderNo) {}

    /**
     * 点击弹窗
     */
    protected void showClassPopupWindow(View parent, final int view) {

    }

    /**
     * 取货
     *
     * @param orderNo
     */
    protected void setStatus(final String orderNo) {
        // Sends the pickup request. There is no early return for an empty order number, so the
        // value is passed to OrderActions as it is.
        OrderActions.setOrderPull(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.print(responseInfo.result.toString());
                CommonRequestResultBean commonRequestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == commonRequestResultBean.getStatus()) {
                    ToastUtil.showToast(OrderDetailBaseActivity.this, getResources().getString(R.string.Identify_successful));
                    // The pull row is hidden at once, and the detail is then reloaded, which sets
                    // the new button label from the server status.
                    ll_pull.setVisibility(View.GONE);
                    getOrderDetail(orderNo);
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.GRAB_SUCCESS));
                } else {
                    ToastUtil.showToast(mContext, commonRequestResultBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    /**
     * Dispatches by view id. For tv_grab the action is chosen by comparing the button's current
     * text with resource strings, so it follows whichever label the last detail load or a subclass
     * set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_pull:
                // The pull row and the Confirm_pickup label trigger the same setStatus call.
                setStatus(orderNo);
                break;
            case R.id.ll_shop_address:
                // "shop" and "user" select which stored coordinates setLocation uses if navigation
                // is chosen in the map window.
                choice_Map(v, "shop");

                break;
            case R.id.ll_user_address:
                choice_Map(v, "user");


                break;
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_refuse:
                setChangeRefuse(orderNo);
                break;
            case R.id.tv_main_right:
                // Opens MixInfoActivity with type "changeOrder" and the current order number as
                // extras.
                Intent intent = new Intent(this, MixInfoActivity.class);
                intent.putExtra("type", "changeOrder");
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
                break;
            case R.id.tv_grab:
                // Worked case: after a load with status 21 the label is Confirm_pickup, so a tap
                // calls setStatus. With status 7 the label is Confirm_delivery and a tap calls
                // finishOrder.
                if (tv_grab.getText().equals(getResources().getString(R.string.Confirm_delivery))) {
                    finishOrder(orderNo);
                } else if (tv_grab.getText().equals(getResources().getString(R.string.Confirm_pickup))) {
                    setStatus(orderNo);
                } else if (tv_grab.getText().equals(getResources().getString(R.string.Arrived_at_store))) {
                    arrivalShop(orderNo);
                }else if (tv_grab.getText().equals(getResources().getString(R.string.order))) {
                    setChangeaccept(orderNo);
                }else if (tv_grab.getText().equals(getResources().getString(R.string.user_phone))) {
                    if (orderDetailBean!=null && orderDetailBean.getInfo()!=null && ValidateUtil.isNotNull(orderDetailBean.getInfo().getShopPhone()))
                    OrderDetailBaseActivity.this.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderDetailBean.getInfo().getShopPhone())));
                }else {
                    // Reached for any other label, including Grab_a_single and Syatem_PaiDan. The
                    // branch taken depends on the system version from the app metadata.
                    int i = SysMetaDataUtils.getSysVersion(this);
                    // The switch is on 3 - i, so case 0 is taken only when i equals 3, for example
                    // i = 3 gives 0. Every other version, such as 1 or 4, goes to the default
                    // case.
                    switch (3 - i) {
                        case 0:
                            // Status 13 sends the accept request. For orderType other than 1 the
                            // arrival hook is also called right away, so both run without waiting
                            // for the accept reply.
                            if (orderDetailBean.getInfo().getOrderStatus() == 13) {
                                sureOrder(orderNo);// 确认接单
                                if (orderDetailBean.getInfo().orderType!=1){
                                    arrivalShop(orderNo);// 到店
                                }
                            } else if (orderDetailBean.getInfo().getOrderStatus() == 55 || orderDetailBean.getInfo().getOrderStatus() == 8 || orderDetailBean.getInfo().getOrderStatus() == 21
                                    || orderDetailBean.getInfo().getOrderStatus() == 7 || orderDetailBean.getInfo().getOrderStatus() == 61 || orderDetailBean.getInfo().getOrderStatus() == 5) {//转抢单确认
                                // For the listed statuses the ZB grab endpoint is used. Non-food
                                // order types again call the arrival hook straight after it.
                                initGrabZBOrder(orderNo);
                                if (orderDetailBean.getInfo().orderType!=1){
                                    arrivalShop(orderNo);// 到店
                                }
                            }
                            break;
                        default:
                            // The default version accepts status 13 and grabs statuses 5 and 2.
                            // Any other status makes the tap do nothing.
                            if (orderDetailBean.getInfo().getOrderStatus() == 13) {
                                sureOrder(orderNo);// 确认接单
                            } else if (orderDetailBean.getInfo().getOrderStatus() == 5 || orderDetailBean.getInfo().getOrderStatus() == 2) {
                                grabOrder(orderNo);
                            }
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Returns early on an empty order number. On success it hides the grab row, shows a fixed
     * Chinese toast and posts GRAB_SUCCESS. The detail is not reloaded.
     */
    private void initGrabZBOrder(String orderNo) {
        if (TextUtils.isEmpty(orderNo)) return;
        OrderActions.grabZBOrder(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean commonRequestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == commonRequestResultBean.getStatus()) {
                    ll_rob_order.setVisibility(View.GONE);
                    ToastUtil.showToast(OrderDetailBaseActivity.this, "抢单成功");
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.GRAB_SUCCESS));
                } else {
                    ToastUtil.showToast(OrderDetailBaseActivity.this, commonRequestResultBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(OrderDetailBaseActivity.this, "网络连接失败，请稍后再试！");
            }
        });
    }

    /**
     * Requests a single high-accuracy location fix. When it succeeds and both the start and the
     * destination have positive coordinates, NavigationActivity is started with them as double
     * extras.
     */
    private void setLocation(final double latEndD, final double lngEndD) {
        AMapLocationClientOption mLocationOption;
        mLocationOption = new AMapLocationClientOption();
        // The client is built on the application context and kept in a local variable. The
        // listener stops it after the first non-null callback.
        AMapLocationClient finalMLocationClient = new AMapLocationClient(mContext.getApplicationContext());
        finalMLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // Error code 0 is success in the AMap API. Only then are latStartD and
                    // lngStartD replaced.
                    if (aMapLocation.getErrorCode() == 0) {
                        latStartD = aMapLocation.getLatitude();
                        lngStartD = aMapLocation.getLongitude();

                        // Every coordinate must be strictly positive. For example, a destination
                        // still at the default 0.0 or a negative longitude makes the fix end
                        // without starting navigation.
                        if (latEndD > 0 && lngEndD > 0 && latStartD > 0 && lngStartD > 0) {

                            Intent intent = new Intent(mContext, NavigationActivity.class);
                            intent.putExtra("startlat", latStartD);
                            intent.putExtra("startlng", lngStartD);
                            intent.putExtra("endlat", latEndD);
                            intent.putExtra("endlng", lngEndD);
                            mContext.startActivity(intent);
                        }
                    } else {
                        //定位失败
                        ToastUtil.showToast(mContext, "定位失败!");
                        Log.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                    }
                    // Runs for every non-null callback, successful or not: it hides the progress
                    // dialog from sysCommon and stops the client. A null callback does neither.
                    sysCommon.hideProgressDialog();
                    finalMLocationClient.stopLocation();
                }
            }
        });
        // The options must be set before startLocation. Once-location makes the client deliver a
        // single result instead of repeated updates.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setNeedAddress(true);
        finalMLocationClient.setLocationOption(mLocationOption);
        finalMLocationClient.startLocation();

    }

    /**
     * Opens the map chooser for the given target. Any exception during its construction is printed
     * and the tap is ignored.
     */
    private void choice_Map(View v, String where) {
        try {

            // Both coordinate pairs and both place names are passed, and the where argument tells
            // the window which side was tapped.
            MapChoiceWindow mapChoiceWindow = new MapChoiceWindow(this, v, where, latEndD_user, lngEndD_user, latEndD_shop,
                    lngEndD_shop, poiName_shop, poiName_user);
            mapChoiceWindow.setmItemsOnClick(new MapChoiceWindow.ItemsOnClick() {
                @Override
                public void itemsOnClick(int position) {
                    //选择导航后 定位 开始导航
                    if (position == 1) {
                        // Only item position 1 starts locating. Other positions get no handling in
                        // this callback.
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
     * 检查手机上是否安装了指定的软件
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            // Copies every installed package name into a list and then checks membership. For
            // example, a device with packages [a, b] and a query for b returns true, and a query
            // for c returns false.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * 获取应用程序的名称
     */
    private String getApplicationName(Context context) {
        // Looks up this app's own ApplicationInfo and returns the label the package manager
        // reports for it.
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        String applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }

    /**
     * ButterKnife routes taps on the four errand address and phone views here, in addition to the
     * listener set up in initView.
     */
    @OnClick({R.id.tv_address_user,R.id.tv_address_user_phone,R.id.tv_address_send,R.id.tv_address_send_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address_user:
                // In the errand layout the from-address opens the map with the shop coordinates,
                // and the to-address uses the buyer coordinates.
                choice_Map(view, "shop");
                break;
            case R.id.tv_address_user_phone:
                // The from-phone view dials the shop phone, and the to-phone view below dials the
                // buyer's telephone. Both are skipped when the detail or the number is missing.
                if (orderDetailBean!=null && orderDetailBean.getInfo()!=null && ValidateUtil.isNotNull(orderDetailBean.getInfo().getShopPhone()))
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderDetailBean.getInfo().getShopPhone())));
                break;
            case R.id.tv_address_send:
                choice_Map(view, "user");
                break;
            case R.id.tv_address_send_phone:
                if (orderDetailBean!=null && orderDetailBean.getInfo()!=null && ValidateUtil.isNotNull(orderDetailBean.getInfo().getTelephone()))
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderDetailBean.getInfo().getTelephone())));
                break;
        }
    }
}
