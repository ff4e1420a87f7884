package com.eltalin.postman.adapter;

import android.content.Context;

import com.eltalin.bdsh.postman.bean.DemandBean;

import java.util.List;

/**
 * 抢单列表适配器（V2）：与 NewOrderListAdapter 同一行布局，回调多带被点击的订单。
 */
public class NewOrderListAdapterV2 extends NewOrderListAdapter {

    public NewOrderListAdapterV2(Context context, final List<DemandBean.DataBean> mList, final GrabOnClick grabOnClick) {
        super(context, mList, new NewOrderListAdapter.GrabOnClick() {
            @Override
            public void onClick(String orderno, int orderType, int orderStatus, String changeOrder, boolean isGrab) {
                grabOnClick.onClick(orderno, orderType, orderStatus, changeOrder, isGrab, findBean(mList, orderno));
            }
        });
    }

    /**
     * The row's order, found by its number in the shared list (null if it left the list).
     */
    private static DemandBean.DataBean findBean(List<DemandBean.DataBean> list, String orderNo) {
        if (list == null || orderNo == null) {
            return null;
        }
        for (DemandBean.DataBean bean : list) {
            if (bean != null && orderNo.equals(bean.getOrderNo())) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Same values as NewOrderListAdapter.GrabOnClick (order type, then order status), plus the
     * order itself.
     */
    public interface GrabOnClick {
        void onClick(String orderNo, int orderType, int orderStatus, String changePostman, boolean isSure, DemandBean.DataBean dataBean);
    }
}
