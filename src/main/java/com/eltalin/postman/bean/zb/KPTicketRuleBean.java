package com.eltalin.postman.bean.zb;

import com.eltalin.postman.bean.BaseBean;

/**
 * Ticket rules: info is Base64 HTML.
 */
public class KPTicketRuleBean extends BaseBean {

    private String info;

    public String getInfo() {
        return info;
    }
}
