/*
 * Pairs a numeric city id with its name; both are set through the setters and read back unchanged.
 */
package com.obvonor.elearnning.ui.activity.taxi;

/**
 * 可叫车城市（AllCityJson 中的一项）
 */
public class CityBean {

    private int cityid;
    private String name;

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
