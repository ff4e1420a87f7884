/*
 * Wraps a single Boolean info flag in the base bean, defaulting to true until set.
 */
package com.eltalin.postman.bean.zb;

import com.eltalin.postman.bean.BaseBean;

public class KPXianzhiBean extends BaseBean {

    private Boolean info = true;

    public Boolean isInfo() {
        return info;
    }

    public void setInfo(Boolean info) {
        this.info = info;
    }
}
