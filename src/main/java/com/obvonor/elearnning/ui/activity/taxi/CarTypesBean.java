/*
 * Pairs a car type string with a selection flag; isChoose starts false, so a new instance reads as
 * unselected.
 */
package com.obvonor.elearnning.ui.activity.taxi;

public class CarTypesBean {
    private String carType;
    private boolean isChoose;

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
