/*
 * Holds a country name and its phone code as text; each setter returns this, so a bean can be
 * built in one chain such as new CountryListBean().setName(n).setPhone(p).
 */
package com.eltalin.postman.bean;

public class CountryListBean {
    /**
     * name : 中国
     * phone : 86
     */

    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public CountryListBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public CountryListBean setPhone(String phone) {
        this.phone = phone;
        return this;
    }
}
