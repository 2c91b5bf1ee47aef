/*
 * Default presenter that holds the attached view in mView, setting it on attach and clearing it to
 * null on detach.
 */
package com.mellevia.tucao.mvp;

public class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {
    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
