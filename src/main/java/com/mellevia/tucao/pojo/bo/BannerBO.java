/*
 * Banner item as sent by the server: an image URL, a target URL, a title and an openType code, all
 * read through getters only.
 */
package com.mellevia.tucao.pojo.bo;

public class BannerBO {
    private String imgUrl;
    private String url;
    private String title;
    private int openType;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getOpenType() {
        return openType;
    }
}
