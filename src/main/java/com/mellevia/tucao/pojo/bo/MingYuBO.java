package com.mellevia.tucao.pojo.bo;

import java.util.List;

/**
 * Honour list of a circle: its top posters.
 */
public class MingYuBO {
    private String title;
    private String remark;
    private List<PageListBean> pageList;

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public List<PageListBean> getPageList() {
        return pageList;
    }

    /** A poster: the same fields as a post's author. */
    public static class PageListBean extends TucaoPingLunBo.UserInfoBean {
    }
}
