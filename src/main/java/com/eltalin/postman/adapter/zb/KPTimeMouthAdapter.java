/*
 * Feeds a list of KPTimeMouthFilterBean items to an Android AdapterView, one row per item showing
 * getMouth() followed by 月. Selected items are drawn at 1.5 times scale and the others at normal
 * size. A tap on a row is passed to the registered OnItemClickListener with that row's item and
 * position. The list is held by reference, so changes made through getmDatas() show on the next
 * redraw.
 */
package com.eltalin.postman.adapter.zb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.kaopusongps.R;
import com.eltalin.postman.bean.zb.KPTimeMouthFilterBean;

import java.util.List;

public class KPTimeMouthAdapter extends BaseAdapter {
    private List<KPTimeMouthFilterBean> mDatas;
    private Context mContext;

    /**
     * Each tap reads the field at tap time, so this may be called before or after rows are built;
     * a null listener makes taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public KPTimeMouthAdapter(List<KPTimeMouthFilterBean> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }

    public List<KPTimeMouthFilterBean> getmDatas() {
        return mDatas;
    }

    /**
     * Swaps the backing list without notifying, so the view shows it only after
     * notifyDataSetChanged is called.
     */
    public void setmDatas(List<KPTimeMouthFilterBean> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // mDatas must be non-null here, or this throws NullPointerException.
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for every row, so the id does not tell rows apart.
        return 0L;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so one is inflated and its
        // TextView cached in a ViewHolder tag, which lets later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.kp_item_mouth, parent, false);
            holder = new ViewHolder();
            holder.tvMouth = (TextView) convertView.findViewById(R.id.tv_mouth);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final KPTimeMouthFilterBean mouthData = mDatas.get(position);
        holder.tvMouth.setText(mouthData.getMouth() + "月");
        // Both branches set the scale because a recycled row keeps the scale of the item it last
        // showed; a row reused from a selected item would stay at 1.5 without the else branch.
        if (mouthData.isSelect()) {
            holder.tvMouth.setScaleX(1.5f);
            holder.tvMouth.setScaleY(1.5f);
        } else {
            holder.tvMouth.setScaleX(1f);
            holder.tvMouth.setScaleY(1f);
        }
        // The listener is replaced on every bind, so the captured mouthData and position match the
        // row's current item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(mouthData, position);
                }
            }
        });
        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(KPTimeMouthFilterBean mouthData, int position);
    }

    static class ViewHolder {
        TextView tvMouth;
    }
}
