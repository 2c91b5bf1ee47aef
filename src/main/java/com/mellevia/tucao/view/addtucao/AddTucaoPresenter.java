/*
 * Presenter for the AddTucao screen that adds nothing to BasePresenterImpl; the activity makes its
 * own requests.
 */
package com.mellevia.tucao.view.addtucao;

import com.mellevia.tucao.mvp.BasePresenterImpl;

public class AddTucaoPresenter extends BasePresenterImpl<AddTucaoContract.View> implements
		AddTucaoContract.Presenter{
}
