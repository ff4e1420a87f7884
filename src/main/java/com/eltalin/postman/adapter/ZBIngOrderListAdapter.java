package com.eltalin.postman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.bdsh.postman.bean.DemandBean;
import com.eltalin.kaopusongps.R;

import java.util.List;

/**
 * 众包 进行中订单列表适配器：BaseGrabOrderAdapter 的行。众包页面对 55/66（待取货）做取货，
 * 其它状态做送达，所以按钮只给出这两种动作。
 */
public class ZBIngOrderListAdapter extends BaseGrabOrderAdapter {

    private List<DemandBean.DataBean> mList;
    private Context context;

    public ZBIngOrderListAdapter(Context context, List<DemandBean.DataBean> mList, GrabOnClick grabOnClick) {
        super(context, mList, grabOnClick);
        this.context = context;
        this.mList = mList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        Integer status = mList.get(position).getOrderStatus();
        int orderStatus = status == null ? 0 : status;
        LinearLayout llPull = (LinearLayout) view.findViewById(R.id.ll_pull);
        TextView tvPull = (TextView) view.findViewById(R.id.tv_pull);
        if (orderStatus == 55 || orderStatus == 66) {
            llPull.setVisibility(View.VISIBLE);
            tvPull.setText(context.getResources().getString(R.string.Confirm_pickup));
            tvPull.setBackgroundResource(R.drawable.shape_order_text_orag3e);
        } else if (orderStatus == 7 || orderStatus == 61 || orderStatus == 51) {
            llPull.setVisibility(View.VISIBLE);
            tvPull.setText(context.getResources().getString(R.string.Confirm_delivery));
            tvPull.setBackgroundResource(R.drawable.shape_btn_green);
        } else {
            // 到店等其它状态在众包列表里没有对应动作
            llPull.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * onClick(orderNo, position) serves the row button; the three-value form is kept for the
     * pages' listeners.
     */
    public interface GrabOnClick extends BaseGrabOrderAdapter.GrabOnClick {
        void onClick(String orderNo, int orderType, int position);
    }
}
