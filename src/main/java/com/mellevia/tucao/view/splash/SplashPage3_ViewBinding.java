/*
 * Links taps on SplashPage3's content_view to its onClick method, and removes that link again in
 * unbind, which may run only once. The view is looked up as soon as the object is built, so the
 * layout must already be set.
 */
package com.mellevia.tucao.view.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellevia.tucao.R;

public class SplashPage3_ViewBinding implements Unbinder {
  private SplashPage3 target;

  private View view7f09007b;

  @UiThread
  public SplashPage3_ViewBinding(SplashPage3 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashPage3_ViewBinding(final SplashPage3 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.content_view, "method 'onClick'");
    view7f09007b = view;
    // The debouncing listener ignores repeat taps that arrive in quick succession, so one quick
    // double tap cannot open the next page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first marks the binding as used up, so a second call throws instead of
    // touching the cleared view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f09007b.setOnClickListener(null);
    view7f09007b = null;
  }
}
