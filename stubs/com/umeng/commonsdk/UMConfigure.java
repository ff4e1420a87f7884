// Stand-in for Umeng common SDK (com.umeng.commonsdk), not served by any registry: init is accepted; nothing
// reads its values back.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
