/*
 * Empty view and presenter interfaces that tie MineFragment to MinePresenter through the base MVP
 * types.
 */
package com.mellevia.tucao.view.main.mine;

import com.mellevia.tucao.mvp.BasePresenter;
import com.mellevia.tucao.mvp.BaseView;

public class MineContract {
    interface View extends BaseView{

    }

    interface Presenter extends BasePresenter<View>{

    }
}
