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

    public static class PageListBean {
        private String userCode;
        private String userName;
        private String avatarUrl;

        public String getUserCode() {
            return userCode;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }
    }
}
