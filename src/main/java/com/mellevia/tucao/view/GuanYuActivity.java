/*
 * About screen that shows the app's version name and three rows. Two rows open WebActivity with
 * url, title and targetType extras in a Bundle. The third row opens JieShaoActivity through the
 * base class's gotoActivity.
 */
package com.mellevia.tucao.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.mellevia.tucao.R;
import com.mellevia.tucao.base.BaseActivity;

public class GuanYuActivity extends BaseActivity {
    @BindView(R.id.yonghuxieyi)
    LinearLayout yonghuxieyi;
    @BindView(R.id.yinsizhengce)
    LinearLayout yinsizhengce;
    @BindView(R.id.yangtuojieshao)
    LinearLayout yangtuojieshao;
    @BindView(R.id.packet_code)
    TextView packetCode;

    @Override
    protected int getLayout() {
        return R.layout.act_guanyu;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goBack();
        setTitleText("关于羊驼");
        // AppUtils.getAppVersionName reads the versionName of this app's own package.
        packetCode.setText("版本号 " + AppUtils.getAppVersionName());
    }

    @OnClick({R.id.yonghuxieyi, R.id.yinsizhengce, R.id.yangtuojieshao})
    public void click(View v) {
        // The Intent and Bundle are built on every tap, even for the third row, which uses
        // neither.
        Intent i = new Intent(this, WebActivity.class);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.yonghuxieyi:
                bundle.putString("url", "https://www.app-site.example/useragree.htm");
                bundle.putString("title", "用户协议");
                // Both web rows send the same three keys; only url and title differ between them.
                bundle.putInt("targetType", 0);
                i.putExtras(bundle);
                startActivity(i);
                break;
            case R.id.yinsizhengce:
                bundle.putString("url", "https://www.app-site.example/privacy.htm");
                bundle.putString("title", "隐私政策");
                bundle.putInt("targetType", 0);
                i.putExtras(bundle);
                startActivity(i);
                break;
            case R.id.yangtuojieshao:
                // This branch ignores the prepared Intent and Bundle and navigates without extras.
                gotoActivity(JieShaoActivity.class, false);
                break;
        }
    }
}
