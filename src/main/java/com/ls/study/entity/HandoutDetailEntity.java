/*
 * Carries one handout's detail in a serializable bean. Status, click time, start time, class name,
 * title and address are raw strings, alongside a list of HandoutDetailListEntity items. It is
 * filled by the seven-argument constructor or the setters, and toString prints every field,
 * including the nested list.
 */
package com.ls.study.entity;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 讲义内容
 *
 */
public class HandoutDetailEntity implements Serializable{
    private String status;
    /**
     * ClickTime, StartClassTime, ClassName, LeTitle and ClassAddress begin with a capital, so they
     * are assigned without this.; their parameters differ only in the case of the first letter.
     */
    private String ClickTime;
    /**
     * Times stay raw strings; no parsing or ordering check happens here.
     */
    private String StartClassTime;
    private String ClassName;
    private String LeTitle;
    private String ClassAddress;
    /**
     * Stored and returned by reference; null until set.
     */
    private List<HandoutDetailListEntity> result;

    /**
     * Leaves all seven fields null.
     */
    public HandoutDetailEntity() {
    }



    /**
     * Assigns the arguments in order; status and result need this. because their parameter names
     * match the fields exactly.
     */
    public HandoutDetailEntity(String status, String clickTime, String startClassTime, String className, String leTitle,
            String classAddress, List<HandoutDetailListEntity> result) {
        this.status = status;
        ClickTime = clickTime;
        StartClassTime = startClassTime;
        ClassName = className;
        LeTitle = leTitle;
        ClassAddress = classAddress;
        this.result = result;
    }



    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getClickTime() {
        return ClickTime;
    }

    public void setClickTime(String clickTime) {
        ClickTime = clickTime;
    }

    public String getStartClassTime() {
        return StartClassTime;
    }

    public void setStartClassTime(String startClassTime) {
        StartClassTime = startClassTime;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getLeTitle() {
        return LeTitle;
    }

    public void setLeTitle(String leTitle) {
        LeTitle = leTitle;
    }

    public String getClassAddress() {
        return ClassAddress;
    }

    public void setClassAddress(String classAddress) {
        ClassAddress = classAddress;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it affect this object.
     */
    public List<HandoutDetailListEntity> getResult() {
        return result;
    }

    public void setResult(List<HandoutDetailListEntity> result) {
        this.result = result;
    }



    @Override
    public String toString() {
        // The result list prints through each element's own toString, so long lists give long
        // output.
        return "HandoutDetailEntity [status=" + status + ", ClickTime=" + ClickTime + ", StartClassTime="
                + StartClassTime + ", ClassName=" + ClassName + ", LeTitle=" + LeTitle + ", ClassAddress="
                + ClassAddress + ", result=" + result + "]";
    }

}
