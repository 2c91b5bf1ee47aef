/*
 * Connects AddPingLunActivity's annotated fields to views found under a root view and routes taps
 * on the commit view to its commit() method; unbind() undoes both. The one-argument constructor
 * uses the window's decor view as the root, so it needs the content view to be set already.
 */
package com.mellevia.tucao.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellevia.tucao.R;

public class AddPingLunActivity_ViewBinding implements Unbinder {
  private AddPingLunActivity target;

  private View commitView;

  @UiThread
  public AddPingLunActivity_ViewBinding(AddPingLunActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPingLunActivity_ViewBinding(final AddPingLunActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, this throws an exception naming both the field and the
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'commit'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", ImageView.class);
    commitView = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat taps, which keeps a double tap
    // from posting the entry twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPingLunActivity target = this.target;
    // target is cleared on the first call, so a second unbind() is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commit = null;
    target.etContent = null;

    // The listener is detached separately because commitView is held here apart from
    // target.commit, which was already nulled above.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
