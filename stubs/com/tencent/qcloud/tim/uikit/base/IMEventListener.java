// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), not served by any registry: IM events the app listens to.
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

public abstract class IMEventListener {

    public void onNewMessages(List<TIMMessage> msgs) {
    }
}
