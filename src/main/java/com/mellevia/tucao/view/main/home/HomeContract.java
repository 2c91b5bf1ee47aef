package com.mellevia.tucao.view.main.home;

import com.mellevia.tucao.mvp.BasePresenter;
import com.mellevia.tucao.mvp.BaseView;

public class HomeContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
