/*
 * Class details as a serializable bean of thirteen strings with getters and no setters, so nothing
 * in this class fills them. Prices and fees are kept as text too.
 */
package com.ls.study.entity;

import java.io.Serializable;

/**
 * 班级信息
 */
public class ClassinfoEntity implements Serializable {

    private String grade;
    /**
     * Field names differ in case, as in StudyYear beside grade; each getter returns the field of
     * the same name.
     */
    private String StudyYear;
    private String cname;
    private String courseid;
    private String coursename;
    private String department;
    private String subject;
    private String prop;
    private String address;
    private String time;
    /**
     * Materials price and registration fee are strings, so any sum must parse them first.
     */
    private String SupportingMaterials;
    private String SupportingPrice;
    private String RegistrationFee;

    public String getGrade() {
        return grade;
    }

    public String getStudyYear() {
        return StudyYear;
    }

    public String getCname() {
        return cname;
    }

    public String getCourseid() {
        return courseid;
    }

    public String getCoursename() {
        return coursename;
    }

    public String getDepartment() {
        return department;
    }

    public String getSubject() {
        return subject;
    }

    public String getProp() {
        return prop;
    }

    public String getAddress() {
        return address;
    }

    public String getTime() {
        return time;
    }

    public String getSupportingMaterials() {
        return SupportingMaterials;
    }

    public String getSupportingPrice() {
        return SupportingPrice;
    }

    public String getRegistrationFee() {
        return RegistrationFee;
    }

    @Override
    public String toString() {
        // Prints only grade, cname and coursename; the other ten fields are left out.
        return "ClassinfoEntity [grade=" + grade + ", cname=" + cname + ", coursename=" + coursename + "]";
    }
}
