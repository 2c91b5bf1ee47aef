/*
 * Groups one user's posts under a single day: timestamp marks the day and pageList holds that
 * day's posts. Each post carries its code, text, circle title and image URLs.
 */
package com.mellevia.tucao.pojo.bo;

import java.util.List;

/**
 * One day of a user's posts.
 */
public class MyTuCaoBo {
    /**
     * The day, in seconds.
     */
    private long timestamp;
    private List<PageListBean> pageList;

    public long getTimestamp() {
        return timestamp;
    }

    public List<PageListBean> getPageList() {
        return pageList;
    }

    /**
     * One post within the day. imgUrl is a list, so a post may carry several images.
     */
    public static class PageListBean {
        private String tsukkomiCode;
        private String content;
        private String momentsTitle;
        private List<String> imgUrl;

        public String getTsukkomiCode() {
            return tsukkomiCode;
        }

        public String getContent() {
            return content;
        }

        public String getMomentsTitle() {
            return momentsTitle;
        }

        public List<String> getImgUrl() {
            return imgUrl;
        }
    }
}
