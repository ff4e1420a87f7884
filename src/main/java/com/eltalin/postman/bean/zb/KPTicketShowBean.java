package com.eltalin.postman.bean.zb;

import java.util.List;

/**
 * One date group of tickets for the list.
 */
public class KPTicketShowBean {

    private String date;
    private List<KPTicketBean.DataDTO> dataDTOList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<KPTicketBean.DataDTO> getDataDTOList() {
        return dataDTOList;
    }

    public void setDataDTOList(List<KPTicketBean.DataDTO> dataDTOList) {
        this.dataDTOList = dataDTOList;
    }
}
