/*
 * Connects SearchActivity to its layout. It finds each view by id under a root view and stores it
 * in the matching activity field. It also routes clicks on bt_commit to commit() and clicks on
 * img_delete to deleteLishi() through debouncing listeners. unbind() undoes all of this and may
 * run only once per binding.
 */
package com.mellevia.tucao.view.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellevia.tucao.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View btCommitView;

  private View imgDeleteView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted description if the id is absent or the view has the
    // wrong type.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'commit'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", TextView.class);
    // Kept so that unbind() can detach the click listener later.
    btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.lishiTag = Utils.findRequiredViewAsType(source, R.id.lishi_tag, "field 'lishiTag'", TagFlowLayout.class);
    target.findTag = Utils.findRequiredViewAsType(source, R.id.find_tag, "field 'findTag'", TagFlowLayout.class);
    target.flagLayout = Utils.findRequiredViewAsType(source, R.id.flag_layout, "field 'flagLayout'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.srlPage = Utils.findRequiredViewAsType(source, R.id.srl_page, "field 'srlPage'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'deleteLishi'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteLishi();
      }
    });
    target.noneLayout = Utils.findRequiredViewAsType(source, R.id.none_layout, "field 'noneLayout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Clearing target first makes any second unbind() call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.btCommit = null;
    target.lishiTag = null;
    target.findTag = null;
    target.flagLayout = null;
    target.recycleView = null;
    target.srlPage = null;
    target.imgDelete = null;
    target.noneLayout = null;

    // Detaches both click listeners so the views no longer call back into the released activity.
    btCommitView.setOnClickListener(null);
    btCommitView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
  }
}
