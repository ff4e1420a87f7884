package com.eltalin.postman.bean.zb;

import com.eltalin.postman.bean.BaseBean;

/**
 * Withdrawal result: info is a message.
 */
public class KPWithdrawBean extends BaseBean {

    private String info;

    public String getInfo() {
        return info;
    }
}
