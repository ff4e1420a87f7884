/*
 * Binds a list of strings to kp_item_insurance rows through BaseQuickAdapter, which calls convert
 * once per row. convert fetches the row's name, number and end-time text views from the holder.
 */
package com.eltalin.postman.adapter.zb;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalin.kaopusongps.R;

import java.util.List;

public class KPInsuranceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public KPInsuranceAdapter(List<String> data) {
        super(R.layout.kp_item_insurance, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        TextView tvInsuranceName = (TextView) helper.getView(R.id.tv_insuranceName);
        TextView tvInsuranceNum = (TextView) helper.getView(R.id.tv_insuranceNum);
        TextView tvInsuranceEndTime = (TextView) helper.getView(R.id.tv_insuranceEndTime);

    }
}
