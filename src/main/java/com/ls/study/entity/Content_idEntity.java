/*
 * Pairs a status string with a list of Content_idlistEntity results in a serializable bean.
 */
package com.ls.study.entity;

import java.io.Serializable;
import java.util.List;

public class Content_idEntity implements Serializable{

    /**
     * A string rather than a boolean, and no fixed values are enforced for it.
     */
    private String status;
    /**
     * Stored and returned by reference, so edits to the returned list show up here.
     */
    private List<Content_idlistEntity> result;

    public Content_idEntity(String status, List<Content_idlistEntity> result) {
        this.status = status;
        this.result = result;
    }

    /**
     * Leaves status and result null.
     */
    public Content_idEntity() {

    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Content_idlistEntity> getResult() {
        return result;
    }

    public void setResult(List<Content_idlistEntity> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "Content_idEntity [status=" + status + ", result=" + result + "]";
    }



}
