/*
 * Holds the maskurl and username of a message's sender, the same two fields as NewsDetailreaders,
 * but it does not implement Serializable.
 */
package com.ls.study.entity;

public class NewsDetailsender {

    private String maskurl;
    private String username;

    /**
     * Assigns both arguments as given, after an explicit super().
     */
    public NewsDetailsender(String maskurl, String username) {
        super();
        this.maskurl = maskurl;
        this.username = username;
    }

    /**
     * Leaves both fields null.
     */
    public NewsDetailsender() {
        super();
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
        return "NewsDetailsender [maskurl=" + maskurl + ", username=" + username + "]";
    }


}
