package com.eltalin.postman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.bdsh.postman.bean.DemandBean;
import com.eltalin.kaopusongps.R;

import java.util.List;

/**
 * 商超跑腿 进行中订单列表适配器：IngOrderListAdapter 的行，电话按钮交给回调（由页面选择拨打商家或用户），
 * 待取货列表另显示骑手到店的路程。
 */
public class ShopPaotuiIngOrderListAdapter extends IngOrderListAdapter {

    /** "0" 待取货, "1" 配送中 (IngOrderListFragmentV2.EXTRA_CODE_VALUE). */
    public static final String TYPE_PICKED_UP = "0";

    private List<DemandBean.DataBean> mList;
    private GrabOnClick grabOnClick;
    private String type = TYPE_PICKED_UP;

    public ShopPaotuiIngOrderListAdapter(Context context, List<DemandBean.DataBean> mList, GrabOnClick grabOnClick) {
        super(context, mList, grabOnClick);
        this.mList = mList;
        this.grabOnClick = grabOnClick;
    }

    public void setType(String type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        final DemandBean.DataBean bean = mList.get(position);
        View.OnClickListener call = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grabOnClick.callPhoneClick(bean.getShopPhone(), bean.getTelephone());
            }
        };
        view.findViewById(R.id.tv_shop_phone).setOnClickListener(call);
        view.findViewById(R.id.tv_user_phone).setOnClickListener(call);

        // 骑手到店路程（页面算出的骑行/驾车路程），只在待取货列表显示
        TextView tvQudistance = (TextView) view.findViewById(R.id.tv_qudistance);
        if (TYPE_PICKED_UP.equals(type)) {
            if (bean.getPost_shopLength() != null) {
                tvQudistance.setText(bean.getPost_shopLength() + "km");
                tvQudistance.setVisibility(View.VISIBLE);
            }
        } else {
            tvQudistance.setVisibility(View.GONE);
        }
        return view;
    }

    public interface GrabOnClick extends IngOrderListAdapter.GrabOnClick {
        //打电话：页面决定拨打商家还是用户
        void callPhoneClick(String shopPhone, String userPhone);
    }
}
