/*
 * Models a response that carries a status code, an error text and an info object, where the info
 * object describes one entity and holds a list of company entries. CompanyInfoListBean, the
 * innermost type, is also mapped by xUtils to its own database table keyed by markId, so the same
 * entry objects can sit in the response structure and be stored locally. Data moves through plain
 * fields: SignCompanyListBean owns an InfoBean, which owns the list of CompanyInfoListBean items.
 * No method here validates, copies or derives a value.
 */
package com.eltalin.bdsh.postman.bean.manager;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.util.List;

/**
 * The outer class carries no table annotation, and neither does InfoBean, so within this file only
 * the nested entry type is stored by the database layer.
 */
public class SignCompanyListBean {
      private   String error ;
    public String getError() {
        return error;
    }

    /**
     * setError returns this for chaining, but setStatus and setInfo below return void, so a chain
     * must end before either of them.
     */
    public SignCompanyListBean setError(String error) {
        this.error = error;
        return this;
    }

    private int status;

    /**
     * info stays null until setInfo is called, so callers reading getInfo().getCompanyInfoList()
     * need a null check at both levels.
     */
    private InfoBean info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Static, so an InfoBean can be created without an enclosing SignCompanyListBean.
     */
    public static class InfoBean {
        private String special;
        private String note;
        private String postmanReason;
        private int openState;
        private int postmanVerifyStatus;
        private String name;
        /**
         * id is a boxed Long and defaults to null, so unboxing getId() into a long before it is
         * set throws NullPointerException; the int fields here default to 0 instead.
         */
        private Long id;
        private int type;

        private List<CompanyInfoListBean> companyInfoList;

        public String getSpecial() {
            return special;
        }

        public void setSpecial(String special) {
            this.special = special;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getPostmanReason() {
            return postmanReason;
        }

        public void setPostmanReason(String postmanReason) {
            this.postmanReason = postmanReason;
        }

        public int getOpenState() {
            return openState;
        }

        public void setOpenState(int openState) {
            this.openState = openState;
        }

        public int getPostmanVerifyStatus() {
            return postmanVerifyStatus;
        }

        public void setPostmanVerifyStatus(int postmanVerifyStatus) {
            this.postmanVerifyStatus = postmanVerifyStatus;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Long getId() {
            return id;
        }

        /**
         * Only this setter in InfoBean returns the bean; the other setters are void.
         */
        public InfoBean setId(Long id) {
            this.id = id;
            return this;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes this InfoBean's contents; it is null if never set.
         */
        public List<CompanyInfoListBean> getCompanyInfoList() {
            return companyInfoList;
        }

        public void setCompanyInfoList(List<CompanyInfoListBean> companyInfoList) {
            this.companyInfoList = companyInfoList;
        }

        /**
         * Entries of this type map to the CompanyInfoListBean table even though the class is
         * nested inside InfoBean.
         */
        @Table(name = "CompanyInfoListBean")
        public static class CompanyInfoListBean {

            /**
             * markId is the table key and is kept apart from the Long id field below; two entries
             * with the same id but different markId values are separate rows.
             */
            @Id(column = "markId")
            private int markId;

            /**
             * money, peice, applyTime, dealTime, id and companyId are boxed types that start as
             * null, so each getter can return null, and unboxing it into a primitive without a
             * check throws NullPointerException.
             */
            private Double money;

            private Long id;
            private String username;
            private int status;
            private String refuseReason;
            private String name;
            private Long applyTime;
            private String postCompanyName;

            private String telPhone;
            private Long dealTime;

            private Double peice;
            private String note;
            private int postType;
            private int postTypeId;
            private String postTypeName;
            private String postmanUsername;
            private String postCompanyAddress;
            private Long companyId;
            private int isWork;
            private int isLock;
            private String sysAppKey;

            /**
             * The accessor pair is named isCheck and setCheck while the field is isCheck, so
             * JavaBeans-style introspection sees a property called check rather than isCheck.
             */
            public boolean isCheck() {
                return isCheck;
            }

            public CompanyInfoListBean setCheck(boolean check) {
                isCheck = check;
                return this;
            }

            /**
             * Declared after its accessors; it defaults to false, so every new entry starts
             * unchecked until setCheck(true) is called.
             */
            private boolean isCheck;

            public Double getPeice() {
                return peice;
            }

            /**
             * Every setter in this entry type returns this, so an entry can be filled in one
             * chain, for example new
             * CompanyInfoListBean().setMarkId(1).setName(n).setCheck(false).
             */
            public CompanyInfoListBean setPeice(Double peice) {
                this.peice = peice;
                return this;
            }

            public String getNote() {
                return note;
            }

            public int getMarkId() {
                return markId;
            }

            public CompanyInfoListBean setMarkId(int markId) {
                this.markId = markId;
                return this;
            }

            public CompanyInfoListBean setNote(String note) {
                this.note = note;
                return this;
            }

            public String getPostCompanyAddress() {
                return postCompanyAddress;
            }

            public CompanyInfoListBean setPostCompanyAddress(String postCompanyAddress) {
                this.postCompanyAddress = postCompanyAddress;
                return this;
            }

            public int getPostType() {
                return postType;
            }

            public CompanyInfoListBean setPostType(int postType) {
                this.postType = postType;
                return this;
            }

            public int getPostTypeId() {
                return postTypeId;
            }

            public CompanyInfoListBean setPostTypeId(int postTypeId) {
                this.postTypeId = postTypeId;
                return this;
            }

            public String getSysAppKey() {
                return sysAppKey;
            }

            public CompanyInfoListBean setSysAppKey(String sysAppKey) {
                this.sysAppKey = sysAppKey;
                return this;
            }

            public String getPostTypeName() {
                return postTypeName;
            }

            public CompanyInfoListBean setPostTypeName(String postTypeName) {
                this.postTypeName = postTypeName;
                return this;
            }

            /**
             * isLock and isWork are ints, not booleans, so any int value, not only 0 and 1, is
             * stored and returned unchanged.
             */
            public int getIsLock() {
                return isLock;
            }

            public CompanyInfoListBean setIsLock(int isLock) {
                this.isLock = isLock;
                return this;
            }

            public int getIsWork() {
                return isWork;
            }

            public CompanyInfoListBean setIsWork(int isWork) {
                this.isWork = isWork;
                return this;
            }

            public Long getCompanyId() {
                return companyId;
            }

            public CompanyInfoListBean setCompanyId(Long companyId) {
                this.companyId = companyId;
                return this;
            }

            public String getTelPhone() {
                return telPhone;
            }

            public CompanyInfoListBean setTelPhone(String telPhone) {
                this.telPhone = telPhone;
                return this;
            }

            public Long getDealTime() {
                return dealTime;
            }

            public CompanyInfoListBean setDealTime(Long dealTime) {
                this.dealTime = dealTime;
                return this;
            }

            public String getPostmanUsername() {
                return postmanUsername;
            }

            public CompanyInfoListBean setPostmanUsername(String postmanUsername) {
                this.postmanUsername = postmanUsername;
                return this;
            }

            public Double getMoney() {
                return money;
            }

            public CompanyInfoListBean setMoney(Double money) {
                this.money = money;
                return this;
            }

            public String getPostCompanyName() {
                return postCompanyName;
            }

            public CompanyInfoListBean setPostCompanyName(String postCompanyName) {
                this.postCompanyName = postCompanyName;
                return this;
            }

            public String getName() {
                return name;
            }

            public CompanyInfoListBean setName(String name) {
                this.name = name;
                return this;
            }

            /**
             * getId returns the Long id field, not the table key; getMarkId gives the value the
             * database layer uses to identify a row.
             */
            public Long getId() {
                return id;
            }

            public CompanyInfoListBean setId(Long id) {
                this.id = id;
                return this;
            }

            public Long getApplyTime() {
                return applyTime;
            }

            public CompanyInfoListBean setApplyTime(Long applyTime) {
                this.applyTime = applyTime;
                return this;
            }

            public String getRefuseReason() {
                return refuseReason;
            }

            public CompanyInfoListBean setRefuseReason(String refuseReason) {
                this.refuseReason = refuseReason;
                return this;
            }

            public int getStatus() {
                return status;
            }

            public CompanyInfoListBean setStatus(int status) {
                this.status = status;
                return this;
            }

            public String getUsername() {
                return username;
            }

            public CompanyInfoListBean setUsername(String username) {
                this.username = username;
                return this;
            }
        }
    }
}
