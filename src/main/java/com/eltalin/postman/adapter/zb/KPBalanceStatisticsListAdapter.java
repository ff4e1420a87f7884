/*
 * Feeds an expandable list of balance changes grouped under date headers. Each group is a
 * KPBalanceStatisticsShowBean: its date fills the header row, and its getDataDTOList entries
 * become child rows. A child row turns a numeric change type into a label and a signed amount, and
 * shows the order or transaction number and the balance afterwards. Taps on a child row go to the
 * registered OnItemClickListener. Both kinds of row reuse inflated views through holder objects
 * kept in the view tag.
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
import com.eltalin.postman.bean.zb.KPBalanceStatisticsListBean;
import com.eltalin.postman.bean.zb.KPBalanceStatisticsShowBean;

import java.util.List;

public class KPBalanceStatisticsListAdapter extends BaseExpandableListAdapter {
    private List<KPBalanceStatisticsShowBean> list;
    private Context context;

    /**
     * Read at the moment a child row is tapped, so a listener set or replaced after rows are drawn
     * still gets later taps. While it is null, taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public KPBalanceStatisticsListAdapter(List<KPBalanceStatisticsShowBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        // A null list is treated as empty rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
            // A null group or a group with no child list reports zero children, so that date shows
            // only its header.
            if (list != null && list.get(groupPosition) != null && list.get(groupPosition).getDataDTOList() != null) {
                return list.get(groupPosition).getDataDTOList().size();
            } else {
                return 0;
            }
    }

    @Override
    public KPBalanceStatisticsShowBean getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getDataDTOList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        // Views are inflated and looked up only for a new row; a recycled row gets its holder back
        // from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.kp_item_ticket_date, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        String date = list.get(groupPosition).getDate();
        // Header text is set only when the date passes ValidateUtil.isNotNull.
        if (ValidateUtil.isNotNull(date)) {
            groupViewHolder.tvDate.setText(date);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.kp_item_tatistics_child, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
            childViewHolder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
            childViewHolder.tvOrderNo = (TextView) convertView.findViewById(R.id.tv_orderNo);
            childViewHolder.tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Final so the click listener below can capture the entry this row shows.
        final KPBalanceStatisticsListBean.DataBean dataDTO = list.get(groupPosition).getDataDTOList().get(childPosition);

        if (ValidateUtil.isNotNull(dataDTO.getOrderNo())) {
            childViewHolder.tvOrderNo.setText("订单号："+dataDTO.getOrderNo());
        } else {
            childViewHolder.tvOrderNo.setText("");
        }
        // The type picks both the label and the sign. Math.abs drops the stored sign and the
        // prefix supplies it: a change of -12.5 with type 2 shows "-", the money sign, then 12.5,
        // and 12.5 with type 1 shows "+" and 12.5. Types 1 and 4 add, while types 2, 3 and 5
        // subtract.
        if (dataDTO.getChangeType() != null) {
            switch (dataDTO.getChangeType()) {
                case 1:
                    childViewHolder.tvType.setText("配送收入");
                    childViewHolder.tvMoney.setText("+" + sysCommon.getMoneySign() + Math.abs(dataDTO.getChangeBalance().doubleValue()));
                    break;
                case 2:
                    childViewHolder.tvType.setText("违规扣款");
                    childViewHolder.tvMoney.setText("-" + sysCommon.getMoneySign() + Math.abs(dataDTO.getChangeBalance().doubleValue()));
                    break;
                case 3:
                    childViewHolder.tvType.setText("提现");
                    // For a withdrawal the transaction number replaces the order-number text set
                    // just above, which is why the order number is written first.
                    if (ValidateUtil.isNotNull(dataDTO.getTransactionNo())) {
                        childViewHolder.tvOrderNo.setText("流水号："+dataDTO.getTransactionNo());
                    }
                    childViewHolder.tvMoney.setText("-" + sysCommon.getMoneySign() + Math.abs(dataDTO.getChangeBalance().doubleValue()));
                    break;
                case 4:
                    childViewHolder.tvType.setText("申诉返款");
                    childViewHolder.tvMoney.setText("+"+sysCommon.getMoneySign() + Math.abs(dataDTO.getChangeBalance().doubleValue()));
                    break;
                case 5:
                    childViewHolder.tvType.setText("购买保险");
                    childViewHolder.tvMoney.setText("-"+sysCommon.getMoneySign() +Math.abs(dataDTO.getChangeBalance().doubleValue()));
                    break;

            }
        }
        if(ValidateUtil.isNotNull(dataDTO.getAfterBalance())){
            childViewHolder.tvStatus.setText("余额："+ sysCommon.getMoneySign() + dataDTO.getAfterBalance());
        }
        // A new listener is set on every bind, so a recycled row always reports the entry it now
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (KPBalanceStatisticsListAdapter.this.onItemClickListener !=null){
                    KPBalanceStatisticsListAdapter.this.onItemClickListener.onItemClick(dataDTO);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable; taps reach the caller through the row click listener
        // instead.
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
     * Callback that receives the data entry of a tapped child row.
     */
    public interface OnItemClickListener {
        void onItemClick(KPBalanceStatisticsListBean.DataBean data);
    }
}
