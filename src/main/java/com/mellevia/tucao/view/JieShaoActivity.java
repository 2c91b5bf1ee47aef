/*
 * Static screen that shows the act_jieshao layout, wires the base class's back action and sets its
 * title text; it reads no extras and makes no requests.
 */
package com.mellevia.tucao.view;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mellevia.tucao.R;
import com.mellevia.tucao.base.BaseActivity;

public class JieShaoActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.act_jieshao;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goBack();
        setTitleText("羊驼社区介绍");
    }


}
