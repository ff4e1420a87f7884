package com.eltalin.postman.bean.zb;

import com.eltalin.postman.bean.BaseBean;

/**
 * Stored ID card data. isVerify: 0, 1, 2.
 */
public class KPUserIdCardInfoBean extends BaseBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String idCard;
        private Integer isVerify;
        private String idCardValidityStart;
        private String idCardValidityEnd;

        public String getIdCard() {
            return idCard;
        }

        public Integer getIsVerify() {
            return isVerify;
        }

        public String getIdCardValidityStart() {
            return idCardValidityStart;
        }

        public String getIdCardValidityEnd() {
            return idCardValidityEnd;
        }
    }
}
