/*
 * Binds GuanYuActivity's version text and its three row layouts under a root view. All three rows
 * send their taps to the same click(View) method. unbind() nulls the fields and detaches each
 * row's listener through its saved view. The one-argument constructor takes the window's decor
 * view as the root.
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

import com.mellevia.tucao.R;

public class GuanYuActivity_ViewBinding implements Unbinder {
  private GuanYuActivity target;

  private View yonghuxieyiView;

  private View yinsizhengceView;

  private View yangtuojieshaoView;

  @UiThread
  public GuanYuActivity_ViewBinding(GuanYuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuanYuActivity_ViewBinding(final GuanYuActivity target, View source) {
    this.target = target;

    View view;
    target.packetCode = Utils.findRequiredViewAsType(source, R.id.packet_code, "field 'packetCode'", TextView.class);
    // Each row needs the view both as a field and as a click source, so it is looked up once and
    // then cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.yonghuxieyi, "field 'yonghuxieyi' and method 'click'");
    target.yonghuxieyi = Utils.castView(view, R.id.yonghuxieyi, "field 'yonghuxieyi'", LinearLayout.class);
    yonghuxieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; click() switches on its id, which is how one handler tells the
        // three rows apart.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsizhengce, "field 'yinsizhengce' and method 'click'");
    target.yinsizhengce = Utils.castView(view, R.id.yinsizhengce, "field 'yinsizhengce'", LinearLayout.class);
    yinsizhengceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same forwarding is used here; click() picks the privacy row's branch from the view's
        // id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yangtuojieshao, "field 'yangtuojieshao' and method 'click'");
    target.yangtuojieshao = Utils.castView(view, R.id.yangtuojieshao, "field 'yangtuojieshao'", LinearLayout.class);
    yangtuojieshaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwarded like the others; click() takes the branch that opens JieShaoActivity for this
        // id.
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuanYuActivity target = this.target;
    // target is nulled on the first call, so unbind() cannot run twice without throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.packetCode = null;
    target.yonghuxieyi = null;
    target.yinsizhengce = null;
    target.yangtuojieshao = null;

    // The saved row views are used here because the target's own fields were already nulled above.
    yonghuxieyiView.setOnClickListener(null);
    yonghuxieyiView = null;
    yinsizhengceView.setOnClickListener(null);
    yinsizhengceView = null;
    yangtuojieshaoView.setOnClickListener(null);
    yangtuojieshaoView = null;
  }
}
