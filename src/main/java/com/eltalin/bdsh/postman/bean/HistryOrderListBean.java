/*
 * Holds a result with an error string, an int status and an InfoBean carrying a period's total
 * money, total order count, start and end times, and a list of PostmanStatisticsesBean entries.
 * Everything is plain storage with no arithmetic: the totals are stored, not summed from the list.
 * Setters are mixed, some returning void and others their own instance, so a chain breaks at
 * setStarTime, setEndTime, setTotalOrderCount or setPostmanStatisticses.
 */
package com.eltalin.bdsh.postman.bean;

import java.util.List;

public class HistryOrderListBean {

    private String error;
    private int status;
    /**
     * Null until setInfo is called, so check it before reading any period figure.
     */
    private InfoBean info;

    public String getError() {
        return error;
    }

    public HistryOrderListBean setError(String error) {
        this.error = error;
        return this;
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

        /**
         * A Double that may be null, unlike the primitive totalOrderCount beside it, which reads 0
         * when unset.
         */
        private Double totalMoney;
        private int totalOrderCount;
        /**
         * Primitive longs, so unset start and end both read 0; nothing here checks that starTime
         * is not after endTime.
         */
        private long starTime;
        private long endTime;
        /**
         * May be null or empty; its entries are never summed into totalMoney or totalOrderCount.
         */
        private List<PostmanStatisticsesBean> postmanStatisticses;

        public long getStarTime() {
            return starTime;
        }

        public void setStarTime(long starTime) {
            this.starTime = starTime;
        }

        public Double getTotalMoney() {
            return totalMoney;
        }

        public InfoBean setTotalMoney(Double totalMoney) {
            this.totalMoney = totalMoney;
            return this;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getTotalOrderCount() {
            return totalOrderCount;
        }

        public void setTotalOrderCount(int totalOrderCount) {
            this.totalOrderCount = totalOrderCount;
        }

        public List<PostmanStatisticsesBean> getPostmanStatisticses() {
            return postmanStatisticses;
        }

        public void setPostmanStatisticses(List<PostmanStatisticsesBean> postmanStatisticses) {
            this.postmanStatisticses = postmanStatisticses;
        }

        /**
         * Mixes primitives and wrappers: isWork and isRemind read 0 when unset, while account,
         * monthPopTimes, weekPopTimes, remindTime, todayOrderCount, todayMoney and popOneMoney
         * read null, so unboxing one, as in int n = getTodayOrderCount(), throws
         * NullPointerException when it was never set.
         */
        public static class PostmanStatisticsesBean {

            private Double todayMoney;
            private int isWork;
            /**
             * An Integer here but a double in BussinessStatisticsBean's field of the same name, so
             * a fractional value cannot be held in this one.
             */
            private Integer account;
            private Long monthPopTimes;
            /**
             * Kept as a String, unlike the numeric remindTime; nothing here parses it.
             */
            private String tempTime;
            private Long weekPopTimes;
            /**
             * A Long here, whereas BussinessStatisticsBean holds remindTime as int.
             */
            private Long remindTime;
            private int isRemind;
            private Integer todayOrderCount;
            private Double popOneMoney;

            public Double getPopOneMoney() {
                return popOneMoney;
            }

            /**
             * Returns this; every setter in this class does, so all of its fields can be set in
             * one chain.
             */
            public PostmanStatisticsesBean setPopOneMoney(Double popOneMoney) {
                this.popOneMoney = popOneMoney;
                return this;
            }

            public int getIsWork() {
                return isWork;
            }

            public PostmanStatisticsesBean setIsWork(int isWork) {
                this.isWork = isWork;
                return this;
            }

            public String getTempTime() {
                return tempTime;
            }

            public PostmanStatisticsesBean setTempTime(String tempTime) {
                this.tempTime = tempTime;
                return this;
            }

            public Long getRemindTime() {
                return remindTime;
            }

            public PostmanStatisticsesBean setRemindTime(Long remindTime) {
                this.remindTime = remindTime;
                return this;
            }

            public int getIsRemind() {
                return isRemind;
            }

            public PostmanStatisticsesBean setIsRemind(int isRemind) {
                this.isRemind = isRemind;
                return this;
            }

            public Integer getTodayOrderCount() {
                return todayOrderCount;
            }

            public PostmanStatisticsesBean setTodayOrderCount(Integer todayOrderCount) {
                this.todayOrderCount = todayOrderCount;
                return this;
            }

            public Long getWeekPopTimes() {
                return weekPopTimes;
            }

            public PostmanStatisticsesBean setWeekPopTimes(Long weekPopTimes) {
                this.weekPopTimes = weekPopTimes;
                return this;
            }

            public Integer getAccount() {
                return account;
            }

            public PostmanStatisticsesBean setAccount(Integer account) {
                this.account = account;
                return this;
            }

            public Long getMonthPopTimes() {
                return monthPopTimes;
            }

            public PostmanStatisticsesBean setMonthPopTimes(Long monthPopTimes) {
                this.monthPopTimes = monthPopTimes;
                return this;
            }

            public Double getTodayMoney() {
                return todayMoney;
            }

            public PostmanStatisticsesBean setTodayMoney(Double todayMoney) {
                this.todayMoney = todayMoney;
                return this;
            }
        }
    }
}
