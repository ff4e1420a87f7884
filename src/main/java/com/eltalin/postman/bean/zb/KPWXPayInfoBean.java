package com.eltalin.postman.bean.zb;

import com.eltalin.postman.bean.BaseBean;

/**
 * WeChat pay order: data is a JSON text with the pay request fields.
 */
public class KPWXPayInfoBean extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }
}
