package com.eltalin.bdsh.api;

import com.common.utils.ValidateUtil;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.http.RequestParams;

/**
 * Request parameters pre-filled with the fields every request carries: the saved access token,
 * or the backup token when the main one is empty.
 */
public class BaseRequestParams {

    private final RequestParams params;

    public BaseRequestParams() {
        params = new RequestParams();
        String token = SharePreferenceMethodUtils.getShareAccessToken();
        if (ValidateUtil.isNull(token)) {
            token = SharePreferenceMethodUtils.getShareAccessTokenBackup();
        }
        params.addBodyParameter("token", token);
    }

    /** The same instance on every call, so fields added through it are kept. */
    public RequestParams getParams() {
        return params;
    }
}
