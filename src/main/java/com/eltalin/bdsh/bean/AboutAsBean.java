/*
 * Holds a serializable response made of an error string, an int status, a separate size count and
 * a list of DataBean records. Each record is a flat set of nullable text, number and
 * timestamp-named fields. Callers read the list through getData and walk each DataBean with its
 * getters. setError and every DataBean setter return the object they change, so calls can be
 * chained; the other outer setters return nothing.
 */
package com.eltalin.bdsh.bean;

import java.io.Serializable;
import java.util.List;

public class AboutAsBean implements Serializable {

    private String error;
    private int status;
    /**
     * size is stored on its own and is not computed from data, so it can differ from data.size()
     * if only one of them is set.
     */
    private int size;
    /**
     * May be null when never set; getData returns this same list reference, so changes made
     * through it affect this bean.
     */
    private List<DataBean> data;

    public String getError() {
        return error;
    }

    /**
     * Returns this, so a call like new AboutAsBean().setError(msg) works in one expression;
     * setStatus, setSize and setData cannot be chained this way because they return void.
     */
    public AboutAsBean setError(String error) {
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

    /**
     * Stores the caller's list reference directly, not a copy.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * DataBean also implements Serializable so that default Java serialization of an AboutAsBean
     * can write the records held in data.
     */
    public static class DataBean implements Serializable {

        private String note;
        private String copyright;
        private String appName;
        private String extra2;
        /**
         * The Integer and Long fields are boxed, so an unset value reads back as null rather than
         * 0; callers unboxing them must check for null first.
         */
        private Integer isShowCompany;
        private String extra3;
        private String sysAppKey;
        private String updateUser;
        /**
         * Long, like createTime and id; unboxing a null value into a long throws
         * NullPointerException.
         */
        private Long updateTime;
        private String extra1;
        private Integer delFlag;
        private String serviceTel;
        private Long createTime;
        private String technicalSupport;
        private String company;
        private String createUser;
        private Long id;
        private Integer isShowNote;
        private Integer isShowTechnicalSupport;

        public String getNote() {
            return note;
        }

        /**
         * Every DataBean setter follows this pattern of assigning the field and returning this,
         * e.g. new DataBean().setNote(a).setCompany(b).
         */
        public DataBean setNote(String note) {
            this.note = note;
            return this;
        }

        public String getCopyright() {
            return copyright;
        }

        public DataBean setCopyright(String copyright) {
            this.copyright = copyright;
            return this;
        }

        public String getAppName() {
            return appName;
        }

        public DataBean setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public String getExtra2() {
            return extra2;
        }

        public DataBean setExtra2(String extra2) {
            this.extra2 = extra2;
            return this;
        }

        public Integer getIsShowCompany() {
            return isShowCompany;
        }

        public DataBean setIsShowCompany(Integer isShowCompany) {
            this.isShowCompany = isShowCompany;
            return this;
        }

        public String getExtra3() {
            return extra3;
        }

        public DataBean setExtra3(String extra3) {
            this.extra3 = extra3;
            return this;
        }

        public String getSysAppKey() {
            return sysAppKey;
        }

        public DataBean setSysAppKey(String sysAppKey) {
            this.sysAppKey = sysAppKey;
            return this;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public DataBean setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
            return this;
        }

        public Long getUpdateTime() {
            return updateTime;
        }

        public DataBean setUpdateTime(Long updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        public String getExtra1() {
            return extra1;
        }

        public DataBean setExtra1(String extra1) {
            this.extra1 = extra1;
            return this;
        }

        public Integer getDelFlag() {
            return delFlag;
        }

        public DataBean setDelFlag(Integer delFlag) {
            this.delFlag = delFlag;
            return this;
        }

        public String getServiceTel() {
            return serviceTel;
        }

        public DataBean setServiceTel(String serviceTel) {
            this.serviceTel = serviceTel;
            return this;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public DataBean setCreateTime(Long createTime) {
            this.createTime = createTime;
            return this;
        }

        public String getTechnicalSupport() {
            return technicalSupport;
        }

        public DataBean setTechnicalSupport(String technicalSupport) {
            this.technicalSupport = technicalSupport;
            return this;
        }

        public String getCompany() {
            return company;
        }

        public DataBean setCompany(String company) {
            this.company = company;
            return this;
        }

        public String getCreateUser() {
            return createUser;
        }

        public DataBean setCreateUser(String createUser) {
            this.createUser = createUser;
            return this;
        }

        public Long getId() {
            return id;
        }

        public DataBean setId(Long id) {
            this.id = id;
            return this;
        }

        public Integer getIsShowNote() {
            return isShowNote;
        }

        public DataBean setIsShowNote(Integer isShowNote) {
            this.isShowNote = isShowNote;
            return this;
        }

        public Integer getIsShowTechnicalSupport() {
            return isShowTechnicalSupport;
        }

        /**
         * Last of the chained setters; no setter validates or converts its argument, so any value,
         * including null, is stored as given.
         */
        public DataBean setIsShowTechnicalSupport(Integer isShowTechnicalSupport) {
            this.isShowTechnicalSupport = isShowTechnicalSupport;
            return this;
        }
    }
}
