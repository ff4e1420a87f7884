/*
 * Overrides two order actions from DemandBaseFragment, and each one sends a request through
 * OrderActions for the given order id and handles the reply in a callback. A successful response
 * is parsed with Gson into CommonRequestResultBean. Status 1 shows a confirmation toast and then
 * calls getNewsOrder(false, 0l), any other status shows the server's error text, and a network
 * failure shows a retry message.
 */
package com.eltalin.bdsh.postman.fragment;

import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.OrderActions;
import com.eltalin.bdsh.postman.bean.CommonRequestResultBean;
import com.eltalin.bdsh.postman.fragment.homefragment.DemandBaseFragment;
import com.eltalin.bdsh.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 需求
 */
public class DemandFragment extends DemandBaseFragment {


    @Override
    protected void setChangeRefuse(String orderId) {
        OrderActions.setChangeRefuse(orderId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.print(responseInfo.result.toString());
                // Only the status field decides the branch: a reply with status 0 or 2 alike falls
                // to the error toast, which shows bean.getError() as received.
                CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    ToastUtil.showToast(getActivity(), "已拒绝！");
                    // getNewsOrder is called only after status 1, so a rejected request or a
                    // network failure leaves the fragment without that call.
                    getNewsOrder(false,0l);
                } else {
                    ToastUtil.showToast(getActivity(), bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(), "网络连接错误,请重试");
            }
        });
    }

    @Override
    protected void setChangeaccept(String orderId) {
        // Follows the same path as setChangeRefuse and differs only in the OrderActions call and
        // the success message.
        OrderActions.setChangeaccept(orderId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.print(responseInfo.result.toString());
                CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    ToastUtil.showToast(getActivity(), "接单成功！");
                    getNewsOrder(false,0l);
                } else {
                    ToastUtil.showToast(getActivity(), bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(), "网络连接错误,请重试");
            }
        });
    }
}
