/*
 * Declares the view and presenter interfaces for the AddTucao screen; neither adds anything to its
 * base type.
 */
package com.mellevia.tucao.view.addtucao;

import com.mellevia.tucao.mvp.BasePresenter;
import com.mellevia.tucao.mvp.BaseView;

public class AddTucaoContract {

	interface View extends BaseView {
	}

	interface Presenter extends BasePresenter<View> {

	}
}
