// Stand-in for Tencent IM SDK v4 (com.tencent.imsdk), not served by any registry: callback of calls that answer with a value.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
