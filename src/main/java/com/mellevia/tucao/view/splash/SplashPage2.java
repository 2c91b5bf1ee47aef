/*
 * Second onboarding screen: it shows the act_splash2 layout, and a tap anywhere on its
 * content_view opens SplashPage3 through BaseActivity's gotoActivity helper.
 */
package com.mellevia.tucao.view.splash;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.OnClick;

import com.mellevia.tucao.R;
import com.mellevia.tucao.base.BaseActivity;

public class SplashPage2 extends BaseActivity{

    @Override
    protected int getLayout() {
        return R.layout.act_splash2;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.content_view)
    public void onClick() {
        gotoActivity(SplashPage3.class,true);
    }
}
