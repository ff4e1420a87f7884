package com.eltalin.postman.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.bdsh.postman.bean.DemandBean;
import com.eltalin.bdsh.utils.DateTimeUtils;
import com.eltalin.kaopusongps.R;

import java.util.List;

/**
 * 描述：抢单列表适配器
 */
public class BaseGrabOrderAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<DemandBean.DataBean> mList;
    private GrabOnClick grabOnClick;

    /**
     * mList is kept by reference, not copied. Changes to the caller's list appear after
     * notifyDataSetChanged.
     */
    public BaseGrabOrderAdapter(Context context, List<DemandBean.DataBean> mList, GrabOnClick grabOnClick) {
        this.context = context;
        this.mList = mList;
        inflater = LayoutInflater.from(context);
        this.grabOnClick = grabOnClick;
    }

    @Override
    public int getCount() {
        // mList must be non-null here, unlike in NewOrderListAdapter.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds one order row. A recycled row keeps state from its previous order wherever a branch
     * does not reset that state.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_grab, null);
        } else {
            view = convertView;
        }
        // A new holder is created on every call, so findViewById runs for each row even when the
        // row view is reused.
        ViewHolder holder = new ViewHolder();
        holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
        holder.tv_orderno = (TextView) view.findViewById(R.id.tv_orderno);
        holder.tv_buildingno = (TextView) view.findViewById(R.id.tv_buildingno);
        holder.tv_totalPrice = (TextView) view.findViewById(R.id.tv_totalPrice);
        holder.tv_change = (TextView) view.findViewById(R.id.tv_change);
        holder.tv_orderStatusName = (TextView) view.findViewById(R.id.tv_orderStatusName);
        holder.tv_deliveryPrice = (TextView) view.findViewById(R.id.tv_deliveryPrice);
        holder.tv_distance = (TextView) view.findViewById(R.id.tv_distance);
        holder.tv_verifyCode = (TextView) view.findViewById(R.id.tv_verifyCode);
        holder.tv_jiaji = (TextView) view.findViewById(R.id.tv_jiaji);
        holder.tv_No = (TextView) view.findViewById(R.id.tv_No);
        holder.tv_grab = (TextView) view.findViewById(R.id.tv_grab);
        holder.tv_pull = (TextView) view.findViewById(R.id.tv_pull);
        holder.tv_user_address = (TextView) view.findViewById(R.id.tv_user_address);
        holder.tv_shop_address = (TextView) view.findViewById(R.id.tv_shop_address);
        holder.tv_shop_phone = (TextView) view.findViewById(R.id.tv_shop_phone);
        holder.tv_user_phone = (TextView) view.findViewById(R.id.tv_user_phone);
        holder.tv_overtime = (TextView) view.findViewById(R.id.tv_overtime);
        holder.ll_grab = (LinearLayout) view.findViewById(R.id.ll_grab);
        holder.ll_pull = (LinearLayout) view.findViewById(R.id.ll_pull);
        holder.tv_order_type = (TextView) view.findViewById(R.id.tv_order_type);


        // Hides the urgent tag for non-urgent orders and shows it otherwise.
        if (mList.get(position).getIsUrgent() == 0) {
            holder.tv_jiaji.setVisibility(View.GONE);
        } else {
            holder.tv_jiaji.setVisibility(View.VISIBLE);
        }

        holder.tv_user_address.setText(mList.get(position).getBuyer() + " " + mList.get(position).getAddress());
        holder.tv_shop_address.setText(mList.get(position).getShopAddress() + " " + mList.get(position).getShopName());

        // A null or 0 daily number hides the field. Both checks are needed because the value is
        // boxed.
        if (mList.get(position).getPreDayNo() != null && mList.get(position).getPreDayNo() != 0) {
            holder.tv_buildingno.setVisibility(View.VISIBLE);
            holder.tv_buildingno.setText(mList.get(position).getPreDayNo() + "");
        } else {
            holder.tv_buildingno.setVisibility(View.GONE);
        }

        holder.tv_totalPrice.setText(mList.get(position).getTotalPrice() + "");
        holder.tv_time.setText(DateTimeUtils.timeStamp2Date(mList.get(position).getCreateTime()));
        holder.tv_orderno.setText(mList.get(position).getOrderNo());
        // When address2 is empty, tv_No is cleared.
        if (!TextUtils.isEmpty(mList.get(position).getAddress2())) {
            holder.tv_No.setText(mList.get(position).getAddress2());
        } else {
            holder.tv_No.setText("");
        }
        holder.tv_orderStatusName.setText(mList.get(position).getOrderStatusName());
        holder.tv_verifyCode.setText(mList.get(position).getVerifyCode());
        holder.tv_distance.setText(mList.get(position).getLength() + " km");
        holder.tv_deliveryPrice.setText(mList.get(position).getDeliveryPrice() + "");


        // Status 7, 61 or 51 shows a green confirm-delivery button, 8 a red arrived-at-store
        // button, and 21 a confirm-pickup button. Any other status hides both button groups.
        if (7 == mList.get(position).getOrderStatus() || 61 == mList.get(position).getOrderStatus() || 51 == mList.get(position).getOrderStatus()) {
            holder.ll_grab.setVisibility(View.GONE);
            holder.ll_pull.setVisibility(View.VISIBLE);
            holder.tv_pull.setText(context.getResources().getString(R.string.Confirm_delivery));
            holder.tv_pull.setBackgroundResource(R.drawable.shape_btn_green);
        } else if (8 == mList.get(position).getOrderStatus()) {
            holder.ll_pull.setVisibility(View.VISIBLE);
            holder.ll_grab.setVisibility(View.GONE);
            holder.tv_pull.setText(context.getResources().getString(R.string.Arrived_at_store));
            holder.tv_pull.setBackgroundResource(R.drawable.shape_btn_red);
        } else if (21 == mList.get(position).getOrderStatus()) {
            holder.ll_pull.setVisibility(View.VISIBLE);
            holder.ll_grab.setVisibility(View.GONE);
            holder.tv_pull.setText(context.getResources().getString(R.string.Confirm_pickup));
            holder.tv_pull.setBackgroundResource(R.drawable.shape_order_text_orag3e);
        } else {
            holder.ll_grab.setVisibility(View.GONE);
            holder.ll_pull.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mList.get(position).getChangePostman())) {
            holder.tv_change.setVisibility(View.VISIBLE);
        } else {
            holder.tv_change.setVisibility(View.GONE);
        }
        // Grab and pull clicks call the same callback. The callback decides the action from the
        // order's current status.
        holder.tv_grab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures position, so it reads mList when clicked. If the list
                // changes first, it may point at a different order.
                grabOnClick.onClick(mList.get(position).getOrderNo(), position);
            }
        });
        holder.tv_pull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grabOnClick.onClick(mList.get(position).getOrderNo(), position);
            }
        });
        holder.tv_user_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in. It needs no call
                // permission.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mList.get(position).getTelephone()));
                context.startActivity(intent);
            }
        });
        holder.tv_shop_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mList.get(position).getShopPhone()));
                context.startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Holds lookups for a single getView call. It is never stored as a view tag.
     */
    class ViewHolder {
        TextView tv_time, tv_totalPrice, tv_verifyCode, tv_buildingno, tv_change;
        TextView tv_orderno, tv_distance, tv_deliveryPrice, tv_orderStatusName, tv_jiaji, tv_No, tv_overtime, tv_grab, tv_pull, tv_user_address, tv_shop_address, tv_shop_phone, tv_user_phone, tv_order_type;
        LinearLayout ll_grab, ll_pull;
    }

    /**
     * Receives the order number and row position for both the grab and pull buttons.
     */
    public interface GrabOnClick {
        public void onClick(String orderno, int position);
    }
}
