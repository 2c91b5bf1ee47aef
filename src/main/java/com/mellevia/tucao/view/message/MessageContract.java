package com.mellevia.tucao.view.message;

import com.mellevia.tucao.mvp.BasePresenter;
import com.mellevia.tucao.mvp.BaseView;

public class MessageContract {

    interface View extends BaseView {

    }
    interface Presenter extends BasePresenter<View> {

    }
}
