/*
 * Wraps a course list response in a serializable bean: a boolean status, a total kept as a string
 * and a list of ClasslistItemEntity rows.
 */
package com.ls.study.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 精品课程列表entity
 */
public class ClasslistEntity implements Serializable{

    /**
     * A primitive boolean, so it is false when the no-argument constructor is used.
     */
    private boolean status;
    /**
     * A string, unlike the int total in ClasshandoutDetailEntity, and not checked against the size
     * of result.
     */
    private String total;
    private List<ClasslistItemEntity> result;
    public ClasslistEntity() {
    }
    public ClasslistEntity(boolean status, String total, List<ClasslistItemEntity> result) {
        this.status = status;
        this.total = total;
        this.result = result;
    }
    public boolean isStatus() {
        return status;
    }
    public void setStatus(boolean status) {
        this.status = status;
    }
    public String getTotal() {
        return total;
    }
    public void setTotal(String total) {
        this.total = total;
    }
    public List<ClasslistItemEntity> getResult() {
        return result;
    }
    public void setResult(List<ClasslistItemEntity> result) {
        this.result = result;
    }
    @Override
    public String toString() {
        return "ClasslistEntity [status=" + status + ", total=" + total + ", result=" + result + "]";
    }


}
