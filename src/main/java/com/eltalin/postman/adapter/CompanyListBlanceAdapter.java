package com.eltalin.postman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.bdsh.postman.bean.CompanyListBlanceBean;
import com.eltalin.bdsh.utils.DoubleUtil;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import java.util.List;

/**
 * 每个配送公司一行余额：公司名、可提现金额（余额 + 补贴 - 提现中，与点击后传给提现页的金额相同）、提现中金额。
 */
public class CompanyListBlanceAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<CompanyListBlanceBean.DataBean> mList;

    public CompanyListBlanceAdapter(Context context, List<CompanyListBlanceBean.DataBean> mList) {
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
            convertView = inflater.inflate(R.layout.item_company_list_balance, null);
            holder = new ViewHolder();
            holder.tv_company_name = (TextView) convertView.findViewById(R.id.tv_company_name);
            holder.tv_balance = (TextView) convertView.findViewById(R.id.tv_balance);
            holder.tv_apply_money = (TextView) convertView.findViewById(R.id.tv_apply_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CompanyListBlanceBean.DataBean bean = mList.get(position);
        String name = bean.getCompanyInfo() == null ? null : bean.getCompanyInfo().getCompanyName();
        holder.tv_company_name.setText(name == null ? "" : name);
        double applyMoney = value(bean.getApplyMoney());
        double balance = DoubleUtil.sub(DoubleUtil.sum(value(bean.getMoney()), value(bean.getAllowance())), applyMoney);
        String unit = SharePreferenceMethodUtils.getCurrencyUnit();
        holder.tv_balance.setText(context.getString(R.string.Withdrawable_format, unit + balance));
        if (applyMoney > 0) {
            holder.tv_apply_money.setVisibility(View.VISIBLE);
            holder.tv_apply_money.setText(context.getString(R.string.Withdrawing_format, unit + applyMoney));
        } else {
            holder.tv_apply_money.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static double value(Double d) {
        return d == null ? 0 : d;
    }

    class ViewHolder {
        TextView tv_company_name, tv_balance, tv_apply_money;
    }
}
