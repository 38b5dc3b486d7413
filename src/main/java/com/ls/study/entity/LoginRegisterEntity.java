package com.ls.study.entity;

import java.io.Serializable;

/**
 * Reply of login_register1: whether the account was found on the chosen server.
 */
public class LoginRegisterEntity implements Serializable {

    private boolean status;
    private String UserId;
    private String loginname;

    public boolean isStatus() {
        return status;
    }

    public String getUserId() {
        return UserId;
    }

    public String getLoginname() {
        return loginname;
    }
}
