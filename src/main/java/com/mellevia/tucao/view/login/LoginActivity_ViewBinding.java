/*
 * Binds LoginActivity's two input fields and four clickable views, and hooks each clickable view
 * to its handler. The constructor finds every view by id under the given root, fails if one is
 * missing or of the wrong type, and keeps each clickable view in its own field. get_yanzhengma
 * calls getSmsCode and bt_login calls login. Both agreement labels call clickZhengce with the
 * clicked view, and that method tells them apart by id. unbind clears the fields and all four
 * listeners, and it may be called only once.
 */
package com.mellevia.tucao.view.login;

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

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null here means the bindings are already gone.
     */
    private LoginActivity target;

    /**
     * Each of these four fields keeps one clickable view so that unbind can detach its listener.
     */
    private View view2131296480;
    private View view2131296344;
    private View view2131297056;
    private View view2131297057;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches the whole window, through its decor view, for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etYanzhengma = Utils.findRequiredViewAsType(source, R.id.et_yanzhengma, "field 'etYanzhengma'", EditText.class);
        view = Utils.findRequiredView(source, R.id.get_yanzhengma, "field 'getYanzhengma' and method 'getSmsCode'");
        target.getYanzhengma = Utils.castView(view, R.id.get_yanzhengma, "field 'getYanzhengma'", TextView.class);
        view2131296480 = view;
        // Debounced like the other three listeners, so clicks that arrive before the posted
        // re-enable are dropped and one tap sends one code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getSmsCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'login'");
        target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
        view2131296344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        // Passing p0 lets clickZhengce choose the page from the clicked view's id.
        view = Utils.findRequiredView(source, R.id.yonghuxieyi, "field 'yonghuxieyi' and method 'clickZhengce'");
        target.yonghuxieyi = Utils.castView(view, R.id.yonghuxieyi, "field 'yonghuxieyi'", TextView.class);
        view2131297057 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickZhengce(p0);
            }
        });
        // Also routed to clickZhengce. view2131297056 holds this label and view2131297057 holds
        // the other one.
        view = Utils.findRequiredView(source, R.id.yinsizhengce, "field 'yinsizhengce' and method 'clickZhengce'");
        target.yinsizhengce = Utils.castView(view, R.id.yinsizhengce, "field 'yinsizhengce'", TextView.class);
        view2131297056 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickZhengce(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etYanzhengma = null;
        target.getYanzhengma = null;
        target.btLogin = null;
        target.yonghuxieyi = null;
        target.yinsizhengce = null;

        // Each listener is removed before its field is cleared, which releases the listeners' hold
        // on the activity.
        view2131296480.setOnClickListener(null);
        view2131296480 = null;
        view2131296344.setOnClickListener(null);
        view2131296344 = null;
        view2131297057.setOnClickListener(null);
        view2131297057 = null;
        view2131297056.setOnClickListener(null);
        view2131297056 = null;
    }
}
