/*
 * Response model that adds one nullable Boolean info field, read through isInfo, to BaseBean.
 */
package com.eltalin.postman.activity.zb;

import com.eltalin.postman.bean.BaseBean;

public class KPCheckMsgBean extends BaseBean {

    private Boolean info;

    public Boolean isInfo() {
        return info;
    }

    public void setInfo(boolean info) {
        this.info = info;
    }
}
