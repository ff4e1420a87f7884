package com.eltalin.postman.bean;

/**
 * Supervisor contact.
 */
public class DudaoBean extends BaseBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String phone;

        public String getPhone() {
            return phone;
        }
    }
}
