/*
 * Describes one course list entry as five strings: id, name, teacher, student sum and cover. It is
 * a serializable bean filled by the five-argument constructor or the setters.
 */
package com.ls.study.entity;

import java.io.Serializable;

/**
 *
 * 精品课程 课程列表
 */
public class ClasslistItemEntity implements Serializable{

   private String classid;
   private String classname;
   private String teacher;
   /**
    * The student sum is a string; nothing here parses it or rejects non-numeric text.
    */
   private String studsum;
   /**
    * Kept as given; no URL or path check is made.
    */
   private String coursecover;

    /**
     * Leaves all five fields null.
     */
    public ClasslistItemEntity() {
    }
    /**
     * Assigns each argument to the field of the same name, with no validation.
     */
    public ClasslistItemEntity(String classid, String classname, String teacher, String studsum, String coursecover) {
        this.classid = classid;
        this.classname = classname;
        this.teacher = teacher;
        this.studsum = studsum;
        this.coursecover = coursecover;
    }
    public String getClassid() {
        return classid;
    }
    public void setClassid(String classid) {
        this.classid = classid;
    }
    public String getClassname() {
        return classname;
    }
    public void setClassname(String classname) {
        this.classname = classname;
    }
    public String getTeacher() {
        return teacher;
    }
    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }
    public String getStudsum() {
        return studsum;
    }
    public void setStudsum(String studsum) {
        this.studsum = studsum;
    }
    public String getCoursecover() {
        return coursecover;
    }
    public void setCoursecover(String coursecover) {
        this.coursecover = coursecover;
    }
    @Override
    public String toString() {
        // Null fields print as the text null.
        return "ClasslistItemEntity [classid=" + classid + ", classname=" + classname + ", teacher=" + teacher
                + ", studsum=" + studsum + ", coursecover=" + coursecover + "]";
    }


}
