/*
 * Holds a permission flag and a LANIP string in a serializable value object, filled by either
 * constructor or the setters and read back through the getters.
 */
package com.ls.study.entity;

import java.io.Serializable;

/**
 *
 * 根据是否有授权返回信息
 *
 */
public class AuthoritEntity implements Serializable{


    // true 为有权限  false 无权限
    private boolean status;
    /**
     * Kept as a plain string with no format check, and null until a constructor or setter assigns
     * it.
     */
    private String LANIP;

    public AuthoritEntity(boolean status, String lANIP) {
        this.status = status;
        // The parameter differs from the field only in the case of its first letter, so this
        // assignment without this. writes the field.
        LANIP = lANIP;
    }

    public AuthoritEntity() {
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getLANIP() {
        return LANIP;
    }

    public void setLANIP(String lANIP) {
        LANIP = lANIP;
    }

    @Override
    public String toString() {
        return "AuthoritEntity [status=" + status + ", LANIP=" + LANIP + "]";
    }

}
