/*
 * Carries one map point: a name, latitude, longitude and city. The four-argument constructor fills
 * all of them; the no-argument one leaves the strings null and the coordinates at 0.0 for the
 * setters to fill.
 */
package com.obvonor.elearnning.ui.activity.taxi;

/**
 * 地图中心点（上车点）：名称、经纬度和所在城市，用于查询 cityId
 */
public class CenterPointBean {

    private String addressName;
    private double latitude;
    private double longtitude;
    private String city;

    public CenterPointBean() {
    }

    public CenterPointBean(String addressName, double latitude, double longtitude, String city) {
        this.addressName = addressName;
        this.latitude = latitude;
        this.longtitude = longtitude;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(double longtitude) {
        this.longtitude = longtitude;
    }
}
