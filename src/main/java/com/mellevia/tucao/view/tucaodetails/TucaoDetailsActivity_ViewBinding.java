/*
 * Wires the views of a TucaoDetailsActivity layout into the activity's fields and attaches click
 * handlers, then undoes all of it in unbind. The constructor looks up each view by id under a
 * source view, checks or casts it to the field's type and stores it on the target. Five clickable
 * views are also kept in this object's own fields so that unbind can detach their listeners. Each
 * listener forwards to one of three activity methods: clickView, clickBar or onButtonClick.
 * Binding must happen once the layout exists, and unbind may run only once.
 */
package com.mellevia.tucao.view.tucaodetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellevia.tucao.R;

public class TucaoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a second unbind is detected.
   */
  private TucaoDetailsActivity target;

  /**
   * Kept only so unbind can remove the listener from the pinglunDetail view; the four view fields
   * below serve the same purpose for their own views.
   */
  private View view7f090170;

  private View view7f0901db;

  private View view7f090174;

  private View view7f0901dd;

  private View view7f0902f6;

  @UiThread
  public TucaoDetailsActivity_ViewBinding(TucaoDetailsActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TucaoDetailsActivity_ViewBinding(final TucaoDetailsActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: the view is found once, then
    // cast for the field, stored for unbind and given its listener.
    View view;
    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the given class; the quoted text names the field in that error.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", RoundedImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.tucaoFlag = Utils.findRequiredViewAsType(source, R.id.tucao_flag, "field 'tucaoFlag'", TextView.class);
    target.friendTime = Utils.findRequiredViewAsType(source, R.id.friend_time, "field 'friendTime'", TextView.class);
    target.dianpuName = Utils.findRequiredViewAsType(source, R.id.dianpu_name, "field 'dianpuName'", TextView.class);
    target.yueduNum = Utils.findRequiredViewAsType(source, R.id.yuedu_num, "field 'yueduNum'", TextView.class);
    target.tucaoMsg = Utils.findRequiredViewAsType(source, R.id.tucao_msg, "field 'tucaoMsg'", TextView.class);
    target.allText = Utils.findRequiredViewAsType(source, R.id.all_text, "field 'allText'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image_recycle, "field 'image'", RecyclerView.class);
    // point, pinglunPoint and songcaoPoint stay plain View fields, so no type check is done for
    // them.
    target.point = Utils.findRequiredView(source, R.id.point, "field 'point'");
    target.pinglunLayout = Utils.findRequiredViewAsType(source, R.id.pinglun_layout, "field 'pinglunLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pinglun_detail, "field 'pinglunDetail' and method 'clickView'");
    target.pinglunDetail = Utils.castView(view, R.id.pinglun_detail, "field 'pinglunDetail'", LinearLayout.class);
    view7f090170 = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself, so a quick
    // double tap reaches clickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.songcao_detail, "field 'songcaoDetail' and method 'clickView'");
    target.songcaoDetail = Utils.castView(view, R.id.songcao_detail, "field 'songcaoDetail'", LinearLayout.class);
    view7f0901db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // pinglunNum and songcaoNum both call clickBar, and the two detail layouts both call
    // clickView, so those methods must tell the views apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.pinglun_num, "field 'pinglunNum' and method 'clickBar'");
    target.pinglunNum = Utils.castView(view, R.id.pinglun_num, "field 'pinglunNum'", TextView.class);
    view7f090174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBar(p0);
      }
    });
    target.pinglunPoint = Utils.findRequiredView(source, R.id.pinglun_point, "field 'pinglunPoint'");
    view = Utils.findRequiredView(source, R.id.songcao_num, "field 'songcaoNum' and method 'clickBar'");
    target.songcaoNum = Utils.castView(view, R.id.songcao_num, "field 'songcaoNum'", TextView.class);
    view7f0901dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBar(p0);
      }
    });
    target.songcaoPoint = Utils.findRequiredView(source, R.id.songcao_point, "field 'songcaoPoint'");
    target.etDiscuss = Utils.findRequiredViewAsType(source, R.id.et_discuss, "field 'etDiscuss'", EditText.class);
    target.scollView = Utils.findRequiredViewAsType(source, R.id.scoll_view, "field 'scollView'", NestedScrollView.class);
    target.srlPage = Utils.findRequiredViewAsType(source, R.id.srl_page, "field 'srlPage'", SmartRefreshLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.pinglunBottomLayout = Utils.findRequiredViewAsType(source, R.id.pinglun_bottom_layout, "field 'pinglunBottomLayout'", RelativeLayout.class);
    target.songcaoButtomImg = Utils.findRequiredViewAsType(source, R.id.songcao_buttom_img, "field 'songcaoButtomImg'", ImageView.class);
    target.songcaoButtomText = Utils.findRequiredViewAsType(source, R.id.songcao_buttom_text, "field 'songcaoButtomText'", TextView.class);
    // tv_confirm gets a listener but no field, so the activity holds no reference to it.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onButtonClick'");
    view7f0902f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled, so the activity's views can still be cleared
    // after the guard.
    TucaoDetailsActivity target = this.target;
    // A second call fails here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.userImg = null;
    target.userName = null;
    target.tucaoFlag = null;
    target.friendTime = null;
    target.dianpuName = null;
    target.yueduNum = null;
    target.tucaoMsg = null;
    target.allText = null;
    target.image = null;
    target.point = null;
    target.pinglunLayout = null;
    target.pinglunDetail = null;
    target.songcaoDetail = null;
    target.pinglunNum = null;
    target.pinglunPoint = null;
    target.songcaoNum = null;
    target.songcaoPoint = null;
    target.etDiscuss = null;
    target.scollView = null;
    target.srlPage = null;
    target.bottomLayout = null;
    target.pinglunBottomLayout = null;
    target.songcaoButtomImg = null;
    target.songcaoButtomText = null;

    // Listeners are removed so the views stop holding the anonymous listeners, each of which
    // references the activity.
    view7f090170.setOnClickListener(null);
    view7f090170 = null;
    view7f0901db.setOnClickListener(null);
    view7f0901db = null;
    view7f090174.setOnClickListener(null);
    view7f090174 = null;
    view7f0901dd.setOnClickListener(null);
    view7f0901dd = null;
    view7f0902f6.setOnClickListener(null);
    view7f0902f6 = null;
  }
}
