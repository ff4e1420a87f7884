// Stand-in for Tencent IM SDK v4 (com.tencent.imsdk), not served by any registry: callback of login and profile calls.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
