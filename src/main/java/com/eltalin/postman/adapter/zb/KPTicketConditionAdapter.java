/*
 * Renders ticket filter conditions as a list of cells. Each KPTicketTypeBean.DataDTO supplies its
 * label through getValue and its highlight state through isSelect. Selected entries get a
 * highlighted background and a fixed text color, and the rest get the default selector background
 * with black text. Taps hand the entry and its position to the OnItemClickListener. The adapter
 * never changes isSelect itself, so a new highlight appears only after the data is updated and the
 * views are bound again.
 */
package com.eltalin.postman.adapter.zb;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltalin.kaopusongps.R;
import com.eltalin.postman.bean.zb.KPTicketTypeBean;

import java.util.List;

public class KPTicketConditionAdapter extends BaseAdapter {
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private List<KPTicketTypeBean.DataDTO> mDatas;
    private Context mContext;

    public KPTicketConditionAdapter(List<KPTicketTypeBean.DataDTO> data, Context context) {
        this.mDatas = data;
        this.mContext = context;
    }

    public List<KPTicketTypeBean.DataDTO> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<KPTicketTypeBean.DataDTO> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // Assumes mDatas is non-null. setmDatas only swaps the reference and does not redraw.
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        KPTicketConditionAdapter.ViewHolder mHolder = null;
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false gives the row layout parameters
            // from the parent without adding it to the parent here.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.kp_item_ticketcondition, parent, false);
            mHolder = new KPTicketConditionAdapter.ViewHolder();
            mHolder.flContainer = (FrameLayout) convertView.findViewById(R.id.fl_container);
            mHolder.tvCondition = (TextView) convertView.findViewById(R.id.tv_condition);
            convertView.setTag(mHolder);

        } else {
            mHolder = (KPTicketConditionAdapter.ViewHolder) convertView.getTag();
        }
        final KPTicketTypeBean.DataDTO dataDTO = mDatas.get(position);
        // Both branches set the background and the text color, so a recycled row never keeps the
        // look of the entry it showed before.
        if (dataDTO.isSelect()) {
            mHolder.flContainer.setBackgroundResource(R.drawable.kp_shape_filter_select);
            mHolder.tvCondition.setTextColor(Color.parseColor("#FF00FF"));
        } else {
            mHolder.flContainer.setBackgroundResource(R.drawable.kp_selector_conditionfilterbg);
            mHolder.tvCondition.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        mHolder.tvCondition.setText(dataDTO.getValue());
        // dataDTO and position are captured for this bind, and each rebind replaces the listener,
        // so a tap reports the entry the row now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(dataDTO, position);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        public FrameLayout flContainer;
        public TextView tvCondition;
    }

    /**
     * Receives the tapped condition entry and its position; selection state is left for the caller
     * to change.
     */
    public interface OnItemClickListener {
        void onItemClick(KPTicketTypeBean.DataDTO data, int position);
    }
}
