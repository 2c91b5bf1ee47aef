package com.mellevia.tucao.view.main.home;

import com.mellevia.tucao.mvp.BasePresenterImpl;

public class HomePresenter extends BasePresenterImpl<HomeContract.View> implements HomeContract.Presenter {
}
