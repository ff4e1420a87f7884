package com.eltalin.postman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.utils.ValidateUtil;
import com.eltalin.bdsh.postman.bean.DemandBean;
import com.eltalin.kaopusongps.R;

import java.util.List;

/**
 * 商超跑腿 抢单列表适配器：NewOrderListAdapter 的行，另按订单号标出美团/饿了么订单。
 */
public class ShopPaotuiNewOrderListAdapter extends NewOrderListAdapter {

    private List<DemandBean.DataBean> mList;

    public ShopPaotuiNewOrderListAdapter(Context context, List<DemandBean.DataBean> mList, GrabOnClick grabOnClick) {
        super(context, mList, grabOnClick);
        this.mList = mList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        DemandBean.DataBean bean = mList.get(position);
        if (bean == null) {
            return view;
        }
        // 根据订单号区分美团/饿了么订单，其它订单沿用预约单图标
        ImageView platform = (ImageView) view.findViewById(R.id.iv_kdd_yu_order);
        String orderNo = bean.getOrderNo();
        if (ValidateUtil.isNotNull(orderNo) && orderNo.contains("mt")) {
            platform.setImageResource(R.drawable.ic_meituan);
            platform.setVisibility(View.VISIBLE);
        } else if (ValidateUtil.isNotNull(orderNo) && orderNo.contains("elm")) {
            platform.setImageResource(R.drawable.ic_elm);
            platform.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Same callback as NewOrderListAdapter: (orderNo, arriveStatus/orderType, orderStatus,
     * changePostman, isPass).
     */
    public interface GrabOnClick extends NewOrderListAdapter.GrabOnClick {
    }
}
