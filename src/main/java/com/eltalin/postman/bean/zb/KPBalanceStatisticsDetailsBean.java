/*
 * Holds the response for one balance-change record: the inherited base fields plus an InfoBean
 * with order, shop, delivery-step, withdrawal and money fields. A caller reads getInfo() and then
 * the InfoBean getters. Nothing here computes or checks values, so every field keeps whatever was
 * set or parsed. Money and distance are boxed Double and the type codes are boxed Integer, so any
 * of them can be null when absent, and all times are kept as raw strings with no parsing or format
 * rule.
 */
package com.eltalin.postman.bean.zb;

import com.eltalin.postman.bean.BaseBean;

public class KPBalanceStatisticsDetailsBean extends BaseBean {


    /**
     * Null until set, so callers must check it before reading any detail field.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Static nested, so it can be created on its own and holds no reference back to the outer
     * bean.
     */
    public static class InfoBean {

        private String address;
        private String orderNo;
        private Double distance;
        /**
         * Each step time here and below is a plain String, so compare or sort them only after
         * parsing, since nothing here checks their format.
         */
        private String postmanSureTime;
        /**
         * Boxed Double: unboxing a missing value into a double throws NullPointerException, so
         * check for null before doing arithmetic.
         */
        private Double afterBalance;
        /**
         * Codes are stored as given, with no range check here, and null means the code was never
         * set.
         */
        private Integer changeType;
        private String postmanFinishTime;
        private Double changeBalance;
        private String shopName;
        private String postmanArrShopTime;
        private String orderTime;
        private String postmanPullTime;
        private String withdrawTime;
        private String withdrawSuccessTime;
        /**
         * Boxed like changeType, so a missing code reads as null rather than 0.
         */
        private Integer  violationType;
        private String transactionNo;
        /**
         * Starts as a non-null String, so a new InfoBean returns a usable note until setNote
         * replaces it, possibly with null.
         */
        private String note = "";

        public Integer getViolationType() {
            return violationType;
        }

        public void setViolationType(Integer violationType) {
            this.violationType = violationType;
        }

        public String getTransactionNo() {
            return transactionNo;
        }

        public void setTransactionNo(String transactionNo) {
            this.transactionNo = transactionNo;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public Double getChangeBalance() {
            return changeBalance;
        }

        public void setChangeBalance(Double changeBalance) {
            this.changeBalance = changeBalance;
        }

        public String getWithdrawSuccessTime() {
            return withdrawSuccessTime;
        }

        public void setWithdrawSuccessTime(String withdrawSuccessTime) {
            this.withdrawSuccessTime = withdrawSuccessTime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public Double getDistance() {
            return distance;
        }

        public void setDistance(Double distance) {
            this.distance = distance;
        }

        public String getPostmanSureTime() {
            return postmanSureTime;
        }

        public void setPostmanSureTime(String postmanSureTime) {
            this.postmanSureTime = postmanSureTime;
        }

        public Integer getChangeType() {
            return changeType;
        }

        public void setChangeType(Integer changeType) {
            this.changeType = changeType;
        }

        public String getPostmanFinishTime() {
            return postmanFinishTime;
        }

        public void setPostmanFinishTime(String postmanFinishTime) {
            this.postmanFinishTime = postmanFinishTime;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getPostmanArrShopTime() {
            return postmanArrShopTime;
        }

        public void setPostmanArrShopTime(String postmanArrShopTime) {
            this.postmanArrShopTime = postmanArrShopTime;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getPostmanPullTime() {
            return postmanPullTime;
        }

        public void setPostmanPullTime(String postmanPullTime) {
            this.postmanPullTime = postmanPullTime;
        }

        public String getWithdrawTime() {
            return withdrawTime;
        }

        public void setWithdrawTime(String withdrawTime) {
            this.withdrawTime = withdrawTime;
        }

        public Double getAfterBalance() {
            return afterBalance;
        }

        public void setAfterBalance(Double afterBalance) {
            this.afterBalance = afterBalance;
        }
    }
}
