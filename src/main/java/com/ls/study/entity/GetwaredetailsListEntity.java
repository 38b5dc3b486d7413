/*
 * Groups a resource's address and name with its comments; getComments returns the stored list
 * itself, which is null until set.
 */
package com.ls.study.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 资源详情：地址、名称和评论
 */
public class GetwaredetailsListEntity implements Serializable {

    private String url;
    private String name;
    private List<CommentsListEntity> comments;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public List<CommentsListEntity> getComments() {
        return comments;
    }
}
