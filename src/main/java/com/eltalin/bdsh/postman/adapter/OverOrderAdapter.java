/*
 * Shows delivery orders as list rows, each with its order type, note, urgent badge, requested
 * time, daily number, shop and buyer details, pickup code, distance, fee and a grab button.
 * getView binds one DemandBean.DataBean per row. The grab button passes the row's order number to
 * the GrabOnClick callback given at construction, which handles the actual grab. Status and shop
 * names come from their multilingual fields when the saved language setting is "en". Child views
 * are looked up again on every bind instead of being cached in a tag.
 */
package com.eltalin.bdsh.postman.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.bean.ConvertOrderTypeCodeToName;
import com.eltalin.bdsh.postman.bean.DemandBean;
import com.eltalin.bdsh.utils.DateTimeUtils;
import com.eltalin.bdsh.utils.LanguageUtils;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import java.util.List;

public class OverOrderAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<DemandBean.DataBean> mList;
    /**
     * Supplied by the owner and called with an order number whenever a row's grab button is
     * tapped.
     */
    private GrabOnClick grabOnClick;
    private SharePreferenceUtils sharePreferenceUtils;

    public interface GrabOnClick {
        void onClick(String orderSn);
    }

    public OverOrderAdapter(Context context, List<DemandBean.DataBean> mList, GrabOnClick grabOnClick) {
        this.context = context;
        this.mList = mList;
        inflater = LayoutInflater.from(context);
        this.grabOnClick = grabOnClick;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Binds the order at position i, setting each optional view both to shown and to hidden so a
     * recycled row carries nothing over from the order it showed before.
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_over, null);
        }
        // Created lazily on the first bind from the constructor's context and then kept for later
        // binds.
        if (sharePreferenceUtils == null) {
            sharePreferenceUtils = new SharePreferenceUtils(context);
        }
        // A fresh holder is built on each call and never stored as the tag, so every bind repeats
        // all the findViewById lookups.
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
        viewHolder.tv_orderno = (TextView) view.findViewById(R.id.tv_orderno);
        viewHolder.tv_grab = (TextView) view.findViewById(R.id.tv_grab);
        viewHolder.tv_buildingno = (TextView) view.findViewById(R.id.tv_buildingno);
        viewHolder.tv_totalPrice = (TextView) view.findViewById(R.id.tv_totalPrice);
        viewHolder.tv_shopNamer = (TextView) view.findViewById(R.id.tv_shopNamer);
        viewHolder.tv_shopPhone = (TextView) view.findViewById(R.id.tv_shopPhone);
        viewHolder.tv_buyer = (TextView) view.findViewById(R.id.tv_buyer);
        viewHolder.tv_telephone = (TextView) view.findViewById(R.id.tv_telephone);
        viewHolder.tv_ziQuTime = (TextView) view.findViewById(R.id.tv_ziQuTime);
        viewHolder.tv_orderStatusName = (TextView) view.findViewById(R.id.tv_orderStatusName);
        viewHolder.tv_verifyCode = (TextView) view.findViewById(R.id.tv_verifyCode);
        viewHolder.ll_grab = (LinearLayout) view.findViewById(R.id.ll_grab);
        viewHolder.tv_jiaji = (TextView) view.findViewById(R.id.tv_jiaji);
        viewHolder.tv_deliveryPrice = (TextView) view.findViewById(R.id.tv_deliveryPrice);
        viewHolder.tv_distance = (TextView) view.findViewById(R.id.tv_distance);
        viewHolder.tv_No = (TextView) view.findViewById(R.id.tv_No);
        viewHolder.tv_note = (TextView) view.findViewById(R.id.tv_note);
        viewHolder.tv_order_type = (TextView) view.findViewById(R.id.tv_order_type);

        // The type name comes from the order type code, but a pay type of "arrive" replaces it
        // with a fixed cash-on-delivery label; an empty result hides the type view.
        String orderTypeStr = ConvertOrderTypeCodeToName.convertCodeToName(mList.get(i).orderType, context);
        String paytype = mList.get(i).getPayType();
        if (paytype.equals("arrive")) {
            orderTypeStr = "货到付款";
        }
        if (TextUtils.isEmpty(orderTypeStr)) {
            viewHolder.tv_order_type.setVisibility(View.GONE);
            viewHolder.tv_order_type.setText("");
        } else {
            viewHolder.tv_order_type.setVisibility(View.VISIBLE);
            viewHolder.tv_order_type.setText(orderTypeStr);
        }
        // The note and urgent badge are set in both directions, so a recycled row does not keep
        // the previous order's visibility.
        if (!TextUtils.isEmpty(mList.get(i).getNote())) {
            viewHolder.tv_note.setVisibility(View.VISIBLE);
            viewHolder.tv_note.setText("备注：" + mList.get(i).getNote());
        } else {
            viewHolder.tv_note.setVisibility(View.GONE);
            viewHolder.tv_note.setText("");
        }

        // Any non-zero urgency value, such as 1 or 2, shows the urgent badge; only 0 hides it.
        if (mList.get(i).getIsUrgent() == 0) {
            viewHolder.tv_jiaji.setVisibility(View.GONE);
        } else {
            viewHolder.tv_jiaji.setVisibility(View.VISIBLE);
        }

        // A pickup time of 0 means no set time and shows a fixed as-soon-as-possible label; any
        // other value is formatted as a date from the timestamp.
        if (0 == mList.get(i).getZiQuTime()) {
            viewHolder.tv_ziQuTime.setText("尽快送达");
        } else {
            viewHolder.tv_ziQuTime.setText(DateTimeUtils.timeStamp2Date(mList.get(i).getZiQuTime()));
        }
        // A null or 0 daily number hides the view; otherwise it is shown as text, for example 7
        // gives "7".
        if (mList.get(i).getPreDayNo() == null || mList.get(i).getPreDayNo() == 0) {
            viewHolder.tv_buildingno.setVisibility(View.GONE);
        } else {
            viewHolder.tv_buildingno.setVisibility(View.VISIBLE);
            viewHolder.tv_buildingno.setText(mList.get(i).getPreDayNo() + "");
        }
        // Only the exact value "en" switches to the multilingual names; any other or empty setting
        // uses the plain names.
        String isK = SharePreferenceMethodUtils.getShareSameLanguage();
        String arName = "";
        String shopName = "";
        //手机语言切换时，修改语言
        if (!TextUtils.isEmpty(isK) && isK.equals("en")) {
            arName = LanguageUtils.getGsonString(mList.get(i).getOrderStatusNameLang());
            shopName = LanguageUtils.getGsonString(mList.get(i).getShopNameLang());
        } else {
            arName = mList.get(i).getOrderStatusName();
            shopName = mList.get(i).getShopName();
        }
        // The shop address and the chosen shop name are joined with a single space.
        viewHolder.tv_shopNamer.setText(mList.get(i).getShopAddress() + " " + shopName);
        // The check reads the plain status name, not arName, even in English mode; a status
        // containing the Delivery_or_arrival string is shown as the waiting-for-deliveryman string
        // instead.
        if (mList.get(i).getOrderStatusName().contains(context.getResources().getString(R.string.Delivery_or_arrival)))//等待配送员接单  等待接单
            viewHolder.tv_orderStatusName.setText(context.getResources().getString(R.string.Waiting_for_deliveryman_orders));//等待配送员接单  等待接单
        else
            viewHolder.tv_orderStatusName.setText(arName);

        viewHolder.tv_totalPrice.setText(mList.get(i).getTotalPrice() + "");
        viewHolder.tv_time.setText(DateTimeUtils.timeStamp2Date(mList.get(i).getCreateTime()));
        viewHolder.tv_orderno.setText(mList.get(i).getOrderNo());
        viewHolder.tv_shopPhone.setText(mList.get(i).getShopPhone());
        viewHolder.tv_buyer.setText(mList.get(i).getAddress() + " " + mList.get(i).getBuyer());
        viewHolder.tv_telephone.setText(mList.get(i).getTelephone());
        viewHolder.tv_verifyCode.setText(mList.get(i).getVerifyCode());   // 取货码
        // The distance gets a " km" suffix, for example 3.2 gives "3.2 km".
        viewHolder.tv_distance.setText(mList.get(i).getLength() + " km");
        viewHolder.tv_deliveryPrice.setText(mList.get(i).getDeliveryPrice() + "");
        // When address2 is empty the text is cleared on a recycled row.
        if (!TextUtils.isEmpty(mList.get(i).getAddress2())) {//包裹栏位号
            viewHolder.tv_No.setText(mList.get(i).getAddress2());
        } else {
            viewHolder.tv_No.setText("");
        }

        // The listener is replaced on every bind, so a recycled button reports this row. The order
        // is read from the list at tap time, so it reports whatever record sits at position i at
        // that moment.
        viewHolder.tv_grab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                grabOnClick.onClick(mList.get(i).getOrderNo());
            }
        });

        return view;
    }

    class ViewHolder {
        /**
         * Holds the looked-up child views for a single bind only, since the holder is not kept
         * between calls.
         */
        TextView tv_shopNamer, tv_totalPrice, tv_time, tv_orderno, tv_shopPhone, tv_buyer, tv_grab, tv_telephone, tv_verifyCode, tv_ziQuTime, tv_orderStatusName;
        LinearLayout ll_grab;
        TextView tv_jiaji, tv_deliveryPrice,tv_distance;
        TextView tv_No;
        TextView tv_buildingno;  //楼号
        TextView tv_note; //备注
        TextView tv_order_type;   //订单类型
    }
}
