package com.mellevia.tucao.pojo.bo;

import java.io.Serializable;

/**
 * A tucao circle of the home page; passed between screens as the "data" extra.
 */
public class TuCaoListBO implements Serializable {
    private String momentsCode;
    private String title;
    private String imgUrl;
    private int tsukkomiNum;
    private int peopleNum;

    public String getMomentsCode() {
        return momentsCode;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getTsukkomiNum() {
        return tsukkomiNum;
    }

    public int getPeopleNum() {
        return peopleNum;
    }
}
