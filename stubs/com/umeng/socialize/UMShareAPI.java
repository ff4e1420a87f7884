// Stand-in for Umeng share (com.umeng.socialize), not served by any registry: result hand-off from share apps.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * A share app would hand its result back here; ShareAction reports its outcome itself, as no
     * share app runs on this host, so there is nothing pending to finish.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
