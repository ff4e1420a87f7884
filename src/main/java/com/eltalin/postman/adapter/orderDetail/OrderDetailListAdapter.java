/*
 * Shows the shops of an order as RecyclerView rows, each with name, address, phone, a chat button
 * and one action button. onBindViewHolder picks the action button's label and colour from the
 * order status and the arrival time stored by setData, so setData takes effect only after a
 * rebind. Row and button clicks go to the listener given to setOnItemDetailClickListener, and only
 * rows bound while a listener is set get click handlers. The chat button opens ChatActivity with
 * the shop's account, or shows a toast when no account is known.
 */
package com.eltalin.postman.adapter.orderDetail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.chat.ChatActivity;
import com.eltalin.bdsh.postman.bean.OrderDetailBean;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailListAdapter extends RecyclerView.Adapter<OrderDetailListAdapter.LeleShopHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * The constructor replaces this with the caller's list reference, so later changes to that
     * list show only after a notify call.
     */
    private List<OrderDetailBean.InfoBean.OrderInfoListBean> mList = new ArrayList<>();
    private onItemDetailClickListener listener;
    /**
     * Zero means no arrival time is known; only status 23 reads it, to choose between pickup and
     * arrival.
     */
    private Long postmanArrShopTime = 0L;
    public OrderDetailListAdapter(Context context, List<OrderDetailBean.InfoBean.OrderInfoListBean> list) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Only stores the time, a null one as 0; the buttons change only after the caller triggers a
     * rebind with a notify call.
     */
    public void setData(Long time){
        postmanArrShopTime = time == null ? 0L : time;
    }


    @Override
    public LeleShopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LeleShopHolder(mInflater.inflate(R.layout.item_shop_list,parent, false));
    }

    @Override
    public void onBindViewHolder(LeleShopHolder holder, int position) {
        final OrderDetailBean.InfoBean.OrderInfoListBean data = mList.get(position);
        holder.tv_shop_name.setText(data.getShopName());
        holder.tv_shop_address.setText(data.getShopAddress());
        holder.tv_shop_phone.setText(data.getShopPhone());

        // order status (and arrival time) decides which action button is shown
        if (21 == data.getOrderStatus() ||( 23 == data.getOrderStatus()&&postmanArrShopTime>0) || 58 == data.getOrderStatus()) {
            // Statuses 21 and 58, and status 23 once the arrival time is above zero, get the
            // orange pickup button; for example status 23 with time 0 fails here and lands in the
            // green arrival branch below.
            holder.tv_pull.setVisibility(View.VISIBLE);
            holder.tv_pull.setText(mContext.getResources().getString(R.string.Confirm_pickup));
            holder.tv_pull.setBackgroundResource(R.drawable.shape_order_text_orag3e);
        } else if (51 == data.getOrderStatus()) {
                    // Status 51 gets the same pickup button as the first branch.
                    holder.tv_pull.setVisibility(View.VISIBLE);
                    holder.tv_pull.setText(mContext.getResources().getString(R.string.Confirm_pickup));
                    holder.tv_pull.setBackgroundResource(R.drawable.shape_order_text_orag3e);

        } else if (8 == data.getOrderStatus()||( 23 == data.getOrderStatus()&&postmanArrShopTime==0) || 56 == data.getOrderStatus()) {
            // Statuses 8 and 56, and status 23 with no arrival time, get the green
            // arrived-at-store button.
            holder.tv_pull.setVisibility(View.VISIBLE);
            holder.tv_pull.setText(mContext.getResources().getString(R.string.Arrived_at_store));
            holder.tv_pull.setBackgroundResource(R.drawable.shape_btn_green);
        } else {
            // Every other status hides the button; each branch sets visibility itself because
            // holders are reused across rows.
            holder.tv_pull.setVisibility(View.GONE);
        }
        holder.itemView.setTag(data);
        // Handlers are attached only when a listener exists, and each rebind replaces them so they
        // capture the bean of the row now shown.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.detailOnClick(data);
                }
            });
            holder.tv_pull.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.buttonOnClick(data);
                }
            });
        }
        // The chat button shows only when the stored flag equals "1"; any other value, or null,
        // hides it.
        if("1".equals(SharePreferenceMethodUtils.getHasHxChat())){
            holder.tv_hx_chart_shop.setVisibility(View.VISIBLE);
        }else{
            holder.tv_hx_chart_shop.setVisibility(View.GONE);
        }

        holder.tv_hx_chart_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chat opens only with both the account info and a non-empty shop account, passing
                // that account and the shop name as extras; otherwise a toast is shown.
                if(data.getHxAccountInfoVO()!=null && !TextUtils.isEmpty(data.getHxAccountInfoVO().getShopHxAccount())){
                    Intent intent = new Intent(mContext, ChatActivity.class);
                    intent.putExtra("userId",data.getHxAccountInfoVO().getShopHxAccount());
                    intent.putExtra("hxUserNickName", data.getHxAccountInfoVO().getShopName());
                    mContext.startActivity(intent);

                }else{
                    ToastUtil.showToast(mContext, "商家已离线！");
                }


            }
        });

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through the generated binding
     * class.
     */
    public class LeleShopHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_shop_name)
        TextView tv_shop_name;
        @BindView(R.id.tv_shop_address)
        TextView tv_shop_address;
        @BindView(R.id.tv_shop_phone)
        TextView tv_shop_phone;
        @BindView(R.id.tv_hx_chart_shop)
        TextView tv_hx_chart_shop;
        @BindView(R.id.tv_pull)
        TextView tv_pull;
        public LeleShopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * detailOnClick fires for a tap on the row and buttonOnClick for a tap on the action button,
     * both with that row's bean.
     */
    public interface onItemDetailClickListener {
        void detailOnClick(OrderDetailBean.InfoBean.OrderInfoListBean orderBean);

        void buttonOnClick(OrderDetailBean.InfoBean.OrderInfoListBean orderBean);
    }
    public void setOnItemDetailClickListener(onItemDetailClickListener listener2){
        this.listener =listener2;
    }
}
