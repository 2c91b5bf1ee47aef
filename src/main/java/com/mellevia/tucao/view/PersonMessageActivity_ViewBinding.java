/*
 * ButterKnife binding for PersonMessageActivity. The constructor finds five required views in the
 * source, casts them into the target's fields, and hooks the avatar, code row and name row to
 * target.clickView through debouncing listeners. Those three views are kept here so that unbind
 * can remove their listeners. unbind clears the target's fields and may run only once.
 */
package com.mellevia.tucao.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mellevia.tucao.R;

public class PersonMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private PersonMessageActivity target;

  private View userImgView;
  private View userCodeLayoutView;
  private View userNameLayoutView;

  @UiThread
  public PersonMessageActivity_ViewBinding(PersonMessageActivity target) {
    // Uses the window's decor view as the source, so the layout must already be set, as
    // BaseActivity.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonMessageActivity_ViewBinding(final PersonMessageActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if user_img is missing, naming both the field and the method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.user_img, "field 'userImg' and method 'clickView'");
    target.userImg = Utils.castView(view, R.id.user_img, "field 'userImg'", RoundedImageView.class);
    userImgView = view;
    // The debouncing listener ignores taps that follow a click too quickly, so a double tap calls
    // clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Bound without a listener, so no reference to this view is kept for unbind.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_code_layout, "field 'userCodeLayout' and method 'clickView'");
    target.userCodeLayout = Utils.castView(view, R.id.user_code_layout, "field 'userCodeLayout'", LinearLayout.class);
    userCodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name_layout, "field 'userNameLayout' and method 'clickView'");
    target.userNameLayout = Utils.castView(view, R.id.user_name_layout, "field 'userNameLayout'", LinearLayout.class);
    userNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.userCode = Utils.findRequiredViewAsType(source, R.id.user_code, "field 'userCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
    target.userName = null;
    target.userCodeLayout = null;
    target.userNameLayout = null;
    target.userCode = null;

    // Removing the listeners drops their hold on the target, so the views no longer keep the
    // activity alive.
    userImgView.setOnClickListener(null);
    userImgView = null;
    userCodeLayoutView.setOnClickListener(null);
    userCodeLayoutView = null;
    userNameLayoutView.setOnClickListener(null);
    userNameLayoutView = null;
  }
}
