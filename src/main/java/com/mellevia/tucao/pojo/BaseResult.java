package com.mellevia.tucao.pojo;

/**
 * Envelope of every server answer; code 200 is success.
 */
public class BaseResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
