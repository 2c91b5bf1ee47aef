/*
 * Presenter for the list screen; all behaviour comes from BasePresenterImpl.
 */
package com.mellevia.tucao.view.tucaolist;

import com.mellevia.tucao.mvp.BasePresenterImpl;

public class TucaoListPresenter extends BasePresenterImpl<TucaoListContract.View> implements TucaoListContract.Presenter {

}
