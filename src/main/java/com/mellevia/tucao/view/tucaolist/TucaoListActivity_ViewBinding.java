/*
 * Binds the list activity's RecyclerView and SmartRefreshLayout fields from its layout and clears
 * them in unbind; no click listeners are attached. The one-argument constructor searches the
 * window's decor view, and a second unbind throws.
 */
package com.mellevia.tucao.view.tucaolist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellevia.tucao.R;

public class TucaoListActivity_ViewBinding implements Unbinder {
  private TucaoListActivity target;

  @UiThread
  public TucaoListActivity_ViewBinding(TucaoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TucaoListActivity_ViewBinding(TucaoListActivity target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.srlPage = Utils.findRequiredViewAsType(source, R.id.srl_page, "field 'srlPage'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TucaoListActivity target = this.target;
    // target is null after the first unbind, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.srlPage = null;
  }
}
