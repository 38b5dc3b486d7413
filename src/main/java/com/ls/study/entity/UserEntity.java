/*
 * Mutable bean for one stored user, with a Long id and string fields for the name, login time,
 * avatar and login flag.
 */
package com.ls.study.entity;

/**
 * 本地保存的登录用户（表 USER）
 */
public class UserEntity {

    /**
     * A boxed Long, so it can be null for a user that has no row yet.
     */
    private Long id;
    private String username;
    private String logined_at;
    private String avatar;
    /**
     * The login flag is a string, not a boolean, so it is compared as text.
     */
    private String logined;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLogined_at() {
        return logined_at;
    }

    public void setLogined_at(String logined_at) {
        this.logined_at = logined_at;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLogined() {
        return logined;
    }

    public void setLogined(String logined) {
        this.logined = logined;
    }
}
