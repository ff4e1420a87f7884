/*
 * Routes to the login, SMS-code login or main screen. gotoLogin and gotoMain pick the V2 screen
 * only when SysMetaDataUtils.getSysVersion returns 2 and the original screen otherwise. The
 * SMS-code screen has only one version.
 */
package com.eltalin.postman.common;

import android.content.Context;
import android.content.Intent;

import com.common.sys.SysMetaDataUtils;
import com.eltalin.bdsh.application.MyApplication;
import com.eltalin.bdsh.postman.activity.MainActivity;
import com.eltalin.bdsh.postman.start.LoginActivity;
import com.eltalin.postman.activity.LoginActivityV2;
import com.eltalin.postman.activity.MainActivityV2;
import com.eltalin.postman.activity.SmsLoginActivity;

public class LoginUtils {
    public static void gotoLogin(Context context) {
        Intent intent;
        if (SysMetaDataUtils.getSysVersion(context) == 2) {
            intent = new Intent(context, LoginActivityV2.class);
            // Only the V2 login gets the extra app=1, and only when APP_ID equals "superps";
            // APP_ID must be non-null or equals throws.
            if (MyApplication.APP_ID.equals("superps")) {
                intent.putExtra("app", 1);
            }
        } else {
            intent = new Intent(context, LoginActivity.class);
        }
        context.startActivity(intent);
    }

    //验证码方式登录
    public static void gotoSmsCodeLogin(Context context) {
        // Started with no extras and no version check.
        Intent intent = new Intent(context, SmsLoginActivity.class);

        context.startActivity(intent);
    }

    public static void gotoMain(Context context) {
        Intent intent;
        if (SysMetaDataUtils.getSysVersion(context) == 2) {
            intent = new Intent(context, MainActivityV2.class);
        } else {
            intent = new Intent(context, MainActivity.class);
        }
        context.startActivity(intent);
    }
}
