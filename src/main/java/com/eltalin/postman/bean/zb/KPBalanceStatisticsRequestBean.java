package com.eltalin.postman.bean.zb;

import java.util.List;

/**
 * Filter sent to the balance statistics request.
 */
public class KPBalanceStatisticsRequestBean {

    private String startTime;
    private String endTime;
    private List<Integer> changeType;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<Integer> getChangeType() {
        return changeType;
    }

    public void setChangeType(List<Integer> changeType) {
        this.changeType = changeType;
    }
}
