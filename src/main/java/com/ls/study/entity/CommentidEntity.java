package com.ls.study.entity;

import java.io.Serializable;

/**
 * 课程评论编号
 */
public class CommentidEntity implements Serializable {
}
