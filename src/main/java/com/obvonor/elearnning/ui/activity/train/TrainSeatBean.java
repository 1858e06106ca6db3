/*
 * Plain holder for one seat option of a train: a class label and display name, an int state, a
 * seats string and four prices, one general and three for the upper, middle and lower berths. The
 * accessors only store and return values and make no range or null checks, so unset doubles read
 * as 0.0 and unset strings as null.
 */
package com.obvonor.elearnning.ui.activity.train;

public class TrainSeatBean {

    private double downPrice;
    private double price;
    /**
     * Stored as given; the meaning of each int value is decided by the code that reads it.
     */
    private int seatState;
    private String seatName;//座位名称
    private double upPrice;
    private double midPrice;
    private String seats;
    private String seatClass;

    public String getSeatClass() {
        return seatClass;
    }

    public void setSeatClass(String seatClass) {
        this.seatClass = seatClass;
    }

    public double getDownPrice() {
        return downPrice;
    }

    public void setDownPrice(double downPrice) {
        this.downPrice = downPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getSeatState() {
        return seatState;
    }

    public void setSeatState(int seatState) {
        this.seatState = seatState;
    }

    public String getSeatName() {
        return seatName;
    }

    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }

    public double getUpPrice() {
        return upPrice;
    }

    public void setUpPrice(double upPrice) {
        this.upPrice = upPrice;
    }

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public double getMidPrice() {
        return midPrice;
    }

    public void setMidPrice(double midPrice) {
        this.midPrice = midPrice;
    }
}
