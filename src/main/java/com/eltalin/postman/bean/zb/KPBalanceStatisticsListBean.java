package com.eltalin.postman.bean.zb;

import com.eltalin.postman.bean.BaseBean;
import java.util.List;

/**
 * Balance changes. changeType: 1 delivery income, 2 fine, 3 withdrawal,
 * 4 appeal refund, 5 insurance, 6 failed withdrawal refund.
 */
public class KPBalanceStatisticsListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String createTime;
        private String orderNo;
        private Integer changeType;
        private Double changeBalance;
        private String transactionNo;
        private String afterBalance;

        public String getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public Integer getChangeType() {
            return changeType;
        }

        public Double getChangeBalance() {
            return changeBalance;
        }

        public String getTransactionNo() {
            return transactionNo;
        }

        public String getAfterBalance() {
            return afterBalance;
        }
    }
}
