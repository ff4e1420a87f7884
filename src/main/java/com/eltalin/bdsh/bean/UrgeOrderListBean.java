/*
 * Entity for the xUtils table UrgeOrderListBean with the same three fields as the other order list
 * beans: an int markId primary key, a String orderNo and a Long createTime.
 */
package com.eltalin.bdsh.bean;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "UrgeOrderListBean")
public class UrgeOrderListBean implements Serializable {

    @Id(column = "markId")
    private int markId;
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public UrgeOrderListBean setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    private Long createTime;

    public Long getCreateTime() {
        return createTime;
    }

    /**
     * setCreateTime accepts null because the field is boxed; the setter returns this for chaining.
     */
    public UrgeOrderListBean setCreateTime(Long createTime) {
        this.createTime = createTime;
        return this;
    }

    public int getMarkId() {
        return markId;
    }

    public UrgeOrderListBean setMarkId(int markId) {
        this.markId = markId;
        return this;
    }
}
