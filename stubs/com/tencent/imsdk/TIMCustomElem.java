// Stand-in for Tencent IM SDK v4 (com.tencent.imsdk), not served by any registry: custom element.
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {

    private String desc = "";

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }
}
