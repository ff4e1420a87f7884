/*
 * Decides whether to send the rider to the deposit screen by chaining two requests. checkYajin
 * asks for the wallet and, only when the response parses with status 1 and an info part, passes
 * its depositMoney to getDeposit. getDeposit then fetches the required deposit and opens
 * DepositActivity when the wallet amount fails the Double check or falls short of the requirement.
 * Every early return stops the chain silently, except two cases that show a toast: a status other
 * than 1, or a failed wallet request.
 */
package com.eltalin.postman.common;

import android.content.Context;
import android.content.Intent;

import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.bean.DepositGetBean;
import com.eltalin.bdsh.postman.activity.me.DepositActivity;
import com.eltalin.bdsh.postman.bean.BlanceBean;
import com.eltalin.bdsh.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class DepositUtils {

    public static void checkYajin(Context context) {

        MineActions.getWallet(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo == null || responseInfo.result == null) {
                    return;
                }
                BlanceBean balanceBean = new Gson().fromJson(responseInfo.result, BlanceBean.class);
                if (balanceBean == null) {
                    return;
                }
                if (balanceBean.getStatus() != 1) {
                    ToastUtil.showToast(context, balanceBean.getError());
                    return;
                }
                if (balanceBean.getInfo() == null) {
                    return;
                }

                getDeposit(context, balanceBean.getInfo().depositMoney);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(context, e.getMessage());
            }
        });
    }

    //获取保证金配置
    private static void getDeposit(Context context, Double lesMoney) {
        MineActions.getDeposit(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo == null || responseInfo.result == null) {
                    return;
                }
                DepositGetBean entity = new Gson().fromJson(responseInfo.result, DepositGetBean.class);
                if (entity == null) {
                    return;
                }
                if (entity.status == 1) {
                    Double depositAmount =  entity.info;
                    // When the required amount fails the check there is nothing to compare
                    // against, so the method stops here.
                    if (ValidateUtil.isNotAbsDouble(depositAmount)) {
                        return;
                    }
                    // Example: a required 100.0 and a paid 60.0 give a difference of 40.0, which
                    // is above 0, so the screen opens; a paid 100.0 gives 0 and nothing happens.
                    if (ValidateUtil.isNotAbsDouble(lesMoney) ||  JYMathDoubleUtils.sub(depositAmount , lesMoney) > 0  ) {
                        context.startActivity(new Intent(context, DepositActivity.class));
                    }
                }
            }

            // Failures of the deposit request are ignored, so no toast appears.
            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }


}
