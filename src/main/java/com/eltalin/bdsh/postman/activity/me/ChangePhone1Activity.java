/*
 * First step of changing the bound phone number: it proves the user holds the current number
 * before ChangePhone2Activity opens. The number comes from the intent or, failing that, from saved
 * preferences, and is shown masked in a read-only field. Tapping the code label requests a code
 * (type "1") and starts a 60-second countdown on the label. Tapping next sends the typed code back
 * (type "2"), and on status 1 forwards the same profile extras to the second step and finishes.
 * The label text doubles as the countdown state.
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
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class ChangePhone1Activity extends BaseActivity {

    EditText changePhoneEtPhone, changePhoneEtCode;
    TextView changePhoneTvCode;
    ImageView imgBack;
    private String phone, name, address, sex, signature;
    protected SharePreferenceUtils sharePreferenceUtils;

    /**
     * Callers hand over the profile fields so this screen can pass them unchanged to
     * ChangePhone2Activity, which resubmits them when saving the new number.
     */
    public static void openActivity(Context context, String name, String phone, String address, String sex, String signature) {
        Intent intent = new Intent(context, ChangePhone1Activity.class);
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
        setContentView(R.layout.activity_change_phone1);
        // bind must come before the field accesses below, because it fills changePhoneEtPhone and
        // the other view fields through the binding class.
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra("phone");
        name = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("address");
        sex = getIntent().getStringExtra("sex");
        signature = getIntent().getStringExtra("signature");
        changePhoneEtPhone.setFocusable(false);
        // The old number is display-only, so a code is only ever requested for the value held in
        // phone, never for a typed one.
        changePhoneEtPhone.setEnabled(false);
        initView();

    }

    /*获取验证码倒计时handler*/
    final Handler myHandler = new Handler();
    /**
     * Runs once per second, with the remaining seconds kept in the label's tag. For example,
     * initYXM sets tag 60; the first run makes 59 and shows "还剩59秒", and so on until a run
     * computes 0. That run restores "获取验证码" and stops reposting, about 60 seconds after the
     * request.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            // If the label has already been reset, a run that is still queued exits without
            // touching it.
            if (changePhoneTvCode.getText().toString().equalsIgnoreCase("获取验证码")) {
                return;
            }

            // The tag holds an Integer set through setTag; String.valueOf and parseInt read it
            // back as an int.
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
        sharePreferenceUtils = new SharePreferenceUtils(mContext);
        if (phone != null && !TextUtils.isEmpty(phone)) {
        } else {
            // A missing or empty extra falls back to the user name saved in preferences.
            phone = SharePreferenceMethodUtils.getShareUserName();
        }
        // Masking applies only to exactly 11 characters, keeping the first 3 and last 4:
        // 12345678901 becomes 123****8901. Empty, shorter or longer values are shown as they are.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            changePhoneEtPhone.setText(phone);
        } else {
            String mobile = phone.substring(0, 3) +
                    "****" +
                    phone.substring(7, 11);
            changePhoneEtPhone.setText(mobile);
        }


    }

    @Override
    public void initData() {
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_phone_tv_code: //获取验证码
                if (phone == null || TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(mContext, "用户手机号不能为空!");
                } else {
                    // While the countdown runs, the label shows the remaining seconds, so a new
                    // request is ignored until it reads "获取验证码" again.
                    if (!changePhoneTvCode.getText().toString().trim().equalsIgnoreCase("获取验证码")) {
                        /*倒计时未结束，不重复获取*/
                        return;
                    } else {
                        getChangeCode(phone);
                    }
                }
                break;
            case R.id.change_phone_btn_next://下一步
                //检验用户手机号码和验证码是否一直
                if (changePhoneEtCode.getText().toString().trim() == null ||
                        TextUtils.isEmpty(changePhoneEtCode.getText().toString().trim())) {
                    ToastUtil.showToast(mContext, "验证码不能为空!");
                } else {
                    checkCode();
                }
                break;
            case R.id.img_back:
                // Removes a pending tick queued on myHandler before leaving the screen.
                myHandler.removeCallbacks(runnable);
                onBackPressed();
                break;
        }
    }

    private void checkCode() {
        final String code = changePhoneEtCode.getText().toString().trim();

        // The old number goes in the first slot with an empty second one; the typed code and type
        // "2" ask the server to check it.
        MineActions.GET_CODE_CHANGE_PHONE(phone, "", code, "2", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result != null && !TextUtils.isEmpty(responseInfo.result)) {
                    ResultBean resultBean = new Gson().fromJson(responseInfo.result, ResultBean.class);
                    // Status 1 means the code was accepted. Only then does the flow move on, and
                    // finish() removes this step from the back stack.
                    if (1 == resultBean.getStatus()) {
                        Intent intent = new Intent(mContext, ChangePhone2Activity.class);
                        intent.putExtra("name", name);
                        intent.putExtra("phone", phone);
                        intent.putExtra("address", address);
                        intent.putExtra("sex", sex);
                        intent.putExtra("signature", signature);

                        startActivity(intent);
                        finish();
                        Toast.makeText(mContext, "验证成功", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(mContext, "验证失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(mContext, "网络连接错误", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /*获取验证码*/
    protected void getChangeCode(final String username) {
        // Same call as in checkCode but with no code and type "1", which requests a code for the
        // given number.
        MineActions.GET_CODE_CHANGE_PHONE(username, "", "", "1",
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        if (responseInfo.result != null && !TextUtils.isEmpty(responseInfo.result)) {
                            ResultBean resultBean = new Gson().fromJson(
                                    responseInfo.result, ResultBean.class);
                            if (1 == resultBean.getStatus()) {
                                // The countdown starts only after the server reports success, so a
                                // failed request leaves the label clickable.
                                initYXM();
                                Toast.makeText(mMyApplication, "获取成功", Toast.LENGTH_SHORT).show();
                            } else {
                                /*验证码获取失败*/
                                Toast.makeText(mMyApplication, resultBean.getError(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Toast.makeText(mMyApplication, "网络连接错误", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /*验证码出现倒计时*/
    protected void initYXM() {
        // Seeds the countdown: text and tag both start at 60, and the first tick runs one second
        // later.
        changePhoneTvCode.setText("还剩" + 60 + "秒");
        changePhoneTvCode.setTag(60);
        changePhoneTvCode.postDelayed(runnable, 1000);
    }

}
