/*
 * Holds one result made of an error string, an int status and a nested InfoBean of money, account
 * and identity fields. Plain getters and setters do all the work: nothing is computed, checked or
 * converted, so every value comes back exactly as it was set. Top-level setters return void, while
 * each InfoBean setter returns the same InfoBean so several fields can be set in one chained
 * expression. Most InfoBean fields are wrapper types or Strings that stay null until set.
 */
package com.eltalin.bdsh.postman.bean;

public class BlanceBean {

    /**
     * Null until set; nothing here ties it to the status value.
     */
    private String error;
    /**
     * Primitive, so it reads 0 when never set, and a caller cannot tell an unset status from a
     * real 0.
     */
    private int status;
    /**
     * Stays null until setInfo is called, so callers must check it before reading any detail
     * field.
     */
    private InfoBean info;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getStatus() {
        return status;
    }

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
     * Static nested, so instances exist without an enclosing BlanceBean. Every field is a wrapper
     * type or String, so any of them can be null; unboxing a null Double or Long into a primitive,
     * as in double d = getMoney(), throws NullPointerException.
     */
    public static class InfoBean {

        private String alipay;
        private String alipayRealName;
        private String bankUserName;
        private String bankName;
        private String bankCard;
        private Long sellerId;
        private String tenpay;
        private Double money;
        /**
         * Stored independently of money; nothing here derives one from the other or keeps
         * totalMoney at least as large as money.
         */
        private Double totalMoney;
        /**
         * Kept as a raw Long with no unit or format applied here; createTim is handled the same
         * way.
         */
        private Long updateTim;
        /**
         * An Integer rather than int, so an absent value reads as null, not 0.
         */
        private Integer delFlag;
        /**
         * Unlike its neighbours this field is public, so it can be changed directly as well as
         * through setDepositMoney; both paths write the same field that getDepositMoney returns.
         */
        public Double depositMoney;
        private String createUser;
        private Long createTim;
        private String updateUser;
        private Long id;
        private Double popMoney;
        private String tenpayopenId;
        private String tenpayRealName;
        /**
         * Likewise independent of popMoney; no running sum is computed here.
         */
        private Double popTotalMoney;
        /**
         * A Long here, while BussinessStatisticsBean keeps a field of the same name as int, so
         * copying a value between the two needs unboxing and a narrowing cast.
         */
        private Long monthPopTimes;
        private String sellerUsername;

        public Double getPopMoney() {
            return popMoney;
        }

        /**
         * Returns this, allowing chains such as info.setPopMoney(1.5).setMoney(2.0); each InfoBean
         * setter follows the same pattern.
         */
        public InfoBean setPopMoney(Double popMoney) {
            this.popMoney = popMoney;
            return this;
        }

        public String getTenpayopenId() {
            return tenpayopenId;
        }

        public InfoBean setTenpayopenId(String tenpayopenId) {
            this.tenpayopenId = tenpayopenId;
            return this;
        }

        public String getTenpayRealName() {
            return tenpayRealName;
        }

        public InfoBean setTenpayRealName(String tenpayRealName) {
            this.tenpayRealName = tenpayRealName;
            return this;
        }

        public Double getPopTotalMoney() {
            return popTotalMoney;
        }

        public InfoBean setPopTotalMoney(Double popTotalMoney) {
            this.popTotalMoney = popTotalMoney;
            return this;
        }

        public Long getCreateTim() {
            return createTim;
        }

        public InfoBean setCreateTim(Long createTim) {
            this.createTim = createTim;
            return this;
        }

        public String getSellerUsername() {
            return sellerUsername;
        }

        public InfoBean setSellerUsername(String sellerUsername) {
            this.sellerUsername = sellerUsername;
            return this;
        }

        public Long getId() {
            return id;
        }

        public InfoBean setId(Long id) {
            this.id = id;
            return this;
        }

        public String getAlipayRealName() {
            return alipayRealName;
        }

        public InfoBean setAlipayRealName(String alipayRealName) {
            this.alipayRealName = alipayRealName;
            return this;
        }

        public String getCreateUser() {
            return createUser;
        }

        public InfoBean setCreateUser(String createUser) {
            this.createUser = createUser;
            return this;
        }

        public String getAlipay() {
            return alipay;
        }

        public InfoBean setAlipay(String alipay) {
            this.alipay = alipay;
            return this;
        }

        public Long getSellerId() {
            return sellerId;
        }

        public InfoBean setSellerId(Long sellerId) {
            this.sellerId = sellerId;
            return this;
        }

        public String getTenpay() {
            return tenpay;
        }

        public InfoBean setTenpay(String tenpay) {
            this.tenpay = tenpay;
            return this;
        }

        public Double getMoney() {
            return money;
        }

        /**
         * No rounding or sign check: a sum such as 0.1 + 0.2 is stored as 0.30000000000000004 and
         * returned unchanged, and a negative amount is accepted.
         */
        public InfoBean setMoney(Double money) {
            this.money = money;
            return this;
        }

        public Long getUpdateTim() {
            return updateTim;
        }

        public InfoBean setUpdateTim(Long updateTim) {
            this.updateTim = updateTim;
            return this;
        }

        public Double getTotalMoney() {
            return totalMoney;
        }

        public InfoBean setTotalMoney(Double totalMoney) {
            this.totalMoney = totalMoney;
            return this;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public InfoBean setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
            return this;
        }

        public Integer getDelFlag() {
            return delFlag;
        }

        public InfoBean setDelFlag(Integer delFlag) {
            this.delFlag = delFlag;
            return this;
        }

        public String getBankUserName() {
            return bankUserName;
        }

        public InfoBean setBankUserName(String bankUserName) {
            this.bankUserName = bankUserName;
            return this;
        }

        public String getBankName() {
            return bankName;
        }

        public InfoBean setBankName(String bankName) {
            this.bankName = bankName;
            return this;
        }

        public String getBankCard() {
            return bankCard;
        }

        public InfoBean setBankCard(String bankCard) {
            this.bankCard = bankCard;
            return this;
        }

        public Double getDepositMoney() {
            return depositMoney;
        }

        public InfoBean setDepositMoney(Double depositMoney) {
            this.depositMoney = depositMoney;
            return this;
        }

        public Long getMonthPopTimes() {
            return monthPopTimes;
        }

        public InfoBean setMonthPopTimes(Long monthPopTimes) {
            this.monthPopTimes = monthPopTimes;
            return this;
        }
    }
}
