package com.mellevia.tucao.pojo.bo;

/**
 * Unread counts of comments, praises and system messages.
 */
public class MessageBO {
    private int discussNum;
    private int praiseNum;
    private int systemMsgNum;

    public int getDiscussNum() {
        return discussNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getSystemMsgNum() {
        return systemMsgNum;
    }
}
