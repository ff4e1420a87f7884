package com.eltalin.postman.bean.zb;

import com.eltalin.postman.bean.BaseBean;
import java.util.List;

/**
 * Tickets (fines). violationStatus: 1 pending, 2 in force, 3 cleared.
 */
public class KPTicketBean extends BaseBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        private Long id;
        private String date;
        private String orderNo;
        private Double deduction;
        private Integer violationType;
        private Integer violationStatus;

        public Long getId() {
            return id;
        }

        public String getDate() {
            return date;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public Double getDeduction() {
            return deduction;
        }

        public Integer getViolationType() {
            return violationType;
        }

        public Integer getViolationStatus() {
            return violationStatus;
        }
    }
}
