/*
 * Compound view listing an order's goods with the summed packet fee and total price beneath.
 * setGoods binds the list to an adapter and adds up both amounts. It hides the whole view when
 * ValidateUtil.isAbsList rejects the list.
 */
package com.eltalin.postman.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.utils.ValidateUtil;
import com.eltalin.bdsh.postman.bean.OrderDetailBean;
import com.eltalin.bdsh.views.MyListView;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.adapter.OrderDetailGoodsAdapter;
import com.eltalin.postman.utils.NumberFormatUtil;

import java.util.List;

public class GoodsListView extends FrameLayout {

    private MyListView mylistview;
    private TextView tvPacketPrice;
    private TextView tvTotalPrice;
    private LinearLayout llPacketPrice;
    private LinearLayout llTotalPrice;

    public GoodsListView(Context context) {
        this(context, null);
    }

    public GoodsListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated with this as parent, so the lookups on v find the child views
        // attached to this view.
        View v = View.inflate(context, R.layout.view_goodslist, this);
        mylistview = (MyListView) v.findViewById(R.id.mylistview);
        tvPacketPrice = (TextView) v.findViewById(R.id.tv_packetPrice);
        tvTotalPrice = (TextView) v.findViewById(R.id.tv_totalPrice);
        llPacketPrice = (LinearLayout) v.findViewById(R.id.ll_packetPrice);
        llTotalPrice = (LinearLayout) v.findViewById(R.id.ll_totalPrice);
    }

    public void setGoods(List<OrderDetailBean.InfoBean.GoodsBean> goods) {
        if (ValidateUtil.isAbsList(goods)) {
            setVisibility(VISIBLE);
            // A new adapter is created on every call, replacing any earlier list.
            mylistview.setAdapter(new OrderDetailGoodsAdapter(getContext(), goods));
            double totalPacketPrice = 0;
            double totalPrice = 0;
            // Null beans and null price fields are skipped. Goods with totals 12.5 and 7.0 and
            // packet fees null and 1.0 sum to 19.5 and 1.0.
            for (OrderDetailBean.InfoBean.GoodsBean goodsBean : goods) {
                if (goodsBean != null && goodsBean.getTotalPrice() != null) {
                    totalPrice = totalPrice + goodsBean.getTotalPrice();
                }
                if (goodsBean != null && goodsBean.getTotalPacketPrice() != null) {
                    totalPacketPrice = totalPacketPrice + goodsBean.getTotalPacketPrice();
                }
            }
            // The packet-fee row appears only when the summed fee is positive, but the total price
            // is always set. Both amounts get the currency prefix and are formatted by
            // NumberFormatUtil.getDoublePointNum.
            if (totalPacketPrice > 0) {
                llPacketPrice.setVisibility(VISIBLE);
                tvPacketPrice.setText(getContext().getResources().getString(R.string.currency) + NumberFormatUtil.getDoublePointNum(totalPacketPrice, false));
            } else {
                llPacketPrice.setVisibility(GONE);
            }
            tvTotalPrice.setText(getContext().getResources().getString(R.string.currency) + NumberFormatUtil.getDoublePointNum(totalPrice, false));
        } else {
            setVisibility(GONE);
        }
    }
}
