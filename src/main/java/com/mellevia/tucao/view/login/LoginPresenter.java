/*
 * Presenter for LoginActivity that adds no behavior to BasePresenterImpl.
 */
package com.mellevia.tucao.view.login;

import com.mellevia.tucao.mvp.BasePresenterImpl;

public class LoginPresenter extends BasePresenterImpl<LoginContract.View> implements LoginContract.Presenter{}
