// Stand-in for Tencent IM SDK v4 (com.tencent.imsdk), not served by any registry: base of message elements.
package com.tencent.imsdk;

public abstract class TIMElem {

    public abstract TIMElemType getType();
}
