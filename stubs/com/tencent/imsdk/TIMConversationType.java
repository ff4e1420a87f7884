// Stand-in for Tencent IM SDK v4 (com.tencent.imsdk), not served by any registry: conversation kinds the app uses.
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C
}
