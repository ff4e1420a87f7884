package com.eltalin.postman.activity.zb;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.utils.ValidateUtil;
import com.eltalin.bdsh.api.ApiCommonConstants;
import com.eltalin.bdsh.api.BaseRequestParams;
import com.eltalin.bdsh.api.KPZBAction;
import com.eltalin.bdsh.application.MyApplication;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.adapter.zb.KPBankAddressAdapter;
import com.eltalin.postman.bean.BaseBean;
import com.eltalin.postman.bean.zb.KPBankListBean;
import com.eltalin.postman.common.WebViewUtils;
import com.eltalin.postman.utils.NetResponseCheckUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * Lists the banks; tapping one asks ZB_BACK_ADDRESS for that bank's registration page (the
 * response's "info" is its URL) and opens it in the web view.
 */
public class KPBankAddressActivity extends KPWhiteStatusBarBaseActivity {

    private RecyclerView rvBankList;
    private TextView tvEmpty;
    private KPBankAddressAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kp_activity_bankaddress);
        initView();
        initData();
    }

    @Override
    public void initView() {
        rvBankList = (RecyclerView) findViewById(R.id.rv_bankList);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        rvBankList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        KPZBAction.getBankList(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                KPBankListBean bean = new Gson().fromJson(responseInfo.result, KPBankListBean.class);
                if (NetResponseCheckUtil.isSuccess(bean) && ValidateUtil.isAbsList(bean.getData())) {
                    tvEmpty.setVisibility(View.GONE);
                    showBanks(bean);
                } else {
                    tvEmpty.setText(R.string.No_data);
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                tvEmpty.setText(R.string.Network_connection_error);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showBanks(KPBankListBean bean) {
        adapter = new KPBankAddressAdapter(bean.getData());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                getBankAddress(adapter.getData().get(position).getBankName());
            }
        });
        rvBankList.setAdapter(adapter);
    }

    private void getBankAddress(final String bankName) {
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("bankName", bankName);
        MyApplication.getHttpUtilsInstance().send(HttpMethod.POST, ApiCommonConstants.ZB_BACK_ADDRESS, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseBean bb = new Gson().fromJson(responseInfo.result, BaseBean.class);
                if (NetResponseCheckUtil.isSuccess(bb)) {
                    JsonElement info = JsonParser.parseString(responseInfo.result).getAsJsonObject().get("info");
                    if (info != null && info.isJsonPrimitive() && ValidateUtil.isNotNull(info.getAsString())) {
                        WebViewUtils.openNetWebView(KPBankAddressActivity.this, info.getAsString(), bankName);
                    } else {
                        ToastUtils.showShort(getString(R.string.kp_bank_no_address));
                    }
                } else if (bb != null && ValidateUtil.isNotNull(bb.getError())) {
                    ToastUtils.showShort(bb.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtils.showShort(getString(R.string.Network_connection_error));
            }
        });
    }
}
