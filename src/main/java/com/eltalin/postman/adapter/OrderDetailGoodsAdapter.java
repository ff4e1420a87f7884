package com.eltalin.postman.adapter;

import android.content.Context;

import com.eltalin.bdsh.postman.adapter.OrderDetailAdapter;
import com.eltalin.bdsh.postman.bean.OrderDetailBean;

import java.util.List;

/**
 * 订单详情商品列表适配器：与 bdsh 的 OrderDetailAdapter 相同（item_order_detail_goods 行）。
 */
public class OrderDetailGoodsAdapter extends OrderDetailAdapter {

    public OrderDetailGoodsAdapter(Context context, List<OrderDetailBean.InfoBean.GoodsBean> mList) {
        super(context, mList);
    }
}
