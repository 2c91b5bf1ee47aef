/*
 * Connects AddTucaoActivity's eight view fields to views found by id under a root view, and sends
 * clicks on the commit button and on pingtaiLayout to clickView. The two clickable views are kept
 * in fields so unbind can remove their listeners as well as null the activity's fields.
 */
package com.mellevia.tucao.view.addtucao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellevia.tucao.R;

public class AddTucaoActivity_ViewBinding implements Unbinder {
  private AddTucaoActivity target;

  private View commitView;

  private View pingtaiLayoutView;

  @UiThread
  public AddTucaoActivity_ViewBinding(AddTucaoActivity target) {
    // Roots the lookups at the window's decor view. The activity's layout must already be set,
    // because a missing or wrongly typed view makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTucaoActivity_ViewBinding(final AddTucaoActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, so one lookup serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'clickView'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", ImageView.class);
    commitView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap on commit calls clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.imageRecycle = Utils.findRequiredViewAsType(source, R.id.image_recycle, "field 'imageRecycle'", RecyclerView.class);
    target.dianpuLayout = Utils.findRequiredViewAsType(source, R.id.dianpu_layout, "field 'dianpuLayout'", LinearLayout.class);
    target.goumaiPingtai = Utils.findRequiredViewAsType(source, R.id.goumai_pingtai, "field 'goumaiPingtai'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pingtai_layout, "field 'pingtaiLayout' and method 'clickView'");
    target.pingtaiLayout = Utils.castView(view, R.id.pingtai_layout, "field 'pingtaiLayout'", LinearLayout.class);
    pingtaiLayoutView = view;
    // Same wiring as commit: both views go to clickView, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    target.edDianpu = Utils.findRequiredViewAsType(source, R.id.ed_dianpu, "field 'edDianpu'", EditText.class);
    target.contentNum = Utils.findRequiredViewAsType(source, R.id.content_num, "field 'contentNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTucaoActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commit = null;
    target.etContent = null;
    target.imageRecycle = null;
    target.dianpuLayout = null;
    target.goumaiPingtai = null;
    target.pingtaiLayout = null;
    target.edDianpu = null;
    target.contentNum = null;

    // Clearing the listeners removes the views' references to the activity before the kept views
    // are dropped.
    commitView.setOnClickListener(null);
    commitView = null;
    pingtaiLayoutView.setOnClickListener(null);
    pingtaiLayoutView = null;
  }
}
