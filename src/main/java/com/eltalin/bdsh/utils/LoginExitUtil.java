/*
 * Clears the stored login session on logout by overwriting each saved user field through
 * SharePreferenceMethodUtils.
 */
package com.eltalin.bdsh.utils;

import com.eltalin.postman.utils.SharePreferenceMethodUtils;

public class LoginExitUtil {

    /**
     * 退出
     */
    public static void exit(SharePreferenceUtils spUtils) {
        // The user type is stored as the int 0; every later field, including the backup user type,
        // is written as an empty string.
        SharePreferenceMethodUtils.putShareUserType(0);
        // Both the access token and its backup are blanked, so neither stored token survives
        // logout.
        SharePreferenceMethodUtils.putShareAccessToken("");
        SharePreferenceMethodUtils.putShareAccessTokenBackup("");
        SharePreferenceMethodUtils.putShareUserName("");

        SharePreferenceMethodUtils.putShareSex("");
        SharePreferenceMethodUtils.putShareName("");
        SharePreferenceMethodUtils.putShareSignature("");

        SharePreferenceMethodUtils.putShareUserTypeBackup("");
        SharePreferenceMethodUtils.putShareTelPhone("");
        SharePreferenceMethodUtils.putShareSignPhoto("");
        SharePreferenceMethodUtils.putShareProvince("");
        SharePreferenceMethodUtils.putShareLoginCity("");
        // The saved password and the Hx account credentials are blanked as well.
        SharePreferenceMethodUtils.putSharePassWord("");
        SharePreferenceMethodUtils.putShareHxAccount("");
        SharePreferenceMethodUtils.putShareHxPassWord("");
        SharePreferenceMethodUtils.putShareAreaCode("");
    }
}
