package com.eltalin.postman.bean.zb;

import java.util.List;

/**
 * One date group of balance changes for the list.
 */
public class KPBalanceStatisticsShowBean {

    private String date;
    private List<KPBalanceStatisticsListBean.DataBean> dataDTOList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<KPBalanceStatisticsListBean.DataBean> getDataDTOList() {
        return dataDTOList;
    }

    public void setDataDTOList(List<KPBalanceStatisticsListBean.DataBean> dataDTOList) {
        this.dataDTOList = dataDTOList;
    }
}
