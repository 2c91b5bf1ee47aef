/*
 * Shows a help screen of six tappable rows, each of which opens WenTiActivity with an int "type"
 * extra from 0 to 5 that tells it which row was chosen. MyHelpActivity_ViewBinding routes the row
 * clicks to clickView, and getLayout supplies the layout id.
 */
package com.mellevia.tucao.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellevia.tucao.R;
import com.mellevia.tucao.base.BaseActivity;

public class MyHelpActivity extends BaseActivity {
    @BindView(R.id.app_login)
    LinearLayout appLogin;
    @BindView(R.id.jinbi_msg)
    LinearLayout jinbiMsg;
    @BindView(R.id.login_msg)
    LinearLayout loginMsg;
    @BindView(R.id.quanyi_msg)
    LinearLayout quanyiMsg;
    @BindView(R.id.jinbi_wenti)
    LinearLayout jinbiWenti;
    @BindView(R.id.shangwu_msg)
    LinearLayout shangwuMsg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goBack();
        setTitleText("帮助中心");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_my_help;
    }

    /**
     * Every row goes to the same screen and differs only in the "type" value: app_login 0,
     * jinbi_msg 1, login_msg 2, quanyi_msg 3, jinbi_wenti 4, shangwu_msg 5. A click from any other
     * view id falls through the switch and opens nothing.
     */
    @OnClick({R.id.app_login, R.id.jinbi_msg, R.id.login_msg, R.id.quanyi_msg, R.id.jinbi_wenti, R.id.shangwu_msg})
    public void clickView(View v) {
        // A new Bundle is built for each click, so no extra carries over from an earlier tap.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.app_login:
                bundle.putInt("type", 0);
                gotoActivity(WenTiActivity.class, bundle, false);
                break;
            case R.id.jinbi_msg:
                bundle.putInt("type", 1);
                gotoActivity(WenTiActivity.class, bundle, false);
                break;
            case R.id.login_msg:
                bundle.putInt("type", 2);
                gotoActivity(WenTiActivity.class, bundle, false);
                break;
            case R.id.quanyi_msg:
                bundle.putInt("type", 3);
                gotoActivity(WenTiActivity.class, bundle, false);
                break;
            case R.id.jinbi_wenti:
                bundle.putInt("type", 4);
                gotoActivity(WenTiActivity.class, bundle, false);
                break;
            case R.id.shangwu_msg:
                bundle.putInt("type", 5);
                gotoActivity(WenTiActivity.class, bundle, false);
                break;

        }
    }
}
