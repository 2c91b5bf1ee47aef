package com.mellevia.tucao.pojo.bo;

import java.util.List;

/**
 * A post found by search.
 */
public class TuCaoBO {
    private String tsukkomiCode;
    private UserInfoBean userInfo;
    private String content;
    private String location;
    private String momentsTitle;
    private String time;
    private List<String> imgUrl;
    private int readNum;

    public String getTsukkomiCode() {
        return tsukkomiCode;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public String getContent() {
        return content;
    }

    public String getLocation() {
        return location;
    }

    public String getMomentsTitle() {
        return momentsTitle;
    }

    public String getTime() {
        return time;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public int getReadNum() {
        return readNum;
    }

    public static class UserInfoBean {
        private String userName;
        private String avatarUrl;

        public String getUserName() {
            return userName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }
    }
}
