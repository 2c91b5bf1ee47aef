/*
 * Last onboarding screen: it shows the act_splash4 layout and reacts only to taps on the tiyan
 * view, not the whole content, by opening MainActivity through gotoActivity. This ends the chain
 * that starts at SplashPage1.
 */
package com.mellevia.tucao.view.splash;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.OnClick;

import com.mellevia.tucao.R;
import com.mellevia.tucao.base.BaseActivity;
import com.mellevia.tucao.view.main.MainActivity;

public class SplashPage4 extends BaseActivity{

    @Override
    protected int getLayout() {
        return R.layout.act_splash4;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @OnClick(R.id.tiyan)
    public void onClick() {
        gotoActivity(MainActivity.class,true);
    }
}
