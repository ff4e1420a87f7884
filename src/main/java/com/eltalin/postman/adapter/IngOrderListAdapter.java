/*
 * Binds each in-progress delivery order in a list of DemandBean.DataBean to one ListView row and
 * decides, order by order, which labels, badges and action buttons show. getView combines settings
 * read once in the constructor (offline-purchase mode, one-to-many packets, delivery time slots)
 * with each order's status codes, timestamps and coordinates. It sends button taps back to the
 * GrabOnClick callback or to the phone dialer. Distances come from two sources: straight-line
 * pickup and delivery distances from the courier's stored position, and a riding-route distance
 * that is requested asynchronously and written back onto the bean. Grouped multi-shop orders get a
 * nested ListView that is resized to show every child row.
 */
package com.eltalin.postman.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.eltalin.bdsh.postman.bean.ConvertOrderTypeCodeToName;
import com.eltalin.bdsh.postman.bean.DemandBean;
import com.eltalin.bdsh.utils.DateTimeUtils;
import com.eltalin.bdsh.utils.DistributionUtils;
import com.eltalin.bdsh.utils.DoubleUtil;
import com.eltalin.bdsh.utils.IconUtil;
import com.eltalin.bdsh.utils.LanguageUtils;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.common.JumpActivityUtils;
import com.eltalin.postman.common.SysSettingUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import java.util.List;

/**
 * 正在进行中的订单列表适配器
 * ListView
 */
public class IngOrderListAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference, not copied. getCount, getItem and every click
     * listener read it directly, so the owner must call notifyDataSetChanged after changing it.
     */
    private List<DemandBean.DataBean> mList;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Gets the order number and row position for grab, pull, pickup-point and back-order taps.
     * Grab and pull call the same two-argument method, so the receiver must use the order's state
     * to tell them apart.
     */
    private GrabOnClick grabOnClick;

    private SharePreferenceUtils sharePreferenceUtils;

    /**
     * Only the string "1" counts as enabled. In the delivery-confirm status branch it shows the
     * pickup-point button and hides both phone buttons.
     */
    private String hasManyPacket;// 是否配送系统开启一对多
    /**
     * Only the value 1 counts as offline-purchase mode. It hides the delivery fee, total, order
     * type label, reservation badge and shop phone, and puts client_phone on the user-phone
     * button.
     */
    private int useLineCarStyle;//是否线下购模式  1线下购
    private String client_phone;// 线下购模式文字修改
    /**
     * When this is "1" and an order has a delivery time slot, the arrival row shows the slot text
     * instead of the pickup time.
     */
    private final String isPsTimeChoicePeriod;

    /**
     * showDistance replaces this with a new RouteSearch on each call in route mode. Each listener
     * is bound to its own search, so the field only holds the most recent one.
     */
    private RouteSearch mRouteSearch;

    /**
     * The settings are read once here. Preference changes made later take effect only when a new
     * adapter is built.
     */
    public IngOrderListAdapter(Context context, List<DemandBean.DataBean> mList, GrabOnClick grabOnClick) {
        this.context = context;
        this.mList = mList;
        inflater = LayoutInflater.from(context);
        this.grabOnClick = grabOnClick;
        if (null == sharePreferenceUtils) {
            sharePreferenceUtils = new SharePreferenceUtils(context);
        }
        useLineCarStyle = SharePreferenceMethodUtils.getUseLineCarStyle();
        hasManyPacket = SharePreferenceMethodUtils.getHasManyPacket();
        client_phone = context.getString(R.string.client_phone);
        // 是否商城配送系统 配送时间段选择
        isPsTimeChoicePeriod = SharePreferenceMethodUtils.getIsPsTimeChoicePeriod();
    }

    public int getCount() {
        return mList.size();
    }

    public Object getItem(int position) {
        return mList.get(position);
    }

    /**
     * The id is the row position, so it does not stay with an order when the list is reordered or
     * changed.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds one row in a fixed order of passes. Later passes override visibility set by earlier
     * ones. For example, order types 2/8/13/3 hide the arrival and overtime views after they were
     * set, the refund state hides the reservation badge, and offline mode hides the order type
     * label last. Moving a block can change what ends up visible.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        // A recycled row still carries the previous order's text and visibility. Every view this
        // method touches has to be set explicitly in each branch, or old state leaks into the new
        // order.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_ing_order, null);
        } else {
            view = convertView;
        }

        // A new holder is filled on every call and is not stored as the view's tag, so all of
        // these lookups run on every bind.
        ViewHolder holder = new ViewHolder();
        holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
        holder.tv_note = (TextView) view.findViewById(R.id.tv_note);
        holder.tv_orderno = (TextView) view.findViewById(R.id.tv_orderno);
        holder.tv_buildingno = (TextView) view.findViewById(R.id.tv_buildingno);
        holder.tv_totalPrice = (TextView) view.findViewById(R.id.tv_totalPrice);
        holder.tv_change = (TextView) view.findViewById(R.id.tv_change);
        holder.tv_orderStatusName = (TextView) view.findViewById(R.id.tv_orderStatusName);
        holder.tv_deliveryPrice = (TextView) view.findViewById(R.id.tv_deliveryPrice);
        holder.tv_distance = (TextView) view.findViewById(R.id.tv_distance);
        holder.tv_jiaji = (TextView) view.findViewById(R.id.tv_jiaji);
        holder.tv_No = (TextView) view.findViewById(R.id.tv_No);
        holder.tv_grab = (TextView) view.findViewById(R.id.tv_grab);
        holder.tv_pull = (TextView) view.findViewById(R.id.tv_pull);
        holder.tv_user_address = (TextView) view.findViewById(R.id.tv_user_address);
        holder.tv_shop_address = (TextView) view.findViewById(R.id.tv_shop_address);
        holder.tv_shop_phone = (TextView) view.findViewById(R.id.tv_shop_phone);
        holder.tv_user_phone = (TextView) view.findViewById(R.id.tv_user_phone);
        holder.tv_overtime = (TextView) view.findViewById(R.id.tv_overtime);
        holder.tv_tihuodian = (TextView) view.findViewById(R.id.tv_tihuodian);
        holder.tv_order_type = (TextView) view.findViewById(R.id.tv_order_type);//多商家页面 需要展示前试
        holder.tv_user_distance = (TextView) view.findViewById(R.id.tv_user_distance);
        holder.tv_order_sts = (TextView) view.findViewById(R.id.tv_order_sts); //申请退款状态
        holder.tv_buyer_v2 = (TextView) view.findViewById(R.id.tv_buyer_v2); //多商家 买家
        holder.tv_order_back = (TextView) view.findViewById(R.id.tv_order_back); //打回 退单
        holder.ll_grab = (LinearLayout) view.findViewById(R.id.ll_grab);
        holder.ll_pull = (LinearLayout) view.findViewById(R.id.ll_pull);
        holder.ll_shop_address = (LinearLayout) view.findViewById(R.id.ll_shop_address);
        holder.ll_user_address = (LinearLayout) view.findViewById(R.id.ll_user_address);
        holder.rl_user_address_v2 = (RelativeLayout) view.findViewById(R.id.rl_user_address_v2); //多商家 买家
        holder.iv_kdd_back_order = (ImageView) view.findViewById(R.id.iv_kdd_back_order);// 退款
        holder.iv_kdd_yu_order = (ImageView) view.findViewById(R.id.iv_kdd_yu_order);   //预约
        holder.lv_listView = (ListView) view.findViewById(R.id.lv_listView); //listView
        holder.ll_distance = (LinearLayout) view.findViewById(R.id.ll_distance);
        holder.ll_deliveryPrice = (LinearLayout) view.findViewById(R.id.ll_deliveryPrice);
        holder.ll_totalPrice = (LinearLayout) view.findViewById(R.id.ll_totalPrice);

        holder.llArrivetime = (LinearLayout) view.findViewById(R.id.ll_arrivetime);//预计到店时间
        holder.tvArrivetime = (TextView) view.findViewById(R.id.tv_arrivetime);//预计到店时间

        holder.tvSurplustimeflag = (TextView) view.findViewById(R.id.tv_surplustimeflag);//剩余时间标志
        holder.tvSurplustime = (TextView) view.findViewById(R.id.tv_surplustime);//剩余时间数字

        holder.tvQudistance = (TextView) view.findViewById(R.id.tv_qudistance);//距离取
        holder.tvSongdistance = (TextView) view.findViewById(R.id.tv_songdistance);//距离送

        //是否加急
        if (mList.get(position).getIsUrgent() == 0) {
            // An isUrgent value of 0 hides the urgent label. Any other value shows it.
            holder.tv_jiaji.setVisibility(View.GONE);
        } else {
            holder.tv_jiaji.setVisibility(View.VISIBLE);
        }

        holder.tv_user_address.setText("");
        holder.tv_shop_address.setText("");
        // The code-to-name conversion runs first, and pay type "arrive" then overrides it with the
        // cash-on-delivery label. getPayType must be non-null here because equals is called on it.
        String orderType = ConvertOrderTypeCodeToName.convertCodeToName(mList.get(position).orderType, context);
        String payType = mList.get(position).getPayType();// 订单支付类型
        if (payType.equals("arrive")) {
            orderType = context.getResources().getString(R.string.Cash_on_delivery);
        }
        // An empty label is both hidden and cleared, so a recycled row does not keep the previous
        // order's type.
        if (TextUtils.isEmpty(orderType)) {
            holder.tv_order_type.setVisibility(View.GONE);
            holder.tv_order_type.setText("");
        } else {
            holder.tv_order_type.setVisibility(View.VISIBLE);
            holder.tv_order_type.setText(orderType);
        }
        // The main address falls back to address2 when ValidateUtil.isNull rejects it.
        String address = mList.get(position).getAddress();
        if (ValidateUtil.isNull(address)) {
            address = mList.get(position).getAddress2();
        }
        String city = "";
        String province = "";
        // City and province are each added with a leading comma, only when present. Buyer "B",
        // address "A", city "C" and province "P" give "B A,C,P". Without a city this becomes "B
        // A,P".
        if (ValidateUtil.isNotNull(mList.get(position).getCity())) {
            city = "," + mList.get(position).getCity();
        }
        if (ValidateUtil.isNotNull(mList.get(position).getProvince())) {
            province = "," + mList.get(position).getProvince();
        }
        //收货信息：收件人、收货地址
        holder.tv_user_address.setText(mList.get(position).getBuyer() + " " + address + city + province);
        //后台多语言兼容
        String langType = SharePreferenceMethodUtils.getSysSameLanguage();
        String shopName = "";
        // An empty language or "cn" uses the plain shop name. Any other language decodes the
        // multi-language shopNameLang value through LanguageUtils.
        if (!TextUtils.isEmpty(langType) && !langType.equals("cn")) {
            shopName = LanguageUtils.getGsonString(mList.get(position).getShopNameLang(), context);
        } else {
            shopName = mList.get(position).getShopName();
        }
        //店铺信息：商家地址、商家名称

        holder.tv_shop_address.setText(mList.get(position).getShopAddress() + " " + shopName);

        // The daily sequence number is shown only when it is non-null and non-zero. Otherwise its
        // view is hidden.
        if (mList.get(position).getPreDayNo() != null && mList.get(position).getPreDayNo() != 0) {
            holder.tv_buildingno.setVisibility(View.VISIBLE);
            holder.tv_buildingno.setText("" + mList.get(position).getPreDayNo());
        } else {
            holder.tv_buildingno.setVisibility(View.GONE);
        }
        holder.tv_totalPrice.setText("" + mList.get(position).getTotalPrice());
        // The pay time is shown when it is positive, otherwise the create time. An unpaid order
        // with payTime 0 displays its creation time.
        long showTime = mList.get(position).getPayTime() != null && mList.get(position).getPayTime() > 0 ? mList.get(position).getPayTime() : mList.get(position).getCreateTime();
        holder.tv_time.setText(DateTimeUtils.timeStamp2Date(showTime));
        holder.tv_orderno.setText(mList.get(position).getOrderNo());
        // An empty address2 clears the label so a recycled row does not show another order's
        // value.
        if (!TextUtils.isEmpty(mList.get(position).getAddress2())) {
            holder.tv_No.setText(mList.get(position).getAddress2());
        } else {
            holder.tv_No.setText("");
        }
///动态设置订单状态名称
        if (!TextUtils.isEmpty(mList.get(position).getOrderStatusName())) {
            // The localized status is looked up only when the plain status name is non-empty, even
            // for non-Chinese languages. An empty plain name clears the label.
            if (TextUtils.isEmpty(langType) || langType.equals("cn")) {
                holder.tv_orderStatusName.setText(mList.get(position).getOrderStatusName());
            } else {
                String status = LanguageUtils.getGsonString(mList.get(position).getOrderStatusNameLang(), context);
                holder.tv_orderStatusName.setText(status);
            }
        } else {
            holder.tv_orderStatusName.setText("");
        }
        // Fills tv_distance either from an asynchronous riding-route query or from the bean's
        // stored length.
        showDistance(holder.tv_distance, mList.get(position));
        holder.tv_deliveryPrice.setText("" + mList.get(position).getDeliveryPrice());
        //到店取货 预计到达时间
        holder.llArrivetime.setVisibility(View.VISIBLE);
        // There are three cases. A time slot is shown when the setting is "1" and a slot exists.
        // Otherwise a positive ziQuTime is formatted. Otherwise the row is hidden. After that,
        // isZiQu equal to 3 hides it in every case.
        if (ValidateUtil.isNotNull(isPsTimeChoicePeriod) && isPsTimeChoicePeriod.equals("1") && ValidateUtil.isNotNull(mList.get(position).getDeliveryTimeSlot())) {
            holder.tvArrivetime.setText(mList.get(position).getDeliveryTimeSlot());
        } else if (mList.get(position).getZiQuTime() != null && mList.get(position).getZiQuTime() > 0) {
            holder.llArrivetime.setVisibility(View.VISIBLE);
            holder.tvArrivetime.setText(DateTimeUtils.getDateTimeNoMouthDay(mList.get(position).getZiQuTime()));
        } else {
            holder.llArrivetime.setVisibility(View.GONE);
        }

        if (mList.get(position).getIsZiQu() != null && (mList.get(position).getIsZiQu() - 3 == 0)) {
            holder.llArrivetime.setVisibility(View.GONE);
        }
        //超时 数据动态更新
        //超时时间 = 当前时间-订单付款时间(未付款时为配送员确认时间)
        long curTime = Long.parseLong(DateTimeUtils.timeStamp());
        // The elapsed time is measured from the pay time when it is positive, otherwise from the
        // courier's confirmation time. The difference to curTime is treated as milliseconds
        // throughout.
        long posManOrderTime = mList.get(position).getPayTime() != null && mList.get(position).getPayTime() > 0 ? mList.get(position).getPayTime() : mList.get(position).getPostmanSureTime();
        long overTime = curTime - posManOrderTime;
        // The limit is in minutes: 35 by default, replaced by the agent's configured overtime when
        // that is positive.
        long timeOut = 35;
        if (mList.get(position).getAgentPostmanOverTime() != null && mList.get(position).getAgentPostmanOverTime() > 0) {
            timeOut = mList.get(position).getAgentPostmanOverTime();
        }
        try {
            // A pickup time beyond the limit stretches it. With a 35-minute limit and ziQuTime 50
            // minutes after the start, timeValue is 3,000,000 ms, which is more than 2,100,000, so
            // timeOut becomes 50. A null ziQuTime throws on unboxing, and the catch keeps the
            // limit unchanged.
            long timeValue = mList.get(position).getZiQuTime() - posManOrderTime;
            if (timeValue > timeOut * 60 * 1000) {
                timeOut = timeValue / 60 / 1000;
            }
        } catch (Exception e) {

        }
        try {
            if (timeOut <= 0L) {
                holder.tv_overtime.setVisibility(View.GONE);
            } else if (overTime > timeOut * 60 * 1000) {
                holder.tvSurplustimeflag.setText(context.getResources().getString(R.string.Timed_out));
                holder.tv_overtime.setVisibility(View.VISIBLE);
                holder.tv_overtime.setText(context.getResources().getString(R.string.Order_has_expired) + context.getResources().getString(R.string.Have_order) + overTime / 1000 / 60 + context.getResources().getString(R.string.minutes));
            } else {
                // An elapsed time of 20 minutes against a 35-minute limit shows the surplus flag
                // with |20-35| = 15. Minutes are cut down by integer division, so 59 seconds count
                // as 0.
                holder.tvSurplustimeflag.setText(context.getResources().getString(R.string.Surplus));
                holder.tv_overtime.setVisibility(View.GONE);
            }
            holder.tvSurplustime.setText("" + Math.abs((overTime / 60 / 1000) - timeOut));
        } catch (Exception e) {

        }
        // These order types never show the arrival time or the overtime notice. orderType must be
        // non-null because intValue is called on it.
        if (mList.get(position).orderType.intValue() == 2 || mList.get(position).orderType.intValue() == 8
                || mList.get(position).orderType.intValue() == 13 || mList.get(position).orderType.intValue() == 3) {
            holder.llArrivetime.setVisibility(View.GONE);
            holder.tv_overtime.setVisibility(View.GONE);
        }

        // Same test as useLineCarStyle == 1.
        if (1 - useLineCarStyle == 0) {
            //线下购模式  隐藏【配送费】、总计
            holder.ll_deliveryPrice.setVisibility(View.GONE);
            holder.ll_totalPrice.setVisibility(View.GONE);
        }

        // Hidden by default. Only the arrived-at-store branch below can show it again.
        holder.tv_order_back.setVisibility(View.GONE);
        // Status dispatch: 7/61/51/59/79 confirm delivery, 8/56 and 23 without an arrival time
        // mark arrival at the store, 77 confirms the customer pickup, and 21/58 and 23 with an
        // arrival time confirm pickup. Any other status hides both button bars.
        if ((7 == mList.get(position).getOrderStatus())
                || (61 == mList.get(position).getOrderStatus())
                || (51 == mList.get(position).getOrderStatus())
                || (59 == mList.get(position).getOrderStatus())
                || (79 == mList.get(position).getOrderStatus())
        ) {
            //确认送达，没有抢单按钮
            holder.ll_grab.setVisibility(View.GONE);
            holder.ll_pull.setVisibility(View.VISIBLE);
            // In one-to-many mode the phone buttons are hidden, and the pickup-point button takes
            // their place.
            if (ValidateUtil.isNotNull(hasManyPacket) && hasManyPacket.equals("1")) {
                //开启一对多 隐藏店铺、用户电话  显示提货点按钮
                holder.tv_tihuodian.setVisibility(View.VISIBLE);//提货点
                holder.tv_shop_phone.setVisibility(View.GONE);//启用假的 显示隐藏布局占位置
                holder.tv_user_phone.setVisibility(View.GONE);//启用假的 显示隐藏布局占位置
                holder.tv_order_back.setVisibility(View.GONE);//退单页面隐藏
            }
            holder.tv_pull.setText(context.getResources().getString(R.string.Confirm_delivery));
            holder.tv_pull.setBackgroundResource(R.drawable.shape_btn_green);
        } else if (8 == mList.get(position).getOrderStatus()
                || (23 == mList.get(position).getOrderStatus() && (mList.get(position).getPostmanArrShopTime() == 0))
                || (56 == mList.get(position).getOrderStatus())) {
            //[8到店、到达自取点][23 备货出餐完成]
            //到店了，没有抢单、确认送单按钮
            holder.ll_grab.setVisibility(View.GONE);
            holder.ll_pull.setVisibility(View.VISIBLE);
            holder.tv_tihuodian.setVisibility(View.GONE);
            holder.tv_shop_phone.setVisibility(View.VISIBLE);
            holder.tv_user_phone.setVisibility(View.VISIBLE);
            holder.tv_pull.setText(context.getResources().getString(R.string.Arrived_at_store));
            // Offline mode keeps the red arrival button but shows the client-phone text and the
            // arrived-at-POS label, and hides the shop phone.
            if (1 - useLineCarStyle == 0) {
                holder.tv_shop_phone.setVisibility(View.GONE);//启用假的 显示隐藏布局占位置
                holder.tv_user_phone.setVisibility(View.VISIBLE);
                holder.tv_user_phone.setText(context.getResources().getString(R.string.client_phone));
                holder.tv_pull.setText(context.getResources().getString(R.string.Arrived_at_pos));
            }
            holder.tv_pull.setBackgroundResource(R.drawable.shape_btn_red);
            //退单 系统后台时间到店 后退
            if (SysSettingUtils.isOverVersion(context, "4.3.79")) {
                //已过去的分钟数
                long reply_time30 = overTime / 1000 / 60;
                // The back-order button shows only while the elapsed minutes are below this
                // configured window. With 10 minutes elapsed and a window of 15 it shows. With 20
                // elapsed it stays hidden. Elapsed time counts from the pay time or the
                // confirmation time, not from the arrival.
                int backOrderTime = mList.get(position).getPostmanBackOrderTime();  //系统后台配置到达后，退单按钮显示时间
                if (reply_time30 < backOrderTime) {
                    holder.tv_order_back.setVisibility(View.VISIBLE);
                }
            }


        } else if (77 == mList.get(position).getOrderStatus()) {
            //[77自取待取货] 确认已取货
            holder.ll_pull.setVisibility(View.VISIBLE);
            holder.ll_grab.setVisibility(View.GONE);
            holder.tv_tihuodian.setVisibility(View.GONE);
            holder.tv_order_back.setVisibility(View.GONE);
            holder.tv_shop_phone.setVisibility(View.VISIBLE);
            holder.tv_user_phone.setVisibility(View.VISIBLE);
            holder.tv_pull.setText(context.getResources().getString(R.string.Confirm_get_client));
            holder.tv_pull.setBackgroundResource(R.drawable.shape_order_text_orag3e);
        } else if (21 == mList.get(position).getOrderStatus()
                || (23 == mList.get(position).getOrderStatus() && mList.get(position).getPostmanArrShopTime() > 0)
                || 58 == mList.get(position).getOrderStatus()) {
            //[21][23][58] 确认取货
            holder.ll_pull.setVisibility(View.VISIBLE);
            holder.ll_grab.setVisibility(View.GONE);
            holder.tv_tihuodian.setVisibility(View.GONE);
            holder.tv_order_back.setVisibility(View.GONE);
            holder.tv_shop_phone.setVisibility(View.VISIBLE);
            holder.tv_user_phone.setVisibility(View.VISIBLE);
            holder.tv_pull.setText(context.getResources().getString(R.string.Confirm_pickup));
            holder.tv_pull.setBackgroundResource(R.drawable.shape_order_text_orag3e);
        } else {
            //其他状态，都隐藏
            holder.ll_grab.setVisibility(View.GONE);
            holder.ll_pull.setVisibility(View.GONE);
            holder.tv_tihuodian.setVisibility(View.GONE);
            holder.tv_order_back.setVisibility(View.GONE);
        }
        // A non-empty changePostman value shows the label that marks the order as handed over
        // between couriers.
        if (!TextUtils.isEmpty(mList.get(position).getChangePostman())) {
            holder.tv_change.setVisibility(View.VISIBLE);
        } else {
            holder.tv_change.setVisibility(View.GONE);
        }
        // The note is prefixed with the remark label and is hidden when empty.
        if (!TextUtils.isEmpty(mList.get(position).getNote())) {
            holder.tv_note.setVisibility(View.VISIBLE);
            holder.tv_note.setText(context.getResources().getString(R.string.Remark_Information) + mList.get(position).getNote());
        } else {
            holder.tv_note.setVisibility(View.GONE);
        }

        // Status 16 hides the overtime notice whatever the timing above decided.
        if (16 == mList.get(position).getOrderStatus()) {
            //前端控制不显示超时
            holder.tv_overtime.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mList.get(position).getOrderStatusName())) {
            // This is a substring match on the plain status name, so it does not fire when that
            // name is localized differently.
            if (mList.get(position).getOrderStatusName().contains("拒绝接单")) {
                holder.tv_overtime.setVisibility(View.GONE);//关闭超时 数据相关信息
            }
        }
        //抢单
        holder.tv_grab.setOnClickListener(new View.OnClickListener() {
            // position is captured when the row is bound, and the order is read from mList at
            // click time.
            public void onClick(View v) {
                grabOnClick.onClick(mList.get(position).getOrderNo(), position);
            }
        });
        //拉取-确认已取货、确认送达
        holder.tv_pull.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                grabOnClick.onClick(mList.get(position).getOrderNo(), position);
            }
        });
        //取货点
        holder.tv_tihuodian.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The third argument 2 tells the receiver this tap came from the pickup-point
                // button and not from grab or pull.
                grabOnClick.onClick(mList.get(position).getOrderNo(), position, 2);
            }
        });


        //用户拨打电话
        holder.tv_user_phone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in. The user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mList.get(position).getTelephone()));
                context.startActivity(intent);
            }
        });
        //店铺拨打电话
        holder.tv_shop_phone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mList.get(position).getShopPhone()));
                context.startActivity(intent);
            }
        });

        //退单
        holder.tv_order_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sends the tap through a separate callback method, so it cannot be confused with
                // grab or pull.
                grabOnClick.orderBackonClick(mList.get(position).getOrderNo(), position);
            }
        });

        //预约单
        holder.iv_kdd_yu_order.setImageResource(IconUtil.getReserveOrderIcon(langType));
        // The icon is chosen by language. Servers newer than 4.5.88 mark reservations with
        // isAppointment == 1, and older ones use the time check below.
        if (SysSettingUtils.isOverVersion(context, "4.5.88")) {
            //新版本 根据字段判断 预约单显示
            Integer isAppointment = mList.get(position).getIsAppointment();
            if (null != isAppointment && (1 - isAppointment) == 0) {
                holder.iv_kdd_yu_order.setVisibility(View.VISIBLE);
            } else {
                holder.iv_kdd_yu_order.setVisibility(View.GONE);
            }
        } else {
            //判断是否是预约单(配送费设置有超时时间  到店时间大于抢单时间+超时时间(3分钟)生成预约单标识) 取货时间有秒级时间戳 没有毫秒级时间戳 所以预约单标识也有false情况
            if ((mList.get(position).getAgentPostmanOverTime() != null) && (mList.get(position).getAgentPostmanOverTime() > 0)
                    && mList.get(position).getZiQuTime() != null) {
                // Overtime minutes converted to milliseconds as an int. 30 minutes gives
                // 1,800,000.
                int time = (mList.get(position).getAgentPostmanOverTime() * 1000) * 60;//毫秒
                String ziQuTime = String.valueOf(mList.get(position).getZiQuTime());
                // A pickup time of up to 10 digits is taken as seconds and scaled by 1000
                // before it is compared with the millisecond create time.
                if (ziQuTime.length() <= 10) {
                    //不超过十位 毫秒时间戳差1000倍
                    if (mList.get(position).getZiQuTime() * 1000 - mList.get(position).getCreateTime() - time > 3 * 60 * 1000) {
                        // Example: pickup 60 minutes after creation with a 30-minute overtime
                        // leaves 30 minutes, which is more than the 3-minute margin, so the badge
                        // shows. Pickup 32 minutes after creation leaves 2 minutes, so it is
                        // hidden.
                        holder.iv_kdd_yu_order.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_kdd_yu_order.setVisibility(View.GONE);
                    }
                } else {
                    // A timestamp longer than 10 digits is already in milliseconds and is compared
                    // unscaled.
                    if (mList.get(position).getZiQuTime() - mList.get(position).getCreateTime() - time > 3 * 60 * 1000) {
                        holder.iv_kdd_yu_order.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_kdd_yu_order.setVisibility(View.GONE);
                    }
                }

            } else {
                holder.iv_kdd_yu_order.setVisibility(View.GONE);
            }
        }

        //退款状态
        Integer isRefundApply = mList.get(position).getIsRefundApply();
        // Refund states 1 (requested) and 2 (approved) show the refund icon and status text, and
        // hide the reservation badge and order type label.
        if (ValidateUtil.isAbsInteger(isRefundApply)) {
            if (1 - isRefundApply == 0 || 2 - isRefundApply == 0) {
                holder.iv_kdd_back_order.setImageResource(IconUtil.getDrawbackOrderIcon(langType));
                holder.iv_kdd_back_order.setVisibility(View.VISIBLE);
                holder.tv_order_sts.setVisibility(View.VISIBLE);
                holder.iv_kdd_yu_order.setVisibility(View.GONE);
                holder.tv_order_type.setVisibility(View.GONE);
                if (isRefundApply == 1) {
                    holder.tv_order_sts.setText(R.string.Request_a_refund);
                } else if (isRefundApply == 2) {
                    holder.tv_order_sts.setText(R.string.Approved);
                } else {
                    holder.tv_order_sts.setVisibility(View.GONE);
                    holder.tv_order_type.setVisibility(View.VISIBLE);
                }
            } else {
                // Any other refund value, or one that isAbsInteger rejects, hides the refund views
                // and restores the order type label.
                holder.iv_kdd_back_order.setVisibility(View.GONE);
                holder.tv_order_sts.setVisibility(View.GONE);
                holder.tv_order_type.setVisibility(View.VISIBLE);
            }
        } else {
            holder.iv_kdd_back_order.setVisibility(View.GONE);
            holder.tv_order_sts.setVisibility(View.GONE);
            holder.tv_order_type.setVisibility(View.VISIBLE);
        }


        //----------ListView 多商家----------//
        if (mList.get(position).getGroupState() != null &&
                mList.get(position).getGroupState() == 1 &&//是多商户
                mList.get(position).getOrderInfoList() != null &&
                mList.get(position).getOrderInfoList().size() > 0) {
            // A grouped order (groupState 1 with at least one sub-order) swaps the single shop and
            // user address rows for the buyer header and the nested shop list.
            holder.rl_user_address_v2.setVisibility(View.VISIBLE);
            holder.lv_listView.setVisibility(View.VISIBLE);
            holder.ll_user_address.setVisibility(View.GONE);
            holder.ll_shop_address.setVisibility(View.GONE);
            holder.ll_distance.setVisibility(View.GONE);

            holder.tv_buyer_v2.setText(mList.get(position).getBuyer() + " " +
                    mList.get(position).getAddress());
            // Distance runs from the last sub-order's shop to the buyer, through changeDouble1,
            // and is labelled in km. The caller's non-empty check keeps the size() - 1 index
            // valid.
            double distance = DoubleUtil.changeDouble1(DistributionUtils.getDistance(
                    new NaviLatLng(mList.get(position).getOrderInfoList().get(
                            mList.get(position).getOrderInfoList().size() - 1).getShopLat(),
                            mList.get(position).getOrderInfoList().get(
                                    mList.get(position).getOrderInfoList().size() - 1).getShopLng()),
                    new NaviLatLng(mList.get(position).getLat(), mList.get(position).getLng())));
            holder.tv_user_distance.setText(distance + " km");

            // A new child adapter is built on every bind. The height must be set afterwards,
            // because the nested list is then measured through this adapter.
            OrderShopListAdapter adapter = new OrderShopListAdapter(context, mList.get(position).getOrderInfoList());
            holder.lv_listView.setAdapter(adapter);
            setListViewHeightBasedOnChildren(holder.lv_listView);
        } else {
            holder.lv_listView.setVisibility(View.GONE);
            holder.rl_user_address_v2.setVisibility(View.GONE);
            holder.ll_shop_address.setVisibility(View.VISIBLE);
            holder.ll_user_address.setVisibility(View.VISIBLE);
            holder.ll_distance.setVisibility(View.VISIBLE);
        }

        //----------线下购模式----------//
        if (1 == useLineCarStyle) {
            //线下购模式
            holder.tv_user_phone.setText(client_phone);
            // This runs after the refund block, so offline mode hides the order type and
            // reservation badge even where a refund state showed them.
            holder.tv_order_type.setVisibility(View.GONE);
            holder.iv_kdd_yu_order.setVisibility(View.GONE);
            // 线下购隐藏店铺电话
            holder.tv_shop_phone.setVisibility(View.GONE);

        }

        holder.lv_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                // Any tap in the nested shop list opens the parent order's detail. The tapped row
                // index p is not used.
                JumpActivityUtils.gotoOrderDetail(context, mList.get(position).getOrderNo(), null);
            }
        });

        //距离取 距离送
        calcDistanc(holder.tvQudistance, holder.tvSongdistance, mList.get(position));

        return view;
    }

    /**
     * 距离取 距离送(直线距离)
     *
     * @param dataBean 数据
     */
    private void calcDistanc(TextView tvQudistance, TextView tvSongdistance, DemandBean.DataBean dataBean) {
        // The courier's position is stored as strings. Double.valueOf throws on null or
        // non-numeric values, and the catch then leaves both labels as they were.
        try {
            String mylat = SharePreferenceMethodUtils.getUserLat();
            String mylng = SharePreferenceMethodUtils.getUserLng();
            //我的位置
            NaviLatLng myNaviLatLng = new NaviLatLng(Double.valueOf(mylat), Double.valueOf(mylng));
            //下单地址（用户地址）
            NaviLatLng endNaviLatLng = new NaviLatLng(dataBean.getLat(), dataBean.getLng());
            //店铺地址
            NaviLatLng shopNaviLatLng = new NaviLatLng(dataBean.getShopLat(), dataBean.getShopLng());

            // Straight-line distances, treated as kilometres after changeDouble1. The pickup
            // distance runs to the shop and the delivery distance to the order address.
            double qudistance = DoubleUtil.changeDouble1(DistributionUtils.getDistance(myNaviLatLng, shopNaviLatLng));
            double songdistance = DoubleUtil.changeDouble1(DistributionUtils.getDistance(myNaviLatLng, endNaviLatLng));
            //超过50公里不显示
            if (qudistance < 50.0) {
                if (qudistance < 1) {
                    tvQudistance.setText(qudistance * 1000 + "m");
                } else {
                    tvQudistance.setText(qudistance + "km");
                }
                tvQudistance.setVisibility(View.VISIBLE);
            } else {
                tvQudistance.setText("");
                tvQudistance.setVisibility(View.GONE);
            }

            if (songdistance < 50.0) {
                if (songdistance < 1) {
                    tvSongdistance.setText(songdistance * 1000 + "m");
                } else {
                    tvSongdistance.setText(songdistance + "km");
                }

                tvSongdistance.setVisibility(View.VISIBLE);
            } else {
                tvSongdistance.setText("");
                tvSongdistance.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

    }

    /**
     * The tag records which order this TextView shows, so the asynchronous callback can detect a
     * recycled row. Route mode needs both the reading-distance setting equal to 1 and a server
     * version above 4.4.55.
     */
    private void showDistance(final TextView tv_distance, final DemandBean.DataBean dataBean) {
        tv_distance.setTag(dataBean);
        if (1 - SharePreferenceMethodUtils.getIsRedingDistance() == 0
                && SysSettingUtils.isOverVersion(context, "4.4.55")) {
            double shop_lat = dataBean.getShopLat();
            double shop_lng = dataBean.getShopLng();
            double lat = dataBean.getLat();
            double lng = dataBean.getLng();
            LatLonPoint latLonPointShop = new LatLonPoint(shop_lat, shop_lng);
            LatLonPoint latLonPointBuyre = new LatLonPoint(lat, lng);
            // 路径起终点
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(latLonPointShop, latLonPointBuyre);
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);
            // Each bind in route mode starts a new route query, so scrolling the same row back
            // into view queries again.
            mRouteSearch = new RouteSearch(context);
            mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

                }

                // 骑行默认结果
                @Override
                public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
                    Log.d("高德骑行距离计算", String.valueOf(rideRouteResult));
                    double distanceKilometers = 0.0;
                    // Only result code 1000 is read as success. Any other code, or an empty path
                    // list, leaves the distance at 0.0. That 0.0 is displayed as "0.0m" and stored
                    // on the bean.
                    if (i == 1000) {
                        if (rideRouteResult.getPaths() != null && rideRouteResult.getPaths().size() > 0) {
                            // 获得第一条路径
                            RidePath ridePath = rideRouteResult.getPaths().get(0);
                            double distance = ridePath.getDistance();
                            // The first path's distance is in metres. 2350 m becomes 2.35 before
                            // changeDouble1 rounds it for display.
                            distanceKilometers = JYMathDoubleUtils.div(distance, 1000);
                            distanceKilometers = DoubleUtil.changeDouble1(distanceKilometers);
                        }
                    }
                    if (tv_distance.getTag() != dataBean) {
                        // The result arrives asynchronously, so by then tv_distance may belong to
                        // a recycled row showing another order, whose text is left alone. The
                        // result is also stored on the bean, which is where the non-route branch
                        // reads it.
                    } else if (distanceKilometers < 1) {
                        tv_distance.setText(distanceKilometers * 1000 + "m");
                    } else {
                        tv_distance.setText(distanceKilometers + "km");
                    }
                    // 赋值
                    dataBean.setLength(distanceKilometers);
                }
            });
            // Returns at once. Until the callback runs, tv_distance keeps whatever text the row
            // had before.
            mRouteSearch.calculateRideRouteAsyn(query);
        } else {
            // Shows the length stored on the bean, which an earlier route result may have set. The
            // label is always km, without a metre form.
            tv_distance.setText(dataBean.getLength() + " km");
        }
    }

    /**
     * Sizes a nested ListView to show every row so it does not scroll inside the outer list. The
     * caller only calls it with a non-empty adapter. With no rows the divider term turns negative.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // A null convertView makes the child adapter inflate a fresh view for measuring,
            // separate from the views the list shows.
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes MeasureSpec UNSPECIFIED for both axes, so each child reports
            // its natural height.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The sum of child heights plus one divider between each pair. Three 100px rows with a 2px
        // divider give 300 + 2 × 2 = 304. getLayoutParams must be non-null, which holds for a view
        // inflated from the row layout.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }


    /**
     * Holds the row's child views, looked up by id in getView. Instances are not kept between
     * binds.
     */
    class ViewHolder {
        TextView tv_time, tv_note, tv_orderno, tv_totalPrice, tv_change, tv_distance, tv_deliveryPrice, tv_buildingno;
        TextView tv_orderStatusName, tv_jiaji, tv_No, tv_grab, tv_overtime;
        TextView tvArrivetime, tvSurplustimeflag, tvSurplustime;
        TextView tvQudistance, tvSongdistance;
        TextView tv_pull, tv_tihuodian, tv_user_phone, tv_user_address, tv_shop_address, tv_shop_phone;
        TextView tv_order_type, tv_user_distance, tv_order_sts, tv_buyer_v2, tv_order_back;//tv_order_type [配送方式]前缀 拿类型添加[多商家]
        LinearLayout ll_grab, ll_pull, ll_shop_address, ll_user_address, ll_distance, ll_deliveryPrice, ll_totalPrice, llArrivetime;
        RelativeLayout rl_user_address_v2; //多商家 买家
        ImageView iv_kdd_yu_order, iv_kdd_back_order;//预约、退款
        ListView lv_listView;
    }

    /**
     * Implemented by the list's owner to act on row buttons. The two-argument onClick serves grab
     * and pull, the three-argument one the pickup point with status 2, and orderBackonClick the
     * back-order button.
     */
    public interface GrabOnClick {
        void onClick(String orderNo, int p);

        //提货点
        void onClick(String orderNo, int p, int status);

        //打回 退单
        void orderBackonClick(String orderNo, int p);
    }

}
