/*
 * Counts down on a TextView, showing the seconds left once a second while it can't be clicked,
 * then restores the code-request text.
 */
package com.eltalin.postman.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.eltalin.kaopusongps.R;

/**
 * 计时器
 */
public class TimeCountUtil extends CountDownTimer {
    private static final int TIME_TASCK = 1000; //计时器 /* 毫秒 */
    private TextView button; //按钮

    /**
     * @param millisInFuture 倒数时间
     * @param button         设置和按钮关联
     */
    public TimeCountUtil(long millisInFuture, TextView button) {
        super(millisInFuture, TIME_TASCK);
        this.button = button;
    }

    @Override
    public void onTick(long l) {
        button.setClickable(false);//设置不可点击
        // l is the milliseconds left, floored to seconds, so 59,800 shows (59).
        button.setText("(" + l / 1000 + ")后可重新发送");  //设置倒计时时间
    }

    @Override
    public void onFinish() {
        button.setText(R.string.Get_verification_code);  //重新获取验证码
        button.setClickable(true);      //还原点击状态
    }
}
