package com.eltalin.postman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.kaopusongps.R;
import com.eltalin.postman.bean.CountryListBean;

import java.util.List;

/**
 * 国家/地区列表：名称与区号（+86）。
 */
public class ContoryListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<CountryListBean> mList;

    public ContoryListAdapter(Context context, List<CountryListBean> mList) {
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
            convertView = inflater.inflate(R.layout.item_country_list, null);
            holder = new ViewHolder();
            holder.tv_country_name = (TextView) convertView.findViewById(R.id.tv_country_name);
            holder.tv_country_code = (TextView) convertView.findViewById(R.id.tv_country_code);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CountryListBean bean = mList.get(position);
        holder.tv_country_name.setText(bean.getName() == null ? "" : bean.getName());
        holder.tv_country_code.setText(bean.getPhone() == null ? "" : "+" + bean.getPhone());
        return convertView;
    }

    class ViewHolder {
        TextView tv_country_name, tv_country_code;
    }
}
