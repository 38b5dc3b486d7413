/*
 * Holds one handout row as strings in a serializable bean: lesson id, start time, title, class
 * name, state and address. It is filled by the six-argument constructor or the setters.
 */
package com.ls.study.entity;

import java.io.Serializable;

/**
 *
 * 课堂讲义内容
 *
 */
public class ClasshandoutDetailListEntity implements Serializable{

   /**
    * LessonsID, StartClassTime, LeTitle and ClassAddress begin with a capital, so the constructor
    * and setters assign them without this.; the lower-case parameter names keep the two apart.
    */
   private String LessonsID;
   /**
    * The start time stays a raw string; no date parsing or format check happens here.
    */
   private String StartClassTime;
   private String LeTitle;
   private String classname;
   /**
    * state is an opaque string, and no set of allowed values is enforced.
    */
   private String state;
   private String ClassAddress;

    /**
     * Leaves all six fields null.
     */
    public ClasshandoutDetailListEntity() {
    }

    /**
     * Assigns the arguments in order, with no null or format checks.
     */
    public ClasshandoutDetailListEntity(String lessonsID, String startClassTime, String leTitle, String classname,
            String state, String classAddress) {
        LessonsID = lessonsID;
        StartClassTime = startClassTime;
        LeTitle = leTitle;
        this.classname = classname;
        this.state = state;
        ClassAddress = classAddress;
    }

    public String getLessonsID() {
        return LessonsID;
    }

    public void setLessonsID(String lessonsID) {
        LessonsID = lessonsID;
    }

    public String getStartClassTime() {
        return StartClassTime;
    }

    public void setStartClassTime(String startClassTime) {
        StartClassTime = startClassTime;
    }

    public String getLeTitle() {
        return LeTitle;
    }

    public void setLeTitle(String leTitle) {
        LeTitle = leTitle;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getClassAddress() {
        return ClassAddress;
    }

    public void setClassAddress(String classAddress) {
        ClassAddress = classAddress;
    }

    @Override
    public String toString() {
        // Any null field appears as the text null in the output.
        return "ClasshandoutDetailListEntity [LessonsID=" + LessonsID + ", StartClassTime=" + StartClassTime
                + ", LeTitle=" + LeTitle + ", classname=" + classname + ", state=" + state + ", ClassAddress="
                + ClassAddress + "]";
    }



}
