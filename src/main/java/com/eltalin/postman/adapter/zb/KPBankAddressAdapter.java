/*
 * Binds each bank list entry to a kp_item_banklist row and shows only its bank name in
 * tv_bankName. BaseQuickAdapter calls convert once for each row it binds.
 */
package com.eltalin.postman.adapter.zb;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.bean.zb.KPBankListBean;

import java.util.List;

public class KPBankAddressAdapter extends BaseQuickAdapter<KPBankListBean.DataBean, BaseViewHolder> {

    public KPBankAddressAdapter(List<KPBankListBean.DataBean> data) {
        super(R.layout.kp_item_banklist, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, KPBankListBean.DataBean item) {
        TextView tvBankName=(TextView) helper.getView(R.id.tv_bankName);
        tvBankName.setText(item.getBankName());
    }
}
