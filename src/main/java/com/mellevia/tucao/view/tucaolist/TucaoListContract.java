/*
 * Declares empty view and presenter contracts for the list screen, adding nothing to the base
 * types.
 */
package com.mellevia.tucao.view.tucaolist;

import com.mellevia.tucao.mvp.BasePresenter;
import com.mellevia.tucao.mvp.BaseView;

public class TucaoListContract {
  interface View extends BaseView {}

  interface Presenter extends BasePresenter<View> {}
}
