/*
 * Declares nine private string fields for a course entry, such as address, course id and name,
 * subject and time, in a serializable class that has only the implicit constructor.
 */
package com.ls.study.entity;

import java.io.Serializable;

public class ClassinfoitemEntity implements Serializable{

    private String address;
    private String cname;
    private String courseid;
    private String coursename;
    private String department;
    private String grade;
    private String prop;
    private String subject;
    private String time;

}
