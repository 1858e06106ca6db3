/*
 * Holds one address the user can pick as a trip point: a name, a detail line, a city, coordinates,
 * an id, and a boolean field named type that is read through getType. It implements Serializable
 * so an instance can be passed whole in an Intent extra.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import java.io.Serializable;

/**
 * 网约车地址：选址页的一行（附近地点、搜索结果、家 / 公司、收藏），选中后以 "item" 交回叫车页
 */
public class AddressBean implements Serializable {

    private String addressName;//地点名称
    private String addressDetails;//详细地址
    private String city;//所在城市
    /**
     * Doubles that stay 0.0 until a setter fills them.
     */
    private double latitude;
    private double longitude;
    private String addressId;//地点id
    private boolean type;//是否已收藏

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddressDetails() {
        return addressDetails;
    }

    public void setAddressDetails(String addressDetails) {
        this.addressDetails = addressDetails;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public boolean getType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }
}
