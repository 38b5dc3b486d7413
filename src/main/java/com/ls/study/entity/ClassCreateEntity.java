/*
 * Keeps one status flag, false by default, read through isStatus.
 */
package com.ls.study.entity;

import java.io.Serializable;

/**
 * 创建班级的结果
 */
public class ClassCreateEntity implements Serializable {

    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
