/*
 * Pairs a status string with a list of GetwaredetailsListEntity rows in a serializable bean,
 * filled by the two-argument constructor or the setters.
 */
package com.ls.study.entity;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 课件列表
 *
 */
public class GetwaredetailsEntity implements Serializable{

    /**
     * A free-form string, not a boolean.
     */
    private String status;
    private List<GetwaredetailsListEntity> result;

    /**
     * Leaves status and result null.
     */
    public GetwaredetailsEntity() {
    }

    /**
     * Stores the list by reference without copying it.
     */
    public GetwaredetailsEntity(String status, List<GetwaredetailsListEntity> result) {
        this.status = status;
        this.result = result;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<GetwaredetailsListEntity> getResult() {
        return result;
    }

    public void setResult(List<GetwaredetailsListEntity> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "GetwaredetailsEntity [status=" + status + ", result=" + result + "]";
    }



}
