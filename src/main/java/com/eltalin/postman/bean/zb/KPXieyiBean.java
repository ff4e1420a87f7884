package com.eltalin.postman.bean.zb;

import com.eltalin.postman.bean.BaseBean;

/**
 * Agreement text: content is Base64 HTML.
 */
public class KPXieyiBean extends BaseBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String content;
        private String additionContent;

        public String getContent() {
            return content;
        }

        public String getAdditionContent() {
            return additionContent;
        }
    }
}
