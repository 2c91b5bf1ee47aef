/*
 * Declares the View and Presenter interfaces used by ChengjiaoActivity and ChengjiaoPresenter.
 * Neither interface adds anything to BaseView or BasePresenter.
 */
package com.mellevia.tucao.view.chengjiu;

import com.mellevia.tucao.mvp.BasePresenter;
import com.mellevia.tucao.mvp.BaseView;

public class ChengjiaoContract {
    interface  View extends BaseView{
    }
    interface Presenter extends BasePresenter<View>{
    }
}
