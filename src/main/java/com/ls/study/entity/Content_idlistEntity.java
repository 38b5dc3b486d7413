/*
 * Holds a single content string, read through getContent and never set here.
 */
package com.ls.study.entity;

import java.io.Serializable;

/**
 * 知识讲解内容
 */
public class Content_idlistEntity implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }
}
