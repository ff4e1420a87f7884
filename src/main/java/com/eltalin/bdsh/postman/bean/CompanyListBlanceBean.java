/*
 * Holds a list result: an error string, an int status, an int size and a list of DataBean rows,
 * each of which may carry a nested CompanyInfoBean. Values flow in through setters and out through
 * getters; nothing is computed. At the top level only setError returns this for chaining, while
 * every setter in DataBean and CompanyInfoBean returns its own instance. Untyped members,
 * cityPostman as Object and postTypeInfoList as List<?>, leave casting of their contents to the
 * caller.
 */
package com.eltalin.bdsh.postman.bean;

import java.util.List;

public class CompanyListBlanceBean {

    private String error;
    private int status;
    /**
     * Stored separately from data; nothing here keeps it equal to data.size(), so size may read 3
     * while data holds 2 rows or is null, and an unset size reads 0.
     */
    private int size;
    /**
     * Null until setData is called; the getter hands back the very list reference that was set, so
     * changes made to that list are seen through the bean.
     */
    private List<DataBean> data;

    public String getError() {
        return error;
    }

    /**
     * Returns this, unlike setStatus, setSize and setData, so only error can start a chain at this
     * level.
     */
    public CompanyListBlanceBean setError(String error) {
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
     * One row; every numeric field is a wrapper type, so each may be null and unboxing a missing
     * value into a primitive throws NullPointerException.
     */
    public static class DataBean {
        private Long id;
        private String username;
        /**
         * payedMoney, money and applyMoney are stored side by side; nothing here derives one from
         * another or checks that they add up.
         */
        private Double payedMoney;
        private Long companyId;
        private Double money;
        private Double applyMoney;
        /**
         * Null when not set, so a call like getCompanyInfo().getCity() without a check fails with
         * NullPointerException.
         */
        private CompanyInfoBean companyInfo;
        /**
         * Kept as a raw Long; no date conversion happens in this class.
         */
        private Long paySalaryDate;
        /**
         * Declared as Object, so its shape is fixed only by whatever sets it; callers must test
         * with instanceof before casting.
         */
        private Object cityPostman;
        private Double allowance;

        public Double getPayedMoney() {
            return payedMoney;
        }

        public DataBean setPayedMoney(Double payedMoney) {
            this.payedMoney = payedMoney;
            return this;
        }

        public Long getCompanyId() {
            return companyId;
        }

        public DataBean setCompanyId(Long companyId) {
            this.companyId = companyId;
            return this;
        }

        public Double getMoney() {
            return money;
        }

        public DataBean setMoney(Double money) {
            this.money = money;
            return this;
        }

        public Double getApplyMoney() {
            return applyMoney;
        }

        public DataBean setApplyMoney(Double applyMoney) {
            this.applyMoney = applyMoney;
            return this;
        }

        public CompanyInfoBean getCompanyInfo() {
            return companyInfo;
        }

        public DataBean setCompanyInfo(CompanyInfoBean companyInfo) {
            this.companyInfo = companyInfo;
            return this;
        }

        public Long getPaySalaryDate() {
            return paySalaryDate;
        }

        public DataBean setPaySalaryDate(Long paySalaryDate) {
            this.paySalaryDate = paySalaryDate;
            return this;
        }

        public Object getCityPostman() {
            return cityPostman;
        }

        public DataBean setCityPostman(Object cityPostman) {
            this.cityPostman = cityPostman;
            return this;
        }

        public Double getAllowance() {
            return allowance;
        }

        public DataBean setAllowance(Double allowance) {
            this.allowance = allowance;
            return this;
        }

        public Long getId() {
            return id;
        }

        public DataBean setId(Long id) {
            this.id = id;
            return this;
        }

        public String getUsername() {
            return username;
        }

        public DataBean setUsername(String username) {
            this.username = username;
            return this;
        }

        /**
         * Mixes primitive ints, which read 0 when unset, with wrapper Doubles and a Long, which
         * read null; for example an unset shopNumber returns 0 but an unset lat returns null.
         */
        public static class CompanyInfoBean {
            private String sysAppKey;
            private int postmanNumber;
            private String address;
            private String city;
            private Double lng;
            private int shopNumber;
            /**
             * Takes any int; nothing here limits it to a flag value, and postmanSignStatus is the
             * same.
             */
            private int allowNoContract;
            /**
             * A String kept apart from lng and lat; nothing here parses it or keeps the three
             * consistent.
             */
            private String lnglats;
            /**
             * Elements read back only as Object, and through the wildcard type nothing but null
             * can be added, so callers cast each element before use.
             */
            private List<?> postTypeInfoList;
            private String comType;
            private String companyName;
            private Double lat;
            private Long id;
            private String province;
            private int postmanSignStatus;
            private String county;
            /**
             * Separate from the username on DataBean; the two are set independently and may
             * differ.
             */
            private String username;

            public String getComType() {
                return comType;
            }

            public CompanyInfoBean setComType(String comType) {
                this.comType = comType;
                return this;
            }

            public String getAddress() {
                return address;
            }

            public CompanyInfoBean setAddress(String address) {
                this.address = address;
                return this;
            }

            public Double getLng() {
                return lng;
            }

            public CompanyInfoBean setLng(Double lng) {
                this.lng = lng;
                return this;
            }

            public String getCity() {
                return city;
            }

            public CompanyInfoBean setCity(String city) {
                this.city = city;
                return this;
            }

            public String getCompanyName() {
                return companyName;
            }

            public CompanyInfoBean setCompanyName(String companyName) {
                this.companyName = companyName;
                return this;
            }

            public String getCounty() {
                return county;
            }

            public CompanyInfoBean setCounty(String county) {
                this.county = county;
                return this;
            }

            public String getSysAppKey() {
                return sysAppKey;
            }

            public CompanyInfoBean setSysAppKey(String sysAppKey) {
                this.sysAppKey = sysAppKey;
                return this;
            }

            public String getLnglats() {
                return lnglats;
            }

            public CompanyInfoBean setLnglats(String lnglats) {
                this.lnglats = lnglats;
                return this;
            }

            public int getAllowNoContract() {
                return allowNoContract;
            }

            public CompanyInfoBean setAllowNoContract(int allowNoContract) {
                this.allowNoContract = allowNoContract;
                return this;
            }

            public int getPostmanSignStatus() {
                return postmanSignStatus;
            }

            public CompanyInfoBean setPostmanSignStatus(int postmanSignStatus) {
                this.postmanSignStatus = postmanSignStatus;
                return this;
            }

            public String getProvince() {
                return province;
            }

            public CompanyInfoBean setProvince(String province) {
                this.province = province;
                return this;
            }

            public int getShopNumber() {
                return shopNumber;
            }

            public CompanyInfoBean setShopNumber(int shopNumber) {
                this.shopNumber = shopNumber;
                return this;
            }

            public Long getId() {
                return id;
            }

            public CompanyInfoBean setId(Long id) {
                this.id = id;
                return this;
            }

            public Double getLat() {
                return lat;
            }

            public CompanyInfoBean setLat(Double lat) {
                this.lat = lat;
                return this;
            }

            public int getPostmanNumber() {
                return postmanNumber;
            }

            public CompanyInfoBean setPostmanNumber(int postmanNumber) {
                this.postmanNumber = postmanNumber;
                return this;
            }

            public String getUsername() {
                return username;
            }

            public CompanyInfoBean setUsername(String username) {
                this.username = username;
                return this;
            }

            public List<?> getPostTypeInfoList() {
                return postTypeInfoList;
            }

            /**
             * Stores the given list reference as is; passing null makes getPostTypeInfoList return
             * null.
             */
            public CompanyInfoBean setPostTypeInfoList(List<?> postTypeInfoList) {
                this.postTypeInfoList = postTypeInfoList;
                return this;
            }
        }
    }
}
