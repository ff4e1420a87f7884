package com.eltalin.postman.bean.zb;

import com.eltalin.postman.bean.BaseBean;

/**
 * Face check result: passed only with verifyCode "200" and verifyResult true.
 */
public class KPCheckFaceBean extends BaseBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String verifyCode;
        private boolean verifyResult;

        public String getVerifyCode() {
            return verifyCode;
        }

        public boolean isVerifyResult() {
            return verifyResult;
        }
    }
}
