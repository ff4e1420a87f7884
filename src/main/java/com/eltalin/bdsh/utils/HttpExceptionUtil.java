/*
 * Reacts to failed HTTP requests by asking the UI, over the default EventBus, to offer a switch to
 * the backup host, and performs that switch. check only posts the event, and changeBaseUrl later
 * swaps the host and reloads the system settings.
 */
package com.eltalin.bdsh.utils;

import com.common.utils.ValidateUtil;
import com.eltalin.bdsh.api.ApiCommonConstants;
import com.eltalin.bdsh.api.ApiConstants;
import com.eltalin.bdsh.application.MyApplication;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.postman.common.SysSettingUtils;
import com.lidroid.xutils.exception.HttpException;

import de.greenrobot.event.EventBus;

/**
 * 请求的异常处理
 */

public class HttpExceptionUtil {

    /**
     * 请求出错且存在不同的备用地址时，通知切换baseurl
     *
     * @param e
     * @param msg
     */
    public synchronized static void check(HttpException e, String msg) {
        // Fires for status 400 and above or code 0, and only when a backup host is set and differs
        // from the current host.
        if ((e.getExceptionCode()>=400 || e.getExceptionCode()==0) && ValidateUtil.isNotNull(ApiConstants.base_host_backup)
                && !ApiConstants.base_host.equals(ApiConstants.base_host_backup)) {
            EventBus.getDefault().post(new ChangeBaseUrlEvent(CommonEventKey.SHOW_CHANGEBASEURL_DIALOG));
        }
        return;
    }

    /**
     *更换baseurl后的操作
     */
    public static void changeBaseUrl(){
        ApiConstants.base_host = ApiConstants.base_host_backup;
        ApiCommonConstants.changeBaseHost(ApiConstants.base_host);
        SysSettingUtils.getSysApiVersion(MyApplication.getInstance());
        SysSettingUtils.getSettingMobile(MyApplication.getInstance());
        SysSettingUtils.getSetting(MyApplication.getInstance());
    }
}
