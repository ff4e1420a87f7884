package com.eltalin.postman.bean.zb;

import com.eltalin.postman.bean.BaseBean;

/**
 * Upload result: info is the file URL.
 */
public class KPUploadFileBean extends BaseBean {

    private String info;

    public String getInfo() {
        return info;
    }
}
