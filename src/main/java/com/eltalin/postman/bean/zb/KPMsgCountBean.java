package com.eltalin.postman.bean.zb;

import com.eltalin.postman.bean.BaseBean;

/**
 * Unread message count.
 */
public class KPMsgCountBean extends BaseBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private Integer count;

        public Integer getCount() {
            return count;
        }
    }
}
