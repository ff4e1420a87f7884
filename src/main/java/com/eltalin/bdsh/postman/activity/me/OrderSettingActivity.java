package com.eltalin.bdsh.postman.activity.me;

import android.os.Bundle;

import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.postman.activity.manage.WorkSettingsActivity;
import com.eltalin.bdsh.postman.bean.BussinessStatisticsBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 接单设置 (order-taking reminder on/off and reminder time). Joined to WorkSettingsActivity, which
 * edits and saves exactly these settings; as callers pass no extras, the current values are read
 * from the rider statistics (as the management page does) and handed to it as its extras.
 */
public class OrderSettingActivity extends WorkSettingsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!getIntent().hasExtra("isRemind")) {
            loadCurrentSettings();
        }
    }

    private void loadCurrentSettings() {
        MineActions.BusinessStatistics(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BussinessStatisticsBean bean = new Gson().fromJson(responseInfo.result, BussinessStatisticsBean.class);
                if (bean != null && 1 == bean.getStatus() && bean.getInfo() != null && !isFinishing()) {
                    getIntent().putExtra("isRemind", bean.getInfo().getIsRemind());
                    getIntent().putExtra("remindTime", bean.getInfo().getRemindTime());
                    initData();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }
}
