package com.ls.study.entity;

import java.io.Serializable;

/**
 * 消息的评论
 */
public class NewsDetailComments implements Serializable {
}
