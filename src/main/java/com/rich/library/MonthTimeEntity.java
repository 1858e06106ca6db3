/*
 * A plain value pair holding a year and a zero-based month.
 */
package com.rich.library;

public class MonthTimeEntity {
    public int year;
    public int month;

    public MonthTimeEntity(int year, int month) {
        this.year = year;
        this.month = month;
    }
}
