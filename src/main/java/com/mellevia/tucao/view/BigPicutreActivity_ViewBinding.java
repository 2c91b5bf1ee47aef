/*
 * Assigns BigPicutreActivity.imagePager from a root view and clears it on unbind(). No click
 * handlers are attached, so there is no extra view field to release.
 */
package com.mellevia.tucao.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellevia.tucao.R;

public class BigPicutreActivity_ViewBinding implements Unbinder {
  private BigPicutreActivity target;

  @UiThread
  public BigPicutreActivity_ViewBinding(BigPicutreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigPicutreActivity_ViewBinding(BigPicutreActivity target, View source) {
    this.target = target;

    // This throws if image_pager is absent from the layout or is not a ViewPager.
    target.imagePager = Utils.findRequiredViewAsType(source, R.id.image_pager, "field 'imagePager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigPicutreActivity target = this.target;
    // target is nulled on the first call, so calling unbind() again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagePager = null;
  }
}
