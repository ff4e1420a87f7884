package com.eltalin.bdsh.postman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.bdsh.postman.bean.HistryOrderListBean;
import com.eltalin.kaopusongps.R;

import java.util.List;

/**
 * One row per day of the history statistics: the day, its order count and its income.
 * The list is the caller's, so notifyDataSetChanged shows its changes.
 */
public class HistoryOrderAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final List<HistryOrderListBean.InfoBean.PostmanStatisticsesBean> list;

    public HistoryOrderAdapter(Context context, List<HistryOrderListBean.InfoBean.PostmanStatisticsesBean> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_history_order, parent, false);
            holder = new ViewHolder();
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_history_date);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tv_history_count);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_history_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HistryOrderListBean.InfoBean.PostmanStatisticsesBean bean = list.get(position);
        holder.tvDate.setText(bean.getTempTime() == null ? "" : bean.getTempTime());
        Integer count = bean.getTodayOrderCount();
        holder.tvCount.setText(context.getString(R.string.history_order_count, count == null ? "0" : String.valueOf(count)));
        Double money = bean.getTodayMoney();
        holder.tvMoney.setText(context.getString(R.string.history_order_money,
                context.getString(R.string.currency) + (money == null ? "0" : String.valueOf(money))));
        return convertView;
    }

    static class ViewHolder {
        TextView tvDate;
        TextView tvCount;
        TextView tvMoney;
    }
}
