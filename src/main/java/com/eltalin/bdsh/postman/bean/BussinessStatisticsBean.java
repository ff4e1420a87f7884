/*
 * Holds an error string, an int status and an InfoBean of daily figures and reminder settings, all
 * through plain getters and setters. Every InfoBean field is a primitive, so unlike the sibling
 * beans nothing inside it can be null: unset values read as 0 or 0.0.
 */
package com.eltalin.bdsh.postman.bean;

public class BussinessStatisticsBean {

    private String error;
    private int status;
    /**
     * Null until setInfo is called; check it before reading the primitive fields inside.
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

    public static class InfoBean {

        private long todayOrderCount;
        /**
         * Stored as int rather than boolean, so any int is accepted; nothing here limits it to 0
         * or 1, and isRemind works the same way.
         */
        private int isWork;
        private double account;
        private double todayMoney;
        private int isRemind;
        /**
         * A plain int with no unit or conversion applied here.
         */
        private int remindTime;
        private int monthPopTimes;

        public int getMonthPopTimes() {
            return monthPopTimes;
        }

        public void setMonthPopTimes(int monthPopTimes) {
            this.monthPopTimes = monthPopTimes;
        }

        public int getIsRemind() {
            return isRemind;
        }

        public void setIsRemind(int isRemind) {
            this.isRemind = isRemind;
        }

        public int getRemindTime() {
            return remindTime;
        }

        public void setRemindTime(int remindTime) {
            this.remindTime = remindTime;
        }

        public long getTodayOrderCount() {
            return todayOrderCount;
        }

        public void setTodayOrderCount(long todayOrderCount) {
            this.todayOrderCount = todayOrderCount;
        }

        public int getIsWork() {
            return isWork;
        }

        public void setIsWork(int isWork) {
            this.isWork = isWork;
        }

        public double getAccount() {
            return account;
        }

        public void setAccount(double account) {
            this.account = account;
        }

        public double getTodayMoney() {
            return todayMoney;
        }

        public void setTodayMoney(double todayMoney) {
            this.todayMoney = todayMoney;
        }
    }
}
