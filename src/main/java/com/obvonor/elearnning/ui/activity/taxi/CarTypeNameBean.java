/*
 * Holds one selectable car type: pricing and availability fields such as price, real_price and
 * has_car, plus carTypeName, which CarTypeAdapter maps to a row label, and isChoose, which decides
 * that row's highlight. It only stores values, so keeping a single item chosen among several is up
 * to whoever calls setChoose.
 */
package com.obvonor.elearnning.ui.activity.taxi;

public class CarTypeNameBean {
    private String name;
    private double price;
    private String memo;
    private double real_price;
    private boolean has_car;
    private int min_duration;
    /**
     * Must be non-null when bound by CarTypeAdapter, which calls equals on it; only five exact
     * keys produce a visible label.
     */
    private String carTypeName;
    private boolean isChoose;
    private boolean favourable;
    /**
     * min_distance is a String while min_duration is an int, so the two cannot be compared without
     * parsing.
     */
    private String min_distance;

    public String getMin_distance() {
        return min_distance;
    }

    public void setMin_distance(String min_distance) {
        this.min_distance = min_distance;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public boolean isFavourable() {
        return favourable;
    }

    public void setFavourable(boolean favourable) {
        this.favourable = favourable;
    }


    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public double getReal_price() {
        return real_price;
    }

    public void setReal_price(double real_price) {
        this.real_price = real_price;
    }

    public boolean isHas_car() {
        return has_car;
    }

    public void setHas_car(boolean has_car) {
        this.has_car = has_car;
    }

    public int getMin_duration() {
        return min_duration;
    }

    public void setMin_duration(int min_duration) {
        this.min_duration = min_duration;
    }
}
