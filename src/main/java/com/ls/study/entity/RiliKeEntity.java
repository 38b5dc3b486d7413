/*
 * Wraps a schedule listing in a serializable bean: status and total kept as strings plus a list of
 * RiliKeListEntity rows, filled by the three-argument constructor or the setters.
 */
package com.ls.study.entity;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 日历课程安排
 *
 */
public class RiliKeEntity implements Serializable{

    private String status;
    /**
     * A string, not a number, and not checked against the size of result.
     */
    private String total;
    /**
     * Stored and returned by reference, so edits to the returned list change this object.
     */
    private List<RiliKeListEntity> result;
    public RiliKeEntity(String status, String total, List<RiliKeListEntity> result) {
        super();
        this.status = status;
        this.total = total;
        this.result = result;
    }
    /**
     * Leaves status, total and result null.
     */
    public RiliKeEntity() {
        super();
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getTotal() {
        return total;
    }
    public void setTotal(String total) {
        this.total = total;
    }
    public List<RiliKeListEntity> getResult() {
        return result;
    }
    public void setResult(List<RiliKeListEntity> result) {
        this.result = result;
    }
    @Override
    public String toString() {
        // The list prints through each element's own toString, and null fields appear as the text
        // null.
        return "RiliKeEntity [status=" + status + ", total=" + total + ", result=" + result + "]";
    }


}
