package com.mellevia.tucao.view.tucaoquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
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

public class TucaoQuanActivity_ViewBinding implements Unbinder {
  private TucaoQuanActivity target;

  private View jinLogoView;
  private View yinLogoView;
  private View tongLogoView;
  private View tucaoLayoutView;
  private View tvConfirmView;
  private View addTucaoView;

  @UiThread
  public TucaoQuanActivity_ViewBinding(TucaoQuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TucaoQuanActivity_ViewBinding(final TucaoQuanActivity target, View source) {
    this.target = target;

    View view;
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    target.addImg = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'addImg'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.ling = Utils.findRequiredView(source, R.id.ling, "field 'ling'");
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.tucaoImg = Utils.findRequiredViewAsType(source, R.id.tucao_img, "field 'tucaoImg'", RoundedImageView.class);
    target.tucaoName = Utils.findRequiredViewAsType(source, R.id.tucao_name, "field 'tucaoName'", TextView.class);
    target.tucaoNum = Utils.findRequiredViewAsType(source, R.id.tucao_num, "field 'tucaoNum'", TextView.class);
    target.tucaoPerson = Utils.findRequiredViewAsType(source, R.id.tucao_person, "field 'tucaoPerson'", TextView.class);
    target.tucaoNumAll = Utils.findRequiredViewAsType(source, R.id.tucao_num_all, "field 'tucaoNumAll'", TextView.class);
    target.mingyuTitle = Utils.findRequiredViewAsType(source, R.id.mingyu_title, "field 'mingyuTitle'", TextView.class);
    target.jinLayout = Utils.findRequiredViewAsType(source, R.id.jin_layout, "field 'jinLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.jin_logo, "field 'jinLogo' and method 'clickUser'");
    target.jinLogo = Utils.castView(view, R.id.jin_logo, "field 'jinLogo'", RoundedImageView.class);
    jinLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUser(p0);
      }
    });
    target.jinName = Utils.findRequiredViewAsType(source, R.id.jin_name, "field 'jinName'", TextView.class);
    target.yinLayout = Utils.findRequiredViewAsType(source, R.id.yin_layout, "field 'yinLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.yin_logo, "field 'yinLogo' and method 'clickUser'");
    target.yinLogo = Utils.castView(view, R.id.yin_logo, "field 'yinLogo'", RoundedImageView.class);
    yinLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUser(p0);
      }
    });
    target.yinName = Utils.findRequiredViewAsType(source, R.id.yin_name, "field 'yinName'", TextView.class);
    target.tongLayout = Utils.findRequiredViewAsType(source, R.id.tong_layout, "field 'tongLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tong_logo, "field 'tongLogo' and method 'clickUser'");
    target.tongLogo = Utils.castView(view, R.id.tong_logo, "field 'tongLogo'", RoundedImageView.class);
    tongLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUser(p0);
      }
    });
    target.tongName = Utils.findRequiredViewAsType(source, R.id.tong_name, "field 'tongName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tucao_layout, "field 'tucaoLayout' and method 'click'");
    target.tucaoLayout = Utils.castView(view, R.id.tucao_layout, "field 'tucaoLayout'", LinearLayout.class);
    tucaoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etDiscuss = Utils.findRequiredViewAsType(source, R.id.et_discuss, "field 'etDiscuss'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onButtonClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_tucao, "field 'addTucao' and method 'click'");
    target.addTucao = Utils.castView(view, R.id.add_tucao, "field 'addTucao'", LinearLayout.class);
    addTucaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.pinglunLayout = Utils.findRequiredViewAsType(source, R.id.pinglun_layout, "field 'pinglunLayout'", RelativeLayout.class);
    target.srlPage = Utils.findRequiredViewAsType(source, R.id.srl_page, "field 'srlPage'", SmartRefreshLayout.class);
    target.scollView = Utils.findRequiredViewAsType(source, R.id.scoll_view, "field 'scollView'", NestedScrollView.class);
    target.mingyuBeizhu = Utils.findRequiredViewAsType(source, R.id.mingyu_beizhu, "field 'mingyuBeizhu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TucaoQuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.addImg = null;
    target.titleLayout = null;
    target.ling = null;
    target.cardView = null;
    target.tucaoImg = null;
    target.tucaoName = null;
    target.tucaoNum = null;
    target.tucaoPerson = null;
    target.tucaoNumAll = null;
    target.mingyuTitle = null;
    target.jinLayout = null;
    target.jinLogo = null;
    target.jinName = null;
    target.yinLayout = null;
    target.yinLogo = null;
    target.yinName = null;
    target.tongLayout = null;
    target.tongLogo = null;
    target.tongName = null;
    target.tucaoLayout = null;
    target.etDiscuss = null;
    target.tvConfirm = null;
    target.recycleView = null;
    target.addTucao = null;
    target.pinglunLayout = null;
    target.srlPage = null;
    target.scollView = null;
    target.mingyuBeizhu = null;

    jinLogoView.setOnClickListener(null);
    jinLogoView = null;
    yinLogoView.setOnClickListener(null);
    yinLogoView = null;
    tongLogoView.setOnClickListener(null);
    tongLogoView = null;
    tucaoLayoutView.setOnClickListener(null);
    tucaoLayoutView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    addTucaoView.setOnClickListener(null);
    addTucaoView = null;
  }
}
