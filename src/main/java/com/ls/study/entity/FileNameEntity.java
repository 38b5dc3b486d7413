/*
 * Holds one image file name string, read by getFileName.
 */
package com.ls.study.entity;

import java.io.Serializable;

/**
 * 课程图片
 */
public class FileNameEntity implements Serializable {

    private String FileName;

    public String getFileName() {
        return FileName;
    }
}
