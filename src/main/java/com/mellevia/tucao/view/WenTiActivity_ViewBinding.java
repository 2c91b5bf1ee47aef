/*
 * Binds the six views WenTiActivity reads to its fields by looking up each id under a root view,
 * and clears those fields again on unbind.
 */
package com.mellevia.tucao.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellevia.tucao.R;

public class WenTiActivity_ViewBinding implements Unbinder {
  private WenTiActivity target;

  @UiThread
  public WenTiActivity_ViewBinding(WenTiActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout. The content view must already be set, since a missing or wrongly typed view makes
    // the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WenTiActivity_ViewBinding(WenTiActivity target, View source) {
    this.target = target;

    target.wenti = Utils.findRequiredViewAsType(source, R.id.wenti, "field 'wenti'", TextView.class);
    target.daan = Utils.findRequiredViewAsType(source, R.id.daan, "field 'daan'", TextView.class);
    target.btJiejue = Utils.findRequiredViewAsType(source, R.id.bt_jiejue, "field 'btJiejue'", RadioButton.class);
    target.btUnjiejue = Utils.findRequiredViewAsType(source, R.id.bt_unjiejue, "field 'btUnjiejue'", RadioButton.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    target.daan2Tuwen = Utils.findRequiredViewAsType(source, R.id.daan2_tuwen, "field 'daan2Tuwen'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WenTiActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.wenti = null;
    target.daan = null;
    target.btJiejue = null;
    target.btUnjiejue = null;
    target.radio = null;
    target.daan2Tuwen = null;
  }
}
