/*
 * Holds a rider's health card record, wrapped in the base bean as info: number, status code, date,
 * front and back image values and user name. Values are stored as given, with no format check, and
 * every field starts null.
 */
package com.eltalin.postman.bean.zb;

import com.eltalin.postman.bean.BaseBean;

public class KPHealthInfoBean extends BaseBean {


    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String healthCardNo;
        /**
         * Status is a boxed Integer while setHealthCardStatus takes int, so the setter can never
         * store null and only an unset card has a null status.
         */
        private Integer healthCardStatus;
        /**
         * The date is kept as a raw string, so parse it before any date comparison.
         */
        private String healthCardDate;
        private String healthCardFront;
        private String username;
        private String healthCardBack;

        public String getHealthCardNo() {
            return healthCardNo;
        }

        public void setHealthCardNo(String healthCardNo) {
            this.healthCardNo = healthCardNo;
        }

        public Integer getHealthCardStatus() {
            return healthCardStatus;
        }

        public void setHealthCardStatus(int healthCardStatus) {
            this.healthCardStatus = healthCardStatus;
        }

        public String getHealthCardDate() {
            return healthCardDate;
        }

        public void setHealthCardDate(String healthCardDate) {
            this.healthCardDate = healthCardDate;
        }

        public String getHealthCardFront() {
            return healthCardFront;
        }

        public void setHealthCardFront(String healthCardFront) {
            this.healthCardFront = healthCardFront;
        }

        public String getHealthCardBack() {
            return healthCardBack;
        }

        public void setHealthCardBack(String healthCardBack) {
            this.healthCardBack = healthCardBack;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
