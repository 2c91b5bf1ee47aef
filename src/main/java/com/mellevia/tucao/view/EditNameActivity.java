/*
 * Name-entry step. Commit saves a trimmed name through HttpServerImpl.saveUserInfo, then opens
 * MainActivity; skip opens MainActivity without saving. On success the returned UserBO is written
 * to the static MyApplication.userBO before navigating. Failures toast the server message and keep
 * the user on this screen.
 */
package com.mellevia.tucao.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.mellevia.tucao.R;
import com.mellevia.tucao.api.HttpResultSubscriber;
import com.mellevia.tucao.api.HttpServerImpl;
import com.mellevia.tucao.base.BaseActivity;
import com.mellevia.tucao.base.MyApplication;
import com.mellevia.tucao.pojo.bo.UserBO;
import com.mellevia.tucao.view.main.MainActivity;

public class EditNameActivity extends BaseActivity {
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.skip)
    TextView skip;

    @Override
    protected int getLayout() {
        return R.layout.act_edit_name;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goBack();

    }

    @OnClick(R.id.commit)
    public void commit() {
        String name = editName.getText().toString().trim();
        // Trimming first means whitespace-only input is rejected locally and never sent.
        if (StringUtils.isEmpty(name)) {
            showToast("请输入名称！");
            return;
        }
        // Only the name is supplied; the second argument is passed as null.
        HttpServerImpl.saveUserInfo(name, null).subscribe(new HttpResultSubscriber<UserBO>() {
            @Override
            public void onSuccess(UserBO userBO) {
                // userBO is stored before gotoActivity, so the static field already holds the
                // server's copy when MainActivity is started.
                MyApplication.userBO = userBO;
                gotoActivity(MainActivity.class, true);
            }

            @Override
            public void onFiled(String message) {
                showToast(message);
            }
        });
    }

    @OnClick(R.id.skip)
    public void skip() {
        // Skipping leaves MyApplication.userBO exactly as it was.
        gotoActivity(MainActivity.class, true);
    }
}
