package com.mellevia.tucao.pojo.bo;

import java.util.List;

/**
 * A page of the praises of one post.
 */
public class TucaoDetailsShoucaoBO {
    private List<ShoucaoBO> pageList;

    public List<ShoucaoBO> getPageList() {
        return pageList;
    }
}
