/*
 * Second step of the phone change. The user types the new number, requests a code for it (type
 * "3") and submits the code (type "4"). On status 1, ModifyUserInfo saves the profile fields
 * carried over from the first step with the new number as user name. An editInfo CommonEvent is
 * then posted on EventBus and the screen closes. The field phone starts as the intent's number and
 * is replaced only when a code request succeeds, which ties the request, the check and the save
 * together.
 */
package com.eltalin.bdsh.postman.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.bean.ResultBean;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.bean.LoginBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

public class ChangePhone2Activity extends BaseActivity {

    EditText changePhoneEtPhone, changePhoneEtCode;
    TextView changePhoneTvCode;
    ImageView imgBack;
    private String phone, name, address, sex, signature;
    protected SharePreferenceUtils sharePreferenceUtils;

    public static void openActivity(Context context, String name, String phone, String address, String sex, String signature) {
        Intent intent = new Intent(context, ChangePhone2Activity.class);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        intent.putExtra("address", address);
        intent.putExtra("sex", sex);
        intent.putExtra("signature", signature);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone2);
        // Registered here and unregistered in onDestroy; the empty onEventMainThread gives
        // EventBus a subscriber method for this registration.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra("phone");
        name = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("address");
        sex = getIntent().getStringExtra("sex");
        signature = getIntent().getStringExtra("signature");
        initView();
    }

    /*获取验证码倒计时handler*/
    final Handler myHandler = new Handler();
    /**
     * Same one-second countdown as in the first step: the tag counts down from 60, and the label
     * returns to "获取验证码" when it reaches 0.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            if (changePhoneTvCode.getText().toString().equalsIgnoreCase("获取验证码")) {
                return;
            }

            int last = Integer.parseInt(String.valueOf(changePhoneTvCode.getTag())) - 1;

            if (last == 0) {
                changePhoneTvCode.setText("获取验证码");
            } else {
                changePhoneTvCode.setText("还剩" + String.valueOf(last) + "秒");
                changePhoneTvCode.setTag(last);
                myHandler.postDelayed(this, 1000);
            }
        }
    };


    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_phone_btn_next://下一步
                /*初始化用户信息接口*/
                //检验用户手机号码和验证码是否一直

                if (changePhoneEtCode.getText().toString().trim() == null ||
                        TextUtils.isEmpty(changePhoneEtCode.getText().toString().trim())) {
                    ToastUtil.showToast(mContext, "验证码不能为空!");
                } else {
                    checkCode();
                }
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.change_phone_tv_code: //获取验证码
                // Unlike the first step, the number comes from the editable field, trimmed, and
                // the code is sent to that number.
                if (changePhoneEtPhone.getText().toString().trim() == null ||
                        TextUtils.isEmpty(changePhoneEtPhone.getText().toString().trim())) {
                    ToastUtil.showToast(mContext, "用户手机号不能为空!");
                } else {
                    if (!changePhoneTvCode.getText().toString().trim().equalsIgnoreCase("获取验证码")) {
                        /*倒计时未结束，不重复获取*/
                        return;
                    } else {
                        getChangeCode(changePhoneEtPhone.getText().toString().trim());
                    }
                }
            break;
        }
    }

    private void checkCode() {
        final String code = changePhoneEtCode.getText().toString().trim();
        // The old-number slot is empty here. phone, which now holds the number the last successful
        // code request used, goes in the second slot with the typed code.
        MineActions.GET_CODE_CHANGE_PHONE("", phone, code, "4", new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result != null && !TextUtils.isEmpty(responseInfo.result)) {
                    ResultBean resultBean = new Gson().fromJson(
                            responseInfo.result, ResultBean.class);
                    if (1 == resultBean.getStatus()) {
                        // The profile save runs only after the server accepts the code; any other
                        // status shows a failure toast and keeps the screen open.
                        initEditInfo();
                    } else {
                        Toast.makeText(mContext, "换绑失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Toast.makeText(mContext, "网络连接错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*初始化用户信息接口--修改信息*/
    private void initEditInfo() {
        // After a successful code request, phone holds the new number, so the profile is saved
        // under it. Nickname, address, sex and signature are the values passed in from the first
        // step.
        final String username = phone;
        String nickName = name;//昵称

        MineActions.ModifyUserInfo(nickName, address, "", "", sex,
                username, "", signature,
                "", new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {//返回json
                        System.out.print("个人基本信息" + responseInfo.result.toString());
                        // The reply is parsed as a LoginBean: status 1 means the save worked, and
                        // otherwise its error text is shown.
                        LoginBean resultBean = new Gson().fromJson(responseInfo.result,
                                LoginBean.class);
                        if (1 == resultBean.getStatus()) {
                            // Subscribers listening for editInfo can refresh the profile; finish()
                            // then closes this step.
                            EventBus.getDefault().post(new CommonEvent(CommonEventKey.editInfo));
                            Toast.makeText(mContext, "换绑成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            ToastUtil.showToast(mContext, resultBean.getError());
                        }
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        ToastUtil.showToast(mContext, "修改失败,请稍后重试");
                    }
                });

    }



    /*获取验证码*/
    protected void getChangeCode(final String username) {
        MineActions.GET_CODE_CHANGE_PHONE("", username, "", "3",
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        if (responseInfo.result != null && !TextUtils.isEmpty(responseInfo.result)) {
                            ResultBean resultBean = new Gson().fromJson(
                                    responseInfo.result, ResultBean.class);
                            if (1 == resultBean.getStatus()) {
                                // The typed number is stored only on success, so after a failed
                                // request checkCode still uses the earlier value of phone.
                                phone = username;
                                initYXM();
                                Toast.makeText(mContext, "获取成功", Toast.LENGTH_SHORT).show();
                            } else {
                                /*验证码获取失败*/
                                Toast.makeText(mContext, resultBean.getError(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Toast.makeText(mContext, "网络连接错误", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /*验证码出现倒计时*/
    protected void initYXM() {
        // Starts the countdown at 60, with the first tick one second later.
        changePhoneTvCode.setText("还剩" + 60 + "秒");
        changePhoneTvCode.setTag(60);
        changePhoneTvCode.postDelayed(runnable, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes countdown ticks queued on myHandler, then drops the EventBus registration made
        // in onCreate.
        myHandler.removeCallbacks(runnable);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives CommonEvent posts on the main thread and ignores them.
     */
    public void onEventMainThread(CommonEvent event){
    }
}
