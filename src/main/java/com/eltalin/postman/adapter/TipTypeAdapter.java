package com.eltalin.postman.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eltalin.bdsh.bean.TipListBean;
import com.eltalin.kaopusongps.R;

import java.util.List;

/**
 * 异常上报原因列表：点一行把原因名交给 OnTipItemClickListener，选中行由 setThisPosition 标记。
 */
public class TipTypeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<TipListBean.DataBean> mList;
    private OnTipItemClickListener onTipItemClickListener;
    /** 选中的行，-1 为未选。 */
    private int thisPosition = -1;

    public TipTypeAdapter(Activity activity, List<TipListBean.DataBean> mList) {
        this.mList = mList;
        inflater = LayoutInflater.from(activity);
    }

    public void setOnTipItemClickListener(OnTipItemClickListener onTipItemClickListener) {
        this.onTipItemClickListener = onTipItemClickListener;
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
            convertView = inflater.inflate(R.layout.item_tip_type, null);
            holder = new ViewHolder();
            holder.tv_tip_name = (TextView) convertView.findViewById(R.id.tv_tip_name);
            holder.cb_select = (CheckBox) convertView.findViewById(R.id.cb_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TipListBean.DataBean bean = mList.get(position);
        holder.tv_tip_name.setText(bean.getName() == null ? "" : bean.getName());
        holder.cb_select.setChecked(position == thisPosition);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTipItemClickListener != null) {
                    onTipItemClickListener.onClick(position, bean.getName());
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_tip_name;
        CheckBox cb_select;
    }

    public interface OnTipItemClickListener {
        void onClick(int position, String typeName);
    }
}
