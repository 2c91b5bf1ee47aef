/*
 * Binds MyHelpActivity's six row views to its LinearLayout fields and sends their clicks to
 * clickView, then undoes both in unbind. For each row the constructor finds the required view by
 * id, casts it, stores it in the activity's field and in a private field here, and attaches a
 * debouncing listener. unbind may run only once: it clears the activity's fields first, then
 * detaches each listener.
 */
package com.mellevia.tucao.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellevia.tucao.R;

public class MyHelpActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind and null afterwards; unbind uses that null to detect a second call.
   */
  private MyHelpActivity target;

  /**
   * Each of these private view fields keeps its own reference to a row, so unbind can still detach
   * that row's listener after the activity's field has been nulled.
   */
  private View view7f09002f;

  private View view7f09011d;

  private View view7f09013a;

  private View view7f090191;

  private View view7f090121;

  private View view7f0901c2;

  @UiThread
  public MyHelpActivity_ViewBinding(MyHelpActivity target) {
    // With no source given, lookups start at the window's decor view, so the activity's content
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHelpActivity_ViewBinding(final MyHelpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the message names both the
    // field and the method it serves.
    view = Utils.findRequiredView(source, R.id.app_login, "field 'appLogin' and method 'clickView'");
    target.appLogin = Utils.castView(view, R.id.app_login, "field 'appLogin'", LinearLayout.class);
    view7f09002f = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens the next screen once; the clicked view is passed on to clickView, which switches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jinbi_msg, "field 'jinbiMsg' and method 'clickView'");
    target.jinbiMsg = Utils.castView(view, R.id.jinbi_msg, "field 'jinbiMsg'", LinearLayout.class);
    view7f09011d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_msg, "field 'loginMsg' and method 'clickView'");
    target.loginMsg = Utils.castView(view, R.id.login_msg, "field 'loginMsg'", LinearLayout.class);
    view7f09013a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quanyi_msg, "field 'quanyiMsg' and method 'clickView'");
    target.quanyiMsg = Utils.castView(view, R.id.quanyi_msg, "field 'quanyiMsg'", LinearLayout.class);
    view7f090191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jinbi_wenti, "field 'jinbiWenti' and method 'clickView'");
    target.jinbiWenti = Utils.castView(view, R.id.jinbi_wenti, "field 'jinbiWenti'", LinearLayout.class);
    view7f090121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shangwu_msg, "field 'shangwuMsg' and method 'clickView'");
    target.shangwuMsg = Utils.castView(view, R.id.shangwu_msg, "field 'shangwuMsg'", LinearLayout.class);
    view7f0901c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHelpActivity target = this.target;
    // A second call throws instead of passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appLogin = null;
    target.jinbiMsg = null;
    target.loginMsg = null;
    target.quanyiMsg = null;
    target.jinbiWenti = null;
    target.shangwuMsg = null;

    // The listeners refer to the activity, so they are set to null to leave the views holding no
    // path back to it.
    view7f09002f.setOnClickListener(null);
    view7f09002f = null;
    view7f09011d.setOnClickListener(null);
    view7f09011d = null;
    view7f09013a.setOnClickListener(null);
    view7f09013a = null;
    view7f090191.setOnClickListener(null);
    view7f090191 = null;
    view7f090121.setOnClickListener(null);
    view7f090121 = null;
    view7f0901c2.setOnClickListener(null);
    view7f0901c2 = null;
  }
}
