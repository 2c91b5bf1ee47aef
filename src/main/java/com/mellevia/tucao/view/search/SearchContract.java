/*
 * Declares the empty view and presenter interfaces that pair SearchActivity with SearchPresenter.
 */
package com.mellevia.tucao.view.search;

import com.mellevia.tucao.mvp.BasePresenter;
import com.mellevia.tucao.mvp.BaseView;

/**
 * 契约接口
 * view  View的操作
 * presenter  presenter的操作
 */
public class SearchContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
