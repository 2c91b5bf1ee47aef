/*
 * Post model shared by circle lists, search results, through TuCaoBO, and the honour list, whose
 * entries extend UserInfoBean. Author data sits in a nested UserInfoBean. The comments and praises
 * arrive as DiscussInfoBean and PraiseInfoBean. Each of those pairs a totalNum with a pageList
 * that holds the first entries, so take counts from totalNum rather than from the list size. Every
 * field is private with a getter only, so instances are filled from parsed data rather than built
 * in code.
 */
package com.mellevia.tucao.pojo.bo;

import java.util.List;

/**
 * A tucao post with its first comments and praises.
 */
public class TucaoPingLunBo {
    /**
     * Post code; MyTuCaoBo.PageListBean carries the same tsukkomiCode field.
     */
    private String tsukkomiCode;
    private UserInfoBean userInfo;
    private String content;
    private String location;
    private String momentsTitle;
    /**
     * Kept as the server's text; nothing here parses it into a date.
     */
    private String time;
    /**
     * One post may list several image URLs.
     */
    private List<String> imgUrl;
    private int readNum;
    /**
     * owner and isPraise stay raw ints as sent; no boolean conversion happens here.
     */
    private int owner;
    private int isPraise;
    private DiscussInfoBean discussInfo;
    private PraiseInfoBean praiseInfo;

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

    public int getOwner() {
        return owner;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public DiscussInfoBean getDiscussInfo() {
        return discussInfo;
    }

    public PraiseInfoBean getPraiseInfo() {
        return praiseInfo;
    }

    /**
     * MingYuBO.PageListBean extends this class, so a field added here also appears in the honour
     * list entries.
     */
    public static class UserInfoBean {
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

    public static class DiscussInfoBean {
        /**
         * Total number of comments on the post, which may exceed the size of pageList.
         */
        private int totalNum;
        private List<PageListBean> pageList;

        public int getTotalNum() {
            return totalNum;
        }

        public List<PageListBean> getPageList() {
            return pageList;
        }

        /**
         * A shown comment; when isReply is 1 it also carries promoterUserName.
         */
        public static class PageListBean {
            private String discussCode;
            private String userName;
            private String avatarUrl;
            private String content;
            private String time;
            /**
             * 1 when the comment answers another one.
             */
            private int isReply;
            private String promoterUserName;

            public String getDiscussCode() {
                return discussCode;
            }

            public String getUserName() {
                return userName;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public String getContent() {
                return content;
            }

            public String getTime() {
                return time;
            }

            public int getIsReply() {
                return isReply;
            }

            public String getPromoterUserName() {
                return promoterUserName;
            }
        }
    }

    /**
     * Praise summary; for each praiser only the user name is kept.
     */
    public static class PraiseInfoBean {
        private int totalNum;
        private List<PageListBeanX> pageList;

        public int getTotalNum() {
            return totalNum;
        }

        public List<PageListBeanX> getPageList() {
            return pageList;
        }

        public static class PageListBeanX {
            private String userName;

            public String getUserName() {
                return userName;
            }
        }
    }
}
