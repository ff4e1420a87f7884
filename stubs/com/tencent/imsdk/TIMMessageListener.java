// Stand-in for Tencent IM SDK v4 (com.tencent.imsdk), not served by any registry: listener for incoming messages.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
