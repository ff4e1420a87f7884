package com.eltalin.postman.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.bdsh.postman.bean.ConvertOrderTypeCodeToName;
import com.eltalin.bdsh.postman.bean.DemandBean;
import com.eltalin.bdsh.utils.DateTimeUtils;
import com.eltalin.bdsh.utils.IconUtil;
import com.eltalin.bdsh.widget.VerificationSeekBar;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.common.SysSettingUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import java.util.List;

/**
 * 描述：抢单列表适配器
 */
public class NewOrderListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<DemandBean.DataBean> mList;
    private GrabOnClick grabOnClick;
    /**
     * Read once at construction. A language change shows up only in a new adapter.
     */
    private String language;


    public NewOrderListAdapter(Context context, List<DemandBean.DataBean> mList, GrabOnClick grabOnClick) {
        this.context = context;
        this.mList = mList;
        inflater = LayoutInflater.from(context);
        this.grabOnClick = grabOnClick;
        language = SharePreferenceMethodUtils.getSysSameLanguage();

    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the adapter can be built before data arrives.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        if (mList == null) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_new_order_list, null);
        } else {
            view = convertView;
        }
        ViewHolder holder = new ViewHolder();
        holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
        holder.tv_orderno = (TextView) view.findViewById(R.id.tv_orderno);
        holder.tv_grab = (TextView) view.findViewById(R.id.tv_grab);
        holder.tv_buildingno = (TextView) view.findViewById(R.id.tv_buildingno);
        holder.tv_totalPrice = (TextView) view.findViewById(R.id.tv_totalPrice);
        holder.tv_shopNamer = (TextView) view.findViewById(R.id.tv_shopNamer);
        holder.tv_shopPhone = (TextView) view.findViewById(R.id.tv_shopPhone);
        holder.tv_buyer = (TextView) view.findViewById(R.id.tv_buyer);
        holder.tv_telephone = (TextView) view.findViewById(R.id.tv_telephone);
        holder.tv_ziQuTime = (TextView) view.findViewById(R.id.tv_ziQuTime);
        holder.tv_orderStatusName = (TextView) view.findViewById(R.id.tv_orderStatusName);
        holder.tv_deliveryPrice = (TextView) view.findViewById(R.id.tv_deliveryPrice);
        holder.tv_distance = (TextView) view.findViewById(R.id.tv_distance);
        holder.tv_jiaji = (TextView) view.findViewById(R.id.tv_jiaji);
        holder.tv_No = (TextView) view.findViewById(R.id.tv_No);
        holder.tv_refuse = (TextView) view.findViewById(R.id.tv_refuse);
        holder.iv_kdd_yu_order = (ImageView) view.findViewById(R.id.iv_kdd_yu_order);
        holder.tv_order_type = (TextView) view.findViewById(R.id.tv_order_type);
        // A null entry returns the row as it was inflated or recycled, with no fields filled.
        final DemandBean.DataBean bean = mList.get(position);
        if (bean == null) {
            return view;
        }
        String orderName = ConvertOrderTypeCodeToName.convertCodeToName(mList.get(position).orderType, context);
        // getPayType() must not be null here. Cash-on-delivery replaces the order-type name.
        if(mList.get(position).getPayType().equals("arrive")){
            orderName="货到付款";
        }
        if (TextUtils.isEmpty(orderName)) {
            holder.tv_order_type.setVisibility(View.GONE);
            holder.tv_order_type.setText("");
        } else {
            holder.tv_order_type.setVisibility(View.VISIBLE);
            holder.tv_order_type.setText(orderName);
        }
        if (bean.getIsUrgent() != null) {
            if (bean.getIsUrgent()==0) {
                holder.tv_jiaji.setVisibility(View.GONE);
            } else {
                holder.tv_jiaji.setVisibility(View.VISIBLE);
            }
        }
        if (bean.getZiQuTime() != null) {
            if (0 == bean.getZiQuTime()) {
                holder.tv_ziQuTime.setText(context.getResources().getString(R.string.As_soon_as_possible_delivery));
            } else {
                holder.tv_ziQuTime.setText(DateTimeUtils.timeStamp2Date(bean.getZiQuTime()));
            }
        }

        // Like BaseGrabOrderAdapter, this sets the field back to visible, so a recycled row that
        // hid it shows it again.
        if (bean.getPreDayNo() != null && bean.getPreDayNo() != 0) {
            holder.tv_buildingno.setVisibility(View.VISIBLE);
            holder.tv_buildingno.setText(bean.getPreDayNo()+ "");
        } else {
            holder.tv_buildingno.setVisibility(View.GONE);
        }

        holder.tv_totalPrice.setText(bean.getTotalPrice() + "");
        if (bean.getCreateTime() != null) {
            holder.tv_time.setText(DateTimeUtils.timeStamp2Date(bean.getCreateTime()));
        }

        holder.tv_orderno.setText(bean.getOrderNo());
        holder.tv_shopNamer.setText(bean.getShopAddress() + " " + bean.getShopName());
        holder.tv_shopPhone.setText(bean.getShopPhone());
        holder.tv_buyer.setText(bean.getAddress() + " " + bean.getBuyer());
        holder.tv_telephone.setText(bean.getTelephone());


        if (!TextUtils.isEmpty(bean.getAddress2())) {
            holder.tv_No.setText(bean.getAddress2());
        } else {
            holder.tv_No.setText("");
        }
        holder.iv_kdd_yu_order.setImageResource(IconUtil.getReserveOrderIcon(language));
        // On versions past 4.5.88 the reservation icon follows the server flag. Older versions
        // derive it from times.
        if(SysSettingUtils.isOverVersion(context, "4.5.88")){
            Integer appointment= mList.get(position).getIsAppointment();
            // Equivalent to appointment == 1. A null value hides the icon.
            if (appointment!=null&& 1 - appointment == 0) {
                holder.iv_kdd_yu_order.setVisibility(View.VISIBLE);
            } else {
                holder.iv_kdd_yu_order.setVisibility(View.GONE);
            }
        }else{
            holder.iv_kdd_yu_order.setVisibility(View.GONE);
            if (mList.get(position).getAgentPostmanOverTime() != null) {
                if (mList.get(position).getAgentPostmanOverTime()>0 && mList.get(position).getZiQuTime() != null) {
                    // Overtime is in minutes and becomes milliseconds; for example, 30 becomes
                    // 1,800,000 ms.
                    long exceedTime = mList.get(position).getAgentPostmanOverTime() * 1000* 60;
                    String str = String.valueOf(mList.get(position).getZiQuTime());
                    //秒级时间戳转为毫秒
                    if(str.length()<=10){
                        long subTTime=mList.get(position).getZiQuTime()*1000-mList.get(position).getCreateTime();
                        // Shows the icon when the gap between pickup and create time exceeds the
                        // overtime by more than 3 minutes (180000 ms). For example, a 60-minute
                        // gap with 30 minutes of overtime gives 3,600,000 - 1,800,000 = 1,800,000,
                        // so the icon shows.
                        if(subTTime - exceedTime > 180000L){
                            holder.iv_kdd_yu_order.setVisibility(View.VISIBLE);
                        }else{
                            holder.iv_kdd_yu_order.setVisibility(View.GONE);

                        }
                    }else{
                        long subTTime=mList.get(position).getZiQuTime()-mList.get(position).getCreateTime();
                        if(subTTime - exceedTime > 180000L){
                            holder.iv_kdd_yu_order.setVisibility(View.VISIBLE);
                        }else{
                            holder.iv_kdd_yu_order.setVisibility(View.GONE);
                        }

                    }
                }
            }
        }
        holder.tv_distance.setText(bean.getLength() + " km");
        holder.tv_deliveryPrice.setText(bean.getDeliveryPrice() + "");
        //配送或到货中显示待配送
        if(bean.getOrderStatusName()!=null&&bean.getOrderStatusName().contains(context.getResources().getString(R.string.Delivery_or_arrival))){
            holder.tv_orderStatusName.setText(context.getResources().getString(R.string.Waiting_for_deliveryman_orders));

        }else{
            holder.tv_orderStatusName.setText(bean.getOrderStatusName());
        }
        // Status 13 is a system-dispatched order: the refuse button is shown and the main button
        // is labelled as dispatch. A changed postman also shows refuse, with the order label.
        if (13 == mList.get(position).getOrderStatus()) {
            holder.tv_refuse.setVisibility(View.VISIBLE);
            holder.tv_grab.setText(context.getResources().getString(R.string.Syatem_PaiDan));
        } else {
            if (!TextUtils.isEmpty(mList.get(position).getChangePostman())) {
                holder.tv_refuse.setVisibility(View.VISIBLE);
                holder.tv_grab.setText(context.getResources().getString(R.string.order));

            } else {
                holder.tv_grab.setText(context.getResources().getString(R.string.Grab_a_single));
                holder.tv_refuse.setVisibility(View.GONE);
            }
        }
        holder.tv_grab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isGrab is true for the main button and false for refuse. Both pass the captured
                // bean, not a position.
                grabOnClick.onClick(bean.getOrderNo(), bean.orderType, bean.getOrderStatus(), bean.getChangePostman(), true);
            }
        });
        holder.tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grabOnClick.onClick(bean.getOrderNo(), bean.orderType, bean.getOrderStatus(), bean.getChangePostman(), false);
            }
        });
        return view;
    }

    class ViewHolder {
        VerificationSeekBar slide_to_unlock;
        TextView tv_time, tv_totalPrice, tv_buildingno, tv_shopNamer, tv_shopPhone, tv_distance, tv_refuse;
        TextView tv_orderno, tv_buyer, tv_telephone, tv_deliveryPrice, tv_orderStatusName, tv_jiaji, tv_No, tv_ziQuTime, tv_grab;
        ImageView iv_kdd_yu_order;
        TextView tv_order_type;
    }

    public interface GrabOnClick {
        public void onClick(String orderno, int orderType, int orderStatus, String changeOrder, boolean isGrab);
    }
}
