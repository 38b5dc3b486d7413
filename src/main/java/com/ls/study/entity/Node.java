/*
 * Tree node with a mutable name, code and check flag; the tree adapters read the flag to colour
 * the row.
 */
package com.ls.study.entity;

/**
 * 章节树的一个节点：名称、章节编号和是否选中
 */
public class Node {

    private String name;
    private String code;
    /**
     * False until setIscheck is called; a true value makes the adapters draw the row blue.
     */
    private boolean ischeck;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
