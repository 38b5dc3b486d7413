/*
 * One comment: the author's user name, publish time and text, all strings with getters only, so
 * pubtime is not parsed as a date.
 */
package com.ls.study.entity;

import java.io.Serializable;

/**
 * 资源的评论
 */
public class CommentsListEntity implements Serializable {

    private String username;
    private String pubtime;
    private String content;

    public String getUsername() {
        return username;
    }

    public String getPubtime() {
        return pubtime;
    }

    public String getContent() {
        return content;
    }
}
