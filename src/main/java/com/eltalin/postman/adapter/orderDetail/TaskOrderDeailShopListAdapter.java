/*
 * Lists each shop of an order with its address and phone in a plain ListView. setData clears the
 * held items, copies in every element of the given list and calls notifyDataSetChanged, so later
 * changes to the caller's list show only after setData runs again.
 */
package com.eltalin.postman.adapter.orderDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.bdsh.postman.bean.OrderDetailBean;
import com.eltalin.kaopusongps.R;

import java.util.ArrayList;
import java.util.List;

public class TaskOrderDeailShopListAdapter extends BaseAdapter {
    /**
     * Starts empty, so the list shows no rows until setData is called.
     */
    private List<OrderDetailBean.InfoBean.OrderInfoListBean> mList = new ArrayList<>();
    private LayoutInflater inflater ;

    public TaskOrderDeailShopListAdapter(Context mContext){
        inflater = LayoutInflater.from(mContext);
    }
    public void setData(List<OrderDetailBean.InfoBean.OrderInfoListBean> list){
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            // A row is inflated only when no recycled view is given, and the null parent means no
            // parent layout params are applied to it.
            convertView = inflater.inflate(R.layout.item_task_order_detail_shop_list,null);
        }
        // A fresh holder is built on every call and never stored, so both views are looked up
        // again on each bind.
        TaskOrderDeailShopListAdapter.ViewHolder holder = new TaskOrderDeailShopListAdapter.ViewHolder();
        holder.tv_address_user = (TextView) convertView.findViewById(R.id.tv_address_user);
        holder.tv_address_user_phone = (TextView) convertView.findViewById(R.id.tv_address_user_phone);
        // Address and phone are read from the item at this position, so position must be below
        // getCount().
        holder.tv_address_user.setText(mList.get(position).getShopAddress());
        holder.tv_address_user_phone.setText(mList.get(position).getShopPhone());
        return convertView;
    }

    class ViewHolder {
        TextView tv_address_user;
        TextView tv_address_user_phone;
    }
}
