/*
 * Presenter for the details screen; all behaviour comes from BasePresenterImpl.
 */
package com.mellevia.tucao.view.tucaodetails;

import com.mellevia.tucao.mvp.BasePresenterImpl;

public class TucaoDetailsPresenter extends BasePresenterImpl<TucaoDetailsContract.View> implements TucaoDetailsContract.Presenter{

}
