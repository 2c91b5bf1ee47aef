package com.mellevia.tucao.pojo.bo;

/**
 * A comment received on one of the user's posts.
 */
public class PingLunBO {
    private String userName;
    private String avatarUrl;
    private String content;
    private String time;

    public String getUserName() {
        return userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
