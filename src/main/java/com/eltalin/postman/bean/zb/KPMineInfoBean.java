/*
 * Holds the summary for the rider's own page, wrapped in the base bean as info: balance, amount
 * being withdrawn, today's order count, a fine flag and pending revenue. The bean only stores and
 * returns these values.
 */
package com.eltalin.postman.bean.zb;

import com.eltalin.postman.bean.BaseBean;

public class KPMineInfoBean extends BaseBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private Double balance;
        private Double withdrawingAmount;
        /**
         * The order count is a String, not a number, so it must be parsed before arithmetic, while
         * the amounts around it are Double.
         */
        private String todayOrderNum;
        /**
         * Boxed Boolean starting null, so test it with Boolean.TRUE.equals or a null check before
         * using it in a condition.
         */
        private Boolean fineFlag;
        private Double pendingRevenue;

        public Double getBalance() {
            return balance;
        }

        public void setBalance(Double balance) {
            this.balance = balance;
        }

        public Double getWithdrawingAmount() {
            return withdrawingAmount;
        }

        public void setWithdrawingAmount(Double withdrawingAmount) {
            this.withdrawingAmount = withdrawingAmount;
        }

        public String getTodayOrderNum() {
            return todayOrderNum;
        }

        public void setTodayOrderNum(String todayOrderNum) {
            this.todayOrderNum = todayOrderNum;
        }

        public Boolean getFineFlag() {
            return fineFlag;
        }

        public void setFineFlag(Boolean fineFlag) {
            this.fineFlag = fineFlag;
        }

        public Double getPendingRevenue() {
            return pendingRevenue;
        }

        public void setPendingRevenue(Double pendingRevenue) {
            this.pendingRevenue = pendingRevenue;
        }
    }
}
