/*
 * Holds a list result of an error string, an int status, an int size and DataBean rows of
 * per-company amounts. Values pass through setters and getters unchanged; at the top level only
 * setError returns this, while every DataBean setter returns the row so fields can be set in one
 * chain.
 */
package com.eltalin.bdsh.postman.bean;

import java.util.List;

public class CompanyOrderPriceListBean {
    private String error;
    private int status;
    /**
     * Not linked to data; nothing here makes it match data.size(), and it reads 0 when unset.
     */
    private int size;
    private List<DataBean> data;

    public String getError() {
        return error;
    }

    public CompanyOrderPriceListBean setError(String error) {
        this.error = error;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every amount is a Double that may be null, and nothing here computes totalPostMoney or
     * allowance from the other fields; for example allowance 3.0 with companyAllowance 1.0 and
     * plateAllowance 1.0 is stored as given, with no check that the parts add up.
     */
    public static class DataBean {
        private Double allowance;
        private Double companyAllowance;
        private Long companyId;
        private String companyName;
        private Double plateAllowance;
        private Double postMoney;
        private Double totalPostMoney;

        public Long getCompanyId() {
            return companyId;
        }

        public DataBean setCompanyId(Long companyId) {
            this.companyId = companyId;
            return this;
        }

        public Double getPostMoney() {
            return postMoney;
        }

        public DataBean setPostMoney(Double postMoney) {
            this.postMoney = postMoney;
            return this;
        }

        public Double getCompanyAllowance() {
            return companyAllowance;
        }

        public DataBean setCompanyAllowance(Double companyAllowance) {
            this.companyAllowance = companyAllowance;
            return this;
        }

        public String getCompanyName() {
            return companyName;
        }

        public DataBean setCompanyName(String companyName) {
            this.companyName = companyName;
            return this;
        }

        public Double getAllowance() {
            return allowance;
        }

        public DataBean setAllowance(Double allowance) {
            this.allowance = allowance;
            return this;
        }

        public Double getTotalPostMoney() {
            return totalPostMoney;
        }

        public DataBean setTotalPostMoney(Double totalPostMoney) {
            this.totalPostMoney = totalPostMoney;
            return this;
        }

        public Double getPlateAllowance() {
            return plateAllowance;
        }

        public DataBean setPlateAllowance(Double plateAllowance) {
            this.plateAllowance = plateAllowance;
            return this;
        }
    }
}
