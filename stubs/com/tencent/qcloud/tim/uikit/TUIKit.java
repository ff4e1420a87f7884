// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), not served by any registry: init starts the IM SDK and passes new messages to the listeners.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.util.ArrayList;
import java.util.List;

public class TUIKit {

    private static final List<IMEventListener> LISTENERS = new ArrayList<>();

    private static final TIMMessageListener MESSAGE_LISTENER = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            List<IMEventListener> copy;
            synchronized (LISTENERS) {
                copy = new ArrayList<>(LISTENERS);
            }
            for (IMEventListener listener : copy) {
                listener.onNewMessages(msgs);
            }
            return false;
        }
    };

    public static TUIKitConfigs getConfigs() {
        return TUIKitConfigs.getConfigs();
    }

    public static void init(Context context, int sdkAppId, TUIKitConfigs configs) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        TIMSdkConfig sdkConfig = configs.getSdkConfig();
        if (sdkConfig == null) {
            sdkConfig = new TIMSdkConfig(sdkAppId);
            configs.setSdkConfig(sdkConfig);
        }
        TIMManager.getInstance().init(appContext, sdkConfig);
        TIMManager.getInstance().addMessageListener(MESSAGE_LISTENER);
    }

    /** Adding the same listener twice keeps one entry. */
    public static void addIMEventListener(IMEventListener listener) {
        synchronized (LISTENERS) {
            if (listener != null && !LISTENERS.contains(listener)) {
                LISTENERS.add(listener);
            }
        }
    }
}
