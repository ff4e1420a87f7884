package com.common.CheckVersionV2;

/**
 * Gson target of the version-check response: status 1 = ok; info describes the newest build.
 */
public class VersionBean {

    private int status;
    private String error;
    private InfoBean info;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        /** Version code of the newest build, as text. */
        private String currVersionCode;
        /** 1 = offer the update to the user. */
        private int isShow;
        /** 1 = the update cannot be declined. */
        private int isForce;
        /** APK download address. */
        private String updateUrl;

        public String getCurrVersionCode() {
            return currVersionCode;
        }

        public int getIsShow() {
            return isShow;
        }

        public int getIsForce() {
            return isForce;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }
    }
}
