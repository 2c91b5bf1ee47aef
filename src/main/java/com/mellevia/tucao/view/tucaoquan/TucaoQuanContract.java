package com.mellevia.tucao.view.tucaoquan;

import com.mellevia.tucao.mvp.BasePresenter;
import com.mellevia.tucao.mvp.BaseView;

public class TucaoQuanContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
