/*
 * Holds one handout item as six strings: structure-detail id, URL, test-question id, name, title
 * and type. It is a serializable bean filled by the six-argument constructor or the setters.
 */
package com.ls.study.entity;

import java.io.Serializable;

/**
 *
 * 讲义列表
 */
public class HandoutDetailListEntity implements Serializable{
   /**
    * Every field begins with a capital, so the constructor and setters assign them without this.;
    * the lower-case parameters keep them distinct.
    */
   private String ReStructureDetailID;
   /**
    * Kept as given, with no URL format check.
    */
   private String  ReUrl;
   /**
    * An id kept as text; it may be null or empty with nothing here rejecting it.
    */
   private String TestQuestionsID;
   private String ReName;
   private String Title;
   /**
    * Type is a free-form string; no enum or allowed set is enforced.
    */
   private String Type;

    /**
     * Leaves all six fields null.
     */
    public HandoutDetailListEntity() {
    }

    public HandoutDetailListEntity(String reStructureDetailID, String reUrl, String testQuestionsID, String reName,
            String title, String type) {
        ReStructureDetailID = reStructureDetailID;
        ReUrl = reUrl;
        TestQuestionsID = testQuestionsID;
        ReName = reName;
        Title = title;
        Type = type;
    }

    public String getReStructureDetailID() {
        return ReStructureDetailID;
    }

    public void setReStructureDetailID(String reStructureDetailID) {
        ReStructureDetailID = reStructureDetailID;
    }

    public String getReUrl() {
        return ReUrl;
    }

    public void setReUrl(String reUrl) {
        ReUrl = reUrl;
    }

    public String getTestQuestionsID() {
        return TestQuestionsID;
    }

    public void setTestQuestionsID(String testQuestionsID) {
        TestQuestionsID = testQuestionsID;
    }

    public String getReName() {
        return ReName;
    }

    public void setReName(String reName) {
        ReName = reName;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    @Override
    public String toString() {
        // Null fields print as the text null.
        return "HandoutDetailListEntity [ReStructureDetailID=" + ReStructureDetailID + ", ReUrl=" + ReUrl
                + ", TestQuestionsID=" + TestQuestionsID + ", ReName=" + ReName + ", Title=" + Title + ", Type=" + Type
                + "]";
    }


}
