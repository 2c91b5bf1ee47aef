package com.mellevia.tucao.view.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.RadioGroup;

import com.mellevia.tucao.R;
import com.mellevia.tucao.base.BaseActivity;
import com.mellevia.tucao.base.MyApplication;
import com.mellevia.tucao.view.login.LoginActivity;
import com.mellevia.tucao.view.main.none.NoneFragment1;
import com.mellevia.tucao.view.main.none.NoneFragment2;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Main screen: without a logged-in user it goes to LoginActivity; otherwise the home and mine tabs
 * are switched by the bottom radio group.
 */
public class MainActivity extends BaseActivity {
    private final SupportFragment[] fragments = {new NoneFragment1(), new NoneFragment2()};

    @Override
    protected int getLayout() {
        return R.layout.act_main;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MyApplication.userBO == null) {
            gotoActivity(LoginActivity.class, true);
            return;
        }
        loadMultipleRootFragment(R.id.fl_container, 0, fragments);
        RadioGroup tabs = findViewById(R.id.tab_group);
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            int show = checkedId == R.id.tab_home ? 0 : 1;
            showHideFragment(fragments[show], fragments[1 - show]);
        });
    }
}
