/*
 * Maps a paged list response: an error text, a total count, a status and a list of DataBean
 * entries. Each entry holds timestamps, an id, flags, a title, a type and detail content. On the
 * outer bean only setError returns this, so a chain there can continue only after setError. Every
 * DataBean setter returns this.
 */
package com.eltalin.postman.bean;

import java.util.List;

public class RichTextBean {

    /**
     * data : [{"createTim":1579512079000,"sysCustomer":194660,"updateTime":1580541294000,"id":1484848672705630209,"delFlag":0,"title":"测试图片和视频","type":1}]
     * totalCount : 5
     * status : 0
     */

    private String error;
    /**
     * totalCount and status are primitive ints, so an absent value reads as 0, the same as a real
     * 0. totalCount can exceed data.size(): the sample shows 5 total with one entry in data.
     */
    private int totalCount;
    private int status;
    private List<DataBean> data;

    public String getError() {
        return error;
    }

    public RichTextBean setError(String error) {
        this.error = error;
        return this;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * createTim : 1579512079000
         * sysCustomer : 194660
         * updateTime : 1580541294000
         * id : 1484848672705630209
         * delFlag : 0
         * title : 测试图片和视频
         * type : 1
         */

        private Long createTim;
        /**
         * Declared String although the sample shows a bare number, so numeric comparison needs
         * Long.parseLong first.
         */
        private String sysCustomer;
        private Long updateTime;
        private Long id;
        /**
         * delFlag and type are primitive ints, so an unset value reads as 0, the same as the
         * sample's delFlag value.
         */
        private int delFlag;
        private String title;
        private int type;
        /**
         * Has no key in the sample, so it stays null unless set.
         */
        private String detailContent;

        public String getDetailContent() {
            return detailContent;
        }

        /**
         * Returning this allows new DataBean().setId(id).setTitle(t) in one expression.
         */
        public DataBean setDetailContent(String detailContent) {
            this.detailContent = detailContent;
            return this;
        }

        public Long getCreateTim() {
            return createTim;
        }

        public DataBean setCreateTim(Long createTim) {
            this.createTim = createTim;
            return this;
        }

        public String getSysCustomer() {
            return sysCustomer;
        }

        public DataBean setSysCustomer(String sysCustomer) {
            this.sysCustomer = sysCustomer;
            return this;
        }

        public Long getUpdateTime() {
            return updateTime;
        }

        public DataBean setUpdateTime(Long updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        public Long getId() {
            return id;
        }

        public DataBean setId(Long id) {
            this.id = id;
            return this;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public DataBean setDelFlag(int delFlag) {
            this.delFlag = delFlag;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public DataBean setTitle(String title) {
            this.title = title;
            return this;
        }

        public int getType() {
            return type;
        }

        public DataBean setType(int type) {
            this.type = type;
            return this;
        }
    }
}
