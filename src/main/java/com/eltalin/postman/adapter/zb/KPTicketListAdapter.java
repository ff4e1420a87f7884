/*
 * Feeds an expandable list of violation tickets grouped by date. Each KPTicketShowBean gives a
 * header date and a list of KPTicketBean.DataDTO child rows. A child row shows the deduction as a
 * negative amount, the order number, a type label looked up in ticketTypes by key, and a status
 * label from the numeric violation status. ticketTypes comes in separately through setTicketTypes;
 * rows bound while ValidateUtil.isAbsList rejects it show an empty type. Taps on a child row go to
 * the OnItemClickListener.
 */
package com.eltalin.postman.adapter.zb;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.bean.zb.KPTicketBean;
import com.eltalin.postman.bean.zb.KPTicketShowBean;
import com.eltalin.postman.bean.zb.KPTicketTypeBean;

import java.util.List;

public class KPTicketListAdapter extends BaseExpandableListAdapter {
    private List<KPTicketShowBean> list;
    /**
     * Lookup table from violation type keys to display labels. It is held by reference and read on
     * every child bind.
     */
    private List<KPTicketTypeBean.DataDTO> ticketTypes;
    private Context context;

    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<KPTicketTypeBean.DataDTO> getTicketTypes() {
        return ticketTypes;
    }

    public void setTicketTypes(List<KPTicketTypeBean.DataDTO> ticketTypes) {
        this.ticketTypes = ticketTypes;
    }

    public KPTicketListAdapter(List<KPTicketShowBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group or a missing child list gives zero children, so only the date header
        // appears.
        if (list != null && list.get(groupPosition) != null && list.get(groupPosition).getDataDTOList() != null) {
            return list.get(groupPosition).getDataDTOList().size();
        } else {
            return 0;
        }
    }

    @Override
    public KPTicketShowBean getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getDataDTOList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only the child position, so they repeat across groups.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.kp_item_ticket_date, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The header text is written only when the date passes ValidateUtil.isNotNull.
        String date = list.get(groupPosition).getDate();
        if (ValidateUtil.isNotNull(date)) {
            groupViewHolder.tvDate.setText(date);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.kp_item_ticket_child, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
            childViewHolder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
            childViewHolder.tvOrderNo = (TextView) convertView.findViewById(R.id.tv_orderNo);
            childViewHolder.tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        final KPTicketBean.DataDTO dataDTO = list.get(groupPosition).getDataDTOList().get(childPosition);

        // The deduction is always prefixed with "-" and the money sign and printed as getDeduction
        // returns it, with no Math.abs applied.
        childViewHolder.tvMoney.setText("-" + sysCommon.getMoneySign() + dataDTO.getDeduction());
        childViewHolder.tvOrderNo.setText("订单号：" + dataDTO.getOrderNo());
        // Cleared first so a recycled row does not keep the previous entry's label when no type
        // matches.
        childViewHolder.tvType.setText("");
        if (ValidateUtil.isAbsList(ticketTypes)) {
            for (KPTicketTypeBean.DataDTO ticketType : ticketTypes) {
                if (ticketType != null && ticketType.getKey() != null) {
                    // Subtracting compares the two values numerically after unboxing rather than
                    // by reference. For key 3 and violation type 3 the difference is 0, and that
                    // entry's value becomes the label. The break makes the first match win.
                    if (ticketType.getKey() - dataDTO.getViolationType() == 0) {
                        childViewHolder.tvType.setText(ticketType.getValue());
                        break;
                    }
                }
            }
        }
        // Statuses 1, 2 and 3 map to the pending, in-effect and cleared labels; a null status or
        // any other value sets no text here.
        if (dataDTO.getViolationStatus() != null) {
            switch (dataDTO.getViolationStatus()) {
                case 1:
                    childViewHolder.tvStatus.setText("待生效");
                    break;
                case 2:
                    childViewHolder.tvStatus.setText("已生效");
                    break;
                case 3:
                    childViewHolder.tvStatus.setText("已消除");
                    break;
            }
        }
        // Rebinding replaces the listener, so a tap reports the ticket this row shows now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (KPTicketListAdapter.this.onItemClickListener != null) {
                    KPTicketListAdapter.this.onItemClickListener.onItemClick(dataDTO);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable, so taps are handled only by the row click listener.
        return false;
    }

    static class GroupViewHolder {
        TextView tvDate;
    }

    static class ChildViewHolder {
        TextView tvType;
        TextView tvMoney;
        TextView tvOrderNo;
        TextView tvStatus;
    }

    /**
     * Callback that receives the ticket entry behind a tapped child row.
     */
    public interface OnItemClickListener {
        void onItemClick(KPTicketBean.DataDTO data);
    }
}
