package com.eltalin.bdsh.postman.bean;

/**
 * Login / user info response. type "notLogin" means the session ended.
 */
public class LoginBean {

    private int status;
    private String error;
    private String type;
    private InfoBean info;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public String getType() {
        return type;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private int userType;
        private String token;
        private String username;
        private String name;
        private String sex;
        private String signature;
        private String telPhone;
        private String signPhoto;
        private String province;
        private String city;
        private String county;
        private String address;
        private String phone2;
        private String hxAccount;
        private String hxPassword;
        // face check: 0 under review, 1 done, 2 refused
        public Integer isCert;
        public PostmanBean postman;

        public int getUserType() {
            return userType;
        }

        public String getToken() {
            return token;
        }

        public String getUsername() {
            return username;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getSignature() {
            return signature;
        }

        public String getTelPhone() {
            return telPhone;
        }

        public String getSignPhoto() {
            return signPhoto;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone2() {
            return phone2;
        }

        public String getHxAccount() {
            return hxAccount;
        }

        public String getHxPassword() {
            return hxPassword;
        }

        public static class PostmanBean {

            public String province;
            public String city;
            public String county;
            public Integer postmanType;
            public Integer isVerify;
        }
    }
}
