package com.mellevia.tucao.view.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellevia.tucao.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View pinglunView;
  private View shoucaoView;
  private View xitongView;
  private View rightImgView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pinglun, "field 'pinglun' and method 'clickView'");
    target.pinglun = Utils.castView(view, R.id.pinglun, "field 'pinglun'", LinearLayout.class);
    pinglunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.pinglunNum = Utils.findRequiredViewAsType(source, R.id.pinglun_num, "field 'pinglunNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shoucao, "field 'shoucao' and method 'clickView'");
    target.shoucao = Utils.castView(view, R.id.shoucao, "field 'shoucao'", LinearLayout.class);
    shoucaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.shoucaoNum = Utils.findRequiredViewAsType(source, R.id.shoucao_num, "field 'shoucaoNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xitong, "field 'xitong' and method 'clickView'");
    target.xitong = Utils.castView(view, R.id.xitong, "field 'xitong'", LinearLayout.class);
    xitongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.xitongNum = Utils.findRequiredViewAsType(source, R.id.xitong_num, "field 'xitongNum'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'clickView'");
    target.rightImg = Utils.castView(view, R.id.right_img, "field 'rightImg'", LinearLayout.class);
    rightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.noneLayout = Utils.findRequiredViewAsType(source, R.id.none_layout, "field 'noneLayout'", LinearLayout.class);
    target.srlPage = Utils.findRequiredViewAsType(source, R.id.srl_page, "field 'srlPage'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinglun = null;
    target.pinglunNum = null;
    target.shoucao = null;
    target.shoucaoNum = null;
    target.xitong = null;
    target.xitongNum = null;
    target.recycleView = null;
    target.rightImg = null;
    target.noneLayout = null;
    target.srlPage = null;

    pinglunView.setOnClickListener(null);
    pinglunView = null;
    shoucaoView.setOnClickListener(null);
    shoucaoView = null;
    xitongView.setOnClickListener(null);
    xitongView = null;
    rightImgView.setOnClickListener(null);
    rightImgView = null;
  }
}
