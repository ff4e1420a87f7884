// Stand-in for the old WeChat SDK (com.tencent.mm.sdk; the served opensdk 6.8.0 has no such package), billing stand-in: the WeChat API the pay screen calls.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    /** Returns whether the request was handed to WeChat. */
    boolean sendReq(PayReq req);
}
