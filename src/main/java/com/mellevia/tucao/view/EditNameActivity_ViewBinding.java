/*
 * Binds EditNameActivity's name field, commit button and skip text under a root view, and forwards
 * their taps to commit() and skip(). Each clickable view is kept in its own field so unbind() can
 * detach its listener. The one-argument constructor takes the window's decor view as the root.
 */
package com.mellevia.tucao.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellevia.tucao.R;

public class EditNameActivity_ViewBinding implements Unbinder {
  private EditNameActivity target;

  private View commitView;

  private View skipView;

  @UiThread
  public EditNameActivity_ViewBinding(EditNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNameActivity_ViewBinding(final EditNameActivity target, View source) {
    this.target = target;

    View view;
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    // One lookup serves both the field and the click handler, so a missing commit id fails with a
    // message naming both.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'commit'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    commitView = view;
    // Debouncing drops repeat taps in quick succession, so the save request is not sent twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'skip'");
    target.skip = Utils.castView(view, R.id.skip, "field 'skip'", TextView.class);
    skipView = view;
    // The skip text gets its own debounced listener, so it cannot start MainActivity twice from a
    // fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNameActivity target = this.target;
    // A second unbind() throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.commit = null;
    target.skip = null;

    // The listeners are cleared through the saved view fields, which stay valid after the target's
    // fields are nulled above.
    commitView.setOnClickListener(null);
    commitView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
