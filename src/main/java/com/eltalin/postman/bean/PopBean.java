/*
 * Maps a response that carries a status, a size and a list of DataBean records. Each record holds
 * amounts, account and name fields, integer flags, timestamps and user fields. Every field is a
 * boxed type, a String or an Object, so any value absent from the source reads as null. No method
 * validates, converts or relates one field to another, so consumers must null-check values before
 * unboxing them.
 */
package com.eltalin.postman.bean;

import java.util.List;

public class PopBean {

    /**
     * Boxed, so a missing status is null, and comparing it with an int unboxes it and throws
     * NullPointerException.
     */
    private Integer status;
    /**
     * Kept separately from data; nothing here keeps it equal to data.size().
     */
    private Integer size;
    /**
     * Null when absent rather than an empty list, so check it before iterating.
     */
    private List<DataBean> data;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record of the data list; being static, it can be created without a PopBean instance.
     */
    public static class DataBean {

        /**
         * The amounts are Double: null when absent, and subject to binary floating-point rounding,
         * so sums of them can differ from decimal arithmetic in the last digits.
         */
        private Double actualTransferMoney;
        private Double afterMoney;
        private String alipay;
        private String alipayRealName;
        private String bankCard;
        private String bankName;
        private String bankUserName;
        private String channel;
        /**
         * createTime and popTime are Long; this class attaches no unit to them.
         */
        private Long createTime;
        private String createUser;
        /**
         * delFlag, isAutoTransfer, isDone, popType and userType are Integer codes whose meanings
         * this class does not define. Compare them with equals or after a null check, because ==
         * between two Integer objects compares references outside the cached range of -128 to 127.
         */
        private Integer delFlag;
        private Double exchangeRate;
        /**
         * extra1 to extra3 are free text fields with no meaning assigned here.
         */
        private String extra1;
        private String extra2;
        private String extra3;
        private Double fcMoney;
        private Long fromCompanyId;
        private Long id;
        private Integer isAutoTransfer;
        private Integer isDone;
        private Double money;
        private String note;
        private String outTradeNo;
        private Long popTime;
        private Integer popType;
        private Long shopId;
        /**
         * shopInfo and userInfo are declared Object, so callers must check the runtime type and
         * cast before reading anything from them.
         */
        private Object shopInfo;
        private String tenpay;
        private String tenpayRealName;
        private String tenpayopenId;
        private String updateUser;
        private Object userInfo;
        private Integer userType;
        private String username;

        /**
         * Each getter returns the stored reference and each setter stores the value given, with no
         * copying, trimming or validation.
         */
        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public Object getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(Object userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * Returns null when unset, and unboxing that null into a double throws
         * NullPointerException.
         */
        public Double getActualTransferMoney() {
            return actualTransferMoney;
        }

        public void setActualTransferMoney(Double actualTransferMoney) {
            this.actualTransferMoney = actualTransferMoney;
        }

        public String getBankCard() {
            return bankCard;
        }

        public void setBankCard(String bankCard) {
            this.bankCard = bankCard;
        }

        public String getTenpayRealName() {
            return tenpayRealName;
        }

        public void setTenpayRealName(String tenpayRealName) {
            this.tenpayRealName = tenpayRealName;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getExtra2() {
            return extra2;
        }

        public void setExtra2(String extra2) {
            this.extra2 = extra2;
        }

        public String getAlipayRealName() {
            return alipayRealName;
        }

        public void setAlipayRealName(String alipayRealName) {
            this.alipayRealName = alipayRealName;
        }

        public String getExtra3() {
            return extra3;
        }

        public void setExtra3(String extra3) {
            this.extra3 = extra3;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getExtra1() {
            return extra1;
        }

        public void setExtra1(String extra1) {
            this.extra1 = extra1;
        }

        public Long getPopTime() {
            return popTime;
        }

        public void setPopTime(Long popTime) {
            this.popTime = popTime;
        }

        public Integer getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(Integer delFlag) {
            this.delFlag = delFlag;
        }

        public String getTenpayopenId() {
            return tenpayopenId;
        }

        public void setTenpayopenId(String tenpayopenId) {
            this.tenpayopenId = tenpayopenId;
        }

        public String getBankUserName() {
            return bankUserName;
        }

        public void setBankUserName(String bankUserName) {
            this.bankUserName = bankUserName;
        }

        /**
         * Stored only; nothing in this class multiplies it into money or fcMoney.
         */
        public Double getExchangeRate() {
            return exchangeRate;
        }

        public void setExchangeRate(Double exchangeRate) {
            this.exchangeRate = exchangeRate;
        }

        public Long getFromCompanyId() {
            return fromCompanyId;
        }

        public void setFromCompanyId(Long fromCompanyId) {
            this.fromCompanyId = fromCompanyId;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        /**
         * Long keeps large ids at full precision; compare two ids with equals, not ==.
         */
        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Long getShopId() {
            return shopId;
        }

        public void setShopId(Long shopId) {
            this.shopId = shopId;
        }

        public Integer getPopType() {
            return popType;
        }

        public void setPopType(Integer popType) {
            this.popType = popType;
        }

        public Integer getIsAutoTransfer() {
            return isAutoTransfer;
        }

        public void setIsAutoTransfer(Integer isAutoTransfer) {
            this.isAutoTransfer = isAutoTransfer;
        }

        public String getTenpay() {
            return tenpay;
        }

        public void setTenpay(String tenpay) {
            this.tenpay = tenpay;
        }

        public Double getFcMoney() {
            return fcMoney;
        }

        public void setFcMoney(Double fcMoney) {
            this.fcMoney = fcMoney;
        }

        public Object getShopInfo() {
            return shopInfo;
        }

        public void setShopInfo(Object shopInfo) {
            this.shopInfo = shopInfo;
        }

        public String getAlipay() {
            return alipay;
        }

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public Double getAfterMoney() {
            return afterMoney;
        }

        public void setAfterMoney(Double afterMoney) {
            this.afterMoney = afterMoney;
        }

        public Integer getIsDone() {
            return isDone;
        }

        public void setIsDone(Integer isDone) {
            this.isDone = isDone;
        }

        /**
         * Null when unset; check before unboxing or doing arithmetic.
         */
        public Double getMoney() {
            return money;
        }

        public void setMoney(Double money) {
            this.money = money;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public Integer getUserType() {
            return userType;
        }

        public void setUserType(Integer userType) {
            this.userType = userType;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
