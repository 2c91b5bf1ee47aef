package com.mellevia.tucao.pojo;

/**
 * EventBus event asking lists to reload: 0 the current page, otherwise from page 1.
 */
public class RefreshEvevt {
    public int type;

    public RefreshEvevt(int type) {
        this.type = type;
    }
}
