/*
 * Search presenter, adding nothing beyond what BasePresenterImpl provides.
 */
package com.mellevia.tucao.view.search;

import com.mellevia.tucao.mvp.BasePresenterImpl;

public class SearchPresenter extends BasePresenterImpl<SearchContract.View> implements SearchContract.Presenter {
}
