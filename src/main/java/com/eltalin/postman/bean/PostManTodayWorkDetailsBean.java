/*
 * Maps one response holding a status and an InfoBean that describes a shift: its name and time
 * text, half-day and all-day hour, minute and order figures, an online time, an order count and an
 * id. As in the sample, most figures are strings, so any arithmetic must parse them first; only
 * orderCount and id are numeric. No method converts or checks a value.
 */
package com.eltalin.postman.bean;

public class PostManTodayWorkDetailsBean {
    /**
     * status : 0
     * info : {"shiftTime":"< 每天11点执行下班-生成考勤数据>","shiftName":"班次1","halfDayHours":"1:49","halfDayOrderNum":"83","allDayMinutes":"50","halfDayMinutes":"03","allDayHours":"3","orderCount":0,"onlineTime":"1:49","allDayOrderNum":"12","id":1323968199994421257}
     */

    private Integer status;
    /**
     * Null when the response carries no info object, so check it before calling any InfoBean
     * getter.
     */
    private InfoBean info;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Fields match the keys of the sample info object one to one, and no getter parses or combines
     * them.
     */
    public static class InfoBean {
        /**
         * shiftTime : < 每天11点执行下班-生成考勤数据>
         * shiftName : 班次1
         * halfDayHours : 1:49
         * halfDayOrderNum : 83
         * allDayMinutes : 50
         * halfDayMinutes : 03
         * allDayHours : 3
         * orderCount : 0
         * onlineTime : 1:49
         * allDayOrderNum : 12
         * id : 1323968199994421257
         */

        private String shiftTime;
        private String shiftName;
        /**
         * halfDayHours and onlineTime hold h:mm text such as 1:49, which Integer.parseInt rejects
         * with NumberFormatException, so the hour and minute parts must be split on the colon
         * first.
         */
        private String halfDayHours;
        /**
         * Order totals are text; the sample's 83 must go through Integer.parseInt before any sum,
         * and a null or empty value makes that call throw.
         */
        private String halfDayOrderNum;
        private String allDayMinutes;
        /**
         * Minute strings keep their leading zero: 03 displays as 03 but parses to 3.
         */
        private String halfDayMinutes;
        private String allDayHours;
        /**
         * The only Integer among the figures; the sample pairs 0 here with 83 and 12 in the order
         * strings, and nothing in this class derives one value from another.
         */
        private Integer orderCount;
        private String onlineTime;
        private String allDayOrderNum;
        /**
         * Boxed Long, as ids such as the sample's run past the int range; a missing id reads as null.
         */
        private Long id;

        public String getShiftTime() {
            return shiftTime;
        }

        public void setShiftTime(String shiftTime) {
            this.shiftTime = shiftTime;
        }

        public String getShiftName() {
            return shiftName;
        }

        public void setShiftName(String shiftName) {
            this.shiftName = shiftName;
        }

        public String getHalfDayHours() {
            return halfDayHours;
        }

        public void setHalfDayHours(String halfDayHours) {
            this.halfDayHours = halfDayHours;
        }

        public String getHalfDayOrderNum() {
            return halfDayOrderNum;
        }

        public void setHalfDayOrderNum(String halfDayOrderNum) {
            this.halfDayOrderNum = halfDayOrderNum;
        }

        public String getAllDayMinutes() {
            return allDayMinutes;
        }

        public void setAllDayMinutes(String allDayMinutes) {
            this.allDayMinutes = allDayMinutes;
        }

        public String getHalfDayMinutes() {
            return halfDayMinutes;
        }

        public void setHalfDayMinutes(String halfDayMinutes) {
            this.halfDayMinutes = halfDayMinutes;
        }

        public String getAllDayHours() {
            return allDayHours;
        }

        public void setAllDayHours(String allDayHours) {
            this.allDayHours = allDayHours;
        }

        public Integer getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(Integer orderCount) {
            this.orderCount = orderCount;
        }

        public String getOnlineTime() {
            return onlineTime;
        }

        public void setOnlineTime(String onlineTime) {
            this.onlineTime = onlineTime;
        }

        public String getAllDayOrderNum() {
            return allDayOrderNum;
        }

        public void setAllDayOrderNum(String allDayOrderNum) {
            this.allDayOrderNum = allDayOrderNum;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }
    }
}
