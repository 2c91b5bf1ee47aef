/*
 * Declares empty view and presenter contracts for the details screen, adding nothing to the base
 * types.
 */
package com.mellevia.tucao.view.tucaodetails;

import com.mellevia.tucao.mvp.BasePresenter;
import com.mellevia.tucao.mvp.BaseView;

public class TucaoDetailsContract {
  interface View extends BaseView {}

  interface Presenter extends BasePresenter<View> {}
}
