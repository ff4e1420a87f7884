package com.eltalin.postman.bean.zb;

import java.util.List;

/**
 * Filter sent to the ticket list request.
 */
public class KPTicketRequestBean {

    private String startDate;
    private String endDate;
    private List<Integer> type;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<Integer> getType() {
        return type;
    }

    public void setType(List<Integer> type) {
        this.type = type;
    }
}
