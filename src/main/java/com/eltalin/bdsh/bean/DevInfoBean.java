/*
 * Plain mutable holder of device details: three strings for type, version and OS version, two int
 * values, and a free-form extra string, each with a getter and a void setter.
 */
package com.eltalin.bdsh.bean;

/**
 * @desc:用户传递参数
 */
public class DevInfoBean {

    private String devType;
    private String devVersion;
    private String devOsVersion;
    /**
     * devNet and devPageStatus are primitive ints, so an instance that never had them set reports
     * 0, not null.
     */
    private int devNet;
    private int devPageStatus;
    private String devExtra;

    /**
     * Explicit no-arg constructor leaves every field at its default.
     */
    public DevInfoBean() {
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getDevVersion() {
        return devVersion;
    }

    public void setDevVersion(String devVersion) {
        this.devVersion = devVersion;
    }

    public String getDevOsVersion() {
        return devOsVersion;
    }

    public void setDevOsVersion(String devOsVersion) {
        this.devOsVersion = devOsVersion;
    }

    public int getDevNet() {
        return devNet;
    }

    public void setDevNet(int devNet) {
        this.devNet = devNet;
    }

    public int getDevPageStatus() {
        return devPageStatus;
    }

    public void setDevPageStatus(int devPageStatus) {
        this.devPageStatus = devPageStatus;
    }

    public String getDevExtra() {
        return devExtra;
    }

    public void setDevExtra(String devExtra) {
        this.devExtra = devExtra;
    }
}
