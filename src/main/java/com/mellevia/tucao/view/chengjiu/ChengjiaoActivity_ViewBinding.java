/*
 * Wires ChengjiaoActivity's views and its bt_duihuan click, then undoes both. The constructor
 * looks up each view by id under the given root, fails if one is missing or of the wrong type, and
 * stores it in the activity's field. It also routes clicks on bt_duihuan to duihuan(). unbind
 * clears those fields and the click listener, and a second call throws.
 */
package com.mellevia.tucao.view.chengjiu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellevia.tucao.R;

public class ChengjiaoActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private ChengjiaoActivity target;

    /**
     * Kept only so that unbind can remove the click listener from the bt_duihuan view.
     */
    private View view2131296342;

    @UiThread
    public ChengjiaoActivity_ViewBinding(ChengjiaoActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChengjiaoActivity_ViewBinding(final ChengjiaoActivity target, View source) {
        this.target = target;

        View view;
        target.keyongJinbi = Utils.findRequiredViewAsType(source, R.id.keyong_jinbi, "field 'keyongJinbi'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_duihuan, "field 'btDuihuan' and method 'duihuan'");
        target.btDuihuan = Utils.castView(view, R.id.bt_duihuan, "field 'btDuihuan'", TextView.class);
        view2131296342 = view;
        // ButterKnife's debouncing listener drops clicks that arrive before its posted re-enable
        // runs, so a quick double tap calls duihuan only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.duihuan();
            }
        });
        target.zuoriJinbi = Utils.findRequiredViewAsType(source, R.id.zuori_jinbi, "field 'zuoriJinbi'", TextView.class);
        target.allJinbi = Utils.findRequiredViewAsType(source, R.id.all_jinbi, "field 'allJinbi'", TextView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.srlPage = Utils.findRequiredViewAsType(source, R.id.srl_page, "field 'srlPage'", SmartRefreshLayout.class);
        target.noneLayout = Utils.findRequiredViewAsType(source, R.id.none_layout, "field 'noneLayout'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChengjiaoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.keyongJinbi = null;
        target.btDuihuan = null;
        target.zuoriJinbi = null;
        target.allJinbi = null;
        target.recycleView = null;
        target.srlPage = null;
        target.noneLayout = null;

        // Removing the listener drops the listener's reference to the activity.
        view2131296342.setOnClickListener(null);
        view2131296342 = null;
    }
}
