/*
 * Wraps a handout listing as a serializable bean: a status flag, an int total and a list of
 * ClasshandoutDetailListEntity rows.
 */
package com.ls.study.entity;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 课堂讲义
 */
public class ClasshandoutDetailEntity implements Serializable{

   /**
    * A boxed Boolean, so unlike total it can be null, and getStatus returns that null when the
    * flag is unset.
    */
   private Boolean status;

   /**
    * A primitive int that defaults to 0; nothing in this class ties it to the size of result.
    */
   private int total;
   private List<ClasshandoutDetailListEntity> result;

   public ClasshandoutDetailEntity() {
   }

    public ClasshandoutDetailEntity(Boolean status, int total, List<ClasshandoutDetailListEntity> result) {
        this.status = status;
        this.total = total;
        this.result = result;
    }
    public Boolean getStatus() {
        return status;
    }
    public void setStatus(Boolean status) {
        this.status = status;
    }
    public int getTotal() {
        return total;
    }
    public void setTotal(int total) {
        this.total = total;
    }
    public List<ClasshandoutDetailListEntity> getResult() {
        return result;
    }
    public void setResult(List<ClasshandoutDetailListEntity> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ClasshandoutDetailEntity [status=" + status + ", total=" + total + ", result=" + result + "]";
    }


}
