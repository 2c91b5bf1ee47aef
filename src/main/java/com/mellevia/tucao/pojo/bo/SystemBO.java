/*
 * System message as sent by the server: a sender name, the text and a time string, exposed only
 * through getters.
 */
package com.mellevia.tucao.pojo.bo;

/**
 * A system message.
 */
public class SystemBO {
    private String userName;
    private String content;
    private String time;

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
