package com.eltalin.postman.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.bdsh.postman.bean.DemandBean;
import com.eltalin.bdsh.utils.LanguageUtils;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import java.util.List;

/**
 * 多商家订单里的子订单（商家）列表：店名、地址、状态。
 */
public class OrderShopListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<DemandBean.DataBean.OrderInfoListBean> mList;

    public OrderShopListAdapter(Context context, List<DemandBean.DataBean.OrderInfoListBean> mList) {
        this.context = context;
        this.mList = mList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_shop_list, null);
            holder = new ViewHolder();
            holder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
            holder.tv_shop_address = (TextView) convertView.findViewById(R.id.tv_shop_address);
            holder.tv_order_status = (TextView) convertView.findViewById(R.id.tv_order_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DemandBean.DataBean.OrderInfoListBean bean = mList.get(position);
        //后台多语言兼容
        String lang = SharePreferenceMethodUtils.getSysSameLanguage();
        String shopName;
        String statusName;
        if (!TextUtils.isEmpty(lang) && !lang.equals("cn")) {
            shopName = LanguageUtils.getGsonString(bean.getShopNameLang(), context);
            statusName = LanguageUtils.getGsonString(bean.getOrderStatusNameLang(), context);
        } else {
            shopName = bean.getShopName();
            statusName = bean.getOrderStatusName();
        }
        holder.tv_shop_name.setText(shopName == null ? "" : shopName);
        holder.tv_shop_address.setText(bean.getShopAddress() == null ? "" : bean.getShopAddress());
        holder.tv_order_status.setText(statusName == null ? "" : statusName);
        return convertView;
    }

    class ViewHolder {
        TextView tv_shop_name, tv_shop_address, tv_order_status;
    }
}
