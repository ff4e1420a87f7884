package com.eltalin.postman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.common.utils.ValidateUtil;
import com.eltalin.bdsh.postman.bean.manager.SignCompanyListBean;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import java.util.List;

/**
 * 抢单时选择所属合作公司：公司名、该单补贴（peice）、是否选中（isCheck）。选中由页面的
 * OnItemClickListener 改写后 notifyDataSetChanged。
 */
public class CompanyListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<SignCompanyListBean.InfoBean.CompanyInfoListBean> mList;

    public CompanyListAdapter(Context context, List<SignCompanyListBean.InfoBean.CompanyInfoListBean> mList) {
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
            convertView = inflater.inflate(R.layout.item_company_list, null);
            holder = new ViewHolder();
            holder.tv_company_name = (TextView) convertView.findViewById(R.id.tv_company_name);
            holder.tv_company_price = (TextView) convertView.findViewById(R.id.tv_company_price);
            holder.cb_check = (CheckBox) convertView.findViewById(R.id.cb_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SignCompanyListBean.InfoBean.CompanyInfoListBean bean = mList.get(position);
        String name = bean.getPostCompanyName();
        if (ValidateUtil.isNull(name)) {
            name = bean.getName();
        }
        holder.tv_company_name.setText(name == null ? "" : name);
        // 补贴在页面取到后才写入
        if (bean.getPeice() != null) {
            holder.tv_company_price.setVisibility(View.VISIBLE);
            holder.tv_company_price.setText(context.getString(R.string.Company_allowance_format,
                    SharePreferenceMethodUtils.getCurrencyUnit() + bean.getPeice()));
        } else {
            holder.tv_company_price.setVisibility(View.GONE);
        }
        holder.cb_check.setChecked(bean.isCheck());
        return convertView;
    }

    class ViewHolder {
        TextView tv_company_name, tv_company_price;
        CheckBox cb_check;
    }
}
