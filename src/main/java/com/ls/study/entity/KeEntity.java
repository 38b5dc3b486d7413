/*
 * Describes one course entry as four strings: course name, class, time and info name. It is a
 * serializable bean filled by the four-argument constructor or the setters.
 */
package com.ls.study.entity;

import java.io.Serializable;

/**
 *
 * 今日课程列表
 *
 */
public class KeEntity implements Serializable{

    private String coursename;
    /**
     * The field and its accessors use the spelling couseclass, which callers must match.
     */
    private String couseclass;
    /**
     * Time is a raw string with no parsing or format check.
     */
    private String time;
    /**
     * Begins with a capital, so it is assigned without this.; the parameter infoname differs only
     * in the case of its first letter.
     */
    private String Infoname;

    /**
     * Leaves all four fields null.
     */
    public KeEntity() {
    }

    public KeEntity(String coursename, String couseclass, String time, String infoname) {
        // The explicit super() runs Object's constructor, exactly as the implicit call would.
        super();
        this.coursename = coursename;
        this.couseclass = couseclass;
        this.time = time;
        Infoname = infoname;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getCouseclass() {
        return couseclass;
    }

    public void setCouseclass(String couseclass) {
        this.couseclass = couseclass;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getInfoname() {
        return Infoname;
    }

    public void setInfoname(String infoname) {
        Infoname = infoname;
    }

    @Override
    public String toString() {
        // Null fields print as the text null.
        return "KeEntity [coursename=" + coursename + ", couseclass=" + couseclass + ", time=" + time + ", Infoname="
                + Infoname + "]";
    }



}
