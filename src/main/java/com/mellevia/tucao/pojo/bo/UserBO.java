/*
 * Signed-in user as returned by the server: a token, identity and profile fields, plus counters
 * for praise, sign-in, income and posts. MyApplication keeps one instance in a static field shared
 * across screens.
 */
package com.mellevia.tucao.pojo.bo;

public class UserBO {
    private String userToken;
    /**
     * 1 for a known user, 0 for a new one.
     */
    private int loginType;
    private String userCode;
    private String userName;
    private String avatarUrl;
    /**
     * The counters from here down are plain ints holding the server's numbers; nothing here adds
     * them up or checks them.
     */
    private int praise;
    private int signIn;
    private int income;
    private int previousIncome;
    private int totalIncome;
    private int tsukkomiNum;

    public String getUserToken() {
        return userToken;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getPraise() {
        return praise;
    }

    public int getSignIn() {
        return signIn;
    }

    public int getIncome() {
        return income;
    }

    public int getPreviousIncome() {
        return previousIncome;
    }

    public int getTotalIncome() {
        return totalIncome;
    }

    public int getTsukkomiNum() {
        return tsukkomiNum;
    }
}
