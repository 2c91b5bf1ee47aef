/*
 * Assigns EditPersonMessageActivity's counter and name fields from a root view and nulls them on
 * unbind(). There are no click bindings, because the save action is wired in onCreate instead.
 */
package com.mellevia.tucao.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellevia.tucao.R;

public class EditPersonMessageActivity_ViewBinding implements Unbinder {
  private EditPersonMessageActivity target;

  @UiThread
  public EditPersonMessageActivity_ViewBinding(EditPersonMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPersonMessageActivity_ViewBinding(EditPersonMessageActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is the wrong type, naming the field in
    // the message.
    target.editNum = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'editNum'", TextView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPersonMessageActivity target = this.target;
    // unbind() may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editNum = null;
    target.etUserName = null;
  }
}
