package com.eltalin.postman.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eltalin.bdsh.bean.RiderListBean;
import com.eltalin.kaopusongps.R;

import java.util.List;

/**
 * 转单时选择骑手：姓名、电话，点一行交给 OnListItemClickListener，选中行由 setThisPosition 标记。
 */
public class RiderListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<RiderListBean.DataBean> mList;
    private OnListItemClickListener onListItemClickListener;
    /** 选中的行，-1 为未选。 */
    private int thisPosition = -1;

    public RiderListAdapter(Activity activity, List<RiderListBean.DataBean> mList) {
        this.mList = mList;
        inflater = LayoutInflater.from(activity);
    }

    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        this.onListItemClickListener = onListItemClickListener;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_rider_list, null);
            holder = new ViewHolder();
            holder.tv_rider_name = (TextView) convertView.findViewById(R.id.tv_rider_name);
            holder.tv_rider_phone = (TextView) convertView.findViewById(R.id.tv_rider_phone);
            holder.cb_select = (CheckBox) convertView.findViewById(R.id.cb_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RiderListBean.DataBean bean = mList.get(position);
        holder.tv_rider_name.setText(bean.getName() == null ? "" : bean.getName());
        holder.tv_rider_phone.setText(bean.getUsername() == null ? "" : bean.getUsername());
        holder.cb_select.setChecked(position == thisPosition);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListItemClickListener != null) {
                    onListItemClickListener.onClick(position, bean.getName(), bean.getUsername());
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_rider_name, tv_rider_phone;
        CheckBox cb_select;
    }

    public interface OnListItemClickListener {
        void onClick(int position, String name, String phone);
    }
}
