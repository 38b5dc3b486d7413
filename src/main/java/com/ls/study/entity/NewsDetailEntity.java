/*
 * Holds one notice or message detail in a serializable bean. Read flag, content, id, publish time,
 * title and target class are strings, beside three lists (comments, readers, resource info) and a
 * single NewsDetailsender. The ten-argument constructor or the setters fill it, and toString
 * prints all ten fields, with the nested values shown through their own toString.
 */
package com.ls.study.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 公告/消息详情
 *
 */
public class NewsDetailEntity implements Serializable {

    /**
     * A string, not a boolean; no fixed values are enforced.
     */
    private String beread;
    /**
     * Lists are stored and returned by reference; each stays null until set.
     */
    private List<NewsDetailComments> comments;
    private String content;
    private String msgId;
    /**
     * The publish time is a raw string with no date parsing.
     */
    private String pubtime;
    /**
     * Each NewsDetailreaders element carries a maskurl and a username.
     */
    private List<NewsDetailreaders> readers;
    private List<NewsDetailresInfo> resInfo;
    /**
     * A single object rather than a list; null until set.
     */
    private NewsDetailsender sender;
    private String title;
    private String toclass;

    public String getBeread() {
        return beread;
    }
    public void setBeread(String beread) {
        this.beread = beread;
    }
    public List<NewsDetailComments> getComments() {
        return comments;
    }
    public void setComments(List<NewsDetailComments> comments) {
        this.comments = comments;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getMsgId() {
        return msgId;
    }
    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
    public String getPubtime() {
        return pubtime;
    }
    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }
    public List<NewsDetailreaders> getReaders() {
        return readers;
    }
    public void setReaders(List<NewsDetailreaders> readers) {
        this.readers = readers;
    }
    public List<NewsDetailresInfo> getResInfo() {
        return resInfo;
    }
    public void setResInfo(List<NewsDetailresInfo> resInfo) {
        this.resInfo = resInfo;
    }
    public NewsDetailsender getSender() {
        return sender;
    }
    public void setSender(NewsDetailsender sender) {
        this.sender = sender;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getToclass() {
        return toclass;
    }
    public void setToclass(String toclass) {
        this.toclass = toclass;
    }

    /**
     * Assigns the arguments in order after an explicit super(), with no null checks and no copies
     * of the lists.
     */
    public NewsDetailEntity(String beread, List<NewsDetailComments> comments, String content, String msgId,
            String pubtime, List<NewsDetailreaders> readers, List<NewsDetailresInfo> resInfo,
            NewsDetailsender sender, String title, String toclass) {
        super();
        this.beread = beread;
        this.comments = comments;
        this.content = content;
        this.msgId = msgId;
        this.pubtime = pubtime;
        this.readers = readers;
        this.resInfo = resInfo;
        this.sender = sender;
        this.title = title;
        this.toclass = toclass;
    }

    /**
     * Leaves all ten fields null.
     */
    public NewsDetailEntity() {
        super();
    }

    @Override
    public String toString() {
        // The lists and the sender render through their own toString methods, and null fields
        // appear as the text null.
        return "NewsDetailEntity [beread=" + beread + ", comments=" + comments + ", content=" + content + ", msgId="
                + msgId + ", pubtime=" + pubtime + ", readers=" + readers + ", resInfo=" + resInfo + ", sender="
                + sender + ", title=" + title + ", toclass=" + toclass + "]";
    }



}
