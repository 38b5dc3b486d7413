/*
 * Pairs a maskurl string with a username for one reader, in the shape used by NewsDetailEntity's
 * readers list, as a serializable bean.
 */
package com.ls.study.entity;

import java.io.Serializable;

public class NewsDetailreaders implements Serializable{

    private String maskurl;
    private String username;

    /**
     * Leaves both fields null.
     */
    public NewsDetailreaders() {

    }

    /**
     * Assigns both arguments as given, with no validation.
     */
    public NewsDetailreaders(String maskurl, String username) {
        super();
        this.maskurl = maskurl;
        this.username = username;
    }

    public String getMaskurl() {
        return maskurl;
    }

    public void setMaskurl(String maskurl) {
        this.maskurl = maskurl;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Null fields print as the text null.
        return "NewsDetailreaders [maskurl=" + maskurl + ", username=" + username + "]";
    }



}
