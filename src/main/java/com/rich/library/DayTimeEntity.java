/*
 * A calendar day that orders by year, then month, then day; the list positions it carries play no
 * part in comparisons.
 */
package com.rich.library;

/**
 * 日历中的一天：年、月（0 开始，同 Calendar.MONTH）、日；day 为 0 时是月初前的空白格。
 * listPosition 是它在日历列表中的位置，monthPosition 是它所在月份的序号（从 0 开始）。
 */
public class DayTimeEntity {
    public int year;
    public int month;
    public int day;
    public int listPosition;
    public int monthPosition;

    public DayTimeEntity(int year, int month, int day, int listPosition, int monthPosition) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.listPosition = listPosition;
        this.monthPosition = monthPosition;
    }

    /**
     * 按年月日比较先后：小于 0 在 other 之前，0 为同一天
     */
    public int compareTo(DayTimeEntity other) {
        // Returns raw differences, so only the sign matters. For example, March 5 against January
        // 31 of the same year gives 2 - 0 = 2, meaning later.
        if (year != other.year) {
            return year - other.year;
        }
        if (month != other.month) {
            return month - other.month;
        }
        return day - other.day;
    }

    public boolean isSameDay(DayTimeEntity other) {
        // A null other is never the same day.
        return other != null && compareTo(other) == 0;
    }
}
