/*
 * Edits the order-reminder settings: initData loads the on/off flag and the interval in minutes
 * from the intent, and the toggle updates isRemind. The remind row opens a picker, and a REMIND
 * event received on the main thread sets the interval. The confirm button sends isWork, isRemind
 * and remindTime through MineActions behind a progress dialog that both callbacks hide. A
 * successful save broadcasts a WORKSETTINGS event. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy.
 */
package com.eltalin.bdsh.postman.activity.manage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.common.sys.sysCommon;
import com.common.timeSlot.WheelViewDialog3;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.application.SystemBarTintManager;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.bean.CommonRequestResultBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 工作设置
 */
public class WorkSettingsActivity extends BaseActivity implements View.OnClickListener {
    private ToggleButton toggle_status;// 接单提醒开关
    private TextView tv_back, tv_main_title, tv_remind;// 返回、标题、提醒时间
    private LinearLayout ll_remind;
    private Button btn_do;// 确定
    /**
     * Not assigned anywhere else in this class, so it is sent as an empty string.
     */
    private String isWork = "";
    /**
     * 1 when reminders are on, 0 otherwise; it follows the toggle and is sent as text.
     */
    private int isRemind = 0;
    /**
     * Starts as the intent's integer in minutes. A picker event value is stored here without
     * its "分钟" suffix, so only the number is sent.
     */
    private String remindTime = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_settings);
        SystemBarTintManager.setTranslucentStatus(this);  // 设置状态栏透明
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_remind = (TextView) findViewById(R.id.tv_remind);
        ll_remind = (LinearLayout) findViewById(R.id.ll_remind);

        tv_back.setVisibility(View.VISIBLE);
        btn_do = (Button) findViewById(R.id.btn_do);
        toggle_status = (ToggleButton) findViewById(R.id.toggle_status);
        tv_main_title.setText(getResources().getString(R.string.Work_Settings));
        tv_back.setOnClickListener(this);
        btn_do.setOnClickListener(this);
        toggle_status.setOnClickListener(this);
        ll_remind.setOnClickListener(this);
    }

    @Override
    public void initData() {
        isRemind = getIntent().getIntExtra("isRemind", 0);// 是否接单提醒
        // A missing extra gives 0, which is shown as 0分钟.
        remindTime = getIntent().getIntExtra("remindTime", 0) + "";
        if (1 == isRemind) {
            toggle_status.setChecked(true);
        } else {
            toggle_status.setChecked(false);
        }
        tv_remind.setText(remindTime + "分钟");
    }

    /**
     * A value carrying the minute suffix is shown as is and stored without it, so "15分钟" is stored
     * as "15". A bare value such as "15" is stored as is and shown with the suffix added. An empty
     * value keeps the previous choice.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case CommonEventKey.REMIND://选择提醒时间
                if (!TextUtils.isEmpty(event.getValue())) {
                    remindTime = event.getValue();
                    if (remindTime.contains("分钟")) {
                        tv_remind.setText(remindTime);
                        remindTime = remindTime.replace("分钟", "").trim();
                    } else {
                        tv_remind.setText(remindTime + "分钟");
                    }
                }
                break;
            default:
                break;
        }
    }

    public void WorkSettings() {
        sysCommon.showProgressDialog(this);
        MineActions.WorkSettings(isWork, isRemind + "", remindTime, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.print(responseInfo.result);
                Gson gson = new Gson();
                CommonRequestResultBean resultBean = gson.fromJson(responseInfo.result,
                        CommonRequestResultBean.class);
                // Status 1 means saved. Otherwise the server error is shown with a [b] marker,
                // while network failures use [e], so the two failure paths can be told apart.
                if (1 == resultBean.getStatus()) {
                    ToastUtil.showToast(mContext, getResources().getString(R.string.Modify_success));
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.WORKSETTINGS));
                } else {
                    ToastUtil.showToast(mContext, resultBean.getError() + "修改失败[b]");
                }
                sysCommon.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(mContext, error.getMessage() + "修改失败[e]");
                sysCommon.hideProgressDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:// 返回
                onBackPressed();
                break;

            case R.id.btn_do:// 确定
                WorkSettings();
                break;

            case R.id.ll_remind:// 提示时间
                // Hands the current minutes, without suffix, to the picker.
                showAppointmentDays(remindTime);
                break;

            case R.id.toggle_status:// 接单提醒开关
                // The toggle has already flipped when the click arrives, so isChecked gives the
                // new state, and isRemind follows it.
                if (toggle_status.isChecked()) {
                    toggle_status.setChecked(true);
                    isRemind = 1;
                } else {
                    toggle_status.setChecked(false);
                    isRemind = 0;
                }
                break;
        }
    }

    /**
     * 提示时间
     */
    private void showAppointmentDays(String remindM) {
        ArrayList<String> remindList = new ArrayList<String>();
        // Offers 5 to 60 minutes in steps of 5, since i runs from 1 to 12 and each entry is i
        // times 5.
        for (int i = 1; i <= 12; i++) {
            remindList.add(i * 5 + "");
        }
        // The picker gets the remind label, the current value, the minute suffix and the option
        // list.
        WheelViewDialog3.show(this, tv_remind, remindM, "分钟", remindList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
