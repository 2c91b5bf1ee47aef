/*
 * Activity base that builds its presenter by reflection from the second generic argument in the
 * subclass's declaration and attaches the activity as its view. This happens before BaseActivity
 * sets the layout and binds views, so the presenter exists throughout the rest of onCreate.
 * onDestroy detaches the view. The fragment base reuses newPresenter.
 */
package com.mellevia.tucao.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mellevia.tucao.base.BaseActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the presenter named by the second type argument and attaches this activity as its view.
 */
public abstract class MVPBaseActivity<V extends BaseView, P extends BasePresenterImpl<V>> extends BaseActivity implements BaseView {
    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Placed before super.onCreate so the presenter is ready while the layout is set and
        // bound.
        mPresenter = newPresenter(getClass());
        mPresenter.attachView((V) this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /** Finds the nearest parameterized superclass and instantiates its second type argument. */
    @SuppressWarnings("unchecked")
    static <T> T newPresenter(Class<?> cls) {
        Type type = cls.getGenericSuperclass();
        // Climbs raw superclasses until it finds one with type arguments; for a class declared
        // directly as extends MVPBaseActivity<SomeView, SomePresenter> the loop does not run at
        // all.
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        try {
            // Index 1 is the presenter type. It needs an accessible no-argument constructor, or
            // the reflective failure is rethrown unchecked.
            return ((Class<T>) ((ParameterizedType) type).getActualTypeArguments()[1]).newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
