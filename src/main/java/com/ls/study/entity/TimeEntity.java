/*
 * One calendar day held in five mutable string fields, so year, month, day and ke must be parsed
 * before any arithmetic; a field never set is null.
 */
package com.ls.study.entity;

/**
 * 日历中的一天：年、月、日、星期和当天的课数
 */
public class TimeEntity {

    private String year;
    private String month;
    private String day;
    private String week;
    /**
     * A count kept as text, such as "3"; nothing here checks that it is a number.
     */
    private String ke;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getKe() {
        return ke;
    }

    public void setKe(String ke) {
        this.ke = ke;
    }
}
