/*
 * Presenter for ChengjiaoActivity that adds no behavior to BasePresenterImpl.
 */
package com.mellevia.tucao.view.chengjiu;

import com.mellevia.tucao.mvp.BasePresenterImpl;

public class ChengjiaoPresenter extends BasePresenterImpl<ChengjiaoContract.View> implements ChengjiaoContract.Presenter{}
