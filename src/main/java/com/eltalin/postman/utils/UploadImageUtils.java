/*
 * Uploads a file through KPZBAction.uploadFile and turns the raw JSON reply into a two-method
 * callback: the reply's info string on success, otherwise an error message.
 */
package com.eltalin.postman.utils;

import com.blankj.utilcode.util.LogUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.KPZBAction;
import com.eltalin.postman.bean.zb.KPUploadFileBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public class UploadImageUtils {

    public static void uploadImage(File f, final UploadImageCallBack uploadImageCallBack) {
        KPZBAction.uploadFile(f, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                LogUtils.eTag("上传", stringResponseInfo.result);
                // Gson returns null for an empty body, so the else branch checks for null before
                // reading the error.
                KPUploadFileBean kpUploadFileBean = new Gson().fromJson(stringResponseInfo.result, KPUploadFileBean.class);
                if (NetResponseCheckUtil.isSuccess(kpUploadFileBean) && ValidateUtil.isNotNull(kpUploadFileBean.getInfo())) {
                    uploadImageCallBack.onSuccess(kpUploadFileBean.getInfo());
                } else {
                    // Failure messages are chosen in order: the server's error text first, then a
                    // generic upload-failed string.
                    if (kpUploadFileBean != null && ValidateUtil.isNotNull(kpUploadFileBean.getError())) {
                        uploadImageCallBack.onFailed(kpUploadFileBean.getError());
                    } else {
                        uploadImageCallBack.onFailed("上传失败");
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Transport failures pass the library's message string through unchanged.
                uploadImageCallBack.onFailed(s);
                LogUtils.eTag("上传", s);
            }
        });
    }

    public interface UploadImageCallBack {
        void onSuccess(String fileName);

        void onFailed(String errMsg);
    }
}
