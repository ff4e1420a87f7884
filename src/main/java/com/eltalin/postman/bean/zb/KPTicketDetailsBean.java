package com.eltalin.postman.bean.zb;

import com.eltalin.postman.bean.BaseBean;

/**
 * One ticket with its order. violationStatus: 0..4.
 */
public class KPTicketDetailsBean extends BaseBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private Long id;
        private String shopName;
        private String address;
        private String orderNo;
        private Double distance;
        private String orderTime;
        private String postmanSureTime;
        private String postmanPullTime;
        private String postmanFinishTime;
        private String content;
        private Double deduction;
        private Double balance;
        private Integer violationType;
        private Integer violationStatus;

        public Long getId() {
            return id;
        }

        public String getShopName() {
            return shopName;
        }

        public String getAddress() {
            return address;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public Double getDistance() {
            return distance;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getPostmanSureTime() {
            return postmanSureTime;
        }

        public String getPostmanPullTime() {
            return postmanPullTime;
        }

        public String getPostmanFinishTime() {
            return postmanFinishTime;
        }

        public String getContent() {
            return content;
        }

        public Double getDeduction() {
            return deduction;
        }

        public Double getBalance() {
            return balance;
        }

        public Integer getViolationType() {
            return violationType;
        }

        public Integer getViolationStatus() {
            return violationStatus;
        }
    }
}
