/*
 * Renders one ListView row per finished order from the list of DemandBean.DataBean it was given,
 * inflating item_shop_paotui_over_order and filling it in getView. Settings read once in the
 * constructor (language, line-car style, shop-paotui flag, time-slot delivery flag) decide which
 * labels and icons appear, while the postman type is read again for every row. The distance comes
 * from the bean's cached length. When that is absent, showQuSongDistance either uses the
 * straight-line distance or starts an asynchronous ride route search. Its callback stores the
 * result on the bean and writes it to the row only if the row's tag still holds that bean. Tapping
 * the grab button passes the row's order number to the GrabOnClick supplied by the caller.
 */
package com.eltalin.postman.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.LogUtils;
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.eltalin.bdsh.postman.bean.ConvertOrderTypeCodeToName;
import com.eltalin.bdsh.postman.bean.DemandBean;
import com.eltalin.bdsh.utils.DateTimeUtils;
import com.eltalin.bdsh.utils.DoubleUtil;
import com.eltalin.bdsh.utils.IconUtil;
import com.eltalin.bdsh.utils.LanguageUtils;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.common.SysSettingUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.eltalin.postman.utils.TimeUtil;

import java.util.List;

public class OverOrderListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<DemandBean.DataBean> mList;
    /**
     * Receives the order number of the row whose tv_grab was tapped; it is called without a null
     * check, so callers must pass a listener.
     */
    private GrabOnClick grabOnClick;
    private String language;
    private SharePreferenceUtils sharePreferenceUtils;
    private RouteSearch mRouteSearchTake;
    /**
     * Read once at construction and compared with "1" in getView, so a changed preference only
     * takes effect in a new adapter.
     */
    private final String hasShopPaotui;
    private final String isPsTimeChoicePeriod;
    /**
     * When 1, getView hides the reserve icon, the order type and both price blocks on every row.
     */
    private int useLineCarStyle;
    //grab 抢单的意思

    public interface GrabOnClick {
        void onClick(String orderNo);
    }

    /**
     * The adapter keeps the caller's list reference, so getCount and getView follow later changes
     * to that list once notifyDataSetChanged is called; the list must not be null.
     */
    public OverOrderListAdapter(Context context, List<DemandBean.DataBean> list, GrabOnClick grabOnClick) {
        this.context = context;
        this.mList = list;
        this.inflater = LayoutInflater.from(context);
        this.grabOnClick = grabOnClick;
        if (sharePreferenceUtils == null) {
            sharePreferenceUtils = new SharePreferenceUtils(context);
        }
        language = SharePreferenceMethodUtils.getShareSameLanguage();
        useLineCarStyle = SharePreferenceMethodUtils.getUseLineCarStyle();
        hasShopPaotui = SharePreferenceMethodUtils.getHasShopPaotui();
        isPsTimeChoicePeriod = SharePreferenceMethodUtils.getIsPsTimeChoicePeriod();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it is not stable when orders are inserted or removed.
        return position;
    }

    /**
     * A new holder is built and every view is looked up again on each getView; it is not stored on
     * the row.
     */
    class ViewHolder {
        TextView tv_time;
        TextView tv_shopNamer;
        TextView tv_totalPrice;
        TextView tv_buyer;
        TextView tv_telephone;
        TextView tv_ziQuTime;
        TextView tv_orderno;
        TextView tv_shopPhone;
        TextView tv_grab;
        TextView tv_verifyCode;
        TextView tv_buildingno;
        TextView tv_orderStatusName;

        LinearLayout ll_grab;

        TextView tv_jiaji;
        TextView tv_deliveryPrice;
        TextView tv_distance;
        TextView tv_No;
        ImageView iv_kdd_yu_order;
        LinearLayout ll_deliveryPrice;
        LinearLayout ll_totalPrice;
        LinearLayout ll_arrivetime;
        ImageView iv_kdd_back_order;
        TextView tv_note;
        TextView tv_order_type;
        TextView tvShopAddress;
        TextView tvIsLeft;
        TextView tvProjectedIncome;

        ImageView imgOrderplatformtype;  //订单平台类型

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are reused through convertView, so every field whose visibility depends on the
            // order must be set again on each call.
            convertView = inflater.inflate(R.layout.item_shop_paotui_over_order, null);
        }
        ViewHolder holder = new ViewHolder();
        holder.tv_time = convertView.findViewById(R.id.tv_time);
        holder.tv_orderno = convertView.findViewById(R.id.tv_orderno);
        holder.tv_grab = convertView.findViewById(R.id.tv_grab);
        holder.tv_buildingno = convertView.findViewById(R.id.tv_buildingno);
        holder.tv_totalPrice = convertView.findViewById(R.id.tv_totalPrice);
        holder.tv_shopNamer = convertView.findViewById(R.id.tv_shopNamer);
        holder.tv_shopPhone = convertView.findViewById(R.id.tv_shopPhone);
        holder.tv_buyer = convertView.findViewById(R.id.tv_buyer);
        holder.tv_telephone = convertView.findViewById(R.id.tv_telephone);
        holder.tv_ziQuTime = convertView.findViewById(R.id.tv_ziQuTime);
        holder.tv_orderStatusName = convertView.findViewById(R.id.tv_orderStatusName);
        holder.tv_verifyCode = convertView.findViewById(R.id.tv_verifyCode);
        holder.ll_grab = convertView.findViewById(R.id.ll_grab);
        holder.tv_jiaji = convertView.findViewById(R.id.tv_jiaji);
        holder.tv_deliveryPrice = convertView.findViewById(R.id.tv_deliveryPrice);
        holder.tv_distance = convertView.findViewById(R.id.tv_distance);
        holder.tv_No = convertView.findViewById(R.id.tv_No);
        holder.tv_note = convertView.findViewById(R.id.tv_note);
        holder.tv_order_type = convertView.findViewById(R.id.tv_order_type);
        holder.iv_kdd_back_order = convertView.findViewById(R.id.iv_kdd_back_order);
        holder.iv_kdd_yu_order = convertView.findViewById(R.id.iv_kdd_yu_order);
        holder.ll_deliveryPrice = convertView.findViewById(R.id.ll_deliveryPrice);
        holder.ll_totalPrice = convertView.findViewById(R.id.ll_totalPrice);
        holder.ll_arrivetime = convertView.findViewById(R.id.ll_arrivetime);
        holder.imgOrderplatformtype = convertView.findViewById(R.id.img_orderplatformtype);
        holder.tvShopAddress = convertView.findViewById(R.id.tv_shopAddress);
        holder.tvProjectedIncome = convertView.findViewById(R.id.tv_projectedIncome);
        holder.tvIsLeft = convertView.findViewById(R.id.tv_isLeft);

        // TimeUtil compares the delivery time with the finish time: a late order shows "超时" plus
        // the span in red, and an on-time order shows "准时" plus the span in black.
        if (mList.get(position).getOrderDeliveryTime() != null) {
            boolean isLeft = TimeUtil.isLeft(mList.get(position).getOrderDeliveryTime(), mList.get(position).getPostmanFinishTime());
            String s = TimeUtil.paseTimeLeft(mList.get(position).getOrderDeliveryTime(), mList.get(position).getPostmanFinishTime());
            if (isLeft){
                holder.tvIsLeft.setText("超时"+s);
            }else{
                holder.tvIsLeft.setText("准时"+s);
            }

            holder.tvIsLeft.setTextColor(isLeft?context.getResources().getColor(R.color.red):context.getResources().getColor(R.color.black));
            holder.tvIsLeft.setVisibility(View.VISIBLE);
        }else {
            holder.tvIsLeft.setText("");
            holder.tvIsLeft.setVisibility(View.GONE);
        }

        // A payType of "arrive" replaces the converted type name with the cash-on-delivery label;
        // payType must be non-null, because equals is called on it directly.
        String orderType = ConvertOrderTypeCodeToName.convertCodeToName(mList.get(position).orderType, context);
        if (mList.get(position).getPayType().equals("arrive")) {
            orderType = context.getResources().getString(R.string.Cash_on_delivery);
        }
        if (TextUtils.isEmpty(orderType)) {
            holder.tv_order_type.setVisibility(View.GONE);
            holder.tv_order_type.setText("");
        } else {
            // 开通商超跑腿时不主动显示订单类型
            if (ValidateUtil.isNull(hasShopPaotui) || !hasShopPaotui.equals("1")) {
                holder.tv_order_type.setVisibility(View.VISIBLE);
            }
            holder.tv_order_type.setText(orderType);
        }

        if (!TextUtils.isEmpty(mList.get(position).getNote())) {
            holder.tv_note.setVisibility(View.VISIBLE);
            holder.tv_note.setText(context.getResources().getString(R.string.Remark_Information) + mList.get(position).getNote());
        } else
            holder.tv_note.setVisibility(View.GONE);

        // Projected income appears only for postman type "3" and a non-null income, prefixed with
        // the system money sign.
        String postManType = SharePreferenceMethodUtils.getPostManType();
        if (ValidateUtil.isNotNull(postManType) && postManType.equals("3") &&
                mList.get(position).getProjectedIncome() != null) {
            holder.tvProjectedIncome.setText(sysCommon.getMoneySign() + mList.get(position).getProjectedIncome());
            holder.tvProjectedIncome.setVisibility(View.VISIBLE);
        } else
            holder.tvProjectedIncome.setVisibility(View.GONE);


        // The urgent tag is hidden for non-urgent orders and shown otherwise.
        if (mList.get(position).getIsUrgent() == 0)
            holder.tv_jiaji.setVisibility(View.GONE);
        else
            holder.tv_jiaji.setVisibility(View.VISIBLE);
        // Reset to visible on every bind, because a reused row may still be INVISIBLE from the
        // isZiQu check below.
        holder.ll_arrivetime.setVisibility(View.VISIBLE);
        // A time slot is shown only when time-slot delivery is "1" and the order has a slot;
        // otherwise a ziQuTime of 0 means deliver as soon as possible, and any other value is
        // formatted as a timestamp.
        if (ValidateUtil.isNotNull(isPsTimeChoicePeriod) //是否按时间段配送
                && isPsTimeChoicePeriod.equals("1")
                && ValidateUtil.isNotNull(mList.get(position).getDeliveryTimeSlot())) {
            holder.tv_ziQuTime.setText(mList.get(position).getDeliveryTimeSlot());
        } else {
            if (0 == mList.get(position).getZiQuTime()) {
                holder.tv_ziQuTime.setText(context.getResources().getString(R.string.As_soon_as_possible_delivery));
            } else {
                holder.tv_ziQuTime.setText(DateTimeUtils.timeStamp2Date(mList.get(position).getZiQuTime()));
            }
        }


        // isZiQu equal to 3 hides the arrival-time block but keeps its space in the layout,
        // because INVISIBLE is used.
        if (mList.get(position).getIsZiQu() != null && mList.get(position).getIsZiQu() - 3 == 0) {
            // 隐藏送达时间
            holder.ll_arrivetime.setVisibility(View.INVISIBLE);
        }

        // 显示在 底部的 流水号
        if (ValidateUtil.isNotNull(mList.get(position).getSorts())) {
            holder.tv_buildingno.setVisibility(View.VISIBLE);
            // For example, sorts "12" is shown as "(#12)".
            holder.tv_buildingno.setText("(#" + mList.get(position).getSorts() + ")");
        } else {
            holder.tv_buildingno.setVisibility(View.GONE);
        }
        // The starting value is overwritten in both branches: an empty language or "cn" uses the
        // plain fields, and any other language parses the multi-language values through
        // LanguageUtils.
        String orderStatusName = mList.get(position).getOrderStatusNameLang();
        String shopName = mList.get(position).getShopName();
        if (TextUtils.isEmpty(language) || language.equals("cn")) {
            orderStatusName = mList.get(position).getOrderStatusName();
            shopName = mList.get(position).getShopName();
        } else {
            orderStatusName = LanguageUtils.getGsonString(mList.get(position).getOrderStatusNameLang(), context);
            shopName = LanguageUtils.getGsonString(mList.get(position).getShopNameLang(), context);
        }

        holder.tv_shopNamer.setText(shopName);
        holder.tvShopAddress.setText(mList.get(position).getShopAddress());
        holder.tv_orderStatusName.setText(orderStatusName);
        // Concatenating with an empty string turns the value into text for setText, so it is never
        // taken as a resource id.
        holder.tv_totalPrice.setText("" + mList.get(position).getTotalPrice());
        // 订单的时间 显示支付成功的时间
        Long time = mList.get(position).getPayTime() != null && mList.get(position).getPayTime() > 0 ?
                mList.get(position).getPayTime() : mList.get(position).getCreateTime();
        // The pay time is used when it is present and positive; otherwise the create time is used.
        holder.tv_time.setText(DateTimeUtils.timeStamp2Date(time));
        holder.tv_orderno.setText(mList.get(position).getOrderNo());

        holder.tv_shopPhone.setText(mList.get(position).getShopPhone());

        String city = null, province = null, address = null;
        // A non-empty address2 replaces the address in the buyer line, and the same address2 is
        // also shown in tv_No below.
        address = mList.get(position).getAddress();
        if (ValidateUtil.isNotNull(mList.get(position).getAddress2())) {
            address = mList.get(position).getAddress2();
        }
        if (ValidateUtil.isNotNull(mList.get(position).getCity())) {
            city = " " + mList.get(position).getCity();
        }
        if (ValidateUtil.isNotNull(mList.get(position).getProvince())) {
            province = " " + mList.get(position).getProvince();
        }
        holder.tv_buyer.setText(address);
        holder.tv_telephone.setText(mList.get(position).getTelephone());

        holder.tv_verifyCode.setText(mList.get(position).getVerifyCode());

        holder.tv_deliveryPrice.setText("" + mList.get(position).getDeliveryPrice());
        // 显示送达距离
        holder.tv_distance.setTag(mList.get(position));
        // A cached length is shown in km directly; otherwise the placeholder stays until
        // showQuSongDistance writes a value or clears it.
        if (mList.get(position).getLength() != null) {
            holder.tv_distance.setText(mList.get(position).getLength() + "km");
        } else {
            holder.tv_distance.setText("距离计算中...");
            showQuSongDistance(holder.tv_distance, mList.get(position));
        }
        // tv_No is cleared when Address2 is empty.
        if (!TextUtils.isEmpty(mList.get(position).getAddress2())) {
            holder.tv_No.setText((mList.get(position).getAddress2()));
        } else {
            holder.tv_No.setText("");
        }

        // A new listener is attached on every bind, so a reused row reports the order at the
        // current position.
        holder.tv_grab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grabOnClick.onClick(mList.get(position).getOrderNo());
            }
        });

        // The reserve icon image depends on the language; later branches may replace it with a
        // platform icon or hide it.
        holder.iv_kdd_yu_order.setImageResource(IconUtil.getReserveOrderIcon(language));

        // Newer app versions mark reserved orders with isAppointment equal to 1. Otherwise the
        // older rule applies: delivery time minus create time minus the agent overtime in minutes
        // must exceed three minutes. When agentPostmanOverTime is null or not positive, visibility
        // is left unchanged.
        if (SysSettingUtils.isOverVersion(context, "4.5.88")) {
            // isAppointment 为1时是预约单 显示预约订单图标
            Integer isAppointment = mList.get(position).getIsAppointment() == null ? null : mList.get(position).getIsAppointment();
            if (isAppointment != null && 1 - isAppointment == 0) {
                holder.iv_kdd_yu_order.setVisibility(View.VISIBLE);
            } else {
                holder.iv_kdd_yu_order.setVisibility(View.GONE);
            }
        } else {
            //原来的逻辑 按送达时间与下单时间之差判断是否显示预约订单图标
            if (mList.get(position).getAgentPostmanOverTime() != null && mList.get(position).getAgentPostmanOverTime() > 0) {
                int agentPostmanOverTime = mList.get(position).getAgentPostmanOverTime();
                // Minutes are converted to milliseconds, e.g. 30 becomes 1,800,000.
                agentPostmanOverTime = agentPostmanOverTime * 1000 * 60;
                // ZiQuTime is taken as seconds when it has up to 10 digits and as
                // milliseconds otherwise, so both units are brought to milliseconds before
                // subtracting the create time.
                if (String.valueOf(mList.get(position).getZiQuTime()).length() <= 10) {
                    // Worked example: ziQuTime 1,700,000,000 has 10 digits, so it becomes
                    // 1,700,000,000,000 ms. With a create time of 1,699,996,000,000 the gap is
                    // 4,000,000. Subtracting 1,800,000 leaves 2,200,000, which is above 180,000,
                    // so the icon shows.
                    if (((mList.get(position).getZiQuTime() * 1000L - mList.get(position).getCreateTime()) - agentPostmanOverTime > 1000 * 60 * 3))
                        holder.iv_kdd_yu_order.setVisibility(View.VISIBLE);
                    else
                        holder.iv_kdd_yu_order.setVisibility(View.GONE);
                } else {
                    if (((mList.get(position).getZiQuTime() - mList.get(position).getCreateTime()) - agentPostmanOverTime > 1000 * 60 * 3))
                        holder.iv_kdd_yu_order.setVisibility(View.VISIBLE);
                    else
                        holder.iv_kdd_yu_order.setVisibility(View.GONE);
                }

            }
        }

        // Line-car style runs after the reserve-icon decision and overrides it.
        if (1 == useLineCarStyle) {
            holder.iv_kdd_yu_order.setVisibility(View.GONE);
            holder.tv_order_type.setVisibility(View.GONE);
            holder.ll_deliveryPrice.setVisibility(View.GONE);
            holder.ll_totalPrice.setVisibility(View.GONE);
        }

        // With the shop-paotui flag, the reserve icon slot is reused as a platform badge. "mt" is
        // tested first, so an order number containing both "mt" and "elm" gets the Meituan icon;
        // any other order number hides the slot.
        if (ValidateUtil.isNotNull(hasShopPaotui) && hasShopPaotui.equals("1")) {
            // 根据订单号区分美团/饿了么订单
            if (ValidateUtil.isNotNull(mList.get(position).getOrderNo()) && mList.get(position).getOrderNo().contains("mt")) {
                holder.iv_kdd_yu_order.setImageResource(R.drawable.ic_meituan);
                holder.iv_kdd_yu_order.setVisibility(View.VISIBLE);
            } else if (ValidateUtil.isNotNull(mList.get(position).getOrderNo()) && mList.get(position).getOrderNo().contains("elm")) {
                holder.iv_kdd_yu_order.setImageResource(R.drawable.ic_elm);
                holder.iv_kdd_yu_order.setVisibility(View.VISIBLE);
            } else {
                holder.iv_kdd_yu_order.setVisibility(View.GONE);
            }
        }


        //判断是否申请了退单
        Integer isRefundApply = mList.get(position).getIsRefundApply();
        // Refund status 1 or 2 shows the refund icon and hides iv_kdd_yu_order. Because this runs
        // after the platform branch, a refund takes precedence over the platform badge in that
        // slot.
        if (ValidateUtil.isAbsInteger(isRefundApply) && (1 - isRefundApply == 0 || 2 - isRefundApply == 0)) {
            holder.iv_kdd_back_order.setImageResource(IconUtil.getDrawbackOrderIcon(language));
            holder.iv_kdd_back_order.setVisibility(View.VISIBLE);
            holder.iv_kdd_yu_order.setVisibility(View.GONE);
        } else {
            holder.iv_kdd_back_order.setVisibility(View.GONE);
        }

        // The dedicated platform image uses the same order-number test. Without the flag its
        // visibility is not touched, so it keeps the layout's or the previous row's state.
        if (ValidateUtil.isNotNull(hasShopPaotui) && hasShopPaotui.equals("1")) {
            // 根据订单号区分美团/饿了么订单
            if (ValidateUtil.isNotNull(mList.get(position).getOrderNo()) && mList.get(position).getOrderNo().contains("mt")) {
                holder.imgOrderplatformtype.setImageResource(R.drawable.ic_meituan);
                holder.imgOrderplatformtype.setVisibility(View.VISIBLE);
            } else if (ValidateUtil.isNotNull(mList.get(position).getOrderNo()) && mList.get(position).getOrderNo().contains("elm")) {
                holder.imgOrderplatformtype.setImageResource(R.drawable.ic_elm);
                holder.imgOrderplatformtype.setVisibility(View.VISIBLE);
            } else {
                holder.imgOrderplatformtype.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Fills tvTakeDistance for one order and caches the result in km on the bean through
     * setLength, so later binds skip the lookup.
     */
    private void showQuSongDistance(TextView tvTakeDistance, DemandBean.DataBean dataBean) {
        // With any coordinate missing, the text is cleared and no length is stored, so the next
        // bind of this order tries again.
        if (dataBean.getShopLat() == null
                || dataBean.getShopLng() == null
                || dataBean.getLat() == null
                || dataBean.getLng() == null) {
            tvTakeDistance.setText("");
            return;
        }
        double qs_lat = dataBean.getShopLat();
        double qs_lon = dataBean.getShopLng();
        double sqLat = dataBean.getLat();
        double sqLng = dataBean.getLng();
        LatLonPoint mStartPoint = new LatLonPoint(qs_lat, qs_lon);//起点
        LatLonPoint mEndPoint = new LatLonPoint(sqLat, sqLng);//终点
        // 直线距离超过1000公里时 直接使用直线距离
        double lineDistance = AMapUtils.calculateLineDistance(
                new LatLng(qs_lat, qs_lon),
                new LatLng(sqLat, sqLng));

        // lineDistance is in metres. Above 1000 km, e.g. 1,234,567 m, the straight-line value
        // (1234.567 before DoubleUtil.changeDouble1) is used and no route search is made. A zero
        // distance for identical points falls through to the route search.
        if (lineDistance > 0 && lineDistance / 1000 > 1000) {
            double distanceLine = JYMathDoubleUtils.div(lineDistance, 1000);
            distanceLine = DoubleUtil.changeDouble1(distanceLine);
            tvTakeDistance.setText(distanceLine + "km");
            dataBean.setLength(distanceLine);
        } else {
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);//构造路径规划类对象

            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);//构造路径规划查询对象
            // A new RouteSearch and listener are created for each call, one per row bound without
            // a cached length.
            RouteSearch routeSearch = new RouteSearch(context);//初始化路径规划类对象
            // Only a ride query is issued here; the bus, drive and walk callbacks just log their
            // results.
            routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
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
                public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {
                    Log.d("高德骑行距离计算", String.valueOf(rideRouteResult));

                    double distanceNumber = 0;
                    // Only error code 1000 with a non-empty path list yields a distance, taken
                    // from the first path in metres and converted to km. Any other outcome leaves
                    // 0.
                    if (errorCode == 1000 && rideRouteResult.getPaths() != null) {
                        if (rideRouteResult.getPaths().size() > 0) {
                            RidePath ridePath = rideRouteResult.getPaths().get(0);
                            float dis = ridePath.getDistance();

                            distanceNumber = JYMathDoubleUtils.div(dis, 1000);
                            distanceNumber = DoubleUtil.changeDouble1(distanceNumber);
                        }
                    }
                    // Written only while the row still shows the same order.
                    if (tvTakeDistance.getTag() == dataBean)
                        tvTakeDistance.setText(distanceNumber + "km");
                    // The length is stored even when the search failed. A failed order then caches
                    // 0 and later binds show it instead of searching again.
                    dataBean.setLength(distanceNumber);
                }
            });
            // The ride route is requested asynchronously, so the result arrives later and writes
            // into the TextView passed in only while it still shows this order. Storing it with
            // setLength on the bean lets the next getView for this row show the cached value
            // directly instead of searching again.
            routeSearch.calculateRideRouteAsyn(query);//异步路径规划骑行模式查询
        }
    }

}
