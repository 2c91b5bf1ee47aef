package com.mellevia.tucao.view.tucaoquan;

import com.mellevia.tucao.mvp.BasePresenterImpl;

public class TucaoQuanPresenter extends BasePresenterImpl<TucaoQuanContract.View> implements TucaoQuanContract.Presenter {
}
