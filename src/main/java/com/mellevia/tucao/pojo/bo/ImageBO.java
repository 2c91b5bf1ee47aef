/*
 * Holds the URL the server returns for an uploaded image.
 */
package com.mellevia.tucao.pojo.bo;

/**
 * An uploaded image.
 */
public class ImageBO {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
