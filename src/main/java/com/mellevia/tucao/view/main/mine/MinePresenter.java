/*
 * Presenter for MineContract.View with no members; all behaviour comes from BasePresenterImpl.
 */
package com.mellevia.tucao.view.main.mine;

import com.mellevia.tucao.mvp.BasePresenterImpl;

public class MinePresenter extends BasePresenterImpl<MineContract.View> implements MineContract.Presenter{

}
