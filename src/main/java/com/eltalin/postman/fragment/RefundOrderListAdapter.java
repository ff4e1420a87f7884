/*
 * Renders each refund order from a shared list into an item_refund_order row: order type or
 * cash-on-delivery label, note, urgent badge, delivery time, prices, shop and buyer details, and a
 * refund status text chosen from isRefundApply and the order status. The list is held by
 * reference, so the owner can change it in place and call notifyDataSetChanged to redraw. Distance
 * is either the length already stored on the bean or, when the reading-distance preference is 1
 * and the version check passes, an asynchronous AMap cycling route whose result is written back to
 * the row and the bean. Grab clicks are passed to the GrabOnClick given at construction.
 */
package com.eltalin.postman.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.eltalin.bdsh.postman.bean.ConvertOrderTypeCodeToName;
import com.eltalin.bdsh.postman.bean.DemandBean;
import com.eltalin.bdsh.utils.DateTimeUtils;
import com.eltalin.bdsh.utils.DoubleUtil;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.common.SysSettingUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import java.util.List;

public class RefundOrderListAdapter extends BaseAdapter {


    /**
     * Replaced by a new RouteSearch on every showDistance call in cycling mode, so it only refers
     * to the most recent row's search.
     */
    private RouteSearch mRouteSearch;//高德路径规划
    /**
     * Read once in the constructor, so a later change to the preference takes effect only for a
     * new adapter; "1" lets the delivery time slot text replace the timestamp.
     */
    private final String isPsTimeChoicePeriod;//是否开启商家配送时间段

    private Context context;
    /**
     * Not copied: the caller's list is read on every getView and click, so changes to it show
     * after notifyDataSetChanged.
     */
    private List<DemandBean.DataBean> mList;
    private LayoutInflater inflater;
    private GrabOnClick grabOnClick;

    public RefundOrderListAdapter(Context context, List<DemandBean.DataBean> mList, GrabOnClick grabOnClick) {
        this.context = context;
        this.mList = mList;
        this.inflater = LayoutInflater.from(context);
        this.grabOnClick = grabOnClick;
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
        // The position is used as the id, so ids follow list order rather than staying with an
        // order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_refund_order, null);
        }
        ViewHolder holder = new ViewHolder();
        holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        holder.tv_orderno = (TextView) convertView.findViewById(R.id.tv_orderno);
        holder.tv_grab = (TextView) convertView.findViewById(R.id.tv_grab);
        holder.tv_buildingno = (TextView) convertView.findViewById(R.id.tv_buildingno);
        holder.tv_totalPrice = (TextView) convertView.findViewById(R.id.tv_totalPrice);
        holder.tv_shopNamer = (TextView) convertView.findViewById(R.id.tv_shopNamer);
        holder.tv_shopPhone = (TextView) convertView.findViewById(R.id.tv_shopPhone);
        holder.tv_buyer = (TextView) convertView.findViewById(R.id.tv_buyer);
        holder.tv_telephone = (TextView) convertView.findViewById(R.id.tv_telephone);
        holder.tv_ziQuTime = (TextView) convertView.findViewById(R.id.tv_ziQuTime);
        holder.tv_orderStatusName = (TextView) convertView.findViewById(R.id.tv_orderStatusName);
        holder.tv_verifyCode = (TextView) convertView.findViewById(R.id.tv_verifyCode);
        holder.ll_grab = (LinearLayout) convertView.findViewById(R.id.ll_grab);
        holder.tv_jiaji = (TextView) convertView.findViewById(R.id.tv_jiaji);
        holder.tv_deliveryPrice = (TextView) convertView.findViewById(R.id.tv_deliveryPrice);
        holder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
        holder.tv_No = (TextView) convertView.findViewById(R.id.tv_No);
        holder.tv_note = (TextView) convertView.findViewById(R.id.tv_note);// 备注信息
        holder.tv_order_type = (TextView) convertView.findViewById(R.id.tv_order_type);// 订单类型
        holder.tv_order_sts = (TextView) convertView.findViewById(R.id.tv_order_sts);//退款状态
        holder.ll_arrivetime = (LinearLayout) convertView.findViewById(R.id.ll_arrivetime);


        //********************************************赋值*******************

        //订单类型协议渲染
        String cationName = ConvertOrderTypeCodeToName.convertCodeToName(mList.get(position).orderType, context);
        // getPayType() must be non-null here because equals is called on it; "arrive" replaces the
        // type name with the cash-on-delivery text.
        if (mList.get(position).getPayType().equals("arrive")) {
            cationName = context.getResources().getString(R.string.Cash_on_delivery);
        }
        if (TextUtils.isEmpty(cationName)) {
            holder.tv_order_type.setVisibility(View.GONE);
            holder.tv_order_type.setText("");
        } else {
            holder.tv_order_type.setVisibility(View.VISIBLE);
            holder.tv_order_type.setText(cationName);
        }

        //备注信息
        if (!TextUtils.isEmpty(mList.get(position).getNote())) {
            holder.tv_note.setVisibility(View.VISIBLE);
            holder.tv_note.setText(context.getResources().getString(R.string.Remark_Information) + mList.get(position).getNote());
        } else {
            holder.tv_note.setVisibility(View.GONE);
        }

        // The urgent badge is hidden for non-urgent orders and shown otherwise.
        if (mList.get(position).getIsUrgent().intValue() == 0) {
            holder.tv_jiaji.setVisibility(View.GONE);
        } else {
            holder.tv_jiaji.setVisibility(View.VISIBLE);
        }
        // Reset to visible first because a recycled row may still be hidden from an earlier order;
        // the checks below hide it again when needed.
        holder.ll_arrivetime.setVisibility(View.VISIBLE);

        // The time slot is used only when the preference is exactly "1" and the order has a slot;
        // otherwise a ziQuTime of 0 shows the as-soon-as-possible text and any other value is
        // formatted as a date.
        if (ValidateUtil.isNotNull(isPsTimeChoicePeriod) && isPsTimeChoicePeriod.equals("1") && ValidateUtil.isNotNull(mList.get(position).getDeliveryTimeSlot())) {
            holder.tv_ziQuTime.setText(mList.get(position).getDeliveryTimeSlot());//送达时间
        } else {
            if (0l == mList.get(position).getZiQuTime()) {
                holder.tv_ziQuTime.setText(context.getResources().getString(R.string.As_soon_as_possible_delivery));//送达时间
            } else {
                holder.tv_ziQuTime.setText(DateTimeUtils.timeStamp2Date(mList.get(position).getZiQuTime()));//送达时间
            }
        }


        // A null isZiQu skips this check; only the value 3 hides the arrival time row.
        if ((mList.get(position).getIsZiQu() != null && (mList.get(position).getIsZiQu().intValue() - 3 == 0))) {
            holder.ll_arrivetime.setVisibility(View.GONE);
        }

        //这些订单类型不显示送达时间
        if (mList.get(position).orderType == 2 || mList.get(position).orderType == 8 || mList.get(position).orderType == 13 ||
                mList.get(position).orderType == 3) {
            holder.ll_arrivetime.setVisibility(View.GONE);

        }

        // Hidden when preDayNo is null or 0 so a recycled row does not keep an old number.
        if (mList.get(position).getPreDayNo() != null && mList.get(position).getPreDayNo() != 0) {
            holder.tv_buildingno.setVisibility(View.VISIBLE);
            holder.tv_buildingno.setText(mList.get(position).getPreDayNo() + "");
        } else {
            holder.tv_buildingno.setVisibility(View.GONE);
        }

        holder.tv_totalPrice.setText(mList.get(position).getTotalPrice() + "");
        //时间根据是否有付款时间显示付款时间，否则显示创建时间
        holder.tv_time.setText(DateTimeUtils.timeStamp2Date(((mList.get(position).getPayTime() != null)
                && (mList.get(position).getPayTime() > 0) ? mList.get(position).getPayTime() : mList.get(position).getCreateTime())));
        holder.tv_orderno.setText(mList.get(position).getOrderNo());
        holder.tv_shopNamer.setText(mList.get(position).getShopAddress() + " " + mList.get(position).getShopName());
        holder.tv_shopPhone.setText(mList.get(position).getShopPhone());
        holder.tv_buyer.setText(mList.get(position).getAddress() + " " + mList.get(position).getBuyer());
        holder.tv_telephone.setText(mList.get(position).getTelephone());
        holder.tv_orderStatusName.setText(mList.get(position).getOrderStatusName());
        holder.tv_verifyCode.setText(mList.get(position).getVerifyCode());
        showDistance(holder.tv_distance, mList.get(position));
        holder.tv_deliveryPrice.setText(mList.get(position).getDeliveryPrice() + "");
        // Cleared when empty.
        if (!TextUtils.isEmpty(mList.get(position).getAddress2())) {
            holder.tv_No.setText(mList.get(position).getAddress2());
        } else {
            holder.tv_No.setText("");
        }

        // 确定接单
        holder.tv_grab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grabOnClick.onClick(mList.get(position).getOrderNo());
            }
        });

        //1、2:申请退款
        if (1 == mList.get(position).getIsRefundApply() || 2 == mList.get(position).getIsRefundApply()) {
            holder.tv_order_type.setText(context.getResources().getString(R.string.Request_a_refund));
        } else {
            holder.tv_order_type.setText(context.getResources().getString(R.string.Takeaway_Order));
        }

        //退款状态
        //isRefundApply为0或3时按订单状态显示：81 申请部分退款，82 已部分退款，4 已取消
        Integer isRefundApply = mList.get(position).getIsRefundApply();

        // A null status becomes 0, which matches none of 81, 82 or 4, so the status text is left
        // empty for such rows.
        Integer orderStatus = mList.get(position).getOrderStatus();
        if (orderStatus == null) {
            orderStatus = 0;
        }

        // The status text is cleared before the switch so a recycled row never keeps an old
        // status; isRefundApply values outside 0 to 3 leave it empty.
        if (ValidateUtil.isAbsInteger(isRefundApply)) {
            holder.tv_order_sts.setVisibility(View.VISIBLE);
            holder.tv_order_type.setVisibility(View.GONE);
            holder.tv_order_sts.setText("");
            switch (isRefundApply) {
                // Values 0 and 3 share the same status mapping. 81 means partial refund requested,
                // 82 means partially refunded and 4 means cancelled. Any other status leaves the
                // text empty.
                case 0:
                    if (81 - orderStatus == 0) {
                        holder.tv_order_sts.setText(context.getResources().getString(R.string.Request_Partial_Refund));
                    } else if (82 - orderStatus == 0) {
                        holder.tv_order_sts.setText(context.getResources().getString(R.string.Partially_Refunded));
                    } else if (4 - orderStatus == 0) {
                        holder.tv_order_sts.setText(context.getResources().getString(R.string.Order_Cancelled));
                    }
                    break;
                // Cases 1 and 2 ignore the order status and show a fixed text.
                case 1:
                    holder.tv_order_sts.setText(context.getResources().getString(R.string.Request_a_refund));
                    break;
                case 2:
                    holder.tv_order_sts.setText(context.getResources().getString(R.string.Approved));
                    break;
                case 3:
                    if (81 - orderStatus == 0) {
                        holder.tv_order_sts.setText(context.getResources().getString(R.string.Request_Partial_Refund));
                    } else if (82 - orderStatus == 0) {
                        holder.tv_order_sts.setText(context.getResources().getString(R.string.Partially_Refunded));
                    } else if (4 - orderStatus == 0) {
                        holder.tv_order_sts.setText(context.getResources().getString(R.string.Order_Cancelled));
                    }

                    break;
            }
        } else {
            holder.tv_order_type.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * 显示距离
     *
     * @param tv_distance
     */
    private void showDistance(TextView tv_distance, DemandBean.DataBean bean) {
        // The tag records which bean this TextView currently shows, so the asynchronous route
        // callback can tell whether the row has since been rebound.
        tv_distance.setTag(bean);
        int mDistanceType = SharePreferenceMethodUtils.getIsRedingDistance();
        // Only reading-distance type 1 with the version check passing uses the cycling route;
        // every other case shows the stored straight-line length.
        if (1 - mDistanceType == 0 && SysSettingUtils.isOverVersion(context, "4.4.55")) {
            //高德骑行距离
            double startlatitude = 0, startlongitude = 0, endlatitude = 0, endlongitude = 0;

            // The route runs from the shop coordinates to the buyer coordinates stored on the
            // bean.
            startlatitude = bean.getShopLat();
            startlongitude = bean.getShopLng();
            endlatitude = bean.getLat();
            endlongitude = bean.getLng();
            LatLonPoint fromLatLonPoint = new LatLonPoint(startlatitude, startlongitude);
            LatLonPoint toLatLonPoint = new LatLonPoint(endlatitude, endlongitude);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(fromLatLonPoint, toLatLonPoint);
            final RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);
            // A new RouteSearch is created for every row bind and replaces the field. The callback
            // writes to this TextView only while it still shows the same order.
            mRouteSearch = new RouteSearch(context);
            mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

                }

                @Override
                public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {
                    Log.d("高德骑行距离计算", String.valueOf(rideRouteResult));
                    double distance = 0;
                    // 1000 is the AMap success code; on any other code, a null result or no paths,
                    // distance stays 0.
                    if (errorCode == 1000 && null != rideRouteResult && null != rideRouteResult.getPaths() && rideRouteResult.getPaths().size() > 0) {
                        // The first path's distance is in metres and is divided by 1000; for
                        // example 2345 m becomes 2.345 km before changeDouble1 reduces it to one
                        // decimal.
                        distance = DoubleUtil.changeDouble1(JYMathDoubleUtils.div(rideRouteResult.getPaths().get(0).getDistance(), 1000.0));//得到单位是km，保留一位小数
                    }
                    // Compared by identity, so a row rebound to any other bean object, even one
                    // for the same order, is not overwritten.
                    if (tv_distance.getTag() != bean) {
                        // row now shows another order
                    } else if (distance < 1) {
                        tv_distance.setText(distance * 1000 + "m");//单位m
                    } else {
                        tv_distance.setText(distance + "km");//单位km
                    }

                    // The bean keeps this result even if the row has moved on, so a later bind in
                    // the stored-length branch shows it.
                    bean.setLength(distance);
                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

                }
            });
            // Returns at once; the text is set later by onRideRouteSearched.
            mRouteSearch.calculateRideRouteAsyn(query);

        } else {
            // The stored length is in kilometres.
            tv_distance.setText(bean.getLength() + " km");
        }


    }


    /**
     * A new holder is filled on each getView call and only used within that call.
     */
    class ViewHolder {
        TextView tv_time, tv_orderno, tv_buildingno, tv_jiaji;
        TextView tv_totalPrice, tv_shopNamer, tv_shopPhone;
        TextView tv_buyer, tv_telephone, tv_ziQuTime, tv_orderStatusName;
        TextView tv_verifyCode, tv_deliveryPrice, tv_distance, tv_No, tv_grab, tv_note, tv_order_type;
        LinearLayout ll_grab, ll_arrivetime;
        TextView tv_order_sts;
    }

    /**
     * Receives the order number of the row whose tv_grab was tapped.
     */
    public interface GrabOnClick {
        void onClick(String orderNo);
    }

}
