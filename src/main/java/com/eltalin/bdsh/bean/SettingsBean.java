/*
 * Holds a settings response made of an error string, an Integer status read back as int, and an
 * InfoBean whose public fields hold individual setting values.
 */
package com.eltalin.bdsh.bean;

public class SettingsBean {

    private String error;
    /**
     * status is an Integer, but getStatus returns int, so a null status is returned as the int
     * default of 0.
     */
    private Integer status;
    private InfoBean info;

    public SettingsBean() {
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getStatus() {
        return status == null ? 0 : status;
    }

    /**
     * The int parameter means this setter can never put null back into status.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * InfoBean exposes mutable public fields with no accessors. Most are boxed and start as null,
     * while the fields with initializers start with that value in every instance made by the
     * no-arg constructor.
     */
    public static class InfoBean {
        public String customSystemType;
        public Integer useOriginalMaterial;
        public Integer urgentDeliveryPrice;
        public Integer shopDeliveryPriceType;
        public Integer sellCountType;
        public Integer isOpenIntegral;
        public String currencyUnit;
        public Integer deliveryRange;
        public Integer postmanMustVerify;
        public Integer postmanMustVerifyFace;
        public Integer postmanMustDeposit;
        public Integer isCashOnDelivery;
        public Double exchangeRate;
        public Integer postmanMinePageStyle;
        public Integer hasOrder;
        public Integer awardAndSaleModel;
        public Integer postmanCanSeeUserInfo;
        /**
         * Starts at 1, the only field initialized to a non-zero value.
         */
        public Integer hasPsFinishConfirm = 1;
        public Integer doorRefreshTime;
        public Integer isShowZhekouTip;
        public Integer isAutoZhekouGood;
        public Integer isNewVersionPage;
        public Integer userMultipleOfHundred = 0;
        /**
         * postmanNewOrderSort and smsEncryptionTimes are Strings that default to the text "0", not
         * numbers.
         */
        public String postmanNewOrderSort = "0";
        public Integer isRidingDistance = 0;
        public String smsEncryptionTimes = "0";

        public InfoBean() {
        }

    }
}
