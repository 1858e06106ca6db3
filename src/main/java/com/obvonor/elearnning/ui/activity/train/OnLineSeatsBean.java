/*
 * Plain holder for one row of five int values, each read and written through its own getter and
 * setter with no range check, so any int can be stored.
 */
package com.obvonor.elearnning.ui.activity.train;

/**
 * 在线选座的一排座位：A B C D F，0 未选 1 已选
 */
public class OnLineSeatsBean {
    private int a;
    private int b;
    private int c;
    private int d;
    private int f;

    public int getA() {
        return a;
    }

    public void setA(int a) {
        this.a = a;
    }

    public int getB() {
        return b;
    }

    public void setB(int b) {
        this.b = b;
    }

    public int getC() {
        return c;
    }

    public void setC(int c) {
        this.c = c;
    }

    public int getD() {
        return d;
    }

    public void setD(int d) {
        this.d = d;
    }

    public int getF() {
        return f;
    }

    public void setF(int f) {
        this.f = f;
    }
}
