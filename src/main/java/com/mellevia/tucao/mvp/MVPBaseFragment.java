/*
 * Fragment base that creates its presenter with MVPBaseActivity.newPresenter, reading its own
 * class's second type argument. In onCreate it attaches itself as the view after the superclass
 * call, and in onDestroy it detaches. The navigation and toast helpers copy the activity's ones
 * but use the host activity as context, so they need the fragment to be attached.
 */
package com.mellevia.tucao.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Fragment counterpart of MVPBaseActivity, with navigation and toast helpers.
 */
public abstract class MVPBaseFragment<V extends BaseView, P extends BasePresenterImpl<V>> extends SupportFragment implements BaseView {
    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made after super.onCreate, unlike the activity; the fragment's views come later, so the
        // presenter still exists before any view does.
        mPresenter = MVPBaseActivity.newPresenter(getClass());
        mPresenter.attachView((V) this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    public void gotoActivity(Class<?> cls, boolean finish) {
        gotoActivity(cls, null, finish);
    }

    public void gotoActivity(Class<?> cls, Bundle bundle, boolean finish) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (finish) {
            // A true finish closes the whole host activity, not just this fragment.
            getActivity().finish();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
