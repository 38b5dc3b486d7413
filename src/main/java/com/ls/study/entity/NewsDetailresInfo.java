/*
 * One resource of a message; type holds its code as a string, so it is compared as text such as
 * "2", not as a number.
 */
package com.ls.study.entity;

import java.io.Serializable;

/**
 * 消息附带的资源：type 1 习题, 2 课件, 3 微课, 4 图片, 5 视频
 */
public class NewsDetailresInfo implements Serializable {

    private String id;
    private String title;
    private String type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
