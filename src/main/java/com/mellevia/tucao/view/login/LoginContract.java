/*
 * Declares the View and Presenter interfaces used by LoginActivity and LoginPresenter. Neither
 * interface adds anything to BaseView or BasePresenter.
 */
package com.mellevia.tucao.view.login;

import com.mellevia.tucao.mvp.BasePresenter;
import com.mellevia.tucao.mvp.BaseView;

public class LoginContract {
    interface  View extends BaseView{
    }
    interface Presenter extends BasePresenter<View>{
    }
}
