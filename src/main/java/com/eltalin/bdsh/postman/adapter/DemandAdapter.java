/*
 * Binds delivery orders waiting for a courier to rows of a list view, and turns a tap on the grab
 * or refuse button into a GrabOnClick callback. Each getView call looks up the row's views and
 * picks values from the order at that position: the type label, the reserve-order icon, the urgent
 * and day-number tags, and the localized status and shop name. It then fills the text fields. Both
 * button handlers report the order to the callback, then remove it from the list held by the
 * adapter and refresh, so the list given to the constructor shrinks as orders are handled.
 */
package com.eltalin.bdsh.postman.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.bean.ConvertOrderTypeCodeToName;
import com.eltalin.bdsh.postman.bean.DemandBean;
import com.eltalin.bdsh.utils.DateTimeUtils;
import com.eltalin.bdsh.utils.IconUtil;
import com.eltalin.bdsh.utils.LanguageUtils;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import java.util.List;

public class DemandAdapter extends BaseAdapter{
    /**
     * The constructor keeps this reference as given, so rows removed by the button handlers
     * disappear from the caller's list as well.
     */
    private List<DemandBean.DataBean> mList;
    private LayoutInflater inflater;
    private GrabOnClick grabOnClick;
    private Context context;
    private SharePreferenceUtils sharePreferenceUtils;
    public DemandAdapter(Context context, List<DemandBean.DataBean> mList, GrabOnClick grabOnClick) {
        this.context = context;
        this.mList = mList;
        this.inflater = LayoutInflater.from(context);
        this.grabOnClick = grabOnClick;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int positon) {
        return mList.get(positon);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so every branch below that hides a view must also
        // show it again in the other case.
        View v = convertView;
        if(v == null){
            v = inflater.inflate(R.layout.item_demand,null);
        }
        if (sharePreferenceUtils == null){
            sharePreferenceUtils = new SharePreferenceUtils(context);
        }
        // The holder is built fresh on each call and is not stored on the view, so all the lookups
        // run again for every row bound.
        ViewHolder holder = new ViewHolder();
        holder.tv_time = (TextView) v.findViewById(R.id.tv_time);
        holder.tv_orderno = (TextView) v.findViewById(R.id.tv_orderno);
        holder.tv_grab = (TextView) v.findViewById(R.id.tv_grab);
        holder.tv_buildingno = (TextView) v.findViewById(R.id.tv_buildingno);
        holder.tv_totalPrice = (TextView) v.findViewById(R.id.tv_totalPrice);
        holder.tv_shopNamer= (TextView) v.findViewById(R.id.tv_shopNamer);
        holder.tv_shopPhone = (TextView) v.findViewById(R.id.tv_shopPhone);
        holder.tv_buyer = (TextView) v.findViewById(R.id.tv_buyer);
        holder.tv_telephone = (TextView) v.findViewById(R.id.tv_telephone);
        holder.tv_ziQuTime = (TextView) v.findViewById(R.id.tv_ziQuTime);
        holder.tv_orderStatusName = (TextView) v.findViewById(R.id.tv_orderStatusName);
        holder.tv_deliveryPrice = (TextView) v.findViewById(R.id.tv_deliveryPrice);
        holder.tv_distance = (TextView) v.findViewById(R.id.tv_distance);
        holder.tv_jiaji = (TextView) v.findViewById(R.id.tv_jiaji);
        holder.tv_No = (TextView) v.findViewById(R.id.tv_No);
        holder.tv_refuse = (TextView) v.findViewById(R.id.tv_refuse);
        holder.tv_order_type = (TextView) v.findViewById(R.id.tv_order_type);
        holder.tv_note = (TextView) v.findViewById(R.id.tv_note);
        holder.iv_kdd_back_order = (ImageView) v.findViewById(R.id.iv_kdd_back_order);
        // The saved language picks the reserve-order icon below and, when it is "en", the
        // localized status and shop name.
        String language = SharePreferenceMethodUtils.getShareSameLanguage();
        // The type label comes from the order type, but a pay type of "arrive" replaces it with a
        // fixed text; an empty label hides the view and clears its text.
        String convertCodeToName= ConvertOrderTypeCodeToName.convertCodeToName(mList.get(position).orderType,context);
        if(mList.get(position).getPayType().equals("arrive")){
            convertCodeToName = "货到付款";
        }
         if (TextUtils.isEmpty(convertCodeToName)){
             holder.tv_order_type.setVisibility(View.GONE);
             holder.tv_order_type.setText("");
        }else {
             holder.tv_order_type.setVisibility(View.VISIBLE);
             holder.tv_order_type.setText(convertCodeToName);
         }

        //自取订单显示雷达的问题 开始
            if (mList.get(position).getAgentPostmanOverTime() != null && mList.get(position).getAgentPostmanOverTime() > 0) {
                //获取点击规则时间
                int clickRuleTime = mList.get(position).getAgentPostmanOverTime() * 1000 * 60;

                // Up to 10 digits is taken as a time in seconds, so it is scaled by 1000 to
                // match the millisecond creation time; more than 10 digits is used as milliseconds.
                if (String.valueOf(mList.get(position).getZiQuTime()).length() <= 10) {
                    //自取时间减去点击规则时间
                    long zqTime = (mList.get(position).getZiQuTime() * 1000) - mList.get(position).getCreateTime() - clickRuleTime;
                    // Example: an overtime of 5 minutes gives a rule time of 300000 ms. A pickup
                    // time of 2000000 (7 digits) becomes 2000000000 ms, and with a creation time
                    // of 1999000000 the gap is 1000000 - 300000 = 700000, which is above 180000,
                    // so the icon is shown.
                    if (zqTime > 180000) {
                        //如果大于3分钟 就显示雷达
                        holder.iv_kdd_back_order.setVisibility(View.VISIBLE);
                        holder.iv_kdd_back_order.setImageResource(IconUtil.getReserveOrderIcon(language));
                    } else {
                        //小于3分钟不显示雷达
                        holder.iv_kdd_back_order.setVisibility(View.GONE);
                    }

                } else {
                    //自取时间减去点击规则时间
                    long zqTime = mList.get(position).getZiQuTime() - mList.get(position).getCreateTime()-clickRuleTime;
                    // Here the pickup time is already in milliseconds and is used directly; the
                    // same 180000 ms threshold applies.
                    if (zqTime > 180000) {
                        //如果大于3分钟 就显示雷达
                        holder.iv_kdd_back_order.setVisibility(View.VISIBLE);
                        holder.iv_kdd_back_order.setImageResource(IconUtil.getReserveOrderIcon(language));
                    } else {
                        //小于3分钟不显示雷达
                        holder.iv_kdd_back_order.setVisibility(View.GONE);
                    }
                }
            } else {
                // With no positive overtime value the reserve-order icon is always hidden.
                holder.iv_kdd_back_order.setVisibility(View.GONE);
            }

        //自取订单显示雷达的问题 结束


        if ( mList.get(position).getIsUrgent()==0){
            // Hidden for non-urgent orders and shown again for urgent ones, so a recycled row
            // is reset.
            holder.tv_jiaji.setVisibility(View.GONE);
        }else {
            holder.tv_jiaji.setVisibility(View.VISIBLE);
        }
        // A pickup time of 0 is shown as the as-soon-as-possible text; any other value is
        // formatted as a date.
        if (0 == mList.get(position).getZiQuTime()) {
            holder.tv_ziQuTime.setText(context.getResources().getString(R.string.As_soon_as_possible_delivery));
        } else {
            String time = DateTimeUtils.timeStamp2Date(mList.get(position).getZiQuTime());
            holder.tv_ziQuTime.setText(time);
        }
        if (mList.get(position).getPreDayNo() == null || mList.get(position).getPreDayNo() == 0){
            // Like the urgent tag, this view is hidden here and made visible again on reuse.
            holder.tv_buildingno.setVisibility(View.GONE);
        }else {
            holder.tv_buildingno.setVisibility(View.VISIBLE);
            holder.tv_buildingno.setText(""+mList.get(position).getPreDayNo());
        }
        // Prices are turned into text by joining them to an empty string, so they appear as the
        // plain number text, with no currency sign or rounding.
        holder.tv_totalPrice.setText(""+mList.get(position).getTotalPrice());
        holder.tv_time.setText(DateTimeUtils.timeStamp2Date(mList.get(position).getCreateTime()));
        holder.tv_orderno.setText(mList.get(position).getOrderNo());
        holder.tv_shopPhone.setText(mList.get(position).getShopPhone());
        // The buyer line joins address and buyer name with a space; the shop line below joins shop
        // address and shop name the same way.
        holder.tv_buyer.setText(mList.get(position).getAddress()+" "+mList.get(position).getBuyer());
        holder.tv_telephone.setText(mList.get(position).getTelephone());
        // When the second address is empty the text is cleared, so a recycled row does not show
        // the previous order's value.
        if (!TextUtils.isEmpty(mList.get(position).getAddress2())){
            holder.tv_No.setText(mList.get(position).getAddress2());
        }else {
            holder.tv_No.setText("");
        }
        // Distance is shown as the stored length followed by " km", with no rounding.
        holder.tv_distance.setText(mList.get(position).getLength()+" km");
        holder.tv_deliveryPrice.setText(""+mList.get(position).getDeliveryPrice());
        // For "en", both status and shop name are extracted from their Lang fields through
        // LanguageUtils. For any other language the plain status name is used and shopName keeps
        // the plain shop name.
        String status = mList.get(position).getOrderStatusNameLang();
        String shopName = mList.get(position).getShopName();
        if (!TextUtils.isEmpty(language)&&language.equals("en")){
            status = LanguageUtils.getGsonString(mList.get(position).getOrderStatusNameLang());
            shopName =LanguageUtils.getGsonString(mList.get(position).getShopNameLang());
        }else {
            status = mList.get(position).getOrderStatusName();
        }
        holder.tv_shopNamer.setText(mList.get(position).getShopAddress()+" "+shopName);
        // The check runs on the plain status name whatever the language, and a match replaces the
        // shown status with the waiting-for-deliveryman text.
        if (mList.get(position).getOrderStatusName().contains(context.getResources().getString(R.string.Delivery_or_arrival))){
            holder.tv_orderStatusName.setText(context.getResources().getString(R.string.Waiting_for_deliveryman_orders));
        }else {
            holder.tv_orderStatusName.setText(status);
        }
      // Status 13 shows the system-dispatch text on the grab button, and a non-empty changePostman
      // shows the order text; both show the refuse button. Otherwise the button reads grab and
      // refuse is hidden. Example: status 13 with a changePostman set takes the first branch.
      if (13 == mList.get(position).getOrderStatus()){
          holder.tv_refuse.setVisibility(View.VISIBLE);
          holder.tv_grab.setText(context.getResources().getString(R.string.Syatem_PaiDan));
      }else if (!TextUtils.isEmpty(mList.get(position).getChangePostman())){
          holder.tv_refuse.setVisibility(View.VISIBLE);
          holder.tv_grab.setText(context.getResources().getString(R.string.order));
      }else {
          holder.tv_grab.setText(context.getResources().getString(R.string.Grab_a_single));
          holder.tv_refuse.setVisibility(View.GONE);
      }
        // A note is prefixed with a fixed label; an empty note hides the view.
        if (!TextUtils.isEmpty(mList.get(position).getNote())){
            holder.tv_note.setVisibility(View.VISIBLE);
            holder.tv_note.setText("备注："+mList.get(position).getNote());
        }else {
            holder.tv_note.setVisibility(View.GONE);
        }
        // The handler captures position from this bind. It reads the order, passes it to the
        // callback with isGrab true, then removes that order object from the list and refreshes,
        // which rebinds the remaining rows.
        holder.tv_grab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grabOnClick.onClick(mList.get(position).getOrderNo(), mList.get(position).orderType,mList.get(position).getOrderStatus(),mList.get(position).getChangePostman(),true);
                mList.remove(mList.get(position));
                notifyDataSetChanged();
            }
        });
        // Same as the grab handler but with isGrab false, so the callback can tell a refusal from
        // a grab.
        holder.tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grabOnClick.onClick(mList.get(position).getOrderNo(), mList.get(position).orderType,mList.get(position).getOrderStatus(),mList.get(position).getChangePostman(),false);
                mList.remove(mList.get(position));
                notifyDataSetChanged();
            }
        });
        return v;
    }

    /**
     * Receives the order number, type, status and changePostman value of the tapped row; isGrab is
     * true from the grab button and false from the refuse button.
     */
    public interface GrabOnClick{
        void onClick(String orderNo,int orderType,int orderStatus,String erpChangePostmanId,boolean isGrab);
    }
    /**
     * Plain field holder, filled by findViewById on each getView call.
     */
    class ViewHolder{
        TextView tv_time,tv_orderno,tv_grab,tv_buildingno,tv_totalPrice,
        tv_shopNamer,tv_shopPhone,tv_buyer,tv_telephone,tv_ziQuTime,tv_orderStatusName,
          tv_deliveryPrice,tv_distance,tv_jiaji,tv_No,tv_refuse,tv_order_type,
          tv_note;
        ImageView iv_kdd_back_order;
    }
}
