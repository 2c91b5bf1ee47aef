/*
 * Wires MineFragment to its inflated layout. The constructor finds each view by id in source,
 * casts it to the field's type and assigns it to the fragment. For the eight clickable views it
 * also installs a listener that forwards to clickView or clickMenu. Those eight views are kept in
 * holder fields so unbind can later detach their listeners. unbind clears the fragment's fields
 * and the listeners, and the target field going null marks the binding as spent.
 */
package com.mellevia.tucao.view.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mellevia.tucao.R;
import com.youth.banner.Banner;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; while it is non-null the bindings are live.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'clickView'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", LinearLayout.class);
    // Kept so unbind can remove this listener after the fragment's own field has already been
    // nulled.
    settingViewHolder = view;
    // The debouncing listener ignores a click that arrives before its posted reset runs, so a
    // quick double tap calls clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, whose id clickView switches on.
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message, "field 'message' and method 'clickView'");
    target.message = Utils.castView(view, R.id.message, "field 'message'", LinearLayout.class);
    messageViewHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_img, "field 'userImg' and method 'clickView'");
    target.userImg = Utils.castView(view, R.id.user_img, "field 'userImg'", RoundedImageView.class);
    userImgViewHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name, "field 'userName' and method 'clickView'");
    target.userName = Utils.castView(view, R.id.user_name, "field 'userName'", TextView.class);
    userNameViewHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Views with no click handler are found and cast in one step and need no holder.
    target.songcaoNum = Utils.findRequiredViewAsType(source, R.id.songcao_num, "field 'songcaoNum'", TextView.class);
    target.dakaNum = Utils.findRequiredViewAsType(source, R.id.daka_num, "field 'dakaNum'", TextView.class);
    target.jinbiNum = Utils.findRequiredViewAsType(source, R.id.jinbi_num, "field 'jinbiNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_tucao, "field 'myTucao' and method 'clickMenu'");
    target.myTucao = Utils.castView(view, R.id.my_tucao, "field 'myTucao'", RelativeLayout.class);
    myTucaoViewHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_chengjiao, "field 'myChengjiao' and method 'clickMenu'");
    target.myChengjiao = Utils.castView(view, R.id.my_chengjiao, "field 'myChengjiao'", RelativeLayout.class);
    myChengjiaoViewHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fenxiang, "field 'myFenxiang' and method 'clickMenu'");
    target.myFenxiang = Utils.castView(view, R.id.my_fenxiang, "field 'myFenxiang'", RelativeLayout.class);
    myFenxiangViewHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_help, "field 'myHelp' and method 'clickMenu'");
    target.myHelp = Utils.castView(view, R.id.my_help, "field 'myHelp'", LinearLayout.class);
    myHelpViewHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'bannerLayout'", RelativeLayout.class);
    target.tucaoNum = Utils.findRequiredViewAsType(source, R.id.tucao_num, "field 'tucaoNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // target serves as the marker, so a second unbind throws here instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so any later unbind call hits the guard above.
    this.target = null;

    // Nulling the fragment's fields stops the fragment from holding the old views once its view is
    // destroyed.
    target.setting = null;
    target.message = null;
    target.userImg = null;
    target.userName = null;
    target.songcaoNum = null;
    target.dakaNum = null;
    target.jinbiNum = null;
    target.myTucao = null;
    target.myChengjiao = null;
    target.myFenxiang = null;
    target.myHelp = null;
    target.banner = null;
    target.bannerLayout = null;
    target.tucaoNum = null;

    // Removing each listener drops that view's captured reference to the fragment, and then the
    // holder itself is released.
    settingViewHolder.setOnClickListener(null);
    settingViewHolder = null;
    messageViewHolder.setOnClickListener(null);
    messageViewHolder = null;
    userImgViewHolder.setOnClickListener(null);
    userImgViewHolder = null;
    userNameViewHolder.setOnClickListener(null);
    userNameViewHolder = null;
    myTucaoViewHolder.setOnClickListener(null);
    myTucaoViewHolder = null;
    myChengjiaoViewHolder.setOnClickListener(null);
    myChengjiaoViewHolder = null;
    myFenxiangViewHolder.setOnClickListener(null);
    myFenxiangViewHolder = null;
    myHelpViewHolder.setOnClickListener(null);
    myHelpViewHolder = null;
  }

  /**
   * The holder fields are set only in the constructor and read only in unbind.
   */
  private View settingViewHolder;

  private View messageViewHolder;

  private View userImgViewHolder;

  private View userNameViewHolder;

  private View myTucaoViewHolder;

  private View myChengjiaoViewHolder;

  private View myFenxiangViewHolder;

  private View myHelpViewHolder;
}
