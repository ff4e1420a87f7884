/*
 * Pulls an order by its pickup code, keeping a progress dialog up during the request, then calls
 * back on success or shows a toast.
 */
package com.eltalin.postman.utils;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.common.sys.sysCommonV2;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.postman.bean.CommonRequestResultBean;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.kaopusongps.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class OrderUtil {
    //根据提货码拉取订单
    public static void pullOrderByCode(Context context, String verifyCode, final UpdateStatusCallback updateStatusCallback) {
        // The dialog is hidden in both onSuccess and onFailure, so it stays up until the request
        // ends.
        sysCommonV2.showProgressDialog(context);
        OrderActions.setZBOrderPullByVerifyCode(verifyCode, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("提货码取货", responseInfo.result);
                // An empty body parses to null, and then only the dialog is hidden.
                CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                // Status 1 means success, matching NetResponseCheckUtil; any other status shows
                // the server's error text.
                if (bean != null && 1 == bean.getStatus()) {
                    updateStatusCallback.success();
                } else if (bean != null) {
                    ToastUtil.showToast(context, bean.getError());
                }
                sysCommonV2.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Transport failures show a generic network error instead of server text.
                ToastUtil.showToast(context, context.getResources().getString(R.string.Network_connection_error));
                sysCommonV2.hideProgressDialog();
            }

        });
    }

    public interface UpdateStatusCallback {
        void success();
    }


}
