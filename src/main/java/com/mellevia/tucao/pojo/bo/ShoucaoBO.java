package com.mellevia.tucao.pojo.bo;

/**
 * A praise ("草") given to a post; content is the line shown for it.
 */
public class ShoucaoBO {
    private String content;
    private String time;
    private String avatarUrl;

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
