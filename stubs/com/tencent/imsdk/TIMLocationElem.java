// Stand-in for Tencent IM SDK v4 (com.tencent.imsdk), not served by any registry: location element.
package com.tencent.imsdk;

public class TIMLocationElem extends TIMElem {

    private String desc = "";

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Location;
    }
}
