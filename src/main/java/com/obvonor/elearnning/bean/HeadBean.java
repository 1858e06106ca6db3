/*
 * Collects device and user details that are serialised as JSON into the deviceInfo request header.
 * The class exposes setters only, with no getters, so its values are read only when the whole
 * object is serialised. Every field is a String, including numeric ones.
 */
package com.obvonor.elearnning.bean;

/**
 * 登录后每个请求都带上的设备信息（请求头 deviceInfo，JSON）
 */
public class HeadBean {

    /**
     * 设备类型：android
     */
    private String deviceType;
    /**
     * 系统版本
     */
    private String osVersion;
    /**
     * 手机品牌
     */
    private String brand;
    /**
     * App 版本名
     */
    private String appVersion;
    /**
     * App 版本号
     */
    private String appVersionCode;
    /**
     * 用户名
     */
    private String userName;
    /**
     * 客户端时间（毫秒）
     */
    private String clientTime;

    /**
     * Every field stays null until its setter is called, and a null field leaves that value out of
     * the header.
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setClientTime(String clientTime) {
        this.clientTime = clientTime;
    }
}
