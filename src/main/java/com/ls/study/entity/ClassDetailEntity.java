/*
 * Carries the detail of one course as a serializable bean. Counts, identifiers, text, price and
 * URL values are all raw strings, held beside two lists of nested entities. It is filled either by
 * the no-argument constructor plus setters or by the sixteen-argument constructor, and toString
 * renders every field.
 */
package com.ls.study.entity;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 精品课程详情
 *
 */
public class ClassDetailEntity implements Serializable{
    /**
     * The three capitalised count fields are assigned without this., because each parameter name
     * differs from its field only in the case of its first letter.
     */
    private String CourseCount;
    private String CoursewareCount;
    private String PictureCount;
    /**
     * The list reference is stored and returned as is, so changing the list obtained from
     * getCommentid also changes what this object holds.
     */
    private List<CommentidEntity> commentid;
    private String courseid;
    private String coursename;
    /**
     * Counts are strings, not numbers; nothing here parses or checks them, so an empty or
     * non-numeric value is stored exactly as given.
     */
    private String exercisesCount;
    private List<FileNameEntity> imgurl;
    private String introduce;
    /**
     * isbuyed and price are free-form strings; this class does no boolean or decimal conversion on
     * them.
     */
    private String isbuyed;
    private String price;
    private String prop;
    private String subject;
    private String type;
    private String videoCount;
    private String wapurl;

    /**
     * Leaves every field null, and toString then prints each one as the text null.
     */
    public ClassDetailEntity() {
    }

    /**
     * Assigns each argument to its field in declaration order, with no null checks, and stores the
     * two list arguments by reference without copying them.
     */
    public ClassDetailEntity(String courseCount, String coursewareCount, String pictureCount,
            List<CommentidEntity> commentid, String courseid, String coursename, String exercisesCount,
            List<FileNameEntity> imgurl, String introduce, String isbuyed, String price, String prop, String subject,
            String type, String videoCount, String wapurl) {
        CourseCount = courseCount;
        CoursewareCount = coursewareCount;
        PictureCount = pictureCount;
        this.commentid = commentid;
        this.courseid = courseid;
        this.coursename = coursename;
        this.exercisesCount = exercisesCount;
        this.imgurl = imgurl;
        this.introduce = introduce;
        this.isbuyed = isbuyed;
        this.price = price;
        this.prop = prop;
        this.subject = subject;
        this.type = type;
        this.videoCount = videoCount;
        this.wapurl = wapurl;
    }

    public String getCourseCount() {
        return CourseCount;
    }

    public void setCourseCount(String courseCount) {
        CourseCount = courseCount;
    }

    public String getCoursewareCount() {
        return CoursewareCount;
    }

    public void setCoursewareCount(String coursewareCount) {
        CoursewareCount = coursewareCount;
    }

    public String getPictureCount() {
        return PictureCount;
    }

    public void setPictureCount(String pictureCount) {
        PictureCount = pictureCount;
    }

    public List<CommentidEntity> getCommentid() {
        return commentid;
    }

    public void setCommentid(List<CommentidEntity> commentid) {
        this.commentid = commentid;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getExercisesCount() {
        return exercisesCount;
    }

    public void setExercisesCount(String exercisesCount) {
        this.exercisesCount = exercisesCount;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<FileNameEntity> getImgurl() {
        return imgurl;
    }

    public void setImgurl(List<FileNameEntity> imgurl) {
        this.imgurl = imgurl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getIsbuyed() {
        return isbuyed;
    }

    public void setIsbuyed(String isbuyed) {
        this.isbuyed = isbuyed;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(String videoCount) {
        this.videoCount = videoCount;
    }

    public String getWapurl() {
        return wapurl;
    }

    public void setWapurl(String wapurl) {
        this.wapurl = wapurl;
    }

    @Override
    public String toString() {
        // The two lists are rendered through List.toString, which calls each element's own
        // toString, so the output grows with the number of comments and images.
        return "ClassDetailEntity [CourseCount=" + CourseCount + ", CoursewareCount=" + CoursewareCount
                + ", PictureCount=" + PictureCount + ", commentid=" + commentid + ", courseid=" + courseid
                + ", coursename=" + coursename + ", exercisesCount=" + exercisesCount + ", imgurl=" + imgurl
                + ", introduce=" + introduce + ", isbuyed=" + isbuyed + ", price=" + price + ", prop=" + prop
                + ", subject=" + subject + ", type=" + type + ", videoCount=" + videoCount + ", wapurl=" + wapurl + "]";
    }




}
