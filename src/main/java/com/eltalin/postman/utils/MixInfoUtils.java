/*
 * Opens MixInfoActivity for one order in one of two modes, change requests or abnormal reports,
 * passing the order number and grab company id as extras.
 */
package com.eltalin.postman.utils;

import android.content.Context;
import android.content.Intent;

import com.eltalin.postman.activity.MixInfoActivity;

/**
 * 描    述：跳转到要求更改列表或异常
 */
public class MixInfoUtils {

    /**
     * 跳转到要求更改列表
     */
    public static void gotoRiderList(Context context, String orderNo, String grabCompanyId) {
        Intent intent = new Intent(context, MixInfoActivity.class);
        // TYPE_CHANGE_ORDER selects the change-request list; the two methods differ only in this
        // value.
        intent.putExtra(MixInfoActivity.EXTRA_CODE.S_TYPE, MixInfoActivity.EXTRA_CODE_VALUE.TYPE_CHANGE_ORDER);
        intent.putExtra(MixInfoActivity.EXTRA_CODE.S_ORDER_NO, orderNo);
        intent.putExtra(MixInfoActivity.EXTRA_CODE.S_GRAB_COMPANY_ID, grabCompanyId);
        context.startActivity(intent);
    }

    /**
     * 跳转到异常列表
     */
    public static void gotoAbnormalList(Context context, String orderNo, String grabCompanyId) {
        Intent intent = new Intent(context, MixInfoActivity.class);
        // TYPE_TIP_TYPE selects the abnormal list; null order or company ids are put as they are.
        intent.putExtra(MixInfoActivity.EXTRA_CODE.S_TYPE, MixInfoActivity.EXTRA_CODE_VALUE.TYPE_TIP_TYPE);
        intent.putExtra(MixInfoActivity.EXTRA_CODE.S_ORDER_NO, orderNo);
        intent.putExtra(MixInfoActivity.EXTRA_CODE.S_GRAB_COMPANY_ID, grabCompanyId);
        context.startActivity(intent);
    }

}
